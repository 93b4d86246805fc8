package com.android.bc.devicemanager;

import android.os.Parcelable;
import com.android.bc.bean.device.DeviceBean;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.BC_UTC_TIME;
import com.bc.library.BCLog;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bralerex.db.bean.DBDeviceAbility;
import com.bralerex.devices.deviceManager.DeviceAbilityManager;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A device with its ability record, its channel and IoT channel lists and an observable for change
 * events. Each list is guarded by its own read-write lock.
 */
public class Device implements Parcelable, OnlineMonitored {

    /**
     * The entry point of the BC SDK Java Wrapper library.
     */
    public static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;
    /**
     * The Devices ID - use for identifying the devices.
     */
    private String deviceUUid;
    private final DeviceObservable mObservable = new DeviceObservable(this);
    private final DeviceBean mDeviceBean = new DeviceBean();

    // ability info
    private DBDeviceAbility mDBAbilityInfo = new DBDeviceAbility();

    /**
     * Guarded by mListChannelsLock; hold its read lock while iterating.
     */
    private ArrayList<Channel> mChannels = new ArrayList<Channel>();

    /**
     * Guarded by mListIotChannelsLock; hold its read lock while iterating.
     */
    private ArrayList<Channel> mIotChannels = new ArrayList<Channel>();

    /**
     * Kept separate from the IoT list lock, so work on one list does not block the other.
     */
    private final ReentrantReadWriteLock mListChannelsLock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock mListIotChannelsLock = new ReentrantReadWriteLock();

