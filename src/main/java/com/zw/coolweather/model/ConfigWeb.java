/*
 * Serializable settings for a web page: a module name, top and bottom flags, and a nested top bar
 * with a title and left and right button settings. Nested objects are created up front, so their
 * getters on a fresh instance return empty objects, not null, while strings start as null. equals
 * and hashCode cover every field down through the nested classes, so two configs are equal only
 * when all values match.
 */
package com.zw.coolweather.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * WebActivity页面配置：模块名，是否显示顶部、底部，顶部标题及左右按钮
 */
public class ConfigWeb implements Serializable {
	public String module;
	public int hastop;
	public int hasbottom;
	/**
	 * Created eagerly, so getTopdata returns a non-null value unless the field is reassigned.
	 */
	public Topdata topdata = new Topdata();

	public String getModule() {
		return module;
	}

	public int getHastop() {
		return hastop;
	}

	public int getHasbottom() {
		return hasbottom;
	}

	public Topdata getTopdata() {
		return topdata;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ConfigWeb))
			return false;
		ConfigWeb c = (ConfigWeb) o;
		// Objects.equals treats two null strings as equal, and nested objects compare through
		// their own equals.
		return Objects.equals(module, c.module) && hastop == c.hastop && hasbottom == c.hasbottom
				&& Objects.equals(topdata, c.topdata);
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, so equal configs hash alike in sets and map
		// keys.
		return Objects.hash(module, hastop, hasbottom, topdata);
	}

	/**
	 * Groups the top bar title with its two buttons; both buttons are created eagerly.
	 */
	public static class Topdata implements Serializable {
		public String title;
		public Leftbtn leftbtn = new Leftbtn();
		public Rightbtn rightbtn = new Rightbtn();

		public String getTitle() {
			return title;
		}

		public Leftbtn getLeftbtn() {
			return leftbtn;
		}

		public Rightbtn getRightbtn() {
			return rightbtn;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Topdata))
				return false;
			Topdata t = (Topdata) o;
			return Objects.equals(title, t.title) && Objects.equals(leftbtn, t.leftbtn)
					&& Objects.equals(rightbtn, t.rightbtn);
		}

		@Override
		public int hashCode() {
			return Objects.hash(title, leftbtn, rightbtn);
		}
	}

	public static class Leftbtn implements Serializable {
		public String type;// cmd 或 url
		public String cmd;
		public String url;

		public String getType() {
			return type;
		}

		public String getCmd() {
			return cmd;
		}

		public String getUrl() {
			return url;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Leftbtn))
				return false;
			Leftbtn b = (Leftbtn) o;
			return Objects.equals(type, b.type) && Objects.equals(cmd, b.cmd) && Objects.equals(url, b.url);
		}

		@Override
		public int hashCode() {
			return Objects.hash(type, cmd, url);
		}
	}

	public static class Rightbtn implements Serializable {
		public int status;// 1 显示
		public String type;
		public String cmd;
		public String title;
		public String url;

		public int getStatus() {
			return status;
		}

		public String getType() {
			return type;
		}

		public String getCmd() {
			return cmd;
		}

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Rightbtn))
				return false;
			Rightbtn b = (Rightbtn) o;
			return status == b.status && Objects.equals(type, b.type) && Objects.equals(cmd, b.cmd)
					&& Objects.equals(title, b.title) && Objects.equals(url, b.url);
		}

		@Override
		public int hashCode() {
			return Objects.hash(status, type, cmd, title, url);
		}
	}
}
