/*
 * Hosts four fragment pages in a ViewPager behind a four-tab bottom bar, and routes tab clicks,
 * incoming intents and network results to them. Tab clicks go through the skip methods. These
 * reset every tab's icon and text, highlight the chosen tab, call setStateByPageNom to notify the
 * fragments and move the pager, and may send a request through NetworkRequestHelp. Results come
 * back on the Handler, which dispatches by message type to refPg1 through refPg3. currentTabIndex,
 * which runs from 1 to 4, is the state all of these share. The activity also binds MainService
 * over AIDL and uses MainActivityControl to show update dialogs and track the download progress
 * delivered to refresh.
 */
package com.zw.coolweather.sample;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.lornevia.dai.R;
import com.zw.coolweather.StartActivity;
import com.zw.coolweather.WeatherApplication;
import com.zw.coolweather.base.AppActivityManager;
import com.zw.coolweather.base.BaseActivity;
import com.zw.coolweather.config.AppConstants;
import com.zw.coolweather.coolweather;
import com.zw.coolweather.model.TaskType;
import com.zw.coolweather.model.WebAcitConfigModel;
import com.zw.coolweather.request.NetworkRequestHelp;
import com.zw.coolweather.sample.main_fragm.FourthFragmentPage;
import com.zw.coolweather.sample.main_fragm.FristFragmentPage;
import com.zw.coolweather.sample.main_fragm.SecondFragmentPage;
import com.zw.coolweather.sample.main_fragm.ThirdFragmentPage;
import com.zw.coolweather.service.MainService;
import com.zw.coolweather.tool.ToolToast;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	protected static final String TAG = "MainActivity";

	/**
	 * Tab containers for the four bottom-bar entries; resume passes them to onClick to switch tabs
	 * from code.
	 */
	private LinearLayout one, two, three, four;
	// 当前的下标
	private int currentTabIndex;
	private ViewPager mViewPager;
	private List<LinearLayout> mTabIndicator = new ArrayList<LinearLayout>();
	// fragmentPage集合
	private List<Fragment> fragmentList;
	/**
	 * Kept as fields so the activity can call interfaceToMainActivity on each page directly, not
	 * only through the adapter.
	 */
	private FristFragmentPage frist_fragment_page;
	private SecondFragmentPage second_fragment_page;
	private ThirdFragmentPage third_fragment_page;
	private FourthFragmentPage fourth_fragment_page;

	// 设置网络请求
	private RequestQueue requestQ;

	// icon按钮
	private ImageView home_tab_one_icon, home_tab_two_icon,
			home_tab_three_icon, home_tab_four_icon;
	// icon-text
	private TextView home_tab_one_text, home_tab_two_text,
			home_tab_three_text, home_tab_four_text;

	// 版本在线更新
	public MainActivityControl mainActCon;
	/**
	 * Download progress dialog, created once the update file size is known; refresh compares its
	 * progress with its max to detect completion.
	 */
	public ProgressDialog pBar;
	/**
	 * Two back presses closer than this many milliseconds exit the app.
	 */
	private long waitTime = 1000;// 两次点击返回键的时间间隔
	/**
	 * Time of the last back press that showed the exit toast; starting at 0 means the first press
	 * always shows the toast.
	 */
	private long touchTime = 0;// 第一次点击
	
	/**
	 * 根据不同的请求结果进行不同的Fragment页面的刷新
	 */
	private Handler handle = new Handler() {
		// The Handler is created with the activity on the main thread, so these page refreshes run
		// on the UI thread; message types not listed here are ignored.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case TaskType.CHECK_UPDATE_SUCC_AND_FRISTDATE:
				refPg1(msg);
				break;
			case TaskType.GET_SECOND_DATE_SUCC:
				refPg2(msg);
				break;
			case TaskType.GET_THIRD_DATE_SUCC:
				refPg3(msg);
				break;
			case TaskType.GET_SECOND_DATE_FILL:	//修改弹出框框
				// A failed second-page request only tells the second page to update its dialog; no
				// retry happens here.
				second_fragment_page.interfaceToMainActivity(AppConstants.SECOND_TASK_TAPE_NOM5, null);
				break;
			}
		};
	};
	// 启动service,掉用AIDL接口
	private coolweather mRemoteService;
	/**
	 * mRemoteService stays null until the bind in doBusiness connects, and becomes null again on
	 * disconnect, so code that uses it must run after the connection is made.
	 */
	private ServiceConnection mRemoteConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			// Wraps the binder in the generated AIDL interface.
			mRemoteService = coolweather.Stub.asInterface(service);
		}

		public void onServiceDisconnected(ComponentName className) {
			mRemoteService = null;
			Log.i(TAG, "onServiceDisconnected");
		}
	};

	@Override
	public int bindLayout() {
		return R.layout.activity_main;
	}

	@Override
	public void initView(View view) {
		// Tab 1 is the tab that initTabIndicator highlights, so the index must start at the same
		// value.
		currentTabIndex = 1;
		initViewPager();
		initTabIndicator();
		// Needs initViewPager to have created frist_fragment_page first, which is why it runs
		// after the two init calls.
		frist_fragment_page.interfaceToMainActivity(AppConstants.FRIST_TASK_TAPE_NOM1, 0);
	}

	private void initViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		// With three offscreen pages, all four fragments stay alive, so the activity can address
		// any page whichever one is shown.
		mViewPager.setOffscreenPageLimit(3);
		fragmentList = new ArrayList<Fragment>();
		frist_fragment_page = new FristFragmentPage();
		second_fragment_page = new SecondFragmentPage();
		third_fragment_page = new ThirdFragmentPage();
		fourth_fragment_page = new FourthFragmentPage();
		// List order sets pager positions 0 to 3; setStateByPageNom passes the MAIN_TAB_NOM
		// constants straight to setCurrentItem, so those constants must match these positions.
		fragmentList.add(frist_fragment_page);
		fragmentList.add(second_fragment_page);
		fragmentList.add(third_fragment_page);
		fragmentList.add(fourth_fragment_page);

		mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
	}

	private void initTabIndicator() {
		one = (LinearLayout) findViewById(R.id.home_tab_one);
		two = (LinearLayout) findViewById(R.id.home_tab_two);
		three = (LinearLayout) findViewById(R.id.home_tab_three);
		four = (LinearLayout) findViewById(R.id.home_tab_four);
		// icon
		home_tab_one_icon = (ImageView) findViewById(R.id.home_tab_one_icon);
		home_tab_two_icon = (ImageView) findViewById(R.id.home_tab_two_icon);
		home_tab_three_icon = (ImageView) findViewById(R.id.home_tab_three_icon);
		home_tab_four_icon = (ImageView) findViewById(R.id.home_tab_four_icon);
		// icon-text
		home_tab_one_text = (TextView) findViewById(R.id.home_tab_one_text);
		home_tab_two_text = (TextView) findViewById(R.id.home_tab_two_text);
		home_tab_three_text = (TextView) findViewById(R.id.home_tab_three_text);
		home_tab_four_text = (TextView) findViewById(R.id.home_tab_four_text);

		mTabIndicator.add(one);
		mTabIndicator.add(two);
		mTabIndicator.add(three);
		mTabIndicator.add(four);

		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);

		// 设置首页刚进入应用首页图标状态
		home_tab_one_icon.setBackgroundResource(R.drawable.icon_home_selected);
		home_tab_one_text.setTextColor(getResources().getColor(
				R.color.main_icon_fouse));
	}

	@Override
	public void doBusiness(Context mContext) {
		// 通过传递来的intent判断相关逻辑所要进行的操作，等各Fragment页面建好之后进行
		mViewPager.post(new Runnable() {
			public void run() {
				doWebActIntent(getIntent());
			}
		});
		// 启动服务
		Intent intent = new Intent(this, MainService.class);
		// BIND_AUTO_CREATE creates MainService if it is not running; destroy releases this
		// connection.
		bindService(intent, mRemoteConnection, Context.BIND_AUTO_CREATE);

		// The controller gets this activity's Handler, so its down() runs the installer on the
		// main thread.
		mainActCon = new MainActivityControl(this, handle);

		// The posted doWebActIntent runs after this assignment, so any request it makes sees
		// requestQ already set.
		requestQ = getRequestQueue();
	}

	/**
	 * 供Fragment调用的网络请求接口
	 */
	public void interfaceForFrag(int taskType) {
		doNetworkReq(taskType);
	}

	/**
	 * Returns 1 to 4 for the selected tab.
	 */
	public int getPageIndex() {
		return currentTabIndex;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_tab_one:
			skipOne(true);
			break;
		case R.id.home_tab_two:
			skipTwo(true);
			break;
		case R.id.home_tab_three:
			skipThree(true);
			break;
		case R.id.home_tab_four:
			skipFour();
			break;
		default:
			break;
		}
	}

	/**
	 * Reselecting tab 4 only restores its highlight after the reset; switching to it also notifies
	 * the fragments and moves the pager.
	 */
	private void skipFour() {
		// 首先判断所有的图标是否需要设置
		resetOtherTabs();
		// 点击了“我”的页面,若此时就是“我”的页面就什么也不要做啦
		if (4 == currentTabIndex) {
			home_tab_four_icon.setBackgroundResource(R.drawable.icon_my_selected);
			home_tab_four_text.setTextColor(getResources().getColor(
					R.color.main_icon_fouse));
		} else {
			home_tab_four_icon.setBackgroundResource(R.drawable.icon_my_selected);
			home_tab_four_text.setTextColor(getResources().getColor(
					R.color.main_icon_fouse));
			setStateByPageNom(AppConstants.MAIN_TAB_NOM4);
			currentTabIndex = 4;
		}
	}

	/**
	 * isNeFr decides whether switching here also fetches third-page data; intent paths that
	 * already carry the data pass false.
	 */
	private void skipThree(boolean isNeFr) {
		// 首先判断所有的图标是否需要设置
		resetOtherTabs();
		// 点击了“发现页面”按钮,若此时就是“发现”的页面就什么也不要做啦
		if (3 == currentTabIndex) {
			home_tab_three_icon
					.setBackgroundResource(R.drawable.icon_discover_selected);
			home_tab_three_text.setTextColor(getResources().getColor(
					R.color.main_icon_fouse));
		} else {
			home_tab_three_icon
					.setBackgroundResource(R.drawable.icon_discover_selected);
			home_tab_three_text.setTextColor(getResources().getColor(
					R.color.main_icon_fouse));
			setStateByPageNom(AppConstants.MAIN_TAB_NOM3);
			if (isNeFr)
				doNetworkReq(TaskType.MAIN_GET_THIRD_DATE_TAS);
			currentTabIndex = 3;
		}
	}

	/**
	 * Works like skipThree for tab 2. Example: from tab 1 with isNeFr true, it highlights tab 2,
	 * moves the pager, sends MAIN_GET_SECOND_DATE_TAS and sets currentTabIndex to 2.
	 */
	private void skipTwo(boolean isNeFr) {
		// 首先判断所有的图标是否需要设置
		resetOtherTabs();
		// 点击了“投资页面”按钮,若此时就是“投资”的页面就什么也不要做啦
		if (2 == currentTabIndex) {
			home_tab_two_icon
					.setBackgroundResource(R.drawable.icon_invest_selected);
			home_tab_two_text.setTextColor(getResources().getColor(
					R.color.main_icon_fouse));
		} else {
			home_tab_two_icon
					.setBackgroundResource(R.drawable.icon_invest_selected);
			home_tab_two_text.setTextColor(getResources().getColor(
					R.color.main_icon_fouse));
			setStateByPageNom(AppConstants.MAIN_TAB_NOM2);
			if (isNeFr)
				doNetworkReq(TaskType.MAIN_GET_SECOND_DATE_TAS);
			currentTabIndex = 2;
		}
	}

	/**
	 * When home is already selected, nothing is requested; the reset and re-highlight just restore
	 * the same look.
	 */
	private void skipOne(boolean isNeFr) {
		// 首先判断所有的图标是否需要设置
		resetOtherTabs();
		// 点击了“首页”按钮,若此时就是“首页”的页面就什么也不要做啦
		if (1 == currentTabIndex) {
			home_tab_one_icon.setBackgroundResource(R.drawable.icon_home_selected);
			home_tab_one_text.setTextColor(getResources().getColor(
					R.color.main_icon_fouse));
		} else {
			home_tab_one_icon.setBackgroundResource(R.drawable.icon_home_selected);
			home_tab_one_text.setTextColor(getResources().getColor(
					R.color.main_icon_fouse));
			setStateByPageNom(AppConstants.MAIN_TAB_NOM1);
			if (isNeFr) {
				// 根据不同的点击事件进行网络请求
				doNetworkReq(TaskType.SERVICE_GET_UPDATE_INFO_FRISTDATE);
			}
			currentTabIndex = 1;
		}
	}

	/**
	 * 根据pageNom设置对应页面的相应按钮状态及进行相应的页面切换
	 * 
	 * @param pageIndex
	 */
	private void setStateByPageNom(int pageIndex) {
		switch (pageIndex) {
		case AppConstants.MAIN_TAB_NOM1:
			frist_fragment_page.interfaceToMainActivity(AppConstants.FRIST_TASK_TAPE_NOM3, null);
			setMainActivityIconState(AppConstants.MAIN_TAB_NOM1);
			fourth_fragment_page.interfaceToMainActivity(AppConstants.FOURTH_TASK_TAPE_NOM2, null);
			break;
		case AppConstants.MAIN_TAB_NOM2:
			// Only tab 2 notifies its own page on entry; the third page gets no code from this
			// method.
			second_fragment_page.interfaceToMainActivity(AppConstants.SECOND_TASK_TAPE_NOM3, null);
			frist_fragment_page.interfaceToMainActivity(AppConstants.FRIST_TASK_TAPE_NOM2, 0);
			frist_fragment_page.interfaceToMainActivity(AppConstants.FRIST_TASK_TAPE_NOM4, null);
			setMainActivityIconState(AppConstants.MAIN_TAB_NOM2);
			fourth_fragment_page.interfaceToMainActivity(AppConstants.FOURTH_TASK_TAPE_NOM2, null);
			break;
		case AppConstants.MAIN_TAB_NOM3:
			frist_fragment_page.interfaceToMainActivity(AppConstants.FRIST_TASK_TAPE_NOM2, 0);
			frist_fragment_page.interfaceToMainActivity(AppConstants.FRIST_TASK_TAPE_NOM4, null);
			setMainActivityIconState(AppConstants.MAIN_TAB_NOM3);
			fourth_fragment_page.interfaceToMainActivity(AppConstants.FOURTH_TASK_TAPE_NOM2, null);
			break;
		case AppConstants.MAIN_TAB_NOM4:
			frist_fragment_page.interfaceToMainActivity(AppConstants.FRIST_TASK_TAPE_NOM2, 0);
			frist_fragment_page.interfaceToMainActivity(AppConstants.FRIST_TASK_TAPE_NOM4, null);
			setMainActivityIconState(AppConstants.MAIN_TAB_NOM4);
			fourth_fragment_page.interfaceToMainActivity(AppConstants.FOURTH_TASK_TAPE_NOM1, null);
			break;
		}
	}

	@Override
	protected void protectApp() {
		startActivity(new Intent(this, StartActivity.class));
		this.finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		doWebActIntent(intent);
	}

	/**
	 * Reads the url key from the "intent" bundle and picks a tab. The short keys home, invest and
	 * find carry ready data in obj and switch without a request. Most full-URL values switch with
	 * a request. Both "center" forms only switch to tab 4.
	 */
	private void doWebActIntent(Intent intent) {
		Bundle bun = intent.getBundleExtra("intent");
		if(bun != null){
		String urlR = bun.getString("url");
		WebAcitConfigModel obj = (WebAcitConfigModel) bun
				.getSerializable("obj");

		// 设置导航栏状态
		resetOtherTabs();
		// 设置网络请求数据
		Message msg = new Message();
		if (urlR.equals("home")) {
			AppActivityManager.getAppManager().finishActivityNoMain();
			msg.obj = obj;
			// Since skipOne(false) sends no request, this is the only step that passes obj to the
			// first page and runs the update check.
			refPg1(msg);
			skipOne(false);
		} else if (urlR.equals("https://www.lendsite.example/app/lend/list.html")) {
			skipTwo(true);
		} else if (urlR.equals("https://www.lendsite.example/app/center.html")) {
			AppActivityManager.getAppManager().finishActivityNoMain();
			skipFour();
			// skipFour already sends FOURTH_TASK_TAPE_NOM1 when it switches, so this call matters
			// when tab 4 was already selected.
			fourth_fragment_page.interfaceToMainActivity(AppConstants.FOURTH_TASK_TAPE_NOM1, null);
		} else if (urlR.equals("https://www.lendsite.example/app/index.html")
				|| urlR.equals("https://www.lendsite.example/")) {
			skipOne(true);
		} else if (urlR.equals("https://www.lendsite.example/app/find/index.html")) {
			skipThree(true);
		} else if (urlR.equals("invest")) {
			AppActivityManager.getAppManager().finishActivityNoMain();
			msg.arg1 = 1;
			// The data is stored in WeatherApplication before refPg2 runs, and arg1 = 1 makes
			// refPg2 send SECOND_TASK_TAPE_NOM2.
			WeatherApplication.getInstance().setSecondPageDate(
					obj);
			refPg2(msg);
			skipTwo(false);
			second_fragment_page.interfaceToMainActivity(AppConstants.SECOND_TASK_TAPE_NOM4, null);
		} else if (urlR.equals("find")) {
			AppActivityManager.getAppManager().finishActivityNoMain();
			msg.arg1 = 1;
			WeatherApplication.getInstance().setThirdPageDate(
					obj);
			refPg3(msg);
			skipThree(false);
		} else if (urlR.equals("center")) {
			AppActivityManager.getAppManager().finishActivityNoMain();
			skipFour();
			fourth_fragment_page.interfaceToMainActivity(AppConstants.FOURTH_TASK_TAPE_NOM1, null);
		}
		}
	}

	/**
	 * 将ViewPager切换到对应的页面
	 * 
	 * @param pageIndex
	 */
	private void setMainActivityIconState(int pageIndex) {
		// Passing false turns off the page-scroll animation.
		mViewPager.setCurrentItem(pageIndex, false);
	}

	/**
	 * 页面切换时，对前landing的页面状态进行重置
	 */
	private void resetOtherTabs() {
		home_tab_one_icon.setBackgroundResource(R.drawable.icon_home_normal);
		home_tab_two_icon
				.setBackgroundResource(R.drawable.icon_invest_normal);
		home_tab_three_icon
				.setBackgroundResource(R.drawable.icon_discover_normal);
		home_tab_four_icon.setBackgroundResource(R.drawable.icon_my_normal);

		home_tab_one_text.setTextColor(getResources().getColor(
				R.color.main_icon_normal));
		home_tab_two_text.setTextColor(getResources().getColor(
				R.color.main_icon_normal));
		home_tab_three_text.setTextColor(getResources().getColor(
				R.color.main_icon_normal));
		home_tab_four_text.setTextColor(getResources().getColor(
				R.color.main_icon_normal));
	}

	/**
	 * 进行网络请求
	 * 
	 * @param Task
	 */
	public void doNetworkReq(int Task) {
		// Every request uses the shared requestQ set in doBusiness, and handle receives the result
		// message.
		NetworkRequestHelp.doNetworkReq(requestQ, Task, handle, null);
	}

	/**
	 * 处理下载进度及网络状态变化：显示下载进度框，更新下载进度，网络状态改变后重新获取数据
	 */
	@Override
	public void refresh(Object... param) {
		// param[0] is the event type; the size and progress events also carry an Integer in
		// param[1].
		int type = (Integer) param[0];
		switch (type) {
		// Example: with max 100, progress events of 40 and then 100 make the second event call
		// stopUpdateProcess, cancel the dialog and start installation.
		case TaskType.GET_UPDATE_FILE_SIZE_SUCC: {
			int maxProgress = (Integer) param[1];
			pBar = mainActCon.showDownDialog(this, maxProgress);
			break;
		}
		case TaskType.GET_UPDATE_PROGRESS: {
			int updateProgress = (Integer) param[1];
			if (pBar != null && pBar.isShowing()) {
				pBar.setProgress(updateProgress);
				// 下载完成后停止更新并安装
				if (pBar.getProgress() == pBar.getMax()) {
					try {
						Log.i(TAG, "showing==updateProgress=" + updateProgress);
						mRemoteService.stopUpdateProcess();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					pBar.cancel();
					mainActCon.down();
				}
			} else {
				// With no dialog showing, because it was never created or has been dismissed, a
				// progress event only calls stopUpdateProcess.
				try {
					mRemoteService.stopUpdateProcess();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;
		}
		case TaskType.GET_ALL_DATE_WITH_NETSTATE_CHANGE: {
			Log.e(TAG, "~~~~~网络状态改变重新获取数据~~~~~~~");
			// Re-requests data for the selected tab; tab 4 uses the fourth page's no-argument call
			// instead of a request.
			switch (currentTabIndex) {
			case 1:
				doNetworkReq(TaskType.SERVICE_GET_UPDATE_INFO_FRISTDATE);
				break;
			case 2:
				doNetworkReq(TaskType.MAIN_GET_SECOND_DATE_TAS);
				break;
			case 3:
				doNetworkReq(TaskType.MAIN_GET_THIRD_DATE_TAS);
				break;
			case 4:
				fourth_fragment_page.interfaceToMainActivity();
				break;
			default:
				break;
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 根据不同的请求结果进行不同的Fragment页面的刷新
	 * 
	 * @param msg
	 */
	private void refPg3(Message msg) {
		// Only arg1 == 1 triggers a refresh; handler messages arrive with whatever arg1 the
		// network helper set.
		if (msg.arg1 == 1) {
			third_fragment_page.interfaceToMainActivity(AppConstants.THIRD_TASK_TAPE_NOM1, null);
		}
	}

	private void refPg2(Message msg) {
		// 需要刷新Sesssion状态
		if (msg.arg1 == 1) {
			second_fragment_page.interfaceToMainActivity(AppConstants.SECOND_TASK_TAPE_NOM2, null);
		}
		// 刷新提示框状态
		second_fragment_page.interfaceToMainActivity(AppConstants.SECOND_TASK_TAPE_NOM4, null);
	}

	private void refPg1(Message msg) {
		// Passes the message object to the first page, then checks isNeedUpdate. Result 1 shows
		// the optional dialog only while the app-wide flag allows it, result 2 shows the forced
		// dialog, and result 3 shows nothing. isCanShowD must also be true. isNeedUpdate reads the
		// first-page data held by WeatherApplication, so that data must already be set.
		frist_fragment_page.interfaceToMainActivity(AppConstants.FRIST_TASK_TAPE_NOM5, msg.obj);

		if (mainActCon.isNeedUpdate() == 1) {
			if (WeatherApplication.getInstance().isShowUpDilg()
					&& isCanShowD()) {
				mainActCon.showUpdateDialogForHint(mRemoteService);

			}
		} else if (mainActCon.isNeedUpdate() == 2 && isCanShowD()) {
			// 弹出强制更新对话框
			mainActCon.showUpdateDialogForForce(mRemoteService);
		}
	}

	/**
	 * ViewPager中各Fragment页面的适配器
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		/**
		 * 构造函数
		 * 
		 * @param fm
		 */
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Serves the prebuilt fragments from fragmentList, so the list order is the page
			// order.
			return fragmentList.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
	}
	
	/**
	 * 非必须接口实现
	 */
	@Override
	public void Dofinish() {
	}

	/**
	 * 根据intent中的url切换到对应的页面
	 */
	@Override
	public void resume() {
		// Reacts to the launch intent's url by calling onClick with tab containers; the second
		// match clicks tab three and then tab four, so the activity ends on tab four.
		Bundle bun = getIntent().getBundleExtra("intent");
		if(bun != null){
			String urlR = bun.getString("url");
			
			if (urlR.equals("http://dev.app-host.example/")) {
				onClick(one);
			} else if (urlR.equals("http://dev.app-host.example/app/center.html")) {
				onClick(three);
				onClick(four);
			}
		}
	}

	/**
	 * 销毁App
	 */
	@Override
	public void destroy() {
		// Unbinds MainService and turns the optional update dialog back on for the next run,
		// undoing a cancel in the hint dialog.
		unbindService(mRemoteConnection);
		WeatherApplication.getInstance().setIsShowUpDilg(true);
	}
	
	/**
	 * 捕获后退键的点击事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. If the fourth page reports its initial state, it gets
		// FOURTH_TASK_TAPE_NOM3; otherwise two presses within waitTime exit. Example: presses at
		// 5000 and 5600 ms exit, since 600 < 1000, but presses at 5000 and 6200 ms only show the
		// toast again. Other keys return false.
		boolean ret = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (fourth_fragment_page.getIsInitPage()) {
				fourth_fragment_page.interfaceToMainActivity(AppConstants.FOURTH_TASK_TAPE_NOM3, null);
			} else {
				long currentTime = System.currentTimeMillis();
				if ((currentTime - touchTime) >= waitTime) {
					ToolToast.showShort("再按一次，退出程序");
					touchTime = currentTime;
				} else {
					AppActivityManager.getAppManager().AppExit(this);
					this.finish();
				}
			}
			ret = true;
		}
		return ret;
	}
	
	@Override
	protected void onStop() {
		// Sends the same first-page code as leaving tab 1, before the superclass stops the
		// activity.
		frist_fragment_page.interfaceToMainActivity(AppConstants.FRIST_TASK_TAPE_NOM4, null);
		super.onStop();
	}

	@Override
	protected void onResume() {
		// Sends the first-page code used when entering tab 1 on every resume, whichever tab is
		// selected.
		frist_fragment_page.interfaceToMainActivity(AppConstants.FRIST_TASK_TAPE_NOM3, null);
		super.onResume();
	}
}
