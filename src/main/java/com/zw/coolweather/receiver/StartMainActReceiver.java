/*
 * On each received broadcast this reads the Wi-Fi and mobile connection states, and when either is
 * connected it asks an open MainActivity, found through AppActivityManager, to reload with the
 * network-change task. Nothing happens when both are down or no such activity is tracked.
 */
package com.zw.coolweather.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zw.coolweather.base.AppActivityManager;
import com.zw.coolweather.model.TaskType;
import com.zw.coolweather.sample.MainActivity;

public class StartMainActReceiver extends BroadcastReceiver {
	
	private static final String TAG = "AutoUpdateReceiver";
	NetworkInfo.State wifiState = null;
	NetworkInfo.State mobileState = null;
	
    private boolean currMobileIsCon = false ;
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// getNetworkInfo can return null for a network type the device lacks; that becomes a null
		// state, which never equals CONNECTED.
		wifiState = wifi == null ? null : wifi.getState();
		mobileState = mobile == null ? null : mobile.getState();
		currMobileIsCon = mobileState == NetworkInfo.State.CONNECTED;
		// 网络连上后，让打开的主页面重新获取当前页的数据（onReceive在主线程运行）
		if (wifiState == NetworkInfo.State.CONNECTED || currMobileIsCon) {
			MainActivity main = (MainActivity) AppActivityManager.getAppManager().getActivity(MainActivity.class);
			if (main != null)
				main.refresh(TaskType.GET_ALL_DATE_WITH_NETSTATE_CHANGE);
		}
	    }
	
}
