/*
 * Runs the settings screen for one edited device and its chosen channel. login opens the device,
 * waits up to 30 seconds for ability data when it is missing, and then calls loadData. loadData
 * picks the remote reads that the device and channel support, registers their command ids with one
 * shared MultiTaskStateMonitor, and then posts the reads, whose combined outcome decides which
 * layout the view shows. Push toggling (with a consent dialog), closing privacy mode, device
 * deletion with optional cloud unbinding, and storage figures taken from the HDD config are
 * separate entry points that report straight to the view. Each command's delegate is kept in a
 * field, so a repeated request first unsubscribes the old one and removeAllCallBack can drop them
 * all at once.
 */
package com.android.bc.remoteConfig.setting.nvrSetting;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.bc.URLRequest.account.DeleteDeviceRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.BC_SLEEP_CFG_BEAN;
import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.bean.device.BC_HDD_CFG_BEAN;
import com.android.bc.bean.device.BC_PUSH_CONFIG_BEAN;
import com.android.bc.component.privacy.StatementDialog;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.CheckUpgradeBoardManager;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceObserver;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.PushCloseReason;
import com.android.bc.info.AppClient;
import com.android.bc.jna.BC_HDD_CFG;
import com.android.bc.mode.bean.ChannelModeInfo;
import com.android.bc.mode.bean.ModeInfo;
import com.android.bc.mode.bean.ModeInfoList;
import com.android.bc.remoteConfig.setting.NetInfo;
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

public class NvrSettingPresenter implements NvrSettingContract.Presenter {
    /**
     * Index into getChannelList() of the channel chosen by setSelectedChannel. It stays -1 until a
     * channel without video loss is found and is handed to the view with every load result.
     */
    private int selectedIndex = -1;
    private final NvrSettingContract.View mView;
    /**
     * Each ICallbackDelegate field holds the delegate last registered for one command. The next
     * request for the same command unsubscribes it first, and removeAllCallBack drops them all.
     */
    private ICallbackDelegate mSetMdCallback;
    private ICallbackDelegate mGetMotionCallback;
    private ICallbackDelegate mGetBuzzerEnableInfoCallback;
    private ICallbackDelegate mGetRecordEnableInfoCallback;
    private ICallbackDelegate mGetPushEnableInfoCallback;
    private ICallbackDelegate mGetEmailEnableInfoCallback;
    private ICallbackDelegate mGetFtpEnableInfoCallback;
    private ICallbackDelegate mPushOpenCallback;
    private ICallbackDelegate mGetHddInfoCallback;
    private ICallbackDelegate mGetAudioTaskCallback;
    private ICallbackDelegate mGetPirCallback;
    private ICallbackDelegate mGetPreRecordCallback;
    private ICallbackDelegate mGetPushConfig;
    private DeviceObserver mDeviceObserver;

    private ICallbackDelegate mGetSleepConfigCallback;

    private ICallbackDelegate mGetAccessUserCfgCallback;


    /**
     * Rebuilt on every login call, so each open attempt reports with the isOnlyRefreshChannelState
     * value of that call.
     */
    private Device.OpenResultCallback loginCallback;
    /**
     * Timeout armed while waiting for ability data. cancelTimer stops it but leaves the field set,
     * so later cancel calls are harmless no-ops.
     */
    private Timer mTimer;
    /**
     * Holds the real result of the HDD read. The three storage getters return "", false or 0 until
     * it is true, so they never read an HDD config that failed to load.
     */
    private boolean isGetHddCfgSuccess = false;

    /**
     * One monitor per presenter: each loadData re-arms it with a fresh task list, and
     * removeAllCallBack resets it through init().
     */
    private final MultiTaskStateMonitor currentMultiTaskStateMonitor;
    private static final String TAG = "NvrSettingPresenter";
    private final Device mDevice;
    private Channel mChannel;

    /**
     * The device is fixed for the presenter's life, while mChannel can later be replaced by
     * setEditingChannel or setSelectedChannel. The presenter also registers itself with the view
     * here.
     */
    public NvrSettingPresenter(NvrSettingContract.View view) {
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        mView = view;
        mView.setPresenter(this);
        currentMultiTaskStateMonitor = new MultiTaskStateMonitor();
    }

