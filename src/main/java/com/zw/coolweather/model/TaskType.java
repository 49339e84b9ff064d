/*
 * Integer codes used as handler message types for web config loading, upgrade checks, download
 * progress, per-page data and registration. Values are unique only within a group: 1 is shared by
 * GET_SUCC_IS_NEED_F, GET_UPDATE_FILE_SIZE_SUCC and CHECK_UPDATE_FIL_AND_FRISTDATE. A handler must
 * therefore know which group a message belongs to.
 */
package com.zw.coolweather.model;

/**
 * @Description handler类型返回值
 */
public class TaskType {
	// 获取webacitvity页面显示内容
	public final static int GET_WEBACT_CONFIG = 20;
	/**
	 * Result codes for the GET_WEBACT_CONFIG request above.
	 */
	public final static int GET_WEBACT_CONFIG_SUCC = 21;
	public final static int GET_WEBACT_CONFIG_FILL = 211;

	// 是否需要强制升级
	public final static int GET_SUCC_NO_NEED_F = 0;
	public final static int GET_SUCC_IS_NEED_F = 1;

	// 更新文件下载反馈
	public final static int GET_UPDATE_FILE_SIZE_SUCC = 1;
	public final static int GET_UPDATE_PROGRESS = 2;

	// 第一个页面信息
	public final static int CHECK_UPDATE_FIL_AND_FRISTDATE = 1;
	public final static int CHECK_UPDATE_SUCC_AND_FRISTDATE = 111;
	public final static int CALL_MAIN_START_UPDATE_AND_FRISTDATE = 3;
	public final static int GET_FRIST_DATE_SUCC = 4;

	// 第二个页面信息
	public final static int GET_SECOND_DATE_SUCC = 5;
	public final static int GET_SECOND_DATE_FILL = 51;

	// 第三个页面信息
	public final static int GET_THIRD_DATE_SUCC = 6;
	public final static int GET_THIRD_DATE_FILL = 61;

	// 第四个页面信息
	public final static int GET_FOURTH_DATE_SUCC = 7;

	// -------------------------------------------------------
	public final static int MAIN_GET_FRIST_DATE_TAS = 8;
	/**
	 * 8 to 11 follow page order, one code per page.
	 */
	public final static int MAIN_GET_SECOND_DATE_TAS = 9;
	public final static int MAIN_GET_THIRD_DATE_TAS = 10;
	public final static int MAIN_GET_FOURTH_DATE_TAS = 11;

	public final static int SERVICE_GET_UPDATE_INFO_FRISTDATE = 12;

	public final static int GET_ALL_DATE_WITH_NETSTATE_CHANGE = 13;

	// -------------------------------------------------------
	public final static int GET_REGISTER_DATE = 14;// 提交注册信息
	/**
	 * Each request code is followed by its result code one higher: 14 to 15, 16 to 17, and 18 to
	 * 19.
	 */
	public final static int GET_REGISTER_DATE_SUCC = 15;
	public final static int GET_REGISTER_YZ_DATE = 16;// 发送验证码
	public final static int GET_REGISTER_YZ_DATE_SUCC = 17;

	// -------------------------------------------------------
	public final static int SEND_REGISTER_REQU = 18;
	public final static int SEND_REGISTER_REQU_SUCC = 19;

}
