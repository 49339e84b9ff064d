/*
 * One banner image address; banners are equal when their addresses match, with null matching null.
 */
package com.zw.coolweather.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * 发现页轮播图
 */
public class Third_banner_model implements Serializable {
	public String pic;

	public String getPic() {
		return pic;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Third_banner_model && Objects.equals(pic, ((Third_banner_model) o).pic);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(pic);
	}
}
