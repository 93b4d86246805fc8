/*
 * Holds one device's connection details, login strings, push settings and a long list of boxed
 * capability flags and counters, as a bean that can be serialized and cloned. Values go in through
 * the no-argument constructor, the id-only constructor, the positional all-fields constructor or
 * the setters, and come out through the getters. No method reads one field to compute another.
 * Fields start at non-null defaults, but constructors and setters store whatever they receive,
 * null included, and each getter except getId puts the same default back in place of null when
 * read. clone makes a field-by-field copy of the instance.
 */
package com.bc.greendao;

import java.io.Serializable;

/**
 * Implementing Cloneable lets the Object.clone call inside clone() copy the instance instead of
 * throwing. Implementing Serializable with no field marked transient means serializing an instance
 * writes every field below, including id and devicePassword.
 */
public class DBDeviceInfo implements Cloneable,Serializable
{
  /**
   * Starts as an empty string, and getDeviceUid also returns an empty string for null. A caller
   * reading through the getter therefore cannot tell an unset UID from one explicitly set to null.
   */
  private String deviceUid = "";
  /**
   * The literal "My Device" is repeated as the null fallback in getDeviceName. A new default has
   * to be changed in both places, or a fresh object and one whose name was set to null will show
   * different names.
   */
  private String deviceName = "My Device";
  /**
   * Starts empty, and getDeviceIp maps null to empty as well, so an empty result is the only sign
   * that no address has been stored.
   */
  private String deviceIp = "";
  /**
   * Held as a String, so nothing in this class parses it or checks it against the 0 to 65535 port
   * range. The "9000" default is repeated in getDevicePort for the null case.
   */
  private String devicePort = "9000";
  private String deviceEmail = "";
  /**
   * Defaults to "admin" both here and in getDeviceUserName. An object built with the id-only or
   * no-argument constructor already carries that user name with no setter call.
   */
  private String deviceUserName = "admin";
  /**
   * Stored and returned exactly as given, with an empty-string default and an empty-string
   * fallback for null in getDevicePassword.
   */
  private String devicePassword = "";
  /**
   * Boxed so it can hold null after setChannelCount(null) or the all-fields constructor.
   * getChannelCount turns that null into 0, the same value a fresh object starts with.
   */
  private Integer channelCount = 0;
  private Integer loginType = 0;
  /**
   * From here on most flags are boxed Booleans that start at false. Null can still arrive through
   * a setter or the all-fields constructor, and the matching getIs getter reads null as false
   * unless its own comment says otherwise.
   */
  private Boolean isPushOn = false;
  private Integer armType = 0;
  private Integer pushType = 0;
  private String pushUID = "";
  /**
   * Starts at -1 rather than 0, and getPushHandle also returns -1 for null. Code comparing against
   * -1 sees the same value for a new object and for one whose handle was set to null.
   */
  private Integer pushHandle = -1;
  private String pushUIDKey = "";
  /**
   * Stores a type name as a plain String rather than an enum, so any text can be set.
   * getDeviceType falls back to "UID_TYPE_OTHER" for null, matching this initializer.
   */
  private String deviceType = "UID_TYPE_OTHER";
  /**
   * Starts at -2, and getTokenRefreshRsp maps null to -2 as well. The value is only stored and
   * returned here, with no range check.
   */
  private Integer tokenRefreshRsp = -2;
  private Boolean isSupportRF = false;
  private Boolean isSupportPush = false;
  private Boolean isSupportWifi = false;
  /**
   * Starts at -1, and getRfVersion also answers -1 for null, so an unset version and a nulled one
   * read back the same.
   */
  private Integer rfVersion = -1;
  private Boolean isSupportReplay = false;
  private Boolean isSupportAutoUpdate = false;
  private Boolean isSupportAudioTask = false;
  private Boolean isSupportEmailTask = false;
  private Boolean isSupportPushTask = false;
  private Boolean isSupportWifiTest = false;
  private Boolean isSupportTimeFormat = false;
  private Boolean isSupportSDCard = false;
  private Boolean isIpc = false;
  private Boolean isWifiIpc = false;
  private Boolean isHasAdminPermission = false;
  /**
   * A plain String kept apart from deviceType; nothing in this class relates the two.
   * getDeviceUidType returns an empty string for null.
   */
  private String deviceUidType = "";
  private Boolean isSupportPlayback = false;
  private Boolean isRfAlarmOpen = false;
  /**
   * A Long starting at 0L. getBatteryPageLastReadTime returns 0 when the field is null, widening
   * the literal to long before boxing.
   */
  private Long batteryPageLastReadTime = 0L;
  private Boolean isSupportTalk = false;
  private Boolean isHasAbilityData = false;
  private Integer deviceBatteryLifeForLive = 0;
  private Boolean isShowSetupWizard = false;
  private Boolean isSupportQRCode = false;
  private Boolean isBatteryDevice = false;
  /**
   * One of the few flags that starts as true. getIsSupportSubStreamPlayback keeps that default by
   * returning true, not false, when the field is null.
   */
  private Boolean isSupportSubStreamPlayback = true;
  /**
   * The field name starts with a capital letter. Its accessors are getHardwareVerString and
   * setHardwareVerString, and the setter's parameter differs from it only in case, which Java
   * treats as a different identifier.
   */
  private String HardwareVerString = "";
  private Boolean isSupportHdd = false;
  private Boolean isSupportRecordConfig = false;
  private Boolean isSupportVideoStandardConfig = false;
  private Boolean isSupportReboot = false;
  private Boolean isSupportRecordSchedule = false;
  private Boolean isSupportReplaySpeedUp = false;
  /**
   * Stored independently of fwVersionBeforeUpgrade. No method here copies one into the other, so
   * code that upgrades firmware has to set both itself.
   */
  private String firmwareVersion = "";
  private String model = "";
  private Boolean isSupportCloud = false;
  private Boolean isCloudBind = false;
  /**
   * A String returned by getSupportCloudNewFirmwareUrl with an empty-string fallback. Nothing here
   * checks that it holds a well-formed address.
   */
  private String supportCloudNewFirmwareUrl = "";
  private Boolean isSupportInitAp = false;

  private Boolean isSupportQrCodeSyncAp = false;

  private Boolean isSupportNasBind = false;

  /**
   * Capitalized like HardwareVerString. It is read and written through getFCMPushToken and
   * setFCMPushToken, and null reads back as an empty string.
   */
  private String FCMPushToken = "";

  private String pushSecretKey = "";
  /**
   * Defaults to true, and getPushSuggestOpenNextTime also answers true for null, so only an
   * explicit false turns it off.
   */
  private Boolean pushSuggestOpenNextTime = true;
  private Integer rfNumbers = 0;
  private String remoteUid = "";
  /**
   * A free-form String that this class never parses. getIndexMap returns an empty string for null,
   * so code that splits or decodes it has to handle the empty case.
   */
  private String indexMap = "";
  private Boolean isCloudServiceActive = false;
  private Boolean isSupportSmartHome = false; //能否支持智能家居控制
  private Boolean isSmartHomeOpen = false; //开关是否打开
  private Boolean isSignatureOpen = false; //开关是否打开
  private Boolean isSupportSignature = false;
  private String smartHomeFeatures = "";
  /**
   * This field and urgentUploadUpdateFilePath below are separate path Strings. Neither getter
   * checks that the path exists; each only maps null to an empty string.
   */
  private String ignoreUrgentUploadUpdateFilePath = "";
  private String urgentUploadUpdateFilePath = "";
  private Boolean isNewFirmwareSupportSmartHome = false;
  /**
   * Holds a version string recorded separately from firmwareVersion. getFwVersionBeforeUpgrade
   * reads null as empty.
   */
  private String fwVersionBeforeUpgrade = "";
  private Boolean isSupportChinese = false;
  private String devicePushServer = "";
  private Boolean isHaveShowEmailTips = false;
  private Boolean isSupportPlaybackCover = false;//是否支持 画面遮盖
  /**
   * Starts at 0L. Like DeviceFakeAddTime and createAt, it is a Long whose getter maps null to 0,
   * so 0 is what an unset time reads as.
   */
  private Long DeviceAddTime = 0L;
  private Long DeviceFakeAddTime = 0L;
  private Long createAt = 0L;
  /**
   * An opaque String that this class does not interpret. It reads back through
   * getProfileDeviceInfo with an empty-string fallback.
   */
  private String profileDeviceInfo = "";
  private Boolean isSupportRecordEnable = false;//录像定时功能是否启禁用。
  private Boolean isSupportFtpEnable = false;//ftp 定时功能是否启禁用。
  private Boolean isSupportEmailEnable = false;//email 定时功能是否启禁用。
  private Boolean isSupportPushEnable = false;//push 定时功能是否启禁用。
  private Boolean isSupportBuzzerEnable = false;//buzzer enable 定时功能是否启禁用。
  private Boolean isSupportBuzzerTask = false;//buzzer定时功能是否启禁用。
  private Boolean isSupportWire = false;
  /**
   * An Integer starting at 0, and getWifiSignal returns 0 for null. Nothing here limits its range,
   * so negative values are kept as stored.
   */
  private Integer wifiSignal = 0;
  private Boolean isShareDevice = false;
  private Boolean isSupportCloudVideoPrivilege = false;
  private Boolean isSupportCloudTalkPrivilege = false;
  private Boolean isSupportCloudPushPrivilege = false;
  private Boolean isSupportCloudPtzPrivilege = false;
  private Boolean isSupportCloudPreviewPrivilege = false;
  private Boolean isSupportCloudReplayPrivilege = false;
  /**
   * Another flag that starts as true. getIsBinocularModeInDeviceList returns true for null, so the
   * default survives a null passed to the all-fields constructor.
   */
  private Boolean isBinocularModeInDeviceList= true;//是否双目相机单摄显示，默认为是
  private Boolean isSupportCloudConfig = false; //是否支持云存储配置
  private Boolean isDeviceSupportFTP = false; //是否支持FTP配置
  private Boolean isManualSortChannelOrder = false; //是否支持手动排序，支持多通道
  /**
   * Kept separately from indexMap. getManualIndexMap maps null to an empty string, and this class
   * never compares or merges the two strings.
   */
  private String manualIndexMap = "";
    //是否支持ftp图片配置, 默认false
    private Boolean isSupportFTPPicture = false;
    //是否支持ftp辅码流配置, 默认false
    private Boolean isSupportFTPSubStream = false;
    //是否支持ftp扩展配置, 默认false
    private Boolean isSupportFTPExtension = false;
  //是否支持新的远程推送配置
  private Boolean isDeviceSupportPushCfg = false;
  //是否支持新的回放能力接口
  private Boolean isSupportPlaybackV2 = false;
    /**
     * The FTP capability flags from here to the overwrite-policy entries are independent Booleans.
     * The class enforces no combination between them, so single and swap policies can both be true
     * at once.
     */
    private Boolean isSupportFTPAutoDir = false; //是否支持ftp自定义录像灵活目录（兼容旧版）
    private Boolean isSupportFTPAdvancedAutoDir = false; //是否支持ftp自定义录像灵活目录（新版）
    private Boolean isSupportFTPs = false; // 是否是ftps
    private Boolean isSupportFTPVideoSingleOverwritePolicy = false; //ftp 二进制协议全参数配置中纯视频/抓拍覆盖策略是否是单文件覆盖
    private Boolean isSupportFTPPictureResolutionCustom  = false; //ftp 抓拍文件名是否支持自定义分辨率
    private Boolean isSupportFTPVideoSwapOverwritePolicy = false; //纯视频定时任务覆盖策略是否只支持循环覆盖
    private Boolean isSupportFTPPictureSingleOverwritePolicy = false; //ftp图片单文件覆盖策略
    private Boolean isSupportFTPPictureSwapOverwritePolicy = false; //ftp图片循环覆盖策略

