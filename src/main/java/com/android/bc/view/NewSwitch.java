/*
 * Draws an on/off switch as a capsule track with a round thumb, and moves the thumb between two
 * end positions when the checked state changes. A click flips the state through setCheckedDuaClick
 * and animates it, while setChecked snaps the thumb. setCheckedWithoutCallback is the only setter
 * that skips the CheckListener. onSizeChanged derives the thumb radius, track radius and end
 * positions from the view size and places the thumb for the current state, and onDraw paints the
 * track and then the thumb.
 */
package com.android.bc.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.mcu.bralerex.R;

public class NewSwitch extends View {

    private Paint mPaint;

    //这个属性只影响当前View的绘制
    private float mInset;

    private float mThumbRadius;
    private float mTrackRadius;

    //滑块的位置参数
    private float mThumbX;
    private float mThumbY;
    private float mStartX;
    private float mEndX;

    //背景的位置参数
    private int trackLeft;
    private int trackBottom;
    private int trackTop;
    private int trackRight;

    //颜色
    private int mTrackColor;
    /**
     * Field initializers run after the View constructor returns, so getContext() is already set
     * when these colours are resolved.
     */
    private int mTrackColor_Checked = getContext().getColor(R.color.b_6);
    private int mTrackColor_Checked_Disable = getContext().getColor(R.color.b_3);
    private int mTrackColor_UnChecked = getContext().getColor(R.color.font_tertiary);
    private int mTrackColor_UnChecked_Disable = getContext().getColor(R.color.fill_primary);
    private int mThumbColor = getContext().getColor(R.color.white);

    //动画参数
    private ValueAnimator mValueAnimator;
    private ValueAnimator mColorValueAnimator;
    private long mAnimationDuration = 300;

    //检查器
    private boolean mChecked = false;
    private CheckListener mCheckListener;

    //首次布局时是否通知一次当前状态
    private boolean mNotifyStateWhenFirstAttach = false;

    /**
     * Implementers must still provide the deprecated one-argument onCheck because it is abstract;
     * each notification calls both overloads.
     */
    public interface CheckListener {
        @Deprecated(since = "有的时候想知道是自己主动点击的还是使用代码设置的checked状态，所以这个方法废弃")
        void onCheck(boolean checked);

        default void onCheck(boolean checked, boolean isClickBySelf) {

        }
    }

    public NewSwitch(Context context) {
        this(context, null);
    }

