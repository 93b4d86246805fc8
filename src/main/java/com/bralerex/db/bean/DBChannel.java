/*
 * Holds the stored state of one camera channel as a mutable bean. It covers the identifiers that
 * tie the channel to a device, display and ordering values, selection marks, battery and
 * connection status, stream choices, version strings and a long run of capability flags. It
 * carries no logic beyond accessors: callers build it with the empty constructor and then fill it
 * field by field through the setters. Each setter returns without change when handed null, so a
 * field keeps its declared default or the last non-null value it was given. Every private field
 * except id starts non-null, so while only the setters write them their getters return non-null;
 * id and the public deviceUUID can be null.
 */
package com.bralerex.db.bean;

/**
 * equals and hashCode come from Object, so two instances with identical field values are still
 * different keys in a set or map.
 */
public class DBChannel {

    /**
     * The only private field with no initializer, so it is null on a new instance until setId
     * receives a non-null value. After that, setId can replace it but never clear it back to null.
     */
    private Long id;

    /**
     * Starts at -1 instead of null, so getDeviceID returns -1 for a channel whose device id was
     * never set. A null passed to setDeviceID leaves the -1 or the earlier id in place.
     */
    private Long deviceID = -1L;
    /**
     * Public and with no initializer, so it is null on a new instance. Code can also assign it
     * directly, including null, without going through setDeviceUUID and its null check.
     */
    public String deviceUUID;
    /**
     * Empty rather than null, so callers can use String methods on getChannelUid without a null
     * check. setChannelUid(null) keeps the previous value.
     */
    private String channelUid = "";
    /**
     * This field and sortIndex both start at 0, so two freshly built channels hold equal index
     * values until their setters run.
     */
    private Integer channelIndex = 0;
    private Integer sortIndex = 0;
    /**
     * Plain integer code, 0 by default. The class attaches no meaning to its values and does no
     * range checks.
     */
    private Integer type = 0;
    private String osdName = "";
    /**
     * songUidType, channelRfVersion and channelRfNum are stored exactly as given. Since the
     * setters filter only null, a negative or out-of-range number is kept unchanged.
     */
    private Integer songUidType = 0;
    private Integer channelRfVersion = 0;
    private Integer channelRfNum = 0;
    /**
     * Starts at -1 while isAlarmSel starts at 0, so an untouched channel can be told apart from
     * one whose selection was explicitly set to 0.
     */
    private Integer isSel = -1; // 代表app中的通道勾选项
    private Integer isAlarmSel = 0; // 代表报警线预览中的勾选项
    /**
     * A counter held as given. Nothing in the class increments it, decrements it or stops it from
     * going negative.
     */
    private Integer numberOfUsingCruise = 0;
    private Boolean isSupportPtzPreset = false;  // 判断通道是否支持PTZ预置位操作
    private Boolean isSupportPt = false;  // 判断是否支持PT云台
    private Boolean isSupportZoomAndFocus = false;  // 判断通道是否支持焦距变倍操作
    private Boolean isSupportLEDCtr = false;  // 判断通道是否支持灯泡按钮
    private Boolean isSupportCropSnap = false;  // 判断通道是否支持视频截取按钮
    private Boolean isSupportCameraMode = false;  // 判断通道是否支持查询摄像机信息的按钮
    private Boolean isSupportAudio = false;  // 判断通道是否支持查询摄像机有没有麦克风
    private Boolean isSupportExtenStream = false;  // 判断通道是否支持扩展流能力
    private Boolean isSupportExtenStreamCfg = false;  // 判断通道是否支持扩展流设置
    private Boolean isSupportClip = false;  // 判断通道是否支持视频剪辑功能
    /**
     * Stored independently of isSel. The class never updates one of the two when the other
     * changes, so the caller must keep them consistent.
     */
    private Boolean isUserDeselected = false;  // 用户是否取消勾选
    private Boolean isSupportIndicatorLight = false;  // 判断是否支持指示灯控制
    private Boolean isSupportTalk = false;                      // 判断是否支持对讲
    /**
     * The base-station fields that follow, the UID, the name, the read time and the PIR state, are
     * separate values with no consistency enforced between them. For example, this flag may be
     * false while baseOnlineChannelUID is non-empty.
     */
    private Boolean isOnlineChannelOfBase = false;                 // 判断是否是基站所携带的通道，且为在线状态
    private String baseOnlineChannelUID = "";
    private String baseOnlineChannelName = ""; // 基站通道名称
    /**
     * Starts at 0L. The class stores the caller's value with no unit conversion and never reads a
     * clock itself.
     */
    private Long excessPIREventLastReadTime = 0L; // 基站摄像机PIR事件上次读取时间

    private Boolean isBaseChannelPIROpen = false;                  // 基站通道PIR是否开启
    private Boolean isSupportMotion = false;                // 是否支持motion按钮
    private Boolean isCharge = false;                       // 判断是否正在充电
    private Boolean isSupportBatAnalysis = false;                // 判断是否支持统计电池
    private Boolean supportDayNightType = false;         // 判断是否支持日夜类型
    /**
     * The only String field with a non-empty default, so getClearStreamRes returns "Clear" until
     * setClearStreamRes gets a non-null value. Passing "" does replace it, because only null is
     * filtered.
     */
    private String clearStreamRes = "Clear"; // 清晰度-clear的清晰度

    // 电池版相关属性
    private Boolean isBatteryCamera = false; // 是否是电池版摄像机
    /**
     * Defaults to 100 rather than 0, so a channel with no battery report reads as full. The setter
     * does not clamp, so values outside 0 to 100 are stored as given.
     */
    private Integer batteryPercent = 100;
    /**
     * An integer code starting at 0. It is kept separate from isCharge and batteryChargeStatus,
     * and none of the three is derived from the others.
     */
    private Integer batteryPluginType = 0;
    /**
     * Stored apart from the supportDayNightType flag. A non-zero type can be set even while that
     * flag is false, because no setter checks the other.
     */
    private Integer dayNightType = 0;
    private Integer batteryDurationForLive = 0;  // 充满电后摄像机的直播时间
    // 摄像机是否支持音频布防
    private Boolean isSupportAudioAlarmEnable = false;
    /**
     * Set independently of isSupportAudioAlarmEnable. Neither audio-alarm flag implies the other
     * inside this class.
     */
    private Boolean isSupportAudioAlarmSchedule = false;
    private Boolean isSupportPtAuto = false;                // 判断是否支持云台自动
    private Boolean isSupportManualAlarm = false;                // 判断是否支持手动触发报警线状态
    /**
     * Independent of isSupportPtzCruise and numberOfUsingCruise. Setting this flag changes neither
     * of them.
     */
    private Boolean isSupportCruise = false;                // 判断是否支持巡航

    // 判断设备是否支持报警通知声音
    private Boolean supportMDTriggerAudio = false;
    // 判断镜头是否支持自定义铃声
    private Boolean supportCustomRingtone = false;
    // 判断镜头是否支持音量配置
    private Boolean supportAudioVolumeCfg = false;

    /**
     * A state flag, unlike the capability flags around it, but stored and reset the same way:
     * false until set, and never changeable to null.
     */
    private Boolean isVideoLoss = false;
    /**
     * These device-level flags are still kept per channel object. Each channel of one device
     * therefore holds its own copy, and nothing here keeps the copies in step.
     */
    private Boolean isSupportFloodLight = false; // device-level information
    private Boolean isSupportFloodLightBrightnessCtrl = false; // device-level information
    private Boolean isSupportFloodLightAutoByPreview = false; // device-level information
    private Boolean isSupportFloodLightAlwaysOnAtNight = false; // device-level information 白光灯是否支持一直开启
    private Boolean isSupportFloodLightScheduleMode = false; // device-level information
    private Boolean isSupportDayNightThreshold = false; // device-level information
    private Boolean isSupportZoomAndFocusSlider = false; // device-level information 是否支持手动变倍变焦 滑动条控制的模式
    private Boolean isHaveReportCruiseInfo = false; // 设备是否已经提供巡航还有哪些预置位的信息
    /**
     * False by default. Like the other flags, it changes only through its setter and never holds
     * null.
     */
    private Boolean isEncodeAudio = false;

    // 是否已有回放文件数量信息
    private Boolean isHaveCollectPlaybackFileCountInfo = false;

    // AI相关能力
    private Boolean isSupportAi = false;
    /**
     * isSupportAi and the finer AI flags below are independent Booleans. The class neither derives
     * nor checks one from another, so a detail flag can be true while isSupportAi is false.
     */
    private Boolean isSupportAiPeople = false;
    private Boolean isSupportAiVehicle = false;
    private Boolean isSupportAiFace = false;
    private Boolean isSupportAiDogCat = false;
    private Boolean isSupportAiOther = false;
    private Boolean isSupportAiDetect = false;
    private Boolean isSupportAiDetectArea = false;
    private Boolean isSupportAiStayTime = false;
    private Boolean isSupportAiSensitivity = false;
    private Boolean isSupportAiTargetSize = false;
    private Boolean isSupportAiTrack = false;
    private Boolean isSupportGuardPoint = false;

    /**
     * Each capability flag from here on starts false and is stored as the caller passes it, with
     * no link to the other flags.
     */
    private Boolean isSupportPTSelfTest = false;
    private Boolean isSupportFirstFrameStrategy = false;

    /**
     * Independent of isSupportSubStreamSnap and isSupportControlSnapStream. All three snapshot
     * flags can be true at once.
     */
    private Boolean isSupportMainStreamSnap = false;

