/*
 * One shortcut entry with a title and a link; two entries are equal when both strings match, with
 * null matching null.
 */
package com.zw.coolweather.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * 首页三个快捷入口
 */
public class Frist_threeurls_model implements Serializable {
	public String title;
	public String url;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Frist_threeurls_model))
			return false;
		Frist_threeurls_model m = (Frist_threeurls_model) o;
		return Objects.equals(title, m.title) && Objects.equals(url, m.url);
	}

	@Override
	public int hashCode() {
		return Objects.hash(title, url);
	}
}
