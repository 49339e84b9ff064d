/*
 * Base fragment with one helper that opens WebActivity for a URL. It stores the URL under key
 * "url" in a Bundle, passes that as the "intent" extra and plays a slide-in transition.
 */
package com.zw.coolweather.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lornevia.dai.R;
import com.zw.coolweather.sample.webActivity.WebActivity;

public class BaseFragment extends Fragment {

    public  void doSkipWebAct(Activity activity,String url) {
        Bundle bun = new Bundle();
        bun.putString("url", url);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("intent", bun);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

}
