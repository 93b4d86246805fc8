package com.android.bc.devicemanager;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import com.android.bc.bean.device.BC_BIND_CLOUD_BEAN;
import com.android.bc.bean.device.BC_CLOUD_CFG_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_BEAN;
import com.android.bc.bean.device.BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN;
import com.android.bc.bean.device.BC_SIGNATURE_LOGIN_CFG_BEAN;
import com.android.bc.bean.device.BC_VERSION_INFO_BEAN;
import com.android.bc.bean.device.DeviceBean;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbacks;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.global.PushCloseReason;
import com.android.bc.info.AppClient;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.BC_TIME;
import com.android.bc.sdkdata.remoteConfig.Push.PushCloseBean;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.api.JniAPI;
import com.bc.library.extension.CalendarExtKt;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.db.bean.DBDevice;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import com.bralerex.push.PushInterfaceService;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.Response;
import org.xmlpull.v1.XmlPullParserException;

public class Device implements Parcelable, OnlineMonitored {
    public static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;

    private DBDevice mDBInfo = new DBDevice();

    private final DeviceBean mDeviceBean = new DeviceBean();

    private PushCloseBean mPushCloseBean;


    /**
     * To log out push of this device (Device or Base) according to the push identification stored locally
     *
     * @param channel       Which type of push need to be closed for the corresponding channel, -1 for device.
     * @return true if success
     */
    public boolean HTTPRemovePushTokenFromServer(boolean isSetHttpPush, int channel, PushCloseReason reason) {
        BCLog.i("Device", "HTTPRemovePushTokenFromServer channelIndex" + channel);

        // The "push has been set" flag is written before any request, so it stays set even when
        // closing push fails below.
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_PUSH", true);
        BCLog.d("Device", "HTTPRemovePushTokenFromServer !" );

        if (isPushVersionV2()) {
            String pushUidStr = getPushUID();
            // A push UID that differs from the device UID is only logged; the request below still
            // uses the push UID.
            if (!TextUtils.isEmpty(pushUidStr) && !pushUidStr.equals(getDeviceUid())) {
                BCLog.e("Device", "HTTPRemovePushTokenFromServer: pushUID is not same with device uid, " + pushUidStr + ", " + getDeviceUid());
            }

            if (TextUtils.isEmpty(pushUidStr)) {
                pushUidStr = getDeviceUid();
                BCLog.d("Device", "HTTPRemovePushTokenFromServer pushUID is null !" );
            }

            // Channel -1 closes push for the whole device; any other value closes push for that
            // channel alone.
            if (channel != -1) {
                Channel currentChannel = getChannelAtIndexUnsorted(channel);
                // When no channel exists at this index, the request falls back to the push UID (or
                // the device UID) instead of a channel UID.
                String devChannelUidStr = currentChannel != null ? currentChannel.getUidFromSDK() : pushUidStr;
                if (TextUtils.isEmpty(devChannelUidStr)) {
                    BCLog.e("Device", "HTTPRemovePushTokenFromServer device uid is empty");
                    return false;
                }

                boolean isSuccess = PushInterfaceService.INSTANCE.closePush(getDeviceUid(), Collections.singletonList(devChannelUidStr));
                // A failed close leaves the channel marked as push on, so the stored state matches
                // what the server still has.
                setIsPushOn(!isSuccess, channel);
                return isSuccess;
            } else {
                if (TextUtils.isEmpty(pushUidStr)) {
                    BCLog.e("Device", "HTTPRemovePushTokenFromServer device uid is empty");
                    return false;
                }

                boolean isSuccess = PushInterfaceService.INSTANCE.closePush(pushUidStr);
                if (isSuccess) {
                    BCLog.i("Device", "HTTPRemovePushTokenFromServer success !" );
                    setIsPushOn(false);
                } else {
                    BCLog.e("Device", "HTTPRemovePushTokenFromServer failt !" );
                    setIsPushOn(true);
                }

                return isSuccess;
            }
        } else {
            // Devices without push V2 always take the HTTP DELETE path; the channel argument is
            // ignored there and push is closed for the whole device.
            return HTTPRemovePushTokenFromServer(null, isSetHttpPush, reason);
        }
    }

