/*
 * Backs the remote settings screen for the globally selected device and channel. After login opens
 * the device, loadDataAccordingToAbility waits until the device has ability data, and loadData
 * then turns the capability flags into a list of fetch tasks. It registers that list with a
 * MultiTaskStateMonitor before it starts the fetches, which run asynchronously. When the monitor
 * reports back, getDataAndRefreshUi derives the full screen state from the device and channel
 * managers, or the view shows a retry layout. Setters send a single command and report the outcome
 * to view callbacks. Command callbacks are kept in fields so that a repeated request can
 * unsubscribe the old one, and removeAllCallBack can drop all of them before a device is deleted.
 */
package com.android.bc.remoteConfig.Presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.bc.BuildConfig;
import com.android.bc.R;
import com.android.bc.URLRequest.EmergencyUpdateBoard.GetLatestRomRequest;
import com.android.bc.URLRequest.account.DeleteDeviceRequest;
import com.android.bc.URLRequest.account.DeleteShareDeviceRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import androidx.fragment.app.Fragment;

import com.android.bc.account.BindDeviceListManager;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.MultiTaskStateMonitor;
import com.android.bc.database.DBManager;
import com.android.bc.devicemanager.AiCfgInfo;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.CheckUpgradeBoardManager;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceObserver;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.PushCloseReason;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.mode.bean.ChannelModeInfo;
import com.android.bc.mode.bean.ModeInfo;
import com.android.bc.mode.bean.ModeInfoList;
import com.android.bc.remoteConfig.Contract.RemoteSettingsContract;
import com.android.bc.remoteConfig.RemoteNewSettingFragment;
import com.android.bc.remoteConfig.EmailAlarmTypeHelper;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_DEVICE_TYPE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AudioTaskInfo;
import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.sdkdata.remoteConfig.LED.LedState;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCFG;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCurrentSel;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeSel;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.sdkdata.remoteConfig.wifi.BCUdid;
import com.android.bc.sdkdata.remoteConfig.wifi.BCWifiInfo;
import com.android.bc.sdkdata.remoteConfig.wifi.BCWifiSignalInfo;
import com.android.bc.util.NotificationUtil;
import com.android.bc.util.Utility;
import com.bc.greendao.DBChannelInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteSettingsPresenterImpl implements RemoteSettingsContract.presenter {

    private static final String TAG = "RemoteSettingsPresenterImpl";

    /**
     * Receives every UI update. The constructor also hands it this presenter, so the fragment and
     * the presenter refer to each other.
     */
    RemoteNewSettingFragment mView;

    /**
     * Device and channel being configured, copied from GlobalAppManager at construction.
     * setEditingChannel replaces the channel here and also writes it back as the global edit
     * channel. Most public getters dereference these fields without a null check.
     */
    protected Device mSelGlobalDevice;
    protected Channel mSelGlobalChannel;

    /**
     * Created lazily and then reused by later loadDataAccordingToAbility calls, so whichever
     * branch ran first fixes what the observer does on an ability change. removeAllCallBack
     * detaches it.
     */
    private DeviceObserver mDeviceObserver;

    /**
     * Position of the chosen channel in the device's sorted channel list, passed to
     * initRecyclerView. It stays -1 until selectedDefaultChannelAtFirstTimeComing finds a channel
     * that has video.
     */
    private int selectedIndex = -1;

    /**
     * Stays true while every channel has lost video, so the next loadData tries the default
     * channel selection again. Once a channel is picked, later loads keep the user's channel.
     */
    private boolean isFirstTimeVisit = true;

    /**
     * Set by selectedDefaultChannelAtFirstTimeComing and cleared there once a channel is picked.
     */
    private boolean allVideoLoss = false;

    /**
     * Recomputed on every loadData. isSupportEncodeSound is also passed to refreshUIAfterLoaded,
     * so it must reflect the latest load before getDataAndRefreshUi runs.
     */
    private boolean isSupportEncodeSound;
    private boolean isSupportLedLight;
    private boolean isSupportInfraredLamp;
    private boolean isSupportSdCardOrHdd;

    // Local task ids for the multi-task monitor, used next to BC_CMD_E values
    private static final int GET_SOUND_DATA   = 0;
    private static final int GET_LED_DATA     = 1;
    private static final int GET_WIFI_SIGNAL_DATA     = 2;
    private static final int ABILITY_CALLBACK = 3;
    private static final int GET_HDD_DATA     = 4;

    /**
     * Set to true on the oversea build when push is being enabled. The view reads it through
     * getIsShowPushErrorToast.
     */
    private boolean isShowPushErrorToast = false;

    /**
     * Each OnCMDCallBack field holds the last callback subscribed for one command. A new request
     * unsubscribes the old one first, so a reply is not handled twice. removeAllCallBack
     * unsubscribes them all from the device or the channel that the request was posted on.
     */
    private CMDSubscriptionCenter.OnCMDCallBack mGetEncodeDataCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mSetEncodeCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetLedCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mSaveLedCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mPushOpenCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetPirCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetMotionCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetHddCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGeRecScheduleCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mSetMdCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetEmailTaskCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetEmailInfoCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetEmailEnableInfoCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetAudioTaskCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mSetAudioTaskCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mSetAudioOfMotionCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mSetPirSoundCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetWifiInfoCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetWifiSignalInfoCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetFloodlightTaskCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetAIConfigCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetCloudUploadInfoCallback;

    /**
     * Takes a raw int code instead of a BC_RSP_CODE, so its handler converts the code with
     * getEnumByValue. It is unsubscribed without a target, both in getFTPInfo and in
     * removeAllCallBack.
     */
    private ICallbackDelegate mFTPTaskCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetFtpEnableInfoCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetPushTaskDataCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetPushEnableInfoCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetRecordEnableInfoCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetBuzzerEnableInfoCallback;

    private CMDSubscriptionCenter.OnCMDCallBack mGetBaseBindInfoCallback;

    /**
     * Replaced on every login call. The field keeps the latest callback reachable after
     * openDeviceAsync returns.
     */
    private Device.OpenResultCallback loginCallback;

    /**
     * Tracks the fetches started by one loadData. Tasks are identified either by the local ids 0
     * to 4 or by BC_CMD_E values. removeAllCallBack resets it with init().
     */
    private MultiTaskStateMonitor currentMultiTaskStateMonitor;

    /**
     * Holds the cmd of the most recent setLedData call. The failure and result handlers read this
     * field rather than the parameter, so a late reply reports the latest cmd.
     */
    private int LightCmdTemp;

    /**
     * Only the newest timer is kept. cancelTimer cancels it but leaves the reference in place, and
     * cancelling a Timer twice is harmless.
     */
    private Timer mTimer;

    /**
     * Binds the view first and then snapshots the global device and channel. Either of them may be
     * null, and login and the load paths check for that before use.
     */
    public RemoteSettingsPresenterImpl(RemoteNewSettingFragment fragment) {
        mView = fragment;
        mView.setPresenter(this);
        mSelGlobalDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        mSelGlobalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        currentMultiTaskStateMonitor = new MultiTaskStateMonitor();
    }

    /**
     * Opens the device on the device's own post queue. Success posts loadDataAccordingToAbility to
     * the UI thread, while failure or a wrong password posts the retry layout. isFirst is passed
     * on as isSelectedChannelAction, so the retry layout knows which flow failed.
     */
    @Override
    public void login(boolean isFirst) {
        if (mSelGlobalDevice == null) {
            return;
        }
        mSelGlobalDevice.post(() -> {
            loginCallback = new Device.OpenResultCallback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "login: openDeviceResultCallback success");
                    UIHandler.post(() -> loadDataAccordingToAbility(isFirst));
                }

                @Override
                public void onError(int errorCode) {
                    Log.d(TAG, "login: openDeviceResultCallback failed");
                    UIHandler.post(() -> mView.setRetryLayoutAfterLoaded(isFirst, false));
                }

                @Override
                public void onWrongPassword() {
                    // A wrong password is routed through onError with the password-error state
                    // value, so it shows the same retry layout as any other open failure.
                    onError(BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR.getValue());
                }
            };
            mSelGlobalDevice.openDeviceAsync(loginCallback);
        });
    }


    /**
     * Two paths depending on whether ability data is present. With ability data, loadData runs at
     * once; if the device has never had ability data before, loadData has also queued
     * ABILITY_CALLBACK, and the observer marks that task succeeded when the ability event arrives.
     * Without ability data, nothing is loaded until the ability event arrives, and then loadData
     * is posted to the UI thread. Both paths start the 20 second timer, which fails
     * ABILITY_CALLBACK if the event never comes.
     */
    final void loadDataAccordingToAbility(final boolean isSelectedChannelAction) {
        if (mSelGlobalDevice == null) {
            return;
        }

        if (mSelGlobalDevice.isHasAbilityData()) {
            loadData(isSelectedChannelAction);
            if (!mSelGlobalDevice.getIsEverHaveAbility()) {
                if (mDeviceObserver == null) {
                    mDeviceObserver = new DeviceObserver() {
                        @Override
                        public void deviceLoginStateChanged(Device device) {

                        }

                        @Override
                        public void deviceCameraStateChanged(Device device) {

                        }

                        @Override
                        public void deviceAbilityChanged(Device device) {
                            // The event can arrive after the fragment has gone away, so the task
                            // is reported only while the view is attached and a device is
                            // selected.
                            if (null == mView) {
                                return;
                            }
                            if (mView.getIsFragmentDetached()) {
                                return;
                            }
                            if (null == mSelGlobalDevice) {
                                return;
                            }
                            // Completes the ABILITY_CALLBACK task that loadData added because
                            // getIsEverHaveAbility was false. Without this call, the monitor would
                            // have to wait for the timer to fail the task.
                            currentMultiTaskStateMonitor.taskSucceeded(ABILITY_CALLBACK);
                            // Detaches itself, so that only the first ability change is reported
                            // to the monitor.
                            mSelGlobalDevice.deleteObserver(this);
                        }
                    };
                }
                // The timer starts before the observer is added. The monitor's completion callback
                // cancels the timer, whether the result is success or failure.
                initTimer();
                mSelGlobalDevice.addObserver(mDeviceObserver);
            }
        } else {
            if (mDeviceObserver == null) {
                mDeviceObserver = new DeviceObserver() {
                    @Override
                    public void deviceLoginStateChanged(Device device) {

                    }

                    @Override
                    public void deviceCameraStateChanged(Device device) {

                    }

                    @Override
                    public void deviceAbilityChanged(Device device) {
                        if (null == mSelGlobalDevice) {
                            return;
                        }
                        mSelGlobalDevice.deleteObserver(this);
                        // loadData touches the view, so it is posted through UIHandler instead of
                        // running inside the observer callback. The observer has already detached
                        // itself, so a second ability change does not load twice.
                        UIHandler.post(() -> loadData(isSelectedChannelAction));
                    }
                };
            }
            // In this path, ABILITY_CALLBACK only joins the task list if loadData later adds it.
            // If the timer fires first, its taskFailed call goes to whatever task set the monitor
            // holds at that moment.
            initTimer();
            mSelGlobalDevice.addObserver(mDeviceObserver);
        }
    }

    /**
     * Gives the ability event 20 seconds (20000 ms). If it has not arrived by then,
     * ABILITY_CALLBACK is reported as failed. The timer cancels itself after firing once. Each
     * call cancels the previous Timer and creates a new one, and mTimer keeps only the latest.
     */
    private void initTimer() {
        cancelTimer();
        final Timer timer = new Timer();
        mTimer = timer;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                currentMultiTaskStateMonitor.taskFailed(ABILITY_CALLBACK);
                // Cancels the local timer rather than mTimer, so a newer timer created by a later
                // initTimer call keeps running.
                timer.cancel();
            }
        };
        mTimer.schedule(task, 20000L);
    }

    /**
     * Called from initTimer and from both outcomes of the monitor callback. It does nothing when
     * no timer has been created yet.
     */
    private void cancelTimer() {
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    /**
     * Chooses the channel, builds the channel list, and stops early for devices still in setup or
     * with every channel's video lost. Otherwise it computes capability flags, registers one
     * monitor task per supported fetch, and only then starts the fetches, so a quick reply cannot
     * report a task before the task is registered. Auto update and Wi-Fi signal are fetched
     * without a monitor task.
     */
    private void loadData(boolean isSelectedChannelAction) {
        if (mSelGlobalDevice == null) {
            return;
        }

        Log.d(TAG, "loadData()");

        // Must run before initRecyclerView, because it sets selectedIndex and may replace
        // mSelGlobalChannel. The capability flags below are read from the channel it picks.
        selectedDefaultChannelAtFirstTimeComing();

        // The list is built even when the method returns early for the setup wizard or for total
        // video loss.
        mView.initRecyclerView(selectedIndex);

        // A device that still shows the setup wizard gets the uninitialized layout and no fetches.
        if (mSelGlobalDevice.getIsShowSetupWizard()) {
            Log.d(TAG, "uninitialized");
            mView.setUninitializedLayoutAfterLoaded();
            return;
        }

        // Set by the selection call above when every sorted channel reports lost video. No fetch
        // is started and the monitor is left as it was.
        if (allVideoLoss) {
            mView.showAllVideoLossUi();
            return;
        }

        // Holds task ids only. The fetch calls further down must use the same conditions, because
        // each listed id is completed only by its own fetch.
        List<Integer> tasks = new ArrayList<>();
        // True when an IPC's first unsorted channel supports audio, or when the current channel
        // does. For example, an NVR whose selected channel has no audio gives false even if
        // another channel has audio.
        isSupportEncodeSound =
                (mSelGlobalDevice.getIsIPCDevice()
                        && (mSelGlobalDevice.getChannelAtIndexUnsorted(0) != null) &&
                        (mSelGlobalDevice.getChannelAtIndexUnsorted(0).getIsSupportAudio())) ||
                        mSelGlobalChannel.getIsSupportAudio();
        isSupportLedLight = mSelGlobalChannel.getIsSupportIndicatorLight();
        isSupportInfraredLamp = mSelGlobalChannel.getIsSupportInfraredLed();
        isSupportSdCardOrHdd = mSelGlobalDevice.getIsSupportSDCard() || mSelGlobalDevice.getIsSupportHDD();
        boolean isSupportEmail = !mSelGlobalDevice.getIsWifiIpc();
        boolean isPushTaskSupport = mSelGlobalDevice.isSupportPushTask();
        // FTP settings are left out on CHINA_VERSION builds, whatever the device reports.
        boolean isSupportFTP = mSelGlobalDevice.getIsDeviceSupportFTP() && !BuildConfig.CHINA_VERSION;
        // Type 2 from EmailAlarmTypeHelper is the per-channel email task case. getDataAndRefreshUi
        // reads getEmailTaskInfo for that same type.
        boolean isSupportNvrEmail = EmailAlarmTypeHelper.getDeviceType(mSelGlobalDevice, mSelGlobalChannel) == 2;
        // PIR settings need RF version 2 or 4, at most one RF sensor, and an IPC. For example,
        // version 4 with one sensor on an IPC gives true, while version 3, or two sensors, gives
        // false.
        boolean isSupportPir =
                (mSelGlobalDevice.getRfVersion() == 2 || mSelGlobalDevice.getRfVersion() == 4) &&
                        mSelGlobalDevice.getRfNumbers() <= 1 &&
                        getIsIpc();
        boolean isSupportAi = mSelGlobalChannel.getIsSupportAiDogCat();
        boolean isSupportRecordSchedule = mSelGlobalDevice.getIsSupportRecordSchedule();
        boolean isSupportAudioAlarm = mSelGlobalChannel.getIsSupportAudioAlarmSchedule() &&
                mSelGlobalChannel.getIsSupportAudioTaskEnable();
        boolean isSupportSignal = mSelGlobalDevice.getIsSupportWifi();
        boolean isSupportFloodlight = mSelGlobalChannel.getIsSupportFloodlight();
        boolean isSupportBuzzerEnable = mSelGlobalDevice.isSupportBuzzerEnable();
        boolean isSupportRecordEnable = mSelGlobalDevice.isSupportRecordEnable();
        boolean isSupportPushEnable = mSelGlobalDevice.isSupportPushEnable();
        boolean isSupportEmailEnable = mSelGlobalDevice.isSupportEmailEnable();
        boolean isSupportFTPEnable = mSelGlobalDevice.isSupportFtpEnable();
        boolean isSupportNasBindStatusInfo = mSelGlobalDevice.getIsSupportNasBindStatusInfoSDK();
        boolean isSupportCloudInfo = mSelGlobalDevice.isSupportCloudConfig();

        // Each flag adds exactly one id, and the matching fetch below reports that id through
        // taskSucceeded or taskFailed. Adding an id here without its fetch, or the reverse, leaves
        // the monitor's task list and the replies out of step.
        if (isSupportEncodeSound) {
            tasks.add(GET_SOUND_DATA);
        }
        if (isSupportFTP) {
            tasks.add(BC_CMD_E.E_BC_CMD_GET_FTPTASK.getValue());
        }
        // Added only when the device has never had ability data. The observer or the timer in
        // loadDataAccordingToAbility completes it, not a command reply.
        if (!mSelGlobalDevice.getIsEverHaveAbility()) {
            tasks.add(ABILITY_CALLBACK);
        }
        if (mSelGlobalChannel.getIsSupportMotion()) {
            tasks.add(BC_CMD_E.E_BC_CMD_GET_MOTION.getValue());
        }
        if (isSupportEmail) {
            tasks.add(BC_CMD_E.E_BC_CMD_GET_EMAIL.getValue());
        }
        if (isSupportNvrEmail) {
            tasks.add(BC_CMD_E.E_BC_CMD_GET_EMAIL_TASK.getValue());
        }
        if (isSupportPir) {
            tasks.add(BC_CMD_E.E_BC_CMD_GET_RF_CFG.getValue());
        }
        if (isSupportAi) {
            tasks.add(BC_CMD_E.E_BC_CMD_GET_AI_CFG.getValue());
        }
        if (isSupportRecordSchedule) {
            tasks.add(BC_CMD_E.E_BC_CMD_GET_RECORDSCHED.getValue());
        }

        if (isSupportAudioAlarm) {
            tasks.add(BC_CMD_E.E_BC_CMD_GET_AUDIO_TASK.getValue());
        }
        if (isSupportFloodlight) {
            tasks.add(BC_CMD_E.E_BC_CMD_GET_FLOODLIGHT_TASK.getValue());
        }

        // Share devices skip the push task. The same condition guards getPushTaskInfo below, so
        // the task list and the calls stay matched.
        if (isPushTaskSupport && !mSelGlobalDevice.getIsShareDevice()) {
            tasks.add(BC_CMD_E.E_BC_CMD_GET_PUSH_TASK.getValue());
        }

        if (isSupportBuzzerEnable) {
            tasks.add(BC_CMD_E.E_BC_CMD_GET_BUZZER_ENABLE.getValue());
        }

        if (isSupportRecordEnable) {
            tasks.add(BC_CMD_E.E_BC_CMD_GET_RECORD_ENABLE.getValue());
        }

        if (isSupportPushEnable) {
            tasks.add(BC_CMD_E.E_BC_CMD_GET_PUSH_ENABLE.getValue());
        }

        if (isSupportEmailEnable) {
            tasks.add(BC_CMD_E.E_BC_CMD_GET_EMAIL_ENABLE.getValue());
        }

        if (isSupportFTPEnable) {
            tasks.add(BC_CMD_E.E_BC_CMD_GET_FTP_ENABLE.getValue());
        }

        if (isSupportNasBindStatusInfo) {
            tasks.add(BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO.getValue());
        }

        if (isSupportCloudInfo) {
            tasks.add(BC_CMD_E.E_BC_CMD_GET_CLOUD_CFG.getValue());
        }

        Log.d(TAG, "loadData: tasks.size = " + tasks.size());
        // Registered before any request below is posted. The completion callback either builds the
        // UI or shows the retry layout.
        setMultiTaskStateMonitor(tasks, isSelectedChannelAction);

        // Fetches start here, in a different order from the task list. The order does not matter
        // because the monitor tracks tasks by id.
        if (isSupportEncodeSound) {
            getSoundOpenData();
        }
        if (mSelGlobalChannel.getIsSupportMotion()) {
            getMdData();
        }
        if (isSupportPir) {
            getPirData();
        }
        if (isSupportAi) {
            getAIConfigData();
        }
        if (isSupportRecordSchedule) {
            getRecordSchedule();
        }
        if (isSupportNvrEmail) {
            getEmailTaskInfo();
        }
        if (isSupportAudioAlarm) {
            getAudioTaskInfo();
        }
        // The Wi-Fi signal fetch has no monitor task. Its result reaches the view directly through
        // getWifiInfoSuccess, so a slow or failed Wi-Fi reply does not hold up the screen.
        if (isSupportSignal) {
            getWifiSignalInfo();
        }
        if (isSupportFloodlight) {
            getFloodLightData();
        }
        if (isSupportEmail) {
            getEmailInfo();
        }
        // Auto update state is also fetched outside the monitor. It only sets the device's
        // new-firmware flag, which getIsSupportAutoUpdate reads later.
        if (mSelGlobalDevice.getIsSupportAutoUpdate()) {
            getAutoUpdateInfo();
        }
        if (isPushTaskSupport && !mSelGlobalDevice.getIsShareDevice()) {
            getPushTaskInfo();
        }

        if (isSupportFTP) {
            getFTPInfo();
        }

        if (isSupportBuzzerEnable) {
            getBuzzerEnableInfo();
        }

        if (isSupportRecordEnable) {
            getRecordEnableInfo();
        }

        if (isSupportPushEnable) {
            getPushEnableInfo();
        }

        if (isSupportEmailEnable) {
            getEmailEnableInfo();
        }

        if (isSupportFTPEnable) {
            getFtpEnableInfo();
        }

        if (isSupportNasBindStatusInfo) {
            getBaseBindInfo();
        }

        if (isSupportCloudInfo) {
            getCloudUploadInfo();
        }
    }

    /**
     * Reads the device's auto upgrade state, passing -1 as given. When auto upgrade is off, asks
     * the server for the latest ROM for this UID and firmware version: a confirmed reply marks new
     * firmware as available and a rejection clears the mark. When auto upgrade is on, the flag is
     * not touched. Send failures are ignored.
     */
    private void getAutoUpdateInfo() {
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalDevice.remoteGetAutoUpdateState(-1);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {

            }
        }, BC_CMD_E.E_BC_CMD_GET_AUTO_UPDATE, (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                Log.d(TAG, "getAutoUpdateInfo: fail");
                return;
            }

            // Without auto upgrade info, or with auto upgrade on, no server request is made.
            if ((mSelGlobalDevice.getDeviceRemoteManager().getAutoUpgradeInfo() != null) && !mSelGlobalDevice.getDeviceRemoteManager().getAutoUpgradeInfo().getIsAutoUpgrade()) {
                GetLatestRomRequest getLatestRomRequest = new GetLatestRomRequest(mSelGlobalDevice.getDeviceUid(), mSelGlobalDevice.getFirmwareVer(), 1);
                getLatestRomRequest.request(new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String entity) {
                        mSelGlobalDevice.setIsHasNewFirmware(true);
                    }

                    @Override
                    public void onReject(int errorCode, String errorMsg) {
                        mSelGlobalDevice.setIsHasNewFirmware(false);
                    }
                });
            }
        });
    }

    /**
     * Fetches the device's cloud configuration as monitor task E_BC_CMD_GET_CLOUD_CFG. Both
     * onFail, which runs when the command cannot be sent, and a non-OK reply fail the task; an OK
     * reply completes it. The data is kept by the device and is not read in this class.
     */
    private void getCloudUploadInfo() {
        // Drops the callback from any earlier load before a new one is subscribed, so a single
        // reply does not complete the task twice.
        CMDSubscriptionCenter.unsubscribe(mGetCloudUploadInfoCallback);
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalDevice.remoteGetCloudCfg();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_CLOUD_CFG.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_CLOUD_CFG, mGetCloudUploadInfoCallback =  (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                Log.d(TAG, "getCloudUploadInfo: fail");
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_CLOUD_CFG.getValue());
                return;
            }
            currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_CLOUD_CFG.getValue());
        });
    }


    /**
     * Fetches the channel's FTP task. shouldOpenFtp in getDataAndRefreshUi reads it when the
     * device has no device-level FTP enable switch. The handler is an ICallbackDelegate, so the
     * reply code arrives as an int.
     */
    private void getFTPInfo() {
        CMDSubscriptionCenter.unsubscribe(mFTPTaskCallback);
        mSelGlobalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalChannel.remoteGetFtpTaskInfoJni();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_FTPTASK.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_FTPTASK, mFTPTaskCallback = new ICallbackDelegate() {
            @Override
            public void resultCallback(Object sender, int ccode, Bundle data) {
                // The raw code is converted first; any value other than E_BC_RSP_OK fails the
                // task.
                BC_RSP_CODE retCode = BC_RSP_CODE.getEnumByValue(ccode);
                if (BC_RSP_CODE.E_BC_RSP_OK != retCode) {
                    Log.d(TAG, "failCallback: getFTPInfo BC_RSP_CODE =" + retCode);
                    currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_FTPTASK.getValue());
                    return;
                }
                Log.d(TAG, "successCallback: getFTPInfo");

                currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_FTPTASK.getValue());
            }
        });
    }

    /**
     * Device-level email enable flag, read back through isEmailEnable when the UI is built. A send
     * failure and a non-OK reply both fail the task, so the screen falls back to the retry layout.
     */
    private void getEmailEnableInfo() {
        CMDSubscriptionCenter.unsubscribe(mGetEmailEnableInfoCallback);
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalDevice.remoteGetEmailEnableInfo();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_EMAIL_ENABLE.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_EMAIL_ENABLE, mGetEmailEnableInfoCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                Log.d(TAG, "failCallback: getEmailEnableInfo");
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_EMAIL_ENABLE.getValue());
                return;
            }

            Log.d(TAG, "successCallback: getEmailEnableInfo");

            currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_EMAIL_ENABLE.getValue());
        });
    }

    /**
     * Device-level FTP enable flag. When the device supports it, isFtpEnable decides shouldOpenFtp
     * instead of the channel's FTP task.
     */
    private void getFtpEnableInfo() {
        CMDSubscriptionCenter.unsubscribe(mGetFtpEnableInfoCallback);
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalDevice.remoteGetFtpEnableInfo();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_FTP_ENABLE.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_FTP_ENABLE, mGetFtpEnableInfoCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                Log.d(TAG, "failCallback: getEmailEnableInfo");
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_FTP_ENABLE.getValue());
                return;
            }

            Log.d(TAG, "successCallback: getEmailEnableInfo");

            currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_FTP_ENABLE.getValue());
        });
    }

    /**
     * Device-level push enable flag, read by getIsPushEnable and by getDataAndRefreshUi through
     * isPushEnable.
     */
    private void getPushEnableInfo() {
        CMDSubscriptionCenter.unsubscribe(mGetPushEnableInfoCallback);
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalDevice.remoteGetPushEnableInfo();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_PUSH_ENABLE.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_PUSH_ENABLE, mGetPushEnableInfoCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                Log.d(TAG, "failCallback: getPushEnableInfo");
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_PUSH_ENABLE.getValue());
                return;
            }

            currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_PUSH_ENABLE.getValue());

            Log.d(TAG, "successCallback: getPushEnableInfo");
        });
    }

    /**
     * Device-level record enable flag, read back through getRecordEnable when the UI is built.
     */
    private void getRecordEnableInfo() {
        CMDSubscriptionCenter.unsubscribe(mGetRecordEnableInfoCallback);
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalDevice.remoteGetRecordEnableInfo();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_RECORD_ENABLE.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_RECORD_ENABLE, mGetRecordEnableInfoCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_RECORD_ENABLE.getValue());
                Log.d(TAG, "failCallback: getRecordEnableInfo");
                return;
            }

            currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_RECORD_ENABLE.getValue());

            Log.d(TAG, "successCallback: getRecordEnableInfo");
        });
    }

    /**
     * Device-level buzzer enable flag, read back through getBuzzerEnable. Completes task
     * E_BC_CMD_GET_BUZZER_ENABLE.
     */
    private void getBuzzerEnableInfo() {
        CMDSubscriptionCenter.unsubscribe(mGetBuzzerEnableInfoCallback);
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalDevice.remoteGetBuzzerEnable();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_BUZZER_ENABLE.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_BUZZER_ENABLE, mGetBuzzerEnableInfoCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_BUZZER_ENABLE.getValue());
                Log.d(TAG, "failCallback: getBuzzerEnableInfo");
                return;
            }

            currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_BUZZER_ENABLE.getValue());

            Log.d(TAG, "successCallback: getBuzzerEnableInfo");
        });
    }

    /**
     * Fetches the channel's push task. isNewPushTaskVersion reads its XML version. This is
     * requested only for devices that are not share devices.
     */
    private void getPushTaskInfo() {
        CMDSubscriptionCenter.unsubscribe(mGetPushTaskDataCallback);
        mSelGlobalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalChannel.remoteGetPushTaskInfoJni();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_PUSH_TASK.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_PUSH_TASK, mGetPushTaskDataCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_PUSH_TASK.getValue());
                Log.d(TAG, "failCallback: getPushTaskInfo");
                return;
            }

            currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_PUSH_TASK.getValue());

            Log.d(TAG, "successCallback: getPushTaskInfo");
        });
    }

    /**
     * Fetches the base bind info. getDataAndRefreshUi shows the battery doorbell entry for an IPC
     * whose binding list has at least one entry. A send failure also shows the error tag.
     */
    private void getBaseBindInfo() {
        CMDSubscriptionCenter.unsubscribe(mGetBaseBindInfoCallback);
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalDevice.remoteGetBaseBindInfo();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                Utility.showErrorTag();
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO, mGetBaseBindInfoCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                Log.d(getClass().toString(), "getBaseBindInfo failCallback: ");
                currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO.getValue());
                return;
            }

            Log.d(getClass().toString(), "getBaseBindInfo successCallback: ");

            currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO.getValue());
        });
    }

    /**
     * Fetches the device's email configuration. getDataAndRefreshUi allows the email alarm only
     * when the sender, password, SMTP server and SMTP port are all non-empty.
     */
    private void getEmailInfo() {
        CMDSubscriptionCenter.unsubscribe(mGetEmailInfoCallback);
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalDevice.remoteGetEmailCfgJni();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                Utility.showErrorTag();
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_EMAIL.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_EMAIL, mGetEmailInfoCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                Log.d(getClass().toString(), "getEmailInfo failCallback");
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_EMAIL.getValue());
                return;
            }

            Log.d(getClass().toString(), "getEmailInfo successCallback");

            currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_EMAIL.getValue());
        });
    }

    /**
     * Wi-Fi signal fetch, outside the monitor. On an OK reply it chains into getWifiInfo, so the
     * SSID is asked for only after a signal value is stored. A non-OK reply just logs and shows
     * nothing.
     */
    private void getWifiSignalInfo() {
        CMDSubscriptionCenter.unsubscribe(mGetWifiSignalInfoCallback);
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalDevice.remoteGetWifiSignal();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                Utility.showErrorTag();
            }
        }, BC_CMD_E.E_BC_CMD_GET_WIFI_SIGNAL, mGetWifiSignalInfoCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                Log.d(TAG, "getWifiSignalInfo: fail");
                return;
            }

            // getWifiInfo reads the signal stored by this reply, which is why the two requests run
            // in sequence and not in parallel.
            getWifiInfo();
            Log.d(TAG, "successCallback: getWifiSignalInfo");
        });
    }

    /**
     * The completion callback is ignored once the view is gone or detached, or the device is
     * cleared. Otherwise it cancels the ability timer and either builds the full UI, when every
     * task succeeded, or shows the retry layout for the flow named by isSelectedChannelAction.
     */
    private void setMultiTaskStateMonitor(List<Integer> tasks, final boolean isSelectedChannelAction) {
        Log.d(TAG, "setMultiTaskStateMonitor...");
        // Replaces the previous task set and listener. A second loadData therefore starts a fresh
        // monitoring round.
        currentMultiTaskStateMonitor.setMonitorMulTasks(tasks, (allSuccess, monitorTasks) -> {
            if (null == mView) {
                return;
            }
            if (mView.getIsFragmentDetached()) {
                return;
            }
            if (null == mSelGlobalDevice) {
                return;
            }
            // getDataAndRefreshUi reads everything from the device and channel managers, which the
            // successful fetches have filled.
            if (allSuccess) {
                Log.d(TAG, "setMultiTaskStateMonitor all success.");
                cancelTimer();
                getDataAndRefreshUi();
            } else {
                Log.d(TAG, "setMultiTaskStateMonitor failed.");
                cancelTimer();
                mView.setRetryLayoutAfterLoaded(isSelectedChannelAction, false);
            }
        });
    }

    /**
     * Fetches the channel's floodlight task. When the channel supports floodlight,
     * getDataAndRefreshUi takes the floodlight push flag from getIsSupportFloodlightAutoByPreview,
     * not from this reply.
     */
    private void getFloodLightData() {
        CMDSubscriptionCenter.unsubscribe(mGetFloodlightTaskCallback);
        mSelGlobalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalChannel.remoteGetFloodlightTaskJni();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                Utility.showErrorTag();
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_FLOODLIGHT_TASK.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_FLOODLIGHT_TASK, mGetFloodlightTaskCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_FLOODLIGHT_TASK.getValue());
                Log.d(TAG, "failCallback: getFloodLightData");
                return;
            }

            currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_FLOODLIGHT_TASK.getValue());

            Log.d(TAG, "getFloodLightData successCallback");
        });
    }

    /**
     * Fetches the Wi-Fi SSID and passes it to the view together with the signal stored by
     * getWifiSignalInfo. The trailing 20 is passed to postAsync as given. Nothing is reported to
     * the monitor.
     */
    private void getWifiInfo() {
        CMDSubscriptionCenter.unsubscribe(mGetWifiInfoCallback);
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalDevice.remoteGetWifiInfo(false, -1);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                Utility.showErrorTag();
            }
        }, BC_CMD_E.E_BC_CMD_GET_WIFI_INFO, mGetWifiInfoCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                Log.d(TAG, "failCallback: getWifiInfo");
                return;
            }

            Log.d(TAG, "successCallback: getWifiInfo");
            BCWifiSignalInfo bcWifiSignalInfo = mSelGlobalDevice.getDeviceRemoteManager().getBCWifiSignalInfo();
            if (bcWifiSignalInfo == null) {
                return;
            }
            // A stored signal of exactly 100 is reported as the error case: no signal, no SSID,
            // and the last flag set.
            boolean isError = (bcWifiSignalInfo.getSignal() == 100);
            if (isError) {
                mView.getWifiInfoSuccess(0, "", false, true);
            } else {
                BCWifiInfo bcWifiInfo = mSelGlobalDevice.getDeviceRemoteManager().getWifiInfo();
                // With an empty or missing SSID, nothing at all is reported to the view. Otherwise
                // the raw signal is mapped through BCUdid.getSignalMode before it is shown.
                if (bcWifiInfo != null && !TextUtils.isEmpty(bcWifiInfo.getSSid())) {
                    int signal = BCUdid.getSignalMode(bcWifiSignalInfo.getSignal());
                    String ssid = bcWifiInfo.getSSid();
                    mView.getWifiInfoSuccess(signal, ssid, true, false);
                }
            }
        }, 20);
    }

    /**
     * Fetches the channel's audio alarm task. It feeds isAudioAlarmOpen and is required by
     * setAudioScheduleEnable, which keeps its area and time table and changes only the enable
     * flag.
     */
    private void getAudioTaskInfo() {
        CMDSubscriptionCenter.unsubscribe(mGetAudioTaskCallback);
        mSelGlobalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalChannel.remoteGetAudioTaskInfoJni();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                Utility.showErrorTag();
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_AUDIO_TASK.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_AUDIO_TASK, mGetAudioTaskCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_AUDIO_TASK.getValue());
                Log.d(TAG, "failCallback: getAudioTaskInfo");
                return;
            }

            currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_AUDIO_TASK.getValue());

            Log.d(TAG, "successCallback: getAudioTaskInfo");
        });
    }

    /**
     * Fetches the per-channel email task. For email type 2, its enable flag becomes
     * hasReceiveEmail in getDataAndRefreshUi.
     */
    private void getEmailTaskInfo() {
        CMDSubscriptionCenter.unsubscribe(mGetEmailTaskCallback);
        mSelGlobalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalChannel.remoteGetEmailTaskInfoJni();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                Utility.showErrorTag();
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_EMAIL_TASK.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_EMAIL_TASK, mGetEmailTaskCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_EMAIL_TASK.getValue());
                Log.d(TAG, "getEmailTaskInfo failCallback");
                return;
            }

            currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_EMAIL_TASK.getValue());

            Log.d(TAG, "getEmailTaskInfo successCallback");
        });
    }

    /**
     * Fetches the channel's record schedule. A null channel fails the task at once, so the monitor
     * is not left waiting. The task's enable flag feeds isRfRecordOn.
     */
    private void getRecordSchedule() {
        if (mSelGlobalChannel == null) {
            Utility.showErrorTag();
            currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_RECORDSCHED.getValue());
            return;
        }

        CMDSubscriptionCenter.unsubscribe(mGeRecScheduleCallback);
        mSelGlobalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalChannel.remoteGetRecordTaskInfoJni();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                Utility.showErrorTag();
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_RECORDSCHED.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_RECORDSCHED, mGeRecScheduleCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_RECORDSCHED.getValue());
                Log.d(TAG, "(getRecordSchedule) ---  failCallback");
                return;
            }

            currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_RECORDSCHED.getValue());

            Log.d(TAG, "(getRecordSchedule) ---  successCallback");
        });
    }

    /**
     * Fetches the RF alarm configuration, passing index 0. The resulting RF detector supplies
     * isRfEnable, the RF record flag, the type 0 email flag, and the PIR audio state.
     */
    private void getPirData() {
        if (mSelGlobalDevice == null) {
            Utility.showErrorTag();
            currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_RF_CFG.getValue());
            return;
        }

        CMDSubscriptionCenter.unsubscribe(mGetPirCallback);
        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // Posted on the device rather than the channel, which is why removeAllCallBack
                // unsubscribes mGetPirCallback from mSelGlobalDevice.
                return mSelGlobalDevice.remoteGetRfAlarmCfgJni(0);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                Utility.showErrorTag();
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_RF_CFG.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_RF_CFG, mGetPirCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_RF_CFG.getValue());
                Log.e(TAG, "(failCallback) --- getPirData");
                return;
            }

            currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_RF_CFG.getValue());

            Log.d(TAG, "(successCallback) --- getPirData");
        });
    }

    /**
     * Fetches the channel's AI configuration. getDataAndRefreshUi reads isDetectDogCatType from it
     * when dog and cat detection is supported.
     */
    private void getAIConfigData() {
        if (mSelGlobalChannel == null) {
            Utility.showErrorTag();
            currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_AI_CFG.getValue());
            return;
        }

        CMDSubscriptionCenter.unsubscribe(mGetAIConfigCallback);
        mSelGlobalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalChannel.remoteGetAiCfg();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                Utility.showErrorTag();
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_AI_CFG.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_AI_CFG, mGetAIConfigCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_AI_CFG.getValue());
                Log.e(TAG, "(failCallback) --- getAIConfigData");
                return;
            }

            currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_AI_CFG.getValue());

            Log.d(TAG, "(successCallback) --- getAIConfigData");
        });
    }

    /**
     * Runs only until a channel is picked. The first pass looks for the global current channel
     * among the sorted channels that have video, comparing by identity; the second pass falls back
     * to the first channel with video. For example, with sorted channels [A lost, B, C] and
     * current channel C, C is picked with index 2; if A is current, the first pass skips it and B
     * is picked with index 1.
     */
    private void selectedDefaultChannelAtFirstTimeComing() {

        if (isFirstTimeVisit) {
            List<Channel> channels = mSelGlobalDevice.getChannelListSorted();
            Channel defaultChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();

            // Lost-video channels are skipped even when one of them is the global current channel.
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i).getIsVideoLostFromSDK()) {
                    continue;
                }
                if (defaultChannel == channels.get(i)) {
                    setEditingChannel(channels.get(i));
                    isFirstTimeVisit = false;
                    allVideoLoss = false;
                    selectedIndex = i;
                    return;
                }
            }

            // Reached only when the current channel has no video or is not in the sorted list.
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i).getIsVideoLostFromSDK()) {
                    continue;
                }
                setEditingChannel(channels.get(i));
                isFirstTimeVisit = false;
                allVideoLoss = false;
                selectedIndex = i;
                return;
            }
            // Every channel has lost video. isFirstTimeVisit stays true, so the next load tries
            // the selection again.
            mView.showAllVideoLostLayout();
            allVideoLoss = true;
        }
    }

    /**
     * Reads the channel's encode configuration as task GET_SOUND_DATA. The result is used by
     * setSoundOpenData and by the isCloseAudio value. When the channel is null, it returns without
     * reporting the task.
     */
    public void getSoundOpenData() {
        if (mSelGlobalChannel == null) {
            Utility.showErrorTag();
            return;
        }
        if (null == mSelGlobalDevice) {
            return;
        }

        CMDSubscriptionCenter.unsubscribe(mGetEncodeDataCallback);
        mSelGlobalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalChannel.remoteGetEncodeCfgJni();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                Utility.showErrorTag();
                currentMultiTaskStateMonitor.taskFailed(GET_SOUND_DATA);
            }
        }, BC_CMD_E.E_BC_CMD_GET_COMPRESS, mGetEncodeDataCallback = (target, resultCode, data) -> {
            // A reply for any other target is ignored and neither completes nor fails the task.
            if (target != mSelGlobalChannel) {
                return;
            }

            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                currentMultiTaskStateMonitor.taskFailed(GET_SOUND_DATA);
                Log.d(TAG, "(failCallback) --- getSoundOpenData");
                return;
            }

            currentMultiTaskStateMonitor.taskSucceeded(GET_SOUND_DATA);

            Log.d(TAG, "(successCallback) --- getSoundOpenData");
        });
    }

    /**
     * The shared preference under either key is a JSON object that maps a device UID to the target
     * version whose red dot was already clicked. The dot is shown when the device has a manual
     * update target and the preference is empty, lacks this UID, or holds a different version. For
     * example, stored {"uidA":"2.0"} with target "3.0" gives true, and with target "2.0" gives
     * false. Invalid JSON gives false.
     */
    public static boolean checkNeedShowRedDotFromLocal(Device device, boolean isOutRedDot){
        boolean needShow = false;
        // Without a manual update target version, no dot is shown whatever is stored.
        if (!TextUtils.isEmpty(device.manualUpdateTargetVersion)) {
            String key =  isOutRedDot ? "KEY_AUTO_UPDATE_OUT_RED_DOT" : "KEY_AUTO_UPDATE_IN_RED_DOT";
            String alreadyClicked = (String) Utility.getShareFileData(GlobalApplication.getInstance(),
                    key, "");
            if (TextUtils.isEmpty(alreadyClicked)) {
                needShow = true;
            } else {
                try {
                    // Stored values are written by updateRedDotClicked as strings, so the equals
                    // check below compares two strings.
                    JSONObject jsonObject = new JSONObject(alreadyClicked);
                    if (!jsonObject.has(device.getDeviceUid())) {
                        needShow = true;
                    } else {
                        Object targetVersion = jsonObject.get(device.getDeviceUid());
                        if (!targetVersion.equals(device.manualUpdateTargetVersion)){
                            needShow = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return needShow;
    }

    /**
     * Records the device's current manual update target as clicked under the outer or inner key,
     * replacing any older version stored for that UID. If the stored text is not valid JSON, the
     * exception is logged and nothing is saved.
     */
    public static void updateRedDotClicked(Device currentDevice, boolean isOutRedDot){
        String key = isOutRedDot ?   "KEY_AUTO_UPDATE_OUT_RED_DOT" : "KEY_AUTO_UPDATE_IN_RED_DOT";
        try {
            JSONObject jsonObject;
            String alreadyClicked = (String) Utility.getShareFileData(GlobalApplication.getInstance(),
                    key, "");
            if (TextUtils.isEmpty(alreadyClicked)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(alreadyClicked);
            }
            // After this write, checkNeedShowRedDotFromLocal returns false for this device until
            // its target version changes.
            jsonObject.put(currentDevice.getDeviceUid(), currentDevice.manualUpdateTargetVersion);
            Utility.setShareFileData(GlobalApplication.getInstance(),
                    key, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns audio on or off on the main, sub and extended streams together. Each stream keeps its
     * current resolution, frame rate, bit rate, width and height, taken from the stored encode
     * selection. The user needs admin permission and a previously fetched encode selection. On an
     * OK reply, the audio flag is saved to the channel's database record and the view is told the
     * change succeeded.
     */
    @Override
    public void setSoundOpenData(final boolean isChecked) {
        if (null == mSelGlobalDevice) {
            Utility.showErrorTag();
            return;
        }
        if (mSelGlobalChannel == null) {
            Utility.showErrorTag();
            mView.refreshUiOnSetSoundEncodeFinish(false);
            return;
        }
        // Without admin permission, nothing is sent and the view gets a failure.
        if (!mSelGlobalDevice.getHasAdminPermission()) {
            mView.refreshUiOnSetSoundEncodeFinish(false);
            return;
        }

        // Filled by getSoundOpenData. Without it, there are no stream values to send back.
        final EncodeCurrentSel encodeCurrentSel = mSelGlobalChannel.getChannelRemoteManager().getEncodeCurrentSel();
        if (encodeCurrentSel == null) {
            Utility.showErrorTag();
            mView.refreshUiOnSetSoundEncodeFinish(false);
            return;
        }

        CMDSubscriptionCenter.unsubscribe(mSetEncodeCallback);
        mSelGlobalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                int result = 0;
                try {
                    // A missing stream part throws here. The catch reports failure to the view
                    // from inside sendCommand.
                    EncodeSel mainSel = encodeCurrentSel.getMainEncodeSel();
                    EncodeCFG mainCfg = mainSel.getEncodeCFG();
                    EncodeSel subSel = encodeCurrentSel.getSubEncodeSel();
                    EncodeCFG subCfg = subSel.getEncodeCFG();
                    EncodeSel extSel = encodeCurrentSel.getExtendsEncodeSel();
                    EncodeCFG extCfg = extSel.getEncodeCFG();
                    result = mSelGlobalChannel.remoteSetEncodeCfgJni(
                            isChecked,
                            mainCfg.getResolutionID(),
                            mainCfg.getFrameRate(),
                            mainCfg.getBitRate(),
                            mainSel.getWidth(),
                            mainSel.getHeight(),

                            isChecked,
                            subCfg.getResolutionID(),
                            subCfg.getFrameRate(),
                            subCfg.getBitRate(),
                            subSel.getWidth(),
                            subSel.getHeight(),

                            isChecked,
                            extCfg.getResolutionID(),
                            extCfg.getFrameRate(),
                            extCfg.getBitRate(),
                            extSel.getWidth(),
                            extSel.getHeight());
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.refreshUiOnSetSoundEncodeFinish(false);
                }
                return result;
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                Utility.showErrorTag();
                mView.refreshUiOnSetSoundEncodeFinish(false);
            }
        }, BC_CMD_E.E_BC_CMD_SET_COMPRESS, mSetEncodeCallback = (target, resultCode, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                mView.refreshUiOnSetSoundEncodeFinish(false);
                return;
            }

            // The database record is updated only after the device confirms, so the stored value
            // matches the device.
            DBChannelInfo channelInfo = mSelGlobalChannel.getDBChannelInfo();
            channelInfo.setIsEncodeAudio(isChecked);
            DBManager.getInstance().updateChannelInfo(channelInfo);
            // Replaces the stored selection with a clone of itself, then refreshes the channel
            // name through updateClearName.
            EncodeCurrentSel encodeCurrentSelTemp = (EncodeCurrentSel) mSelGlobalChannel.getChannelRemoteManager()
                    .getEncodeCurrentSel().clone();
            mSelGlobalChannel.getChannelRemoteManager().setEncodeCurrentSel(encodeCurrentSelTemp);
            mSelGlobalChannel.updateClearName();
            mView.refreshUiOnSetSoundEncodeFinish(true);
        });
    }

    /**
     * Fetches the channel's LED state as task GET_LED_DATA. On an OK reply, a clone of the stored
     * state replaces it. setLedData needs this state for its version field, and
     * getDataAndRefreshUi checks it.
     */
    @Override
    public void getLEDData() {
        if (mSelGlobalChannel == null) {
            Utility.showErrorTag();
            currentMultiTaskStateMonitor.taskFailed(GET_LED_DATA);
            return;
        }

        CMDSubscriptionCenter.unsubscribe(mGetLedCallback);
        mSelGlobalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalChannel.remoteGetLEDJni();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                currentMultiTaskStateMonitor.taskFailed(GET_LED_DATA);
                Log.e(TAG, "(failCallback) --- getLEDData"+code);
            }
        }, BC_CMD_E.E_BC_CMD_GET_LED_STATE, mGetLedCallback = (target, resultCode, data) -> {
            // Replies for other channels are dropped without touching the task.
            if (target != mSelGlobalChannel) {
                return;
            }

            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                currentMultiTaskStateMonitor.taskFailed(GET_LED_DATA);
                Log.e(TAG, "(failCallback) --- getLEDData  " + resultCode);
                return;
            }
            // Stored as a clone. A command that reads the state later then works on its own copy
            // rather than the object held during the reply.
            LedState ledTemp = (LedState) mSelGlobalChannel.getChannelRemoteManager().getLedState().clone();
            mSelGlobalChannel.getChannelRemoteManager().setLedState(ledTemp);
            currentMultiTaskStateMonitor.taskSucceeded(GET_LED_DATA);
            Log.d(TAG, "(successCallback) --- getLEDData");
        });
    }

    /**
     * Sends the LED settings for the channel. It needs admin permission and a fetched LED state,
     * and takes the version field from that state. For example, isInfrared=false and
     * statusLight=true send (1, version, 1). The result goes to refreshUiOnSetLedFinish with the
     * cmd of the latest call.
     */
    @Override
    public void setLedData(final int cmd, final boolean isInfrared, final boolean statusLight) {
        if ((mSelGlobalChannel == null) || (mSelGlobalDevice == null)) {
            Utility.showErrorTag();
            mView.refreshUiOnSetLedFinish(cmd, false);
            return;
        }

        if (!mSelGlobalDevice.getHasAdminPermission()) {
            Log.e(getClass().toString(), "not have admin permission");
            mView.refreshUiOnSetLedFinish(cmd, false);
            return;
        }

        final LedState ledState = mSelGlobalChannel.getChannelRemoteManager().getLedState();
        if (ledState == null) {
            Utility.showErrorTag();
            mView.refreshUiOnSetLedFinish(cmd, false);
            return;
        }
        // Written before the command is posted, so the handlers below report this cmd, or a newer
        // one if setLedData is called again before the reply.
        LightCmdTemp = cmd;

        CMDSubscriptionCenter.unsubscribe(mSaveLedCallback);
        mSelGlobalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // The infrared mode is inverted on the wire: true sends 0 and false sends 1. The
                // status light maps true to 1.
                return mSelGlobalChannel.remoteSetLEDJni(
                        isInfrared ? 0 : 1,
                        ledState.getVersion(),
                        statusLight ? 1 : 0);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                // A send failure reports the stored cmd to the view as failed.
                mView.refreshUiOnSetLedFinish(LightCmdTemp, false);
            }
        }, BC_CMD_E.E_BC_CMD_SET_LED_STATE, mSaveLedCallback = (target, resultCode, data) -> {
            if (resultCode != BC_RSP_CODE.E_BC_RSP_OK) {
                mView.refreshUiOnSetLedFinish(LightCmdTemp, false);
                return;
            }

            if (mSelGlobalDevice == null) {
                return;
            }

            LedState ledState1Temp = (LedState) mSelGlobalChannel.getChannelRemoteManager()
                    .getLedState().clone();
            mSelGlobalChannel.getChannelRemoteManager().setLedState(ledState1Temp);

            mView.refreshUiOnSetLedFinish(LightCmdTemp, true);
        });
    }

    /**
     * Returns the channel chosen by setEditingChannel or by the constructor; this may be null.
     */
    @Override
    public Channel getEditingChannel() {
        return mSelGlobalChannel;
    }

    /**
     * Also updates GlobalAppManager's edit channel, so other screens see the same channel.
     * selectedDefaultChannelAtFirstTimeComing calls this when it picks a channel.
     */
    @Override
    public void setEditingChannel(Channel channel) {
        GlobalAppManager.getInstance().setEditChannel(channel);
        mSelGlobalChannel = channel;
    }

    /**
     * Throws if no device is selected. loadData calls this while it computes PIR support.
     */
    @Override
    public boolean getIsIpc() {
        return mSelGlobalDevice.getIsIPCDevice();
    }


    @Override
    public String getDeviceName() {
        return mSelGlobalDevice.getDeviceName();
    }

    @Override
    public String getDeviceModel() {
        return mSelGlobalDevice.getModel();
    }

    @Override
    public String getDeviceImageUrl() {
        return "https://home-cdn.example/wp-content/assets/app/model-images/" + mSelGlobalDevice.getModelNameForImageUrl() + "/light_off.png";
    }

    @Override
    public Device getDevice() {
        return mSelGlobalDevice;
    }

    /**
     * For open devices with more than two channels, returns the channels that have video first and
     * then the lost ones, each group in unsorted order. For example, [A lost, B, C lost, D] gives
     * [B, D, A, C]. Otherwise, or when the reordered list is empty, it returns the device's
     * unsorted list.
     */
    @Override
    public List<Channel> getChannelList() {
        List<Channel> channelsSorted = new ArrayList<>();
        List<Channel> channels = mSelGlobalDevice.getChannelListUnsorted();
        // Devices with one or two channels, or devices that are not open, skip the reordering.
        if (mSelGlobalDevice.getChannelCount() > 2 && mSelGlobalDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED){
            Iterator<Channel> iterator = channels.iterator();
            Iterator<Channel> iterator2 = channels.iterator();
            while (iterator.hasNext()){
                Channel channel = iterator.next();
                if (!channel.getIsVideoLostFromSDK()) {
                    channelsSorted.add(channel);
                }
            }
            while (iterator2.hasNext()){
                Channel channel = iterator2.next();
                if (channel.getIsVideoLostFromSDK()) {
                    channelsSorted.add(channel);
                }
            }
        }
        // An empty reordered list happens only when the unsorted list is empty or the condition
        // above was false.
        return channelsSorted.size() <= 0 ? channels : channelsSorted;
    }


    /**
     * Sends the motion detector with the push flag changed, as a clone, so the local detector
     * changes only after an OK reply. With needShowProgress false, no result handler is subscribed
     * and the view hears about the request only if sending fails. getMdData uses that silent form.
     */
    @Override
    public void setMdPushNotification(final boolean enable, boolean needShowProgress) {
        if (mSelGlobalDevice == null || mSelGlobalChannel == null) {
            Utility.showErrorTag();
            return;
        }

        // Passes null as the callback when needShowProgress is false, matching the null handler
        // given to postAsync below.
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, needShowProgress ? mSetMdCallback : null);
        mSetMdCallback = ( target, resultCode, data ) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                mView.refreshUiAfterSetMdPushNotification(!enable, false);
                return;
            }

            // The local detector is updated only on success. On failure the view receives !enable,
            // so the toggle returns to its old position.
            mSelGlobalChannel.getChannelRemoteManager().getMDDetector().setIsSendPush(enable);
            mView.refreshUiAfterSetMdPushNotification(enable, true);
        };
        mSelGlobalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // Cloned so that a failed send leaves the stored detector untouched.
                MDetector temp = (MDetector) mSelGlobalChannel.getChannelRemoteManager().getMDDetector().clone();
                temp.setIsSendPush(enable);
                return mSelGlobalChannel.remoteSetMotionJni(temp);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                mView.refreshUiAfterSetMdPushNotification(!enable, false);
            }
        }, BC_CMD_E.E_BC_CMD_SET_MOTION,  needShowProgress ? mSetMdCallback : null);
    }

    /**
     * Chooses one mechanism in priority order: the audio alarm schedule when the channel supports
     * both the schedule and task enabling, then motion audio, then PIR audio. When none applies,
     * nothing is sent and the view gets no callback.
     */
    @Override
    public void setAudioAlarm(boolean isOpen) {
        if (mSelGlobalChannel.getIsSupportAudioAlarmSchedule() && mSelGlobalChannel.getIsSupportAudioTaskEnable()) {
            setAudioScheduleEnable(isOpen);
        } else if (mSelGlobalChannel.isSupportMdAudio()) {
            setMotionSoundEnable(isOpen);
        } else if (mSelGlobalChannel.getIsSupportPirAudioToggle()) {
            setPirSoundEnable(isOpen);
        }
    }

    /**
     * Compares the device type name stored in the database with the NVR enum's name. getIsDvr does
     * the same for DVR.
     */
    @Override
    public boolean getIsNvr() {
        return BC_DEVICE_TYPE_E.BC_DEVICE_TYPE_NVR.getName().equals(mSelGlobalDevice.getDeviceTypeNameFromDB());
    }

    @Override
    public boolean getIsDvr() {
        return BC_DEVICE_TYPE_E.BC_DEVICE_TYPE_DVR.getName().equals(mSelGlobalDevice.getDeviceTypeNameFromDB());
    }

    /**
     * IPC takes priority and uses the localized common_ipc string; NVR and DVR are literal text.
     * Any other type, or an exception such as a missing device, gives an empty string.
     */
    @Override
    public String getDeviceTypeString() {
        String type = "";
        try {
            if (getIsIpc()) {
                type = Utility.getResString(R.string.common_ipc);
            } else if (getIsNvr()) {
                type = "NVR";
            } else if (getIsDvr()) {
                type = "DVR";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * Builds all the values the screen needs from data that the monitored fetches stored in the
     * device and channel managers, and passes them to refreshUIAfterLoaded in one call. Any
     * exception while reading, such as detector data that was never fetched, sends the view to the
     * retry layout instead.
     */
    @Override
    public void getDataAndRefreshUi() {
        try {
            Log.d(TAG, "getDataAndRefreshUi...");
            // True only when getChannelList returns exactly one channel, after any reordering.
            boolean isContainsSingleChannel = getChannelList().size() == 1;
            boolean hasUid = !TextUtils.isEmpty(mSelGlobalDevice.getDeviceUid());
            boolean isSupportMdOrAiDetect = mSelGlobalChannel.getIsSupportMotion() || mSelGlobalChannel.getIsSupportAiDetect();
            boolean isSupportAiDogCat = mSelGlobalChannel.getIsSupportAiDogCat();
            boolean isShowPushSchedule = getIsShowPushSchedule(mSelGlobalDevice);
            // True whenever a channel is selected.
            boolean isAllChnSupportAudio = mSelGlobalChannel != null ? true : false;
            boolean isSupportAudioVolume = mSelGlobalChannel.getSupportAudioVolumeCfg();
            boolean isSupportSignal = mSelGlobalDevice.getIsSupportWifi();
            // Same RF rule as the PIR support in loadData, without the IPC requirement: RF version
            // 2 or 4 and at most one sensor.
            boolean isSupportRf = (mSelGlobalDevice.getRfVersion() == 2 || mSelGlobalDevice.getRfVersion() == 4) &&
                    mSelGlobalDevice.getRfNumbers() <= 1;
            // The record settings entry appears when any one of these four sources supports
            // recording.
            boolean showRecordConfig =
                    mSelGlobalDevice.getIsSupportRecordConfig() ||
                            mSelGlobalChannel.getSupportMDTriggerRecordSDK() ||
                            mSelGlobalDevice.getIsSupportRFAlarmCfg() ||
                            mSelGlobalDevice.getIsSupportRecordSchedule();
            // && binds tighter than ||, so this reads as (a channel is selected and it has an
            // audio alarm toggle) or the channel supports a custom ringtone.
            boolean isSupportAudioAlarmSchedule = (mSelGlobalChannel != null) && mSelGlobalChannel.isSupportAudioAlarmToggle() ||
                    mSelGlobalChannel.getIsSupportCustomRingtone();
            boolean isSupportEmail = !mSelGlobalDevice.getIsWifiIpc();
            boolean isShowRecordSchedule = mSelGlobalDevice.getIsSupportRecordSchedule();
            boolean isSupportFloodlight = mSelGlobalChannel.getIsSupportFloodlight();
            boolean isSupportStorage = mSelGlobalDevice.getIsSupportSDCard() || mSelGlobalDevice.getIsSupportHDD();
            boolean isSupportRecordTask = mSelGlobalDevice.getIsSupportRecordSchedule();
            boolean isSupportRfRecord = mSelGlobalDevice.getIsSupportRFAlarmCfg();
            boolean isSupportAi = mSelGlobalChannel.getIsSupportAi();
            boolean isRfEnable = false;
            boolean isOpenAiDogCat = false;
            // The RF detector is read only when RF is supported. It was fetched by getPirData for
            // IPCs.
            if (isSupportRf) {
                isRfEnable = mSelGlobalDevice.getRFDetector().getIsEnable();
            }
            if (isSupportAiDogCat) {
                AiCfgInfo aiCfgInfo = mSelGlobalChannel.getChannelRemoteManager().getAiCfg();
                if (aiCfgInfo != null) {
                    isOpenAiDogCat = aiCfgInfo.isDetectDogCatType();
                }
            }
            boolean isRfRecordOn = false;
            boolean hasReceiveRfRecordStateFromDevice = true;
            // Four cases. With both a record task and RF recording, recording is on only if the
            // record task is enabled and the RF detector records. With only one source, that
            // source decides. With neither, hasReceiveRfRecordStateFromDevice becomes false.
            // Missing data in any case counts as off.
            if (isSupportRecordTask && isSupportRfRecord) {
                if (mSelGlobalChannel.getChannelRemoteManager().getRecordTaskInfo() == null || mSelGlobalDevice.getRFDetector() == null) {
                    isRfRecordOn = false;
                } else {
                    isRfRecordOn = mSelGlobalChannel.getChannelRemoteManager().getRecordTaskInfo().getIsEnable() &&
                            mSelGlobalDevice.getRFDetector().getIsRecord();
                }
            } else if (isSupportRecordTask) {
                hasReceiveRfRecordStateFromDevice = true;
                if (mSelGlobalChannel.getChannelRemoteManager().getRecordTaskInfo() == null) {
                    isRfRecordOn = false;
                } else {
                    isRfRecordOn = mSelGlobalChannel.getChannelRemoteManager().getRecordTaskInfo().getIsEnable();
                }
            } else if (isSupportRfRecord) {
                if (mSelGlobalDevice.getRFDetector() == null) {
                    isRfRecordOn = false;
                } else {
                    isRfRecordOn = mSelGlobalDevice.getRFDetector().getIsRecord();
                }
            } else {
                hasReceiveRfRecordStateFromDevice = false;
            }
            // Both values require the motion push toggle and differ only in whether the push
            // schedule applies, so at most one of them is true.
            boolean isMDPushToggleEnable = getIsShowMdPushToggle(mSelGlobalDevice, mSelGlobalChannel) && !getIsShowPushSchedule(mSelGlobalDevice);
            boolean isPushScheduleEnable = getIsShowMdPushToggle(mSelGlobalDevice, mSelGlobalChannel) && getIsShowPushSchedule(mSelGlobalDevice);

            boolean hasReceiveMDPush = false;
            // The motion push flag is read only when the channel supports motion or AI detection
            // and a detector was fetched.
            if (isSupportMdOrAiDetect) {
                if (mSelGlobalChannel.getChannelRemoteManager().getMDDetector() != null) {
                    hasReceiveMDPush = mSelGlobalChannel.getChannelRemoteManager().getMDDetector().getIsSendPush();
                }
            }
            boolean isSupportExtendStream = mSelGlobalChannel.getIsSupportExtendCfg();
            // Push counts as on only when the device flag is set and the app's notifications are
            // enabled in the system.
            boolean isPushOn = mSelGlobalDevice.getIsPushOn() && NotificationUtil.isNotificationEnabled(mView.getMyActivity());
            // Type -1 means no email alarm. Types 0, 1 and 2 read the email flag from the RF
            // detector, the motion detector, and the channel email task respectively; any other
            // type leaves hasReceiveEmail false.
            boolean isSupportEmailAlarm = EmailAlarmTypeHelper.getDeviceType(mSelGlobalDevice, mSelGlobalChannel) != -1;
            boolean hasReceiveEmail = false;
            int type = EmailAlarmTypeHelper.getDeviceType(mSelGlobalDevice, mSelGlobalChannel);
            if (type == 0) {
                hasReceiveEmail = mSelGlobalDevice.getRFDetector().getIsSendEmail();
            } else if (type == 1) {
                hasReceiveEmail = mSelGlobalChannel.getChannelRemoteManager().getMDDetector().getIsSendEmail();
            } else if (type == 2) {
                hasReceiveEmail = mSelGlobalChannel.getChannelRemoteManager().getEmailTaskInfo().getIsEnable();
            }

            // With email settings present, the alarm also requires the sender address, password,
            // SMTP server and SMTP port to be non-empty. Without them, only the type check above
            // applies.
            EmailInfo emailInfo = mSelGlobalDevice.getDeviceRemoteManager().getEmailInfo();
            if (emailInfo != null) {
                isSupportEmailAlarm = isSupportEmailAlarm && !TextUtils.isEmpty(emailInfo.getSenderAddress())
                        && !TextUtils.isEmpty(emailInfo.getPassword())
                        && !TextUtils.isEmpty(emailInfo.getSMTPServer())
                        && !TextUtils.isEmpty(emailInfo.getSMTPPort());
            }
            boolean isShowSuggestToOpenPush = !mSelGlobalDevice.getPushSuggestOpenNextTime();

            List<BC_HDD_BEAN> hddInfoList = mSelGlobalDevice.getHDDList();
            boolean isSupportAudioAlarmToggle = mSelGlobalChannel.isSupportAudioAlarmToggle();
            boolean isAudioAlarmOpen;
            // Open only when the channel has the audio alarm toggle. The schedule task is checked
            // first, then motion audio, then PIR audio, as in setAudioAlarm, except that the
            // schedule case here tests only getIsSupportAudioAlarmSchedule.
            if (isSupportAudioAlarmToggle) {
                if (mSelGlobalChannel.getIsSupportAudioAlarmSchedule()) {
                    isAudioAlarmOpen = mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo().getIsEnable();
                } else if (mSelGlobalChannel.isSupportMdAudio()) {
                    isAudioAlarmOpen = mSelGlobalChannel.getChannelRemoteManager().getMDDetector().getIsAudioWarning();
                } else if (mSelGlobalChannel.getIsSupportPirAudioToggle()) {
                    isAudioAlarmOpen = mSelGlobalDevice.getRFDetector().getIsAudioWarning();
                } else {
                    isAudioAlarmOpen = false;
                }
            } else {
                isAudioAlarmOpen = false;
            }

            // With no HDD list, capacity and free space stay at -1 and hasHdd stays false. With a
            // list, both are summed over every disk. For example, disks of 32 and 64 with 10 and
            // 20 free give 96 and 30, and an empty list gives 0 and 0.
            boolean hasHdd = false;
            long SDCardCapacity = -1L;
            long SDCardSurplus = -1L;
            if (hddInfoList != null) {
                hasHdd = hddInfoList.size() > 0;
                SDCardCapacity = 0L;
                SDCardSurplus = 0L;
                for (BC_HDD_BEAN hddInfo : hddInfoList) {
                    SDCardCapacity += hddInfo.hddCapacity();
                    SDCardSurplus += hddInfo.hddFreeSpace();
                }
            }

            // Ends up true when the main or sub stream has audio enabled, or the extended stream
            // when the channel supports it. Any missing part of the encode selection throws and
            // gives false.
            boolean isCloseAudio = true;
            try {
                EncodeCurrentSel encodeCurrentSel = mSelGlobalChannel.getChannelRemoteManager().getEncodeCurrentSel();
                isCloseAudio = encodeCurrentSel.getMainEncodeSel().getEncodeCFG().getAudio() ||
                        encodeCurrentSel.getSubEncodeSel().getEncodeCFG().getAudio();
                if (isSupportExtendStream){
                    isCloseAudio = isCloseAudio || encodeCurrentSel.getExtendsEncodeSel().getEncodeCFG().getAudio();
                }
            } catch (Exception e) {
                isCloseAudio = false;
                e.printStackTrace();
            }

            if (mSelGlobalChannel.getChannelRemoteManager().getLedState() != null) {
                LedState ledState = (LedState) mSelGlobalChannel.getChannelRemoteManager().getLedState().clone();
                boolean isInfraredLampOpen;
                if (ledState.getInfraredLightState() == 0) {
                    isInfraredLampOpen = false;
                } else {
                    isInfraredLampOpen = ledState.getInfraredLightState() == 1;
                }
                boolean isLedLightOpen = ledState.getIndicatorLightState() == 1;
            }

            boolean isBatteryProduct = mSelGlobalDevice.isBatteryDevice() && mSelGlobalDevice.isHasAbilityData();


            // Stays empty for Go series devices, and for cameras that are not chargeable.
            // Otherwise the text is the battery percent followed by "%"; for example, 80 gives
            // "80%".
            String battery = "";
            if (!mSelGlobalDevice.getSongP2PType().getIsGoSeries()) {
                int batteryValue = -1;
                battery = "";
                if (mSelGlobalDevice.isBatteryDevice() && mSelGlobalDevice.isHasAbilityData()) {
                    batteryValue = mSelGlobalChannel.getBatteryPercent();
                }
                if (mSelGlobalChannel.getIsChargeableCamera()) {
                    battery += batteryValue + "%";
                } else {
                    battery = "";
                }
            }

            BCWifiInfo bcWifiInfo = mSelGlobalDevice.getDeviceRemoteManager().getWifiInfo();
            BCWifiSignalInfo bcWifiSignalInfo = mSelGlobalDevice.getDeviceRemoteManager().getBCWifiSignalInfo();
            // A signal of exactly 100 sets the full-signal flag. With no signal info, the raw
            // value 0 is mapped through getSignalMode.
            boolean isWifiSignFull = false;
            if (bcWifiSignalInfo != null) {
                if (bcWifiSignalInfo.getSignal() == 100) {
                    isWifiSignFull = true;
                }
            }
            // The raw signal is mapped by BCUdid.getSignalMode, the same mapping getWifiInfo uses.
            int wifi = (bcWifiSignalInfo != null) ? bcWifiSignalInfo.getSignal() : 0;
            int signalMode = BCUdid.getSignalMode(wifi);
            boolean hasWifi = false;
            if (bcWifiInfo != null && !TextUtils.isEmpty(bcWifiInfo.getSSid())) {
                hasWifi = true;
            }
            // Null when no Wi-Fi info was fetched or the SSID is empty. The view receives hasWifi
            // alongside it.
            String ssid = hasWifi ? bcWifiInfo.getSSid() : null;
            boolean hasReceiveFloodLightPush = false;
            // For floodlight channels, the push flag is the opposite of auto floodlight by preview
            // support; without floodlight it stays false.
            if (isSupportFloodlight) {
                hasReceiveFloodLightPush =  !mSelGlobalChannel.getIsSupportFloodlightAutoByPreview();
            }
            boolean isSupportBuzzerEnable = mSelGlobalDevice.isSupportBuzzerEnable();
            boolean enableBuzzer = mSelGlobalDevice.getBuzzerEnable();
            boolean isSupportRecordEnable = mSelGlobalDevice.isSupportRecordEnable();
            boolean enableRecord = mSelGlobalDevice.getRecordEnable();
            boolean isSupportPushEnable = mSelGlobalDevice.isSupportPushEnable();
            boolean enablePush = mSelGlobalDevice.isPushEnable();
            boolean isSupportEmailEnable = mSelGlobalDevice.isSupportEmailEnable();
            boolean enableEmail = mSelGlobalDevice.isEmailEnable();
            boolean isSupportInfraredLamp = mSelGlobalChannel.getIsSupportInfraredLed();
            boolean isSupportStatusLight = mSelGlobalChannel.getIsSupportIndicatorLight();
            boolean isSupportCloudRecording = isSupportCloudRecording();
            //true ftp switch is open
            boolean shouldOpenFtp = false;
            if (mSelGlobalDevice.isSupportFtpEnable()) {
                shouldOpenFtp = mSelGlobalDevice.isFtpEnable();
            } else {
                shouldOpenFtp = mSelGlobalChannel.getChannelRemoteManager().getFtpTaskInfo() != null
                        && mSelGlobalChannel.getChannelRemoteManager().getFtpTaskInfo().getIsEnable();
            }
            // Requires an IPC whose base bind info has a non-null binding list with at least one
            // binding.
            boolean isShowBatteryDoorBell = false;
            if (mSelGlobalDevice.getIsIPCDevice() &&
                    (mSelGlobalDevice.getBasebindInfo() != null) &&
                    mSelGlobalDevice.getBasebindInfo().getBindingList() != null &&
                    (mSelGlobalDevice.getBasebindInfo().getBindingSize() > 0)) {
                isShowBatteryDoorBell = true;
            }
            // The arguments are positional and many neighbours are booleans, so their order must
            // match refreshUIAfterLoaded exactly. A swap still compiles and silently shows the
            // wrong switches.
            mView.refreshUIAfterLoaded(hasUid, isSupportMdOrAiDetect, isSupportAiDogCat, isShowPushSchedule, isAllChnSupportAudio,
                    isSupportAudioVolume, isSupportSignal, isSupportRf, showRecordConfig, isSupportAudioAlarmSchedule,
                    isSupportEmail, isShowRecordSchedule, isSupportFloodlight, isSupportStorage, SDCardCapacity, SDCardSurplus,
                    isPushOn, hasReceiveRfRecordStateFromDevice, isRfRecordOn, isMDPushToggleEnable, hasReceiveMDPush, isPushScheduleEnable, isSupportEmailAlarm, hasReceiveEmail,
                    isAudioAlarmOpen, isSupportAudioAlarmToggle, isSupportEncodeSound, isCloseAudio, isContainsSingleChannel,
                    isBatteryProduct, battery, signalMode, ssid, hasHdd, isRfEnable, isOpenAiDogCat, hasWifi, hasReceiveFloodLightPush, isWifiSignFull,
                    isSupportAi, mSelGlobalDevice.isNewNvr(), isSupportBuzzerEnable, enableBuzzer, isSupportRecordEnable, enableRecord, isSupportPushEnable,
                    enablePush, isSupportEmailEnable, enableEmail, isSupportInfraredLamp, isSupportStatusLight, isShowBatteryDoorBell, isSupportCloudRecording, shouldOpenFtp);
        } catch (Exception e) {
            e.printStackTrace();
            // Both flags are false here, whichever flow started the load.
            mView.setRetryLayoutAfterLoaded(false, false);
        }
    }

    /**
     * False for a missing device or channel, a channel without motion detection, or a device that
     * supports email tasks. Otherwise true only when Utility.getDeviceAlarmType, given RF and push
     * support, returns 1.
     */
    private boolean getIsShowMdPushToggle(Device device, Channel channel) {
        if (device == null || channel == null) {
            Utility.showErrorTag();
            return false;
        }

        if (!channel.getIsSupportMotion()) {
            return false;
        }

        // Devices with email task support never show the motion push toggle here.
        if (device.isSupportEmailTask()) {
            return false;
        }

        // Only an alarm type of 1 enables the toggle; every other value hides it.
        int alarm = Utility.getDeviceAlarmType(device.getIsSupportRf(), device.getIsSupportPush());
        return 1 == alarm;
    }

    /**
     * The push schedule applies only to IPCs that support push tasks. A null device shows the
     * error tag and gives false.
     */
    private boolean getIsShowPushSchedule(Device device) {
        if (device == null) {
            Utility.showErrorTag();
            return false;
        }

        return device.isSupportPushTask() && device.getIsIPCDevice();
    }

    /**
     * The IPC side of push notifications: push task support on an IPC.
     */
    @Override
    public boolean isSupportIpcPushNotification() {
        return getIsShowPushSchedule(mSelGlobalDevice);
    }

    /**
     * The ternary condition is the whole (motion supported and detector fetched) expression.
     * Without both, the result is false.
     */
    @Override
    public boolean getIsMdPushToggleOpen() {
        return mSelGlobalChannel.getIsSupportMotion()
                && (mSelGlobalChannel.getChannelRemoteManager().getMDDetector() != null) ?
                mSelGlobalChannel.getChannelRemoteManager().getMDDetector().getIsSendPush() : false;
    }

    /**
     * The NVR side of push notifications: the motion push toggle applies and the IPC push schedule
     * does not. At most one of this and isSupportIpcPushNotification is true.
     */
    @Override
    public boolean isSupportNvrPushNotification() {
        return getIsShowMdPushToggle(mSelGlobalDevice, mSelGlobalChannel) &&
                !getIsShowPushSchedule(mSelGlobalDevice);
    }

    /**
     * The update dot needs auto update support, the new-firmware flag set by getAutoUpdateInfo,
     * auto upgrade turned off, and an inner red dot not yet clicked for the current target
     * version. Missing auto upgrade info gives false.
     */
    @Override
    public boolean getIsSupportAutoUpdate() {
        if (mSelGlobalDevice == null || mSelGlobalDevice.getDeviceRemoteManager().getAutoUpgradeInfo() == null) {
            return false;
        }
        boolean isAutoUpgrade =  mSelGlobalDevice.getDeviceRemoteManager().getAutoUpgradeInfo().getIsAutoUpgrade();
        return mSelGlobalDevice.getIsSupportAutoUpdate() &&
                mSelGlobalDevice.isHasNewFirmware() && !isAutoUpgrade &&
                checkNeedShowRedDotFromLocal(mSelGlobalDevice, false);
    }

    /**
     * Any push task XML version other than 0 counts as the new format. Missing push task info
     * throws and gives false.
     */
    @Override
    public boolean isNewPushTaskVersion() {
        try {
            return mSelGlobalChannel.getChannelRemoteManager().getPushTaskInfo().getXmlVer() != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean getIsNewNvr() {
        return mSelGlobalDevice.isNewNvr();
    }

    @Override
    public boolean getIsPushEnable() {
        return mSelGlobalDevice.isPushEnable();
    }

    @Override
    public boolean getIsSupportPushEnable() {
        return mSelGlobalDevice.isSupportPushEnable();
    }

    @Override
    public boolean isBatteryDevice() {
        return mSelGlobalDevice.isBatteryDevice();
    }

    /**
     * Sends the PIR audio warning flag with -1 as the second argument. The local RF detector is
     * updated only after an OK reply. Failures pass !isEnable back, so the view restores the
     * switch. Without a fetched RF detector, nothing is sent.
     */
    private void setPirSoundEnable(final boolean isEnable) {
        if (mSelGlobalDevice.getRFDetector() == null) {
            mView.setUiAfterSetPirSoundEnable(!isEnable, false);
            return;
        }

        // Removes the callback of an earlier unfinished toggle, so its reply cannot update the
        // view after this one.
        if (mSetPirSoundCallback != null) {
            CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mSetPirSoundCallback);
        }

        // Assigned before postAsync, so the field holds the exact handler that removeAllCallBack
        // and the next call will unsubscribe.
        mSetPirSoundCallback = ( target, resultCode, data ) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                mView.setUiAfterSetPirSoundEnable(!isEnable, false);
                return;
            }

            mSelGlobalDevice.getRFDetector().setIsAudioWarning(isEnable);
            mView.setUiAfterSetPirSoundEnable(isEnable, true);
        };

        mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalDevice.remoteSetRfAudioConfig(isEnable, -1);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                mView.setUiAfterSetPirSoundEnable(!isEnable, false);
            }
        }, BC_CMD_E.E_BC_CMD_SET_RF_CFG,  mSetPirSoundCallback);
    }

    /**
     * Turns motion audio on or off by sending a clone of the motion detector. The stored detector
     * changes only after an OK reply. Without a fetched detector, the view receives the old state
     * straight away.
     */
    private void setMotionSoundEnable(final boolean isEnable) {

        if (mSelGlobalChannel.getChannelRemoteManager().getMDDetector() == null) {
            mView.setUiAfterSetMotionSoundEnable(!isEnable, false);
            return;
        }

        // Unsubscribed from the channel, the same target the motion command is posted on.
        if (mSetAudioOfMotionCallback != null) {
            CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mSetAudioOfMotionCallback);
        }

        mSetAudioOfMotionCallback = ( target, resultCode, data ) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                mView.setUiAfterSetMotionSoundEnable(!isEnable, false);
                return;
            }

            mSelGlobalChannel.getChannelRemoteManager().getMDDetector().setIsAudioWarning(isEnable);
            mView.setUiAfterSetMotionSoundEnable(isEnable, true);
        };

        mSelGlobalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                MDetector temp = (MDetector) mSelGlobalChannel.getChannelRemoteManager().getMDDetector().clone();
                temp.setIsAudioWarning(isEnable);
                return mSelGlobalChannel.remoteSetMotionJni(temp);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                mView.setUiAfterSetMotionSoundEnable(!isEnable, false);
            }
        }, BC_CMD_E.E_BC_CMD_SET_MOTION,  mSetAudioOfMotionCallback);
    }

    /**
     * Enables or disables the audio alarm task. The ignore-area and time table stay as they were
     * fetched, and only the enable flag changes. The stored task is updated after an OK reply.
     */
    private void setAudioScheduleEnable(final boolean isEnable) {
        if (mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo() == null) {
            mView.setUiAfterSetAudioScheduleEnable(!isEnable, false);
            return;
        }

        if (mSetAudioTaskCallback != null) {
            CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mSetAudioTaskCallback);
        }

        mSetAudioTaskCallback=( target, resultCode, data ) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                mView.setUiAfterSetAudioScheduleEnable(!isEnable, false);
                return;
            }

            mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo().setIsEnable(isEnable);
            mView.setUiAfterSetAudioScheduleEnable(isEnable, true);
        };

        mSelGlobalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // Read again inside sendCommand, so it uses the stored task as it is at the moment
                // the command is sent.
                AudioTaskInfo audioTaskInfo = mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo();
                return mSelGlobalChannel.remoteSetAudioTaskInfoJni(isEnable,
                        audioTaskInfo.getIgnoreDetectArea(), audioTaskInfo.getTimeTable());
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                mView.setUiAfterSetAudioScheduleEnable(!isEnable, false);
            }
        }, BC_CMD_E.E_BC_CMD_SET_AUDIO_TASK,  mSetAudioTaskCallback);
    }

    /**
     * Fetches the motion detector as task E_BC_CMD_GET_MOTION. The handler is created only once
     * and reused, and the previous subscription is not removed first. After an OK reply, a device
     * with email tasks whose motion detection is off gets push turned on silently through
     * setMdPushNotification(true, false).
     */
    private void getMdData() {
        if (null == mSelGlobalDevice || null == mSelGlobalChannel) {
            currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_MOTION.getValue());
            Log.d(TAG, "is null return: getMdData");
            return;
        }

        // A single shared handler means repeated loads pass the same callback object to postAsync.
        if (mGetMotionCallback == null) {
            mGetMotionCallback = ( target, resultCode, data ) -> {
                if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                    currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_MOTION.getValue());
                    Log.d(TAG, "failCallback: getMdData");
                    return;
                }

                currentMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_MOTION.getValue());

                try {
                    MDetector mdTemp = mSelGlobalChannel.getChannelRemoteManager().getMDDetector();
                    // The task has already been marked succeeded, so this follow-up request cannot
                    // change the monitor's outcome. Any exception is logged and ignored.
                    if (!mdTemp.getIsEnable() && mSelGlobalDevice.isSupportEmailTask()) {
                        setMdPushNotification(true, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "successCallback: getMdData");
            };
        }

        mSelGlobalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalChannel.remoteGetMotionJni();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int code) {
                currentMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_MOTION.getValue());
            }
        }, BC_CMD_E.E_BC_CMD_GET_MOTION, mGetMotionCallback);
    }

    /**
     * With FORCE_ACCOUNT_LOGIN, the work runs on the device's post queue, and share devices are
     * unbound from their share first. Otherwise, a logged-in account whose cloud-bound list
     * contains this UID, compared without regard to case, unbinds the device before deletion.
     * Every other device goes straight to disablePushAndDeleteDevice.
     */
    @Override
    public void deleteDevice() {
        if (null == mSelGlobalDevice) {
            return;
        }

        // Only this branch checks for share devices; the other branch runs on the calling thread.
        if (BuildConfig.FORCE_ACCOUNT_LOGIN) {
            mSelGlobalDevice.post(() -> {
                if (mSelGlobalDevice.getIsShareDevice()) {
                    long shareId = mSelGlobalDevice.getSharedInfo().id;
                    unBindShareDevice(shareId);
                } else {
                    // An empty list, a null list, or a logged-out account skips unbinding.
                    List<String> cloudBindList = BindDeviceListManager.getCloudBoundDeviceUidList();
                    if (null != cloudBindList && !cloudBindList.isEmpty() && AccountManager.getInstance().isLogin()) {
                        for (int i = 0; i < cloudBindList.size(); i++) {
                            if (cloudBindList.get(i).equalsIgnoreCase(mSelGlobalDevice.getDeviceUid())) {
                                unBindDevice();
                                Log.d(getClass().toString(), "unbind device");
                                return;
                            }
                        }
                    }
                    disablePushAndDeleteDevice();
                }
            });
        } else {
            // Same lookup as above. A match stops here and unBindDevice continues the deletion
            // once the server replies.
            List<String> cloudBindList = BindDeviceListManager.getCloudBoundDeviceUidList();
            if (null != cloudBindList && !cloudBindList.isEmpty() && AccountManager.getInstance().isLogin()) {
                for (int i = 0; i < cloudBindList.size(); i++) {
                    if (cloudBindList.get(i).equalsIgnoreCase(mSelGlobalDevice.getDeviceUid())) {
                        unBindDevice();
                        Log.d(getClass().toString(), "unbind device");
                        return;
                    }
                }
            }
            disablePushAndDeleteDevice();
        }
    }

    /**
     * Asks the server to remove the share with this id. On confirmation, it clears the bound state
     * in shared preferences and in the device's account flag, then continues with push removal and
     * deletion. A rejection shows the delete failure UI and deletes nothing.
     */
    private void unBindShareDevice(long shareId) {
        BaseRequest.Delegate delegate = new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String entity) {
                Log.d(TAG, "unBindShareDevice onConfirm string:" + entity);
                BindDeviceListManager.updateStateOfBindOnSp(mSelGlobalDevice, false);
                mSelGlobalDevice.setIsBindToAccountDb(false);
                disablePushAndDeleteDevice();
            }

            @Override
            public void onReject(int errorCode, String errorMsg) {
                Log.d(TAG, "unBindShareDevice fail, error code is:" + errorCode+"msg:"+errorMsg);
                mView.showDeleteDeviceFailedUi();
            }
        };
        DeleteShareDeviceRequest deleteShareDeviceRequest = new DeleteShareDeviceRequest(delegate, String.valueOf(shareId));
        deleteShareDeviceRequest.sendRequestAsync();
    }

    /**
     * With push on, disablePush decides whether deletion can go ahead, and it may stop and ask the
     * user instead. Without push, the device is deleted at once.
     */
    public void disablePushAndDeleteDevice(){
        if (mSelGlobalDevice.getIsPushOn()) {
            disablePush();
        } else {
            doDeleteDevice();
        }
    }

    /**
     * Removes this UID from the account, then continues like unBindShareDevice.
     */
    private void unBindDevice() {
        BaseRequest.Delegate delegate = new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String entity) {
                BindDeviceListManager.updateStateOfBindOnSp(mSelGlobalDevice, false);
                mSelGlobalDevice.setIsBindToAccountDb(false);
                disablePushAndDeleteDevice();
            }

            @Override
            public void onReject(int errorCode, String errorMsg) {
                // Error code 28674 or the message "wrong_association_status" is handled as a
                // confirmed unbind, so deletion still proceeds. Any other rejection stops and
                // shows the failure UI.
                if (errorCode == 28674 || "wrong_association_status".equals(errorMsg)) {
                    onConfirm("");
                } else {
                    mView.showDeleteDeviceFailedUi();
                }
            }
        };
        DeleteDeviceRequest deleteDeviceRequest = new DeleteDeviceRequest(delegate, mSelGlobalDevice.getDeviceUid());
        deleteDeviceRequest.sendRequestAsync();
    }

    /**
     * Clears the edit device when it is this device, drops every callback, removes any urgent
     * update file, deletes the device from the database and manager by UUID, removes its mode
     * entries, and returns to the previous fragment.
     */
    private void doDeleteDevice() {
        Device mDeleteDevice = GlobalAppManager.getInstance().getEditDevice();
        // UIDs are compared without regard to case, as in deleteDevice.
        if (mDeleteDevice != null && mSelGlobalDevice.getDeviceUid().equalsIgnoreCase(mDeleteDevice.getDeviceUid())) {
            GlobalAppManager.getInstance().setEditDevice(null);
        }
        // Runs while mSelGlobalDevice and mSelGlobalChannel still identify the targets the
        // callbacks were subscribed to.
        removeAllCallBack();

        // When a saved urgent update path exists, clears the availability flag, empties the saved
        // path, and lets CheckUpgradeBoardManager delete the file if nothing else uses it.
        String path = mSelGlobalDevice.getUrgentUploadUpdateFilePath();
        if (!TextUtils.isEmpty(path)) {
            mSelGlobalDevice.isUrgentUpdateAvailable = false;
            mSelGlobalDevice.saveUrgentUploadUpdateFilePath("", false);
            CheckUpgradeBoardManager.getInstance().deleteUrgentUploadFileIfUseless(path);
        }

        // Removal is by UUID, which is a different identifier from the UID used for account
        // unbinding.
        GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(mSelGlobalDevice.getDeviceUUid());

        // Must run while mSelGlobalDevice is still set, because clearModeInfo matches entries by
        // its device id.
        clearModeInfo();

        mView.backLastFragment();
    }

    /**
     * Removes, from every saved mode, the channel entries whose device ID equals this device's,
     * then saves the list once. A null or empty list returns without saving.
     */
    private void clearModeInfo() {
        ModeInfoList modeList = ModeInfoList.getModeInfoListFromSp();
        if (modeList == null || modeList.getModeInfoList() == null || modeList.getModeInfoList().size() == 0) {
            return;
        }
        for (ModeInfo mode : modeList.getModeInfoList()) {
            Iterator<ChannelModeInfo> channelItr=mode.getChannelModeInfoList().iterator();
            while (channelItr.hasNext()) {
                ChannelModeInfo channelInfoTemp=channelItr.next();
                // Entries are removed through the iterator, which avoids a
                // ConcurrentModificationException while walking the same list.
                if (mSelGlobalDevice.getDeviceId() == channelInfoTemp.getDeviceID()) {
                    channelItr.remove();
                }
            }
        }
        modeList.saveObjectToSp();
    }

    /**
     * Unsubscribes each stored callback from the device or the channel it was posted on; the FTP
     * callback is removed without a target. Then it resets the monitor and detaches the ability
     * observer. Callbacks that were never assigned are passed as null.
     */
    @Override
    public void removeAllCallBack(){
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mGetLedCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mGetEncodeDataCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mSaveLedCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mSetEncodeCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mPushOpenCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mGetMotionCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mGetPirCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mGeRecScheduleCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mGetHddCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mSetMdCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mGetEmailTaskCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mGetAudioTaskCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mSetAudioTaskCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mSetAudioOfMotionCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mSetPirSoundCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mGetWifiInfoCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mGetFloodlightTaskCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mGetWifiSignalInfoCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mGetEmailInfoCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mGetBaseBindInfoCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mGetPushTaskDataCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mGetBuzzerEnableInfoCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mGetRecordEnableInfoCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mGetPushEnableInfoCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mGetEmailEnableInfoCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mGetCloudUploadInfoCallback);
        // The ICallbackDelegate for FTP uses the target-less unsubscribe, matching getFTPInfo.
        CMDSubscriptionCenter.unsubscribe(mFTPTaskCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mGetFtpEnableInfoCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mGetAIConfigCallback);
        // Resetting the monitor discards any pending tasks, so an ability timeout arriving later
        // has no tasks to fail.
        currentMultiTaskStateMonitor.init();
        if (mDeviceObserver != null && mSelGlobalDevice != null) {
            mSelGlobalDevice.deleteObserver(mDeviceObserver);
        }
        Log.d(TAG, "removeAllCallBack: ");
    }

    /**
     * isMove false turns push off, using UDP or HTTP removal depending on the push type, and then
     * reports the result on the device queue. isMove true checks notification permission, on the
     * oversea build also checks Google Play services, and then sends the push-add command. An OK
     * reply marks push on, clears the suggest-next-time flag, and saves the device.
     */
    @Override
    public void setPushData(final boolean isMove) {
        if (null == mSelGlobalDevice) {
            return;
        }

        if (!isMove) {
            //disable push
            Log.d(getClass().toString(), "(itemPushButtonClick) --- disable push");
            // Push type 0 is removed over UDP, and only when the push UID, handle and UID key are
            // all present. Other types need the HTTP push type; anything else is only logged.
            if (mSelGlobalDevice.getPushType() == 0) {
                if (mSelGlobalDevice.getPushUID() != null && !mSelGlobalDevice.getPushUID().isEmpty() &&
                        -1 != mSelGlobalDevice.getPushHandle() &&
                        mSelGlobalDevice.getPushUIDKey() != null && !mSelGlobalDevice.getPushUIDKey().isEmpty()) {
                    mSelGlobalDevice.post(() -> mSelGlobalDevice.UDPRemovePushFromServer(false));
                }
            } else {
                if (mSelGlobalDevice.getIsHttpPushType()) {
                    mSelGlobalDevice.post(() -> mSelGlobalDevice.HTTPRemovePushTokenFromServer(false, PushCloseReason.RemoteSettingToggle));
                } else {
                    Log.d("RemoteSettingsPresenterImpl", "(itemPushButtonClick) --- error device push type");
                }
            }
            // Posted after the removal request, then reads the device's push flag. If push is
            // still on, the view is told the switch stayed on. If it is off, the device is saved
            // and the view is told the change succeeded.
            mSelGlobalDevice.post(() -> {
                if (mSelGlobalDevice.getIsPushOn()) {
                    mView.refreshUiAfterSetPush(true,false);
                } else {
                    GlobalAppManager.getInstance().updateDeviceInDB(mSelGlobalDevice);
                    mView.refreshUiAfterSetPush(false, true);
                }
            });
        } else {
            // Without notification permission, the user is guided to grant it and the switch is
            // reported as off.
            if (!NotificationUtil.checkPermissionAndGuideUser(mView.getMyActivity(), (Fragment) mView)) {
                mView.refreshUiAfterSetPush(false, false);
                return;
            }
            Log.d("RemoteSettingsPresenterImpl", "(itemPushButtonClick) ---enable push");
            // Only the oversea build checks Google Play services. It asks the application to make
            // them available and sets the toast flag for the view.
            if (BuildConfig.OVERSEA_VERSION) {
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mView.getMyActivity()) != ConnectionResult.SUCCESS) {
                    GlobalApplication.getInstance().makeGooglePlayServicesAvailable(mView.getMyActivity());
                    isShowPushErrorToast = true;
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mView.getMyActivity()) != ConnectionResult.SUCCESS) {
                        mView.refreshUiAfterSetPush(false, false);
                    }
                } else {
                    isShowPushErrorToast = true;
                }
            }
            // Removes the handler of any earlier enable attempt. The trailing 8 is passed to
            // postAsync as given.
            CMDSubscriptionCenter.unsubscribe(mPushOpenCallback);
            mSelGlobalDevice.postAsync(new Device.DeviceCommand() {
                @Override
                public int sendCommand() {
                    return mSelGlobalDevice.remoteAddPushToServer();
                }

                @Override
                public void onFail(BC_DEVICE_STATE_E state, int code) {
                    Log.d("RemoteSettingsPresenterImpl", "E_BC_CMD_PUSH_ADD onFail: " + code);

                    mView.refreshUiAfterSetPush(false, false);
                }
            }, BC_CMD_E.E_BC_CMD_PUSH_ADD, mPushOpenCallback = (target, resultCode, data) -> {
                if (BC_RSP_CODE.E_BC_RSP_OK != resultCode) {
                    if (data != null && data.containsKey("PUSH_ADD_RESPONSE_KEY"))
                        Log.d("RemoteSettingsPresenterImpl", "E_BC_CMD_PUSH_ADD failCallback: " + data.getInt("PUSH_ADD_RESPONSE_KEY"));
                    mView.refreshUiAfterSetPush(false, false);
                    return;
                } else {
                    // The device flags and the database record are updated only after the device
                    // confirms the add.
                    mSelGlobalDevice.setIsPushOn(true);
                    mSelGlobalDevice.setPushSuggestOpenNextTime(false);
                    GlobalAppManager.getInstance().updateDeviceInDB(mSelGlobalDevice);

                    mView.refreshUiAfterSetPush(true, true);
                }
            }, 8);
        }
    }

    /**
     * Safe to call with no device selected; returns false in that case.
     */
    @Override
    public boolean getIsSupportWifi(){
        if (mSelGlobalDevice == null){
            return false;
        }
        return mSelGlobalDevice.getIsSupportWifi();
    }

    /**
     * Sharing is offered only for devices with a non-empty UID.
     */
    @Override
    public boolean getIsShowShare(){
        return !TextUtils.isEmpty(mSelGlobalDevice.getDeviceUid());
    }

    /**
     * Binocular devices never offer time lapse, whatever the channel reports.
     */
    @Override
    public boolean getIsSupportTimeLapse(){
        if (mSelGlobalChannel.getDevice() != null && mSelGlobalChannel.getDevice().getIsBinocularDevice()) {
            return false;
        }
        return mSelGlobalChannel.isSupportTimeLapse();
    }

    /**
     * For push type 0 with complete UDP credentials, asks the user to turn push off manually and
     * does not delete. Without those credentials, it deletes at once. For the HTTP type, it
     * removes the token, passing true as the first argument, and deletes right away without
     * waiting. Any other type is only logged and nothing is deleted.
     */
    private void disablePush() {
        if (mSelGlobalDevice.getPushType() == 0) {
            if (mSelGlobalDevice.getPushUID() != null && !mSelGlobalDevice.getPushUID().isEmpty() &&
                    -1 != mSelGlobalDevice.getPushHandle() &&
                    mSelGlobalDevice.getPushUIDKey() != null && !mSelGlobalDevice.getPushUIDKey().isEmpty()) {
                mView.showNeedToCloseManually();
            } else {
                doDeleteDevice();
            }
        } else {
            if (mSelGlobalDevice.getIsHttpPushType()) {
                mSelGlobalDevice.HTTPRemovePushTokenFromServer(true, PushCloseReason.RemoteSettingToggle);
                doDeleteDevice();
            } else {
                Log.e(getClass().toString(), "(deleteDevice) --- error device push type");
            }
        }
    }

    /**
     * Read by the view when push enabling fails. Set on the oversea build in setPushData.
     */
    @Override
    public boolean getIsShowPushErrorToast() {
        return isShowPushErrorToast;
    }

    /**
     * Calls openDevice and then checks whether the resulting state is
     * BC_DEVICE_STATE_OPEN_SUCCEED. A null device gives false without trying.
     */
    private boolean checkDeviceOpen(Device device){
        if (device == null){
            return  false;
        }
        device.openDevice();
        return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED;
    }

    /**
     * Reads the account's cloud device UID list from shared preferences. Unlike deleteDevice, the
     * match here is case-sensitive. A missing or empty list gives false.
     */
    private boolean isSupportCloudRecording(){
        List<String> cloudRecordList = Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE");
        if (cloudRecordList != null && cloudRecordList.size() > 0) {
            for (int j = 0; j < cloudRecordList.size(); j++) {
                if (cloudRecordList.get(j).equals(mSelGlobalDevice.getDeviceUid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only while selectedDefaultChannelAtFirstTimeComing has found no channel with video.
     */
    @Override
    public boolean isAllVideoLoss() {
        return allVideoLoss;
    }
}
