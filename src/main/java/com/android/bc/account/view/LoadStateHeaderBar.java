/*
 * Shows a status strip above a remote device page and switches its look through setMode, which
 * sets the background colour, the message text, the warning icon, the Lottie spinner, and which of
 * the retry or go-to-page buttons are visible. Entering loading starts a one-second
 * TaskAfterMinLoadTime posted on this view, and the other visible modes cancel it. A success that
 * follows loading hands the slide-up hide to executeWhenReady, so the spinner stays up for at
 * least that second. hideWithAnimation moves the bar upward frame by frame with layout() and
 * reports each box to the OnPositionChangeListener. Clicks go to the RemoteHeaderViewListener,
 * chosen by the current mode.
 */
package com.android.bc.account.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.devicemanager.Device;
import com.android.bc.util.Utility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.TimerTask;

/**
 * This class is used to display the header of the remote activity
 * This header can display following situation:
 * 1. Loading(Default)
 * 2. Login failed, Login succeed
 * 3. no wifi(1. QR direct device login failed. 2. other situation)
 * 4. psw error.
 * 5. not init.(need to go wizard to init.)
 *
 */
public class LoadStateHeaderBar extends RelativeLayout {

    /**
     * Mode values read by setMode's switch; any other int, DEFAULT_MODE included, falls to its
     * default branch, which hides the bar.
     */
    public static final int LOADING_MODE = 0;
    public static final int LOGIN_FAILED_MODE = 1;
    public static final int QR_DEVICE_LOGIN_FAILED_MODE = 2;
    public static final int PASSWORD_ERROR_MODE = 3;
    public static final int NOT_INIT_MODE = 4;
    public static final int LOAD_SUCCESS_MODE = 5;
    public static final int GET_DATA_FAILED_MODE = 6;
    public static final int ONLY_TIPS_WITHOUT_ANY_OPERATION = 7;
    public static final int DEFAULT_MODE = -1;

    /**
     * Starts at DEFAULT_MODE, so a LOAD_SUCCESS_MODE that arrives before any loading hides the bar
     * at once, without the slide animation.
     */
    private int mHeaderMode = -1;

    //Minimum time, in seconds, that the loading state stays shown.
    public static final int AT_LEAST_SHOWING_TIME = 1;

    private View mInflateLayout;
    private LottieAnimationView mLoadingStateImage;
    private TextView mLoadingStateText;
    private ImageView mRetryButton;
    private ImageView mGoToAnotherPageButton;
    private ImageView mWarningImage;

    /**
     * Pending minimum-time task; it is null after stopCountLoadingTimeout and still holds the
     * finished task once its delay has run.
     */
    private TaskAfterMinLoadTime mTaskAfterMinLoadTime;

    private RemoteHeaderViewListener mRemoteHeaderViewListener;

    private OnPositionChangeListener mOnPositionChangeListener;

    @Retention(RetentionPolicy.SOURCE)
    public @interface RemoteHeaderMode {
    }

    public LoadStateHeaderBar(Context context) {
        super(context);
        initView(context);
    }

    public LoadStateHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadStateHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent and then added with full width and wrapped height; the
        // findViewById calls below search this view's children, so they must come after addView.
        mInflateLayout = LayoutInflater.from(context).inflate(R.layout.remote_load_state_header_layout, null, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addView(mInflateLayout, layoutParams);

        mLoadingStateImage = (LottieAnimationView) findViewById(R.id.loading_state_image);
        mLoadingStateText = (TextView) findViewById(R.id.loading_state_text);
        mRetryButton = (ImageView) findViewById(R.id.not_qr_device_login_failed_retry_button);
        mGoToAnotherPageButton = (ImageView) findViewById(R.id.go_to_login_Button);
        mWarningImage = (ImageView) findViewById(R.id.warning_image);

        setListeners();
    }

    private void setListeners() {
        // Retry clicks are forwarded whatever the mode, so the listener has to be set before the
        // retry button becomes visible.
        mRetryButton.setOnClickListener(v -> mRemoteHeaderViewListener.onRetryClick(v));
        // A click on the whole bar only does something in the password-error and not-initialized
        // modes; with no listener set it shows an error tag instead.
        setOnClickListener(v -> {
            if (mRemoteHeaderViewListener == null) {
                Utility.showErrorTag();
                return;
            }

            if (mHeaderMode == PASSWORD_ERROR_MODE) {
                mRemoteHeaderViewListener.onPasswordErrorClick(v);
            } else if (mHeaderMode == NOT_INIT_MODE) {
                mRemoteHeaderViewListener.onGoSetupWizardClick(v);
            }
        });
    }

