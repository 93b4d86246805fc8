/*
 * Drives the remote settings screen for the device and channel being edited: it logs in, waits for
 * ability data, then sends one query for each supported feature and tells the view as each item's
 * data arrives. Before any request goes out, each query's command id or key is put in a
 * MultiTaskStateMonitor list, and each reply reports its key back. The monitor's single callback
 * then chooses between the finished layout, the privacy-mode layout and the failure layout. Reply
 * callbacks are kept in fields so they can be unsubscribed before a re-query and all at once in
 * removeAllCallBack. The rest of the class answers the view's capability questions from cached
 * device and channel data, and handles push toggling, device deletion and closing privacy mode.
 */
package com.android.bc.remoteConfig.setting;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.URLRequest.account.DeleteDeviceRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.bean.channel.BC_DEVICE_NET_INFO_BEAN;
import com.android.bc.bean.channel.BC_SLEEP_CFG_BEAN;
import com.android.bc.bean.device.BC_3G_4G_INFO_BEAN;
import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.bean.device.BC_LARGE_BATTERY_INFO_BEAN;
import com.android.bc.bean.device.BC_UDID_BEAN;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.android.bc.bean.device.BC_WIFI_SIGNAL_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.CheckUpgradeBoardManager;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceObserver;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.PushCloseReason;
import com.android.bc.jna.BC_3G_4G_INFO;
import com.android.bc.jna.BC_HDD_CFG;
import com.android.bc.mode.bean.ChannelModeInfo;
import com.android.bc.mode.bean.ModeInfo;
import com.android.bc.mode.bean.ModeInfoList;
import com.android.bc.remoteConfig.email.EmailAlarmTypeHelper;
import com.android.bc.remoteConfig.setting.helper.SettingGetDataHelperKt;
import com.android.bc.util.NotificationUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.MultiTaskStateMonitor;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one device and channel, taken from GlobalAppManager at construction. Every query and
 * capability answer below works on that pair, and mDevice and mChannel are not reassigned anywhere
 * in this class.
 */
public class RemoteSettingsPresenterImpl implements RemoteSettingsContract.presenter {
    private static final String TAG = "RemoteSettingsPresenterImpl";

    /**
     * The fragment is notified by every reply, and some postAsync calls also pass it as their
     * first argument.
     */
    private final RemoteSettingFragment mView;
    protected Device mDevice;
    protected Channel mChannel;
    /**
     * Tracks the keys listed in loadData. Replies call taskSucceeded, the null guards call
     * taskFailed, and removeAllCallBack resets it with init.
     */
    private final MultiTaskStateMonitor currentMultiTaskStateMonitor;
    /**
     * Kept in a field while the asynchronous open runs; each login call replaces it with a fresh
     * instance.
     */
    private Device.OpenResultCallback loginCallback;
    /**
     * Created once and reused. It removes itself from the device on its first ability change, and
     * removeAllCallBack also removes it.
     */
    private DeviceObserver mDeviceObserver;
    /**
     * Holds only the latest timeout timer. cancelTimer does not clear this reference, and
     * cancelling a Timer a second time has no further effect.
     */
    private Timer mTimer;

    /**
     * Set true by a successful motion reply and never reset in this class. The isGet*Success flags
     * below, except isGetHddCfgSuccess, follow the same rule and are exposed through their
     * getters.
     */
    private boolean isGetMotionConfigSuccess;

    /**
     * Monitor key for the encode-config query. It differs from the 2019 command id that query
     * posts, so both the list entry and the reply must use this constant.
     */
    private static final int GET_SOUND_DATA = 0x0;
    private boolean isGetRFSuccess;
    private boolean isGetRecordTaskSuccess;
    private boolean isGetEmailTaskSuccess;
    private boolean isGetAudioTaskSuccess;
    /**
     * Rewritten on every HDD reply, so it turns false again after a failed re-query. While it is
     * false, the storage getters return empty values.
     */
    private boolean isGetHddCfgSuccess = false;

    //define callBack...
    private ICallbackDelegate mPushOpenCallback;
    /**
     * Each field keeps the last reply callback of one query. Its getter unsubscribes the previous
     * one before posting again, and removeAllCallBack drops it against its device or channel.
     */
    private ICallbackDelegate mGetEncodeDataCallback;
    private ICallbackDelegate mGetMotionCallback;
    private ICallbackDelegate mGetPirCallback;
    private ICallbackDelegate mGeRecScheduleCallback;
    private ICallbackDelegate mGetEmailTaskCallback;
    private ICallbackDelegate mGetAudioTaskCallback;
    private ICallbackDelegate mGetWifiInfoCallback;
    private ICallbackDelegate mGetFloodlightTaskCallback;
    private ICallbackDelegate mGetWifiSignalInfoCallback;
    private ICallbackDelegate mGetBaseBindInfoCallback;
    private ICallbackDelegate mGetPushTaskDataCallback;
    private ICallbackDelegate mGetIotBindInfoCallback;
    private ICallbackDelegate mGetIotActionInfoCallback;
    private ICallbackDelegate mGetHddInfoCallback;
    private ICallbackDelegate mGetLargeBatteryInfoCallback;
    private ICallbackDelegate mGetPowSavingTaskCallback;
    private ICallbackDelegate mGetRecordPhotoCallback;
    private ICallbackDelegate mGetAccessUserCfgCallback;
    private ICallbackDelegate mGetPreRecordCallback;
    private ICallbackDelegate mFTPTaskCallback;
    private ICallbackDelegate mGetSleepConfigCallback;
    private ICallbackDelegate mGetSimMoudleInfo;
    private ICallbackDelegate mGetCloudConfigCallback;
    private ICallbackDelegate mGetBatteryInfoCallback;
    private ICallbackDelegate mGetPeripheralListCallback;
    private ICallbackDelegate mGetDingDongUpgradeCallback;

    /**
     * Registers itself with the view immediately, so the view can call back before any login. The
     * device and channel come from the global editing state and may be null, which login and
     * loadData check.
     */
    public RemoteSettingsPresenterImpl(RemoteSettingFragment view) {
        mView = view;
        mView.setPresenter(this);
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();

        currentMultiTaskStateMonitor = new MultiTaskStateMonitor();
    }