  /**
   * Defaults to 1 rather than 0, and getNumberOfColumns keeps 1 as the null fallback. A caller
   * dividing by this value therefore sees 0 only if 0 was stored explicitly.
   */
  private Integer numberOfColumns = 1;

  private Boolean isSupportLinkIoTDevice = false;

  /**
   * An Integer starting at 0. getIotActionMaxNumber turns null into 0, and no bound is enforced
   * when it is set.
   */
  private Integer iotActionMaxNumber = 0;
  private Boolean isSupportGps = false ;
  private Integer binoType = 0;

  private Boolean isEncryptPassword = false;

  private Boolean isSupportNoAckUpgrade = false;
  private Boolean isSupportGdpr = false;
  private Boolean isSupportCloudTest = false;
  private Boolean isSupportCloudTask = false;
  /**
   * This counter and the two after it start at 0, and each getter maps null to 0. They are stored
   * as plain Integers, with no bit or range handling in this class.
   */
  private Integer smartPlugLinkActionAbility = 0;
  private Integer lightLinkActionAbility = 0;
  private Integer bellLinkActionAbility = 0;
  private Boolean isAutoOpenDoorbellPush = false;
  private Boolean isSupportRichNotification = false;
  private Boolean isSupportAccountBind = false;
  private Boolean isSupportPushDelay = false;
    private Boolean isSupportAlarmOutMainSwitch = false; // 是否支持Alarm out 总开关
  private Boolean isSupportReplayExternStream = false; //是否支持区分外部码流回放的接口
  private Boolean isSupportReplayMobileStream = false; //是否支持区分移动端码流回放的接口
    private Boolean isSupportFtpPictureResolution = false;
    private Boolean isSupportLargeBatteryInfoConfig = false;
    private Boolean isSupportPowerMode = false;

  /**
   * Starts at Integer.MAX_VALUE, and getDeviceOrderIndex returns that for null. Under an ascending
   * comparison, a device with no stored index sorts after every device with a smaller one. Compare
   * with Integer.compare rather than subtraction, because MAX_VALUE minus -1 overflows to a
   * negative result.
   */
  private Integer deviceOrderIndex = Integer.MAX_VALUE;
  /**
   * The field name starts with a capital I, unlike its neighbours. Its accessors are still
   * getIsManualSortDeviceOrder and setIsManualSortDeviceOrder.
   */
  private Boolean IsManualSortDeviceOrder = false;
  private Boolean isBatteryUnpaired = false;
  //是否支持wifi频率策略
  private Boolean isSupportWiFiFreqPolicy = false;
  /**
   * Also capitalized. It is read through getIsSupportViewPlan, which maps null to false.
   */
  private Boolean IsSupportViewPlan = false;//是否支持查看订阅详情
  private Boolean isSupportPushConsentAgreement = false;
  //单通道静音（码流禁用）是否支持
  private Integer banStreamCode = 0;
  //预览/回放多通道下限制情况，默认false不支持
  private Boolean isSupportPreviewReplayLimit = false;
  //是否支持ap配置
  private Boolean isSupportApCfg = false;
  //是否支持设备能力中的单段录像最大时长字段
  private Boolean isSupportRecMaxTime = false;
  //是否支持低功耗任务
  private Boolean isSupportPowerSavingTask = false;
  //是否支持p/p回放
  private Boolean isSupportPhotoReplay = false;
  //是否支持设置差异化昵称
  private Boolean isSupportAdminNickname = false;
  /**
   * An Integer starting at 0, and getUserLevel returns 0 for null. No check limits which levels
   * may be stored.
   */
  private Integer userLevel = 0;
  /**
   * Starts at 0, and getPushVersion maps null back to 0. Values are neither compared nor validated
   * here.
   */
  private Integer pushVersion = 0;
  //是否支持单通道多码流回放选择
  private Boolean isSupportSingleChannelMultiStreamTypeReplay = false;
  /**
   * The only field with no initializer, so it stays null after the no-argument constructor. getId
   * returns that null unchanged, unlike every other getter here.
   */
  private Long id;


  /**
   * Leaves every field at its initializer and id at null. The getters return the declared defaults
   * straight away.
   */
  public DBDeviceInfo(){
  }

