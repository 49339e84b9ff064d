/*
 * Empty Serializable base for beans such as User.
 */
package com.zw.coolweather.model;

import java.io.Serializable;

public class SuperBean implements Serializable {
	protected static final long serialVersionUID = 1L;

}
