/*
 * Shows a modal loading overlay with a spinning image, a description text and a cancel icon, and
 * keeps it up for a minimum time. showWithContent sets the text, starts a background
 * AtLeastLoadingRunnable that counts down mAtLeastLoadingMills, and makes the view visible.
 * hideAfterMinimumTime either hides at once or asks that runnable to hide when its countdown ends,
 * posting back to the view's thread. Every hide goes through the overridden setVisibility, which
 * stops the spin, records visibility for touch blocking and runs a one-shot hide callback.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.bc.library.component.BCLayout;

/**
 * Brief：
 *      base component of progressbar with cancel button
 */
public class BaseCancelProgressbar extends BCLayout {

    private static final String TAG = "BaseCancelProgressbar";

    private RelativeLayout      mContainerLayout;
    private TextView            mDescripteView;
    private ImageView           mCancelView;
    private ImageView           mProgressAnimationSurfaceView;
    /**
     * Minimum display time in milliseconds, 1000 by default from findViews. A countdown reads it
     * when its thread starts, so a change applies from the next show.
     */
    private int                 mAtLeastLoadingMills;
    private View.OnClickListener      mOnCancelClickListener;
    /**
     * Sleep step of the countdown in milliseconds; splitting the wait into steps lets a stop
     * request end the loop within about one step.
     */
    public static final int CHECK_INTERVAL = 10;
    private AtLeastLoadingRunnable mAtLeastLoadingRunnable;
    /**
     * Callback for the next hide; setVisibility runs it on any non-VISIBLE value and then clears
     * it.
     */
    private Runnable            mHideRunnable;
    private Boolean             mIsProgressBarVisible = false; // visibility as last set through setVisibility()


    public BaseCancelProgressbar(Context context) {
        super(context, R.layout.cancle_progress_layout);
    }

