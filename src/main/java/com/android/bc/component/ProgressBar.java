/*
 * Full-screen loading overlay showing a description and a surface-view animation; it blocks
 * touches while visible and stays up for a minimum time. Each show starts a background
 * AtLeastLoadingRunnable that counts down mAtLeastLoadingMills. hideAfterMinimumTime hides at once
 * when no countdown is running, or otherwise asks the current countdown to hide when it ends. A
 * timestamp string in the view tag marks each show, so a delayed auto-hide scheduled by one show
 * does nothing after a later show. setVisibility keeps the animation view and touch flag in step
 * and runs the pending hide callback whenever the overlay leaves VISIBLE.
 */
package com.android.bc.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;

import java.util.Timer;
import java.util.TimerTask;
import com.bc.library.component.ProgressSurfaceView;

public class ProgressBar extends BCLayout {
    /**
     * Poll step, in milliseconds, for the minimum-time countdown.
     */
    public static final int CHECK_INTERVAL = 10;
    private static final String TAG = "ProgressBar";
    /**
     * Callback to run once when the overlay next leaves VISIBLE; it is cleared after running and
     * by hideImmediately.
     */
    private Runnable mHideRunnable;
    private RelativeLayout mContainerLayout;
    private TextView mDescriptionView;
    private ImageView mCancelView;
    private ProgressSurfaceView mProgressAnimationSurfaceView;
    private AtLeastLoadingRunnable mAtLeastLoadingRunnable;
    /**
     * Minimum visible time in milliseconds, set to 1000 in findViews. Example: 1000 / 10 gives 100
     * sleeps of 10 ms; any value below 10 gives no sleeps at all.
     */
    private int mAtLeastLoadingMills;
    private Boolean mIsProgressBarVisible = false;
    private Handler mUiHandler;