    public NewSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NewSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // A 2dp gap between the track edge and the thumb, taken from the system display density
        // rather than the view's own resources.
        mInset = 2 * Resources.getSystem().getDisplayMetrics().density;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckedDuaClick(!mChecked);
            }
        });
        mTrackColor = mTrackColor_UnChecked;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int availableHeight = getHeight();
        int availableWidth = getWidth();

        //这边是确保滑块一直是圆形的
        this.mThumbRadius = (availableHeight - mInset * 2) / 2;
        //这边是确保背景一直是胶囊效果的
        this.mTrackRadius = availableWidth / 3f;

        //背景的位置设置
        this.trackLeft = 0;
        this.trackTop = 0;
        this.trackRight = availableWidth;
        this.trackBottom = availableHeight;

        // Example: a 100x60 px view with a 6px inset gives thumb radius 24, so the thumb centre
        // travels from 30 to 70.
        this.mThumbX = mInset + mThumbRadius;
        this.mThumbY = availableHeight / 2f;
        //滑块的范围
        this.mStartX = mInset + mThumbRadius;
        this.mEndX = availableWidth - (mInset + mThumbRadius);

        //设置初始状态
        this.mThumbX = mChecked ? mEndX : mStartX;
        // Snaps to the current state on each size change, so a state set before layout is shown
        // correctly here.
        mTrackColor = mChecked ? mTrackColor_Checked : mTrackColor_UnChecked;

    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mTrackColor;
        // The track colour is chosen from checked and enabled state on every draw, except while the
        // colour animation runs on an enabled switch. Disabled states use their own pair of colours.
        if(isEnabled()){
            mTrackColor = (null != mColorValueAnimator && mColorValueAnimator.isRunning()) ? this.mTrackColor
                    : (mChecked ? this.mTrackColor_Checked : mTrackColor_UnChecked);
        }else{
            mTrackColor = mChecked ? mTrackColor_Checked_Disable : mTrackColor_UnChecked_Disable;
        }
        // Written back so the field holds the last drawn colour.
        this.mTrackColor = mTrackColor;
        mPaint.setColor(mTrackColor);
        canvas.drawRoundRect(trackLeft, trackTop, trackRight, trackBottom, mTrackRadius, mTrackRadius, mPaint);
        drawThumb(canvas);
    }

    /**
     * 滑块绘制逻辑
     */
    private void drawThumb(Canvas canvas) {
        mPaint.setColor(mThumbColor);
        canvas.drawCircle(mThumbX, mThumbY, mThumbRadius, mPaint);
    }

    /**
     * 改变滑块选中状态,本身没有动画效果
     */
    public void setCheckedWithoutCallback(boolean checked){
        // Does not call the listener; before layout only the flag changes, and onSizeChanged later
        // places the thumb.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        if (isLaidOut()) {
            thumbAnimation(false);
        }
    }

    /**
     * 改变滑块选中状态
     */
    public void setChecked(boolean checked) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        // Jumps without animation but still notifies the listener with isClickBySelf false.
        toggle(false,false);
    }

    /**
     * 点击时改变开关状态，带动画并通知监听者
     */
    private void setCheckedDuaClick(boolean checked) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        // Click path: animated and reported with isClickBySelf true.
        toggle(true , true);
    }


    private void toggle(boolean animation, boolean isClickBySelf) {
        if (isLaidOut()) {
            thumbAnimation(animation, isClickBySelf);
        } else {
            // Before layout mStartX and mEndX are not computed yet, so the move and notification
            // are posted to run later from the message queue.
            post(() -> thumbAnimation(animation, isClickBySelf));
        }
    }

    private void thumbAnimation(boolean isAnimation, boolean isClickBySelf) {
        // The listener is notified as soon as the animation starts, not when it ends, and the
        // two-argument overload is called first.
        thumbAnimation(isAnimation);
        CheckListener checkListener = getCheckListener();
        if (null != checkListener) {
            checkListener.onCheck(mChecked, isClickBySelf);
            checkListener.onCheck(mChecked);
        }
    }

    public void back() {
        // Flips the state with no equality check and animates it, reporting isClickBySelf false.
        this.mChecked = !this.mChecked;
        toggle(true,false);
    }

    private void thumbAnimation(boolean isAnimation) {

        if (!isAnimation) {
            // Any running animation is stopped so its updates cannot overwrite the snapped
            // position.
            if (null != mValueAnimator) mValueAnimator.cancel();
            if (null != mColorValueAnimator) mColorValueAnimator.cancel();
            this.mThumbX = mChecked ? mEndX : mStartX;
            this.mTrackColor = mChecked ? mTrackColor_Checked : mTrackColor_UnChecked;
            invalidate();
            return;
        }

        // Animators are created once and reused; only their start and end values change on each
        // toggle.
        if (null == mValueAnimator) {
            mValueAnimator = new ValueAnimator();
            mValueAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            mValueAnimator.setDuration(mAnimationDuration);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mThumbX = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }

        if (null == mColorValueAnimator) {
            mColorValueAnimator = new ValueAnimator();
            mColorValueAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            mColorValueAnimator.setDuration(mAnimationDuration);
            mColorValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedColor = (int) animation.getAnimatedValue();
                    // No invalidate here; the thumb animator, which has the same duration,
                    // triggers the redraws that pick up this colour.
                    mTrackColor = animatedColor;
                }
            });
        }

        // Cancelling first lets a toggle during a running animation restart from the thumb's
        // current x position.
        mValueAnimator.cancel();
        mColorValueAnimator.cancel();

        mValueAnimator.setFloatValues(mThumbX, mChecked ? mEndX : mStartX);
        // The colour always runs from the opposite state's colour to the new one, not from the
        // colour currently shown; for example, checking fades from the unchecked colour to the
        // checked colour.
        mColorValueAnimator.setIntValues(!mChecked ? mTrackColor_Checked : mTrackColor_UnChecked, mChecked ? mTrackColor_Checked : mTrackColor_UnChecked);
        mColorValueAnimator.setEvaluator(new ArgbEvaluator());

        mColorValueAnimator.start();
        mValueAnimator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Fires once at the first layout after the flag is set and then clears it; here the
        // one-argument overload is called first.
        if(mNotifyStateWhenFirstAttach){
            CheckListener checkListener = getCheckListener();
            if (null != checkListener) {
                checkListener.onCheck(mChecked);
                checkListener.onCheck(mChecked, false);
            }
            mNotifyStateWhenFirstAttach = false;
        }
    }

    public CheckListener getCheckListener() {
        return mCheckListener;
    }

    public boolean getChecked() {
        return mChecked;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.mCheckListener = checkListener;
    }

    public void setNotifyStateWhenFirstAttach(boolean notifyStateWhenFirstAttach) {
        this.mNotifyStateWhenFirstAttach = notifyStateWhenFirstAttach;
    }
}
