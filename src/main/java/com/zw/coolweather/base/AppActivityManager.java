/*
 * Keeps a process-wide list of open activities in the order they were added. BaseActivity adds
 * each page in onCreate and removes it in onDestroy, so other code can look up an open page or
 * finish pages in bulk.
 */
package com.zw.coolweather.base;

import android.app.Activity;
import android.content.Context;

import com.zw.coolweather.sample.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的页面栈
 */
public class AppActivityManager {

	private static final AppActivityManager instance = new AppActivityManager();

	private final List<Activity> activities = new ArrayList<Activity>();

	public static AppActivityManager getAppManager() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void finishActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 找到打开的某类页面，没有时返回null
	 */
	public Activity getActivity(Class<?> cls) {
		for (Activity activity : activities) {
			// Matches the exact runtime class, so subclasses of cls do not count, and a page that
			// is already finishing is skipped.
			if (activity.getClass() == cls && !activity.isFinishing())
				return activity;
		}
		return null;
	}

	/**
	 * 关闭除主页面外的所有页面
	 */
	public void finishActivityNoMain() {
		// Iterates over a copy so the list can change while pages are being finished.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!(activity instanceof MainActivity))
				activity.finish();
		}
	}

	/**
	 * 退出应用：关闭所有页面
	 */
	public void AppExit(Context context) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}
}
