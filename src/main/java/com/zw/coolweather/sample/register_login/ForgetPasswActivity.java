/*
 * Forgot-password screen whose verification-code button starts a 60 second countdown. doBusiness
 * creates the timer and the click handler starts it, so doBusiness must have run before the first
 * click. destroy cancels the timer. While counting, the button is not clickable and shows the
 * seconds left; onFinish restores its label.
 */
package com.zw.coolweather.sample.register_login;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.lornevia.dai.R;
import com.zw.coolweather.base.BaseActivity;

public class ForgetPasswActivity extends BaseActivity {

	private Button forget_passw_get_verification_code_btn,forget_passw_next_step_btn;
	
	private TimeCount mTiemTimeCount;
	public ForgetPasswActivity() {
	}

	@Override
	public int bindLayout() {
		return R.layout.forget_passw_layout;
	}

	@Override
	public void initView(View view) {
		forget_passw_get_verification_code_btn=(Button)findViewById(R.id.forget_passw_get_verification_code_btn);
		forget_passw_get_verification_code_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//开始倒计时
				mTiemTimeCount.start();
				
			}
		});
		
		
		forget_passw_next_step_btn=(Button)findViewById(R.id.forget_passw_next_step_btn);
		forget_passw_next_step_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
			}
		});
		
	}

	@Override
	public void doBusiness(Context mContext) {
		mTiemTimeCount=new TimeCount(60000, 1000);
	}

	@Override
	public void resume() {

	}

	@Override
	public void destroy() {
		// Cancelling stops further onTick and onFinish calls once the screen is torn down.
		mTiemTimeCount.cancel();
	}

	@Override
	public void refresh(Object... param) {

	}

	@Override
	public void Dofinish() {

	}
	
	/* 定义一个倒计时的内部类 */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
        	forget_passw_get_verification_code_btn.setText("获取验证码");
        	// Clicks were disabled on every tick; here they are re-enabled along with the original
        	// label.
        	forget_passw_get_verification_code_btn.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
        	forget_passw_get_verification_code_btn.setClickable(false);
        	// Integer division truncates, so 59800 ms left shows 59 and the label counts down by
        	// whole seconds.
        	forget_passw_get_verification_code_btn.setText(millisUntilFinished /1000+"S后重新发送" );
        }
    }

}
