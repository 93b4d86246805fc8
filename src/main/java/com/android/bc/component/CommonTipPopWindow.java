/*
 * Popup that slides up from the bottom of the screen, centred horizontally, over mDuration
 * milliseconds. showAnim drives a ValueAnimator, and on each frame the popup is either shown at
 * the computed position or moved there. The mIsShowingAnim flag, set by the animator listener,
 * blocks a second start while one is running. This code does not dismiss the popup when the
 * animation ends.
 */
package com.android.bc.component;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

public class CommonTipPopWindow extends PopupWindow {

    public static final int ALWAYS_SHOW = -1;

    /**
     * Static, so changing it affects every instance; it sets both the animation length and the
     * animated end value.
     */
    public static int mDuration = 2000;
    private ValueAnimator mAnimator;
    private boolean mIsShowingAnim;
    private int mShowTime = 5000;

    public void showAnim(View content, View parent) {
        if (mIsShowingAnim) {
            return;
        }
        setTouchable(true);
        setOutsideTouchable(true);

        // Animates from 0 to mDuration, so temp / mDuration is the 0..1 progress.
        mAnimator = ValueAnimator.ofFloat(0, mDuration);
        mAnimator.setDuration(mDuration);
        // The content must already be measured; its size is captured once for the whole animation.
        final int viewHeight = content.getMeasuredHeight();
        final int viewWidth = content.getMeasuredWidth();
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float temp = (float) animation.getAnimatedValue();
                // y moves up from the screen height by viewHeight plus 30dp. With a 2000px screen,
                // a 100px view and 30dp = 90px, the final y is 2000 - 190 = 1810.
                int offset =
                        (int) (GlobalApplication.getInstance().getScreenHeight()
                                - (viewHeight + Utility.dip2px(30)) * temp / mDuration);
                // The first frame places the popup; later frames only move it and keep its current
                // size.
                if (!isShowing()) {
                    showAtLocation(parent, Gravity.NO_GRAVITY,
                            (GlobalApplication.getInstance().getScreenWidth()
                                    - viewWidth) / 2, offset);
                } else {
                    update((GlobalApplication.getInstance().getScreenWidth()
                            - viewWidth) / 2, offset, getWidth(), getHeight());
                }
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsShowingAnim = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsShowingAnim = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mAnimator.start();
    }

    public void setShowTime(int showTime) {
        this.mShowTime = showTime;
    }
}
