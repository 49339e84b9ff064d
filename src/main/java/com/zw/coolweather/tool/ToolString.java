/*
 * Checks mainland-style phone numbers and cuts strings by display width.
 */
package com.zw.coolweather.tool;

/**
 * 字符串工具
 */
public class ToolString {

	/**
	 * 是否为11位手机号码
	 */
	public static boolean isPhone(String str) {
		return str != null && str.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 按显示字节截取：中文等宽字符算两个字节，其余算一个；截取[start, end)内完整的字符
	 */
	public static String getSubString(String str, int start, int end) {
		StringBuilder sb = new StringBuilder();
		int pos = 0;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// For example, with start 0 and end 3, "a中b" keeps a (width 1) and 中 (width 2),
			// reaches position 3 and stops.
			int w = c > 0xff ? 2 : 1;
			if (pos >= start && pos + w <= end)
				sb.append(c);
			pos += w;
			if (pos >= end)
				break;
		}
		return sb.toString();
	}
}