    public BaseCancelProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.cancle_progress_layout);
    }

    @Override
    public void findViews() {
        super.findViews();

        mContainerLayout        = mInflateLayout.findViewById(R.id.base_progress_container);
        mDescripteView          = mInflateLayout.findViewById(R.id.base_progress_description);
        mCancelView             = mInflateLayout.findViewById(R.id.base_progressbar_cancle_image);
        mProgressAnimationSurfaceView = mInflateLayout.findViewById(R.id.base_progressbar_animation);
        mAtLeastLoadingMills    = 1000;
    }

    private void startAnimation() {
        Log.d(TAG, "startAnimation: ");
        // One full turn around the image centre (half its own width and height), 1000 ms per turn
        // at constant speed, repeating until setVisibility clears it.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        mProgressAnimationSurfaceView.startAnimation(rotate);
    }


    @Override
    public void setListener() {
        super.setListener();

        // Hiding first also runs any pending hide callback; stopping the countdown then keeps it
        // from posting a second hide. The cancel listener is cleared after it runs, so it fires
        // once per setOnCancelClickListener call.
        mCancelView.setOnClickListener((view)->{
            setVisibility(View.GONE);
            if (mAtLeastLoadingRunnable != null && !mAtLeastLoadingRunnable.isStop()) {
                mAtLeastLoadingRunnable.stop();
            }
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onClick(view);
                setOnCancelClickListener(null);
            }
        });
        // workaround: consume touch events while visible so they do not pass to the parent view
        setOnTouchListener((view, event) -> mIsProgressBarVisible);
    }

    public void showWithContent(CharSequence content) {
        setProgressBarDesText(content);

        // start runnable to control at least loading time
        if (mAtLeastLoadingRunnable != null && !mAtLeastLoadingRunnable.isStop()) {
            mAtLeastLoadingRunnable.stop();
        }
        // A new runnable and thread for each show; the older one was stopped above so its finished
        // countdown cannot hide this newer show.
        mAtLeastLoadingRunnable = new AtLeastLoadingRunnable();
        new Thread(mAtLeastLoadingRunnable).start();

        // show cancle progress bar
        setVisibility(View.VISIBLE);
    }

    public void showWithContent(int strId) {
        setProgressBarDesText(strId);

        // start runnable to control at least loading time
        if (mAtLeastLoadingRunnable != null && !mAtLeastLoadingRunnable.isStop()) {
            mAtLeastLoadingRunnable.stop();
        }
        mAtLeastLoadingRunnable = new AtLeastLoadingRunnable();
        new Thread(mAtLeastLoadingRunnable).start();

        // show cancle progress bar
        setVisibility(View.VISIBLE);
    }

    public void hideCancelButton() {
        mCancelView.setVisibility(View.GONE);
    }

    public void hideAfterMinimumTime() {
        hideAfterMinimumTime(null);
    }
    public void hideAfterMinimumTime(Runnable runnable) {
        // Stored before choosing how to hide, because setVisibility runs it on whichever path
        // hides the view.
        mHideRunnable = runnable;

        // update at least loading runnable status
        if (mAtLeastLoadingRunnable != null) {
            // Holds the same lock that run() takes for its final check, so either the runnable
            // sees the flag and posts the hide, or it has already marked itself stopped and the
            // view is hidden below.
            synchronized (mAtLeastLoadingRunnable) {
                if (!mAtLeastLoadingRunnable.isStop()) {
                    mAtLeastLoadingRunnable.setHideViewAfterMinTime(true);
                    return;
                }
            }
        }
        setVisibility(View.GONE);
    }

    public void hideImmediately() {
        // Clearing this first means a hide requested earlier with a callback finishes without
        // running it.
        mHideRunnable = null;
        // update at least loading runnable status
        if (mAtLeastLoadingRunnable != null && !mAtLeastLoadingRunnable.isStop()) {
            mAtLeastLoadingRunnable.stop();
        }

        setVisibility(View.GONE);
    }

    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);

        // mIsProgressBarVisible mirrors the state set here and is what the touch listener returns,
        // so touches are consumed only while the overlay is shown.
        switch (visibility) {
            case VISIBLE: {
                startAnimation();
                mIsProgressBarVisible = true;
                break;
            }
            case INVISIBLE: {
                mProgressAnimationSurfaceView.clearAnimation();
                mIsProgressBarVisible = false;
                break;
            }
            case GONE: {
                mProgressAnimationSurfaceView.clearAnimation();
                mIsProgressBarVisible = false;
                break;
            }
        }

        // run callback after progress bar hide
        if (visibility != View.VISIBLE && mHideRunnable != null) {
            // Runs for INVISIBLE as well as GONE, once only, since the field is cleared right
            // after.
            mHideRunnable.run();
            mHideRunnable = null;
        }
    }

    public boolean isVisible() {
        return mIsProgressBarVisible;
    }

    public void setProgressBarDesText(CharSequence text) {
        mDescripteView.setText(text);
    }

    public void setProgressBarDesText(int textId) {
        mDescripteView.setText(textId);
    }

    public void setProgressBarContainerBg(int drawableId) {
        mContainerLayout.setBackgroundResource(drawableId);
    }

    public int getAtLeastLoadingMills() {
        return mAtLeastLoadingMills;
    }

    public RelativeLayout getContainerLayout() {
        return mContainerLayout;
    }

    public TextView getDescripteView() {
        return mDescripteView;
    }

    public TextView getDescriptionView() {
        return mDescripteView;
    }


    // ******************  setter method ******************  //
    public void setAtLeastLoadingMills(int mAtLeastLoadingMills) {
        this.mAtLeastLoadingMills = mAtLeastLoadingMills;
    }

    public void setCancelView(ImageView mCancelView) {
        this.mCancelView = mCancelView;
    }

    public void setContainerLayout(RelativeLayout mContainerLayout) {
        this.mContainerLayout = mContainerLayout;
    }

    public void setDescriptionView(TextView mDescripteView) {
        this.mDescripteView = mDescripteView;
    }

    public void setOnCancelClickListener(View.OnClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
    }

    /**
     * Countdown run on its own thread; its flags are volatile because the UI thread sets them
     * while the loop reads them. Example: with the default 1000 ms, loopNum is 100 sleeps of 10
     * ms; a value under 10 gives 0 steps and it finishes at once.
     */
    private class AtLeastLoadingRunnable implements  Runnable {
        private volatile boolean isStop = false;
        private volatile boolean isHideViewAfterMinTime = false;

        @Override
        public void run() {

            int loopNum = mAtLeastLoadingMills/CHECK_INTERVAL;
            // check stop status every CHECK_INTERVAL
            while (loopNum > 0 && !isStop) {
                loopNum--;
                try {
                    Thread.sleep(CHECK_INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The hide is posted because views must be changed on the thread that owns them, not
            // on this worker. Setting isStop here marks the countdown as finished for every
            // caller.
            synchronized (this) {
                if (isHideViewAfterMinTime && !isStop) {
                    // will call hide listener if isHideViewAfterMinTime = true
                    BaseCancelProgressbar.this.post(() -> {
                        setVisibility(View.GONE);
                    });
                }

                isStop = true;
            }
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