    /**
     * Decides whether the firmware red dot is still due. It returns false when the device has no
     * manual target version, and true when nothing is stored; otherwise it returns true unless the
     * stored JSON maps this UID to exactly the target version. Example: stored {"A":"v2"} with UID
     * A and target v2 gives false, while target v3 or UID B gives true. Malformed JSON is logged
     * and gives false.
     */
    public static boolean checkNeedShowRedDotFromLocal(Device device, boolean isExternDevice) {
        if (TextUtils.isEmpty(device.manualUpdateTargetVersion)) {
            return false;
        }

        // External and internal devices keep separate stored maps in the shared file.
        String key = isExternDevice ? "KEY_AUTO_UPDATE_OUT_RED_DOT" : "KEY_AUTO_UPDATE_IN_RED_DOT";
        String redDots = (String) Utility.getShareFileData(GlobalApplication.getInstance(), key, "");
        if (TextUtils.isEmpty(redDots)) {
            return true;
        }

        try {
            JSONObject json = new JSONObject(redDots);
            // get returns the stored object, so a value that is not an equal String counts as a
            // different version.
            return !json.has(device.getDeviceUid()) || !json.get(device.getDeviceUid()).equals(device.manualUpdateTargetVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Login
     */
    @Override
    public void login() {
        if (mDevice == null) {
            return;
        }
        BCLog.i(TAG, "login");
        // The open is posted to the device instead of running on the caller's thread, and a fresh
        // result callback is built inside the posted task for each login.
        mDevice.post(() -> {
            loginCallback = new Device.OpenResultCallback() {
                @Override
                public void onSuccess() {
                    BCLog.i(TAG, "login: success");
                    // After a successful open, the user level is fetched with command 9003. A
                    // nonzero code shows the failure layout; only a zero code continues to
                    // ability-based loading.
                    mDevice.postAsync(mDevice::remoteGetUserLevel, 9003, (target, code, bundle) -> {
                        if (code != 0) {
                            BCLog.e(TAG, "resultCallback: get user level failed, " + code);
                            mView.setFailureLayoutAfterLoaded();
                        } else {
                            loadDataAccordingToAbility();
                        }
                    });
                }

                @Override
                public void onError(int err) {
                    BCLog.e(TAG, "login: onError");
                    // An error code of -1 gets the share-token-expired layout; any other code gets
                    // the generic failure layout.
                    if (err == -1) {
                        mView.setShareTokenExpireLoaded();
                    } else {
                        mView.setFailureLayoutAfterLoaded();
                    }
                }

                @Override
                public void onWrongPassword() {
                    BCLog.e(TAG, "login: onWrongPassword");
                    mView.setPasswordErrorLayoutAfterLoaded();
                }
            };
            mDevice.openDeviceAsync(loginCallback);
        });
    }

    /**
     * Loads at once when ability data is already present. Otherwise it waits for the first ability
     * change, guarded by the timeout timer that shows the failure layout when it fires.
     */
    private void loadDataAccordingToAbility() {
        if (mDevice == null) {
            return;
        }

        BCLog.i(TAG, "loadDataAccordingToAbility");
        if (mDevice.isHasAbilityData()) {
            loadData();
        } else {
            if (mDeviceObserver == null) {
                mDeviceObserver = new DeviceObserver() {
                    @Override
                    public void deviceAbilityChanged(Device device) {
                        // The observer removes itself first, so only the first ability change
                        // triggers a load. It then switches to the UI thread, because the view and
                        // the timer are touched next.
                        mDevice.deleteObserver(this);
                        UIHandler.post(() -> {
                            BCLog.i(TAG, "loadDataAccordingToAbility: ability callback");
                            cancelTimer();
                            loadData();
                        });
                    }

                    @Override
                    public void deviceLoginStateChanged(Device device) {
                        BCLog.i(TAG, "loadDataAccordingToAbility: login state change");
                    }

                    @Override
                    public void deviceCameraStateChanged(Device device) {
                        BCLog.i(TAG, "loadDataAccordingToAbility: camera state change");
                    }

                };
            }
            // The timer starts before the observer is added, so the timeout covers the whole wait.
            initTimer();
            mDevice.addObserver(mDeviceObserver);
        }
    }

    /**
     * One-shot timeout of 30000 ms (30 s) that shows the failure layout on the UI thread. Each
     * call cancels the previous Timer, creates a new one and replaces the reference.
     */
    private void initTimer() {
        cancelTimer();
        // Captured locally so the task cancels the Timer that scheduled it, not whatever mTimer
        // points to by the time it runs.
        final Timer timer = new Timer();
        mTimer = timer;

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                BCLog.d(TAG, "initTimer: timeout");
                UIHandler.post(mView::setFailureLayoutAfterLoaded);
                // Ends this Timer's background thread after its single run.
                timer.cancel();
            }
        };

        mTimer.schedule(task, 30000);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Builds the list of monitor keys from the ability flags, arms the monitor with it, then posts
     * the matching queries. Each if that adds a key has a twin further down, with the same
     * condition, that posts the query reporting that key; the two must stay in step.
     */
    private void loadData() {
        if (mDevice == null || mChannel == null) {
            BCLog.e(TAG, "loadData, device or channel is null");
            return;
        }

        BCLog.d(TAG, "loadData()");
        // A device still needing the setup wizard gets the uninitialized layout and no queries.
        if (mDevice.getIsShowSetupWizard()) {
            BCLog.i(TAG, "uninitialized");
            mView.setUninitializedLayoutAfterLoaded();
            return;
        }

        // All items are laid out first. A user with neither admin permission nor auth-code sharing
        // stops here with loadComplete, so the monitor is never armed for that user.
        mView.loadAllItem();
        if (!getDevice().getHasAdminPermission() && !getDevice().getAuthCodeShareUser()) {
            mView.loadComplete();
            return;
        }

        List<Integer> tasks = new ArrayList<>();

        // Audio support on channel 0 of an IPC, or on the edited channel, enables the
        // encode-config query keyed by GET_SOUND_DATA. Example: an IPC whose channel 0 has audio
        // still adds the key even when the edited channel has no audio.
        boolean isChannelSupportMD = false;
        boolean isSupportDeviceMD = false;
        if (mDevice.getIsIPCDevice()) {
            Channel channel = mDevice.getChannelAtIndexUnsorted(0);
            isSupportDeviceMD = channel != null && channel.getIsSupportAudio();
        }

        if (isSupportDeviceMD || mChannel.getIsSupportAudio()) {
            isChannelSupportMD = true;
        }

        boolean isDeviceSupportPushV2 = mDevice.isSupportPushTask();
        boolean isDeviceSupportFTP = mDevice.getIsDeviceSupportFTP();
        // Only an email alarm type of 2 adds the email task query; -1 is passed as the last
        // argument.
        int emailAlarmType = EmailAlarmTypeHelper.getDeviceType(mDevice, mChannel, -1);
        boolean isDeviceSupportRF = mDevice.getIsSupportRfConfig();
        boolean isDeviceSupportRecordTask = mDevice.getIsSupportRecordSchedule();

        boolean isDeviceSupportAudioTask = false;
        if (mChannel.getIsSupportAudioAlarmSchedule() && mChannel.getIsSupportAudioTaskEnable()) {
            isDeviceSupportAudioTask = true;
        }
        boolean isDeviceSupportWifi = mDevice.getIsSupportWifi();
        boolean isDeviceSupportFloodlight = mChannel.getIsSupportFloodlight();
        boolean isSupportCloudConfig = mDevice.isSupportCloudConfig();
        boolean isSupportLinkIoTDevice = mDevice.getDBAbilityInfo().getIsSupportLinkIoTDevice();
        // Either HDD or SD card support shows the storage item and queries it with key 2060.
        boolean isShowStorage = mDevice.getIsSupportHDD() || mDevice.getIsSupportSDCard();
        boolean isBatteryInfo = mDevice.getIsSupportLargeBatteryInfoConfig();
        boolean isPowerSavingTask = mDevice.getIsSupportPowerSavingTask();
        boolean isSupportRecordPhoto = getIsSupportPhotoRecord();
        boolean isSupportAuthCodeShare = mDevice.getIsSupportAuthCodeShare();
        boolean isSupportPreRecordCfg = mDevice.getDBAbilityInfo().getIsSupportPreRecord();
        boolean isSupportFileEncrypt = mDevice.isSupportFileEncrypt();
        boolean isSupportSleepModeEnable = mChannel.getIsSupportSleepModeEnable();
        // SIM support comes from the SDK flag or from a Go series P2P type; getSupportNetType and
        // getCurrentNetInfo use the same test.
        boolean isSupportSimModule = mDevice.getIsSupportSimModuleFromSDK() || mDevice.getSongP2PType().getIsGoSeries();
        boolean isBatteryDevice = mDevice.isBatteryDevice();
        boolean isSupportPeripheralList = mDevice.getDBAbilityInfo().getIsSupportPeripheralList();
        boolean isSupportDingDongUpgradeState = mDevice.getDBAbilityInfo().getIsSupportPeripheralUpgradeStat();

        if (isChannelSupportMD) {
            tasks.add(GET_SOUND_DATA);
        }

        if (isDeviceSupportFTP) {
            tasks.add(2066);
        }

        if (mChannel.getIsSupportMotion()) {
            tasks.add(2007);
        }

        if (2 == emailAlarmType) {
            tasks.add(2168);
        }

        if (isDeviceSupportRF) {
            tasks.add(2172);
        }

        if (isDeviceSupportRecordTask) {
            tasks.add(2029);
        }

        if (isDeviceSupportAudioTask) {
            tasks.add(2183);
        }

        if (isDeviceSupportFloodlight) {
            tasks.add(2232);
        }

        // The push task is skipped for shared devices both here and when posting, so the key and
        // the request stay paired.
        if (isDeviceSupportPushV2 && !mDevice.getIsShareDevice()) {
            tasks.add(2170);
        }

        if (isSupportSimModule) {
            tasks.add(2207);
        }

        boolean isNasBindStatusInfoSDKSupport = mDevice.getIsSupportNasBindStatusInfoSDK();
        if (isNasBindStatusInfoSDKSupport) {
            tasks.add(2226);
        }

        // Cloud config needs both the ability and this UID's presence in the stored account
        // cloud-device list.
        if (isSupportCloudConfig && isSupportCloudRecording()) {
            tasks.add(2212);
        }

        if (isShowStorage) {
            tasks.add(2060);
        }

        if (isSupportLinkIoTDevice) {
            tasks.add(2327);
        }

        if (isPowerSavingTask) {
            tasks.add(2355);
        }

        if (isSupportRecordPhoto) {
            tasks.add(2399);
        }

        if (isSupportAuthCodeShare) {
            tasks.add(2433);
        }

        if (isSupportPreRecordCfg) {
            tasks.add(2487);
        }

        if (isSupportSleepModeEnable) {
            tasks.add(2467);
        }

        if (isBatteryDevice) {
            tasks.add(2201);
        }

        if (isSupportPeripheralList) {
            tasks.add(2530);
        }

        if (isSupportDingDongUpgradeState) {
            tasks.add(2488);
        }

        BCLog.d(TAG, "loadData: tasks.size = " + tasks.size());
        // The monitor is armed before any request is posted, so every taskSucceeded call below
        // refers to a list that is already registered.
        setMultiTaskStateMonitor(tasks);

        if (isChannelSupportMD) {
            getSoundOpenData();
        }

        if (mChannel.getIsSupportMotion()) {
            getMdData();
        }

        if (isDeviceSupportRF) {
            getPirData();
        }

        if (isDeviceSupportRecordTask) {
            getRecordSchedule();
        }

        if (2 == emailAlarmType) {
            getEmailTaskInfo();
        }

        if (isDeviceSupportAudioTask) {
            getAudioTaskInfo();
        }

        // Wi-Fi has no key in the list. Its two chained replies never report to the monitor, so
        // Wi-Fi data is left out of the all-success decision.
        if (isDeviceSupportWifi) {
            getWifiSignalInfo();
        }

        if (isDeviceSupportFloodlight) {
            getFloodLightData();
        }

        if (isDeviceSupportPushV2 && !mDevice.getIsShareDevice()) {
            getPushInfo();
        }

        if (isDeviceSupportFTP) {
            getFTPInfo();
        }

        if (isNasBindStatusInfoSDKSupport) {
            getBaseBindInfo();
        }

        if (isSupportCloudConfig && isSupportCloudRecording()) {
            getCloudConfig();
        }

        if (isSupportLinkIoTDevice) {
            getIotBindInfo();
        }

        if (isShowStorage) {
            getDevicesHddInfo();
        }

        if (isBatteryInfo) {
            getLargeBatteryInfo();
        }

        if (isPowerSavingTask) {
            getPowSavingTask();
        }

        if (isSupportRecordPhoto) {
            getRecordPhotoCfg();
        }

        if (isSupportAuthCodeShare) {
            getAccessUserCfg();
        }

        if (isSupportPreRecordCfg) {
            getPreRecordCfg();
        }

        // File encryption also has no key, and it goes through the Kotlin helper instead of
        // postAsync.
        if (isSupportFileEncrypt) {
            getFileEncrypt();
        }

        if (isSupportSleepModeEnable) {
            getSleepModeConfig();
        }

        if (isSupportSimModule) {
            getSimMoudleInfo();
        }

        if (isBatteryDevice) {
            getBatteryInfo();
        }

        if (isSupportPeripheralList) {
            getPeripheralList();
        }

        if (isSupportDingDongUpgradeState) {
            getDingDongUpgradeState();
        }

    }

    /**
     * The getters below follow one pattern: drop the previous callback, post the remote call,
     * store the new callback in its field and report the key on reply. A nonzero code is only
     * logged; the key is still passed to taskSucceeded.
     */
    private void getDingDongUpgradeState() {
        CmdSubscriptionCenter.unsubscribe(mGetDingDongUpgradeCallback);
        // Channel-level query; removeAllCallBack unsubscribes it against mChannel.
        mChannel.postAsync(mView, () -> mChannel.remoteGetDingDongUpgradeState(),
                2488, mGetDingDongUpgradeCallback = (target, code1, bundle1) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2488);

            if (code1 != 0) {
                BCLog.e(TAG, "getDingDongUpgradeState: fail " + code1);
            } else {
                BCLog.d(TAG, "getDingDongUpgradeState: success");
            }
        });
    }

