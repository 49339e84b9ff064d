/*
 * Enter animation: the view swings in around its horizontal axis while fading in, with duration
 * set to 1000.
 */
package com.zw.coolweather.dialog.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.zw.coolweather.dialog.bese.BaseAnimatorSet;

/**
 * 上下滚动进入效果
 */
public class FlipVerticalSwingEnter extends BaseAnimatorSet {
	public FlipVerticalSwingEnter() {
		duration = 1000;
	}

	@Override
	public void setAnimation(View view) {
		// Rotation overshoots past 0 to -10 and 10 before settling, while alpha rises in equal
		// quarter steps.
		animatorSet.playTogether(ObjectAnimator.ofFloat(view, "rotationX",
				90, -10, 10, 0),
				ObjectAnimator.ofFloat(view, "alpha", 0.25f, 0.5f, 0.75f, 1));
	}
}
