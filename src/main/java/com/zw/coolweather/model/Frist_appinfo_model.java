/*
 * Holds Android version info: latest version, lowest usable version and package address. All three
 * compare by value.
 */
package com.zw.coolweather.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * 应用版本信息
 */
public class Frist_appinfo_model implements Serializable {
	/**
	 * Created eagerly, so getAndroid returns a non-null value on a fresh instance.
	 */
	public Android android = new Android();

	public Android getAndroid() {
		return android;
	}

	@Override
	public boolean equals(Object o) {
		// instanceof is false for null, so equals(null) returns false.
		return o instanceof Frist_appinfo_model && Objects.equals(android, ((Frist_appinfo_model) o).android);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(android);
	}

	/**
	 * version 最新版本，lowversion 最低可用版本，url 安装包下载地址
	 */
	public static class Android implements Serializable {
		public String version;
		public String lowversion;
		public String url;

		public String getVersion() {
			return version;
		}

		public String getLowversion() {
			return lowversion;
		}

		public String getUrl() {
			return url;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Android))
				return false;
			Android a = (Android) o;
			// Versions compare as text, not numerically, and null matches null.
			return Objects.equals(version, a.version) && Objects.equals(lowversion, a.lowversion)
					&& Objects.equals(url, a.url);
		}

		@Override
		public int hashCode() {
			return Objects.hash(version, lowversion, url);
		}
	}
}
