/*
 * Serializable list of grid functions, each with a link, icon and title; lists compare item by
 * item and in order.
 */
package com.zw.coolweather.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 发现页九宫格功能列表
 */
public class Third_funclist_model implements Serializable {
	/**
	 * Starts empty, not null, so callers can iterate a fresh instance.
	 */
	public List<Data> data = new ArrayList<Data>();

	public List<Data> getData() {
		return data;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Third_funclist_model && Objects.equals(data, ((Third_funclist_model) o).data);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(data);
	}

	public static class Data implements Serializable {
		public String url;
		public String icon;
		public String title;

		public String getUrl() {
			return url;
		}

		public String getIcon() {
			return icon;
		}

		public String getTitle() {
			return title;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Data))
				return false;
			Data d = (Data) o;
			// All three strings must match, and null equals null.
			return Objects.equals(url, d.url) && Objects.equals(icon, d.icon) && Objects.equals(title, d.title);
		}

		@Override
		public int hashCode() {
			return Objects.hash(url, icon, title);
		}
	}
}
