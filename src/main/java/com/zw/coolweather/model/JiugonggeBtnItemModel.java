/*
 * Holds a read-only image address and caption for one grid button.
 */
package com.zw.coolweather.model;

/**
 * 我的页面九宫格按钮
 */
public class JiugonggeBtnItemModel {
	private String imgUrl;
	private String imgTextStr;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getImgTextStr() {
		return imgTextStr;
	}
}
