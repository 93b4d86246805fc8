/*
 * Lottie view that, when built, sets a frame-by-frame AnimationDrawable as its background and
 * starts or stops that drawable on request. The background is a dark or light resource, picked by
 * the app's default night mode. mIsAnimationOn tracks whether the drawable is running, so start
 * and stop only reach the drawable when the state changes. Hiding the view stops the drawable, and
 * isInRetryMode is just the inverse of the flag.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public class LoadingImage extends LottieAnimationView {
    private final Context mContext;
    private AnimationDrawable mAnimationDrawable;
    private boolean mIsAnimationOn = false;

    public LoadingImage(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LoadingImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public LoadingImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // All three constructors pass their context here. With a null context no background is set
        // and mAnimationDrawable stays null, so startAnimation and stopAnimation then do nothing.
        if (mContext == null) {
            return;
        }
        @DrawableRes int id;
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            id = R.drawable.loading_anim_gray_dark_list;
        } else {
            id = R.drawable.loading_anim_gray_light_list;
        }
        setBackground(ContextCompat.getDrawable(mContext, id));
        // The cast needs the chosen resource to be an animation-list; any other drawable type
        // throws ClassCastException.
        mAnimationDrawable = (AnimationDrawable)getBackground();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Both INVISIBLE and GONE stop the drawable; making the view visible again does not
        // restart it.
        if (visibility != View.VISIBLE) {
            stopAnimation();
        }
    }

    /**
     * mIsAnimationOn is left unchanged. A swap made while running leaves startAnimation a no-op
     * until stopAnimation is called.
     */
    public void setAnimationDrawable(int drawableId) {
        setBackground(ContextCompat.getDrawable(mContext, drawableId));
        mAnimationDrawable = (AnimationDrawable)getBackground();
    }

    public void stopAnimation() {
        if (mIsAnimationOn && mAnimationDrawable != null) {
            mAnimationDrawable.stop();
            mIsAnimationOn = false;
        }
    }

    public void startAnimation() {
        if (!mIsAnimationOn && mAnimationDrawable != null) {
            mAnimationDrawable.start();
            mIsAnimationOn = true;
        }
    }

    public boolean isInRetryMode() {
        return !mIsAnimationOn;
    }

    public boolean isAnimationOn() {
        return mIsAnimationOn;
    }
}
