package com.zw.coolweather.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Account summary for the fourth page: avatar URL, balance, total assets and collection amount as
 * doubles, and a list of grid button items. Each value is reached through a plain getter and
 * setter.
 */
public class FourthPageDateModel {

	private String userImgUrl;// 用户头像的url地址
	private double userBalance;// 用户可用户余额
	private double userTotalAssets;// 总资产
	private double userCollectionAmount;// 代收金额
	/**
	 * Starts as an empty list, so getBtnItem returns non-null until setBtnItem passes something
	 * else, including null; the getter hands out the live list.
	 */
	private List<JiugonggeBtnItemModel> btnItem= new ArrayList<JiugonggeBtnItemModel>();

	public String getUserImgUrl() {
		return userImgUrl;
	}

	public void setUserImgUrl(String userImgUrl) {
		this.userImgUrl = userImgUrl;
	}

	public double getUserBalance() {
		return userBalance;
	}

	public void setUserBalance(double userBalance) {
		this.userBalance = userBalance;
	}

	public double getUserTotalAssets() {
		return userTotalAssets;
	}

	public void setUserTotalAssets(double userTotalAssets) {
		this.userTotalAssets = userTotalAssets;
	}

	public double getUserCollectionAmount() {
		return userCollectionAmount;
	}

	public void setUserCollectionAmount(double userCollectionAmount) {
		this.userCollectionAmount = userCollectionAmount;
	}

	public List<JiugonggeBtnItemModel> getBtnItem() {
		return btnItem;
	}

	public void setBtnItem(List<JiugonggeBtnItemModel> btnItem) {
		this.btnItem = btnItem;
	}

}
