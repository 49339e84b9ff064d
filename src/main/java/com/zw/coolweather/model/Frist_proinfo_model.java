/*
 * Serializable product card data: link, title, rate, minimum amount and term as display strings,
 * plus a numeric progress scale. Equality covers all six fields.
 */
package com.zw.coolweather.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * 首页推荐产品：年化率、起投金额、期限为文字，scale为进度百分比
 */
public class Frist_proinfo_model implements Serializable {
	public String url;
	public String title;
	public String apr;
	public String low;
	public String time_limit;
	public double scale;

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getApr() {
		return apr;
	}

	public String getLow() {
		return low;
	}

	public String getTime_limit() {
		return time_limit;
	}

	public double getScale() {
		return scale;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Frist_proinfo_model))
			return false;
		Frist_proinfo_model m = (Frist_proinfo_model) o;
		// scale is compared with ==, and the strings are compared null-safely.
		return Objects.equals(url, m.url) && Objects.equals(title, m.title) && Objects.equals(apr, m.apr)
				&& Objects.equals(low, m.low) && Objects.equals(time_limit, m.time_limit) && scale == m.scale;
	}

	@Override
	public int hashCode() {
		return Objects.hash(url, title, apr, low, time_limit, scale);
	}
}
