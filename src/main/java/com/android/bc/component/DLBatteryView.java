/*
 * Draws a horizontal battery icon sized from the view's measured width: a white rounded outline, a
 * white terminal strip on the right and an inner fill whose width is proportional to a percentage.
 * onDraw paints the terminal, then the outline, then the fill, and all three share one Paint.
 * While the charge animation runs, a ValueAnimator repeatedly sweeps a separate animated
 * percentage up to 100, and the fill follows that value instead of the set one.
 */
package com.android.bc.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class DLBatteryView extends View {
    private int mMeasuredWidth;
    int mMeasuredHeight;
    int mTop;
    private int mHeadHeight;

    private int mFrameWidth;
    /**
     * Starts as green, so the fill is solid green until setBatteryPercentage or
     * startChargeAnimation sets one of the three colors below.
     */
    private int mColor = Color.GREEN;
    private final int HIGH_COLOR = Color.rgb(0, 157, 225);
    private final int MID_COLOR = Color.rgb(255, 182, 95);
    private final int LOW_COLOR = Color.rgb(255, 94, 98);
    Paint mPaint;

    private int mPercentage;

    private float mAnimPercentage;
    private ValueAnimator animAC;
    private boolean mOnAnim;

    public DLBatteryView(Context context) {
        super(context);
        init();
    }

    public DLBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DLBatteryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasuredHeight = getMeasuredHeight();
        mMeasuredWidth = getMeasuredWidth();
        // Both sizes come from the width alone; for a 120 px wide view the terminal strip is 10 px
        // wide and the frame is 12 px thick.
        mHeadHeight = mMeasuredWidth / 12;
        mFrameWidth = mMeasuredWidth / 10;
    }

    public void startChargeAnimation () {
        mOnAnim = true;
        // The sweep begins at the current level, so a view at 40 animates from 40 to 100 and
        // starts over at 40 on each cycle.
        mAnimPercentage = mPercentage;
        mColor = HIGH_COLOR;
        setACAnimation();
    }

    /**
     * The value is not clamped, and the fill width scales linearly with it. Above 29 gives
     * HIGH_COLOR, 10 to 29 gives MID_COLOR, and 9 or below, including negatives, gives LOW_COLOR.
     * While the charge animation runs, the color stays HIGH_COLOR.
     */
    public void setBatteryPercentage (int percentage) {
        mPercentage = percentage;
        if (mOnAnim) {
            mColor = HIGH_COLOR;
        } else if (percentage > 49) {
            mColor = HIGH_COLOR;
        } else if (percentage > 29) {
            mColor = HIGH_COLOR;
        } else if (percentage > 9) {
            mColor = MID_COLOR;
        } else {
            mColor = LOW_COLOR;
        }
        invalidate();
    }

    public void stopChargingAnimation () {
        mOnAnim = false;
        if (animAC != null) {
            animAC.cancel();
        }
        // Re-applying the stored percentage recomputes the color now that mOnAnim is false, and
        // redraws with the static fill.
        setBatteryPercentage(mPercentage);
    }

    public boolean isOnChargingAnimation () {
        return mOnAnim;
    }

    public void setACAnimation (){
        if (animAC != null) {
            animAC.cancel();
        }
        animAC = ValueAnimator.ofInt((int)mAnimPercentage, 100);
        animAC.setDuration(2000);
        animAC.setInterpolator(new LinearInterpolator());
        // With an infinite repeat and the default restart mode, the value jumps back to the start
        // after reaching 100, and only cancel ends the animation.
        animAC.setRepeatCount(ValueAnimator.INFINITE);
        animAC.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimPercentage = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animAC.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHeader(canvas);
        drawBody(canvas);
        drawInner(canvas);
    }

    private void drawInner(Canvas canvas) {
        int start = mFrameWidth;
        int innerWidth = mMeasuredWidth - mFrameWidth - mHeadHeight - mFrameWidth;
        float width_offset;
        if (mOnAnim) {
            // For a 120 x 40 view the inner width is 120 - 12 - 10 - 12 = 86. In the static branch
            // the int product is truncated before it becomes a float, so 33 percent gives 2838 /
            // 100 = 28 px.
            width_offset = mAnimPercentage * innerWidth / 100;
        } else {
            width_offset = mPercentage * innerWidth / 100;
        }

        if (mColor == HIGH_COLOR) {
            LinearGradient gradient = new LinearGradient(mFrameWidth, mFrameWidth, mFrameWidth + width_offset,
                    mFrameWidth, new int[]{
                    Utility.getResColor(R.color.gradient_start),
                    Utility.getResColor(R.color.common_blue), Utility.getResColor(R.color.gradient_end)}, null,
                    Shader.TileMode.CLAMP);
            mPaint.setShader(gradient);
        } else {
            mPaint.setColor(mColor);
        }
        canvas.drawRect(start, start, start + width_offset,
                mMeasuredHeight - mFrameWidth, mPaint);
        // The header and body of the next frame reuse this Paint through setColor, so the shader
        // must be cleared here or they would be painted with the gradient.
        mPaint.setShader(null);

    }

    private void drawBody(Canvas canvas) {
        int outWidth = mMeasuredWidth - mHeadHeight;
        int outHeight = mMeasuredHeight;
        mPaint.setColor(Color.WHITE);
        canvas.save();
        // The DIFFERENCE clip removes the inner area, whose right edge matches the fill area in
        // drawInner, so the white rounded rectangle paints only the frame ring; restore then drops
        // the clip.
        canvas.clipRect(mFrameWidth, mFrameWidth, mMeasuredWidth - mFrameWidth - mHeadHeight,
                mMeasuredHeight - mFrameWidth, Region.Op.DIFFERENCE);
        canvas.drawRoundRect(new RectF(0, 0, outWidth, outHeight), dip2px(2), dip2px(2), mPaint);
        canvas.restore();
    }

    public float dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Multiplies by the screen density and adds 0.5 without rounding, so 2 dp at density 3
        // gives 6.5.
        return dpValue * scale + 0.5f;
    }

    private void drawHeader (Canvas canvas) {
        int l = mMeasuredWidth - mHeadHeight;
        // The terminal covers the middle half of the height; for a height of 40 it spans 10 to 30.
        int t = mMeasuredHeight/4;
        int r = mMeasuredWidth;
        int b = t * 3;
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(l, t, r, b, mPaint);
    }
}
