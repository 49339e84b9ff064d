/*
 * Shows an investment list with pull-to-refresh, and opens a web page for a tapped item. A pull
 * asks MainActivity for data with MAIN_GET_SECOND_DATE_TAS and shows the loading indicator.
 * MainActivity reports back through interfaceToMainActivity: NOM3 shows the indicator, NOM2
 * reloads the adapter, and NOM4 or NOM5 hides the indicator and ends the refresh. Item taps read
 * the application-wide second-page model at the tapped position.
 */
package com.zw.coolweather.sample.main_fragm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lornevia.dai.R;
import com.zw.coolweather.WeatherApplication;
import com.zw.coolweather.base.BaseFragment;
import com.zw.coolweather.config.AppConstants;
import com.zw.coolweather.model.Second_invest_model;
import com.zw.coolweather.model.TaskType;
import com.zw.coolweather.model.WebAcitConfigModel;
import com.zw.coolweather.sample.MainActivity;
import com.zw.coolweather.sample.main_fragm.second.MyListViewAdapter;
import com.zw.coolweather.sample.webActivity.WebActivity;
import com.zw.coolweather.view.AVLoadingIndicatorView;
import com.zw.coolweather.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SecondFragmentPage extends BaseFragment{
	private static final String TAG = SecondFragmentPage.class.getName();
	/**
	 * Set in onCreateView and used later to start WebActivity and apply its transition.
	 */
	private FragmentActivity  mContext;
	private View view;
	/* 页面参数  */
	private String headers[] = {"标的类型","项目期限","项目状态"};
	private List<View> popupViews = new ArrayList<>();
	private String[] titles = {"[月月添利]","[月月添利]","[月月添利]","[月月添利]","[月月添利]","[月月添利]","[月月添利]","[月月添利]",
	"[月月添利]","[月月添利]","[月月添利]","[月月添利]","[月月添利]","[月月添利]","[月月添利]","[月月添利]",
	"[月月添利]","[月月添利]","[月月添利]","[月月添利]"};


	private int constellationPosition = 0;
	private ListView mListView;
	private MyListViewAdapter mMyListViewAdapter;
	private WebAcitConfigModel secondPageDate;
	private PullToRefreshLayout pullToRefreshLayout;
	private String ages[] = {"不限", "新手专享标", "优质资产处置", "三农金融", "员工贷", "金社惠农", "赎楼业务", "抵押贷"};
	private String sexs[] = {"不限", "男", "女"};
	private String constellations[] = {"不限", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
	private AVLoadingIndicatorView second_indicator;
	public SecondFragmentPage() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		Log.i(TAG, "SecondFragmentPage-->onCreateView()");
		mContext = getActivity();
		view = LayoutInflater.from(mContext).inflate(R.layout.second_fragment_page_layout, null);
		// This field is read once here; the item click handler re-reads the model from the
		// application instead.
		secondPageDate = WeatherApplication.getInstance().getSecondPageDate();
		initView();
		return view;
	}

	private void initView() {
		second_indicator = (AVLoadingIndicatorView) view.findViewById(R.id.second_indicator);
		initPullToRefrensh();
	}

	public void showProgress(){
		second_indicator.setVisibility(View.VISIBLE);
	}

	private void initPullToRefrensh() {
		pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// The indicator stays visible until MainActivity reports success (NOM4) or failure
			// (NOM5).
			second_indicator.setVisibility(View.VISIBLE);
			((MainActivity)getActivity()).interfaceForFrag(TaskType.MAIN_GET_SECOND_DATE_TAS);
		}
		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			// Loading more fetches nothing: after 1000 ms it just ends the load-more state with
			// code 0.
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayout.loadmoreFinish(0);
				}
			}.sendEmptyMessageDelayed(0, 1000);
		}
		});	
		mListView = (ListView) view.findViewById(R.id.lv_list);
		mMyListViewAdapter = new MyListViewAdapter(getActivity());
		mListView.setAdapter(mMyListViewAdapter);
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
				// Returning true consumes the long press, so it has no further effect on the list.
				return true;
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Re-reading from the application uses the latest data stored there after a
				// refresh, not the copy taken in onCreateView.
				WebAcitConfigModel secondPageDate = WeatherApplication.getInstance().getSecondPageDate();
				// The list position is used directly as the index into the invest data.
				Second_invest_model.data currItem= secondPageDate.getInvest().getData().get(position);
				doSkipToWebAct(currItem);
			}
		});
	}


	private void doSkipToWebAct(Second_invest_model.data currItem) {
		Bundle bun = new Bundle();
		bun.putString("url", currItem.getUrl());
		Intent intent = new Intent(mContext, WebActivity.class);
		// The url is not a direct extra; it sits inside a Bundle stored under the extra key
		// "intent".
		intent.putExtra("intent", bun);
		mContext.startActivity(intent);
		// Called right after startActivity so that this launch uses the slide-in animation.
		mContext.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}

/*接口调用*/
	public void interfaceToMainActivity(int type, Object obj) {
		switch (type) {
			// Both outcomes hide the indicator; refreshFinish gets 1 on failure and 0 on success.
			case AppConstants.SECOND_TASK_TAPE_NOM5:/*拉取新数据失败*/
				second_indicator.setVisibility(View.GONE);
				pullToRefreshLayout.refreshFinish(1);
				break;
			case AppConstants.SECOND_TASK_TAPE_NOM4:/*拉取新数据成功*/
				second_indicator.setVisibility(View.GONE);
				pullToRefreshLayout.refreshFinish(0);
				break;
			case AppConstants.SECOND_TASK_TAPE_NOM3:/*获取新数据*/
				showProgress();
				break;
			case AppConstants.SECOND_TASK_TAPE_NOM2:
				// SECOND_TASK_TAPE_NOM2 makes the adapter reload its data before the list redraws.
				mMyListViewAdapter.setDate();
				mMyListViewAdapter.notifyDataSetChanged();
				break;

		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
