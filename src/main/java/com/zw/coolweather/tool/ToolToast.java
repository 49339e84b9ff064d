/*
 * Shows short toasts through the application context, so callers need no page reference.
 */
package com.zw.coolweather.tool;

import android.widget.Toast;

import com.zw.coolweather.WeatherApplication;

/**
 * 提示
 */
public class ToolToast {

	public static void showShort(String msg) {
		Toast.makeText(WeatherApplication.gainContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
