/*
 * Adapts the invest product list held by WeatherApplication into list rows. The constructor and
 * setDate both read getSecondPageDate(), and getCount, getItem and getView all index
 * getInvest().getData() of that snapshot. The adapter therefore keeps serving the old snapshot
 * until setDate is called. getView reuses rows through a ViewHolder kept in the row's tag and
 * fills title, remaining amount, yield, term, amount and a status button. The button opens
 * WebActivity with the item's url only for status 1.
 */
package com.zw.coolweather.sample.main_fragm.second;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevia.dai.R;
import com.zw.coolweather.WeatherApplication;
import com.zw.coolweather.base.BaseAdapter;
import com.zw.coolweather.model.Second_invest_model;
import com.zw.coolweather.model.WebAcitConfigModel;
import com.zw.coolweather.sample.webActivity.WebActivity;

public class MyListViewAdapter extends BaseAdapter {
	private Context mContext;
	
	/**
	 * Snapshot of the second page data, assigned only by the constructor and setDate.
	 */
	private WebAcitConfigModel secondPageDate;
	
	
	public MyListViewAdapter(Context mContext) {
		super();
		this.mContext=mContext;
		//从WeatherApplication中获取secondPageDate的值
		secondPageDate= WeatherApplication.getInstance().getSecondPageDate();
	}

	
	
	/**
	 * 刷新
	 */
	public void setDate() {
		secondPageDate = WeatherApplication.getInstance().getSecondPageDate();
	}
	
	
	
    @Override
    public int getCount() {
        // getInvest() and getData() are dereferenced without checks, so both must be non-null here
        // and in getItem and getView.
        return secondPageDate.getInvest().getData().size();
    }

