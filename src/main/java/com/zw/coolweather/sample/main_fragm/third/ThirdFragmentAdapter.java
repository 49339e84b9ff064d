/*
 * Feeds a grid of function entries read from WeatherApplication's third page data, loading each
 * icon by url through an image loader made in the constructor. The count is padded up to a
 * multiple of three so the last grid row is full. Cells past the real data show no icon and empty
 * text. The adapter keeps the list it read until setDate re-reads it.
 */
package com.zw.coolweather.sample.main_fragm.third;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevia.dai.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zw.coolweather.WeatherApplication;
import com.zw.coolweather.model.Third_funclist_model;
import com.zw.coolweather.tool.ToolImageLoader;

import java.util.List;

public class ThirdFragmentAdapter extends BaseAdapter {
	private Context mContext;
	private ImageLoader universalimageloader;
	
	public List<Third_funclist_model.Data>  jiuGongGeList;
	
	public String[] img_text={"公司介绍","邀请好友","论坛","在线客服","活动专区","关于我们"};
	public int[] imgs={R.drawable.icon_introduce1,R.drawable.icon_invite2,
			R.drawable.icon_bbs3,R.drawable.icon_service4,
			R.drawable.icon_activity5,R.drawable.icon_us6};
	
	
	public ThirdFragmentAdapter(Context mContext){
		this.mContext=mContext;
		universalimageloader = ToolImageLoader.initImageLoader(WeatherApplication.gainContext());
		jiuGongGeList= WeatherApplication.getInstance().getThirdPageDate().getFunclist().getData();
	}
	
	/**
	 * 刷新
	 */
	public void setDate() {
		jiuGongGeList = WeatherApplication.getInstance().getThirdPageDate().getFunclist().getData();
	}
	
	
	/**
	 * Rounds up to the next multiple of three: 7 items gives 3-1+7 = 9 cells, 6 stays 6, and an
	 * empty list gives 0.
	 */
	@Override
	public int getCount() {
		//补齐到3的整数倍，九宫格每行3个
		return jiuGongGeList.size()%3==0 ? jiuGongGeList.size() : 3-jiuGongGeList.size()%3+jiuGongGeList.size() ;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the data item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.third_fragment_grid_item,parent,false);
		}
		TextView tv=ThirdFragmentViewHolder.get(convertView, R.id.tv_item);
		ImageView iv=ThirdFragmentViewHolder.get(convertView, R.id.iv_item);
		// Positions at or past the list size are padding cells.
		if(position<jiuGongGeList.size()){
			// A recycled cell may have been a padding cell with a hidden icon.
			iv.setVisibility(View.VISIBLE);
			// The same placeholder drawable fills all three fade option slots.
			universalimageloader.displayImage(jiuGongGeList.get(position).getIcon(),
					iv,
					ToolImageLoader.getFadeOptions(R.drawable.ic_launcher,
							R.drawable.ic_launcher,
							R.drawable.ic_launcher
					)); 
			tv.setText(jiuGongGeList.get(position).getTitle());
		}else{
			// GONE plus empty text makes a padding cell look blank even when it reuses a filled
			// cell.
			iv.setVisibility(View.GONE);
			tv.setText("");
		}
		
		
		return convertView;
	}

}
