/*
 * Stores one flag in the private config preferences; it reads false until setGuided writes true.
 */
package com.zw.coolweather.config;

import android.content.Context;

/**
 * 本地保存的设置
 */
public class SharedpreferncesHelp {

	private static final String NAME = "config";
	private static final String KEY_GUIDED = "guided";

	/**
	 * 是否已看过引导页
	 */
	public static boolean getGuided(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(KEY_GUIDED, false);
	}

	public static void setGuided(Context context) {
		// commit writes synchronously on the caller's thread.
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_GUIDED, true).commit();
	}
}
