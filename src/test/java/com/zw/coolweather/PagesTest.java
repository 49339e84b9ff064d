/*
 * Covers the invest, discover and account tabs of the main screen and the dialog-styled screen.
 * The tests check row contents and views reused from other rows, pull-to-refresh against a running
 * and a stopped site, item clicks that open WebActivity, the banner stopping once the screen is
 * destroyed, and the account WebView's loading dialog, error view and link handling. pullDown
 * feeds a synthetic touch drag to the refresh layout. siteBack restarts the site after each test,
 * because one test stops it.
 */
package com.zw.coolweather;

import static com.zw.coolweather.TestApp.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevia.dai.R;
import com.lornevia.dai.ThirddialogMainActivity;
import com.zw.coolweather.analysis.AnalysisList;
import com.zw.coolweather.model.WebAcitConfigModel;
import com.zw.coolweather.sample.MainActivity;
import com.zw.coolweather.sample.webActivity.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The invest list, discover and account pages. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends TestApp.WithSite {

	/**
	 * One test stops the site, so it is started again here whatever the outcome.
	 */
	@After
	public void siteBack() throws Exception {
		TestApp.startSite();
	}

	/**
	 * This also checks that the intent targets WebActivity before reading its url.
	 */
	private static String webUrl(Intent intent) {
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		return intent.getBundleExtra("intent").getString("url");
	}

	private static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A finger pulling the list down by 400 pixels. */
	private static void pullDown(View layout) {
		long t = SystemClock.uptimeMillis();
		float[] ys = {100, 250, 400, 500};
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
		for (int i = 1; i < ys.length; i++)
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, ys[3], 0));
	}

	@Test
	public void investListShowsTheSiteRowsReloadsOnPullAndOpensRows() throws Exception {
		MainActivity main = TestApp.launchMain();
		main.findViewById(R.id.home_tab_two).performClick();
		ListView list = main.findViewById(R.id.lv_list);
		// Waiting for drawn children as well as 4 adapter items makes sure getChildAt(0) exists.
		TestApp.idleUntil(() -> list.getAdapter().getCount() == 4 && list.getChildCount() > 0);
		View row = list.getChildAt(0);
		assertEquals("[新手专享]月月添利-101期", rowText(row, R.id.pro_item_title));
		assertEquals("12.5万", rowText(row, R.id.pro_shengyu));
		assertEquals("9", rowText(row, R.id.nianhuashouyi_integer));
		assertEquals("60", rowText(row, R.id.nianhuashouyi_decimal));
		assertEquals("3个月", rowText(row, R.id.touziqixian_value));
		assertEquals("50万", rowText(row, R.id.rongzijine_value));
		assertEquals("抢购", rowText(row, R.id.pro_item_button));
		assertEquals(main.getResources().getDrawable(R.drawable.second_bg_xsb).getConstantState(),
				row.findViewById(R.id.pro_item).getBackground().getConstantState());
		// A null convertView makes the adapter build a fresh row for item 2, whose button reads
		// expired.
		View expired = list.getAdapter().getView(2, null, list);
		assertEquals("已过期", rowText(expired, R.id.pro_item_button));
		// a row scrolled out and reused for the item whose rate has no decimals keeps none of the old ones
		View reused = list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list);
		assertEquals("10", rowText(reused, R.id.nianhuashouyi_integer));
		assertEquals("", rowText(reused, R.id.nianhuashouyi_decimal));
		assertEquals("放款中", rowText(list.getAdapter().getView(3, null, list), R.id.pro_item_button));

		View refresh = main.findViewById(R.id.refresh_view);
		View indicator = main.findViewById(R.id.second_indicator);
		// The stored data is cleared first, so the 4 items counted after the pull must come from
		// that refresh. The indicator shows during the refresh and hides after it.
		WeatherApplication.getInstance().setSecondPageDate(new WebAcitConfigModel());
		pullDown(refresh);
		assertEquals(View.VISIBLE, indicator.getVisibility());
		TestApp.idleUntil(() -> TestApp.texts(refresh).contains("刷新成功"));
		assertEquals(4, WeatherApplication.getInstance().getSecondPageDate().getInvest().getData().size());
		assertEquals(View.GONE, indicator.getVisibility());

		TestApp.stopSite();
		TestApp.idleFor(1200);
		// With the site stopped, the same pull must end in the refresh-failed text.
		pullDown(refresh);
		TestApp.idleUntil(() -> TestApp.texts(refresh).contains("刷新失败"));
		TestApp.startSite();

		// Row 1 opens item 102, while the buy button on row 0 opens item 101.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("https://www.lendsite.example/app/lend/detail.html?id=102", webUrl(nextStarted()));
		list.getChildAt(0).findViewById(R.id.pro_item_button).performClick();
		assertEquals("https://www.lendsite.example/app/lend/detail.html?id=101", webUrl(nextStarted()));
		expired.findViewById(R.id.pro_item_button).performClick();
		assertNull("an expired item's button opens nothing", nextStarted());
	}

	@Test
	public void discoverShowsBannerAndPaddedGridWhoseCellsOpenPages() throws Exception {
		// The controller is kept so the screen can be destroyed at the end of this test.
		ActivityController<MainActivity> controller = TestApp.launchMainController();
		MainActivity main = controller.get();
		main.findViewById(R.id.home_tab_three).performClick();
		GridView grid = main.findViewById(R.id.gridview);
		TestApp.idleUntil(() -> grid.getChildCount() == 6);
		assertEquals("公司介绍", TestApp.texts(grid.getChildAt(0)).get(0));
		assertEquals("活动专区", TestApp.texts(grid.getChildAt(4)).get(0));
		// Five entries fill out the grid of six with a blank padding cell, which shows no text and
		// hides its image.
		assertTrue("padding cell is blank", TestApp.texts(grid.getChildAt(5)).isEmpty());
		assertEquals(View.GONE, grid.getChildAt(5).findViewById(R.id.iv_item).getVisibility());
		ViewPager banner = ((View) grid.getParent()).findViewById(R.id.mAbSlidingPlayView);
		assertTrue(banner.getAdapter().getCount() > 3);
		assertEquals(View.VISIBLE, ((View) banner.getParent()).findViewById(R.id.v_dot2).getVisibility());
		// Passing the padding cell as convertView for cell 0 must make the image visible again.
		View padding = grid.getAdapter().getView(5, null, grid);
		assertEquals(View.VISIBLE, grid.getAdapter().getView(0, padding, grid).findViewById(R.id.iv_item).getVisibility());

		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals("https://www.lendsite.example/app/invite.html", webUrl(nextStarted()));
		// The padding cell opens nothing, while cell 4 opens the dialog screen instead of a web
		// page.
		grid.performItemClick(grid.getChildAt(5), 5, 5);
		assertNull(nextStarted());
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		Intent dialogScreen = nextStarted();
		assertEquals(ThirddialogMainActivity.class.getName(), dialogScreen.getComponent().getClassName());

		// find data with seven banners: one page and dot for each of the six dots the page has
		TestApp.reply(main, AnalysisList.analysisThirdDate(TestApp.sevenEntries("find.html.json", "banner")));
		assertEquals(View.VISIBLE, ((View) banner.getParent()).findViewById(R.id.v_dot5).getVisibility());

		// once the main screen is gone, its banner stops playing
		controller.pause().stop().destroy();
		int item = banner.getCurrentItem();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals(item, banner.getCurrentItem());
	}

	@Test
	public void dialogStyledScreenOpens() throws Exception {
		Activity screen = TestApp.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				ThirddialogMainActivity.class));
		// The content holds one view, and the window floats as a dialog.
		assertEquals(1, ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
		assertTrue(screen.getWindow().isFloating());
	}

	@Test
	public void accountPageLoadsTheCenterWithLoadingDialogAndOpensOtherLinks() {
		ActivityController<MainActivity> controller = TestApp.launchMainController();
		MainActivity main = controller.get();
		main.findViewById(R.id.home_tab_four).performClick();
		WebView web = main.findViewById(R.id.SecondPageWebView);
		String center = "https://www.lending-portal.example/app/center.html";
		assertEquals(center, shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();

		// Starting a page shows the loading dialog, and progress of 80 closes it.
		client.onPageStarted(web, center, null);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 80);
		assertFalse(loading.isShowing());

		client.onPageStarted(web, center, null);
		// A load error swaps the WebView for the error hint and closes the loading dialog.
		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", center);
		assertEquals(View.VISIBLE, main.findViewById(R.id.errer_hit).getVisibility());
		assertEquals(View.GONE, web.getVisibility());
		assertFalse(loading.isShowing());

		// The centre URL stays in the WebView. Any other URL is handed to WebActivity and reported
		// as handled.
		assertFalse(client.shouldOverrideUrlLoading(web, center));
		assertTrue(client.shouldOverrideUrlLoading(web, "https://www.lendsite.example/app/recharge.html"));
		assertEquals("https://www.lendsite.example/app/recharge.html", webUrl(nextStarted()));

		// the page may still report progress or start a redirect after the main screen has closed
		controller.pause().stop().destroy();
		// These callbacks must not throw after the activity is destroyed. Passing without an
		// exception is the check.
		client.onPageStarted(web, center, null);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 80);
	}
}
