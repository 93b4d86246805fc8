/*
 * Holds one device's capability record: an id and a device UUID, plus a long run of Boolean
 * feature flags and a handful of Integer levels or counts. Each field is read through its own
 * getter and written through its own setter. Every flag starts at false and every Integer at 0
 * through its initializer, while id and deviceUUID start null. Every setter returns early on null
 * and otherwise overwrites its field, so applying several partly filled sources one after another
 * merges them: a later non-null value wins and a null keeps the earlier one. No method reads one
 * field to decide another, so the class enforces no rule between related flags.
 */
package com.bralerex.db.bean;

/**
 * Mutable holder with no equals, hashCode or toString of its own, so two instances holding
 * identical values compare by identity only. No member is synchronized, so sharing one instance
 * across threads needs coordination outside this class.
 */
public class DBDeviceAbility {

  /**
   * Stays null until setId receives a non-null value. From then on no setter call can make it null
   * again, because setId skips null.
   */
  private Long id;
  /**
   * Starts null like id. setDeviceUUID accepts any non-null string, so this is null only when no
   * non-null UUID was ever supplied.
   */
  private String deviceUUID;
  /**
   * This and every later Boolean field start at false rather than null. Their setters never store
   * null, so the flag getters never return null and callers can unbox them without a null check.
   */
  private Boolean isHasAdminPermission = false;
  /**
   * isSupportRF, rfVersion and rfNumbers are three separate fields. None of them is cleared or
   * recomputed when another one changes.
   */
  private Boolean isSupportRF = false;
  private Boolean isSupportPush = false;
  private Boolean isSupportWifi = false;
  /**
   * The Integer levels, this one included, start at 0. A record that never received the value
   * therefore reads 0, the same as one explicitly set to 0, and the class keeps no marker that
   * tells the two apart.
   */
  private Integer rfVersion = 0;
  /**
   * The replay flags (this one, speed-up, extern and mobile stream) and the playback flags (plain,
   * cover, V2) are each written only by their own setter. For example, turning isSupportReplay off
   * leaves isSupportReplaySpeedUp as it was.
   */
  private Boolean isSupportReplay = false;
  private Boolean isSupportAutoUpdate = false;
  private Boolean isSupportEmailTask = false;
  private Boolean isSupportPushTask = false;
  private Boolean isSupportWifiTest = false;
  private Boolean isSupportTimeFormat = false;
  private Boolean isSupportSDCard = false;
  private Boolean isSupportPlayback = false;
  private Boolean isSupportHdd = false;
  private Boolean isSupportRecordConfig = false;
  private Boolean isSupportVideoStandardConfig = false;
  private Boolean isSupportReboot = false;
  private Boolean isSupportRecordSchedule = false;
  private Boolean isSupportReplaySpeedUp = false;
  /**
   * isSupportCloud is stored apart from isSupportCloudConfig, isSupportCloudTask and
   * isSupportCloudTest. Setting it false does not reset those three.
   */
  private Boolean isSupportCloud = false;
  /**
   * This flag, isSupportQrCodeSyncAp, isSupportApCfg and isSupportCommonAp are independent
   * booleans. A record can report any combination of them.
   */
  private Boolean isSupportInitAp = false;
  private Boolean isSupportQrCodeSyncAp = false;
  private Boolean isSupportNasBind = false;
  //当前支持的RF数量
  private Integer rfNumbers = 0;
  private Boolean isSupportSignature = false;
  private Boolean isSupportChinese = false;
  private Boolean isSupportPlaybackCover = false;
  private Boolean isSupportRecordEnable = false;
  private Boolean isSupportFtpEnable = false;
  private Boolean isSupportEmailEnable = false;
  private Boolean isSupportPushEnable = false;
  private Boolean isSupportBuzzerEnable = false;
  private Boolean isSupportBuzzerTask = false;
  private Boolean isSupportCloudConfig = false;
  //设备是否支持FTP配置
  private Boolean isDeviceSupportFTP = false;
  /**
   * FTP flags use two spellings in this class: isDeviceSupportFTP and the isSupportFTP... flags
   * use capitals, while isSupportFtpEnable and isSupportFtpPictureResolution use Ftp. Accessor
   * names copy each field exactly, so anything that looks up a property by name must match that
   * case.
   */
  private Boolean isSupportFTPPicture = false;
  private Boolean isSupportFTPSubStream = false;
  private Boolean isSupportFTPExtension = false;
  /**
   * Kept separate from isSupportPush, isSupportPushEnable, isSupportPushTask and the Integer
   * pushType and pushVersion. Each is written by its own setter and none is derived from the
   * others.
   */
  private Boolean isDeviceSupportPushCfg = false;
  private Boolean isSupportPlaybackV2 = false;
  private Boolean isSupportFTPAutoDir = false;
  private Boolean isSupportFTPAdvancedAutoDir = false;
  private Boolean isSupportFTPs = false;
  /**
   * The four overwrite-policy flags (video and picture, single and swap) are independent. Storing
   * true for one leaves the other three at whatever they held.
   */
  private Boolean isSupportFTPVideoSingleOverwritePolicy = false;
  private Boolean isSupportFTPPictureResolutionCustom = false;
  private Boolean isSupportFTPVideoSwapOverwritePolicy = false;
  private Boolean isSupportFTPPictureSingleOverwritePolicy = false;
  private Boolean isSupportFTPPictureSwapOverwritePolicy = false;
  private Boolean isSupportLinkIoTDevice = false;
  /**
   * Plain Integer read back unchanged. The class never compares it with anything, so any limit it
   * stands for is applied by whatever reads it.
   */
  private Integer iotActionMaxNumber = 0;
  private Boolean isSupportGps = false;
  /**
   * Integer code that starts at 0. It is stored and returned as given, with no interpretation or
   * range check here.
   */
  private Integer binoType = 0;
  /**
   * This flag, isSupportAutoUpdate and isSupportSpeedControlUpgrade are set independently. Nothing
   * here makes one imply another.
   */
  private Boolean isSupportNoAckUpgrade = false;
  private Boolean isSupportCloudTest = false;
  private Boolean isSupportCloudTask = false;
  /**
   * The smart plug, light and bell link abilities are Integers rather than flags, and each starts
   * at 0. They are stored apart from the Boolean isSupportLightLink and isSupportBellLink.
   */
  private Integer smartPlugLinkActionAbility = 0;
  private Integer lightLinkActionAbility = 0;
  private Integer bellLinkActionAbility = 0;
  private Boolean isSupportRichNotification = false;
  private Boolean isSupportAccountBind = false;
  private Boolean isSupportPushDelay = false;
  private Boolean isSupportAlarmOutMainSwitch = false;
  private Boolean isSupportReplayExternStream = false;
  private Boolean isSupportReplayMobileStream = false;
  private Boolean isSupportFtpPictureResolution = false;
  private Boolean isSupportLargeBatteryInfoConfig = false;
  private Boolean isSupportPowerMode = false;
  private Boolean isSupportWiFiFreqPolicy = false;
  private Boolean isSupportViewPlan = false;
  private Boolean isSupportPushConsentAgreement = false;
  //是否支持预览回放流限制功能
  private Boolean isSupportPreviewReplayLimit = false;
  private Boolean isSupportApCfg = false;
  private Boolean isSupportRecMaxTime = false;
  //是否支持电量节省计划
  private Boolean isSupportPowerSavingTask = false;
  //是否支持照片回放
  private Boolean isSupportPhotoReplay = false;
  //push类型
  private Integer pushType = 0;
  //是否ipc
  private Boolean isIpc = false;
  //是否wifi ipc
  private Boolean isWifiIpc = false;
  //是否支持smartHome
  private Boolean isSupportSmartHome = false;
  //push版本
  private Integer pushVersion = 0;
  //单通道多码流同时回放能力
  private Boolean isSupportSingleChannelMultiStreamTypeReplay = false;
  //分享授权码, 是/否
  private Boolean isSupportAuthCodeShare = false;
  //是否支持查询延长录像时间列表，是/否
  private Boolean isSupportRecRecordExtensionTimeList = false;
  //是否支持配置覆盖策略，是/否
  private Boolean isSupportRecOverWriteCfg = false;
  //是否支持配置录像打包时间长度，是/否
  private Boolean isSupportRecPackDurationCfg = false;
  //是否支持配置录像预录时间，是/否
  private Boolean isSupportRecPreRecordCfg = false;
  //是否支持配置录像延长时间，是/否
  private Boolean isSupportRecRecordExtensionCfg = false;
  //是否支持配置邮件通知间隔
  private Boolean isSupportEmailInterval = false;
  //是否支持FTP测试
  private Boolean isSupportFTPTest = false;
  //是否支持配置邮件发件人昵称
  private Boolean isSupportEmailNickName = false;
  //是否支持Rf配置
  private Boolean isSupportRfConfig = false;
  //是否支持Rf 传感器灵敏度
  private Boolean isSupportRfSensitivityValue = false;
  //网络能力
  private Integer networkVersion = 0;
  //Homehub专业版
  private Boolean isSupportHomeHubPro = false;
  //是否支持配置指示灯
  private Boolean isSupportIndicatorLight = false;
  //是否支持电池设备
  private Boolean isSupportBatteryDevice = false;
  //是否支持升级速度控制
  private Boolean isSupportSpeedControlUpgrade = false;
  //是否支持RTMP端口
  private Boolean isSupportRTMPPort = false;
  //是否支持RTMP开关
  private Boolean isSupportRTMPEnable = false;
  //是否支持Http端口
  private Boolean isSupportHttpPort = false;
  //是否支持Http打开关闭
  private Boolean isSupportHttpPortEnable = false;
  //是否支持HttpsPort端口
  private Boolean isSupportHttpsPort = false;
  //是否支持 HttpsPort的 打开关闭
  private Boolean isSupportHttpsPortEnable = false;
  //是否支持RTSPPort端口
  private Boolean isSupportRTSPPort = false;
  //是否支持RTSPPort的 打开关闭
  private Boolean isSupportRTSPEnable = false;
  //是否支持ONVIFPort端口
  private Boolean isSupportONVIFPort = false;
  //是否支持ONVIFPort的 打开关闭
  private Boolean isSupportONVIFEnable = false;
  //是否支持MediaPort端口设置
  private Boolean isSupportMediaPort = false;
  //是否支持扩展wifi
  private Boolean isSupportExpandWifi = false;
  //是否支持预录
  private Boolean isSupportPreRecord = false;
  //文件加密
  private Boolean isSupportFileEncrypt = false;
  private Boolean isSupportHolidayAudio = false;
  //是否支持设备诊断
  private Boolean isSupportDiagnosisData = false;
  private Boolean isSupportSnaptlpsEnable = false;
  //回放ipc能力
  private Boolean isSupportReplayIpc = false;
  //电池电量情况使用率详情
  private Boolean isSupportBatteryUsage = false;
  //场景模式
  private Boolean isSupportSceneMode = false;
  //子码流AI标记能力
  private Boolean isSupportSubStreamAiTaaging = false;
  //主码流AI标记能力
  private Boolean isSupportMainStreamAiTaaging = false;
  //外部码流AI标记能力
  private Boolean isSupportExternStreamAiTaaging = false;
  //是否支持联动
  private Boolean isSupportLinkage = false;
  //是否支持移动侦测日志
  private Boolean isSupportMdEventLog = false;
  //是否支持人员检测日志
  private Boolean isSupportPeopleEventLog = false;
  //是否支持车辆检测日志
  private Boolean isSupportVehicleEventLog = false;
  //是否支持动物检测日志
  private Boolean isSupportAnimalEventLog = false;
  //是否支持快递检测日志
  private Boolean isSupportPackageEventLog = false;
  //是否支持来访者检测日志
  private Boolean isSupportVisitorEventLog = false;
  //是否支持哭声检测日志
  private Boolean isSupportCryEventLog = false;
  //是否支持电池工作模式设置
  private Boolean isSupportBatteryMode = false;
  //是否支持超长待机模式
  private Boolean isSupportBatteryLongRunMode = false;
  /**
   * The long-run, balanced, best and DIY mode flags are not gated by isSupportBatteryMode in this
   * class. Each setter writes only its own field, so a mode flag may be true while
   * isSupportBatteryMode is false.
   */
  private Boolean isSupportBatteryBalancedMode = false;
  private Boolean isSupportBatteryBestMode = false;
  private Boolean isSupportBatteryDiyMode = false;
  //是否支持导出日志
  private Boolean isSupportExportLogFile = false;
  //homehub是否支持DingDong
  private Boolean isSupportHubDingDong = false;
  /**
   * isSupportBatteryDevice, this flag and isSupportNoBuiltInBattery are three separate fields with
   * no cross-check. Any combination of true and false among them can be stored.
   */
  private Boolean isSupportBatteryPack = false;
  private Boolean isSupportCommonAp = false;
  private Boolean isSupportAIExtendRecord = false;
  private Boolean isSupportChangeMeshFreq = false;
  //图像检测能力
  private Boolean isSupportImageDetect = false;
  //是否Hybridge
  private Boolean isSupportHybridge = false;
  //是否没有内置的电池
  private Boolean isSupportNoBuiltInBattery = false;
  //Hub是否支持添加中继器
  private Boolean isSupportHubAddRepeater = false;
  //NVR的授权码设置
  private Boolean isSupportNvrDeviceAuthCodeShare = false;
  /**
   * The per-type event log flags are all stored separately from the overall isSupportEventLog:
   * motion, people, vehicle, animal, package, visitor, crying, this answer flag and the
   * non-motor-vehicle flag. None is derived from it, so a type flag may read true while the
   * overall flag reads false.
   */
  private Boolean isSupportAnswerEventLog = false;
  //是否支持删除录像
  private Boolean isSupportDeleteRecord = false;
  private Boolean isSupportPeripheralList = false;
  /**
   * Boolean link flags held apart from the Integer lightLinkActionAbility and
   * bellLinkActionAbility. Setting this one false leaves the matching Integer ability untouched.
   */
  private Boolean isSupportLightLink = false;
  private Boolean isSupportBellLink = false;
  private Boolean isSupportPeripheralUpgradeStat = false;
  /**
   * Independent of isSupportLinkage and isSupportLinkIoTDevice. Each of the three has its own
   * setter and none updates the others.
   */
  private Boolean isSupportLinkageIPC = false;
  //事件日志能力
  private Boolean isSupportEventLog = false;
  private Boolean isSupportTextOfPicture = false;
  /**
   * Kept apart from isSupportTextOfPicture. Either can be true without the other.
   */
  private Boolean isSupportTextOfPictureFeature = false;
  //是否支持非机动车检测日志
  private Boolean isSupportNonmotorvehicleEventLog = false;

