/*
 * Lifecycle hooks an activity implements: layout resource id, view setup, resume, finish, destroy
 * and business start-up.
 */
package com.zw.coolweather.base;

import android.content.Context;
import android.view.View;

public interface IBaseActivity {

    public int bindLayout();

    public void initView(View view);

    public void resume();

    public void Dofinish();

    public void destroy();

    public void doBusiness(Context mContext);
}
