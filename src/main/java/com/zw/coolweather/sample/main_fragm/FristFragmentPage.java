/*
 * Builds the home page: a banner pager, a semicircular gauge with the featured product's numbers,
 * and three menu shortcuts, each opening a web page through doSkipWebAct. onCreateView builds
 * every view from a fresh WebAcitConfigModel and then asks MainActivity to fetch the page data.
 * When a new model arrives through interfaceToMainActivity, refresh() rebuilds the banner pages,
 * dots, gauge values and menu links. One Handler drives two timed loops on the UI thread: message
 * 4 steps the banner (runnable_for_pager, gated by play), and message 5 pushes the gauge count
 * (runnableForProgr, stepping cont up to values).
 */
package com.zw.coolweather.sample.main_fragm;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevia.dai.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zw.coolweather.WeatherApplication;
import com.zw.coolweather.base.BaseFragment;
import com.zw.coolweather.config.AppConstants;
import com.zw.coolweather.model.Frist_proinfo_model;
import com.zw.coolweather.model.TaskType;
import com.zw.coolweather.model.WebAcitConfigModel;
import com.zw.coolweather.sample.MainActivity;
import com.zw.coolweather.tool.ToolImageLoader;
import com.zw.coolweather.tool.ToolViewPagerScroller;
import com.zw.coolweather.view.AbViewPagerAdapter;
import com.zw.coolweather.view.HalfProgressView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Home page fragment with a looping image banner, an animated progress gauge for the featured
 * product, and three menu shortcuts. The data arrives through interfaceToMainActivity type FRIST_TASK_TAPE_NOM5.
 */