  /**
   * Unlike the other flag getters, this one returns primitive boolean by unboxing the field. That
   * unboxing cannot throw, because the field starts false and setIsSupportPreRecord skips null, so
   * it never holds null. A caller that needs a Boolean gets the result autoboxed back.
   */
  public boolean getIsSupportPreRecord() {
    return this.isSupportPreRecord;
  }

  /**
   * Getters return the stored wrapper object as is, with no default substitution. An Integer
   * getter therefore returns 0, never null, for a value that was never set.
   */
  public Integer getBellLinkActionAbility() {
    return this.bellLinkActionAbility;
  }

  public Integer getBinoType() {
    return this.binoType;
  }

  /**
   * Unlike the flag and level getters, this one can return null: that happens when setDeviceUUID
   * was never called with a non-null value.
   */
  public String getDeviceUUID() {
    return this.deviceUUID;
  }

  /**
   * Null here means setId has not yet received a non-null value. Any later non-null id replaces
   * the stored one.
   */
  public Long getId() {
    return this.id;
  }

  public Integer getIotActionMaxNumber() {
    return this.iotActionMaxNumber;
  }

  public Boolean getIsDeviceSupportFTP() {
    return this.isDeviceSupportFTP;
  }

  public Boolean getIsDeviceSupportPushCfg() {
    return this.isDeviceSupportPushCfg;
  }

  public Boolean getIsHasAdminPermission() {
    return this.isHasAdminPermission;
  }

  public Boolean getIsIpc() {
    return this.isIpc;
  }

  public Boolean getIsSupportAIExtendRecord() {
    return this.isSupportAIExtendRecord;
  }

  public Boolean getIsSupportAccountBind() {
    return this.isSupportAccountBind;
  }

  public Boolean getIsSupportAlarmOutMainSwitch() {
    return this.isSupportAlarmOutMainSwitch;
  }

  public Boolean getIsSupportAnimalEventLog() {
    return this.isSupportAnimalEventLog;
  }

  public Boolean getIsSupportAnswerEventLog() {
    return this.isSupportAnswerEventLog;
  }

  public Boolean getIsSupportApCfg() {
    return this.isSupportApCfg;
  }

  public Boolean getIsSupportAuthCodeShare() {
    return this.isSupportAuthCodeShare;
  }

  public Boolean getIsSupportAutoUpdate() {
    return this.isSupportAutoUpdate;
  }

  public Boolean getIsSupportBatteryBalancedMode() {
    return this.isSupportBatteryBalancedMode;
  }

  public Boolean getIsSupportBatteryBestMode() {
    return this.isSupportBatteryBestMode;
  }

  public Boolean getIsSupportBatteryDevice() {
    return this.isSupportBatteryDevice;
  }

  public Boolean getIsSupportBatteryDiyMode() {
    return this.isSupportBatteryDiyMode;
  }

  public Boolean getIsSupportBatteryLongRunMode() {
    return this.isSupportBatteryLongRunMode;
  }

  public Boolean getIsSupportBatteryMode() {
    return this.isSupportBatteryMode;
  }

  public Boolean getIsSupportBatteryPack() {
    return this.isSupportBatteryPack;
  }

  public Boolean getIsSupportBatteryUsage() {
    return this.isSupportBatteryUsage;
  }

  public Boolean getIsSupportBellLink() {
    return this.isSupportBellLink;
  }

  public Boolean getIsSupportBuzzerEnable() {
    return this.isSupportBuzzerEnable;
  }

