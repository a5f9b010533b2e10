/*
 * Robolectric tests that start the activity from its launcher intent, draw the custom view into an
 * offscreen bitmap and feed it whole touch gestures through the window. Drawing is what advances
 * the view's state, so each test interleaves draw calls with checks on ct, pai, flag and isDirty.
 * The tap sequence assumes the mode cycles 0, 1, 2, then back to 0.
 */
package jp.obridor.matsunagaf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Matsunagaf2ActivityTest {
	private Matsunagaf2Activity activity;
	private Matsunagaf2 view;

	@Before
	public void start() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("jp.obridor.matsunagaf2");
		activity = Robolectric.buildActivity(Matsunagaf2Activity.class, launcher).setup().get();
		// Runs pending main-looper work so the view is laid out with a real size before any test
		// draws.
		shadowOf(Looper.getMainLooper()).idle();
		view = activity.findViewById(R.id.myview1);
	}

	private void draw() {
		// A zero width or height here would make createBitmap throw, which is why start idles the
		// looper first.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
	}

	/** One gesture through the window: down, two moves, up, at the view's centre. */
	private void tap() {
		View decor = activity.getWindow().getDecorView();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Dispatching through the decor view routes the event down the real hierarchy, so window
		// coordinates are used rather than view-local ones.
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 5, y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + 10, y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + 10, y, 0));
	}

	@Test
	public void launcherStartsTheViewAndTheFirstDrawGivesTwoTerms() {
		assertSame(Matsunagaf2.class, view.getClass());
		assertEquals(activity.getResources().getDisplayMetrics().densityDpi, Matsunagaf2Activity.ritsu);
		draw();
		assertEquals(1, view.ct);
		assertEquals(3.125, view.pai, 0.0);
	}

	@Test
	public void tapsCycleAutoStopAndReset() {
		tap();
		assertEquals(1, view.flag);
		draw();
		assertTrue("auto mode asks for the next frame", view.isDirty());
		// Starts at 1 because one draw already ran, making 40 draws in all before pai is expected
		// to match Math.PI.
		for (int i = 1; i < 40; i++) {
			draw();
		}
		assertEquals(Math.PI, view.pai, 1e-12);

		tap();
		assertEquals("one gesture moves the mode once", 2, view.flag);
		draw();
		assertFalse("stop mode asks for no frame", view.isDirty());

		tap();
		assertEquals(0, view.flag);
		draw();
		assertEquals(3.125, view.pai, 0.0);
	}
}
