/*
 * Cycles through a list of drawable resource ids on an image view, using a background thread that
 * posts each frame to the view's handler. Each start replaces the previous runnable, and stopping
 * only sets a flag that the loop checks once per frame.
 */
package com.android.bc.component;

import android.util.Log;

import java.util.List;

/**
 * Need improve, just a simple animation controller
 *
 */
public class DrawableAnimationController {
    private static final String TAG = "DrawableAnimationController";

    private DrawableAnimationRunnable mDrawableAnimationRunnable;
    private AutoFitImageView mImageView;
    private List<Integer> mDrawableList;
    private int mIntervalMills;

    /**
     * Stops any running animation but does not start a new one; startAnimation must be called
     * afterwards.
     */
    public void setImageViewAndDrawableList(AutoFitImageView imageView, List<Integer> drawableList, int intervalMills) {
        stopAnimation();

        mImageView = imageView;
        mDrawableList = drawableList;
        mIntervalMills = intervalMills;
    }

    public void stopAnimation() {
        if (null != mDrawableAnimationRunnable) {
            if (!mDrawableAnimationRunnable.isStop()) {
                mDrawableAnimationRunnable.setIsStop(true);
            }
        }
    }

    /**
     * The old runnable is flagged to stop before a new thread starts. It may still run one more
     * frame until its current sleep ends.
     */
    public void startAnimation() {
        stopAnimation();
        mDrawableAnimationRunnable = new DrawableAnimationRunnable();
        (new Thread(mDrawableAnimationRunnable)).start();
    }

    public boolean isAnimationRunning() {
        if (null == mDrawableAnimationRunnable) {
            return false;
        }

        return !mDrawableAnimationRunnable.isStop();
    }

    class DrawableAnimationRunnable implements Runnable {
        private volatile boolean mIsStop;

        @Override
        public void run() {
            if (null == mDrawableList) {
                Log.e(TAG, "(run) --- mDrawableList is null");
                return;
            }

            int i = 0;
            while (!mIsStop) {
                // The list is captured for this frame, so the posted lookup uses the same list the
                // index was computed for. The list must not be empty for the modulo. With three
                // ids the frames go 0, 1, 2, 0, and so on.
                final List<Integer> drawableList = mDrawableList;
                final int index = i++ % drawableList.size();
                // No handler means the view has no handler yet, so that frame is skipped, but the
                // loop keeps running.
                if (null != mImageView && null != mImageView.getHandler()) {
                    mImageView.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mImageView.setImageResourceAutoFit(drawableList.get(index));
                        }
                    });
                }

                try {
                    Thread.sleep(mIntervalMills);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public boolean isStop() {
            return mIsStop;
        }

        public void setIsStop(boolean isStop) {
            mIsStop = isStop;
        }
    }
}
