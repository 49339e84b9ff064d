/*
 * Base for every page. onCreate registers the page with AppActivityManager. If the process was
 * killed and a page is being restored, it restarts from StartActivity. Otherwise it inflates
 * bindLayout, creates the loading dialog, then calls initView and doBusiness in that order. The
 * resume and destroy hooks run only for pages that went through that setup, and onDestroy always
 * unregisters the page. The static appStatus is shared by all pages, so the first normal creation
 * in a process marks it normal for every later restore.
 */
package com.zw.coolweather.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.volley.RequestQueue;
import com.lornevia.dai.R;
import com.zw.coolweather.StartActivity;
import com.zw.coolweather.WeatherApplication;
import com.zw.coolweather.view.DialogUtils;

/**
 * 所有页面的基类：按IBaseActivity的钩子组织生命周期，提供加载框、页面跳转和网络队列
 */
public abstract class BaseActivity extends FragmentActivity implements IBaseActivity {

	protected final String TAG = getClass().getSimpleName();

	/**
	 * 进程内应用状态：新进程中为STATUS_FORCE_KILLED，正常创建过页面后为STATUS_NORMAL
	 */
	private static int appStatus = AppStatusConstant.STATUS_FORCE_KILLED;

	public Dialog mLoading;

	private Operation mOperation;

	/**
	 * 被强杀后恢复时为false，此时不初始化页面，也不回调resume、destroy
	 */
	private boolean isInit;

	private boolean isDestroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppActivityManager.getAppManager().addActivity(this);
		// A saved state while the status is still the default means the system is restoring a page
		// before any page was created normally in this process.
		if (savedInstanceState != null && appStatus == AppStatusConstant.STATUS_FORCE_KILLED) {
			protectApp();
			// Returns before isInit is set, so onResume and onDestroy skip the hooks and mLoading
			// stays null.
			return;
		}
		appStatus = AppStatusConstant.STATUS_NORMAL;
		isInit = true;
		View view = View.inflate(this, bindLayout(), null);
		setContentView(view);
		mLoading = DialogUtils.createLoadingDialog(this);
		initView(view);
		doBusiness(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isInit)
			resume();
	}

	@Override
	protected void onDestroy() {
		isDestroyed = true;
		if (isInit) {
			destroy();
			mLoading.dismiss();
		}
		AppActivityManager.getAppManager().finishActivity(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Dofinish runs before the default back handling finishes the page.
		Dofinish();
		super.onBackPressed();
	}

	/**
	 * 应用被强杀后恢复页面时调用：从启动页重新开始
	 */
	protected void protectApp() {
		startActivity(new Intent(this, StartActivity.class));
		finish();
	}

	/**
	 * 页面刷新
	 */
	public abstract void refresh(Object... param);

	@Override
	public void Dofinish() {
	}

	/**
	 * 页面可以弹出对话框时为true
	 */
	public boolean isCanShowD() {
		return !isFinishing() && !isDestroyed;
	}

	public Operation getOperation() {
		// Created lazily and then reused, so extras that were added but not forwarded are carried
		// by the next forward.
		if (mOperation == null)
			mOperation = new Operation();
		return mOperation;
	}

	public RequestQueue getRequestQueue() {
		return WeatherApplication.getInstance().getRequsetQueue();
	}

	/**
	 * 页面跳转：addParameter添加的参数随下一次forward带出
	 */
	public class Operation {
		private final Bundle extras = new Bundle();

		public Operation addParameter(String key, Bundle value) {
			extras.putBundle(key, value);
			return this;
		}

		public void forward(Class<?> cls) {
			Intent intent = new Intent(BaseActivity.this, cls);
			intent.putExtras(extras);
			// Clears the extras after they are copied into the intent, so each forward carries
			// only parameters added since the previous one.
			extras.clear();
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
		}
	}
}