    /**
     * Runs when the SDK reports device abilities. It copies every ability flag and count into the
     * ability record, stores it, tells each channel, then queues follow-up requests that depend on
     * the new abilities. isSupport and result are not read here; they are only passed on to
     * subscribers.
     */
    private void onAbilityCallback(int isSupport, int result) {
        BCLog.d("Device", "(abilityCallback) --- UID: " + getDeviceUid() + " IP:" + getDeviceIp());

        // If any SDK read throws, the method returns here before the ability record is saved,
        // channels are notified or subscribers are told, so a partly filled record is never stored
        // or announced by this call.
        try {
            if (mDBAbilityInfo == null) {
                BCLog.e("Device", "mDBAbilityInfo is null !");
            }
            mDBAbilityInfo.setIsSupportPlayback(getSdkBool(SDK::BCSDK_GetSupportReplay));
            mDBAbilityInfo.setIsSupportRF(getSdkBool(SDK::BCSDK_GetSupportRF));
            mDBAbilityInfo.setPushType(getSdkInt(SDK::BCSDK_GetPushType));
            mDBAbilityInfo.setIsSupportPush(getSdkBool(SDK::BCSDK_GetSupportPush));
            mDBAbilityInfo.setIsSupportWifi(getSdkBool(SDK::BCSDK_GetSupportWiFiCfg));
            mDBAbilityInfo.setIsSupportAutoUpdate(getSdkBool(SDK::BCSDK_GetSupportAutoUpdate));
            mDBAbilityInfo.setIsSupportSDCard(getSdkBool(SDK::BCSDK_GetSupportSDCard));
            mDBAbilityInfo.setIsWifiIpc(getSdkBool(SDK::BCSDK_GetIsWifiIPC));
            mDBAbilityInfo.setIsIpc(getSdkBool(SDK::BCSDK_GetIsIPC));
            mDBAbilityInfo.setIsSupportEmailTask(getSdkBool(SDK::BCSDK_GetSupportEmailTask));
            mDBAbilityInfo.setIsSupportPushTask(getSdkBool(SDK::BCSDK_GetSupportPushTask));
            mDBAbilityInfo.setIsSupportPlaybackCover(getSdkBool(SDK::BCSDK_GetSupportCoverPreview));
            mDBAbilityInfo.setIsSupportPlaybackV2(getSdkBool(SDK::BCSDK_GetSupportReplayV2));
            mDBAbilityInfo.setIsSupportHdd(getSdkBool(SDK::BCSDK_GetSupportHDD));
            mDBAbilityInfo.setIsSupportVideoStandardConfig(getSdkBool(SDK::BCSDK_GetSupportVideoStandard));
            mDBAbilityInfo.setIsSupportReplaySpeedUp(getSdkBool(SDK::BCSDK_GetSupportReplaySpeed));
            mDBAbilityInfo.setIsSupportCloud(getSdkBool(SDK::BCSDK_GetSupportCloud));
            mDBAbilityInfo.setIsSupportAccountBind(getSdkBool(SDK::BCSDK_GetSupportAccountBind));
            mDBAbilityInfo.setIsSupportInitAp(getSdkBool(SDK::BCSDK_GetSupportInitAP));
            mDBAbilityInfo.setIsSupportQrCodeSyncAp(getSdkBool(SDK::BCSDK_GetSupportShowQrcode));
            mDBAbilityInfo.setIsSupportNasBind(getSdkBool(SDK::BCSDK_GetSupportNasBind));
            mDBAbilityInfo.setIsSupportSignature(getSdkBool(SDK::BCSDK_GetSupportCloudSignatureLoginCfg));
            // Unlike the other fields, smart-home support comes from its own getter rather than a
            // direct SDK read through getSdkBool.
            mDBAbilityInfo.setIsSupportSmartHome(getIsSupportSmartHomeSDK());
            mDBAbilityInfo.setIsSupportChinese(getSdkBool(SDK::BCSDK_GetSupportChinese));
            mDBAbilityInfo.setIsSupportRecordEnable(getSdkBool(SDK::BCSDK_GetSupportRecordEnable));
            mDBAbilityInfo.setIsSupportEmailEnable(getSdkBool(SDK::BCSDK_GetSupportEmailEnable));
            mDBAbilityInfo.setIsSupportPushEnable(getSdkBool(SDK::BCSDK_GetSupportPushEnable));
            mDBAbilityInfo.setIsSupportBuzzerEnable(getSdkBool(SDK::BCSDK_GetSupportBuzzerEnable));
            mDBAbilityInfo.setIsSupportBuzzerTask(getSdkBool(SDK::BCSDK_GetSupportBuzzerTask));
            mDBAbilityInfo.setIsSupportCloudConfig(getSdkBool(SDK::BCSDK_GetSupportCloudCfg));
            mDBAbilityInfo.setIsSupportLinkIoTDevice(getSdkBool(SDK::BCSDK_GetSupportLinkIoTDevice));
            // Counts and type codes such as this one are read with getSdkInt; on/off abilities use
            // getSdkBool.
            mDBAbilityInfo.setIotActionMaxNumber(getSdkInt(SDK::BCSDK_GetIOTActionMaxNumber));
            mDBAbilityInfo.setIsSupportGps(getSdkBool(SDK::BCSDK_GetSupportGPS));
            mDBAbilityInfo.setBinoType(getSdkInt(SDK::BCSDK_GetBinoType));
            mDBAbilityInfo.setIsSupportNoAckUpgrade(getSdkBool(SDK::BCSDK_GetSupportNoAckUpgrade));
            mDBAbilityInfo.setIsSupportCloudTest(getSdkBool(SDK::BCSDK_GetSupportCloudTest));
            mDBAbilityInfo.setIsSupportCloudTask(getSdkBool(SDK::BCSDK_GetSupportCloudTask));
            mDBAbilityInfo.setSmartPlugLinkActionAbility(getSdkInt(SDK::BCSDK_GetSmartPlugLinkActionAbility));
            mDBAbilityInfo.setLightLinkActionAbility(getSdkInt(SDK::BCSDK_GetSmartPlugLinkActionAbility));
            mDBAbilityInfo.setBellLinkActionAbility(getSdkInt(SDK::BCSDK_GetSmartPlugLinkActionAbility));
            mDBAbilityInfo.setIsSupportAlarmOutMainSwitch(getSdkBool(SDK::BCSDK_GetSupportAlarmOutMainSwitch));
            mDBAbilityInfo.setIsSupportReplayExternStream(getSdkBool(SDK::BCSDK_GetSupportReplayExternStream));
            mDBAbilityInfo.setIsSupportReplayMobileStream(getSdkBool(SDK::BCSDK_GetSupportReplayMobileStream));
            mDBAbilityInfo.setIsSupportWiFiFreqPolicy(getSdkBool(SDK::BCSDK_GetSupportWiFiFreqPolicy));
            mDBAbilityInfo.setIsSupportViewPlan(getSdkBool(SDK::BCSDK_GetSupportViewPlan));
            mDBAbilityInfo.setIsSupportPreviewReplayLimit(getSdkBool(SDK::BCSDK_GetSupportPreviewReplayLimit));
            mDBAbilityInfo.setIsSupportApCfg(getSdkBool(SDK::BCSDK_GetSupportApCfg));
            mDBAbilityInfo.setIsSupportPowerSavingTask(getSdkBool(SDK::BCSDK_GetSupportPowerSavingTask));
            mDBAbilityInfo.setIsSupportPhotoReplay(getSdkBool(SDK::BCSDK_GetSupportPhotoReplay));
            mDBAbilityInfo.setPushVersion(getSdkInt(SDK::BCSDK_GetPushVersion));
            mDBAbilityInfo.setIsSupportSingleChannelMultiStreamTypeReplay(getSdkBool(SDK::BCSDK_GetSupportSingleChannelMultiStreamTypeReplay));
            mDBAbilityInfo.setIsSupportAuthCodeShare(getSdkBool(SDK::BCSDK_GetSupportDeviceAuthCodeShare));
            mDBAbilityInfo.setIsSupportFtpEnable(getSdkBool(SDK::BCSDK_GetSupportFTPEnable));
            mDBAbilityInfo.setIsSupportHomeHubPro(getSdkBool(SDK::BCSDK_GetSupportHomehub));
            mDBAbilityInfo.setIsSupportSpeedControlUpgrade(getSdkBool(SDK::BCSDK_GetSupportSpeedContolUpgrade));
            mDBAbilityInfo.setIsSupportRTMPPort(getSdkBool(SDK::BCSDK_GetSupportRTMP));
            mDBAbilityInfo.setIsSupportRTMPEnable(getSdkBool(SDK::BCSDK_GetSupportRTMPEnable));
            mDBAbilityInfo.setIsSupportHttpPort(getSdkBool(SDK::BCSDK_GetSupportHttpPort));
            mDBAbilityInfo.setIsSupportHttpPortEnable(getSdkBool(SDK::BCSDK_GetSupportHttpPortEnable));
            mDBAbilityInfo.setIsSupportHttpsPort(getSdkBool(SDK::BCSDK_GetSupportHttpsPort));
            mDBAbilityInfo.setIsSupportHttpsPortEnable(getSdkBool(SDK::BCSDK_GetSupportHttpsPortEnable));
            mDBAbilityInfo.setIsSupportRTSPPort(getSdkBool(SDK::BCSDK_GetSupportRTSP));
            mDBAbilityInfo.setIsSupportRTSPEnable(getSdkBool(SDK::BCSDK_GetSupportRTSPEnable));
            mDBAbilityInfo.setIsSupportONVIFPort(getSdkBool(SDK::BCSDK_GetSupportONVIF));
            mDBAbilityInfo.setIsSupportONVIFEnable(getSdkBool(SDK::BCSDK_GetSupportONVIFEnable));
            mDBAbilityInfo.setIsSupportMediaPort(getSdkBool(SDK::BCSDK_GetSupportMediaPort));
            mDBAbilityInfo.setIsSupportDiagnosisData(getSdkBool(SDK::BCSDK_GetSupportDiagnosisData));
            mDBAbilityInfo.setIsSupportSnaptlpsEnable(getSdkBool(SDK::BCSDK_GetSupportSnaptlpsEnable));
            mDBAbilityInfo.setIsSupportReplayIpc(getSdkBool(SDK::BCSDK_GetSupportReplayIpc));
            mDBAbilityInfo.setIsSupportSceneMode(getSdkBool(SDK::BCSDK_GetSupportSceneMode));
            mDBAbilityInfo.setIsSupportLinkage(getSdkBool(SDK::BCSDK_GetSupportLinkage));
            mDBAbilityInfo.setIsSupportHubDingDong(getSdkBool(SDK::BCSDK_GetSupportHubDingDong));
            mDBAbilityInfo.setIsSupportCommonAp(getSdkBool(SDK::BCSDK_GetSupportCommonAp));
            mDBAbilityInfo.setIsSupportNvrDeviceAuthCodeShare(getSdkBool(SDK::BCSDK_GetSupportNvrDeviceAuthCodeShare));
            mDBAbilityInfo.setIsSupportPeripheralList(getSdkBool(SDK::BCSDK_GetSupportPeripheralList));
            mDBAbilityInfo.setIsSupportPeripheralUpgradeStat(getSdkBool(SDK::BCSDK_GetSupportPeripheralUpgradeStat));
            mDBAbilityInfo.setIsSupportEventLog(getSdkBool(SDK::BCSDK_GetSupportEventLog));
            mDBAbilityInfo.setIsSupportTextOfPicture(getSdkBool(SDK::BCSDK_GetSupportTextOfPicture));
            mDBAbilityInfo.setIsSupportTextOfPictureFeature(getSdkBool(SDK::BCSDK_GetSupportTextFeature));
            mDBAbilityInfo.setIsSupportNonmotorvehicleEventLog(getSdkBool(SDK::BCSDK_GetSupportNonmotorvehicleEventLog));
            mDBAbilityInfo.setIsSupportLargeBatteryInfoConfig(getSdkBool(SDK::BCSDK_GetSupportLargeBatteryInfoConfig));
            mDBAbilityInfo.setIsSupportRecordConfig(getSdkBool(SDK::BCSDK_GetSupportRecSettings));
            mDBAbilityInfo.setIsSupportReboot(getSdkBool(SDK::BCSDK_GetSupportReboot));
            mDBAbilityInfo.setIsSupportRecordSchedule(getSdkBool(SDK::BCSDK_GetSupportRecSchedule));
            mDBAbilityInfo.setIsSupportRecMaxTime(getSdkBool(SDK::BCSDK_GetSupportRecMaxTime));
            mDBAbilityInfo.setRfVersion(getSdkInt(SDK::BCSDK_GetRfVersion));
            mDBAbilityInfo.setRfNumbers(getSdkInt(SDK::BCSDK_GetRfNumbers));
            mDBAbilityInfo.setIsSupportRecPreRecordCfg(getSdkBool(SDK::BCSDK_GetSupportRecPreRecordCfg));
            mDBAbilityInfo.setIsSupportRecRecordExtensionTimeList(getSdkBool(SDK::BCSDK_GetSupportRecRecordExtensionTimeList));
            mDBAbilityInfo.setIsSupportRecOverWriteCfg(getSdkBool(SDK::BCSDK_GetSupportRecOverWriteCfg));
            mDBAbilityInfo.setIsSupportRecPackDurationCfg(getSdkBool(SDK::BCSDK_GetSupportRecPackDurationCfg));
            mDBAbilityInfo.setIsSupportRecRecordExtensionCfg(getSdkBool(SDK::BCSDK_GetSupportRecRecordExtensionCfg));
            mDBAbilityInfo.setIsSupportEmailInterval(getSdkBool(SDK::BCSDK_GetSupportEmailInterval));
            mDBAbilityInfo.setIsSupportEmailNickName(getSdkBool(SDK::BCSDK_GetSupportEmailNickName));
            mDBAbilityInfo.setIsSupportFTPAutoDir(getSdkBool(SDK::BCSDK_GetSupportFTPAutoDir));
            mDBAbilityInfo.setIsSupportFTPAdvancedAutoDir(getSdkBool(SDK::BCSDK_GetSupportFTPAutoDirByYearMonth));
            mDBAbilityInfo.setIsSupportFTPs(getSdkBool(SDK::BCSDK_GetSupportFTPSEncrypt));
            mDBAbilityInfo.setIsSupportFTPVideoSingleOverwritePolicy(getSdkBool(SDK::BCSDK_GetSupportFTPVideoSingleOverwritePolicy));
            mDBAbilityInfo.setIsSupportFTPPictureResolutionCustom(getSdkBool(SDK::BCSDK_GetSupportFTPPictureResolutionCustom));
            mDBAbilityInfo.setIsSupportFTPVideoSwapOverwritePolicy(getSdkBool(SDK::BCSDK_GetSupportFTPVideoSwapOverwritePolicy));
            mDBAbilityInfo.setIsSupportFTPPictureSingleOverwritePolicy(getSdkBool(SDK::BCSDK_GetSupportFTPPictureSingleOverwritePolicy));
            mDBAbilityInfo.setIsSupportFTPPictureSwapOverwritePolicy(getSdkBool(SDK::BCSDK_GetSupportFTPPictureSwapOverwritePolicy));
            mDBAbilityInfo.setIsSupportFtpPictureResolution(getSdkBool(SDK::BCSDK_GetSupportFTPPictureResolutionConfig));
            mDBAbilityInfo.setIsSupportFTPPicture(getSdkBool(SDK::BCSDK_GetSupportFTPPicture));
            mDBAbilityInfo.setIsSupportFTPSubStream(getSdkBool(SDK::BCSDK_GetSupportFTPSubStream));
            mDBAbilityInfo.setIsSupportFTPExtension(getSdkBool(SDK::BCSDK_GetSupportFTPExtensionStream));
            mDBAbilityInfo.setIsSupportFTPTest(getSdkBool(SDK::BCSDK_GetSupportFTPTest));
            mDBAbilityInfo.setIsDeviceSupportFTP(getSdkBool(SDK::BCSDK_GetSupportFTP));
            mDBAbilityInfo.setIsSupportRichNotification(getSdkBool(SDK::BCSDK_GetSupportRichNotification));
            mDBAbilityInfo.setIsSupportPushDelay(getSdkBool(SDK::BCSDK_GetSupportPushDelay));
            mDBAbilityInfo.setIsSupportPushConsentAgreement(getSdkBool(SDK::BCSDK_GetSupportPushConsentAgreement));
            mDBAbilityInfo.setIsDeviceSupportPushCfg(getSdkBool(SDK::BCSDK_GetSupportPushConfig));
            mDBAbilityInfo.setIsSupportRfSensitivityValue(getSdkBool(SDK::BCSDK_GetSupportRfSensitivityValue));
            mDBAbilityInfo.setIsSupportRfConfig(getSdkBool(SDK::BCSDK_GetSupportRfConfig));
            mDBAbilityInfo.setNetworkVersion(getSdkInt(SDK::BCSDK_GetNetworkVersion));
            mDBAbilityInfo.setIsSupportIndicatorLight(getSdkBool(SDK::BCSDK_GetSupportIndicatorLight));
            mDBAbilityInfo.setIsSupportBatteryDevice(getSdkBool(SDK::BCSDK_GetSupportBatteryDevice));
            mDBAbilityInfo.setIsSupportWifiTest(getSdkBool(SDK::BCSDK_GetSupportWiFiTest));
            mDBAbilityInfo.setIsSupportBatteryUsage(getSdkBool(SDK::BCSDK_GetSupportBatteryUsage));
            mDBAbilityInfo.setIsSupportPowerMode(getSdkBool(SDK::BCSDK_GetSupportPowerMode));
            mDBAbilityInfo.setIsSupportSubStreamAiTaaging(getSdkBool(SDK::BCSDK_GetSupportSubStreamAiTaaging));
            mDBAbilityInfo.setIsSupportMainStreamAiTaaging(getSdkBool(SDK::BCSDK_GetSupportMainStreamAiTaaging));
            mDBAbilityInfo.setIsSupportExternStreamAiTaaging(getSdkBool(SDK::BCSDK_GetSupportExternStreamAiTaaging));
            mDBAbilityInfo.setIsSupportMdEventLog(getSdkBool(SDK::BCSDK_GetSupportMdEventLog));
            mDBAbilityInfo.setIsSupportPeopleEventLog(getSdkBool(SDK::BCSDK_GetSupportPeopleEventLog));
            mDBAbilityInfo.setIsSupportVehicleEventLog(getSdkBool(SDK::BCSDK_GetSupportVehicleEventLog));
            mDBAbilityInfo.setIsSupportAnimalEventLog(getSdkBool(SDK::BCSDK_GetSupportAnimalEventLog));
            mDBAbilityInfo.setIsSupportPackageEventLog(getSdkBool(SDK::BCSDK_GetSupportPackageEventLog));
            mDBAbilityInfo.setIsSupportVisitorEventLog(getSdkBool(SDK::BCSDK_GetSupportVisitorEventLog));
            mDBAbilityInfo.setIsSupportCryEventLog(getSdkBool(SDK::BCSDK_GetSupportCryEventLog));
            mDBAbilityInfo.setIsSupportBatteryMode(getSdkBool(SDK::BCSDK_GetSupportBatteryMode));
            mDBAbilityInfo.setIsSupportBatteryLongRunMode(getSdkBool(SDK::BCSDK_GetSupportBatteryLongRunMode));
            mDBAbilityInfo.setIsSupportBatteryBalancedMode(getSdkBool(SDK::BCSDK_GetSupportBatteryBalancedMode));
            mDBAbilityInfo.setIsSupportBatteryBestMode(getSdkBool(SDK::BCSDK_GetSupportBatteryBestMode));
            mDBAbilityInfo.setIsSupportBatteryDiyMode(getSdkBool(SDK::BCSDK_GetSupportBatteryDiyMode));
            mDBAbilityInfo.setIsSupportExportLogFile(getSdkBool(SDK::BCSDK_GetExportLogFileAbility));
            mDBAbilityInfo.setIsSupportBatteryPack(getSdkBool(SDK::BCSDK_GetSupportDongleLargeBatteryInfo));
            mDBAbilityInfo.setIsSupportNoBuiltInBattery(getSdkBool(SDK::BCSDK_GetSupportNoBuiltInBattery));
            mDBAbilityInfo.setIsSupportHubAddRepeater(getSdkBool(SDK::BCSDK_GetSupportHubAddRepeater));
            mDBAbilityInfo.setIsSupportAnswerEventLog(getSdkBool(SDK::BCSDK_GetSupportAnswerEventLog));
            mDBAbilityInfo.setIsSupportExpandWifi(getSdkBool(SDK::BCSDK_GetSupportExpandWifiCfg));
            mDBAbilityInfo.setIsSupportPreRecord(getSdkBool(SDK::BCSDK_GetSupportLongRunPreRecord));
            mDBAbilityInfo.setIsSupportFileEncrypt(getSdkBool(SDK::BCSDK_GetSupportEncryptRecord));
            mDBAbilityInfo.setIsSupportAIExtendRecord(getSdkBool(SDK::BCSDK_GetSupportAIExtendRecord));
            mDBAbilityInfo.setIsSupportDeleteRecord(getSdkBool(SDK::BCSDK_GetSupportDeleteRecord));
            mDBAbilityInfo.setIsSupportChangeMeshFreq(getSdkBool(SDK::BCSDK_GetSupportChangeMeshFreq));
            mDBAbilityInfo.setIsSupportImageDetect(getSdkBool(SDK::BCSDK_GetSupportImageDetectEnable));
            mDBAbilityInfo.setIsSupportHybridge(getSdkBool(SDK::BCSDK_GetSupportHybridge));
            mDBAbilityInfo.setIsSupportLinkageIPC(getSdkBool(SDK::BCSDK_GetSupportLinkageIPC));
        } catch (Exception e) {
            BCLog.e("Device", "device is logout when ability callback." + e.getMessage());
            return;
        }
        // Set after the reads so the UUID is attached only when all reads succeeded.
        mDBAbilityInfo.setDeviceUUID(deviceUUid);
        // Saved before any channel, subscriber or observer is notified below, and only after the
        // UUID is set, so the stored record is tied to this device.
        DeviceAbilityManager.INSTANCE.updateDeviceAbilityBlocking(mDBAbilityInfo);

        // The read lock lets other readers walk the list at the same time while blocking writers,
        // so no channel is added or removed mid-loop.
        mListChannelsLock.readLock().lock();

        for (int i = 0; i < mChannels.size(); i++) {
            mChannels.get(i).onAbilityCallback();
        }
        mListChannelsLock.readLock().unlock();

        // IoT channels have their own lock, so the two lists are never locked together here and
        // are walked one after the other.
        mListIotChannelsLock.readLock().lock();
        for (int i = 0; i < mIotChannels.size(); i++) {
            mIotChannels.get(i).onAbilityCallback();
        }
        mListIotChannelsLock.readLock().unlock();

        // Queued with post, not run inline, like the other remote requests in this method, so this
        // callback does not wait on them.
        post(this::remoteGetUserLevel);
        // enable snap in device
        remoteSnapInDeviceThread();
        // Reads the RF flag just written above, so the decision follows the latest ability data.
        // Push is set only on devices without RF support.
        if (!mDBAbilityInfo.getIsSupportRF()) {
            setPushInDeviceThread();
        }
        if (getIsSupportRfConfig()) {
            post(() -> remoteGetRfAlarmConfig(-1));
        }

        // Published only after the record is stored and all channels have been told, so
        // subscribers see the updated abilities.
        CmdSubscriptionCenter.publish(this, isSupport, result);


        if (getIsSupportNasBindStatusInfoSDK() || getIsBaseStationDevice()) {

            // Runs when either the NAS bind status is supported or the device is a base station.
            getDeviceHandler().post(this::remoteGetBaseBindInfo);
        }

        // Set before observers are notified, so an observer that checks for ability data inside
        // the callback already finds it.
        setHasAbilityData(true);
        mObservable.deviceAbilityChanged();

        if (getIsSupportAccountBind()) {
            // The signature login config is requested only for devices that support account
            // binding, and only after the cloud account request in the same task.
            post(() -> {
                remoteGetCloudAccount();
                if (getIsSupportSignatureOnDB()) {
                    remoteGetSignatureLoginCfg();
                }
            });
        }
        // The device clock is synced to the phone's current UTC time only when the SDK reports
        // support for it.
        if (getIsSupportSyncUTCTimeFromSDK()) {
            post(() -> {
                BC_UTC_TIME deviceUTCTIme = new BC_UTC_TIME();
                // Whole seconds since the epoch, taken when the queued task runs, not when the
                // callback arrived. For example, 1,700,000,123,456 ms becomes 1,700,000,123 s.
                long appUTCTime = (System.currentTimeMillis() / 1000);
                // The seconds value is narrowed to int because realTime holds an int.
                deviceUTCTIme.realTime = (int) appUTCTime;
                SDK.BCSDK_RemoteSyncUtcTime(getDeviceHandle(), deviceUTCTIme);
            });
        }
        // fetch the location from the server when the device has GPS but no known position
        if (mDBAbilityInfo.getIsSupportGps() && mDeviceBean.mGpsInfo == null) {
            getLocationFromServer();
        }

        if (getIsSupportLargeBatteryInfoConfig()) {
            // the device itself
            post(() -> remoteGetLargeBatteryInfo(-1));
        }
        // each channel
        for (Channel channel : getChannelListSorted()) {
            // The support check is made per channel id, so only channels that report large-battery
            // support get a request.
            if (getIsSupportLargeBatteryInfoConfig(channel.getChannelId())) {
                post(() -> remoteGetLargeBatteryInfo(channel.getChannelId()));
            }
        }
        // get account share user list
        if (getIsSupportAuthCodeShare() && getAuthCodeShareUser()) {
            remoteGetAccessUserCfg();
        }

        // Runs last, after every follow-up request has been queued or made.
        updateNvrChannelAutoSort();
    }

}