  public Boolean getIsSupportBuzzerTask() {
    return this.isSupportBuzzerTask;
  }

  public Boolean getIsSupportChangeMeshFreq() {
    return this.isSupportChangeMeshFreq;
  }

  public Boolean getIsSupportChinese() {
    return this.isSupportChinese;
  }

  public Boolean getIsSupportCloud() {
    return this.isSupportCloud;
  }

  public Boolean getIsSupportCloudConfig() {
    return this.isSupportCloudConfig;
  }

  public Boolean getIsSupportCloudTask() {
    return this.isSupportCloudTask;
  }

  public Boolean getIsSupportCloudTest() {
    return this.isSupportCloudTest;
  }

  public Boolean getIsSupportCommonAp() {
    return this.isSupportCommonAp;
  }

  public Boolean getIsSupportCryEventLog() {
    return this.isSupportCryEventLog;
  }

  public Boolean getIsSupportDeleteRecord() {
    return this.isSupportDeleteRecord;
  }

  public Boolean getIsSupportDiagnosisData() {
    return this.isSupportDiagnosisData;
  }

  public Boolean getIsSupportEmailEnable() {
    return this.isSupportEmailEnable;
  }

  public Boolean getIsSupportEmailInterval() {
    return this.isSupportEmailInterval;
  }

  public Boolean getIsSupportEmailNickName() {
    return this.isSupportEmailNickName;
  }

  public Boolean getIsSupportEmailTask() {
    return this.isSupportEmailTask;
  }

  public Boolean getIsSupportEventLog() {
    return this.isSupportEventLog;
  }

  public Boolean getIsSupportExpandWifi() {
    return this.isSupportExpandWifi;
  }

  public Boolean getIsSupportExportLogFile() {
    return this.isSupportExportLogFile;
  }

  public Boolean getIsSupportExternStreamAiTaaging() {
    return this.isSupportExternStreamAiTaaging;
  }

  public Boolean getIsSupportFTPAdvancedAutoDir() {
    return this.isSupportFTPAdvancedAutoDir;
  }

  public Boolean getIsSupportFTPAutoDir() {
    return this.isSupportFTPAutoDir;
  }

  public Boolean getIsSupportFTPExtension() {
    return this.isSupportFTPExtension;
  }

  public Boolean getIsSupportFTPPicture() {
    return this.isSupportFTPPicture;
  }

  public Boolean getIsSupportFTPPictureResolutionCustom() {
    return this.isSupportFTPPictureResolutionCustom;
  }

  public Boolean getIsSupportFTPPictureSingleOverwritePolicy() {
    return this.isSupportFTPPictureSingleOverwritePolicy;
  }

  public Boolean getIsSupportFTPPictureSwapOverwritePolicy() {
    return this.isSupportFTPPictureSwapOverwritePolicy;
  }

  public Boolean getIsSupportFTPSubStream() {
    return this.isSupportFTPSubStream;
  }

  public Boolean getIsSupportFTPTest() {
    return this.isSupportFTPTest;
  }

  public Boolean getIsSupportFTPVideoSingleOverwritePolicy() {
    return this.isSupportFTPVideoSingleOverwritePolicy;
  }

  public Boolean getIsSupportFTPVideoSwapOverwritePolicy() {
    return this.isSupportFTPVideoSwapOverwritePolicy;
  }

  public Boolean getIsSupportFTPs() {
    return this.isSupportFTPs;
  }

  public Boolean getIsSupportFileEncrypt() {
    return this.isSupportFileEncrypt;
  }

  public Boolean getIsSupportFtpEnable() {
    return this.isSupportFtpEnable;
  }

  public Boolean getIsSupportFtpPictureResolution() {
    return this.isSupportFtpPictureResolution;
  }

  public Boolean getIsSupportGps() {
    return this.isSupportGps;
  }

  public Boolean getIsSupportHdd() {
    return this.isSupportHdd;
  }

  public Boolean getIsSupportHolidayAudio() {
    return this.isSupportHolidayAudio;
  }

  public Boolean getIsSupportHomeHubPro() {
    return this.isSupportHomeHubPro;
  }

  /**
   * HTTP, HTTPS, RTSP, ONVIF and RTMP each come as a Port flag plus an Enable flag, while
   * MediaPort has only a Port flag. The two flags in a pair are separate fields, so a record can
   * say the port is supported while the enable switch is not, or the reverse.
   */
  public Boolean getIsSupportHttpPort() {
    return this.isSupportHttpPort;
  }

  public Boolean getIsSupportHttpPortEnable() {
    return this.isSupportHttpPortEnable;
  }

  public Boolean getIsSupportHttpsPort() {
    return this.isSupportHttpsPort;
  }

  public Boolean getIsSupportHttpsPortEnable() {
    return this.isSupportHttpsPortEnable;
  }

  public Boolean getIsSupportHubAddRepeater() {
    return this.isSupportHubAddRepeater;
  }

  public Boolean getIsSupportHubDingDong() {
    return this.isSupportHubDingDong;
  }

  public Boolean getIsSupportHybridge() {
    return this.isSupportHybridge;
  }

  public Boolean getIsSupportImageDetect() {
    return this.isSupportImageDetect;
  }

  public Boolean getIsSupportIndicatorLight() {
    return this.isSupportIndicatorLight;
  }

  public Boolean getIsSupportInitAp() {
    return this.isSupportInitAp;
  }

  public Boolean getIsSupportLargeBatteryInfoConfig() {
    return this.isSupportLargeBatteryInfoConfig;
  }

  public Boolean getIsSupportLightLink() {
    return this.isSupportLightLink;
  }

  public Boolean getIsSupportLinkIoTDevice() {
    return this.isSupportLinkIoTDevice;
  }

  public Boolean getIsSupportLinkage() {
    return this.isSupportLinkage;
  }

  public Boolean getIsSupportLinkageIPC() {
    return this.isSupportLinkageIPC;
  }

  /**
   * The main, sub and extern stream AI flags are independent. A record can mark AI support on the
   * main stream alone, with the other two left false.
   */
  public Boolean getIsSupportMainStreamAiTaaging() {
    return this.isSupportMainStreamAiTaaging;
  }

  public Boolean getIsSupportMdEventLog() {
    return this.isSupportMdEventLog;
  }

  public Boolean getIsSupportMediaPort() {
    return this.isSupportMediaPort;
  }

  public Boolean getIsSupportNasBind() {
    return this.isSupportNasBind;
  }

  public Boolean getIsSupportNoAckUpgrade() {
    return this.isSupportNoAckUpgrade;
  }

  public Boolean getIsSupportNoBuiltInBattery() {
    return this.isSupportNoBuiltInBattery;
  }

  public Boolean getIsSupportNonmotorvehicleEventLog() {
    return this.isSupportNonmotorvehicleEventLog;
  }

  public Boolean getIsSupportNvrDeviceAuthCodeShare() {
    return this.isSupportNvrDeviceAuthCodeShare;
  }

  public Boolean getIsSupportONVIFEnable() {
    return this.isSupportONVIFEnable;
  }

  public Boolean getIsSupportONVIFPort() {
    return this.isSupportONVIFPort;
  }

  public Boolean getIsSupportPackageEventLog() {
    return this.isSupportPackageEventLog;
  }

  public Boolean getIsSupportPeopleEventLog() {
    return this.isSupportPeopleEventLog;
  }

  public Boolean getIsSupportPeripheralList() {
    return this.isSupportPeripheralList;
  }

  public Boolean getIsSupportPeripheralUpgradeStat() {
    return this.isSupportPeripheralUpgradeStat;
  }

  public Boolean getIsSupportPhotoReplay() {
    return this.isSupportPhotoReplay;
  }

  public Boolean getIsSupportPlayback() {
    return this.isSupportPlayback;
  }

  public Boolean getIsSupportPlaybackCover() {
    return this.isSupportPlaybackCover;
  }

  public Boolean getIsSupportPlaybackV2() {
    return this.isSupportPlaybackV2;
  }

  public Boolean getIsSupportPowerMode() {
    return this.isSupportPowerMode;
  }

  public Boolean getIsSupportPowerSavingTask() {
    return this.isSupportPowerSavingTask;
  }

  public Boolean getIsSupportPreviewReplayLimit() {
    return this.isSupportPreviewReplayLimit;
  }

  public Boolean getIsSupportPush() {
    return this.isSupportPush;
  }

  public Boolean getIsSupportPushConsentAgreement() {
    return this.isSupportPushConsentAgreement;
  }

  public Boolean getIsSupportPushDelay() {
    return this.isSupportPushDelay;
  }

  public Boolean getIsSupportPushEnable() {
    return this.isSupportPushEnable;
  }

  public Boolean getIsSupportPushTask() {
    return this.isSupportPushTask;
  }

  public Boolean getIsSupportQrCodeSyncAp() {
    return this.isSupportQrCodeSyncAp;
  }

  public Boolean getIsSupportRF() {
    return this.isSupportRF;
  }

  public Boolean getIsSupportRTMPEnable() {
    return this.isSupportRTMPEnable;
  }

  public Boolean getIsSupportRTMPPort() {
    return this.isSupportRTMPPort;
  }