    private Boolean isSupportNewThreshold = false;

    private Boolean isSupportPreAudioAlarm = false;
    // To determine whether the Channel show on chnlDialog
    private Boolean isChannelVisible = true;

    /**
     * Separate from isSupportAiDogCat and isSupportAiTrack. Turning either of those on does not
     * set this one.
     */
    private Boolean isSupportAiTrackDogCat = false;

    /**
     * An Integer rather than a Boolean. The class stores whatever value the caller encodes and
     * does not interpret it.
     */
    private Integer iotLinkAlarmTypes = 0;

    /**
     * Kept apart from isSupportCruise, isSupportPtzPreset and isSupportPt. No combination is
     * enforced between these PTZ-related flags.
     */
    private Boolean isSupportPtzCruise = false;
    private Boolean isSupportPtzSpeed = false;

    /**
     * False by default and independent of isSupportMotion.
     */
    private Boolean isSupportMDWithPir = false;

    //上报只支持上下左右四个方向的云台
    private Boolean isSupportOnly4DirectionsPTZ = false;
    //是否支持自动调焦
    private Boolean isSupportAutoFocus = false;
    //是否支持遮掩区域设置
    private Boolean isSupportShelterCfg = false;
    //双目自动拼接
    private Boolean isSupportBinoStitch = false;
    //isp锐度配置功能
    private Boolean isSupportIspSharpen = false;
    // 支持白光灯智能模式
    private Boolean isSupportFloodlightIntelligenceMode = false;
    // 是否支持添加时间水印
    private Boolean isSupportOsdWaterMark = false;
    //是否支持ISP 防闪烁
    private Boolean isSupportIspAntiFlick = false;
    //是否支持ISP 曝光模式
    private Boolean isSupportIspExposureMode = false;
    //是否支持 ISP 白平衡
    private Boolean isSupportIspWhiteBalance = false;
    //是否支持 ISP 背光补偿
    private Boolean isSupportIspBacklight = false;
    //是否支持 isp dnr 功能
    private Boolean isSupportIsp3dnr = false;
    //是否支持 isp 镜像配置
    private Boolean isSupportIspMirror = false;
    //是否支持 isp 翻转配置
    private Boolean isSupportIspFlip = false;
    //是否支持 isp 亮度配置
    private Boolean isSupportIspBright = false;
    //是否支持 isp 对比度配置
    private Boolean isSupportIspContrast = false;
    //是否支持 isp 饱和度配置
    private Boolean isSupportIspSatruation = false;
    //是否支持 isp 色度配置
    private Boolean isSupportIspHue = false;
    // 编码比例
    private Integer encodeRatio = 0;
    // 是否支持电子变倍
    private Boolean isSupportDigitalZoom = false;
    // 是否支持获取音频文件列表
    private Boolean isSupportAudioFileList = false;
    // 是否支持自动回复
    private Boolean isSupportAutoReply = false;
    // 是否支持检测到动物的AI功能
    private Boolean isSupportAIAnimal = false;
    // 是否支持AI跟随限位功能
    private Boolean isSupportAITrackLimit = false;
    // 是否支持AI跟随下的计划任务
    private Boolean isSupportAITrackSchedule = false;
    // 是否支持白光灯阈值配置
    private Boolean isSupportFloodlightThreshold = false;

    /**
     * Starts at 0L and changes only through setBatteryInfoUpdateTime. Nothing in the class
     * refreshes it when batteryPercent or the other battery fields change.
     */
    private Long batteryInfoUpdateTime = 0L;
    /**
     * A state flag independent of batteryPercent. A channel can show 100 percent while this is
     * true, because no threshold is applied here.
     */
    private Boolean isBatteryLowPower = false;
    /**
     * Defaults to -1. Its getter is marked deprecated while the setter is not, so values can still
     * be written although reads raise a compiler deprecation warning.
     */
    private Integer channelType = -1;
    /**
     * Starts at -1, matching channelType, while most other integer codes in the class start at 0.
     */
    private Integer lightType = -1;

    private Boolean isSupportFishEyeConfig = false; // 鱼眼配置
    /**
     * Both fish-eye type codes start at 0 and take any non-null Integer. They are stored whether
     * or not isSupportFishEyeConfig is true.
     */
    private Integer fishEyeLocalInstallType = 0; // 鱼眼安装方式配置
    private Integer fishEyeLocalExpandType = 0; // 鱼眼展开方式配置

    private Boolean isSupport3DLocation = false; // 3D定位能力
    /**
     * A playback state rather than a capability. It is not tied to isSupportFishEyeConfig or to
     * the fish-eye type codes.
     */
    private Boolean isPlaybackFishMode = false; // 回放鱼眼模式

    private Boolean isSupportAIDenoise = false; // 是否支持AI降噪

    /**
     * Despite the is-prefix, this is an Integer starting at 0. Its getter yields a number, not a
     * Boolean, so it cannot be used directly as an if condition.
     */
    private Integer isSupportTedPtDirection = 0; // device-level information
    private Boolean isSupportStandardFocusingAlgorithm = false; // 是否支持新标准聚焦算法   device-level information
    private Boolean isSupportIspBinningModeCfg = false;  // 是否支持binning模式配置
    private Boolean isSupportVisitorLoudspeaker = false;  // 是否支持访客喇叭的配置
    private Boolean isSupportFloodlightLightAlarm = false; // 是否支持白光灯报警
    private Boolean isSupportFloodlightBrightnessAutoAdjusts = false; // 是否支持白光灯亮度自适应

    private Boolean isSupportMainStreamVideoEncTypeConfig = false;    // device-level information 支持主码流的视频编码类型配置
    private Boolean isSupportSubStreamVideoEncTypeConfig = false;   // device-level information 支持辅码流的视频编码类型配置
    private Boolean isSupportIRLedBrightnessConfig = false;

    /**
     * False by default and stored independently.
     */
    private Boolean isSupportTimelapse = false; //是否支持延时摄影

    private Boolean isSupportPtzPresetImage = false; // 是否支持预置位截图

    private Integer batteryChargeStatus = 0; // 充电状态
    private Boolean isSupportImportExportImage = false; // 是否支持导入和导出图片
    // 是否支持音频帧分离
    private Boolean isSupportAudioFrameSeparation = false;
    // 是否支持叮咚铃控制
    private Boolean isSupportDingDongCtrl = false;
    // 拍照录像相关能力
    private Boolean isSupportPhotoRecordEnable = false;
    /**
     * The photo-record number and schedule flags are independent of isSupportPhotoRecordEnable;
     * any mix of the three can be stored.
     */
    private Boolean isSupportPhotoRecordNumber = false;
    private Boolean isSupportPhotoRecordSchedule = false;
    // AI画框是否开启
    private Boolean isAIRectOpen = false;
    private Boolean isSupportRfInterval = false;  //判断是否支持雷达报警间隔

    /**
     * An Integer starting at 0, kept as given. The class does not interpret which animal types its
     * value covers and does not link it to isSupportAIAnimal.
     */
    private Integer supportedAnimalTypes = 0; //支持的动物类型
    /**
     * A capability flag, separate from the isAIRectOpen state. isAIRectOpen can be set true even
     * while this is false.
     */
    private Boolean isSupportAIRect = false;     //判断是否支持AI画框

    private Boolean isSupportRfMaxAlarmTime = false;  //判断是否支持雷达报警时间
    /**
     * The four stream selections start at -1 and are independent of each other. Setting the live
     * value does not change the playback one, and the main stream does not affect the sub stream.
     */
    private Integer normalStreamSel = -1; // 主码流的值
    private Integer subStreamSel = -1; // 辅码流的值
    private Integer normalPlaybackStreamSel = -1; // 回放主码流的值
    private Integer subPlaybackStreamSel = -1; // 回放辅码流的值
    private String transformInfo = ""; // 汇聚转发信息
    /**
     * Together with isSupportControlSnapStream, this is one more independent snapshot capability,
     * false until set.
     */
    private Boolean isSupportSubStreamSnap = false;
    private Boolean isSupportControlSnapStream = false;
    /**
     * Starts at 2, the only field with that default. cameraLoginState and cameraWifiState start at
     * 0 instead.
     */
    private Integer cameraConnectState = 2;
    private Integer cameraLoginState = 0;
    /**
     * An empty-string default, held separately from osdName and baseOnlineChannelName. None of the
     * three is copied into another.
     */
    private String deviceChannelName = "";
    /**
     * A state flag, false until set, independent of the alarm and capability flags.
     */
    private Boolean isPushOn = false;
    private Integer cameraWifiState = 0;
    /**
     * The model, firmware and hardware strings start empty and are stored as passed. The class
     * does no parsing or version comparison.
     */
    private String modelName = "";
    private String firmwareVersion = "";
    private String hardwareVersion = "";

    private Boolean isRfAlarmOpen = false;
    /**
     * False by default. It is a single flag with no link to the individual capability flags above
     * it.
     */
    private Boolean hasAbility = false;
    private String aiVersion = "";

    /**
     * A Float defaulting to 0.0f. The setter accepts any non-null Float, including negative values
     * or NaN.
     */
    private Float cropRatio = 0.0f;
    /**
     * An integer code starting at 0, stored without validation.
     */
    private Integer cameraNetPortType = 0;

    /**
     * Starts empty. The stored text is kept whole, and the class never splits or parses it.
     */
    private String profileInfo = "";

