/*
 * Native page configuration shaped like the JSON sample below: a module name, a web-view flag, top
 * and bottom bar flags, and the content for each bar. Topdata holds the title and the left and
 * right button lists, while Bottomdata and both button types declare no fields. hashCode and
 * equals are written over the same fields, so equal objects hash alike, and each tolerates null
 * fields.
 */
package com.zw.coolweather.model;

import java.util.ArrayList;
import java.util.List;

//{"module": "web", "iswebview": 0, "hastop": 0, "topdata": {"leftbtn": [], "title": "", "rightbtn": []}, "hasbottom": 0, "bottomdata": {}}

public class ConfigNative {

	public String module;// 模块名
	public int iswebview;// 是否是webview
	public int hastop;// 是否有头部，=0没有，=1有
	/**
	 * Starts non-null so callers can read topdata directly; a setter may still replace it with
	 * null, which equals and hashCode accept.
	 */
	public Topdata topdata = new Topdata();// 头部信息
	public int hasbottom;// 是否有底部（底部tab），=1有，=0没有
	public Bottomdata bottomdata = new Bottomdata();// 底部信息

	public static class Topdata {
		public String title;// 标题
		public List<Leftbtn> leftbtn = new ArrayList<Leftbtn>();// -左按钮
		public List<Rightbtn> rightbtn = new ArrayList<Rightbtn>();// -右按钮

		/**
		 * Folds leftbtn, rightbtn and title with the multiplier 31, and a null field adds 0.
		 * Example: empty lists hash to 1 and title "A" hashes to 65, so result runs 1, then 31*1+1
		 * = 32, then 31*32+1 = 993, then 31*993+65 = 30848.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((leftbtn == null) ? 0 : leftbtn.hashCode());
			result = prime * result + ((rightbtn == null) ? 0 : rightbtn.hashCode());
			result = prime * result + ((title == null) ? 0 : title.hashCode());
			return result;
		}

		/**
		 * Using getClass() rather than instanceof means a subclass of Topdata never equals a
		 * Topdata.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Topdata other = (Topdata) obj;
			if (leftbtn == null) {
				if (other.leftbtn != null)
					return false;
			} else if (!leftbtn.equals(other.leftbtn))
				return false;
			if (rightbtn == null) {
				if (other.rightbtn != null)
					return false;
			} else if (!rightbtn.equals(other.rightbtn))
				return false;
			if (title == null) {
				if (other.title != null)
					return false;
			} else if (!title.equals(other.title))
				return false;
			return true;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public List<Leftbtn> getLeftbtn() {
			return leftbtn;
		}
		public void setLeftbtn(List<Leftbtn> leftbtn) {
			this.leftbtn = leftbtn;
		}

		/**
		 * Neither type has fields or its own equals, so list comparisons match these elements by
		 * identity; two empty lists are still equal.
		 */
		public static class Leftbtn {
		}

		public static class Rightbtn {
		}

		public List<Rightbtn> getRightbtn() {
			return rightbtn;
		}
		public void setRightbtn(List<Rightbtn> rightbtn) {
			this.rightbtn = rightbtn;
		}

	}

	public static class Bottomdata {

	}
	
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bottomdata == null) ? 0 : bottomdata.hashCode());
		result = prime * result + hasbottom;
		result = prime * result + hastop;
		result = prime * result + iswebview;
		result = prime * result + ((module == null) ? 0 : module.hashCode());
		result = prime * result + ((topdata == null) ? 0 : topdata.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConfigNative other = (ConfigNative) obj;
		// Bottomdata inherits identity equality, so two configs match here only when they share
		// one bottomdata instance or both hold null.
		if (bottomdata == null) {
			if (other.bottomdata != null)
				return false;
		} else if (!bottomdata.equals(other.bottomdata))
			return false;
		if (hasbottom != other.hasbottom)
			return false;
		if (hastop != other.hastop)
			return false;
		if (iswebview != other.iswebview)
			return false;
		if (module == null) {
			if (other.module != null)
				return false;
		} else if (!module.equals(other.module))
			return false;
		// Delegates to Topdata.equals, which compares the title and both button lists.
		if (topdata == null) {
			if (other.topdata != null)
				return false;
		} else if (!topdata.equals(other.topdata))
			return false;
		return true;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public int getIswebview() {
		return iswebview;
	}

	public void setIswebview(int iswebview) {
		this.iswebview = iswebview;
	}

	public int getHastop() {
		return hastop;
	}

	public void setHastop(int hastop) {
		this.hastop = hastop;
	}

	public Topdata getTopdata() {
		return topdata;
	}

	public void setTopdata(Topdata topdata) {
		this.topdata = topdata;
	}

	public int getHasbottom() {
		return hasbottom;
	}

	public void setHasbottom(int hasbottom) {
		this.hasbottom = hasbottom;
	}

	public Bottomdata getBottomdata() {
		return bottomdata;
	}

	public void setBottomdata(Bottomdata bottomdata) {
		this.bottomdata = bottomdata;
	}

}