  /**
   * Returns Object, so callers cast the result to DBDeviceInfo. The copy is shallow, but every
   * field is a String, Integer, Long or Boolean, all immutable types, so calling a setter on the
   * copy leaves the original unchanged.
   */
  @Override
  public Object clone() {
    Object clone;
    try {
      // Object.clone allocates a new instance of the runtime class and copies each field value
      // into it. It succeeds because this class implements Cloneable.
      clone = super.clone();
    } catch (Exception e) {
      // Reached only if super.clone throws. The method then returns null instead of rethrowing, so
      // a caller that needs a copy should check the result for null before casting and using it.
      clone = null;
    }
    return clone;
  }

/**
 * Assigns each parameter straight to its field, nulls included, so a null argument replaces the
 * field default and is only hidden again by the getter. The parameter order differs from the field
 * declaration order; for example, deviceName comes before deviceUid. Many neighbouring parameters
 * share a type, so swapped arguments compile without complaint.
 */
public DBDeviceInfo(Long id, String deviceName, String deviceIp,
        String devicePort, String deviceUid, String deviceEmail,
        String deviceUserName, String devicePassword, Integer channelCount,
        Integer loginType, Boolean isPushOn, Integer armType, Integer pushType,
        String pushUID, Integer pushHandle, String pushUIDKey,
        String deviceType, Integer tokenRefreshRsp, Boolean isSupportRF,
        Boolean isSupportPush, Boolean isSupportWifi, Integer rfVersion,
        Boolean isSupportReplay, Boolean isSupportAutoUpdate,
        Boolean isSupportAudioTask, Boolean isSupportEmailTask,
        Boolean isSupportPushTask, Boolean isSupportWifiTest,
        Boolean isSupportTimeFormat, Boolean isSupportSDCard, Boolean isIpc,
        Boolean isWifiIpc, Boolean isHasAdminPermission, String deviceUidType,
        Boolean isSupportPlayback, Boolean isRfAlarmOpen,
        Long batteryPageLastReadTime, Boolean isSupportTalk,
        Boolean isHasAbilityData, Integer deviceBatteryLifeForLive,
        Boolean isShowSetupWizard, Boolean isSupportQRCode,
        Boolean isBatteryDevice, Boolean isSupportSubStreamPlayback,
        String HardwareVerString, Boolean isSupportHdd,
        Boolean isSupportRecordConfig, Boolean isSupportVideoStandardConfig,
        Boolean isSupportReboot, Boolean isSupportRecordSchedule,
        Boolean isSupportReplaySpeedUp, String firmwareVersion, String model,
        Boolean isSupportCloud, Boolean isCloudBind,
        String supportCloudNewFirmwareUrl, Boolean isSupportInitAp,
        Boolean isSupportQrCodeSyncAp, Boolean isSupportNasBind,
        String FCMPushToken, String pushSecretKey,
        Boolean pushSuggestOpenNextTime, Integer rfNumbers, String remoteUid,
        String indexMap, Boolean isCloudServiceActive,
        Boolean isSupportSmartHome, Boolean isSmartHomeOpen,
        Boolean isSignatureOpen, Boolean isSupportSignature,
        String smartHomeFeatures, String ignoreUrgentUploadUpdateFilePath,
        String urgentUploadUpdateFilePath, Boolean isNewFirmwareSupportSmartHome,
        String fwVersionBeforeUpgrade, Boolean isSupportChinese,
        String devicePushServer, Boolean isHaveShowEmailTips,
        Boolean isSupportPlaybackCover, Long DeviceAddTime,
        Long DeviceFakeAddTime, Long createAt, String profileDeviceInfo,
        Boolean isSupportRecordEnable, Boolean isSupportFtpEnable,
        Boolean isSupportEmailEnable, Boolean isSupportPushEnable,
        Boolean isSupportBuzzerEnable, Boolean isSupportBuzzerTask,
        Boolean isSupportWire, Integer wifiSignal, Boolean isShareDevice,
        Boolean isSupportCloudVideoPrivilege, Boolean isSupportCloudTalkPrivilege,
        Boolean isSupportCloudPushPrivilege, Boolean isSupportCloudPtzPrivilege,
        Boolean isSupportCloudPreviewPrivilege,
        Boolean isSupportCloudReplayPrivilege,
        Boolean isBinocularModeInDeviceList, Boolean isSupportCloudConfig,
        Boolean isDeviceSupportFTP, Boolean isManualSortChannelOrder,
        String manualIndexMap, Boolean isSupportFTPPicture,
        Boolean isSupportFTPSubStream, Boolean isSupportFTPExtension,
        Boolean isDeviceSupportPushCfg, Boolean isSupportPlaybackV2,
        Boolean isSupportFTPAutoDir, Boolean isSupportFTPAdvancedAutoDir,
        Boolean isSupportFTPs, Boolean isSupportFTPVideoSingleOverwritePolicy,
        Boolean isSupportFTPPictureResolutionCustom,
        Boolean isSupportFTPVideoSwapOverwritePolicy,
        Boolean isSupportFTPPictureSingleOverwritePolicy,
        Boolean isSupportFTPPictureSwapOverwritePolicy, Integer numberOfColumns,
        Boolean isSupportLinkIoTDevice, Integer iotActionMaxNumber,
        Boolean isSupportGps, Integer binoType, Boolean isEncryptPassword,
        Boolean isSupportNoAckUpgrade, Boolean isSupportGdpr,
        Boolean isSupportCloudTest, Boolean isSupportCloudTask,
        Integer smartPlugLinkActionAbility, Integer lightLinkActionAbility,
        Integer bellLinkActionAbility, Boolean isAutoOpenDoorbellPush,
        Boolean isSupportRichNotification, Boolean isSupportAccountBind,
        Boolean isSupportPushDelay, Boolean isSupportAlarmOutMainSwitch,
        Boolean isSupportReplayExternStream, Boolean isSupportReplayMobileStream,
        Boolean isSupportFtpPictureResolution, Boolean isSupportLargeBatteryInfoConfig,
        Boolean isSupportPowerMode, Integer deviceOrderIndex,
        Boolean IsManualSortDeviceOrder, Boolean isBatteryUnpaired,
        Boolean isSupportWiFiFreqPolicy, Boolean IsSupportViewPlan,
        Boolean isSupportPushConsentAgreement, Integer banStreamCode,
        Boolean isSupportPreviewReplayLimit, Boolean isSupportApCfg,
        Boolean isSupportRecMaxTime, Boolean isSupportPowerSavingTask,
        Boolean isSupportPhotoReplay, Boolean isSupportAdminNickname,
        Integer userLevel, Integer pushVersion,
        Boolean isSupportSingleChannelMultiStreamTypeReplay) {
    // Unlike the two shorter constructors, this one overwrites the field initializers of each
    // field assigned below with whatever argument arrives.
    this.id = id;
    // A null deviceName or devicePort is stored as null. getDeviceName and getDevicePort then
    // return "My Device" and "9000" rather than the null that was passed.
    this.deviceName = deviceName;
    this.deviceIp = deviceIp;
    this.devicePort = devicePort;
    this.deviceUid = deviceUid;
    this.deviceEmail = deviceEmail;
    this.deviceUserName = deviceUserName;
    this.devicePassword = devicePassword;
    // A null channelCount argument is stored as null and later read as 0 by getChannelCount.
    this.channelCount = channelCount;
    this.loginType = loginType;
    this.isPushOn = isPushOn;
    this.armType = armType;
    this.pushType = pushType;
    this.pushUID = pushUID;
    // A null pushHandle argument is kept as null, but getPushHandle reads it as -1, the same as a
    // fresh object.
    this.pushHandle = pushHandle;
    this.pushUIDKey = pushUIDKey;
    this.deviceType = deviceType;
    this.tokenRefreshRsp = tokenRefreshRsp;
    this.isSupportRF = isSupportRF;
    this.isSupportPush = isSupportPush;
    this.isSupportWifi = isSupportWifi;
    this.rfVersion = rfVersion;
    this.isSupportReplay = isSupportReplay;
    this.isSupportAutoUpdate = isSupportAutoUpdate;
    this.isSupportAudioTask = isSupportAudioTask;
    this.isSupportEmailTask = isSupportEmailTask;
    this.isSupportPushTask = isSupportPushTask;
    this.isSupportWifiTest = isSupportWifiTest;
    this.isSupportTimeFormat = isSupportTimeFormat;
    this.isSupportSDCard = isSupportSDCard;
    this.isIpc = isIpc;
    this.isWifiIpc = isWifiIpc;
    this.isHasAdminPermission = isHasAdminPermission;
    this.deviceUidType = deviceUidType;
    this.isSupportPlayback = isSupportPlayback;
    this.isRfAlarmOpen = isRfAlarmOpen;
    this.batteryPageLastReadTime = batteryPageLastReadTime;
    this.isSupportTalk = isSupportTalk;
    this.isHasAbilityData = isHasAbilityData;
    this.deviceBatteryLifeForLive = deviceBatteryLifeForLive;
    this.isShowSetupWizard = isShowSetupWizard;
    this.isSupportQRCode = isSupportQRCode;
    this.isBatteryDevice = isBatteryDevice;
    // Passing null here does not read back as false: getIsSupportSubStreamPlayback turns null into
    // true.
    this.isSupportSubStreamPlayback = isSupportSubStreamPlayback;
    this.HardwareVerString = HardwareVerString;
    this.isSupportHdd = isSupportHdd;
    this.isSupportRecordConfig = isSupportRecordConfig;
    this.isSupportVideoStandardConfig = isSupportVideoStandardConfig;
    this.isSupportReboot = isSupportReboot;
    this.isSupportRecordSchedule = isSupportRecordSchedule;
    this.isSupportReplaySpeedUp = isSupportReplaySpeedUp;
    this.firmwareVersion = firmwareVersion;
    this.model = model;
    this.isSupportCloud = isSupportCloud;
    this.isCloudBind = isCloudBind;
    this.supportCloudNewFirmwareUrl = supportCloudNewFirmwareUrl;
    this.isSupportInitAp = isSupportInitAp;
    this.isSupportQrCodeSyncAp = isSupportQrCodeSyncAp;
    this.isSupportNasBind = isSupportNasBind;
    this.FCMPushToken = FCMPushToken;
    this.pushSecretKey = pushSecretKey;
    // As with sub-stream playback, a null pushSuggestOpenNextTime reads back as true, not false.
    this.pushSuggestOpenNextTime = pushSuggestOpenNextTime;
    this.rfNumbers = rfNumbers;
    this.remoteUid = remoteUid;
    this.indexMap = indexMap;
    this.isCloudServiceActive = isCloudServiceActive;
    this.isSupportSmartHome = isSupportSmartHome;
    this.isSmartHomeOpen = isSmartHomeOpen;
    this.isSignatureOpen = isSignatureOpen;
    this.isSupportSignature = isSupportSignature;
    this.smartHomeFeatures = smartHomeFeatures;
    this.ignoreUrgentUploadUpdateFilePath = ignoreUrgentUploadUpdateFilePath;
    this.urgentUploadUpdateFilePath = urgentUploadUpdateFilePath;
    this.isNewFirmwareSupportSmartHome = isNewFirmwareSupportSmartHome;
    this.fwVersionBeforeUpgrade = fwVersionBeforeUpgrade;
    this.isSupportChinese = isSupportChinese;
    this.devicePushServer = devicePushServer;
    this.isHaveShowEmailTips = isHaveShowEmailTips;
    this.isSupportPlaybackCover = isSupportPlaybackCover;
    this.DeviceAddTime = DeviceAddTime;
    this.DeviceFakeAddTime = DeviceFakeAddTime;
    this.createAt = createAt;
    this.profileDeviceInfo = profileDeviceInfo;
    this.isSupportRecordEnable = isSupportRecordEnable;
    this.isSupportFtpEnable = isSupportFtpEnable;
    this.isSupportEmailEnable = isSupportEmailEnable;
    this.isSupportPushEnable = isSupportPushEnable;
    this.isSupportBuzzerEnable = isSupportBuzzerEnable;
    this.isSupportBuzzerTask = isSupportBuzzerTask;
    this.isSupportWire = isSupportWire;
    this.wifiSignal = wifiSignal;
    this.isShareDevice = isShareDevice;
    this.isSupportCloudVideoPrivilege = isSupportCloudVideoPrivilege;
    this.isSupportCloudTalkPrivilege = isSupportCloudTalkPrivilege;
    this.isSupportCloudPushPrivilege = isSupportCloudPushPrivilege;
    this.isSupportCloudPtzPrivilege = isSupportCloudPtzPrivilege;
    this.isSupportCloudPreviewPrivilege = isSupportCloudPreviewPrivilege;
    this.isSupportCloudReplayPrivilege = isSupportCloudReplayPrivilege;
    // A null isBinocularModeInDeviceList argument reads back as true through its getter, so only
    // false switches it off.
    this.isBinocularModeInDeviceList = isBinocularModeInDeviceList;
    this.isSupportCloudConfig = isSupportCloudConfig;
    this.isDeviceSupportFTP = isDeviceSupportFTP;
    this.isManualSortChannelOrder = isManualSortChannelOrder;
    this.manualIndexMap = manualIndexMap;
    this.isSupportFTPPicture = isSupportFTPPicture;
    this.isSupportFTPSubStream = isSupportFTPSubStream;
    this.isSupportFTPExtension = isSupportFTPExtension;
    this.isDeviceSupportPushCfg = isDeviceSupportPushCfg;
    this.isSupportPlaybackV2 = isSupportPlaybackV2;
    this.isSupportFTPAutoDir = isSupportFTPAutoDir;
    this.isSupportFTPAdvancedAutoDir = isSupportFTPAdvancedAutoDir;
    this.isSupportFTPs = isSupportFTPs;
    this.isSupportFTPVideoSingleOverwritePolicy = isSupportFTPVideoSingleOverwritePolicy;
    this.isSupportFTPPictureResolutionCustom = isSupportFTPPictureResolutionCustom;
    this.isSupportFTPVideoSwapOverwritePolicy = isSupportFTPVideoSwapOverwritePolicy;
    this.isSupportFTPPictureSingleOverwritePolicy = isSupportFTPPictureSingleOverwritePolicy;
    this.isSupportFTPPictureSwapOverwritePolicy = isSupportFTPPictureSwapOverwritePolicy;
    // A null numberOfColumns argument reads back as 1, not 0, which keeps column arithmetic away
    // from zero unless 0 is passed.
    this.numberOfColumns = numberOfColumns;
    this.isSupportLinkIoTDevice = isSupportLinkIoTDevice;
    this.iotActionMaxNumber = iotActionMaxNumber;
    this.isSupportGps = isSupportGps;
    this.binoType = binoType;
    this.isEncryptPassword = isEncryptPassword;
    this.isSupportNoAckUpgrade = isSupportNoAckUpgrade;
    this.isSupportGdpr = isSupportGdpr;
    this.isSupportCloudTest = isSupportCloudTest;
    this.isSupportCloudTask = isSupportCloudTask;
    this.smartPlugLinkActionAbility = smartPlugLinkActionAbility;
    this.lightLinkActionAbility = lightLinkActionAbility;
    this.bellLinkActionAbility = bellLinkActionAbility;
    this.isAutoOpenDoorbellPush = isAutoOpenDoorbellPush;
    this.isSupportRichNotification = isSupportRichNotification;
    this.isSupportAccountBind = isSupportAccountBind;
    this.isSupportPushDelay = isSupportPushDelay;
    this.isSupportAlarmOutMainSwitch = isSupportAlarmOutMainSwitch;
    this.isSupportReplayExternStream = isSupportReplayExternStream;
    this.isSupportReplayMobileStream = isSupportReplayMobileStream;
    this.isSupportFtpPictureResolution = isSupportFtpPictureResolution;
    this.isSupportLargeBatteryInfoConfig = isSupportLargeBatteryInfoConfig;
    this.isSupportPowerMode = isSupportPowerMode;
    // A null deviceOrderIndex argument reads back as Integer.MAX_VALUE, the same as a device that
    // never had an order set.
    this.deviceOrderIndex = deviceOrderIndex;
    this.IsManualSortDeviceOrder = IsManualSortDeviceOrder;
    this.isBatteryUnpaired = isBatteryUnpaired;
    this.isSupportWiFiFreqPolicy = isSupportWiFiFreqPolicy;
    this.IsSupportViewPlan = IsSupportViewPlan;
    this.isSupportPushConsentAgreement = isSupportPushConsentAgreement;
    this.banStreamCode = banStreamCode;
    this.isSupportPreviewReplayLimit = isSupportPreviewReplayLimit;
    this.isSupportApCfg = isSupportApCfg;
    this.isSupportRecMaxTime = isSupportRecMaxTime;
    this.isSupportPowerSavingTask = isSupportPowerSavingTask;
    this.isSupportPhotoReplay = isSupportPhotoReplay;
    this.isSupportAdminNickname = isSupportAdminNickname;
    this.userLevel = userLevel;
    this.pushVersion = pushVersion;
    // The last parameter maps to the last declared field. A new field has to be added both to this
    // parameter list and to this body, or this constructor leaves it at its initializer.
    this.isSupportSingleChannelMultiStreamTypeReplay = isSupportSingleChannelMultiStreamTypeReplay;
}

