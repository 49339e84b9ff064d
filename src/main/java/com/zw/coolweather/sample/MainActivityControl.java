/*
 * Holds the main screen's update logic. It compares the installed version with the server's
 * current and minimum versions, shows the optional or forced update dialog, shows the download
 * progress dialog, and opens the installer for the downloaded APK. The dialogs start the download
 * through the AIDL service the caller passes in; the activity then tracks progress and calls
 * down() once the bar is full. Version data comes from the first-page data in WeatherApplication,
 * so that data must be loaded before isNeedUpdate or either dialog runs.
 */
package com.zw.coolweather.sample;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.zw.coolweather.WeatherApplication;
import com.zw.coolweather.config.SysEnv;
import com.zw.coolweather.coolweather;
import com.zw.coolweather.model.Frist_appinfo_model;
import com.zw.coolweather.tool.ToolArith;

import java.io.File;

public class MainActivityControl {
	protected static final String TAG = null;

	public Context context;
	public Handler handler;
	/**
	 * App info last read by one of the update dialogs, used for the version in the title.
	 */
	public Frist_appinfo_model.Android info;

	public MainActivityControl(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	
	/**
	 * 检查是否需要更新
	 * @return 1 提示更新，2 强制更新，3 无需更新
	 */
	public int isNeedUpdate() {
		// The result depends only on the signs of ToolArith.sub(currVersion, version) and
		// ToolArith.sub(currVersion, lowversion): negative and non-negative gives 1, negative and
		// negative gives 2, and a non-negative first value gives 3.
		String version = WeatherApplication.getInstance().getFirstPageDate()
				.getAppinfo().getAndroid().getVersion();
		String lowversion = WeatherApplication.getInstance().getFirstPageDate()
				.getAppinfo().getAndroid().getLowversion();
		String currVersion = SysEnv.getVersion();
		Log.e("VersionCheck","################lowversion : "+lowversion);
		Log.e("VersionCheck","################currVersion : "+currVersion);
		Log.e("VersionCheck","################ToolArith.sub(currVersion, version) : "+ToolArith.sub(currVersion, version));
		Log.e("VersionCheck","################ToolArith.sub(currVersion, lowversion) : "+ToolArith.sub(currVersion, lowversion));
		return ToolArith.sub(currVersion, version) < 0
				&& ToolArith.sub(currVersion, lowversion) >= 0 ? 1
				: ToolArith.sub(currVersion, version) < 0
						&& ToolArith.sub(currVersion, lowversion) < 0 ? 2 : 3;
	}
	
	public ProgressDialog showDownDialog(Context context, int maxProgerss){
		// The dialog cannot be closed by touching outside it; the caller sets its progress and
		// compares it against maxProgerss.
		ProgressDialog pBar = new ProgressDialog(context);
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pBar.setTitle("正在下载");
        pBar.setMessage("请稍候...");
        pBar.setProgress(0);
        pBar.setMax(maxProgerss);
        pBar.setCanceledOnTouchOutside(false);
        pBar.show();
		return pBar;				
	}

	/**
	 * Confirming starts the service download and progress reporting only when external storage is
	 * mounted. Cancelling clears the app-wide flag, so refPg1 stops offering this dialog until
	 * destroy sets the flag back.
	 */
	public void showUpdateDialogForHint(final coolweather mRemoteService) {
		info = WeatherApplication.getInstance().getFirstPageDate()
				.getAppinfo().getAndroid();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle("请升级APP至版本" + info.getVersion());
		builder.setCancelable(false); // 防止窗口在别的位置点击而被关闭
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Log.i(TAG, "开始下载");
					try {
						mRemoteService.startUpdate();
						mRemoteService.getUpdateProcess();
					} catch (RemoteException e) {
						e.printStackTrace();						
					}
				} else {
		            Toast.makeText(context, "SD卡不可用，请插入SD卡",
		                    Toast.LENGTH_SHORT).show();
		        }

			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 设置不允许再弹出更新对话框
				WeatherApplication.getInstance().setIsShowUpDilg(false);
			}
		});
		builder.create().show();
	}

	/**
	 * This dialog has no negative button, and each failure path, a RemoteException or unmounted
	 * storage, reopens it, so the user can leave only by starting the download.
	 */
	public void showUpdateDialogForForce(final coolweather mRemoteService) {
		info = WeatherApplication.getInstance().getFirstPageDate()
				.getAppinfo().getAndroid();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle("请升级APP至版本" + info.getVersion());
		builder.setCancelable(false); // 防止窗口在别的位置点击而被关闭
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Log.i(TAG, "开始下载");
					
					try {
						mRemoteService.startUpdate();
						mRemoteService.getUpdateProcess();
					} catch (RemoteException e) {
						e.printStackTrace();						
						showUpdateDialogForForce(mRemoteService);// 强制更新未开始，对话框不能关闭
					}
				} else {
		            Toast.makeText(context, "SD卡不可用，请插入SD卡",
		                    Toast.LENGTH_SHORT).show();
		            showUpdateDialogForForce(mRemoteService);// 强制更新未开始，对话框不能关闭
		        }

			}
		});
		builder.create().show();
	}

	// 通过Handler安装下载好的新版本APK
	public void down() {
		// Posting to the handler runs the install intent on the handler's thread, not the
		// caller's.
		handler.post(new Runnable() {
			public void run() {
				update();
			}
		});
	}

	// 安装新版本APK
	public void update() {
		// Opens the package installer on Test.apk in the external storage root, so the downloaded
		// file is expected at that path.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "Test.apk")),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