    public ProgressBar(Context context) {
        super(context, R.layout.base_cancel_progress_layout);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.base_cancel_progress_layout);
    }

    @Override
    public void findViews() {
        super.findViews();
        mContainerLayout = (RelativeLayout)mInflateLayout.findViewById(R.id.base_progress_container);
        mDescriptionView = (TextView)mInflateLayout.findViewById(R.id.base_progress_description);

        mCancelView = (ImageView)mInflateLayout.findViewById(R.id.base_progressbar_cancle_image);
        mCancelView.setVisibility(View.GONE);

        mProgressAnimationSurfaceView = (ProgressSurfaceView)mInflateLayout.findViewById(R.id.base_progressbar_animation);
        mAtLeastLoadingMills = 1000;
        // Bound to the looper of the thread running findViews; the timer and countdown threads
        // post through it back to that thread.
        mUiHandler = new Handler();
        setTouchListener();
        // Initial show token, compared by the delayed hide in showWithContent(String, int).
        setTag(System.currentTimeMillis() + "");

    }

    /**
     * Clears the pending callback before hiding, so unlike other hides it never runs. Also stops
     * the countdown, so it cannot hide the overlay later.
     */
    public void hideImmediately() {
        mHideRunnable = null;
        if (mAtLeastLoadingRunnable != null && !mAtLeastLoadingRunnable.isStop()) {
            mAtLeastLoadingRunnable.stop();
        }
        setVisibility(View.GONE);
    }

    private void setTouchListener() {
        // consume all touch events for making screen unable to be touched directly
        setOnTouchListener((view, motionEvent) -> {
            // While hidden this returns false, letting touches pass through to other views.
            return mIsProgressBarVisible;
        });
    }

    public boolean isShowing() {
        if (getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Setting the current visibility again returns early, so the tag is not refreshed and the
        // pending callback does not run.
        if (getVisibility() == visibility) {
            return;
        }
        super.setVisibility(visibility);
        switch (visibility) {

            case View.GONE:
                mProgressAnimationSurfaceView.setVisibility(View.GONE);
                mIsProgressBarVisible = false;
                break;

            case View.INVISIBLE:
                mProgressAnimationSurfaceView.setVisibility(View.INVISIBLE);
                mIsProgressBarVisible = false;
                break;

            case View.VISIBLE:
                mProgressAnimationSurfaceView.setVisibility(View.VISIBLE);
                mIsProgressBarVisible = true;
                // New show token, so timers from earlier shows no longer match.
                setTag(System.currentTimeMillis() + "");
                break;
        }
        // GONE and INVISIBLE both run the pending callback once, after the visibility has changed.
        if (visibility != View.VISIBLE) {
            if (mHideRunnable != null) {
                mHideRunnable.run();
                mHideRunnable = null;
            }
        }
    }

    public void setProgressBarDesText(String des) {
        mDescriptionView.setText(des);
    }

    public void setProgressBarDesText(int resId) {
        mDescriptionView.setText(resId);
    }

    public void setProgressBarContainerBg(int resId) {
        mContainerLayout.setBackgroundResource(resId);
    }

    public void setAtLeastLoadingMills(int atLeastLoadingMills) {
        mAtLeastLoadingMills = atLeastLoadingMills;
    }

    /**
     * A null text logs and returns without showing. Otherwise any running countdown is stopped, so
     * its end-of-wait hide is skipped, and a fresh countdown starts before the view becomes
     * visible.
     */
    public void showWithContent(String loadingContent) {
        if (loadingContent == null) {
            Log.e(TAG, "(showWithContent) ---loadingContent is null");
            return;
        }
        setProgressBarDesText(loadingContent);

        if (mAtLeastLoadingRunnable != null && !mAtLeastLoadingRunnable.isStop()) {
            mAtLeastLoadingRunnable.stop();
        }
        mAtLeastLoadingRunnable = new AtLeastLoadingRunnable();
        new Thread(mAtLeastLoadingRunnable).start();
        setVisibility(View.VISIBLE);
        // The tag is set again even when setVisibility returned early because the overlay was
        // already showing, which cancels delayed hides from earlier shows.
        setTag(System.currentTimeMillis() + "");
    }

    public void showWithContent(String loadingContent, int delayMS) {
        showWithContent(loadingContent);
        // Captured right after showing, on the caller's thread.
        Object currentTag = getTag();
        // The Timer runs on its own thread. After delayMS it hides only if no later show has
        // changed the tag and the overlay is still visible, posting the hide through mUiHandler.
        // Example: showWithContent("a", 3000) followed one second later by showWithContent("b")
        // leaves the first timer's token stale, so that timer does nothing.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (getTag() == null) {
                    Log.e(TAG, "(run) --- mTag is null");
                    return;
                }
                if (mUiHandler == null) {
                    Log.e(TAG, "(run) --- mUiHandler is null");
                    return;
                }

                if (getTag().equals(currentTag) && getVisibility() == View.VISIBLE) {
                    mUiHandler.post(() -> hideImmediately());
                }
            }
        }, delayMS);

    }

    /**
     * Resource-id form of showWithContent; an int cannot be null, so there is no early return.
     */
    public void showWithContent(int resId) {
        setProgressBarDesText(resId);

        if (mAtLeastLoadingRunnable != null && !mAtLeastLoadingRunnable.isStop()) {
            mAtLeastLoadingRunnable.stop();
        }
        mAtLeastLoadingRunnable = new AtLeastLoadingRunnable();
        new Thread(mAtLeastLoadingRunnable).start();
        setVisibility(View.VISIBLE);
        setTag(System.currentTimeMillis() + "");
    }

    public void hideAfterMinimumTime() {
        hideAfterMinimumTime(null);
    }

    /**
     * While a countdown runs, both the hide and the callback wait for it to end; otherwise the
     * overlay hides now and the callback runs. If the overlay was already gone, setVisibility
     * returns early, so the callback is run here instead. Clearing the field first stops it
     * running twice.
     */
    public void hideAfterMinimumTime(Runnable runnable) {
        mHideRunnable = runnable;
        if (mAtLeastLoadingRunnable != null && !mAtLeastLoadingRunnable.isStop()) {
            mAtLeastLoadingRunnable.setHideViewAfterMinTime(true);
        } else {
            setVisibility(View.GONE);
            if (mHideRunnable != null) {
                Runnable hideRunnable = mHideRunnable;
                mHideRunnable = null;
                hideRunnable.run();
            }
        }
    }

    /**
     * Counts down the minimum display time on its own thread. isStop is set by stop() or when the
     * end step runs; both flags are volatile because the UI thread and the countdown thread both
     * touch them.
     */
    private class AtLeastLoadingRunnable implements Runnable {

        private volatile boolean isStop = false;
        private volatile boolean isHideViewAfterMinTime = false;

        @Override
        public void run() {
            // Stopping ends the loop within one 10 ms step; an interrupt only prints a stack trace
            // and the count carries on.
            int waitTime = mAtLeastLoadingMills / CHECK_INTERVAL;
            while (waitTime > 0 && !isStop) {
                waitTime--;
                try {
                    Thread.sleep(CHECK_INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Runs on a background thread, so the flags are checked and the hide is done on the UI
            // thread. It is skipped if this wait was stopped.
            mUiHandler.post(() -> {
                if (!isStop) {
                    isStop = true;
                    // Hides only if hideAfterMinimumTime asked during the wait; otherwise the
                    // overlay stays until something else hides it.
                    if (isHideViewAfterMinTime) {
                        setVisibility(View.GONE);
                    }
                }
            });
        }

        public boolean isStop() {
            return isStop;
        }

        public void stop() {
            isStop = true;
        }

        public boolean isHideViewAfterMinTime() {
            return isHideViewAfterMinTime;
        }

        public void setHideViewAfterMinTime(boolean hideViewAfterMinTime) {
            isHideViewAfterMinTime = hideViewAfterMinTime;
        }
    }
}
