/*
 * A base fragment that wraps a page's own layout in a shell with a navigation bar, a
 * click-absorbing screen mask and a loading/failure view, and switches between them by page mode.
 * onCreateView puts the subclass content into the container. onActivityCreated then runs initData,
 * findView, setListener and callGetDataOnEnterPage in that order, so the loading view exists
 * before any mode is set. Each loading round shows the loading view after 400 ms (immediately
 * after the first round) and starts a Timer. A result that arrives before LOAD_ANIMATION_MIN_TIME
 * is held until the timer fires. The loading view is attached on the first global layout, either
 * placed by the page or full size below the navigation bar.
 */
package com.android.bc.component;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.android.bc.R;
import com.android.bc.devicemanager.Device;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Timer;
import java.util.TimerTask;

public abstract class TempBaseLoadingFragment extends BCFragment {

    private static final String TAG = "TempBaseLoadingFragment";

    protected BCNavigationBar mBCNavigationBar;

    protected RelativeLayout mContainerLayout;
    private boolean mIsLoadingLayoutAdjusted; // whether the position of the loadingView and the container has been adjusted
    private LoadDataView mLoadDataView;

    /**
     * Replaced each time a loading round starts; it holds back a result that arrives before the
     * minimum time has passed.
     */
    private AtLeastLoadingTimerTask mAtLeastLoadingTimerTask;
    private Timer mAtLeastLoadingTimer;
    /**
     * Created once and reused, so removeCallbacks in cancelAllTasks matches the instance that was
     * posted.
     */
    private Runnable mLoadingDelayRunnable;

    /**
     * A one-shot retry action: the retry button consumes it and clears it, and later retries fall
     * back to callGetDataOnEnterPage.
     */
    private Runnable mRetryRunnable;

    protected ViewGroup mScreenMask;

    /**
     * When true, createView may supply the page content; otherwise getContainerLayoutRes is
     * inflated.
     */
    protected boolean userBinding = false;

    /**
     * LOADING_MODE shows the loading view, LOAD_SUCCESS_MODE shows the content, and the three
     * negative modes show the failure view.
     */
    protected int mCurrentPageMode = LOAD_SUCCESS_MODE;

    public static final int LOAD_SUCCESS_MODE = 1;
    public static final int LOAD_FAIL_MODE = -1;
    public static final int DEVICE_OPEN_FAIL_MODE = -2;
    public static final int DEVICE_OPEN_PASSWORD_ERROR_MODE = -3;
    public static final int LOADING_MODE = 0;
    /**
     * Stays false until the first LOADING_MODE; it makes only the first round wait 400 ms before
     * showing the loading view.
     */
    private boolean mIsEverLoading;

    private ViewTreeObserver mLoadingLayoutObserver;
    private ViewTreeObserver.OnGlobalLayoutListener mOnLayoutListener;
    private ViewGroup mInflateLayout;
    /**
     * Example: a result at 200 ms is shown at 600 ms; a result at 800 ms is shown at once.
     */
    public static final int LOAD_ANIMATION_MIN_TIME = 600; // ms

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mInflateLayout = (ViewGroup) inflater.inflate(R.layout.temp_base_fragment, container, false);
        mContainerLayout = mInflateLayout.findViewById(R.id.main_page_container);
        // The layout resource is inflated unless userBinding is set and createView returns a view.
        if (mContainerLayout == null || !userBinding || createView(mContainerLayout) == null) {
            View mainPage = inflater.inflate(getContainerLayoutRes(), null, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mContainerLayout.addView(mainPage, layoutParams);
        }
        // A hidden container becomes visible again only when a LOAD_SUCCESS_MODE result is
        // refreshed.
        if (isHideContainerByDefault()) {
            mContainerLayout.setVisibility(View.GONE);
        }
        return mInflateLayout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findView needs getView(), setListener needs the navigation bar found by findView, and
        // the entry load may set a mode that needs mLoadDataView.
        initData();
        findView();
        setListener();
        callGetDataOnEnterPage();
    }

