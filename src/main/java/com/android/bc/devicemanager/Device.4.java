package com.android.bc.devicemanager;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.cloud.cloudService.request.GetUserDeviceListRequest;
import com.android.bc.bean.device.BC_ALARM_OUT_ENABLE_CFG_BEAN;
import com.android.bc.bean.device.BC_AP_CFG_BEAN;
import com.android.bc.bean.device.BC_NAS_CFG_BEAN;
import com.android.bc.bean.device.BC_POWER_SAVING_TASK_BEAN;
import com.android.bc.bean.device.BC_ROP_CFG_BEAN;
import com.android.bc.bean.device.DeviceBean;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.TimeoutMonitor;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.db.bean.DBDevice;
import com.bralerex.db.bean.DBDeviceAbility;
import com.bralerex.db.dbHelper.DBDeviceHelper;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Device implements Parcelable, OnlineMonitored {
    public static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;
    private DBDevice mDBInfo = new DBDevice();
    private DBDeviceAbility mDBAbilityInfo = new DBDeviceAbility();
    private final DeviceBean mDeviceBean = new DeviceBean();

    private ArrayList<Channel> mChannels = new ArrayList<>();
    /**
     * Guards mChannels. Readers iterating the list take the read lock.
     */
    private final ReentrantReadWriteLock mListChannelsLock = new ReentrantReadWriteLock();

    private String mSupportBaseUrl;

    private boolean timingPreviewClose = false;

    public interface OpenResultCallback {
        void onSuccess();
        void onError(int errorCode);
        void onWrongPassword();
    }

    public interface DeviceCommand {
        int sendCommand();
    }

    public void postAsync(DeviceCommand command, int cmdId, int cmdIndex, ICallbackDelegate delegate, int uiLifeCycleResourceId) {
        postAsync(command, cmdId, cmdIndex, this, delegate, uiLifeCycleResourceId, true);
    }

    public void postAsync(DeviceCommand command, int cmdId, int cmdIndex, Object object, ICallbackDelegate delegate, int uiLifeCycleResourceId, boolean unsubscribeOnReturnCallback) {
        postAsync(null, command, cmdId, cmdIndex, object, delegate, uiLifeCycleResourceId, unsubscribeOnReturnCallback);
    }

    /**
     * Both removals of closeDeviceRunnable matter: the first drops a close already queued before
     * this call, and the one inside the task drops a close queued after it. Otherwise the device
     * could be closed just before the command runs.
     */
    public void postAsync(LifecycleOwner lifecycleOwner, DeviceCommand command, int cmdId, int cmdIndex, final Object object, final ICallbackDelegate delegate, int uiLifeCycleResourceId, boolean unsubscribeOnReturnCallback) {
        removeCallbacks(closeDeviceRunnable);

        post(() -> {
            removeCallbacks(closeDeviceRunnable);
            // If the device is not open, it is opened synchronously inside the task. The state is
            // then read again, because the open may fail.
            if (getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                sdkOpenDevice();
            }

            if (getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                if (delegate != null) {
                    //there may be a situation where the device is open but not executed  onConfirm when the page is exit
                    if (lifecycleOwner == null || lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        // The subscription is made before sendCommand, so a reply that arrives at
                        // once still finds its delegate.
                        CmdSubscriptionCenter.subscribe(cmdId, cmdIndex, object, delegate, unsubscribeOnReturnCallback, uiLifeCycleResourceId);
                        if (lifecycleOwner != null) {
                            // addObserver is posted through UIHandler because androidx Lifecycle
                            // requires observers to be added on the main thread.
                            UIHandler.post(() -> lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver(){
                                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                                public void onDestroy() {
                                    BCLog.d("Device", "unsubscribe delegate");
                                    // This drops the delegate when the page is destroyed, so late
                                    // replies do not reach a dead page.
                                    CmdSubscriptionCenter.unsubscribe(object, delegate);
                                }
                            }));
                        }
                    } else {
                        BCLog.d("Device", "the page has destroyed or not initialized.");
                        return;
                    }
                }
                int errorCode = command.sendCommand();
                if (BC_RSP_CODE.FAILED(errorCode)) {
                    BCLog.e("Device", "send command error, cmd " + cmdId + " ,errorCode " + errorCode + " ,cmdIndex " + cmdIndex);

                    // When the send fails, no reply will come. A one-shot subscription is removed
                    // here, and the error code is delivered to the delegate on the UI thread.
                    if (delegate != null && unsubscribeOnReturnCallback) {
                        CmdSubscriptionCenter.unsubscribe(object, delegate);
                    }

                    if (delegate != null) {
                        UIHandler.post(() -> delegate.resultCallback(object, errorCode, null));
                    }
                }
            } else {
                // If the open failed, the delegate gets 33 when shareTokenExpire is set and 21
                // otherwise. The command is never sent.
                if (delegate != null) {
                    if(shareTokenExpire) {
                        UIHandler.post(() -> delegate.resultCallback(object, 33, null));
                    }else {
                        UIHandler.post(() -> delegate.resultCallback(object, 21, null));
                    }
                }
            }
        });
    }

    public boolean getIsCloudServiceActiveForDb() {
        return mDBInfo != null && mDBInfo.getIsCloudServiceActive();
    }

    public boolean getIsBindToAccountDb() {
        return mDBInfo != null && mDBInfo.getIsCloudBind();
    }

    public boolean getIsBindCloudAccount() {
        List<String> userDeviceList = GetUserDeviceListRequest.getCloudBoundDeviceList();
        // If the cloud bound list is null, the device counts as not bound.
        if(userDeviceList == null) {
            return false;
        }else {
            List<String> userDeviceUIDList = userDeviceList;
            return userDeviceUIDList.contains(getDeviceUid());
        }
    }

    public void setIsBindToAccountDb(boolean isBindToAccount) {
        if (mDBInfo != null) {
            mDBInfo.setIsCloudBind(isBindToAccount);
        }
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public void setIsBindToAccountInServer(){
        new GetUserDeviceListRequest(true, true,new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String result) {
                BCLog.i("Device","setIsBindToAccountInServer success");
            }
            @Override
            public void onReject(int rspCode, String msg) {
                BCLog.e("Device","setIsBindToAccountInServer onReject code: " + rspCode + " msg: " + msg);
            }
        }).sendRequestAsync();
    }

    public boolean getIsSuperAdmin() {
        // This is an exact, case-sensitive match on "admin".
        return "admin".equals(getUserName());
    }

    public void realMapChannelList() {
        String indexMapStr = getIndexMap();
        int[] indexArray = getIndexArrayFromIndexMap(indexMapStr);
        setIndexArray(indexArray);
    }

    /**
     * The format is "count-index-index-...". For example, "3-2-0-1" gives [2, 0, 1]. With too few
     * indices, "3-2" gives [2, 0, 0]. Indices beyond count are ignored. Empty or null input gives
     * an empty array.
     */
    private int[] getIndexArrayFromIndexMap(String indexMapStr) {
        if (TextUtils.isEmpty(indexMapStr)) {
            return new int[0];
        }
        String[] sections = indexMapStr.split("-");
        // A non-numeric section throws NumberFormatException, and a negative count throws
        // NegativeArraySizeException.
        int count = Integer.parseInt(sections[0]);
        int[] indexArray = new int[count];
        for (int i = 0; i < count; i++) {
            //The first section is the count and the indices follow it, so the subscript needs to be +1
            if (i + 1 == sections.length) {
                break;
            }
            indexArray[i] = Integer.parseInt(sections[i + 1]);
        }
        return indexArray;
    }

    public void setIsManualSortChannelOrder(boolean manualSort) {
        if (mDBInfo == null) {
            return;
        }
        mDBInfo.setIsManualSortChannelOrder(manualSort);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public boolean getIsManualSortChannelOrder() {
        if (mDBInfo == null) {
            return false;
        } else {
            return mDBInfo.getIsManualSortChannelOrder();
        }
    }

    public void setRfAlarmConfigEnable(boolean isConfigEnable) {
        if (mDBInfo == null) {
            return;
        }
        mDBInfo.setIsRfAlarmOpen(isConfigEnable);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public boolean getIsRfAlarmConfigEnable() {
        if (mDBInfo == null) {
            return false;
        } else {
            return mDBInfo.getIsRfAlarmOpen();
        }
    }

    public long getActivatedAt() {
        return getCreateAt();
    }

    public void setActivatedAt(long activatedAt) {
        setCreateAt(activatedAt);
    }

    public void setSupportWire(boolean isSupportWire) {
        if (mDBInfo != null) {
            mDBInfo.setIsSupportWire(isSupportWire);
        }
    }

    public boolean isSupportWireAndScanQr() {
        // Both wired support in the DB and QR code support are required.
        return mDBInfo != null && mDBInfo.getIsSupportWire() && isSupportQRCode();
    }

    public int remoteGetApCfg() {
        return SDK.BCSDK_RemoteGetApCfg(getDeviceHandle());
    }

    public int remoteSetApCfg(BC_AP_CFG_BEAN apCfg) {
        return SDK.BCSDK_RemoteSetApCfg(getDeviceHandle(), apCfg.origin);
    }

    public int remoteGetBuzzerEnable() {
        return SDK.BCSDK_RemoteGetBuzzerEnable(getDeviceHandle());
    }

    public int remoteSetBuzzerEnable(BC_ALARM_OUT_ENABLE_CFG_BEAN cfg) {
        return SDK.BCSDK_RemoteSetBuzzerEnable(getDeviceHandle(), cfg.origin);
    }

    public int remoteGetRecordEnableInfo() {
        return SDK.BCSDK_RemoteGetRecordEnable(getDeviceHandle());
    }

    public int remoteSetRecordEnable(BC_ALARM_OUT_ENABLE_CFG_BEAN cfg) {
        return SDK.BCSDK_RemoteSetRecordEnable(getDeviceHandle(), cfg.origin);
    }

    public int remoteGetPushEnableInfo() {
        return SDK.BCSDK_RemoteGetPushEnable(getDeviceHandle());
    }

    public int remoteSetPushEnable(BC_ALARM_OUT_ENABLE_CFG_BEAN cfg) {
        return SDK.BCSDK_RemoteSetPushEnable(getDeviceHandle(), cfg.origin);
    }

    public int remoteGetEmailEnableInfo() {
        return SDK.BCSDK_RemoteGetEmailEnable(getDeviceHandle());
    }

    public int remoteSetEmailEnableInfo(BC_ALARM_OUT_ENABLE_CFG_BEAN cfg) {
        return SDK.BCSDK_RemoteSetEmailEnable(getDeviceHandle(), cfg.origin);
    }

    public int remoteGetFtpEnableInfo() {
        return SDK.BCSDK_RemoteGetFtpEnable(getDeviceHandle());
    }

    public int remoteSetFtpEnable(BC_ALARM_OUT_ENABLE_CFG_BEAN cfg) {
        return SDK.BCSDK_RemoteSetFtpEnable(getDeviceHandle(), cfg.origin);
    }

    public boolean getTimelapseIsDownloadingSDK() {
        boolean result = false;
        try {
            // Any exception from the query is treated as false.
            result = getSdkBool(SDK::BCSDK_GetTimelapseIsDownloading);
        } catch (Exception e) {
            //A failed query is treated as not downloading
        }
        return result;
    }

    public int remoteStopDownloadTimelapse() {
        Log.d("Device", "remote stop download timelapse --- ");
        return SDK.BCSDK_StopDownloadTimelapse(getDeviceHandle());
    }

    public int remoteGetConfigState(int cfg, int cfgType) {
        // The SDK return code is not checked. If the SDK leaves the buffer unwritten, 0 is
        // returned, since IntBuffer.allocate zero-fills.
        IntBuffer intBuffer = IntBuffer.allocate(1);
        SDK.BCSDK_RemoteConfigState(getDeviceHandle(), cfg, cfgType, intBuffer);
        return intBuffer.get(0);
    }

    public int remoteGetIpcUploadBaseStreamType() {
        return SDK.BCSDK_RemoteGetNasCfg(getDeviceHandle());
    }

    public int remoteSetIpcUploadBaseStreamType(BC_NAS_CFG_BEAN nasCfg) {
        // A null config returns -102 without calling the SDK.
        if (nasCfg == null) {
            return -102;
        }
        return SDK.BCSDK_RemoteSetNasCfg(getDeviceHandle(), nasCfg.origin);
    }

    public int remoteGetPowerSavingTask() {
        return SDK.BCSDK_RemoteGetPowerSavingTask(getDeviceHandle());
    }

    public int remoteSetPowerSavingTask(BC_POWER_SAVING_TASK_BEAN powerSavingTaskBean) {
        return SDK.BCSDK_RemoteSetPowerSavingTask(getDeviceHandle(), powerSavingTaskBean.origin);
    }

    public int remoteSetRopConfig(BC_ROP_CFG_BEAN bean) {
        return SDK.BCSDK_RemoteSetRopCfg(getDeviceHandle(), bean.origin);
    }

    public boolean getIsSupportNasBindByUpgrade() {
        return !TextUtils.isEmpty(mSupportBaseUrl);
    }

    /**
     * When set, open failures are reported as an expired share token rather than as a password
     * error or a generic failure.
     */
    private boolean shareTokenExpire = false;

    public void openDeviceAsync() {
        removeCallbacks(closeDeviceRunnable);
        BC_DEVICE_STATE_E state = getDeviceState();
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != state && BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING != state) {
            // Opening is requested only when the device is neither open nor already opening. If it
            // is already open, nothing is posted.
            post(() -> sdkOpenDevice());
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING == state) {
            // While another open is in progress, this posted task waits up to 100 × 100 ms, about
            // 10 s. Tasks posted after it wait behind it.
            post(() -> {
                int count = 100;
                while (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING == getDeviceState() && count-- > 0) {
                    Utility.threadSleep(100);
                }
            });
        }
    }
    /**
     * Keep this as a single instance. removeCallbacks can only cancel a queued close if it is
     * given this same Runnable object.
     */
    public final Runnable closeDeviceRunnable = this::closeDevice;

    public void removeCloseDeviceRunnable() {
        removeCallbacks(closeDeviceRunnable);
    }

    public void openDeviceAsync(OpenResultCallback openResultCallback) {
        openDeviceAsync();
        if(openResultCallback == null) {
            return;
        }
        // This task is queued behind the open or wait task from openDeviceAsync(), so the state it
        // reads is taken after that task.
        post(() -> {
            BC_DEVICE_STATE_E state = getDeviceState();
            UIHandler.post(() -> {
                if(state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                    openResultCallback.onSuccess();
                }else if(state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR){
                    openResultCallback.onWrongPassword();
                }else {
                    // The error code passed on is -1 when the share token expired, 26 when login
                    // error info is present, and the raw state value otherwise.
                    if(shareTokenExpire) {
                        openResultCallback.onError(-1);
                    }else if(mDeviceBean.mLoginErrorInfo != null){
                        openResultCallback.onError(26);
                    }else {
                        openResultCallback.onError(state.getValue());
                    }
                }
            });
        });
    }

    public boolean closeDevice() {
        // The read lock keeps writers from changing mChannels while streams are stopped. All
        // streams are stopped before the SDK handle is force-closed.
        mListChannelsLock.readLock().lock();
        for (Channel channel : mChannels) {
            channel.stopAllStream();
        }
        mListChannelsLock.readLock().unlock();
        BCLog.d("Device","SDK.BCSDK_DeviceForceClose --- " + getDeviceHandle());
        // Returns true only when the SDK returns 0.
        return SDK.BCSDK_DeviceForceClose(getDeviceHandle(), (byte) 0) == 0;
    }

    public void closeDeviceAsync() {
        post(this::closeDevice);
    }

    public void resetLoginErrorInfo() {
        if (mDeviceBean != null) {
            mDeviceBean.mLoginErrorInfo = null;
        }
    }

    public BC_DEVICE_STATE_E getDeviceState() {
        IntBuffer intBuffer = IntBuffer.allocate(1);
        // A negative SDK result is reported as OPEN_FAILED.
        if (SDK.BCSDK_GetDeviceState(getDeviceHandle(), intBuffer) < 0) {
            BCLog.e("Device", "device state is open failed " + getDeviceUid());
            return BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED;
        }
        BC_DEVICE_STATE_E stateE = BC_DEVICE_STATE_E.getEnumByValue(intBuffer.get(0));
        // An expired share token turns a password error into OPEN_FAILED, so callers do not ask
        // for a new password.
        if(stateE == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR && shareTokenExpire) {
            return BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED;
        }else {
            return stateE;
        }
    }

    public boolean getLastDeviceStateError() {
        return mDBInfo != null && mDBInfo.getLastDeviceStateError();
    }

    public void setLastDeviceStateError(boolean lastDeviceStateError) {
        if (mDBInfo != null) {
            mDBInfo.setLastDeviceStateError(lastDeviceStateError);
        }
        DBDeviceHelper.INSTANCE.updateDevice(mDBInfo);
    }

    /**
     * @return the connection type, 3 meaning relay; 0 when it can't be read
     */
    public int getDeviceConnectType() {
        IntBuffer intBuffer = IntBuffer.allocate(1);
        if (SDK.BCSDK_GetDeviceConnectionType(getDeviceHandle(), intBuffer) < 0) {
            Utility.showErrorTag();
            return 0;
        } else {
            return intBuffer.get(0);
        }
    }

    public boolean isRelayType() {
        return getDeviceConnectType() == 3;
    }

    public void checkRelayTiming() {
        if (!isSupportPreviewReplayLimit()) {
            return;
        }
        //If an open preview stream reports status -3, fetch the preview limit config; otherwise stop the timer
        List<Channel> channelList = getChannelListUnsorted();
        List<LiveStreamGroup> previewStreamGroupList = StreamManager.INSTANCE.getPreviewStreamGroup(channelList);
        for (LiveStreamGroup previewStreamGroup : previewStreamGroupList) {
            if (previewStreamGroup.isOpen() && previewStreamGroup.getPreviewStatus() == -3) {
                if (!timingPreviewClose) {
                    postAsync(this::remoteGetPreviewReplayLimitCfg, 2388, (object, errorCode, bundle) -> {
                        if (errorCode == 0) {
                            boolean isLimit = getDeviceBean().getPreviewReplayLimitCfg().isLimit();
                            // These conditions are checked again in the callback, because they may
                            // have changed while the request was pending. The isInTiming check
                            // keeps a running monitor from being restarted.
                            if (isSupportPreviewReplayLimit() && isRelayType() && isLimit) {
                                if (!TimeoutMonitor.getInstance().isInTiming(this)) {
                                    TimeoutMonitor.getInstance().startMonitor(this);
                                }
                            }
                        }
                    });
                    return;
                }
            }
        }
        if (TimeoutMonitor.getInstance().isInTiming(this)) {
            TimeoutMonitor.getInstance().cancelMonitor(this);
        }
    }

    public boolean getIsWifiDevice() {
        return mDBAbilityInfo.getIsSupportWifi();
    }

    public boolean getIsIPCDevice() {
        // Non-IPC kinds are ruled out first. After that, a single channel in the DB, or a profile
        // with at most one channel, decides the result before the ability and P2P flags are
        // consulted.
        if(getIsBaseStationDevice()) {
            return false;
        }
        else if(isPlugDevice()) {
            return false;
        }else if(isLightDevice()) {
            return false;
        }
        else if(isRepeaterDevice()) {
            return false;
        }else if(getDBInfo().getChannelCount() == 1){
            return true;
        }
        else if(getProfileDeviceInfo() != null && getProfileDeviceInfo().getMaxChannels() == 1) {
            return true;
        }else {
            return getDBAbilityInfo().getIsIpc() || getSongP2PType().getIsIPCType();
        }
    }

    public boolean getIsIpcDeviceType() {
        int deviceTypeFromSdk = getDeviceTypeFromSDK();
        // The result is false if either the SDK type or the DB type is one of 3, 5, 8, 9, 11, 13
        // or 14. Only when neither is does the result fall back to getIsIPCDevice().
        if( deviceTypeFromSdk!= 3 &&
                deviceTypeFromSdk!= 5 &&
                deviceTypeFromSdk!= 8 &&
                deviceTypeFromSdk!= 9 &&
                deviceTypeFromSdk!= 11 &&
                deviceTypeFromSdk!= 14 &&
                deviceTypeFromSdk!= 13) {

            int deviceTypeFromDB = getDeviceTypeFromDB();
            if( deviceTypeFromDB != 3 &&
                    deviceTypeFromDB != 5 &&
                    deviceTypeFromDB != 8 &&
                    deviceTypeFromDB != 9 &&
                    deviceTypeFromDB!= 11 &&
                    deviceTypeFromDB!= 14 &&
                    deviceTypeFromDB!= 13) {

                return getIsIPCDevice();
            }
        }
        return false;
    }

    public boolean isDoorbellDevice() {
        // The device is a doorbell if either type source reports 10 or the P2P type says so.
        return (10 == getDeviceTypeFromSDK() || 10 == getDeviceTypeFromDB())|| getSongP2PType().getIsDoorbellType();
    }

    public boolean isFishEyeDevice() {
        return (12 == getDeviceTypeFromSDK() || 12 == getDeviceTypeFromDB()) || getSongP2PType().getIsFishEyeType();
    }

    public boolean isF8Device() {
        // These are exact, case-sensitive matches against both the model and the model name.
        return getModel().equals("Elite Floodlight WiFi") || getModelName().equals("Elite Floodlight WiFi");
    }

    public boolean isF3Device() {
        return getModel().equals("Floodlight WiFi F2") || getModelName().equals("Floodlight WiFi F2") || getModel().equals("Floodlight PoE F2") || getModelName().equals("Floodlight PoE F2");
    }

    public float getDeviceImageRatio() {
        // With no channels, or no first channel, the ratio falls back to 16/9, about 1.778.
        if (getChannelCount() == 0) {
            return 16f / 9;
        } else {
            Channel channel = getChannelAtIndexUnsorted(0);
            if (channel == null) {
                return 16f / 9;
            } else {
                return channel.getImageRatioFromDB();
            }
        }
    }
}
