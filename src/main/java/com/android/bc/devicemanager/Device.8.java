package com.android.bc.devicemanager;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN;
import com.android.bc.bean.device.BC_DIAGNOSE_LOGS_LIST_BEAN;
import com.android.bc.bean.device.BC_DST_CFG_BEAN;
import com.android.bc.bean.device.BC_FORCE_PWD_BEAN;
import com.android.bc.bean.device.BC_GDPR_CFG_BEAN;
import com.android.bc.bean.device.BC_GPS_INFO_BEAN;
import com.android.bc.bean.device.BC_IOT_ACTION_BEAN;
import com.android.bc.bean.device.BC_IOT_BIND_BEAN;
import com.android.bc.bean.device.BC_ONLINE_UPDATE_BEAN;
import com.android.bc.bean.device.BC_P2P_DEBUG_INFO_BEAN;
import com.android.bc.bean.device.BC_P2P_DETAIL_INFO_BEAN;
import com.android.bc.bean.device.BC_PUSH_CREATE_LISTENER_PARAM_BEAN;
import com.android.bc.bean.device.BC_PUSH_GET_CLIENT_ID_PARAM_BEAN;
import com.android.bc.bean.device.BC_PUSH_INFO_BEAN;
import com.android.bc.bean.device.BC_RECORD_FILE_DAYS_BY_CHN_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_ENABLE_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_POWER_ON_STATE_BEAN;
import com.android.bc.bean.device.BC_USER_CFG_BEAN;
import com.android.bc.bean.device.DEVICE_ABILITY_ABOUT_BEAN;
import com.android.bc.bean.device.DeviceBean;
import com.android.bc.bean.pub.BC_TIME_BEAN;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.PushCloseReason;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.BC_DIAGNOSE_LOGS_LIST;
import com.android.bc.jna.BC_P2P_DEBUG_INFO;
import com.android.bc.jna.BC_P2P_DETAIL_INFO;
import com.android.bc.jna.BC_PUSH_GET_CLIENT_STATE_PARAM;
import com.android.bc.maps.bean.GeoLocationBean;
import com.android.bc.maps.request.GetGeoLocationRequest;
import com.android.bc.pushmanager.PushManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.MMKVManager;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay;
import com.bralerex.devices.bean.sdk.CmdDataCaster;
import com.bralerex.push.PushInterfaceService;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Wraps one device for the native SDK: each remote call passes this device's handle, and most
 * return the SDK result code unchanged.
 */
public class Device implements Parcelable, OnlineMonitored {

    private static final String TAG = "Device";

    public static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;
    private final DeviceBean mDeviceBean = new DeviceBean();

    public int remoteSetRfAudioConfig(boolean useAudio, int ch) {
        // This flag is stored before the request, so it stays set even when sending fails.
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_SOUND", true);
        // Edits the cached per-channel RF alarm bean in place and sends it whole, so the cache
        // keeps the new audio value even when the device rejects it.
        BC_RF_ALARM_CFG_BEAN alarmCfg = mDeviceBean.getRFAlarmConfig(ch);
        alarmCfg.setIsAudioWarning(useAudio);
        return remoteSetRfAlarmConfig(alarmCfg, ch);
    }

    public int remoteSetRfAlarmEnableConfig(boolean isEnable, int ch) {
        BC_RF_ALARM_CFG_BEAN alarmCfg = mDeviceBean.getRFAlarmConfig(ch);
        alarmCfg.setIsEnable(isEnable);
        alarmCfg.validField("<bEnable>");
        return remoteSetRfAlarmConfig(alarmCfg, ch);
    }

    public int remoteSetOutArm() {
        return SDK.BCSDK_RemoteSetOutArm(getDeviceHandle());
    }

    public int remoteSetHomeArm() {
        return SDK.BCSDK_RemoteSetHomeArm(getDeviceHandle());
    }

    public int remoteSetSleepArm() {
        return SDK.BCSDK_RemoteSetSleepArm(getDeviceHandle());
    }

    public int remoteSetDisarm() {
        return SDK.BCSDK_RemoteSetDisarm(getDeviceHandle());
    }

    public int remoteGetOnlineNewFwInfo() {
        return SDK.BCSDK_RemoteGetOnlineNewFwInfo(getDeviceHandle());
    }

    public int remoteGetOnlineUpdateStatus() {
        return SDK.BCSDK_RemoteGetOnlineUpdateStatus(getDeviceHandle());
    }