    //记录设备当前的升级版本号
    private String currentUpgradeVersion = "";

    /**
     * Leaves each field at its declared default: id and deviceUUID null, deviceID and the stream
     * selections -1, most flags false, isChannelVisible true, and strings empty except
     * clearStreamRes.
     */
    public DBChannel() {
    }


    /**
     * Returns "" until a non-null version is set. The class never compares this with
     * currentUpgradeVersion.
     */
    public String getAiVersion() {
        return aiVersion;
    }

    public String getBaseOnlineChannelName() {
        return baseOnlineChannelName;
    }

    /**
     * Returns "" on a fresh channel, so an isEmpty check works without a prior null check.
     */
    public String getBaseOnlineChannelUID() {
        return baseOnlineChannelUID;
    }

    public Integer getBatteryChargeStatus() {
        return batteryChargeStatus;
    }

    public Integer getBatteryDurationForLive() {
        return batteryDurationForLive;
    }

    public Long getBatteryInfoUpdateTime() {
        return batteryInfoUpdateTime;
    }

    /**
     * Returns 100 on a fresh instance. The stored Integer is returned directly, and since Integer
     * is immutable the caller cannot alter the field through it.
     */
    public Integer getBatteryPercent() {
        return batteryPercent;
    }

    public Integer getBatteryPluginType() {
        return batteryPluginType;
    }

    /**
     * Returns 2 for a new channel, distinct from the 0 default of the login and WiFi states.
     */
    public Integer getCameraConnectState() {
        return cameraConnectState;
    }

    public Integer getCameraLoginState() {
        return cameraLoginState;
    }

    public Integer getCameraNetPortType() {
        return cameraNetPortType;
    }

    public Integer getCameraWifiState() {
        return cameraWifiState;
    }

    /**
     * Returns 0 until set, so a new channel reports index 0 even before it has been placed.
     */
    public Integer getChannelIndex() {
        return channelIndex;
    }

    public Integer getChannelRfNum() {
        return channelRfNum;
    }

    public Integer getChannelRfVersion() {
        return channelRfVersion;
    }

    /**
     * Still returns the stored channelType, which is -1 by default. Callers get a deprecation
     * warning at compile time, while setChannelType carries none.
     */
    @Deprecated
    public Integer getChannelType() {
        return channelType;
    }

    public String getChannelUid() {
        return channelUid;
    }

    public String getClearStreamRes() {
        return clearStreamRes;
    }

    /**
     * Unboxing the result to float is safe on a fresh instance, because the field starts at 0.0f
     * rather than null.
     */
    public Float getCropRatio() {
        return cropRatio;
    }

    public String getCurrentUpgradeVersion() {
        return currentUpgradeVersion;
    }

    public Integer getDayNightType() {
        return dayNightType;
    }

    public String getDeviceChannelName() {
        return deviceChannelName;
    }

    /**
     * Returns -1 when never set. Compare the result by value with equals or after unboxing, since
     * == on two Long objects compares references outside the small cached range.
     */
    public Long getDeviceID() {
        return deviceID;
    }

    /**
     * Can return null, because the field has no initializer and is public. Check for null before
     * calling String methods on the result.
     */
    public String getDeviceUUID() {
        return deviceUUID;
    }

    public Integer getEncodeRatio() {
        return encodeRatio;
    }

