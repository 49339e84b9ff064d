/*
 * Feeds a grid whose first six cells are fixed local entries, each a drawable and a caption taken
 * from the two parallel arrays. These are followed by one cell per button item from
 * WeatherApplication's fourth-page data, whose image is loaded from its URL.
 */
package com.zw.coolweather.sample.main_fragm.fourth;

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
import com.zw.coolweather.model.JiugonggeBtnItemModel;
import com.zw.coolweather.tool.ToolImageLoader;

import java.util.List;

/**
	 * 重写gridview的适配器
	 * 
	 */
	public class FourthFragmentAdapter extends BaseAdapter {
		/**
		 * img的文字
		 */
		public String[] img_text = { "账户余额", "生利宝", "我的投资", "优惠卷", "汇款日历", "安全中心" };
		/**
		 * img的图片
		 */
		public int[] imgs = { R.drawable.my_icon_ye1, R.drawable.my_icon_slb2,
				R.drawable.my_icon_wdtz3, R.drawable.my_icon_dqmx4,
				R.drawable.my_icon_hkjh5, R.drawable.my_icon_aqzx6 };
		private Context mContext;
		private ImageLoader universalimageloader;// 图片处理工具
		private List<JiugonggeBtnItemModel> jiugonggeBtnItemList;

		public FourthFragmentAdapter(Context mContext) {
			this.mContext = mContext;
			universalimageloader = ToolImageLoader.initImageLoader(WeatherApplication.gainContext());
			// Read once here; getCount and getView use this same list reference.
			jiugonggeBtnItemList=WeatherApplication.getInstance().getFourthPageDate().getBtnItem();
		}

		@Override
		public int getCount() {
			// Six fixed cells plus the remote items, so 3 remote items give 9 cells.
			return img_text.length+jiugonggeBtnItemList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than an entry.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// The view is reused when convertView is given, so every branch below must set
				// each field it relies on.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.fourth_fragment_grid_item, parent, false);
			}
			TextView tv_1 = FourthFragmentViewHolder.get(convertView, R.id.fourth_tv_item_1);
			TextView tv_2 = FourthFragmentViewHolder.get(convertView, R.id.fourth_tv_item_2);
			ImageView iv = FourthFragmentViewHolder.get(convertView, R.id.fourth_iv_item);
			if(position<img_text.length){
				// cancelDisplayTask stops any URL load begun while this recycled view showed a
				// remote cell, and the image is cleared because fixed icons are drawn as the
				// background.
				universalimageloader.cancelDisplayTask(iv);
				iv.setImageDrawable(null);
				iv.setBackgroundResource(imgs[position]);
				tv_1.setText(img_text[position]);
				// Only the first two fixed cells show the second caption.
				if(position<2){
					tv_2.setVisibility(View.VISIBLE);
				}else{
					tv_2.setVisibility(View.GONE);
				}
			}else{
				// Clears any fixed-cell background so only the loaded image shows.
				iv.setBackgroundResource(0);
				tv_2.setVisibility(View.GONE);
				// Remote items are offset by the six fixed cells, so position 7 reads list item 1.
				universalimageloader.displayImage(jiugonggeBtnItemList.get(position - img_text.length).getImgUrl(), iv, 
						ToolImageLoader.getFadeOptions(R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher));
				tv_1.setText(jiugonggeBtnItemList.get(position - img_text.length).getImgTextStr());
			}
			return convertView;
		}
	}
