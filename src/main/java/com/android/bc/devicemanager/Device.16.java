package com.android.bc.devicemanager;
import android.os.Parcelable;

import com.android.bc.URLRequest.GetDeviceLatestRomV2Request;
import com.android.bc.account.bean.CloudUserDeviceBean;
import com.android.bc.bean.CmdHistory;
import com.android.bc.bean.ICmdHistory;
import com.android.bc.bean.device.BC_DEV_MANAGE_INFO_BEAN;
import com.android.bc.bean.device.BC_HYBRIDGE_CFG_BEAN;
import com.android.bc.bean.device.BC_SCAN_DEV_LIST_BEAN;
import com.android.bc.bean.device.BC_TIMELAPSE_TASK_DELETE_PARAM_BEAN;
import com.android.bc.bean.device.DeviceBean;
import com.android.bc.bean.device.IDeviceBean;
import com.android.bc.bean.device.IDeviceChannelBean;
import com.android.bc.bean.download.DownloadBean;
import com.android.bc.bean.download.IDownloadBean;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.BC_ACCESS_USER_CFG;
import com.android.bc.jna.BC_TIMELAPSE_TASK_DELETE_PARAM;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.google.gson.Gson;
import com.mcu.bralerex.R;
import com.bralerex.db.bean.DBDevice;
import com.bralerex.db.bean.DBDeviceAbility;
import com.bralerex.devices.bean.GetCloudDeviceResponse;
import com.bralerex.devices.extension.bean.RepeaterMode;
import com.bralerex.push.NotificationChannelUtils;
import com.bralerex.push.beanx.PushConfig;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Device implements Parcelable, OnlineMonitored
{
    public interface OpenResultCallback
    {
        void onSuccess();
        void onError(int error);
        void onWrongPassword();
    }

    public interface DeviceCommand
    {
        int sendCommand();
    }

    // Used for database
    private DBDevice mDBInfo = new DBDevice();
    private DBDeviceAbility mDBAbilityInfo = new DBDeviceAbility();

    public static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;

    private final CmdHistory mCMDHistory = new CmdHistory();

    private final DeviceBean mDeviceBean = new DeviceBean();

    private final DownloadBean mDownloadBean = new DownloadBean();

    /**
     * Starts as the time this Device was created, until a playback time is set.
     */
    private Calendar mCurPlaybackOpenTime = Calendar.getInstance();

    private int mPagerPosition = 0;

    private final DeviceOnlineInfo mOnlineInfo = new DeviceOnlineInfo();

    private int mPlaybackHddState = 0;

    private boolean mProtectForBatteryDeviceSleep = false;

    private boolean mIsPreviewOnPictureInPicture = false;

    private int[] mIndexArray;

    /**
     * Stays -1 until setGetHddFormattingIndex stores a value.
     */
    private int mHddFormattingIndex = -1;

    private String mSupportBaseUrl;

    private CloudUserDeviceBean.SharedInfo sharedInfo;
    private boolean shareTokenExpire = false;

    private boolean mIsTakeOver = false;

    private boolean mIsEverHaveAbility;

    private GetDeviceLatestRomV2Request.LatestRomResponse mCloudLatestRom = null;

    private GetCloudDeviceResponse mCloudServiceFeature = null;

    public PushConfig pushDeviceConfig;
    /**
     * Holder class, so the pool is created on first use of mDeviceExecutor, not when Device loads.
     * All Device instances share one pool capped at four threads.
     */
    private final static class DeviceExecutorHolder
    {
        final static ExecutorService mDeviceExecutor
                = Executors.newFixedThreadPool(4);
    }

    // Share ability bits: 0x10 talk, 0x20 push, 0x08 PTZ
    public boolean isShareSupportTalk() {
        // Admin permission grants talk whatever the share bits say.
        return (mDBInfo.getShareAbility().intValue() & 0x10) != 0  ||getHasAdminPermission();
    }
    public boolean isShareSupportPush() {
        return (mDBInfo.getShareAbility().intValue() & 0x20) != 0  ||getHasAdminPermission();
    }
    public boolean isShareSupportPTZ() {
        return (mDBInfo.getShareAbility().intValue() & 8) != 0  ||getHasAdminPermission();
    }

    /**
     * The default config is built when none is set, and again when the set one has no items, so
     * callers always get at least one item. Its status and doorphone start disabled. get(0) needs
     * the push channel name list to be non-empty, even when no default is built.
     */
    public PushConfig getPushDeviceConfig() {
        String defaultChannels = NotificationChannelUtils.INSTANCE.getPushChannelName().get(0);
        if(pushDeviceConfig == null) {
            Gson gson = new Gson();
            String defaultJson = "{\"items\":[{\"uid\":\"" + this.getDeviceUid() +
                    "\",\"channelId\":\" " + this.getDeviceUid() +
                    "\",\"config\":{\"customConfig\":{},\"config\":{\"sound\":{\"default\":{\"channelId\":\"PushChannel1\",\"channelName\":\""+ " " + defaultChannels +
                    "\"},\"visitor\":{\"channelId\":\"push.wav\",\"channelName\":\"\"}},\"status\":\"disabled\",\"doorphone\":\"disabled\"}}}]}";
            pushDeviceConfig = gson.fromJson(defaultJson, PushConfig.class);
        }
        if (pushDeviceConfig.getItems().size() == 0) {
            Gson gson = new Gson();
            String defaultJson = "{\"items\":[{\"uid\":\"" + this.getDeviceUid() +
                    "\",\"channelId\":\" " + this.getDeviceUid() +
                    "\",\"config\":{\"customConfig\":{},\"config\":{\"sound\":{\"default\":{\"channelId\":\"PushChannel1\",\"channelName\":\""+ " " + defaultChannels +
                    "\"},\"visitor\":{\"channelId\":\"push.wav\",\"channelName\":\"\"}},\"status\":\"disabled\",\"doorphone\":\"disabled\"}}}]}";
            pushDeviceConfig = gson.fromJson(defaultJson, PushConfig.class);
        }
        return pushDeviceConfig;
    }

    /**
     * A null argument is ignored and the current config is kept, so it cannot be cleared to force
     * a new default.
     */
    public void setPushDeviceConfig(PushConfig pushConfig) {
        if (pushConfig == null) {
            return;
        }
        this.pushDeviceConfig = pushConfig;
    }

    public boolean getIsEverHaveAbility(){
        return mIsEverHaveAbility;
    }

    /**
     * Reads one byte filled in by the SDK. Any nonzero byte means true, and a negative return code
     * throws instead of returning a value.
     */
    private boolean getSdkBool(IDeviceBoolFunc func) throws Exception
    {
        ByteBuffer bb = ByteBuffer.allocate(1);
        if (func.invoke(getDeviceHandle(), bb) < 0)  {
            throw new Exception("Device is logout.");
        }
        return bb.get(0) != 0;
    }

    /**
     * Same as the device-level reader, but asks for channel -1.
     */
    private boolean getSdkBool(ISDKChannelBoolFunc func) throws Exception
    {
        ByteBuffer bb = ByteBuffer.allocate(1);
        if (func.invoke(getDeviceHandle(), -1, bb) < 0)  {
            throw new Exception("Device is logout.");
        }
        return bb.get(0) != 0;
    }

    /**
     * Asks for channel -1 with expand type 0.
     */
    private boolean getSdkBool(ISDKChannelWithTypeBoolFunc func) throws Exception
    {
        ByteBuffer bb = ByteBuffer.allocate(1);
        if (func.invoke(getDeviceHandle(), -1, 0, bb) < 0)  {
            throw new Exception("Device is logout.");
        }
        return bb.get(0) != 0;
    }

    /**
     * A positive return code throws here, while the boolean readers throw on a negative one. The
     * single int comes back through the buffer. Channel -1 is never passed by this overload.
     */
    private int getSdkInt(IDeviceIntFunc func) throws Exception
    {
        IntBuffer bb = IntBuffer.allocate(1);
        if (func.invoke(getDeviceHandle(), bb) > 0)  {
            throw new Exception("Device is logout.");
        }
        return bb.get(0);
    }

    /**
     * A positive return code throws, as with the int reader.
     */
    private float getSdkFloat(IDeviceFloatFunc func) throws Exception
    {
        FloatBuffer bb = FloatBuffer.allocate(1);
        if (func.invoke(getDeviceHandle(), bb) > 0)  {
            throw new Exception("Device is logout.");
        }
        return bb.get(0);
    }
    private interface IAbilityFunc {}
    private interface IDeviceBoolFunc extends IAbilityFunc
    {
        int invoke(int deviceId, ByteBuffer bb);
    }

    private interface IDeviceFloatFunc extends IAbilityFunc {
        int invoke(int deviceId, FloatBuffer bb);
    }

    private interface IDeviceIntFunc extends IAbilityFunc
    {
        int invoke(int deviceId, IntBuffer bb);
    }

    /**
     * Asks for channel -1. A positive return code throws.
     */
    private int getSdkInt(ISDKChannelIntFunc func) throws Exception
    {
        IntBuffer bb = IntBuffer.allocate(1);
        if (func.invoke(getDeviceHandle(), -1, bb) > 0)  {
            throw new Exception("Device is logout.");
        }
        return bb.get(0);
    }

    private interface ISDKChannelIntFunc extends IAbilityFunc
    {
        int invoke(int deviceId, int channelId, IntBuffer bb);
    }

    private interface ISDKChannelWithTypeBoolFunc extends IAbilityFunc
    {
        int invoke(int deviceId, int channelId, int expandType, ByteBuffer bb);
    }

    private interface ISDKChannelBoolFunc extends IAbilityFunc
    {
        int invoke(int deviceId, int channelId, ByteBuffer bb);
    }

    /**
     * A null task returns -102 without calling the SDK. Otherwise the task's native struct is
     * attached to the delete parameter before the call.
     */
    public int remoteDeleteTimeLapseTaskSdk(TimelapseTask task, String devUid){
        if(task == null)
            return -102;
        BC_TIMELAPSE_TASK_DELETE_PARAM_BEAN taskBean =new BC_TIMELAPSE_TASK_DELETE_PARAM_BEAN();
        taskBean.cUID(devUid);
        ((BC_TIMELAPSE_TASK_DELETE_PARAM) taskBean.origin).task = task.getTaskBean().origin;
        return SDK.BCSDK_TimelapseTaskDelete(getDeviceHandle(), taskBean.origin);
    }

    public int remoteGetAccessUserCfg(){
        return SDK.BCSDK_RemoteGetAccessUserCfg(getDeviceHandle());
    }

    public int remoteSetAccessUserCfg(BC_ACCESS_USER_CFG cfg){
        return SDK.BCSDK_RemoteSetAccessUserCfg(getDeviceHandle(),cfg);
    }

    public int remoteManageDevice(BC_DEV_MANAGE_INFO_BEAN bean){
        return SDK.BCSDK_RemoteManageDevice(getDeviceHandle(), bean.origin);
    }

    public int remoteGetScanDeviceList(BC_SCAN_DEV_LIST_BEAN bean){
        return SDK.BCSDK_RemoteGetScanDeviceList(getDeviceHandle(),bean.origin);
    }

    public boolean isSupportFloodFlight_V2() {
        return isSupportFloodFlight_V2(-1);
    }

    /**
     * -1 asks about the device itself, which counts only on an exact model name match. Other ids
     * are looked up as channel ids, and an unknown id gives false.
     */
    public boolean isSupportFloodFlight_V2(int channelId) {
        if (channelId == -1) {
            return "Bralerex Duo Floodlight WiFi v2".equals(getModelName());
        }

        Channel channel = getChannelWithId(channelId);
        if (channel != null) {
            return channel.isSupportFloodFlight_V2();
        }

        return false;
    }

    public boolean isSupportHolidayAudio(int channelIndex) {
        if (channelIndex == -1) {
            return false;
        }
        boolean ret = false;
        Channel channel = getChannelWithId(channelIndex);
        if (channel != null) {
            ret = channel.isSupportHolidayAudio();
        }
        return ret;
    }

    /**
     * Unlike the holiday audio check, -1 is not special-cased and is looked up like any other
     * channel id.
     */
    public boolean isSupportInstantAudio(int channelIndex) {
        boolean ret = false;
        Channel channel = getChannelWithId(channelIndex);
        if (channel != null) {
            ret = channel.isSupportInstantAudio();
        }
        return ret;
    }

    /**
     * A password still equal to the default reads as never logged in rather than wrong.
     * getPassword() must not be null here.
     */
    public String getPasswordErrorText() {
        String errMsg;
        if (getPassword().equals(getDefaultPassword())) {
           errMsg = Utility.getResString(R.string.common_device_not_login);
        } else {
            if (isBatteryDevice())
                errMsg = Utility.getResString(R.string.common_password_error);
            else
                errMsg = Utility.getResString(R.string.device_name_or_password_error);
        }
        return errMsg;
    }

    /**
     * With no profile, or a profile with no color, the path ends in model/product.png. With color
     * "white" it ends in model/white/product.png.
     */
    public String getProductImageUrl() {
        String imageUrl = "";
        if (getProfileDeviceInfo() == null)
           imageUrl = "https://assets.example/wp-content/assets/app/model-images/" + getModelNameForImageUrl()
                   + "/product.png";
        else {
            String color = getProfileDeviceInfo().getColor();
            if (color == null || color.isEmpty())
                imageUrl = "https://assets.example/wp-content/assets/app/model-images/" + getModelNameForImageUrl()
                        + "/product.png";
            else
                imageUrl = "https://assets.example/wp-content/assets/app/model-images/" + getModelNameForImageUrl()
                        + "/" + color + "/product.png";
        }
        return imageUrl;
    }

    public boolean isSupportAACAudio(int channelId){
        if(channelId == -1)
            return false;
        boolean result = false;
        Channel channel = getChannelWithId(channelId);
        if (channel != null) {
            result = channel.isSupportAACAudio();
        }
        return result;
    }

    /**
     * -1 asks the device-level record. Any other value is a position in the unsorted channel list,
     * and false is returned when no channel is there.
     */
    public boolean isSupportNoInternalBattery(int channelIndex) {
        if (channelIndex == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportNoBuiltInBattery();
        }
        // Here the argument is a position in the unsorted channel list, not a channel id as in the
        // audio checks. -1 means the device-level ability record.
        Channel channel = getChannelAtIndexUnsorted(channelIndex);
        return channel != null && channel.getIsSupportNoInternalBattery();
    }

    public boolean isSupportBatteryPack(int channelIndex) {
        if (channelIndex == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportBatteryPack();
        }

        Channel channel = getChannelAtIndexUnsorted(channelIndex);
        return channel != null && channel.isSupportBatteryPack();
    }

    public boolean isSupportAIExtendRecord(int channelIndex) {
        if (channelIndex == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportAIExtendRecord();
        }
        // Assumes every channel has an ability record. A missing one fails here, not with false.
        Channel channel = getChannelAtIndexUnsorted(channelIndex);
        if (channel != null) {
            return channel.getDBAbilityInfo().getIsSupportAIExtendRecord();
        }
        return false;
    }
    public boolean isSupportImageDetect(int channelIndex) {
        if (channelIndex == -1) {
            return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportImageDetect();
        }
        Channel channel = getChannelAtIndexUnsorted(channelIndex);
        if (channel != null) {
            return channel.getDBAbilityInfo().getIsSupportImageDetect();
        }
        return false;
    }
    public boolean isSupportTextAiSearch() {
        if(mDBAbilityInfo != null) {
            return (mDBAbilityInfo.getIsSupportTextOfPicture() || mDBAbilityInfo.getIsSupportTextOfPictureFeature());
        }
        return false;
    }

    public boolean isSupportFileEncrypt(){
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportFileEncrypt();
    }

    /**
     * Reads the Wi-Fi extension config through the first unsorted channel. A device with no
     * channels gives false without calling the SDK.
     */
    public boolean remoteGetExpandWifiCfg(){
        Channel channel = getChannelAtIndexUnsorted(0);
        if (null == channel)
            return false;

        return BC_RSP_CODE.SUCCEED(channel.remoteGetExpandWifiCfg());
    }

    /**
     * Only a signal value of exactly 100 on channel -1, index 0 counts as AP mode. Every other
     * value, 99 included, gives Repeater.
     */
    public RepeaterMode getRepeaterConnectMode(){
        boolean isWifiRepeater =
                getCommonBean().getWifiSignal(-1,0).getSignal() == 100;

        if(isWifiRepeater){
            return RepeaterMode.Ap;
        }

        return RepeaterMode.Repeater;
    }


    public int remoteGetPreRecordCfg(int channelId){
        return SDK.BCSDK_RemoteGetPreRecordCfg(getDeviceHandle(), channelId);
    }

    public int remoteGetHyBridge(){
        return SDK.BCSDK_RemoteGetHybridgeCfg(getDeviceHandle());
    }

    public int remoteSetHyBridge(BC_HYBRIDGE_CFG_BEAN bean){
        return SDK.BCSDK_RemoteSetHybridgeCfg(getDeviceHandle(),bean.origin);
    }

    /**
     * No file descriptors, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public ICmdHistory getCMDHistory()
    {
        return mCMDHistory;
    }

    public GetDeviceLatestRomV2Request.LatestRomResponse getCloudLatestRomCache()
    {
        return mCloudLatestRom;
    }

    /**
     * Same object that getDeviceBean returns, seen through a different interface.
     */
    public IDeviceChannelBean getCommonBean()
    {
        return mDeviceBean;
    }

    public Calendar getCurPlaybackOpenTime() {
        return mCurPlaybackOpenTime;
    }

    public IDeviceBean getDeviceBean()
    {
        return mDeviceBean;
    }

    public IDownloadBean getDownloadBean()
    {
        return mDownloadBean;
    }

    public int getHddFormattingIndex()
    {
        return mHddFormattingIndex;
    }

    /**
     * Returns the stored array itself, so changes by the caller show up here.
     */
    public int[] getIndexArray()
    {
        return mIndexArray;
    }

    /**
     * Always false here.
     */
    public boolean getIsNeedLoginWithSignature() {
        return false;
    }

    public boolean getIsShareDevice() {
        return false;
    }

    public boolean getIsSupportCloudPreviewPrivilege() {
        return false;
    }

    public boolean getIsSupportCloudReplayPrivilege() {
        return false;
    }

    public boolean getIsSupportCloudPushPrivilege() {
        return false;
    }

    public boolean getIsSupportCloudPtzPrivilege() {
        return false;
    }

    @Override
    public DeviceOnlineInfo getOnlineInfo()
    {
        return mOnlineInfo;
    }

    public int getPagerPosition()
    {
        return mPagerPosition;
    }

    public int getPlaybackHddState()
    {
        return mPlaybackHddState;
    }

    public boolean getProtectForBatteryDeviceSleep() {
        return mProtectForBatteryDeviceSleep;
    }

    public boolean getShareTokenExpire() {
        return shareTokenExpire;
    }

    public CloudUserDeviceBean.SharedInfo getSharedInfo() {
        return sharedInfo;
    }

    public String getSupportBaseNewFirmwareUrl(){
        return mSupportBaseUrl;
    }

    public boolean getIsTakeOver(){
        return mIsTakeOver;
    }

    /**
     * Only states 1 and 2 count as errors. The initial state 0 and any other value do not.
     */
    public boolean hddError()
    {
        return mPlaybackHddState == 1
                || mPlaybackHddState == 2;
    }

    public boolean isPreviewOnPictureInPicture() {
        return mIsPreviewOnPictureInPicture;
    }

    public void setCloudServiceFeatur(GetCloudDeviceResponse cloudServiceFeature){
        mCloudServiceFeature = cloudServiceFeature;
    }

    public void setCurPlaybackOpenTime(Calendar time) {
        mCurPlaybackOpenTime = time;
    }

    /**
     * A null argument is ignored, so the previous ability record stays in place.
     */
    public void setDBDeviceAbilityInfo(DBDeviceAbility mDBAbilityInfo) {
        if(mDBAbilityInfo != null){
            this.mDBAbilityInfo = mDBAbilityInfo;
        }
    }

    public void setGetHddFormattingIndex(int hddFormattingIndex)
    {
        mHddFormattingIndex = hddFormattingIndex;
    }

    /**
     * Keeps the caller's array reference as is, without copying it.
     */
    public void setIndexArray(int[] array)
    {
        mIndexArray = array;
    }

    public void setIsPreviewOnPictureInPicture(boolean previewOnPictureInPicture) {
        mIsPreviewOnPictureInPicture = previewOnPictureInPicture;
    }

    public void setPagerPosition(int position)
    {
        mPagerPosition = position;
    }

    public void setPlaybackHddState(int hddState)
    {
        mPlaybackHddState = hddState;
    }

    public void setProtectForBatteryDeviceSleep(boolean protectForBatteryDeviceSleep) {
        mProtectForBatteryDeviceSleep = protectForBatteryDeviceSleep;
    }

    public void setSharedInfo(CloudUserDeviceBean.SharedInfo sharedInfo) {
        this.sharedInfo = sharedInfo;
    }

    public void setSupportBaseNewFirmwareUrl(String supportBaseUrl){
        mSupportBaseUrl = supportBaseUrl;
    }

    public void updateCloudLatestRom(GetDeviceLatestRomV2Request.LatestRomResponse rom)
    {
        mCloudLatestRom = rom;
    }
}
