/*
 * Runs an urgent firmware upgrade for one device from a file path the device already stores. On
 * entry it checks for that path and the battery state, then opens the device, starts the remote
 * update and follows upload progress and the upload result through CmdSubscriptionCenter
 * callbacks. Once the upload is reported done, a runnable ticks every second on mUIHandler. It
 * queries the system version every ten ticks until the firmware differs from the version read on
 * entry, or until 180 ticks pass, and then compares that firmware with the target version.
 * setUiState turns the integer state in mUiState into texts, images and back-button visibility.
 * onBackPressed and the progress handler read that state. On success the stored urgent file is
 * cleared and the page leaves after a short countdown, and removeCallbacksOnDestroy restores the
 * activity flags this page turned off.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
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
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.device.BC_UPGRADE_FILE_INFO_BEAN;
import com.android.bc.component.LoadingButton;
import com.android.bc.devicemanager.CheckUpgradeBoardManager;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.info.AppClient;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.DownloadFileTask;
import com.android.bc.util.Utility;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class UrgentUploadUpgradeFragment extends BaseRemoteLoadFragment
{
    /**
     * Page states stored in mUiState and switched on by setUiState and onBackPressed. DOWNLOADING,
     * UPLOADING and UPGRADING are the busy states in which back is ignored and the navigation back
     * button is hidden.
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
    
    private View mTv3Minutes, mHolder;
    private TextView mStateTv, mStayForegroundTv, mPageTv;
    private LoadingButton mRetryBtn;
    private ProgressBar mProgress;
    private ImageView mUpgradeStateImg;
    /**
     * -1 matches no state constant, so the first setUiState call always passes its equal-state
     * guard and builds the UI.
     */
    private int mUiState = -1;
    private ViewGroup mUpgradeCard;
    /**
     * Text of the current state. setProgressUi prefixes it to the percentage, giving for example
     * "Uploading 40%".
     */
    private String mTextState;
    private ICallbackDelegate mUploadProgressCallback, mUploadResultCallback, mGetVerCallback;
    private boolean backFinish;
    private View mCardKeepPower;
    private DownloadFileTask mDownloadUtil;
    /**
     * Both are captured once in callGetDataOnEnterPage. The polling runnable compares later
     * versions against them, so they must stay fixed for the rest of the upgrade.
     */
    private String mUrgentUpdateTargetVersion = "", mOldFwVer = "";
    private AlertDialog mExitDialog;
    /**
     * Created lazily in onUploadSuccess and posted again by itself each second. Its loop counter
     * and found version live inside the runnable, so they carry over if it is posted again.
     */
    Runnable mOpenDeviceRunnable;
    private Runnable mThreeSecondsRunnable;
    /**
     * Countdown used by mThreeSecondsRunnable. It is decremented after each display and goes 3, 2,
     * 1, so the page leaves on the third tick, about two seconds after the first.
     */
    private int mSecondsLeft = 3;
    
    @Override
    protected void findContainerChildViews()
    {
        // Blocks the activity's urgent-update dialog while this page is up, so it cannot pop over
        // a running upgrade. removeCallbacksOnDestroy turns it back on.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity)
        {
            ((BaseActivity) activity).setAllowShowUrgentUpdateDialog(false);
        }
        View mainView = getView();
        mTv3Minutes = mainView.findViewById(R.id.current_3_minutes);
        mHolder = mainView.findViewById(R.id.v_holder);
        mStateTv = (TextView) mainView.findViewById(R.id.current_state);
        mRetryBtn = (LoadingButton) mainView.findViewById(R.id.btn_retry);
        mProgress = (ProgressBar) mainView.findViewById(R.id.progress_bar);
        mRetryBtn.setText(R.string.common_dialog_retry_button);
        mUpgradeStateImg = (ImageView) mainView.findViewById(R.id.upgrade_state_img);
        mStayForegroundTv = (TextView) mainView.findViewById(R.id.user_tip_tv);
        mUpgradeCard = (ViewGroup) mainView.findViewById(R.id.upgrade_card);
        mPageTv = (TextView) mainView.findViewById(R.id.tv_page);
        mCardKeepPower = mainView.findViewById(R.id.card_keep_power);
        // The icon is hidden for battery devices and shown for all others. With no device, the
        // layout default is left as it is.
        if (mDevice != null)
        {
            mainView.findViewById(R.id.im_icon).setVisibility(
                mDevice.isBatteryDevice() ? View.GONE : View.VISIBLE);
        }
    }
    
    @Override
    protected void onFragmentVisible()
    {
        super.onFragmentVisible();
        if (getActivity() != null)
        {
            // The screen is kept on only while the page is visible, so the long upload and wait
            // are not broken by the display sleeping. onFragmentInVisible clears the flag again.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    
    @Override
    protected void onFragmentInVisible()
    {
        super.onFragmentInVisible();
        if (getActivity() != null)
        {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    
    @Override
    protected int getContainerLayoutRes()
    {
        return R.layout.firmware_upgrade_layout;
    }
    
    @Override
    protected int getTitleTextRes()
    {
        return R.string.common_view_upgrade_button;
    }
    
    @Override
    protected void refreshDataAndItems()
    {
        
    }
    
    @Override
    protected void onTitleRightButtonClick()
    {
        // 暂不操作
    }
    
    @Override
    protected void setListener()
    {
        super.setListener();
        // Routes the navigation bar's back arrow through onBackPressed, so it follows the same
        // busy-state rule as the system back key.
        mBCNavigationBar.setLeftClickListener(v -> onBackPressed());
    }
    
    @Override
    protected boolean onFragmentHiddenChanged(boolean isHidden)
    {
        return false;
    }
    
    @Override
    public boolean onBackPressed()
    {
        // Always returns true, so the host never handles back itself. In the three busy states the
        // press is dropped. In every other state, including the initial -1, back(false) finishes
        // the activity.
        switch (mUiState)
        {
            case DOWNLOADING:
            case UPLOADING:
            case UPGRADING:
                // 禁止返回
                break;
            default:
                back(false);
        }
        
        return true;
    }
    
    @Override
    public void onWillGoToPlayerForAlarmLive()
    {
        // Closes an open exit dialog before the base class moves to live view for an alarm, so no
        // dialog is left over the player.
        if (mExitDialog != null && mExitDialog.isShowing())
        {
            mExitDialog.dismiss();
        }
        super.onWillGoToPlayerForAlarmLive();
    }
    
    @Override
    protected void callGetDataOnEnterPage()
    {
        // The load state is set to success at once, so no loading view waits on this page; all
        // later progress is shown through setUiState.
        setLoadMode(LOAD_SUCCESS_MODE);
        if (mDevice == null)
        {
            return;
        }
        // Target and current firmware versions are read before any upload starts. Later,
        // onUploadSuccess reports both to the server, and the polling runnable uses them to tell a
        // restarted device from a stale reply.
        mUrgentUpdateTargetVersion = mDevice.urgentUpdateTargetVersion;
        mOldFwVer = mDevice.getFirmwareVer();
        final String fileName = mDevice.getUrgentUploadUpdateFilePath();
        Log.d(getClass().getName(), "test (callGetDataOnEnterPage) --- urgentUploadUpdateFileName " + fileName
            + "; mOldFwVer = " + mOldFwVer + "; mUrgentUpdateTargetVersion = " + mUrgentUpdateTargetVersion);
        // An empty or null path means there is no urgent file to send, so the page just reports
        // that the version is current.
        if (TextUtils.isEmpty(fileName))
        {
            setUiState(LATEST_VERSION);
        }
        else
        {
            // 低电量且未充电，不可以升级
            boolean isLowPower = false;
            // Only the first sorted channel is checked. A device with zero channels is treated as
            // not low on power and goes on to upload.
            if (mDevice.getChannelCount() > 0)
            {
                isLowPower = mDevice.getChannelAtIndexSorted(0).isLowPowerNotCharging();
            }
            if (isLowPower)
            {
                setUiState(LOW_POWER);
            }
            else
            {
                uploadFileToBoard(fileName);
            }
        }
    }
    
    protected void setUiState(int state)
    {
        // Repeated calls with the current state do nothing.
        if (mUiState == state)
        {
            return;
        }
        mUiState = state;
        // The tip text is centered only while upgrading, and the three-minute hint is shown only
        // then. The spacer view appears in the three failure states and while upgrading.
        mStayForegroundTv.setGravity(mUiState == UPGRADING ? Gravity.CENTER : Gravity.START);
        mTv3Minutes.setVisibility(mUiState == UPGRADING ? View.VISIBLE : View.GONE);
        mHolder.setVisibility(
            (mUiState == DOWNLOAD_FAILED || mUiState == UPGRADE_FAILED
                || mUiState == UPLOAD_FAILED || mUiState == UPGRADING) ? View.VISIBLE : View.GONE);
        switch (mUiState)
        {
            case DOWNLOADING:
                setIsCanBack(false);
                mStateTv.setText(R.string.common_view_downloading);
                mPageTv.setText("1/3");
                mStateTv.setVisibility(View.VISIBLE);
                mTextState = Utility.getResString(R.string.common_view_downloading);
                mProgress.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(
                    Utility.getIsNightMode() ? R.drawable.upgrade_file_upgrade_downloads_d
                        : R.drawable.upgrade_file_upgrade_downloads);
                mStayForegroundTv.setVisibility(View.VISIBLE);
                mCardKeepPower.setVisibility(View.VISIBLE);
                break;
            // The failure states allow back and show the retry button. The click action for retry
            // is bound by the caller (see onUploadFailed), not here.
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
            case UPLOADING:
                setIsCanBack(false);
                mStateTv.setText(R.string.common_view_uploading);
                mPageTv.setText("1/2");
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(R.string.common_view_uploading);
                mProgress.setVisibility(View.VISIBLE);
                mUpgradeStateImg.setImageResource(Utility.getIsNightMode()
                    ? R.drawable.upgrade_file_upgrade_upload_d : R.drawable.upgrade_file_upgrade_upload);
                mStayForegroundTv.setVisibility(View.VISIBLE);
                mCardKeepPower.setVisibility(View.VISIBLE);
                break;
            // No page text is set here, so the counter keeps whatever the previous state wrote,
            // such as "1/2" from UPLOADING.
            case UPLOAD_FAILED:
                setIsCanBack(true);
                mStateTv.setText(R.string.common_view_upload_failed);
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.VISIBLE);
                mTextState = Utility.getResString(R.string.common_view_upload_failed);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(
                    Utility.getIsNightMode() ? R.drawable.upgrade_file_upgrade_fail_d : R.drawable.upgrade_file_upgrade_fail);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.GONE);
                break;
            case UPGRADING:
                setIsCanBack(false);
                mStateTv.setText(
                    R.string.common_view_upgrading);
                mPageTv.setText("2/2");
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(R.string.common_view_upgrading);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(Utility.getIsNightMode()
                    ? R.drawable.upgrade_file_upgrade_d : R.drawable.upgrade_file_upgrade);
                mStayForegroundTv.setVisibility(View.VISIBLE);
                mCardKeepPower.setVisibility(View.VISIBLE);
                break;
            // The retry button is reused as a done button. Its text and listener are replaced so
            // that a tap calls back(true), which pops the fragment unless backFinish is set.
            case UPGRADE_SUCCESS:
                setIsCanBack(true);
                mStateTv.setText(R.string.common_view_upgrade_complete);
                mStateTv.setVisibility(View.VISIBLE);
                mStateTv.setGravity(Gravity.CENTER);
                mRetryBtn.setVisibility(View.VISIBLE);
                mRetryBtn.setText(R.string.common_dialog_done_button);
                mRetryBtn.setOnClickListener(v ->
                {
                    back(true);
                });
                mProgress.setVisibility(View.GONE);
                mTextState = Utility.getResString(R.string.common_view_upgrade_complete);
                mUpgradeStateImg.setImageResource(Utility.getIsNightMode()
                    ? R.drawable.upgrade_file_upgrade_d : R.drawable.fw_upgrade_img);
                mStayForegroundTv.setVisibility(View.VISIBLE);
                mCardKeepPower.setVisibility(View.GONE);
                break;
            // LATEST_VERSION and LOW_POWER are end states reached straight from entry. They hide
            // the page counter because no upload step is running.
            case LATEST_VERSION:
                setIsCanBack(true);
                mStateTv.setText(R.string.common_most_current_version);
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(R.string.common_most_current_version);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(
                    Utility.getIsNightMode() ? R.drawable.fw_upgrade_img_d : R.drawable.fw_upgrade_img);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.GONE);
                mPageTv.setVisibility(View.GONE);
                break;
            case LOW_POWER:
                setIsCanBack(true);
                mStateTv.setText(R.string.update_config_page_low_battery_upgrade_dialog_message);
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(R.string.update_config_page_low_battery_upgrade_dialog_message);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(Utility.getIsNightMode() ? R.drawable.upgrade_file_low_power_d
                    : R.drawable.upgrade_file_low_power);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.GONE);
                mPageTv.setVisibility(View.GONE);
                break;
            // The retry button stays hidden here; the help link that onUpgradeFailed writes into
            // the state text is the only action offered.
            case UPGRADE_FAILED:
                setIsCanBack(true);
                mStateTv.setText(R.string.common_operate_failed);
                mStateTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.GONE);
                mTextState = Utility.getResString(R.string.common_operate_failed);
                mProgress.setVisibility(View.GONE);
                mUpgradeStateImg.setImageResource(
                    Utility.getIsNightMode() ? R.drawable.upgrade_file_upgrade_fail_d : R.drawable.upgrade_file_upgrade_fail);
                mStayForegroundTv.setVisibility(View.GONE);
                mCardKeepPower.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    
    private void setIsCanBack(boolean isCanBack)
    {
        // The back rule is shown only through the navigation bar's left button. onBackPressed
        // applies the rule separately by reading mUiState.
        mBCNavigationBar.getLeftButton().setVisibility(isCanBack ? View.VISIBLE : View.GONE);
    }
    
    private void uploadFileToBoard(final String fileName)
    {
        // The progress bar is zeroed before the state changes. setUiState then overwrites the
        // state text with the plain uploading label, and later progress updates add the percent.
        setProgressUi(0);
        setUiState(UPLOADING);
        mProgress.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.downloaddialog_progressbar));
        // The device is opened asynchronously. Every outcome of the open, including a wrong
        // password, ends in UPLOAD_FAILED unless the update command is accepted.
        mDevice.openDeviceAsync(new Device.OpenResultCallback()
        {
            @Override
            public void onSuccess()
            {
                // The open callback can arrive after the fragment has been detached. Returning
                // then keeps it from starting an upload or subscribing with no page to update.
                if (!isAdded())
                {
                    return;
                }
                File file = new File(fileName);
                BC_UPGRADE_FILE_INFO_BEAN bcUpgradeFileInfo = new BC_UPGRADE_FILE_INFO_BEAN();
                bcUpgradeFileInfo.cSourceFileName(fileName);
                // The file length is cast to int, so the size sent with the request fits only
                // files below Integer.MAX_VALUE bytes. A missing file gives File.length() of 0.
                bcUpgradeFileInfo.fileSize((int) file.length());
                int ret = mDevice.remoteFirmwareUpdate(bcUpgradeFileInfo);
                if (BC_RSP_CODE.FAILED(ret))
                {
                    onUploadFailed();
                }
                else
                {
                    // Command 2091 carries the upload result. A nonzero cmdId moves to the
                    // upgrade-failed path, while zero starts the version polling through
                    // onUploadSuccess.
                    CmdSubscriptionCenter.subscribe(2091, mDevice,
                        mUploadResultCallback = (sender, cmdId, obj) ->
                        {
                            if (cmdId != 0)
                            {
                                onUpgradeFailed();
                            }
                            else
                            {
                                Log.d(getClass().getName(), "test (successCallback) --- mUploadResultCallback");
                                onUploadSuccess();
                            }
                        }, true, -1);
                    
                    // Command 2131 carries progress. Each accepted event reads the device bean's
                    // current upgrade info, and events from another sender or with no info bean
                    // are ignored.
                    CmdSubscriptionCenter.subscribe(2131, mDevice,
                        mUploadProgressCallback = (sender, cmdId, obj) ->
                        {
                            if (cmdId != 0)
                            {
                                return;
                            }
                            Log.d(getClass().getName(), "test (successCallback) --- mUploadProgressCallback");
                            BC_UPGRADE_FILE_INFO_BEAN bean = mDevice.getDeviceBean().getUpgradeFileInfo();
                            if (sender != mDevice || bean  == null)
                                return;
                            onUploadProgressUpdated(bean);
                        }, false, -1);
                }
            }
            
            @Override
            public void onError(int ret)
            {
                onUploadFailed();
            }
            
            @Override
            public void onWrongPassword()
            {
                onUploadFailed();
                // The password error is shown in addition to the UPLOAD_FAILED state, whose retry
                // button will open the device again.
                showFailed(R.string.common_password_error);
            }
        });
    }
    
    private void onUploadFailed()
    {
        // The state change runs on mUIHandler. The retry listener reads the stored path again, so
        // a retry uses the device's current path rather than the one captured at the first
        // attempt.
        mUIHandler.post(() ->
        {
            setUiState(UPLOAD_FAILED);
            mRetryBtn.setOnClickListener(v ->
            {
                uploadFileToBoard(mDevice.getUrgentUploadUpdateFilePath());
            });
        });
    }
    
    private void onUpgradeFailed()
    {
        // When the AppClient client check returns false, this method returns at once: mUiState and
        // the screen keep their previous state and no failure is shown.
        if (!AppClient.getIsBralerexClient())
        {
            return;
        }
        mUIHandler.post(() ->
        {
            setUiState(UPGRADE_FAILED);
            // 跳转到帮助页面的
            String upgradeFailed = Utility.getResString(R.string.update_config_page_upgrade_failed);
            String downLoadedText = String.format(Utility.getResString(R.string.update_config_page_upgrade_failed),
                upgradeFailed);
            // Part of the failure text becomes a blue link that opens the help article in
            // WebViewActivity, with the help string as title.
            Utility.buildLinkTextView(mStateTv, downLoadedText, upgradeFailed, R.color.common_blue_text,
                v ->
                {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("WebViewActivity_URL_KEY",
                        "https://support.example/hc/en-us/articles/360024986193");
                    intent.putExtra("WebViewActivity_TITLE_KEY", Utility.getResString(R.string.common_view_help));
                    startActivity(intent);
                });
        });
    }
    
    private void onUploadProgressUpdated(BC_UPGRADE_FILE_INFO_BEAN firmwareUpgradeProgress)
    {
        if (firmwareUpgradeProgress == null)
        {
            Log.e(getClass().getName(), "(onUploadProgressUpdated) ---firmwareUpgradeProgress is null");
            return;
        }
        int totalSize = firmwareUpgradeProgress.fileSize();
        int currentSize = firmwareUpgradeProgress.curSize();
        // Updates apply only while UPLOADING. totalSize > 0 avoids a division by zero, and
        // currentSize < totalSize keeps the bar below 100 until the result command arrives.
        if (mUiState == UPLOADING && totalSize > 0 && currentSize < totalSize)
        {
            // 用浮点计算，避免大文件时整数溢出
            float f = (100f * currentSize) / (totalSize * 1.0f);
            // For example, 512 of 2048 bytes gives 100 × 512 / 2048 = 25.0, shown as 25%. With int
            // math, 100 × currentSize would pass Integer.MAX_VALUE once currentSize exceeds
            // 21,474,836.
            int percent = (int) f;
            Log.d(getClass().getName(),
                "test (onUploadProgressUpdated) --- percent = " + percent + "; firmwareUpgradeProgress.currentSize = "
                    + firmwareUpgradeProgress.curSize() + ";  "
                    + "firmwareUpgradeProgress.totalSize = " + firmwareUpgradeProgress.fileSize());
            setProgressUi(percent);
        }
    }
    
    private void setProgressUi(int progress)
    {
        // Writes the percent after mTextState and moves the bar to the same value. The value is
        // expected to be in the range 0–100.
        mStateTv.setText(mTextState + " " + progress + "%");
        mProgress.setProgress(progress);
    }
    
    private void onUploadSuccess()
    {
        setProgressUi(0);
        setUiState(UPGRADING);
        // The activity's own upgrade-result dialog is turned off, so only this page reports the
        // result. removeCallbacksOnDestroy turns it back on.
        setIsAllowShowUpgradeFailedDialog(false);
        mDevice.saveFwVersionBeforeUpgradeForCompare(mDevice.getFirmwareVer());
        // The server report is sent only when both the old and the target versions are known.
        if (!TextUtils.isEmpty(mOldFwVer) && !TextUtils.isEmpty(mUrgentUpdateTargetVersion))
        {
            CheckUpgradeBoardManager.getInstance().reportToServerUpgradeSuccess(mDevice.getDeviceUid(),
                mOldFwVer, mUrgentUpdateTargetVersion,
                Calendar.getInstance().getTimeInMillis());
        }
        // The runnable is built only once. A second call to onUploadSuccess posts the same
        // instance again, with its counter and found version kept.
        if (mOpenDeviceRunnable == null)
        {
            mOpenDeviceRunnable = new Runnable()
            {
                private int mLoopCount;
                private String newFirmwareVersion = "";
                private static final int LOOP_LOGIN_TIME = 1000;
                private static final int TRY_TO_LOGIN_TIME = 180 * LOOP_LOGIN_TIME;
                
                @Override
                public void run()
                {
                    // Without a device the loop stops for good: no reschedule happens and neither
                    // the success path nor the failure path is called.
                    if (mDevice == null)
                    {
                        Utility.showErrorTag();
                        return;
                    }
                    // The version is queried on the first tick and then every tenth tick (counts
                    // 0, 10, 20 …), about every ten seconds. Queries stop as soon as a new version
                    // has been recorded.
                    if (TextUtils.isEmpty(newFirmwareVersion) && mLoopCount % 10 == 0)
                    {
                        Log.d(UrgentUploadUpgradeFragment.this.getClass().getName(),
                            "test (run) ---openDevice " + mLoopCount % 10);
                        mDevice.postAsync(new Device.DeviceCommand()
                        {
                            @Override
                            public int sendCommand()
                            {
                                return mDevice.remoteGetSystemVersion();
                            }
                            
                            @Override
                            public void onFail(BC_DEVICE_STATE_E errorCode, int rspCode)
                            {
                            
                            }
                        }, 2023, (sender, cmdId, obj) ->
                        {
                            if (cmdId != 0)
                            {
                                return;
                            }
                            // The version is read from the device bean after a reply with cmdId 0;
                            // a nonzero cmdId is ignored and polling continues.
                            String version = mDevice.getDeviceBean().getVersionInfo().cFirmwareVer();
                            // A reply still carrying the version from entry came before the device
                            // restarted, so polling goes on.
                            if (version != null && !version.equals(mOldFwVer))
                            {
                                newFirmwareVersion = version;
                            }
                            Log.d(UrgentUploadUpgradeFragment.this.getClass().getName(),
                                "test 11 (uploadFileToBoard) --- mUrgentUpdateTargetVersion = "
                                + mUrgentUpdateTargetVersion + ", newFirmwareVersion = "
                                + newFirmwareVersion);
                        });
                    }
                    
                    // 显示：升级中
                    int level = ++mLoopCount * 100 / 180 % 3;
                    
                    // Animates the dots from the tick count, for example tick 1 → 100/180 = 0 →
                    // "...", tick 2 → 200/180 = 1 → ".", tick 4 → 400/180 = 2 → "..". The pattern
                    // repeats about every 5.4 ticks.
                    String showState = level == 0 ? "..." : level == 1 ? "." : "..";
                    mStateTv.setText(String.format("%s%s",
                        Utility.getResString(R.string.common_view_upgrading), showState));
                    
                    // TRY_TO_LOGIN_TIME / LOOP_LOGIN_TIME is 180000 / 1000 = 180. Polling goes on
                    // while no new version has been seen and fewer than 180 ticks have run, so the
                    // wait is about three minutes.
                    boolean hasTargetVersion =
                        TextUtils.isEmpty(newFirmwareVersion) && mLoopCount < TRY_TO_LOGIN_TIME / LOOP_LOGIN_TIME;
                    if (hasTargetVersion)
                    {
                        // 延时继续执行
                        mUIHandler.postDelayed(mOpenDeviceRunnable, LOOP_LOGIN_TIME);
                    }
                    else
                    {
                        // The upgrade counts as the right version only when the reported firmware
                        // exactly equals the target version captured on entry. Reaching 180 ticks
                        // without it, even with no version read, is a failed upgrade.
                        boolean isRightVersion = !TextUtils.isEmpty(newFirmwareVersion) && newFirmwareVersion
                            .equals(mUrgentUpdateTargetVersion);
                        if (isRightVersion)
                        {
                            onUpgradeSuccess(true);
                        }
                        else
                        {
                            onUpgradeFailed();
                        }
                    }
                }
            };
        }
        mUIHandler.post(mOpenDeviceRunnable);
    }
    
    /**
     * @param success
     *            是否升级成功，影响返回方式及提示
     */
    private void onUpgradeSuccess(boolean success)
    {
        // The result is shown first. The stored urgent data is then cleared so the same file is
        // not offered again.
        setUiState(UPGRADE_SUCCESS);
        // 更新了，并且需要重新清空已记录的URGENT字段
        if (mDevice != null)
        {
            // The path has to be read before it is saved as empty, because both the ignore list
            // and the file cleanup need the old name.
            String fileName = mDevice.getUrgentUploadUpdateFilePath();
            // 先要清空URGENT Update File
            mDevice.saveUrgentUploadUpdateFilePath("", true);
            mDevice.isUrgentUpdateAvailable = false;
            Log.d(getClass().getName(),
                "test upgrade (onUpgradeSuccess) --- mDevice.saveIgnoreUrgentUploadUpdateFilePathDb(fileName); check fileName repeat");
            mDevice.saveIgnoreUrgentUploadUpdateFilePathDb(fileName);
            // 文件不再被使用时删除
            CheckUpgradeBoardManager.getInstance().deleteUrgentUploadFileIfUseless(fileName);
        }
        // Shows "3 s", "2 s" and "1 s" one second apart, then leaves. When success is false it
        // finishes the activity and also shows a connection-failed toast.
        mThreeSecondsRunnable = () ->
        {
            mStayForegroundTv.setText(String.format(Locale.US, "%d s", mSecondsLeft--));
            if (mSecondsLeft == 0)
            {
                back(success);
                if (!success)
                {
                    Utility.showToast(R.string.common_camera_connection_failed_tip, Toast.LENGTH_LONG);
                }
            }
            else
            {
                mUIHandler.postDelayed(mThreeSecondsRunnable, 1000L);
            }
        };
        mUIHandler.post(mThreeSecondsRunnable);
    }
    
    private void back(boolean success)
    {
        // The activity is finished when backFinish is set or the result is not a success. Only a
        // success with backFinish false pops back to the previous fragment.
        if (backFinish || !success)
        {
            FragmentActivity activity = getActivity();
            if (activity != null)
            {
                activity.finish();
            }
        }
        else
        {
            backToLastFragment();
        }
    }
    
    @Override
    protected void removeCallbacksOnDestroy()
    {
        // Undoes the flags turned off in findContainerChildViews and onUploadSuccess, and drops
        // both upload subscriptions so no callback reaches this fragment after it is destroyed.
        setIsAllowShowUpgradeFailedDialog(true);
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity)
        {
            ((BaseActivity) activity).setAllowShowUrgentUpdateDialog(true);
        }
        CmdSubscriptionCenter.unsubscribe(mDevice, mUploadProgressCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mUploadResultCallback);
        cancelDownloadTask();
    }
    
    private void cancelDownloadTask()
    {
        if (mDownloadUtil != null)
        {
            mDownloadUtil.cancelTask();
        }
    }
    
    private void setIsAllowShowUpgradeFailedDialog(boolean isAllow)
    {
        if (getActivity() instanceof BaseActivity)
        {
            ((BaseActivity) getActivity()).setAllowShowUpgradeResult(isAllow);
        }
    }
    
    /**
     * Set by whoever opens this page. When true, even a successful upgrade finishes the whole
     * activity instead of popping this fragment.
     */
    public void setBackFinish(boolean backFinish)
    {
        this.backFinish = backFinish;
    }
    
    public boolean getBackFinish()
    {
        return backFinish;
    }
}
