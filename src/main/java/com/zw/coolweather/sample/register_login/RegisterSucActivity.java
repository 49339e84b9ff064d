/*
 * Screen shown after a successful registration, built from login_suc_layout. initView looks up
 * three controls: the back arrow forwards to MainActivity rather than returning to the
 * registration form, while the skip and open buttons get listeners whose bodies are empty. None of
 * the BaseActivity lifecycle hooks has a body, so the screen loads no data.
 */
package com.zw.coolweather.sample.register_login;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevia.dai.R;
import com.zw.coolweather.base.BaseActivity;
import com.zw.coolweather.sample.MainActivity;

public class RegisterSucActivity extends BaseActivity {
	private LinearLayout login_suc_layout;
	private ImageView login_succ_fall_back;
	private TextView login_succ_skip_btn;
	private Button login_succ_open_fufeitong;

	@Override
	public int bindLayout() {
		return R.layout.login_suc_layout;
	}

	@Override
	public void initView(View view) {
		login_succ_fall_back = (ImageView) findViewById(R.id.login_succ_fall_back);
		login_succ_fall_back
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The back arrow opens the main screen through getOperation().forward
						// instead of calling finish().
						getOperation().forward(MainActivity.class);

					}
				});
		login_succ_skip_btn = (TextView) findViewById(R.id.login_succ_skip_btn);
		login_succ_skip_btn
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
		login_succ_open_fufeitong = (Button) findViewById(R.id.login_succ_open_fufeitong);
		login_succ_open_fufeitong
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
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
