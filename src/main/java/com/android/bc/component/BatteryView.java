/*
 * Draws a horizontal battery icon: a rounded outline with its inside cut out, a terminal nub on
 * the right, and a fill bar whose length follows a percentage. setBatteryPercentage picks the fill
 * colour from the low flag and a 40% threshold, and the high colour is painted as a blue gradient.
 * startChargeAnimation switches to an endlessly repeating fill from the current level up to 100%.
 * stopChargingAnimation cancels it and restores the stored level and colour.
 */
package com.android.bc.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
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

public class BatteryView extends View {


    Paint mPaint;
    int mMeasuredHeight;
    private int mMeasuredWidth;
    private int mHeadHeight;
    /**
     * Colour of the outline and nub; read from the border_color attribute when inflated from XML,
     * white otherwise.
     */
    private int borderColor = Color.WHITE;
    private int mFrameWidth;
    private int mColor = 0xFF00FF00;
    /**
     * The running charge animation, if any; it is cancelled before a new one is created, so only
     * one drives mAnimPercentage at a time.
     */
    private ValueAnimator animAC;

    private int mPercentage;
    /**
     * Level drawn while mOnAnim is set; mPercentage stays untouched so it can be shown again when
     * the animation stops.
     */
    private float mAnimPercentage;
    private boolean mOnAnim;
    private boolean mIsLow;

    private final int HIGH_COLOR = Color.rgb(14, 106, 255);
    private final int MID_COLOR = Color.rgb(255, 182, 95);
    private final int LOW_COLOR = Color.rgb(255, 94, 98);

    public BatteryView(Context context) {
        super(context);
        init();
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);
        borderColor = typedArray.getColor(R.styleable.BatteryView_border_color, Color.WHITE);
        typedArray.recycle();
        init();
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);
        borderColor = typedArray.getColor(R.styleable.BatteryView_border_color, Color.WHITE);
        typedArray.recycle();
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
        // Both sizes scale with the width: a 120 px wide view gives a 10 px nub and a 12 px frame.
        mHeadHeight = mMeasuredWidth / 12;
        mFrameWidth = mMeasuredWidth / 10;

    }

    /**
     * Starts from the current level and forces the high colour, which setBatteryPercentage also
     * keeps for as long as the animation runs.
     */
    public void startChargeAnimation() {
        mOnAnim = true;
        mAnimPercentage = mPercentage;
        mColor = HIGH_COLOR;
        setACAnimation();
    }

    /**
     * Stores the level and picks the fill colour: high while the charge animation runs, low when
     * flagged, mid below 40%, high otherwise. For example, 35% without the low flag gives the mid
     * colour.
     */
    public void setBatteryPercentage(int percentage, boolean isLow) {
        mPercentage = percentage;
        mIsLow = isLow;

        if (mOnAnim) {
            mColor = HIGH_COLOR;
        } else if (isLow) {
            mColor = LOW_COLOR;
        } else {
            if (mPercentage < 40) {
                mColor = MID_COLOR;
            } else {
                mColor = HIGH_COLOR;
            }
        }

        invalidate();
    }

    public void stopChargingAnimation() {
        mOnAnim = false;
        if (animAC != null) {
            animAC.cancel();
        }
        setBatteryPercentage(mPercentage, mIsLow);
    }


    public void setACAnimation() {
        if (animAC != null) {
            animAC.cancel();
        }
        // Counts from the starting level to 100 in 2 s at constant speed and restarts from the
        // start value forever, redrawing on each step; the value is read as an int, so the bar
        // grows in whole percents.
        animAC = ValueAnimator.ofInt((int)mAnimPercentage, 100);
        animAC.setDuration(2000);
        animAC.setInterpolator(new LinearInterpolator());
        animAC.setRepeatCount(ValueAnimator.INFINITE);
        animAC.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mAnimPercentage = (int)valueAnimator.getAnimatedValue();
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

        // Width available inside the frame, excluding the nub: for a 120 px view, 120 - 12 - 10 -
        // 12 = 86 px.
        int maxWidth = mMeasuredWidth - mFrameWidth - mHeadHeight - mFrameWidth;

        float innerWidth;
        if (mOnAnim) {
            innerWidth = mAnimPercentage * maxWidth / 100;
        } else {
            // Integer arithmetic here truncates: 55% of 86 px gives 4730 / 100 = 47 px.
            innerWidth =  mPercentage * maxWidth / 100;
        }

        if (mColor != HIGH_COLOR) {
            mPaint.setColor(mColor);
        } else {
            // The gradient is stretched over the current fill width, so it spans the whole bar at
            // any level.
            Shader mShader = new LinearGradient(mFrameWidth, mFrameWidth, mFrameWidth + innerWidth, mFrameWidth
                    , new int[]
                    {
                            Utility.getResColor(com.mcu.bralerex.R.color.gradient_blue_bg_start),
                            Utility.getResColor(com.mcu.bralerex.R.color.b_6),
                            Utility.getResColor(com.mcu.bralerex.R.color.gradient_blue_bg_end)
                     }
                    , null, Shader.TileMode.CLAMP);
            mPaint.setShader(mShader);
        }

        canvas.drawRect(mFrameWidth, mFrameWidth,mFrameWidth + innerWidth,mMeasuredHeight -
                mFrameWidth,mPaint);
        mPaint.setShader(null);
    }

    private void drawBody(Canvas canvas) {

        int x0 = 0;
        int y0 = 0;
        int x1 = mMeasuredWidth - mHeadHeight;
        int y1 = mMeasuredHeight;
        mPaint.setColor(borderColor);
        canvas.save();
        int margin = mFrameWidth;
        // Clipping out the inner rectangle leaves only the ring between it and the rounded outer
        // rectangle, drawn in the border colour; save and restore keep this clip away from
        // drawInner.
        canvas.clipRect(margin, margin, mMeasuredWidth - margin - mHeadHeight, mMeasuredHeight -
                margin, Region.Op
                .DIFFERENCE);

        canvas.drawRoundRect(new RectF(x0, y0, x1, y1), dip2px(2), dip2px(2), mPaint);
        canvas.restore();
    }

    public float dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    private void drawHeader(Canvas canvas) {
        int x0 = mMeasuredWidth - mHeadHeight;
        int y0 = mMeasuredHeight / 4;
        int x1 = mMeasuredWidth;
        // The nub spans the middle half of the height, dividing first: a height of 30 gives y 7 to
        // 21.
        int y1 = mMeasuredHeight / 4 * 3;
        mPaint.setColor(borderColor);
        canvas.drawRect(x0, y0, x1, y1, mPaint);
    }


    public boolean isOnChargingAnimation() {
        return mOnAnim;
    }
}
