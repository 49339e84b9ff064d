/*
 * Serializable list of investment items, each with link, new-user flag, category, remaining
 * amount, rate, term, status and amount. Lists compare by value and in order, so two lists match
 * only when every item matches at the same index.
 */
package com.zw.coolweather.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 投资列表
 */
public class Second_invest_model implements Serializable {
	public List<data> data = new ArrayList<data>();

	public List<data> getData() {
		return data;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Second_invest_model && Objects.equals(data, ((Second_invest_model) o).data);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(data);
	}

	/**
	 * isnew 1 为新手标；status 1 抢购，2 过期，3 放款中
	 */
	public static class data implements Serializable {
		public String url;
		public int isnew;
		public String cate;
		public String overplus;
		public String apr;
		public String time_limit;
		public int status;
		public String amount;

		public String getUrl() {
			return url;
		}

		public int getIsnew() {
			return isnew;
		}

		public String getCate() {
			return cate;
		}

		public String getOverplus() {
			return overplus;
		}

		public String getApr() {
			return apr;
		}

		public String getTime_limit() {
			return time_limit;
		}

		public int getStatus() {
			return status;
		}

		public String getAmount() {
			return amount;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof data))
				return false;
			data d = (data) o;
			// Int fields compare by value and strings null-safely; every field must match.
			return Objects.equals(url, d.url) && isnew == d.isnew && Objects.equals(cate, d.cate)
					&& Objects.equals(overplus, d.overplus) && Objects.equals(apr, d.apr)
					&& Objects.equals(time_limit, d.time_limit) && status == d.status
					&& Objects.equals(amount, d.amount);
		}

		@Override
		public int hashCode() {
			return Objects.hash(url, isnew, cate, overplus, apr, time_limit, status, amount);
		}
	}
}