    /**
     * Set header view mode and this header view will display following newMode automatically.
     * @param newMode The mode that need change to.
     */
    public void setMode(@RemoteHeaderMode int newMode) {
        // The old mode is kept so LOAD_SUCCESS_MODE can tell whether it follows loading.
        int oldMode = mHeaderMode;
        mHeaderMode = newMode;

        switch (newMode) {
            case LOADING_MODE:
                setVisibility(View.VISIBLE);
                mInflateLayout.setBackgroundColor(Utility.getResColor(com.mcu.bralerex.R.color.bg_02));
                mRetryButton.setVisibility(View.GONE);
                mGoToAnotherPageButton.setVisibility(View.GONE);

                mLoadingStateText.setVisibility(View.VISIBLE);
                // Loading and GET_DATA_FAILED_MODE are the only modes that set the text colour;
                // the other modes keep whatever colour was set last.
                mLoadingStateText.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
                mLoadingStateText.setText(com.mcu.bralerex.R.string.common_getting_info);
                mLoadingStateImage.setVisibility(View.VISIBLE);
                setLoadImageAnimation(true);
                mWarningImage.setVisibility(View.GONE);

                // Restarts the minimum-time window on every entry into loading. Before the view is
                // attached, the task waits in the view's run queue.
                startCountLoadingTimeout();
                break;
            case LOGIN_FAILED_MODE:
                setVisibility(View.VISIBLE);
                mInflateLayout.setBackgroundColor(getResources().getColor(com.mcu.bralerex.R.color.red_6));
                mRetryButton.setVisibility(View.VISIBLE);
                mGoToAnotherPageButton.setVisibility(View.GONE);

                mLoadingStateText.setVisibility(View.VISIBLE);
                mLoadingStateText.setText(com.mcu.bralerex.R.string.device_list_login_page_connection_failed_no_wifi);
                setLoadImageAnimation(false);
                mLoadingStateImage.setVisibility(View.GONE);
                mWarningImage.setVisibility(View.VISIBLE);

                // Every failure mode cancels the pending minimum-time task, so a hide runnable
                // stored by an earlier success can no longer be posted over the failure state.
                stopCountLoadingTimeout();
                break;
            case QR_DEVICE_LOGIN_FAILED_MODE:
                setVisibility(View.VISIBLE);
                mInflateLayout.setBackgroundColor(getResources().getColor(com.mcu.bralerex.R.color.red_6));
                mRetryButton.setVisibility(View.VISIBLE);
                mGoToAnotherPageButton.setVisibility(View.GONE);

                mLoadingStateText.setVisibility(View.VISIBLE);
                decorateQRDeviceFailedStateText(mLoadingStateText);
                setLoadImageAnimation(false);
                mLoadingStateImage.setVisibility(View.GONE);
                mWarningImage.setVisibility(View.VISIBLE);

                stopCountLoadingTimeout();
                break;
            case PASSWORD_ERROR_MODE:

                setVisibility(View.VISIBLE);
                mInflateLayout.setBackgroundColor(getResources().getColor(com.mcu.bralerex.R.color.red_6));
                mRetryButton.setVisibility(View.GONE);
                mGoToAnotherPageButton.setVisibility(View.VISIBLE);
                stopCountLoadingTimeout();
                mLoadingStateText.setVisibility(View.VISIBLE);
                mLoadingStateText.setText(com.mcu.bralerex.R.string.common_password_error);
                setLoadImageAnimation(false);
                mLoadingStateImage.setVisibility(View.GONE);
                mWarningImage.setVisibility(View.VISIBLE);

                break;
            case NOT_INIT_MODE:
                setVisibility(View.VISIBLE);
                mInflateLayout.setBackgroundColor(getResources().getColor(com.mcu.bralerex.R.color.red_6));
                mRetryButton.setVisibility(View.GONE);
                mGoToAnotherPageButton.setVisibility(View.VISIBLE);
                stopCountLoadingTimeout();
                mLoadingStateText.setVisibility(View.VISIBLE);
                mLoadingStateText.setText(com.mcu.bralerex.R.string.common_not_init);
                setLoadImageAnimation(false);
                mLoadingStateImage.setVisibility(View.GONE);
                mWarningImage.setVisibility(View.VISIBLE);

                break;
            case LOAD_SUCCESS_MODE:
                // Coming from loading, the slide-up waits until the one-second minimum has passed.
                // For example, loading at 0 ms and success at 300 ms hides at about 1000 ms, while
                // success at 1500 ms hides on the next handler turn. The timer is not stopped here
                // because executeWhenReady relies on it.
                if (oldMode == LOADING_MODE) {
                    //Hide with animation.
                    executeWhenReady(()-> {
                        hideWithAnimation();
                    });
                } else {
                    setVisibility(View.GONE);
                }
                break;
            case GET_DATA_FAILED_MODE:
                setVisibility(View.VISIBLE);
                mInflateLayout.setBackgroundColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
                mRetryButton.setVisibility(View.VISIBLE);
                mGoToAnotherPageButton.setVisibility(View.GONE);

                mLoadingStateText.setVisibility(View.VISIBLE);
                mLoadingStateText.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.white));
                mLoadingStateText.setText(com.mcu.bralerex.R.string.common_failed_to_get_info);
                setLoadImageAnimation(false);
                mLoadingStateImage.setVisibility(View.GONE);
                mWarningImage.setVisibility(View.VISIBLE);

