/*
 * A base fragment that puts a subclass page inside a shared template with a navigation bar, a
 * description progress bar, a screen mask and a loading overlay. It moves that overlay between
 * loading, success and failure modes. onCreateView builds the views, then onActivityCreated runs
 * initData, findView, setListener and callGetDataOnEnterPage in that order, so fields are bound
 * before listeners use them. A call to setLoadMode with LOADING_MODE starts the animation, a timer
 * that keeps the overlay up for a minimum time and, if asked, a background timeout thread. A later
 * result mode is drawn only after that timer fires. Device helpers open a device before a get or
 * set and report failure through a page mode or a toast.
 */
package com.android.bc.component;

import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalApplication;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Timer;
import java.util.TimerTask;
import com.bc.library.component.ProgressBar;
import com.bc.library.component.BCNavigationBar;

public abstract class BaseLoadingFragment extends BCFragment {

    private static final String TAG = "BaseLoadingFragment";

    /**
     * Minimum time, in milliseconds, that the loading overlay stays up before a result is drawn;
     * it is the delay given to the at-least-loading timer.
     */
    public static final int LOAD_ANIMATION_MIN_TIME = 600;

    /**
     * The mode of the load page state.
     * */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadPageMode {
    }

    public static final int LOADING_MODE = 0;

    public static final int LOAD_SUCCESS_MODE = 1;

    /**
     * refreshLoadResultWhenReady treats this mode and the two device modes below as failures; only
     * this one shows the generic load-failed text, while the device modes show the login-failed
     * text.
     */
    public static final int LOAD_FAIL_MODE = -1;

    public static final int DEVICE_OPEN_FAIL_MODE = -2;

    public static final int DEVICE_OPEN_PASSWORD_ERROR_MODE = -3;

    /**
     * A new timer is made on each switch to LOADING_MODE and the old one is cancelled, so at most
     * one minimum-time countdown is pending.
     */
    private Timer mAtLeastLoadingTimer;

    private AtLeastLoadingTimerTask mAtLeastLoadingTimerTask;

    protected RelativeLayout mLoadingLayout;


    /**
     * Written on the calling thread before any UI work is posted, and read later by the timeout
     * thread and by refreshLoadResultWhenReady, so the newest mode is what gets drawn.
     */
    protected int mCurrentPageMode;


    /**
     * This mode is for task process when need refresh the ui on specific ui.
     * */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskMode {
    }

    /**
     * Result codes for command tasks; their values overlap the page modes (CMD_TIMEOUT_MODE and
     * DEVICE_OPEN_FAIL_MODE are both -2), so the two sets should not be compared with each other.
     */
    public static final int CMD_WAITING_MODE = 0;

    public static final int CMD_TIMEOUT_MODE = -2;

    public static final int CMD_FAIL_MODE = -1;

    public static final int CMD_SUCCESS_MODE = 1;

    public static final int CMD_DEVICE_OPEN_FAILED_MODE = -3;

    private ViewTreeObserver mLoadingLayoutObserver;

    /**
     * Becomes true once margins from getLoadingLayoutPosition are applied, so the global layout
     * listener repositions the overlay only once.
     */
    private boolean mIsLoadingLayoutAdjusted;

    private ViewTreeObserver.OnGlobalLayoutListener mOnLayoutListener;

    protected BCNavigationBar mBCNavigationBar;

    protected ProgressBar mDescriptionProgressBar;

    protected LinearLayout mContainerLayout;

    protected ViewGroup mScreenMask;

    private TextView mLoadStateText;

    private ImageView mLoadStateButton;

    private LoadingTimeoutRunnable mLoadingTimeoutRunnable;

    /**
     * One-shot action for the retry button; it is cleared after being posted, so a second tap
     * falls back to callGetDataOnEnterPage.
     */
    private Runnable mRetryRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The template is not attached here because the fragment framework attaches the returned
        // view itself.
        View baseFragment = inflater.inflate(R.layout.remote_page_template_layout, container, false);

        // Initiate the container
        mContainerLayout = (LinearLayout) baseFragment.findViewById(R.id.remote_main_page_container);
        // A hidden container is shown again only when refreshLoadResultWhenReady handles
        // LOAD_SUCCESS_MODE.
        boolean containerVisibleByDefault = isContainerVisibleByDefault();
        if (!containerVisibleByDefault) {
            mContainerLayout.setVisibility(View.GONE);
        }

        // With a null parent the root's own layout params are dropped, so MATCH_PARENT params are
        // passed when it is added to the container.
        View inflateLayout = inflater.inflate(getContainerLayoutRes(), null, false);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        mContainerLayout.addView(inflateLayout, params);

