/*
 * Shows a dialog-styled page that only inflates activity_thirddialog_main as its content.
 */
package com.lornevia.dai;

import android.app.Activity;
import android.os.Bundle;

/**
 * 发现页第5个格子打开的对话框样式页面
 */
public class ThirddialogMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thirddialog_main);
	}
}