public class FristFragmentPage extends BaseFragment{
	protected static final String TAG = "FristFragmentPage";
	private View view;
	private AbViewPagerAdapter mAbViewPagerAdapter;
	private ArrayList<View> mListViews = new ArrayList<View>();
	private ViewPager mSlidingPlayView;
	/**
	 * Delay in milliseconds between autoplay steps; initViewPager replaces it with slide_time *
	 * 1000 when the first build has pages.
	 */
	private int playTimeInterval = 3000;
	/**
	 * The handler flips this at either end of the adapter's range, so autoplay bounces back and
	 * forth instead of wrapping.
	 */
	private int playingDirection = 0; //轮播的方向：0-递增，-1-递减
	private HalfProgressView half_progress;
	private TextView annual_yield_value_xq,annual_yield_value_xh,frist_item_title,frist_qitoujine_value,frist_touziqixian_value;
	/**
	 * values is the gauge target, capped at 100 by refresh; cont is the step runnableForProgr has
	 * reached and is what the gauge shows.
	 */
	private int values =0,annual_yield_max_values=80;
	private int cont = 0;
	/**
	 * Checked by the handler after each autoplay step to decide whether to schedule the next one.
	 */
	private boolean play = false;
    private View dot0, dot1, dot2, dot3, dot4, dot5;
    private List<View> dots;
    private List<View> dotList;
    /**
     * List index of the dot that is currently focused, so onPageSelected can reset it before
     * focusing the new one.
     */
    private int oldPosition = 0 ;
	private WebAcitConfigModel firstPageDate;
	private ImageLoader universalimageloader;
	private LinearLayout frist_menu_1,frist_menu_2,frist_menu_3;
	private TextView frist_menu_1_tex,frist_menu_2_tex,frist_menu_3_tex;
	private Button first_qianggou_btn;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(TAG, "FristFragmentPage-->onCreateView()");
		view = LayoutInflater.from(getActivity()).inflate(R.layout.frist_fragment_page_layout, null);
		// Gives initView a model to read before any server data exists; refresh() replaces it with
		// the delivered one.
		firstPageDate = new WebAcitConfigModel();
		universalimageloader = ToolImageLoader.initImageLoader(WeatherApplication.gainContext());
		initView();	
		((MainActivity)getActivity()).interfaceForFrag(TaskType.SERVICE_GET_UPDATE_INFO_FRISTDATE);
		return view;
	}

	private void initView() {
		mSlidingPlayView = (ViewPager) view.findViewById(R.id.mAbSlidingPlayView);
		// The scroller is swapped right after the pager is found, before any adapter or paging is
		// set up.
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
		// Pages must be built before initViewPager, which reads mListViews' size to decide on dots
		// and autoplay.
		initViewPageDate();
		initViewPager();
		initProgressView();
		frist_menu_1 = (LinearLayout) view.findViewById(R.id.frist_menu_1);
		frist_menu_1_tex = (TextView) view.findViewById(R.id.frist_menu_1_tex);
		frist_menu_2 = (LinearLayout) view.findViewById(R.id.frist_menu_2);
		frist_menu_2_tex = (TextView) view.findViewById(R.id.frist_menu_2_tex);
		frist_menu_3 = (LinearLayout) view.findViewById(R.id.frist_menu_3);
		frist_menu_3_tex = (TextView) view.findViewById(R.id.frist_menu_3_tex);
		first_qianggou_btn = (Button) view.findViewById(R.id.first_qianggou_btn);
	    first_qianggou_btn.setOnClickListener(new View.OnClickListener() {			
		@Override
		public void onClick(View v) {
			// Before the first refresh the model's proinfo is empty, so its url is null and nothing
			// opens.
			String url = firstPageDate.getProinfo().getUrl();
			if(url!=null)
			doSkipWebAct(getActivity(), url);
		}
	});
}

	private void initViewPageDate() {
		mListViews.clear();
		addSlideTopDate();
	}
	
	private void addSlideTopDate() {
		// Builds one page per banner item, up to the six dots the page has. mListViews is cleared
		// by initViewPageDate before this runs, so repeated refreshes do not append duplicates.
		for (int i = 0;i<firstPageDate.getSlidetop().getData().size() && i<dots.size();i++) {
			View mPlayView = LayoutInflater.from(getActivity()).inflate( R.layout.play_view_item, null);
			ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
			universalimageloader.displayImage(firstPageDate.getSlidetop().getData().get(i).getPic(), 
					mPlayImage,
					ToolImageLoader.getFadeOptions(
							R.drawable.home_bannner, 
							R.drawable.home_bannner,
							R.drawable.home_bannner));
			mPlayImage.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					Log.i(TAG, "positon="+mSlidingPlayView.getCurrentItem()%mListViews.size());
					// Maps the pager position onto the list index; with 3 pages, item 7 gives 7 %
					// 3 = 1, the second slidetop entry, since pages are added in data order.
					int posation = mSlidingPlayView.getCurrentItem()%mListViews.size();
				    String url =firstPageDate.getSlidetop().getData().get(posation).getUrl();
					doSkipWebAct(getActivity(), url);
				}
			});
			mListViews.add(mPlayImage);
		}
	}
	private void initViewPager()
	{
		mAbViewPagerAdapter = new AbViewPagerAdapter(getActivity());
		mAbViewPagerAdapter.setListView(mListViews);
		mSlidingPlayView.setAdapter(mAbViewPagerAdapter);//设置填充ViewPager页面的适配器
		mSlidingPlayView.setCurrentItem(firstPageDate.getSlidetop().getSum()*100);//设置ViewPager的默认项, 设置为长度的100倍，这样子开始就能往左滑动
		//OnPageChangeListener：页面改变的监听器. 你能够设置一个OnPageChangeListener来监测页面选中的页面的更改
		//本程序中监听页面是否选中
		mSlidingPlayView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
 			@Override
			public void onPageSelected(int position) {
 				// Guards the modulo against an empty list. There are at most 6 pages, one per dot.
 				if (mListViews.size() > 0) {
 					// Example with 3 pages: moving to position 5 resets dot oldPosition and
 					// focuses dot 5 % 3 = 2, which becomes the new oldPosition.
 					dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
 					dots.get(position % mListViews.size()).setBackgroundResource(R.drawable.dot_focused);
 					oldPosition = position%mListViews.size();
				}	
			}
 			@Override
			public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
			}
 			@Override
			public void onPageScrollStateChanged(int state) {			
			}
		});
		mSlidingPlayView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (MotionEventCompat.getActionMasked(event)) {
				case MotionEvent.ACTION_DOWN: //触屏
					stopPlay();
					break;
				case MotionEvent.ACTION_UP: //离开
					startPlay();
					break;
				case MotionEvent.ACTION_MOVE: //移动
					stopPlay();
					break;
				default:
					break;
				}
				// Returning false lets the ViewPager still handle the swipe; this listener only
				// pauses autoplay on down/move and restarts it on up.
				return false;
			}
		});
		// Dots and the interval are set only when there are pages, and autoplay needs at least two
		// pages to have anywhere to move.
		if (mListViews.size() > 0) {
			addDynamicView( );
			// Converts seconds to milliseconds: a slide_time of 3 gives 3000.
			setPlayTimeInterval((int)(firstPageDate.getSlidetop().getSlide_time()*1000));
			if (mListViews.size() > 1) {
				startPlay();
			}
		}
	}
	
	//修改ViewPager切换速度
	private void initViewPagerScroll(View mViewPager){
		try {
			Field mScroller;
			// Replaces ViewPager's private mScroller field by reflection with a
			// ToolViewPagerScroller.
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			ToolViewPagerScroller scroller = new ToolViewPagerScroller(
					mViewPager.getContext());
			mScroller.set(mViewPager, scroller);
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
	}

	public void initProgressView() {
		 half_progress = (HalfProgressView) view.findViewById(R.id.half_progress);
		 annual_yield_value_xq = (TextView) view.findViewById(R.id.annual_yield_value_xq);
		 annual_yield_value_xh = (TextView) view.findViewById(R.id.annual_yield_value_xh);
		 frist_item_title = (TextView) view.findViewById(R.id.frist_item_title);
		 frist_qitoujine_value = (TextView) view.findViewById(R.id.frist_qitoujine_value);
		 frist_touziqixian_value = (TextView) view.findViewById(R.id.frist_touziqixian_value);
		 // The gauge starts empty; refresh() animates it up to the product's scale.
		 half_progress.setProgress(0);
	}

	private void refresh(Object obj) {
		if(obj!=null){
			firstPageDate = (WebAcitConfigModel)obj;
			Frist_proinfo_model  proinfo = firstPageDate.getProinfo();
			frist_item_title.setText(proinfo.getTitle());
			// Splits the rate at the dot into whole and fraction parts. "8.50" shows as "8" and
			// "50". With no dot, the fraction view is emptied.
			String strr[]=(proinfo.getApr()).split("\\.");
			annual_yield_value_xq.setText(strr[0]);
			if(strr.length>= 2)
				annual_yield_value_xh.setText(strr[1]);
			else
				annual_yield_value_xh.setText("");
			frist_qitoujine_value.setText(proinfo.getLow());
			frist_touziqixian_value.setText(proinfo.getTime_limit());
			cont = 0;
			// The cast applies to getScale() before the comparison, so 42.7 gives a target of 42,
			// and anything above 100 gives 100.
			values = (int) proinfo.getScale()<=100?(int)proinfo.getScale():100;
			// Cancels any loop still running before starting a new one; otherwise two loops would
			// both advance cont.
			handler.removeCallbacks(runnableForProgr);
			handler.postDelayed(runnableForProgr, 5);
			// Rebuilds the banner pages from the new model; the adapter is handed the list and
			// notified below so the pager picks up the new page count.
			initViewPageDate();
			// Appends to dotList on every refresh without clearing it. Only the visibility of the
			// dots is used here; dots from a longer earlier banner list are hidden first.
			for (View dot : dots) {
				dot.setVisibility(View.GONE);
			}
			addDynamicView();
			mAbViewPagerAdapter.setListView(mListViews);
			mAbViewPagerAdapter.notifyDataSetChanged();
			if (mListViews.size() > 1) {
				startPlay();
			}
			setFristMenuOnClick();
		}
	}
	public void setFristMenuOnClick(){
		if(firstPageDate.getThreeurls().size()>0){
			// A null title leaves the label text from the layout. The listeners read the url from
			// firstPageDate at click time, so they follow later refreshes.
			if(firstPageDate.getThreeurls().get(0).getTitle()!=null){
				frist_menu_1_tex.setText(firstPageDate.getThreeurls().get(0).getTitle());
			}
			frist_menu_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String url =firstPageDate.getThreeurls().get(0).getUrl();
					if(url!=null)
					    doSkipWebAct(getActivity(), url);
				}
			});
			if(firstPageDate.getThreeurls().get(1).getTitle()!=null){
				frist_menu_2_tex.setText(firstPageDate.getThreeurls().get(1).getTitle());
			}
			frist_menu_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String url =firstPageDate.getThreeurls().get(1).getUrl();
					if(url!=null)
					    doSkipWebAct(getActivity(), url);
				}
			});
			if(firstPageDate.getThreeurls().get(2).getTitle()!=null){
				frist_menu_3_tex.setText(firstPageDate.getThreeurls().get(2).getTitle());
			}
			frist_menu_3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String url =firstPageDate.getThreeurls().get(2).getUrl();
					if(url!=null)
					    doSkipWebAct(getActivity(), url);
				}
			});
		}
	}
	private void addDynamicView() {
		for (int i = 0; i < mListViews.size(); i++) {
			// Shows one dot per page; addSlideTopDate makes at most 6 pages, one per dot.
			dots.get(i).setVisibility(View.VISIBLE);
			dotList.add(dots.get(i));
		}
	}

	public void startPlay() {
		if (handler != null) {
			play =true;
			// Removing first keeps repeated startPlay calls from stacking several pending steps.
			handler.removeCallbacks(runnable_for_pager);
			handler.postDelayed(runnable_for_pager, playTimeInterval);
		}
	}

	public void stopPlay() {
		if (handler != null) {
			play =false;
			// A message 4 already in the queue still moves the pager once, but with play false it
			// schedules no further step.
			handler.removeCallbacks(runnable_for_pager);
		}
	}

	public void setPlayTimeInterval(int playTimeInterval) {
		this.playTimeInterval = playTimeInterval;
	}

	private Runnable runnable_for_pager = new Runnable() {
		public void run() {
			if (mSlidingPlayView != null) {
				// The actual page move happens in the handler's message 4 branch.
				handler.sendEmptyMessage(4);
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		// Cancels the pending autoplay step when the view is torn down.
		stopPlay();
		super.onDestroyView();
	}

	private Runnable runnableForProgr = new Runnable() {
		public void run() {
			// Reposts itself before checking; the removeCallbacks below cancels that repost once
			// cont reaches values.
			handler.postDelayed(runnableForProgr, 5);
			if (cont ==values) {
				handler.removeCallbacks(runnableForProgr);
			} else {
				handler.sendEmptyMessage(5);
				// Message 5 is handled after run returns, so the gauge sees the incremented count:
				// it shows 1 through values, one step every 5 ms.
				cont++;
			}
		}
	};
	
	public void interfaceToMainActivity(int type,Object obj){
		switch (type) {
		// FRIST_TASK_TAPE_NOM1 is accepted but does nothing.
		case AppConstants.FRIST_TASK_TAPE_NOM1:
			break;
		case AppConstants.FRIST_TASK_TAPE_NOM2://加载视图
			// Stops the gauge animation and empties the gauge; the next refresh restarts it.
			cont =0 ;
			values =0;
			handler.removeCallbacks(runnableForProgr);
			half_progress.setProgress(0);
			break;
		case AppConstants.FRIST_TASK_TAPE_NOM3:
			// Resumes autoplay only when there is more than one page, the same condition used
			// after a build.
			if (mListViews.size() > 1) {
				startPlay();
			}
			break;
		case AppConstants.FRIST_TASK_TAPE_NOM4:
			stopPlay();
			break;
		// FRIST_TASK_TAPE_NOM5 carries the page model to refresh.
		case AppConstants.FRIST_TASK_TAPE_NOM5:
			refresh(obj);
			break;
		}
	}
	
	/**
	 * Shared by both timed loops: message 4 moves the banner and message 5 updates the gauge.
	 */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4:
				int count = mSlidingPlayView.getAdapter().getCount();
				int i = mSlidingPlayView.getCurrentItem();
				if (playingDirection == 0) { // 递增
					// Example with an adapter count of 3 going up: at item 2 the direction flips
					// and the pager moves to 1, then to 0. At 0 it flips back and moves to 1.
					if (i == count - 1) {
						playingDirection = -1;
						i--;
					} else {
						i++;
					}
				} else { // 递减
					if (i == 0) {
						playingDirection = 0;
						i++;
					} else {
						i--;
					}
				}
				mSlidingPlayView.setCurrentItem(i, true);
				// 继续发送延时消息，形成自动无限轮播
				if (play) {
					handler.postDelayed(runnable_for_pager, playTimeInterval);
				}
				break;
			case 5:
				// Guards the message 5 branch: the gauge is updated only if its view has been set.
				if (half_progress!=null) {
					half_progress.setProgress(cont);
				}
				break;
			}
		}
	};
}
