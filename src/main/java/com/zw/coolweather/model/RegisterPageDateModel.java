/*
 * Holds the two addresses the register page uses, for requesting a code and for submitting, inside
 * an eagerly created Data.
 */
package com.zw.coolweather.model;

/**
 * 注册页参数：获取验证码地址和提交注册地址
 */
public class RegisterPageDateModel {
	public Data data = new Data();

	public Data getData() {
		return data;
	}

	public static class Data {
		public String vcodeurl;
		public String submiturl;

		public String getVcodeurl() {
			return vcodeurl;
		}

		public String getSubmiturl() {
			return submiturl;
		}
	}
}
