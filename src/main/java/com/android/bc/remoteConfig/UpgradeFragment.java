/*
 * Drives a device's online firmware upgrade page: it loads the current upgrade status and
 * new-firmware info, starts the upgrade, polls progress and shows the result. On entry, two
 * requests run in parallel. Their reply handlers record per-request states in mCmdStates, and only
 * when both succeed does checkIfAllCmdFinishGetting pick the starting page. mCurrentUIUpgradeMode
 * selects which layout refreshDataAndItems draws. A UI-thread runnable re-posts itself every 3
 * seconds and sends a status request on the device's queue. Separately, a background thread counts
 * foreground time while the device cannot be reopened and, if the limit is reached, offers to
 * leave the page.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.WebViewActivity;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.device.BC_ONLINE_UPDATE_STATUS_BEAN;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.LoadingButton;
import com.bc.library.component.ProgressBar;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.info.AppClient;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.remoteConfig.BatteryInfo.BatteryAnalysisBean;
import com.android.bc.util.Utility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UpgradeFragment extends BaseRemoteLoadFragment {
    private final static String TAG = "UpgradeFragment";

    /**
     * Source-level tag used only on the parameter of setCurrentUIUpgradeMode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UiUpdateMode {
    }

    /**
     * Page modes stored in mCurrentUIUpgradeMode. Entering PAGE_UPGRADE_MODE is the only change
     * that has a side effect (see setCurrentUIUpgradeMode).
     */
    public static final int PAGE_BEFORE_UPGRADE_MODE = 1;
    public static final int PAGE_UPGRADE_MODE = 2;
    public static final int PAGE_UPGRADE_RESULT_MODE = 3;
    /**
     * Keys of mCmdStates, one for each request sent when the page is entered.
     */
    public static final String HAS_NEW_FIRMWARE_KEY = "HAS_NEW_FIRMWARE_KEY";
    public static final String UPGRADE_PROGRESS_KEY = "UPGRADE_PROGRESS_KEY";

    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskMode {
    }

    /**
     * Per-request states kept in mCmdStates. checkIfAllCmdFinishGetting treats every value except
     * CMD_SUCCESS_MODE as not finished.
     */
    public static final int CMD_FAIL_MODE = -1;
    public static final int CMD_TIMEOUT_MODE = -2;
    public static final int CMD_DEVICE_OPEN_FAILED_MODE = -3;
    public static final int CMD_WAITING_MODE = 0;
    public static final int CMD_SUCCESS_MODE = 1;

    private TextView mStateTv;
    private LoadingButton mDownloadBtn;

    private android.widget.ProgressBar mProgress;      // The download progress.
    /**
     * 更新进度runnable。(Auto refresh upgrade status)
     */
    private CheckUpgradeStatusRunnable mGetUpgradeStatusRunnable;
    protected ProgressBar mDescriptionProgressBar;

    private AlertDialog mLowPowerDialog;

    private ImageView mUpgradeStateImg;

    private TextView mUserTipTv;

    /**
     * Replaced by a new instance each time counting starts. The old thread is stopped through its
     * flag, not by interruption.
     */
    private CountLoginFailTimeoutRunnable mCountLoginFailTimeoutRunnable;

    /**
     * 升级成功后按钮点击返回上一页，否则开始升级
     */
    private boolean mIsUpgradeSuccess;

    /**
     * 根据记录不同cmd请求状态，设置加载进度页UI
     */
    private HashMap<String, Integer> mCmdStates;

    /**
     * Reply handlers are created once and reused, so removeCallbacksOnDestroy can unsubscribe the
     * same instance.
     */
    private ICallbackDelegate mGetHasNewFWCallback;

    private ICallbackDelegate mStartUpdateCallback;
    /**
     * Starts at 0 and is set to PAGE_BEFORE_UPGRADE_MODE in findContainerChildViews.
     */
    private int mCurrentUIUpgradeMode;

    private ICallbackDelegate mGetHasNewFWAfterUpdateStopCallback;
    /**
     * 第一次获取设备升级状态
     */
    private ICallbackDelegate mGetUpdateStatusAtFirst;
    /**
     * Built once by CheckUpgradeStatusRunnable and run on the device's queue.
     * stopCheckUpgradeStatusRunnable removes it from there.
     */
    private Runnable mRequestUpgradeStatusRunnable;

    /**
     * Handles battery info replies for battery devices before an upgrade starts: it either blocks
     * the upgrade with a dialog or sends the start request.
     */
    ICallbackDelegate mBatteryListener = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object sender, int msgId, Bundle bdl) {
            // Replies for other channels arrive through the same subscription and are ignored.
            if (mChannel != sender) {
                return;
            }
            BatteryAnalysisBean bean = mChannel.getBatteryAnalysisBean();
            // Low power only when the low field exists and is neither 0 nor -1. For example, low =
            // 1 shows the dialog, while low = 0, low = -1 or a missing battery object lets the
            // upgrade start.
            final boolean lowPower = bean != null && bean.getData() != null && bean.getData().getBattery() != null && bean.getData().getBattery().getLow() != 0 && bean.getData().getBattery().getLow() != -1;
            if (lowPower) {
                // Low power
                mDescriptionProgressBar.hideImmediately();
                mLowPowerDialog = new BCDialogBuilder(getContext())
                        .setTitle(R.string.common_view_upgrade_button)
                        .setMessage(R.string.update_config_page_low_battery_upgrade_dialog_message)
                        .setPositiveButton(R.string.common_dialog_ok_button, (dialog, which) -> {

                        })
                        .show();
            } else {
                // Normal device
                mDevice.post(() -> onlineUpdateProcess(2123));
            }
        }
    };

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.device_upgrade_layout;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.common_view_upgrade_button;
    }

    @Override
    protected void findContainerChildViews() {
        // Set before any data arrives, so the first refresh draws the before-upgrade layout.
        setCurrentUIUpgradeMode(PAGE_BEFORE_UPGRADE_MODE);

        mCmdStates = new HashMap<>();

        mBCNavigationBar.hideRightButton();

        mStateTv = (TextView) getView().findViewById(R.id.current_state);
        mDownloadBtn = (LoadingButton) getView().findViewById(R.id.btn_retry);
        mProgress = (android.widget.ProgressBar) getView().findViewById(R.id.progress_bar);
        mDownloadBtn.setText(R.string.common_view_upgrade_button);

        mUpgradeStateImg = (ImageView) getView().findViewById(R.id.upgrade_state_img);
        mUserTipTv = (TextView) getView().findViewById(R.id.user_tip_tv);
        mDescriptionProgressBar = (ProgressBar) getView().findViewById(R.id.description_bar);
    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }

    /**
     * 先刷新UI显示加载页（进度条），再请求数据，请求成功刷新UI显示最新数据
     */
    @Override
    protected void callGetDataOnEnterPage() {
        // Show loading
        setLoadMode(LOADING_MODE);
        // First, refresh UI and show loading dialog.
        // Send request. At successCallback, refresh ui.
        mDevice.post(() -> {
            // When the device cannot be opened, neither request is sent and mCmdStates keeps its
            // old values.
            if (!openDeviceAndRefreshUIBeforeGet(mDevice)) {
                return;
            }
            // Clear cmd state.
            mCmdStates.clear();
            // Both keys are marked waiting before either request goes out. Otherwise the first
            // reply to succeed could make checkIfAllCmdFinishGetting see a map with only one entry
            // and finish too early.
            mCmdStates.put(HAS_NEW_FIRMWARE_KEY, CMD_WAITING_MODE);
            mCmdStates.put(UPGRADE_PROGRESS_KEY, CMD_WAITING_MODE);

            // Replies can come in either order. For example, a firmware reply first leaves
            // {HAS_NEW_FIRMWARE_KEY: 1, UPGRADE_PROGRESS_KEY: 0}, which is not finished. The
            // status reply then makes both values 1, and the page loads.
            getHasNewFirmware();
            getUpgradeStatus();
        });
    }

    private void getUpgradeStatus() {
        // A non-zero send result means the request was not sent, so no reply handler is subscribed
        // and the page shows its load-failure state at once.
        final int sendUpgradeStatusResult = mDevice.remoteGetOnlineUpdateStatus();
        if (sendUpgradeStatusResult != 0) {
            mCmdStates.put(UPGRADE_PROGRESS_KEY, CMD_FAIL_MODE);
            // Refresh UI to show error page.
            setLoadMode(LOAD_FAIL_MODE);
            return;
        }

        if (mGetUpdateStatusAtFirst == null) {
            mGetUpdateStatusAtFirst = (sender, msgId, bdl) -> {
                // 5: command timed out
                if (5 == msgId) {
                    mCmdStates.put(UPGRADE_PROGRESS_KEY, CMD_TIMEOUT_MODE);
                    setLoadMode(LOAD_FAIL_MODE);
                    return;
                }
                if (msgId != 0) {
                    mCmdStates.put(UPGRADE_PROGRESS_KEY, CMD_FAIL_MODE);
                    setLoadMode(LOAD_FAIL_MODE);
                    return;
                }
                mCmdStates.put(UPGRADE_PROGRESS_KEY, CMD_SUCCESS_MODE);
                checkIfAllCmdFinishGetting();
            };
        }
        // Subscribed after the send succeeds. The handler records the outcome under
        // UPGRADE_PROGRESS_KEY.
        CmdSubscriptionCenter.subscribe(2176, mDevice, mGetUpdateStatusAtFirst);
    }

    private void getHasNewFirmware() {
        final int sendRserult = mDevice.remoteGetOnlineNewFwInfo();
        if (sendRserult != 0) {
            mCmdStates.put(HAS_NEW_FIRMWARE_KEY, CMD_FAIL_MODE);
            // Refresh UI to show error page.
            setLoadMode(LOAD_FAIL_MODE);
            return;
        }

        if (mGetHasNewFWCallback == null) {
            mGetHasNewFWCallback = (sender, msgId, bdl) -> {
                // msgId 5 is recorded as a timeout and any other non-zero msgId as a failure. Both
                // show the load-failure page, and only 0 counts toward finishing.
                if (5 == msgId) {
                    mCmdStates.put(HAS_NEW_FIRMWARE_KEY, CMD_TIMEOUT_MODE);
                    setLoadMode(LOAD_FAIL_MODE);
                    return;
                }
                if (msgId != 0) {
                    mCmdStates.put(HAS_NEW_FIRMWARE_KEY, CMD_FAIL_MODE);
                    setLoadMode(LOAD_FAIL_MODE);
                    return;
                }
                mCmdStates.put(HAS_NEW_FIRMWARE_KEY, CMD_SUCCESS_MODE);
                checkIfAllCmdFinishGetting();
            };
        }
        // Subscribe remote get new firmware info callback.
        CmdSubscriptionCenter.subscribe(2165, mDevice, mGetHasNewFWCallback, true, 20);
    }

    /**
     * 界面刷新item（数据从SDK层获取）
     */
    @Override
    protected void refreshDataAndItems() {
        // Posted to the UI thread because it is called from reply handlers and device-queue code.
        // The isAdded check drops updates that arrive after the fragment is detached.
        mUIHandler.post(() -> {
            if (!isAdded()) {
                return;
            }

            if (mDevice == null) {
                Utility.showErrorTag();
                return;
            }
            BC_ONLINE_UPDATE_STATUS_BEAN bean = mDevice.getDeviceBean().getOnlineUpdateStatus();
            boolean hasNewFW = mDevice.isHasNewFirmware();
            // The layout depends on the page mode first and only then on the device state. The
            // same state, such as 5, is drawn differently before, during and after an upgrade.
            if (mCurrentUIUpgradeMode == PAGE_UPGRADE_MODE) {
                if (bean.iState() == 3) {// Downloading...
                    if (bean.iPacketSize() > 0) {
                        // Integer percentage of the package downloaded. For example, 512 of 2048
                        // gives 512 * 100 / 2048 = 25, shown as the downloading text followed by
                        // "25%".
                        final int percentage = bean.iDownloadSize() * 100 / bean.iPacketSize();
                        setProgressUi(Utility.getResString(R.string.common_view_downloading), percentage);
                    } else {
                        Log.e(TAG, "(refreshItems) --- upgradeInfo.getPacketSize() < 0");
                    }
                    mStateTv.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.VISIBLE);
                    mDownloadBtn.setVisibility(View.GONE);

                    mUpgradeStateImg.setImageResource(R.drawable.upgrade_file_upgrade_downloads);
                    mUserTipTv.setVisibility(View.GONE);
                } else if (bean.iState() == 4) {// Upgrading...
                    mStateTv.setText(R.string.common_view_upgrading);
                    mStateTv.setVisibility(View.VISIBLE);
                    mDownloadBtn.setVisibility(View.GONE);
                    mProgress.setVisibility(View.VISIBLE);

                    mUpgradeStateImg.setImageResource(R.drawable.upgrade_file_upgrade);
                    mUserTipTv.setVisibility(View.VISIBLE);
                    mUserTipTv.setText(R.string.common_view_upgrade_tip);
                    // While installing there is no byte count, so the bar is shown full.
                    mProgress.setProgress(100);
                }
            } else if (mCurrentUIUpgradeMode == PAGE_BEFORE_UPGRADE_MODE) {
                // isHasNewFirmware reflects the firmware-info reply handled in getHasNewFirmware.
                if (hasNewFW) {
                    mStateTv.setVisibility(View.GONE);
                    mDownloadBtn.setVisibility(View.VISIBLE);
                    mDownloadBtn.setText(R.string.common_view_upgrade_button);
                    mProgress.setVisibility(View.GONE);

                    mUpgradeStateImg.setVisibility(View.VISIBLE);
                    mUpgradeStateImg.setImageResource(R.drawable.upgrade_icon);
                    mUserTipTv.setVisibility(View.VISIBLE);
                    mUserTipTv.setText(R.string.update_config_page_has_new_version_tip);
                } else {
                    showLatestVersion();
                }
            } else {
                // Different state has the same UI.
                switch (bean.iState()) {
                    // Result mode handles only states 5, 6 and 9. Any other state leaves the views
                    // as they were.
                    case 6: // Download timeout
                    case 9: // Download file error
                        // Upgrade fail.
                        mStateTv.setVisibility(View.VISIBLE);
                        mStateTv.setText(R.string.common_view_download_failed);
                        mDownloadBtn.setVisibility(View.VISIBLE);
                        mDownloadBtn.setText(R.string.common_view_upgrade_button);
                        mProgress.setVisibility(View.VISIBLE);

                        mUpgradeStateImg.setVisibility(View.VISIBLE);
                        mUpgradeStateImg.setImageResource(R.drawable.upgrade_file_upgrade_fail);
                        mUserTipTv.setVisibility(View.VISIBLE);
                        mUserTipTv.setText(bean.iState() == 6 ?
                                R.string.update_config_page_download_time_out : R.string.update_config_page_download_file_error);
                        break;
                    case 5: // Upgrade stopped
                        // Firmware still reported as new after the upgrade stopped means it was
                        // not applied, so this is treated as a failure.
                        if (hasNewFW) {// Upgrade failed.
                            mStateTv.setVisibility(View.VISIBLE);
                            mStateTv.setText(R.string.update_config_page_upgrade_failed);
                            mDownloadBtn.setVisibility(View.GONE);
                            mProgress.setVisibility(View.GONE);

                            mUpgradeStateImg.setVisibility(View.VISIBLE);
                            mUpgradeStateImg.setImageResource(R.drawable.upgrade_file_upgrade_fail);
                            mUserTipTv.setVisibility(View.VISIBLE);
                            // The help link is built only when AppClient.getIsBralerexClient() is
                            // true. Otherwise a generic failure text is shown.
                            if (!AppClient.getIsBralerexClient()) {
                                mUserTipTv.setText(R.string.common_operate_failed);
                            } else {
                                // The detail string is placed inside the failure text and turned
                                // into a link that opens a help page in WebViewActivity.
                                String bralerex = Utility.getResString(R.string.update_config_page_upgrade_failed_detail);
                                String text = String.format(Utility.getResString(R.string.update_config_page_upgrade_failed_check_detail), bralerex);
                                Utility.buildLinkTextView(mUserTipTv, text, bralerex, R.color.common_blue_text,
                                        v -> {
                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                            intent.putExtra("WebViewActivity_URL_KEY", "https://support.vendor.example/hc/en-us/articles/360024986193");
                                            intent.putExtra("WebViewActivity_TITLE_KEY", Utility.getResString(R.string.common_view_help));
                                            startActivity(intent);
                                        });
                            }
                        } else {// No new version.
                            // Same as setMode(PAGE_UPGRADE_RESULT_MODE)
                            showLatestVersion();
                            // Lets the download button navigate back instead of starting another
                            // upgrade.
                            mIsUpgradeSuccess = true;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Layout for a device with no newer firmware: the state text, button and progress bar are
     * hidden, and only the icon and the current-version tip are shown.
     */
    private void showLatestVersion() {
        mStateTv.setVisibility(View.GONE);
        mDownloadBtn.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);

        mUpgradeStateImg.setVisibility(View.VISIBLE);
        mUpgradeStateImg.setImageResource(R.drawable.upgrade_icon);
        mUserTipTv.setVisibility(View.VISIBLE);
        mUserTipTv.setText(R.string.common_most_current_version);
    }

    /**
     * Set progress layout content, icon and text.
     */
    private void setProgressUi(String option, int percentage) {
        // Text is the option followed by the percentage, for example "Downloading 25%", and the
        // bar is set to the same value.
        mStateTv.setText(option + " " + percentage + "%");
        mProgress.setProgress(percentage);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Each handler is removed using the same instance that was subscribed, including handlers
        // created lazily in the request methods.
        CmdSubscriptionCenter.unsubscribe(mDevice, mUpgradeStatusCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mBatteryListener);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetUpdateStatusAtFirst);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetHasNewFWCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mStartUpdateCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetHasNewFWAfterUpdateStopCallback);
        // Allow the activity to show the upgrade failed dialog again.
        setIsAllowShowUpgradeFailedDialog(true);
        // Stops polling, removes the queued device request and flags any counting thread to stop.
        stopCheckUpgradeStatusRunnable();
    }

    /**
     * Used by the device-queue runnable, which can run after the fragment has been detached.
     */
    public boolean isFragmentDismiss() {
        return !isAdded();
    }

    @Override
    protected void onTitleRightButtonClick() {
    }

    public void setCurrentUIUpgradeMode(@UiUpdateMode int mCurrentUIUpgradeMode) {
        // The activity's upgrade-failed dialog is disabled only on a real transition into
        // PAGE_UPGRADE_MODE. Setting the same mode again changes nothing.
        if (this.mCurrentUIUpgradeMode != mCurrentUIUpgradeMode && mCurrentUIUpgradeMode == PAGE_UPGRADE_MODE) {// Enter upgrade loading page.
            // Set is allow show upgrade failed dialog value.
            setIsAllowShowUpgradeFailedDialog(false);
        }
        this.mCurrentUIUpgradeMode = mCurrentUIUpgradeMode;
    }

    private void setIsAllowShowUpgradeFailedDialog(boolean isAllowShowUpgradeFailedDialog) {
        // Has no effect when the host activity is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setAllowShowUpgradeResult(isAllowShowUpgradeFailedDialog);
        }
    }

    /**
     * Starts the upgrade after checking that the device exists and that the user has admin
     * permission. The device is opened on the device queue, and battery devices first go through a
     * battery check.
     */
    public void onlineUpgradeDevice() {
        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }
        if (!mDevice.getHasAdminPermission()) {
            showFailed(R.string.common_no_admin_permission_message);
            return;
        }
        mDescriptionProgressBar.showWithContent(R.string.update_config_page_updating);
        mDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeSet(mDevice)) {
                return;
            }

            if (mDevice.isBatteryDevice()) {
                mChannel.requestBatteryInfo();
                // The reply reaches mBatteryListener, which either shows the low-power dialog or
                // calls onlineUpdateProcess.
                CmdSubscriptionCenter.subscribe(-2013, mChannel, mBatteryListener, true, -1);
            } else {
                onlineUpdateProcess(2123);
            }
        });
    }

    /**
     * Runs on the device queue. It sends the start request and subscribes mStartUpdateCallback
     * under cmdId, which is 2123 at both call sites shown here.
     */
    private void onlineUpdateProcess(int cmdId) {
        // Start update.
        if (BC_RSP_CODE.FAILED(mDevice.remoteOnlineUpdate(false))) {
            // Failure UI is posted to the UI thread because this method runs on the device queue.
            mUIHandler.post(() -> {
                showFailed(R.string.update_config_page_update_failed);
                mDescriptionProgressBar.hideImmediately();
            });
            return;
        }

        if (mStartUpdateCallback == null) {
            mStartUpdateCallback = (object, msgId, datas) -> {
                // A timeout (msgId 5) and any other non-zero msgId both show the same failure and
                // hide the loading bar.
                if (5 == msgId) {
                    showFailed(R.string.update_config_page_update_failed);
                    mDescriptionProgressBar.hideImmediately();
                    return;
                }
                if (msgId != 0) {
                    showFailed(R.string.update_config_page_update_failed);
                    mDescriptionProgressBar.hideImmediately();
                    return;
                }
                mDescriptionProgressBar.hideImmediately();
                // Polling starts before the mode switch. Entering PAGE_UPGRADE_MODE then disables
                // the activity's failure dialog, and the refresh draws the upgrade layout.
                startCheckUpgradeStatusRunnable();
                setCurrentUIUpgradeMode(PAGE_UPGRADE_MODE);
                refreshDataAndItems();
            };
        }
        // Subscribed on every start, as the subscription ends with its first reply.
        CmdSubscriptionCenter.subscribe(cmdId, mDevice, mStartUpdateCallback);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // After a confirmed successful upgrade the button leaves the page. Otherwise each click
        // starts another upgrade attempt.
        mDownloadBtn.setOnClickListener(v -> {
            if (mIsUpgradeSuccess) {
                backToMoreFragment(PAGE_UPGRADE_MODE);
            } else {
                onlineUpgradeDevice();
            }
        });
    }

    /**
     * Periodic poll on the UI thread. Each run queues a device-side request, then re-posts itself
     * 3000 ms later until stopCheckUpgradeStatusRunnable removes it.
     */
    private class CheckUpgradeStatusRunnable implements Runnable {

        @Override
        public void run() {
            if (mDevice == null) {
                Utility.showErrorTag();
                return;
            }

            // In the background no request is sent, but the runnable still reschedules itself so
            // polling resumes in the foreground.
            final boolean isAppInBackground = GlobalApplication.getInstance().isAppInBackground();
            if (!isAppInBackground) {
                if (mRequestUpgradeStatusRunnable == null) {
                    mRequestUpgradeStatusRunnable = () -> {
                        if (isFragmentDismiss()) {
                            Log.e(getClass().getName(), "(run) --- test current fragment is gone");
                            return;
                        }
                        // The fragment is checked again after openDevice, because it can be
                        // detached while the device is being opened.
                        mDevice.openDevice();
                        if (isFragmentDismiss()) {
                            Log.e(getClass().getName(), "(run) --- test current fragment is gone !isAdded() || isHidden()");
                            return;
                        }
                        // A successful open stops any running reconnect counter. A failed open
                        // starts one only if none is running, so repeated failures every 3 s do
                        // not start extra threads.
                        if (mDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                            stopCountLoginFailTimeoutRunnable();
                        } else {
                            // Open failed
                            if (mCountLoginFailTimeoutRunnable == null || mCountLoginFailTimeoutRunnable.isStopRunnable()) {
                                startCountLoginFailTimeoutRunnable();
                            }
                        }
                        // The reply to this request reaches mUpgradeStatusCallback, which was
                        // subscribed in startCheckUpgradeStatusRunnable.
                        mDevice.remoteGetOnlineUpdateStatus();
                    };
                }
                // Opendevice will finally send get upgrade status cmd
                mDevice.post(mRequestUpgradeStatusRunnable);
            } else {
                Log.d(TAG, "(run) --- isAppInBackground");
            }
            // Rescheduled on every run, including the background case.
            mUIHandler.postDelayed(this, 3000);
        }
    }

    /**
     * Runs on its own thread. It counts 3-second ticks spent in the foreground and, once the limit
     * is passed without being stopped, shows a dialog that leaves the page.
     */
    private class CountLoginFailTimeoutRunnable implements Runnable {

        // 每3秒计数一次, 计数超过MAX_COUNT后仍未连接则提示重连失败
        public static final int MAX_COUNT = 3 * 20;

        /**
         * Only ticks in the foreground are counted.
         */
        int count = 0;

        int circleTime = 3000;

        private boolean isStopRunnable = false;

        @Override
        public void run() {
            if (mDevice == null) {
                Utility.showErrorTag();
                return;
            }

            // The loop exits when count reaches MAX_COUNT + 1 = 61. At 3000 ms per foreground
            // tick, that is about 183 seconds before the dialog appears.
            while (count <= MAX_COUNT) {
                try {
                    // An interrupt only ends the current sleep. The exception is printed and
                    // counting continues.
                    Thread.sleep(circleTime);
                    if (!GlobalApplication.getInstance().isAppInBackground()) {
                        // Only count while the app is in the foreground.
                        count++;
                    }
                    Log.d(TAG, "(run) test --- count = " + count);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Checked after every tick, so stopRunnable takes effect within about 3 seconds.
                if (isStopRunnable) {
                    return;
                }
            }
            // Posted to the UI thread because dialogs cannot be built on this worker thread.
            mUIHandler.post(() -> {
                AlertDialog alertDialog = new BCDialogBuilder(getContext())
                        .setTitle(R.string.common_view_upgrade_button)
                        .setMessage(R.string.update_config_page_reconnect_failed_dialog_message)
                        .setPositiveButton(R.string.common_dialog_ok_button, (dialog, which) -> {
                            // Marks this counter as stopped, so isStopRunnable returns true and a
                            // later failed open can start a new counter.
                            isStopRunnable = true;
                            backToMoreFragment(UpgradeFragment.PAGE_UPGRADE_MODE);
                        })
                        .setCancelable(false)
                        .create();
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
            });
        }

        public boolean isStopRunnable() {
            return isStopRunnable;
        }

        public void stopRunnable() {
            isStopRunnable = true;
        }
    }

    /**
     * Posts the first poll at once and subscribes mUpgradeStatusCallback, which handles each
     * status reply sent by the polling runnable.
     */
    private void startCheckUpgradeStatusRunnable() {
        if (mGetUpgradeStatusRunnable == null) {
            mGetUpgradeStatusRunnable = new CheckUpgradeStatusRunnable();
        }
        mUIHandler.post(mGetUpgradeStatusRunnable);
        CmdSubscriptionCenter.subscribe(2176, mDevice, mUpgradeStatusCallback, false, -1);
    }

    /**
     * Each step is skipped when its runnable was never created.
     */
    private void stopCheckUpgradeStatusRunnable() {
        if (mGetUpgradeStatusRunnable != null) {
            Log.d(TAG, "(stopCheckUpgradeStatusRunnable) --- ");
            mUIHandler.removeCallbacks(mGetUpgradeStatusRunnable);
        }
        if (mRequestUpgradeStatusRunnable != null) {
            mDevice.removeCallbacks(mRequestUpgradeStatusRunnable);
        }
        stopCountLoginFailTimeoutRunnable();
        CmdSubscriptionCenter.unsubscribe(mDevice, mUpgradeStatusCallback);
    }

    private void stopCountLoginFailTimeoutRunnable() {
        // Only flags the counter. Its thread exits after its current sleep.
        if (mCountLoginFailTimeoutRunnable != null && !mCountLoginFailTimeoutRunnable.isStopRunnable()) {
            mCountLoginFailTimeoutRunnable.stopRunnable();
        }
    }

    private void startCountLoginFailTimeoutRunnable() {
        // Any previous counter is flagged to stop before a new thread starts, so only the newest
        // counter is active.
        stopCountLoginFailTimeoutRunnable();
        // start a count thread
        mCountLoginFailTimeoutRunnable = new CountLoginFailTimeoutRunnable();
        new Thread(mCountLoginFailTimeoutRunnable).start();
    }

    /**
     * Handles status replies during polling and moves the page between modes based on the reported
     * state.
     */
    ICallbackDelegate mUpgradeStatusCallback = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object sender, int msgId, Bundle bdl) {
            // Timeouts and failures are dropped without any UI change; the next poll 3 s later
            // sends another request.
            if (5 == msgId) {
                // get upgrade status timed out.
                return;
            }
            if (msgId != 0) {
                // get upgrade status fail.
                return;
            }
            if (mDevice == null) {
                Utility.showErrorTag();
                return;
            }
            BC_ONLINE_UPDATE_STATUS_BEAN onlineUpgradeStatusInfo = mDevice.getDeviceBean().getOnlineUpdateStatus();
            if (onlineUpgradeStatusInfo == null) {
                Log.e(TAG, "(successCallback) --- onlineUpgradeStatusInfo is null");
                return;
            }
            final int state = onlineUpgradeStatusInfo.iState();
            // State 5 means the upgrade stopped. A second firmware-info request decides whether it
            // failed or succeeded before the result page is drawn.
            if (state == 5) {

                if (mCurrentUIUpgradeMode == PAGE_UPGRADE_MODE) {
                    // get is new firmware info after upgrade stop,for show is upgrade failed
                    stopCheckUpgradeStatusRunnable();
                    getIsNewFirmwareAfterUpgradeStop();
                }
            } else if (state == 9
                    || state == 6) {

                // States 9 and 6 end polling and switch to the result page, where the
                // download-failure layout is drawn.
                if (mCurrentUIUpgradeMode == PAGE_UPGRADE_MODE) {
                    stopCheckUpgradeStatusRunnable();
                    setCurrentUIUpgradeMode(PAGE_UPGRADE_RESULT_MODE);
                }
            } else if (state == 3 ||
                    state == 4 || state == 7) {
                // States 3, 4 and 7 mean work is in progress. The page returns to upgrade mode
                // even from before-upgrade or result mode, for example when another client started
                // the upgrade.
                if (mCurrentUIUpgradeMode == PAGE_BEFORE_UPGRADE_MODE ||
                        mCurrentUIUpgradeMode == PAGE_UPGRADE_RESULT_MODE) {

                    setCurrentUIUpgradeMode(PAGE_UPGRADE_MODE);
                }
            }
            // The page is refreshed for every successful reply, including states that did not
            // change the mode.
            refreshDataAndItems();
        }
    };

    /**
     * Called after each successful page-entry reply. It continues only when every entry in
     * mCmdStates is CMD_SUCCESS_MODE, then picks the starting page from the device's status.
     */
    private void checkIfAllCmdFinishGetting() {
        Iterator<Map.Entry<String, Integer>> iterator = mCmdStates.entrySet().iterator();
        if (iterator == null) {
            Log.e(TAG, "(checkIfAllCmdFinishGetting) ---iterator is null");
            return;
        }

        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();

            // Any entry that is failed, waiting or timed out stops the check. A later successful
            // reply calls this method again.
            if (entry.getValue() == CMD_FAIL_MODE ||
                    entry.getValue() == CMD_WAITING_MODE || entry.getValue() == CMD_TIMEOUT_MODE) {
                Log.d(TAG, "(checkIfAllCmdFinishGetting) --- key = " + entry.getKey());
                // Not all cmd requests have succeeded yet.
                return;
            }
        }
        // All cmd request success.
        setLoadMode(LOAD_SUCCESS_MODE);
        final BC_ONLINE_UPDATE_STATUS_BEAN bean =
                mDevice.getDeviceBean().getOnlineUpdateStatus();

        // Device is still downloading or upgrading: enter the upgrade page.
        if (bean.iState() != 5) {

            // Only states 3, 4 and 7 switch to upgrade mode and start polling. Any other state
            // keeps the before-upgrade layout, which is based on isHasNewFirmware.
            if (bean.iState() == 3 ||
                    bean.iState() == 4 ||
                    bean.iState() == 7) {

                startCheckUpgradeStatusRunnable();
                setCurrentUIUpgradeMode(PAGE_UPGRADE_MODE);
            }
        }
        refreshDataAndItems();
    }

    /**
     * Re-requests firmware info after an upgrade stops, so the result page's state-5 case can use
     * isHasNewFirmware to tell failure from success.
     */
    private void getIsNewFirmwareAfterUpgradeStop() {

        mDevice.post(() -> {
            final int sendRserult = mDevice.remoteGetOnlineNewFwInfo();
            // A send result of -113 is handled like 0 and the reply is still awaited. Any other
            // non-zero result goes straight to the result page using the firmware flag already
            // held.
            if (sendRserult != 0 && sendRserult != -113) {
                setCurrentUIUpgradeMode(PAGE_UPGRADE_RESULT_MODE);
                refreshDataAndItems();
                return;
            }

            if (mGetHasNewFWAfterUpdateStopCallback == null) {
                mGetHasNewFWAfterUpdateStopCallback = (sender, msgId, bdl) -> {
                    // Every reply leads to the result page. The branches differ only in whether
                    // the firmware flag could have been refreshed.
                    if (msgId != 0) {
                        setCurrentUIUpgradeMode(PAGE_UPGRADE_RESULT_MODE);
                        refreshDataAndItems();
                        return;
                    }

                    setCurrentUIUpgradeMode(PAGE_UPGRADE_RESULT_MODE);
                    refreshDataAndItems();
                };
            }

            CmdSubscriptionCenter.subscribe(2165,
                    mDevice, mGetHasNewFWAfterUpdateStopCallback, true, 20);
        });
    }

    /**
     * The low-power dialog is closed before leaving for the alarm live view, so it is not left
     * over this page.
     */
    @Override
    public void onWillGoToPlayerForAlarmLive() {
        super.onWillGoToPlayerForAlarmLive();
        if (mLowPowerDialog != null && mLowPowerDialog.isShowing()) {
            mLowPowerDialog.dismiss();
        }
    }
}
