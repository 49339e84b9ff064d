/*
 * Draws a 280-degree gauge made of a thin outer ring and a thicker inner ring, each with a
 * full-length single-colour track and a three-colour gradient overlay whose sweep follows the
 * current progress. Construction creates the paints and runs initPaint once while every size is
 * still zero. Whenever the measured size changes, onDraw recomputes the radii, stroke widths and
 * top offsets from the height, then rebuilds the rectangles and shaders through initPaint before
 * drawing. setProgress stores a value and invalidates, so the next onDraw draws it.
 */
package com.zw.coolweather.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lornevia.dai.R;

/**
 * 圆形进度条
 *
 */
public class HalfProgressView extends View {
    /**
     * circle_paint and progress_circle_bg_paint draw the full-length tracks, and circle_bgpaint
     * and progress_circle_paint draw the progress overlays, on the outer and inner rings
     * respectively.
     */
    Paint progress_circle_paint,text_paint,circle_paint,circle_bgpaint,progress_circle_bg_paint;
    LinearGradient progress_circle_shader,circle_shader,circle_bgshader,progress_circle_bg_shader;
    // 当前进度，默认100
    int value = 100;

    /**
     * These are the bounding squares of the inner and outer arcs, rebuilt in initPaint from the
     * current width, radius and top offset.
     */
    RectF progress_circle_area,circle_area;
    //宽高
    int width,hight;
    //progress_circle_bg y
    float progress_circle_Index;
    /**
     * These are derived from the view height in onDraw and stay zero until the first draw.
     */
    float progress_circle_stroke_width,progress_circle_radius;
    float circle_Index;
    float circle_stroke_width,circle_radius;

    /**
     * This is the size seen at the previous draw. Because it starts at 0, the first draw with a
     * nonzero size rebuilds the geometry.
     */
    int oldhight,oldwidth;

    int title_text_x_Index,title_text_y_Index;

    Paint    MeasuredTextpaint;
    Rect     MeasuredTextrect;
    /**
     * getStringWith fills these from the text bounds measured with MeasuredTextpaint.
     */
    int      strwidth,strheight;
    int      progress_text_x_Index,progress_text_y_Index;
    private static final String TAG = "CircleView";

