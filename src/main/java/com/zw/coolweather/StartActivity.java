/*
 * Splash screen: after a two-second delay it moves to MainActivity if
 * SharedpreferncesHelp.getGuided is true, or to GuideActivity otherwise, then finishes. doBusiness
 * starts MainService. Pressing back twice within one second exits the app and clears isCanSkip, so
 * the pending delayed jump then does nothing.
 */
package com.zw.coolweather;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.lornevia.dai.R;
import com.zw.coolweather.base.AppActivityManager;
import com.zw.coolweather.base.BaseActivity;
import com.zw.coolweather.config.SharedpreferncesHelp;
import com.zw.coolweather.guide.GuideActivity;
import com.zw.coolweather.sample.MainActivity;
import com.zw.coolweather.service.MainService;
import com.zw.coolweather.tool.ToolToast;

import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends BaseActivity {

    /**
     * Cleared only on a confirmed back-press exit; the timer task checks it before navigating.
     */
    private boolean isCanSkip = true;
    /**
     * Window in milliseconds in which a second back press counts as confirming the exit.
     */
    private long waitTime = 1000;
    /**
     * Time of the last back press that showed the toast; 0 means none yet, so the first press
     * always shows it.
     */
    private long touchTime = 0;


    @Override
    public int bindLayout() {
        return R.layout.activity_flash;
    }

    @Override
    public void initView(View view) {
        Configuration configuration = getResources().getConfiguration();
        //最小屏幕宽度(dp)
        int screenWidth = configuration.smallestScreenWidthDp;
        Log.e("TAG","smallest width : "+screenWidth);
        // The task fires once on the Timer's thread after 2000 ms; runOnUiThread moves the
        // navigation and finish onto the main thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (isCanSkip) {
                            if (SharedpreferncesHelp.getGuided(StartActivity.this)) {
                                getOperation().forward(MainActivity.class);
                                finish();
                            } else {
                                getOperation().forward(GuideActivity.class);
                                finish();
                            }
                        }
                    }
                });
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void resume() {

    }

    @Override
    public void Dofinish() {

    }

    @Override
    public void destroy() {

    }


    @Override
    public void doBusiness(Context mContext) {
        Intent it = new Intent(StartActivity.this, MainService.class);
        startService(it);

    }

    @Override
    public void refresh(Object... param) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long currentTime = System.currentTimeMillis();
            // Example with waitTime 1000: a press at 5000 shows the toast and sets touchTime to
            // 5000. A press at 5600 gives 600, below 1000, so the app exits. A press at 6200
            // instead gives 1200 and shows the toast again.
            if ((currentTime - touchTime) >= waitTime) {
                ToolToast.showShort("再按一次，退出程序");
                touchTime = currentTime;
                return true;
            } else {
                isCanSkip = false;
                AppActivityManager.getAppManager().AppExit(this);
                finish();
            }
            return true;
        }
        // Keys other than back return false, leaving them unhandled here.
        return false;
    }
}