    public int remoteOnlineUpdate(boolean isNeedUpdate) {
        BC_ONLINE_UPDATE_BEAN bean = new BC_ONLINE_UPDATE_BEAN();
        bean.iNeedUpdate(isNeedUpdate);
        return SDK.BCSDK_RemoteOnlineUpate(getDeviceHandle(), bean.origin);
    }

    public int remoteGetUidInfo() {
        return SDK.BCSDK_RemoteGetUidInfo(getDeviceHandle());
    }

    public int remoteGetDst() {
        return SDK.BCSDK_RemoteGetDst(getDeviceHandle());
    }

    public int remoteSetDstConfig(BC_DST_CFG_BEAN bean) {
        return SDK.BCSDK_RemoteSetDst(getDeviceHandle(), bean.origin, -1);
    }

    public int remoteModifyDevicePassword(BC_FORCE_PWD_BEAN bean) {
        return SDK.BCSDK_RemoteForceUserPassword(getDeviceHandle(), bean.origin);
    }

    public int remoteSetDeviceAutoOpen(boolean isNeedAutoOpen) {
        // The native call takes a byte, so the boolean is sent as 1 or 0.
        return SDK.BCSDK_SetDeviceNeedAutoOpen(getDeviceHandle(), (byte)(isNeedAutoOpen ? 1 : 0));
    }

    public int remoteSetDeviceMaxReconnectCount(int count) {
        return SDK.BCSDK_SetDeviceMaxReconnectCount(getDeviceHandle(), count);
    }

    public void remoteSetIsBatteryDeviceToSDK() {
        DEVICE_ABILITY_ABOUT_BEAN abilityAboutBean = new DEVICE_ABILITY_ABOUT_BEAN();
        abilityAboutBean.isBattery(isBatteryDevice());
        abilityAboutBean.qrCode(isSupportQRCode());
        SDK.BCSDK_SetAbilityAbout(getDeviceHandle(), abilityAboutBean.origin);
    }

    public int remoteGetUserLevel() {
        BCLog.d(TAG, "remoteGetUserLevel update UserLevel");
        return SDK.BCSDK_RemoteGetUserLevel(getDeviceHandle());
    }

    public int remoteGetUserConfig() {
        return SDK.BCSDK_RemoteGetUserCfg(getDeviceHandle());
    }

    public int remoteSetUserConfig(BC_USER_CFG_BEAN bean) {
        return SDK.BCSDK_RemoteSetUserCfg(getDeviceHandle(), bean.origin);
    }

    public int remoteGetSmartPlugEnable() {
        return SDK.BCSDK_RemoteGetSmartPlugEnable(getDeviceHandle());
    }

    public int remoteSetSmartPlugEnable(int flag) {
        // Edits the cached smart plug bean in place before sending, so the cache changes whatever
        // the SDK returns.
        BC_SMART_PLUG_ENABLE_BEAN bean = getDeviceBean().getSmartPlugEnable();
        bean.setEnable(flag);
        return SDK.BCSDK_RemoteSetSmartPlugEnable(getDeviceHandle(), bean.origin);
    }

    public int remoteGetSmartPlugPowerOnState() {
        return SDK.BCSDK_RemoteGetSmartPlugPowerOnState(getDeviceHandle());
    }

    public int remoteSetSmartPlugPowerOnState(boolean flag) {
        BC_SMART_PLUG_POWER_ON_STATE_BEAN bean = getDeviceBean().getSmartPlugPowerOnState();
        bean.iEnable(flag);
        return SDK.BCSDK_RemoteSetSmartPlugPowerOnState(getDeviceHandle(), bean.origin);
    }

    public int remoteGetIotBindInfo() {
        return SDK.BCSDK_RemoteGetIOTBindInfo(getDeviceHandle());
    }

    public int remoteIotBind(BC_IOT_BIND_BEAN bean) {
        return SDK.BCSDK_RemoteIOTBind((getDeviceHandle()), bean.origin);
    }

    public int remoteIotUnbind(BC_IOT_BIND_BEAN bean) {
        return SDK.BCSDK_RemoteIOTUnbind((getDeviceHandle()), bean.origin);
    }

    public int remoteGetIotAction() {
        return SDK.BCSDK_RemoteGetIOTAction(getDeviceHandle());
    }

    public int remoteSetIotAction(BC_IOT_ACTION_BEAN bean) {
        return SDK.BCSDK_RemoteSetIOTAction(getDeviceHandle(), bean.origin);
    }