                stopCountLoadingTimeout();
                break;
            case ONLY_TIPS_WITHOUT_ANY_OPERATION:
                setVisibility(View.VISIBLE);
                mInflateLayout.setBackgroundColor(getResources().getColor(com.mcu.bralerex.R.color.red_6));
                mRetryButton.setVisibility(View.GONE);
                mGoToAnotherPageButton.setVisibility(View.GONE);
                stopCountLoadingTimeout();
                // No text is set, so the message from the previous mode or from
                // setLoadingStateText stays shown.
                mLoadingStateText.setVisibility(View.VISIBLE);
                setLoadImageAnimation(false);
                mLoadingStateImage.setVisibility(View.GONE);
                mWarningImage.setVisibility(View.VISIBLE);

                break;
            default:
                // Also reached for DEFAULT_MODE, which logs the same error.
                setLoadImageAnimation(false);
                setVisibility(View.GONE);
                Log.e(getClass().getName(), "(setMode) --- error headerMode");
        }
    }

    /**
     * Set the failed text with a clickable link to the wifi setting.
     * @param loadingStateText
     */
    private void decorateQRDeviceFailedStateText(TextView loadingStateText) {
        if (loadingStateText == null) {
            Log.e(getClass().getName(), "(decorateQRDeviceFailedStateText) --- loadingStateText is null");
            return;
        }

        // The link phrase is inserted into the message through String.format and then made
        // clickable inside it; clicks reach the listener only if one is set.
        String linkText = Utility.getResString(com.mcu.bralerex.R.string.device_list_login_page_switch_wifi);
        String strContent = String.format(Utility.getResString(com.mcu.bralerex.R.string.device_list_login_page_connection_failed_with_wifi), linkText);
        Utility.buildLinkTextView(loadingStateText, strContent, linkText, com.mcu.bralerex.R.color.b_6, (v)-> {
            if (mRemoteHeaderViewListener != null) {
                mRemoteHeaderViewListener.onGoConfigBatteryDeviceWifiClick(v);
            }
        });
    }

    /**
     * To execute the runnable if current time equal or bigger than the min loading time.(1 seconds)
     * Otherwise, the runnable is posted once the min loading time is over.
     * @param runnable Runnable that need to run.
     */
    private void executeWhenReady(Runnable runnable) {
        // While the task is still pending, the runnable is stored and later posted by its run(); a
        // later call replaces an earlier stored runnable, so only the last one runs.
        if (mTaskAfterMinLoadTime != null && mTaskAfterMinLoadTime.isWaitingToExecute()) {
            //Check the timing is done or not.
            mTaskAfterMinLoadTime.setRunnableAfterStop(runnable);
        } else {
            // Once the minimum time has passed or no task exists, the runnable is posted at once;
            // with no handler, meaning the view is not attached, it is dropped.
            if (getHandler() != null) {
                getHandler().post(runnable);
            }
        }
    }

    /**
     * Hide this header with animation.
     */
    private void hideWithAnimation() {
        // Animates the top edge from 0 to minus the measured height over 500 ms; for a 120 px bar
        // the box moves from 0..120 to -120..0, leaving it just above its slot.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, -getMeasuredHeight());
        valueAnimator.setTarget(LoadStateHeaderBar.this);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            float currTop = (float) valueAnimator1.getAnimatedValue();
            // Each frame places the bar directly with layout() rather than through translation.
            // The same box is passed to the position listener so a caller can move other content
            // along with it.
            LoadStateHeaderBar.this.layout(0, (int) currTop, LoadStateHeaderBar.this.getMeasuredWidth(), (int) (currTop + LoadStateHeaderBar.this.getMeasuredHeight()));
            if (mOnPositionChangeListener != null) {
                mOnPositionChangeListener.onPositionChanged(0, (int) currTop, LoadStateHeaderBar.this.getMeasuredWidth(), (int) (currTop + LoadStateHeaderBar.this.getMeasuredHeight()));
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(getClass().getName(), "test (onAnimationEnd) --- ");
                // When the slide ends, the spinner is stopped and hidden and the bar is set to
                // GONE; onAnimationCancel does nothing, so a cancelled slide leaves the bar where
                // it stopped.
                setLoadImageAnimation(false);
                if (mLoadingStateImage != null) {
                    mLoadingStateImage.setVisibility(GONE);
                }

                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        valueAnimator.start();
    }

    /**
     * Plays or cancels the Lottie spinner only; its visibility is set by the callers.
     */
    private void setLoadImageAnimation(boolean enable) {
        if (enable) {
            mLoadingStateImage.playAnimation();
        } else {
            mLoadingStateImage.cancelAnimation();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a view Animation attached to this bar is cancelled and its listener cleared; the
        // ValueAnimator from hideWithAnimation is not held by the view and is not stopped here.
        if (visibility == View.VISIBLE) {
            //If an animation was started, this will cancel it.
            Animation animation = getAnimation();
            if (animation != null) {
                animation.cancel();
                animation.setAnimationListener(null);
            }
        }
        super.setVisibility(visibility);
    }

    /**
     * Minimum-time marker posted on this view with postDelayed, so run() executes on the view's
     * handler thread rather than on a Timer; isStop becomes true when it fires or is stopped.
     */
    private class TaskAfterMinLoadTime extends TimerTask {

        private Runnable mRunnableAfterStop;
        private boolean isStop = false;

        @Override
        public void run() {
            // Posts the stored runnable, if any, then marks the task finished so that later
            // executeWhenReady calls post directly.
            if (mRunnableAfterStop != null) {
                if (getHandler() != null) {
                    getHandler().post(mRunnableAfterStop);
                }
            }
            isStop = true;
        }

        public boolean isWaitingToExecute() {
            return !isStop;
        }

        public void setRunnableAfterStop(Runnable runnable) {
            mRunnableAfterStop = runnable;
        }

        public void stop() {
            isStop = true;
        }
    }

    private void stopCountLoadingTimeout() {
        // Only a pending task is cancelled: it is marked stopped, removed from the view's queue
        // and dropped, while a task that already fired is left in place.
        if (mTaskAfterMinLoadTime != null && mTaskAfterMinLoadTime.isWaitingToExecute()) {
            mTaskAfterMinLoadTime.stop();

            removeCallbacks(mTaskAfterMinLoadTime);
            mTaskAfterMinLoadTime = null;
        }
    }

    private void startCountLoadingTimeout() {
        // Any earlier pending task is cancelled first so only one delay is counted;
        // AT_LEAST_SHOWING_TIME of 1 gives 1000 ms.
        stopCountLoadingTimeout();
        mTaskAfterMinLoadTime = new TaskAfterMinLoadTime();
        postDelayed(mTaskAfterMinLoadTime, AT_LEAST_SHOWING_TIME * 1000);
    }

    public void setLoadingStateText(int resId) {
        // Replaces the message text; the next setMode call that sets its own text overwrites it,
        // while ONLY_TIPS_WITHOUT_ANY_OPERATION keeps it.
        mLoadingStateText.setText(resId);
    }

    /**
     * Receives the bar's box in its parent's coordinates for each frame of the slide-up hide.
     */
    interface OnPositionChangeListener {
        /**
         * Call when the current LoadStateHeaderBar have move to another position.
         */
        void onPositionChanged(int l, int t, int r, int b);
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        mOnPositionChangeListener = listener;
    }

    public void setRemoteHeaderViewListener(RemoteHeaderViewListener listener) {
        mRemoteHeaderViewListener = listener;
    }

    /**
     * Callbacks for the bar's clickable parts: the wifi link in the QR failure text, the retry
     * button, and whole-bar clicks in the password-error and not-initialized modes.
     */
    public interface RemoteHeaderViewListener {

        void onGoConfigBatteryDeviceWifiClick(View view);
        void onRetryClick(View view);
        void onPasswordErrorClick(View view);

        void onGoSetupWizardClick(View view);
        Device getSelectedDevice();
    }
}
