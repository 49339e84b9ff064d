package com.zw.coolweather.base;

/**
 * 应用的常量
 *
 */
public class AppStatusConstant {

    /**
     * 但此值为STATUS_KICK_OUT的时候，表示用户被踢出来。
     */
    public static final String KEY_HOME_ACTION = "key_home_action";
    /**
     * 正在被踢出
     */
    public static final int STATUS_KICK_OUT = 1;
    /**
     * 应用安坏状态运行
     */
    public static final int STATUS_NORMAL = 2;

    /**
     * 应用已经被强杀
     */
    public static final int STATUS_FORCE_KILLED = -1;

    /**
     * 回到主页
     */
    public static final int ACTION_BACK_TO_HOME = 6;

    /**
     * 重新启动app
     */
    public static final int ACTION_RESTART_APP = 9;

    /**
     * 踢出去
     */
    public static final int ACTION_KICK_OUT = 10;
}
