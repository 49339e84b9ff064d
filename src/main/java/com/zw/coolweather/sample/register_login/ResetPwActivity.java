/*
 * Password reset screen that inflates reset_pw_layout, looks up the back and confirm buttons and
 * gives each a click listener whose body is empty. The back control is cast to ImageButton, so the
 * layout must declare it as one or initView throws a ClassCastException. Every BaseActivity
 * lifecycle hook here is left without a body.
 */
package com.zw.coolweather.sample.register_login;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lornevia.dai.R;
import com.zw.coolweather.base.BaseActivity;

public class ResetPwActivity extends BaseActivity {

	private LinearLayout reset_pw_layout; // 重置密码的界面
	private ImageButton reset_pw_fall_back; // 重置密码界面退回到上一个界面的按钮
	private Button reset_pw_confirm_btn;

	@Override
	public int bindLayout() {

		return R.layout.reset_pw_layout;
	}

	@Override
	public void initView(View view) {
		reset_pw_fall_back = (ImageButton) findViewById(R.id.reset_pw_fall_back);
		reset_pw_fall_back
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
		reset_pw_confirm_btn = (Button) findViewById(R.id.reset_pw_confirm_btn);
		reset_pw_confirm_btn
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
		
	};

	@Override
	public void doBusiness(Context mContext) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void destroy() {

	}

	@Override
	public void refresh(Object... param) {

	}

	@Override
	public void Dofinish() {

	}

}
