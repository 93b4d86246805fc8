/*
 * Loading overlay with a spinning animation and a description, shown and hidden through its
 * visibility. Each show starts a background countdown that enforces a minimum display time.
 * hideAfterMinimumTime defers the hide until that countdown ends, while hideImmediately cancels
 * it. The view's tag is reset to the current time on every show, so a delayed auto-hide can tell
 * whether it still belongs to the same showing.
 */
package com.bc.library.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bc.library.R;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressBar extends BCLayout {
    private static final String TAG = "ProgressBar";
    /**
     * Countdown step in milliseconds; the minimum display time is checked in steps of this size.
     */
    public static final int CHECK_INTERVAL = 10;
    private RelativeLayout mContainerLayout;
    private TextView mDescriptionView;
    private ImageView mCancelView;
    private ProgressSurfaceView mProgressAnimationSurfaceView;
    /**
     * Returned by the touch listener, so touches are consumed while the overlay is visible and are
     * not consumed otherwise.
     */
    private Boolean mIsProgressBarVisible = false;
    /**
     * Callback run once on the next change away from visible; it is cleared when it runs or when
     * hideImmediately is called.
     */
    private Runnable mHideRunnable;
    private AtLeastLoadingRunnable mAtLeastLoadingRunnable;
    private int mAtLeastLoadingMills;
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
        mContainerLayout = mInflateLayout.findViewById(R.id.base_progress_container);
        mDescriptionView = mInflateLayout.findViewById(R.id.base_progress_description);
        mCancelView = mInflateLayout.findViewById(R.id.base_progressbar_cancle_image);
        mCancelView.setVisibility(GONE);
        mProgressAnimationSurfaceView = mInflateLayout.findViewById(R.id.base_progressbar_animation);
        // The default minimum display time is one second; setAtLeastLoadingMills changes it for
        // later shows.
        mAtLeastLoadingMills = 1000;
        mUiHandler = new Handler();
        setTouchListener();
        setTag("" + System.currentTimeMillis());
    }

    /**
     * 显示对应的加载内容，例如：数据加载中
     */
    public void showWithContent(String loadingContent) {
        if (loadingContent == null) {
            Log.e(TAG, "(showWithContent) ---loadingContent is null");
            return;
        }
        setProgressBarDesText(loadingContent);
        // Stops a countdown left from an earlier show, so its posted UI step does not hide this
        // new showing.
        if (mAtLeastLoadingRunnable != null && !mAtLeastLoadingRunnable.isStop()) {
            mAtLeastLoadingRunnable.stop();
        }
        mAtLeastLoadingRunnable = new AtLeastLoadingRunnable();
        new Thread(mAtLeastLoadingRunnable).start();
        setVisibility(VISIBLE);
        setTag("" + System.currentTimeMillis());
    }

    /**
     * 显示对应的加载内容，例如：数据加载中
     *
     * @param loadingContent 加载的内容
     * @param hideDelayMills 隐藏的时间 毫秒
     */
    public void showWithContent(String loadingContent, int hideDelayMills) {
        showWithContent(loadingContent);
        // Captured after the show has updated the tag. Any later show changes the tag, so this
        // timer then leaves the overlay alone.
        final Object mTag = getTag();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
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
                // Hides only if no other show has happened since and the overlay is still visible.
                // The hide is posted to the UI thread because the timer runs on its own thread.
                if (getTag().equals(mTag) && getVisibility() == VISIBLE) {
                    mUiHandler.post(() -> hideImmediately());
                }
            }
        }, hideDelayMills);
    }

    /**
     * 显示对应的加载内容，例如：数据加载中
     */
    public void showWithContent(int textId) {
        setProgressBarDesText(textId);
        if (mAtLeastLoadingRunnable != null && !mAtLeastLoadingRunnable.isStop()) {
            mAtLeastLoadingRunnable.stop();
        }
        mAtLeastLoadingRunnable = new AtLeastLoadingRunnable();
        new Thread(mAtLeastLoadingRunnable).start();
        setVisibility(VISIBLE);
        setTag("" + System.currentTimeMillis());
    }

    public void hideAfterMinimumTime() {
        hideAfterMinimumTime(null);
    }

    public void hideAfterMinimumTime(Runnable run) {
        mHideRunnable = run;
        // While the countdown is running, the hide is left to it. Otherwise the overlay hides now.
        // If it was visible, setVisibility runs and clears the callback; if it was already gone,
        // the branch below runs it, so the callback runs once either way.
        if (mAtLeastLoadingRunnable != null && !mAtLeastLoadingRunnable.isStop()) {
            mAtLeastLoadingRunnable.setHideViewAfterMinTime(true);
        } else {
            setVisibility(GONE);
            if (mHideRunnable != null) {
                Runnable hideRunnable = mHideRunnable;
                mHideRunnable = null;
                hideRunnable.run();
            }
        }
    }

    public void hideImmediately() {
        // Dropping the callback first means none runs for this hide. Stopping the countdown keeps
        // its posted step from acting later.
        mHideRunnable = null;
        if (mAtLeastLoadingRunnable != null && !mAtLeastLoadingRunnable.isStop()) {
            mAtLeastLoadingRunnable.stop();
        }
        ProgressBar.this.setVisibility(GONE);
    }

    private void setTouchListener() {
        setOnTouchListener((v, event) -> mIsProgressBarVisible);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setVisibility(int visibility) {
        // Calls with the current visibility do nothing, so callbacks and the tag change only on an
        // actual change.
        if (getVisibility() == visibility) {
            return;
        }

        super.setVisibility(visibility);
        switch (visibility) {
            case GONE:
                mProgressAnimationSurfaceView.setVisibility(GONE);
                mIsProgressBarVisible = false;
                break;
            case INVISIBLE:
                mProgressAnimationSurfaceView.setVisibility(INVISIBLE);
                mIsProgressBarVisible = false;
                break;
            case VISIBLE:
                mProgressAnimationSurfaceView.setVisibility(VISIBLE);
                mIsProgressBarVisible = true;
                // Any change to visible refreshes the tag, which makes pending timed hides from
                // earlier showings skip their hide.
                setTag("" + System.currentTimeMillis());
                break;
        }
        //隐藏时
        if (visibility != VISIBLE && mHideRunnable != null) {
            // Runs on any change to GONE or INVISIBLE, and is cleared afterwards so it fires only
            // once.
            mHideRunnable.run();
            mHideRunnable = null;
        }
    }

    public void setProgressBarDesText(String des) {
        mDescriptionView.setText(des);
    }

    public void setProgressBarDesText(int res) {
        mDescriptionView.setText(res);
    }

    public void setProgressBarContainerBg(int res) {
        mContainerLayout.setBackgroundResource(res);
    }

    public void setAtLeastLoadingMills(int mills) {
        mAtLeastLoadingMills = mills;
    }

    private class AtLeastLoadingRunnable implements Runnable {
        private volatile boolean isStop = false;
        private volatile boolean isHideViewAfterMinTime = false;

        @Override
        public void run() {
            // Number of 10 ms sleeps: 1000 ms gives 100 steps. A minimum below 10 ms gives 0, so
            // the UI step is posted at once. The loop exits early once stop is called.
            int count = mAtLeastLoadingMills / CHECK_INTERVAL;
            while (count > 0 && !isStop) {
                count--;
                try {
                    Thread.sleep(CHECK_INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Hides only if a hide was requested and the countdown was not stopped. The flags are
            // checked and set on the UI thread, where hides and shows are requested; once marked
            // stopped, callers see the countdown is finished and hide directly.
            mUiHandler.post(() -> {
                if (!isStop) {
                    isStop = true;
                    if (isHideViewAfterMinTime) {
                        ProgressBar.this.setVisibility(GONE);
                    }
                }
            });
        }

        public boolean isHideViewAfterMinTime() {
            return isHideViewAfterMinTime;
        }

        public boolean isStop() {
            return isStop;
        }

        public void setHideViewAfterMinTime(boolean hideViewAfterMinTime) {
            isHideViewAfterMinTime = hideViewAfterMinTime;
        }

        public void stop() {
            isStop = true;
        }
    }
}
