/*
 * Mutable bean for one home-page product card: title, annual yield, investment term, remaining and
 * total amounts, background image URL and a button type. Each value has a plain getter and setter.
 */
package com.zw.coolweather.model;

/**
 * @title 首页模块model
 */
public class ProductDateModel { // 产品数据模型

	private String productTitel;// 产品标题
	/**
	 * Held as int, so a yield with a fractional part cannot be stored as is.
	 */
	private int productAnnualYield;// 产品年化率
	private int termOfInvestment;// 产品投资期限
	private int amountOfSurplusInvestment;// 剩余可投金额
	private int financingAmount;// 融资金额
	private String imgUrl;// 背景图片url地址
	/**
	 * A numeric code whose meaning is set by the code that reads it; nothing here limits its
	 * range.
	 */
	private int btn_type;// 按钮类型

	public String getProductTitel() {
		return productTitel;
	}

	public void setProductTitel(String productTitel) {
		this.productTitel = productTitel;
	}

	public int getProductAnnualYield() {
		return productAnnualYield;
	}

	public void setProductAnnualYield(int productAnnualYield) {
		this.productAnnualYield = productAnnualYield;
	}

	public int getTermOfInvestment() {
		return termOfInvestment;
	}

	public void setTermOfInvestment(int termOfInvestment) {
		this.termOfInvestment = termOfInvestment;
	}

	public int getAmountOfSurplusInvestment() {
		return amountOfSurplusInvestment;
	}

	public void setAmountOfSurplusInvestment(int amountOfSurplusInvestment) {
		this.amountOfSurplusInvestment = amountOfSurplusInvestment;
	}

	public int getFinancingAmount() {
		return financingAmount;
	}

	public void setFinancingAmount(int financingAmount) {
		this.financingAmount = financingAmount;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getBtn_type() {
		return btn_type;
	}

	public void setBtn_type(int btn_type) {
		this.btn_type = btn_type;
	}

}