    public HalfProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The paints must exist before initPaint configures them, so newPaint has to run first.
        newPaint();
        initPaint();
    }

    public HalfProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        newPaint();
        initPaint();

    }

    public HalfProgressView(Context context) {
        super(context);
        newPaint();
        initPaint();
    }

    /**
     * 设置进度并重绘
     */
    public void setProgress(int value) {
        // The value is stored without clamping, and onDraw turns it into a sweep of value*280/100
        // degrees; for example, 50 gives 140.
        this.value = value;
        invalidate();
    }

    public int getProgress() {
        return value;
    }

    public void newPaint(){
        MeasuredTextpaint=new Paint();
        MeasuredTextrect = new Rect();

        progress_circle_paint=new Paint();
        text_paint=new Paint();

        circle_paint=new Paint();
        circle_bgpaint=new Paint();
        progress_circle_bg_paint=new Paint();
    }

    public void initProgressCircleBgPaint(){
        progress_circle_bg_paint.setStrokeWidth(progress_circle_stroke_width);
        progress_circle_bg_paint.setColor(Color.WHITE);
        progress_circle_bg_paint.setStyle(Paint.Style.STROKE);
        progress_circle_bg_paint.setAntiAlias(true);
        // The square has side 2·radius, is centred horizontally at width/2 and starts at the top
        // offset. For example, height 200 and width 300 give radius 80 and top 20, so the
        // rectangle is (70,20,230,180).
        progress_circle_area=new RectF(width/2-progress_circle_radius, progress_circle_Index,width/2-progress_circle_radius+progress_circle_radius*2, progress_circle_Index +progress_circle_radius*2);
        // Both gradient stops are the same colour, so the shader paints a flat colour, and CLAMP
        // extends it past the 0..400 px span.
        progress_circle_bg_shader=new LinearGradient(0, 0, 400, 0, new int[]{getResources().getColor(R.color.halfProg_bg_color),getResources().getColor(R.color.halfProg_bg_color)}, null, Shader.TileMode.CLAMP);

        //绘制图形的边为圆弧Paint.Cap.ROUND 边为矩形Paint.Cap.SQUARE;
        progress_circle_bg_paint.setStrokeCap(Paint.Cap.ROUND);
        progress_circle_bg_paint.setShader(progress_circle_bg_shader);
    }

    public void initCirclePaint(){
        //进度条画笔宽度
        circle_paint.setStrokeWidth(circle_stroke_width);
        circle_paint.setColor(Color.WHITE);
        circle_paint.setStyle(Paint.Style.STROKE);
        circle_paint.setAntiAlias(true);
        circle_area=new RectF(width/2-circle_radius,circle_Index ,width/2-circle_radius+circle_radius*2,circle_Index +circle_radius*2);
        circle_shader=new LinearGradient(0, 0, 400, 0, new int[]{getResources().getColor(R.color.halfProg_bg_color),getResources().getColor(R.color.halfProg_bg_color)}, null, Shader.TileMode.CLAMP);

        //绘制图形的边为圆弧Paint.Cap.ROUND 边为矩形Paint.Cap.SQUARE;
        circle_paint.setStrokeCap(Paint.Cap.ROUND);
        circle_paint.setShader(circle_shader);
    }

    public void initCircleBgPaint(){
        //进度条画笔宽度
        circle_bgpaint.setStrokeWidth(circle_stroke_width);
        circle_bgpaint.setColor(Color.WHITE);
        circle_bgpaint.setStyle(Paint.Style.STROKE);
        circle_bgpaint.setAntiAlias(true);
        // The gradient runs from the ring's left edge at y=circle_Index to its right edge at y=0,
        // so the three colours spread roughly left to right across the arc.
        circle_bgshader=new LinearGradient(width/2-circle_radius, circle_Index,width/2-circle_radius+circle_radius*2, 0, new int[]{getResources().getColor(R.color.halfProg_color_start),getResources().getColor(R.color.orange),getResources().getColor(R.color.halfProg_color_finish)}, null, Shader.TileMode.CLAMP);

        //绘制图形的边为圆弧Paint.Cap.ROUND 边为矩形Paint.Cap.SQUARE;
        circle_bgpaint.setStrokeCap(Paint.Cap.ROUND);
        circle_bgpaint.setShader(circle_bgshader);

    }

    public void initProgressCirclePaint(){
        //进度条画笔宽度
        progress_circle_paint.setStrokeWidth(progress_circle_stroke_width);
        progress_circle_paint.setColor(Color.WHITE);
        progress_circle_paint.setStyle(Paint.Style.STROKE);
        progress_circle_paint.setAntiAlias(true);
        progress_circle_shader=new LinearGradient(width/2-progress_circle_radius, progress_circle_Index,width/2-progress_circle_radius+progress_circle_radius*2, 0, new int[]{getResources().getColor(R.color.halfProg_color_start),getResources().getColor(R.color.orange),getResources().getColor(R.color.halfProg_color_finish)}, null, Shader.TileMode.CLAMP);

        //绘制图形的边为圆弧Paint.Cap.ROUND 边为矩形Paint.Cap.SQUARE;
        progress_circle_paint.setStrokeCap(Paint.Cap.ROUND);
        progress_circle_paint.setShader(progress_circle_shader);
    }


    /**
     * The rectangles and shaders depend on the width and the radius fields, so this must run again
     * after those change, as onDraw does.
     */
    public void initPaint() {

        initProgressCircleBgPaint();
        initCirclePaint();
        initProgressCirclePaint();
        initCirclePaint();
        initCircleBgPaint();

    }
    public void getStringWith(String str){
        // str must be non-null. The bounds are written into the shared MeasuredTextrect before the
        // width and height are copied out.
        MeasuredTextpaint.getTextBounds(str, 0, str.length(), MeasuredTextrect);
        strwidth=MeasuredTextrect.width();
        strheight=MeasuredTextrect.height();

    }

    /**
     * UNSPECIFIED takes the desired size, AT_MOST caps it at the spec size and EXACTLY takes the
     * spec size. For example, AT_MOST 300 with a desired size of 500 gives 300.
     */
    private int resolveMeasured(int measureSpec, int desired)
    {
        int result = 0;

        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode)
        {
            case MeasureSpec.UNSPECIFIED:
                result = desired;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, desired);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        //获取控件宽度
        width = this.getMeasuredWidth();
        hight=this.getMeasuredHeight();

        // Geometry and shaders are rebuilt when the size changes.
        if(oldhight!=hight || oldwidth!=width){
            oldwidth=width;
            oldhight=hight;
            //进度条画笔宽度
            progress_circle_stroke_width=hight*0.105f;
            circle_stroke_width=hight*0.017f;
            progress_circle_radius=hight*0.40f;
            circle_radius=hight*0.48f;
            progress_circle_Index= hight/2-progress_circle_radius;
            circle_Index=hight/2-circle_radius;
            initPaint();
        }

        canvas.drawColor(Color.TRANSPARENT);
        // Arcs start at 130 degrees, measured clockwise from the positive x axis, and span 280,
        // leaving an 80-degree gap centred at the bottom.
        canvas.drawArc(circle_area,130,280,false,circle_paint);
        canvas.drawArc(progress_circle_area,130,280,false,progress_circle_bg_paint);

        // 进度为0时至少画1度
        float sweepAngle=value*280/100==0?1:value*280/100;
        // The overlays are drawn after the tracks so that they paint on top of them.
        canvas.drawArc(circle_area,130,sweepAngle,false,circle_bgpaint);
        canvas.drawArc(progress_circle_area,130,sweepAngle,false,progress_circle_paint);
    }

}
