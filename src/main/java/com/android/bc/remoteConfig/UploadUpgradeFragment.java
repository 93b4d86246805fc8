/*
 * Drives a three-step remote firmware upgrade screen. It downloads an upgrade file from a URL
 * supplied by a subclass, uploads that file to the device, then polls until the device passes the
 * subclass's success check or three minutes pass. callGetDataOnEnterPage starts the chain, and the
 * download callbacks lead to uploadFileToBoard. Its subscription callbacks lead to
 * onUploadSuccess, which posts OpenDeviceRunnable on mUIHandler once a second. Each screen phase
 * is applied through setUiState, which stores mUiState and mTextState; onBackPressed and
 * setProgressUi read those fields, so a phase must be set before its percentage is shown.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.device.BC_UPGRADE_FILE_INFO_BEAN;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.LoadingButton;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.jna.BC_UPGRADE_FILE_INFO;
import com.android.bc.util.DownloadFileTask;
import com.android.bc.util.Utility;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public abstract class UploadUpgradeFragment extends BaseRemoteLoadFragment {

    private static final String TAG = "UploadUpgradeFragment";
    /**
     * UI phases stored in mUiState. DOWNLOADING, UPLOADING and UPGRADING are the active phases: in
     * them back is hidden and ignored, and the page counter shows 1/3, 2/3 and 3/3.
     */
    private static final int DOWNLOADING = 0;
    private static final int DOWNLOAD_FAILED = 1;
    private static final int UPLOADING = 2;
    private static final int UPLOAD_FAILED = 3;
    private static final int UPGRADING = 4;
    private static final int UPGRADE_SUCCESS = 5;
    private static final int LATEST_VERSION = 6;
    private static final int LOW_POWER = 7;
    private static final int UPGRADE_FAILED = 8;

    /**
     * Poll tick for OpenDeviceRunnable in milliseconds. TRY_TO_LOGIN_TIME is 3 * 60 * 1000 =
     * 180000 ms, so polling gives up after 180000 / 1000 = 180 ticks.
     */
    private static final int LOOP_LOGIN_TIME = 1000;
    private static final int TRY_TO_LOGIN_TIME = 3 * 60 * LOOP_LOGIN_TIME;

    /**
     * Read by onBackPressed to decide whether back does anything, and by onUploadProgressUpdated
     * to drop progress events outside UPLOADING.
     */
    private int mUiState = -1;
    protected TextView mStateTv;
    private LoadingButton mRetryBtn;
    private ProgressBar mProgress;
    private View mHolder;
    private ImageView mUpgradeStateImg;
    private TextView mStayForegroundTv;
    private View mTv3Minutes;
    /**
     * Ticks taken by OpenDeviceRunnable; it drives the reconnect cadence, the dot animation and
     * the timeout.
     */
    private int mLoopCount;
    /**
     * Countdown shown after polling ends. Each tick shows the value and then decrements it.
     */
    private int mSecondsLeft = 3;
    /**
     * Created once and reused, so the same instances given to CmdSubscriptionCenter.subscribe can
     * be passed to unsubscribe in removeCallbacksOnDestroy.
     */
    private ICallbackDelegate mUploadResultCallback;
    private ICallbackDelegate mUploadProgressCallback;
    /**
     * Label of the current phase, set by setUiState; setProgressUi appends the percentage to it.
     */
    private String mTextState;
    /**
     * Kept so onWillGoToPlayerForAlarmLive can dismiss it if it is still showing.
     */
    private AlertDialog mExitDialog;
    private Runnable mThreeSecondsRunnable;
    private DownloadFileTask mDownloadUtil;
    private TextView mPageTv;
    private View mCardKeepPower;

    /**
     * Created lazily on the first upload success and reused afterwards; onUpgradeFailed stops it
     * through setStop.
     */
    OpenDeviceRunnable mOpenDeviceRunnable;

    /**
     * Subclass hooks. A null or empty getUrlToDownload result shows LATEST_VERSION.
     * isDeviceUpgradeSuccess is polled each tick, and true ends polling. onTaskFinish receives
     * true for success or false for timeout, and onExitPage runs when back leaves the page.
     */
    protected abstract String getUrlToDownload(Device device);
    protected abstract String getFileDir(Device device);
    protected abstract String getFileNameOnly(Device device);
    protected abstract void updateDataOnUploadSuccess(Device device);
    protected abstract void onExitPage(Device device);
    protected abstract boolean isDeviceUpgradeSuccess(Device device);
    protected abstract void onTaskFinish(boolean finishPage);

    /**
     * Polls once per LOOP_LOGIN_TIME on mUIHandler after the upload is accepted. It asks the
     * device to reconnect every tenth tick and ends on success or after 180 ticks.
     */
    class OpenDeviceRunnable implements Runnable {

        /**
         * Checked only at the start of run, so setStop(true) prevents the next tick rather than
         * interrupting one in progress.
         */
        private boolean isStop;

        public void setStop(boolean stop) {
            isStop = stop;
        }

        @Override
        public void run() {
            // A null device ends polling without rescheduling, so no further ticks follow.
            if (mDevice == null) {
                Utility.showErrorTag();
                return;
            }

            if (isStop) {
                return;
            }

            if (isDeviceUpgradeSuccess(mDevice)) {
                // Clears the saved pre-upgrade firmware version once the success check passes.
                mDevice.saveFwVersionBeforeUpgradeForCompare("");
                onUpgradeSuccess(true);
                isStop = true;
            } else {
                // mLoopCount starts at 0, so openDevice is requested on the first tick and then on
                // ticks 10, 20 and so on, about every ten seconds. The call is posted through the
                // device rather than run here.
                if (mLoopCount % 10 == 0) {
                    mDevice.post(() -> {
                        Log.d(getClass().getName(), "test (run) ---" + "openDevice" + " " + mLoopCount % 10);
                        mDevice.openDevice();
                    });
                }

                mLoopCount++;

                // Percentage of the 180-tick budget, used only to pick a dot pattern. For
                // mLoopCount 9, 9 * 100 / 180 = 5 and 5 % 3 = 2, which gives two dots.
                int currentProgress = mLoopCount * 100 / (TRY_TO_LOGIN_TIME / LOOP_LOGIN_TIME);
                String loadingArrow;
                switch (currentProgress % 3) {
                    case 0:
                        loadingArrow = "...";
                        break;
                    case 1:
                        loadingArrow = ".  ";
                        break;
                    default:
                        loadingArrow = ".. ";
                }

                mStateTv.setText(
                        String.format("%s%s", Utility.getResString(R.string.common_view_upgrading), loadingArrow));

                // After tick 180 the timeout path reuses onUpgradeSuccess with false. That shows
                // the countdown, then finishes with false and a connection-failed toast.
                if (mLoopCount >= TRY_TO_LOGIN_TIME / LOOP_LOGIN_TIME) {
                    onUpgradeSuccess(false);
                    isStop = true;
                } else {
                    // Reposts the same instance, so the chain continues only while neither end
                    // condition has been met.
                    mUIHandler.postDelayed(this, LOOP_LOGIN_TIME);
                }
            }
        }
    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }


    @Override
    protected void findContainerChildViews() {
        // Urgent update prompts stay off while this page exists and are turned back on in
        // removeCallbacksOnDestroy.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.setAllowShowUrgentUpdateDialog(false); // Do not display firmware update prompts during the upgrade process
        }
        View parent = getView();
        mTv3Minutes = parent.findViewById(R.id.current_3_minutes);
        mHolder = parent.findViewById(R.id.v_holder);
        mStateTv = parent.findViewById(R.id.current_state);
        mRetryBtn = parent.findViewById(R.id.btn_retry);
        mProgress = parent.findViewById(R.id.progress_bar);
        mRetryBtn.setText(R.string.common_dialog_retry_button);
        mUpgradeStateImg = parent.findViewById(R.id.upgrade_state_img);
        mStayForegroundTv = parent.findViewById(R.id.user_tip_tv);
        mBCNavigationBar.setTitle(R.string.common_view_upgrade_button);
        mPageTv = parent.findViewById(R.id.tv_page);
        mCardKeepPower = parent.findViewById(R.id.card_keep_power);

        // The im_icon view is hidden for battery devices and shown otherwise. Without a device it
        // keeps its layout visibility.
        if (null != mDevice) {
            View batteryView = parent.findViewById(R.id.im_icon);
            batteryView.setVisibility(mDevice.isBatteryDevice() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Paired with onFragmentInVisible, so the keep-screen-on flag applies only while this page
        // is visible.
        if (getActivity() != null) {
            // Keep the screen on
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (getActivity() != null) {
            // Allow the screen to turn off again
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Routes the navigation bar's left button through the same checks as the system back key.
        mBCNavigationBar.setLeftClickListener(l -> onBackPressed());
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true, so back is consumed in every state; during the three active phases
        // it does nothing at all.
        if (mUiState != DOWNLOADING && mUiState != UPLOADING && mUiState != UPGRADING) {
            // After a download or upload failure the user must confirm leaving. From LOW_POWER,
            // LATEST_VERSION, UPGRADE_SUCCESS, UPGRADE_FAILED or the initial -1 state the page
            // exits at once.
            if (mUiState == DOWNLOAD_FAILED || mUiState == UPLOAD_FAILED) {
                mExitDialog = new BCDialogBuilder(getContext())
                        .setTitle(R.string.cloud_store_settings_page_upgrade_exit_dialog_title)
                        .setMessage(R.string.cloud_store_settings_page_upgrade_exit_dialog_msg)
                        .setPositiveButton(R.string.common_dialog_yes_button, (dialog, which) -> onExitPage(mDevice))
                        .setNegativeButton(R.string.common_dialog_no_button, null)
                        .create();
                mExitDialog.show();
            } else {
                onExitPage(mDevice);
            }
        }
        return true;
    }

    @Override
    public void onWillGoToPlayerForAlarmLive() {
        // Closes the exit confirmation before moving to the alarm player so it is not left on
        // screen.
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }
        super.onWillGoToPlayerForAlarmLive();
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void refreshDataAndItems() {

    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Also used as the retry action after a failed download, so the URL and battery checks run
        // again each time.
        setLoadMode(LOAD_SUCCESS_MODE);
        String url = getUrlToDownload(mDevice);
        // No device or no URL means there is nothing to fetch; the page shows LATEST_VERSION and
        // stops.
        if (mDevice == null || TextUtils.isEmpty(url)) {
            setUiState(LATEST_VERSION);
            return;
        }
        // Checks only the first channel in sorted order for low power without charging. A device
        // with no channels skips this check.
        if (mDevice.getChannelCount() > 0 && mDevice.getChannelAtIndexSorted(0).isLowPowerNotCharging()) {
            setUiState(LOW_POWER);
        } else {
            startDownloading();
        }
    }

    private void startDownloading() {
        Log.d(TAG, "startDownloading: ");
        // setUiState runs first because setProgressUi builds its text from mTextState, which
        // setUiState has just set to the downloading label. The result is that label plus " 0%".
        setUiState(DOWNLOADING);
        setProgressUi(0);

        String fileNameOnly = getFileNameOnly(mDevice);
        String url = getUrlToDownload(mDevice);
        String fileDir = getFileDir(mDevice);
        // The target path is built from the same directory and file name passed to download below,
        // so the deleted file is the one about to be written.
        File file = new File(fileDir, fileNameOnly);
        if (file.exists()) {
            // Delete any old file before downloading
            file.delete();
        }
        // On success the downloaded path goes straight into the upload step. Each progress
        // callback moves the bar and the percentage text, and a failure arms the retry button.
        getDownloadUtil().download(url, fileDir, fileNameOnly, new HashMap<>(),
                new DownloadFileTask.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String destinationFileFullPath) {
                        Log.d(TAG, "onDownloadSuccess: ");
                        uploadFileToBoard(destinationFileFullPath);
                    }

                    @Override
                    public void onDownloading(int process) {
                        setProgressUi(process);
                    }

                    @Override
                    public void onDownloadFailed(String s) {
                        Log.d(TAG, "onDownloadFailed: ");
                        handleDownloadFailed();
                    }
                });
    }

    /**
     * Created lazily and reused for retries, so cancelDownloadTask can reach the task that is
     * running.
     */
    private DownloadFileTask getDownloadUtil() {
        if (mDownloadUtil == null) {
            mDownloadUtil = new DownloadFileTask();
        }
        return mDownloadUtil;
    }

    private void handleDownloadFailed() {
        setUiState(DOWNLOAD_FAILED);
        // Retry reruns the whole entry check, not just the download.
        mRetryBtn.setOnClickListener((v) -> callGetDataOnEnterPage());
    }

    /**
     * Applies one phase to the views in one place. Besides text and icons, it toggles the back
     * button through setIsCanBack, and for UPLOAD_FAILED and UPGRADING it calls reportEvent each
     * time that state is entered.
     */
    protected void setUiState(int state) {
        // Same-state calls return early so repeated calls don't re-run the whole layout switch.
        // mUiState starts at -1, so the first call always applies.
        if (mUiState == state) {
            return;
        }
        mUiState = state;
        // The tip is centred and the 3-minute note shown only in UPGRADING. The holder view shows
        // for the three failure states and for UPGRADING.
        mStayForegroundTv.setGravity(mUiState == UPGRADING ? Gravity.CENTER : Gravity.START);
        mTv3Minutes.setVisibility(mUiState == UPGRADING ? View.VISIBLE : View.GONE);
        mHolder.setVisibility(
                mUiState == DOWNLOAD_FAILED || mUiState == UPGRADE_FAILED || mUiState == UPLOAD_FAILED || mUiState == UPGRADING
                        ? View.VISIBLE : View.GONE);
        switch (mUiState) {
            case DOWNLOADING:
                setIsCanBack(false);
                mStateTv.setText(R.string.common_view_downloading);
                // Page counter: DOWNLOADING and DOWNLOAD_FAILED show 1/3, UPLOADING 2/3 and
                // UPGRADING 3/3. UPLOAD_FAILED, UPGRADE_SUCCESS and UPGRADE_FAILED leave it as
                // last set.
                mPageTv.setText("1/3");
                mStateTv.setVisibility(View.VISIBLE);
                mTextState = Utility.getResString(R.string.common_view_downloading);
                mProgress.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(Utility.getIsNightMode() ? R.drawable.upgrade_file_upgrade_downloads_d : R.drawable.upgrade_file_upgrade_downloads);
                mStayForegroundTv.setVisibility(View.VISIBLE);
                mCardKeepPower.setVisibility(View.VISIBLE);
                break;
            case UPLOADING:
                setIsCanBack(false);
                mStateTv.setText(R.string.common_view_uploading);
                mPageTv.setText("2/3");
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(R.string.common_view_uploading);
                mProgress.setVisibility(View.VISIBLE);
                mUpgradeStateImg.setImageResource(Utility.getIsNightMode() ? R.drawable.upgrade_file_upgrade_upload_d : R.drawable.upgrade_file_upgrade_upload);
                mStayForegroundTv.setVisibility(View.VISIBLE);
                mCardKeepPower.setVisibility(View.VISIBLE);
                break;
            case DOWNLOAD_FAILED:
                setIsCanBack(true);
                mStateTv.setText(R.string.common_view_download_failed);
                mPageTv.setText("1/3");
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.VISIBLE);
                mTextState = Utility.getResString(R.string.common_view_download_failed);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(
                        Utility.getIsNightMode() ? R.drawable.upgrade_file_upgrade_fail_d : R.drawable.upgrade_file_upgrade_fail);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.GONE);
                break;
            case LOW_POWER:
                setIsCanBack(true);
                mStateTv.setText(R.string.update_config_page_low_battery_upgrade_dialog_message);
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(R.string.update_config_page_low_battery_upgrade_dialog_message);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(Utility.getIsNightMode() ? R.drawable.upgrade_file_low_power_d :
                        R.drawable.upgrade_file_low_power);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.GONE);
                // LOW_POWER and LATEST_VERSION hide the page counter, and no case in this method
                // shows it again.
                mPageTv.setVisibility(View.GONE);
                break;
            case UPLOAD_FAILED:
                setIsCanBack(true);
                // Sent only on entering this state, since a repeated call returns early above.
                reportEvent("remote_upgrade_upload_pak_failed");
                mStateTv.setText(R.string.common_view_upload_failed);
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.VISIBLE);
                mTextState = Utility.getResString(R.string.common_view_upload_failed);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(Utility.getIsNightMode() ? R.drawable.upgrade_file_upgrade_fail_d : R.drawable.upgrade_file_upgrade_fail);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.GONE);
                break;
            case UPGRADING:
                reportEvent("remote_upgrade_upload_pak_success");
                setIsCanBack(false);
                mStateTv.setText(R.string.common_view_upgrading);
                mPageTv.setText("3/3");
                mStateTv.setVisibility(View.VISIBLE);
                mStateTv.setGravity(Gravity.CENTER);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(R.string.common_view_upgrading);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(Utility.getIsNightMode() ? R.drawable.upgrade_file_upgrade_d : R.drawable.upgrade_file_upgrade);
                mStayForegroundTv.setVisibility(View.VISIBLE);
                mCardKeepPower.setVisibility(View.VISIBLE);
                break;
            case UPGRADE_SUCCESS:
                setIsCanBack(true);
                mStateTv.setText(R.string.common_view_upgrade_complete);
                mStateTv.setVisibility(View.VISIBLE);
                mStateTv.setGravity(Gravity.CENTER);
                // The retry button becomes the Done button here, with its text and click action
                // replaced. It calls onTaskFinish(true) whichever path reached this state.
                mRetryBtn.setVisibility(View.VISIBLE);
                mRetryBtn.setText(R.string.common_dialog_done_button);
                mRetryBtn.setOnClickListener((v) -> onTaskFinish(true));
                mProgress.setVisibility(View.GONE);
                mTextState = Utility.getResString(R.string.common_view_upgrade_complete);
                mUpgradeStateImg.setImageResource(Utility.getIsNightMode() ? R.drawable.upgrade_file_upgrade_d : R.drawable.fw_upgrade_img);
                mStayForegroundTv.setVisibility(View.VISIBLE);
                mCardKeepPower.setVisibility(View.GONE);
                break;
            case UPGRADE_FAILED:
                setIsCanBack(true);
                mStateTv.setText(R.string.common_operate_failed);
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(R.string.common_operate_failed);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(Utility.getIsNightMode() ? R.drawable.upgrade_file_upgrade_fail_d : R.drawable.upgrade_file_upgrade_fail);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.VISIBLE);
                break;
            case LATEST_VERSION:
                setIsCanBack(true);
                mStateTv.setText(R.string.common_most_current_version);
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(R.string.common_most_current_version);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(Utility.getIsNightMode() ? R.drawable.fw_upgrade_img_d : R.drawable.fw_upgrade_img);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.GONE);
                mPageTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the navigation bar's back button in the active phases. The system back key is ignored
     * separately in those phases by onBackPressed.
     */
    private void setIsCanBack(boolean canBack) {
        mBCNavigationBar.getLeftButton().setVisibility(canBack ? View.VISIBLE : View.GONE);
    }

    /**
     * Upload firmware to the device
     *
     * @param fileName : the path of file
     */
    private void uploadFileToBoard(final String fileName) {
        Log.d(TAG, "uploadFileToBoard: ");
        // Resets the bar to 0 before the state change. The text written here is replaced at once
        // by setUiState with the plain uploading label.
        setProgressUi(0);
        setUiState(UPLOADING);

        // Opens the device connection first and starts the upload only on success. Every failure
        // path ends in UPLOAD_FAILED, with a retry that reuses the downloaded file.
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // The fragment may have been detached while the connection opened; in that case
                // nothing is started.
                if (!isAdded()) {
                    return;
                }

                File destinationFile = new File(fileName);
                BC_UPGRADE_FILE_INFO_BEAN info = mDevice.getDeviceBean().getUpgradeFileInfo();
                // The device's upgrade-info bean gets the local path and its byte length, cast to
                // int, before the update command reads it.
                info.cSourceFileName(fileName);
                ((BC_UPGRADE_FILE_INFO) info.origin).uFileSize = (int) destinationFile.length();
                // A failing response code means the update command was not accepted, so neither
                // the result nor the progress subscription is made.
                if (BC_RSP_CODE.FAILED(mDevice.remoteFirmwareUpdate(info))) {
                    onUploadFailed();
                    return;
                }

                if (mUploadResultCallback == null) {
                    mUploadResultCallback = new ICallbackDelegate() {
                        @Override
                        public void resultCallback(Object sender, int id, Bundle para) {
                            // Event id 0 leads to onUploadSuccess; any other id is handled as a
                            // failure.
                            if (id != 0) {
                                Log.d(TAG, "mUploadResultCallback fail " + id);
                                onUploadFailed();
                            } else {
                                Log.d(TAG, "mUploadResultCallback success");
                                onUploadSuccess();
                            }
                        }
                    };
                }
                // Firmware update result
                CmdSubscriptionCenter.subscribe(2091,
                        mDevice, mUploadResultCallback, true, -1);

                if (mUploadProgressCallback == null) {
                    mUploadProgressCallback = new ICallbackDelegate() {
                        @Override
                        public void resultCallback(Object sender, int id, Bundle para) {
                            // Only id 0 events from this page's device move the bar. The sizes are
                            // read back from the same info bean filled before the upload.
                            switch (id) {
                                case 0:
                                    Log.d(TAG, "mUploadProgressCallback");
                                    if (sender == mDevice) {
                                        onUploadProgressUpdated(mDevice.getDeviceBean().getUpgradeFileInfo());
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                }
                // Firmware update progress
                CmdSubscriptionCenter.subscribe(2131,
                        mDevice, mUploadProgressCallback, false, -1);
            }

            @Override
            public void onError(int error) {
                Log.d(TAG, "onError: reason " + error);
                onUploadFailed();
            }

            @Override
            public void onWrongPassword() {
                onUploadFailed();
                // Sets the generic upload failure state first, then shows the password error
                // message.
                showFailed(R.string.common_password_error);
            }

            private void onUploadFailed() {
                // The view changes are posted to mUIHandler rather than made directly inside the
                // connection callback.
                mUIHandler.post(() -> {
                    setUiState(UPLOAD_FAILED);
                    mRetryBtn.setOnClickListener((view) -> {
                        reportEvent("remote_upgrade_retry_when_upload_pak_failed");
                        // Retry repeats only the upload with the same path; the file is not
                        // downloaded again.
                        uploadFileToBoard(fileName);
                    });
                });
            }
        });
    }

    private void onUploadProgressUpdated(BC_UPGRADE_FILE_INFO_BEAN info) {
        int currentSize = ((BC_UPGRADE_FILE_INFO) info.origin).uCurSize;
        int totalSize = ((BC_UPGRADE_FILE_INFO) info.origin).uFileSize;
        // A zero total (division), a current size past the total and an event outside UPLOADING
        // are ignored, leaving the last shown percentage.
        if (mUiState == UPLOADING && totalSize > 0 && currentSize <= totalSize) {
            // The product is computed as a long so it cannot overflow int, then divided as a float
            // and truncated. For example, currentSize 512 of totalSize 2048 gives 51200 / 2048.0 =
            // 25.0, so 25%.
            int percent = (int) (currentSize * 100L / (totalSize * 1f));
            Log.d(TAG, "test (onUploadProgressUpdated) --- " + "percent = " + percent
                    + "; firmwareUpgradeProgress.currentSize = " + currentSize
                    + ";  firmwareUpgradeProgress.totalSize = " + totalSize);
            setProgressUi(percent);
        }
    }

    private void setProgressUi(int progress) {
        // A negative value shows only the phase label and leaves the bar unchanged. Otherwise the
        // label gets the percentage, so 42 gives the label followed by " 42%".
        if (progress < 0) {
            mStateTv.setText(mTextState);
            return;
        }
        mStateTv.setText(mTextState + " " + progress + "%");
        mProgress.setProgress(progress);
    }

    /**
     * Runs when the result event reports success. The current firmware version is saved before
     * polling begins, and the poller clears it once isDeviceUpgradeSuccess returns true.
     */
    private void onUploadSuccess() {
        setProgressUi(0);
        setUiState(UPGRADING);
        mDevice.saveFwVersionBeforeUpgradeForCompare(mDevice.getFirmwareVer());
        updateDataOnUploadSuccess(mDevice);
        if (null == mOpenDeviceRunnable) {
            mOpenDeviceRunnable = new OpenDeviceRunnable();
        }
        // The first tick runs as soon as mUIHandler handles it; later ticks are spaced by
        // LOOP_LOGIN_TIME.
        mUIHandler.post(mOpenDeviceRunnable);
    }

    /**
     * Protected so subclasses can end the upgrade as failed. Stopping the poller first keeps a
     * later tick from replacing UPGRADE_FAILED with its own text or state.
     */
    protected void onUpgradeFailed() {
        if (null != mOpenDeviceRunnable) {
            mOpenDeviceRunnable.setStop(true);
        }
        setUiState(UPGRADE_FAILED);
    }

    /**
     * Used for both the passed success check (true) and the polling timeout (false). The flag is
     * handed to onTaskFinish when the countdown ends.
     */
    private void onUpgradeSuccess(boolean finishPage) {
        setUiState(UPGRADE_SUCCESS);
        mThreeSecondsRunnable = () -> {
            mStayForegroundTv.setGravity(Gravity.CENTER);
            // Shows the value, then decrements it. With mSecondsLeft at 3, the ticks at 0, 1000
            // and 2000 ms show 3 s, 2 s and 1 s, and the third tick finishes the task.
            mStayForegroundTv.setText(String.format(Locale.US, "%d s", mSecondsLeft--));
            if (0 != mSecondsLeft) {
                mUIHandler.postDelayed(mThreeSecondsRunnable, 1000);
            } else {
                onTaskFinish(finishPage);
                // Only the timeout path adds the connection-failed toast.
                if (!finishPage) {
                    Utility.showToast(R.string.common_camera_connection_failed_tip, 1);
                }
            }
        };
        mUIHandler.post(mThreeSecondsRunnable);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Restores the urgent update prompts switched off in findContainerChildViews.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.setAllowShowUrgentUpdateDialog(true);
        }

        // Removes both subscriptions made in uploadFileToBoard, then stops any running download.
        CmdSubscriptionCenter.unsubscribe(mDevice, mUploadProgressCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mUploadResultCallback);

        cancelDownloadTask();
    }

    private void cancelDownloadTask() {
        // Nothing to cancel when no download was ever started.
        if (mDownloadUtil != null)
            mDownloadUtil.cancelTask();
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.fm_upgrade_layout;
    }

    @Override
    public String getModuleName() {
        return "RemoteConfig";
    }
}