  public Boolean getIsSupportRTSPEnable() {
    return this.isSupportRTSPEnable;
  }

  public Boolean getIsSupportRTSPPort() {
    return this.isSupportRTSPPort;
  }

  public Boolean getIsSupportReboot() {
    return this.isSupportReboot;
  }

  public Boolean getIsSupportRecMaxTime() {
    return this.isSupportRecMaxTime;
  }

  public Boolean getIsSupportRecOverWriteCfg() {
    return this.isSupportRecOverWriteCfg;
  }

  public Boolean getIsSupportRecPackDurationCfg() {
    return this.isSupportRecPackDurationCfg;
  }

  public Boolean getIsSupportRecPreRecordCfg() {
    return this.isSupportRecPreRecordCfg;
  }

  public Boolean getIsSupportRecRecordExtensionCfg() {
    return this.isSupportRecRecordExtensionCfg;
  }

  public Boolean getIsSupportRecRecordExtensionTimeList() {
    return this.isSupportRecRecordExtensionTimeList;
  }

  public Boolean getIsSupportRecordConfig() {
    return this.isSupportRecordConfig;
  }

  public Boolean getIsSupportRecordEnable() {
    return this.isSupportRecordEnable;
  }

  public Boolean getIsSupportRecordSchedule() {
    return this.isSupportRecordSchedule;
  }

  public Boolean getIsSupportReplay() {
    return this.isSupportReplay;
  }

  public Boolean getIsSupportReplayExternStream() {
    return this.isSupportReplayExternStream;
  }

  public Boolean getIsSupportReplayIpc() {
    return this.isSupportReplayIpc;
  }

  public Boolean getIsSupportReplayMobileStream() {
    return this.isSupportReplayMobileStream;
  }

  public Boolean getIsSupportReplaySpeedUp() {
    return this.isSupportReplaySpeedUp;
  }

  public Boolean getIsSupportRfConfig() {
    return this.isSupportRfConfig;
  }

  public Boolean getIsSupportRfSensitivityValue() {
    return this.isSupportRfSensitivityValue;
  }

  public Boolean getIsSupportRichNotification() {
    return this.isSupportRichNotification;
  }

  public Boolean getIsSupportSDCard() {
    return this.isSupportSDCard;
  }

  public Boolean getIsSupportSceneMode() {
    return this.isSupportSceneMode;
  }

  public Boolean getIsSupportSignature() {
    return this.isSupportSignature;
  }

  public Boolean getIsSupportSingleChannelMultiStreamTypeReplay() {
    return this.isSupportSingleChannelMultiStreamTypeReplay;
  }

  public Boolean getIsSupportSmartHome() {
    return this.isSupportSmartHome;
  }

  public Boolean getIsSupportSnaptlpsEnable() {
    return this.isSupportSnaptlpsEnable;
  }

  public Boolean getIsSupportSpeedControlUpgrade() {
    return this.isSupportSpeedControlUpgrade;
  }

  public Boolean getIsSupportSubStreamAiTaaging() {
    return this.isSupportSubStreamAiTaaging;
  }

  public Boolean getIsSupportTextOfPicture() {
    return this.isSupportTextOfPicture;
  }

  public Boolean getIsSupportTextOfPictureFeature() {
    return this.isSupportTextOfPictureFeature;
  }

  public Boolean getIsSupportTimeFormat() {
    return this.isSupportTimeFormat;
  }

  public Boolean getIsSupportVehicleEventLog() {
    return this.isSupportVehicleEventLog;
  }

  public Boolean getIsSupportVideoStandardConfig() {
    return this.isSupportVideoStandardConfig;
  }

  public Boolean getIsSupportViewPlan() {
    return this.isSupportViewPlan;
  }

  public Boolean getIsSupportVisitorEventLog() {
    return this.isSupportVisitorEventLog;
  }

  public Boolean getIsSupportWiFiFreqPolicy() {
    return this.isSupportWiFiFreqPolicy;
  }

  public Boolean getIsSupportWifi() {
    return this.isSupportWifi;
  }

  public Boolean getIsSupportWifiTest() {
    return this.isSupportWifiTest;
  }

  public Boolean getIsWifiIpc() {
    return this.isWifiIpc;
  }

  public Integer getLightLinkActionAbility() {
    return this.lightLinkActionAbility;
  }

  public Integer getNetworkVersion() {
    return this.networkVersion;
  }

  public Integer getPushType() {
    return this.pushType;
  }

  public Integer getPushVersion() {
    return this.pushVersion;
  }

  public Integer getRfNumbers() {
    return this.rfNumbers;
  }

  public Integer getRfVersion() {
    return this.rfVersion;
  }

  public Integer getSmartPlugLinkActionAbility() {
    return this.smartPlugLinkActionAbility;
  }

  /**
   * Null is treated as no value supplied: the method returns and the field keeps what it held.
   * That is 0 on a new record, or 2 after setBellLinkActionAbility(2). Any non-null Integer, zero
   * or negative included, replaces the field. Every setter in this class follows the same
   * early-return shape.
   */
  public void setBellLinkActionAbility(Integer bellLinkActionAbility) {
    if (bellLinkActionAbility == null) {
      return;
    } else {
      this.bellLinkActionAbility = bellLinkActionAbility;
      return;
    }
  }

  public void setBinoType(Integer binoType) {
    if (binoType == null) {
      return;
    } else {
      this.binoType = binoType;
      return;
    }
  }

  /**
   * Only null is rejected. An empty string passes the check and replaces a UUID stored earlier.
   */
  public void setDeviceUUID(String deviceUUID) {
    if (deviceUUID == null) {
      return;
    } else {
      this.deviceUUID = deviceUUID;
      return;
    }
  }

  /**
   * Because null is skipped, this setter cannot detach a record from its id: setId(7) followed by
   * setId(null) still leaves 7.
   */
  public void setId(Long id) {
    if (id == null) {
      return;
    } else {
      this.id = id;
      return;
    }
  }

  public void setIotActionMaxNumber(Integer iotActionMaxNumber) {
    if (iotActionMaxNumber == null) {
      return;
    } else {
      this.iotActionMaxNumber = iotActionMaxNumber;
      return;
    }
  }

  public void setIsDeviceSupportFTP(Boolean isDeviceSupportFTP) {
    if (isDeviceSupportFTP == null) {
      return;
    } else {
      this.isDeviceSupportFTP = isDeviceSupportFTP;
      return;
    }
  }

  public void setIsDeviceSupportPushCfg(Boolean isDeviceSupportPushCfg) {
    if (isDeviceSupportPushCfg == null) {
      return;
    } else {
      this.isDeviceSupportPushCfg = isDeviceSupportPushCfg;
      return;
    }
  }

  /**
   * As with every flag setter, null leaves the previous value in place. To withdraw this
   * permission a caller must pass false explicitly; passing null after true keeps true.
   */
  public void setIsHasAdminPermission(Boolean isHasAdminPermission) {
    if (isHasAdminPermission == null) {
      return;
    } else {
      this.isHasAdminPermission = isHasAdminPermission;
      return;
    }
  }

  /**
   * isIpc and isWifiIpc are written by separate setters and nothing links them. A record can hold
   * isWifiIpc true while isIpc is still false.
   */
  public void setIsIpc(Boolean isIpc) {
    if (isIpc == null) {
      return;
    } else {
      this.isIpc = isIpc;
      return;
    }
  }

  public void setIsSupportAIExtendRecord(Boolean isSupportAIExtendRecord) {
    if (isSupportAIExtendRecord == null) {
      return;
    } else {
      this.isSupportAIExtendRecord = isSupportAIExtendRecord;
      return;
    }
  }

  public void setIsSupportAccountBind(Boolean isSupportAccountBind) {
    if (isSupportAccountBind == null) {
      return;
    } else {
      this.isSupportAccountBind = isSupportAccountBind;
      return;
    }
  }

  public void setIsSupportAlarmOutMainSwitch(Boolean isSupportAlarmOutMainSwitch) {
    if (isSupportAlarmOutMainSwitch == null) {
      return;
    } else {
      this.isSupportAlarmOutMainSwitch = isSupportAlarmOutMainSwitch;
      return;
    }
  }

  public void setIsSupportAnimalEventLog(Boolean isSupportAnimalEventLog) {
    if (isSupportAnimalEventLog == null) {
      return;
    } else {
      this.isSupportAnimalEventLog = isSupportAnimalEventLog;
      return;
    }
  }

  public void setIsSupportAnswerEventLog(Boolean isSupportAnswerEventLog) {
    if (isSupportAnswerEventLog == null) {
      return;
    } else {
      this.isSupportAnswerEventLog = isSupportAnswerEventLog;
      return;
    }
  }

  public void setIsSupportApCfg(Boolean isSupportApCfg) {
    if (isSupportApCfg == null) {
      return;
    } else {
      this.isSupportApCfg = isSupportApCfg;
      return;
    }
  }

  public void setIsSupportAuthCodeShare(Boolean isSupportAuthCodeShare) {
    if (isSupportAuthCodeShare == null) {
      return;
    } else {
      this.isSupportAuthCodeShare = isSupportAuthCodeShare;
      return;
    }
  }

