/*
 * Root of a web-activity config response: a config block, the sections slidetop, threeurls,
 * proinfo, appinfo, invest, banner and funclist, and msg and status. Every object field starts
 * non-null, so getters return usable defaults until a setter replaces one, possibly with null.
 * equals and hashCode cover the same ten fields, null-safely, so equal models always hash alike.
 */
package com.zw.coolweather.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WebAcitConfigModel implements Serializable { // 根布局
	public ConfigWeb config = new ConfigWeb();
	/**
	 * Package-private, unlike its siblings, so outside this package it is reached only through
	 * getSlidetop and setSlidetop.
	 */
	First_slidetop_model slidetop = new First_slidetop_model();
	public List<Frist_threeurls_model> threeurls = new ArrayList<Frist_threeurls_model>();
	public Frist_proinfo_model proinfo = new Frist_proinfo_model();
	public Frist_appinfo_model appinfo = new Frist_appinfo_model();
	public Second_invest_model invest = new Second_invest_model();
	public List<Third_banner_model> banner = new ArrayList<Third_banner_model>();
	public Third_funclist_model funclist = new Third_funclist_model();

	public ConfigWeb getConfig() {
		return config;
	}

	public void setConfig(ConfigWeb config) {
		this.config = config;
	}

	public First_slidetop_model getSlidetop() {
		return slidetop;
	}

	public void setSlidetop(First_slidetop_model slidetop) {
		this.slidetop = slidetop;
	}

	public List<Frist_threeurls_model> getThreeurls() {
		return threeurls;
	}

	public void setThreeurls(List<Frist_threeurls_model> threeurls) {
		this.threeurls = threeurls;
	}

	public Frist_proinfo_model getProinfo() {
		return proinfo;
	}

	public void setProinfo(Frist_proinfo_model proinfo) {
		this.proinfo = proinfo;
	}

	public Frist_appinfo_model getAppinfo() {
		return appinfo;
	}

	public void setAppinfo(Frist_appinfo_model appinfo) {
		this.appinfo = appinfo;
	}

	public Second_invest_model getInvest() {
		return invest;
	}

	public void setInvest(Second_invest_model invest) {
		this.invest = invest;
	}

	public List<Third_banner_model> getBanner() {
		return banner;
	}

	public void setBanner(List<Third_banner_model> banner) {
		this.banner = banner;
	}

	public Third_funclist_model getFunclist() {
		return funclist;
	}

	public void setFunclist(Third_funclist_model funclist) {
		this.funclist = funclist;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Declared after the accessors, which Java allows; status is 0 until set.
	 */
	public String msg;
	public int status;

	/**
	 * Folds the ten fields in a fixed order as result = 31*result + part, where a null object adds
	 * 0 and status adds its int. Status comes second to last, so one more multiply by 31 follows
	 * it: raising status by 1 with all else equal raises the hash by 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((appinfo == null) ? 0 : appinfo.hashCode());
		result = prime * result + ((banner == null) ? 0 : banner.hashCode());
		result = prime * result + ((config == null) ? 0 : config.hashCode());
		result = prime * result
				+ ((funclist == null) ? 0 : funclist.hashCode());
		result = prime * result + ((invest == null) ? 0 : invest.hashCode());
		result = prime * result + ((msg == null) ? 0 : msg.hashCode());
		result = prime * result + ((proinfo == null) ? 0 : proinfo.hashCode());
		result = prime * result
				+ ((slidetop == null) ? 0 : slidetop.hashCode());
		result = prime * result + status;
		result = prime * result
				+ ((threeurls == null) ? 0 : threeurls.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Using getClass() means an instance of a subclass never equals this type.
		if (getClass() != obj.getClass())
			return false;
		WebAcitConfigModel other = (WebAcitConfigModel) obj;
		if (appinfo == null) {
			if (other.appinfo != null)
				return false;
		} else if (!appinfo.equals(other.appinfo))
			return false;
		// List equality checks size and then each element's equals in order, so the same banners
		// in a different order do not match.
		if (banner == null) {
			if (other.banner != null)
				return false;
		} else if (!banner.equals(other.banner))
			return false;
		if (config == null) {
			if (other.config != null)
				return false;
		} else if (!config.equals(other.config))
			return false;
		if (funclist == null) {
			if (other.funclist != null)
				return false;
		} else if (!funclist.equals(other.funclist))
			return false;
		if (invest == null) {
			if (other.invest != null)
				return false;
		} else if (!invest.equals(other.invest))
			return false;
		if (msg == null) {
			if (other.msg != null)
				return false;
		} else if (!msg.equals(other.msg))
			return false;
		if (proinfo == null) {
			if (other.proinfo != null)
				return false;
		} else if (!proinfo.equals(other.proinfo))
			return false;
		if (slidetop == null) {
			if (other.slidetop != null)
				return false;
		} else if (!slidetop.equals(other.slidetop))
			return false;
		// The only primitive field here, compared with != directly.
		if (status != other.status)
			return false;
		if (threeurls == null) {
			if (other.threeurls != null)
				return false;
		} else if (!threeurls.equals(other.threeurls))
			return false;
		// Reached only when all ten fields have matched.
		return true;
	}

}
