/*
 * Guide screen that shows three inflated pages in a ViewPager. A button on the last page calls
 * SharedpreferncesHelp.setGuided, forwards to MainActivity and closes this screen. Each page
 * selection is passed to setItemFocus with the new index. A fade helper builds one alpha animation
 * on first use and reuses it, and a matching helper cancels it.
 */
package com.zw.coolweather.guide;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.lornevia.dai.R;
import com.zw.coolweather.base.BaseActivity;
import com.zw.coolweather.config.SharedpreferncesHelp;
import com.zw.coolweather.sample.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 */
public class GuideActivity extends BaseActivity {
	private ViewPager introductVp;
	private TextView start;
	private List<View> views = new ArrayList<View>();
	private AlphaAnimation animation;
	private GuideActivityAdapter viewPagerAdapter;

	@Override
	public int bindLayout() {
		return R.layout.activity_welcome;
	}

	@Override
	public void Dofinish() {
		
	}

	@Override
	public void initView(View view) {
		introductVp = (ViewPager) findViewById(R.id.viewpager);
		// A limit of 3 keeps all three pages alive, so none are rebuilt while swiping.
		introductVp.setOffscreenPageLimit(3);
		View v1 = View.inflate(this, R.layout.item_introduct_v1, null);
		View v2 = View.inflate(this, R.layout.item_introduct_v2, null);
		View v3 = View.inflate(this, R.layout.item_introduct_v3, null);
		// The finish button sits in the third page's layout, so it is found on v3 and not on the
		// activity's own views.
		start = (TextView) v3.findViewById(R.id.item_introduct_finish);
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setGuided runs before forwarding, and finish() then removes this screen so back
				// does not return to the guide.
				SharedpreferncesHelp.setGuided(GuideActivity.this);
				getOperation().forward(MainActivity.class);
				finish();
			}
		});
		
		// Add order sets page order: index 0 is v1 and index 2 is v3, which holds the finish
		// button.
		views.add(v1);
		views.add(v2);
		views.add(v3);
		viewPagerAdapter = new GuideActivityAdapter(views);
		introductVp.setAdapter(viewPagerAdapter);
		introductVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				setItemFocus(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}

	/**
	 * 处理点击用background
	 * 
	 * @param position
	 */
	private void setItemFocus(int position) {
		switch (position) {
		case 0:

			break;
		case 1:

			break;
		case 2:

			break;
		}

	}

	@Override
	public void resume() {

	}

	@Override
	public void destroy() {

	}

	/**
	 * 渐变动画
	 * 
	 * @param textShow
	 */
	private void startAlphaAnimation(TextView textShow) {
		// 初始化
		if (animation == null) {
			// Created once on first use and reused by later calls; fades from 0.01 to 1.0 over a
			// duration of 800.
			animation = new AlphaAnimation(0.01f, 1.0f);
			animation.setDuration(800);

		}
		textShow.setAnimation(animation);
		animation.start();
	}

	/**
	 * 停止动画
	 */
	private void cancelAlphaAnimation() {
		// The field stays null until a first start, so a cancel before then does nothing.
		if (animation != null) {
			animation.cancel();
		}
	}

	@Override
	public void doBusiness(Context mContext) {

	}

	@Override
	public void refresh(Object... param) {
		
	}
}
