/*
 * Records the screen density in a static field before inflating the main layout, so the view built
 * during inflation can already read it.
 */
package jp.obridor.matsunagaf2;

import android.app.Activity;
import android.os.Bundle;

public class Matsunagaf2Activity extends Activity {
	// 画面の密度 (dpi)。Matsunagaf2 が画像の倍率に使う
	static int ritsu = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ritsu = getResources().getDisplayMetrics().densityDpi;
		setContentView(R.layout.main);
	}
}
