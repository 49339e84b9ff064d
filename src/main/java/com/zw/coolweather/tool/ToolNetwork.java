/*
 * Shared checker for an active network connection. init must set a context before isConnected is
 * called, because isConnected reads that context.
 */
package com.zw.coolweather.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class ToolNetwork {

	private static final ToolNetwork instance = new ToolNetwork();

	private Context context;

	public static ToolNetwork getInstance() {
		return instance;
	}

	public ToolNetwork init(Context context) {
		this.context = context;
		return this;
	}

	/**
	 * 当前是否有可用的网络连接
	 */
	public boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null result means there is no active network, which counts as not connected.
		return info != null && info.isConnected();
	}
}
