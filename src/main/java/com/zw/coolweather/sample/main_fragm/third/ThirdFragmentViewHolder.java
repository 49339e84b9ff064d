/*
 * Caches child view lookups per item view in a SparseArray stored as the view's tag, so repeated
 * get calls skip findViewById.
 */
package com.zw.coolweather.sample.main_fragm.third;

import android.util.SparseArray;
import android.view.View;

/**
 * 格子的ViewHolder：子View缓存在格子的tag里
 */
public class ThirdFragmentViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		// The tag must be unused or already this map; any other tag object fails the cast.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			// An id that is not found stores null, so the lookup is repeated on the next call.
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
