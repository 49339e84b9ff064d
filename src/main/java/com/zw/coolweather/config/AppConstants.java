/*
 * Holds compile-time constants: integer codes for the bottom tab bar and each page's task tabs,
 * plus page addresses built by appending relative paths to the shared base address in COM.
 */
package com.zw.coolweather.config;

public class AppConstants {
    /**
     * Every page address below is built by concatenating a relative path onto this value, so it
     * must end with a slash.
     */
    public static final String COM = "https://www.coolapp.example/";
//底部栏tab
    public static final int MAIN_TAB_NOM1 = 0;
    public static final int MAIN_TAB_NOM2 = 1;
    public static final int MAIN_TAB_NOM3 = 2;
    public static final int MAIN_TAB_NOM4 = 3;
//首页任务栏tab
    public static final int FRIST_TASK_TAPE_NOM1 = 10;
    public static final int FRIST_TASK_TAPE_NOM2 = 11;
    public static final int FRIST_TASK_TAPE_NOM3 = 21;
    public static final int FRIST_TASK_TAPE_NOM4 = 31;
    public static final int FRIST_TASK_TAPE_NOM5 = 4;

    public static final int SECOND_TASK_TAPE_NOM1 = 20;
    public static final int SECOND_TASK_TAPE_NOM2 = 21;
    public static final int SECOND_TASK_TAPE_NOM3 = 22;
    public static final int SECOND_TASK_TAPE_NOM4 = 23;
    public static final int SECOND_TASK_TAPE_NOM5 = 24;

    public static final int THIRD_TASK_TAPE_NOM1 = 40;
//我的任务栏tab
    public static final int FOURTH_TASK_TAPE_NOM1 = 50;
    public static final int FOURTH_TASK_TAPE_NOM2 = 51;
    public static final int FOURTH_TASK_TAPE_NOM3 = 52;

    /**
     * Each page address carries the appnode=1 query parameter, and the register page adds
     * app=register before it.
     */
    public static final String APP_FRIST_URL = AppConstants.COM + "app/index.html?appnode=1";
    public static final String APP_SECOND_URL = AppConstants.COM + "app/lend.html?appnode=1";
    public static final String APP_THIRD_URL = AppConstants.COM + "app/find.html?appnode=1";
    public static final String APP_REGISTER_PAGE_URL = AppConstants.COM + "app/reg.html?app=register&appnode=1";
}
