/*
 * Shows a web page in a WebView and builds the native top bar and bottom tab row from a per-page
 * config fetched over the network. initView finds the views and sets up the WebView and its
 * clients. doBusiness reads the address from the "intent" bundle, and checkUrlStar stores it,
 * picks the bar colours and loads it with a cache mode that matches connectivity. Each page start
 * on the site prefix requests that page's config through doNetworkReq, and the anonymous Handler
 * applies the reply: it may hand off to MainActivity, fill the bars, or fall back to the page
 * title and a close button. The fields isAppStart, url and isUseWebTitle are shared between the
 * WebView callbacks, the handler and the button listeners.
 */
package com.zw.coolweather.sample.webActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.lornevia.dai.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zw.coolweather.WeatherApplication;
import com.zw.coolweather.base.BaseActivity;
import com.zw.coolweather.model.ConfigWeb;
import com.zw.coolweather.model.TaskType;
import com.zw.coolweather.model.WebAcitConfigModel;
import com.zw.coolweather.request.NetworkRequestHelp;
import com.zw.coolweather.sample.MainActivity;
import com.zw.coolweather.tool.ToolImageLoader;
import com.zw.coolweather.tool.ToolNetwork;
import com.zw.coolweather.tool.ToolString;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WebActivity extends BaseActivity {
	/**
	 * Set in doBusiness from getRequestQueue; doNetworkReq passes whatever it holds to
	 * NetworkRequestHelp, so config requests depend on it being assigned.
	 */
	public RequestQueue requestQ;
	private ImageView web_errer_hit;
	private WebView webView;
	private TextView webAc_title;

	private ImageButton leftbtn;
	private ImageButton rightbtn;
	private TextView righttex;
	
	private LinearLayout webAcbotwn;
	private RelativeLayout web_layout;
	private LinearLayout web_tab_one;
	private ImageView web_tab_one_icon;
	private TextView web_tab_one_text;
	private LinearLayout web_tab_two;
	private ImageView web_tab_two_icon;
	private TextView web_tab_two_text;
	private LinearLayout web_tab_three;
	private ImageView web_tab_three_icon;
	private TextView web_tab_three_text;
	private LinearLayout web_tab_four;
	private ImageView web_tab_four_icon;
	private TextView web_tab_four_text;
	private LinearLayout web_tab_five;
	private ImageView web_tab_five_icon;
	private TextView web_tab_five_text;
	
	/**
	 * The three lists are filled in the same order, tab one to tab five, so index i in each list
	 * refers to the same tab; setBottActionBar relies on indexes 0 to 4.
	 */
	private List<LinearLayout> bottomBtnLinList = new ArrayList();
	private List<ImageView> bottomBtnImaList = new ArrayList();
	private List<TextView> bottomBtnTextList = new ArrayList();
	Display display;
	private View weblin;
	private LinearLayout webAcTop;
	private TitlePopup titlePopup;
	
	/**
	 * Current target address, stored by checkUrlStar. shouldOverrideUrlLoading compares links
	 * against it, and setLeftBtnNoapp reads it to choose the login or register colours.
	 */
	private String url;
	/**
	 * Appended to the getFilesDir() path in clearWebViewCache to form one of the directories
	 * removed there.
	 */
	private static final String APP_CACAHE_DIRNAME ="/webcache";
	private ImageLoader universalimageloader;
	@Override
	public int bindLayout() {
		// Captures the default display before the layout id is returned.
		display = getWindowManager().getDefaultDisplay();
		return R.layout.webactivity_layout;
	}
	/**
	 * INVISIBLE keeps the layout's space while hiding it, so the screen does not reflow when
	 * onProgressChanged later makes it visible.
	 */
	private void setThremAlp(boolean isTran){
		if(isTran)
			web_layout.setVisibility(View.INVISIBLE);
		else
			web_layout.setVisibility(View.VISIBLE);
	}
	@Override
	public void initView(View view) {
		initViewT();
		// Starts with the web layout hidden. It is shown only once progress passes 60 and the
		// loading dialog is dismissed.
		setThremAlp(true);
		initData();
	}
	private void initViewT() {
		web_layout=(RelativeLayout) findViewById(R.id.web_layout);
		universalimageloader=ToolImageLoader.initImageLoader(WeatherApplication.gainContext());
		leftbtn = (ImageButton) findViewById(R.id.leftbtn);
		rightbtn = (ImageButton) findViewById(R.id.rightbtn);
		righttex = (TextView) findViewById(R.id.rightbtntex);
		webAcbotwn = (LinearLayout) findViewById(R.id.webAcbotwn);
		webAcTop = (LinearLayout) findViewById(R.id.webAcTop);
		weblin = findViewById(R.id.weblin);

		// The popup is created with wrap_content width and height.
		titlePopup = new TitlePopup(this, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 此处为webview绑定控件
		webView = (WebView) findViewById(R.id.webView);
		// Installs settings and clients, so it must run after webView is assigned on the line
		// above.
		initializeWebView();
        webAc_title = (TextView) findViewById(R.id.webAc_title);
        
        mLoading.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				Log.e(TAG, "KeyEvent.KEYCODE_BACK12");
				// Back is acted on once, when the key is released; other keys are left to the dialog.
				if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP)
					return false;
				// With WebView history, Back steps one page back and consumes the key. Otherwise
				// the dialog is dismissed and the activity finished, and false is returned so the
				// dialog still receives the key.
				if (webView.canGoBack()) {
					Log.e(TAG, "KeyEvent.KEYCODE_BACK2");
					if(mLoading!=null){
						mLoading.dismiss();
					}
					webView.goBack(); // goBack()表示返回WebView的上一页面
					return true;
				}else{
					if(mLoading!=null){
						mLoading.dismiss();
					}
					finishV();
				}
				return false;
			}
		});
        
        web_tab_one	= (LinearLayout) findViewById(R.id.web_tab_one);
		web_tab_one_icon = (ImageView) findViewById(R.id.web_tab_one_icon);
		web_tab_one_text = (TextView) findViewById(R.id.web_tab_one_text);
		web_tab_two	= (LinearLayout) findViewById(R.id.web_tab_two);
		web_tab_two_icon = (ImageView) findViewById(R.id.web_tab_two_icon);
		web_tab_two_text = (TextView) findViewById(R.id.web_tab_two_text);
		web_tab_three	= (LinearLayout) findViewById(R.id.web_tab_three);
		web_tab_three_icon = (ImageView) findViewById(R.id.web_tab_three_icon);
		web_tab_three_text = (TextView) findViewById(R.id.web_tab_three_text);
		web_tab_four = (LinearLayout) findViewById(R.id.web_tab_four);
		web_tab_four_icon	= (ImageView) findViewById(R.id.web_tab_four_icon);
		web_tab_four_text	= (TextView) findViewById(R.id.web_tab_four_text);
		web_tab_five = (LinearLayout) findViewById(R.id.web_tab_five);
		web_tab_five_icon	= (ImageView) findViewById(R.id.web_tab_five_icon);
		web_tab_five_text	= (TextView) findViewById(R.id.web_tab_five_text);
		
		// Order matters: index 0 is tab one and index 4 is tab five, matching the icon and text
		// lists below.
		bottomBtnLinList.add(web_tab_one);
		bottomBtnLinList.add(web_tab_two);
		bottomBtnLinList.add(web_tab_three);
		bottomBtnLinList.add(web_tab_four);
		bottomBtnLinList.add(web_tab_five);
		bottomBtnImaList.add(web_tab_one_icon);
		bottomBtnImaList.add(web_tab_two_icon);
		bottomBtnImaList.add(web_tab_three_icon);
		bottomBtnImaList.add(web_tab_four_icon);
		bottomBtnImaList.add(web_tab_five_icon);
		bottomBtnTextList.add(web_tab_one_text);
		bottomBtnTextList.add(web_tab_two_text);
		bottomBtnTextList.add(web_tab_three_text);
		bottomBtnTextList.add(web_tab_four_text);
		bottomBtnTextList.add(web_tab_five_text);
		// Toggled against the WebView by setErr.
		web_errer_hit=(ImageView) findViewById(R.id.web_errer_hit);
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void initializeWebView() {
		WebSettings settings = webView.getSettings();
		// JavaScript, DOM storage and database storage are turned on so that scripted pages and
		// local storage work.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		// Cache mode follows connectivity at setup time. setWebCacheByNet repeats the same check
		// before each load started from checkUrlStar.
		boolean isNetworkConn=ToolNetwork.getInstance().init(WeatherApplication.getInstance()).isConnected();
		if(isNetworkConn)
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//当有网络连接的时候，根据Cache—Control这个HTTP选项来决定本地加载还是网络加载,
		else 
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);//不在主动加载网络数据，而值只从本地离线存储或缓存中加载。
		// getDir creates the private "database" and "cache" directories if they are absent, so the
		// paths handed to WebSettings exist.
		String dbPath = WeatherApplication.getInstance().getDir("database", Context.MODE_PRIVATE).getPath();
		settings.setDatabasePath(dbPath);
		settings.setAppCacheEnabled(true);
		String appCaceDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		settings.setAppCachePath(appCaceDir);

		// 支持缩放
		webView.getSettings().setSupportZoom(true);
		// 不显示放大缩小 controler
		webView.getSettings().setBuiltInZoomControls(false);
		// A wide viewport combined with overview mode lays the page out at its viewport width and
		// zooms out to fit the screen.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		// Requests focus so the page can take touch and key input, for example in form fields.
		webView.requestFocusFromTouch();

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) { 
				// Above 60 percent the page counts as shown. If isCanShowD allows it and the
				// dialog exists, the dialog is dismissed and the web layout revealed. At 60 or
				// below nothing changes.
				if(newProgress>60){
					if(isCanShowD()){
						if(mLoading!=null){
							mLoading.dismiss();
							setThremAlp(false);
						}
					}
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, final String s) {
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				Log.e(TAG, "~~~~~~shouldOverrideUrlLoading~~~~~~~=" + url);
				boolean isByWeb = false;
				// Only links on the site prefix are intercepted, and only when they do not end
				// with the current url, so the current page stays in this WebView. isAppStart is
				// overwritten for every link checked. Any link not intercepted returns false and
				// loads here.
				isAppStart = url.startsWith("https://www.lendsite.example/");
				if (isAppStart)
					if (!url.endsWith(WebActivity.this.url)) {
						isByWeb = true;

						// These five exact addresses go to MainActivity in an "intent" bundle
						// under "url". The same paths with a query string or any other site path
						// fall to the else branch, which opens a new WebActivity.
						if (url.equals("https://www.lendsite.example/")
								|| url.equals("https://www.lendsite.example/app/center.html")
								|| url.equals("https://www.lendsite.example/app/lend/list.html")
								|| url.equals("https://www.lendsite.example/app/index.html")
								|| url.equals("https://www.lendsite.example/app/find/index.html")) {

							Bundle bun = new Bundle();
							bun.putString("url", url);
							Intent intent = new Intent(WebActivity.this, MainActivity.class);
							intent.putExtra("intent", bun);
							startActivity(intent);
							overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
						} else {
							Bundle bun = new Bundle();
							bun.putString("url", url);
							// Added as parameter "intent", the same name that doBusiness reads
							// back with getBundleExtra.
							getOperation().addParameter("intent", bun);
							getOperation().forward(WebActivity.class);
						}
					}
				return isByWeb;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Each page start clears the error view, resets isUseWebTitle and requests this
				// page's config. The reply arrives later in handle. The loading dialog shows only
				// when isCanShowD allows it.
				setErr(false);
				isUseWebTitle = false;
				getConfigByUrl(url);
				if(isCanShowD())
					mLoading.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// For off-site pages, or after the config request failed and set isUseWebTitle,
				// the right-side controls are hidden and the title comes from the page. For site
				// pages with a config, the handler sets the title instead.
				if (!isAppStart || isUseWebTitle) {
					rightbtn.setVisibility(View.GONE);
					righttex.setVisibility(View.GONE);
					setWebTitle(view.getTitle());
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if(isCanShowD())	{
					if(mLoading!=null)
						mLoading.dismiss();
				}
				// Any load error puts web_errer_hit in place of the WebView and leaves a plain
				// close button on the left.
				setErr(true);
				setLeftBtnNoapp();
			}

			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				return super.shouldOverrideKeyEvent(view, event);
			}
		});
		webView.loadUrl(url);
	}
	
	/**
	 * Exactly one of the error image and the WebView is visible. GONE also removes the hidden one
	 * from the layout.
	 */
	public void setErr(boolean isErr){
		if(isErr){
			web_errer_hit.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		}
		else {
			web_errer_hit.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		}
	}
	private void setWebTitle(String title) {
		// Titles longer than 6 are cut with getSubString(title, 0, 12) plus "...". So a
		// 10-character title is shortened too, as far as that helper allows. A page without a
		// title yet leaves the title empty.
		if (title != null && title.length() > 6) {
			title = ToolString.getSubString(title, 0, 12) + "...";
			webAc_title.setText(title);
		} else
			webAc_title.setText(title);
	}
    /**
    *按地址读取webact信息
    *返回顶部，底部是否显示及其内容等
    */
	private void getConfigByUrl(String Url) { 
		// isAppStart is updated for every URL, including off-site ones, and onPageFinished and the
		// handler read it. The flag is joined with & when a query already exists and with ?
		// otherwise. For example, index.html becomes index.html?appnode=1 and list.html?p=2
		// becomes list.html?p=2&appnode=1.
		isAppStart = Url.startsWith("https://www.lendsite.example/");
		if (isAppStart) {
			if (Url.indexOf("?") != -1) 	//存在参数
				doNetworkReq(TaskType.GET_WEBACT_CONFIG,  Url +"&appnode=1");
			else 
				doNetworkReq(TaskType.GET_WEBACT_CONFIG,  Url +"?appnode=1");
		} 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with WebView history goes back one page instead of leaving. Any other case passes
		// the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			if(mLoading!=null){
				mLoading.dismiss();
			}
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Removes webview.db and webviewCache.db, then the webviewCache directory under the cache dir
	 * and the webcache directory under the files dir, each only if it exists. An exception from
	 * deleteDatabase is printed, and cleanup goes on with the files.
	 */
	public void clearWebViewCache() {

		// 清理Webview缓存数据库
		try {
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// WebView 缓存文件
		File appCacheDir = new File(getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);

		File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");

		// 删除webview 缓存目录
		if (webviewCacheDir.exists()) {
			deleteFile(webviewCacheDir);
		}
		// 删除webview 缓存缓存目录
		if (appCacheDir.exists()) {
			deleteFile(appCacheDir);
		}
	}

	/**
	 * 递归删除 文件/文件夹
	 */

	public void deleteFile(File file) {

		// Deletes depth-first: a directory's children are removed before the directory itself,
		// because a non-empty directory cannot be deleted. A missing path is only logged.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFile(files[i]);
				}
			}
			file.delete();
		} else {
			Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
		}
	}

	private void initData() {

	}

	@Override
	public void doBusiness(Context mContext) {
		requestQ = getRequestQueue();
		// The address arrives in a Bundle stored as extra "intent" under key "url". Without that
		// bundle the activity finishes straight away.
		Bundle bun = getIntent().getBundleExtra("intent");
		if (bun != null) {
			String urlR = bun.getString("url");
			Log.i(TAG, "~~~~~~doBusiness~~~~~~=" + urlR);
			checkUrlStar(urlR);
		} else
			finish();
	}

	@Override
	public void resume() {

	}

	@Override
	public void destroy() {

	}

	@Override
	public void refresh(Object... param) {
	}

	/**
	 * Sends the task id and payload, here the config URL, with handle as the reply target. Results
	 * come back as messages whose what is the matching success or failure code.
	 */
	public void doNetworkReq(int Task, Object obj) {
		NetworkRequestHelp.doNetworkReq(requestQ, Task, handle, obj);
	}

	/**
	 * Set by the config-failure branch and cleared on each page start. While it is set,
	 * onPageFinished takes the title from the page.
	 */
	public boolean isUseWebTitle = false;

	/**
	 * Handles replies from doNetworkReq. GET_WEBACT_CONFIG_SUCC carries a parsed WebAcitConfigModel,
	 * and GET_WEBACT_CONFIG_FILL reports that fetching the config failed.
	 */
	private Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TaskType.GET_WEBACT_CONFIG_SUCC:
				Log.e(TAG, "~~~~~-GET_WEBACT_CONFIG_SUCC-~~~~~");
				if (msg.obj != null) {
					final WebAcitConfigModel webAcitConfig = (WebAcitConfigModel) msg.obj;
					// If isSkipToN hands off to MainActivity, nothing else is done. Otherwise site
					// pages get the configured title and both bars, and off-site pages get the
					// page title and a close button. A null payload falls back to the page title.
					if (!isSkipToN(webAcitConfig))
						if (isAppStart) {
							//返回，标题，右侧按钮，底部tab
							webAc_title.setText(webAcitConfig.getConfig().getTopdata().getTitle());
							setTopActionBar(webAcitConfig);
							setBottActionBar(webAcitConfig);
						} else {
							setWebTitle(webView.getTitle());
							setLeftBtnNoapp();
						}
				} else 
					setWebTitle(webView.getTitle());
				break;

			case TaskType.GET_WEBACT_CONFIG_FILL:
				Log.e(TAG, "~~~~TaskType.GET_WEBACT_CONFIG_FILL~~~~");
				setWebTitle(webView.getTitle());
				// Remembered so that a later onPageFinished for this page also uses the page
				// title.
				isUseWebTitle = true;
				rightbtn.setVisibility(View.GONE);
				righttex.setVisibility(View.GONE);
				setLeftBtnNoapp();
				break;

			default:
				break;
			}
		}

		private boolean isSkipToN(WebAcitConfigModel webAcitConfig) {
			// Modules home, invest, find and center finish this activity and open MainActivity
			// with the module name as url; center sends no config object. Any other value keeps
			// the page here. Example: module "find" finishes the activity, passes "find" plus the
			// config, and returns true.
			boolean isSkip = false;
			//weburl模块值
			String module = webAcitConfig.getConfig().getModule();
			Log.e(TAG, "~~~~~module~~~~~~=" + module);
			//home 首页，invest 投资，find发现，center我的财务，others 其他
			if (module.equals("home")) {
			    finishV();
				toMainActivity("home", webAcitConfig);
				isSkip = true;
			} else if (module.equals("invest")) {
				finishV();
				toMainActivity("invest", webAcitConfig);
				isSkip = true;
			} else if (module.equals("find")) {
				finishV();
				toMainActivity("find", webAcitConfig);
				isSkip = true;
			} else if (module.equals("center")) {
				finishV();
				toMainActivity("center", null);
				isSkip = true;
			}
			return isSkip;
		}
		public void toMainActivity(String url,WebAcitConfigModel webAcitConfig){
			// Starts MainActivity with a bundle holding url (a module name from isSkipToN) and,
			// when given, the serialized config under "obj". A broadcast with a fixed action is
			// sent after the start.
			Bundle bun = new Bundle();
			bun.putString("url", url);
			if(webAcitConfig!=null)
				bun.putSerializable("obj", webAcitConfig);
			Intent intent = new Intent(WebActivity.this, MainActivity.class);
			intent.putExtra("intent", bun);
			
			Intent intent2 = new Intent();
			intent2.setAction("com.to.yuansheng");
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			sendBroadcast(intent2);
		}
		
		private void setTopActionBar(final WebAcitConfigModel webAcitConfig) {
			// hastop equal to 1 shows and fills the top bar. Any other value hides it.
			if (webAcitConfig.getConfig().getHastop() == 1) 		// 是否显示顶部
				setTopConten(webAcitConfig);
			else
				webAcTop.setVisibility(View.GONE);
		}

		private void setBottActionBar(final WebAcitConfigModel webAcitConfig) {
			// hasbottom 0 hides the tab row. Any other value shows the row with all five tabs set
			// to GONE.
			if (webAcitConfig.getConfig().getHasbottom() == 0)  		// 是否显示底部
				webAcbotwn.setVisibility(View.GONE);
			else {
				// 底部内容
				bottomBtnLinList.get(0).setVisibility(android.view.View.GONE);
				bottomBtnLinList.get(1).setVisibility(android.view.View.GONE);
				bottomBtnLinList.get(2).setVisibility(android.view.View.GONE);
				bottomBtnLinList.get(3).setVisibility(android.view.View.GONE);
				bottomBtnLinList.get(4).setVisibility(android.view.View.GONE);
				webAcbotwn.setVisibility(View.VISIBLE);
			}
		}

		//左 右两侧按钮 初始化
		private void setTopConten(final WebAcitConfigModel webAcitConfig) {
			// Left button: type cmd with cmd back becomes a close button through setLeftBtnNoapp.
			// Type url makes a tap load the configured url through checkUrlStar. Other types keep
			// the existing listener.
			if (webAcitConfig.getConfig().getTopdata().getLeftbtn().getType().equals("cmd")) {
				if(webAcitConfig.getConfig().getTopdata().getLeftbtn().getCmd().equals("back")) 
					setLeftBtnNoapp();
			}else if (webAcitConfig.getConfig().getTopdata().getLeftbtn().getType().equals("url")) 
				leftbtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						checkUrlStar(webAcitConfig.getConfig().getTopdata().getLeftbtn().getUrl());
					}
				});
			
			// The right side is used only when status is 1; otherwise both the image button and
			// the text are hidden. For cmd back, the image button finishes the activity. For type
			// url with a non-empty title, the title is shown as text in place of the image button.
			if (webAcitConfig.getConfig().getTopdata().getRightbtn().getStatus() == 1) {
				if(webAcitConfig.getConfig().getTopdata().getRightbtn().getType().equals("cmd")) {
					if(webAcitConfig.getConfig().getTopdata().getRightbtn().getCmd().equals("back")) 
						rightbtn.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {finish();}});
					}
				else if (webAcitConfig.getConfig().getTopdata().getRightbtn().getType().equals("url")) {
					ConfigWeb configWeb = webAcitConfig.getConfig();
					if (!"".equals(configWeb.getTopdata().getRightbtn().getTitle())) {
						String urlStr=configWeb.getTopdata().getRightbtn().getUrl();
						// Links into the lend section get their own text colour, replacing the one
						// set by setStautByUrl.
						if(urlStr.startsWith("https://www.lendsite.example/app/lend/"))
							righttex.setTextColor(getResources().getColor(R.color.chakanxiangq));
						righttex.setText(configWeb.getTopdata().getRightbtn().getTitle());
						rightbtn.setVisibility(View.GONE);
						righttex.setVisibility(View.VISIBLE);
						righttex.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String configurl = webAcitConfig.getConfig().getTopdata().getRightbtn().getUrl();
								// On tap, the login address finishes this activity. Other site
								// addresses open a fresh WebActivity with the url in the "intent"
								// bundle, and off-site addresses load in place through
								// checkUrlStar.
								boolean isfinish=configurl.equals("https://www.lendsite.example/app/reg.html?app=login");
								if(isfinish)
									finishV();
								else {
									boolean isCreat=configurl.startsWith("https://www.lendsite.example/");
									if(isCreat){
										Bundle bun = new Bundle();
										bun.putString("url", configurl);
										Intent intent = new Intent(WebActivity.this,WebActivity.class);
										intent.putExtra("intent", bun);
										startActivity(intent);
										overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
									}else
										checkUrlStar(webAcitConfig.getConfig().getTopdata().getRightbtn().getUrl());
								}	}});
					}
				}
			} else {
				rightbtn.setVisibility(View.GONE);
				righttex.setVisibility(View.GONE);
			}
			// The top bar is made visible only after both buttons are configured.
			webAcTop.setVisibility(View.VISIBLE);
		}
	};
	public void finishV(){
		finish();
	}
	/**
	 * Shows the left button, colours the bar from the current url, and makes the button close the
	 * activity. It reads url, so checkUrlStar must have stored an address first.
	 */
	private void setLeftBtnNoapp() {
		leftbtn.setVisibility(View.VISIBLE);
		boolean is_login=url.startsWith("https://www.lendsite.example/app/reg.html?app=login");
		boolean is_reg=url.startsWith("https://www.lendsite.example/app/reg.html?app=register");
		boolean pwdfor=url.startsWith("https://www.lendsite.example/app/reg.html?app=pwdforgot");
		boolean isS=(is_login||is_reg||pwdfor);
		if(isS)    //登录以及 注册 配色
			setStautByUrl(true);
		else																			
			setStautByUrl(false);
		leftbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {finish();}
		});
	}
	/**
	 * True when the last address checked starts with the site prefix. It is written by
	 * checkUrlStar, getConfigByUrl and shouldOverrideUrlLoading.
	 */
	public boolean isAppStart;

	public void checkUrlStar(String urlR) {
		// Both branches store urlR in url and choose colours; off-site addresses also switch the
		// left button to close. Example: a register-page address matches the register prefix and
		// gets setStautByUrl(true). setWebCacheByNet then loads it.
		isAppStart = urlR.startsWith("https://www.lendsite.example/");
		if (isAppStart) { 
			this.url = urlR;
			boolean is_login=url.startsWith("https://www.lendsite.example/app/reg.html?app=login");
			boolean is_reg=url.startsWith("https://www.lendsite.example/app/reg.html?app=register");
			boolean pwdfor=url.startsWith("https://www.lendsite.example/app/reg.html?app=pwdforgot");
			boolean isS=(is_login||is_reg||pwdfor);
			if(isS)    //登录以及 注册 配色
				setStautByUrl(true);
			else																			//自定义 配色	
				setStautByUrl(false);
		} else {
			this.url = urlR;
			setStautByUrl(false);
			setLeftBtnNoapp();
		}
		setWebCacheByNet();
	}
	
	public void setWebCacheByNet() {
		// The cache mode is chosen from connectivity at the moment of each load, so going offline
		// between pages switches to cached copies.
		boolean isNetworkConn=ToolNetwork.getInstance().init(WeatherApplication.getInstance()).isConnected();
		if(isNetworkConn)//有网络优先加载网络  
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		else
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
		
		webView.loadUrl(this.url);
	}

	/**
	 * true gives a top_bg bar, a transparent divider, white title and right text, and the
	 * regist_btn_arrow icon. false gives a white bar, a frist_fragment_bg divider, black text and
	 * the web_btn_arrow icon.
	 */
	public void setStautByUrl(boolean styp) {
		if (styp) {
			webAcTop.setBackgroundColor(getResources().getColor(R.color.top_bg));
			weblin.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			leftbtn.setImageDrawable(getResources().getDrawable(R.drawable.regist_btn_arrow));
			webAc_title.setTextColor(getResources().getColor(R.color.white));
			righttex.setTextColor(getResources().getColor(R.color.white));
		} else {
			webAcTop.setBackgroundColor(getResources().getColor(R.color.white));
			weblin.setBackgroundColor(getResources().getColor(R.color.frist_fragment_bg));
			leftbtn.setImageDrawable(getResources().getDrawable(R.drawable.web_btn_arrow));
			webAc_title.setTextColor(getResources().getColor(R.color.black));
			righttex.setTextColor(getResources().getColor(R.color.black));
		}
	}
	@Override
	public void Dofinish() {
		// Hides the web layout before finishing, then lets the superclass run its own finish
		// handling.
		setThremAlp(true);
		finishV();
		super.Dofinish();
	}
}
