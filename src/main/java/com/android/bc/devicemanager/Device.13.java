package com.android.bc.devicemanager;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import com.android.bc.URLRequest.account.DeviceAuthRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.bean.device.BC_DST_CFG_BEAN;
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.android.bc.bean.pub.BC_TIME_BEAN;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.global.PushCloseReason;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.BC_CRYPT_BUF;
import com.android.bc.jna.BC_GET_FILE_COVERS_CFG;
import com.android.bc.jna.BC_SYS_GENERAL_CFG;
import com.android.bc.util.ConvertDeviceUtils;
import com.android.bc.util.Utility;
import com.bc.greendao.DBDeviceInfo;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.db.bean.DBDevice;
import com.bralerex.db.bean.DBDeviceAbility;
import com.bralerex.devices.DeviceHDeviceMap;
import com.bralerex.devices.bean.sdk.CmdDataCaster;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Device implements Parcelable, OnlineMonitored {
    public static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;

    private String deviceUUid;

    //db结构数据
    private DBDevice mDBInfo = new DBDevice();
    private DBDeviceAbility mDBAbilityInfo = new DBDeviceAbility();
    private boolean timingPreviewClose = false;

    private void setSysConfig(BC_SYS_GENERAL_CFG_BEAN bc_sysGeneralCfgBean) {
        // One Calendar snapshot supplies both the daylight check and every date field, so all of
        // them describe the same instant.
        Calendar calendar = Calendar.getInstance();
        int iTimeZone = BC_SYS_GENERAL_CFG_BEAN.getLocalTimezone();
        BC_DST_CFG_BEAN bc_dstCfgBean = getDeviceBean().getDSTConfig();
        // With no DST config, the zone is sent without any daylight adjustment.
        if(bc_dstCfgBean != null){
            if (!bc_dstCfgBean.enable())
            {
                // 设备未开启夏令时且手机当前处于夏令时，需要在时区上加上夏令时的偏移量，然后将当前时间同步到设备
                final TimeZone defaultTimeZone = TimeZone.getDefault();
                boolean inDaylightTime = defaultTimeZone.inDaylightTime(calendar.getTime());
                if (inDaylightTime)
                {
                    // The local DST offset is divided by 1000 before it is added, so an offset of
                    // 3600000 adds 3600 to iTimeZone.
                    iTimeZone += BC_SYS_GENERAL_CFG_BEAN.getLocalDSTOffset() / 1000;
                }
            }
        }
        ((BC_SYS_GENERAL_CFG)bc_sysGeneralCfgBean.origin).iTimeZone = iTimeZone;
        ((BC_SYS_GENERAL_CFG)bc_sysGeneralCfgBean.origin).iYear = calendar.get(Calendar.YEAR);
        ((BC_SYS_GENERAL_CFG)bc_sysGeneralCfgBean.origin).iMonth = calendar.get(Calendar.MONTH)+1;
        ((BC_SYS_GENERAL_CFG)bc_sysGeneralCfgBean.origin).iDay = calendar.get(Calendar.DAY_OF_MONTH);
        ((BC_SYS_GENERAL_CFG)bc_sysGeneralCfgBean.origin).iHour = calendar.get(Calendar.HOUR_OF_DAY);
        ((BC_SYS_GENERAL_CFG)bc_sysGeneralCfgBean.origin).iMin = calendar.get(Calendar.MINUTE);
        ((BC_SYS_GENERAL_CFG)bc_sysGeneralCfgBean.origin).iSecond = calendar.get(Calendar.SECOND);
        ((BC_SYS_GENERAL_CFG)bc_sysGeneralCfgBean.origin).iSyncTime = 1;
        post(()-> remoteSetGeneralConfig(bc_sysGeneralCfgBean));
    }

    /**
     * 与设备端同步 pushSecretCode
     */
    private void syncPushSecretKeyWithBoardEnd() {
        // The length passed to the SDK must match this 128-byte allocation.
        ByteBuffer byteBuffer = ByteBuffer.allocate(128);
        int ret = SDK.BCSDK_GetPushSecretCode(getDeviceHandle(), byteBuffer, 128);
        if (ret != 0) {
            return;
        }
        final String pushSecretInDevice = CmdDataCaster.getString(byteBuffer.array());
        if (TextUtils.isEmpty(pushSecretInDevice)) {
            return;
        }
        final String pushSecretInDb = getPushSecretCode();
        // The device secret is compared only when push was on and a secret is already stored.
        // Otherwise the device value simply replaces the stored one.
        if (getIsPushOn() && !TextUtils.isEmpty(pushSecretInDb)) {
            /**
             * 上一次开启了推送，本地存储了 secret，本次需要校验 secret
             */
            if (!pushSecretInDevice.equals(pushSecretInDb) && getIsHttpPushType()) {
                post(()->HTTPRemovePushTokenFromServer(
                        ()->setPushSecretCodeDb(pushSecretInDevice),
                        true,
                        PushCloseReason.PushSecretNotSameAsDeviceClient
                        ));
            }
        } else {
            /**
             * 上一次未开启推送状态，不需要对比 secret ，只更新本地存储的 secret
             */
            setPushSecretCodeDb(pushSecretInDevice);
        }
    }

    private void requestDeviceName() {
        post(()-> remoteGetSysGeneralCfg());
    }

    private void startAlarmReportInDeviceThread() {
        post(() -> SDK.BCSDK_RemoteStartAlarmReport(getDeviceHandle()));
    }

    private void onCloudAccountCallback(boolean isSignatureOpen) {
        Log.d("Device","onCloudAccountCallback: "+isSignatureOpen);
        setIsBindToAccountDb(isSignatureOpen);
        // Binding happens only when signature login is required and supported, and the device
        // reports it closed. A successful bind then turns signature login on without a delegate.
        if(getIsNeedLoginWithSignature() && getIsSupportAccountBind() && !isSignatureOpen){
            bindDeviceToAccount((sender, msg, param) ->{
                if (msg != 0) {
                    return;    //绑定失败
                }
                openSignatureLogin(null);
            });
        }
    }

    /**
     * 设备绑定到账号.
     */
    public void bindDeviceToAccount(ICallbackDelegate completeDelegate) {
        Log.d("Device","bindDeviceToAccount");
        openDeviceAsync();
        post(() -> {
            BC_DEVICE_STATE_E bc_device_state_e = getDeviceState();
            // Anything short of OPEN_SUCCEED when the posted task runs fails the bind with 19.
            if(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != bc_device_state_e){
                BCLog.d("Device","bindDeviceToAccount: device not open");
                if(completeDelegate != null){
                    completeDelegate.resultCallback(this , 19, null);
                }
                return;
            }
            ByteBuffer byteBuffer = ByteBuffer.allocate(128);
            int ret = SDK.BCSDK_GetBootSecret(getDeviceHandle(),byteBuffer, 128);
            if (ret != 0) {
                UIHandler.post(()->{
                    if(completeDelegate != null){
                        completeDelegate.resultCallback(this , 19, null);
                    }
                });
                return;
            }
            final String secret = CmdDataCaster.getString(byteBuffer.array());
            new DeviceAuthRequest(getDeviceUid(), secret, new BaseRequest.Delegate(){
                @Override
                public void onConfirm(String msg) {
                    try {
                        JSONObject jSONObject = new JSONObject(msg);
                        String code = jSONObject.getString("code");
                        BCLog.d("Device","bindDevice DeviceAuthRequest code");
                        postAsync(()->remoteBindAccount(code), 2211, completeDelegate);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onReject(int code, String msg) {
                    BCLog.e("Device","bindDevice onReject, code = " + code + " --- msg = " + msg);
                    UIHandler.post(()->{
                        if(completeDelegate != null){
                            //complete
                            completeDelegate.resultCallback(Device.this, 12306 != code ?
                                    19 : 12306,
                                    null);
                        }
                    });
                }
            }).sendRequestAsync();
        });

    }

    /**
     * 打开设备的签名登陆开关.
     * 验证绑定后调用
     */
    public void openSignatureLogin(ICallbackDelegate completeDelegate1) {
        post(()->{
            if(completeDelegate1 != null){
                // Subscribing before the remote call means a reply that arrives quickly is not
                // missed. On immediate failure the subscription is removed first, so the delegate
                // sees only the 19 result. With a null delegate nothing is reported.
                CmdSubscriptionCenter.subscribe(2228, this, completeDelegate1,true,30);
            }
            int msg = remoteSetSignatureLoginCfg(true);
            if (BC_RSP_CODE.FAILED(msg)) {
                if(completeDelegate1 != null){
                    CmdSubscriptionCenter.unsubscribeAll(2228, completeDelegate1);
                }
                UIHandler.post(()->{
                    if(completeDelegate1 != null){
                        completeDelegate1.resultCallback(this , 19, null);
                    }
                });
            }
        });
    }

    /**
     * 获取缩略图
     *
     * @param frameCallback 每个缩略图的回调
     * @param iChannel      需要获取的通道
     * @param startTime     获取的开始时间
     * @param endTime       获取的结束时间
     * @param path          写入 cUID 的字符串
     * @param streamType     主码流或者辅码流
     * @param useRemoteChannel 是否使用 remoteChannel 方式
     */
    public int getPlaybackCovers(BCSDKWrapperLibrary.OnRenderFrameCallback frameCallback, int iChannel, Calendar startTime, Calendar endTime, String path,int streamType, boolean useRemoteChannel) {
        // Returns -1 without calling the SDK when either time is missing or covers are
        // unsupported.
        if (startTime == null || endTime == null) {
            return -1;
        }
        // The support check uses the channel only in remote-channel mode, and -1 otherwise,
        // matching remoteChn below.
        if (!getIsSupportPlaybackCover(useRemoteChannel ? iChannel : -1)) {
            return -1;
        }
        BC_GET_FILE_COVERS_CFG bc_get_file_covers_cfg = new BC_GET_FILE_COVERS_CFG();
        bc_get_file_covers_cfg.info.iChannel = iChannel;
        bc_get_file_covers_cfg.info.streamType = streamType;
        bc_get_file_covers_cfg.info.remoteChn = useRemoteChannel ? iChannel : -1;
        if(!TextUtils.isEmpty(path)){
            CmdDataCaster.fillString(bc_get_file_covers_cfg.info.cUID, path);
        }
        new BC_TIME_BEAN(bc_get_file_covers_cfg.info.startTime).set(startTime);
        new BC_TIME_BEAN(bc_get_file_covers_cfg.info.endTime).set(endTime);
        bc_get_file_covers_cfg.info.frameCount = 3;
        // Duration is in whole seconds and taken as an absolute value, so swapped start and end
        // give the same result. A 10 s span requests frames 2, 4 and 6; a span of exactly 4 s is
        // not over 4, so it requests frames 1, 3 and 5.
        long duration = Math.abs(endTime.getTimeInMillis() - startTime.getTimeInMillis()) / 1000;
        // 时长超过 4 秒时取第 2、4、6 帧，否则取第 1、3、5 帧
        for(int i = 0; i<3 ; i++){
            bc_get_file_covers_cfg.info.frames[i] = 1+2*i+(duration > 4 ? 1 : 0);
        }
        String path1 = LocalFilesManager.getInstance().getPlaybackCoversTempFile();
        // One extra byte holds the string's terminating NUL.
        bc_get_file_covers_cfg.bufferFile = new Memory(path1.length()+1);
        bc_get_file_covers_cfg.bufferFile.setString(0, path1);
        bc_get_file_covers_cfg.frameCallback = frameCallback;
        bc_get_file_covers_cfg.userData = new Pointer(0);
        BCLog.d("Device" , "getPlaybackCovers startTime "+ startTime.getTimeInMillis());
        BCLog.d("Device" , "getPlaybackCovers streamType: "+bc_get_file_covers_cfg.info.streamType);
        return SDK.BCSDK_RemoteGetCovers(getDeviceHandle(),bc_get_file_covers_cfg, 0);
    }
    /**
     * 获取指定设备的 HDevice
     *
     * @return HDevice 指定设备的 HDevice
     */
    public int getDeviceHandle() {
        // The handle is not kept on Device; it is looked up by UUID in the shared map each time.
        return DeviceHDeviceMap.INSTANCE.getHDevice(getDeviceUUid());

    }

    /**
     * 设置指定设备的 HDevice
     * @param hDevice
     */
    public void setDeviceHandle(int hDevice) {
        DeviceHDeviceMap.INSTANCE.setHDevice(getDeviceUUid(), hDevice);
        getIsNeedLoginWithSignature();
    }

    //db存储相关
    public DBDevice getDBInfo() {
        if(mDBInfo == null){
            mDBInfo = new DBDevice();
        }
        // An empty UUID in the record is filled from this device, so callers always get a record
        // keyed to it.
        if(mDBInfo.deviceUUID == null || mDBInfo.deviceUUID.isEmpty()){
            mDBInfo.deviceUUID = deviceUUid;
        }
        return mDBInfo;
    }

    public DBDeviceAbility getDBAbilityInfo() {
        if(mDBAbilityInfo == null){
            mDBAbilityInfo = new DBDeviceAbility();
        }
        if(mDBAbilityInfo.getDeviceUUID() == null || mDBAbilityInfo.getDeviceUUID().isEmpty()){
            mDBAbilityInfo.setDeviceUUID(deviceUUid);
        }
        return mDBAbilityInfo;
    }

    public void setDBDeviceInfo(DBDeviceInfo dbDeviceInfo) {
        if(dbDeviceInfo == null) {
            return;
        }
        mDBInfo = ConvertDeviceUtils.INSTANCE.initConvertDevice(dbDeviceInfo, deviceUUid);
        mDBAbilityInfo =  ConvertDeviceUtils.INSTANCE.initConvertDeviceAbility(dbDeviceInfo, deviceUUid);
    }

    //设备属性
    public boolean isSupportNasBind() {
        return mDBAbilityInfo != null && mDBAbilityInfo.getIsSupportNasBind();
    }

    /**
     * Unlike the DBDeviceInfo overload, a null argument is stored and clears the record. The
     * getters then return empty defaults, and getDBInfo creates a fresh record.
     */
    public void setDBDeviceInfo(DBDevice dbDevice) {
        if(dbDevice != null && dbDevice.deviceUUID != null){
            deviceUUid = dbDevice.deviceUUID;
        }
        mDBInfo = dbDevice;
    }
    public int getDeviceId(){
        // -101 is returned whenever there is no record or no database id.
        return (mDBInfo == null || mDBInfo.getId() == null) ? -101 : mDBInfo.getId().intValue();
    }

    public int getDeviceOrderIndex(){
        if(mDBInfo == null || mDBInfo.getId() == null){
            return Integer.MAX_VALUE;
        }
        // Integer.MAX_VALUE marks an order that was never set. The first read falls back to the
        // database id, and because setDeviceOrderIndex runs, this also marks the device as
        // manually sorted and writes it to the database.
        if(mDBInfo.getDeviceOrderIndex() == Integer.MAX_VALUE){
            setDeviceOrderIndex(mDBInfo.getId().intValue());
        }
        return mDBInfo.getDeviceOrderIndex();
    }

    public void setDeviceOrderIndex(int deviceOrderIndex){
        if(mDBInfo != null){
            BCLog.d("Device", "setDeviceOrderIndex, device name: " + getDeviceName() + " index: " + deviceOrderIndex);
            mDBInfo.setDeviceOrderIndex(deviceOrderIndex);
            // Every explicit order change flags manual sorting and saves the device.
            setIsManualSortDeviceOrder(true);
        }
    }

    public void setIsManualSortDeviceOrder(boolean isManualSortDeviceOrder) {
        if (mDBInfo == null) {
            return;
        }
        mDBInfo.setIsManualSortDeviceOrder(isManualSortDeviceOrder);
        GlobalAppManager.getInstance().updateDeviceInDB(this);
    }

    public boolean getIsManualSortDeviceOrder() {
        if (mDBInfo == null) {
            return false;
        }
        return mDBInfo.getIsManualSortDeviceOrder();
    }

    /**
     * 用户名为 admin 且密码为默认密码.
     */
    public boolean isDeviceUsernamePasswordDefault() {
        // Compares the decrypted password, so encrypted and plain storage behave alike.
        return "admin".equals(getUserName()) && (getDefaultPassword().equals(getPassword()));
    }

    @Override
    public String getName() {
        return getDeviceName();
    }

    @Override
    public void onOnlineTimeout() {
        if(isSupportPreviewReplayLimit()){
            for (Channel channel : getChannelListUnsorted()) {
                if (channel.isLiveOpen()) {
                    // The flag is true only while streams are being stopped by this timeout, and
                    // is cleared once the loop ends.
                    timingPreviewClose = true;
                    channel.stopAllStream();
                }
            }
            timingPreviewClose = false;
        }else{
            // Without the preview limit, the timeout stops downloads and all live and playback
            // streams on the posted thread, then closes the device.
            getOnlineInfo().delayCloseTimes = 0;
            post(() -> {
                if (getIsDownloadingSDK()) {
                    stopDownloadSDK();
                }
                if (getTimelapseIsDownloadingSDK()) {
                    remoteStopDownloadTimelapse();
                }
                for(Channel channel : getChannelListUnsorted()){
                    if (channel.isLiveOpen()) {
                        channel.stopAllLiveStream();
                    }
                    if (channel.isPlaybackOpen()) {
                        channel.stopAllPlaybackStream();
                    }
                }
            });
            closeDeviceAsync();
        }
    }

    //设备名称
    public String getDeviceName() {
        if(mDBInfo == null){
            return "";
        }
        return mDBInfo.getDeviceName();
    }

    public void setDeviceName(String deviceName) {
        if(mDBInfo != null){
            mDBInfo.setDeviceName(deviceName);
        }
        // The name-change event is published even when there is no record to update.
        CmdSubscriptionCenter.publish(this, -4004, 0);
    }

    //设备IP地址
    public String getDeviceIp() {
        if(mDBInfo == null){
            return "";
        }
        return mDBInfo.getDeviceIp();
    }

    public void setDeviceIp(String deviceIp) {
        if(mDBInfo != null){
            mDBInfo.setDeviceIp(deviceIp);
        }
    }

    //设备在局域网的端口号
    public String getDevicePort() {
        if(mDBInfo == null){
            return "";
        }
        return mDBInfo.getDevicePort();
    }

    public void setDevicePort(String port) {
        if(mDBInfo != null){
            mDBInfo.setDevicePort(port);
        }
    }

    //设备密码
    public String getPassword() {
        if(mDBInfo == null){
            return "";
        }

        // 未加密时直接返回存储的密码
        if(!mDBInfo.getIsEncryptPassword()){
            return mDBInfo.getDevicePassword();
        }

        String encryptPassword =  mDBInfo.getDevicePassword();
        BC_CRYPT_BUF bcCryptBuf = new BC_CRYPT_BUF();
        byte[] bs = encryptPassword.getBytes(StandardCharsets.UTF_8);
        // The UTF-8 bytes must fit in the crypt buffer, otherwise arraycopy throws.
        System.arraycopy(bs,0, bcCryptBuf.buffer,0, bs.length);
        bcCryptBuf.len = bs.length;
        int ret =  SDK.BCSDK_Decrypt(bcCryptBuf);
        if(ret != 0){
            // A failed decrypt yields an empty password instead of the stored ciphertext.
            Utility.showErrorTag("BCSDK_Decrypt error !!!");
            return "";
        }
        return CmdDataCaster.getString(bcCryptBuf.buffer);
    }

    public void setPassword(String deviceEncryptPassword) {
        if(mDBInfo == null){
            return;
        }

        BC_CRYPT_BUF bcCryptBuf = new BC_CRYPT_BUF();
        byte[] bs = deviceEncryptPassword.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bs,0, bcCryptBuf.buffer,0, bs.length);
        // len is cast to byte here but not in getPassword, so a password of more than 127 bytes
        // gets a negative length.
        bcCryptBuf.len = (byte) bs.length;
        int ret =  SDK.BCSDK_Encrypt(bcCryptBuf);
        // On encrypt failure the plain text is stored with the encrypted flag cleared, so
        // getPassword returns it unchanged.
        if(ret != 0){
            Utility.showErrorTag("BCSDK_Encrypt error !!!");
            mDBInfo.setDevicePassword(deviceEncryptPassword);
            mDBInfo.setIsEncryptPassword(false);
            return;
        }
        String encryptPassword =  CmdDataCaster.getString(bcCryptBuf.buffer);
        mDBInfo.setDevicePassword(encryptPassword);
        mDBInfo.setIsEncryptPassword(true);
    }

    //设备登录用户名
    public String getUserName() {
        if(mDBInfo == null){
            return "";
        }
        return mDBInfo.getDeviceUserName();
    }

    public void setUserName(String deviceUserName) {
        if(mDBInfo != null){
            mDBInfo.setDeviceUserName(deviceUserName);
        }
    }

    public String getDeviceUid() {
        if(mDBInfo == null){
            return "";
        }
        return mDBInfo.getDeviceUid();
    }

    public String getDeviceUidUpperCase() {
        if(mDBInfo == null){
            return "";
        }
        return mDBInfo.getDeviceUid().toUpperCase();
    }

    public void setDeviceUid(String deviceUid) {
        if(mDBInfo != null){
            // The UID is always stored upper-cased.
            mDBInfo.setDeviceUid(deviceUid.toUpperCase());
        }
    }

    //设备授权码
    public void setAuthCode(String authCode){
        if(mDBInfo != null){
            mDBInfo.setIAuthCode(authCode);
        }
    }

    public String getAuthCode() {
        return mDBInfo.getIAuthCode();
    }

    /**
     * 是否支持授权码分享功能
     */
    public boolean getIsSupportAuthCodeShare() {
        return (mDBAbilityInfo.getIsSupportAuthCodeShare()) || mDBAbilityInfo.getIsSupportNvrDeviceAuthCodeShare();
    }

    public boolean getAuthCodeShareUser() {
        if(mDBInfo == null){return false;}
        return !mDBInfo.getIAuthCode().equals("");
    }

    //设备绑定接收推送的邮箱地址
    public String getDeviceEmail() {
        if(mDBInfo == null){
            return "";
        }
        return mDBInfo.getDeviceEmail();
    }

    public void setDeviceEmail(String deviceEmail) {
        if(mDBInfo != null){
            mDBInfo.setDeviceEmail(deviceEmail);
        }
    }

    /**
     * 设备推送类型
     */
    public int getPushType() {
        if(mDBAbilityInfo == null){
            return 0;
        }
        return mDBAbilityInfo.getPushType();
    }

    public boolean getIsHttpPushType(){
        // Push types 1 and 2 count as HTTP push.
        return (1 == getPushType() || 2 == getPushType());
    }

    private void setPushType(int pushType) {
        if(mDBAbilityInfo != null){
            mDBAbilityInfo.setPushType(pushType);
        }
    }

    //设备智能家居开关状态
    public boolean getIsSmartHomeOpen() {
        // Smart home counts as open only when the cloud flag, signature login, cloud binding,
        // stored account binding and device support all hold.
        return getIsSmartHomeOpenOnCloud() && getIsSignatureOpen() && getIsBindCloudAccount() && getIsBindToAccountDb() && getIsSupportSmartHome();
    }

    //GoogleHome开关状态
    public boolean getSmartGoogleHomeOpen() {
        BCLog.d("Device", "getSmartGoogleHomeOpen "+ (mDBInfo != null && mDBInfo.getIsSmartGoogleHomeOpen()));
        // The stored Google Home flag alone is not enough; the same signature, binding and support
        // conditions must also hold.
        return (mDBInfo != null) && mDBInfo.getIsSmartGoogleHomeOpen() && getIsSignatureOpen() && getIsBindCloudAccount() && getIsBindToAccountDb() && getIsSupportSmartHome();
    }

    public void setSmartGoogleHomeOpen(boolean enable) {
        BCLog.d("Device", "setSmartGoogleHomeOpen "+ enable);
        if(mDBInfo != null){
            mDBInfo.setIsSmartGoogleHomeOpen(enable);
        }
    }

    //SmartAlexa开关状态
    public boolean getSmartAlexaOpen() {
        BCLog.d("Device", "getSmartAlexaOpen "+ (mDBInfo != null && mDBInfo.getIsSmartAlexaOpen()));
        return (mDBInfo != null) && mDBInfo.getIsSmartAlexaOpen() && getIsSignatureOpen() && getIsBindCloudAccount() && getIsBindToAccountDb() && getIsSupportSmartHome();
    }

}
