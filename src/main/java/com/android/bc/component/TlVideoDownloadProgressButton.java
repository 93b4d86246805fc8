/*
 * Square button that draws a black disc holding either a full-size icon (download style) or a
 * percent label with a white arc growing from the top (progress style). setProgress switches to
 * progress style, and setStyle can switch back, which zeroes the progress. A click reports the
 * style current at that moment to the EventListener.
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

import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TlVideoDownloadProgressButton extends View {
    private RectF mRect;
    private RectF mRectImg;
    private Path mPath;

    private int mSideLength;
    private Paint mPaint;
    private Bitmap mBitmapDownload;
    /**
     * Percent shown in progress style; it is capped at 100 by setProgress and reset to 0 when
     * leaving that style.
     */
    private int mProgess;
    private int mStyle;
    private static final float TEXT_SIZE_DRAW = 12;
    /**
     * Resolved once, when the class loads.
     */
    private static final int COLOR_PROGRESS = Utility.getResColor(R.color.white);

    public static final int STYLE_DOWNLOAD = 0;
    public static final int STYLE_PROGRESS = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonStyle {}
    public TlVideoDownloadProgressButton(Context context) {
        super(context);
        this.mProgess = 0;
        init(context);
    }

    public TlVideoDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mProgess = 0;
        init(context);
    }

    public TlVideoDownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mProgess = 0;
        init(context);
    }

    private void init(Context context) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mPaint = new Paint();
        mPath = new Path();
        mRect = new RectF();
        mRectImg = new RectF();
        // The icon is decoded once and reused on every draw.
        this.mBitmapDownload = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.rewind_play_full);
    }

    /**
     * Base paint for the label and icon; centered alignment makes the x passed to drawText the
     * label's center.
     */
    private void resetViewPaint() {
        if (this.mPaint != null) {
            this.mPaint.reset();
            this.mPaint.setAntiAlias(true);
            this.mPaint.setDither(true);
            this.mPaint.setStrokeWidth(2);
            this.mPaint.setColor(Color.WHITE);
            this.mPaint.setTextSize(dip2px(TEXT_SIZE_DRAW));
            this.mPaint.setStyle(Paint.Style.FILL);
            this.mPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // Uses the smaller measured side for both sides, so 120 x 80 becomes 80 x 80.
        mSideLength = (height < width ? height : width);

        setMeasuredDimension(mSideLength, mSideLength);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        this.mPaint.reset();
        this.mPaint.setColor(Color.BLACK);
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setAntiAlias(true);

        float padding = Utility.getResDimention(com.bc.library.R.dimen.dp_4);
        // The disc is inset 4dp from the view's edge.
        canvas.drawCircle(mSideLength / 2f, mSideLength / 2f, mSideLength / 2 - padding, this.mPaint);

        if (this.mStyle == STYLE_PROGRESS) {
            this.resetViewPaint();
            String text = this.mProgess + "%";
            // Putting the baseline 6dp below center roughly centers the 12dp text vertically.
            canvas.drawText(text, mSideLength / 2f, mSideLength / 2f + dip2px(6f), this.mPaint);
            this.drawProgress(canvas);
        } else {
            this.resetViewPaint();
            float widthAcrossAll = Utility.getResDimention(com.bc.library.R.dimen.dp_6);
            float left = widthAcrossAll;
            float right = this.mSideLength - widthAcrossAll;
            // The icon fills the square inset by 6dp, the same bounds the arc uses in
            // drawProgress.
            this.mRectImg.set(left, left, right, right);
            canvas.drawBitmap(this.mBitmapDownload, null, this.mRectImg, this.mPaint);
        }
    }

    private void drawProgress(Canvas canvas) {
        float widthAcrossAll = Utility.getResDimention(com.bc.library.R.dimen.dp_6);
        float left = widthAcrossAll;
        float right = this.mSideLength - widthAcrossAll;
        this.mRect.set(left, left, right, right);
        int startAngle = -90;
        this.mPath.reset();
        // Integer sweep: 37% gives 360 * 37 / 100 = 133 degrees. -90 starts at the top, and a
        // positive sweep runs clockwise.
        this.mPath.addArc(mRect, startAngle, 360 * this.mProgess / 100);

        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeWidth(dip2px(3f));
        this.mPaint.setColor(COLOR_PROGRESS);
        canvas.drawPath(this.mPath, this.mPaint);
    }

    private float dip2px(float dipValue) {
        float scale = this.getContext().getResources().getDisplayMetrics().density;
        // The 0.5 offset is a rounding bias, yet the result is returned as a float.
        return dipValue * scale + 0.5f;
    }

    public void setStyle(int style) {
        // Setting the current style again does nothing; leaving progress style zeroes the percent
        // so the next progress display starts at 0%.
        if (this.mStyle == style) {
            return;
        }

        this.mStyle = style;
        if (this.mStyle != STYLE_PROGRESS) {
            mProgess = 0;
        }
        invalidate();
    }
    
    public void setProgress(int progress) {
        // Values above 100 are capped, but negative values are not. The call also forces progress
        // style.
        mProgess = Math.min(progress, 100);
        this.mStyle = STYLE_PROGRESS;
        invalidate();
    }

    private EventListener mListener;
    /**
     * Installs a new click listener, replacing any earlier one; the style is read at click time.
     */
    public void setListener(final EventListener l) {
        mListener = l;
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(mStyle);
            }
        });
    }

    public int getProgress() {
        return mProgess;
    }

    public int getStyle() {
        return mStyle;
    }

    public interface EventListener {
        void onClick(int style);
    }
}
