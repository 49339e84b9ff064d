package com.zw.coolweather.model;

/**
 * 提交注册的结果：与获取验证码的结果相同
 */
public class RegisterResultModel extends VcodeResultModel {
}