    public Long getExcessPIREventLastReadTime() {
        return excessPIREventLastReadTime;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public Integer getFishEyeLocalExpandType() {
        return fishEyeLocalExpandType;
    }

    public Integer getFishEyeLocalInstallType() {
        return fishEyeLocalInstallType;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    /**
     * Returns false on a new channel. The value reflects only what was passed to setHasAbility.
     */
    public Boolean getHasAbility() {
        return hasAbility;
    }

    /**
     * Null until setId is called with a value, so unboxing this result to long on a new channel
     * throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public Integer getIotLinkAlarmTypes() {
        return iotLinkAlarmTypes;
    }

    /**
     * Returns a state that is stored apart from the isSupportAIRect capability.
     */
    public Boolean getIsAIRectOpen() {
        return isAIRectOpen;
    }

    public Integer getIsAlarmSel() {
        return isAlarmSel;
    }

    public Boolean getIsBaseChannelPIROpen() {
        return isBaseChannelPIROpen;
    }

    public Boolean getIsBatteryCamera() {
        return isBatteryCamera;
    }

    public Boolean getIsBatteryLowPower() {
        return isBatteryLowPower;
    }

    /**
     * Returns true by default, the only Boolean field here that starts true. New channels stay
     * visible until setIsChannelVisible(false) is called.
     */
    public Boolean getIsChannelVisible() {
        return isChannelVisible;
    }

    public Boolean getIsCharge() {
        return isCharge;
    }

    public Boolean getIsEncodeAudio() {
        return isEncodeAudio;
    }

    public Boolean getIsHaveCollectPlaybackFileCountInfo() {
        return isHaveCollectPlaybackFileCountInfo;
    }

    public Boolean getIsHaveReportCruiseInfo() {
        return isHaveReportCruiseInfo;
    }

    public Boolean getIsOnlineChannelOfBase() {
        return isOnlineChannelOfBase;
    }

    public Boolean getIsPlaybackFishMode() {
        return isPlaybackFishMode;
    }

    public Boolean getIsPushOn() {
        return isPushOn;
    }

    public Boolean getIsRfAlarmOpen() {
        return isRfAlarmOpen;
    }

    /**
     * Returns -1 until set. A check such as getIsSel() == 1 is false for a fresh channel, and so
     * is getIsSel() == 0.
     */
    public Integer getIsSel() {
        return isSel;
    }

    public Boolean getIsSupport3DLocation() {
        return isSupport3DLocation;
    }

    public Boolean getIsSupportAIAnimal() {
        return isSupportAIAnimal;
    }

    public Boolean getIsSupportAIDenoise() {
        return isSupportAIDenoise;
    }

    public Boolean getIsSupportAIRect() {
        return isSupportAIRect;
    }

    public Boolean getIsSupportAITrackLimit() {
        return isSupportAITrackLimit;
    }

    public Boolean getIsSupportAITrackSchedule() {
        return isSupportAITrackSchedule;
    }

    /**
     * Returns only the stored flag, with no derivation from the detailed AI flags. All of them can
     * be true while this stays false.
     */
    public Boolean getIsSupportAi() {
        return isSupportAi;
    }

    public Boolean getIsSupportAiDetect() {
        return isSupportAiDetect;
    }

    public Boolean getIsSupportAiDetectArea() {
        return isSupportAiDetectArea;
    }

    public Boolean getIsSupportAiDogCat() {
        return isSupportAiDogCat;
    }

    public Boolean getIsSupportAiFace() {
        return isSupportAiFace;
    }

    public Boolean getIsSupportAiOther() {
        return isSupportAiOther;
    }

    public Boolean getIsSupportAiPeople() {
        return isSupportAiPeople;
    }

    public Boolean getIsSupportAiSensitivity() {
        return isSupportAiSensitivity;
    }

    public Boolean getIsSupportAiStayTime() {
        return isSupportAiStayTime;
    }

    public Boolean getIsSupportAiTargetSize() {
        return isSupportAiTargetSize;
    }

    public Boolean getIsSupportAiTrack() {
        return isSupportAiTrack;
    }

    public Boolean getIsSupportAiTrackDogCat() {
        return isSupportAiTrackDogCat;
    }

    public Boolean getIsSupportAiVehicle() {
        return isSupportAiVehicle;
    }

    public Boolean getIsSupportAudio() {
        return isSupportAudio;
    }

    public Boolean getIsSupportAudioAlarmEnable() {
        return isSupportAudioAlarmEnable;
    }

    public Boolean getIsSupportAudioAlarmSchedule() {
        return isSupportAudioAlarmSchedule;
    }

    public Boolean getIsSupportAudioFileList() {
        return isSupportAudioFileList;
    }

    public Boolean getIsSupportAudioFrameSeparation() {
        return isSupportAudioFrameSeparation;
    }

    public Boolean getIsSupportAutoFocus() {
        return isSupportAutoFocus;
    }

    public Boolean getIsSupportAutoReply() {
        return isSupportAutoReply;
    }

    public Boolean getIsSupportBatAnalysis() {
        return isSupportBatAnalysis;
    }

    public Boolean getIsSupportBinoStitch() {
        return isSupportBinoStitch;
    }

    public Boolean getIsSupportCameraMode() {
        return isSupportCameraMode;
    }

    public Boolean getIsSupportClip() {
        return isSupportClip;
    }

    public Boolean getIsSupportControlSnapStream() {
        return isSupportControlSnapStream;
    }

    public Boolean getIsSupportCropSnap() {
        return isSupportCropSnap;
    }

    public Boolean getIsSupportCruise() {
        return isSupportCruise;
    }

    public Boolean getIsSupportDayNightThreshold() {
        return isSupportDayNightThreshold;
    }

    public Boolean getIsSupportDigitalZoom() {
        return isSupportDigitalZoom;
    }

    public Boolean getIsSupportDingDongCtrl() {
        return isSupportDingDongCtrl;
    }

    public Boolean getIsSupportExtenStream() {
        return isSupportExtenStream;
    }

    public Boolean getIsSupportExtenStreamCfg() {
        return isSupportExtenStreamCfg;
    }

    public Boolean getIsSupportFirstFrameStrategy() {
        return isSupportFirstFrameStrategy;
    }

    public Boolean getIsSupportFishEyeConfig() {
        return isSupportFishEyeConfig;
    }

    public Boolean getIsSupportFloodLight() {
        return isSupportFloodLight;
    }

    public Boolean getIsSupportFloodLightAlwaysOnAtNight() {
        return isSupportFloodLightAlwaysOnAtNight;
    }

    public Boolean getIsSupportFloodLightAutoByPreview() {
        return isSupportFloodLightAutoByPreview;
    }

    public Boolean getIsSupportFloodLightBrightnessCtrl() {
        return isSupportFloodLightBrightnessCtrl;
    }

    public Boolean getIsSupportFloodLightScheduleMode() {
        return isSupportFloodLightScheduleMode;
    }

    public Boolean getIsSupportFloodlightBrightnessAutoAdjusts() {
        return isSupportFloodlightBrightnessAutoAdjusts;
    }

    public Boolean getIsSupportFloodlightIntelligenceMode() {
        return isSupportFloodlightIntelligenceMode;
    }

    public Boolean getIsSupportFloodlightLightAlarm() {
        return isSupportFloodlightLightAlarm;
    }

    public Boolean getIsSupportFloodlightThreshold() {
        return isSupportFloodlightThreshold;
    }

    public Boolean getIsSupportGuardPoint() {
        return isSupportGuardPoint;
    }

    public Boolean getIsSupportIRLedBrightnessConfig() {
        return isSupportIRLedBrightnessConfig;
    }

    public Boolean getIsSupportImportExportImage() {
        return isSupportImportExportImage;
    }

    public Boolean getIsSupportIndicatorLight() {
        return isSupportIndicatorLight;
    }

    public Boolean getIsSupportIsp3dnr() {
        return isSupportIsp3dnr;
    }

    public Boolean getIsSupportIspAntiFlick() {
        return isSupportIspAntiFlick;
    }

    public Boolean getIsSupportIspBacklight() {
        return isSupportIspBacklight;
    }

    public Boolean getIsSupportIspBinningModeCfg() {
        return isSupportIspBinningModeCfg;
    }

    public Boolean getIsSupportIspBright() {
        return isSupportIspBright;
    }

    public Boolean getIsSupportIspContrast() {
        return isSupportIspContrast;
    }

    public Boolean getIsSupportIspExposureMode() {
        return isSupportIspExposureMode;
    }

    public Boolean getIsSupportIspFlip() {
        return isSupportIspFlip;
    }

    public Boolean getIsSupportIspHue() {
        return isSupportIspHue;
    }

    public Boolean getIsSupportIspMirror() {
        return isSupportIspMirror;
    }

    public Boolean getIsSupportIspSatruation() {
        return isSupportIspSatruation;
    }

    public Boolean getIsSupportIspSharpen() {
        return isSupportIspSharpen;
    }

    public Boolean getIsSupportIspWhiteBalance() {
        return isSupportIspWhiteBalance;
    }

    public Boolean getIsSupportLEDCtr() {
        return isSupportLEDCtr;
    }

    public Boolean getIsSupportMDWithPir() {
        return isSupportMDWithPir;
    }

    public Boolean getIsSupportMainStreamSnap() {
        return isSupportMainStreamSnap;
    }

    public Boolean getIsSupportMainStreamVideoEncTypeConfig() {
        return isSupportMainStreamVideoEncTypeConfig;
    }

    public Boolean getIsSupportManualAlarm() {
        return isSupportManualAlarm;
    }

    public Boolean getIsSupportMotion() {
        return isSupportMotion;
    }

    public Boolean getIsSupportNewThreshold() {
        return isSupportNewThreshold;
    }

    public Boolean getIsSupportOnly4DirectionsPTZ() {
        return isSupportOnly4DirectionsPTZ;
    }

    public Boolean getIsSupportOsdWaterMark() {
        return isSupportOsdWaterMark;
    }

    public Boolean getIsSupportPTSelfTest() {
        return isSupportPTSelfTest;
    }

    public Boolean getIsSupportPhotoRecordEnable() {
        return isSupportPhotoRecordEnable;
    }

    public Boolean getIsSupportPhotoRecordNumber() {
        return isSupportPhotoRecordNumber;
    }

    public Boolean getIsSupportPhotoRecordSchedule() {
        return isSupportPhotoRecordSchedule;
    }

    public Boolean getIsSupportPreAudioAlarm() {
        return isSupportPreAudioAlarm;
    }

    public Boolean getIsSupportPt() {
        return isSupportPt;
    }

    public Boolean getIsSupportPtAuto() {
        return isSupportPtAuto;
    }

    public Boolean getIsSupportPtzCruise() {
        return isSupportPtzCruise;
    }

    public Boolean getIsSupportPtzPreset() {
        return isSupportPtzPreset;
    }

    public Boolean getIsSupportPtzPresetImage() {
        return isSupportPtzPresetImage;
    }

    public Boolean getIsSupportPtzSpeed() {
        return isSupportPtzSpeed;
    }

    public Boolean getIsSupportRfInterval() {
        return isSupportRfInterval;
    }

    public Boolean getIsSupportRfMaxAlarmTime() {
        return isSupportRfMaxAlarmTime;
    }

    public Boolean getIsSupportShelterCfg() {
        return isSupportShelterCfg;
    }

    public Boolean getIsSupportStandardFocusingAlgorithm() {
        return isSupportStandardFocusingAlgorithm;
    }

    public Boolean getIsSupportSubStreamSnap() {
        return isSupportSubStreamSnap;
    }

    public Boolean getIsSupportSubStreamVideoEncTypeConfig() {
        return isSupportSubStreamVideoEncTypeConfig;
    }

    public Boolean getIsSupportTalk() {
        return isSupportTalk;
    }

    /**
     * Returns an Integer, 0 by default, not a Boolean. Callers must compare it with a number
     * instead of testing it directly.
     */
    public Integer getIsSupportTedPtDirection() {
        return isSupportTedPtDirection;
    }

    public Boolean getIsSupportTimelapse() {
        return isSupportTimelapse;
    }

    public Boolean getIsSupportVisitorLoudspeaker() {
        return isSupportVisitorLoudspeaker;
    }

    public Boolean getIsSupportZoomAndFocus() {
        return isSupportZoomAndFocus;
    }

    public Boolean getIsSupportZoomAndFocusSlider() {
        return isSupportZoomAndFocusSlider;
    }

    public Boolean getIsUserDeselected() {
        return isUserDeselected;
    }

    public Boolean getIsVideoLoss() {
        return isVideoLoss;
    }

    public Integer getLightType() {
        return lightType;
    }

    public String getModelName() {
        return modelName;
    }

    public Integer getNormalPlaybackStreamSel() {
        return normalPlaybackStreamSel;
    }

    /**
     * Returns -1 until a selection is stored, the same default as the other three stream selection
     * getters.
     */
    public Integer getNormalStreamSel() {
        return normalStreamSel;
    }

    /**
     * Returns the raw counter, 0 by default, with no bound applied.
     */
    public Integer getNumberOfUsingCruise() {
        return numberOfUsingCruise;
    }

    public String getOsdName() {
        return osdName;
    }

    public String getProfileInfo() {
        return profileInfo;
    }

    public Integer getSongUidType() {
        return songUidType;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public Integer getSubPlaybackStreamSel() {
        return subPlaybackStreamSel;
    }

    public Integer getSubStreamSel() {
        return subStreamSel;
    }

    /**
     * Like the three getters that follow it, this name lacks the Is used by the other capability
     * getters, because the field itself is named without it.
     */
    public Boolean getSupportAudioVolumeCfg() {
        return supportAudioVolumeCfg;
    }

    public Boolean getSupportCustomRingtone() {
        return supportCustomRingtone;
    }

    public Boolean getSupportDayNightType() {
        return supportDayNightType;
    }

    public Boolean getSupportMDTriggerAudio() {
        return supportMDTriggerAudio;
    }

    /**
     * Returns an Integer starting at 0 that the class never decodes.
     */
    public Integer getSupportedAnimalTypes() {
        return supportedAnimalTypes;
    }

    /**
     * Returns "" when nothing was stored. The text is kept as given, with no parsing.
     */
    public String getTransformInfo() {
        return transformInfo;
    }

    /**
     * Returns 0 until a type is set.
     */
    public Integer getType() {
        return type;
    }


    /**
     * Null is ignored rather than stored, so this setter can only replace the version with another
     * String. Pass "" to reset it to the default.
     */
    public void setAiVersion(String aiVersion) {
        if (aiVersion == null) {
            return;
        }
        this.aiVersion = aiVersion;
    }

    public void setBaseOnlineChannelName(String baseOnlineChannelName) {
        if (baseOnlineChannelName == null) {
            return;
        }
        this.baseOnlineChannelName = baseOnlineChannelName;
    }

    /**
     * A null argument keeps the earlier UID. To clear it, pass "" explicitly.
     */
    public void setBaseOnlineChannelUID(String baseOnlineChannelUID) {
        if (baseOnlineChannelUID == null) {
            return;
        }
        this.baseOnlineChannelUID = baseOnlineChannelUID;
    }

    public void setBatteryChargeStatus(Integer batteryChargeStatus) {
        if (batteryChargeStatus == null) {
            return;
        }
        this.batteryChargeStatus = batteryChargeStatus;
    }

    /**
     * Stored without range checks. A negative duration is accepted as given.
     */
    public void setBatteryDurationForLive(Integer batteryDurationForLive) {
        if (batteryDurationForLive == null) {
            return;
        }
        this.batteryDurationForLive = batteryDurationForLive;
    }

    /**
     * Takes the caller's Long as is. The class does not stamp the current time when other battery
     * fields are set.
     */
    public void setBatteryInfoUpdateTime(Long batteryInfoUpdateTime) {
        if (batteryInfoUpdateTime == null) {
            return;
        }
        this.batteryInfoUpdateTime = batteryInfoUpdateTime;
    }

    /**
     * No clamping: setBatteryPercent(150) stores 150 and setBatteryPercent(-5) stores -5. Only
     * null is dropped, leaving for example the default 100.
     */
    public void setBatteryPercent(Integer batteryPercent) {
        if (batteryPercent == null) {
            return;
        }
        this.batteryPercent = batteryPercent;
    }

    public void setBatteryPluginType(Integer batteryPluginType) {
        if (batteryPluginType == null) {
            return;
        }
        this.batteryPluginType = batteryPluginType;
    }

    /**
     * Accepts any non-null Integer. Passing null leaves the default 2 or the last stored state.
     */
    public void setCameraConnectState(Integer cameraConnectState) {
        if (cameraConnectState == null) {
            return;
        }
        this.cameraConnectState = cameraConnectState;
    }

    public void setCameraLoginState(Integer cameraLoginState) {
        if (cameraLoginState == null) {
            return;
        }
        this.cameraLoginState = cameraLoginState;
    }

    public void setCameraNetPortType(Integer cameraNetPortType) {
        if (cameraNetPortType == null) {
            return;
        }
        this.cameraNetPortType = cameraNetPortType;
    }

    public void setCameraWifiState(Integer cameraWifiState) {
        if (cameraWifiState == null) {
            return;
        }
        this.cameraWifiState = cameraWifiState;
    }

    /**
     * Any Integer is kept, including negative ones. sortIndex is not updated to follow it.
     */
    public void setChannelIndex(Integer channelIndex) {
        if (channelIndex == null) {
            return;
        }
        this.channelIndex = channelIndex;
    }

    public void setChannelRfNum(Integer channelRfNum) {
        if (channelRfNum == null) {
            return;
        }
        this.channelRfNum = channelRfNum;
    }

    public void setChannelRfVersion(Integer channelRfVersion) {
        if (channelRfVersion == null) {
            return;
        }
        this.channelRfVersion = channelRfVersion;
    }

    /**
     * Not deprecated, unlike getChannelType, so writes compile without a warning. Null keeps -1 or
     * the last value.
     */
    public void setChannelType(Integer channelType) {
        if (channelType == null) {
            return;
        }
        this.channelType = channelType;
    }

    public void setChannelUid(String channelUid) {
        if (channelUid == null) {
            return;
        }
        this.channelUid = channelUid;
    }

    /**
     * setClearStreamRes(null) keeps "Clear" on a new channel, while setClearStreamRes("") replaces
     * it with an empty string.
     */
    public void setClearStreamRes(String clearStreamRes) {
        if (clearStreamRes == null) {
            return;
        }
        this.clearStreamRes = clearStreamRes;
    }

    /**
     * A null Float is ignored, so the ratio can never become null and unboxing its getter stays
     * safe.
     */
    public void setCropRatio(Float cropRatio) {
        if (cropRatio == null) {
            return;
        }
        this.cropRatio = cropRatio;
    }

    /**
     * Stores the version string as given. It is not checked against firmwareVersion or aiVersion.
     */
    public void setCurrentUpgradeVersion(String currentUpgradeVersion) {
        if (currentUpgradeVersion == null) {
            return;
        }
        this.currentUpgradeVersion = currentUpgradeVersion;
    }

    /**
     * Null keeps 0 or the earlier type. The value is not checked against supportDayNightType.
     */
    public void setDayNightType(Integer dayNightType) {
        if (dayNightType == null) {
            return;
        }
        this.dayNightType = dayNightType;
    }

    public void setDeviceChannelName(String deviceChannelName) {
        if (deviceChannelName == null) {
            return;
        }
        this.deviceChannelName = deviceChannelName;
    }

    /**
     * setDeviceID(null) keeps -1 or the earlier id. A device id cannot be unset back to null
     * through this method.
     */
    public void setDeviceID(Long deviceID) {
        if (deviceID == null) {
            return;
        }
        this.deviceID = deviceID;
    }

    /**
     * Rejects null, yet the field is public, so a direct assignment can still put null there. This
     * method guards only its own path.
     */
    public void setDeviceUUID(String deviceUUID) {
        if (deviceUUID == null) {
            return;
        }
        this.deviceUUID = deviceUUID;
    }

    public void setEncodeRatio(Integer encodeRatio) {
        if (encodeRatio == null) {
            return;
        }
        this.encodeRatio = encodeRatio;
    }

    /**
     * Stored as given, with no check that a new value is later than the old one.
     */
    public void setExcessPIREventLastReadTime(Long excessPIREventLastReadTime) {
        if (excessPIREventLastReadTime == null) {
            return;
        }
        this.excessPIREventLastReadTime = excessPIREventLastReadTime;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        if (firmwareVersion == null) {
            return;
        }
        this.firmwareVersion = firmwareVersion;
    }

    public void setFishEyeLocalExpandType(Integer fishEyeLocalExpandType) {
        if (fishEyeLocalExpandType == null) {
            return;
        }
        this.fishEyeLocalExpandType = fishEyeLocalExpandType;
    }

    public void setFishEyeLocalInstallType(Integer fishEyeLocalInstallType) {
        if (fishEyeLocalInstallType == null) {
            return;
        }
        this.fishEyeLocalInstallType = fishEyeLocalInstallType;
    }

    public void setHardwareVersion(String hardwareVersion) {
        if (hardwareVersion == null) {
            return;
        }
        this.hardwareVersion = hardwareVersion;
    }

    /**
     * Null leaves the flag unchanged. No capability flag is touched.
     */
    public void setHasAbility(Boolean hasAbility) {
        if (hasAbility == null) {
            return;
        }
        this.hasAbility = hasAbility;
    }

    /**
     * Once an id is set, no method here can return it to null. A null argument is silently dropped
     * rather than clearing the key.
     */
    public void setId(Long id) {
        if (id == null) {
            return;
        }
        this.id = id;
    }

    public void setIotLinkAlarmTypes(Integer iotLinkAlarmTypes) {
        if (iotLinkAlarmTypes == null) {
            return;
        }
        this.iotLinkAlarmTypes = iotLinkAlarmTypes;
    }

    /**
     * Changes only the on/off state. isSupportAIRect is left untouched.
     */
    public void setIsAIRectOpen(Boolean isAIRectOpen) {
        if (isAIRectOpen == null) {
            return;
        }
        this.isAIRectOpen = isAIRectOpen;
    }

    /**
     * Any Integer is stored. Null keeps 0 on a new channel.
     */
    public void setIsAlarmSel(Integer isAlarmSel) {
        if (isAlarmSel == null) {
            return;
        }
        this.isAlarmSel = isAlarmSel;
    }

    public void setIsBaseChannelPIROpen(Boolean isBaseChannelPIROpen) {
        if (isBaseChannelPIROpen == null) {
            return;
        }
        this.isBaseChannelPIROpen = isBaseChannelPIROpen;
    }

    public void setIsBatteryCamera(Boolean isBatteryCamera) {
        if (isBatteryCamera == null) {
            return;
        }
        this.isBatteryCamera = isBatteryCamera;
    }

    public void setIsBatteryLowPower(Boolean isBatteryLowPower) {
        if (isBatteryLowPower == null) {
            return;
        }
        this.isBatteryLowPower = isBatteryLowPower;
    }

    /**
     * setIsChannelVisible(null) keeps true on a new channel. Only an explicit false hides it.
     */
    public void setIsChannelVisible(Boolean isChannelVisible) {
        if (isChannelVisible == null) {
            return;
        }
        this.isChannelVisible = isChannelVisible;
    }

    /**
     * Independent of batteryChargeStatus, so the two may disagree if only one of them is updated.
     */
    public void setIsCharge(Boolean isCharge) {
        if (isCharge == null) {
            return;
        }
        this.isCharge = isCharge;
    }

    public void setIsEncodeAudio(Boolean isEncodeAudio) {
        if (isEncodeAudio == null) {
            return;
        }
        this.isEncodeAudio = isEncodeAudio;
    }

    public void setIsHaveCollectPlaybackFileCountInfo(Boolean isHaveCollectPlaybackFileCountInfo) {
        if (isHaveCollectPlaybackFileCountInfo == null) {
            return;
        }
        this.isHaveCollectPlaybackFileCountInfo = isHaveCollectPlaybackFileCountInfo;
    }

    public void setIsHaveReportCruiseInfo(Boolean isHaveReportCruiseInfo) {
        if (isHaveReportCruiseInfo == null) {
            return;
        }
        this.isHaveReportCruiseInfo = isHaveReportCruiseInfo;
    }

    /**
     * Updates only this flag. The base-station UID and name keep their previous values.
     */
    public void setIsOnlineChannelOfBase(Boolean isOnlineChannelOfBase) {
        if (isOnlineChannelOfBase == null) {
            return;
        }
        this.isOnlineChannelOfBase = isOnlineChannelOfBase;
    }

    public void setIsPlaybackFishMode(Boolean isPlaybackFishMode) {
        if (isPlaybackFishMode == null) {
            return;
        }
        this.isPlaybackFishMode = isPlaybackFishMode;
    }

    /**
     * Null keeps the previous push state instead of turning it off.
     */
    public void setIsPushOn(Boolean isPushOn) {
        if (isPushOn == null) {
            return;
        }
        this.isPushOn = isPushOn;
    }

    public void setIsRfAlarmOpen(Boolean isRfAlarmOpen) {
        if (isRfAlarmOpen == null) {
            return;
        }
        this.isRfAlarmOpen = isRfAlarmOpen;
    }

    /**
     * Accepts any Integer, not just 0 or 1. For example, setIsSel(5) stores 5, and setIsSel(null)
     * keeps -1 on a new channel.
     */
    public void setIsSel(Integer isSel) {
        if (isSel == null) {
            return;
        }
        this.isSel = isSel;
    }

    public void setIsSupport3DLocation(Boolean isSupport3DLocation) {
        if (isSupport3DLocation == null) {
            return;
        }
        this.isSupport3DLocation = isSupport3DLocation;
    }

    public void setIsSupportAIAnimal(Boolean isSupportAIAnimal) {
        if (isSupportAIAnimal == null) {
            return;
        }
        this.isSupportAIAnimal = isSupportAIAnimal;
    }

    public void setIsSupportAIDenoise(Boolean isSupportAIDenoise) {
        if (isSupportAIDenoise == null) {
            return;
        }
        this.isSupportAIDenoise = isSupportAIDenoise;
    }

    public void setIsSupportAIRect(Boolean isSupportAIRect) {
        if (isSupportAIRect == null) {
            return;
        }
        this.isSupportAIRect = isSupportAIRect;
    }

    public void setIsSupportAITrackLimit(Boolean isSupportAITrackLimit) {
        if (isSupportAITrackLimit == null) {
            return;
        }
        this.isSupportAITrackLimit = isSupportAITrackLimit;
    }

    public void setIsSupportAITrackSchedule(Boolean isSupportAITrackSchedule) {
        if (isSupportAITrackSchedule == null) {
            return;
        }
        this.isSupportAITrackSchedule = isSupportAITrackSchedule;
    }

    /**
     * Sets the general AI flag alone. The detailed AI flags keep their own values.
     */
    public void setIsSupportAi(Boolean isSupportAi) {
        if (isSupportAi == null) {
            return;
        }
        this.isSupportAi = isSupportAi;
    }

    public void setIsSupportAiDetect(Boolean isSupportAiDetect) {
        if (isSupportAiDetect == null) {
            return;
        }
        this.isSupportAiDetect = isSupportAiDetect;
    }

    public void setIsSupportAiDetectArea(Boolean isSupportAiDetectArea) {
        if (isSupportAiDetectArea == null) {
            return;
        }
        this.isSupportAiDetectArea = isSupportAiDetectArea;
    }

    public void setIsSupportAiDogCat(Boolean isSupportAiDogCat) {
        if (isSupportAiDogCat == null) {
            return;
        }
        this.isSupportAiDogCat = isSupportAiDogCat;
    }

    public void setIsSupportAiFace(Boolean isSupportAiFace) {
        if (isSupportAiFace == null) {
            return;
        }
        this.isSupportAiFace = isSupportAiFace;
    }

    public void setIsSupportAiOther(Boolean isSupportAiOther) {
        if (isSupportAiOther == null) {
            return;
        }
        this.isSupportAiOther = isSupportAiOther;
    }

    public void setIsSupportAiPeople(Boolean isSupportAiPeople) {
        if (isSupportAiPeople == null) {
            return;
        }
        this.isSupportAiPeople = isSupportAiPeople;
    }

    public void setIsSupportAiSensitivity(Boolean isSupportAiSensitivity) {
        if (isSupportAiSensitivity == null) {
            return;
        }
        this.isSupportAiSensitivity = isSupportAiSensitivity;
    }

    public void setIsSupportAiStayTime(Boolean isSupportAiStayTime) {
        if (isSupportAiStayTime == null) {
            return;
        }
        this.isSupportAiStayTime = isSupportAiStayTime;
    }

    public void setIsSupportAiTargetSize(Boolean isSupportAiTargetSize) {
        if (isSupportAiTargetSize == null) {
            return;
        }
        this.isSupportAiTargetSize = isSupportAiTargetSize;
    }

    public void setIsSupportAiTrack(Boolean isSupportAiTrack) {
        if (isSupportAiTrack == null) {
            return;
        }
        this.isSupportAiTrack = isSupportAiTrack;
    }

    public void setIsSupportAiTrackDogCat(Boolean isSupportAiTrackDogCat) {
        if (isSupportAiTrackDogCat == null) {
            return;
        }
        this.isSupportAiTrackDogCat = isSupportAiTrackDogCat;
    }

    public void setIsSupportAiVehicle(Boolean isSupportAiVehicle) {
        if (isSupportAiVehicle == null) {
            return;
        }
        this.isSupportAiVehicle = isSupportAiVehicle;
    }

    public void setIsSupportAudio(Boolean isSupportAudio) {
        if (isSupportAudio == null) {
            return;
        }
        this.isSupportAudio = isSupportAudio;
    }

    public void setIsSupportAudioAlarmEnable(Boolean isSupportAudioAlarmEnable) {
        if (isSupportAudioAlarmEnable == null) {
            return;
        }
        this.isSupportAudioAlarmEnable = isSupportAudioAlarmEnable;
    }

    public void setIsSupportAudioAlarmSchedule(Boolean isSupportAudioAlarmSchedule) {
        if (isSupportAudioAlarmSchedule == null) {
            return;
        }
        this.isSupportAudioAlarmSchedule = isSupportAudioAlarmSchedule;
    }

    public void setIsSupportAudioFileList(Boolean isSupportAudioFileList) {
        if (isSupportAudioFileList == null) {
            return;
        }
        this.isSupportAudioFileList = isSupportAudioFileList;
    }

    public void setIsSupportAudioFrameSeparation(Boolean isSupportAudioFrameSeparation) {
        if (isSupportAudioFrameSeparation == null) {
            return;
        }
        this.isSupportAudioFrameSeparation = isSupportAudioFrameSeparation;
    }

    public void setIsSupportAutoFocus(Boolean isSupportAutoFocus) {
        if (isSupportAutoFocus == null) {
            return;
        }
        this.isSupportAutoFocus = isSupportAutoFocus;
    }

    public void setIsSupportAutoReply(Boolean isSupportAutoReply) {
        if (isSupportAutoReply == null) {
            return;
        }
        this.isSupportAutoReply = isSupportAutoReply;
    }

    public void setIsSupportBatAnalysis(Boolean isSupportBatAnalysis) {
        if (isSupportBatAnalysis == null) {
            return;
        }
        this.isSupportBatAnalysis = isSupportBatAnalysis;
    }

    public void setIsSupportBinoStitch(Boolean isSupportBinoStitch) {
        if (isSupportBinoStitch == null) {
            return;
        }
        this.isSupportBinoStitch = isSupportBinoStitch;
    }

    public void setIsSupportCameraMode(Boolean isSupportCameraMode) {
        if (isSupportCameraMode == null) {
            return;
        }
        this.isSupportCameraMode = isSupportCameraMode;
    }

    public void setIsSupportClip(Boolean isSupportClip) {
        if (isSupportClip == null) {
            return;
        }
        this.isSupportClip = isSupportClip;
    }

    public void setIsSupportControlSnapStream(Boolean isSupportControlSnapStream) {
        if (isSupportControlSnapStream == null) {
            return;
        }
        this.isSupportControlSnapStream = isSupportControlSnapStream;
    }

    public void setIsSupportCropSnap(Boolean isSupportCropSnap) {
        if (isSupportCropSnap == null) {
            return;
        }
        this.isSupportCropSnap = isSupportCropSnap;
    }

    public void setIsSupportCruise(Boolean isSupportCruise) {
        if (isSupportCruise == null) {
            return;
        }
        this.isSupportCruise = isSupportCruise;
    }

    public void setIsSupportDayNightThreshold(Boolean isSupportDayNightThreshold) {
        if (isSupportDayNightThreshold == null) {
            return;
        }
        this.isSupportDayNightThreshold = isSupportDayNightThreshold;
    }

    public void setIsSupportDigitalZoom(Boolean isSupportDigitalZoom) {
        if (isSupportDigitalZoom == null) {
            return;
        }
        this.isSupportDigitalZoom = isSupportDigitalZoom;
    }

    public void setIsSupportDingDongCtrl(Boolean isSupportDingDongCtrl) {
        if (isSupportDingDongCtrl == null) {
            return;
        }
        this.isSupportDingDongCtrl = isSupportDingDongCtrl;
    }

    public void setIsSupportExtenStream(Boolean isSupportExtenStream) {
        if (isSupportExtenStream == null) {
            return;
        }
        this.isSupportExtenStream = isSupportExtenStream;
    }

    public void setIsSupportExtenStreamCfg(Boolean isSupportExtenStreamCfg) {
        if (isSupportExtenStreamCfg == null) {
            return;
        }
        this.isSupportExtenStreamCfg = isSupportExtenStreamCfg;
    }

    public void setIsSupportFirstFrameStrategy(Boolean isSupportFirstFrameStrategy) {
        if (isSupportFirstFrameStrategy == null) {
            return;
        }
        this.isSupportFirstFrameStrategy = isSupportFirstFrameStrategy;
    }

    public void setIsSupportFishEyeConfig(Boolean isSupportFishEyeConfig) {
        if (isSupportFishEyeConfig == null) {
            return;
        }
        this.isSupportFishEyeConfig = isSupportFishEyeConfig;
    }

    /**
     * Sets only the base flood-light flag. The brightness, schedule and mode flags stay as they
     * were.
     */
    public void setIsSupportFloodLight(Boolean isSupportFloodLight) {
        if (isSupportFloodLight == null) {
            return;
        }
        this.isSupportFloodLight = isSupportFloodLight;
    }

    public void setIsSupportFloodLightAlwaysOnAtNight(Boolean isSupportFloodLightAlwaysOnAtNight) {
        if (isSupportFloodLightAlwaysOnAtNight == null) {
            return;
        }
        this.isSupportFloodLightAlwaysOnAtNight = isSupportFloodLightAlwaysOnAtNight;
    }

    public void setIsSupportFloodLightAutoByPreview(Boolean isSupportFloodLightAutoByPreview) {
        if (isSupportFloodLightAutoByPreview == null) {
            return;
        }
        this.isSupportFloodLightAutoByPreview = isSupportFloodLightAutoByPreview;
    }

    public void setIsSupportFloodLightBrightnessCtrl(Boolean isSupportFloodLightBrightnessCtrl) {
        if (isSupportFloodLightBrightnessCtrl == null) {
            return;
        }
        this.isSupportFloodLightBrightnessCtrl = isSupportFloodLightBrightnessCtrl;
    }

    public void setIsSupportFloodLightScheduleMode(Boolean isSupportFloodLightScheduleMode) {
        if (isSupportFloodLightScheduleMode == null) {
            return;
        }
        this.isSupportFloodLightScheduleMode = isSupportFloodLightScheduleMode;
    }

    public void setIsSupportFloodlightBrightnessAutoAdjusts(Boolean isSupportFloodlightBrightnessAutoAdjusts) {
        if (isSupportFloodlightBrightnessAutoAdjusts == null) {
            return;
        }
        this.isSupportFloodlightBrightnessAutoAdjusts = isSupportFloodlightBrightnessAutoAdjusts;
    }

    public void setIsSupportFloodlightIntelligenceMode(Boolean isSupportFloodlightIntelligenceMode) {
        if (isSupportFloodlightIntelligenceMode == null) {
            return;
        }
        this.isSupportFloodlightIntelligenceMode = isSupportFloodlightIntelligenceMode;
    }

    public void setIsSupportFloodlightLightAlarm(Boolean isSupportFloodlightLightAlarm) {
        if (isSupportFloodlightLightAlarm == null) {
            return;
        }
        this.isSupportFloodlightLightAlarm = isSupportFloodlightLightAlarm;
    }

    public void setIsSupportFloodlightThreshold(Boolean isSupportFloodlightThreshold) {
        if (isSupportFloodlightThreshold == null) {
            return;
        }
        this.isSupportFloodlightThreshold = isSupportFloodlightThreshold;
    }

    public void setIsSupportGuardPoint(Boolean isSupportGuardPoint) {
        if (isSupportGuardPoint == null) {
            return;
        }
        this.isSupportGuardPoint = isSupportGuardPoint;
    }

    public void setIsSupportIRLedBrightnessConfig(Boolean isSupportIRLedBrightnessConfig) {
        if (isSupportIRLedBrightnessConfig == null) {
            return;
        }
        this.isSupportIRLedBrightnessConfig = isSupportIRLedBrightnessConfig;
    }

    public void setIsSupportImportExportImage(Boolean isSupportImportExportImage) {
        if (isSupportImportExportImage == null) {
            return;
        }
        this.isSupportImportExportImage = isSupportImportExportImage;
    }

    public void setIsSupportIndicatorLight(Boolean isSupportIndicatorLight) {
        if (isSupportIndicatorLight == null) {
            return;
        }
        this.isSupportIndicatorLight = isSupportIndicatorLight;
    }

    public void setIsSupportIsp3dnr(Boolean isSupportIsp3dnr) {
        if (isSupportIsp3dnr == null) {
            return;
        }
        this.isSupportIsp3dnr = isSupportIsp3dnr;
    }

    public void setIsSupportIspAntiFlick(Boolean isSupportIspAntiFlick) {
        if (isSupportIspAntiFlick == null) {
            return;
        }
        this.isSupportIspAntiFlick = isSupportIspAntiFlick;
    }

    public void setIsSupportIspBacklight(Boolean isSupportIspBacklight) {
        if (isSupportIspBacklight == null) {
            return;
        }
        this.isSupportIspBacklight = isSupportIspBacklight;
    }

    public void setIsSupportIspBinningModeCfg(Boolean isSupportIspBinningModeCfg) {
        if (isSupportIspBinningModeCfg == null) {
            return;
        }
        this.isSupportIspBinningModeCfg = isSupportIspBinningModeCfg;
    }

    public void setIsSupportIspBright(Boolean isSupportIspBright) {
        if (isSupportIspBright == null) {
            return;
        }
        this.isSupportIspBright = isSupportIspBright;
    }

    public void setIsSupportIspContrast(Boolean isSupportIspContrast) {
        if (isSupportIspContrast == null) {
            return;
        }
        this.isSupportIspContrast = isSupportIspContrast;
    }

    public void setIsSupportIspExposureMode(Boolean isSupportIspExposureMode) {
        if (isSupportIspExposureMode == null) {
            return;
        }
        this.isSupportIspExposureMode = isSupportIspExposureMode;
    }

    public void setIsSupportIspFlip(Boolean isSupportIspFlip) {
        if (isSupportIspFlip == null) {
            return;
        }
        this.isSupportIspFlip = isSupportIspFlip;
    }

    public void setIsSupportIspHue(Boolean isSupportIspHue) {
        if (isSupportIspHue == null) {
            return;
        }
        this.isSupportIspHue = isSupportIspHue;
    }

    public void setIsSupportIspMirror(Boolean isSupportIspMirror) {
        if (isSupportIspMirror == null) {
            return;
        }
        this.isSupportIspMirror = isSupportIspMirror;
    }

    public void setIsSupportIspSatruation(Boolean isSupportIspSatruation) {
        if (isSupportIspSatruation == null) {
            return;
        }
        this.isSupportIspSatruation = isSupportIspSatruation;
    }

    public void setIsSupportIspSharpen(Boolean isSupportIspSharpen) {
        if (isSupportIspSharpen == null) {
            return;
        }
        this.isSupportIspSharpen = isSupportIspSharpen;
    }

    public void setIsSupportIspWhiteBalance(Boolean isSupportIspWhiteBalance) {
        if (isSupportIspWhiteBalance == null) {
            return;
        }
        this.isSupportIspWhiteBalance = isSupportIspWhiteBalance;
    }

    public void setIsSupportLEDCtr(Boolean isSupportLEDCtr) {
        if (isSupportLEDCtr == null) {
            return;
        }
        this.isSupportLEDCtr = isSupportLEDCtr;
    }

    public void setIsSupportMDWithPir(Boolean isSupportMDWithPir) {
        if (isSupportMDWithPir == null) {
            return;
        }
        this.isSupportMDWithPir = isSupportMDWithPir;
    }

    public void setIsSupportMainStreamSnap(Boolean isSupportMainStreamSnap) {
        if (isSupportMainStreamSnap == null) {
            return;
        }
        this.isSupportMainStreamSnap = isSupportMainStreamSnap;
    }

    public void setIsSupportMainStreamVideoEncTypeConfig(Boolean isSupportMainStreamVideoEncTypeConfig) {
        if (isSupportMainStreamVideoEncTypeConfig == null) {
            return;
        }
        this.isSupportMainStreamVideoEncTypeConfig = isSupportMainStreamVideoEncTypeConfig;
    }

    public void setIsSupportManualAlarm(Boolean isSupportManualAlarm) {
        if (isSupportManualAlarm == null) {
            return;
        }
        this.isSupportManualAlarm = isSupportManualAlarm;
    }

    public void setIsSupportMotion(Boolean isSupportMotion) {
        if (isSupportMotion == null) {
            return;
        }
        this.isSupportMotion = isSupportMotion;
    }

    public void setIsSupportNewThreshold(Boolean isSupportNewThreshold) {
        if (isSupportNewThreshold == null) {
            return;
        }
        this.isSupportNewThreshold = isSupportNewThreshold;
    }

    public void setIsSupportOnly4DirectionsPTZ(Boolean isSupportOnly4DirectionsPTZ) {
        if (isSupportOnly4DirectionsPTZ == null) {
            return;
        }
        this.isSupportOnly4DirectionsPTZ = isSupportOnly4DirectionsPTZ;
    }

    public void setIsSupportOsdWaterMark(Boolean isSupportOsdWaterMark) {
        if (isSupportOsdWaterMark == null) {
            return;
        }
        this.isSupportOsdWaterMark = isSupportOsdWaterMark;
    }

    public void setIsSupportPTSelfTest(Boolean isSupportPTSelfTest) {
        if (isSupportPTSelfTest == null) {
            return;
        }
        this.isSupportPTSelfTest = isSupportPTSelfTest;
    }

    public void setIsSupportPhotoRecordEnable(Boolean isSupportPhotoRecordEnable) {
        if (isSupportPhotoRecordEnable == null) {
            return;
        }
        this.isSupportPhotoRecordEnable = isSupportPhotoRecordEnable;
    }

    public void setIsSupportPhotoRecordNumber(Boolean isSupportPhotoRecordNumber) {
        if (isSupportPhotoRecordNumber == null) {
            return;
        }
        this.isSupportPhotoRecordNumber = isSupportPhotoRecordNumber;
    }

    public void setIsSupportPhotoRecordSchedule(Boolean isSupportPhotoRecordSchedule) {
        if (isSupportPhotoRecordSchedule == null) {
            return;
        }
        this.isSupportPhotoRecordSchedule = isSupportPhotoRecordSchedule;
    }

    public void setIsSupportPreAudioAlarm(Boolean isSupportPreAudioAlarm) {
        if (isSupportPreAudioAlarm == null) {
            return;
        }
        this.isSupportPreAudioAlarm = isSupportPreAudioAlarm;
    }

    public void setIsSupportPt(Boolean isSupportPt) {
        if (isSupportPt == null) {
            return;
        }
        this.isSupportPt = isSupportPt;
    }

    public void setIsSupportPtAuto(Boolean isSupportPtAuto) {
        if (isSupportPtAuto == null) {
            return;
        }
        this.isSupportPtAuto = isSupportPtAuto;
    }

    public void setIsSupportPtzCruise(Boolean isSupportPtzCruise) {
        if (isSupportPtzCruise == null) {
            return;
        }
        this.isSupportPtzCruise = isSupportPtzCruise;
    }

    public void setIsSupportPtzPreset(Boolean isSupportPtzPreset) {
        if (isSupportPtzPreset == null) {
            return;
        }
        this.isSupportPtzPreset = isSupportPtzPreset;
    }

    public void setIsSupportPtzPresetImage(Boolean isSupportPtzPresetImage) {
        if (isSupportPtzPresetImage == null) {
            return;
        }
        this.isSupportPtzPresetImage = isSupportPtzPresetImage;
    }

    public void setIsSupportPtzSpeed(Boolean isSupportPtzSpeed) {
        if (isSupportPtzSpeed == null) {
            return;
        }
        this.isSupportPtzSpeed = isSupportPtzSpeed;
    }

    public void setIsSupportRfInterval(Boolean isSupportRfInterval) {
        if (isSupportRfInterval == null) {
            return;
        }
        this.isSupportRfInterval = isSupportRfInterval;
    }

    public void setIsSupportRfMaxAlarmTime(Boolean isSupportRfMaxAlarmTime) {
        if (isSupportRfMaxAlarmTime == null) {
            return;
        }
        this.isSupportRfMaxAlarmTime = isSupportRfMaxAlarmTime;
    }

    public void setIsSupportShelterCfg(Boolean isSupportShelterCfg) {
        if (isSupportShelterCfg == null) {
            return;
        }
        this.isSupportShelterCfg = isSupportShelterCfg;
    }

    public void setIsSupportStandardFocusingAlgorithm(Boolean isSupportStandardFocusingAlgorithm) {
        if (isSupportStandardFocusingAlgorithm == null) {
            return;
        }
        this.isSupportStandardFocusingAlgorithm = isSupportStandardFocusingAlgorithm;
    }

    public void setIsSupportSubStreamSnap(Boolean isSupportSubStreamSnap) {
        if (isSupportSubStreamSnap == null) {
            return;
        }
        this.isSupportSubStreamSnap = isSupportSubStreamSnap;
    }

    public void setIsSupportSubStreamVideoEncTypeConfig(Boolean isSupportSubStreamVideoEncTypeConfig) {
        if (isSupportSubStreamVideoEncTypeConfig == null) {
            return;
        }
        this.isSupportSubStreamVideoEncTypeConfig = isSupportSubStreamVideoEncTypeConfig;
    }

    public void setIsSupportTalk(Boolean isSupportTalk) {
        if (isSupportTalk == null) {
            return;
        }
        this.isSupportTalk = isSupportTalk;
    }

    /**
     * Takes an Integer, not a Boolean. Any number, including negatives, is stored as passed.
     */
    public void setIsSupportTedPtDirection(Integer isSupportTedPtDirection) {
        if (isSupportTedPtDirection == null) {
            return;
        }
        this.isSupportTedPtDirection = isSupportTedPtDirection;
    }

    public void setIsSupportTimelapse(Boolean isSupportTimelapse) {
        if (isSupportTimelapse == null) {
            return;
        }
        this.isSupportTimelapse = isSupportTimelapse;
    }

    public void setIsSupportVisitorLoudspeaker(Boolean isSupportVisitorLoudspeaker) {
        if (isSupportVisitorLoudspeaker == null) {
            return;
        }
        this.isSupportVisitorLoudspeaker = isSupportVisitorLoudspeaker;
    }

    public void setIsSupportZoomAndFocus(Boolean isSupportZoomAndFocus) {
        if (isSupportZoomAndFocus == null) {
            return;
        }
        this.isSupportZoomAndFocus = isSupportZoomAndFocus;
    }

    public void setIsSupportZoomAndFocusSlider(Boolean isSupportZoomAndFocusSlider) {
        if (isSupportZoomAndFocusSlider == null) {
            return;
        }
        this.isSupportZoomAndFocusSlider = isSupportZoomAndFocusSlider;
    }

    /**
     * Changes this flag only. isSel is not adjusted to match.
     */
    public void setIsUserDeselected(Boolean isUserDeselected) {
        if (isUserDeselected == null) {
            return;
        }
        this.isUserDeselected = isUserDeselected;
    }

    /**
     * Null keeps the earlier video-loss state rather than clearing it.
     */
    public void setIsVideoLoss(Boolean isVideoLoss) {
        if (isVideoLoss == null) {
            return;
        }
        this.isVideoLoss = isVideoLoss;
    }

    public void setLightType(Integer lightType) {
        if (lightType == null) {
            return;
        }
        this.lightType = lightType;
    }

    public void setModelName(String modelName) {
        if (modelName == null) {
            return;
        }
        this.modelName = modelName;
    }

    /**
     * Updates only the playback main-stream choice. normalStreamSel for live view is untouched.
     */
    public void setNormalPlaybackStreamSel(Integer normalPlaybackStreamSel) {
        if (normalPlaybackStreamSel == null) {
            return;
        }
        this.normalPlaybackStreamSel = normalPlaybackStreamSel;
    }

    /**
     * Accepts any Integer. Null keeps -1 on a new channel.
     */
    public void setNormalStreamSel(Integer normalStreamSel) {
        if (normalStreamSel == null) {
            return;
        }
        this.normalStreamSel = normalStreamSel;
    }

    /**
     * Stores the count as given, so the caller must keep it in line with the cruise flags.
     */
    public void setNumberOfUsingCruise(Integer numberOfUsingCruise) {
        if (numberOfUsingCruise == null) {
            return;
        }
        this.numberOfUsingCruise = numberOfUsingCruise;
    }

    public void setOsdName(String osdName) {
        if (osdName == null) {
            return;
        }
        this.osdName = osdName;
    }

    public void setProfileInfo(String profileInfo) {
        if (profileInfo == null) {
            return;
        }
        this.profileInfo = profileInfo;
    }

    public void setSongUidType(Integer songUidType) {
        if (songUidType == null) {
            return;
        }
        this.songUidType = songUidType;
    }

    /**
     * Any Integer is kept, including ties with other channels. No reordering happens here.
     */
    public void setSortIndex(Integer sortIndex) {
        if (sortIndex == null) {
            return;
        }
        this.sortIndex = sortIndex;
    }

    public void setSubPlaybackStreamSel(Integer subPlaybackStreamSel) {
        if (subPlaybackStreamSel == null) {
            return;
        }
        this.subPlaybackStreamSel = subPlaybackStreamSel;
    }

    public void setSubStreamSel(Integer subStreamSel) {
        if (subStreamSel == null) {
            return;
        }
        this.subStreamSel = subStreamSel;
    }

    public void setSupportAudioVolumeCfg(Boolean supportAudioVolumeCfg) {
        if (supportAudioVolumeCfg == null) {
            return;
        }
        this.supportAudioVolumeCfg = supportAudioVolumeCfg;
    }

    public void setSupportCustomRingtone(Boolean supportCustomRingtone) {
        if (supportCustomRingtone == null) {
            return;
        }
        this.supportCustomRingtone = supportCustomRingtone;
    }

    /**
     * Updates only the capability flag. dayNightType keeps its stored value.
     */
    public void setSupportDayNightType(Boolean supportDayNightType) {
        if (supportDayNightType == null) {
            return;
        }
        this.supportDayNightType = supportDayNightType;
    }

    public void setSupportMDTriggerAudio(Boolean supportMDTriggerAudio) {
        if (supportMDTriggerAudio == null) {
            return;
        }
        this.supportMDTriggerAudio = supportMDTriggerAudio;
    }

    /**
     * Stores the Integer whole. Null keeps 0 or the earlier value.
     */
    public void setSupportedAnimalTypes(Integer supportedAnimalTypes) {
        if (supportedAnimalTypes == null) {
            return;
        }
        this.supportedAnimalTypes = supportedAnimalTypes;
    }

    /**
     * A null argument leaves the earlier text in place. Pass "" to empty it.
     */
    public void setTransformInfo(String transformInfo) {
        if (transformInfo == null) {
            return;
        }
        this.transformInfo = transformInfo;
    }

    /**
     * Like the other setters, this ignores null, so the type can only change to another Integer
     * and stays 0 until one is given.
     */
    public void setType(Integer type) {
        if (type == null) {
            return;
        }
        this.type = type;
    }
}
