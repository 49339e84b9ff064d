/*
 * Reads the app version name from WeatherApplication's package info and the device id from
 * TelephonyManager.
 */
package com.zw.coolweather.config;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zw.coolweather.WeatherApplication;

/**
 * 系统环境信息
 */
public class SysEnv {

	/**
	 * 应用的版本名（如1.0）
	 */
	public static String getVersion() {
		return WeatherApplication.getInstance().getPackageInfo().versionName;
	}

	/**
	 * 设备的IMEI
	 */
	public static String getIMEI() {
		TelephonyManager tm = (TelephonyManager) WeatherApplication.gainContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Needs the phone state permission and may return null on devices without telephony.
		return tm.getDeviceId();
	}
}