    public int remoteGetScanApList() {
        return SDK.BCSDK_RemoteGetScanApList(getDeviceHandle());
    }

    /**
     * Returns null when the SDK reports a negative result, so callers must check for null before
     * use.
     */
    public static BC_P2P_DEBUG_INFO_BEAN remoteSongP2PGetDebug() {
        BC_P2P_DEBUG_INFO.ByReference debugInfo = new BC_P2P_DEBUG_INFO.ByReference();
        int ret = SDK.BCSDK_SongP2PGetDebug(debugInfo);
        if (ret < 0) {
            Utility.showStackTrace();
            return null;
        }
        return new BC_P2P_DEBUG_INFO_BEAN(debugInfo);
    }

    public static BC_DIAGNOSE_LOGS_LIST_BEAN remoteGetDiagnoseLogs() {
        BC_DIAGNOSE_LOGS_LIST.ByReference info = new BC_DIAGNOSE_LOGS_LIST.ByReference();
        int ret = SDK.BCSDK_GetDiagnoseLogs(info);
        if (ret < 0) {
            Utility.showStackTrace();
            return null;
        }
        return new BC_DIAGNOSE_LOGS_LIST_BEAN(info);
    }

    public static BC_P2P_DETAIL_INFO_BEAN remoteSongP2PGetDetail() {
        BC_P2P_DETAIL_INFO.ByReference detailInfo = new BC_P2P_DETAIL_INFO.ByReference();
        int ret = SDK.BCSDK_SongP2PGetDetail(detailInfo);
        if (ret < 0) {
            Utility.showStackTrace();
            return null;
        }
        return new BC_P2P_DETAIL_INFO_BEAN(detailInfo);
    }

    public int remoteUpdateGpsInfo() {
        return SDK.BCSDK_RemoteUpdateGPS(getDeviceHandle());
    }

    // get GDPR configuration of device
    public int remoteGetGDPRConfig() {
        return SDK.BCSDK_RemoteGetGDPRCfg(getDeviceHandle());
    }

    // set GDPR configuration to device
    public int remoteSetGDPRConfig(BC_GDPR_CFG_BEAN bean) {
        return SDK.BCSDK_RemoteSetGDPRCfg(getDeviceHandle(), bean.origin);
    }


    private void getLocationFromServer() {
        String uid = getDeviceUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        new GetGeoLocationRequest(uid, new GetGeoLocationRequest.MyDelegate() {
            @Override
            public void onConfirm(GeoLocationBean result) {
                // Device GPS data already present wins, so this server result is dropped rather
                // than overwriting it.
                if (mDeviceBean.mGpsInfo != null) {
                    return;
                }
                mDeviceBean.mGpsInfo = new BC_GPS_INFO_BEAN();
                mDeviceBean.mGpsInfo.origin.state = BC_GPS_INFO_BEAN.GPS_STATE_SUCCEED;
                mDeviceBean.mGpsInfo.origin.utc = Long.parseLong(result.gpsTime);
                mDeviceBean.mGpsInfo.origin.latitude = result.parseLatitude();
                mDeviceBean.mGpsInfo.origin.longitude = result.parseLongitude();
                mDeviceBean.mGpsInfo.origin.altitude = result.parseAltitude();
                mDeviceBean.mGpsInfo.origin.accuracy = result.parseAccuracy();
            }

            @Override
            public void onReject(int errorCode, String errorStr) {
                Log.e(TAG, "getLocationFromServer reject --- " + errorCode + " - " + errorStr);
            }
        });
    }