  /**
   * Sets only id, and every other field keeps its initializer, so the object starts with user name
   * "admin", port "9000" and the other declared defaults.
   */
  public DBDeviceInfo(Long id) {
    this.id = id;
  }

  /**
   * The ternary unboxes channelCount only on the non-null branch, so a null field yields 0 instead
   * of a NullPointerException. The result is boxed again for the Integer return type.
   */
  public Integer getChannelCount() {
    return channelCount == null ? 0 : channelCount;
  }

  public Integer getLoginType() {
    return loginType == null ? 0 : loginType;
  }

  /**
   * With operands false and Boolean, the conditional expression has type boolean. The null test
   * runs first, so unboxing happens only for a non-null isPushOn. Example: after setIsPushOn(null)
   * this returns false; after setIsPushOn(true) it returns true.
   */
  public Boolean getIsPushOn() {
    return isPushOn == null ? false : isPushOn;
  }

  public Integer getArmType() {
    return armType == null ? 0 : armType;
  }

  public Integer getPushType() {
    return pushType == null ? 0 : pushType;
  }

  /**
   * Falls back to -1 rather than 0, matching the initializer, so a handle set to null reads as the
   * same -1 a new object has.
   */
  public Integer getPushHandle() {
    return pushHandle == null ? -1 : pushHandle;
  }

  /**
   * Falls back to -2, the same value the field starts with.
   */
  public Integer getTokenRefreshRsp() {
    return tokenRefreshRsp == null ? -2 : tokenRefreshRsp;
  }

  public Boolean getIsSupportRF() {
    return isSupportRF == null ? false : isSupportRF;
  }

  public Boolean getIsSupportPush() {
    return isSupportPush == null ? false : isSupportPush;
  }

  public Boolean getIsSupportWifi() {
    return isSupportWifi == null ? false : isSupportWifi;
  }

  /**
   * Returns -1 for null, matching the initializer rather than the 0 most Integer getters use.
   */
  public Integer getRfVersion() {
    return rfVersion == null ? -1 : rfVersion;
  }

  public Boolean getIsSupportReplay() {
    return isSupportReplay == null ? false : isSupportReplay;
  }

  public Boolean getIsSupportAutoUpdate() {
    return isSupportAutoUpdate == null ? false : isSupportAutoUpdate;
  }

  public Boolean getIsSupportAudioTask() {
    return isSupportAudioTask == null ? false : isSupportAudioTask;
  }

  public Boolean getIsSupportEmailTask() {
    return isSupportEmailTask == null ? false : isSupportEmailTask;
  }

  public Boolean getIsSupportPushTask() {
    return isSupportPushTask == null ? false : isSupportPushTask;
  }

  public Boolean getIsSupportWifiTest() {
    return isSupportWifiTest == null ? false : isSupportWifiTest;
  }

  public Boolean getIsSupportTimeFormat() {
    return isSupportTimeFormat == null ? false : isSupportTimeFormat;
  }

  public Boolean getIsSupportSDCard() {
    return isSupportSDCard == null ? false : isSupportSDCard;
  }

  public Boolean getIsIpc() {
    return isIpc == null ? false : isIpc;
  }

  public Boolean getIsWifiIpc() {
    return isWifiIpc == null ? false : isWifiIpc;
  }

  public Boolean getIsHasAdminPermission() {
    return isHasAdminPermission == null ? false : isHasAdminPermission;
  }

  public Boolean getIsSupportPlayback() {
    return isSupportPlayback == null ? false : isSupportPlayback;
  }

  public Boolean getIsRfAlarmOpen() {
    return isRfAlarmOpen == null ? false : isRfAlarmOpen;
  }

  /**
   * The int literal 0 and the Long field meet in one conditional, so both are promoted to long and
   * the result is boxed to Long. A null field therefore reads as 0L.
   */
  public Long getBatteryPageLastReadTime() {
    return batteryPageLastReadTime == null ? 0 : batteryPageLastReadTime;
  }

  public Boolean getIsSupportTalk() {
    return isSupportTalk == null ? false : isSupportTalk;
  }

  /**
   * Reads null as false, so a device whose flag was never filled in looks the same as one
   * explicitly marked false.
   */
  public Boolean getIsHasAbilityData() {
    return isHasAbilityData == null ? false : isHasAbilityData;
  }

  public Integer getDeviceBatteryLifeForLive() {
    return deviceBatteryLifeForLive == null ? 0 : deviceBatteryLifeForLive;
  }

  public Boolean getIsShowSetupWizard() {
    return isShowSetupWizard == null ? false : isShowSetupWizard;
  }

  public Boolean getIsSupportQRCode() {
    return isSupportQRCode == null ? false : isSupportQRCode;
  }

  public Boolean getIsBatteryDevice() {
    return isBatteryDevice == null ? false : isBatteryDevice;
  }

  /**
   * Unlike most flag getters this falls back to true, so setIsSupportSubStreamPlayback(null) reads
   * back as true.
   */
  public Boolean getIsSupportSubStreamPlayback() {
    return isSupportSubStreamPlayback == null ? true : isSupportSubStreamPlayback;
  }

  public Boolean getIsSupportHdd() {
    return isSupportHdd == null ? false : isSupportHdd;
  }

  public Boolean getIsSupportRecordConfig() {
    return isSupportRecordConfig == null ? false : isSupportRecordConfig;
  }

  public Boolean getIsSupportVideoStandardConfig() {
    return isSupportVideoStandardConfig == null ? false : isSupportVideoStandardConfig;
  }

  public Boolean getIsSupportReboot() {
    return isSupportReboot == null ? false : isSupportReboot;
  }

  public Boolean getIsSupportRecordSchedule() {
    return isSupportRecordSchedule == null ? false : isSupportRecordSchedule;
  }

  public Boolean getIsSupportReplaySpeedUp() {
    return isSupportReplaySpeedUp == null ? false : isSupportReplaySpeedUp;
  }

  public Boolean getIsSupportCloud() {
    return isSupportCloud == null ? false : isSupportCloud;
  }

  /**
   * Returns false for null. Any code that needs to know whether the value was ever set must look
   * at the field some other way, since this getter cannot report null.
   */
  public Boolean getIsCloudBind() {
    return isCloudBind == null ? false : isCloudBind;
  }

  public Boolean getIsSupportInitAp() {
    return isSupportInitAp == null ? false : isSupportInitAp;
  }

  public Boolean getIsSupportQrCodeSyncAp() {
    return isSupportQrCodeSyncAp == null ? false : isSupportQrCodeSyncAp;
  }

  public Boolean getIsSupportNasBind() {
    return isSupportNasBind == null ? false : isSupportNasBind;
  }

  /**
   * Falls back to true for null, matching the initializer, unlike the false fallback of the
   * neighbouring flags.
   */
  public Boolean getPushSuggestOpenNextTime() {
    return pushSuggestOpenNextTime == null ? true : pushSuggestOpenNextTime;
  }

  public Integer getRfNumbers() {
    return rfNumbers == null ? 0 : rfNumbers;
  }

  public Boolean getIsCloudServiceActive() {
    return isCloudServiceActive == null ? false : isCloudServiceActive;
  }

  public Boolean getIsSupportSmartHome() {
    return isSupportSmartHome == null ? false : isSupportSmartHome;
  }

  public Boolean getIsSmartHomeOpen() {
    return isSmartHomeOpen == null ? false : isSmartHomeOpen;
  }

  public Boolean getIsSignatureOpen() {
    return isSignatureOpen == null ? false : isSignatureOpen;
  }

  public Boolean getIsSupportSignature() {
    return isSupportSignature == null ? false : isSupportSignature;
  }

  public Boolean getIsNewFirmwareSupportSmartHome() {
    return isNewFirmwareSupportSmartHome == null ? false : isNewFirmwareSupportSmartHome;
  }

  public Boolean getIsSupportChinese() {
    return isSupportChinese == null ? false : isSupportChinese;
  }

  public Boolean getIsHaveShowEmailTips() {
    return isHaveShowEmailTips == null ? false : isHaveShowEmailTips;
  }

  public Boolean getIsSupportPlaybackCover() {
    return isSupportPlaybackCover == null ? false : isSupportPlaybackCover;
  }

  /**
   * A null DeviceAddTime reads as 0L. The same long-promoting pattern follows in
   * getDeviceFakeAddTime and getCreateAt.
   */
  public Long getDeviceAddTime() {
    return DeviceAddTime == null ? 0 : DeviceAddTime;
  }

