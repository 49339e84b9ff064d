package com.zw.coolweather.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

/**
 * Each instance starts with both network states null and the mobile-connected flag false.
 */
public class StartMainActReceiver extends BroadcastReceiver {
	
	private static final String TAG = "AutoUpdateReceiver";
	NetworkInfo.State wifiState = null;
	NetworkInfo.State mobileState = null;
	
    private boolean currMobileIsCon = false ;
	@Override
	public void onReceive(Context context, Intent intent) {
	    }
	
}
