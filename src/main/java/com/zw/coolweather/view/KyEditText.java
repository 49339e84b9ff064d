/*
 * Text input that draws a rounded-rectangle border on top of the standard drawing, using the
 * width, colour and corner radius read from the KyEditText styleable attributes. When it is
 * created from code alone, the colour stays 0 and no border is drawn.
 */
package com.zw.coolweather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lornevia.dai.R;

/**
 * KyEditText  带边框的输入框
 *
 */
public class KyEditText extends EditText {

	/**
	 * 边框宽度
	 */
	private int border;

	/**
	 * 边框颜色
	 */
	private int borderColor;

	/**
	 * 圆角半径
	 */
	private int radius;

	public KyEditText(Context context) {
		super(context);
	}

	public KyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		// getDimension returns pixels, and the value is truncated to int.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.KyEditText);
		border = (int) mTypedArray.getDimension(R.styleable.KyEditText_border, 0);
		borderColor = mTypedArray.getColor(R.styleable.KyEditText_borderColor, 0);
		// A colour of 0 falls back to the borderColor resource id, which is then used as a colour
		// value.
		if (0 == borderColor) {
			borderColor = mTypedArray.getResourceId(R.styleable.KyEditText_borderColor, 0);
		}
		radius = (int) mTypedArray.getDimension(R.styleable.KyEditText_radius, 0);
		mTypedArray.recycle();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBorder(canvas);
	}

	private void drawBorder(Canvas canvas) {
		if (this.borderColor != 0) {
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(this.borderColor);
			paint.setStrokeWidth(this.border);

			RectF rectF = new RectF();
			// The rectangle is inset by half the stroke so the stroke stays inside the view, and a
			// border of 0 or 1 still insets by 1. For example, border 4 gives left 2 and right
			// width-3. Scroll offsets are added so the border follows the visible area while the
			// content scrolls.
			int halfB = border / 2;
			halfB = halfB == 0 ? 1 : halfB;
			rectF.left = this.getScrollX() + halfB;
			rectF.top = this.getScrollY() + halfB;
			rectF.right = this.getWidth() - halfB - 1 + this.getScrollX();
			rectF.bottom = this.getHeight() - halfB - 1 + this.getScrollY();

			canvas.drawRoundRect(rectF, this.radius, this.radius, paint);
		}
	}
}
