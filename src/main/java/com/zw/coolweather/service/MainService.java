/*
 * Bound service that downloads an update package on a background thread and reports progress to
 * the open MainActivity on the main thread. startUpdate resets the counters and starts the
 * download. getUpdateProcess restarts a 200 ms reporter, which sends the total size once and then
 * the downloaded count. stopUpdateProcess stops the reporter. The counters are volatile because
 * the download thread writes them and the main thread reads them.
 */
package com.zw.coolweather.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.zw.coolweather.WeatherApplication;
import com.zw.coolweather.base.AppActivityManager;
import com.zw.coolweather.coolweather;
import com.zw.coolweather.model.TaskType;
import com.zw.coolweather.sample.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新服务：下载新版安装包到外部存储的Test.apk，并向主页面报告下载进度
 */
public class MainService extends Service {

	private static final String TAG = "MainService";
	private static final int REPORT_INTERVAL = 200;

	/** 安装包总字节数，未知时为0 */
	private volatile int fileSize;
	/** 已下载的字节数 */
	private volatile int downSize;
	/**
	 * Read and written only on the main thread, through the handler.
	 */
	private boolean isSizeReported;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 在主线程向打开的MainActivity报告：先以GET_UPDATE_FILE_SIZE_SUCC报告总大小一次，之后以GET_UPDATE_PROGRESS报告已下载
	 */
	private final Runnable reporter = new Runnable() {
		public void run() {
			// Reschedules first, so the loop keeps running while no page is open or the size is
			// unknown, until stopUpdateProcess removes it.
			handler.postDelayed(this, REPORT_INTERVAL);
			MainActivity main = (MainActivity) AppActivityManager.getAppManager().getActivity(MainActivity.class);
			// fileSize is 0 before the connection answers and -1 when the server sends no length,
			// so nothing is reported in either case.
			if (main == null || fileSize <= 0)
				return;
			if (!isSizeReported) {
				isSizeReported = true;
				main.refresh(TaskType.GET_UPDATE_FILE_SIZE_SUCC, fileSize);
			} else {
				main.refresh(TaskType.GET_UPDATE_PROGRESS, downSize);
			}
		}
	};

	private final coolweather.Stub binder = new coolweather.Stub() {
		@Override
		public void startUpdate() {
			fileSize = 0;
			downSize = 0;
			new Thread(new Runnable() {
				public void run() {
					download();
				}
			}).start();
		}

		@Override
		public void getUpdateProcess() {
			handler.post(new Runnable() {
				public void run() {
					// Runs on the main thread so it cannot interleave with a running reporter;
					// removing before posting keeps a single loop pending.
					isSizeReported = false;
					handler.removeCallbacks(reporter);
					handler.post(reporter);
				}
			});
		}

		@Override
		public void stopUpdateProcess() {
			handler.removeCallbacks(reporter);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	private void download() {
		String url = WeatherApplication.getInstance().getFirstPageDate().getAppinfo().getAndroid().getUrl();
		File file = new File(Environment.getExternalStorageDirectory(), "Test.apk");
		int total = 0;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			int size = conn.getContentLength();
			fileSize = size;
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					total += n;
					// 写完并关闭文件后才报告已全部下载
					if (total < size)
						downSize = total;
				}
			} finally {
				out.close();
				in.close();
			}
			// After the streams close, the full count is published. For example, with a 10000-byte
			// file read in 4096-byte chunks, the loop publishes 4096 and 8192, and this line sets
			// 10000.
			downSize = total;
		} catch (IOException e) {
			Log.e(TAG, "下载失败: " + url, e);
		}
	}
}
