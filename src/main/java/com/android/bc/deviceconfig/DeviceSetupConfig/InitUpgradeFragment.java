/*
 * Runs a firmware upgrade screen in three stages: it downloads the upgrade file, sends it to the
 * device, then waits for the device to come back reporting a new firmware version. init must read
 * the arguments before it finds the views and starts, because view setup and the start-up checks
 * both use mDevice, mChannel and mChannelIndex. Each stage change goes through setUiState, which
 * records the stage text in mTextState for setProgressUi to use. A finished download calls
 * uploadFileToBoard, whose result callback starts OpenDeviceRunnable polling on the main-looper
 * handler. onDestroy undoes the activity flags, subscriptions, download and pending runnables.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.android.bc.global.DeviceManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.global.NoAckUpgradeDevicesManager;
import com.android.bc.jna.BC_UPGRADE_FILE_INFO;
import com.android.bc.util.DownloadFileTask;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.router.RouterAppPath;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.init.ui.InitStepBaseFragment;

import java.io.File;
import java.util.HashMap;

/**
 * A single upgrade step screen; its progress lives in mUiState and in the callbacks and runnables
 * it keeps so that onDestroy can remove them.
 */
public class InitUpgradeFragment extends InitStepBaseFragment {

    private static final String TAG = "InitUpgradeFragment";

    /**
     * Stage codes stored in mUiState; setUiState switches the widgets by these values, and -1
     * means that no stage has been shown yet.
     */
    private static final int DOWNLOADING = 0; // 下载中
    private static final int DOWNLOAD_FAILED = 1; // 下载失败
    private static final int UPLOADING = 2; // 上传中
    private static final int UPLOAD_FAILED = 3; // 上传失败
    private static final int UPGRADING = 4; // 双方升级中
    private static final int UPGRADE_SUCCESS = 5; // 升级成功
    private static final int LATEST_VERSION = 6; // 已经是最新版本
    private static final int LOW_POWER = 7; // 低电量
    private static final int UPGRADE_FAILED = 8; // 升级失败
    /**
     * 5 * 60 * 1000 = 300000 ms; dividing it by LOOP_LOGIN_TIME (1000) gives the 300 polling ticks
     * OpenDeviceRunnable allows, about five minutes.
     */
    private static final int TRY_TO_LOGIN_TIME = 5 * 60 * 1000; // 尝试登录时间
    private static final int LOOP_LOGIN_TIME = 1000; // 循环登录时间，ms

    private DownloadFileTask mDownloadUtil;

    private ImageView mUpgradeStateImg;
    protected TextView mStateTv;
    private LoadingButton mRetryBtn;
    private ProgressBar mProgress;

    private View mTv3Minutes;
    private View mHolder;

    private TextView mStayForegroundTv;
    private TextView mPageTv;

    private String mTextState;

