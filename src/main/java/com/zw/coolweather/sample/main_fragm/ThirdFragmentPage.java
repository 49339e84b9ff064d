/*
 * Shows a banner carousel with indicator dots above a grid of function entries, both filled from
 * the third-page data held by WeatherApplication. onCreateView inflates the layout and fetches
 * that data. initView then swaps in a custom pager scroller, builds one image page per banner,
 * wires the pager and grid, and starts auto-play. Auto-play runs through the handler:
 * runnable_for_pager sends message 4, which moves the pager one step and reposts the runnable
 * while play is true. Touches pause and resume that loop, and refresh reloads the data and
 * rebuilds the pages, dots and grid.
 */
package com.zw.coolweather.sample.main_fragm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lornevia.dai.R;
import com.lornevia.dai.ThirddialogMainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zw.coolweather.WeatherApplication;
import com.zw.coolweather.base.BaseFragment;
import com.zw.coolweather.config.AppConstants;
import com.zw.coolweather.model.WebAcitConfigModel;
import com.zw.coolweather.sample.main_fragm.third.ThirdFragmentAdapter;
import com.zw.coolweather.tool.ToolImageLoader;
import com.zw.coolweather.tool.ToolViewPagerScroller;
import com.zw.coolweather.view.AbViewPagerAdapter;
import com.zw.coolweather.view.MyGridView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 第三个页面
 */
