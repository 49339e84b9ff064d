/*
 * Serializable user profile held in public fields: account ids, contact, location, avatar URL,
 * birthday as a long, gender code and language.
 */
package com.zw.coolweather.model;

public class User extends SuperBean {

	/**
	 * Serialization reads the id declared in this class itself, not SuperBean's.
	 */
	private static final long serialVersionUID = 1L;

	public String uId;

	public String qqId;

	public String sinaId;

	public String phone;

	public String name;

	public String city;

	public String province;

	public String country;

	public String picUrl;

	public long birthday;

	public int gender;

	public String language;

}