  public void setIsSupportAutoUpdate(Boolean isSupportAutoUpdate) {
    if (isSupportAutoUpdate == null) {
      return;
    } else {
      this.isSupportAutoUpdate = isSupportAutoUpdate;
      return;
    }
  }

  public void setIsSupportBatteryBalancedMode(Boolean isSupportBatteryBalancedMode) {
    if (isSupportBatteryBalancedMode == null) {
      return;
    } else {
      this.isSupportBatteryBalancedMode = isSupportBatteryBalancedMode;
      return;
    }
  }

  public void setIsSupportBatteryBestMode(Boolean isSupportBatteryBestMode) {
    if (isSupportBatteryBestMode == null) {
      return;
    } else {
      this.isSupportBatteryBestMode = isSupportBatteryBestMode;
      return;
    }
  }

  public void setIsSupportBatteryDevice(Boolean isSupportBatteryDevice) {
    if (isSupportBatteryDevice == null) {
      return;
    } else {
      this.isSupportBatteryDevice = isSupportBatteryDevice;
      return;
    }
  }

  public void setIsSupportBatteryDiyMode(Boolean isSupportBatteryDiyMode) {
    if (isSupportBatteryDiyMode == null) {
      return;
    } else {
      this.isSupportBatteryDiyMode = isSupportBatteryDiyMode;
      return;
    }
  }

  public void setIsSupportBatteryLongRunMode(Boolean isSupportBatteryLongRunMode) {
    if (isSupportBatteryLongRunMode == null) {
      return;
    } else {
      this.isSupportBatteryLongRunMode = isSupportBatteryLongRunMode;
      return;
    }
  }

  public void setIsSupportBatteryMode(Boolean isSupportBatteryMode) {
    if (isSupportBatteryMode == null) {
      return;
    } else {
      this.isSupportBatteryMode = isSupportBatteryMode;
      return;
    }
  }

  public void setIsSupportBatteryPack(Boolean isSupportBatteryPack) {
    if (isSupportBatteryPack == null) {
      return;
    } else {
      this.isSupportBatteryPack = isSupportBatteryPack;
      return;
    }
  }

  public void setIsSupportBatteryUsage(Boolean isSupportBatteryUsage) {
    if (isSupportBatteryUsage == null) {
      return;
    } else {
      this.isSupportBatteryUsage = isSupportBatteryUsage;
      return;
    }
  }

  public void setIsSupportBellLink(Boolean isSupportBellLink) {
    if (isSupportBellLink == null) {
      return;
    } else {
      this.isSupportBellLink = isSupportBellLink;
      return;
    }
  }

  public void setIsSupportBuzzerEnable(Boolean isSupportBuzzerEnable) {
    if (isSupportBuzzerEnable == null) {
      return;
    } else {
      this.isSupportBuzzerEnable = isSupportBuzzerEnable;
      return;
    }
  }

  public void setIsSupportBuzzerTask(Boolean isSupportBuzzerTask) {
    if (isSupportBuzzerTask == null) {
      return;
    } else {
      this.isSupportBuzzerTask = isSupportBuzzerTask;
      return;
    }
  }

  public void setIsSupportChangeMeshFreq(Boolean isSupportChangeMeshFreq) {
    if (isSupportChangeMeshFreq == null) {
      return;
    } else {
      this.isSupportChangeMeshFreq = isSupportChangeMeshFreq;
      return;
    }
  }

  public void setIsSupportChinese(Boolean isSupportChinese) {
    if (isSupportChinese == null) {
      return;
    } else {
      this.isSupportChinese = isSupportChinese;
      return;
    }
  }

  public void setIsSupportCloud(Boolean isSupportCloud) {
    if (isSupportCloud == null) {
      return;
    } else {
      this.isSupportCloud = isSupportCloud;
      return;
    }
  }

  public void setIsSupportCloudConfig(Boolean isSupportCloudConfig) {
    if (isSupportCloudConfig == null) {
      return;
    } else {
      this.isSupportCloudConfig = isSupportCloudConfig;
      return;
    }
  }

  public void setIsSupportCloudTask(Boolean isSupportCloudTask) {
    if (isSupportCloudTask == null) {
      return;
    } else {
      this.isSupportCloudTask = isSupportCloudTask;
      return;
    }
  }

  public void setIsSupportCloudTest(Boolean isSupportCloudTest) {
    if (isSupportCloudTest == null) {
      return;
    } else {
      this.isSupportCloudTest = isSupportCloudTest;
      return;
    }
  }

  public void setIsSupportCommonAp(Boolean isSupportCommonAp) {
    if (isSupportCommonAp == null) {
      return;
    } else {
      this.isSupportCommonAp = isSupportCommonAp;
      return;
    }
  }

  public void setIsSupportCryEventLog(Boolean isSupportCryEventLog) {
    if (isSupportCryEventLog == null) {
      return;
    } else {
      this.isSupportCryEventLog = isSupportCryEventLog;
      return;
    }
  }

  public void setIsSupportDeleteRecord(Boolean isSupportDeleteRecord) {
    if (isSupportDeleteRecord == null) {
      return;
    } else {
      this.isSupportDeleteRecord = isSupportDeleteRecord;
      return;
    }
  }

  public void setIsSupportDiagnosisData(Boolean isSupportDiagnosisData) {
    if (isSupportDiagnosisData == null) {
      return;
    } else {
      this.isSupportDiagnosisData = isSupportDiagnosisData;
      return;
    }
  }

  public void setIsSupportEmailEnable(Boolean isSupportEmailEnable) {
    if (isSupportEmailEnable == null) {
      return;
    } else {
      this.isSupportEmailEnable = isSupportEmailEnable;
      return;
    }
  }

  public void setIsSupportEmailInterval(Boolean isSupportEmailInterval) {
    if (isSupportEmailInterval == null) {
      return;
    } else {
      this.isSupportEmailInterval = isSupportEmailInterval;
      return;
    }
  }

  public void setIsSupportEmailNickName(Boolean isSupportEmailNickName) {
    if (isSupportEmailNickName == null) {
      return;
    } else {
      this.isSupportEmailNickName = isSupportEmailNickName;
      return;
    }
  }

  public void setIsSupportEmailTask(Boolean isSupportEmailTask) {
    if (isSupportEmailTask == null) {
      return;
    } else {
      this.isSupportEmailTask = isSupportEmailTask;
      return;
    }
  }

  public void setIsSupportEventLog(Boolean isSupportEventLog) {
    if (isSupportEventLog == null) {
      return;
    } else {
      this.isSupportEventLog = isSupportEventLog;
      return;
    }
  }

  public void setIsSupportExpandWifi(Boolean isSupportExpandWifi) {
    if (isSupportExpandWifi == null) {
      return;
    } else {
      this.isSupportExpandWifi = isSupportExpandWifi;
      return;
    }
  }

  public void setIsSupportExportLogFile(Boolean isSupportExportLogFile) {
    if (isSupportExportLogFile == null) {
      return;
    } else {
      this.isSupportExportLogFile = isSupportExportLogFile;
      return;
    }
  }

  public void setIsSupportExternStreamAiTaaging(Boolean isSupportExternStreamAiTaaging) {
    if (isSupportExternStreamAiTaaging == null) {
      return;
    } else {
      this.isSupportExternStreamAiTaaging = isSupportExternStreamAiTaaging;
      return;
    }
  }

  public void setIsSupportFTPAdvancedAutoDir(Boolean isSupportFTPAdvancedAutoDir) {
    if (isSupportFTPAdvancedAutoDir == null) {
      return;
    } else {
      this.isSupportFTPAdvancedAutoDir = isSupportFTPAdvancedAutoDir;
      return;
    }
  }

  public void setIsSupportFTPAutoDir(Boolean isSupportFTPAutoDir) {
    if (isSupportFTPAutoDir == null) {
      return;
    } else {
      this.isSupportFTPAutoDir = isSupportFTPAutoDir;
      return;
    }
  }

  public void setIsSupportFTPExtension(Boolean isSupportFTPExtension) {
    if (isSupportFTPExtension == null) {
      return;
    } else {
      this.isSupportFTPExtension = isSupportFTPExtension;
      return;
    }
  }

  public void setIsSupportFTPPicture(Boolean isSupportFTPPicture) {
    if (isSupportFTPPicture == null) {
      return;
    } else {
      this.isSupportFTPPicture = isSupportFTPPicture;
      return;
    }
  }

  public void setIsSupportFTPPictureResolutionCustom(Boolean isSupportFTPPictureResolutionCustom) {
    if (isSupportFTPPictureResolutionCustom == null) {
      return;
    } else {
      this.isSupportFTPPictureResolutionCustom = isSupportFTPPictureResolutionCustom;
      return;
    }
  }

  public void setIsSupportFTPPictureSingleOverwritePolicy(Boolean isSupportFTPPictureSingleOverwritePolicy) {
    if (isSupportFTPPictureSingleOverwritePolicy == null) {
      return;
    } else {
      this.isSupportFTPPictureSingleOverwritePolicy = isSupportFTPPictureSingleOverwritePolicy;
      return;
    }
  }

