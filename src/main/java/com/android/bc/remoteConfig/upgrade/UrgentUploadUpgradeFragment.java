/*
 * Runs the urgent firmware upgrade page for one device: on entry it shows that no update is
 * pending, shows that the battery is too low, or sends the device's stored urgent file to it. The
 * upload goes through openDeviceAsync and remoteFirmwareUpdate, then two subscriptions: one feeds
 * the progress percentage and one reports the final result. After a successful result the page
 * switches to upgrading. A self-rescheduling runnable on mUIHandler then queries the system
 * version every ten ticks of one second, for up to about five minutes, and declares success once
 * the version differs from the one read on entry. mUiState, set only through setUiState, drives
 * the view changes and gates back navigation and progress updates; on destroy the host activity's
 * suppressed dialogs are re-enabled and the upload subscriptions removed.
 */
package com.android.bc.remoteConfig.upgrade;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.WebViewActivity;
import com.android.bc.bean.device.BC_UPGRADE_FILE_INFO_BEAN;
import com.android.bc.component.LoadingButton;
import com.android.bc.devicemanager.CheckUpgradeBoardManager;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.NoAckUpgradeDevicesManager;
import com.android.bc.info.AppClient;
import com.android.bc.remoteConfig.common.BaseRemoteLoadFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.io.File;
import java.util.Locale;

public class UrgentUploadUpgradeFragment extends BaseRemoteLoadFragment {
    /**
     * Page states stored in mUiState; onBackPressed and setProgressUi both read the current one to
     * decide whether to act.
     */
    public static final int DOWNLOADING = 0;
    public static final int DOWNLOAD_FAILED = 1;
    public static final int UPLOADING = 2;
    public static final int UPLOAD_FAILED = 3;
    public static final int UPGRADING = 4;
    public static final int UPGRADE_SUCCESS = 5;
    public static final int LATEST_VERSION = 6;
    public static final int LOW_POWER = 7;
    public static final int UPGRADE_FAILED = 8;

    private static final String TAG = "UrgentUploadUpgradeFragment";

    /**
     * -1 matches no state constant, so back navigation is allowed until setUiState first runs.
     */
    private int mUiState = -1;

    private TextView mStateTv;

