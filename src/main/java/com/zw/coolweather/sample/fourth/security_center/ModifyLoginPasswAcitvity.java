/*
 * Screen built on BaseActivity that shows modify_passw_layout; initView looks up the back button,
 * the get-verification-code button and the confirm button in that layout, and attaches a separate
 * click listener to each.
 */
package com.zw.coolweather.sample.fourth.security_center;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.lornevia.dai.R;
import com.zw.coolweather.base.BaseActivity;

/**
 * 修改登入密码
 */
public class ModifyLoginPasswAcitvity extends BaseActivity {

	private ImageButton modify_pasw_fall_back;// 返回按钮
	private Button modify_pasw_get_verification_code_btn;// 获取验证码
	private Button modify_passw_confirm_btn;// 确定按钮

	@Override
	public int bindLayout() {
		// The IDs looked up in initView must exist in this layout: findViewById otherwise returns
		// null, and the setOnClickListener call that follows throws a NullPointerException.
		return R.layout.modify_passw_layout;
	}

	@Override
	public void initView(View view) {
		modify_pasw_fall_back = (ImageButton) findViewById(R.id.modify_pasw_fall_back);
		modify_pasw_fall_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		modify_pasw_get_verification_code_btn = (Button) findViewById(R.id.modify_pasw_get_verification_code_btn);
		modify_pasw_get_verification_code_btn
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
					}
				});
		modify_passw_confirm_btn = (Button) findViewById(R.id.modify_passw_confirm_btn);
		modify_passw_confirm_btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
			}
		});

	}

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
