/*
 * Login screen that wires its views in initView and routes every click through a single onClick
 * switch on the view id. Each input field shows its delete area only while focused. Tapping either
 * the area or the icon inside it clears that field, because the area's case calls onClick again
 * with the icon. Other cases close the screen, or open the register or forgot-password screen
 * through getOperation().forward.
 */
package com.zw.coolweather.sample.register_login;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevia.dai.R;
import com.zw.coolweather.base.BaseActivity;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout login_fall_back_are;
	private ImageView login_fall_back;
	private TextView login_to_regiset_btn;
	private EditText  login_number;
	private RelativeLayout login_edit_phon_delect_are;
	private ImageView  login_edit_phon_delect_btn;
	private EditText  login_psw;
	private RelativeLayout login_edit_pasw_delect_are;
	private ImageView login_edit_pasw_delect_btn;
	private Button login_btn;
	private TextView login_forget_password;
	
	public LoginActivity() {
	}

	@Override
	public int bindLayout() {
		return R.layout.login_layout;
	}

	@Override
	public void initView(View view) {
		//返回上一页
		login_fall_back_are=(LinearLayout)findViewById(R.id.login_fall_back_are);
		login_fall_back=(ImageView)findViewById(R.id.login_fall_back);
		// The whole back area takes the click; login_fall_back itself gets no listener.
		login_fall_back_are.setOnClickListener(this);
		//注册，去注册页
		login_to_regiset_btn=(TextView)findViewById(R.id.login_to_regiset_btn);
		login_to_regiset_btn.setOnClickListener(this);
		//输入电话号码
		login_number=(EditText)findViewById(R.id.login_number);
		login_edit_phon_delect_are=(RelativeLayout) findViewById(R.id.login_edit_phon_delect_are);
		// Both the area and the icon inside it get this activity as listener, so either tap clears
		// the number.
		login_edit_phon_delect_are.setOnClickListener(this);
		login_edit_phon_delect_btn=(ImageView) findViewById(R.id.login_edit_phon_delect_btn);
		login_edit_phon_delect_btn.setOnClickListener(this);
		// Delete area visibility follows focus changes: shown on gaining focus, hidden on losing
		// it.
		login_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	            @Override
	            public void onFocusChange(View v, boolean hasFocus) {
	                if (hasFocus) {
	                	//获取焦点，显示删除按钮
	                	login_edit_phon_delect_are.setVisibility(View.VISIBLE);
	                }else{
	                	//失去焦点，隐藏删除按钮
	                	login_edit_phon_delect_are.setVisibility(View.GONE);
	                }
	            }
	        });
		
		//输入password
		login_psw=(EditText)findViewById(R.id.login_psw);
		login_edit_pasw_delect_are=(RelativeLayout) findViewById(R.id.login_edit_pasw_delect_are);
		login_edit_pasw_delect_are.setOnClickListener(this);
		login_edit_pasw_delect_btn=(ImageView) findViewById(R.id.login_edit_pasw_delect_btn);
		login_edit_pasw_delect_btn.setOnClickListener(this);
		// Same focus rule as the phone field, applied to the password delete area.
		login_psw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                	//获取焦点，显示删除按钮
                	login_edit_pasw_delect_are.setVisibility(View.VISIBLE);
                }else{
                	//失去焦点，隐藏删除按钮
                	login_edit_pasw_delect_are.setVisibility(View.GONE);
                }
            }
        });

		
		
		
		//登录
		login_btn=(Button)findViewById(R.id.login_btn);
		login_btn.setOnClickListener(this);
		
		//忘记密码
		login_forget_password=(TextView)findViewById(R.id.login_forget_password);
		login_forget_password.setOnClickListener(this);
		
		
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_fall_back_are:
			//返回上一页
			finish();
			break;
		
		case R.id.login_to_regiset_btn:
			//去注册页
			getOperation().forward(RegisterActivity.class);
			break;
		case R.id.login_edit_phon_delect_are:
			// Delegates to the icon's case so the area and the icon share one clearing path.
			onClick(login_edit_phon_delect_btn);
			break;
			
		case R.id.login_edit_phon_delect_btn:
			//删除电话号码
			login_number.setText("");
			break;
			
		case R.id.login_edit_pasw_delect_are:
			// Same delegation as the phone area, ending in the password icon's case.
			onClick(login_edit_pasw_delect_btn);
			break;
			
		case R.id.login_edit_pasw_delect_btn:
			//删除密码
			login_psw.setText("");
			break;
			
		case R.id.login_forget_password:
			//忘记密码页面
			getOperation().forward(ForgetPasswActivity.class);
			break;
		default:
			break;
		}
		
	}
	

	@Override
	public void Dofinish() {
	}

}
