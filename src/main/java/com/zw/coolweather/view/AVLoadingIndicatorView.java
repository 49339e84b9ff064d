/*
 * Draws three dots in a row, enlarging one at a time, and redraws itself every 200 ms while it is
 * visible.
 */
package com.zw.coolweather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载指示器：三个圆点依次放大
 */
public class AVLoadingIndicatorView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int step;

	public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0xff, 0x8a, 0x00));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius fits three diameters across the width and one across the height, e.g. 120 by
		// 30 gives min(20, 15) = 15.
		float r = Math.min(getWidth() / 6f, getHeight() / 2f);
		for (int i = 0; i < 3; i++) {
			canvas.drawCircle(r + i * 2 * r, getHeight() / 2f, i == step % 3 ? r : r * 0.6f, paint);
		}
		// Stepping stops when the view is hidden; it restarts only when something triggers a new
		// draw.
		if (getVisibility() == VISIBLE) {
			step++;
			postInvalidateDelayed(200);
		}
	}
}
