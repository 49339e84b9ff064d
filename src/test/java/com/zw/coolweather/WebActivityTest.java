package com.zw.coolweather;

import static com.zw.coolweather.TestApp.nextStarted;
import static com.zw.coolweather.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lornevia.dai.R;
import com.zw.coolweather.config.SharedpreferncesHelp;
import com.zw.coolweather.model.WebAcitConfigModel;
import com.zw.coolweather.sample.MainActivity;
import com.zw.coolweather.sample.webActivity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The web page screen with its native bars. The test plays the WebView engine calling its client. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends TestApp.WithSite {

	private static final String SITE = "https://www.lendsite.example/";

	/** Opens the screen on the address and lets the page start loading. */
	private static WebActivity openPage(String url) throws Exception {
		Bundle bun = new Bundle();
		bun.putString("url", url);
		WebActivity web = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
				.putExtra("intent", bun));
		WebView view = web.findViewById(R.id.webView);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
		return web;
	}

	private static WebViewClient client(WebActivity web) {
		return shadowOf((WebView) web.findViewById(R.id.webView)).getWebViewClient();
	}

	private static Intent handedBack() {
		Intent intent = nextStarted();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void siteConfigBuildsTheTopAndBottomBars() throws Exception {
		WebActivity web = openPage(SITE + "app/lend/detail.html?id=101");
		TestApp.idleUntil(() -> text(web, R.id.webAc_title).equals("项目详情"));
		assertEquals(View.VISIBLE, web.findViewById(R.id.webAcTop).getVisibility());
		assertEquals(View.GONE, web.findViewById(R.id.webAcbotwn).getVisibility());
		TextView right = web.findViewById(R.id.rightbtntex);
		assertEquals(View.VISIBLE, right.getVisibility());
		assertEquals("查看详情", right.getText().toString());
		assertEquals(View.GONE, web.findViewById(R.id.rightbtn).getVisibility());
		right.performClick();
		Intent detail = nextStarted();
		assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(SITE + "app/lend/info.html?id=101", detail.getBundleExtra("intent").getString("url"));
		web.findViewById(R.id.leftbtn).performClick();
		assertTrue(web.isFinishing());

		WebActivity activity = openPage(SITE + "app/activity/newyear.html");
		TestApp.idleUntil(() -> text(activity, R.id.webAc_title).equals("新年活动"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.webAcbotwn).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.web_tab_one).getVisibility());
		activity.findViewById(R.id.leftbtn).performClick();
		assertEquals(SITE + "app/activity/index.html",
				shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rightbtn).getVisibility());
		activity.findViewById(R.id.rightbtn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void configModulesHandBackToTheirTabs() throws Exception {
		ActivityController<MainActivity> main = TestApp.launchMainController();
		ViewPager pager = main.get().findViewById(R.id.id_viewpager);
		String[] pages = {"app/lend.html", "app/find.html", "app/center.html", "app/index.html?from=web"};
		String[] modules = {"invest", "find", "center", "home"};
		int[] tabs = {1, 2, 3, 0};
		for (int i = 0; i < pages.length; i++) {
			WebActivity web = openPage(SITE + pages[i]);
			TestApp.idleUntil(web::isFinishing);
			Intent back = handedBack();
			assertEquals(modules[i], back.getBundleExtra("intent").getString("url"));
			main.newIntent(back);
			assertEquals(tabs[i], pager.getCurrentItem());
		}
		TestApp.idleUntil(() -> ((android.widget.GridView) main.get().findViewById(R.id.gridview)).getChildCount() == 6);
		assertEquals("月月添利-101期", text(main.get(), R.id.frist_item_title));
	}

	@Test
	public void aPageHandingBackStartsTheMainScreenWhenItIsClosed() throws Exception {
		SharedpreferncesHelp.setGuided(RuntimeEnvironment.getApplication());
		TestApp.bindMainService();
		Bundle list = new Bundle();
		list.putString("url", SITE + "app/lend/list.html");
		MainActivity main = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("intent", list));
		assertEquals(1, ((ViewPager) main.findViewById(R.id.id_viewpager)).getCurrentItem());
		TestApp.idleUntil(() -> ((android.widget.ListView) main.findViewById(R.id.lv_list)).getAdapter().getCount() == 4);
		TestApp.closeAll();

		Bundle home = new Bundle();
		home.putString("url", "home");
		home.putSerializable("obj", new com.google.gson.Gson().fromJson(RulesTest.siteJson("index.html.json"), WebAcitConfigModel.class));
		MainActivity again = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("intent", home));
		TestApp.idleUntil(() -> text(again, R.id.frist_item_title).equals("月月添利-101期"));
	}

	@Test
	public void outsidePageAndFailedConfigUseThePageTitle() throws Exception {
		String outside = "https://news.example.org/a.html";
		WebActivity web = openPage(outside);
		WebView view = web.findViewById(R.id.webView);
		client(web).onPageFinished(view, outside);
		assertEquals("https://news...", text(web, R.id.webAc_title));
		assertEquals(View.GONE, web.findViewById(R.id.rightbtn).getVisibility());
		assertFalse(client(web).shouldOverrideUrlLoading(view, "https://news.example.org/b.html"));

		String broken = SITE + "app/help/safety.html";
		WebActivity failed = openPage(broken);
		TestApp.idleUntil(() -> failed.isUseWebTitle);
		assertEquals("https://www....", text(failed, R.id.webAc_title));
		assertEquals(View.GONE, failed.findViewById(R.id.rightbtntex).getVisibility());

		// the config fails before the page has a title of its own
		WebActivity untitled = openPage(broken);
		ReflectionHelpers.setField(shadowOf((WebView) untitled.findViewById(R.id.webView)), "originalUrl", null);
		TestApp.idleUntil(() -> untitled.isUseWebTitle);
		assertEquals("", text(untitled, R.id.webAc_title));
	}

	@Test
	public void siteLinksGoToTabsOrNewScreens() throws Exception {
		ActivityController<MainActivity> main = TestApp.launchMainController();
		WebActivity web = openPage(SITE + "app/lend/detail.html?id=101");
		WebView view = web.findViewById(R.id.webView);
		assertTrue(client(web).shouldOverrideUrlLoading(view, SITE + "app/lend/list.html"));
		ViewPager pager = main.get().findViewById(R.id.id_viewpager);
		main.newIntent(handedBack());
		assertEquals(1, pager.getCurrentItem());

		// the site root belongs to the home tab: from the discover tab it comes back to home, with its data asked again
		main.get().findViewById(R.id.home_tab_three).performClick();
		WeatherApplication.getInstance().setFirstPageDate(new WebAcitConfigModel());
		assertTrue(client(web).shouldOverrideUrlLoading(view, SITE));
		main.newIntent(handedBack());
		assertEquals(0, pager.getCurrentItem());
		assertTrue(MainScreenTest.shows(main.get(), R.id.home_tab_one_icon, R.drawable.icon_home_selected));
		assertEquals(main.get().getResources().getColor(R.color.main_icon_fouse),
				((TextView) main.get().findViewById(R.id.home_tab_one_text)).getCurrentTextColor());
		TestApp.idleUntil(() -> WeatherApplication.getInstance().getFirstPageDate().getProinfo().getTitle() != null);

		assertTrue(client(web).shouldOverrideUrlLoading(view, SITE + "app/lend/detail.html?id=102"));
		Intent other = nextStarted();
		assertEquals(WebActivity.class.getName(), other.getComponent().getClassName());
		assertEquals(SITE + "app/lend/detail.html?id=102", other.getBundleExtra("intent").getString("url"));
	}

	@Test
	public void loadErrorShowsErrorImageAndBackStepsThroughHistory() throws Exception {
		String url = SITE + "app/lend/detail.html?id=101";
		WebActivity web = openPage(url);
		WebView view = web.findViewById(R.id.webView);
		client(web).onReceivedError(view, WebViewClient.ERROR_CONNECT, "refused", url);
		assertEquals(View.VISIBLE, web.findViewById(R.id.web_errer_hit).getVisibility());
		assertEquals(View.GONE, view.getVisibility());

		// while the loading dialog shows, another key leaves the screen open and Back steps back once
		client(web).onPageStarted(view, url, null);
		assertTrue(web.mLoading.isShowing());
		web.mLoading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		web.mLoading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(web.isFinishing());
		shadowOf(view).setCanGoBack(true);
		web.mLoading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		web.mLoading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertFalse(web.mLoading.isShowing());

		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(2, shadowOf(view).getGoBackInvocations());
		assertFalse(web.isFinishing());
		shadowOf(view).setCanGoBack(false);
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(web.isFinishing());
	}
}