  public void setIsSupportFTPPictureSwapOverwritePolicy(Boolean isSupportFTPPictureSwapOverwritePolicy) {
    if (isSupportFTPPictureSwapOverwritePolicy == null) {
      return;
    } else {
      this.isSupportFTPPictureSwapOverwritePolicy = isSupportFTPPictureSwapOverwritePolicy;
      return;
    }
  }

  public void setIsSupportFTPSubStream(Boolean isSupportFTPSubStream) {
    if (isSupportFTPSubStream == null) {
      return;
    } else {
      this.isSupportFTPSubStream = isSupportFTPSubStream;
      return;
    }
  }

  public void setIsSupportFTPTest(Boolean isSupportFTPTest) {
    if (isSupportFTPTest == null) {
      return;
    } else {
      this.isSupportFTPTest = isSupportFTPTest;
      return;
    }
  }

  public void setIsSupportFTPVideoSingleOverwritePolicy(Boolean isSupportFTPVideoSingleOverwritePolicy) {
    if (isSupportFTPVideoSingleOverwritePolicy == null) {
      return;
    } else {
      this.isSupportFTPVideoSingleOverwritePolicy = isSupportFTPVideoSingleOverwritePolicy;
      return;
    }
  }

  public void setIsSupportFTPVideoSwapOverwritePolicy(Boolean isSupportFTPVideoSwapOverwritePolicy) {
    if (isSupportFTPVideoSwapOverwritePolicy == null) {
      return;
    } else {
      this.isSupportFTPVideoSwapOverwritePolicy = isSupportFTPVideoSwapOverwritePolicy;
      return;
    }
  }

  public void setIsSupportFTPs(Boolean isSupportFTPs) {
    if (isSupportFTPs == null) {
      return;
    } else {
      this.isSupportFTPs = isSupportFTPs;
      return;
    }
  }

  public void setIsSupportFileEncrypt(Boolean isSupportFileEncrypt) {
    if (isSupportFileEncrypt == null) {
      return;
    } else {
      this.isSupportFileEncrypt = isSupportFileEncrypt;
      return;
    }
  }

  public void setIsSupportFtpEnable(Boolean isSupportFtpEnable) {
    if (isSupportFtpEnable == null) {
      return;
    } else {
      this.isSupportFtpEnable = isSupportFtpEnable;
      return;
    }
  }

  public void setIsSupportFtpPictureResolution(Boolean isSupportFtpPictureResolution) {
    if (isSupportFtpPictureResolution == null) {
      return;
    } else {
      this.isSupportFtpPictureResolution = isSupportFtpPictureResolution;
      return;
    }
  }

  public void setIsSupportGps(Boolean isSupportGps) {
    if (isSupportGps == null) {
      return;
    } else {
      this.isSupportGps = isSupportGps;
      return;
    }
  }

  public void setIsSupportHdd(Boolean isSupportHdd) {
    if (isSupportHdd == null) {
      return;
    } else {
      this.isSupportHdd = isSupportHdd;
      return;
    }
  }

  public void setIsSupportHolidayAudio(Boolean isSupportHolidayAudio) {
    if (isSupportHolidayAudio == null) {
      return;
    } else {
      this.isSupportHolidayAudio = isSupportHolidayAudio;
      return;
    }
  }

  public void setIsSupportHomeHubPro(Boolean isSupportHomeHubPro) {
    if (isSupportHomeHubPro == null) {
      return;
    } else {
      this.isSupportHomeHubPro = isSupportHomeHubPro;
      return;
    }
  }

  public void setIsSupportHttpPort(Boolean isSupportHttpPort) {
    if (isSupportHttpPort == null) {
      return;
    } else {
      this.isSupportHttpPort = isSupportHttpPort;
      return;
    }
  }

  public void setIsSupportHttpPortEnable(Boolean isSupportHttpPortEnable) {
    if (isSupportHttpPortEnable == null) {
      return;
    } else {
      this.isSupportHttpPortEnable = isSupportHttpPortEnable;
      return;
    }
  }

  public void setIsSupportHttpsPort(Boolean isSupportHttpsPort) {
    if (isSupportHttpsPort == null) {
      return;
    } else {
      this.isSupportHttpsPort = isSupportHttpsPort;
      return;
    }
  }

  public void setIsSupportHttpsPortEnable(Boolean isSupportHttpsPortEnable) {
    if (isSupportHttpsPortEnable == null) {
      return;
    } else {
      this.isSupportHttpsPortEnable = isSupportHttpsPortEnable;
      return;
    }
  }

  public void setIsSupportHubAddRepeater(Boolean isSupportHubAddRepeater) {
    if (isSupportHubAddRepeater == null) {
      return;
    } else {
      this.isSupportHubAddRepeater = isSupportHubAddRepeater;
      return;
    }
  }

  public void setIsSupportHubDingDong(Boolean isSupportHubDingDong) {
    if (isSupportHubDingDong == null) {
      return;
    } else {
      this.isSupportHubDingDong = isSupportHubDingDong;
      return;
    }
  }

  public void setIsSupportHybridge(Boolean isSupportHybridge) {
    if (isSupportHybridge == null) {
      return;
    } else {
      this.isSupportHybridge = isSupportHybridge;
      return;
    }
  }

  public void setIsSupportImageDetect(Boolean isSupportImageDetect) {
    if (isSupportImageDetect == null) {
      return;
    } else {
      this.isSupportImageDetect = isSupportImageDetect;
      return;
    }
  }

  public void setIsSupportIndicatorLight(Boolean isSupportIndicatorLight) {
    if (isSupportIndicatorLight == null) {
      return;
    } else {
      this.isSupportIndicatorLight = isSupportIndicatorLight;
      return;
    }
  }

  public void setIsSupportInitAp(Boolean isSupportInitAp) {
    if (isSupportInitAp == null) {
      return;
    } else {
      this.isSupportInitAp = isSupportInitAp;
      return;
    }
  }

  public void setIsSupportLargeBatteryInfoConfig(Boolean isSupportLargeBatteryInfoConfig) {
    if (isSupportLargeBatteryInfoConfig == null) {
      return;
    } else {
      this.isSupportLargeBatteryInfoConfig = isSupportLargeBatteryInfoConfig;
      return;
    }
  }

  public void setIsSupportLightLink(Boolean isSupportLightLink) {
    if (isSupportLightLink == null) {
      return;
    } else {
      this.isSupportLightLink = isSupportLightLink;
      return;
    }
  }

  public void setIsSupportLinkIoTDevice(Boolean isSupportLinkIoTDevice) {
    if (isSupportLinkIoTDevice == null) {
      return;
    } else {
      this.isSupportLinkIoTDevice = isSupportLinkIoTDevice;
      return;
    }
  }

  public void setIsSupportLinkage(Boolean isSupportLinkage) {
    if (isSupportLinkage == null) {
      return;
    } else {
      this.isSupportLinkage = isSupportLinkage;
      return;
    }
  }

  public void setIsSupportLinkageIPC(Boolean isSupportLinkageIPC) {
    if (isSupportLinkageIPC == null) {
      return;
    } else {
      this.isSupportLinkageIPC = isSupportLinkageIPC;
      return;
    }
  }

  public void setIsSupportMainStreamAiTaaging(Boolean isSupportMainStreamAiTaaging) {
    if (isSupportMainStreamAiTaaging == null) {
      return;
    } else {
      this.isSupportMainStreamAiTaaging = isSupportMainStreamAiTaaging;
      return;
    }
  }

  public void setIsSupportMdEventLog(Boolean isSupportMdEventLog) {
    if (isSupportMdEventLog == null) {
      return;
    } else {
      this.isSupportMdEventLog = isSupportMdEventLog;
      return;
    }
  }

  public void setIsSupportMediaPort(Boolean isSupportMediaPort) {
    if (isSupportMediaPort == null) {
      return;
    } else {
      this.isSupportMediaPort = isSupportMediaPort;
      return;
    }
  }

  public void setIsSupportNasBind(Boolean isSupportNasBind) {
    if (isSupportNasBind == null) {
      return;
    } else {
      this.isSupportNasBind = isSupportNasBind;
      return;
    }
  }

  public void setIsSupportNoAckUpgrade(Boolean isSupportNoAckUpgrade) {
    if (isSupportNoAckUpgrade == null) {
      return;
    } else {
      this.isSupportNoAckUpgrade = isSupportNoAckUpgrade;
      return;
    }
  }

  public void setIsSupportNoBuiltInBattery(Boolean isSupportNoBuiltInBattery) {
    if (isSupportNoBuiltInBattery == null) {
      return;
    } else {
      this.isSupportNoBuiltInBattery = isSupportNoBuiltInBattery;
      return;
    }
  }

  public void setIsSupportNonmotorvehicleEventLog(Boolean isSupportNonmotorvehicleEventLog) {
    if (isSupportNonmotorvehicleEventLog == null) {
      return;
    } else {
      this.isSupportNonmotorvehicleEventLog = isSupportNonmotorvehicleEventLog;
      return;
    }
  }

