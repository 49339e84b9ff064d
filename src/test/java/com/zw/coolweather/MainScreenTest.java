/*
 * Checks the main screen through TestApp.launchMain: tab switching and its icon and text colours,
 * leaving with two back presses, the home page filled from the index data, and reloading when the
 * network returns. Site replies are injected with TestApp.reply to change the banner's slide
 * count. The banner is followed with shownSlide, which finds the page that fully fills the pager,
 * and its dots are checked with shows. Most checks wait with TestApp.idleUntil, because data and
 * banner movement arrive through queued work.
 */
package com.zw.coolweather;

import static com.zw.coolweather.TestApp.nextStarted;
import static com.zw.coolweather.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevia.dai.R;
import com.zw.coolweather.analysis.AnalysisList;
import com.zw.coolweather.model.WebAcitConfigModel;
import com.zw.coolweather.sample.MainActivity;
import com.zw.coolweather.sample.webActivity.WebActivity;
import com.zw.coolweather.view.HalfProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends TestApp.WithSite {

	/** Whether the view shows the given drawable resource as its background. */
	static boolean shows(MainActivity main, int viewId, int drawableId) {
		// Drawables loaded from the same resource share one ConstantState, so identity of the
		// states shows that the background came from drawableId.
		return main.findViewById(viewId).getBackground().getConstantState()
				== main.getResources().getDrawable(drawableId).getConstantState();
	}

	/** The banner page that fills the pager once its scroll has settled, or null. */
	private static ImageView shownSlide(ViewPager banner) {
		// The page whose left edge equals the pager's scroll offset fills the view. In the middle
		// of a scroll no page matches, and the method returns null.
		for (int i = 0; i < banner.getChildCount(); i++)
			if (banner.getChildAt(i).getLeft() == banner.getScrollX())
				return (ImageView) banner.getChildAt(i);
		return null;
	}

	private static String webUrl(Intent intent) {
		// The screen passes the address inside a bundle extra named intent, under the key url.
		return intent.getBundleExtra("intent").getString("url");
	}

	@Test
	public void tabTapSelectsItsTabShowsItsPageAndLoadsItsData() {
		MainActivity main = TestApp.launchMain();
		ViewPager pager = main.findViewById(R.id.id_viewpager);
		int orange = main.getResources().getColor(R.color.main_icon_fouse);
		int gray = main.getResources().getColor(R.color.main_icon_normal);
		assertTrue(shows(main, R.id.home_tab_one_icon, R.drawable.icon_home_selected));

		main.findViewById(R.id.home_tab_two).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(shows(main, R.id.home_tab_two_icon, R.drawable.icon_invest_selected));
		assertTrue(shows(main, R.id.home_tab_one_icon, R.drawable.icon_home_normal));
		assertEquals(orange, ((TextView) main.findViewById(R.id.home_tab_two_text)).getCurrentTextColor());
		assertEquals(gray, ((TextView) main.findViewById(R.id.home_tab_one_text)).getCurrentTextColor());
		ListView list = main.findViewById(R.id.lv_list);
		// The invest list fills only once its data arrives, and 4 is the row count of the site's
		// invest data.
		TestApp.idleUntil(() -> list.getAdapter().getCount() == 4);

		main.findViewById(R.id.home_tab_three).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(shows(main, R.id.home_tab_three_icon, R.drawable.icon_discover_selected));
		android.widget.GridView grid = main.findViewById(R.id.gridview);
		TestApp.idleUntil(() -> grid.getAdapter().getCount() == 6);

		main.findViewById(R.id.home_tab_four).performClick();
		assertEquals(3, pager.getCurrentItem());
		assertTrue(shows(main, R.id.home_tab_four_icon, R.drawable.icon_my_selected));
		WebView center = main.findViewById(R.id.SecondPageWebView);
		// The account tab shows a WebView, and the tap loads the centre page into it.
		assertEquals("https://www.lending-portal.example/app/center.html", shadowOf(center).getLastLoadedUrl());

		main.findViewById(R.id.home_tab_one).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertTrue(shows(main, R.id.home_tab_one_icon, R.drawable.icon_home_selected));
	}

	@Test
	public void backTwiceExitsTheMainScreen() {
		MainActivity main = TestApp.launchMain();
		// The first back press only warns with a toast. A second one right after closes the
		// screen.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次，退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void homePageIsFilledFromTheIndexDataAndItsLinksOpenWebPages() throws Exception {
		MainActivity main = TestApp.launchMain();
		assertEquals("月月添利-101期", text(main, R.id.frist_item_title));
		assertEquals("9", text(main, R.id.annual_yield_value_xq));
		assertEquals("60", text(main, R.id.annual_yield_value_xh));
		assertEquals("100元", text(main, R.id.frist_qitoujine_value));
		assertEquals("3个月", text(main, R.id.frist_touziqixian_value));
		assertEquals("新手指引", text(main, R.id.frist_menu_1_tex));
		assertEquals("安全保障", text(main, R.id.frist_menu_2_tex));
		assertEquals("邀请好友", text(main, R.id.frist_menu_3_tex));
		HalfProgressView gauge = main.findViewById(R.id.half_progress);
		// The gauge is waited for, since it may reach 65 only after queued work has run.
		TestApp.idleUntil(() -> gauge.getProgress() == 65);

		// one banner page and dot per slide, playing on its own
		ViewPager banner = main.findViewById(R.id.mAbSlidingPlayView);
		// There are three slides, and dots 0 to 2 are shown while dot 3 is hidden. The adapter
		// still reports more than three pages.
		assertTrue(banner.getAdapter().getCount() > 3);
		int[] dots = {R.id.v_dot0, R.id.v_dot1, R.id.v_dot2, R.id.v_dot3};
		for (int i = 0; i < 3; i++)
			assertEquals(View.VISIBLE, main.findViewById(dots[i]).getVisibility());
		assertEquals(View.GONE, main.findViewById(dots[3]).getVisibility());
		int first = banner.getCurrentItem();
		// The banner must move on by itself, without any touch.
		TestApp.idleUntil(() -> banner.getCurrentItem() != first);

		main.findViewById(R.id.first_qianggou_btn).performClick();
		Intent buy = nextStarted();
		assertEquals(WebActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals("https://www.lendsite.example/app/lend/detail.html?id=101", webUrl(buy));

		shownSlide(banner).performClick();
		String[] slideUrls = {"https://www.lendsite.example/app/activity/newyear.html",
				"https://www.lendsite.example/app/help/safety.html",
				"https://www.lendsite.example/app/lend/detail.html?id=101"};
		// The slide behind a page is the current item mod 3. For example, item 7 gives 7 % 3 = 1,
		// the safety page.
		assertEquals(slideUrls[banner.getCurrentItem() % 3], webUrl(nextStarted()));

		main.findViewById(R.id.frist_menu_1).performClick();
		assertEquals("https://www.lendsite.example/app/help/novice.html", webUrl(nextStarted()));
		main.findViewById(R.id.frist_menu_3).performClick();
		assertEquals("https://www.lendsite.example/app/invite.html", webUrl(nextStarted()));

		// index data with two slides, handed to the screen as the site's reply is: each slide is drawn in
		// turn as the banner plays, its dot lit
		String two = RulesTest.siteJson("index.html.json").replaceFirst(",\\s*\\{[^}]*banner3[^}]*\\}", "").replace("\"sum\":3", "\"sum\":2");
		TestApp.reply(main, AnalysisList.analysisUpDate(two));
		Set<Integer> seen = new HashSet<>();
		// Four automatic page changes are followed. Each one waits until a page has settled, then
		// checks that its image is set and that the dot for item mod 2 is focused while the other
		// is normal.
		for (int step = 0; step < 4; step++) {
			int before = banner.getCurrentItem();
			TestApp.idleUntil(() -> banner.getCurrentItem() != before && shownSlide(banner) != null);
			assertTrue(shownSlide(banner).getDrawable() != null);
			int page = banner.getCurrentItem() % 2;
			assertTrue(shows(main, dots[page], R.drawable.dot_focused));
			assertTrue(shows(main, dots[1 - page], R.drawable.dot_normal));
			seen.add(page);
		}
		// Both slides must have been shown, so the banner plays through both of them.
		assertEquals(2, seen.size());

		// seven slides: one page and dot for each of the six dots the page has
		TestApp.reply(main, AnalysisList.analysisUpDate(TestApp.sevenEntries("index.html.json", "slidetop", "data")));
		assertEquals(View.VISIBLE, main.findViewById(R.id.v_dot5).getVisibility());
	}

	@Test
	public void networkBackReloadsTheCurrentTab() {
		MainActivity main = TestApp.launchMain();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
		NetworkInfo mobileDown = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
		NetworkInfo up = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);

		main.findViewById(R.id.home_tab_four).performClick();
		WebView center = main.findViewById(R.id.SecondPageWebView);
		// about:blank overwrites the centre URL, so a later reload shows up as a change of the
		// last loaded URL.
		center.loadUrl("about:blank");
		// Both Wi-Fi and mobile are marked down before the broadcast, so no network counts as
		// connected.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, down);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileDown);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		TestApp.idleFor(200);
		assertEquals("nothing reloads while disconnected", "about:blank", shadowOf(center).getLastLoadedUrl());

		// Only Wi-Fi comes back, and one broadcast is enough to reload the page of the current
		// tab.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, up);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		TestApp.idleFor(200);
		assertEquals("https://www.lending-portal.example/app/center.html", shadowOf(center).getLastLoadedUrl());

		// on the invest tab, the list comes back from the site
		main.findViewById(R.id.home_tab_two).performClick();
		ListView list = main.findViewById(R.id.lv_list);
		TestApp.idleUntil(() -> list.getAdapter().getCount() == 4);
		// The stored invest data is replaced by an empty model. Seeing 4 items again after the
		// broadcast proves the list was fetched anew.
		WeatherApplication.getInstance().setSecondPageDate(new WebAcitConfigModel());
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		TestApp.idleUntil(() -> WeatherApplication.getInstance().getSecondPageDate().getInvest().getData().size() == 4);
	}
}
