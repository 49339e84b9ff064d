/*
 * Creates a loading dialog with no title, using loading_dialog, that touches outside do not close.
 */
package com.zw.coolweather.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.lornevia.dai.R;

/**
 * 对话框工具
 */
public class DialogUtils {

	/**
	 * 加载中对话框
	 */
	public static Dialog createLoadingDialog(Context context) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.loading_dialog);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
