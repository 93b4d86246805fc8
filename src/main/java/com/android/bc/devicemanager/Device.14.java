package com.android.bc.devicemanager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import com.android.bc.bean.device.BC_USER_BEAN;
import com.android.bc.bean.device.DeviceBean;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_RFSENSOR_ALARM_INFO;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.mcu.bralerex.R;
import com.bralerex.db.bean.DBDevice;
import com.bralerex.db.bean.DBDeviceAbility;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_TYPE;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Device implements Parcelable, OnlineMonitored {
    private DBDevice mDBInfo = new DBDevice();
    private DBDeviceAbility mDBAbilityInfo = new DBDeviceAbility();
    private final DeviceBean mDeviceBean = new DeviceBean();
    private Handler mDeviceHandler;
    private HandlerThread mDeviceHandlerThread;
    private final Object mLockObject = new Object();
    private String mWifiNVRRandomPw;
    private String mWifiNVRRandomSSID;

    public void setSmartAlexaOpen(boolean z) {
        BCLog.d("Device","setSmartAlexaOpen " + z);
        if (mDBInfo != null)
        {
            mDBInfo.setIsSmartAlexaOpen(z);
        }
    }

    public boolean getIsCloudServiceActive() {
        // All four conditions must hold. Evaluation stops at the first false one.
        return getIsSupportCloud() &&
                getIsBindCloudAccount() &&
                getIsBindToAccountDb() &&
                getIsCloudServiceActiveForDb();
    }

    public boolean getIsSupportSmartHome() {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportSmartHome();
    }

    public String getPushUID() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getPushUID();
    }

    public void setPushUID(String pushUID) {
        if (mDBInfo != null) {
            mDBInfo.setPushUID(pushUID);
        }
    }

    public int getPushHandle() {
        if (mDBInfo == null) {
            // -1 is returned when there is no DB info.
            return -1;
        }
        return mDBInfo.getPushHandle();
    }

    public void setPushHandle(int pushHandle) {
        mDBInfo.setPushHandle(pushHandle);
    }

    public String getPushUIDKey() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getPushUIDKey();
    }

    public void setPushUIDKey(String uidKey) {
        if (mDBInfo != null) {
            mDBInfo.setPushUIDKey(uidKey);
        }
    }

    public String getPushServerDb() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getDevicePushServer();
    }

    public void setPushServer(String serverDomain) {
        if (mDBInfo != null) {
            mDBInfo.setDevicePushServer(serverDomain);
        }
    }

    public int getArmType() {
        if (mDBInfo == null) {
            // -1 is returned when there is no DB info.
            return -1;
        }
        return mDBInfo.getArmType();
    }

    public void setArmType(int armType) {
        if (mDBInfo != null) {
            mDBInfo.setArmType(armType);
        }
    }

    public int getRefreshTokenRsp() {
        if (mDBInfo == null) {
            // -1 is returned when there is no DB info.
            return -1;
        }
        return mDBInfo.getTokenRefreshRsp();
    }

    public void setRefreshTokenRsp(int value) {
        if (mDBInfo != null) {
            mDBInfo.setTokenRefreshRsp(value);
        }
    }

    public String getDeviceTypeNameFromDB() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getDeviceType();
    }

    public int getDeviceTypeFromDB() {
        // This converts the stored type name back into its numeric type. With no DB info, the name
        // passed in is empty.
        String deviceTypeName = getDeviceTypeNameFromDB();
        return BC_DEVICE_TYPE.getDeviceTypeFromName(deviceTypeName);
    }

    public int getDeviceBinoType() {
        if (mDBAbilityInfo == null) {
            // 0 is returned when there is no ability info.
            return 0;
        }
        int binoType = mDBAbilityInfo.getBinoType();
        return binoType;
    }

    public String getFirmwareVer() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getFirmwareVersion();
    }

    public String getAiVersion() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getAiVersion();
    }

    public boolean getIsSupportCloud() {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportCloud();
    }

    public boolean getIsSupportAccountBind() {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportAccountBind();
    }

    public String getModel() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getModel();
    }

    public String getModelNameForWebUrl() {
        String deviceModel = getModel();
        // Only spaces are escaped here. The fallback names below are written already escaped, and
        // some differ from getModelName, for example KEEN_2 and B16.
        if (!TextUtils.isEmpty(deviceModel)) {
            return deviceModel.replaceAll(" ", "%20");
        } else {
            // Without a model name, guess the model from the product type
            switch (getSongP2PType()) {
                case GO:
                    deviceModel = "GO";
                    break;
                case ARGUS_2:
                    deviceModel = "Argus%202";
                    break;
                case KEEN:
                    deviceModel = "Keen";
                    break;
                case ARGUS_PRO:
                    deviceModel = "Argus%20Pro";
                    break;
                case KEEN_2:
                    deviceModel = "Argus%20PT";
                    break;
                case BATTERY_CARD:
                    deviceModel = "Argus";
                    break;
                case GO_PT:
                    deviceModel = "Bralerex%20Go%20PT";
                    break;
                case B16:
                    deviceModel = "Argus%20Eco";
                    break;
                default:
                    deviceModel = "";
                    break;
            }
        }

        return deviceModel;
    }

    public String getModelName() {
        String deviceModel = getModel();
        if (!TextUtils.isEmpty(deviceModel)) {
            return deviceModel;
        } else {
            // Without a model name, guess the model from the product type
            switch (getSongP2PType()) {
                case GO:
                    deviceModel = "GO";
                    break;
                case ARGUS_2:
                    deviceModel = "Argus 2";
                    break;
                case KEEN:
                    deviceModel = "Keen";
                    break;
                case ARGUS_PRO:
                    deviceModel = "Argus Pro";
                    break;
                case KEEN_2:
                    deviceModel = "Bralerex Argus PT";
                    break;
                case BATTERY_CARD:
                    deviceModel = "Argus";
                    break;
                case GO_PT:
                    deviceModel = "Bralerex Go PT";
                    break;
                case B16:
                    deviceModel = "Bralerex Argus Eco";
                    break;
                default:
                    deviceModel = "";
                    break;
            }
        }
        return deviceModel;
    }

    public String getModelNameForImageUrl() {
        String outDeviceModel = "";
        if (isPlugDevice()) {
            // Plug devices use the board name from the profile info instead of the model name.
            outDeviceModel = getProfileDeviceInfo().getBoard();
        } else {
            outDeviceModel = getModelName();
        }

        try {
            // Replace "+" with "plus", then URL-encode the name.
            outDeviceModel = outDeviceModel.replace("+", "plus");
            outDeviceModel = URLEncoder.encode(outDeviceModel, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return outDeviceModel;
    }

    public int getProductHolder() {
        // The first matching check wins, so the order matters. The WiFi NVR check comes before the
        // NVR check, so a device matching both gets the WiFi NVR image. A device matching none
        // gets the IPC image.
        int holder = R.drawable.ipc_product;
        if (isRepeaterDevice()) {
            holder = R.drawable.rpt_product;
        } else if (isLightDevice()) {
            holder = R.drawable.light_product;
        } else if (isPlugDevice()) {
            holder = R.drawable.plug_product;
        } else if (isDoorbellDevice()) {
            holder = R.drawable.doorbell_product;
        } else if (getIsWifiNVRDevice()) {
            holder = R.drawable.wifinvr_product;
        } else if (getIsNVRDevice()) {
            holder = R.drawable.nvr_product;
        } else if (getIsBaseStationDevice()) {
            holder = R.drawable.base_product;
        } else if (getIsHomeBaseDevice()) {
            holder = R.drawable.hub_product;
        }
        return holder;
    }

    public int getDeviceListProductHolder() {
        // The checks run in a different order from getProductHolder, and there is no WiFi NVR or
        // base station branch. A device matching none of these gets the IPC placeholder.
        int holder = R.drawable.device_placeholder_ipc;
        if (isLightDevice()) {
            holder = R.drawable.selector_co_light;
        } else if (isRepeaterDevice()) {
            holder = R.drawable.rpt_on;
        } else if (isPlugDevice()) {
            holder = R.drawable.device_placeholder_iot;
        } else if (isDoorbellDevice()) {
            holder = R.drawable.device_placeholder_doorbell;
        } else if (getIsNVRDevice()) {
            holder = R.drawable.device_placeholder_nvr;
        } else if (getIsHomeBaseDevice()) {
            holder = R.drawable.device_placeholder_hub;
        }
        return holder;
    }

    public String getHardwareVer() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getHardwareVerString();
    }

    /**
     * Saves the device type name to DB.
     */
    public void setDeviceTypeNameInDB(String deviceType) {
        if (mDBInfo != null) {
            mDBInfo.setDeviceType(deviceType);
        }
    }

    /**
     * Saves the device type to DB by its name.
     */
    public void setDeviceTypeInDB(int deviceType) {
        // The numeric type is stored by its name, and getDeviceTypeFromDB reverses this
        // conversion.
        String  deviceTypeName = BC_DEVICE_TYPE.getDeviceTypeName(deviceType);
        setDeviceTypeNameInDB(deviceTypeName);
    }

    public String getPushSecretCode() {
        if (mDBInfo == null) {
            return "";
        }
        return mDBInfo.getPushSecretKey();
    }

    /**
     * The in-memory value is written first, then the whole device is saved at once, so callers
     * don't need a separate save.
     */
    public void setPushSecretCodeDb(String pushSecretCode) {
        if (mDBInfo != null) {
            mDBInfo.setPushSecretKey(pushSecretCode);
        }
        // save to DB right away
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public int getRFMode() {
        // This assumes the alarm info's origin is a BC_RFSENSOR_ALARM_INFO. The cast fails if it
        // holds another type.
        return ((BC_RFSENSOR_ALARM_INFO) mDeviceBean.getRfSensorAlarmInfo().origin).eRfType;
    }

    public boolean getCanNotSupportPlaybackSeek() {
        // This is the negation of the SDK seek support flag.
        return !isDeviceSupportReplaySeekFromSDK();
    }

    private Handler getDeviceHandler() {
        // The handler and its thread are created lazily under mLockObject, so each device gets one
        // thread named after its device id. The inner null check stops a second thread when two
        // callers race past the outer check.
        if (mDeviceHandler == null) {
            synchronized (mLockObject) {
                if (mDeviceHandler == null) {
                    mDeviceHandlerThread = new HandlerThread("DeviceHandlerThread" + getDeviceId());
                    // The thread must be started before getLooper(), because getLooper() returns
                    // null for a thread that has not started.
                    mDeviceHandlerThread.start();
                    mDeviceHandler = new Handler(mDeviceHandlerThread.getLooper());
                }
            }
        }
        return mDeviceHandler;
    }

    /**
     * Runnables posted here run one at a time, in order, on this device's own thread, not on the
     * caller's thread.
     */
    public boolean post(Runnable r) {
        return getDeviceHandler().post(r);
    }

    public void removeCallbacks(Runnable r) {
        getDeviceHandler().removeCallbacks(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return getDeviceHandler().postDelayed(r, delayMillis);
    }

    public boolean isBatteryDevice() {
        //battery device from DB info.
        return (mDBInfo != null && mDBInfo.getIsBatteryDevice()) ||
                getSongP2PType().getIsBatteryType();
    }

    public boolean isHasBatteryCamera() {
        // A single IPC uses its own battery flag. Any other device counts if at least one of its
        // available channels is a battery camera.
        if (getIsIPCDevice()) {
            return isBatteryDevice();
        }
        for (Channel channel : getAvailableChannelListSorted()) {
            if (channel.isBatteryCamera()) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<Channel> getPushChannels(String pushParam) {
        ArrayList<Channel> pushChannels = new ArrayList<Channel>();
        long alarmChannelFlags = 0;
        // A null or empty pushParam leaves the flags at 0, so no bit matches and the list comes
        // back empty. A value that is not a number, or is zero or negative, returns early with an
        // empty list.
        if (pushParam != null && pushParam.length() > 0) {
            try {
                alarmChannelFlags = Long.parseLong(pushParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (alarmChannelFlags <= 0) {
                return pushChannels;
            }
        }
        List<Channel> channels = getChannelListUnsorted();
        if (channels == null) {
            return pushChannels;
        }

        // Bit i of the flags selects channel i, and at most 36 channels are checked. For example,
        // "5" (binary 101) selects channels 0 and 2.
        for (int i = 0; i < channels.size() && i < 36; i++) {
            if (((1L << i) & alarmChannelFlags) > 0) {
                Log.d(getClass().getName(), "test (getPushChannels) --- i = " + i);
                pushChannels.add(channels.get(i));
            }
        }
        return pushChannels;
    }

    public boolean isSupportQRCode() {
        if (mDBInfo == null) {
            return false;
        }
        boolean isSupportQRCode = mDBInfo.getIsSupportQRCode();
        if (isSupportQRCode) {
            return true;
        } else {
            // A device without the QR flag still counts if its UID type is "QR" or "CARD".
            if ("QR".equals(mDBInfo.getDeviceUidType()) || "CARD".equals(mDBInfo.getDeviceUidType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is saved when there is no DB info.
     */
    void saveBatteryLiveDurationToDB(int minutes) {
        if (mDBInfo == null) {
            return;
        }
        mDBInfo.setDeviceBatteryLifeForLive(minutes);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public List<BC_USER_BEAN> getUserList() {
        return mDeviceBean.getUserConfig().getUsers();
    }

    public boolean getNotAdminUserListNotNull() {
        boolean ret = false;
        // This returns true if at least one user is a common user. An empty user list gives false.
        for (int i = 0; i < mDeviceBean.getUserConfig().getUsers().size(); i++) {
            if ((mDeviceBean.getUserConfig().getUsers().get(i)).getIsCommonUser()) {
                ret = true;
            }
        }

        return ret;
    }

    public boolean getIsAnyChannelSupportMotion() {
        boolean isAnyChannelSupportMotion = false;

        List<Channel> channelList;
        // A base station only counts its bound channels. An empty list gives false.
        if (getIsBaseStationDevice()) {
            channelList = getBaseBindChannelList(false);
        } else {
            channelList = getChannelListUnsorted();
        }

        for (Channel channel : channelList) {
            if (channel.getIsSupportMotion()) {
                isAnyChannelSupportMotion = true;
                break;
            }
        }

        return isAnyChannelSupportMotion;
    }


    public boolean getIsSupportHubDingDong() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportHubDingDong();
        } else {
            return false;
        }
    }

    public boolean getIsSupportLinkage() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportLinkage();
        } else {
            return false;
        }
    }

    public boolean getIsSupportSceneMode() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportSceneMode();
        } else {
            return false;
        }
    }

    public boolean getIsSupportDiagnosisData() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportDiagnosisData();
        } else {
            return false;
        }
    }

    public boolean getIsSupportMultiStreamReplay() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportSingleChannelMultiStreamTypeReplay();
        } else {
            return false;
        }
    }

    public boolean getIsSupportPhotoReplay() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportPhotoReplay();
        } else {
            return false;
        }
    }

    public boolean getIsSupportPowerSavingTask() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportPowerSavingTask();
        } else {
            return false;
        }
    }

    public boolean getIsSupportApConfig() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportApCfg();
        } else {
            return false;
        }
    }

    public boolean getIsWifiIpc() {
        return mDBAbilityInfo.getIsWifiIpc();
    }

    public boolean getIsSupportRf() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportRF();
        } else {
            return false;
        }
    }

    public boolean getIsSupportSDCard() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportSDCard();
        } else {
            return false;
        }
    }

    public boolean getIsSupportPlayback() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportPlayback();
        } else {
            return false;
        }
    }

    public boolean getIsSupportAutoUpdate() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportAutoUpdate();
        } else {
            return false;
        }
    }


    public boolean getIsSupportWifi() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportWifi();
        } else {
            return false;
        }
    }

    public boolean getIsSupportHDD() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportHdd();
        } else {
            return false;
        }
    }

    public boolean getIsSupportVideoStandard() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportVideoStandardConfig();
        } else {
            return false;
        }
    }

    public boolean getIsSupportReplaySpeedUp() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportReplaySpeedUp();
        } else {
            return false;
        }
    }

    public boolean getIsSupportQrCodeSyncAp() {
        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsSupportQrCodeSyncAp();
        } else {
            return false;
        }
    }

    public static boolean isValidUid(String uid) {
        if (uid == null) {
            Utility.showErrorTag();
            return false;
        }

        // A valid UID is 10 to 20 characters long and contains only ASCII letters and digits. A
        // null UID also shows the error tag.
        if (uid.length() < 10 || uid.length() > 20) {
            return false;
        }

        for (int i = 0; i < uid.length(); i++) {
            char c = uid.charAt(i);

            if (c < 'A' || c > 'Z') {
                if (c < 'a' || c > 'z') {
                    if (c < '0' || c > '9') {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public boolean isDeviceOpen() {
        return getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED;
    }

    public boolean isHasNewFirmware() {
        return mDeviceBean.getOnlineNewFWInfo().iHasNewFirmware();
    }

    public void setIsHasNewFirmware(boolean isHasNewFirmware) {
        mDeviceBean.mOnlineNewFWInfo.iHasNewFirmware(isHasNewFirmware);
    }

    public boolean isMultiUpdateWay() {
        return mDeviceBean.getOnlineNewFWInfo().iIsMultiDeviceUpdate();
    }

    public void setIsMultiUpdateWay(boolean isMultiUpdateWay) {
        mDeviceBean.mOnlineNewFWInfo.iIsMultiDeviceUpdate(isMultiUpdateWay);
    }

    public boolean isOnlyVisitPermission() {
        // This means a user shared by auth code who does not have admin permission.
        return getAuthCodeShareUser() && !getHasAdminPermission();
    }

    public boolean getHasAdminPermission() {
        // The "admin" user always has admin permission.
        String userName = getUserName();
        if (userName != null && userName.equals("admin")) {
            return true;
        }

        if (mDBAbilityInfo != null) {
            return mDBAbilityInfo.getIsHasAdminPermission();
        } else {
            return false;
        }
    }

    public String getApDeviceSSID() {
        return mDeviceBean.getApModeInfo().essid();
    }

    public String getWifiNVRRandomSSID() {
        // The SSID is fixed on first call and reused, so it stays the same for this object even if
        // the UID is set later.
        if (mWifiNVRRandomSSID != null) {
            return mWifiNVRRandomSSID;
        }

        if (TextUtils.isEmpty(getDeviceUid())) {
            // nextInt(999) yields 0 to 998, and the "00" pattern pads to at least two digits, so 7
            // gives "WIFI_NVR_AP07" and 123 gives "WIFI_NVR_AP123".
            int randomNum = (new SecureRandom()).nextInt(999);
            DecimalFormat decimalFormat = new DecimalFormat("00");
            mWifiNVRRandomSSID = "WIFI_NVR_AP" + decimalFormat.format(randomNum);
        } else {
            mWifiNVRRandomSSID = getDeviceUid();
        }

        return mWifiNVRRandomSSID;
    }

    public String getWifiNVRRandomPw() {
        if (mWifiNVRRandomPw != null) {
            return mWifiNVRRandomPw;
        }

        // nextInt(99999999) yields 0 to 99999998, and the "0000000" pattern pads to at least seven
        // digits, so 42 becomes "0000042" and 12345678 stays eight digits. The result is cached,
        // so the password is drawn only once for this object.
        int randomNum = (new SecureRandom()).nextInt(99999999);
        DecimalFormat decimalFormat = new DecimalFormat("0000000");
        mWifiNVRRandomPw = decimalFormat.format(randomNum);
        return mWifiNVRRandomPw;
    }

}