  public Long getDeviceFakeAddTime() {
    return DeviceFakeAddTime == null ? 0 : DeviceFakeAddTime;
  }

  public Long getCreateAt() {
    return createAt == null ? 0 : createAt;
  }

  public Boolean getIsSupportRecordEnable() {
    return isSupportRecordEnable == null ? false : isSupportRecordEnable;
  }

  public Boolean getIsSupportFtpEnable() {
    return isSupportFtpEnable == null ? false : isSupportFtpEnable;
  }

  public Boolean getIsSupportEmailEnable() {
    return isSupportEmailEnable == null ? false : isSupportEmailEnable;
  }

  public Boolean getIsSupportPushEnable() {
    return isSupportPushEnable == null ? false : isSupportPushEnable;
  }

  public Boolean getIsSupportBuzzerEnable() {
    return isSupportBuzzerEnable == null ? false : isSupportBuzzerEnable;
  }

  public Boolean getIsSupportBuzzerTask() {
    return isSupportBuzzerTask == null ? false : isSupportBuzzerTask;
  }

  public Boolean getIsSupportWire() {
    return isSupportWire == null ? false : isSupportWire;
  }

  public Integer getWifiSignal() {
    return wifiSignal == null ? 0 : wifiSignal;
  }

  /**
   * Maps null to false with the same unboxing guard as the other flag getters.
   */
  public Boolean getIsShareDevice() {
    return isShareDevice == null ? false : isShareDevice;
  }

  public Boolean getIsSupportCloudVideoPrivilege() {
    return isSupportCloudVideoPrivilege == null ? false : isSupportCloudVideoPrivilege;
  }

  public Boolean getIsSupportCloudTalkPrivilege() {
    return isSupportCloudTalkPrivilege == null ? false : isSupportCloudTalkPrivilege;
  }

  public Boolean getIsSupportCloudPushPrivilege() {
    return isSupportCloudPushPrivilege == null ? false : isSupportCloudPushPrivilege;
  }

  public Boolean getIsSupportCloudPtzPrivilege() {
    return isSupportCloudPtzPrivilege == null ? false : isSupportCloudPtzPrivilege;
  }

  public Boolean getIsSupportCloudPreviewPrivilege() {
    return isSupportCloudPreviewPrivilege == null ? false : isSupportCloudPreviewPrivilege;
  }

  public Boolean getIsSupportCloudReplayPrivilege() {
    return isSupportCloudReplayPrivilege == null ? false : isSupportCloudReplayPrivilege;
  }

  /**
   * Falls back to true rather than false, keeping the initializer's default for a field set to
   * null.
   */
  public Boolean getIsBinocularModeInDeviceList() {
    return isBinocularModeInDeviceList == null ? true : isBinocularModeInDeviceList;
  }

  public Boolean getIsSupportCloudConfig() {
    return isSupportCloudConfig == null ? false : isSupportCloudConfig;
  }

  public Boolean getIsDeviceSupportFTP() {
    return isDeviceSupportFTP == null ? false : isDeviceSupportFTP;
  }

  public Boolean getIsManualSortChannelOrder() {
    return isManualSortChannelOrder == null ? false : isManualSortChannelOrder;
  }

  public Boolean getIsSupportFTPPicture() {
    return isSupportFTPPicture == null ? false : isSupportFTPPicture;
  }

  public Boolean getIsSupportFTPSubStream() {
    return isSupportFTPSubStream == null ? false : isSupportFTPSubStream;
  }

  public Boolean getIsSupportFTPExtension() {
    return isSupportFTPExtension == null ? false : isSupportFTPExtension;
  }

  public Boolean getIsDeviceSupportPushCfg() {
    return isDeviceSupportPushCfg == null ? false : isDeviceSupportPushCfg;
  }

  public Boolean getIsSupportPlaybackV2() {
    return isSupportPlaybackV2 == null ? false : isSupportPlaybackV2;
  }

  public Boolean getIsSupportFTPAutoDir() {
    return isSupportFTPAutoDir == null ? false : isSupportFTPAutoDir;
  }

  public Boolean getIsSupportFTPAdvancedAutoDir() {
    return isSupportFTPAdvancedAutoDir == null ? false : isSupportFTPAdvancedAutoDir;
  }

  public Boolean getIsSupportFTPs() {
    return isSupportFTPs == null ? false : isSupportFTPs;
  }

  public Boolean getIsSupportFTPVideoSingleOverwritePolicy() {
    return isSupportFTPVideoSingleOverwritePolicy == null ? false : isSupportFTPVideoSingleOverwritePolicy;
  }

  public Boolean getIsSupportFTPPictureResolutionCustom() {
    return isSupportFTPPictureResolutionCustom == null ? false : isSupportFTPPictureResolutionCustom;
  }

  public Boolean getIsSupportFTPVideoSwapOverwritePolicy() {
    return isSupportFTPVideoSwapOverwritePolicy == null ? false : isSupportFTPVideoSwapOverwritePolicy;
  }

  public Boolean getIsSupportFTPPictureSingleOverwritePolicy() {
    return isSupportFTPPictureSingleOverwritePolicy == null ? false : isSupportFTPPictureSingleOverwritePolicy;
  }

  public Boolean getIsSupportFTPPictureSwapOverwritePolicy() {
    return isSupportFTPPictureSwapOverwritePolicy == null ? false : isSupportFTPPictureSwapOverwritePolicy;
  }

  /**
   * Returns 1 for null, so a column count read here is 0 only when 0 itself was stored.
   */
  public Integer getNumberOfColumns() {
    return numberOfColumns == null ? 1 : numberOfColumns;
  }

  public Boolean getIsSupportLinkIoTDevice() {
    return isSupportLinkIoTDevice == null ? false : isSupportLinkIoTDevice;
  }

  public Integer getIotActionMaxNumber() {
    return iotActionMaxNumber == null ? 0 : iotActionMaxNumber;
  }

  public Boolean getIsSupportGps() {
    return isSupportGps == null ? false : isSupportGps;
  }

  /**
   * Returns 0 for null. Stored values, including negatives, pass through unchanged because only
   * null is tested.
   */
  public Integer getBinoType() {
    return binoType == null ? 0 : binoType;
  }

  public Boolean getIsEncryptPassword() {
    return isEncryptPassword == null ? false : isEncryptPassword;
  }

  public Boolean getIsSupportNoAckUpgrade() {
    return isSupportNoAckUpgrade == null ? false : isSupportNoAckUpgrade;
  }

  public Boolean getIsSupportGdpr() {
    return isSupportGdpr == null ? false : isSupportGdpr;
  }

  public Boolean getIsSupportCloudTest() {
    return isSupportCloudTest == null ? false : isSupportCloudTest;
  }

  public Boolean getIsSupportCloudTask() {
    return isSupportCloudTask == null ? false : isSupportCloudTask;
  }

  public Integer getSmartPlugLinkActionAbility() {
    return smartPlugLinkActionAbility == null ? 0 : smartPlugLinkActionAbility;
  }

  public Integer getLightLinkActionAbility() {
    return lightLinkActionAbility == null ? 0 : lightLinkActionAbility;
  }

  /**
   * Maps null to 0, and the other two link-action ability getters above do the same.
   */
  public Integer getBellLinkActionAbility() {
    return bellLinkActionAbility == null ? 0 : bellLinkActionAbility;
  }

  public Boolean getIsAutoOpenDoorbellPush() {
    return isAutoOpenDoorbellPush == null ? false : isAutoOpenDoorbellPush;
  }

  public Boolean getIsSupportRichNotification() {
    return isSupportRichNotification == null ? false : isSupportRichNotification;
  }

  public Boolean getIsSupportAccountBind() {
    return isSupportAccountBind == null ? false : isSupportAccountBind;
  }

  public Boolean getIsSupportPushDelay() {
    return isSupportPushDelay == null ? false : isSupportPushDelay;
  }

  public Boolean getIsSupportAlarmOutMainSwitch() {
    return isSupportAlarmOutMainSwitch == null ? false : isSupportAlarmOutMainSwitch;
  }

  public Boolean getIsSupportReplayExternStream() {
    return isSupportReplayExternStream == null ? false : isSupportReplayExternStream;
  }

  public Boolean getIsSupportReplayMobileStream() {
    return isSupportReplayMobileStream == null ? false : isSupportReplayMobileStream;
  }

  public Boolean getIsSupportFtpPictureResolution() {
    return isSupportFtpPictureResolution == null ? false : isSupportFtpPictureResolution;
  }

  public Boolean getIsSupportLargeBatteryInfoConfig() {
    return isSupportLargeBatteryInfoConfig == null ? false : isSupportLargeBatteryInfoConfig;
  }

  public Boolean getIsSupportPowerMode() {
    return isSupportPowerMode == null ? false : isSupportPowerMode;
  }

  /**
   * Returns Integer.MAX_VALUE for null, matching the initializer. Example: stored indexes 3, null
   * and 0 read as 3, 2147483647 and 0, so an ascending Integer.compare order is 0, then 3, then
   * the device with no index.
   */
  public Integer getDeviceOrderIndex() {
    return deviceOrderIndex == null ? Integer.MAX_VALUE : deviceOrderIndex;
  }

  /**
   * Reads the capitalized IsManualSortDeviceOrder field, mapping null to false.
   */
  public Boolean getIsManualSortDeviceOrder() {
    return IsManualSortDeviceOrder == null ? false : IsManualSortDeviceOrder;
  }

  public Boolean getIsBatteryUnpaired() {
    return isBatteryUnpaired == null ? false : isBatteryUnpaired;
  }

  public Boolean getIsSupportWiFiFreqPolicy() {
    return isSupportWiFiFreqPolicy == null ? false : isSupportWiFiFreqPolicy;
  }

  /**
   * Reads the capitalized IsSupportViewPlan field, mapping null to false.
   */
  public Boolean getIsSupportViewPlan() {
    return IsSupportViewPlan == null ? false : IsSupportViewPlan;
  }

  public Boolean getIsSupportPushConsentAgreement() {
    return isSupportPushConsentAgreement == null ? false : isSupportPushConsentAgreement;
  }

  /**
   * Returns 0 for null. The stored Integer is passed through as is, with no decoding of its value
   * here.
   */
  public Integer getBanStreamCode() {
    return banStreamCode == null ? 0 : banStreamCode;
  }

