/*
 * A popup window whose size is fixed at construction from the given width and height.
 */
package com.zw.coolweather.sample.webActivity;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 标题栏弹出菜单
 */
public class TitlePopup extends PopupWindow {

	public TitlePopup(Context context, int width, int height) {
		super(context);
		setWidth(width);
		setHeight(height);
	}
}