    private void getPeripheralList() {
        CmdSubscriptionCenter.unsubscribe(mGetPeripheralListCallback);
        mDevice.postAsync(mView, () -> mDevice.remoteGetPeripheralList(),
                2530, mGetPeripheralListCallback = (target, code1, msg1) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2530);

            if (code1 != 0) {
                BCLog.e(TAG, "getPeripheralList: fail " + code1);
            } else {
                BCLog.d(TAG, "getPeripheralList: success");
            }
        });
    }

    private void getBatteryInfo() {
        CmdSubscriptionCenter.unsubscribe(mGetBatteryInfoCallback);
        // Posted only for battery devices. Success calls getBatteryInfoSuccess, which the
        // large-battery reply also calls.
        mChannel.postAsync(mView, () -> mChannel.remoteGetBatteryInfo(),
                2201, mGetBatteryInfoCallback = (target, code1, msg1) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2201);

            if (code1 != 0) {
                BCLog.e(TAG, "getBatteryInfo: fail " + code1);
            } else {
                BCLog.d(TAG, "getBatteryInfo: success");
                mView.getBatteryInfoSuccess();
            }
        });
    }

    private void getSimMoudleInfo() {
        CmdSubscriptionCenter.unsubscribe(mGetSimMoudleInfo);
        // Index -1 is the same index getSimCardIccid uses when it reads the cached module info.
        mDevice.postAsync(mView, () -> mDevice.remoteGetSimModuleInfo(-1),
                2207, mGetSimMoudleInfo = (target, code1, msg1) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2207);

            if (code1 != 0) {
                BCLog.e(TAG, "getSimMoudleInfo: fail " + code1);
            } else {
                BCLog.d(TAG, "getSimMoudleInfo: success");
            }
        });
    }

    @Override
    public String getSimCardIccid() {
        // Reads the ICCID from the device's cached SIM module info at index -1, the index the 2207
        // query uses.
        return mDevice.getCommonBean().getSimModuleInfo(-1).cICCID();
    }

    private void getSleepModeConfig() {
        CmdSubscriptionCenter.unsubscribe(mGetSleepConfigCallback);
        mChannel.postAsync(mView, () -> mChannel.remoteGetSleepModeConfig(), 2467, mGetSleepConfigCallback = (target, resultCode, arg1) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2467);

            if (resultCode != 0) {
                BCLog.e(TAG, "getSleepModeConfig: fail " + resultCode);
            } else {
                BCLog.d(TAG, "getSleepModeConfig: success");
            }
        });
    }

    private void getFileEncrypt() {
        // The call is bound to the fragment lifecycle. The Java lambda returns null because the
        // Kotlin callback type expects a Unit result.
        SettingGetDataHelperKt.getFileEncrypt(mView.getLifecycle(), mDevice, result -> {
            mView.getFileEncryptCfgSuccess(result);
            return null;
        });
    }

    private void getPreRecordCfg() {
        CmdSubscriptionCenter.unsubscribe(mGetPreRecordCallback);
        mChannel.postAsync(mView, () -> mChannel.remoteGetPreRecordCfg(), 2487, mGetPreRecordCallback = (target, resultCode, arg1) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2487);

            if (resultCode != 0) {
                BCLog.e(TAG, "getPreRecordCfg: fail " + resultCode);
            } else {
                BCLog.d(TAG, "getPreRecordCfg: success");
            }
        });
    }

    private void getAccessUserCfg() {
        CmdSubscriptionCenter.unsubscribe(mGetAccessUserCfgCallback);
        mDevice.postAsync(() -> mDevice.remoteGetAccessUserCfg(), 2433, mGetAccessUserCfgCallback = (target, code, data) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2433);

            if (code != 0) {
                BCLog.e(TAG, "getAccessUserCfg: fail " + code);
            } else {
                BCLog.d(TAG, "getAccessUserCfg: success");
                mView.getAccessUserCfgSuccess();
            }

        });
    }

    private void getRecordPhotoCfg() {
        CmdSubscriptionCenter.unsubscribe(mGetRecordPhotoCallback);
        // Key 2399 is listed only when getIsSupportPhotoRecord holds, the same test loadData uses
        // for this query.
        mChannel.postAsync(() -> mChannel.remoteGetPhotoRecordCfg(), 2399, mGetRecordPhotoCallback = (target, code, data) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2399);

            if (code != 0) {
                BCLog.e(TAG, "getRecordPhotoCfg: fail " + code);
            } else {
                BCLog.d(TAG, "getRecordPhotoCfg: success");
                mView.getPhotoRecordCfgSuccess();
            }

        });
    }

    private void getPowSavingTask() {
        CmdSubscriptionCenter.unsubscribe(mGetPowSavingTaskCallback);
        mDevice.postAsync(() -> mDevice.remoteGetPowerSavingTask(), 2355, mGetPowSavingTaskCallback = (target, code, data) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2355);

            if (code != 0) {
                BCLog.e(TAG, "getPowSavingTask: fail " + code);
            } else {
                BCLog.d(TAG, "getPowSavingTask: success");
                mView.getPowSavingTaskSuccess();
            }

        });
    }

    private void getLargeBatteryInfo() {
        CmdSubscriptionCenter.unsubscribe(mGetLargeBatteryInfoCallback);
        mDevice.postAsync(() -> mDevice.remoteGetLargeBatteryInfo(-1), 2376, mGetLargeBatteryInfoCallback = (target, code, data) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2376);

            if (code != 0) {
                BCLog.e(TAG, "getLargeBatteryInfo: fail " + code);
            } else {
                BCLog.d(TAG, "getLargeBatteryInfo: success");
                mView.getBatteryInfoSuccess();
            }
        });
    }

    private void getCloudConfig() {
        CmdSubscriptionCenter.unsubscribe(mGetCloudConfigCallback);
        mDevice.postAsync(() -> mDevice.remoteGetCloudCfg(), 2212, mGetCloudConfigCallback = (target, code, data) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2212);
            if (code != 0) {
                BCLog.e(TAG, "getCloudConfig: fail");
            } else {
                BCLog.d(TAG, "getCloudConfig: success");
                mView.getCloudConfigSuccess();
            }
        });
    }

    /**
     * Get iot bind info
     */
    private void getIotBindInfo() {
        // Two-step chain: bind info (2326, not a monitor key) comes first, then action info, whose
        // reply reports 2327. A failed bind reply reports 2327 itself, so the key is reported once
        // on either path.
        CmdSubscriptionCenter.unsubscribe(mGetIotBindInfoCallback);
        mDevice.postAsync(() -> mDevice.remoteGetIotBindInfo(), 2326, mGetIotBindInfoCallback = (target, code, data) -> {
            if (code != 0) {
                BCLog.e(TAG, "getIotBindInfo fail " + code);
                currentMultiTaskStateMonitor.taskSucceeded(2327);
                return;
            }

            BCLog.d(TAG, "getIotBindInfo: success");
            // Action info is fetched only after a successful bind reply.
            getIotActionInfo();
        });
    }

    /**
     * Get iot action info
     */
    private void getIotActionInfo() {
        CmdSubscriptionCenter.unsubscribe(mGetIotActionInfoCallback);
        mDevice.postAsync(() -> mDevice.remoteGetIotAction(), 2327, mGetIotActionInfoCallback = (target, code, data) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2327);
            if (code != 0) {
                BCLog.e(TAG, "getIotActionInfo fail " + code);
            } else {
                BCLog.d(TAG, "getIotActionInfo: success");
                mView.getLinkInfoSuccess();
            }
        });
    }

    /**
     * Get FTP info
     */
    private void getFTPInfo() {
        CmdSubscriptionCenter.unsubscribe(mFTPTaskCallback);
        mChannel.postAsync(() -> mChannel.remoteGetFtpTask(), 2066, mFTPTaskCallback = (target, code, data) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2066);

            if (code != 0) {
                BCLog.e(TAG, "failCallback: getFTPInfo BC_RSP_CODE =" + code);
            } else {
                BCLog.d(TAG, "successCallback: getFTPInfo");
                mView.getFtpSuccess();
            }

        });
    }

    /**
     * Get push info
     */
    private void getPushInfo() {
        // V2 push devices first refresh the push client state with 2436. Whatever that code is,
        // the task query follows, and only the task query reports key 2170.
        if (mDevice.isPushVersionV2()) {
            mDevice.postAsync(() -> getDevice().getPushClientState(), 2436, (target, code, data) -> {
                BCLog.d(TAG, "failCallback: getPushInfo result, " + code);
                getPushTaskInfo();
            });
        } else {
            getPushTaskInfo();
        }
    }

    /**
     * Get push task info
     */
    private void getPushTaskInfo() {
        CmdSubscriptionCenter.unsubscribe(mGetPushTaskDataCallback);
        // Success marks the push item ready in the view; key 2170 is listed in loadData only for
        // non-shared devices, matching the caller's condition.
        mChannel.postAsync(() -> mChannel.remoteGetPushTaskInfo(), 2170, mGetPushTaskDataCallback = (target, code, bundle) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2170);

            if (code != 0) {
                BCLog.e(TAG, "failCallback: getPushTaskInfo");
            } else {
                mView.getPushStatusSuccess();
                BCLog.d(TAG, "successCallback: getPushTaskInfo");
            }

        });
    }

    /**
     * Get base bind info
     */
    private void getBaseBindInfo() {
        CmdSubscriptionCenter.unsubscribe(mGetBaseBindInfoCallback);
        mDevice.postAsync(() -> mDevice.remoteGetBaseBindInfo(), 2226, mGetBaseBindInfoCallback = (target, code, bundle) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2226);

            if (code != 0) {
                BCLog.e(TAG, "getBaseBindInfo failCallback: ");
            } else {
                BCLog.d(TAG, "getBaseBindInfo successCallback: ");
            }

        });
    }

    /**
     * Get wifi signal info
     */
    private void getWifiSignalInfo() {//先获取wifi信号强度，成功后获取wifi名
        CmdSubscriptionCenter.unsubscribe(mGetWifiSignalInfoCallback);
        // A failed signal query stops the chain, so the Wi-Fi item gets neither name nor level.
        mDevice.postAsync(() -> mDevice.remoteGetWifiSignal(), 2162, mGetWifiSignalInfoCallback = (target, code, data) -> {

            if (code != 0) {
                BCLog.e(TAG, "getWifiSignalInfo: fail");
            } else {
                getWifiInfo();//获取该网络名称
                BCLog.d(TAG, "successCallback: getWifiSignalInfo");
            }

        });
    }

    /**
     * Set multitask state monitor
     *
     * @param tasks tasks
     */
    private void setMultiTaskStateMonitor(List<Integer> tasks) {
        BCLog.d(TAG, "setMultiTaskStateMonitor...");
        // The callback may run after the fragment is gone, so it returns quietly when the view is
        // null or detached, or when the device is null.
        currentMultiTaskStateMonitor.setMonitorMulTasks(tasks, (isAllSuccess, resultMap) -> {
            if (mView == null) {
                return;
            }
            if (mView.getIsFragmentDetached()) {
                return;
            }
            if (mDevice == null) {
                return;
            }
            // On full success, the optional items are announced before the final state: the
            // privacy-mode layout when sleep mode is on, loadComplete otherwise. Email is
            // announced unless the device is a Wi-Fi IPC.
            if (isAllSuccess) {
                BCLog.d(TAG, "setMultiTaskStateMonitor all success.");
                if (getIsSupportRecord()) {
                    mView.getRecordInfoSuccess();
                }
                if (!mDevice.getDBAbilityInfo().getIsWifiIpc()) {
                    mView.getEmailSuccess();
                }
                if (getIsSupportSiren()) {
                    mView.getSirenSuccess();
                }

                if (getIsSleepModeEnable()) {
                    mView.loadPrivacyMode();
                } else {
                    mView.loadComplete();
                }
            } else {
                // Each false entry in the result map is logged with its key before the single
                // failure layout is shown.
                for (Map.Entry<Integer, Boolean> item : resultMap.entrySet()) {
                    if (!item.getValue()) {
                        Log.e(TAG, "setMultiTaskStateMonitor failed --- cmd: " + item.getKey());
                    }
                }
                mView.setFailureLayoutAfterLoaded();
            }
        });
    }

    private void getFloodLightData() {
        CmdSubscriptionCenter.unsubscribe(mGetFloodlightTaskCallback);
        // Key 2232 is listed when the channel supports floodlight, which also makes
        // getIsSupportLight true.
        mChannel.postAsync(() -> mChannel.remoteGetFloodlightTask(), 2232, mGetFloodlightTaskCallback = (target, code, data) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2232);

            if (code != 0) {
                BCLog.e(TAG, "failCallback: getFloodLightData");
            } else {
                BCLog.d(TAG, "getFloodLightData successCallback");
                mView.getFloodlightCfgSuccess();
            }

        });
    }

    private void getWifiInfo() {//获取当前网络名称
        CmdSubscriptionCenter.unsubscribe(mGetWifiInfoCallback);
        mDevice.postAsync(() -> mDevice.remoteGetWifiInfo(false, -1), 2073, mGetWifiInfoCallback = (target, code, data) -> {

            if (code != 0) {
                BCLog.e(TAG, "failCallback: getWifiInfo");
            } else {
                BCLog.d(TAG, "successCallback: getWifiInfo");
                // Both cached beans are read at index -1, matching the -1 passed to
                // remoteGetWifiInfo. Missing data or an empty ESSID ends the callback silently,
                // without telling the view.
                BC_WIFI_SIGNAL_BEAN wifiSighInfo = mDevice.getCommonBean().getWifiSignal(-1);
                if (wifiSighInfo == null) {
                    return;
                }
                BC_WIFI_CFG_BEAN wifiInfo = mDevice.getCommonBean().getWiFiConfig(-1);
                if (wifiInfo == null || TextUtils.isEmpty(wifiInfo.essid())) {
                    return;
                }

                // getSignalMode turns the raw signal into a level before it reaches the view.
                int level = BC_UDID_BEAN.getSignalMode(wifiSighInfo.getSignal());
                String wifiName = wifiInfo.essid();
                mView.getWifiInfoSuccess(level, wifiName);
            }

        });
    }

    /**
     * Listed only when the channel supports both audio alarm schedule and audio task enable;
     * success sets isGetAudioTaskSuccess.
     */
    private void getAudioTaskInfo() {
        CmdSubscriptionCenter.unsubscribe(mGetAudioTaskCallback);
        mChannel.postAsync(() -> mChannel.remoteGetAudioTaskInfo(), 2183, mGetAudioTaskCallback = (target, code, data) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2183);

            if (code != 0) {
                BCLog.e(TAG, "failCallback: getAudioTaskInfo");
            } else {
                isGetAudioTaskSuccess = true;
                BCLog.d(TAG, "successCallback: getAudioTaskInfo");
            }

        });
    }

    /**
     * Listed only when the email alarm type is 2; success sets isGetEmailTaskSuccess.
     */
    private void getEmailTaskInfo() {
        CmdSubscriptionCenter.unsubscribe(mGetEmailTaskCallback);
        mChannel.postAsync(() -> mChannel.remoteGetEmailTaskInfo(), 2168, mGetEmailTaskCallback = (target, code, data) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2168);

            if (code != 0) {
                BCLog.e(TAG, "getEmailTaskInfo failCallback");
            } else {
                isGetEmailTaskSuccess = true;
                BCLog.d(TAG, "getEmailTaskInfo successCallback");
            }

        });
    }

    private void getRecordSchedule() {
        // A null channel still reports key 2029, as failed, so the monitor gets an answer for it.
        // getPirData and getDevicesHddInfo use the same guard for their own keys.
        if (this.mChannel == null) {
            Utility.showErrorTag();
            currentMultiTaskStateMonitor.taskFailed(2029);
            return;
        }
        CmdSubscriptionCenter.unsubscribe(mGeRecScheduleCallback);
        mChannel.postAsync(() -> mChannel.remoteGetRecordTaskInfo(), 2029, mGeRecScheduleCallback = (target, code, data) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2029);

            if (code != 0) {
                BCLog.e(TAG, "(getRecordSchedule) ---  failCallback");
            } else {
                isGetRecordTaskSuccess = true;
                BCLog.d(TAG, "(getRecordSchedule) ---  successCallback");
            }

        });
    }

    private void getPirData() {
        if (mDevice == null) {
            Utility.showErrorTag();
            currentMultiTaskStateMonitor.taskFailed(2172);
            return;
        }
        CmdSubscriptionCenter.unsubscribe(mGetPirCallback);
        // The RF alarm config is read at index -1; success sets isGetRFSuccess and tells the view.
        mDevice.postAsync(() -> mDevice.remoteGetRfAlarmConfig(-1), 2172, mGetPirCallback = (target, code, data) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2172);
            if (code != 0) {
                BCLog.e(TAG, "(failCallback) --- getPirData");
            } else {
                BCLog.d(TAG, "(successCallback) --- getPirData");
                isGetRFSuccess = true;
                mView.getPirSuccess();
            }
        });
    }

    public void getDevicesHddInfo() {
        if (this.mDevice == null) {
            Utility.showErrorTag();
            currentMultiTaskStateMonitor.taskFailed(2060);
            return;
        }
        CmdSubscriptionCenter.unsubscribe(mGetHddInfoCallback);
        mDevice.postAsync(mDevice::remoteGetHdd, 2060, mGetHddInfoCallback = (target, code, data) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2060);
            if (code != 0) {
                BCLog.e(TAG, "getDevicesHddInfo: fail " + code);
            } else {
                BCLog.d(TAG, "getDevicesHddInfo: success");
                mView.getStorageInfoSuccess();
            }
            // Set on every reply, so a failed re-query turns the storage getters back to their
            // empty values.
            isGetHddCfgSuccess = code == 0;
        });
    }


    public void getSoundOpenData() {
        //获取音频开启数据
        if (mChannel == null) {
            Utility.showErrorTag();
            return;
        } else if (mDevice == null) {
            return;
        }

        CmdSubscriptionCenter.unsubscribe(mGetEncodeDataCallback);
        // Posts command 2019 but reports GET_SOUND_DATA, the key loadData put in the list for this
        // query.
        mChannel.postAsync(() -> mChannel.remoteGetEncodeConfig(), 2019, mGetEncodeDataCallback = (target, code, data) -> {
            currentMultiTaskStateMonitor.taskSucceeded(GET_SOUND_DATA);

            if (code != 0) {
                BCLog.e(TAG, "(failCallback) --- getSoundOpenData");
            } else {
                BCLog.d(TAG, "(successCallback) --- getSoundOpenData");
            }
        });
    }

    @Override
    public String getDeviceName() {
        return mDevice.getDeviceName();
    }

    @Override
    public String getDeviceModel() {
        return mDevice.getModel();
    }

    @Override
    public String getDeviceImageUrl() {
        return mDevice.getProductImageUrl();
    }

    @Override
    public boolean getIsWebShareDevice() {
        return mDevice.getIsNeedLoginWithSignature();
    }

    @Override
    public String getDeviceTypeString() {
        String deviceTypeStr = "";
        try {
            // Falls back to an empty string if the resource lookup throws.
            deviceTypeStr = Utility.getResString(R.string.common_ipc);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceTypeStr;
    }

    @Override
    public boolean getIsSupportLight() {
        // Any one of infrared LED, floodlight, indicator light or doorbell shows the light item.
        return mChannel.getIsSupportInfraredLed() || mChannel.getIsSupportFloodlight() || mChannel.getIsSupportIndicatorLight() || mChannel.isDoorbell();
    }

    @Override
    public boolean getIsSupportChimePair() {
        return mChannel.getDBAbilityInfo().getIsSupportDingDongCtrl();
    }

    @Override
    public boolean getIsSupportAudio() {
        // Any one of volume config, audio, AI denoise or doorbell shows the audio item.
        return mChannel.getSupportAudioVolumeCfg() || mChannel.getIsSupportAudio() || mChannel.getIsSupportAIDenoise() || mChannel.isDoorbell();
    }

    @Override
    public boolean getIsSupportRecord() {
        // True if any of the five device or channel record abilities holds;
        // setMultiTaskStateMonitor uses it to announce the record item.
        return mDevice.getIsSupportRecordConfig() || mChannel.getSupportMDTriggerRecordSDK() || mDevice.getIsSupportRFAlarmCfg() || mDevice.getIsSupportRecordSchedule() || mDevice.getIsSupportRecMaxTime();
    }

    @Override
    public boolean getIsSupportPhotoRecord() {
        return mChannel.isSupportPhotoRecordEnable() || mChannel.isSupportPhotoRecordNumber() || mChannel.isSupportPhotoRecordSchedule();
    }

    @Override
    public boolean getIsSupportSiren() {
        // The alarm toggle is checked at index -1; any of the three siren abilities is enough.
        return mChannel.isSupportAudioAlarmToggle(-1)
                || mChannel.getIsSupportCustomRingtone()
                || mChannel.getIsSupportAudioAlarmSchedule();
    }

    @Override
    public boolean getIsSupportAuthCodeShare() {
        return mDevice.getIsSupportAuthCodeShare();
    }

    @Override
    public boolean getIsSupportLinkageIPC() {
        return mDevice.getDBAbilityInfo().getIsSupportLinkageIPC();
    }

    @Override
    public boolean getIsSupportAutoUpdate() {
        // True only if the device supports auto update, has new firmware, has auto update switched
        // off, and the internal-device red dot is still due.
        boolean isAutoUpdateEnable = mDevice.getCommonBean().getAutoUpdateInfo(-1).iEnable();
        return mDevice != null
                && mDevice.getIsSupportAutoUpdate()
                && mDevice.isHasNewFirmware()
                && !isAutoUpdateEnable
                && checkNeedShowRedDotFromLocal(mDevice, false);
    }

    @Override
    public boolean getIsSupportPushEnable() {
        return mDevice.isSupportPushEnable();
    }

    @Override
    public boolean isBatteryDevice() {
        return mDevice.isBatteryDevice();
    }

    private void getMdData() { //获取移动侦测报警数据
        // A null device or channel reports key 2007 as failed instead of posting.
        if (mDevice == null || mChannel == null) {
            currentMultiTaskStateMonitor.taskFailed(2007);
            BCLog.e(TAG, "is null return: getMdData");
            return;
        }

        CmdSubscriptionCenter.unsubscribe(mGetMotionCallback);
        mChannel.postAsync(() -> mChannel.remoteGetMotion(), 2007, mGetMotionCallback = (target, code, data) -> {
            currentMultiTaskStateMonitor.taskSucceeded(2007);

            if (code != 0) {
                BCLog.e(TAG, "failCallback: getMdData");
            } else {
                isGetMotionConfigSuccess = true;
                BCLog.d(TAG, "successCallback: getMdData");
            }
        });
    }

    @Override
    public void deleteDevice() {
        // Account-bound devices are unbound on the server first when the user is logged in;
        // otherwise the device is deleted locally right away.
        if (mDevice == null) {
            return;
        } else if (AccountManager.getInstance().isLogin() && mDevice.getIsBindCloudAccount()) {
            unBindDevice();
            BCLog.d(TAG, "unbind device");
        } else {
            disablePushAndDeleteDevice();
        }
    }

    public void disablePushAndDeleteDevice(){
        // Push is removed from the server before local deletion only when it is currently on.
        if (mDevice.getIsPushOn()) {
            disablePush();
        }
        doDeleteDevice();

    }

    private void unBindDevice() {
        // The dialog is shown on the current activity and is dismissed on both outcomes.
        LoadingDialog loadingDialog = new LoadingDialog(GlobalApplication.getInstance().getCurrentActivity(), true);
        loadingDialog.show();
        DeleteDeviceRequest deleteDeviceRequest = new DeleteDeviceRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String result) {
                BCLog.i(TAG, "unBindDevice, onConfirm");
                // The local bind flag is cleared before deletion proceeds.
                mDevice.setIsBindToAccountDb(false);
                disablePushAndDeleteDevice();
                loadingDialog.dismiss();
            }

            @Override
            public void onReject(int errorCode, String errorMessage) {
                BCLog.e(TAG, "unBindDevice, onReject code " + errorCode + " msg: " + errorMessage);
                loadingDialog.dismiss();

                // Error code 28674 or the message wrong_association_status is handled like a
                // confirm, so deletion continues. Any other rejection shows the delete-failed UI
                // and keeps the device.
                if (errorCode == 28674 || "wrong_association_status".equals(errorMessage)) {
                    onConfirm("");
                } else {
                    mView.showDeleteDeviceFailedUi();
                }
            }
        }, mDevice.getDeviceUid());
        deleteDeviceRequest.sendRequestAsync();
    }

    private void doDeleteDevice() {
        BCLog.i(TAG, "doDeleteDevice: " + mDevice.getDeviceUid());
        // The global edit device is cleared only when its UID matches, compared ignoring case.
        Device tempDevice = GlobalAppManager.getInstance().getEditDevice();
        if (tempDevice != null && mDevice.getDeviceUid().equalsIgnoreCase(tempDevice.getDeviceUid())) {
            GlobalAppManager.getInstance().setEditDevice(null);
        }

        // Remove device callback.
        removeAllCallBack();

        // A pending urgent update path is cleared and the file is handed to
        // CheckUpgradeBoardManager, which decides whether to delete it.
        String url = mDevice.getUrgentUploadUpdateFilePath();
        if (!TextUtils.isEmpty(url)) {
            mDevice.isUrgentUpdateAvailable = false;
            mDevice.saveUrgentUploadUpdateFilePath("", false);
            CheckUpgradeBoardManager.getInstance().deleteUrgentUploadFileIfUseless(url);
        }

        // Delete device from the database and the device manager.
        GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(mDevice.getDeviceUUid());

        // Mode entries are cleared before the screen returns to the previous fragment.
        clearModeInfo();
        mView.backLastFragment();

    }

    /**
     * Clear mode info of this device
     */
    private void clearModeInfo() {
        // Loads the stored modes, drops every channel entry whose device id equals this device's
        // id, and saves once at the end; nothing is saved when no modes exist. Example: a mode
        // with entries for devices 3, 5 and 3 keeps only 5 when this device's id is 3.
        ModeInfoList modeInfoList = ModeInfoList.getModeInfoListFromSp();
        if (modeInfoList != null && modeInfoList.getModeInfoList() != null && modeInfoList.getModeInfoList().size() != 0) {
            for (ModeInfo mode : modeInfoList.getModeInfoList()) {
                List<ChannelModeInfo> channelList = mode.getChannelModeInfoList();
                // The iterator's remove is used because removing from a standard list inside a
                // for-each loop throws ConcurrentModificationException.
                for (Iterator<ChannelModeInfo> iterator = channelList.iterator(); iterator.hasNext(); ) {
                    ChannelModeInfo channelInfo = iterator.next();
                    if (this.mDevice.getDeviceId() == channelInfo.getDeviceID()) {
                        iterator.remove();
                    }
                }
            }
            modeInfoList.saveObjectToSp();
        }
    }

    @Override
    public void removeAllCallBack() {
        // Each callback is unsubscribed against the target it was posted on, device or channel;
        // the push-open callback is unsubscribed against the device.
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetEncodeDataCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mPushOpenCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetMotionCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetPirCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGeRecScheduleCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetEmailTaskCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetAudioTaskCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetWifiInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetFloodlightTaskCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetWifiSignalInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetBaseBindInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetPushTaskDataCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetIotBindInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetIotActionInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetLargeBatteryInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetPowSavingTaskCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetRecordPhotoCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetAccessUserCfgCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetPreRecordCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetSleepConfigCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetSimMoudleInfo);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetBatteryInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetPeripheralListCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetDingDongUpgradeCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetHddInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetCloudConfigCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mFTPTaskCallback);

        // Clears the monitor through init. The timeout timer is not touched here; onDestroy
        // cancels it.
        currentMultiTaskStateMonitor.init();

        // The observer is never created when ability data was already present at login, hence the
        // null check.
        if (mDeviceObserver != null && mDevice != null) {
            mDevice.deleteObserver(mDeviceObserver);
        }
        BCLog.d(TAG, "removeAllCallBack: ");
    }

    @Override
    public void setPushData(boolean pushStatus) { //下发推送数据
        if (mDevice == null) {
            return;
        }

        if (!pushStatus) {
            BCLog.d(getClass().toString(), "(itemPushButtonClick) --- disable push");

            // Push type 0 uses UDP removal, which needs a non-empty push UID and key and a handle
            // other than -1; otherwise nothing is sent. Other types are removed over HTTP when the
            // device uses HTTP push, and are only logged otherwise.
            if (mDevice.getPushType() == 0) {
                if (mDevice.getPushUID() != null
                        && !mDevice.getPushUID().isEmpty()
                        && -1 != mDevice.getPushHandle()
                        && mDevice.getPushUIDKey() != null
                        && !mDevice.getPushUIDKey().isEmpty()) {
                    mDevice.post(() -> mDevice.UDPRemovePushFromServer(false));
                }
            } else {
                if (mDevice.getIsHttpPushType()) {
                    mDevice.post(() -> {
                        mDevice.HTTPRemovePushTokenFromServer(false, PushCloseReason.RemoteSettingToggle);
                    });
                } else {
                    BCLog.d(TAG, "(itemPushButtonClick) --- error device push type");
                }
            }

            // Posted after the removal task. If push is still on, the UI gets (true, false);
            // otherwise the device is saved to the database and the UI gets (false, true).
            mDevice.post(() -> {
                if (mDevice.getIsPushOn()) {
                    mView.refreshUiAfterSetPush(true, false);
                } else {
                    GlobalAppManager.getInstance().updateDeviceInDB(mDevice);
                    mView.refreshUiAfterSetPush(false, true);
                }
            });
        } else {

            // Without notification permission, the user is guided to grant it and the switch is
            // reported with (false, false).
            if (!NotificationUtil.checkPermissionAndGuideUser(mView.getMyActivity(), mView.getFragment())) {
                mView.refreshUiAfterSetPush(false, false);
                return;
            }

            BCLog.d(TAG, "(itemPushButtonClick) ---enable push");

            // If Google Play services are unavailable, the app tries to make them available and
            // reports (false, false) if they still are not.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mView.getMyActivity()) != ConnectionResult.SUCCESS) {
                GlobalApplication.getInstance().makeGooglePlayServicesAvailable(mView.getMyActivity());
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mView.getMyActivity()) != ConnectionResult.SUCCESS) {
                    mView.refreshUiAfterSetPush(false, false);
                }
            }

            // The old open callback is dropped before a new one is built. On success the device is
            // marked on, saved and reported with (true, true). On failure, the
            // PUSH_ADD_RESPONSE_KEY value is logged when the bundle has it.
            CmdSubscriptionCenter.unsubscribe(mPushOpenCallback);
            mPushOpenCallback = (target, code, data) -> {
                if (code != 0) {
                    if (data != null && data.containsKey("PUSH_ADD_RESPONSE_KEY")) {
                        int errorCode = data.getInt("PUSH_ADD_RESPONSE_KEY");
                        BCLog.e(TAG, "E_BC_CMD_PUSH_ADD failCallback: " + errorCode);
                    }

                    mView.refreshUiAfterSetPush(false, false);
                } else {
                    mDevice.setIsPushOn(true);
                    GlobalAppManager.getInstance().updateDeviceInDB(mDevice);
                    mView.refreshUiAfterSetPush(true, true);
                }
            };

            // V2 devices open push through remoteOpenPushV2 with index -1; others post command
            // 2109.
            if (mDevice.isPushVersionV2()) {
                mDevice.remoteOpenPushV2(mPushOpenCallback, -1);
            } else {
                mDevice.postAsync(() -> mDevice.remoteAddPushToServer(), 2109, mPushOpenCallback);
            }

        }
    }

    @Override
    public boolean getIsSupportWifi() {
        if (mDevice == null) {
            return false;
        } else {
            return mDevice.getIsSupportWifi();
        }
    }

    @Override
    public boolean getIsShowShare() {
        // Sharing is offered only when the device has a non-empty UID.
        return !TextUtils.isEmpty(mDevice.getDeviceUid());
    }

    @Override
    public boolean getIsSupportTimeLapse() {
        return mChannel.getDBAbilityInfo().getIsSupportTimelapse();
    }

    /**
     * Performs the same server removal as turning push off in setPushData, but the HTTP path
     * passes true and the DeleteDevice reason. The local push flag and UI are left alone, since
     * doDeleteDevice runs right after.
     */
    private void disablePush() {// 停用推送
        if (mDevice.getPushType() == 0) {
            if (mDevice.getPushUID() != null
                    && !mDevice.getPushUID().isEmpty()
                    && -1 != mDevice.getPushHandle()
                    && mDevice.getPushUIDKey() != null
                    && !mDevice.getPushUIDKey().isEmpty()) {
                mDevice.post(() -> mDevice.UDPRemovePushFromServer(false));
            }
        } else {
            if (mDevice.getIsHttpPushType()) {
                mDevice.post(() -> {
                    mDevice.HTTPRemovePushTokenFromServer(true, PushCloseReason.DeleteDevice);
                });
            } else {
                Log.e(getClass().toString(), "(deleteDevice) --- error device push type");
            }
        }
    }

    @Override
    public boolean isSupportCloudRecording() {
        // Linear scan of the stored account cloud-device UIDs; a null or empty list gives false.
        // Example: list [A, B] with UID B returns true.
        List<String> accountCloudDeviceList = Utility.getShareFileData(GlobalApplication.getInstance(),
                "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE");

        if (accountCloudDeviceList != null && accountCloudDeviceList.size() > 0) {
            for (int i = 0; i < accountCloudDeviceList.size(); ++i) {
                if (accountCloudDeviceList.get(i).equals(mDevice.getDeviceUid())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean isOpenPrepaidPlanButton() {
        // Same scan, over the stored list of devices whose service-plan view is open.
        List<String> servicePlanDeviceList = Utility.getShareFileData(GlobalApplication.getInstance(),
                "SHARE_FILE_KEY_OPEN_VIEW_SERVICE_DEVICES");

        if (servicePlanDeviceList != null && servicePlanDeviceList.size() > 0) {
            for (int i = 0; i < servicePlanDeviceList.size(); ++i) {
                if (servicePlanDeviceList.get(i).equals(mDevice.getDeviceUid())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean needPairBattery() {

        // True only if large-battery config is supported and the cached bean exists and says it
        // was never paired; a null bean gives false.
        boolean isSupportPeripheral = mDevice.getIsSupportLargeBatteryInfoConfig();
        BC_LARGE_BATTERY_INFO_BEAN bcLargeBatteryInfoBean = mDevice.getCommonBean().getLargeBatteryInfo(-1);
        boolean neverPair  = bcLargeBatteryInfoBean != null && bcLargeBatteryInfoBean.isNeverPaired();

        if (isSupportPeripheral && neverPair){
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean needPairBatteryFailed() {
        boolean isSupportPeripheral = mDevice.getIsSupportLargeBatteryInfoConfig();
        // Uses the unpaired flag from the device database info rather than the cached battery
        // bean.
        boolean isPairFail =  mDevice.getDBInfo().getIsBatteryUnpaired();
        if (isSupportPeripheral && isPairFail){
            return true;
        } else {
            return false;
        }
    }

    @Override
    public List<NetInfo.NetType> getSupportNetType() {
        // Lists supported connections in the fixed order WIRED, WIFI, SIM, or UNKNOWN alone when
        // none applies. Example: Wi-Fi and SIM without wire gives [WIFI, SIM].
        boolean isSupportWifi = mDevice.getIsSupportWifi();
        boolean isSupportLan = mDevice.getDBInfo().getIsSupportWire();
        boolean isSupportSim = mDevice.getIsSupportSimModuleFromSDK() || mDevice.getSongP2PType().getIsGoSeries();

        List<NetInfo.NetType> netTypeList = new ArrayList<>();
        if (isSupportLan){
            netTypeList.add(NetInfo.NetType.WIRED);
        }

        if (isSupportWifi){
            netTypeList.add(NetInfo.NetType.WIFI);
        }

        if (isSupportSim){
            netTypeList.add(NetInfo.NetType.SIM);
        }

        if (netTypeList.isEmpty()){
            netTypeList.add(NetInfo.NetType.UNKNOWN);
        }

        return netTypeList;
    }

    @Override
    public NetInfo getCurrentNetInfo() {
        boolean isSupportLan = mDevice.getDBInfo().getIsSupportWire();
        boolean isSupportWifi = mDevice.getIsSupportWifi();
        boolean isSupportSim = mDevice.getIsSupportSimModuleFromSDK() || mDevice.getSongP2PType().getIsGoSeries();

        BC_WIFI_SIGNAL_BEAN wifiSighInfo = mDevice.getCommonBean().getWifiSignal(-1);
        BC_WIFI_CFG_BEAN wifiCfgInfo = mDevice.getCommonBean().getWiFiConfig(-1);

        // 如果只接网线，网线默认100% 应该显示wired
        boolean isWired = wifiSighInfo.getSignal() == 100 && isSupportLan;
        // Wi-Fi counts as in use when a non-empty ESSID is configured.
        boolean isWifiEnable = !TextUtils.isEmpty(wifiCfgInfo.essid());

        NetInfo.NetType netType = NetInfo.NetType.UNKNOWN;
        int signalValue = 0;
        int mode = 0;
        // Checks run in order: a signal of 100 on a wire-capable device, or wire as the only
        // ability, means WIRED; then configured Wi-Fi; then SIM; otherwise UNKNOWN. Example:
        // signal 100 with wire supported and Wi-Fi configured still gives WIRED.
        if (isWired || (!isSupportWifi && !isSupportSim && isSupportLan)) {
            netType = NetInfo.NetType.WIRED;
        } else if (isSupportWifi && isWifiEnable) {
            netType = NetInfo.NetType.WIFI;
        } else if (isSupportSim) {
            netType = NetInfo.NetType.SIM;
        }

        int signalLevel;

        // When 2386 has succeeded before, the reported net type wins. A value of 0 gives WIRED
        // with level 0; 2 gives WIFI with the reported level and the configured protocol; any
        // other value gives SIM with its reported level and mode.
        boolean hasSucceedHistory = mDevice.getCMDHistory().getHasSucceedHistory(2386);
        if (hasSucceedHistory) {
            BC_DEVICE_NET_INFO_BEAN deviceNetInfo = mDevice.getDeviceBean().getDeviceNetInfo();
            int connectedNetworkType = deviceNetInfo.getNetType();
            if (connectedNetworkType == 0) {
                netType = NetInfo.NetType.WIRED;
                signalLevel = 0;
            } else if (connectedNetworkType == 2) {
                netType = NetInfo.NetType.WIFI;
                signalLevel = deviceNetInfo.getWifiSignLevel();
                mode = wifiCfgInfo != null ? wifiCfgInfo.getWifiProtocol() : 0;
            } else {
                netType = NetInfo.NetType.SIM;
                signalLevel = deviceNetInfo.getSimSignLevel();
                mode = deviceNetInfo.getSimMode();
            }
        } else {
            // Without that history, WIFI takes its level from the cached signal through
            // getSignalMode and its mode from the Wi-Fi protocol. Every other type, WIRED and
            // UNKNOWN included, reads level and mode from the cached 3G/4G info.
            BC_3G_4G_INFO_BEAN bc_3G_4G_info_bean = mDevice.getDeviceBean().get3G4GInfo();
            if (netType == NetInfo.NetType.WIFI) {
                signalValue = wifiSighInfo != null ? wifiSighInfo.getSignal() : 0;
                signalLevel = BC_UDID_BEAN.getSignalMode(signalValue);
                mode = wifiCfgInfo.getWifiProtocol();
            } else {
                signalLevel = ((BC_3G_4G_INFO) bc_3G_4G_info_bean.origin).iSignalLevel;
                mode = ((BC_3G_4G_INFO) bc_3G_4G_info_bean.origin).eMode;
            }
        }

        NetInfo currentNetInfo = new NetInfo(netType, mode, signalLevel);
        return currentNetInfo;
    }

    @Override
    public String getDeviceStorageStr() {
        // Returns an empty string until an HDD reply has succeeded.
        if (!isGetHddCfgSuccess) {
            return "";
        }

        // iTotal from the raw HDD config must be positive and the user must be admin; otherwise
        // the text is empty.
        boolean isAllStorageGreaterThanZero = ((BC_HDD_CFG)mDevice.getDeviceBean().geHddConfig().origin).iTotal > 0;
        String storageInfo;
        long totalStorageSize = getDeviceStorage(true);
        long freeStorageSize = getDeviceStorage(false);

        boolean batteryDevice = mDevice.isBatteryDevice();
        if (isAllStorageGreaterThanZero && mDevice.getHasAdminPermission()) {
            if (batteryDevice) {
                // Capacities are multiplied by 1024 before convertCapacity. Example: total 1000
                // and free 400 give 600 used, shown as convertCapacity(614400). Non-battery
                // devices append /convertCapacity(1024000); battery devices show only the
                // used-space label and value.
                storageInfo = Utility.getResString(R.string.common_used_space) + ": " + Utility.convertCapacity((totalStorageSize - freeStorageSize) * 1024);
            } else {
                storageInfo = Utility.convertCapacity((totalStorageSize - freeStorageSize) * 1024) + "/" + Utility.convertCapacity(totalStorageSize * 1024);
            }
        } else {
            storageInfo = "";
        }

        return storageInfo;
    }

    @Override
    public boolean isShowStorageProgress() {
        if (!isGetHddCfgSuccess) {
            return false;
        }

        boolean isAllStorageGreaterThanZero = ((BC_HDD_CFG)mDevice.getDeviceBean().geHddConfig().origin).iTotal > 0;
        // The bar is shown only for SD or HDD devices that are not battery-powered and report a
        // positive iTotal.
        return (mDevice.getIsSupportSDCard() || mDevice.getIsSupportHDD()) && !mDevice.isBatteryDevice() && isAllStorageGreaterThanZero;
    }

    @Override
    public int getDeviceStorageProgress() {
        if (!isGetHddCfgSuccess) {
            return 0;
        }

        long totalStorageSize = getDeviceStorage(true);
        long freeStorageSize = getDeviceStorage(false);
        // Used share as a truncated percentage. Example: total 1000 and free 400 give 600 / 1000 *
        // 100 = 60.
        return (int) ((double) (totalStorageSize - freeStorageSize) / totalStorageSize * 100);
    }

    @Override
    public boolean getIsSupportPowerSavingTask() {
        return mDevice.getIsSupportPowerSavingTask();
    }

    @Override
    public boolean getIsSupportMachineDingDong() {
        return mChannel.isSupportMachineDingDong();
    }

    @Override
    public boolean getIsSupportSmartHome() {
        return mDevice.getIsSupportSmartHome();
    }

    @Override
    public boolean getIsSupportPrivacyMode() {
        return mChannel.getDBAbilityInfo().getIsSupportSleepModeEnable();
    }

    @Override
    public boolean getIsSleepModeEnable() {
        // Reads the cached sleep config; setMultiTaskStateMonitor uses it to choose between the
        // privacy-mode layout and loadComplete.
        return mChannel.getChannelBean().getSleepConfig().getSleepModeEnable();
    }

    @Override
    public boolean getIsSupportExtendDevice() {
        if (mDevice == null || mChannel == null) {
            return false;
        }
        // Shown when the peripheral-list ability holds and either the cached list contains type 4
        // or an extend device is upgrading; the log line records all three inputs.
        boolean containType = mDevice.getCommonBean().getPeripheralList(-1).containType(4);
        boolean isUpgrading = mChannel.getChannelBean().getDingDongUpgradeStateList().existUpgradingExtendDevice();
        BCLog.d(TAG, "getIsSupportExtendDevice: " + mDevice.getDBAbilityInfo().getIsSupportPeripheralList() + ", " + containType + ", " + isUpgrading);
        return mDevice.getDBAbilityInfo().getIsSupportPeripheralList() && (containType || isUpgrading);
    }

    @Override
    public void closePrivacyMode() {
        // The sleep config is read and switched off inside the posted task, then sent with 2468;
        // the view gets true only for a zero code.
        mChannel.postAsync(() -> {
            BC_SLEEP_CFG_BEAN sleepConfig = mChannel.getChannelBean().getSleepConfig();
            sleepConfig.setSleepModeEnable(false);
            return mChannel.remoteSetSleepModeState(sleepConfig);
        }, 2468, (target, code, data) -> {
            if (code != 0) {
                BCLog.e(TAG, "closePrivacyMode: fail " + code);
                mView.closePrivacyModeResult(false);
            } else {
                BCLog.d(TAG, "closePrivacyMode: success");
                mView.closePrivacyModeResult(true);
            }

        });
    }

    @Override
    public void onDestroy() {
        // Only the timeout timer is cancelled here; callbacks are dropped by removeAllCallBack.
        cancelTimer();
    }

    /**
     * Sums capacity and free space over every HDD bean and returns one of the two sums. Example:
     * disks of 500 with 200 free and 300 with 100 free give 800 total or 300 free.
     */
    private long getDeviceStorage(boolean isTotal) {
        long total = 0;
        long available = 0;
        for (BC_HDD_BEAN hddBean : mDevice.getDeviceBean().geHddConfig().getHddList()) {
            total += hddBean.hddCapacity();
            available += hddBean.hddFreeSpace();
        }
        return isTotal ? total : available;
    }

    @Override
    public Device getDevice() {
        return mDevice;
    }

    @Override
    public Channel getEditingChannel() {
        return this.mChannel;
    }

    /**
     * These getters expose flags set only by successful replies; a flag stays false if its query
     * was never posted or always failed.
     */
    @Override
    public boolean isGetAudioTaskSuccess() {
        return isGetAudioTaskSuccess;
    }

    @Override
    public boolean isGetEmailTaskSuccess() {
        return isGetEmailTaskSuccess;
    }

    @Override
    public boolean isGetMotionConfigSuccess() {
        return isGetMotionConfigSuccess;
    }

    @Override
    public boolean isGetRFSuccess() {
        return isGetRFSuccess;
    }

    @Override
    public boolean isGetRecordTaskSuccess() {
        return isGetRecordTaskSuccess;
    }
}
