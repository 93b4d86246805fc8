/*
 * Draws a square, circular button that shows either a download or retry bitmap or, in progress
 * style, a percentage, a progress arc and a stream-type label beneath it. onMeasure fixes
 * mSideLength, and onDraw and drawProgress derive all their geometry from it. One Paint is reused
 * and reconfigured before each drawing phase: shadow fill for the background circle, then text,
 * then a stroke for the arc, then a secondary-colored text paint for the label. setProgress
 * switches into progress style, and setStyle to any other style clears the progress. A click
 * reports the style current at that moment to the listener.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntDef;

import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Custom download button, show download progress.
 */
public class ProgressButton extends View {

    /**
     * Style values are 0, 1 and 2; STYLE_RETRY is derived as STYLE_PROGRESS + 1.
     */
    public static final int STYLE_DOWNLOAD = 0;
    public static final int STYLE_PROGRESS = 1;
    public static final int STYLE_RETRY = STYLE_PROGRESS + 1;

    /** 进度颜色 */
    private static final int COLOR_PROGRESS = Utility.getResColor(R.color.b_6);

    /**
     * Text size in dp, converted to pixels with dip2px at each paint reset.
     */
    private static final float TEXT_SIZE_DRAW = 12;

    /**
     * Limits the annotated ints to the three style constants at compile time; it has no effect at
     * runtime.
     */
    @IntDef({STYLE_DOWNLOAD, STYLE_PROGRESS, STYLE_RETRY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonStyle {}

    /**
     * Receives the style that was current when the view was clicked.
     */
    public interface EventListener {
        void onClick(@ButtonStyle final int style);
    }

    /** 背景阴影宽度，单位像素。 */
    private float mShadowSize = dip2px(4);

    /** 默认的控件边长，单位为像素。保证实际绘制时是正方形。 */
    private int mSideLength;

    /** 画笔 */
    private Paint mPaint;

    /**
     * Reused for the progress arc; it is reset before each draw.
     */
    private Path mPath;

    /** 绘图区域 */
    private RectF mRect, mRectImg;

    /**
     * Assigned only through setListener.
     */
    private EventListener mListener;

    /**
     * Decoded once in init and reused on every draw.
     */
    private Bitmap mBitmapDownload, mBitmapRetry;

    /** 当前进度 */
    private int mProgress;

    /** 当前按钮的样式 */
    private int mStyle;

    /**
     * Drawn under the percentage in progress style; it is set only through setStreamType.
     */
    private String mStreamType;

    public ProgressButton(Context context) {
        super(context);

        init();
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    //-----------------------------------------------------------
    // Private Method
    //-----------------------------------------------------------
    private void init() {
        // Uses a software layer so that the shadow layer set on the background circle is rendered,
        // since hardware acceleration on many platform levels draws shadow layers only for text.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mPaint  = new Paint();
        mPath   = new Path();
        mRect = new RectF();
        mRectImg = new RectF();

        mBitmapDownload = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.download_button);
        mBitmapRetry = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.download_retry);
    }

    /**
     * Base text paint: antialiased, centered, 12dp text, and white in night mode or black
     * otherwise.
     */
    private void resetViewPaint() {
        if (mPaint != null) {
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
            mPaint.setStrokeWidth(2);
            mPaint.setColor(Utility.getIsNightMode() ? Color.WHITE : Color.BLACK);
            mPaint.setTextSize(dip2px(TEXT_SIZE_DRAW));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    /**
     * Secondary text paint for the stream label; it sets no antialiasing, unlike resetViewPaint.
     */
    private void setFluentPaint() {
        if (mPaint != null) {
            mPaint.reset();
            mPaint.setColor(Utility.getResColor(R.color.font_secondary));
            mPaint.setTextSize(dip2px(TEXT_SIZE_DRAW));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    //----------------------------------------------------
    // Override Method
    //----------------------------------------------------
    /** 测量控件所需的宽高 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidth = getMeasuredWidth();
        int measureHeight = getMeasuredHeight();

        // 保证控件是正方形
        mSideLength = measureWidth < measureHeight ? measureWidth : measureHeight;

        // The smaller measured side wins, so a 120x80 measurement becomes 80x80.
        setMeasuredDimension(mSideLength, mSideLength);
    }

    /** 绘图 */
    @Override
    protected void onDraw(Canvas canvas) {
        // Reconfigures the shared mPaint itself, so every later phase must reset it again before
        // use.
        Paint p = setShadowPaint(mPaint);

        // The radius leaves room for the shadow: for a 100px side at density 2, dip2px(4.5) is
        // 9.5, giving a radius of 50 - 9.5 = 40.5. mSideLength / 2 is integer division, so a 101px
        // side also gives 50.
        canvas.drawCircle(mSideLength / 2.0f, mSideLength / 2.0f, mSideLength / 2 - dip2px(4.5f), p);

        if (mStyle == STYLE_PROGRESS) {

            resetViewPaint();
            // The percentage baseline sits 3dp above the center.
            canvas.drawText(mProgress + "%", mSideLength / 2.0f, mSideLength / 2.0f - dip2px(3), mPaint);
            // 绘制进度
            drawProgress(canvas);

            setFluentPaint();
            // The stream label baseline sits 12dp below the center, under the percentage.
            canvas.drawText(mStreamType, mSideLength / 2.0f, mSideLength / 2.0f + dip2px(12), mPaint);
        } else {
            resetViewPaint();

            // Insets the bitmap by a third of the side on each edge: a 90px side gives 29.7, so
            // the image fills the 29.7 to 60.3 square.
            float contentSpace = mSideLength * 0.33f;
            mRectImg.set(contentSpace, contentSpace, mSideLength - contentSpace, mSideLength - contentSpace);
            // A null source rect scales the whole bitmap into mRectImg.
            canvas.drawBitmap(mStyle == STYLE_DOWNLOAD ? mBitmapDownload : mBitmapRetry, null, mRectImg, mPaint);
        }
    }

    /** 绘制进度 */
    private void drawProgress(Canvas canvas) {
        // 获取进度条的绘制区域
        float offset = dip2px(6);
        // The arc bounds are inset 6dp from each edge, inside the shadowed circle.
        mRect.set(offset, offset, mSideLength - offset, mSideLength - offset);
        // 计算进度条，绘制进度条
        mPath.reset();
        // Starts at 12 o'clock (-90 degrees) and sweeps clockwise. The sweep uses integer math, so
        // a progress of 37 gives 37 * 360 / 100 = 133 degrees.
        mPath.addArc(mRect, -90, mProgress * 360 / 100);

        // 绘制
        mPaint.setStyle(Paint.Style.STROKE);
        // Keeps the FILL paint's remaining settings but switches to a 3dp stroke in the progress
        // color.
        mPaint.setStrokeWidth(dip2px(3));
        mPaint.setColor(COLOR_PROGRESS);
        canvas.drawPath(mPath, mPaint);
    }

    /** 设置阴影 */
    private Paint setShadowPaint(Paint p) {
        // A null paint is returned unchanged.
        if (p == null) {
            return null;
        }

        p.reset();
        // Background fill chosen by night mode.
        p.setColor(Utility.getIsNightMode() ? 0xFF2A2A2B : Color.WHITE);
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        // The shadow blurs by mShadowSize and drops by half of it; its color comes from
        // DownLoadPicker.getDarkerColor applied to one of two base colors chosen by night mode.
        p.setShadowLayer(mShadowSize, 0, mShadowSize / 2, DownLoadPicker.getDarkerColor(
            Utility.getIsNightMode() ? 0xFF424242 : 0xFFEAEAEA));

        return p;
    }

    //----------------------------------------------------
    // Util Method
    //----------------------------------------------------
    /** dp 转 px */
    private float dip2px(float dp) {
        // Adds 0.5 but returns a float without truncating, so 4dp at density 3 gives 12.5, not 12.
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (dp * scale + 0.5f);
    }

    //----------------------------------------------------
    // Public Method
    //----------------------------------------------------
    public void setStyle(@ButtonStyle int style) {
        // Setting the same style does nothing and skips the redraw.
        if (mStyle == style) {
            return;
        }

        mStyle = style;
        // Leaving progress style clears the progress, so a later STYLE_PROGRESS set through
        // setStyle starts at 0%.
        if (mStyle != STYLE_PROGRESS) {
            mProgress = 0;
        }

        invalidate();
    }

    /**
     * Accepts any int without clamping and always switches to progress style.
     */
    public void setProgress(int newProgress) {
        mProgress = newProgress;
        mStyle = STYLE_PROGRESS;
        invalidate();
    }

    public void setListener(EventListener listener) {
        mListener = listener;
        // Replaces any click listener set earlier on the view.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mStyle at click time, not at registration time.
                mListener.onClick(mStyle);
            }
        });
    }

    @ButtonStyle
    public int getStyle() {
        return mStyle;
    }

    /**
     * Does not invalidate, so the new label appears on the next redraw.
     */
    public void setStreamType(String type) {
        mStreamType = type;
    }
}