    @Override
    public void login(boolean isOnlyRefreshChannelState) {
        if (mDevice == null) {
            BCLog.e(TAG, "login: device is null");
            return;
        }
        // Runs before the post so that selectedIndex is already set when the error callbacks pass
        // it to the view.
        setSelectedChannel();
        mDevice.post(() -> {
            loginCallback = new Device.OpenResultCallback() {
                @Override
                public void onSuccess() {
                    loadDataAccordingToAbility(isOnlyRefreshChannelState);
                }

                @Override
                public void onError(int errorCode) {
                    BCLog.e(TAG, "login: onError " + errorCode);

                    if (errorCode == -1) {
                        mView.setShareTokenExpireLoaded();
                    } else {
                        mView.setRetryLayoutAfterLoaded(selectedIndex, isOnlyRefreshChannelState);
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
     * When ability data is present, loading starts at once. Otherwise an observer waits for
     * deviceAbilityChanged while a 30-second timer stands ready to show the retry layout.
     */
    private void loadDataAccordingToAbility(boolean isOnlyRefreshChannelState) {
        if (mDevice.isHasAbilityData()) {
            loadData(isOnlyRefreshChannelState);
        } else {
            // The observer is created only once and reused by later calls. Its login and
            // camera-state hooks only log.
            if (mDeviceObserver == null) {
                mDeviceObserver = new DeviceObserver() {
                    @Override
                    public void deviceAbilityChanged(Device device) {
                        BCLog.d(TAG, "deviceAbilityChanged");
                        // The observer removes itself on the first ability change, so a later
                        // change cannot trigger a second load.
                        mDevice.deleteObserver(this);
                        // Moves to the UI handler before cancelling the timer and loading, because
                        // loadData touches the view.
                        UIHandler.post(() -> {
                            cancelTimer();
                            loadData(isOnlyRefreshChannelState);
                        });
                    }

                    @Override
                    public void deviceLoginStateChanged(Device device) {
                        BCLog.e(TAG, "loadDataAccordingToAbility deviceLoginStateChanged");
                    }

                    @Override
                    public void deviceCameraStateChanged(Device device) {
                        BCLog.e(TAG, "loadDataAccordingToAbility deviceCameraStateChanged");
                    }
                };
            }
            // The timer is armed before the observer is attached, so an ability change that
            // arrives at once still finds a timer to cancel.
            initTimer(isOnlyRefreshChannelState);
            mDevice.addObserver(mDeviceObserver);
        }
    }

    /**
     * Replaces any earlier timeout with one task that runs after 30000 ms. The task shows the
     * retry layout on the UI handler and then cancels the Timer it was scheduled on.
     */
    private void initTimer(boolean isOnlyRefreshChannelState) {
        cancelTimer();
        // Kept in a local variable so the task cancels its own Timer even if mTimer has since been
        // replaced by a newer one.
        Timer timer = new Timer();
        mTimer = timer;
        TimerTask task = new TimerTask() {
            public void run() {
                BCLog.e(TAG, "initTimer: time is up");
                UIHandler.post(() -> mView.setRetryLayoutAfterLoaded(selectedIndex, isOnlyRefreshChannelState));
                timer.cancel();
            }
        };
        BCLog.d(TAG, "initTimer: time start! " + mTimer.hashCode());
        mTimer.schedule(task, 30000);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            BCLog.d(TAG, "cancelTimer: " + mTimer.hashCode());
            mTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        cancelTimer();
        removeAllCallBack();
    }

    /**
     * Works in three phases: decide which reads are needed, register their ids with the monitor,
     * then post the reads using the same flags. A device that still shows its setup wizard gets
     * the uninitialized layout and no requests.
     */
    private void loadData(boolean isOnlyRefreshChannelState) {
        if (mDevice == null){
            return;
        }
        BCLog.d(TAG, "loadData()");
        // Re-picks the channel before the channel flags below read mChannel.
        setSelectedChannel();
        if (mDevice.getIsShowSetupWizard()) {
            BCLog.d(TAG, "uninitialized");
            mView.setUninitializedLayoutAfterLoaded();
            return;
        }

        // Each id added here must later be reported exactly once through taskSucceeded or
        // taskFailed, because the monitor builds its combined result from these ids. For example,
        // an admin on a channel with motion support and an HDD, with nothing else supported, gives
        // [2007, 2060].
        List<Integer> tasks = new ArrayList<>();
        boolean isSupportBuzzerEnable = mDevice.isSupportBuzzerEnable();
        boolean isSupportRecordEnable = mDevice.isSupportRecordEnable();
        // The push-enable read also needs admin permission, unlike the email, FTP, record and
        // buzzer reads.
        boolean isTaskPushEnable = mDevice.isSupportPushEnable() && mDevice.getHasAdminPermission();
        boolean isSupportEmailEnable = mDevice.isSupportEmailEnable();
        boolean isSupportFtpEnable = mDevice.isSupportFtpEnable();
        // One storage read covers both HDD and SD-card devices.
        boolean isTaskDevicesHddInfo = mDevice.getIsSupportHDD() || mDevice.getIsSupportSDCard();
        boolean isSupportFileEncrypt = mDevice.isSupportFileEncrypt();

        // The push config is read only when at least one push-config feature is supported and
        // sharing allows push.
        boolean isSupportPushConfig = (mDevice.getIsDeviceSupportPushCfg() || mDevice.getIsSupportPushDelay() || mDevice.getIsSupportRichNotification() || mDevice.getIsSupportPushConsentAgreement()) && mDevice.isShareSupportPush();
        boolean isTaskAccessUserCfg = mDevice.getAuthCodeShareUser() && mDevice.getIsSupportAuthCodeShare();
        //Channel Tasks
        boolean isTaskAudioTaskInfo = mDevice.getHasAdminPermission() && !mChannel.getIsVideoLostFromSDK() && mChannel.getIsSupportAudioTaskEnable() && mChannel.getIsSupportAudioAlarmSchedule();
        // Every channel-level read needs admin permission and a channel whose video is not lost.
        boolean isTaskGetMdData = mDevice.getHasAdminPermission() && !mChannel.getIsVideoLostFromSDK() && mChannel.getIsSupportMotion();
        boolean isSupportPirConfig = mDevice.getHasAdminPermission() && !mChannel.getIsVideoLostFromSDK() && mChannel.getDBAbilityInfo().getIsSupportRfConfig();
        boolean isSupportPreRecord = mDevice.getHasAdminPermission() && !mChannel.getIsVideoLostFromSDK() && mChannel.isSupportPreRecord();
        boolean isSupportSleepModeEnable = mDevice.getHasAdminPermission() && !mChannel.getIsVideoLostFromSDK() && mChannel.getIsSupportSleepModeEnable();

        if (isTaskGetMdData) {
            tasks.add(2007);
        }

        if (isSupportBuzzerEnable) {
            tasks.add(2259);
        }

        if (isSupportRecordEnable) {
            tasks.add(2251);
        }

        if (isTaskPushEnable) {
            tasks.add(2255);
        }

        if (isSupportEmailEnable) {
            tasks.add(2253);
        }

        if (isSupportFtpEnable) {
            tasks.add(2257);
        }

        if (isTaskAudioTaskInfo) {
            tasks.add(2183);
        }

        if (isTaskDevicesHddInfo) {
            tasks.add(2060);
        }

        if (isSupportPirConfig) {
            tasks.add(2172);
        }

        if (isSupportPreRecord) {
            tasks.add(2487);
        }

        if (isSupportFileEncrypt) {
            tasks.add(2442);
        }

        if (isSupportPushConfig) {
            tasks.add(2298);
        }

        if (isSupportSleepModeEnable) {
            tasks.add(2467);
        }
        if (isTaskAccessUserCfg) {
            tasks.add(2433);
        }
        BCLog.d(TAG, "loadData: tasks.size = " + tasks.size());

        // The monitor is armed before any request is posted, so even an immediate callback reports
        // against a registered id.
        setMultiTaskStateMonitor(tasks, isOnlyRefreshChannelState);

        // Repeats the checks above in the same way, so each registered id gets exactly one
        // request.
        if (isTaskGetMdData) {
            getMdData();
        }

        if (isSupportBuzzerEnable) {
            getBuzzerEnableInfo();
        }

        if (isSupportRecordEnable) {
            getRecordEnableInfo();
        }

        if (isTaskPushEnable) {
            getPushEnableInfo();
        }

        if (isSupportEmailEnable) {
            getEmailEnableInfo();
        }

        if (isSupportFtpEnable) {
            getFtpEnableInfo();
        }

        if (isTaskAudioTaskInfo) {
            getAudioTaskInfo();
        }

        if (isTaskDevicesHddInfo) {
            getDevicesHddInfo();
        }

        if (isSupportPirConfig) {
            getPirConfig();
        }

        if (isSupportPreRecord) {
            getLongRunModeInfo();
        }

        if (isSupportFileEncrypt) {
            getFileEncryptionInfo();
        }

        if (isSupportPushConfig) {
            getPushConfig();
        }

        if (isSupportSleepModeEnable) {
            getSleepModeConfig();
        }
        if (isTaskAccessUserCfg){
            getAccessUserCfg();
        }
    }

    /**
     * Registers the batch callback. Full video loss is checked first and overrides everything
     * else. After that, a fully successful batch refreshes the UI, and any failure logs the ids
     * marked false in statusMap and shows the retry layout.
     */
    private void setMultiTaskStateMonitor(List<Integer> tasks, boolean isOnlyRefreshChannelState) {
        BCLog.d(TAG, "setMultiTaskStateMonitor...");
        currentMultiTaskStateMonitor.setMonitorMulTasks(tasks, (result, statusMap) -> {
            if (mView == null) {
                BCLog.e(TAG, "setMultiTaskStateMonitor: view is null");
                return;
            } else if (mDevice == null) {
                BCLog.e(TAG, "setMultiTaskStateMonitor: device is null");
                return;
            }
            BCLog.d(TAG, "setMultiTaskStateMonitor: result");
            // Checked before the result, so a device whose every listed channel has lost video
            // shows that UI even when all reads succeeded.
            if (getAllVideoLossState()){
                BCLog.d(TAG, "loadData: all video loss");
                mView.showAllVideoLossUi();
                return;
            }
            if (result) {
                BCLog.d(TAG, "setMultiTaskStateMonitor all success.");
                mView.refreshUIAfterLoaded(selectedIndex, isOnlyRefreshChannelState);
            } else {
                for (Map.Entry<Integer, Boolean> optionsItem : statusMap.entrySet()) {
                    if (!optionsItem.getValue()) {
                        BCLog.d(TAG, "setMultiTaskStateMonitor failed, cmd: " + optionsItem.getKey());
                    }
                }
                mView.setRetryLayoutAfterLoaded(selectedIndex, isOnlyRefreshChannelState);
            }
        });
    }

    /**
     * Shared pattern of the read methods: unsubscribe the old delegate, post the remote call under
     * its command id, and map a nonzero bcRet to taskFailed and zero to taskSucceeded.
     */
    private void getAccessUserCfg() {
        CmdSubscriptionCenter.unsubscribe(mGetAccessUserCfgCallback);
        if (mDevice == null) {
            currentMultiTaskStateMonitor.taskFailed(2433);
            BCLog.e(TAG, "getMdData fail: device or channel is null");
            return;
        }

        // The delegate is assigned to the field inside the argument list, so the field holds
        // exactly the delegate that was registered by this call.
        mDevice.postAsync(mDevice::remoteGetAccessUserCfg, 2433,
                mGetAccessUserCfgCallback = (target, bcRet, bundle) -> {
                    if (bcRet != 0) {
                        BCLog.e(TAG, "getAccessUserCfg: fail " + bcRet);
                        currentMultiTaskStateMonitor.taskFailed(2433);
                    } else {
                        BCLog.d(TAG, "getAccessUserCfg: success");
                        currentMultiTaskStateMonitor.taskSucceeded(2433);
                    }
                });
    }

    /**
     * Has no null check and relies on loadData having set mChannel; it is only called from
     * loadData when the channel flags were true.
     */
    private void getSleepModeConfig() {
        CmdSubscriptionCenter.unsubscribe(mGetSleepConfigCallback);
        mChannel.postAsync(() -> mChannel.remoteGetSleepModeConfig(), 2467,
                mGetSleepConfigCallback = (target, bcRet, bundle) -> {
                    if (bcRet != 0) {
                        BCLog.e(TAG, "getSleepModeConfig: fail " + bcRet);
                        currentMultiTaskStateMonitor.taskFailed(2467);
                    } else {
                        BCLog.d(TAG, "getSleepModeConfig: success");
                        currentMultiTaskStateMonitor.taskSucceeded(2467);
                    }
                });
    }

    /**
     * Reads through the Kotlin helper, which is bound to the fragment's view lifecycle. A null
     * result counts as a failure.
     */
    private void getFileEncryptionInfo() {
        if (mDevice == null || mChannel == null) {
            currentMultiTaskStateMonitor.taskFailed(2442);
            BCLog.e(TAG, "getFileEncryptionInfo fail: device or channel is null");
        } else {
            // Fragment.getViewLifecycleOwner throws when the fragment has no view, so the read is
            // made only while the view exists.
            if(mView.getFragment().getView()!=null) {
                SettingGetDataHelperKt.getFileEncrypt(mView.getFragment().getViewLifecycleOwner().getLifecycle(), mDevice, result_ -> {
                    if ((result_) == null) {
                        BCLog.e(TAG, "getFileEncryptionInfo fail");
                        currentMultiTaskStateMonitor.taskFailed(2442);
                    } else {
                        currentMultiTaskStateMonitor.taskSucceeded(2442);
                    }
                    // The Kotlin callback returns Unit, so the Java lambda has to return null.
                    return null;
                });
            }

        }
    }

    private void getPushConfig() {
        CmdSubscriptionCenter.unsubscribe(mGetPushConfig);
        if (mDevice == null) {
            currentMultiTaskStateMonitor.taskFailed(2298);
            BCLog.e(TAG, "getMdData fail: device or channel is null");
            return;
        }

        // Reads with the same -1 index that setPushData later uses for its consent check.
        mDevice.postAsync(() -> mDevice.remoteGetPushCfg(-1),
                2298, mGetPushConfig = (target, bcRet, bundle) -> {
                    if (bcRet != 0) {
                        // Like the HDD read, a failed push config read still lets the page load;
                        // the config is only read for the consent check in setPushData.
                        BCLog.e(TAG, "failCallback: getRemoteGetPushCfg");
                        currentMultiTaskStateMonitor.taskSucceeded(2298);
                    } else {
                        BCLog.d(TAG, "successCallback: getRemoteGetPushCfg");
                        currentMultiTaskStateMonitor.taskSucceeded(2298);
                    }
                });
    }

    /**
     * Reads the motion config. Success is reported to the monitor before the follow-up write, so
     * the automatic enabling never delays the batch.
     */
    private void getMdData() {
        CmdSubscriptionCenter.unsubscribe(mGetMotionCallback);
        if (mDevice == null || mChannel == null) {
            currentMultiTaskStateMonitor.taskFailed(2007);
            BCLog.e(TAG, "getMdData fail: device or channel is null");
            return;
        }

        mChannel.postAsync(() -> mChannel.remoteGetMotion(),
                2007, mGetMotionCallback = (target, bcRet, bundle) -> {
                    if (bcRet != 0) {
                        currentMultiTaskStateMonitor.taskFailed(2007);
                        BCLog.e(TAG, "getMdData fail: " + bcRet);
                    } else {
                        currentMultiTaskStateMonitor.taskSucceeded(2007);
                        // Guards the bean chain, so a missing motion config cannot escape the
                        // callback after success has already been reported.
                        try {
                            // If channel motion detection is disabled, enable it together with push notification
                            if (!mChannel.getChannelBean().getMotionConfig().getIsEnable() && mDevice.isSupportEmailTask()) {
                                // Enabling also needs the device's email-task support, on top of
                                // motion being off.
                                setMdPushNotification();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        BCLog.d(TAG, "getMdData: success");
                    }
                });
    }

    /**
     * Write-only follow-up under 2008 that is not tracked by the monitor. It sets enable and push
     * on the cached motion bean and sends that bean, and a failure is only logged.
     */
    private void setMdPushNotification() {
        if (mDevice == null || mChannel == null) {
            Utility.showErrorTag();
        } else {
            // Uses the channel-scoped unsubscribe, matching how removeAllCallBack drops this
            // delegate.
            CmdSubscriptionCenter.unsubscribe(mChannel, mSetMdCallback);
            mChannel.postAsync(() -> {
                        BC_MOTION_CFG_BEAN motionCfgBean = mChannel.getChannelBean().getMotionConfig();
                        motionCfgBean.setIsEnable(true);
                        motionCfgBean.setIsSendPush(true);
                        return mChannel.remoteSetMotionConfig(motionCfgBean);
                    }, 2008,
                    mSetMdCallback = (target, bcRet, bundle) -> {
                        if (bcRet != 0) {
                            BCLog.e(TAG, "setMdPushNotification fail: " + bcRet);
                        }
                    });
        }
    }

    /**
     * Same read pattern without a device null check, because loadData has already returned when
     * mDevice is null.
     */
    private void getFtpEnableInfo() {
        CmdSubscriptionCenter.unsubscribe(mGetFtpEnableInfoCallback);
        mDevice.postAsync(mDevice::remoteGetFtpEnableInfo,
                2257,
                mGetFtpEnableInfoCallback = (target, bcRet, bundle) -> {
                    if (bcRet != 0) {
                        BCLog.e(TAG, "failCallback: getFtpEnableInfo");
                        currentMultiTaskStateMonitor.taskFailed(2257);
                    } else {
                        BCLog.d(TAG, "successCallback: getFtpEnableInfo");
                        currentMultiTaskStateMonitor.taskSucceeded(2257);
                    }
                });
    }

    private void getEmailEnableInfo() {
        CmdSubscriptionCenter.unsubscribe(mGetEmailEnableInfoCallback);
        mDevice.postAsync(mDevice::remoteGetEmailEnableInfo,
                2253,
                mGetEmailEnableInfoCallback = (target, bcRet, bundle) -> {
                    if (bcRet != 0) {
                        BCLog.e(TAG, "failCallback: getEmailEnableInfo");
                        currentMultiTaskStateMonitor.taskFailed(2253);
                    } else {
                        BCLog.d(TAG, "successCallback: getEmailEnableInfo");
                        currentMultiTaskStateMonitor.taskSucceeded(2253);
                    }
                });
    }

    private void getPushEnableInfo() {
        CmdSubscriptionCenter.unsubscribe(mGetPushEnableInfoCallback);
        mDevice.postAsync(mDevice::remoteGetPushEnableInfo,
                2255,
                mGetPushEnableInfoCallback = (target, bcRet, bundle) -> {
                    if (bcRet != 0) {
                        BCLog.e(TAG, "failCallback: getPushEnableInfo");
                        currentMultiTaskStateMonitor.taskFailed(2255);
                    } else {
                        currentMultiTaskStateMonitor.taskSucceeded(2255);
                        BCLog.d(TAG, "successCallback: getPushEnableInfo");
                    }
                });
    }

    private void getRecordEnableInfo() {
        CmdSubscriptionCenter.unsubscribe(mGetRecordEnableInfoCallback);
        mDevice.postAsync(mDevice::remoteGetRecordEnableInfo,
                2251,
                mGetRecordEnableInfoCallback = (target, bcRet, bundle) -> {
                    if (bcRet != 0) {
                        currentMultiTaskStateMonitor.taskFailed(2251);
                        BCLog.e(TAG, "failCallback: getRecordEnableInfo");
                    } else {
                        currentMultiTaskStateMonitor.taskSucceeded(2251);
                        BCLog.d(TAG, "successCallback: getRecordEnableInfo");
                    }
                });
    }

    private void getBuzzerEnableInfo() {
        CmdSubscriptionCenter.unsubscribe(mGetBuzzerEnableInfoCallback);
        // The buzzer flag comes from the device, and success or failure is reported under 2259.
        mDevice.postAsync(mDevice::remoteGetBuzzerEnable,
                2259,
                mGetBuzzerEnableInfoCallback = (target, bcRet, bundle) -> {
                    if (bcRet != 0) {
                        currentMultiTaskStateMonitor.taskFailed(2259);
                        BCLog.e(TAG, "getBuzzerEnableInfo: fail");
                    } else {
                        currentMultiTaskStateMonitor.taskSucceeded(2259);
                        BCLog.d(TAG, "getBuzzerEnableInfo: success");
                    }
                });
    }


    private void getAudioTaskInfo() {
        CmdSubscriptionCenter.unsubscribe(mGetAudioTaskCallback);
        // Channel-level read that loadData requests only when both audio-task enable and audio
        // alarm schedule are supported.
        mChannel.postAsync(mChannel::remoteGetAudioTaskInfo, 2183,
                mGetAudioTaskCallback = (target, bcRet, bundle) -> {
                    if (bcRet != 0) {
                        currentMultiTaskStateMonitor.taskFailed(2183);
                        BCLog.e(TAG, "getAudioTaskInfo: fail");
                    } else {
                        currentMultiTaskStateMonitor.taskSucceeded(2183);
                        BCLog.d(TAG, "getAudioTaskInfo: success");
                    }
                });
    }

    /**
     * Always reports success to the monitor, so a failed HDD read does not block the page. The
     * real outcome is kept in isGetHddCfgSuccess, which hides the storage figures instead.
     */
    public void getDevicesHddInfo() {
        if (mDevice == null) {
            Utility.showErrorTag();
            currentMultiTaskStateMonitor.taskFailed(2060);
            return;
        }

        CmdSubscriptionCenter.unsubscribe(mGetHddInfoCallback);
        mDevice.postAsync(mDevice::remoteGetHdd, 2060,
                mGetHddInfoCallback = (target, resultCode, bundle) -> {
                    BCLog.d(TAG, "getDevicesHddInfo: result " + resultCode);
                    currentMultiTaskStateMonitor.taskSucceeded(2060);
                    isGetHddCfgSuccess = (resultCode == 0);
                });
    }

    public void getPirConfig() {
        if (mDevice == null) {
            BCLog.e(TAG, "getPirConfig: device is null");
            currentMultiTaskStateMonitor.taskFailed(2172);
            return;
        }
        CmdSubscriptionCenter.unsubscribe(mGetPirCallback);

        // A device-level command that takes the id of the selected channel, so mChannel must
        // already be set.
        mDevice.postAsync(()->mDevice.remoteGetRfAlarmConfig(mChannel.getChannelId()),2172,
                mGetPirCallback = (target, resultCode, bundle) -> {
                    if (resultCode != 0) {
                        currentMultiTaskStateMonitor.taskFailed(2172);
                        BCLog.e(TAG, "getPirConfig: fail");
                    } else {
                        currentMultiTaskStateMonitor.taskSucceeded(2172);
                        BCLog.d(TAG, "getPirConfig: success");
                    }
                });
    }

    private void getLongRunModeInfo() {
        if (mDevice == null) {
            BCLog.e(TAG, "getPirConfig: device is null");
            currentMultiTaskStateMonitor.taskFailed(2172);
            return;
        }
        CmdSubscriptionCenter.unsubscribe(mGetPreRecordCallback);

        // Reads the pre-record config of the selected channel and reports it under 2487.
        mChannel.postAsync(() -> {
                    return mChannel.remoteGetPreRecordCfg();
                }, 2487,
                mGetPreRecordCallback = (target, resultCode, bundle) -> {
                    if (resultCode != 0) {
                        currentMultiTaskStateMonitor.taskFailed(2487);
                        BCLog.e(TAG, "getPirConfig: fail");
                    } else {
                        currentMultiTaskStateMonitor.taskSucceeded(2487);
                        BCLog.d(TAG, "getPirConfig: success");
                    }
                });
    }

    /**
     * Picks the channel in two passes: first the global edit channel, if it is listed and its
     * video is not lost (compared by identity), then the first channel whose video is not lost.
     * For example, with [A lost, B, C] and edit channel C, it picks C at index 2; with edit
     * channel A, it picks B at index 1. If every channel is lost, neither mChannel nor
     * selectedIndex changes.
     */
    private void setSelectedChannel() {
        List<Channel> list = getChannelList();
        Channel editChannel = GlobalAppManager.getInstance().getEditChannel();
        for (int i = 0; i < list.size(); i++) {
            BCLog.d(TAG, "setSelectedChannel: " + list.get(i).getChannelName() + " isVideoLoss: " + list.get(i).getIsVideoLostFromSDK());
            if (!list.get(i).getIsVideoLostFromSDK() && editChannel == list.get(i)) {
                setEditingChannel(list.get(i));
                selectedIndex = i;
                return;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getIsVideoLostFromSDK()) {
                setEditingChannel(list.get(i));
                selectedIndex = i;
                return;
            }
        }
    }

    /**
     * Also returns true for an empty channel list.
     */
    private boolean getAllVideoLossState() {
        List<Channel> list = getChannelList();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getIsVideoLostFromSDK()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setEditingChannel(Channel channel) {
        GlobalAppManager.getInstance().setEditChannel(channel);
        mChannel = channel;
    }

    @Override
    public Device getDevice() {
        return mDevice;
    }

    @Override
    public Channel getEditingChannel() {
        return mChannel;
    }

    @Override
    public String getDeviceImageUrl() {
        return mDevice.getProductImageUrl();
    }

    /**
     * Auth-code share users see only their visible channels, while others get the sorted full
     * list. selectedIndex always indexes into this list.
     */
    @Override
    public List<Channel> getChannelList() {
        if (mDevice.getAuthCodeShareUser()) {
            return mDevice.getVisibleChannelList();
        }
        return mDevice.getChannelListSorted();
    }

    @Override
    public void deleteDevice() {
        if (mDevice == null) {
            return;
        }
        if (AccountManager.getInstance().isLogin() && mDevice.getIsBindCloudAccount()) {
            unBindDevice();
            BCLog.d(TAG, "unbind device");
        } else {
            disablePushAndDeleteDevice();
        }
    }


    /**
     * disablePush only posts the removal, so the local deletion below goes ahead without waiting
     * for the push server.
     */
    public void disablePushAndDeleteDevice() {
        //先注销推送再删除设备
        if (mDevice.getIsPushOn()) {
            disablePush();
        }
        doDeleteDevice();
    }

    /**
     * Shows a blocking loading dialog during the server request. Confirmation clears the local
     * bind flag and continues with local deletion, while a rejection reports failure to the view.
     */
    private void unBindDevice() {
        LoadingDialog mProgressDialog = new LoadingDialog(GlobalApplication.getInstance().getCurrentActivity(), true);
        mProgressDialog.show();
        new DeleteDeviceRequest(new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                BCLog.i(TAG, "unBindDevice, onConfirm");
                mDevice.setIsBindToAccountDb(false);
                disablePushAndDeleteDevice();

                mProgressDialog.dismiss();
            }

            @Override
            public void onReject(int errCode, String errorMessage) {
                BCLog.e(TAG, "unBindDevice, onReject code " + errCode + " msg: " + errorMessage);
                mProgressDialog.dismiss();

                // The two rejections checked here are treated like success, so the device is still
                // deleted locally.
                if (errCode == 28674 || "wrong_association_status".equals(errorMessage)) {
                    onConfirm("");
                } else {
                    mView.showDeleteDeviceResult(false);
                }
            }
        }, mDevice.getDeviceUid()).sendRequestAsync();
    }

    /**
     * Order matters: clear the global edit device if it is this one (UIDs compared
     * case-insensitively), drop the subscriptions, remove any urgent upgrade file, remove the
     * device from the database and manager by UUID, prune mode info, and finally tell the view.
     */
    private void doDeleteDevice() {
        BCLog.i(TAG, "doDeleteDevice: " + mDevice.getDeviceUid());

        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        // Clear the edit device if it is the one being deleted
        if (editDevice != null && mDevice.getDeviceUid().equalsIgnoreCase(editDevice.getDeviceUid())) {
            GlobalAppManager.getInstance().setEditDevice(null);
        }

        removeAllCallBack();
        //清除紧急升级文件
        String urgentUploadUpdateFilePath = mDevice.getUrgentUploadUpdateFilePath();
        // Runs only when a path is saved: it clears the flag and the stored path before the
        // manager decides whether the file is still used elsewhere.
        if (!TextUtils.isEmpty(urgentUploadUpdateFilePath)) {
            mDevice.isUrgentUpdateAvailable = false;
            mDevice.saveUrgentUploadUpdateFilePath("", false);
            CheckUpgradeBoardManager.getInstance().deleteUrgentUploadFileIfUseless(urgentUploadUpdateFilePath);
        }
        GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(mDevice.getDeviceUUid());
        //删除设备上的单品设备的模式消息，更新sp
        clearModeInfo();
        mView.showDeleteDeviceResult(true);
    }

    /**
     * Removes every ChannelModeInfo carrying this device's id from every ModeInfo, and saves back
     * only when the list was loaded and is not empty. The iterator's remove avoids modifying the
     * list while looping over it.
     */
    private void clearModeInfo() {
        ModeInfoList modeInfoListFromSp = ModeInfoList.getModeInfoListFromSp();
        if (null != modeInfoListFromSp) {
            List<ModeInfo> modeInfoList = modeInfoListFromSp.getModeInfoList();
            if (null != modeInfoList && modeInfoList.size() != 0) {
                for (ModeInfo modeInfo : modeInfoList) {
                    List<ChannelModeInfo> channelModeInfoList = modeInfo.getChannelModeInfoList();
                    Iterator<ChannelModeInfo> iterator = channelModeInfoList.iterator();
                    while (iterator.hasNext()) {
                        ChannelModeInfo next = iterator.next();
                        int deviceID = mDevice.getDeviceId();
                        if (deviceID == next.getDeviceID()) {
                            iterator.remove();
                        }
                    }
                }
                modeInfoListFromSp.saveObjectToSp();
            }
        }
    }

    @Override
    public void removeAllCallBack() {
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetMotionCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mSetMdCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetBuzzerEnableInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetRecordEnableInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetPushEnableInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetEmailEnableInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetFtpEnableInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mPushOpenCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetHddInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetAudioTaskCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetPirCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetPreRecordCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetPushConfig);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetSleepConfigCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetAccessUserCfgCallback);
        currentMultiTaskStateMonitor.init();
        if (mDeviceObserver != null && mDevice != null) {
            mDevice.deleteObserver(mDeviceObserver);
        }
        BCLog.d(TAG, "removeAllCallBack: ");
    }

    @Override
    public void setPushData(boolean enable) {
        BCLog.d(TAG, "setPushData00: ");
        if (mDevice == null || mChannel == null) {
            return;
        }
        boolean isSupportPushConsentAgreement = mDevice.getIsSupportPushConsentAgreement();
        boolean isTaskPushConsentAgreement = isSupportPushConsentAgreement;
        if (!mDevice.getIsSupportPushConsentAgreement()) {
            isTaskPushConsentAgreement = false;
        }
        // Only a stored value of 1 counts as consent; any other value asks again.
        boolean isUserConsent = mDevice.getCommonBean().getPushCfg(-1).getConsentAgreement() == 1;
        if (isTaskPushConsentAgreement && !isUserConsent && enable) {
            String format = String.format(Utility.getResString(R.string.common_push_open_terms_and_policies_sure_tips), AppClient.getAppName(), AppClient.getAppName());
            StatementDialog dialog = new StatementDialog(mView.getCurrentActivity(), format);
            dialog.setCallback(new StatementDialog.AgreeOrDismissCallback() {
                @Override
                public void agree() {
                    BC_PUSH_CONFIG_BEAN bean = mDevice.getCommonBean().getPushCfg(-1);
                    bean.setConsentAgreement(1);
                    // Writes the consent under 2299. On success it calls setPushData(true) again
                    // to continue with enabling, and on failure it closes the dialog and reverts
                    // the switch.
                    mDevice.postAsync(() -> mDevice.remoteSetPushCfg(bean, -1), 2299, new ICallbackDelegate() {
                        @Override
                        public void resultCallback(Object target, int bcRet, Bundle bundle) {
                            if (bcRet != 0) {
                                dialog.dismiss();
                                mView.refreshUiAfterSetPush(false,true);
                            } else {
                                setPushData(true);
                            }
                        }
                    });
                }

                @Override
                public void dismiss() {
                    // Dismissing the dialog reverts the switch. The second argument passed to the
                    // view differs from the failure paths.
                    mView.refreshUiAfterSetPush(false,false);
                }
            });
            dialog.show();
        } else {
            if (enable) {
                // A missing notification permission reverts the switch before any device call is
                // made.
                if (!NotificationUtil.checkPermissionAndGuideUser(mView.getCurrentActivity(), mView.getFragment())) {
                    mView.refreshUiAfterSetPush(false,true);
                    return;
                }
                BCLog.d(TAG, "setPushData: enable push");
                GoogleApiAvailability api = GoogleApiAvailability.getInstance();
                if(api.isGooglePlayServicesAvailable(mView.getCurrentActivity()) != ConnectionResult.SUCCESS){
                    mView.refreshUiAfterSetPush(false,true);
                }

                // Drops the previous open delegate so only the newest toggle updates the push
                // state.
                CmdSubscriptionCenter.unsubscribe(mPushOpenCallback);
                mPushOpenCallback = (target, bcRet, bundle) -> {
                    if (bcRet == 0) {
                        // The push flag is saved to the database only after the device confirms.
                        mDevice.setIsPushOn(true);
                        GlobalAppManager.getInstance().updateDeviceInDB(mDevice);
                        mView.refreshUiAfterSetPush(true,true);
                    } else {
                        if (bundle != null && bundle.containsKey("PUSH_ADD_RESPONSE_KEY")) {
                            BCLog.d(TAG, "E_BC_CMD_PUSH_ADD failCallback: " + bundle.getInt("PUSH_ADD_RESPONSE_KEY"));
                        }
                        mView.refreshUiAfterSetPush(false,true);
                    }
                };

                // V2 devices take the delegate directly, while older devices post the server add
                // under 2109.
                if (mDevice.isPushVersionV2()) {
                    mDevice.remoteOpenPushV2(mPushOpenCallback, -1);
                } else {
                    mDevice.postAsync(mDevice::remoteAddPushToServer, 2109, mPushOpenCallback);
                }
            } else {
                BCLog.d(TAG, "setPushData: disable push");
                // Push type 0 removes push over UDP and needs the push UID, its key and a handle
                // other than -1. If any is missing, it returns without updating the view.
                if (mDevice.getPushType() == 0) {
                    if (mDevice.getPushUID() == null || mDevice.getPushUID().isEmpty() || -1 == mDevice.getPushHandle() || mDevice.getPushUIDKey() == null || mDevice.getPushUIDKey().isEmpty()) {
                        return;
                    }
                    mDevice.post(() -> {
                        boolean isSuccess = mDevice.UDPRemovePushFromServer(false);
                        BCLog.d(TAG, "setPushData UDPRemovePushFromServer: " + isSuccess);
                        UIHandler.post(() -> mView.refreshUiAfterSetPush(isSuccess,true));
                    });
                } else if (mDevice.getIsHttpPushType()) {
                    mDevice.post(() -> {
                        boolean isSuccess = mDevice.HTTPRemovePushTokenFromServer(false, PushCloseReason.RemoteSettingToggle);
                        BCLog.d(TAG, "setPushData HTTPRemovePushTokenFromServer: " + isSuccess);
                        UIHandler.post(() -> mView.refreshUiAfterSetPush(isSuccess,true));
                    });
                } else {
                    BCLog.e(TAG, "setPushData: device push type error");
                    mView.refreshUiAfterSetPush(false,true);
                }
            }
        }
    }

    /**
     * Uses the same push-type choice as the disable path in setPushData, but without waiting: the
     * results are ignored, and the HTTP call passes true with the delete-device reason.
     */
    private void disablePush() {
        if (mDevice.getPushType() == 0) {
            if (mDevice.getPushUID() == null || mDevice.getPushUID().isEmpty() || -1 == mDevice.getPushHandle() || mDevice.getPushUIDKey() == null || mDevice.getPushUIDKey().isEmpty()) {
                return;
            }
            mDevice.post(() -> mDevice.UDPRemovePushFromServer(false));

        } else if (mDevice.getIsHttpPushType()) {
            mDevice.post(() -> mDevice.HTTPRemovePushTokenFromServer(true, PushCloseReason.DeleteDevice));

        } else {
            BCLog.e(TAG, "disablePush: error device push type");
        }
    }

    /**
     * Returns false when there is no manual target version. The cache is a JSON object keyed by
     * device UID, and the red dot shows when the cache is empty, has no entry for the device, or
     * stores a different target. For example, {"u1":"v2"} with target "v2" gives false and with
     * "v3" gives true. A JSON parse error gives false.
     */
    private boolean checkNeedShowRedDotFromLocal(Device device) {
        if (TextUtils.isEmpty(device.manualUpdateTargetVersion)) {
            return false;
        }
        String autoUpdateInRedDotCache = (String) Utility.getShareFileData(GlobalApplication.getInstance(), "KEY_AUTO_UPDATE_IN_RED_DOT", "");
        if (TextUtils.isEmpty(autoUpdateInRedDotCache)) {
            return true;
        }
        try {
            JSONObject jobj = new JSONObject(autoUpdateInRedDotCache);
            if (jobj.has(device.getDeviceUid())) {
                Object targetVersion = jobj.get(device.getDeviceUid());
                return !targetVersion.equals(device.manualUpdateTargetVersion);
            } else {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean getIsSupportAutoUpdate() {
        boolean iEnable = mDevice.getCommonBean().getAutoUpdateInfo(-1).iEnable();
        // All four conditions must hold: auto-update is supported, new firmware exists,
        // auto-update is off, and the red-dot cache check passes.
        return mDevice.getIsSupportAutoUpdate() && mDevice.isHasNewFirmware() && !iEnable && checkNeedShowRedDotFromLocal(mDevice);
    }

    @Override
    public List<NetInfo.NetType> getSupportNetType() {
        // Always offers only the wired type.
        List<NetInfo.NetType> netInfoList = new ArrayList<>();
        netInfoList.add(NetInfo.NetType.WIRED);
        return netInfoList;
    }

    @Override
    public NetInfo getCurrentNetInfo() {
        // Always reports wired, with both numbers set to 0.
        return new NetInfo(NetInfo.NetType.WIRED, 0, 0);
    }


    @Override
    public String getDeviceStorageStr() {
        if (!isGetHddCfgSuccess) {
            return "";
        }
        String deviceStorageStr = "";
        long totalSpace = 0;
        long freeSpace = 0;
        BC_HDD_CFG hddCfg = (BC_HDD_CFG)(mDevice.getDeviceBean().geHddConfig().origin);
        boolean hasHdd = hddCfg.iTotal > 0;
        totalSpace = getDeviceStorage(true);
        freeSpace = getDeviceStorage(false);
        if (hasHdd && mDevice.getHasAdminPermission()) {
            deviceStorageStr = Utility.convertCapacity(((totalSpace - freeSpace) * 1024L)) + "/" + Utility.convertCapacity(totalSpace * 1024L);
        }
        return deviceStorageStr;
    }

    @Override
    public boolean isShowStorageProgress() {
        if (!isGetHddCfgSuccess) {
            return false;
        }
        BC_HDD_CFG_BEAN hddConfig = mDevice.getDeviceBean().geHddConfig();
        // The null check on the config prevents a cast on a missing bean before iTotal is read.
        boolean hasHdd = hddConfig!=null && ((BC_HDD_CFG) hddConfig.origin).iTotal > 0;
        return (mDevice.getIsSupportSDCard() || mDevice.getIsSupportHDD()) && hasHdd;
    }

    @Override
    public int getDeviceStorageProgress() {
        if (!isGetHddCfgSuccess) {
            return 0;
        }
        long totalSpace = 0;
        long freeSpace = 0;
        int storageProgress = 0;
        totalSpace = getDeviceStorage(true);
        freeSpace = getDeviceStorage(false);
        storageProgress = (int) ((double) (totalSpace - freeSpace) / totalSpace * 100);
        return storageProgress;
    }

    @Override
    public void closePrivacyMode() {
        mChannel.postAsync(() -> {
                    BC_SLEEP_CFG_BEAN sleepCfgBean = mChannel.getChannelBean().getSleepConfig();
                    sleepCfgBean.setSleepModeEnable(false);
                    return mChannel.remoteSetSleepModeState(sleepCfgBean);
                }, 2468, (target, bcRet, bundle) -> {
                    if (bcRet != 0) {
                        BCLog.e(TAG, "closePrivacyMode: fail " + bcRet);
                        mView.refreshUIAfterClosePrivacyMode(false);
                    } else {
                        BCLog.d(TAG, "closePrivacyMode: success");
                        mView.refreshUIAfterClosePrivacyMode(true);
                    }
                });
    }

    /**
     * Sums capacity and free space over every HDD entry and returns one of them, so each getter
     * that needs both walks the list twice.
     */
    private long getDeviceStorage(boolean isTotal) {
        long totalSpace = 0;
        long freeSpace = 0;
        for (BC_HDD_BEAN bcHddBean : mDevice.getDeviceBean().geHddConfig().getHddList()) {
            totalSpace += bcHddBean.hddCapacity();
            freeSpace += bcHddBean.hddFreeSpace();
        }
        return isTotal ? totalSpace : freeSpace;
    }
}
