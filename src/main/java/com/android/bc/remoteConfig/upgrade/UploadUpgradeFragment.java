/*
 * Runs a three-step firmware upgrade page: it downloads a firmware file from a URL the subclass
 * supplies, uploads it to the device with remoteFirmwareUpdate, and then polls once a second until
 * the subclass reports the upgrade as done or five minutes pass. The single field mUiState,
 * changed only through setUiState, decides every visible widget, the step label and whether the
 * back arrow shows. After each failure the retry button is given a new listener, so a retry
 * repeats only the step that failed. Upload result and progress arrive through
 * CmdSubscriptionCenter callbacks. Those callbacks are unsubscribed, and any download is
 * cancelled, in removeCallbacksOnDestroy.
 */
package com.android.bc.remoteConfig.upgrade;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.bean.device.BC_UPGRADE_FILE_INFO_BEAN;
import com.android.bc.component.LoadingButton;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.NoAckUpgradeDevicesManager;
import com.android.bc.jna.BC_UPGRADE_FILE_INFO;
import com.android.bc.remoteConfig.common.BaseRemoteLoadFragment;
import com.android.bc.util.DownloadFileTask;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * Subclasses supply the download URL, the local directory and file name, the check that the device
 * runs the new firmware, and the actions taken on exit, on upload success and on finish.
 */
public abstract class UploadUpgradeFragment extends BaseRemoteLoadFragment {

    private static final String TAG = "UploadUpgradeFragment";
    /**
     * The states chain to the consecutive values 0 through 8, so each one is distinct. A new state
     * added after UPGRADE_FAILED keeps the chain intact.
     */
    private static final int DOWNLOADING = 0;
    private static final int DOWNLOAD_FAILED = DOWNLOADING + 1;
    private static final int UPLOADING = DOWNLOAD_FAILED + 1;
    private static final int UPLOAD_FAILED = UPLOADING + 1;
    private static final int UPGRADING = UPLOAD_FAILED + 1;
    private static final int UPGRADE_SUCCESS = UPGRADING + 1;
    private static final int LATEST_VERSION = UPGRADE_SUCCESS + 1;
    private static final int LOW_POWER = LATEST_VERSION + 1;
    private static final int UPGRADE_FAILED = LOW_POWER + 1;
    /**
     * Wait 5 minutes for device reboot
     */
    private static final int TRY_TO_LOGIN_TIME = 300_000;
    /**
     * Serves both as the polling interval of OpenDeviceRunnable and as the countdown tick.
     * Together with TRY_TO_LOGIN_TIME it gives 300000 / 1000 = 300 polls.
     */
    private static final int LOOP_LOGIN_TIME = 1000;
    protected TextView mStateTv;
    private LoadingButton mRetryBtn;
    private ProgressBar mProgress;
    private TextView mStayForegroundTv;
    private View mTv3Minutes;
    private View mHolder;
    /**
     * Seconds shown by the countdown in onUpgradeSuccess. The value is decremented after it is
     * displayed, and the page finishes when it reaches 0.
     */
    private int mSecondsLeft = 3;
    private ImageView mUpgradeStateImg;
    private TextView mPageTv;
    private AlertDialog mExitDialog;
    // 0:downloading 1: download fail 2:uploading,3:upload fail,4:upgrading,5:upgrade success
    private int mUiState = -1;
    /**
     * Created lazily by getDownloadUtil. Keeping it in a field lets cancelDownloadTask reach the
     * running download.
     */
    private DownloadFileTask mDownloadUtil;
    /**
     * Created once in onUploadSuccess and reposted on every loop. Its stop flag ends the polling.
     */
    OpenDeviceRunnable mOpenDeviceRunnable;
    /**
     * Number of polling passes so far. It sets the reopen cadence, the animated dots and the
     * five-minute limit.
     */
    private int mLoopCount;
    /**
     * Base text for the current state, set in setUiState. setProgressUi appends the percentage to
     * it.
     */
    private String mTextState;
    private View mCardKeepPower;

    // call back when progress of firmware upgrading updated
    private ICallbackDelegate mUploadProgressCallback;

