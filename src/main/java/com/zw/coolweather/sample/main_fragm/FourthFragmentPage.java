/*
 * Tab fragment that shows a fixed web page in a WebView, with a loading dialog and an error image.
 * onCreateView inflates the layout, configures the WebView through initView and creates the
 * dialog, whose key listener sends Back into the WebView history. The WebViewClient and
 * WebChromeClient show or dismiss the dialog only while MainActivity reports page index 4. They
 * also switch the error image through setErr and keep the isInitPage flag that
 * interfaceToMainActivity reads when the host switches tabs. Navigation to any URL other than the
 * start URL is passed to doSkipWebAct instead of loading in place.
 */
package com.zw.coolweather.sample.main_fragm;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.lornevia.dai.R;
import com.zw.coolweather.WeatherApplication;
import com.zw.coolweather.base.BaseFragment;
import com.zw.coolweather.config.AppConstants;
import com.zw.coolweather.sample.MainActivity;
import com.zw.coolweather.tool.ToolNetwork;
import com.zw.coolweather.view.DialogUtils;

public class FourthFragmentPage extends BaseFragment {

	private static final String TAG = "FourthFragmentPage";

	private View view;

	public Dialog mLoading;

	private WebView SecondPageWebView;

	private ImageView errer_hit;

	private boolean isInitPage;

	/**
	 * Start URL, compared by exact string equality in shouldOverrideUrlLoading, so any difference,
	 * such as a query string or trailing slash, sends that navigation to doSkipWebAct.
	 */
	private String url = "https://www.lending-portal.example/app/center.html";

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("FourthFragmentPage", "FourthFragmentPage-->onCreateView()");

