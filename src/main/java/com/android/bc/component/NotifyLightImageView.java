/*
 * An image view whose alpha blinks like a notification light. A ValueAnimator built once in init
 * fades the alpha from 1.0 to 0.1 and back, taking 1000 ms each way and repeating without end.
 * setNotifyOn starts or cancels the animation, and mIsAnimationOn tracks whether it is running.
 * Every setVisibility call cancels the blinking, so a caller that changes visibility must turn it
 * on again afterwards.
 */
package com.android.bc.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.AppCompatImageView;

public class NotifyLightImageView extends AppCompatImageView {

    private static final String TAG = "NotifyLightImageView";
    private final int BREATH_INTERVAL_TIME = 1000;

    private AlphaAnimation mAnimationFadeIn;
    private AlphaAnimation mAnimationFadeOut;
    private ValueAnimator mAnimation;
    private boolean mIsAnimationOn;

    public NotifyLightImageView(Context context) {
        super(context);
        init();
    }

    public NotifyLightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotifyLightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mAnimationFadeIn = new AlphaAnimation(0.1f, 1f);
        mAnimationFadeIn.setDuration(BREATH_INTERVAL_TIME);
        mAnimationFadeOut = new AlphaAnimation(1f, 0.1f);
        mAnimationFadeOut.setDuration(BREATH_INTERVAL_TIME);
        mIsAnimationOn = false;


        mAnimation = ValueAnimator.ofFloat(1.0f, 0.1f);
        mAnimation.setDuration(BREATH_INTERVAL_TIME);
        mAnimation.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE combined with INFINITE gives the breathing cycle: 1.0 down to 0.1 over 1000 ms,
        // then back up to 1.0 over the next 1000 ms.
        mAnimation.setRepeatMode(ValueAnimator.REVERSE);
        mAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final Float progress = (Float) animation.getAnimatedValue();
                setAlpha(progress.floatValue());
            }
        });
    }

    public void setNotifyOn(boolean on) {
        if (on) {
            startNotify();
        } else {
            stopNotify();
        }
    }

    private void stopNotify() {
        if (mIsAnimationOn) {
            // cancel leaves the alpha wherever it had reached, for example 0.4, instead of
            // restoring full opacity.
            mAnimation.cancel();
            mIsAnimationOn = false;
        }
    }

    private void startNotify() {
        if (mIsAnimationOn) {
            // A running animation is cancelled first, so that start begins again from alpha 1.0.
            stopNotify();
        }
        mIsAnimationOn = true;
        mAnimation.start();
    }

    @Override
    public void setVisibility(int visibility) {
        setNotifyOn(false);
        super.setVisibility(visibility);
    }
}
