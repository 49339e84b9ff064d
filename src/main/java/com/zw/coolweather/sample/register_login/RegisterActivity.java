/*
 * Registration screen. doBusiness first asks the network helper for the page parameters, and the
 * Handler stores the returned model, whose verification-code URL and submit URL later clicks build
 * on. The code button sends the phone number and an MD5 check value to that URL; a "T" reply
 * starts a 60-second countdown that keeps the button unclickable. The register button checks the
 * inputs, builds the submit URL and passes it with the password to the helper, and a "T" reply
 * moves on to RegisterSucActivity. All three network replies come back through the shared handle
 * Handler, keyed by TaskType codes.
 */
package com.zw.coolweather.sample.register_login;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.lornevia.dai.R;
import com.zw.coolweather.base.BaseActivity;
import com.zw.coolweather.config.SysEnv;
import com.zw.coolweather.model.RegisterPageDateModel;
import com.zw.coolweather.model.RegisterResultModel;
import com.zw.coolweather.model.TaskType;
import com.zw.coolweather.model.VcodeResultModel;
import com.zw.coolweather.request.NetworkRequestHelp;
import com.zw.coolweather.tool.ToolMd5;
import com.zw.coolweather.tool.ToolString;
import com.zw.coolweather.tool.ToolToast;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout register_layout;// 注册活动的层
	private ImageView register_act_fall_back;// 回退到上一个activity的按钮
	private TextView register_act_skip_to_login;// 跳过注册活动到登录活动的按钮
	private EditText reist_number;// 输入注册的手机号码
	private RelativeLayout reist_edit_phon_delect_are;// reist_输入手机框的按钮的区域
	private ImageView reist_edit_phon_delect_btn;// reist_输入手机框的按钮
	private EditText reist_psw;// 输入注册密码
	private RelativeLayout reist_edit_passw_delect_are;// 密码框删除按钮的区域
	private ImageView reist_edit_passw_delect_btn;// 密码框的删除按钮
	private EditText login_verification;// 输入验证码框
	private Button register_act_get_verification_code_btn;// 获取验证码
	private CheckBox regist_check_box;// 同意用户协议框
	private Button register_btn;// 注册的按钮

	/**
	 * Created once in doBusiness and restarted after each successful code request; destroy cancels
	 * it, so destroy relies on doBusiness having run first.
	 */
	private TimeCount mTiemTimeCount;

	/**
	 * Stays null until GET_REGISTER_DATE_SUCC arrives; both send paths check it and do nothing,
	 * with no message, while it is null.
	 */
	private RegisterPageDateModel registerPageDateModel;
	private VcodeResultModel vCodeResultModel;
	RequestQueue regisQueue;

	@Override
	public int bindLayout() {
		return R.layout.register_act_layout;
	}

	@Override
	public void initView(View view) {
		register_act_fall_back = (ImageView) findViewById(R.id.register_act_fall_back);
		register_act_fall_back.setOnClickListener(this);
		register_act_skip_to_login = (TextView) findViewById(R.id.register_act_skip_to_login);
		register_act_skip_to_login.setOnClickListener(this);
		reist_number = (EditText) findViewById(R.id.reist_number);
		reist_edit_phon_delect_are = (RelativeLayout) findViewById(R.id.reist_edit_phon_delect_are);
		reist_edit_phon_delect_are.setOnClickListener(this);
		reist_edit_phon_delect_btn = (ImageView) findViewById(R.id.reist_edit_phon_delect_btn);
		reist_edit_phon_delect_btn.setOnClickListener(this);
		// Visibility follows focus, so each clear button shows only while its own field is
		// focused.
		reist_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					reist_edit_phon_delect_are.setVisibility(View.VISIBLE);
				} else {
					reist_edit_phon_delect_are.setVisibility(View.GONE);
				}
			}
		});
		reist_psw = (EditText) findViewById(R.id.reist_psw);
		reist_edit_passw_delect_are = (RelativeLayout) findViewById(R.id.reist_edit_passw_delect_are);
		reist_edit_passw_delect_are.setOnClickListener(this);
		reist_edit_passw_delect_btn = (ImageView) findViewById(R.id.reist_edit_passw_delect_btn);
		reist_edit_passw_delect_btn.setOnClickListener(this);
		reist_psw.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					reist_edit_passw_delect_are.setVisibility(View.VISIBLE);
				} else {
					reist_edit_passw_delect_are.setVisibility(View.GONE);
				}
			}
		});
		login_verification = (EditText) findViewById(R.id.login_verification);
		register_act_get_verification_code_btn = (Button) findViewById(R.id.register_act_get_verification_code_btn);
		register_act_get_verification_code_btn.setOnClickListener(this);
		register_btn = (Button) findViewById(R.id.register_btn);
		register_btn.setOnClickListener(this);
		regist_check_box = (CheckBox) findViewById(R.id.regist_check_box);
		
	}

	public void doBusiness(Context mContext) {
		mTiemTimeCount = new TimeCount(60000, 1000);
		// regisQueue must be set before any click sends a request; the page-parameter request
		// passes null as its argument.
		regisQueue = getRequestQueue();
		// 请求注册页面参数
		NetworkRequestHelp.doNetworkReq(regisQueue,
				TaskType.GET_REGISTER_DATE, handle, null);
	}

	@Override
	public void resume() {
	}

	@Override
	public void destroy() {
		// Stops pending ticks so that onTick and onFinish no longer change the button after the
		// screen is torn down.
		mTiemTimeCount.cancel();
	}

	@Override
	public void refresh(Object... param) {
	}

	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			register_act_get_verification_code_btn.setText("获取验证码");
			register_act_get_verification_code_btn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// The button is made unclickable on every tick and made clickable again only in
			// onFinish, so repeat requests are blocked for the whole countdown.
			register_act_get_verification_code_btn.setClickable(false);
			// Integer division drops the remainder: with 45500 ms left the label reads "45S后重新发送".
			register_act_get_verification_code_btn.setText(millisUntilFinished
					/ 1000 + "S后重新发送");
		}
	}

	public Handler handle = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// msg.what selects the reply type and msg.obj is cast to the model for that type, so
			// each TaskType code has to arrive with its matching model class.
			case TaskType.GET_REGISTER_DATE_SUCC:// 注册页面参数返回
				if (msg.obj != null) {
					registerPageDateModel = (RegisterPageDateModel) msg.obj;
				}
				break;
			case TaskType.GET_REGISTER_YZ_DATE_SUCC:// 获取验证码返回
				if (msg.obj != null) {
					vCodeResultModel = (VcodeResultModel) msg.obj;
					// Only the exact string "T" counts as success; any other result shows the
					// server's own description instead.
					if (vCodeResultModel.getResult().equals("T")) {
						mTiemTimeCount.start();// 开始计时
						Toast.makeText(RegisterActivity.this, "获取验证码成功。",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(RegisterActivity.this,
								vCodeResultModel.getResultdesc(),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(RegisterActivity.this, "获取验证码失败。",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case TaskType.SEND_REGISTER_REQU_SUCC:// 提交注册返回
				if (msg.obj != null) {
					RegisterResultModel registerResult = (RegisterResultModel) msg.obj;
					if (registerResult.getResult().equals("T")) {
						Toast.makeText(RegisterActivity.this,
								registerResult.getResultdesc(),
								Toast.LENGTH_SHORT).show();
						// On success the server text is shown and then the screen moves forward;
						// on failure it stays here so the user can try again.
						getOperation().forward(RegisterSucActivity.class);
					} else {
						Toast.makeText(RegisterActivity.this,
								registerResult.getResultdesc(),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(RegisterActivity.this, "注册失败",
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		String url = "";
		switch (v.getId()) {
		case R.id.register_act_fall_back:
			finish();
			break;
		case R.id.register_act_skip_to_login:// 跳过注册界面 直接登录
			getOperation().forward(LoginActivity.class);
			break;
		case R.id.reist_edit_phon_delect_are:
			// The larger tap area reuses the button's case by calling onClick with the button
			// view, so both clear the same field.
			onClick(reist_edit_phon_delect_btn);
			break;
		case R.id.reist_edit_phon_delect_btn:
			reist_number.setText("");
			break;
		case R.id.reist_edit_passw_delect_are:
			onClick(reist_edit_passw_delect_btn);
			break;
		case R.id.reist_edit_passw_delect_btn:
			reist_psw.setText("");
			break;
		case R.id.register_act_get_verification_code_btn:
			// A number that fails isPhone gets a toast, while a valid number with no page data yet
			// sends nothing and shows nothing.
			if (ToolString.isPhone(reist_number.getText().toString())) {
				if (registerPageDateModel != null) {
					// isuType is 0, the same value written as isu=0 in the string that is hashed,
					// so the sent and signed isu values match.
					int isuType = 0;
					// The check value is the MD5 of "phone=<number>&isu=0" plus a fixed suffix;
					// for 13800000000 the hashed text begins "phone=13800000000&isu=0".
					String checkvalue = "phone="
							+ reist_number.getText().toString()
							+ "&isu=0YOUR_CHECK_KEY";
					checkvalue = ToolMd5.MD5(checkvalue);
					Log.e(TAG, "checkvalue=" + checkvalue);
					// Parameters are joined with "&", not "?", so the server-provided URL has to
					// already contain a query string.
					url = registerPageDateModel.getData().getVcodeurl()
							+ "&phone=" + reist_number.getText().toString()
							+ "&checkvalue=" + checkvalue + "&isu=" + isuType;
					NetworkRequestHelp.doNetworkReq(regisQueue,
							TaskType.GET_REGISTER_YZ_DATE, handle, url);
				}
			} else {
				ToolToast.showShort("手机号码错误");
			}
			break;
		case R.id.register_btn:
			// All five conditions must hold; if any one fails, nothing is sent and no message is
			// shown.
			if (ToolString.isPhone(reist_number.getText().toString())
					&& login_verification.getText().toString().length() > 0
					&& isPwEffective(reist_psw.getText().toString())
					&& regist_check_box.isChecked()
					&& registerPageDateModel != null) {
				// Uses the same check value as the code request, so both requests sign only the
				// phone number and isu.
				String checkvalue = "phone="
						+ reist_number.getText().toString() + "&isu=0YOUR_CHECK_KEY";
				checkvalue = ToolMd5.MD5(checkvalue);
				// 密码放在请求体中提交，不进入地址
				url = registerPageDateModel.getData().getSubmiturl()
						+ "&smscode=" + Uri.encode(login_verification.getText().toString())
						+ "&phone=" + reist_number.getText().toString()
						+ "&imei=" + SysEnv.getIMEI() + "&checkvalue="
						+ checkvalue;
				
				// The argument here is a two-element array, URL first and password second, unlike
				// the plain URL string used for the code request, so the helper must read it
				// according to the TaskType.
				NetworkRequestHelp.doNetworkReq(regisQueue,
						TaskType.SEND_REGISTER_REQU, handle, new String[] { url, reist_psw.getText().toString() });
			}
			break;
		}
	}
	
	public Boolean isPwEffective(String pw)
	{
		return true;
	}

	@Override
	public void Dofinish() {  
	}
}
