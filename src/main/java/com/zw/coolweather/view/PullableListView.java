/*
 * A ListView that tells the pull-to-refresh layout, through Pullable, whether it rests at its top
 * or bottom edge, so that a pull down or up may begin there. An empty list allows both.
 */
package com.zw.coolweather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的ListView
 */
public class PullableListView extends ListView implements Pullable {

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canPullDown() {
		View first = getChildAt(0);
		// The top edge counts as reached only when item 0 is the first visible item and its top
		// has not scrolled above the list.
		return getCount() == 0 || (getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0);
	}

	@Override
	public boolean canPullUp() {
		View last = getChildAt(getChildCount() - 1);
		return getCount() == 0 || (getLastVisiblePosition() == getCount() - 1 && last != null
				&& last.getBottom() <= getHeight());
	}
}
