/*
 * Runs an urgent firmware update for one camera or channel from a local file: it uploads the file
 * to the device, waits for the new firmware to report in, and shows each stage on one layout. The
 * entry point is callGetDataOnEnterPage, which picks an end state or starts uploadFileToBoard.
 * Upload results and progress arrive through two CmdSubscriptionCenter callbacks, which drive
 * onUploadSuccess or the failure handlers. onUploadSuccess then polls the firmware version once a
 * second and compares it with mOldFwVer. setUiState is the single place that maps the current
 * stage to views, and the back rules read the same mUiState.
 */
package com.android.bc.remoteConfig.upgrade;

import android.content.Intent;
import android.os.Bundle;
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
import com.android.bc.UrgentUploadActivity;
import com.android.bc.WebViewActivity;
import com.android.bc.bean.device.BC_UPGRADE_FILE_INFO_BEAN;
import com.android.bc.component.LoadingButton;
import com.android.bc.devicemanager.CheckUpgradeBoardWithUidManager;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.NoAckUpgradeDevicesManager;
import com.android.bc.info.AppClient;
import com.android.bc.jna.BC_UPGRADE_FILE_INFO;
import com.android.bc.remoteConfig.common.BaseRemoteLoadFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.io.File;
import java.util.Locale;

public class UrgentUploadUpgradeWithUidFragment extends BaseRemoteLoadFragment {
    private static final String TAG = UrgentUploadUpgradeWithUidFragment.class.getSimpleName();

    /**
     * Stage codes passed to setUiState; DOWNLOADING, UPLOADING and UPGRADING are the busy stages
     * in which onBackPressed does nothing.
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

    /**
     * -1 matches none of the stage codes, so it stands for no stage shown yet and does not block
     * back navigation.
     */
    private int mUiState = -1;

    private ProgressBar mProgress;
    /**
     * Base status text for the current stage; setProgressUi appends the percentage to it.
     */
    private String mTextState;
    private ICallbackDelegate mUploadProgressCallback;
    private ICallbackDelegate mUploadResultCallback;

