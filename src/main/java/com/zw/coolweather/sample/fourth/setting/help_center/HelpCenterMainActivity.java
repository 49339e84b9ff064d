/*
 * Help-centre screen built on BaseActivity. initView looks up one back ImageButton and seven
 * Buttons in help_center_main_layout. It registers the activity itself as the one click listener
 * for all eight, so every tap arrives in onClick, which tells the source apart by view ID. The
 * remaining lifecycle hooks have empty bodies.
 */
package com.zw.coolweather.sample.fourth.setting.help_center;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.lornevia.dai.R;
import com.zw.coolweather.base.BaseActivity;

public class HelpCenterMainActivity extends BaseActivity implements View.OnClickListener{

	private ImageButton help_center_fall_back;//返回按钮
	private Button help_center_common_problem_btn;//常见问题按钮
	private Button hlep_center_novice_guide_btn;//新手引导按钮
	private Button help_center_tariff_description_btn;//手续费说明
	private Button help_center_login_regist_btn;//登录注册帮助
	private Button help_center_recharge_withdrawals_btn;//充值取现帮助
	private Button help_center_toochange_financing_btn;//借款和理财帮助
	private Button ranking_interpretation_btn;//排名解读
	
	@Override
	public int bindLayout() {
		// Every ID used in initView must be present in this layout, because each lookup is
		// followed straight away by setOnClickListener on the result.
		return R.layout.help_center_main_layout;
	}

	@Override
	public void initView(View view) {
		// Each cast assumes the ID resolves to an ImageButton or Button. A wrong view type throws
		// ClassCastException, and a missing ID gives null, so the next line throws.
		help_center_fall_back=(ImageButton) findViewById(R.id.help_center_fall_back);
		help_center_fall_back.setOnClickListener(this);
		help_center_common_problem_btn=(Button) findViewById(R.id.help_center_common_problem_btn);
		help_center_common_problem_btn.setOnClickListener(this);
		hlep_center_novice_guide_btn=(Button) findViewById(R.id.hlep_center_novice_guide_btn);
		hlep_center_novice_guide_btn.setOnClickListener(this);
		help_center_tariff_description_btn=(Button) findViewById(R.id.help_center_tariff_description_btn);
		help_center_tariff_description_btn.setOnClickListener(this);
		help_center_login_regist_btn=(Button) findViewById(R.id.help_center_login_regist_btn);
		help_center_login_regist_btn.setOnClickListener(this);
		help_center_recharge_withdrawals_btn=(Button) findViewById(R.id.help_center_recharge_withdrawals_btn);
		help_center_recharge_withdrawals_btn.setOnClickListener(this);
		help_center_toochange_financing_btn=(Button) findViewById(R.id.help_center_toochange_financing_btn);
		help_center_toochange_financing_btn.setOnClickListener(this);
		ranking_interpretation_btn=(Button) findViewById(R.id.ranking_interpretation_btn);
		ranking_interpretation_btn.setOnClickListener(this);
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

	@Override
	public void onClick(View v) {
		// Dispatch is by v.getId(). Every ID reaches the default branch and returns, including the
		// eight registered above.
		switch (v.getId()) {
		default:
			return;
		}
	}

}