    /**
     * Built once and reused across retries, so removeCallbacksOnDestroy unsubscribes the same
     * instance that was subscribed. A status of 0 means the upload succeeded.
     */
    private ICallbackDelegate mUploadResultCallback;
    private Runnable mThreeSecondsRunnable;

    @Override
    protected void findContainerChildViews() {
        // Blocks the host activity's urgent-update dialog while this page is open.
        // removeCallbacksOnDestroy turns it back on.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setAllowShowUrgentUpdateDialog(false);
        }
        View view = getView();
        mTv3Minutes = view.findViewById(R.id.current_3_minutes);
        mHolder = view.findViewById(R.id.v_holder);
        mStateTv = (TextView) view.findViewById(R.id.current_state);
        mRetryBtn = (LoadingButton) view.findViewById(R.id.btn_retry);
        mProgress = (ProgressBar) view.findViewById(R.id.progress_bar);
        mRetryBtn.setText(com.mcu.bralerex.R.string.common_dialog_retry_button);
        mUpgradeStateImg = (ImageView) view.findViewById(R.id.upgrade_state_img);
        mStayForegroundTv = (TextView) view.findViewById(R.id.user_tip_tv);
        mBCNavigationBar.setTitle(com.mcu.bralerex.R.string.common_view_upgrade_button);
        mPageTv = (TextView) view.findViewById(R.id.tv_page);
        mCardKeepPower = view.findViewById(R.id.card_keep_power);
        // The icon is hidden when the device is battery powered or the selected channel is a
        // battery camera. With no device, its visibility is left unchanged.
        if (mDevice != null) {
            boolean isBatteryCamera = mChannel != null && mChannel.isBatteryCamera();
            view.findViewById(R.id.im_icon).setVisibility(mDevice.isBatteryDevice() || isBatteryCamera ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (getActivity() != null) {
            // Keeps the screen awake while the page is visible. onFragmentInVisible clears the
            // flag again.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The navigation bar's back arrow goes through onBackPressed, so it follows the same state
        // rules as the system back key.
        mBCNavigationBar.setLeftClickListener(v -> onBackPressed());
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void refreshDataAndItems() {

    }

    @Override
    public boolean onBackPressed() {
        // Back is ignored while a download, upload or upgrade is running. A failed download or
        // upload first asks for confirmation. Every other state exits at once. The method returns
        // true in all cases, so the host never handles back itself.
        if (mUiState == DOWNLOADING || mUiState == UPLOADING || mUiState == UPGRADING) {
            // do nothing, wait for complete
        } else if (mUiState == DOWNLOAD_FAILED || mUiState == UPLOAD_FAILED) {
            mExitDialog = new BCDialogBuilder(getContext())
                    .setTitle(com.mcu.bralerex.R.string.cloud_store_settings_page_upgrade_exit_dialog_title)
                    .setMessage(com.mcu.bralerex.R.string.cloud_store_settings_page_upgrade_exit_dialog_msg)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button, (dialog, which) -> {
                        onExitPage(mDevice);
                    })
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_no_button, null)
                    .create();
            mExitDialog.show();
        } else {
            // it route to relative page according to the caller
            onExitPage(mDevice);
        }
        return true;
    }

    @Override
    public void onWillGoToPlayerForAlarmLive() {
        // Closes a pending exit confirmation before leaving for alarm live view, so the dialog is
        // not left on screen.
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }
        super.onWillGoToPlayerForAlarmLive();
    }

    @Override
    public String getModuleName() {
        return "RemoteConfig";
    }

    /**
     * actions when exiting this page
     */
    protected abstract void onExitPage(Device device);

    @Override
    protected void onFragmentHiddenChanged(boolean isHidden) {

    }

    protected abstract String getUrlToDownload(Device device);

    protected abstract String getFileDir(Device device);

