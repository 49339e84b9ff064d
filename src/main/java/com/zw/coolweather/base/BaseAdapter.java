/*
 * Adapter base that uses each row's position as its id.
 */
package com.zw.coolweather.base;

/**
 * 列表适配器基类
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {

	protected static final String TAG = "BaseAdapter";

	@Override
	public long getItemId(int position) {
		return position;
	}
}