    /**
     * To log out push of this device (Device or Base) according to the push identification stored locally
     *
     * @param runnable      Callback to do on success
     * @return true if success
     */
    public boolean HTTPRemovePushTokenFromServer(Runnable runnable, boolean isSetHttpPush, PushCloseReason reason) {
        Utility.showStackTrace("HTTPRemovePushTokenFromServer", 4);
        // A null reason is replaced with Default, because the reason is appended to the request
        // URL below.
        if (reason == null) {
            BCLog.e("Device", "HTTPRemovePushTokenFromServer: reason is null");
            reason = PushCloseReason.Default;
        }
        BCLog.i("Device", "HTTPRemovePushTokenFromServer ! Because of " + reason);

        // Push UID, falling back to the device UID
        String deviceUid = getPushUID();
        if (null == deviceUid || deviceUid.isEmpty()) {
            Utility.showErrorTag();
            deviceUid = getDeviceUid();
            BCLog.e("Device", "pushUID is null !");
        }
        if (null != deviceUid && !deviceUid.isEmpty()) {
            String cli = GlobalApplication.getInstance().get32SerialNumber();
            // The client ID must be exactly 32 characters; any other length ends the call with
            // false and sends no request.
            if (null != cli && 32 == cli.length()) {
                if (null == GlobalApplication.getInstance().getGlobalOkHttpClient()) {
                    Utility.showErrorTag();
                    return false;
                }
                try {
                    String pushServerTemp = getPushServerDb();
                    // With no push server stored, the app's push server is saved to this device
                    // and written to the database, then read back for use.
                    if (TextUtils.isEmpty(pushServerTemp)) {
                        setPushServer(AppClient.getHTTPPushServerIp());
                        GlobalAppManager.getInstance().updateDeviceInDB(this);
                        pushServerTemp = getPushServerDb();
                    }
                    if (null == pushServerTemp) {
                        Utility.showErrorTag();
                        return false;
                    }
                    // Logout
                    String openUrl;
                    // The URL has the form server + "/devices/" + uid +
                    // "/notifications/listeners/" + clientId + "/?reason=" + reason, with one
                    // listener per app install.
                    openUrl = pushServerTemp + "/devices/" + deviceUid + "/notifications/listeners/" + cli + "/?reason=" + reason.getReason();
                    BCLog.d("Device", "HTTPRemovePushTokenFromServer: " + openUrl);
                    Request request = new Request.Builder().url(openUrl).method("DELETE", null).build();
                    Response response = GlobalApplication.getInstance().getGlobalOkHttpClient().newCall(request).execute();

                    if (response.isSuccessful()) {
                        mPushCloseBean = Utility.jsonToBean(response.body().string(), PushCloseBean.class);
                        if (null != mPushCloseBean && null != mPushCloseBean.getStatus()) {
                            // Push is marked off only when the HTTP call succeeds and the body
                            // status code is 0. A non-zero code or a failed HTTP status leaves the
                            // stored state as it was.
                            if (0 == mPushCloseBean.getStatus().getCode()) {
                                setIsPushOn(false);
                                GlobalAppManager.getInstance().updateDeviceInDB(Device.this);
                                CmdSubscriptionCenter.publish(this, -4012, 0);
                                BCLog.i("Device", "HTTPRemovePushTokenFromServer: remove success, 0 == mPushCloseBean.getStatus().getCode()");
                                // Notify the specific implementation of logout
                                if (null != runnable) {
                                    // The runnable runs on the UI thread and only after a
                                    // confirmed removal.
                                    UIHandler.post(runnable);
                                }
                            } else {
                                Utility.showErrorTag();
                            }
                        } else {
                            BCLog.e("Device", "HTTPRemovePushTokenFromServer: mPushCloseBean is null");
                            return false;
                        }
                    } else {
                        Utility.showErrorTag();
                    }
                } catch (Exception e) {
                    BCLog.e("Device", "HTTPRemovePushTokenFromServer error: " + Arrays.toString(e.getStackTrace()));
                    e.printStackTrace();
                    return false;
                }
                // The result is the stored push state, not the outcome of this request, so a
                // device already marked push off returns true here.
                return !getIsPushOn();
            } else {
                Utility.showErrorTag();
                BCLog.e("Device", "clientID is null !");
                return false;
            }
        } else {
            BCLog.e("Device", "device uid is empty");
            return false;
        }
    }

