/*
 * Image view whose background is a frame animation. It is started and stopped through
 * startAnimation and stopAnimation, and it is halted automatically whenever the view stops being
 * visible. mIsAnimationOn records whether this class last started the animation, and both calls
 * check it, so repeated starts or stops do nothing extra.
 */
package com.bc.library.component;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bc.library.R;

/**
 * 带有加载动画的图片，调用 {@link #startAnimation()}  {@link #stopAnimation()} 开始和结束动画
 * <p/>
 * 结合AnimationDrawable，可动态切换其drawable。
 */

public class LoadingImage extends AppCompatImageView {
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

    /**
     * Picks the dark or light animation list from the app-wide AppCompat night mode. The
     * background must be an animation-list drawable, or the cast throws ClassCastException.
     */
    private void init() {
        if (mContext == null) {
            return;
        }

        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setBackground(ContextCompat.getDrawable(mContext, R.drawable.loading_anim_gray_dark_list));
        } else {
            setBackground(ContextCompat.getDrawable(mContext, R.drawable.loading_anim_gray_light_list));
        }
        mAnimationDrawable = (AnimationDrawable) getBackground();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility != View.VISIBLE) {
            stopAnimation();
        }
    }

    /**
     * The given resource must also be an animation list; the new drawable is not started here.
     */
    public void setAnimationDrawable(int animationDrawable) {
        setBackground(ContextCompat.getDrawable(mContext, animationDrawable));
        mAnimationDrawable = (AnimationDrawable) getBackground();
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

    /**
     * Retry mode is simply the animation being off, so it is true both before the first start and
     * after any stop.
     */
    public boolean isInRetryMode() {
        return !mIsAnimationOn;
    }

    public boolean isAnimationOn() {
        return mIsAnimationOn;
    }
}