        return baseFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // findView must run before setListener, because the listeners use the navigation bar, the
        // state button and the mask that it binds.
        initData();
        findView();
        setListener();
        callGetDataOnEnterPage();
    }

    protected void initData() {

    }

    @Override
    public void onDestroy() {
        // Detaching the layout listener and cancelling the timer keep view and timer callbacks
        // from running after the fragment is destroyed.
        removeOnLayoutListener();
        removeCallbacksOnDestroy();
        if (mAtLeastLoadingTimer != null) {
            mAtLeastLoadingTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Remove all the handler callbacks which run on the ui handler.
     */
    protected abstract void removeCallbacksOnDestroy();

    // cancels the at least loading timeout timer task and change loading animation state
    private void cancelAllTasks() {
        // The timer is cancelled only while its task has not fired; the timer and task are always
        // created together, so the timer is non-null here.
        if (mAtLeastLoadingTimerTask != null && !mAtLeastLoadingTimerTask.isExecuted()) {
            mAtLeastLoadingTimer.cancel();
        }
        setLoadAnimationState(false);
        stopCountLoadingTimeoutRunnable();
    }

    @Override
    public void backToLastFragment() {
        cancelAllTasks();
        super.backToLastFragment();
    }

    /**
     * Hide the navigation bar
     * */
    public void hideNavigatorBar() {
        if (mBCNavigationBar == null) {
            Log.e(TAG, "(hideNavigatorBar) --- mBCNavigationBar is null");
        } else {
            mBCNavigationBar.setVisibility(View.GONE);
        }
    }

    /**
     * This method only find all data bar related view and initial them. The rest of findView
     * method need to fill the implement for base class subclasses.
     */
    protected void findView() {
        Log.d(TAG, "(findView) --- " + this.getClass().getName());
        // getView is non-null here because findView runs from onActivityCreated, after
        // onCreateView has returned the template.
        View fragmentContainer = getView();

        mDescriptionProgressBar = (ProgressBar) fragmentContainer.findViewById(R.id.description_bar);

        mBCNavigationBar = (BCNavigationBar) fragmentContainer
                .findViewById(R.id.remote_base_navigation_bar);
        mLoadingLayout = (RelativeLayout) fragmentContainer.findViewById(R.id.loading_layout);
        mLoadStateButton = (ImageView) fragmentContainer.findViewById(R.id.load_state_button);
        mLoadStateText = (TextView) fragmentContainer.findViewById(R.id.load_state_text);

        // Initiate the navigation titile
        if (getTitleTextRes() != 0) {
            mBCNavigationBar.getTitleTextView().setText(getTitleTextRes());
        }

        if (isShowNavigationBar()) {
            // Initiate the save button
            mBCNavigationBar.getRightButton().setVisibility(View.GONE);
        } else {
            mBCNavigationBar.setVisibility(View.GONE);
        }

        mScreenMask = (ViewGroup) fragmentContainer.findViewById(R.id.screen_mask);

        findContainerChildViews();
    }

    protected abstract void findContainerChildViews();

    protected void setListener() {
        mBCNavigationBar.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                onTitleRightButtonClick();
            }
        });

        mBCNavigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The state button retries a failed load: it runs the stored retry action once on the UI
        // handler, otherwise it repeats the initial data request.
        mLoadStateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryRunnable != null) {
                    mUIHandler.post(mRetryRunnable);

                    // Reset the retry Runnable
                    setRetryRunnable(null);
                } else {
                    callGetDataOnEnterPage();
                }
            }
        });

        // Avoid to trigger the click event of the sub views
        mScreenMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        addOnLayoutListener();
    }

    private void addOnLayoutListener() {
        if (mLoadingLayout == null) {
            Log.e(TAG, "(addOnLayoutListener) --- mLoadingLayout is null");
            return;
        }

        // Add a listener to tweak the loading layout position
        mLoadingLayoutObserver = mLoadingLayout.getViewTreeObserver();
        // Runs on every global layout until a usable position has been applied once.
        mOnLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!mIsLoadingLayoutAdjusted) {
                    Rect loadingLayoutPosition = getLoadingLayoutPosition();
                    // A null position keeps the default placement, and the flag stays false so a
                    // later layout pass can try again.
                    if (loadingLayoutPosition != null) {
                        ViewGroup.LayoutParams layoutParams = mLoadingLayout.getLayoutParams();
                        // Any negative edge or params that are not RelativeLayout params skip the
                        // adjustment without setting the flag.
                        if (loadingLayoutPosition.left < 0 || loadingLayoutPosition.right < 0
                                || loadingLayoutPosition.top < 0 || loadingLayoutPosition.bottom < 0
                                || !(layoutParams instanceof RelativeLayout.LayoutParams)) {
                            return;
                        }

                        ((RelativeLayout.LayoutParams) layoutParams).setMargins(
                                loadingLayoutPosition.left,
                                loadingLayoutPosition.top,
                                GlobalApplication.getInstance().getScreenWidth() -
                                        loadingLayoutPosition.right,
                                GlobalApplication.getInstance().getScreenHeight() -
                                        loadingLayoutPosition.bottom);

                        mLoadingLayout.setLayoutParams(layoutParams);

                        mIsLoadingLayoutAdjusted = true;
                    }
                }
            }
        };

        mLoadingLayoutObserver.addOnGlobalLayoutListener(mOnLayoutListener);
    }

    private void removeOnLayoutListener() {
        if (mLoadingLayoutObserver != null && mOnLayoutListener != null) {
            // Removing a listener from a dead ViewTreeObserver throws IllegalStateException, so
            // the observer is checked first.
            if (mLoadingLayoutObserver.isAlive()) {
                mLoadingLayoutObserver.removeGlobalOnLayoutListener(mOnLayoutListener);
            }
        }
    }

    /**
     * Subclasses return a screen rect to reposition the overlay; the default null leaves it in
     * place.
     */
    protected Rect getLoadingLayoutPosition() {
        return null;
    }

    protected abstract void onTitleRightButtonClick();

    protected abstract int getTitleTextRes();

    protected boolean isShowNavigationBar() {
        return true;
    }

    protected void showSaveButton() {
        mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
    }

    protected abstract int getContainerLayoutRes();

    protected abstract boolean isContainerVisibleByDefault();

    protected abstract void callGetDataOnEnterPage();

    protected abstract void refreshDataAndItems();

    /**
     * The retry action is stored before the failure mode is drawn, so the button already knows
     * what to run when it appears.
     */
    protected void setLoadFailedMode(Runnable retryRunnable) {
        setRetryRunnable(retryRunnable);
        setLoadMode(LOAD_FAIL_MODE);
    }

    /**
     * Show and setup loading layout, set load page state to a specific mode.
     */
    protected void setLoadMode(@LoadPageMode final int loadMode) {
        setLoadMode(loadMode, 0);
    }

    /**
     * Show and setup loading layout, set load page state to a specific mode.
     * If a timeout (in seconds) is specified, this method will add a loading timeout thread. If
     * the page is still loading when the timeout expires, the mode will be changed to
     * LOAD_FAIL_MODE.
     * */
    protected void setLoadMode(@LoadPageMode final int loadMode, int timeout) {
        // The mode is set at once rather than inside the posted runnable, so getIsLoading is
        // correct even before the UI updates.
        mCurrentPageMode = loadMode;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadMode == LOADING_MODE) {
                    mLoadStateButton.setImageResource(R.drawable.remote_loading_animation);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    mLoadStateText.setText(R.string.common_loading_info);

                    setLoadAnimationState(true);

                    // Restarting the countdown means each new load shows the animation for at
                    // least LOAD_ANIMATION_MIN_TIME ms from this call.
                    if (mAtLeastLoadingTimer != null) {
                        mAtLeastLoadingTimer.cancel();
                    }
                    mAtLeastLoadingTimer = new Timer();
                    mAtLeastLoadingTimerTask = new AtLeastLoadingTimerTask(mAtLeastLoadingTimer);
                    mAtLeastLoadingTimer.schedule(mAtLeastLoadingTimerTask, LOAD_ANIMATION_MIN_TIME);

                    // The timeout is in seconds; zero or less starts no timeout thread.
                    if (timeout > 0) {
                        startCountLoadingTimeoutRunnable(timeout);
                    }
                } else {
                    // For a result mode, any timeout is stopped first. If the minimum time has
                    // passed, or no countdown exists, the result is drawn now; otherwise it waits.
                    // For example, loading at 0 ms and success at 200 ms draws success at about
                    // 600 ms.
                    stopCountLoadingTimeoutRunnable();
                    if (mAtLeastLoadingTimer == null || mAtLeastLoadingTimerTask == null ||
                            mAtLeastLoadingTimerTask.isExecuted()) {
                        refreshLoadResultWhenReady();
                    } else {
                        mAtLeastLoadingTimerTask.setTask(new Runnable() {
                            @Override
                            public void run() {
                                refreshLoadResultWhenReady();
                            }
                        });
                    }

                }
            }
        });
    }

    public void setRetryRunnable(Runnable retryRunnable) {
        mRetryRunnable = retryRunnable;
    }

    /**
     * To judge if in the loading state.
     *
     * @return True means it is in loading state, otherwise it is not.
     */
    protected boolean getIsLoading() {
        return mCurrentPageMode == LOADING_MODE;
    }

    /**
     * Any earlier timeout thread is flagged to stop first, so only the newest one can switch the
     * page to failure.
     */
    private void startCountLoadingTimeoutRunnable(int timeout) {
        stopCountLoadingTimeoutRunnable();

        mLoadingTimeoutRunnable = new LoadingTimeoutRunnable(timeout);
        Thread timeoutThread = new Thread(mLoadingTimeoutRunnable);
        timeoutThread.start();
    }

    private void stopCountLoadingTimeoutRunnable() {
        // stop only sets a flag; the thread sees it at its next 100 ms check and exits without
        // changing the mode.
        if (mLoadingTimeoutRunnable != null && !mLoadingTimeoutRunnable.isStop()) {
            mLoadingTimeoutRunnable.stop();
        }
    }

    private void refreshLoadResultWhenReady() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The mode is read when this runnable runs, not when it was scheduled, so a newer
                // mode set in between wins.
                if (mCurrentPageMode == LOAD_SUCCESS_MODE) {
                    mContainerLayout.setVisibility(View.VISIBLE);
                    setLoadAnimationState(false);
                    mLoadingLayout.setVisibility(View.GONE);
                } else if (mCurrentPageMode == LOAD_FAIL_MODE
                        || mCurrentPageMode == DEVICE_OPEN_FAIL_MODE
                        || mCurrentPageMode == DEVICE_OPEN_PASSWORD_ERROR_MODE) {
                    int failRes;

                    if (mCurrentPageMode == LOAD_FAIL_MODE) {
                        failRes = R.string.common_load_failed;
                    } else {
                        failRes = R.string.devices_page_device_status_login_failed;
                    }

                    mLoadingLayout.setVisibility(View.VISIBLE);

                    // The button is made visible, so the failure image and retry tap are available
                    // even if a subclass hid it.
                    if (mLoadStateButton.getVisibility() != View.VISIBLE) {
                        mLoadStateButton.setVisibility(View.VISIBLE);
                    }
                    setLoadAnimationState(false);
                    mLoadStateText.setText(failRes);
                    mLoadStateButton.setImageResource(R.drawable.loading_fail);
                } else if (mCurrentPageMode == LOADING_MODE) {
                    // Do nothing here

                }
            }
        });
    }

    /**
     * Open device when the page in loading mode and refresh the UI.
     *
     * @param device target device
     * @return True: open device successfully, False: open device failed
     */
    protected boolean openDeviceAndRefreshUIBeforeGet(Device device) {
        // Calls openDevice and then reads the device state. A failure switches the page to a
        // password-error or device-fail mode, but only while the fragment is added. A null device
        // returns false with no UI change.
        boolean isDeviceOpened = false;
        if (device == null) {
            Log.e(TAG, "(openDeviceBeforeSendCmd) ---device is null");
        } else {
            device.openDevice();

            if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                isDeviceOpened = true;
            } else if (isAdded()) {
                BC_DEVICE_STATE_E deviceState = device.getDeviceState();
                if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                    setLoadMode(DEVICE_OPEN_PASSWORD_ERROR_MODE);
                } else {
                    setLoadMode(DEVICE_OPEN_FAIL_MODE);
                }
            }
        }
        return isDeviceOpened;
    }

    /**
     * Open device when the set parameter and refresh the UI.
     *
     * @param device target device
     * @return True: open device successfully, False: open device failed
     */
    protected boolean openDeviceAndRefreshUIBeforeSet(Device device) {
        return openDeviceAndRefreshUIBeforeSet(device, true);
    }

    /**
     * Unlike the get variant, a failure leaves the page mode alone: it hides the progress bar at
     * once and shows a toast if isShowFailToast is true.
     */
    protected boolean openDeviceAndRefreshUIBeforeSet(final Device device,
                                                      final boolean isShowFailToast) {
        boolean isDeviceOpened = false;
        if (device == null) {
            Log.e(TAG, "(openDeviceBeforeSendCmd) ---device is null");
        } else {
            device.openDevice();

            if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                isDeviceOpened = true;
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDescriptionProgressBar.hideImmediately();
                        if (isShowFailToast) {
                            Toast.makeText(getActivity(),
                                    R.string.devices_page_device_status_login_failed,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
        return isDeviceOpened;
    }

    public void showFailAndHideProgress(final String failString) {
        // A null message is logged and nothing else happens; the progress bar stays as it was.
        if (failString == null) {
            Log.e(TAG, "(showFailToase) --- failString is null");
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), failString, Toast.LENGTH_LONG).show();
                mDescriptionProgressBar.hideImmediately();
            }
        });

    }

    public void showFailAndHideProgress(final int failStringRes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), failStringRes, Toast.LENGTH_LONG).show();
                mDescriptionProgressBar.hideImmediately();
            }
        });
    }

    public void showFailAndHideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), R.string.common_setting_info_failed,
                        Toast.LENGTH_LONG).show();
                mDescriptionProgressBar.hideImmediately();
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        onFragmentHiddenChanged(hidden);
    }

    protected abstract boolean onFragmentHiddenChanged(boolean hidden);

    /**
     * Set the animation state to running or stop
     *
     * @param isRunning True: start the loading animation, False: stop the loading animation.
     */
    private void setLoadAnimationState(boolean isRunning) {
        Log.d(TAG, "(setLoadAnimationState) --- " + isRunning);
        if (mLoadStateButton.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable viewAnimation = (AnimationDrawable) mLoadStateButton.getDrawable();
            if (isRunning) {
                viewAnimation.start();
            } else {
                viewAnimation.stop();
            }
        }
    }

    /**
     * Counts down a loading timeout on its own thread in 100 ms steps. If the page is still
     * loading at the end, it calls setLoadMode with LOAD_FAIL_MODE, which posts the UI change to
     * the main thread.
     */
    private class LoadingTimeoutRunnable implements Runnable {

        boolean isStop = false;

        /**
         * The default of 10 is always replaced by the constructor argument.
         */
        int timeout = 10; // Default is 10s

        public LoadingTimeoutRunnable(int timeout) {
            this.timeout = timeout;
        }

        @Override
        public void run() {
            int temp = 100;

            // Number of loops so that the total time is timeout * 1000 ms
            int tempTotal = 0;
            // Step count from seconds: a timeout of 5 gives 5 * 1000 / 100 = 50 sleeps, about five
            // seconds.
            tempTotal = timeout * 1000 / temp;

            // Check every 100 ms
            while (tempTotal > 0 && !isStop) {
                try {
                    Thread.sleep(temp);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                tempTotal--;
            }

            // Timeout has been triggered
            if (!isStop) {
                if (mCurrentPageMode == LOADING_MODE) {
                    setLoadMode(LOAD_FAIL_MODE);
                }
                // Marks the runnable finished, so stopCountLoadingTimeoutRunnable skips it later.
                isStop = true;
            }
        }

        public boolean isStop() {
            return isStop;
        }

        public void stop() {
            isStop = true;
        }
    }

    /**
     * Fires once after the minimum loading time and posts the deferred result runnable to the UI
     * handler. run and setTask are synchronized, so a task handed in around the firing moment is
     * posted once: if run came first, setTask posts it; otherwise run does. If the fragment is not
     * added when it fires, isExecuted stays false and nothing is posted.
     */
    private class AtLeastLoadingTimerTask extends TimerTask {

        private boolean isExecuted = false;

        private Runnable task;

        private final Timer timer;

        AtLeastLoadingTimerTask(Timer timer) {
            this.timer = timer;
        }

        @Override
        public synchronized void run() {
            if (isAdded()) {
                isExecuted = true;
                if (mUIHandler != null && task != null) {
                    mUIHandler.post(task);
                }
            }
            // Cancelling its own timer after the single run ends that timer's background thread.
            timer.cancel();
        }

        public boolean isExecuted() {
            return isExecuted;
        }

        public synchronized void setTask(Runnable task) {
            this.task = task;
            if (isExecuted && mUIHandler != null && task != null) {
                mUIHandler.post(task);
            }
        }
    }

    /**
     * When the back button in navigation bar is pressed, this method will be triggered.
     *
     * @return True: intercept the event, False: continue the event to call the super class
     * onBackPressed method.
     */
    @Override
    public boolean onBackPressed() {
        boolean isIntercept = false;
        if (mDescriptionProgressBar != null && mDescriptionProgressBar.getVisibility() == View.VISIBLE) {
            isIntercept = super.onBackPressed();
        } else {
            super.onBackPressed();
            hideSoftInput();
            backToLastFragment();
            isIntercept = true;
        }
        return isIntercept;
    }
}