  public void setIsSupportNvrDeviceAuthCodeShare(Boolean isSupportNvrDeviceAuthCodeShare) {
    if (isSupportNvrDeviceAuthCodeShare == null) {
      return;
    } else {
      this.isSupportNvrDeviceAuthCodeShare = isSupportNvrDeviceAuthCodeShare;
      return;
    }
  }

  public void setIsSupportONVIFEnable(Boolean isSupportONVIFEnable) {
    if (isSupportONVIFEnable == null) {
      return;
    } else {
      this.isSupportONVIFEnable = isSupportONVIFEnable;
      return;
    }
  }

  public void setIsSupportONVIFPort(Boolean isSupportONVIFPort) {
    if (isSupportONVIFPort == null) {
      return;
    } else {
      this.isSupportONVIFPort = isSupportONVIFPort;
      return;
    }
  }

  public void setIsSupportPackageEventLog(Boolean isSupportPackageEventLog) {
    if (isSupportPackageEventLog == null) {
      return;
    } else {
      this.isSupportPackageEventLog = isSupportPackageEventLog;
      return;
    }
  }

  public void setIsSupportPeopleEventLog(Boolean isSupportPeopleEventLog) {
    if (isSupportPeopleEventLog == null) {
      return;
    } else {
      this.isSupportPeopleEventLog = isSupportPeopleEventLog;
      return;
    }
  }

  public void setIsSupportPeripheralList(Boolean isSupportPeripheralList) {
    if (isSupportPeripheralList == null) {
      return;
    } else {
      this.isSupportPeripheralList = isSupportPeripheralList;
      return;
    }
  }

  public void setIsSupportPeripheralUpgradeStat(Boolean isSupportPeripheralUpgradeStat) {
    if (isSupportPeripheralUpgradeStat == null) {
      return;
    } else {
      this.isSupportPeripheralUpgradeStat = isSupportPeripheralUpgradeStat;
      return;
    }
  }

  public void setIsSupportPhotoReplay(Boolean isSupportPhotoReplay) {
    if (isSupportPhotoReplay == null) {
      return;
    } else {
      this.isSupportPhotoReplay = isSupportPhotoReplay;
      return;
    }
  }

  public void setIsSupportPlayback(Boolean isSupportPlayback) {
    if (isSupportPlayback == null) {
      return;
    } else {
      this.isSupportPlayback = isSupportPlayback;
      return;
    }
  }

  public void setIsSupportPlaybackCover(Boolean isSupportPlaybackCover) {
    if (isSupportPlaybackCover == null) {
      return;
    } else {
      this.isSupportPlaybackCover = isSupportPlaybackCover;
      return;
    }
  }

  public void setIsSupportPlaybackV2(Boolean isSupportPlaybackV2) {
    if (isSupportPlaybackV2 == null) {
      return;
    } else {
      this.isSupportPlaybackV2 = isSupportPlaybackV2;
      return;
    }
  }

  public void setIsSupportPowerMode(Boolean isSupportPowerMode) {
    if (isSupportPowerMode == null) {
      return;
    } else {
      this.isSupportPowerMode = isSupportPowerMode;
      return;
    }
  }

  public void setIsSupportPowerSavingTask(Boolean isSupportPowerSavingTask) {
    if (isSupportPowerSavingTask == null) {
      return;
    } else {
      this.isSupportPowerSavingTask = isSupportPowerSavingTask;
      return;
    }
  }

  /**
   * This null check is what keeps getIsSupportPreRecord from throwing when it unboxes the field.
   * Storing null here would make that primitive getter fail with a NullPointerException.
   */
  public void setIsSupportPreRecord(Boolean isSupportPreRecord) {
    if (isSupportPreRecord == null) {
      return;
    } else {
      this.isSupportPreRecord = isSupportPreRecord;
      return;
    }
  }

  public void setIsSupportPreviewReplayLimit(Boolean isSupportPreviewReplayLimit) {
    if (isSupportPreviewReplayLimit == null) {
      return;
    } else {
      this.isSupportPreviewReplayLimit = isSupportPreviewReplayLimit;
      return;
    }
  }

  public void setIsSupportPush(Boolean isSupportPush) {
    if (isSupportPush == null) {
      return;
    } else {
      this.isSupportPush = isSupportPush;
      return;
    }
  }

  public void setIsSupportPushConsentAgreement(Boolean isSupportPushConsentAgreement) {
    if (isSupportPushConsentAgreement == null) {
      return;
    } else {
      this.isSupportPushConsentAgreement = isSupportPushConsentAgreement;
      return;
    }
  }

  public void setIsSupportPushDelay(Boolean isSupportPushDelay) {
    if (isSupportPushDelay == null) {
      return;
    } else {
      this.isSupportPushDelay = isSupportPushDelay;
      return;
    }
  }

  public void setIsSupportPushEnable(Boolean isSupportPushEnable) {
    if (isSupportPushEnable == null) {
      return;
    } else {
      this.isSupportPushEnable = isSupportPushEnable;
      return;
    }
  }

  public void setIsSupportPushTask(Boolean isSupportPushTask) {
    if (isSupportPushTask == null) {
      return;
    } else {
      this.isSupportPushTask = isSupportPushTask;
      return;
    }
  }

  public void setIsSupportQrCodeSyncAp(Boolean isSupportQrCodeSyncAp) {
    if (isSupportQrCodeSyncAp == null) {
      return;
    } else {
      this.isSupportQrCodeSyncAp = isSupportQrCodeSyncAp;
      return;
    }
  }

  /**
   * Writes only this flag. For example, setIsSupportRF(false) leaves a stored rfNumbers of 4 and
   * any rfVersion exactly as they were.
   */
  public void setIsSupportRF(Boolean isSupportRF) {
    if (isSupportRF == null) {
      return;
    } else {
      this.isSupportRF = isSupportRF;
      return;
    }
  }

  public void setIsSupportRTMPEnable(Boolean isSupportRTMPEnable) {
    if (isSupportRTMPEnable == null) {
      return;
    } else {
      this.isSupportRTMPEnable = isSupportRTMPEnable;
      return;
    }
  }

  public void setIsSupportRTMPPort(Boolean isSupportRTMPPort) {
    if (isSupportRTMPPort == null) {
      return;
    } else {
      this.isSupportRTMPPort = isSupportRTMPPort;
      return;
    }
  }

  public void setIsSupportRTSPEnable(Boolean isSupportRTSPEnable) {
    if (isSupportRTSPEnable == null) {
      return;
    } else {
      this.isSupportRTSPEnable = isSupportRTSPEnable;
      return;
    }
  }

  public void setIsSupportRTSPPort(Boolean isSupportRTSPPort) {
    if (isSupportRTSPPort == null) {
      return;
    } else {
      this.isSupportRTSPPort = isSupportRTSPPort;
      return;
    }
  }

  public void setIsSupportReboot(Boolean isSupportReboot) {
    if (isSupportReboot == null) {
      return;
    } else {
      this.isSupportReboot = isSupportReboot;
      return;
    }
  }

  public void setIsSupportRecMaxTime(Boolean isSupportRecMaxTime) {
    if (isSupportRecMaxTime == null) {
      return;
    } else {
      this.isSupportRecMaxTime = isSupportRecMaxTime;
      return;
    }
  }

  public void setIsSupportRecOverWriteCfg(Boolean isSupportRecOverWriteCfg) {
    if (isSupportRecOverWriteCfg == null) {
      return;
    } else {
      this.isSupportRecOverWriteCfg = isSupportRecOverWriteCfg;
      return;
    }
  }

  public void setIsSupportRecPackDurationCfg(Boolean isSupportRecPackDurationCfg) {
    if (isSupportRecPackDurationCfg == null) {
      return;
    } else {
      this.isSupportRecPackDurationCfg = isSupportRecPackDurationCfg;
      return;
    }
  }

  public void setIsSupportRecPreRecordCfg(Boolean isSupportRecPreRecordCfg) {
    if (isSupportRecPreRecordCfg == null) {
      return;
    } else {
      this.isSupportRecPreRecordCfg = isSupportRecPreRecordCfg;
      return;
    }
  }

  public void setIsSupportRecRecordExtensionCfg(Boolean isSupportRecRecordExtensionCfg) {
    if (isSupportRecRecordExtensionCfg == null) {
      return;
    } else {
      this.isSupportRecRecordExtensionCfg = isSupportRecRecordExtensionCfg;
      return;
    }
  }

  public void setIsSupportRecRecordExtensionTimeList(Boolean isSupportRecRecordExtensionTimeList) {
    if (isSupportRecRecordExtensionTimeList == null) {
      return;
    } else {
      this.isSupportRecRecordExtensionTimeList = isSupportRecRecordExtensionTimeList;
      return;
    }
  }

  public void setIsSupportRecordConfig(Boolean isSupportRecordConfig) {
    if (isSupportRecordConfig == null) {
      return;
    } else {
      this.isSupportRecordConfig = isSupportRecordConfig;
      return;
    }
  }

  public void setIsSupportRecordEnable(Boolean isSupportRecordEnable) {
    if (isSupportRecordEnable == null) {
      return;
    } else {
      this.isSupportRecordEnable = isSupportRecordEnable;
      return;
    }
  }

