/*
 * Provides the Universal Image Loader singleton and fade-in display options.
 */
package com.zw.coolweather.tool;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zw.coolweather.WeatherApplication;

/**
 * Universal Image Loader的取得和显示参数
 */
public class ToolImageLoader {

	public static ImageLoader initImageLoader(Context context) {
		// Initializes through WeatherApplication only the first time; later calls reuse the
		// configured singleton.
		if (!ImageLoader.getInstance().isInited())
			WeatherApplication.initImageLoader(context);
		return ImageLoader.getInstance();
	}

	/**
	 * 渐显的显示参数：加载中、地址为空、加载失败时各显示一张图
	 */
	public static DisplayImageOptions getFadeOptions(int onLoading, int forEmpty, int onFail) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(onLoading)
				.showImageForEmptyUri(forEmpty)
				.showImageOnFail(onFail)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
	}
}
