/*
 * Plays an animation set that a subclass builds on a view, using a shared duration that defaults
 * to 500 ms.
 */
package com.zw.coolweather.dialog.bese;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * 对话框动画基类：子类在setAnimation中把动画放进animatorSet
 */
public abstract class BaseAnimatorSet {
	protected long duration = 500;
	protected AnimatorSet animatorSet = new AnimatorSet();

	public abstract void setAnimation(View view);

	/**
	 * 在view上播放动画
	 */
	public void playOn(View view) {
		setAnimation(view);
		// Set after setAnimation, so this duration overrides the durations of the child animators.
		animatorSet.setDuration(duration);
		animatorSet.start();
	}
}