    private LoadingButton mRetryBtn;
    private TextView mPageTv;
    private ProgressBar mProgress;
    private ImageView mUpgradeStateImg;
    private TextView mStayForegroundTv;
    private View mTv3Minutes;
    private View mHolder;
    private ViewGroup mUpgradeCard;
    private ICallbackDelegate mUploadProgressCallback;
    private ICallbackDelegate mUploadResultCallback;
    private ICallbackDelegate mGetVerCallback;
    private View mCardKeepPower;
    /**
     * Label of the current state, kept so setProgressUi can append a percentage, e.g. the
     * uploading label plus " 25%".
     */
    private String mTextState;
    private Runnable mThreeSecondsRunnable;
    /**
     * Countdown shown after success; each tick of mThreeSecondsRunnable shows the value and then
     * decrements it.
     */
    private int mSecondsLeft = 3;
    /**
     * When true, back finishes the whole host activity even after success instead of returning to
     * the previous fragment; set from outside through setBackFinish.
     */
    private boolean backFinish;
    private String mUrgentUpdateTargetVersion = "";
    /**
     * Captured on page entry before the upload; this is the baseline the polling runnable compares
     * a newly read version against.
     */
    private String mOldFwVer = "";
    /**
     * Created once by onUploadSuccess and reused on later calls, so its loop counter and last read
     * version carry over; it reschedules itself on mUIHandler.
     */
    Runnable mOpenDeviceRunnable;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.firmware_upgrade_layout;
    }

    @Override
    protected int getTitleTextRes() {
        return com.mcu.bralerex.R.string.common_view_upgrade_button;
    }

    /**
     * Turns off the host activity's urgent update dialog while this page is shown, so it does not
     * appear over the upgrade already running here; removeCallbacksOnDestroy turns it back on.
     */
    @Override
    protected void findContainerChildViews() {

        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setAllowShowUrgentUpdateDialog(false);
        }

        final View contentView = getView();
        mTv3Minutes = contentView.findViewById(R.id.current_3_minutes);
        mHolder = contentView.findViewById(R.id.v_holder);
        mStateTv = contentView.findViewById(R.id.current_state);
        mRetryBtn = contentView.findViewById(R.id.btn_retry);
        mProgress = contentView.findViewById(R.id.progress_bar);
        mRetryBtn.setText(com.mcu.bralerex.R.string.common_dialog_retry_button);
        mUpgradeStateImg = contentView.findViewById(R.id.upgrade_state_img);
        mStayForegroundTv = contentView.findViewById(R.id.user_tip_tv);
        mUpgradeCard = contentView.findViewById(R.id.upgrade_card);
        mPageTv = contentView.findViewById(R.id.tv_page);
        mCardKeepPower = contentView.findViewById(R.id.card_keep_power);

        // The icon is hidden when either the device or its current channel reports being battery
        // powered; with no device it keeps its layout visibility.
        if (mDevice != null) {
            boolean isBatteryDevice = mChannel != null && mChannel.isBatteryCamera();
            View imIcon = contentView.findViewById(R.id.im_icon);
            imIcon.setVisibility(mDevice.isBatteryDevice() || isBatteryDevice ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Keeps the screen on while the page is visible, and onFragmentInVisible clears the flag, so
     * the display does not sleep during a long upload or upgrade.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (getActivity() != null) {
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

    /**
     * Routes the navigation bar's left button through onBackPressed so it obeys the same state
     * gate as the system back key.
     */
    @Override
    protected void setListener() {
        super.setListener();
        mBCNavigationBar.setLeftClickListener(v -> onBackPressed());
    }

    @Override
    protected void onTitleRightButtonClick() {
    }

    /**
     * Always returns true, consuming the event; it only leaves the page outside DOWNLOADING,
     * UPLOADING and UPGRADING, and then calls back(false), which finishes the host activity.
     */
    @Override
    public boolean onBackPressed() {
        if (mUiState != UPGRADING && mUiState != UPLOADING && mUiState != DOWNLOADING) {
            back(false);
        }
        return true;
    }

    @Override
    public void onWillGoToPlayerForAlarmLive() {
        super.onWillGoToPlayerForAlarmLive();
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
    }

    /**
     * Picks LATEST_VERSION when the device holds no urgent file path, LOW_POWER for a battery
     * device whose first sorted channel is low on power and not charging, and otherwise starts the
     * upload. The load mode is set first so the page content shows even when mDevice is null and
     * nothing else happens.
     */
    @Override
    protected void callGetDataOnEnterPage() {
        setLoadMode(LOAD_SUCCESS_MODE);
        if (mDevice == null) {
            return;
        }
        // Read before the upload so the later version comparison has the pre-upgrade value.
        mUrgentUpdateTargetVersion = mDevice.urgentUpdateTargetVersion;
        mOldFwVer = mDevice.getFirmwareVer();
        String urgentUploadUpdateFileName = mDevice.getUrgentUploadUpdateFilePath();
        BCLog.d(getClass().getName(), "test (callGetDataOnEnterPage) --- urgentUploadUpdateFileName " + urgentUploadUpdateFileName + "; mOldFwVer = " + mOldFwVer + "; mUrgentUpdateTargetVersion = " + mUrgentUpdateTargetVersion);
        if (TextUtils.isEmpty(urgentUploadUpdateFileName)) {
            setUiState(LATEST_VERSION);
        } else {
            // Only the first channel in sorted order is checked, and only when the device has at
            // least one channel.
            if (mDevice.getChannelCount() > 0 && mDevice.isBatteryDevice()
                    && mDevice.getChannelAtIndexSorted(0).isLowPowerNotCharging()) {
                setUiState(LOW_POWER);
                return;
            }
            uploadFileToBoard(urgentUploadUpdateFileName);
        }
    }

    @Override
    protected void refreshDataAndItems() {
    }

    /**
     * Maps a state to the views: it stores the state, sets the views shared by all states, then
     * the switch sets text, image, progress bar, retry button and back arrow per state. An unknown
     * value only stores the state and applies the shared lines.
     */
    protected void setUiState(int uiState) {
        mUiState = uiState;
        mStayForegroundTv.setGravity((uiState == UPGRADING) ? Gravity.CENTER : Gravity.START);
        mTv3Minutes.setVisibility((uiState == UPGRADING) ? View.VISIBLE : View.GONE);
        // mHolder shows for the three failure states and for UPGRADING; the 3-minute hint and the
        // centered tip apply only to UPGRADING.
        mHolder.setVisibility((uiState == DOWNLOAD_FAILED || uiState == UPGRADE_FAILED || uiState == UPLOAD_FAILED || uiState == UPGRADING) ? View.VISIBLE : View.GONE);
        switch (mUiState) {
            case UPGRADING:
                // Back is hidden during active work, matching the gate in onBackPressed.
                setIsCanBack(false);
                mStateTv.setText(com.mcu.bralerex.R.string.common_view_upgrading);
                mPageTv.setText("2/2");
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string.common_view_upgrading);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade);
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
            case DOWNLOADING:
                setIsCanBack(false);
                mStateTv.setText(com.mcu.bralerex.R.string.common_view_downloading);
                mPageTv.setText("1/3");
                mStateTv.setVisibility(View.VISIBLE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string.common_view_downloading);
                mProgress.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade_downloads);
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
            case UPLOADING:
                setIsCanBack(false);
                mStateTv.setText(com.mcu.bralerex.R.string.common_view_uploading);
                mPageTv.setText("1/2");
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(com.mcu.bralerex.R.string.common_view_uploading);
                mProgress.setVisibility(View.VISIBLE);
                mUpgradeStateImg.setImageResource(com.mcu.bralerex.R.drawable.upgrade_file_upgrade_upload);
                mStayForegroundTv.setVisibility(View.VISIBLE);
                mCardKeepPower.setVisibility(View.VISIBLE);
                break;
            case UPGRADE_SUCCESS:
                setIsCanBack(true);
                mStateTv.setText(com.mcu.bralerex.R.string.common_view_upgrade_complete);
                mStateTv.setVisibility(View.VISIBLE);
                mStateTv.setGravity(Gravity.CENTER);

                // The retry button becomes the done button here and its listener is replaced, so
                // pressing it returns with success instead of retrying.
                mRetryBtn.setVisibility(View.VISIBLE);
                mRetryBtn.setText(com.mcu.bralerex.R.string.common_dialog_done_button);
                mRetryBtn.setOnClickListener(v -> back(true));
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
            default:
                break;
        }
    }

    /**
     * setUiState passes false for the active states and true for the rest.
     */
    private void setIsCanBack(boolean isCanBack) {
        mBCNavigationBar.showLeftIconOnly(isCanBack);
    }

    /**
     * Picks the strategy sent with the upgrade request: 0 without a device or without ability
     * support, 1 when the device's stored ability info reports NoAck upgrade support, 2 when
     * NoAckUpgradeDevicesManager lists the model. The manager check runs last, so a listed model
     * returns 2 whatever the ability flag says.
     */
    private int getUpgradeStrategy() {
        if (mDevice == null) {
            return 0;
        }
        int strategy = mDevice.getDBAbilityInfo().getIsSupportNoAckUpgrade() ? 1 : 0;

        if (NoAckUpgradeDevicesManager.INSTANCE.isSupportNoAckUpgrade(mDevice.getModelName())) {
            strategy = 2;
        }

        BCLog.d(TAG, "getUpgradeStrategy: strategy = " + strategy);
        return strategy;
    }

    /**
     * Starts or retries the upload: shows UPLOADING at 0%, opens the device asynchronously, then
     * on success sends the upgrade request and subscribes the result and progress callbacks. An
     * open error, a wrong password or a failed request ends in onUploadFailed.
     */
    private void uploadFileToBoard(String fileName) {
        setUiState(UPLOADING);
        // Must follow setUiState(UPLOADING) because setProgressUi does nothing in any other state.
        setProgressUi(0);
        mProgress.setProgressDrawable(getContext().getResources().getDrawable(com.mcu.bralerex.R.drawable.downloaddialog_progressbar));
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // The fragment may have been detached while the device opened; then nothing is
                // sent and no callbacks are subscribed.
                if (!isAdded()) {
                    return;
                }
                File file = new File(fileName);
                BC_UPGRADE_FILE_INFO_BEAN bcUpgradeFileInfo = new BC_UPGRADE_FILE_INFO_BEAN();
                bcUpgradeFileInfo.cSourceFileName(fileName);
                // A missing file gives a length of 0, which is still sent as the size.
                bcUpgradeFileInfo.fileSize((int) file.length());
                bcUpgradeFileInfo.setDeviceType(mDevice.getDeviceTypeFromDB());
                bcUpgradeFileInfo.strategy(getUpgradeStrategy());

                // A failed immediate response code stops here before any callback is subscribed.
                if (BC_RSP_CODE.FAILED(mDevice.remoteFirmwareUpdate(bcUpgradeFileInfo))) {
                    onUploadFailed();
                    return;
                }

                // A non-zero code in the final result goes to onUpgradeFailed, while zero moves on
                // to the upgrading phase.
                mUploadResultCallback = (target, errorCode, oArgv) -> {
                    if (errorCode != 0) {
                        onUpgradeFailed();
                        return;
                    }
                    Log.d(getClass().getName(), "test (successCallback) --- mUploadResultCallback");
                    onUploadSuccess();
                };
                CmdSubscriptionCenter.subscribe(2091, mDevice,
                        mUploadResultCallback, true, -1);

                // Progress events with an error code are ignored; otherwise the progress is read
                // from the device bean and applied only when the event's target is this device.
                mUploadProgressCallback = (target, errorCode, oArgv) -> {
                    if (errorCode != 0) {
                        return;
                    }
                    Log.d(getClass().getName(), "test (successCallback) --- mUploadProgressCallback");
                    BC_UPGRADE_FILE_INFO_BEAN firmwareUpgradeProgress = mDevice.getDeviceBean().getUpgradeFileInfo();
                    if (target == mDevice && firmwareUpgradeProgress != null) {
                        onUploadProgressUpdated(firmwareUpgradeProgress);
                    }
                };
                CmdSubscriptionCenter.subscribe(2131, mDevice,
                        mUploadProgressCallback, false, -1);
            }

            @Override
            public void onError(int errorCode) {
                onUploadFailed();
            }

            @Override
            public void onWrongPassword() {
                // The failed state is posted first, then the password error message is shown.
                onUploadFailed();
                showFailed(com.mcu.bralerex.R.string.common_password_error);
            }
        });
    }

    /**
     * Posts to mUIHandler so the state and listener change run on the handler's thread whichever
     * thread reports the failure. The retry listener re-reads the path from the device instead of
     * reusing the earlier argument.
     */
    private void onUploadFailed() {
        mUIHandler.post(() -> {
            setUiState(UPLOAD_FAILED);
            mRetryBtn.setOnClickListener(view -> uploadFileToBoard(mDevice.getUrgentUploadUpdateFilePath()));
        });
    }

    /**
     * Does nothing unless the AppClient client check passes; otherwise it posts UPGRADE_FAILED and
     * replaces the state text with a linked message that opens a help page in WebViewActivity.
     */
    private void onUpgradeFailed() {
        if (!AppClient.getIsBralerexClient()) {
            return;
        }

        mUIHandler.post(() -> {
            setUiState(UPGRADE_FAILED);

            String textDefault = Utility.getResString(com.mcu.bralerex.R.string.update_config_page_upgrade_failed);
            String text = String.format(Utility.getResString(com.mcu.bralerex.R.string.update_config_page_upgrade_failed), textDefault);
            Utility.buildLinkTextView(mStateTv, text, textDefault, com.mcu.bralerex.R.color.b_6, (v) -> {
                Intent intent = new Intent(UrgentUploadUpgradeFragment.this.getActivity(), WebViewActivity.class);
                intent.putExtra("WebViewActivity_URL_KEY", "https://support.vendor.example/hc/en-us/articles/360024986193");
                intent.putExtra("WebViewActivity_TITLE_KEY", Utility.getResString(com.mcu.bralerex.R.string.common_view_help));
                UrgentUploadUpgradeFragment.this.startActivity(intent);
            });
        });
    }

    /**
     * Updates only while the file is partly sent: fileSize must be positive and curSize below it.
     * Example: curSize 512 of fileSize 2048 gives 512 * 100 / 2048 = 25, shown as the uploading
     * label plus " 25%". A curSize equal to fileSize is skipped, so this path never shows 100.
     */
    private void onUploadProgressUpdated(BC_UPGRADE_FILE_INFO_BEAN firmwareUpgradeProgress) {
        if (firmwareUpgradeProgress == null) {
            Log.e(getClass().getName(), "(onUploadProgressUpdated) ---firmwareUpgradeProgress is null");
            return;
        }

        if (firmwareUpgradeProgress.fileSize() > 0 && firmwareUpgradeProgress.curSize() < firmwareUpgradeProgress.fileSize()) {
            int percent = (int) ((firmwareUpgradeProgress.curSize() * 100.f) / firmwareUpgradeProgress.fileSize());
            Log.d(getClass().getName(), "test (onUploadProgressUpdated) --- percent = " + percent + "; firmwareUpgradeProgress.currentSize = " + firmwareUpgradeProgress.curSize() + ";  firmwareUpgradeProgress.totalSize = " + firmwareUpgradeProgress.fileSize());
            setProgressUi(percent);
        }
    }

    /**
     * Ignored outside UPLOADING, which also drops progress events that arrive after the state has
     * moved on.
     */
    private void setProgressUi(int progress) {
        if (mUiState != UPLOADING) {
            return;
        }
        mStateTv.setText(mTextState + " " + progress + "%");
        mProgress.setProgress(progress);
    }

    /**
     * Runs when the upload result reports success. Progress is reset while still UPLOADING, since
     * setProgressUi ignores other states, then the page switches to UPGRADING, blocks the host's
     * upgrade result dialog, stores the current version for later comparison, closes plug devices
     * and starts polling.
     */
    private void onUploadSuccess() {

        setProgressUi(0);
        setUiState(UPGRADING);

        setIsAllowShowUpgradeFailedDialog(false);

        mDevice.saveFwVersionBeforeUpgradeForCompare(mDevice.getFirmwareVer());

        if (mDevice.isPlugDevice()) {
            mDevice.closeDeviceAsync();
        }

        if(mOpenDeviceRunnable == null){
            mOpenDeviceRunnable = new Runnable() {
                private int mLoopCount;
                private String newFirmwareVersion = "";
                // Polling lasts 5 * 60 * 1000 / 1000 = 300 ticks of one second each.
                private static final int TRY_TO_LOGIN_TIME = 5 * 60 * 1000;
                private static final int LOOP_LOGIN_TIME = 1000;

                @Override
                public void run() {
                    // isPaused stays true until a version has been read that is non-empty and
                    // differs from mOldFwVer; that is the only success signal.
                    boolean isPaused = true;
                    if (!TextUtils.isEmpty(newFirmwareVersion) && !newFirmwareVersion.equals(mOldFwVer)) {
                        isPaused = false;
                    }

                    // 10s get version
                    if (isPaused && mLoopCount % 10 == 0) {
                        Log.d(TAG, "test (run) --- openDevice " + mLoopCount % 10);
                        // The callback only stores newFirmwareVersion, and later ticks compare it.
                        // Because the check runs before mLoopCount increments, queries go out on
                        // ticks 0, 10, 20 and so on.
                        mDevice.postAsync(
                                () -> mDevice.remoteGetSystemVersion(),
                                2023,
                                (target, errorCode, oArgv) -> {
                                    if (errorCode != 0) {
                                        return;
                                    }
                                    newFirmwareVersion = mDevice.getDeviceBean().getVersionInfo().cFirmwareVer();
                                    Log.d(TAG, "test 11 (uploadFileToBoard) --- newFirmwareVersion = " + newFirmwareVersion);
                                });
                    }

                    mLoopCount++;
                    // upgrade dot
                    int index = (mLoopCount * 100 / (TRY_TO_LOGIN_TIME / LOOP_LOGIN_TIME)) % 3;
                    // The dot pattern advances every 3 ticks via mLoopCount * 100 / 300 % 3: ticks
                    // 1-2 give index 0, 3-5 give 1, 6-8 give 2, and 9 gives 0 again.
                    String reString = "...";
                    if (index == 0) {
                        reString = "...";
                    } else if (index == 1) {
                        reString = ".  ";
                    } else {
                        reString = ".. ";
                    }
                    mStateTv.setText(String.format("%s%s", Utility.getResString(com.mcu.bralerex.R.string.common_view_upgrading), reString));

                    // keep polling until the new version shows up or the time runs out, which
                    // fails the upgrade
                    if (isPaused && mLoopCount < (TRY_TO_LOGIN_TIME / LOOP_LOGIN_TIME)) {
                        mUIHandler.postDelayed(mOpenDeviceRunnable, LOOP_LOGIN_TIME);
                    } else if (isPaused) {
                        // Reached when mLoopCount hits 300, about five minutes after the first
                        // tick, with no new version read.
                        onUpgradeFailed();
                    } else {
                        onUpgradeSuccess(true);
                    }
                }
            };
        }

        // Posted without delay, so the first version query goes out at once.
        mUIHandler.post(mOpenDeviceRunnable);
    }

    /**
     * Shows the success state, clears the stored urgent file path, marks no urgent update
     * available, records the path as ignored and asks CheckUpgradeBoardManager to delete the file
     * if unused, then counts down. The only call shown passes true.
     */
    private void onUpgradeSuccess(boolean isSuccess) {

        setUiState(UPGRADE_SUCCESS);

        if (mDevice != null) {
            // remove urgentUpdateFilePath, while it is useless
            String fileName = mDevice.getUrgentUploadUpdateFilePath();
            mDevice.saveUrgentUploadUpdateFilePath("", true);
            mDevice.isUrgentUpdateAvailable = false;

            Log.d(getClass().getName(), "test upgrade (onUpgradeSuccess) --- mDevice.saveIgnoreUrgentUploadUpdateFilePathDb(fileName); check fileName repeat");
            mDevice.saveIgnoreUrgentUploadUpdateFilePathDb(fileName);
            CheckUpgradeBoardManager.getInstance().deleteUrgentUploadFileIfUseless(fileName);
        }

        // Starting at 3, this shows "3 s", "2 s", "1 s" a second apart; after showing 1 the value
        // is 0, so back runs then. A false isSuccess would also finish the activity and show the
        // connection failed toast.
        mThreeSecondsRunnable = () -> {
            mStayForegroundTv.setText(String.format(Locale.US, "%d s", mSecondsLeft--));
            if (mSecondsLeft != 0) {
                mUIHandler.postDelayed(mThreeSecondsRunnable, 1000);
            } else {
                back(isSuccess);
                if (!isSuccess) {
                    Utility.showToast(com.mcu.bralerex.R.string.common_camera_connection_failed_tip, Toast.LENGTH_LONG);
                }
            }
        };
        mUIHandler.post(mThreeSecondsRunnable);
    }

    /**
     * Failure, or success with backFinish set, finishes the host activity; plain success pops back
     * to the previous fragment. Example: back(false) from onBackPressed always finishes the
     * activity.
     */
    private void back(boolean isSuccess) {
        if (backFinish || !isSuccess) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else {
            backToLastFragment();
        }
    }

    /**
     * Restores the host activity's upgrade result and urgent update dialogs that this page
     * suppressed, and removes both upload subscriptions.
     */
    @Override
    protected void removeCallbacksOnDestroy() {
        setIsAllowShowUpgradeFailedDialog(true);
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setAllowShowUrgentUpdateDialog(true);
        }

        CmdSubscriptionCenter.unsubscribe(mDevice, mUploadProgressCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mUploadResultCallback);
    }

    private void setIsAllowShowUpgradeFailedDialog(boolean isAllow){
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setAllowShowUpgradeResult(isAllow);
        }
    }

    public boolean getBackFinish() {
        return backFinish;
    }

    public void setBackFinish(boolean backFinish) {
        this.backFinish = backFinish;
    }
}
