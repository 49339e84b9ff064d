/*
 * Holds carousel data: a list of image-and-link entries, a count and a slide interval, with value
 * equality over all three.
 */
package com.zw.coolweather.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 首页轮播图：图片列表、张数、轮播间隔（秒）
 */
public class First_slidetop_model implements Serializable {
	public List<Data> data = new ArrayList<Data>();
	public int sum;
	public double slide_time;

	public List<Data> getData() {
		return data;
	}

	public int getSum() {
		return sum;
	}

	public double getSlide_time() {
		return slide_time;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof First_slidetop_model))
			return false;
		First_slidetop_model m = (First_slidetop_model) o;
		// The lists compare element by element through Data.equals, so the same slides in a
		// different order are not equal.
		return Objects.equals(data, m.data) && sum == m.sum && slide_time == m.slide_time;
	}

	@Override
	public int hashCode() {
		return Objects.hash(data, sum, slide_time);
	}

	/**
	 * One slide, made of an image address and a link; two slides are equal when both match.
	 */
	public static class Data implements Serializable {
		public String pic;
		public String url;

		public String getPic() {
			return pic;
		}

		public String getUrl() {
			return url;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Data))
				return false;
			Data d = (Data) o;
			return Objects.equals(pic, d.pic) && Objects.equals(url, d.url);
		}

		@Override
		public int hashCode() {
			return Objects.hash(pic, url);
		}
	}
}