    protected void setNavProgress(boolean isShowing) {
        // Title buttons are disabled while the progress indicator shows, so they can't be pressed
        // during an operation.
        mBCNavigationBar.setTitleButtonsEnable(!isShowing);
        if (isShowing) {
            mBCNavigationBar.showProgress();
        } else {
            mBCNavigationBar.stopProgress();
        }
    }

    @Override
    public void onDestroy() {
        removeOnLayoutListener();
        removeCallbacksOnDestroy();
        super.onDestroy();
    }

    /**
     * The timer is cancelled only if its task hasn't run yet. Any pending delayed display of the
     * loading view is dropped, and the loading animation is stopped.
     */
    private void cancelAllTasks() {
        if (mAtLeastLoadingTimerTask != null && !mAtLeastLoadingTimerTask.isExecuted()) {
            mAtLeastLoadingTimer.cancel();
        }
        mUIHandler.removeCallbacks(mLoadingDelayRunnable);
        mLoadDataView.stopLoading();
    }

    @Override
    public void backToLastFragment() {
        cancelAllTasks();
        super.backToLastFragment();
    }

    public void hideNavigatorBar() {
        if (mBCNavigationBar == null) {
            Log.e(TAG, "(hideNavigatorBar) --- mBCNavigationBar is null");
            return;
        }
        mBCNavigationBar.setVisibility(View.GONE);
    }

    protected void findView() {
        Log.d(TAG, "(findView) --- " + this.getClass().getName());

        View view = getView();
        mBCNavigationBar = (BCNavigationBar) view.findViewById(R.id.base_navigation_bar);

        // Created here but not yet in the tree; the global-layout listener attaches it.
        mLoadDataView = new LoadDataView(getContext());

        // Only pages that hide their content by default start with the loading view visible, so
        // they don't open blank.
        if (!isHideContainerByDefault()) {
            mLoadDataView.setVisibility(View.GONE);
        }

        // A string title takes priority over a resource title; a resource of 0 means no title is
        // set.
        if (getTitleTextString() != null) {
            mBCNavigationBar.setTitle(getTitleTextString());
        } else if (getTitleTextRes() != 0) {
            mBCNavigationBar.setTitle(getTitleTextRes());
        }

        if (!isShowNavigationBar()) {
            mBCNavigationBar.setVisibility(View.GONE);
        }

        mScreenMask = view.findViewById(R.id.screen_mask);
        mScreenMask.setOnClickListener(view1 -> {
            // consume clicks so they don't reach the views below
        });

        // findView in container
        findContainerChildViews();
    }

    protected void setListener() {
        // nav bar button click listener
        mBCNavigationBar.setRightClickListener(view -> {
            // The keyboard is dismissed before the page's action runs.
            hideSoftInput();
            onTitleRightButtonClick();
        });

        mBCNavigationBar.setLeftClickListener(v -> onBackPressed());
        addOnLayoutListener();
    }

