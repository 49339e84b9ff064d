/*
 * Walks the app as a first launch does, from the launch intent through the splash and the guide
 * pages to the main screen and its invest tab. At each stop it prints the screen's texts and saves
 * a PNG of the decor view. Native graphics mode makes draw produce real pixels, so the checks on
 * tab icon colours, the button text fitting, the KyEditText border and the HalfProgressView arc
 * read colours from rendered bitmaps. tearDown closes every opened screen after each test.
 */
package com.zw.coolweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevia.dai.R;
import com.zw.coolweather.guide.GuideActivity;
import com.zw.coolweather.sample.MainActivity;
import com.zw.coolweather.view.HalfProgressView;
import com.zw.coolweather.view.KyEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app as a first-time user starts it (the README's start command runs this class): splash, guide, its start
 * button, the main screen with the home data from the stand-in site. Prints each screen's texts and saves a PNG of
 * each under target/screens/. Also draws the custom views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTourTest {

	/**
	 * TestApp.closeAll runs after every test, so no screen stays open into the next one.
	 */
	@After
	public void tearDown() {
		TestApp.closeAll();
	}

	/**
	 * The bitmap takes the view's current size, so the view must already be laid out. A zero width
	 * or height makes Bitmap.createBitmap throw.
	 */
	private static Bitmap draw(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * The directory is created if it is missing, and a file of the same name is overwritten on
	 * each run. The quality value 100 has no effect on PNG, which is lossless.
	 */
	private static void show(String name, Activity activity) throws Exception {
		View screen = activity.getWindow().getDecorView();
		System.out.println("== " + name + ": " + String.join(" | ", TestApp.texts(screen)));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			draw(screen).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void firstLaunchReachesTheMainScreenWithTheHomeData() throws Exception {
		// The site and the main service are ready before the launch, so the main screen can load
		// its home data.
		TestApp.startSite();
		TestApp.bindMainService();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launch intent is resolved from the package, so it opens whichever activity the
		// manifest declares for launching.
		StartActivity start = TestApp.open(launch);
		TestApp.idleFor(200);
		show("1-splash", start);
		// The splash finishes on its own after starting the guide, and the guide is opened from
		// that started intent.
		TestApp.idleUntil(start::isFinishing);

		GuideActivity guide = TestApp.open(TestApp.nextStarted());
		ViewPager pages = guide.findViewById(R.id.viewpager);
		for (int i = 0; i < 3; i++) {
			// Pages are switched without smooth scrolling and then idled for 200 ms, so each
			// screenshot shows one settled page.
			pages.setCurrentItem(i, false);
			TestApp.idleFor(200);
			show("2-guide-" + (i + 1), guide);
		}
		guide.findViewById(R.id.item_introduct_finish).performClick();

		MainActivity main = TestApp.open(TestApp.nextStarted());
		// A non-empty title means the home data has arrived. The extra 500 ms lets the rest of the
		// page draw before the shot.
		TestApp.idleUntil(() -> TestApp.text(main, R.id.frist_item_title).length() > 0);
		TestApp.idleFor(500);
		show("3-main", main);
		assertEquals("月月添利-101期", TestApp.text(main, R.id.frist_item_title));
		Bitmap shot = draw(main.getWindow().getDecorView());
		View homeIcon = main.findViewById(R.id.home_tab_one_icon);
		int[] at = new int[2];
		homeIcon.getLocationInWindow(at);
		// This samples the centre pixel of each tab icon in window coordinates. The selected home
		// icon must be the focus colour and the invest icon the normal colour.
		int selected = shot.getPixel(at[0] + homeIcon.getWidth() / 2, at[1] + homeIcon.getHeight() / 2);
		View investIcon = main.findViewById(R.id.home_tab_two_icon);
		investIcon.getLocationInWindow(at);
		int normal = shot.getPixel(at[0] + investIcon.getWidth() / 2, at[1] + investIcon.getHeight() / 2);
		assertEquals(main.getResources().getColor(R.color.main_icon_fouse), selected);
		assertEquals(main.getResources().getColor(R.color.main_icon_normal), normal);

		main.findViewById(R.id.home_tab_two).performClick();
		ListView list = main.findViewById(R.id.lv_list);
		TestApp.idleUntil(() -> list.getChildCount() > 0);
		TestApp.idleFor(500);
		show("4-invest", main);
		// The word on the first row's buy button must fit inside the height left after padding, or
		// it would be cut.
		TextView buy = list.getChildAt(0).findViewById(R.id.pro_item_button);
		assertTrue("button word cut", buy.getLayout().getHeight()
				<= buy.getHeight() - buy.getTotalPaddingTop() - buy.getTotalPaddingBottom());
	}

	@Test
	public void kyEditTextDrawsItsBorder() {
		Activity login = Robolectric.buildActivity(com.zw.coolweather.sample.register_login.LoginActivity.class)
				.setup().get();
		KyEditText field = login.findViewById(R.id.login_number);
		Bitmap bitmap = draw(field);
		int border = login.getResources().getColor(R.color.edit_border);
		// The pixel one column in from the left at mid-height lies on the border. Red and blue may
		// differ by up to 4 because of antialiasing, and the pixel 8 columns in from the right
		// must be transparent, so the inside is not filled.
		int edge = bitmap.getPixel(1, field.getHeight() / 2);
		assertTrue(Color.alpha(edge) > 0);
		assertEquals(Color.red(border), Color.red(edge), 4);
		assertEquals(Color.blue(border), Color.blue(edge), 4);
		assertEquals(0, Color.alpha(bitmap.getPixel(field.getWidth() - 8, field.getHeight() / 2)));
	}

	@Test
	public void halfProgressViewDrawsTheProgressArc() {
		// The view is measured and laid out by hand at 400 by 300, because it has no window to lay
		// it out and draw needs a size.
		HalfProgressView gauge = new HalfProgressView(RuntimeEnvironment.getApplication());
		gauge.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		gauge.layout(0, 0, 400, 300);
		gauge.setProgress(50);
		Bitmap half = draw(gauge);
		// the progress ring (radius 120 around 200,150): its left point is past the start, its right point not
		int left = half.getPixel(80, 150);
		assertTrue(Color.red(left) > 200 && Color.blue(left) < 150);
		// At 50 the point (320,150), on the right end of the ring (200 + 120), is still the
		// background colour. At 100 the arc reaches it and changes that pixel.
		assertEquals(gauge.getResources().getColor(R.color.halfProg_bg_color), half.getPixel(320, 150));
		gauge.setProgress(100);
		assertNotEquals(gauge.getResources().getColor(R.color.halfProg_bg_color), draw(gauge).getPixel(320, 150));
	}
}
