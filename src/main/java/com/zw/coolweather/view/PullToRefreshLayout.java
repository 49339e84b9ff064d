/*
 * Wraps a pullable child with a header tip and a footer tip, moving all three by translation as
 * the finger drags. dispatchTouchEvent turns vertical moves, at half speed, into pullDownY or
 * pullUpY when the child allows it. It switches between INIT and the release states at the tip
 * height. On release it either starts refreshing or loading through the listener or springs back.
 * The caller ends a refresh or load with refreshFinish or loadmoreFinish, which show the result
 * and reset the layout one second later.
 */
package com.zw.coolweather.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的布局：第一个子View须实现Pullable。
 * 下拉（上拉）超过头部（底部）高度后松手进入刷新（加载），refreshFinish、loadmoreFinish结束：0 成功，1 失败
 */
public class PullToRefreshLayout extends RelativeLayout {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	private static final int INIT = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2, RELEASE_TO_LOAD = 3, LOADING = 4;
	private int state = INIT;
	private OnRefreshListener mListener;
	private View pullableView;
	private TextView headView, loadmoreView;
	private float pullDownY, pullUpY, lastY;
	private boolean pulling;
	/** 触发刷新、加载的距离，即头部、底部的高度 */
	private final float refreshDist;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60 dp in pixels, e.g. 180 px at density 3; the same value is the tip height.
		refreshDist = 60 * getResources().getDisplayMetrics().density;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Read before the tips are added, so index 0 is the first child declared in the layout.
		pullableView = getChildAt(0);
		headView = addTip(ALIGN_PARENT_TOP, "下拉刷新");
		loadmoreView = addTip(ALIGN_PARENT_BOTTOM, "上拉加载更多");
		moveViews();
	}

	private TextView addTip(int align, String text) {
		TextView tip = new TextView(getContext());
		tip.setGravity(Gravity.CENTER);
		tip.setTextColor(Color.GRAY);
		tip.setText(text);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) refreshDist);
		lp.addRule(align);
		addView(tip, lp);
		return tip;
	}

	private void moveViews() {
		// Only one of the two distances is nonzero at a time, so the content moves either down or
		// up.
		pullableView.setTranslationY(pullDownY - pullUpY);
		// Each tip starts one tip height off screen and slides in with the pull.
		headView.setTranslationY(pullDownY - refreshDist);
		loadmoreView.setTranslationY(refreshDist - pullUpY);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = (ev.getY() - lastY) / 2;// 阻力：手指移动距离的一半
			lastY = ev.getY();
			// While refreshing or loading, moves go to the child unchanged.
			if (state == REFRESHING || state == LOADING)
				break;
			Pullable pullable = (Pullable) pullableView;
			// An existing pull continues even after the child can no longer scroll. A new pull
			// down starts only on a downward move while no pull up is under way.
			if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && pullable.canPullDown())) {
				pullDownY = Math.max(0, pullDownY + dy);
				// For example, with a 180 px tip, a 400 px drag gives 200 px, which reaches
				// RELEASE_TO_REFRESH.
				state = pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT;
				headView.setText(state == RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉刷新");
			} else if (pullUpY > 0 || (dy < 0 && pullable.canPullUp())) {
				pullUpY = Math.max(0, pullUpY - dy);
				state = pullUpY >= refreshDist ? RELEASE_TO_LOAD : INIT;
				loadmoreView.setText(state == RELEASE_TO_LOAD ? "释放立即加载" : "上拉加载更多");
			} else
				break;
			moveViews();
			if (!pulling) {
				// 开始拉动时取消子View的触摸，避免松手时触发列表点击
				pulling = true;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
			// The move is consumed, so the child does not scroll while the layout is pulled.
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == RELEASE_TO_REFRESH) {
				state = REFRESHING;
				pullDownY = refreshDist;
				headView.setText("正在刷新...");
				moveViews();
				if (mListener != null)
					mListener.onRefresh(this);
			} else if (state == RELEASE_TO_LOAD) {
				state = LOADING;
				pullUpY = refreshDist;
				loadmoreView.setText("正在加载...");
				moveViews();
				if (mListener != null)
					mListener.onLoadMore(this);
			} else if (state == INIT) {
				// Below the threshold the views spring back; in REFRESHING or LOADING they stay
				// parked at the tip height.
				pullDownY = pullUpY = 0;
				moveViews();
			}
			// Up events after a pull are consumed, because the child has already received a
			// cancel.
			if (pulling)
				return true;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 结束刷新：0 成功，1 失败
	 */
	public void refreshFinish(int refreshResult) {
		headView.setText(refreshResult == 0 ? "刷新成功" : "刷新失败");
		hideLater();
	}

	/**
	 * 结束加载：0 成功，1 失败
	 */
	public void loadmoreFinish(int refreshResult) {
		loadmoreView.setText(refreshResult == 0 ? "加载成功" : "加载失败");
		hideLater();
	}

	private void hideLater() {
		// new Handler binds to the calling thread's looper, so the finish methods are expected to
		// run on the main thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs after a one-second delay so the result text stays visible before the state
				// and views reset.
				state = INIT;
				pullDownY = pullUpY = 0;
				headView.setText("下拉刷新");
				loadmoreView.setText("上拉加载更多");
				moveViews();
			}
		}, 1000);
	}
}