    private Device mDevice;
    private Channel mChannel;
    /**
     * -1 means no channel argument was given, so the device as a whole is upgraded; any other
     * value picks a channel.
     */
    private int mChannelIndex = -1;
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts at -1 so the first setUiState call is never skipped by its equal-state check.
     */
    private int mUiState = -1;
    /**
     * Counts OpenDeviceRunnable ticks; it drives the reopen interval, the dot animation and the
     * timeout.
     */
    private int mLoopCount;
    /**
     * Version read in getData before the upgrade; success is judged by the reported version
     * differing from it. It stays empty when no device is found.
     */
    private String oldFirmVer = "";
    /**
     * Both callbacks are built once and reused, so removeCallbacksOnDestroy can unsubscribe the
     * same instances.
     */
    private ICallbackDelegate mUploadProgressCallback;
    private ICallbackDelegate mUploadResultCallback;
    private OpenDeviceRunnable mOpenDeviceRunnable;
    private Runnable mFinishRunnable;
    /**
     * True only for a home base device opened with a channel index; the version, model name and
     * channel bit then come from that channel.
     */
    private boolean isHomeBaseIpc = false;
    private View mCardKeepPower;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.fm_upgrade_layout;
    }

    public String getModuleName() {
        return "RemoteConfig";
    }

    @Override
    protected void init() {
        // getData must run first: findContainerChildViews reads mDevice and mChannel for the
        // battery icon, and callGetDataOnEnterPage needs both plus the views.
        getData();
        findContainerChildViews();
        callGetDataOnEnterPage();
    }

    /**
     * Without arguments, mDevice stays null and mChannelIndex stays -1, so callGetDataOnEnterPage
     * shows LATEST_VERSION. An unknown UUID gives a null device with the same result.
     */
    private void getData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        String deviceUUID =
            bundle.getString(RouterAppPath.InitUpgrade.Key.DEVICE_UUID, "");
        mChannelIndex =
            bundle.getInt(RouterAppPath.InitUpgrade.Key.CHANNEL_INDEX, -1);

        mDevice = DeviceManager.getInstance().getDeviceByUUID(deviceUUID);

        if (mDevice != null) {
            if(mDevice.getIsHomeBaseDevice() && mChannelIndex!=-1) {
                mChannel = mDevice.getChannelAtIndexUnsorted(mChannelIndex);
                isHomeBaseIpc = true;
                oldFirmVer = mChannel.getFirmwareVersion();
            }else{
                // Ordinary devices use channel 0, so getUpgradeStrategy and OpenDeviceRunnable get
                // a non-null channel to check.
                mChannel = mDevice.getChannelAtIndexUnsorted(0);
                oldFirmVer = mDevice.getFirmwareVer();
            }

            BCLog.d(TAG,"oldFirmVer: "+oldFirmVer);
        }
    }

    /**
     * Turns off the urgent update dialog and upgrade result display on a BaseActivity while this
     * page is up; removeCallbacksOnDestroy turns them back on. getView must already return the
     * inflated layout.
     */
    protected void findContainerChildViews() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.setAllowShowUrgentUpdateDialog(false);
            baseActivity.setAllowShowUpgradeResult(false);
        }

        View containerView = getView();
        mTv3Minutes = containerView.findViewById(R.id.current_3_minutes);
        mHolder = containerView.findViewById(R.id.v_holder);

        mStateTv = containerView.findViewById(R.id.current_state);
        mRetryBtn = containerView.findViewById(R.id.btn_retry);
        mProgress = containerView.findViewById(R.id.progress_bar);
        // Set here because UPGRADE_SUCCESS relabels the same button to Next.
        mRetryBtn.setText(com.mcu.bralerex.R.string.common_dialog_retry_button);
        mUpgradeStateImg = containerView.findViewById(R.id.upgrade_state_img);
        mStayForegroundTv = containerView.findViewById(R.id.user_tip_tv);
        mPageTv = containerView.findViewById(R.id.tv_page);
        mCardKeepPower = containerView.findViewById(R.id.card_keep_power);
        // True for a battery device or a battery channel, and in that case im_icon is hidden.
        boolean isBattery = false;
        // The icon is only changed when a device was found. It is hidden when the device is a
        // battery device, or when a channel index was given and that channel is a battery camera.
        if (mDevice != null) {
            boolean isBatteryChannel = mChannel != null && mChannelIndex != -1
                    && mChannel.isBatteryCamera();
            if (mDevice.isBatteryDevice() || isBatteryChannel) {
                isBattery = true;
            }
            containerView.findViewById(R.id.im_icon).setVisibility(isBattery ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Keeps the screen awake while the page is visible, so the display does not sleep during a
     * long download or upgrade.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        Activity activity = getActivity();
        if (null != activity) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Clears the keep-awake flag again so it does not outlive the visible page.
     */
    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        Activity activity = getActivity();
        if (null != activity) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Entry point, also used by the download retry button. An empty URL or a missing device counts
     * as nothing to upgrade (LATEST_VERSION). For a whole device, low power means a battery device
     * with at least one channel whose first sorted channel is low and not charging. For a channel,
     * a home base uses mChannel and other devices use the sorted channel at mChannelIndex.
     * LOW_POWER hides the retry button, so that screen ends the flow.
     */
    protected void callGetDataOnEnterPage() {
        String fileDir = getUrlToDownload();
        if (mDevice != null && !TextUtils.isEmpty(fileDir)) {
            if (mChannelIndex == -1) {
                if (mDevice.getChannelCount() > 0 && mDevice.isBatteryDevice()
                    && mDevice.getChannelAtIndexSorted(0).isLowPowerNotCharging()) {
                    setUiState(LOW_POWER);
                } else {
                    startDownloading();
                }
            } else {
                Channel channel = isHomeBaseIpc ? mChannel : mDevice.getChannelAtIndexSorted(mChannelIndex);
                if (mDevice.getChannelCount() > 0 && channel.isBatteryCamera()
                        && channel.isLowPowerNotCharging()) {
                    setUiState(LOW_POWER);
                } else {
                    startDownloading();
                }
            }
        } else {
            setUiState(LATEST_VERSION);
        }
    }

    /**
     * Protected, so a subclass may supply another URL; it returns "" when there are no arguments,
     * which callGetDataOnEnterPage treats as no upgrade.
     */
    protected String getUrlToDownload() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getString(RouterAppPath.InitUpgrade.Key.FILE_DOWNLOAD_URL, "");
        }
        return "";
    }

    /**
     * Resets the screen to stage 1/3 at 0%. An older file with the same name in the temp folder is
     * deleted, so the download writes a fresh file.
     */
    private void startDownloading() {
        BCLog.d(TAG, "startDownloading: ");
        setUiState(DOWNLOADING);
        setProgressUi(0);
        String fileName = getFileNameOnly();
        String urlToDownload = getUrlToDownload();
        String fileDir = getFileDir();
        File file = new File(fileDir, fileName);

        if (file.exists()) {
            BCLog.d(TAG, "startDownloading: delete file -> " + fileName);
            file.delete();
        }

        DownloadFileTask downloadFileTask = getDownloadUtil();
        // On success, the name passed back by the task goes to uploadFileToBoard, which uses it
        // both as the source file name and as a File path to read the size.
        downloadFileTask.download(urlToDownload, fileDir, fileName, new HashMap<>(),
            new DownloadFileTask.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String fileName) {
                    BCLog.d(TAG, "onDownloadSuccess: ");
                    // 下载成功，上传文件
                    uploadFileToBoard(fileName);
                }

                @Override
                public void onDownloading(int progress) {
                    InitUpgradeFragment.this.setProgressUi(progress);
                }

                @Override
                public void onDownloadFailed(String errorInfo) {
                    BCLog.e(TAG, "onDownloadFailed: " + errorInfo);
                    handleDownloadFailed();
                }
            });
    }

    protected String getFileDir() {
        return LocalFilesManager.getInstance().getTempFolder();
    }

    /**
     * Takes the text after the last slash, e.g. "a/b/fw.bin" gives "fw.bin". With no slash,
     * lastIndexOf returns -1, +1 gives 0, and the whole string is returned.
     */
    protected String getFileNameOnly() {
        String fileDownloadUrl = getUrlToDownload();
        return fileDownloadUrl.substring(fileDownloadUrl.lastIndexOf("/") + 1);
    }

    /**
     * Created on first use and kept, so cancelDownloadTask can cancel the task in flight; it is
     * null while no download has started.
     */
    private DownloadFileTask getDownloadUtil() {
        if (mDownloadUtil == null) {
            mDownloadUtil = new DownloadFileTask();
        }
        return mDownloadUtil;
    }

    private void handleDownloadFailed() {
        setUiState(DOWNLOAD_FAILED);
        // Retry reruns the full entry check, so low battery is tested again and the download
        // restarts from the beginning.
        mRetryBtn.setOnClickListener(v -> callGetDataOnEnterPage());
    }

    /**
     * A repeated state returns early and changes nothing, including the text. The failure states
     * do not set a retry listener here: handleDownloadFailed and onUploadFailed attach one right
     * after the call.
     */
    protected void setUiState(int state) {
        if (mUiState == state) {
            return;
        }
        mUiState = state;

        // Only UPGRADING centres the tip text and shows the three-minute note.
        int gravity = mUiState == UPGRADING ? Gravity.CENTER : Gravity.START;
        mStayForegroundTv.setGravity(gravity);
        mTv3Minutes.setVisibility(mUiState == UPGRADING ? View.VISIBLE : View.GONE);

        // The holder is shown for the three failure states and for UPGRADING.
        if (mUiState == DOWNLOAD_FAILED || mUiState == UPGRADE_FAILED || mUiState == UPLOAD_FAILED
            || mUiState == UPGRADING) {
            mHolder.setVisibility(View.VISIBLE);
        } else {
            mHolder.setVisibility(View.GONE);
        }

        switch (mUiState) {
            case DOWNLOADING:
                mStateTv.setText(com.mcu.bralerex.R.string.common_view_downloading);
                // The page marker reads 1/3, 2/3 and 3/3 for download, upload and upgrade. The
                // other cases keep whatever marker was shown last, apart from LATEST_VERSION and
                // LOW_POWER, which hide it.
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
                mStateTv.setText(com.mcu.bralerex.R.string.common_view_upgrading);
                mPageTv.setText("3/3");
                mStateTv.setVisibility(View.VISIBLE);
                // Only UPGRADING and UPGRADE_SUCCESS centre the state text; other cases leave the
                // gravity as it was.
                mStateTv.setGravity(Gravity.CENTER);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string.common_view_upgrading);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade);
                mStayForegroundTv.setVisibility(View.VISIBLE);
                mCardKeepPower.setVisibility(View.VISIBLE);
                break;
            case UPGRADE_SUCCESS:
                mStateTv.setText(com.mcu.bralerex.R.string.common_view_upgrade_complete);
                mStateTv.setVisibility(View.VISIBLE);
                mStateTv.setGravity(Gravity.CENTER);
                mRetryBtn.setVisibility(View.VISIBLE);
                mRetryBtn.setText(com.mcu.bralerex.R.string.common_Next);
                // Relabelled as Next; tapping it finishes the activity before the delayed finish
                // in onUpgradeSuccess fires.
                mRetryBtn.setOnClickListener(v -> onTaskFinish());
                mProgress.setVisibility(View.GONE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string.common_view_upgrade_complete);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade_success);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.GONE);
                break;
            case UPGRADE_FAILED:
                mStateTv.setText(com.mcu.bralerex.R.string.common_operate_failed);
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string.common_operate_failed);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade_fail);
                mStayForegroundTv.setVisibility(View.GONE);
                // Unlike the download and upload failures, this state keeps the keep-power card
                // visible.
                mCardKeepPower.setVisibility(View.VISIBLE);
                break;
            case LATEST_VERSION:
                mStateTv.setText(com.mcu.bralerex.R.string.common_most_current_version);
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string.common_most_current_version);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade_success);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.GONE);
                mPageTv.setVisibility(View.GONE);
                break;
            case LOW_POWER:
                mStateTv.setText(com.mcu.bralerex.R.string.update_config_page_low_battery_upgrade_dialog_message);
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string
                    .update_config_page_low_battery_upgrade_dialog_message);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade_success_lowbattery);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.GONE);
                mPageTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Returns 0 by default, 1 when the device's ability info allows no-ack upgrade, and 2 when the
     * model name is in NoAckUpgradeDevicesManager's list, which overrides the flag. E.g. flag true
     * and model listed gives 2; flag false and model not listed gives 0. Without a device or
     * channel it returns 0.
     */
    private int getUpgradeStrategy() {
        if (mDevice == null || mChannel == null) {
            return 0;
        }

        int strategy = mDevice.getDBAbilityInfo().getIsSupportNoAckUpgrade() ? 1 : 0;
        String modelName = isHomeBaseIpc ? mChannel.getModeNameFromChannel() : mDevice.getModelName();
        NoAckUpgradeDevicesManager manager = NoAckUpgradeDevicesManager.INSTANCE;
        // 机型在免应答升级列表中时使用策略 2
        if (manager.isSupportNoAckUpgrade(modelName)) {
            strategy = 2;
        }

        BCLog.d(TAG, "getUpgradeStrategy: strategy = " + strategy);
        return strategy;
    }

    /**
     * Moves to stage 2/3 at 0% and opens the device asynchronously. Each open failure or wrong
     * password ends in UPLOAD_FAILED.
     */
    private void uploadFileToBoard(String fileName) {
        BCLog.d(TAG, "uploadFileToBoard: " + fileName);
        setProgressUi(0);
        setUiState(UPLOADING);
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // The open callback can arrive after the fragment is detached; nothing is sent
                // then.
                if (!isAdded()) {
                    return;
                }

                File upgradeFile = new File(fileName);
                BC_UPGRADE_FILE_INFO_BEAN bean = new BC_UPGRADE_FILE_INFO_BEAN();
                bean.cSourceFileName(fileName);
                ((BC_UPGRADE_FILE_INFO) bean.origin).uFileSize = (int) upgradeFile.length();
                bean.setDeviceType(mDevice.getDeviceTypeFromDB());
                bean.strategy(getUpgradeStrategy());

                if (isHomeBaseIpc) {
                    // 针对HomeHub摄像头
                    // 根据DeviceType == 2进行升级
                    bean.setDeviceType(2);
                    BCLog.d(TAG, "HomeHub upgrade channel id " + mChannel.getChannelId());
                    ((BC_UPGRADE_FILE_INFO) bean.origin).uChannelBit = 1L << mChannel.getChannelId();
                }

                int resultCode = mDevice.remoteFirmwareUpdate(bean);
                // On a failed code, UPLOAD_FAILED is shown and neither callback is subscribed.
                if (BC_RSP_CODE.FAILED(resultCode)) {
                    BCLog.d(TAG, "remoteFirmwareUpdate fail: " + resultCode);
                    onUploadFailed();
                    return;
                }

                if (mUploadResultCallback == null) {
                    // A result of 0 moves on to the upgrade stage; any other value shows the
                    // upload as failed.
                    mUploadResultCallback = (o, i, bundle) -> {
                        if (i == 0) {
                            BCLog.d(TAG, "mUploadResultCallback success");
                            onUploadSuccess();
                        } else {
                            BCLog.d(TAG, "mUploadResultCallback fail " + i);
                            onUploadFailed();
                        }
                    };
                }

                // Subscribed only after the upgrade command was accepted; the same instance is
                // unsubscribed on destroy.
                CmdSubscriptionCenter.subscribe(2091, mDevice, mUploadResultCallback, true, -1);

                if (mUploadProgressCallback == null) {
                    mUploadProgressCallback = (o, i, bundle) -> {
                        // Codes 5 and every other nonzero code are ignored. Only events whose
                        // source is mDevice update the bar, using the file info kept in the device
                        // bean.
                        if (5 == i) {
                            return;
                        }
                        if (i != 0) {
                            return;
                        }
                        BCLog.d(TAG, "mUploadProgressCallback");
                        if (o == mDevice) {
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
            }

            // Posts to mUIHandler so the widget changes run on the main looper. Retry uploads the
            // already downloaded file again without downloading it.
            private void onUploadFailed() {
                mUIHandler.post(() -> {
                    setUiState(UPLOAD_FAILED);
                    mRetryBtn.setOnClickListener(v -> {
                        uploadFileToBoard(fileName);
                    });
                });
            }
        });
    }

    /**
     * percent = 100 * current / total in float, then truncated; e.g. 3000 of 8000 bytes gives
     * 37.5, shown as 37. A total of 0 or less is skipped, which also avoids dividing by zero, and
     * so is a current size above the total.
     */
    private void onUploadProgressUpdated(BC_UPGRADE_FILE_INFO_BEAN fileInfo) {
        // 假如传过来的 fileInfo 是空 nullable 对象的话，下面的操作会崩溃。
        int currentSize = ((BC_UPGRADE_FILE_INFO) fileInfo.origin).uCurSize;
        int totalSize = ((BC_UPGRADE_FILE_INFO) fileInfo.origin).uFileSize;
        if (totalSize <= 0) {
            return;
        }

        if (currentSize > totalSize) {
            return;
        }

        int percent = (int) ((100f * currentSize) / totalSize);
        BCLog.d(TAG, "test (onUploadProgressUpdated) --- percent = " + percent
            + "; firmwareUpgradeProgress.currentSize = " + currentSize
            + ";  firmwareUpgradeProgress.totalSize = " + totalSize);
        // Late progress events after the switch to UPGRADING are dropped, so they cannot overwrite
        // the upgrade text.
        if (mUiState != UPLOADING) {
            return;
        }
        setProgressUi(percent);
    }

    /**
     * A negative value shows the plain stage text. Any other value appends "NN%" to mTextState,
     * the text of the stage last set by setUiState, and moves the bar.
     */
    private void setProgressUi(int progress) {
        if (progress < 0) {
            mStateTv.setText(mTextState);
        } else {
            mStateTv.setText(mTextState + " " + progress + "%");
            mProgress.setProgress(progress);
        }
    }

    /**
     * Moves to stage 3/3 and saves the current version for later comparison, then starts polling
     * at once through the main-looper handler.
     */
    private void onUploadSuccess() {
        setProgressUi(0);
        setUiState(UPGRADING);
        mDevice.saveFwVersionBeforeUpgradeForCompare(mDevice.getFirmwareVer());
        // 针对于插电的情况，需要关闭设备，在重启之后再打开
        if (mDevice.isPlugDevice()) {
            mDevice.closeDeviceAsync();
        }
        if (mOpenDeviceRunnable == null) {
            mOpenDeviceRunnable = new OpenDeviceRunnable();
        }
        // 轮询设备状态，直到固件版本发生变化或超时
        mUIHandler.post(mOpenDeviceRunnable);
    }

    /**
     * Reruns itself every LOOP_LOGIN_TIME on mUIHandler. It stops once the upgrade is detected,
     * after 300 ticks, or when isStop is set by removeCallbacksOnDestroy.
     */
    class OpenDeviceRunnable implements Runnable {
        private boolean isStop;

        @Override
        public void run() {
            // Without a device or channel it shows the error tag and does not reschedule itself,
            // so polling ends.
            if (mDevice == null || mChannel == null) {
                Utility.showErrorTag();
                return;
            }

            if (isStop) {
                return;
            }

            if (isDeviceUpgradeSuccess(mDevice,mChannel)) {
                // The saved comparison version is cleared with "" once the new version is seen.
                mDevice.saveFwVersionBeforeUpgradeForCompare("");
                onUpgradeSuccess(true);
                isStop = true;
                return;
            }

            // 每 10 次轮询重新打开一次设备
            if (mLoopCount % 10 == 0) {
                // mLoopCount starts at 0, so the first tick also reopens the device; openDevice
                // runs through the device's own post, not on this handler.
                mDevice.post(() -> {
                    BCLog.d(getClass().getName(), "test (run) ---openDevice " + (mLoopCount % 10));
                    mDevice.openDevice();
                });
            }

            mLoopCount++;

            // mLoopCount * 100 / 300 is mLoopCount / 3 in integer math, taken mod 3. Ticks 1–2
            // give 0 ("..."), 3–5 give 1 (".  "), 6–8 give 2 (".. "), then the cycle repeats, so
            // each pattern stays about three seconds. The trailing spaces keep the text length at
            // three characters.
            int timeRemainder = mLoopCount * 100 / 300 % 3;
            String sign;
            if (timeRemainder == 0) {
                sign = "...";
            } else if (timeRemainder == 1) {
                sign = ".  ";
            } else {
                sign = ".. ";
            }
            mStateTv.setText(String.format("%s%s",
                Utility.getResString(com.mcu.bralerex.R.string.common_view_upgrading), sign));

            // Continues while mLoopCount < 300000 / 1000 = 300. At the 300th tick it still shows
            // the success screen, but with the connection-failed toast.
            if (mLoopCount < TRY_TO_LOGIN_TIME / LOOP_LOGIN_TIME) {
                mUIHandler.postDelayed(this, LOOP_LOGIN_TIME);
            } else {
                onUpgradeSuccess(false);
                isStop = true;
            }
        }

        /**
         * Called from removeCallbacksOnDestroy so a run already under way does not reschedule
         * itself after the fragment is destroyed.
         */
        public void setStop(boolean stop) {
            this.isStop = stop;
        }
    }


    /**
     * Needs both an open-succeeded device state and a version different from oldFirmVer. A home
     * base camera compares its channel's version. E.g. old "v1" with an open device reporting "v2"
     * gives true; an open device still on "v1" keeps polling.
     */
    private boolean isDeviceUpgradeSuccess(Device device, Channel channel) {
        if(isHomeBaseIpc){
            return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                    && !oldFirmVer.equals(channel.getFirmwareVersion());
        }
        return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                && !oldFirmVer.equals(device.getFirmwareVer());
    }

    /**
     * isOpenSuccess is false only on the polling timeout, which adds the connection-failed toast.
     * The activity is finished after 3000 ms unless Next finishes it first or onDestroy removes
     * the runnable.
     */
    private void onUpgradeSuccess(boolean isOpenSuccess) {
        BCLog.d(TAG, "onUpgradeSuccess");
        setUiState(UPGRADE_SUCCESS);

        if (!isOpenSuccess) {
            Runnable runnable = () -> Utility.showToast(com.mcu.bralerex.R.string.common_camera_connection_failed_tip,
                Toast.LENGTH_LONG);
            mUIHandler.post(runnable);
        }

        mFinishRunnable = () -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        };
        mUIHandler.postDelayed(mFinishRunnable, 3 * 1000);
    }

    /**
     * Handler for the Next button shown by UPGRADE_SUCCESS.
     */
    private void onTaskFinish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeCallbacksOnDestroy();
    }

    /**
     * Restores the activity flags turned off in findContainerChildViews, drops both subscriptions
     * and cancels any download. Polling is stopped both by the flag, for a run already under way,
     * and by removing the queued run. The delayed finish is removed so it cannot finish the
     * activity after destruction.
     */
    protected void removeCallbacksOnDestroy() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.setAllowShowUrgentUpdateDialog(true);
            baseActivity.setAllowShowUpgradeResult(true);
        }

        CmdSubscriptionCenter.unsubscribe(mDevice, mUploadProgressCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mUploadResultCallback);
        cancelDownloadTask();

        if (mOpenDeviceRunnable != null) {
            mOpenDeviceRunnable.setStop(true);
            mUIHandler.removeCallbacks(mOpenDeviceRunnable);
        }

        if (mFinishRunnable != null) {
            mUIHandler.removeCallbacks(mFinishRunnable);
        }
    }

    /**
     * Does nothing when no download was ever started, since mDownloadUtil is created only by
     * getDownloadUtil.
     */
    private void cancelDownloadTask() {
        if (mDownloadUtil != null) {
            mDownloadUtil.cancelTask();
        }
    }
}