public class ThirdFragmentPage extends BaseFragment {
    private static final String TAG = "ThirdFragmentPage";
    /**
     * 图片轮播条
     */
    private ViewPager mSlidingPlayView;
    /**
     * Root view inflated in onCreateView; initView looks up every child from it.
     */
    private View view;
    /**
     * Both mAbSlidingPlayView and mSlidingPlayView are looked up from the same id, so they refer
     * to one ViewPager; the rest of the class drives it through mSlidingPlayView.
     */
    private ViewPager mAbSlidingPlayView;
    private View dot0;
    private View dot1;
    private View dot2;
    private View dot3;
    private View dot4;
    private View dot5;
    /**
     * dotList collects the dots made visible by addDynamicView, while dots holds all six indicator
     * views in page order.
     */
    private List<View> dotList;
    private List<View> dots;
    private AbViewPagerAdapter mAbViewPagerAdapter;
    private ImageLoader universalimageloader;
    private WebAcitConfigModel thirdPageDate;
    /**
     * True between startPlay and stopPlay; the handler reposts the next step only while it is set,
     * so clearing it ends the loop after any step already queued.
     */
    private boolean play = false;
    /**
     * Index into dots of the dot currently shown as focused, so onPageSelected can reset it before
     * lighting the new one.
     */
    private int oldPosition = 0;
    /**
     * Banner image views in display order; the same list is handed to the pager adapter, and its
     * size decides how many dots show.
     */
    private ArrayList<View> mListViews = new ArrayList<View>();
    /**
     * Posted with a delay by startPlay and by the handler itself; the null check keeps it from
     * stepping before initView has found the pager.
     */
    private Runnable runnable_for_pager = new Runnable() {
        @Override
        public void run() {
            if (mSlidingPlayView != null) {
                // 4代表继续播放
                handler.sendEmptyMessage(4);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "ThirdFragmentPage-->onCreateView()");
        view = LayoutInflater.from(getActivity()).inflate(R.layout.third_fragment_page_layout, null);
        // initView reads banners and function entries from this data, so it has to be loaded
        // before the view is built.
        thirdPageDate = WeatherApplication.getInstance().getThirdPageDate();
        initView();
        return view;
    }

    private MyGridView gridview;
    ThirdFragmentAdapter thirdFragmentAdapter;

    private void initView() {
        mAbSlidingPlayView = (ViewPager) view.findViewById(R.id.mAbSlidingPlayView);
        universalimageloader = ToolImageLoader.initImageLoader(WeatherApplication.gainContext());
        mSlidingPlayView = (ViewPager) view.findViewById(R.id.mAbSlidingPlayView);
        initViewPagerScroll(mSlidingPlayView);
        dots = new ArrayList<View>();
        dotList = new ArrayList<View>();
        dot0 = view.findViewById(R.id.v_dot0);
        dot1 = view.findViewById(R.id.v_dot1);
        dot2 = view.findViewById(R.id.v_dot2);
        dot3 = view.findViewById(R.id.v_dot3);
        dot4 = view.findViewById(R.id.v_dot4);
        dot5 = view.findViewById(R.id.v_dot5);
        dots.add(dot0);
        dots.add(dot1);
        dots.add(dot2);
        dots.add(dot3);
        dots.add(dot4);
        dots.add(dot5);
        // Pages must be built before initViewPager, which sizes the dots and decides on auto-play
        // from mListViews.
        initViewPageDate();
        initViewPager();

        gridview = (MyGridView) view.findViewById(R.id.gridview);
        thirdFragmentAdapter = new ThirdFragmentAdapter(getActivity());
        gridview.setAdapter(thirdFragmentAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cell 4 opens ThirddialogMainActivity instead of a URL; every other cell opens
                // the URL of the funclist entry at the same index, and cells past the end of that
                // list do nothing.
                if (position == 4) {
                    Intent intent = new Intent(getActivity(), ThirddialogMainActivity.class);
                    startActivity(intent);
                } else {
                    if (position < thirdPageDate.getFunclist().getData().size())
                        doSkipWebAct(getActivity(), thirdPageDate.getFunclist().getData().get(position).getUrl());
                }

            }
        });

    }

    /**
     * 控制viewpaper切换屏幕速度
     */
    private void initViewPagerScroll(View mViewPager) {
        try {
            // Reflection on the ViewPager's private mScroller field; if the field is missing or
            // not writable, the exceptions are swallowed and the pager keeps its default scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ToolViewPagerScroller scroller = new ToolViewPagerScroller(mViewPager.getContext());
            mScroller.set(mViewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    private void addSlideTopDate() {
        // One page per banner, up to the six dots the page has.
        for (int i = 0; i < thirdPageDate.getBanner().size() && i < dots.size(); i++) {
            ImageView mPlayImage = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.play_view_item,
                    null).findViewById(R.id.mPlayImage);
            universalimageloader.displayImage(thirdPageDate.getBanner().get(i).getPic(), mPlayImage, ToolImageLoader
                    .getFadeOptions(R.drawable.home_bannner, R.drawable.home_bannner, R.drawable.home_bannner));
            mListViews.add(mPlayImage);
        }
    }

    /**
     * 初始化 mAbSlidingPlayView mSlidingPlayView
     */
    private void initViewPager() {
        Log.i(TAG, "~~~~~~~mListViews.size()~~~~~~=" + mListViews.size());
        mAbViewPagerAdapter = new AbViewPagerAdapter(getActivity());
        mAbViewPagerAdapter.setListView(mListViews);
        mSlidingPlayView.setAdapter(mAbViewPagerAdapter);
        // The start index is a multiple of the banner count, so under the modulo in onPageSelected
        // it maps to dot 0: 3 banners give item 300, and 300 % 3 = 0.
        mSlidingPlayView.setCurrentItem(thirdPageDate.getBanner().size() * 100);// 设置开始播放位置
        mSlidingPlayView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * viewPage滑动.
             */
            @Override
            public void onPageSelected(int arg0) {
                if (mListViews.size() > 0) {
                    // The old focus is cleared first; when the new index equals the old one, the
                    // next call lights it again.
                    dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
                    // The pager index is taken modulo the banner count to find its dot, so item
                    // 301 with 3 banners lights dot 1. There are at most six pages, one per dot.
                    dots.get(arg0 % mListViews.size()).setBackgroundResource(R.drawable.third_dot_focused);
                    oldPosition = arg0 % mListViews.size();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        mSlidingPlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getActionMasked strips the pointer index, so multi-touch events still match the
                // cases below.
                final int action = MotionEventCompat.getActionMasked(event);
                // A press or drag pauses auto-play, and lifting the finger restarts the timer from
                // a full interval, so a drag is not cut short by an automatic step.
                switch (action) {
                    // 点击事件
                    case MotionEvent.ACTION_DOWN:
                        stopPlay();
                        break;
                    // 松开事件
                    case MotionEvent.ACTION_UP:
                        startPlay();
                        break;
                    // 移动事件
                    case MotionEvent.ACTION_MOVE:
                        stopPlay();
                        break;
                }
                // Returning false leaves the event to the ViewPager, so swiping still works.
                return false;
            }
        });
        // 启动广告条
        if (mListViews.size() > 0) {
            addDynamicView();
            // Replaces the 3000 ms default before the first startPlay, so banners change every
            // four seconds.
            setPlayTimeInterval(4000);
            // 当图片大于1的时候才播放
            if (mListViews.size() > 1)
                startPlay();
        }
    }

    private void initViewPageDate() {
        // Cleared first so a refresh replaces the pages instead of appending to them.
        mListViews.clear();
        addSlideTopDate();
    }

    /**
     * 添加动态视图
     */
    private void addDynamicView() {
        // Shows dots 0 to n-1 for n pages; this relies on addSlideTopDate never adding more pages
        // than there are dots.
        for (int i = 0; i < mListViews.size(); i++) {
            dots.get(i).setVisibility(View.VISIBLE);
            dotList.add(dots.get(i));
        }
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        if (handler != null) {
            play = true;
            // Removing before posting keeps repeated calls, such as one per touch release, from
            // stacking several timers.
            handler.removeCallbacks(runnable_for_pager);
            handler.postDelayed(runnable_for_pager, playTimeInterval);
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        if (handler != null) {
            play = false;
            handler.removeCallbacks(runnable_for_pager);
        }
    }

    public void setPlayTimeInterval(int playTimeInterval) {
        this.playTimeInterval = playTimeInterval;
    }

    private int playTimeInterval = 3000;
    /**
     * 控制轮播方向 0为由左向右，-1为由右向左
     */
    private int playingDirection = 0;
    /**
     * Handle事件
     */
    private final Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 4:
                // Bounces between the ends of the adapter range rather than wrapping. With 3 items
                // going right, item 2 is last, so it moves back to 1 and turns the direction to
                // -1; at item 0 going left, it moves to 1 and turns back to 0.
                int count = mSlidingPlayView.getAdapter().getCount();
                int i = mSlidingPlayView.getCurrentItem();
                // 判断是否为由左向右
                if (playingDirection == 0) {
                    if (i == (count - 1)) {
                        i--;
                        playingDirection = -1;
                    } else {
                        // 继续播放
                        i++;
                    }
                } else {
                    // 判断是否为由右向左
                    if (i == 0) {
                        i++;
                        playingDirection = 0;
                    } else {
                        i--;
                    }
                }
                // Animated move; the resulting onPageSelected call updates the dots.
                mSlidingPlayView.setCurrentItem(i, true);
                if (play) {
                    // Each step reschedules the next, so the loop continues until stopPlay clears
                    // play.
                    handler.postDelayed(runnable_for_pager, playTimeInterval);
                }
                break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Cancels the pending step so the timer does not keep running once the view is destroyed.
        stopPlay();
        super.onDestroyView();
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Re-reads the shared data so the pages, dots and grid reflect the latest load.
        thirdPageDate = WeatherApplication.getInstance().getThirdPageDate();
        initViewPageDate();
        // Dots are added to dotList again on every refresh, so dotList grows by the banner count
        // each time. Dots from a longer earlier banner list are hidden first.
        for (View dot : dots) {
            dot.setVisibility(View.GONE);
        }
        addDynamicView();
        // Handing over the rebuilt list and notifying lets the pager redraw with the new page
        // count.
        mAbViewPagerAdapter.setListView(mListViews);
        mAbViewPagerAdapter.notifyDataSetChanged();// 刷新
        // A single banner is shown without starting auto-play, matching the rule in initViewPager.
        if (mListViews.size() > 1)
            startPlay();
        // The grid adapter reloads its entries through setDate before it is redrawn.
        thirdFragmentAdapter.setDate();
        thirdFragmentAdapter.notifyDataSetChanged();
    }

    public void interfaceToMainActivity(int type, Object obj) {
        switch (type) {
        // THIRD_TASK_TAPE_NOM1 is the only message handled; it reloads the banner and grid data.
        case AppConstants.THIRD_TASK_TAPE_NOM1:
            refresh();
            break;
        }
    }
}
