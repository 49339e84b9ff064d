/*
 * Checks the launch path: the splash screen, the first-run guide, the two-press back exit and
 * restart after the process was killed. StartActivity starts MainService at once, then after a
 * delay opens GuideActivity or MainActivity depending on the guided flag kept in shared
 * preferences. Tests read started activities from the Robolectric application queue through
 * nextStarted, and idleUntil or idleFor drive the main looper in real time. tearDown closes every
 * open screen so a later test does not find them.
 */
package com.zw.coolweather;

import static com.zw.coolweather.TestApp.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.lornevia.dai.R;
import com.zw.coolweather.base.AppStatusConstant;
import com.zw.coolweather.base.BaseActivity;
import com.zw.coolweather.config.SharedpreferncesHelp;
import com.zw.coolweather.guide.GuideActivity;
import com.zw.coolweather.sample.MainActivity;
import com.zw.coolweather.sample.webActivity.WebActivity;
import com.zw.coolweather.service.MainService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartAndGuideTest {

	@After
	public void tearDown() {
		TestApp.closeAll();
	}

	@Test
	public void splashStartsServiceAndOpensGuideOnFirstLaunch() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The splash shows the app name as its first visible text.
		assertEquals(start.getString(R.string.app_name), TestApp.texts(start.getWindow().getDecorView()).get(0));
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MainService.class.getName(), service.getComponent().getClassName());
		// The service starts at once, but no screen opens before the splash delay passes.
		assertNull("waits two seconds", nextStarted());
		TestApp.idleUntil(start::isFinishing);
		assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void splashOpensMainOnceTheGuideWasSeen() {
		// With the guided flag already set, the splash goes straight to the main screen.
		SharedpreferncesHelp.setGuided(RuntimeEnvironment.getApplication());
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		TestApp.idleUntil(start::isFinishing);
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void backOnceWarnsAndTwiceExitsWithNothingOpenedAfter() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press only shows a toast and keeps the splash open.
		assertEquals("再按一次，退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(start.isFinishing());
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(start.isFinishing());
		// Waiting past the splash delay shows that exiting also cancels the pending screen switch.
		TestApp.idleFor(2500);
		assertNull(nextStarted());
	}

	@Test
	public void guideHasThreePagesAndItsButtonOpensMain() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = guide.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		// Moves to the last page, where the finish button is, and lets the pager settle before the
		// click.
		pager.setCurrentItem(2);
		TestApp.idleFor(100);
		guide.findViewById(R.id.item_introduct_finish).performClick();
		// The click records that the guide was seen, opens the main screen and closes the guide.
		assertTrue(SharedpreferncesHelp.getGuided(guide));
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void screenRestoredInFreshProcessRestartsFromSplash() throws Exception {
		Field status = BaseActivity.class.getDeclaredField("appStatus");
		status.setAccessible(true);
		// The static appStatus field is set by reflection to act as if the process was killed.
		// create with a non-null Bundle then acts as a restore from saved state.
		status.setInt(null, AppStatusConstant.STATUS_FORCE_KILLED);
		Bundle bun = new Bundle();
		// The web screen reads its URL from a Bundle passed under the "intent" extra.
		bun.putString("url", "https://www.lendsite.example/app/lend/detail.html?id=101");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("intent", bun);
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).create(new Bundle()).get();
		assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(web.isFinishing());

		// Set again so the main-screen case does not depend on what the web-screen case left in
		// the static field.
		status.setInt(null, AppStatusConstant.STATUS_FORCE_KILLED);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).create(new Bundle()).get();
		assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