    protected abstract String getFileNameOnly(Device device);

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.fm_upgrade_layout;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Marks loading as done so the page content shows at once. The real progress is then
        // driven by setUiState.
        setLoadMode(LOAD_SUCCESS_MODE);
        String urlToDownload = getUrlToDownload(mDevice);
        // A missing device or an empty URL means there is nothing to download, and the page
        // reports that the firmware is already the latest.
        if (mDevice == null || TextUtils.isEmpty(urlToDownload)) {
            setUiState(LATEST_VERSION);
            return;
        }
        // -1 means the whole device
        if (mCmdChannelId == -1) {
            if (mDevice.getChannelCount() > 0
                    && mDevice.isBatteryDevice()
                    && mDevice.getChannelAtIndexSorted(0).isLowPowerNotCharging()) {
                setUiState(LOW_POWER);
                return;
            }
        } else {
            Channel temp = mDevice.getChannelAtIndexSorted(mCmdChannelId);
            if (mDevice.getChannelCount() > 0
                    && temp.isBatteryCamera()
                    && temp.isLowPowerNotCharging()) {
                setUiState(LOW_POWER);
                return;
            }
        }
        // Also used by the download retry button, so a retry repeats these checks before it
        // downloads again.
        startDownloading();
    }

    /**
     * Deletes any existing file at the target path so the download starts fresh. Progress
     * callbacks update the bar, and a successful download hands the file path to
     * uploadFileToBoard.
     */
    private void startDownloading() {
        BCLog.d(TAG, "startDownloading: ");
        setUiState(DOWNLOADING);
        setProgressUi(0);
        String filename = getFileNameOnly(mDevice);
        String uri = getUrlToDownload(mDevice);
        String directory = getFileDir(mDevice);
        File file = new File(directory, filename);
        if (file.exists()) {
            file.delete();
        }
        // No extra request headers are sent; the map is empty.
        getDownloadUtil().download(uri, directory, filename, new HashMap<>(), new DownloadFileTask.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(String filePath) {
                BCLog.d(TAG, "onDownloadSuccess: ");
                uploadFileToBoard(filePath);
            }

            @Override
            public void onDownloading(int progress) {
                setProgressUi(progress);
            }

            @Override
            public void onDownloadFailed(String errMsg) {
                BCLog.e(TAG, "onDownloadFailed: ");
                handleDownloadFailed();
            }
        });
    }

    private DownloadFileTask getDownloadUtil() {
        if (mDownloadUtil == null) {
            mDownloadUtil = new DownloadFileTask();
        }
        return mDownloadUtil;
    }

    private void handleDownloadFailed() {
        setUiState(DOWNLOAD_FAILED);
        // The retry calls callGetDataOnEnterPage instead of startDownloading, so the URL and
        // battery checks run again.
        mRetryBtn.setOnClickListener(view -> callGetDataOnEnterPage());
    }

    /**
     * Returns early when the state does not change, so repeated callbacks do not reset the widgets
     * or rebind listeners. The spacer view shows only in the three failure states and in
     * UPGRADING.
     */
    protected void setUiState(int uiState) {
        if (mUiState == uiState) {
            return;
        }
        mUiState = uiState;
        mStayForegroundTv.setGravity(mUiState == UPGRADING ? Gravity.CENTER : Gravity.START);
        mTv3Minutes.setVisibility(mUiState == UPGRADING ? View.VISIBLE : View.GONE);
        mHolder.setVisibility(uiState == DOWNLOAD_FAILED || uiState == UPGRADE_FAILED
                || uiState == UPLOAD_FAILED || uiState == UPGRADING ? View.VISIBLE : View.GONE);
        switch (mUiState) {
            case DOWNLOADING:
                // Each case sets whether the back arrow shows. It is hidden in the in-progress
                // states DOWNLOADING, UPLOADING and UPGRADING.
                setIsCanBack(false);
                mStateTv.setText(com.mcu.bralerex.R.string.common_view_downloading);
                // Step indicator: download is step 1, upload is step 2 and upgrade is step 3.
                mPageTv.setText("1/3");
                mStateTv.setVisibility(View.VISIBLE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string.common_view_downloading);
                mProgress.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade_downloads);
                mStayForegroundTv.setVisibility(View.VISIBLE);
                mCardKeepPower.setVisibility(View.VISIBLE);
                break;
            case DOWNLOAD_FAILED:
                setIsCanBack(true);
                mStateTv.setText(com.mcu.bralerex.R.string.common_view_download_failed);
                mPageTv.setText("1/3");
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.VISIBLE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string.common_view_download_failed);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade_fail);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.GONE);
                break;
            case UPLOADING:
                setIsCanBack(false);
                mStateTv.setText(com.mcu.bralerex.R.string.common_view_uploading);
                mPageTv.setText("2/3");
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string.common_view_uploading);
                mProgress.setVisibility(View.VISIBLE);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade_upload);
                mStayForegroundTv.setVisibility(View.VISIBLE);
                mCardKeepPower.setVisibility(View.VISIBLE);
                break;
            case UPLOAD_FAILED:
                setIsCanBack(true);
                mStateTv.setText(com.mcu.bralerex.R.string.common_view_upload_failed);
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.VISIBLE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string.common_view_upload_failed);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade_fail);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.GONE);
                break;
            case UPGRADING:
                setIsCanBack(false);
                mStateTv.setText(com.mcu.bralerex.R.string.common_view_upgrading);
                mPageTv.setText("3/3");
                mStateTv.setVisibility(View.VISIBLE);
                mStateTv.setGravity(Gravity.CENTER);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string.common_view_upgrading);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade);
                mStayForegroundTv.setVisibility(View.VISIBLE);
                mCardKeepPower.setVisibility(View.VISIBLE);
                break;
            case UPGRADE_SUCCESS:
                setIsCanBack(true);
                mStateTv.setText(com.mcu.bralerex.R.string.common_view_upgrade_complete);
                mStateTv.setVisibility(View.VISIBLE);
                mStateTv.setGravity(Gravity.CENTER);
                // In the success state, the retry button is relabelled as a done button and
                // finishes the task as successful.
                mRetryBtn.setVisibility(View.VISIBLE);
                mRetryBtn.setText(com.mcu.bralerex.R.string.common_dialog_done_button);
                mRetryBtn.setOnClickListener(v -> onTaskFinish(true));
                mProgress.setVisibility(View.GONE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string.common_view_upgrade_complete);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade_success);
                mStayForegroundTv.setVisibility(View.VISIBLE);
                mCardKeepPower.setVisibility(View.GONE);
                break;
            case LATEST_VERSION:
                setIsCanBack(true);
                mStateTv.setText(com.mcu.bralerex.R.string.common_most_current_version);
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string.common_most_current_version);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade_success);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.GONE);
                // The step indicator is hidden for LATEST_VERSION and LOW_POWER, where no step is
                // running.
                mPageTv.setVisibility(View.GONE);
                break;
            case LOW_POWER:
                setIsCanBack(true);
                mStateTv.setText(com.mcu.bralerex.R.string.update_config_page_low_battery_upgrade_dialog_message);
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string.update_config_page_low_battery_upgrade_dialog_message);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade_success_lowbattery);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.GONE);
                mPageTv.setVisibility(View.GONE);
                break;
            case UPGRADE_FAILED:
                setIsCanBack(true);
                mStateTv.setText(com.mcu.bralerex.R.string.common_operate_failed);
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string.common_operate_failed);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade_fail);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * This only toggles the navigation bar's left icon. onBackPressed decides separately, from
     * mUiState, what back does.
     */
    private void setIsCanBack(boolean isCanBack) {
        mBCNavigationBar.showLeftIconOnly(isCanBack);
    }

    /**
     * The strategy is 0 when no device or channel is set. It is 1 when the device's ability info
     * supports no-ack upgrade, and 2 when the model is listed in NoAckUpgradeDevicesManager, which
     * overrides 1. For example, a device without the ability but with a listed model gets 2. Home
     * base IPCs use the channel's model name instead of the device's.
     */
    private int getUpgradeStrategy() {
        if (mDevice == null || mChannel == null) {
            return 0;
        }
        int strategy = mDevice.getDBAbilityInfo().getIsSupportNoAckUpgrade() ? 1 : 0;
        String devModel = getIsHomeBaseIpc() ? mChannel.getModeNameFromChannel() : mDevice.getModelName();
        if (NoAckUpgradeDevicesManager.INSTANCE.isSupportNoAckUpgrade(devModel)) {
            strategy = 2;
        }
        BCLog.d(TAG, "getUpgradeStrategy: strategy = " + strategy);
        return strategy;
    }

    /**
     * Opens the device asynchronously, then builds the upgrade file info and starts the remote
     * update. After that it subscribes to the result and progress notifications. Every failure
     * path shows UPLOAD_FAILED with a retry that uploads the same file again.
     */
    private void uploadFileToBoard(final String fileName) {
        BCLog.d(TAG, "uploadFileToBoard: " + fileName);
        setProgressUi(0);
        setUiState(UPLOADING);
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {

            @Override
            public void onSuccess() {
                // The fragment may have been detached while the device was opening, so the upload
                // is not started.
                if (!isAdded()) {
                    return;
                }
                File file = new File(fileName);
                BC_UPGRADE_FILE_INFO_BEAN info = new BC_UPGRADE_FILE_INFO_BEAN();
                info.cSourceFileName(fileName);
                ((BC_UPGRADE_FILE_INFO) info.origin).uFileSize = (int) file.length();
                info.setDeviceType(mDevice.getDeviceTypeFromDB());
                info.strategy(getUpgradeStrategy());
                // For a home base IPC the device type is forced to 2, and the channel is given as
                // a bit mask instead of an id. For example, channel 3 gives 1 << 3 = 8.
                if (getIsHomeBaseIpc()) {
                    info.setDeviceType(2);
                    BCLog.d(TAG, "HomeHub upgrade channel id " + mChannel.getChannelId());
                    // HomeHub use bit, IPC use id
                    ((BC_UPGRADE_FILE_INFO) info.origin).uChannelBit = 1L << mChannel.getChannelId();
                }
                int returnCode = mDevice.remoteFirmwareUpdate(info);
                // If the update call is rejected, no subscriptions are made and the page shows the
                // upload failure.
                if (BC_RSP_CODE.FAILED(returnCode)) {
                    BCLog.d(TAG, "remoteFirmwareUpdate fail: " + returnCode);
                    onUploadFailed();
                    return;
                }
                if (mUploadResultCallback == null) {
                    // subscribe to the upload result, to tell whether uploading succeeds
                    mUploadResultCallback = (sender, status, p) -> {
                        if (status != 0) {
                            // upload fail
                            BCLog.d(TAG, "mUploadResultCallback fail " + status);
                            onUploadFailed();
                            return;
                        }
                        BCLog.d(TAG, "mUploadResultCallback success");
                        onUploadSuccess();
                    };
                }
                // Subscribes the result callback for this device. It is subscribed again on each
                // retry with the same callback object.
                CmdSubscriptionCenter.subscribe(2091, mDevice, mUploadResultCallback, true, -1);
                if (mUploadProgressCallback == null) {
                    // subscribe to upload progress, to get progress value
                    mUploadProgressCallback = (sender, status, p) -> {
                        // Any non-zero status, 5 included, is ignored. Only status 0 from this
                        // device updates the progress.
                        if (5 == status) {
                            return;
                        }
                        if (status != 0) {
                            return;
                        }
                        BCLog.d(TAG, "mUploadProgressCallback");
                        if (sender == mDevice) {
                            onUploadProgressUpdated(mDevice.getDeviceBean().getUpgradeFileInfo());
                        }
                    };
                }
                CmdSubscriptionCenter.subscribe(2131, mDevice, mUploadProgressCallback, false, -1);
            }

            @Override
            public void onError(int reason) {
                BCLog.d(TAG, "onError: reason " + reason);
                onUploadFailed();
            }

            @Override
            public void onWrongPassword() {
                BCLog.d(TAG, "onWrongPassword");
                onUploadFailed();
                showFailed(com.mcu.bralerex.R.string.common_password_error);
            }

            // Posts to mUIHandler so the state change and listener binding run on that handler's
            // thread, whichever thread reports the error.
            private void onUploadFailed() {
                mUIHandler.post(() -> {
                    setUiState(UPLOAD_FAILED);
                    // The retry reuses the already downloaded file path, so the file is not
                    // downloaded again.
                    mRetryBtn.setOnClickListener(view -> uploadFileToBoard(fileName));
                });
            }
        });
    }

    /**
     * Converts the device's byte counts into a percentage. For example, 512 of 2048 bytes gives
     * 25. A total of zero or less is skipped, which avoids dividing by zero. A current size above
     * the total is also skipped. Multiplying by 100.0f keeps the step in float, so large sizes do
     * not overflow an int. Updates that arrive outside UPLOADING are ignored.
     */
    private void onUploadProgressUpdated(BC_UPGRADE_FILE_INFO_BEAN firmwareUpgradeProgress) {
        int currentSize = ((BC_UPGRADE_FILE_INFO) firmwareUpgradeProgress.origin).uCurSize;
        int totalSize = ((BC_UPGRADE_FILE_INFO) firmwareUpgradeProgress.origin).uFileSize;
        if (totalSize <= 0 || currentSize > totalSize) {
            return;
        }
        int percent = (int) (((currentSize * 100.0f) / totalSize));
        BCLog.d(TAG, "test (onUploadProgressUpdated) --- percent = " + percent + "; "
                + "firmwareUpgradeProgress.currentSize = " + currentSize + ";"
                + "  firmwareUpgradeProgress.totalSize = " + totalSize);
        if (mUiState != UPLOADING) {
            return;
        }
        setProgressUi(percent);
    }

    /**
     * A negative percent shows only the base text. Otherwise the text reads like "Uploading 45%"
     * and the bar moves to the same value.
     */
    private void setProgressUi(int percent) {
        if (percent < 0) {
            mStateTv.setText(mTextState);
            return;
        }
        mStateTv.setText(mTextState + " " + percent + "%");
        mProgress.setProgress(percent);
    }

    /**
     * Moves to UPGRADING and records the firmware version before the upgrade. Home base IPCs
     * record an empty string. Then it lets the subclass update its data and starts polling the
     * device through OpenDeviceRunnable.
     */
    private void onUploadSuccess() {
        setProgressUi(0);
        setUiState(UPGRADING);
        // Remember the firmware version before upgrading, to compare with it later
        mDevice.saveFwVersionBeforeUpgradeForCompare(getIsHomeBaseIpc() ? "" : mDevice.getFirmwareVer());
        updateDataOnUploadSuccess(mDevice);

        if (mDevice.isPlugDevice()) {
            // if plug product be upgraded, closes the device to disconnect from device.
            mDevice.closeDeviceAsync();
        }
        // The runnable is reused if it already exists and is posted to run immediately.
        if (mOpenDeviceRunnable == null) {
            mOpenDeviceRunnable = new OpenDeviceRunnable();
        }
        mUIHandler.post(mOpenDeviceRunnable);
    }

    protected abstract boolean isDeviceUpgradeSuccess(Device device);

    protected abstract void onTaskFinish(boolean isDeviceUpgradeSuccess);

    /**
     * Lets subclasses end the flow. The stop flag makes the next run of the polling runnable
     * return without reposting itself.
     */
    protected void onUpgradeFailed() {
        if (mOpenDeviceRunnable != null) {
            mOpenDeviceRunnable.setStop(true);
        }
        setUiState(UPGRADE_FAILED);
    }

    /**
     * A home base IPC only shows a wait tip and does not finish on its own. Other devices count
     * down. With mSecondsLeft at 3, the display shows "3 s", "2 s" and "1 s" at 0, 1 and 2
     * seconds, and onTaskFinish runs on the third tick, when the counter reaches 0.
     */
    private void onUpgradeSuccess(boolean isDeviceUpgradeSuccess) {
        setUiState(UPGRADE_SUCCESS);
        if (getIsHomeBaseIpc()) {
            // HomeHub shows a wait tip instead of the countdown
            mStayForegroundTv.setText(getString(com.mcu.bralerex.R.string.homebase_upgrade_connecting_to_base_wait_tip,
                    getString(com.mcu.bralerex.R.string.common_homebase_name)));
        } else {
            mThreeSecondsRunnable = () -> {
                mStayForegroundTv.setGravity(Gravity.CENTER);
                // Locale.US keeps the digits in a fixed format whatever the user's locale is.
                mStayForegroundTv.setText(String.format(Locale.US, "%d s", mSecondsLeft--));
                if (mSecondsLeft == 0) {
                    onTaskFinish(isDeviceUpgradeSuccess);
                    BCLog.d(TAG, "onTaskFinish");
                    // Popup an toast tip on device upgrade fail case.
                    if (!isDeviceUpgradeSuccess) {
                        Utility.showToast(com.mcu.bralerex.R.string.common_camera_connection_failed_tip, Toast.LENGTH_LONG);
                    }
                } else {
                    mUIHandler.postDelayed(mThreeSecondsRunnable, LOOP_LOGIN_TIME);
                }
            };
            mUIHandler.post(mThreeSecondsRunnable);
        }
    }

    /**
     * Does nothing if no download was ever started.
     */
    private void cancelDownloadTask() {
        if (mDownloadUtil != null) {
            mDownloadUtil.cancelTask();
        }
    }

    /**
     * update page state data when upload successfully
     */
    protected abstract void updateDataOnUploadSuccess(Device device);

    /**
     * Undoes the setup made for this page: it re-enables the urgent-update dialog, unsubscribes
     * both upload callbacks and cancels any running download.
     */
    @Override
    protected void removeCallbacksOnDestroy() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setAllowShowUrgentUpdateDialog(true);
        }
        CmdSubscriptionCenter.unsubscribe(mDevice, mUploadProgressCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mUploadResultCallback);
        cancelDownloadTask();
    }

    /**
     * Runs on mUIHandler once per LOOP_LOGIN_TIME. Each pass checks whether the device reports the
     * new firmware and gives up after TRY_TO_LOGIN_TIME.
     */
    class OpenDeviceRunnable implements Runnable {

        private boolean isStop = false;

        @Override
        public void run() {
            if (mDevice == null) {
                Utility.showErrorTag();
                return;
            }
            // Set by onUpgradeFailed, or after a finish, so any pass still queued ends without
            // reposting.
            if (isStop) {
                return;
            }

            // The subclass decides whether the upgrade succeeded. On success, the saved old
            // version is cleared and the finish countdown starts with a success result.
            if (isDeviceUpgradeSuccess(mDevice)) {
                // Clear the saved old version
                mDevice.saveFwVersionBeforeUpgradeForCompare("");
                onUpgradeSuccess(true);
                isStop = true;
                return;
            }

            // On passes 0, 10, 20 and so on, the device is reopened through its own post queue
            // instead of on the UI handler. Home base IPCs also request the channel version on
            // these passes.
            if (mLoopCount % 10 == 0) {
                mDevice.post(() -> {
                    BCLog.d(getClass().getName(), "test (run) ---" + "openDevice " + "" + mLoopCount % 10);
                    // Do openDevice every 10 times
                    mDevice.openDevice();
                    if (getIsHomeBaseIpc() && mChannel != null) {
                        mChannel.remoteGetChannelVersion();
                    }
                });
            }
            // Loop at most 5 minutes, waiting for device reboot
            int timeLoop = TRY_TO_LOGIN_TIME / LOOP_LOGIN_TIME;
            mLoopCount++;
            // Animates the trailing dots. With timeLoop at 300, passes 1 to 2 give 0 and show
            // "...", passes 3 to 5 give 1 and show ".  ", and passes 6 to 8 give 2 and show "..",
            // so the dots change every three seconds.
            int mod = mLoopCount * 100 / timeLoop % 3;
            String tip = mod == 0 ? "..." : (mod == 1 ? ".  " : ".. ");
            mStateTv.setText(String.format("%s%s", Utility.getResString(com.mcu.bralerex.R.string.common_view_upgrading), tip));
            // After 300 passes, about five minutes, polling stops. The finish runs with a failed
            // result, which leads to a connection-failed toast once the countdown ends.
            if (mLoopCount >= timeLoop) {
                onUpgradeSuccess(false);
                isStop = true;
            } else {
                mUIHandler.postDelayed(this, LOOP_LOGIN_TIME);
            }
        }

        /**
         * A stop set here takes effect on the runnable's next pass. It does not remove a pass that
         * is already posted.
         */
        public void setStop(boolean stop) {
            isStop = stop;
        }
    }
}