  public Boolean getIsSupportPreviewReplayLimit() {
    return isSupportPreviewReplayLimit == null ? false : isSupportPreviewReplayLimit;
  }

  public Boolean getIsSupportApCfg() {
    return isSupportApCfg == null ? false : isSupportApCfg;
  }

  public Boolean getIsSupportRecMaxTime() {
    return isSupportRecMaxTime == null ? false : isSupportRecMaxTime;
  }

  public Boolean getIsSupportPowerSavingTask() {
    return isSupportPowerSavingTask == null ? false : isSupportPowerSavingTask;
  }

  public Boolean getIsSupportPhotoReplay() {
    return isSupportPhotoReplay == null ? false : isSupportPhotoReplay;
  }

  public Boolean getIsSupportAdminNickname() {
    return isSupportAdminNickname == null ? false : isSupportAdminNickname;
  }

  /**
   * Returns 0 for null, so an unset level and an explicit 0 look identical to callers.
   */
  public Integer getUserLevel() {
    return userLevel == null ? 0 : userLevel;
  }

  public Integer getPushVersion() {
    return pushVersion == null ? 0 : pushVersion;
  }

  /**
   * Maps null to false using the same guarded unboxing as the earlier flag getters.
   */
  public Boolean getIsSupportSingleChannelMultiStreamTypeReplay() {
    return isSupportSingleChannelMultiStreamTypeReplay == null ? false : isSupportSingleChannelMultiStreamTypeReplay;
  }

  /**
   * Each String getter from here on returns its field, or, when the field is null, the literal
   * also used as that field's initializer. Only null is replaced; an empty string is returned as
   * is.
   */
  public String getDeviceEmail() {
    return deviceEmail == null ? "" : deviceEmail;
  }

  public String getDeviceIp() {
    return deviceIp == null ? "" : deviceIp;
  }

  /**
   * Returns "My Device" for null, so a name set to null displays like a fresh object's name. A
   * name set to an empty string is returned empty, not replaced.
   */
  public String getDeviceName() {
    return deviceName == null ? "My Device" : deviceName;
  }

  public String getDevicePassword() {
    return devicePassword == null ? "" : devicePassword;
  }

  /**
   * Returns "9000" for null, but an empty or non-numeric string comes back unchanged, since only
   * null is tested.
   */
  public String getDevicePort() {
    return devicePort == null ? "9000" : devicePort;
  }

  public String getDevicePushServer() {
    return devicePushServer == null ? "" : devicePushServer;
  }

  /**
   * Only null is replaced with "UID_TYPE_OTHER". Any other text, including an empty string, is
   * returned as stored.
   */
  public String getDeviceType() {
    return deviceType == null ? "UID_TYPE_OTHER" : deviceType;
  }

  public String getDeviceUid() {
    return deviceUid == null ? "" : deviceUid;
  }

  public String getDeviceUidType() {
    return deviceUidType == null ? "" : deviceUidType;
  }

  /**
   * Null reads as "admin", while an empty stored name is returned empty.
   */
  public String getDeviceUserName() {
    return deviceUserName == null ? "admin" : deviceUserName;
  }

  public String getFCMPushToken() {
    return FCMPushToken == null ? "" : FCMPushToken;
  }

  public String getFirmwareVersion() {
    return firmwareVersion == null ? "" : firmwareVersion;
  }

  public String getFwVersionBeforeUpgrade() {
    return fwVersionBeforeUpgrade == null ? "" : fwVersionBeforeUpgrade;
  }

  public String getHardwareVerString() {
    return HardwareVerString == null ? "" : HardwareVerString;
  }

  /**
   * Returns the field as is, so the result is null for objects made with the no-argument
   * constructor until setId or another constructor supplies an id.
   */
  public Long getId() {
    return this.id;
  }

  public String getIgnoreUrgentUploadUpdateFilePath() {
    return ignoreUrgentUploadUpdateFilePath == null ? "" : ignoreUrgentUploadUpdateFilePath;
  }

  public String getIndexMap() {
    return indexMap == null ? "" : indexMap;
  }

  public String getManualIndexMap() {
    return manualIndexMap == null ? "" : manualIndexMap;
  }

  public String getModel() {
    return model == null ? "" : model;
  }

  public String getProfileDeviceInfo() {
    return profileDeviceInfo == null ? "" : profileDeviceInfo;
  }

  public String getPushSecretKey() {
    return pushSecretKey == null ? "" : pushSecretKey;
  }

  public String getPushUID() {
    return pushUID == null ? "" : pushUID;
  }

  public String getPushUIDKey() {
    return pushUIDKey == null ? "" : pushUIDKey;
  }

  public String getRemoteUid() {
    return remoteUid == null ? "" : remoteUid;
  }

  public String getSmartHomeFeatures() {
    return smartHomeFeatures == null ? "" : smartHomeFeatures;
  }

  public String getSupportCloudNewFirmwareUrl() {
    return supportCloudNewFirmwareUrl == null ? "" : supportCloudNewFirmwareUrl;
  }

  public String getUrgentUploadUpdateFilePath() {
    // Uses this. explicitly but behaves like the other String getters, mapping null to an empty
    // string.
    return this.urgentUploadUpdateFilePath == null ? "" : this.urgentUploadUpdateFilePath;
  }

  /**
   * Setters begin here. Each stores its argument as given, with no validation and no null check,
   * so null stays in the field and only the matching getter replaces it with a default.
   */
  public void setArmType(Integer armType) {
    this.armType = armType;
  }

  /**
   * Stores the Integer as passed, null included. getBanStreamCode later reads null as 0.
   */
  public void setBanStreamCode(Integer banStreamCode) {
    this.banStreamCode = banStreamCode;
  }

  /**
   * A null argument is kept; getBatteryPageLastReadTime then reads it as 0L rather than throwing.
   */
  public void setBatteryPageLastReadTime(Long batteryPageLastReadTime) {
    this.batteryPageLastReadTime = batteryPageLastReadTime;
  }

  public void setBellLinkActionAbility(Integer bellLinkActionAbility) {
    this.bellLinkActionAbility = bellLinkActionAbility;
  }

  public void setBinoType(Integer binoType) {
    this.binoType = binoType;
  }

  /**
   * Accepts zero or negative counts unchanged. Only null is corrected later, to 0, by
   * getChannelCount.
   */
  public void setChannelCount(Integer channelCount) {
    this.channelCount = channelCount;
  }

  public void setCreateAt(Long createAt) {
    this.createAt = createAt;
  }

  /**
   * The parameter has the same capitalized name as the field, so the this. prefix is what makes
   * the assignment reach the field instead of reassigning the parameter to itself.
   */
  public void setDeviceAddTime(Long DeviceAddTime) {
    this.DeviceAddTime = DeviceAddTime;
  }

  public void setDeviceBatteryLifeForLive(Integer deviceBatteryLifeForLive) {
    this.deviceBatteryLifeForLive = deviceBatteryLifeForLive;
  }

  public void setDeviceEmail(String deviceEmail) {
    this.deviceEmail = deviceEmail;
  }

  /**
   * As in setDeviceAddTime, the parameter shares the field's name, and the this. prefix is what
   * makes the field receive the value.
   */
  public void setDeviceFakeAddTime(Long DeviceFakeAddTime) {
    this.DeviceFakeAddTime = DeviceFakeAddTime;
  }

  public void setDeviceIp(String deviceIp) {
    this.deviceIp = deviceIp;
  }

  /**
   * Storing null makes getDeviceName return "My Device", while storing an empty string makes it
   * return an empty string.
   */
  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  /**
   * Passing null brings back the effective default, since getDeviceOrderIndex then reads
   * Integer.MAX_VALUE.
   */
  public void setDeviceOrderIndex(Integer deviceOrderIndex) {
    this.deviceOrderIndex = deviceOrderIndex;
  }

  /**
   * Stores the password string exactly as passed; this setter does no encoding or transformation.
   */
  public void setDevicePassword(String devicePassword) {
    this.devicePassword = devicePassword;
  }

  /**
   * No parsing happens here, so a value such as "abc" is stored and returned by getDevicePort
   * unchanged.
   */
  public void setDevicePort(String devicePort) {
    this.devicePort = devicePort;
  }

