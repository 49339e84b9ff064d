/*
 * Scroller that replaces the requested duration in startScroll with 800 ms, which slows page
 * changes when it is set on a ViewPager.
 */
package com.zw.coolweather.tool;

import android.content.Context;
import android.widget.Scroller;

/**
 * 放慢ViewPager翻页速度的Scroller
 */
public class ToolViewPagerScroller extends Scroller {

	private int mScrollDuration = 800;

	public ToolViewPagerScroller(Context context) {
		super(context);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}
}