    /**
     * Remove device push Token
     */
    public boolean UDPRemovePushFromServer(boolean isSetHttpPush) {
        BCLog.i("Device", "UDPRemovePushFromServer");
        Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_PUSH", true);
        // Push UID
        String pushUidStr = getPushUID();
        // Push register handle
        int handle = getPushHandle();
        // key
        String sid = getPushUIDKey();
        // All three stored values are required; a handle of -1 means no register handle is stored,
        // and the call returns false without sending.
        if (null == pushUidStr || -1 == handle || null == sid) {
            return false;
        }
        DatagramSocket ds;
        try {
            // Create a Socket
            ds = new DatagramSocket();
        } catch (SocketException e) {
            ds = null;
            e.printStackTrace();
        }
        // Defining messages
        byte[] rev = new byte[1024];
        DatagramPacket dp;
        Boolean result = false;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            sb.append("<pms version=\"1.0\">\n");
            sb.append("<action>cancel</action>\n");
            sb.append("<session>").append(UUID.randomUUID().toString()).append("</session>\n");
            sb.append("<uid>").append(pushUidStr).append("</uid>\n");
            sb.append("<uidkey>").append(sid).append("</uidkey>\n");
            sb.append("<phone>\n<register_handle>").append(handle).append("</register_handle>\n</phone>\n");
            sb.append("</pms>");
            String sendMsg = sb.toString();
            // The message holds the uid key, so it is not logged
            Log.d("Device", "UDPRemovePushFromServer send cancel request for " + pushUidStr);
            if (null != sendMsg) {
                InetAddress destIp = InetAddress.getByName("push.vendor.example");
                // The XML text is encoded natively before sending; the raw XML is never put on the
                // wire.
                byte[] bySendMsg = JniAPI.nativeEncodeUDPPacket(sendMsg);
                // Fill the UDP packet
                dp = new DatagramPacket(bySendMsg, bySendMsg.length, destIp, 9504);
                // The DatagramSocket sends a datagram
                ds.setSoTimeout(3000);
                ds.send(dp);
                // One initial send plus a resend after each timeout gives at most four datagrams,
                // and receive is attempted at most three times.
                for (int i = 0; i < 3; i++) {
                    try {
                        DatagramPacket revDp = new DatagramPacket(rev, rev.length);
                        // Blocked waiting for server return
                        ds.receive(revDp);
                        result = parserRemovePushXMl(revDp.getData(), revDp.getLength());
                        // Push is marked off only when the reply parses as a successful cancel.
                        // Otherwise the result stays false.
                        if (result) {
                            // Notify the UI update
                            setIsPushOn(false);
                            GlobalAppManager.getInstance().updateDeviceInDB(this);
                            CmdSubscriptionCenter.publish(this, -4012, 0);
                        }
                        // Only the first reply is processed
                        break;
                    } catch (SocketTimeoutException ste) {
                        Log.d("Device", "timeout , retry ... ... ... " + i);
                        ds.send(dp);
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    }
                }
                ds.close();
            }
        } catch (IOException e) {
            BCLog.e("Device", "UDPRemovePushFromServer error: " + Arrays.toString(e.getStackTrace()));
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Issues download execution
     *
     * @param startTime start time.
     * @param stopTime  end time.
     * @param file      path to storage.
     * @param downloadType        stream type.
     * @param channel        chanel index.
     * @param recordTypeBitmask   The bitmask of the recording types.
     * @return Download task ID
     */
    public int startDownloadSdk(Calendar startTime, Calendar stopTime, String file, int downloadType, int channel, int recordTypeBitmask, int handleLocationType) {

        // Null times, a channel index at or beyond the channel count, or a missing channel return
        // -1 and start no download.
        if (null == startTime || null == stopTime || channel >= getChannelCount() || getChannelAtIndexUnsorted(channel) == null) {
            Utility.showErrorTag();
            return -1;
        }

        BC_TIME.ByValue opTimeStart = new BC_TIME.ByValue();
        opTimeStart.iYear = startTime.get(Calendar.YEAR);
        // Calendar months are 0-based while BC_TIME expects 1-based months, so March (2) is sent
        // as 3.
        opTimeStart.iMonth = startTime.get(Calendar.MONTH) + 1;
        opTimeStart.iDay = startTime.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY gives the 24-hour value, so 3 PM is sent as 15.
        opTimeStart.iHour = startTime.get(Calendar.HOUR_OF_DAY);
        opTimeStart.iMinute = startTime.get(Calendar.MINUTE);
        opTimeStart.iSecond = startTime.get(Calendar.SECOND);

        BC_TIME.ByValue opTimeStop = new BC_TIME.ByValue();
        opTimeStop.iYear = stopTime.get(Calendar.YEAR);
        opTimeStop.iMonth = stopTime.get(Calendar.MONTH) + 1;
        opTimeStop.iDay = stopTime.get(Calendar.DAY_OF_MONTH);
        opTimeStop.iHour = stopTime.get(Calendar.HOUR_OF_DAY);
        opTimeStop.iMinute = stopTime.get(Calendar.MINUTE);
        opTimeStop.iSecond = stopTime.get(Calendar.SECOND);

        // The request UID comes from the channel's base or home base, not from this device.
        String uidForRequest = getChannelAtIndexUnsorted(channel).getBaseOrHomeBaseRequestUid();
        BCLog.i("Device", "startDownloadSdk: from " + CalendarExtKt.formatTime(startTime) + ", to " + CalendarExtKt.formatTime(stopTime));
        BCLog.d(getClass().getName(), "SDK.BCSDK_StartDownloadByTime --- " + uidForRequest + " \n cache: " + LocalFilesManager.getInstance().getDownloadTempPath() + " \n dest: " + file);
        // The SDK downloads into the shared temp path as cache and writes the result to the given
        // file path.
        return SDK.BCSDK_StartDownloadByTime(getDeviceHandle(), channel, uidForRequest, recordTypeBitmask, opTimeStart, opTimeStop,
                downloadType, LocalFilesManager.getInstance().getDownloadTempPath(), file, handleLocationType);
    }

    /**
     * Stop downloading video.
     */
    public int stopDownloadSDK() {
        return SDK.BCSDK_StopDownload(getDeviceHandle());
    }

    /**
     * A routing judgment download is in progress
     */
    public boolean getIsDownloadingSDK() {
        try {
            // Any failure reading the SDK flag is reported as not downloading.
            return getSdkBool(SDK::BCSDK_GetIsDownloading);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Get preview and playback request rate limiser configuration
     */
    public int remoteGetPreviewReplayLimitCfg() {
        return SDK.BCSDK_RemoteGetPreviewReplayLimitCfg(getDeviceHandle());
    }

    /**
     * Set preview and playback request rate limiser configuration
     *
     * @param cfg {@link BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN}
     */
    public int remoteSetPreviewReplayLimitCfg(BC_PREVIEW_REPLAY_LIMIT_CFG_BEAN cfg) {
        return SDK.BCSDK_RemoteSetPreviewReplayLimitCfg(getDeviceHandle(), cfg.origin);
    }

    /**
     * Set cloud configuration
     *
     * @param cfg {@link BC_CLOUD_CFG_BEAN}
     */
    public int remoteSetCloudCfg(BC_CLOUD_CFG_BEAN cfg) {
        return SDK.BCSDK_RemoteSetCloudCfg(getDeviceHandle(), cfg.origin);
    }

    /**
     * Get cloud configuration
     */
    public int remoteGetCloudCfg() {
        return SDK.BCSDK_RemoteGetCloudCfg(getDeviceHandle());
    }

    /**
     * Set password login config
     *
     * @param isOpen true: signature login, false: plain text login
     */
    public int remoteSetSignatureLoginCfg(boolean isOpen) {
        BCLog.d("Device", "remoteSetSignatureLoginCfg --- " + isOpen);
        BC_SIGNATURE_LOGIN_CFG_BEAN signatureLoginCfg = getDeviceBean().getSignatureLoginConfig();
        // Only the opened flag is changed. All other fields in the stored config bean are sent
        // exactly as they were last stored.
        signatureLoginCfg.iIsOpened(isOpen);
        return SDK.BCSDK_RemoteSetSignatureLoginCfg(getDeviceHandle(), signatureLoginCfg.origin);
    }

    /**
     * Get password login config
     */
    public int remoteGetSignatureLoginCfg() {
        return SDK.BCSDK_RemoteGetSignatureLoginCfg(getDeviceHandle());
    }

    /**
     * Get the cloud account of the device
     */
    public int remoteGetCloudAccount() {
        return SDK.BCSDK_RemoteGetCloudInfo(getDeviceHandle());
    }

    /**
     * Bind the cloud bucket to the device
     */
    public int remoteBindAccount(String authToken) {
        BC_BIND_CLOUD_BEAN cloudBean = new BC_BIND_CLOUD_BEAN();
        cloudBean.cAuthToken(authToken);
        // Auto upload is always forced on when binding cloud storage.
        cloudBean.iForceAutoUpload(true);
        return SDK.BCSDK_RemoteBindCloud(getDeviceHandle(), cloudBean.origin);
    }


    /**
     * Binds this device to the given base's NAS, sending the base's name, UID and login
     * credentials.
     */
    public int ipcRemoteBindToBaseNas(Device baseDev) {
        BC_NAS_BIND_BEAN dataBean = new BC_NAS_BIND_BEAN();
        dataBean.cDevName(baseDev.getDeviceName());
        dataBean.cUID(baseDev.getDeviceUid());
        dataBean.cUserName(baseDev.getUserName());
        dataBean.cPassword(baseDev.getPassword());

        return SDK.BCSDK_RemoteNasBind(getDeviceHandle(), dataBean.origin);
    }

    public int remoteSendCloudTest() {
        return SDK.BCSDK_RemoteCloudTest(getDeviceHandle());
    }

    private void onVersionInfoCallback(BC_VERSION_INFO_BEAN callbackBean) {
        BCLog.d("Device", "onVersionInfoCallback： " + getDeviceUid());
        // A null bean ends the callback early, so no version data is saved and no upgrade result
        // is published.
        if (callbackBean == null) {
            BCLog.d("Device", "systemInfo is null");
            return;
        }

        String cFirmwareVer = callbackBean.cFirmwareVer();
        String cHardwareVer = callbackBean.cHardwareVer();
        String cAiVersion = callbackBean.cAiVersion();
        String cType = callbackBean.cType();

        if (mDBInfo != null) {
            boolean needToSave = false;
            String oldHardwareVer = mDBInfo.getHardwareVerString();
            // A missing stored hardware version, or any mismatch in firmware, model or AI version,
            // triggers a save. All four values are then written together.
            if (null == oldHardwareVer || !oldHardwareVer.equals(cHardwareVer) || !cFirmwareVer.equals(mDBInfo.getFirmwareVersion())
                    || !cType.equals(mDBInfo.getModel()) || !cAiVersion.equals(mDBInfo.getAiVersion())) {
                needToSave = true;
            }

            if (needToSave) {
                mDBInfo.setHardwareVerString(cHardwareVer);
                mDBInfo.setFirmwareVersion(cFirmwareVer);
                mDBInfo.setAiVersion(cAiVersion);
                BCLog.d("Device", "onVersionInfoCallback: " + cType);
                mDBInfo.setModel(cType);
                GlobalAppManager.getInstance().updateDeviceInDB(this);
            }
        }

        // A stored pre-upgrade firmware version means an upgrade is pending a check. The result is
        // 0 when the firmware is unchanged and 1 when it differs.
        if (!TextUtils.isEmpty(mDBInfo.getFwVersionBeforeUpgrade())) {
            int result = cFirmwareVer.equals(mDBInfo.getFwVersionBeforeUpgrade()) ? 0 : 1;
            CmdSubscriptionCenter.publish(this, -4015, result);
            // The stored version is cleared so the upgrade result is published only once.
            saveFwVersionBeforeUpgradeForCompare("");
        }

        checkNeedUpgradeBoard(cFirmwareVer);

        // Request device data and summary data
        if (getProfileDeviceInfo() == null) {
            new GetProfileDeviceInfoRequest(Device.this, null).sendRequestAsync();
        }
        uploadProfileInfoToServer(callbackBean);
    }

    public boolean isMaySupportCloudFunctionDevice() {
        boolean isC1ProBase = false;
        boolean isE1Base = false;
        BC_SONG_P2P_TYPE_E songP2PType = getSongP2PType();
        String model = getModel();
        String hardwareVer = getHardwareVer();
        // The C1-Pro check needs both an exact, case-sensitive model name and a specific hardware
        // version. The E1 names below match in any case.
        if ("C1-Pro".equals(model) && "IPC_3816MPT".equals(hardwareVer)) {
            isC1ProBase = true;
        }

        if ("E1-Zoom".equalsIgnoreCase(model) ||
                "E1 Zoom".equalsIgnoreCase(model) ||
                "E1-Pro".equalsIgnoreCase(model) ||
                "E1 Pro".equalsIgnoreCase(model) ||
                "E1".equalsIgnoreCase(model)) {
            isE1Base = true;
        }

        // A device counts as cloud capable if its P2P type supports cloud, or it matches one of
        // the models named above.
        return songP2PType.getSupportCloud() || isC1ProBase || isE1Base;
    }

    /**
     * Whether a newer cloud firmware is available for this device.
     *
     * @return false if the device may not support cloud functions or has no firmware version
     */
    public boolean getNewCloudFw() {
        if(!isMaySupportCloudFunctionDevice()) {
            return false;
        }

        if (TextUtils.isEmpty(getFirmwareVer())) {
            Utility.showErrorTag();
            return false;
        }

        return fetchLatestCloudRom();
    }

    public String getSupportCloudNewFirmwareUrl() {
        if (mDBInfo == null) {
            // With no database record the URL is empty, so getIsCanUpdateToSupportCloud returns
            // false.
            return "";
        }
        return mDBInfo.getSupportCloudNewFirmwareUrl();
    }

    public void setSupportCloudNewFirmwareUrl(String url) {
        mDBInfo.setSupportCloudNewFirmwareUrl(url);
    }

    public boolean getIsNewFirmwareSupportSmartHome() {
        if(mDBInfo != null) {
            return mDBInfo.getIsNewFirmwareSupportSmartHome();
        }
        return false;
    }

    public void setIsNewFirmwareSupportSmartHome(boolean support) {
        if(mDBInfo != null) {
            mDBInfo.setIsNewFirmwareSupportSmartHome(support);
        }
    }

    /**
     * @return true if a firmware URL with cloud support is stored, meaning the device firmware needs upgrading
     */
    public boolean getIsCanUpdateToSupportCloud() {
        return !TextUtils.isEmpty(getSupportCloudNewFirmwareUrl());
    }

    public int getBaseMaxBindNum() {
        // Devices that are not base stations can bind nothing, so the result is 0. For a base, the
        // SDK channel count is the maximum.
        if (!getIsBaseStationDevice()) {
            return 0;
        }
        return getDeviceChannelCountFromSDK();
    }

    /**
     * Calls back 0 when not bound to a base, -1 when bound, -2 on error.
     */
    public void checkDeviceBindToBase(ICallbacks.IntCallback result) {
        // A null callback returns at once and sends no request.
        if (result == null) {
            return;
        }

        // Devices without NAS bind support report "not bound" (0) without querying the device.
        if (!isSupportNasBind()) {
            result.callback(0);
            return;
        }

        // The bind info arrives through the SDK callback, and the lambda reads the result the SDK
        // stored in the device bean.
        postAsync(this::remoteGetBaseBindInfo, 2226,
                (owner, resultCode, data) -> {
                    // Any non-zero result code is reported as -2, and the bind state is not read.
                    if (resultCode != 0) {
                        Utility.showErrorTag();
                        result.callback(-2);
                        return;
                    }

                    result.callback(this.mDeviceBean.getNasBindStatusInfo().getBindingSize() > 0 ? -1 : 0);
                }
        );
    }
}
