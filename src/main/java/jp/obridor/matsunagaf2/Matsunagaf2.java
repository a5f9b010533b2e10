/*
 * Draws a fixed-size panel centred in the view and adds one more term of the series 3{1 + 1²/(4·6)
 * + (1²·3²)/(4·6·8·10) + …} on every draw, showing the running sum as π. The series state lives in
 * fields and changes only inside onDraw, so each redraw moves it one term on. Touches cycle flag
 * through 0, 1 and 2: at 1, onDraw requests its own next frame, at 2 that stops, and back at 0 the
 * series resets.
 */
package jp.obridor.matsunagaf2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Matsunagaf2 extends View{
	int count;
	private Bitmap bitmap1 = null;
    int flag = 0;
    /**
     * Starting ct at -1 makes the first draw use the odd factor 1.
     */
    int ct = -1;
    double pai = 0.0;
    /**
     * sb holds the latest term and sa the sum including the leading 1.
     */
    double sa = 1.0;
    double sb = 1.0;
    //コンストラクタ
	public Matsunagaf2(Context context) {
		super(context);
        init(context);

	}
	public Matsunagaf2(Context context,AttributeSet attrs)
	{
		super(context,attrs);
        init(context);

	}
	public Matsunagaf2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init(context);

	}
    private void init(Context context) {
    	// リソースから画像を読み込む
        bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.seki);
    }

	@Override
	protected void onDraw(Canvas canvas)
	{
	//	 デフォルトのメソッド呼び出し
		super.onDraw(canvas);

		float bw = 1.0F;
		float bh = 1.0F;

		// 背景色の設定
		canvas.drawColor(Color.WHITE);

		Paint paint = new Paint();

		// 矩形を描く
		paint.setColor(Color.BLUE);
        paint.setAlpha(50);
	    // Every position is offset from the view centre by (-240, -343), so the panel keeps its
	    // size and stays centred on any screen.
	    canvas.drawRect( getWidth()/2 - 240 + 10, getHeight()/2 - 343 + 10, getWidth()/2 - 240 + 470, getHeight()/2 - 343 + 675, paint);
	    paint.setAlpha(10000);
		// 太線の矩形を描く
		paint.setColor(Color.BLUE);
	    // Three one-pixel passes, each moved one step inward, give a border three pixels thick.
	    for ( int i = 0; i < 3; i++ ) {
		    canvas.drawLine( getWidth()/2 - 240 + 10 + i, getHeight()/2 - 343 + 10 + i, getWidth()/2 - 240 + 10 + i, getHeight()/2 - 343 + 675 - i ,paint);
		    canvas.drawLine( getWidth()/2 - 240 + 10 + i, getHeight()/2 - 343 + 675 - i, getWidth()/2 - 240 + 470 - i, getHeight()/2 - 343 + 675 - i ,paint);
		    canvas.drawLine( getWidth()/2 - 240 + 470 - i, getHeight()/2 - 343 + 675 - i, getWidth()/2 - 240 + 470 - i, getHeight()/2 - 343 + 10 + i ,paint);
		    canvas.drawLine( getWidth()/2 - 240 + 470 - i, getHeight()/2 - 343 + 10 + i, getWidth()/2 - 240 + 10 + i, getHeight()/2 - 343 + 10 + i ,paint);
	    }

	        // 画像を拡大縮小
	    	  if(Matsunagaf2Activity.ritsu != 0) {
	    		  // The same factor on both axes keeps the image's aspect ratio, e.g. a ritsu of
	    		  // 144 doubles it; a zero ritsu leaves the scale at 1.
	    		  bw = (float)(288.0/Matsunagaf2Activity.ritsu);
	    		  bh = bw;
	    	  }
	    	  Matrix matrix = new Matrix();
	        matrix.postScale(bw,bh);

	        // 画像の表示
	        Bitmap bmp1 = Bitmap.createBitmap(bitmap1,0,0,bitmap1.getWidth(),bitmap1.getHeight(),matrix,true);
	        if(bmp1 != null){
	            canvas.drawBitmap(bmp1 ,getWidth()/2 - 240 + 190,getHeight()/2 - 343 + 130 ,paint);
	        }
		// テキストを描く
		paint.setTextSize(25);
		canvas.drawText( "【松永良弼の公式２】", getWidth()/2 - 240 + 80 + 55 - 7 ,getHeight()/2 - 343 + 60,paint);
		paint.setTextSize(25);
		canvas.drawText( "（πの近似値を求める）", getWidth()/2 - 240 + 120 ,getHeight()/2 - 343 + 90,paint);
		paint.setColor(Color.BLACK);
		paint.setTextSize(20);
		canvas.drawText( "＜収束が速い＞", getWidth()/2 - 240 + 175 ,getHeight()/2 - 343 + 120,paint);
		// テキストを描く
		paint.setColor(Color.BLUE);
		paint.setTextSize(19);
		canvas.drawText( "Copyright(C) A.Sample 2014.08.05", getWidth()/2 - 240 + 100 ,getHeight()/2 - 343 + 600,paint);

		// 式の計算
		ct = ct + 2;
		// Each term is the previous one times ct²/((2ct+2)(2ct+4)): ct=1 gives 1/24 and π≈3.125,
		// and ct=3 then multiplies by 9/80; sb being double keeps the division in floating point.
		sb = sb * ( ct * ct ) / ( ( ct * 2 + 2 ) * ( ct * 2 + 4 ) );
		sa = sa + sb;
		pai = 3 * sa ;
		paint.setColor(Color.BLACK);
		paint.setTextSize(23);
		// ct+1 counts terms including the leading 1, so the first draw shows 2.
		canvas.drawText( "項数 ＝" + " "  + ( ct + 1 ) + " " +  "のとき", getWidth()/2 - 240 + 60 ,getHeight()/2 - 343 + 310,paint);
		canvas.drawText( "円周率π", getWidth()/2 - 240 + 60 ,getHeight()/2 - 343 + 350,paint);
		canvas.drawText( "＝3{1+1^2/(4･6)+(1^2･3^2)/(4･6･8･10)+･･", getWidth()/2 - 240 + 10 + 10 ,getHeight()/2 - 343 + 390,paint);
		paint.setColor(Color.BLUE);
		canvas.drawText( "＝" + pai , getWidth()/2 - 240 + 20 ,getHeight()/2 - 343 + 430,paint);
		paint.setColor(Color.BLACK);
		paint.setTextSize(18);
		canvas.drawText( "※ 画面をタッチすると自動になります。" , getWidth()/2 - 240 + 50 ,getHeight()/2 - 343 + 470,paint);
		canvas.drawText( "※ 画面をタッチすると自動が止まります。" , getWidth()/2 - 240 + 50 ,getHeight()/2 - 343 + 500,paint);
		canvas.drawText( "※ 更に画面をタッチすると初期化されます。" , getWidth()/2 - 240 + 50 ,getHeight()/2 - 343 + 530,paint);
		canvas.drawText( "※ 画面が暗くなったらステータスバーをタッチ！" , getWidth()/2 - 240 + 50 ,getHeight()/2 - 343 + 560,paint);
		// Invalidating from inside onDraw while flag is 1 schedules the next frame, so terms
		// advance continuously.
		if(flag == 1)
			invalidate();
}
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        flag++;
        flag = flag % 3;
        // Wrapping to 0 restores the start values, so the following draw shows the first term
        // again.
        if(flag == 0) {
            ct = -1;
            sa = 1.0;
            sb = 1.0;
        }
        invalidate();
        // Returning false leaves the gesture unconsumed, so this view gets only the down event and
        // each touch steps flag once.
        return false;
    }

}