    private void addOnLayoutListener() {
        if (mContainerLayout == null) {
            Log.e(TAG, "(addOnLayoutListener) --- mLoadingLayout is null");
            return;
        }

        mLoadingLayoutObserver = mContainerLayout.getViewTreeObserver();
        // Runs on every global layout of the container until finishLoadViewLayout removes it.
        mOnLayoutListener = () -> {
            if (!mIsLoadingLayoutAdjusted) {
                // A page may place the loading view itself; until it reports that it is done, the
                // next layout asks it again.
                SetLoadViewPosParams params = setLoadViewPos(mLoadDataView);
                if (params != null && params.isWantToSetLoadViewPos) {
                    if (!params.isDoneSetLoadViewPos) {
                        return;
                    }
                } else {
                    // The default placement happens only when the shell root is a RelativeLayout;
                    // otherwise nothing is added, yet the layout is still marked done.
                    if (mInflateLayout instanceof RelativeLayout) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.BELOW, mBCNavigationBar.getId());
                        mInflateLayout.addView(mLoadDataView, layoutParams);
                    }
                }

                finishLoadViewLayout();
            }
        };
        mLoadingLayoutObserver.addOnGlobalLayoutListener(mOnLayoutListener);
    }

    private void finishLoadViewLayout() {
        // A retry runs the pending retry runnable once if one is set; otherwise it repeats the
        // entry load.
        mLoadDataView.setRetryListener(view -> {
            if (mRetryRunnable != null) {
                mUIHandler.post(mRetryRunnable);
                setRetryRunnable(null);
            } else {
                callGetDataOnEnterPage();
            }
        });
        // Together with the listener removal, this ensures the placement and retry wiring happen
        // once.
        mIsLoadingLayoutAdjusted = true;
        removeOnLayoutListener();
    }

    private void removeOnLayoutListener() {
        if (mLoadingLayoutObserver != null && mOnLayoutListener != null) {
            // ViewTreeObserver throws IllegalStateException when used after it is no longer alive,
            // so a stale observer is skipped.
            if (mLoadingLayoutObserver.isAlive()) {
                mLoadingLayoutObserver.removeGlobalOnLayoutListener(mOnLayoutListener);
            }
        }
    }

    protected Rect getLoadingLayoutPosition() {
        return null;
    }

    /**
     * Lets a page put the loading view in place itself. Null (the default) or a result that does
     * not want to leaves it to this class: full size below the navigation bar.
     */
    protected SetLoadViewPosParams setLoadViewPos(LoadDataView loadDataView) {
        return null;
    }

    /**
     * The answer of setLoadViewPos: whether the page places the loading view, and whether it has
     * done so (false: not measured yet, ask again on the next layout).
     */
    public static class SetLoadViewPosParams {
        public boolean isWantToSetLoadViewPos;
        public boolean isDoneSetLoadViewPos;
    }

    /* ----------------------------- loading state control -----------------------------*/

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadPageMode {

    }

    protected int getTitleMaxWidthRes() {
        return com.bc.library.R.dimen.dp_200;
    }

    /**
     * When true, the right title button is hidden during loading and shown again when the result
     * is refreshed.
     */
    protected boolean hideRightButtonWhenLoading() {
        return false;
    }

    /**
     * Each round posts the delayed display and schedules a fresh Timer for the minimum display
     * time.
     */
    protected void showLoadingModeWithTimeout(boolean immediate) {
        mCurrentPageMode = LOADING_MODE;
        if (mLoadingDelayRunnable == null) {
            mLoadingDelayRunnable = () -> {
                // The mode is checked again here because a result may arrive within the 400 ms; in
                // that case the loading view never appears.
                if (mCurrentPageMode == LOADING_MODE) {
                    mLoadDataView.setVisibility(View.VISIBLE);
                    mLoadDataView.setLoading(com.mcu.bralerex.R.string.common_loading_info);
                }
            };
        }
        mUIHandler.postDelayed(mLoadingDelayRunnable, immediate ? 0 : 400);

        mAtLeastLoadingTimer = new Timer();
        mAtLeastLoadingTimerTask = new AtLeastLoadingTimerTask(mAtLeastLoadingTimer);
        mAtLeastLoadingTimer.schedule(mAtLeastLoadingTimerTask, LOAD_ANIMATION_MIN_TIME);
    }

    /**
     * The mode is stored at once on the calling thread; the UI work is posted to the main thread.
     */
    protected void setLoadMode(@LoadPageMode int mode) {
        mCurrentPageMode = mode;
        runOnUiThread(() -> {
            if (mCurrentPageMode == LOADING_MODE) {
                if (hideRightButtonWhenLoading()) {
                    mBCNavigationBar.showRightIconOnly(false);
                }
                if (isHideContainerByDefault()) {
                    mContainerLayout.setVisibility(View.GONE);
                }
                // Passing mIsEverLoading makes only the first round delayed; every later round
                // shows the loading view at once.
                showLoadingModeWithTimeout(mIsEverLoading);
                mIsEverLoading = true;
            } else {
                // A local copy keeps the check and setTask on the same task, even if a new round
                // replaces the field.
                AtLeastLoadingTimerTask timerTask = mAtLeastLoadingTimerTask;
                boolean held = false;
                if (mAtLeastLoadingTimer != null && timerTask != null) {
                    // This shares the lock that run() uses. Either the task hasn't run yet and
                    // will post the held refresh, or it has run and the refresh happens now, so no
                    // result is lost.
                    synchronized (timerTask) {
                        if (!timerTask.isExecuted()) {
                            timerTask.setTask(this::refreshLoadResultWhenReady);
                            held = true;
                        }
                    }
                }
                if (!held) {
                    refreshLoadResultWhenReady();
                }
            }
        });
    }

    /**
     * The mode is read when the posted code runs, so the latest mode set wins over the one that
     * scheduled the refresh.
     */
    private void refreshLoadResultWhenReady() {
        runOnUiThread(() -> {
            if (hideRightButtonWhenLoading()) {
                mBCNavigationBar.showRightIconOnly(true);
            }
            if (mCurrentPageMode == LOAD_SUCCESS_MODE) {
                mContainerLayout.setVisibility(View.VISIBLE);
                mLoadDataView.setVisibility(View.GONE);
                mLoadDataView.loadSuccess();

            } else if (mCurrentPageMode == LOAD_FAIL_MODE
                    || mCurrentPageMode == DEVICE_OPEN_FAIL_MODE
                    || mCurrentPageMode == DEVICE_OPEN_PASSWORD_ERROR_MODE) {

                // Only LOAD_FAIL_MODE gets the load-failed text; both device-open failures share
                // the connection-failed message.
                int res = mCurrentPageMode == LOAD_FAIL_MODE ?
                        com.mcu.bralerex.R.string.common_load_failed : com.mcu.bralerex.R.string.common_connection_failed;

                mLoadDataView.setVisibility(View.VISIBLE);
                mLoadDataView.setLoadFailedState(res);
            }
        });
    }

    protected boolean getIsLoading() {
        return mCurrentPageMode == LOADING_MODE;
    }

    /* ------------------------------ device control ------------------------------*/

    protected boolean openDeviceAndRefreshUIBeforeSet(Device device) {
        return openDeviceAndRefreshUIBeforeSet(device, true);
    }

    /**
     * Returns true only if the device state is OPEN_SUCCEED after openDevice. Otherwise it stops
     * the title progress, dismisses the progress dialog and optionally shows a toast, all posted
     * to the UI thread.
     */
    protected boolean openDeviceAndRefreshUIBeforeSet(Device device, boolean isShowToast) {
        if (device == null) {
            Utility.showErrorTag();
            return false;
        }
        device.openDevice();
        if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            return true;
        }
        runOnUiThread(() -> {
            setNavProgress(false);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (isShowToast) {
                BCToast.showToast(getActivity(), com.mcu.bralerex.R.string.common_operate_failed);
            }
        });
        return false;
    }

    protected boolean openDeviceAndRefreshUIBeforeGet(Device device) {
        if (device == null) {
            Utility.showErrorTag();
            return false;
        }
        // Unlike the set variant, a failed open is turned into a page mode, with a wrong password
        // reported separately.
        device.openDevice();
        if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            return true;
        }
        // A detached fragment gets no mode change and no UI update.
        if (!isAdded()) {
            return false;
        }
        if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
            setLoadMode(DEVICE_OPEN_PASSWORD_ERROR_MODE);
        } else {
            setLoadMode(DEVICE_OPEN_FAIL_MODE);
        }
        return false;
    }

    /* -------------------------------------- util -------------------------------------*/
    protected void showFailed() {
        // Unlike the other toast helpers, this one also stops the title progress.
        runOnUiThread(() -> {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            setNavProgress(false);
        });
    }

    protected void showFailed(int stringResId) {
        runOnUiThread(() -> BCToast.showToast(getContext(), stringResId));
    }

    protected void showFailed(String stringResId) {
        runOnUiThread(() -> BCToast.showToast(getContext(), stringResId));
    }

    protected void showFailedContent(int stringResId) {
        runOnUiThread(() -> BCToast.showToast(getContext(), stringResId));
    }

    protected void showSuccessful(int stringResId) {
        runOnUiThread(() -> BCToast.showToast(getContext(), stringResId));
    }

    protected void showSuccessful(String stringResId) {
        runOnUiThread(() -> BCToast.showToast(getContext(), stringResId));
    }

    /* --------------------------------- fragment override method ---------------------------------*/

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onFragmentHiddenChanged(hidden);
    }

    /* ----------------------------------- abstract method ----------------------------------- */

    /**
     * <p>
     * The callback method to initialize data after the activity is created.
     * <p>
     */
    protected void initData(){}

    /**
     * <p>
     * The method you should override to create the view in UserBinding
     * <p>
     */
    @Nullable
    protected View createView(@Nullable ViewGroup container) {
        return null;
    }

    /**
     * <p>
     * The method you should override to find all view in the main view of fragment
     * <p>
     */
    protected abstract void findContainerChildViews();

    /**
     * Fragments to refresh data, usually navigation buttons or click normal operations
     * need to refresh data, mutually exclusive with callGetDataOnEnterPage
     */
    protected abstract void refreshDataAndItems();

    /**
     * <p>
     * The method you should call to get info and refresh  when fragment is firstly displayed
     * <p>
     */
    protected abstract void callGetDataOnEnterPage();

    protected String getTitleTextString() {
        return null;
    }
    protected abstract @StringRes
    int getTitleTextRes();

    protected abstract @LayoutRes
    int getContainerLayoutRes();

    protected abstract void onTitleRightButtonClick();

    /**
     * When true, the content is hidden at creation and at the start of each loading round, and the
     * loading view is visible from findView onward.
     */
    protected abstract boolean isHideContainerByDefault();
    protected boolean isShowNavigationBar() {
        return true;
    }
    protected abstract void removeCallbacksOnDestroy();

    protected void onFragmentHiddenChanged(boolean hidden) {

    }

    /**
     * Give a runnable to run on the next retry tap instead of the entry load.
     */
    public void setRetryRunnable(Runnable runnable) {
        mRetryRunnable = runnable;
    }

    @Override
    public boolean onBackPressed() {
        // While progress shows, the base handling alone decides. Otherwise the keyboard is hidden,
        // this page is left and true is returned.
        if (isProgressShowing()) {
            return super.onBackPressed();
        } else {
            super.onBackPressed();
            hideSoftInput();
            backToLastFragment();
            return true;
        }
    }

    /**
     * One task per loading round. When it fires, it marks itself executed and posts any result
     * that setLoadMode held back.
     */
    private class AtLeastLoadingTimerTask extends TimerTask {
        private boolean isExecuted = false;
        private Runnable task;
        private final Timer timer;

        AtLeastLoadingTimerTask(Timer timer) {
            this.timer = timer;
        }

        @Override
        public void run() {
            try {
                // If the fragment has been detached, nothing is posted; the finally block still
                // cancels the timer so its thread ends.
                if (!TempBaseLoadingFragment.this.isAdded()) {
                    return;
                }
                Runnable pending;
                // The flag and the held task are read under the same lock setLoadMode uses, so a
                // task set just before this point is still posted.
                synchronized (this) {
                    isExecuted = true;
                    pending = task;
                }
                if (pending != null) {
                    mUIHandler.post(pending);
                }
            } finally {
                timer.cancel();
            }
        }

        public boolean isExecuted() {
            return isExecuted;
        }

        public void setTask(Runnable task) {
            this.task = task;
        }
    }
}