  public void setIsSupportRecordSchedule(Boolean isSupportRecordSchedule) {
    if (isSupportRecordSchedule == null) {
      return;
    } else {
      this.isSupportRecordSchedule = isSupportRecordSchedule;
      return;
    }
  }

  public void setIsSupportReplay(Boolean isSupportReplay) {
    if (isSupportReplay == null) {
      return;
    } else {
      this.isSupportReplay = isSupportReplay;
      return;
    }
  }

  public void setIsSupportReplayExternStream(Boolean isSupportReplayExternStream) {
    if (isSupportReplayExternStream == null) {
      return;
    } else {
      this.isSupportReplayExternStream = isSupportReplayExternStream;
      return;
    }
  }

  public void setIsSupportReplayIpc(Boolean isSupportReplayIpc) {
    if (isSupportReplayIpc == null) {
      return;
    } else {
      this.isSupportReplayIpc = isSupportReplayIpc;
      return;
    }
  }

  public void setIsSupportReplayMobileStream(Boolean isSupportReplayMobileStream) {
    if (isSupportReplayMobileStream == null) {
      return;
    } else {
      this.isSupportReplayMobileStream = isSupportReplayMobileStream;
      return;
    }
  }

  public void setIsSupportReplaySpeedUp(Boolean isSupportReplaySpeedUp) {
    if (isSupportReplaySpeedUp == null) {
      return;
    } else {
      this.isSupportReplaySpeedUp = isSupportReplaySpeedUp;
      return;
    }
  }

  public void setIsSupportRfConfig(Boolean isSupportRfConfig) {
    if (isSupportRfConfig == null) {
      return;
    } else {
      this.isSupportRfConfig = isSupportRfConfig;
      return;
    }
  }

  public void setIsSupportRfSensitivityValue(Boolean isSupportRfSensitivityValue) {
    if (isSupportRfSensitivityValue == null) {
      return;
    } else {
      this.isSupportRfSensitivityValue = isSupportRfSensitivityValue;
      return;
    }
  }

  public void setIsSupportRichNotification(Boolean isSupportRichNotification) {
    if (isSupportRichNotification == null) {
      return;
    } else {
      this.isSupportRichNotification = isSupportRichNotification;
      return;
    }
  }

  public void setIsSupportSDCard(Boolean isSupportSDCard) {
    if (isSupportSDCard == null) {
      return;
    } else {
      this.isSupportSDCard = isSupportSDCard;
      return;
    }
  }

  public void setIsSupportSceneMode(Boolean isSupportSceneMode) {
    if (isSupportSceneMode == null) {
      return;
    } else {
      this.isSupportSceneMode = isSupportSceneMode;
      return;
    }
  }

  public void setIsSupportSignature(Boolean isSupportSignature) {
    if (isSupportSignature == null) {
      return;
    } else {
      this.isSupportSignature = isSupportSignature;
      return;
    }
  }

  public void setIsSupportSingleChannelMultiStreamTypeReplay(Boolean isSupportSingleChannelMultiStreamTypeReplay) {
    if (isSupportSingleChannelMultiStreamTypeReplay == null) {
      return;
    } else {
      this.isSupportSingleChannelMultiStreamTypeReplay = isSupportSingleChannelMultiStreamTypeReplay;
      return;
    }
  }

  public void setIsSupportSmartHome(Boolean isSupportSmartHome) {
    if (isSupportSmartHome == null) {
      return;
    } else {
      this.isSupportSmartHome = isSupportSmartHome;
      return;
    }
  }

  public void setIsSupportSnaptlpsEnable(Boolean isSupportSnaptlpsEnable) {
    if (isSupportSnaptlpsEnable == null) {
      return;
    } else {
      this.isSupportSnaptlpsEnable = isSupportSnaptlpsEnable;
      return;
    }
  }

  public void setIsSupportSpeedControlUpgrade(Boolean isSupportSpeedControlUpgrade) {
    if (isSupportSpeedControlUpgrade == null) {
      return;
    } else {
      this.isSupportSpeedControlUpgrade = isSupportSpeedControlUpgrade;
      return;
    }
  }

  public void setIsSupportSubStreamAiTaaging(Boolean isSupportSubStreamAiTaaging) {
    if (isSupportSubStreamAiTaaging == null) {
      return;
    } else {
      this.isSupportSubStreamAiTaaging = isSupportSubStreamAiTaaging;
      return;
    }
  }

  public void setIsSupportTextOfPicture(Boolean isSupportTextOfPicture) {
    if (isSupportTextOfPicture == null) {
      return;
    } else {
      this.isSupportTextOfPicture = isSupportTextOfPicture;
      return;
    }
  }

  public void setIsSupportTextOfPictureFeature(Boolean isSupportTextOfPictureFeature) {
    if (isSupportTextOfPictureFeature == null) {
      return;
    } else {
      this.isSupportTextOfPictureFeature = isSupportTextOfPictureFeature;
      return;
    }
  }

  public void setIsSupportTimeFormat(Boolean isSupportTimeFormat) {
    if (isSupportTimeFormat == null) {
      return;
    } else {
      this.isSupportTimeFormat = isSupportTimeFormat;
      return;
    }
  }

  public void setIsSupportVehicleEventLog(Boolean isSupportVehicleEventLog) {
    if (isSupportVehicleEventLog == null) {
      return;
    } else {
      this.isSupportVehicleEventLog = isSupportVehicleEventLog;
      return;
    }
  }

  public void setIsSupportVideoStandardConfig(Boolean isSupportVideoStandardConfig) {
    if (isSupportVideoStandardConfig == null) {
      return;
    } else {
      this.isSupportVideoStandardConfig = isSupportVideoStandardConfig;
      return;
    }
  }

  public void setIsSupportViewPlan(Boolean isSupportViewPlan) {
    if (isSupportViewPlan == null) {
      return;
    } else {
      this.isSupportViewPlan = isSupportViewPlan;
      return;
    }
  }

  public void setIsSupportVisitorEventLog(Boolean isSupportVisitorEventLog) {
    if (isSupportVisitorEventLog == null) {
      return;
    } else {
      this.isSupportVisitorEventLog = isSupportVisitorEventLog;
      return;
    }
  }

  public void setIsSupportWiFiFreqPolicy(Boolean isSupportWiFiFreqPolicy) {
    if (isSupportWiFiFreqPolicy == null) {
      return;
    } else {
      this.isSupportWiFiFreqPolicy = isSupportWiFiFreqPolicy;
      return;
    }
  }

  public void setIsSupportWifi(Boolean isSupportWifi) {
    if (isSupportWifi == null) {
      return;
    } else {
      this.isSupportWifi = isSupportWifi;
      return;
    }
  }

  public void setIsSupportWifiTest(Boolean isSupportWifiTest) {
    if (isSupportWifiTest == null) {
      return;
    } else {
      this.isSupportWifiTest = isSupportWifiTest;
      return;
    }
  }

  public void setIsWifiIpc(Boolean isWifiIpc) {
    if (isWifiIpc == null) {
      return;
    } else {
      this.isWifiIpc = isWifiIpc;
      return;
    }
  }

  public void setLightLinkActionAbility(Integer lightLinkActionAbility) {
    if (lightLinkActionAbility == null) {
      return;
    } else {
      this.lightLinkActionAbility = lightLinkActionAbility;
      return;
    }
  }

  public void setNetworkVersion(Integer networkVersion) {
    if (networkVersion == null) {
      return;
    } else {
      this.networkVersion = networkVersion;
      return;
    }
  }

  /**
   * pushType and pushVersion are updated independently. Applying a source with pushType 1 and
   * pushVersion null, then one with pushType null and pushVersion 3, leaves pushType 1 and
   * pushVersion 3.
   */
  public void setPushType(Integer pushType) {
    if (pushType == null) {
      return;
    } else {
      this.pushType = pushType;
      return;
    }
  }

  public void setPushVersion(Integer pushVersion) {
    if (pushVersion == null) {
      return;
    } else {
      this.pushVersion = pushVersion;
      return;
    }
  }

  /**
   * No bounds check is made: 0, a negative number or a very large count is stored as given, and
   * only null is ignored. setRfNumbers(4) then setRfNumbers(null) leaves 4.
   */
  public void setRfNumbers(Integer rfNumbers) {
    if (rfNumbers == null) {
      return;
    } else {
      this.rfNumbers = rfNumbers;
      return;
    }
  }

  public void setRfVersion(Integer rfVersion) {
    if (rfVersion == null) {
      return;
    } else {
      this.rfVersion = rfVersion;
      return;
    }
  }

  public void setSmartPlugLinkActionAbility(Integer smartPlugLinkActionAbility) {
    if (smartPlugLinkActionAbility == null) {
      return;
    } else {
      this.smartPlugLinkActionAbility = smartPlugLinkActionAbility;
      return;
    }
  }

  /**
   * Does no work of its own. The field initializers run during construction, so a new instance
   * already reads false for every flag, 0 for every Integer level, and null for id and deviceUUID.
   */
  public DBDeviceAbility() {

  }
}
