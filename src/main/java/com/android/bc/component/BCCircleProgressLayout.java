/*
 * Draws an animated circular progress ring around the edge of a square FrameLayout. setProgress
 * converts a percentage to degrees and animates from just past the last drawn angle to the target.
 * Each animation frame adds an arc from angle 0 to the current sweep onto progressPath and redraws
 * it. When the sweep reaches 360 the ring switches to the success or failure paint; on success it
 * is wiped a second later by swapping in the empty cleanPath. setIsAllSuccess must therefore be
 * set before the final frame, and resetProgress clears the angles and the path for a new run.
 */
package com.android.bc.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class BCCircleProgressLayout extends FrameLayout {
    /**
     * Path that onDraw strokes: either progressPath or the empty cleanPath.
     */
    Path mPath;
    Path progressPath;
    Path cleanPath;
    // 所有设备都是成功状态
    private boolean isAllSuccess = false;
    private Paint normalPaint;
    private Paint successfulPaint;
    private Paint failedPaint;
    /**
     * Paint that onDraw uses; null until the first animation frame, so nothing is drawn before
     * then.
     */
    private Paint mProgressPaint;

    /**
     * Angle 0 starts the arc at the 3 o'clock position, and sweeps run clockwise.
     */
    private int mStartAngle = 0;

    private int mEndAngle = 0;

    private int currentAngle = 0;

    private int paintWidth = 5;

    private RectF mPaintRect;

    private ValueAnimator circleBarAnimation;

    private int animationTime = 2000;

    public BCCircleProgressLayout(Context context) {
        super(context);
        init();
    }

    public BCCircleProgressLayout(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BCCircleProgressLayout(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        normalPaint = new Paint();
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setColor(Utility.getResColor(R.color.mode_normal_color));
        normalPaint.setAntiAlias(true);
        normalPaint.setStrokeWidth(paintWidth);

        successfulPaint = new Paint();
        successfulPaint.setStyle(Paint.Style.STROKE);
        successfulPaint.setColor(Utility.getResColor(R.color.mode_successful_color));
        successfulPaint.setAntiAlias(true);
        successfulPaint.setStrokeWidth(paintWidth);

        failedPaint = new Paint();
        failedPaint.setStyle(Paint.Style.STROKE);
        failedPaint.setColor(Utility.getResColor(R.color.common_red_text));
        failedPaint.setAntiAlias(true);
        failedPaint.setStrokeWidth(paintWidth);

        setWillNotDraw(false);
        circleBarAnimation = ValueAnimator.ofInt(0, 100);
        circleBarAnimation.setDuration(animationTime);
        circleBarAnimation.setInterpolator(new LinearInterpolator());
        // Each frame adds a further arc from mStartAngle with the current sweep; the path is
        // cleared only by resetProgress.
        circleBarAnimation.addUpdateListener(animation -> {
            currentAngle = (int) animation.getAnimatedValue();
            mPath = progressPath;
            mProgressPaint = normalPaint;
            if (mPaintRect != null) {
                mPath.addArc(mPaintRect, mStartAngle, currentAngle);
            }
            postInvalidate();

            // Reached only when mEndAngle is at least 360, i.e. progress of 100 or more.
            if (currentAngle >= 360) {
                if (isAllSuccess) {
                    mProgressPaint = successfulPaint;
                    // After 1000 ms the empty path is drawn, so a fully successful ring
                    // disappears; a failed ring stays in red.
                    postDelayed(() -> {
                        mPath = cleanPath;
                        postInvalidate();
                    }, 1000);
                } else {
                    mProgressPaint = failedPaint;
                }
                postInvalidate();
            }
        });
        progressPath = new Path();
        mPath = progressPath;
        cleanPath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width  = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Forces a square of the smaller side, e.g. a 300 by 200 spec gives 200 by 200.
        int wh = Math.min(width, height);
        setMeasuredDimension(wh, wh);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets by half the stroke so the ring is not clipped. The width is used for both sides
        // since the view is square; e.g. paintWidth 5 and w 100 give 2..98 after integer division.
        mPaintRect = new RectF(paintWidth / 2, paintWidth / 2,
                w - paintWidth / 2, w - paintWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mProgressPaint == null || mPath == null)
            return;
        canvas.drawPath(mPath, mProgressPaint);
    }

    private void startAnimation() {

        // Values are set before restarting; the run always takes animationTime, e.g. 1 to 180
        // degrees over 2000 ms.
        circleBarAnimation.setIntValues(currentAngle + 1, mEndAngle);
        // Cancelling stops any run in progress so start begins from the new values.
        circleBarAnimation.cancel();
        circleBarAnimation.start();
    }

    public void setProgress(int progress) {
        // Percent to degrees with integer division, e.g. 50 gives 180 and 33 gives 11880 / 100 =
        // 118.
        mEndAngle = progress * 360 / 100;
        startAnimation();
    }

    /**
     * Does not cancel a running animation or reset mPath and the paint; the next animation frame
     * sets them again.
     */
    public void resetProgress() {
        mStartAngle = 0;
        mEndAngle = 0;
        currentAngle = 0;
        progressPath.reset();
        postInvalidate();
    }

    public void setIsAllSuccess(boolean isAllSuccess) {
        this.isAllSuccess = isAllSuccess;
    }

    /**
     * Takes effect on the next start; a run already in progress keeps its own timing.
     */
    public void setAnimationTime(int animationTime) {
        this.animationTime = animationTime;
        circleBarAnimation.setDuration(animationTime);
    }

    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
        normalPaint.setStrokeWidth(paintWidth);
        successfulPaint.setStrokeWidth(paintWidth);
        failedPaint.setStrokeWidth(paintWidth);
        // The rectangle is rebuilt only after the first layout, since onSizeChanged creates it
        // then.
        if (mPaintRect != null) {
            int w = getWidth();
            mPaintRect = new RectF(paintWidth / 2, paintWidth / 2,
                    w - paintWidth / 2, w - paintWidth / 2);
        }
        postInvalidate();
    }
}
