/*
 * Feeds a carousel ViewPager from a replaceable list of views and maps each page position onto a
 * view by remainder.
 */
package com.zw.coolweather.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 轮播图适配器：三张及以上时页数远大于图片数，页码对图片数取余得到图片，可以一直滑动；
 * 两张时只有两页（前后两个页码要用同一个View，无法循环），由自动轮播来回切换
 */
public class AbViewPagerAdapter extends PagerAdapter {

	private ArrayList<View> mListViews = new ArrayList<View>();

	public AbViewPagerAdapter(Context context) {
	}

	public void setListView(ArrayList<View> listViews) {
		this.mListViews = listViews;
	}

	@Override
	public int getCount() {
		return mListViews.size() > 2 ? Integer.MAX_VALUE : mListViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// For example, with three views, page 7 shows view 7 % 3 = 1.
		View view = mListViews.get(position % mListViews.size());
		// The view may still be attached under another position, so it is detached before being
		// added.
		if (view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged rebuild every page, which picks up a list
		// passed to setListView.
		return POSITION_NONE;
	}
}