    private TextView mStateTv;
    private LoadingButton mRetryBtn;
    /**
     * Firmware version read before the upload starts; the polling runnable treats any different,
     * non-empty version as proof that the upgrade finished.
     */
    private String mOldFwVer = "";
    private String filePath;
    Runnable mOpenDeviceRunnable;
    private Runnable mThreeSecondsRunnable;
    /**
     * Countdown shown after success; it is only decremented, so one success sequence per fragment
     * instance.
     */
    private int mSecondsLeft = 3;
    /**
     * When true, back(true) finishes the whole activity instead of returning to the previous
     * fragment.
     */
    private boolean backFinish;
    private ImageView mUpgradeStateImg;
    private TextView mStayForegroundTv;
    private TextView mPageTv;
    /**
     * UID from the arguments; isChannelUpgrade compares it with the channel's stored UID to choose
     * between channel and device upgrade.
     */
    private String uid;
    private View mTv3Minutes;
    private View mHolder;
    private View mCardKeepPower;
    private ViewGroup mUpgradeCard;
    private ICallbackDelegate mGetVerCallback;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.firmware_upgrade_layout;
    }

    @Override
    protected int getTitleTextRes() {
        return com.mcu.bralerex.R.string.common_view_upgrade_button;
    }

    @Override
    protected void findContainerChildViews() {
        // Stops the host from showing its own urgent-update dialog while this page runs;
        // removeCallbacksOnDestroy turns it back on.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setAllowShowUrgentUpdateDialog(false);
        }

        final View containerView = getView();
        Bundle bundle = getArguments();
        // Without arguments, uid and filePath stay null, so callGetDataOnEnterPage shows
        // LATEST_VERSION and isChannelUpgrade returns false.
        if (bundle != null) {
            uid = bundle.getString(UrgentUploadActivity.KEY_UPGRADE_UID);
            filePath = bundle.getString(UrgentUploadActivity.KEY_UPGRADE_PATH);
        }
        mTv3Minutes = containerView.findViewById(R.id.current_3_minutes);
        mHolder = containerView.findViewById(R.id.v_holder);
        mStateTv = containerView.findViewById(R.id.current_state);
        mRetryBtn = containerView.findViewById(R.id.btn_retry);
        mProgress = containerView.findViewById(R.id.progress_bar);
        mRetryBtn.setText(com.mcu.bralerex.R.string.common_dialog_retry_button);

        mUpgradeStateImg = containerView.findViewById(R.id.upgrade_state_img);
        mStayForegroundTv = containerView.findViewById(R.id.user_tip_tv);
        mUpgradeCard = containerView.findViewById(R.id.upgrade_card);
        mPageTv = containerView.findViewById(R.id.tv_page);
        mCardKeepPower = containerView.findViewById(R.id.card_keep_power);

        // The icon is hidden when either the device or the current channel runs on battery.
        if (mDevice != null) {
            boolean isBattery = mChannel != null && mChannel.isBatteryCamera();
            View imIcon = containerView.findViewById(R.id.im_icon);
            imIcon.setVisibility(mDevice.isBatteryDevice() || isBattery ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Routes the toolbar back arrow through the same stage check as the system back key.
        mBCNavigationBar.setLeftClickListener(v -> onBackPressed());
    }

    private boolean isChannelUpgrade() {
        // A null uid never matches, so the upgrade is treated as a device upgrade.
        return mChannel != null && mChannel.getUidFromDB().equals(uid);
    }

    private boolean isLowPower() {
       // For a channel upgrade only the channel's own battery state counts.
       if (isChannelUpgrade()) {
           return mChannel != null && mChannel.isBatteryCamera() && mChannel.isLowPowerNotCharging();
       } else {
           // For a device upgrade the first channel in sorted order stands for the whole battery
           // device; a device with no channels is never low on power.
           return mDevice != null
                   && mDevice.getChannelCount() > 0
                   && mDevice.isBatteryDevice()
                   && mDevice.getChannelAtIndexSorted(0).isLowPowerNotCharging();
       }
    }

    private String getFwVersion() {
        // Assumes mChannel is set whenever isChannelUpgrade is true, which that method ensures;
        // mDevice must be non-null on the device path.
        return isChannelUpgrade() ? mChannel.getFirmwareVersion() : mDevice.getFirmwareVer();
    }

    private int getDeviceType() {
        // A channel upgrade always sends the fixed type 2; a device upgrade uses the type stored
        // in the database.
        return isChannelUpgrade() ? 2 : mDevice.getDeviceTypeFromDB();
    }

    private int getUpgradeStrategy() {
        // Both the device and the channel are needed, even for a device upgrade, or strategy 0 is
        // sent.
        if (mDevice == null || mChannel == null) {
            return 0;
        }
        boolean isSupportNoAck = mDevice.getDBAbilityInfo().getIsSupportNoAckUpgrade();
        // Starts at 1 if the device's stored abilities support no-ack upgrade, else 0.
        int strategy = isSupportNoAck ? 1 : 0;
        String modelName = isChannelUpgrade() ? mChannel.getModeNameFromChannel() : mDevice.getModelName();
        // A model found by NoAckUpgradeDevicesManager overrides the ability bit: for example,
        // ability false but model listed gives 2.
        if (NoAckUpgradeDevicesManager.INSTANCE.isSupportNoAckUpgrade(modelName)) {
            strategy = 2;
        }
        BCLog.d(TAG, "getUpgradeStrategy: strategy = " + strategy);
        return strategy;
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Keeps the screen on while the page is visible so the upload is not interrupted;
        // onFragmentInVisible clears the flag.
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

    @Override
    protected void refreshDataAndItems() {

    }

    @Override
    public boolean onBackPressed() {
        // During the busy stages the key is swallowed and nothing happens; in every other stage
        // back(false) finishes the activity.
        if (mUiState != DOWNLOADING && mUiState != UPLOADING && mUiState != UPGRADING) {
            back(false);
        }
        // Always reports the event as handled so the host never runs its own back handling on this
        // page.
        return true;
    }

    @Override
    public void onWillGoToPlayerForAlarmLive() {
        super.onWillGoToPlayerForAlarmLive();
    }

    @Override
    protected void callGetDataOnEnterPage() {
        setLoadMode(LOAD_SUCCESS_MODE);
        // Without a device the page stays empty and no upload starts.
        if (mDevice == null) {
            return;
        }
        // Must be read before the upload, because the polling in onUploadSuccess compares against
        // this baseline.
        mOldFwVer = getFwVersion();
        BCLog.d(getClass().getName(), "test (callGetDataOnEnterPage) --- urgentUploadUpdateFileName " + filePath +"; mOldFwVer = " + mOldFwVer);
        // An empty path means there is no urgent file, so the page shows the latest-version state;
        // otherwise low battery blocks the upload.
        if (TextUtils.isEmpty(filePath)) {
            setUiState(LATEST_VERSION);
        } else {
            if (isLowPower()) {
                setUiState(LOW_POWER);
            } else {
                uploadFileToBoard(filePath);
            }
        }
    }

    @Override
    protected void onFragmentHiddenChanged(boolean isHidden) {
    }

    protected void setUiState(int state) {
        // Stored first, because setProgressUi and onBackPressed read mUiState to decide what they
        // may do.
        mUiState = state;

        // stay in the foreground tip && Progress display status
        mStayForegroundTv.setGravity(state == UPGRADING ? Gravity.CENTER : Gravity.START);
        // The waiting hint is shown only while the device installs the firmware.
        mTv3Minutes.setVisibility(state == UPGRADING ? View.VISIBLE : View.GONE);
        // The spacer is shown in the three failure stages and during UPGRADING.
        mHolder.setVisibility(state == DOWNLOAD_FAILED || state == UPGRADE_FAILED || state == UPLOAD_FAILED || state == UPGRADING ? View.VISIBLE : View.GONE);

        switch (mUiState) {
            case UPLOADING:
                // Busy stages hide the navigation back icon through setIsCanBack(false); finished
                // stages show it again.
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

            case UPGRADING:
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
            case UPGRADE_SUCCESS:
                setIsCanBack(true);
                mStateTv.setText(com.mcu.bralerex.R.string.common_view_upgrade_complete);
                mStateTv.setVisibility(View.VISIBLE);
                // On success the retry button becomes a Done button that leaves with back(true),
                // the same exit the countdown takes.
                mStateTv.setGravity(Gravity.CENTER);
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
                // Both end states with no work to do hide the step counter.
                mPageTv.setVisibility(View.GONE);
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
            default:
                break;
        }
    }

    private void setIsCanBack(boolean isCan) {
        // Shows or hides the left navigation icon, so the back arrow can only be used in stages
        // that pass true.
        mBCNavigationBar.showLeftIconOnly(isCan);
    }

    private void uploadFileToBoard(final String fileName) {
        // The stage must be set before setProgressUi, which ignores calls unless the stage is
        // UPLOADING; this order resets the text to 0%.
        setUiState(UPLOADING);
        setProgressUi(0);
        mProgress.setProgressDrawable(getContext().getResources().getDrawable(com.mcu.bralerex.R.drawable.downloaddialog_progressbar));
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // The open callback can arrive after the fragment was removed; without this check
                // the code below would touch a detached fragment.
                if (!isAdded()) {
                    return;
                }
                File file = new File(fileName);
                BC_UPGRADE_FILE_INFO_BEAN info = new BC_UPGRADE_FILE_INFO_BEAN();
                info.cSourceFileName(fileName);
                // The file length is cast to int, so the size sent to the device is only right for
                // files under 2 GB; a missing file gives 0.
                info.fileSize((int) file.length());
                info.setDeviceType(getDeviceType());
                info.strategy(getUpgradeStrategy());
                // For a channel upgrade the raw structure gets a one-bit channel mask, for example
                // channel 3 gives 1 << 3 = 8.
                if (isChannelUpgrade()) {
                    BC_UPGRADE_FILE_INFO bcUpgradeFileInfo = (BC_UPGRADE_FILE_INFO) info.origin;
                    bcUpgradeFileInfo.uChannelBit = 1L << mChannel.getChannelId();
                }
                // A failed start of the remote update goes straight to the upload-failed stage,
                // and no callbacks are subscribed.
                if (BC_RSP_CODE.FAILED(mDevice.remoteFirmwareUpdate(info))) {
                    onUploadFailed();
                    return;
                }

                // A nonzero code in the result callback means the device rejected the firmware,
                // and the upgrade fails; zero means the upload completed.
                mUploadResultCallback = (source, cmd, result) -> {
                    if (cmd != 0) {
                        onUpgradeFailed();
                        return;
                    }

                    Log.d(getClass().getName(), "test (successCallback) --- mUploadResultCallback");
                    onUploadSuccess();
                };
                // Both callbacks are kept in fields so removeCallbacksOnDestroy can unsubscribe
                // them.
                CmdSubscriptionCenter.subscribe(2091, mDevice, mUploadResultCallback, true, -1);

                // listen for the upload progress of the firmware file
                mUploadProgressCallback = (source, cmd, result) -> {
                    if (cmd != 0) {
                        return;
                    }
                    Log.d(getClass().getName(), "test (successCallback) --- mUploadProgressCallback");

                    // Progress is read from the device bean rather than from the callback, and
                    // only events from this fragment's device are used.
                    BC_UPGRADE_FILE_INFO_BEAN firmwareUpgradeProgress = mDevice.getDeviceBean().getUpgradeFileInfo();
                    if (source == mDevice && firmwareUpgradeProgress != null) {
                        onUploadProgressUpdated(firmwareUpgradeProgress);
                    }
                };
                CmdSubscriptionCenter.subscribe(2131, mDevice, mUploadProgressCallback, false, -1);
            }

            @Override
            public void onError(int error) {
                onUploadFailed();
            }

            @Override
            public void onWrongPassword() {
                onUploadFailed();
                showFailed(com.mcu.bralerex.R.string.common_password_error);
            }
        });
    }

    private void onUploadFailed() {
        // Posted through mUIHandler so the view changes run on that handler, whichever thread the
        // open or result callback used.
        mUIHandler.post(() -> {
            setUiState(UPLOAD_FAILED);
            // The retry listener is set after setUiState and restarts the whole upload with the
            // same path.
            mRetryBtn.setOnClickListener(v -> {
                uploadFileToBoard(filePath);
            });
        });
    }

    private void onUpgradeFailed() {
        // Does nothing at all unless the AppClient client check returns true, so other clients
        // stay in the busy stage.
        if (!AppClient.getIsBralerexClient()) return;
        mUIHandler.post(() -> {
            setUiState(UPGRADE_FAILED);
            String tip = Utility.getResString(com.mcu.bralerex.R.string.update_config_page_upgrade_failed);
            String string = String.format(Utility.getResString(com.mcu.bralerex.R.string.update_config_page_upgrade_failed), tip);
            // Turns the failure message into a link whose click opens the help page in
            // WebViewActivity.
            Utility.buildLinkTextView(mStateTv, string, tip, com.mcu.bralerex.R.color.b_6, v12 -> {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("WebViewActivity_URL_KEY", "https://support.vendor.example/hc/en-us/articles/360024986193");
                intent.putExtra("WebViewActivity_TITLE_KEY", Utility.getResString(com.mcu.bralerex.R.string.common_view_help));
                startActivity(intent);
            });
        });
    }

    private void onUploadProgressUpdated(BC_UPGRADE_FILE_INFO_BEAN firmwareUpgradeProgress) {
        if (firmwareUpgradeProgress == null) {
            Log.e(getClass().getName(), "(onUploadProgressUpdated) ---firmwareUpgradeProgress is null");
            return;
        }
        // Progress is shown only while curSize is below a positive fileSize; a zero size or a
        // finished transfer leaves the bar as it is.
        if (firmwareUpgradeProgress.fileSize() > 0 && firmwareUpgradeProgress.curSize() < firmwareUpgradeProgress.fileSize()) {
            // Float math avoids int overflow and truncation, for example curSize 512 of 2048 gives
            // 25.
            int percentage = (int) ((firmwareUpgradeProgress.curSize() * 100f) / firmwareUpgradeProgress.fileSize());
            Log.d(getClass().getName(), "test (onUploadProgressUpdated) --- percent = " + percentage + "; firmwareUpgradeProgress.currentSize = " + firmwareUpgradeProgress.curSize() + ";  firmwareUpgradeProgress.totalSize = " + firmwareUpgradeProgress.fileSize());

            setProgressUi(percentage);
        }
    }

    private void setProgressUi(int percentage) {
        // Progress updates that arrive after leaving UPLOADING are dropped, so they cannot
        // overwrite the upgrading or failure text.
        if (mUiState != UPLOADING) {
            return;
        }
        mStateTv.setText(mTextState + " " + percentage + "%");
        mProgress.setProgress(percentage);
    }

    private void onUploadSuccess() {
        // Called while the stage is still UPLOADING, so it resets the bar to 0 before the switch
        // to UPGRADING.
        setProgressUi(0);
        setUiState(UPGRADING);
        // Stops the host from showing its own upgrade-result dialog while this page waits;
        // removeCallbacksOnDestroy turns it back on.
        setIsAllowShowUpgradeFailedDialog(false);

        // Plug devices are closed here and found again by the version polling below.
        if(mDevice.isPlugDevice()){
            mDevice.closeDeviceAsync();
        }

        // The runnable is built once and reused, so its loop counter carries over if
        // onUploadSuccess runs a second time.
        if(mOpenDeviceRunnable == null){
            mOpenDeviceRunnable = new Runnable() {
                // 300000 ms divided by 1000 ms gives 300 polling ticks, about five minutes before
                // the upgrade is declared failed.
                private final static int TRY_TO_LOGIN_TIME = 5 * 60 * 1000;
                private final static int LOOP_LOGIN_TIME = 1 * 1000;
                private String newFirmwareVersion = "";
                private int mLoopCount = 0;

                @Override
                public void run() {
                    boolean hasFinished = false;                                                      // 升级任务是否完成
                    // An empty version means no answer yet, and polling goes on; an unchanged
                    // version also keeps hasFinished false.
                    newFirmwareVersion = getFwVersion();
                    if(TextUtils.isEmpty(newFirmwareVersion)){
                        hasFinished = false;
                    }else if(!newFirmwareVersion.equals(mOldFwVer)){
                        hasFinished = true;
                    }

                    if(!hasFinished){
                        // A version request is sent on ticks 0, 10, 20 and so on, about every ten
                        // seconds, for either the channel or the device.
                        if(mLoopCount % 10 == 0){
                            Log.d(TAG, "test (run) --- openDevice " + (mLoopCount % 10));

                            if (isChannelUpgrade()) {
                                mChannel.postAsync(() -> mChannel.remoteGetChannelVersion(), 2261, null);
                            } else {
                                mDevice.postAsync(() -> mDevice.remoteGetSystemVersion(), 2023, null);
                            }
                        }
                    }
                    // The trailing dots change about every three ticks: ticks 0 and 1 give index
                    // 0, ticks 2 to 4 give 1, ticks 5 to 7 give 2, tick 8 gives 0 again.
                    int index = ((mLoopCount + 1) * 100 / (TRY_TO_LOGIN_TIME / LOOP_LOGIN_TIME)) % 3;
                    String dot = "";
                    if (index == 0) {
                        dot = "...";
                    } else if (index == 1) {
                        dot = ".  ";
                    } else {
                        dot = ".. ";
                    }
                    mStateTv.setText(String.format("%s%s", Utility.getResString(com.mcu.bralerex.R.string.common_view_upgrading), dot));
                    mLoopCount += 1;
                    // Polling stops either when a changed version is seen, leading to
                    // onUpgradeSuccess(true), or after 300 one-second ticks, failing the upgrade.
                    if(!hasFinished && mLoopCount < TRY_TO_LOGIN_TIME / LOOP_LOGIN_TIME){
                        mUIHandler.postDelayed(mOpenDeviceRunnable, LOOP_LOGIN_TIME);
                    }else if(!hasFinished){
                        onUpgradeFailed();
                    }else {
                        onUpgradeSuccess(true);
                    }
                }
            };
        }
        // The first tick runs at once; the following ones reschedule themselves one second apart.
        mUIHandler.post(mOpenDeviceRunnable);
    }

    private void onUpgradeSuccess(boolean backToLast) {
        setUiState(UPGRADE_SUCCESS);
        if (mDevice != null) {
            // Removes the stored urgent upgrade record for this path and UID so the update is not
            // offered again.
            CheckUpgradeBoardWithUidManager.INSTANCE.deleteUrgentBoardWithUid(filePath, uid);
        }

        mThreeSecondsRunnable = () -> {
            // The text shows 3 s, then 2 s, then 1 s; the post-decrement reaches 0 on the third
            // tick, so back runs about two seconds after the first post.
            mStayForegroundTv.setText(String.format(Locale.US, "%d s", mSecondsLeft--));
            if (mSecondsLeft != 0) {
                mUIHandler.postDelayed(mThreeSecondsRunnable, 1000);
            } else {
                // The toast is shown only when leaving without returning to the previous fragment;
                // this file always passes true.
                back(backToLast);
                if (!backToLast) {
                    Utility.showToast(com.mcu.bralerex.R.string.common_camera_connection_failed_tip, Toast.LENGTH_LONG);
                }
            }
        };
        mUIHandler.post(mThreeSecondsRunnable);
    }

    private void back(boolean backToLast) {
        // Leaving with backToLast false, or with backFinish set, closes the whole activity;
        // otherwise only this fragment is popped.
        if (backFinish || !backToLast) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else {
            backToLastFragment();
        }
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Undoes both dialog suppressions set during setup and after upload, even if the page is
        // closed in the middle of the upgrade.
        setIsAllowShowUpgradeFailedDialog(true);
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setAllowShowUrgentUpdateDialog(true);
        }
        // Unsubscribes both callbacks; if the upload never reached the subscribe step, the fields
        // are still null.
        CmdSubscriptionCenter.unsubscribe(mDevice, mUploadProgressCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mUploadResultCallback);
    }

    private void setIsAllowShowUpgradeFailedDialog(boolean isAllow) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setAllowShowUpgradeResult(isAllow);
        }
    }

    public boolean getBackFinish() {
        return backFinish;
    }

    /**
     * Must be set before the page finishes to take effect, because back reads it only when it
     * runs.
     */
    public void setBackFinish(boolean backFinish) {
        this.backFinish = backFinish;
    }
}