    // Marks the requested channels as used and asks for the record days of the whole month of the given date.
    public boolean remoteGetRecordFileDays(List<Channel> connectedChannelsList, CalendarDay date, boolean isSingleChannel) {
        if (date == null) {
            Utility.showErrorTag();
            return false;
        }
        if (Utility.isEmpty(connectedChannelsList)) {
            Utility.showErrorTag();
            return false;
        }
        BC_RECORD_FILE_DAYS_BY_CHN_BEAN bean = new BC_RECORD_FILE_DAYS_BY_CHN_BEAN();
        for (Channel connectedChannel : connectedChannelsList) {
            // Every listed channel has its cached days cleared, even one whose id falls outside
            // the request table and so is not asked for.
            connectedChannel.clearRecordFileDays();
            int channelId = connectedChannel.getChannelId();
            // Channel ids index the fixed item table directly; ids outside 0 to length-1 are
            // skipped to avoid an out-of-bounds write.
            if(channelId >= 0 && channelId < bean.origin.items.length) {
                CmdDataCaster.fillString(bean.origin.items[channelId].cUID,
                        connectedChannel.getBaseOrHomeBaseRequestUid()
                );
                bean.origin.items[channelId].iUsed = 1;
            }
        }
        // Cloned so setting the month bounds never changes the calendar held by the caller's date.
        Calendar cal = (Calendar) date.getCalendar().clone();
        // Set the cal to the beginning of the month
        cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
        cal.set(Calendar.HOUR_OF_DAY, cal.getActualMinimum(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.getActualMinimum(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.getActualMinimum(Calendar.SECOND));
        // For a day in a 30-day month the range runs from day 1 00:00:00 (above) to day 30
        // 23:59:59 (below); the actual maximum also covers 28, 29 and 31 day months.
        Calendar endCal = (Calendar) date.getCalendar().clone();
        // Set the endCal to the end of the month
        endCal.set(Calendar.DATE, endCal.getActualMaximum(Calendar.DATE));
        endCal.set(Calendar.HOUR_OF_DAY, endCal.getActualMaximum(Calendar.HOUR_OF_DAY));
        endCal.set(Calendar.MINUTE, endCal.getActualMaximum(Calendar.MINUTE));
        endCal.set(Calendar.SECOND, endCal.getActualMaximum(Calendar.SECOND));
        new BC_TIME_BEAN(bean.origin.startTime).set(cal);
        new BC_TIME_BEAN(bean.origin.endTime).set(endCal);
        // -1 asks for every marked channel; in single-channel mode only the first list entry is
        // queried.
        bean.origin.remoteChn = isSingleChannel ? connectedChannelsList.get(0).getChannelId() : -1;
        boolean success = BC_RSP_CODE.SUCCEED(SDK.BCSDK_RemoteGetRecFileDaysByChannel(getDeviceHandle(), bean.origin));
        if (!success) {
            Utility.showErrorTag();
        }
        return success;
    }

    public void remoteOpenPushV2(ICallbackDelegate delegateFeedback, int channelId) {
        // When the stored client id is empty, one is fetched first and this method runs again on
        // success, now taking the add-listener path; a failed fetch goes straight to the caller's
        // delegate.
        if (isPushVersionV2()) {
            String pushClientId = MMKVManager.INSTANCE.getClientId();
            if (TextUtils.isEmpty(pushClientId)) {
                ICallbackDelegate delegate = (sourceObj, resultCode, feedbackObj) -> {
                    if (resultCode == 0) { // success
                        remoteOpenPushV2(delegateFeedback, channelId);
                    } else {
                        delegateFeedback.resultCallback(sourceObj, resultCode, feedbackObj);
                    }
                };
                postAsync(this::getClientIdPushV2,
                        2428, delegate);
            } else {
                postAsync(() -> remoteAddPushV2ToServer(pushClientId, channelId),
                        2430, delegateFeedback);
            }
        }
        else {
            // Devices not on push V2 get an immediate -1 with no request.
            delegateFeedback.resultCallback(this, -1, null);
        }
    }

    public int remoteAddPushToServer() {
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_PUSH", true);
        String refreshedToken = PushManager.getPushAdapter().getToken(GlobalApplication.getInstance());
        String serial = GlobalApplication.getInstance().get32SerialNumber();
        String phoneType = PushManager.getPushAdapter().getType();
        // The serial must be exactly 32 characters; anything else returns -1 before the device is
        // contacted.
        if (serial == null || 32 != serial.length()) {
            Utility.showErrorTag();
            BCLog.e(TAG, "remoteAddPushToServer ClientId token is null !");
            return -1;
        }

        if (TextUtils.isEmpty(refreshedToken)) {
            Utility.showErrorTag();
            BCLog.e(TAG, "remoteAddPushToServer fcm token is null !");
            return -1;
        }
        BCLog.d(TAG, "(addPushToServer) --- serial:" + serial);
        BC_PUSH_INFO_BEAN bean = new BC_PUSH_INFO_BEAN();
        bean.cClientid(serial);
        bean.cToken(refreshedToken);
        bean.cPhoneType(phoneType);
        return SDK.BCSDK_RemotePushOpen(getDeviceHandle(), bean.origin);
    }

    public int remoteAddPushV2ToServer(String pushClientId) {
        return remoteAddPushV2ToServer(pushClientId, -1);
    }

    public int remoteAddPushV2ToServer(String pushId, int channelId) {
        String req = getDeviceUid();
        // -1 means the device itself; a channel id that maps to no channel also falls back to the
        // device UID.
        if (channelId != -1) {
            Channel channel = getChannelAtIndexUnsorted(channelId);
            if (channel!= null) {
                req = channel.getUidFromSDK();
            }
        }
        return remoteAddPushV2ToServer(pushId, req);
    }

    public int remoteAddPushV2ToServer(String pushClientId, String uid) {
        BC_PUSH_CREATE_LISTENER_PARAM_BEAN param = new BC_PUSH_CREATE_LISTENER_PARAM_BEAN();
        param.setClientId(pushClientId);
        param.setChannelUID(uid);
        if (TextUtils.isEmpty(pushClientId)) {
            BCLog.e(TAG, "remoteAddPushV2ToServer clientId is null !");
            return -1;
        }
        return SDK.BCSDK_RemoteCreatePushListener(getDeviceHandle(), param.origin);
    }

    /**
     * Needs a push token; without one it returns -1 and asks the device for nothing.
     */
    public int getClientIdPushV2() {
        BC_PUSH_GET_CLIENT_ID_PARAM_BEAN param = new BC_PUSH_GET_CLIENT_ID_PARAM_BEAN();
        String pushType = "reo_fcm";
        param.clientType(pushType);
        String refreshedToken = PushManager.getPushAdapter().getToken(GlobalApplication.getInstance());

        if (TextUtils.isEmpty(refreshedToken)) {
            BCLog.e(TAG, "getClientIdPushV2 fcm token is null !");
            return -1;
        }
        BCLog.d(TAG, "getClientIdPushV2 token obtained");
        param.pushToken(refreshedToken);
        return SDK.BCSDK_RemoteGetPushClientId(getDeviceHandle(), param.origin);
    }

    public int getPushClientState() {

        BC_PUSH_GET_CLIENT_STATE_PARAM param = new BC_PUSH_GET_CLIENT_STATE_PARAM();
        String id = MMKVManager.INSTANCE.getClientId();
        // The buffer is zeroed and at most length-1 bytes are copied, so the last byte always
        // stays 0 as a terminator; with a 64-byte buffer a longer id is cut to 63 bytes.
        Arrays.fill(param.clientId, (byte) 0);
        System.arraycopy(id.getBytes(StandardCharsets.UTF_8), 0, param.clientId, 0, Math.min(param.clientId.length - 1, id.getBytes(StandardCharsets.UTF_8).length));
        return SDK.BCSDK_RemoteGetPushClientState(getDeviceHandle(), param);
    }

    // delete the Listeners tied to the clientId for all channels
    public void disableAllPushV2OnChannel() {
        if(!isPushVersionV2()) {
            return;
        }

        // The two lists stay parallel: entry i of the channel ids belongs to entry i of the UIDs,
        // with -1 standing for the device-level listener.
        List<String> listUID = new ArrayList<>();
        List<Integer> listChannelID = new ArrayList<>();
        // The push UID is preferred; the device UID is used only when it is empty.
        String uid = getPushUID();
        if (TextUtils.isEmpty(uid)) {
            uid = getDeviceUid();
        }
        if (!TextUtils.isEmpty(uid)) {
            if (getIsPushOn()) {
                listUID.add(uid);
                listChannelID.add(-1);
            }
        }
        List<Channel> channels = getConnectedChannels();
        // Only channels with push on and a UID from the SDK are included, so channels already off
        // are left alone.
        for (Channel channel : channels) {
            if (getIsPushOn(channel.getChannelId()) && !TextUtils.isEmpty(channel.getUidFromSDK())) {
                listUID.add(channel.getUidFromSDK());
                listChannelID.add(channel.getChannelId());
            }
        }
        if (!listUID.isEmpty()) {
            // One closePush call covers every collected UID under the device UID.
            boolean isSuccess = PushInterfaceService.INSTANCE.closePush(getDeviceUid(), listUID);
            for (int channelId : listChannelID) {
                // A successful close turns push off for each listed channel; on failure each stays
                // marked on so the state still matches the server.
                setIsPushOn(!isSuccess, channelId);
            }
        }
    }

    public boolean HTTPRemovePushTokenFromServer(boolean isOffline, PushCloseReason reason) {
        // -1 selects the device itself rather than a channel, matching its use for the device
        // entry elsewhere in this class.
        return HTTPRemovePushTokenFromServer(isOffline, -1, reason);
    }

}