  public void setDevicePushServer(String devicePushServer) {
    this.devicePushServer = devicePushServer;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public void setDeviceUid(String deviceUid) {
    this.deviceUid = deviceUid;
  }

  /**
   * Stores the given String, null included; getDeviceUidType reads null back as an empty string.
   */
  public void setDeviceUidType(String deviceUidType) {
    this.deviceUidType = deviceUidType;
  }

  public void setDeviceUserName(String deviceUserName) {
    this.deviceUserName = deviceUserName;
  }

  /**
   * The parameter shares the capitalized field name, so the this. prefix selects the field as the
   * assignment target.
   */
  public void setFCMPushToken(String FCMPushToken) {
    this.FCMPushToken = FCMPushToken;
  }

  public void setFirmwareVersion(String firmwareVersion) {
    this.firmwareVersion = firmwareVersion;
  }

  public void setFwVersionBeforeUpgrade(String fwVersionBeforeUpgrade) {
    this.fwVersionBeforeUpgrade = fwVersionBeforeUpgrade;
  }

  /**
   * The parameter is the lower-case hardwareVerString while the field is HardwareVerString. Java
   * treats these as different names, so the assignment reaches the field.
   */
  public void setHardwareVerString(String hardwareVerString) {
    this.HardwareVerString = hardwareVerString;
  }

  /**
   * Changes id on this instance only. A clone made earlier keeps its own id, because the copy
   * holds its own field.
   */
  public void setId(Long id) {
    this.id = id;
  }

  public void setIgnoreUrgentUploadUpdateFilePath(
      String ignoreUrgentUploadUpdateFilePath) {
    this.ignoreUrgentUploadUpdateFilePath = ignoreUrgentUploadUpdateFilePath;
  }

  /**
   * Replaces the whole string. Nothing here merges with or checks against manualIndexMap.
   */
  public void setIndexMap(String indexMap) {
    this.indexMap = indexMap;
  }

  /**
   * Stores any Integer, negatives included; only null is turned into 0 by getIotActionMaxNumber.
   */
  public void setIotActionMaxNumber(Integer iotActionMaxNumber) {
    this.iotActionMaxNumber = iotActionMaxNumber;
  }

  public void setIsAutoOpenDoorbellPush(Boolean isAutoOpenDoorbellPush) {
    this.isAutoOpenDoorbellPush = isAutoOpenDoorbellPush;
  }

  public void setIsBatteryDevice(Boolean isBatteryDevice) {
    this.isBatteryDevice = isBatteryDevice;
  }

  public void setIsBatteryUnpaired(Boolean isBatteryUnpaired) {
    this.isBatteryUnpaired = isBatteryUnpaired;
  }

  /**
   * Passing null does not turn the flag off, because getIsBinocularModeInDeviceList reads null as
   * true. False has to be passed explicitly.
   */
  public void setIsBinocularModeInDeviceList(Boolean isBinocularModeInDeviceList) {
    this.isBinocularModeInDeviceList = isBinocularModeInDeviceList;
  }

  public void setIsCloudBind(Boolean isCloudBind) {
    this.isCloudBind = isCloudBind;
  }

  public void setIsCloudServiceActive(Boolean isCloudServiceActive) {
    this.isCloudServiceActive = isCloudServiceActive;
  }

  public void setIsDeviceSupportFTP(Boolean isDeviceSupportFTP) {
    this.isDeviceSupportFTP = isDeviceSupportFTP;
  }

  public void setIsDeviceSupportPushCfg(Boolean isDeviceSupportPushCfg) {
    this.isDeviceSupportPushCfg = isDeviceSupportPushCfg;
  }

  public void setIsEncryptPassword(Boolean isEncryptPassword) {
    this.isEncryptPassword = isEncryptPassword;
  }

  public void setIsHasAbilityData(Boolean isHasAbilityData) {
    this.isHasAbilityData = isHasAbilityData;
  }

  public void setIsHasAdminPermission(Boolean isHasAdminPermission) {
    this.isHasAdminPermission = isHasAdminPermission;
  }

  public void setIsHaveShowEmailTips(Boolean isHaveShowEmailTips) {
    this.isHaveShowEmailTips = isHaveShowEmailTips;
  }

  public void setIsIpc(Boolean isIpc) {
    this.isIpc = isIpc;
  }

  public void setIsManualSortChannelOrder(Boolean isManualSortChannelOrder) {
    this.isManualSortChannelOrder = isManualSortChannelOrder;
  }

  /**
   * Parameter and field share the capitalized name, so the this. prefix is what assigns the field
   * rather than the parameter.
   */
  public void setIsManualSortDeviceOrder(Boolean IsManualSortDeviceOrder) {
    this.IsManualSortDeviceOrder = IsManualSortDeviceOrder;
  }

  public void setIsNewFirmwareSupportSmartHome(Boolean isNewFirmwareSupportSmartHome) {
    this.isNewFirmwareSupportSmartHome = isNewFirmwareSupportSmartHome;
  }

  public void setIsPushOn(Boolean isPushOn) {
    this.isPushOn = isPushOn;
  }

  public void setIsRfAlarmOpen(Boolean isRfAlarmOpen) {
    this.isRfAlarmOpen = isRfAlarmOpen;
  }

  public void setIsShareDevice(Boolean isShareDevice) {
    this.isShareDevice = isShareDevice;
  }

  public void setIsShowSetupWizard(Boolean isShowSetupWizard) {
    this.isShowSetupWizard = isShowSetupWizard;
  }

  public void setIsSignatureOpen(Boolean isSignatureOpen) {
    this.isSignatureOpen = isSignatureOpen;
  }

  public void setIsSmartHomeOpen(Boolean isSmartHomeOpen) {
    this.isSmartHomeOpen = isSmartHomeOpen;
  }

  public void setIsSupportAccountBind(Boolean isSupportAccountBind) {
    this.isSupportAccountBind = isSupportAccountBind;
  }

  public void setIsSupportAdminNickname(Boolean isSupportAdminNickname) {
    this.isSupportAdminNickname = isSupportAdminNickname;
  }

  public void setIsSupportAlarmOutMainSwitch(Boolean isSupportAlarmOutMainSwitch) {
    this.isSupportAlarmOutMainSwitch = isSupportAlarmOutMainSwitch;
  }

  public void setIsSupportApCfg(Boolean isSupportApCfg) {
    this.isSupportApCfg = isSupportApCfg;
  }

  public void setIsSupportAudioTask(Boolean isSupportAudioTask) {
    this.isSupportAudioTask = isSupportAudioTask;
  }

  public void setIsSupportAutoUpdate(Boolean isSupportAutoUpdate) {
    this.isSupportAutoUpdate = isSupportAutoUpdate;
  }

  public void setIsSupportBuzzerEnable(Boolean isSupportBuzzerEnable) {
    this.isSupportBuzzerEnable = isSupportBuzzerEnable;
  }

  public void setIsSupportBuzzerTask(Boolean isSupportBuzzerTask) {
    this.isSupportBuzzerTask = isSupportBuzzerTask;
  }

  public void setIsSupportChinese(Boolean isSupportChinese) {
    this.isSupportChinese = isSupportChinese;
  }

  public void setIsSupportCloud(Boolean isSupportCloud) {
    this.isSupportCloud = isSupportCloud;
  }

  public void setIsSupportCloudConfig(Boolean isSupportCloudConfig) {
    this.isSupportCloudConfig = isSupportCloudConfig;
  }

  public void setIsSupportCloudPreviewPrivilege(
      Boolean isSupportCloudPreviewPrivilege) {
    this.isSupportCloudPreviewPrivilege = isSupportCloudPreviewPrivilege;
  }

  public void setIsSupportCloudPtzPrivilege(Boolean isSupportCloudPtzPrivilege) {
    this.isSupportCloudPtzPrivilege = isSupportCloudPtzPrivilege;
  }

  public void setIsSupportCloudPushPrivilege(Boolean isSupportCloudPushPrivilege) {
    this.isSupportCloudPushPrivilege = isSupportCloudPushPrivilege;
  }

  public void setIsSupportCloudReplayPrivilege(
      Boolean isSupportCloudReplayPrivilege) {
    this.isSupportCloudReplayPrivilege = isSupportCloudReplayPrivilege;
  }

  public void setIsSupportCloudTalkPrivilege(Boolean isSupportCloudTalkPrivilege) {
    this.isSupportCloudTalkPrivilege = isSupportCloudTalkPrivilege;
  }

  public void setIsSupportCloudTask(Boolean isSupportCloudTask) {
    this.isSupportCloudTask = isSupportCloudTask;
  }

  public void setIsSupportCloudTest(Boolean isSupportCloudTest) {
    this.isSupportCloudTest = isSupportCloudTest;
  }

  public void setIsSupportCloudVideoPrivilege(
      Boolean isSupportCloudVideoPrivilege) {
    this.isSupportCloudVideoPrivilege = isSupportCloudVideoPrivilege;
  }

  public void setIsSupportEmailEnable(Boolean isSupportEmailEnable) {
    this.isSupportEmailEnable = isSupportEmailEnable;
  }

  public void setIsSupportEmailTask(Boolean isSupportEmailTask) {
    this.isSupportEmailTask = isSupportEmailTask;
  }

  public void setIsSupportFTPAdvancedAutoDir(Boolean isSupportFTPAdvancedAutoDir) {
    this.isSupportFTPAdvancedAutoDir = isSupportFTPAdvancedAutoDir;
  }

  public void setIsSupportFTPAutoDir(Boolean isSupportFTPAutoDir) {
    this.isSupportFTPAutoDir = isSupportFTPAutoDir;
  }

  public void setIsSupportFTPExtension(Boolean isSupportFTPExtension) {
    this.isSupportFTPExtension = isSupportFTPExtension;
  }

  public void setIsSupportFTPPicture(Boolean isSupportFTPPicture) {
    this.isSupportFTPPicture = isSupportFTPPicture;
  }

  public void setIsSupportFTPPictureResolutionCustom(
      Boolean isSupportFTPPictureResolutionCustom) {
    this.isSupportFTPPictureResolutionCustom = isSupportFTPPictureResolutionCustom;
  }

  public void setIsSupportFTPPictureSingleOverwritePolicy(
      Boolean isSupportFTPPictureSingleOverwritePolicy) {
    this.isSupportFTPPictureSingleOverwritePolicy = isSupportFTPPictureSingleOverwritePolicy;
  }

  public void setIsSupportFTPPictureSwapOverwritePolicy(
      Boolean isSupportFTPPictureSwapOverwritePolicy) {
    this.isSupportFTPPictureSwapOverwritePolicy = isSupportFTPPictureSwapOverwritePolicy;
  }

  public void setIsSupportFTPSubStream(Boolean isSupportFTPSubStream) {
    this.isSupportFTPSubStream = isSupportFTPSubStream;
  }

  public void setIsSupportFTPVideoSingleOverwritePolicy(
      Boolean isSupportFTPVideoSingleOverwritePolicy) {
    this.isSupportFTPVideoSingleOverwritePolicy = isSupportFTPVideoSingleOverwritePolicy;
  }

  public void setIsSupportFTPVideoSwapOverwritePolicy(
      Boolean isSupportFTPVideoSwapOverwritePolicy) {
    this.isSupportFTPVideoSwapOverwritePolicy = isSupportFTPVideoSwapOverwritePolicy;
  }

  public void setIsSupportFTPs(Boolean isSupportFTPs) {
    this.isSupportFTPs = isSupportFTPs;
  }

  public void setIsSupportFtpEnable(Boolean isSupportFtpEnable) {
    this.isSupportFtpEnable = isSupportFtpEnable;
  }

  public void setIsSupportFtpPictureResolution(
      Boolean isSupportFtpPictureResolution) {
    this.isSupportFtpPictureResolution = isSupportFtpPictureResolution;
  }

  public void setIsSupportGdpr(Boolean isSupportGdpr) {
    this.isSupportGdpr = isSupportGdpr;
  }

  public void setIsSupportGps(Boolean isSupportGps) {
    this.isSupportGps = isSupportGps;
  }

  public void setIsSupportHdd(Boolean isSupportHdd) {
    this.isSupportHdd = isSupportHdd;
  }

  public void setIsSupportInitAp(Boolean isSupportInitAp) {
    this.isSupportInitAp = isSupportInitAp;
  }

  public void setIsSupportLargeBatteryInfoConfig(
      Boolean isSupportLargeBatteryInfoConfig) {
    this.isSupportLargeBatteryInfoConfig = isSupportLargeBatteryInfoConfig;
  }

  public void setIsSupportLinkIoTDevice(Boolean isSupportLinkIoTDevice) {
    this.isSupportLinkIoTDevice = isSupportLinkIoTDevice;
  }

  public void setIsSupportNasBind(Boolean isSupportNasBind) {
    this.isSupportNasBind = isSupportNasBind;
  }

  public void setIsSupportNoAckUpgrade(Boolean isSupportNoAckUpgrade) {
    this.isSupportNoAckUpgrade = isSupportNoAckUpgrade;
  }

  public void setIsSupportPhotoReplay(Boolean isSupportPhotoReplay) {
    this.isSupportPhotoReplay = isSupportPhotoReplay;
  }

  public void setIsSupportPlayback(Boolean isSupportPlayback) {
    this.isSupportPlayback = isSupportPlayback;
  }

  public void setIsSupportPlaybackCover(Boolean isSupportPlaybackCover) {
    this.isSupportPlaybackCover = isSupportPlaybackCover;
  }

  public void setIsSupportPlaybackV2(Boolean isSupportPlaybackV2) {
    this.isSupportPlaybackV2 = isSupportPlaybackV2;
  }

  public void setIsSupportPowerMode(Boolean isSupportPowerMode) {
    this.isSupportPowerMode = isSupportPowerMode;
  }

  public void setIsSupportPowerSavingTask(Boolean isSupportPowerSavingTask) {
    this.isSupportPowerSavingTask = isSupportPowerSavingTask;
  }

  public void setIsSupportPreviewReplayLimit(Boolean isSupportPreviewReplayLimit) {
    this.isSupportPreviewReplayLimit = isSupportPreviewReplayLimit;
  }

  public void setIsSupportPush(Boolean isSupportPush) {
    this.isSupportPush = isSupportPush;
  }

  public void setIsSupportPushConsentAgreement(
      Boolean isSupportPushConsentAgreement) {
    this.isSupportPushConsentAgreement = isSupportPushConsentAgreement;
  }

  public void setIsSupportPushDelay(Boolean isSupportPushDelay) {
    this.isSupportPushDelay = isSupportPushDelay;
  }

  public void setIsSupportPushEnable(Boolean isSupportPushEnable) {
    this.isSupportPushEnable = isSupportPushEnable;
  }

  public void setIsSupportPushTask(Boolean isSupportPushTask) {
    this.isSupportPushTask = isSupportPushTask;
  }

  public void setIsSupportQRCode(Boolean isSupportQRCode) {
    this.isSupportQRCode = isSupportQRCode;
  }

  public void setIsSupportQrCodeSyncAp(Boolean isSupportQrCodeSyncAp) {
    this.isSupportQrCodeSyncAp = isSupportQrCodeSyncAp;
  }

  public void setIsSupportRF(Boolean isSupportRF) {
    this.isSupportRF = isSupportRF;
  }

  public void setIsSupportReboot(Boolean isSupportReboot) {
    this.isSupportReboot = isSupportReboot;
  }

  public void setIsSupportRecMaxTime(Boolean isSupportRecMaxTime) {
    this.isSupportRecMaxTime = isSupportRecMaxTime;
  }

  public void setIsSupportRecordConfig(Boolean isSupportRecordConfig) {
    this.isSupportRecordConfig = isSupportRecordConfig;
  }

  public void setIsSupportRecordEnable(Boolean isSupportRecordEnable) {
    this.isSupportRecordEnable = isSupportRecordEnable;
  }

  public void setIsSupportRecordSchedule(Boolean isSupportRecordSchedule) {
    this.isSupportRecordSchedule = isSupportRecordSchedule;
  }

  public void setIsSupportReplay(Boolean isSupportReplay) {
    this.isSupportReplay = isSupportReplay;
  }

  public void setIsSupportReplayExternStream(
      Boolean isSupportReplayExternStream) {
    this.isSupportReplayExternStream = isSupportReplayExternStream;
  }

  public void setIsSupportReplayMobileStream(
      Boolean isSupportReplayMobileStream) {
    this.isSupportReplayMobileStream = isSupportReplayMobileStream;
  }

  public void setIsSupportReplaySpeedUp(Boolean isSupportReplaySpeedUp) {
    this.isSupportReplaySpeedUp = isSupportReplaySpeedUp;
  }

  public void setIsSupportRichNotification(Boolean isSupportRichNotification) {
    this.isSupportRichNotification = isSupportRichNotification;
  }

  public void setIsSupportSDCard(Boolean isSupportSDCard) {
    this.isSupportSDCard = isSupportSDCard;
  }

  public void setIsSupportSignature(Boolean isSupportSignature) {
    this.isSupportSignature = isSupportSignature;
  }

  public void setIsSupportSingleChannelMultiStreamTypeReplay(
      Boolean isSupportSingleChannelMultiStreamTypeReplay) {
    this.isSupportSingleChannelMultiStreamTypeReplay = isSupportSingleChannelMultiStreamTypeReplay;
  }

  public void setIsSupportSmartHome(Boolean isSupportSmartHome) {
    this.isSupportSmartHome = isSupportSmartHome;
  }

  /**
   * Passing null reads back as true through getIsSupportSubStreamPlayback, so only false disables
   * this flag.
   */
  public void setIsSupportSubStreamPlayback(Boolean isSupportSubStreamPlayback) {
    this.isSupportSubStreamPlayback = isSupportSubStreamPlayback;
  }

  public void setIsSupportTalk(Boolean isSupportTalk) {
    this.isSupportTalk = isSupportTalk;
  }

  public void setIsSupportTimeFormat(Boolean isSupportTimeFormat) {
    this.isSupportTimeFormat = isSupportTimeFormat;
  }

  public void setIsSupportVideoStandardConfig(Boolean isSupportVideoStandardConfig) {
    this.isSupportVideoStandardConfig = isSupportVideoStandardConfig;
  }

  /**
   * Parameter and field are both the capitalized IsSupportViewPlan, so the this. prefix is what
   * targets the field.
   */
  public void setIsSupportViewPlan(Boolean IsSupportViewPlan) {
    this.IsSupportViewPlan = IsSupportViewPlan;
  }

  public void setIsSupportWiFiFreqPolicy(Boolean isSupportWiFiFreqPolicy) {
    this.isSupportWiFiFreqPolicy = isSupportWiFiFreqPolicy;
  }

  public void setIsSupportWifi(Boolean isSupportWifi) {
    this.isSupportWifi = isSupportWifi;
  }

  public void setIsSupportWifiTest(Boolean isSupportWifiTest) {
    this.isSupportWifiTest = isSupportWifiTest;
  }

  public void setIsSupportWire(Boolean isSupportWire) {
    this.isSupportWire = isSupportWire;
  }

  public void setIsWifiIpc(Boolean isWifiIpc) {
    this.isWifiIpc = isWifiIpc;
  }

  public void setLightLinkActionAbility(Integer lightLinkActionAbility) {
    this.lightLinkActionAbility = lightLinkActionAbility;
  }

  public void setLoginType(Integer loginType) {
    this.loginType = loginType;
  }

  /**
   * Stores the String as given; getManualIndexMap later returns an empty string in place of null.
   */
  public void setManualIndexMap(String manualIndexMap) {
    this.manualIndexMap = manualIndexMap;
  }

  public void setModel(String model) {
    this.model = model;
  }

  /**
   * Passing 0 stores 0, and getNumberOfColumns returns it; only null is replaced, by 1.
   */
  public void setNumberOfColumns(Integer numberOfColumns) {
    this.numberOfColumns = numberOfColumns;
  }

  /**
   * An opaque String stored without parsing; null reads back as an empty string.
   */
  public void setProfileDeviceInfo(String profileDeviceInfo) {
    this.profileDeviceInfo = profileDeviceInfo;
  }

  /**
   * Passing null makes getPushHandle report -1, the same as a new object.
   */
  public void setPushHandle(Integer pushHandle) {
    this.pushHandle = pushHandle;
  }

  public void setPushSecretKey(String pushSecretKey) {
    this.pushSecretKey = pushSecretKey;
  }

  /**
   * Passing null makes getPushSuggestOpenNextTime report true, so false must be passed to switch
   * it off.
   */
  public void setPushSuggestOpenNextTime(Boolean pushSuggestOpenNextTime) {
    this.pushSuggestOpenNextTime = pushSuggestOpenNextTime;
  }

  public void setPushType(Integer pushType) {
    this.pushType = pushType;
  }

  public void setPushUID(String pushUID) {
    this.pushUID = pushUID;
  }

  public void setPushUIDKey(String pushUIDKey) {
    this.pushUIDKey = pushUIDKey;
  }

  public void setPushVersion(Integer pushVersion) {
    this.pushVersion = pushVersion;
  }

  /**
   * Stored as given. getRemoteUid maps null to an empty string, and nothing ties this value to
   * deviceUid.
   */
  public void setRemoteUid(String remoteUid) {
    this.remoteUid = remoteUid;
  }

  public void setRfNumbers(Integer rfNumbers) {
    this.rfNumbers = rfNumbers;
  }

  /**
   * Passing null makes getRfVersion report -1 rather than 0.
   */
  public void setRfVersion(Integer rfVersion) {
    this.rfVersion = rfVersion;
  }

  public void setSmartHomeFeatures(String smartHomeFeatures) {
    this.smartHomeFeatures = smartHomeFeatures;
  }

  public void setSmartPlugLinkActionAbility(Integer smartPlugLinkActionAbility) {
    this.smartPlugLinkActionAbility = smartPlugLinkActionAbility;
  }

  /**
   * Stores the String without checking its format; getSupportCloudNewFirmwareUrl reads null back
   * as empty.
   */
  public void setSupportCloudNewFirmwareUrl(String supportCloudNewFirmwareUrl) {
    this.supportCloudNewFirmwareUrl = supportCloudNewFirmwareUrl;
  }

  /**
   * Passing null makes getTokenRefreshRsp report -2, matching the field's initial value.
   */
  public void setTokenRefreshRsp(Integer tokenRefreshRsp) {
    this.tokenRefreshRsp = tokenRefreshRsp;
  }

  public void setUrgentUploadUpdateFilePath(String urgentUploadUpdateFilePath) {
    this.urgentUploadUpdateFilePath = urgentUploadUpdateFilePath;
  }

  /**
   * Stores any Integer; getUserLevel reads null as 0.
   */
  public void setUserLevel(Integer userLevel) {
    this.userLevel = userLevel;
  }

  /**
   * Stores any integer, negatives included; getWifiSignal replaces only null, with 0.
   */
  public void setWifiSignal(Integer wifiSignal) {
    this.wifiSignal = wifiSignal;
  }
}
