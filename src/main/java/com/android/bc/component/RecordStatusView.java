/*
 * Draws a square, circular status display for a timed recording: a filled circle, a bitmap chosen
 * by night mode and finished state, a progress arc from 12 o'clock and, until finished, the
 * elapsed time in large text with "s" and "TIME" labels. setTime derives the percentage and the
 * two-decimal text, while setRecordFinished fills the arc and hides the text. One Paint and one
 * RectF are shared across phases: mRect first bounds the bitmap, then is reset to bound the arc.
 * Each draw reconfigures the paint with resetViewPaint before use.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.bc.util.Utility;
import com.mcu.bralerex.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.text.DecimalFormat;

/**
 * 相册录像状态绘制。
 */
public class RecordStatusView extends View {

    /** 进度颜色 */
    private static final int COLOR_PROGRESS = Utility.getResColor(R.color.gradient_blue_bg_start);

    /**
     * Shows a 60% arc until setTime or setRecordFinished replaces it.
     */
    private int mProgress = 60;

    /** 默认的控件边长，单位为像素。保证实际绘制时是正方形。 */
    private int mSideLength;

    /** 画笔 */
    private Paint mPaint;

    private Path mPath;

    /** 绘图区域 */
    private RectF mRect;

    /**
     * Empty until setTime formats the first value.
     */
    private String mCurrentStr = "";

    private boolean isFinished;

    public RecordStatusView(Context context) {
        super(context);

        initView(context, null);
    }

    public RecordStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public RecordStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    //-----------------------------------------------------------
    // Private Method
    //-----------------------------------------------------------
    private void initView(Context context, AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mPaint = new Paint();
        mRect = new RectF();
        mPath = new Path();
    }

    private void resetViewPaint() {
        if (mPaint != null) {
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
            mPaint.setStrokeWidth(dip2px(1));
            // Fill is white by day and black at night, the reverse of the text color set in
            // drawText.
            mPaint.setColor(Utility.getIsNightMode() ? Color.BLACK : Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
        }
    }
    //-----------------------------------------------------------
    // Override Method
    //-----------------------------------------------------------
    /** 测量控件所需的宽高 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidth = getMeasuredWidth();
        int measureHeight = getMeasuredHeight();

        // 保证控件是正方形
        mSideLength = measureWidth < measureHeight ? measureWidth : measureHeight;

        // Forced square: the smaller measured side becomes both dimensions.
        setMeasuredDimension(mSideLength, mSideLength);
    }

    /** 绘图 */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        resetViewPaint();

        // The radius is the full half-side, so the circle touches the edges. Integer division
        // drops half a pixel for odd sides.
        canvas.drawCircle(mSideLength / 2, mSideLength / 2, mSideLength / 2, mPaint);

        // The bitmap is inset 5dp on every edge.
        mRect.set(dip2px(5), dip2px(5), mSideLength - dip2px(5), mSideLength - dip2px(5));

        ImageSize targetSize = new ImageSize((int) mRect.width(), (int) mRect.height());
        String uri;
        if (!Utility.getIsNightMode()) {
            uri = isFinished ? "drawable://" + R.drawable.ringtone_ringdown_bg : "drawable://" + R.drawable.ringtone_bg;
        } else {
            uri = isFinished ? "drawable://" + R.drawable.ringtone_ringdown_bg_d : "drawable://" + R.drawable.ringtone_bg_d;
        }
        // Loads synchronously inside onDraw and relies on the ImageLoader singleton having been
        // configured beforehand.
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(uri, targetSize);
        canvas.drawBitmap(bitmap, null, mRect, mPaint);

        // 绘制进度
        drawProgress(canvas);

        if (!isFinished) {
            drawText(canvas);
        }
    }

    /** 绘制进度 */
    private void drawProgress(Canvas canvas) {
        // 获取进度条的绘制区域
        float offset = dip2px(1.5f);
        // Reuses mRect with a 1.5dp inset, so the arc rings just outside the bitmap's 5dp inset.
        mRect.set(offset, offset, mSideLength - offset, mSideLength - offset);
        // 计算进度条，绘制进度条
        mPath.reset();
        // A progress of 60 sweeps 60 * 360 / 100 = 216 degrees clockwise from the top.
        mPath.addArc(mRect, -90, mProgress * 360 / 100);

        // 绘制
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dip2px(3));
        mPaint.setColor(COLOR_PROGRESS);
        canvas.drawPath(mPath, mPaint);
    }

    private void drawText(Canvas canvas) {
        resetViewPaint();
        mPaint.setColor(Utility.getIsNightMode() ? Color.WHITE : Color.BLACK);
        mPaint.setTextSize(dip2px(75));
        // The y value is the baseline, so the 75dp number sits above the center.
        canvas.drawText(mCurrentStr, mSideLength / 2, mSideLength / 2, mPaint);

        // Measured at the 75dp size before shrinking. At density 2, a 200px-wide number puts "s"
        // at the center plus 100 plus 24.5px.
        float widthText = mPaint.measureText(mCurrentStr);
        mPaint.setTextSize(dip2px(20));
        canvas.drawText("s", mSideLength / 2 + widthText / 2 + dip2px(12), mSideLength / 2, mPaint);

        // Drawn at the 20dp size, centered a quarter of the way down.
        canvas.drawText("TIME", mSideLength / 2, mSideLength / 4, mPaint);
    }

    //----------------------------------------------------
    // Util Method
    //----------------------------------------------------
    /** dp 转 px */
    private float dip2px(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (dp * scale + 0.5f);
    }

    //----------------------------------------------------
    // Public Method
    //----------------------------------------------------
    public void setRecordFinished() {
        // Finished shows a full arc, swaps to the finished bitmap and hides the text.
        isFinished = true;
        mProgress = 100;
        invalidate();
    }

    public void setTime(float time, float totalTime) {
        isFinished = false;
        // Time 3 of 10 gives 30. A totalTime of 0 makes the float division infinite or NaN, which
        // the int cast turns into Integer.MAX_VALUE or 0.
        mProgress = (int) (time * 100 / totalTime);
        DecimalFormat df = new DecimalFormat("0.00");
        // Always shows two decimals, so 7.5 becomes "7.50".
        mCurrentStr = df.format(time);
        invalidate();
    }
}
