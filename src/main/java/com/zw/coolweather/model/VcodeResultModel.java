/*
 * Holds a result code and its description; RegisterResultModel reuses it.
 */
package com.zw.coolweather.model;

/**
 * 结果：result为"T"时成功，resultdesc为说明
 */
public class VcodeResultModel {
	public String result;
	public String resultdesc;

	public String getResult() {
		return result;
	}

	public String getResultdesc() {
		return resultdesc;
	}
}