		// Inflated with a null parent, so the root element's layout parameters are not resolved
		// against the container.
		view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fourth_fragment_page_layout, null);
		// Must run before the dialog listener below or any WebView callback, because it assigns
		// SecondPageWebView and errer_hit.
		initView();

		mLoading = DialogUtils.createLoadingDialog(getActivity());
		
		mLoading.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
			
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

				Log.e(TAG, "KeyEvent.KEYCODE_BACK12");
				
				boolean shouldBack= false;

				// Back consumes the key only when the WebView has history: it dismisses the
				// dialog, steps back and returns true. Any other key, or Back with no history,
				// stops loading and dismisses the dialog but returns false, so the dialog's
				// default key handling still runs.
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&&SecondPageWebView.canGoBack()) //表示按返回键

				{
					Log.e(TAG, "KeyEvent.KEYCODE_BACK2");
					if (mLoading!=null) {
						mLoading.dismiss();
					}
					SecondPageWebView.goBack(); //后退
					
					shouldBack= true;//已经处理
				} else {
					if (mLoading!=null) {
						SecondPageWebView.stopLoading();
						mLoading.dismiss();
					}
					
					
				}
				return shouldBack;
			}
		});
		return view;
	}

	/**
	 * Shows exactly one of the error image and the WebView; onPageStarted passes false and
	 * onReceivedError passes true.
	 */
	public void setErr(boolean isErr) {
		if (isErr) {
			errer_hit.setVisibility(View.VISIBLE);
			SecondPageWebView.setVisibility(View.GONE);
		} else {
			errer_hit.setVisibility(View.GONE);
			SecondPageWebView.setVisibility(View.VISIBLE);
		}
	}

	private static final String APP_CACAHE_DIRNAME = "/webcache";

	@SuppressLint("SetJavaScriptEnabled")
	public void initView() {
		errer_hit = (ImageView) view.findViewById(R.id.errer_hit);
		SecondPageWebView = (WebView) view
				.findViewById(R.id.SecondPageWebView);

		WebSettings webSettings = SecondPageWebView.getSettings();

		webSettings.setJavaScriptEnabled(true);

		webSettings.setDomStorageEnabled(true);

		// Application-cache limit of 1024 * 1024 * 8 = 8,388,608 bytes (8 MiB).
		webSettings.setAppCacheMaxSize(1024 * 1024 * 8);

		// The cache mode is chosen from connectivity at setup time. When online, normal HTTP
		// caching applies; when offline, cached copies are used even if stale, and the network
		// only when nothing is cached. The FOURTH_TASK_TAPE_NOM1 case repeats this check before
		// each reload.
		if (ToolNetwork.getInstance().init(WeatherApplication.getInstance())
				.isConnected()) {// 有网络
			SecondPageWebView.getSettings().setCacheMode(
					WebSettings.LOAD_DEFAULT);
			Log.e(TAG, "~~~~~~有网络~~~~~~~~");
		} else {// 无网络
			Log.e(TAG, "~~~~~~无网络~~~~~~~~");
			SecondPageWebView.getSettings().setCacheMode(
					WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		webSettings.setDatabaseEnabled(true);

		String dir = SecondPageWebView.getContext().getPackageName();

		Log.e(TAG, "~~~~~~数据库缓存地址~~~~~~~~=/data/data/" + dir + "/databases/");

		webSettings.setAppCacheEnabled(true);

		// App-private directory returned by getDir, which Android creates if it does not exist
		// yet.
		String appCaceDir = WeatherApplication.getInstance()
				.getDir("cache", Context.MODE_PRIVATE).getPath();

		Log.e(TAG, "~~~~~~H5缓存地址~~~~~~~~=" + appCaceDir);

		webSettings.setAppCachePath(appCaceDir);

		SecondPageWebView.getSettings().setBuiltInZoomControls(false);
		// 使webview根据页面自适应缩放，自动缩小填满屏幕
		SecondPageWebView.getSettings().setUseWideViewPort(true);
		SecondPageWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		SecondPageWebView.getSettings().setLoadWithOverviewMode(true);
		SecondPageWebView.setVerticalScrollBarEnabled(false);
		SecondPageWebView
				.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		
		

		SecondPageWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView view, String title) {

				Log.e(TAG, "title=" + title);

				int length = title.length();

			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress above 60 counts as loaded. The dialog is dismissed only while this tab
				// (index 4) is current, and the in-progress flag is cleared. After the fragment has
				// left its activity there is no tab to check.
				if (newProgress > 60) {
					MainActivity parentA=(MainActivity) getActivity();
					if (parentA != null && parentA.getPageIndex()==4) {
						mLoading.dismiss();
					}
					setIsInitPage(false);
				}
				super.onProgressChanged(view, newProgress);
			}


			/**
			 *当前已使用应用缓存和设置的最大应用缓存调用
			 */
			@Deprecated
			public void onReachedMaxAppCacheSize(long requiredStorage, long quota,WebStorage.QuotaUpdater quotaUpdater)
			 {
			     // Worked example: a request needing 3 MB raises the quota to 6 MB.
			     quotaUpdater.updateQuota(2*requiredStorage);// 给缓存两倍空间
			}
			
		});

		SecondPageWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				boolean shouldOver=false;
				
				// Returning true keeps the WebView from loading the link itself; only the exact
				// start URL returns false and loads in place.
				if (!FourthFragmentPage.this.url.equals(url)) {//不是首页网址，去到指定页面
					
					FourthFragmentPage.this.doSkipWebAct(
							FourthFragmentPage.this.getActivity(), url);
					shouldOver=true;
				}
				
				return shouldOver;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// A new load hides any earlier error. The dialog is shown only when this tab is
				// current (and the fragment still has its activity), and the page is marked as still
				// loading.
				setErr(false);
				MainActivity parentA=(MainActivity)FourthFragmentPage.this.getActivity();
				if (parentA != null && parentA.getPageIndex()==4) {
					mLoading.show();
				}
			   
			   setIsInitPage(true);
				

			}

			@Override
			public void onPageFinished(WebView view, String url) {


			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// A load error hides the WebView behind the error image and closes the dialog
				// whichever tab is current.
				setErr(true);
				if (mLoading != null) {
					mLoading.dismiss();
				}

			}
			
			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {

				return super.shouldOverrideKeyEvent(view, event);
			}
            

		});

	}
	
	/**
	 * True from onPageStarted until progress passes 60, an error occurs, or a tab-switch request
	 * (FOURTH_TASK_TAPE_NOM3, or FOURTH_TASK_TAPE_NOM2 which falls through to it)
	 * arrives.
	 */
	public boolean getIsInitPage() {
		return isInitPage;
	}
	
	private void setIsInitPage(boolean isInit) {
		isInitPage = isInit;
	}
	

	/**
	 * 主界面切换tab通知界面显示
	 */
	public void interfaceToMainActivity(int requestTag, Object regester) {
		// FOURTH_TASK_TAPE_NOM1 reloads the start URL after choosing the cache mode again from
		// connectivity; FOURTH_TASK_TAPE_NOM2 and FOURTH_TASK_TAPE_NOM3 close the dialog and stop
		// loading.
		switch (requestTag) {
		case AppConstants.FOURTH_TASK_TAPE_NOM1:

			if (ToolNetwork.getInstance().init(WeatherApplication.getInstance())
					.isConnected()) {// 有网络
				SecondPageWebView.getSettings().setCacheMode(
						WebSettings.LOAD_DEFAULT);
				Log.e(TAG, "~~~~~~有网络~~~~~~~~");
			} else {// 无网络
				Log.e(TAG, "~~~~~~无网络~~~~~~~~");
				SecondPageWebView.getSettings().setCacheMode(
						WebSettings.LOAD_CACHE_ELSE_NETWORK);
			}

			SecondPageWebView.loadUrl(url);

			// loadUrl only queues the load, and onPageStarted fires later, so this flag still
			// describes the previous load. If that load is unfinished the dialog stays up;
			// otherwise it is dismissed.
			if (getIsInitPage()) {
				if (mLoading != null) {
					mLoading.show();
				}
				break;
			}

			if (mLoading != null) {
				mLoading.dismiss();

			}
			break;
		// There is no break here, so this case falls through into FOURTH_TASK_TAPE_NOM3, which also stops loading and
		// clears the in-progress flag.
		case AppConstants.FOURTH_TASK_TAPE_NOM2:
			if (mLoading != null) {
				mLoading.dismiss();
			}
		case AppConstants.FOURTH_TASK_TAPE_NOM3:
			// The stop and the flag reset happen only when the dialog exists; onCreateView always
			// creates it before this method can be reached.
			if (mLoading != null) {
				mLoading.dismiss();
				SecondPageWebView.stopLoading();
				setIsInitPage(false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 主界面进入
	 */
	public void interfaceToMainActivity() {

		// Loads the start URL with whatever cache mode was last set, without the connectivity
		// check or dialog handling of the FOURTH_TASK_TAPE_NOM1 case.
		SecondPageWebView.loadUrl(url);
	}

}
