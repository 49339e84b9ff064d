/*
 * Callback with one no-argument method, to run on a button click.
 */
package com.zw.coolweather.dialog;

public interface OnBtnClickL {
    void onBtnClick();
}
