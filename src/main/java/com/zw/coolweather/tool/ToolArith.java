/*
 * Subtracts decimal strings exactly with BigDecimal, e.g. "0.3" minus "0.1" gives 0.2, then
 * converts the result to double.
 */
package com.zw.coolweather.tool;

import java.math.BigDecimal;

/**
 * 精确的十进制运算
 */
public class ToolArith {

	/**
	 * v1 - v2
	 */
	public static double sub(String v1, String v2) {
		return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
	}
}