    @Override
    public Object getItem(int position) {
        return secondPageDate.getInvest().getData().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder mViewHolder;
    	// A row is inflated only when there is no view to recycle. Its child views are looked up
    	// once and cached in a ViewHolder stored as the view tag, so recycled rows skip
    	// findViewById.
    	if(convertView==null){
    		convertView=LayoutInflater.from(mContext).inflate(R.layout.second_fragment_listview_item,null);
    		mViewHolder=new ViewHolder();
    		mViewHolder.pro_item=(RelativeLayout) convertView.findViewById(R.id.pro_item);
    		mViewHolder.pro_item_title=(TextView) convertView.findViewById(R.id.pro_item_title);
    		mViewHolder.pro_shengyu=(TextView) convertView.findViewById(R.id.pro_shengyu);
    		mViewHolder.nianhuashouyi_integer=(TextView) convertView.findViewById(R.id.nianhuashouyi_integer);
    		mViewHolder.nianhuashouyi_decimal=(TextView) convertView.findViewById(R.id.nianhuashouyi_decimal);
    		mViewHolder.touziqixian_value=(TextView) convertView.findViewById(R.id.touziqixian_value);
    		mViewHolder.rongzijine_value=(TextView) convertView.findViewById(R.id.rongzijine_value);
    		mViewHolder.nianhuashouyi_integer=(TextView) convertView.findViewById(R.id.nianhuashouyi_integer);
    		mViewHolder.nianhuashouyi_decimal=(TextView) convertView.findViewById(R.id.nianhuashouyi_decimal);
    		mViewHolder.pro_item_button=(Button) convertView.findViewById(R.id.pro_item_button);
    		
    		convertView.setTag(mViewHolder);
    		
    	}else{
    		mViewHolder=(ViewHolder) convertView.getTag();
    	}
    	// Final because the anonymous click listener below reads it, and each getView call
    	// attaches a new listener bound to the current item.
    	final Second_invest_model.data currItem = secondPageDate.getInvest().getData().get(position);
    	
    	
    	//开始填充数据了
    	if(currItem.getIsnew()==1){
    		//是新的
    		mViewHolder.pro_item.setBackgroundResource(R.drawable.second_bg_xsb);
    	}else{
    		// The white background is set explicitly so a recycled row drops any new-item drawable
    		// it carried.
    		mViewHolder.pro_item.setBackgroundColor(mContext.getResources()
    				.getColor(R.color.white));
    	}
    	mViewHolder.pro_item_title.setText(currItem.getCate());
    	
    	mViewHolder.pro_shengyu.setText(currItem.getOverplus());
    	
    	// split takes a regex, so the dot is escaped. For example, apr "8.50" gives ["8","50"],
    	// shown as integer and decimal parts, while "12" gives only ["12"].
    	String[] aprr=currItem.getApr().split("\\.");
    	mViewHolder.nianhuashouyi_integer.setText(aprr[0]);
    	
    	
    	// Without a decimal part the decimal view is emptied, so a recycled row does not keep
    	// the previous item's decimals.
    	if(aprr.length>=2){
    		mViewHolder.nianhuashouyi_decimal.setText(aprr[1]);
    	}else{
    		mViewHolder.nianhuashouyi_decimal.setText("");
    	}
    	
    	
    	
    	mViewHolder.touziqixian_value.setText(currItem.getTime_limit());
    	//实现初步的页面的跳转
    	mViewHolder.pro_item_button.setTag(position);
    	// A fresh listener replaces the one set for any earlier item on this button, so a recycled
    	// row opens the current item's page.
    	mViewHolder.pro_item_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only status 1 navigates; clicks for any other status do nothing.
				if(currItem.getStatus()==1){
					Log.i(TAG, "v.getTag()="+v.getTag());
					//未结束，跳到对应的立即购买url
					doSkipToWebAct(currItem);
				}
				
				
			}
			// Wraps the url in a Bundle under "url" and passes that Bundle as the extra "intent",
			// so a reader needs both keys. The cast assumes mContext is an Activity, which the
			// transition call requires.
			private void doSkipToWebAct(Second_invest_model.data currItem) {
				Bundle bun=new Bundle();
				bun.putString("url", currItem.getUrl());
				Intent intent =new Intent(mContext,WebActivity.class);
				intent.putExtra("intent", bun);
				mContext.startActivity(intent);
				((Activity)mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
				
			}
		});
    	
    	//状态是1:抢购
    	if(currItem.getStatus()==1){
    		// Status picks the button text and drawable: 1 uses btn_qg1, while 2 and 3 share
    		// btn_qg2 with different text.
    		mViewHolder.pro_item_button.setText(mContext.getResources().getString(R.string.qianggou));
    		mViewHolder.pro_item_button.setBackgroundResource(R.drawable.btn_qg1);
    	}
    	//状态是2:过期
    	else if(currItem.getStatus()==2){
    		mViewHolder.pro_item_button.setText(mContext.getResources().getString(R.string.guoqi));
    		mViewHolder.pro_item_button.setBackgroundResource(R.drawable.btn_qg2);
    	}
    	//状态是3:放款中
    	else if(currItem.getStatus()==3){
    		mViewHolder.pro_item_button.setText(mContext.getResources().getString(R.string.fankuanzhon));
    		mViewHolder.pro_item_button.setBackgroundResource(R.drawable.btn_qg2);
    	}
    	
    	mViewHolder.rongzijine_value.setText(currItem.getAmount());
    	
        return convertView;
    }
 
    
    /**
     * Child views of one row, cached on first inflation and reused on every later bind of that
     * row.
     */
    class ViewHolder{
    	//item有白的也有蓝的背景
    	RelativeLayout pro_item;
    	//项目标题
    	TextView pro_item_title;
    	//剩余
    	TextView pro_shengyu;
    	//年化收益均分颜色
    	TextView nianhuashouyi_integer;
    	TextView nianhuashouyi_decimal;
    	//投资期限
    	TextView touziqixian_value;
    	//融资金额
    	TextView rongzijine_value;
      	//抢购按钮
    	Button pro_item_button;
    }
    
}
