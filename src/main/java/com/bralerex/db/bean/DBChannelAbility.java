/*
 * Holds the capability data for one channel: a row id, the owning device's numeric ID and UUID,
 * the channel index, and a long run of Boolean feature flags with a few Integer values. Fields
 * start from their initializers, and each setter returns at once on null, so apart from id and
 * deviceUUID no field ever reads back null. Because of that early return, calling setters in turn
 * from a partly filled source works as a merge: provided values overwrite, and missing ones keep
 * what was stored. No accessor reads or writes any field but its own, so any link between a parent
 * flag and its sub-flags exists only in caller code.
 */
package com.bralerex.db.bean;

/**
 * Has only the implicit no-argument constructor and no synchronization, so each new instance
 * starts from the field initializers and concurrent writers on one instance need their own
 * locking. On a new instance deviceID, channelType and lightType are -1, channelIndex and the
 * other Integer values are 0, and every Boolean is false.
 */
public class DBChannelAbility {
    /**
     * Unlike every other field except deviceUUID, this has no initializer, so it is null on a new
     * instance; unboxing getId() into a long before setId has stored a value throws
     * NullPointerException.
     */
    private Long id;

    /**
     * 通道下的deviceID
     */
    private Long deviceID = -1L;

    /**
     * 通道索引
     */
    private Integer channelIndex = 0;

    /**
     * 设备UUID
     */
    public String deviceUUID;

    /**
     * ptz云台预置点能力
     */
    private Boolean isSupportPtzPreset = false;

    /**
     * 是否支持云台
     */
    private Boolean isSupportPt = false;

    /**
     * 支持变倍和变焦
     */
    private Boolean isSupportZoomAndFocus = false;

    /**
     * 是否支持led控制
     */
    private Boolean isSupportLEDCtr = false;

    /**
     * 是否支持裁剪抓拍
     */
    private Boolean isSupportCropSnap = false;

    /**
     * 是否支持camera开关
     */
    private Boolean isSupportCameraMode = false;

    /**
     * 是否支持音频
     */
    private Boolean isSupportAudio = false;

    /**
     * 是否支持辅码流
     */
    private Boolean isSupportExtenStream = false;

    /**
     * 是否支持辅码流配置
     */
    private Boolean isSupportExtenStreamCfg = false;

    /**
     * 是否支持clip文件夹能力
     */
    private Boolean isSupportClip = false;

    /**
     * 是否支持状态灯开关
     */
    private Boolean isSupportIndicatorLight = false;

    /**
     * 是否支持语音对讲
     */
    private Boolean isSupportTalk = false;

    /**
     * 是否支持移动侦测
     */
    private Boolean isSupportMotion = false;

    /**
     * 此通道是否连接交流电
     */
    private Boolean isCharge = false;

    /**
     * 是否支持电池分析
     */
    private Boolean isSupportBatAnalysis = false;

    /**
     * 是否支持红外夜视灯开关（指示灯关闭，不支持状态灯开关能力）
     */
    private Boolean supportDayNightType = false;

    /**
     * 是否是电池供电摄像机
     */
    private Boolean isBatteryCamera = false;

    /**
     * 是否支持移动侦测触发音频
     */
    private Boolean supportMDTriggerAudio = false;
    /**
     * 是否支持自定义铃声
     */
    private Boolean supportCustomRingtone = false;

    /**
     * 是否支持音频音量
     */
    private Boolean supportAudioVolumeCfg = false;

    /**
     * 是否支持全彩夜视功能
     */
    private Boolean isSupportFloodLight = false;

    /**
     * 是否支持全彩亮度控制
     */
    private Boolean isSupportFloodLightBrightnessCtrl = false;

    /**
     * 是否支持全彩联动（智能联动）
     */
    private Boolean isSupportFloodLightAutoByPreview = false;

    /**
     * 是否支持夜间全彩（全彩夜间开启）
     */
    private Boolean isSupportFloodLightAlwaysOnAtNight = false;
    /**
     * 是否支持全彩计划模式
     */
    private Boolean isSupportFloodLightScheduleMode = false;

    /**
     * 是否支持设置日夜阈值(低照昼夜)
     */
    private Boolean isSupportDayNightThreshold = false;

    /**
     * 是否支持变倍和变焦的调焦条形组件
     */
    private Boolean isSupportZoomAndFocusSlider = false;

    /**
     * 总开关(设置/AI配置)
     */
    private Boolean isSupportAi = false;

    /**
     * 是否支持人检测(设置/AI配置)
     */
    private Boolean isSupportAiPeople = false;

    /**
     * 是否支持车检测(设置/AI配置)
     */
    private Boolean isSupportAiVehicle = false;

    /**
     * 是否支持人脸检测(设置/AI配置)
     */
    private Boolean isSupportAiFace = false;

    /**
     * 是否支持猫狗检测（狗和猫）(设置/AI配置)
     */
    private Boolean isSupportAiDogCat = false;

    /**
     * 是否支持其他宠物检测（猫之外的动物）(设置/AI配置)
     */
    private Boolean isSupportAiOther = false;

    /**
     * 是否支持AI侦测的检测方式配置 （快速/精准）(设置/AI配置)
     */
    private Boolean isSupportAiDetect = false;

    /**
     * 是否支持AI检测区域(设置/AI配置)
     */
    private Boolean isSupportAiDetectArea = false;

    /**
     * 是否支持AI检测停留时间(设置/AI配置)
     */
    private Boolean isSupportAiStayTime = false;

    /**
     * 是否支持AI检测灵敏度(设置/AI配置)
     */
    private Boolean isSupportAiSensitivity = false;

    /**
     * 是否支持AI检测目标尺寸(设置/AI配置)
     */
    private Boolean isSupportAiTargetSize = false;

    /**
     * 是否支持AI追踪功能
     */
    private Boolean isSupportAiTrack = false;

    /**
     * 是否支持守望位
     */
    private Boolean isSupportGuardPoint = false;

    /**
     * 是否支持云台自检
     */
    private Boolean isSupportPTSelfTest = false;

    /**
     * 消息推送设置中第一帧快照开关配置能力
     */
    private Boolean isSupportFirstFrameStrategy = false;

    /**
     * 是否支持主码流抓拍
     */
    private Boolean isSupportMainStreamSnap = false;

    /**
     * 是否支持新的推送阈值选项
     */
    private Boolean isSupportNewThreshold = false;

    /**
     * 是否支持预警声音
     */
    private Boolean isSupportPreAudioAlarm = false;

    /**
     * 是否支持猫狗追踪
     */
    private Boolean isSupportAiTrackDogCat = false;

    /**
     * IOT事件与推送类型联动配置
     */
    private Integer iotLinkAlarmTypes = 0;

    /**
     * 是否支持云台巡航
     */
    private Boolean isSupportPtzCruise = false;

    /**
     * 是否支持云台速度
     */
    private Boolean isSupportPtzSpeed = false;

    /**
     * 是否支持移动侦测结合PIR
     */
    private Boolean isSupportMDWithPir = false;

    /**
     * 是否只支持只有四个方向的云台
     */
    private Boolean isSupportOnly4DirectionsPTZ = false;
    /**
     * 是否支持自动聚焦能力
     */
    private Boolean isSupportAutoFocus = false;
    /**
     * 是否支持遮蔽配置能力
     */
    private Boolean isSupportShelterCfg = false;
    /**
     * 是否支持双目拼接配置能力
     */
    private Boolean isSupportBinoStitch = false;
    /**
     * 是否支持锐度配置能力
     */
    private Boolean isSupportIspSharpen = false;
    /**
     * 是否支持全彩夜视的智能模式能力
     */
    private Boolean isSupportFloodlightIntelligenceMode = false;
    /**
     * 是否支持OSD水印配置能力
     */
    private Boolean isSupportOsdWaterMark = false;
    /**
     * 是否支持抗闪能力
     */
    private Boolean isSupportIspAntiFlick = false;
    /**
     * 是否支持曝光模式能力
     */
    private Boolean isSupportIspExposureMode = false;
    /**
     * 是否支持白平衡能力
     */
    private Boolean isSupportIspWhiteBalance = false;
    /**
     * 是否支持背光补偿能力
     */
    private Boolean isSupportIspBacklight = false;
    /**
     * 是否支持3dnr能力
     */
    private Boolean isSupportIsp3dnr = false;
    /**
     * 是否支持镜像能力
     */
    private Boolean isSupportIspMirror = false;
    /**
     * 是否支持画面翻转能力
     */
    private Boolean isSupportIspFlip = false;
    /**
     * 是否支持画面亮度能力
     */
    private Boolean isSupportIspBright = false;
    /**
     * 是否支持对比度能力
     */
    private Boolean isSupportIspContrast = false;
    /**
     * 是否支持饱和度能力
     */
    private Boolean isSupportIspSatruation = false;
    /**
     * 是否支持色调能力
     */
    private Boolean isSupportIspHue = false;
    /**
     * 是否支持数字缩放能力
     */
    private Boolean isSupportDigitalZoom = false;
    /**
     * 是否支持音频File列表能力
     */
    private Boolean isSupportAudioFileList = false;
    /**
     * 是否支持自动回复配置能力
     */
    private Boolean isSupportAutoReply = false;

    /**
     * 是否支持AI动物检测
     */
    private Boolean isSupportAIAnimal = false;

    /**
     * 是否支持AITrackLimit接口
     */
    private Boolean isSupportAITrackLimit = false;

    /**
     * 是否支持AI追踪计划
     */
    private Boolean isSupportAITrackSchedule = false;

    /**
     * 是否支持全彩夜视阈值
     */
    private Boolean isSupportFloodlightThreshold = false;

    /**
     * 通道类型
     */
    private Integer channelType = -1;

    /**
     * 支持灯光类型
     */
    private Integer lightType = -1;

    /**
     * 鱼眼镜头类型配置
     */
    private Boolean isSupportFishEyeConfig = false;

    /**
     * 是否支持3D放大移动能力
     */
    private Boolean isSupport3DLocation = false;

    /**
     * 是否回放鱼眼
     */
    private Boolean isPlaybackFishMode = false;

    /**
     * 是否支持AI去噪能力
     */
    private Boolean isSupportAIDenoise = false;

    /**
     * 云台方向类型
     */
    private Integer isSupportTedPtDirection = 0;

    /**
     * 是否支持标准对焦算法
     */
    private Boolean isSupportStandardFocusingAlgorithm = false;
    /**
     * 是否支持sensor binning模式配置
     */
    private Boolean isSupportIspBinningModeCfg = false;
    /**
     * 是否支持访客喇叭
     */
    private Boolean isSupportVisitorLoudspeaker = false;
    /**
     * 是否支持全彩灯光报警
     */
    private Boolean isSupportFloodlightLightAlarm = false;
    /**
     * 是否支持全彩灯光自适应亮度调节
     */
    private Boolean isSupportFloodlightBrightnessAutoAdjusts = false;
    /**
     * 是否支持主码流压缩格式设置能力
     */
    private Boolean isSupportMainStreamVideoEncTypeConfig = false;
    /**
     * 是否支持辅码流压缩格式设置能力
     */
    private Boolean isSupportSubStreamVideoEncTypeConfig = false;
    /**
     * 是否支持红外灯亮度
     */
    private Boolean isSupportIRLedBrightnessConfig = false;
    /**
     * 是否支持延时摄影
     */
    private Boolean isSupportTimelapse = false;
    /**
     * 是否支持预置点图片
     */
    private Boolean isSupportPtzPresetImage = false;
    /**
     * 是否支持导入导出
     */
    private Boolean isSupportImportExportImage = false;
    /**
     * 是否支持独立音轨配置
     */
    private Boolean isSupportAudioFrameSeparation = false;
    /**
     * 是否支持钉咚控制
     */
    private Boolean isSupportDingDongCtrl = false;
    /**
     * 是否支持照片录制开关能力(旧版智能唤醒模式_照片)
     */
    private Boolean isSupportPhotoRecordEnable  = false;
    /**
     * 是否支持照片张数能力(旧版智能唤醒模式_布控时长)
     */
    private Boolean isSupportPhotoRecordNumber  = false;
    /**
     * 是否支持照片录制(旧版智能唤醒模式_拍照计划)
     */
    private Boolean isSupportPhotoRecordSchedule  = false;
    /**
     * IPC本地标注开关
     */
    private Boolean isAIRectOpen = false;

    /**
     * RF 布防间隔时间设置能力
     */
    private Boolean isSupportRfInterval = false;
    /**
     * 支持的动物类型
     */
    private Integer supportedAnimalTypes = 0;

    /**
     * IPC本地标注
     */
    private Boolean isSupportAIRect = false;

    /**
     * RF 联动模式下最大报警时间设置能力
     */
    private Boolean  isSupportRfMaxAlarmTime = false;
    /**
     * 支持辅码流抓拍
     */
    private Boolean isSupportSubStreamSnap = false;
    /**
     * 是否支持控制抓拍码流
     */
    private Boolean isSupportControlSnapStream = false;

    /**
     * 是否支持大电池信息配置
     */
    private Boolean isSupportLargeBatteryInfoConfig = false;

    /**
     * RF版本号
     */
    private Integer rfVersion = 0;

    /**
     * RF配对数量
     */
    private Integer rfNumbers = 0;

    /**
     * 是否支持录像配置
     */
    private Boolean isSupportRecordConfig = false;

    /**
     * 支持设备控制重启
     */
    private Boolean isSupportReboot = false;

    /**
     * 支持扩展录制时长
     */
    private Boolean isSupportRecRecordExtensionTimeList = false;

    /**
     * 是否支持录像计划（录像设置/定时设置/开关）
     */
    private Boolean isSupportRecordSchedule = false;

    /**
     * 是否支持覆盖录像开关（录像设置/超出空间限制）
     */
    private Boolean isSupportRecOverWriteCfg = false;

    /**
     * 是否支持录像片段时长（录像设置/录像片段时长）
     */
    private Boolean isSupportRecPackDurationCfg = false;

    /**
     * 是否支持预录时长（精简录像设置预录时长）
     */
    private Boolean isSupportRecPreRecordCfg = false;

    /**
     * 是否支持扩展录制（精简录像设置扩展录制）
     */
    private Boolean isSupportRecRecordExtensionCfg = false;

    /**
     * 是否支持最大录制时间
     */
    private Boolean isSupportRecMaxTime = false;
    /**
     * IPC是否支持设置推送接口
     */
    private Boolean isDeviceSupportPushCfg = false;
    /**
     * 是否支持推送投递时间
     */
    private Boolean isSupportPushDelay = false;
    /**
     * 是否支持推送同意协议
     */
    private Boolean isSupportPushConsentAgreement = false;
    /**
     * 是否支持推送富文本格式
     */
    private Boolean isSupportRichNotification = false;

    /**
     * 是否支持FTP
     */
    private Boolean isDeviceSupportFTP = false;
    /**
     * 支持开启FTP辅码流能力
     */
    private Boolean isSupportFTPSubStream = false;
    /**
     * 支持FTP视频和图片自定义扩展名能力
     */
    private Boolean isSupportFTPExtension = false;
    /**
     * 支持FTP发送图片能力
     */
    private Boolean isSupportFTPPicture = false;
    /**
     * 是否支持FTP开关
     */
    private Boolean isSupportFtpEnable = false;
    /**
     * 是否支持FTP自动创建目录选项
     */
    private Boolean isSupportFTPAutoDir = false;
    /**
     * 是否支持FTP图片单一覆盖策略
     */
    private Boolean isSupportFTPPictureSingleOverwritePolicy = false;
    /**
     * 是否支持FTP视频单一覆盖策略
     */
    private Boolean isSupportFTPVideoSingleOverwritePolicy = false;
    /**
     * 是否支持FTP图片循环覆盖策略
     */
    private Boolean isSupportFTPPictureSwapOverwritePolicy = false;
    /**
     * 是否支持FTP视频循环覆盖策略
     */
    private Boolean isSupportFTPVideoSwapOverwritePolicy = false;

    /**
     * 是否支持多个FTP服务器
     */
    private Boolean isSupportFTPs = false;
    /**
     * 是否支持FTP图片分辨率选项
     */
    private Boolean isSupportFtpPictureResolution = false;
    /**
     * 是否支持FTP图片分辨率设置自定义选项
     */
    private Boolean isSupportFTPPictureResolutionCustom = false;
    /**
     * 是否支持高级自动创建目录（多个自动创建目录）
     */
    private Boolean isSupportFTPAdvancedAutoDir = false;
    /**
     * 是否支持邮件间隔
     */
    private Boolean isSupportEmailInterval = false;
    /**
     * 是否支持FTP测试按钮
     */
    private Boolean isSupportFTPTest = false;
    /**
     * 是否支持邮件昵称
     */
    private Boolean isSupportEmailNickName = false;
    /**
     * 是否支持RF
     */
    private Boolean isSupportRfConfig = false;
    /**
     * 是否支持RF灵敏度配置
     */
    private Boolean isSupportRfSensitivityValue = false;
    /**
     * 是否支持AI抓拍延时摄影
     */
    private Boolean   isSupportAISnapTLPS = false;
    /**
     * 是否支持追踪遮挡区域
     */
    private Boolean  isSupportTrackShelter = false;
    /**
     * 是否支持AI包裹检测
     */
    private Boolean  isSupportAIPackage = false;
    /**
     * 是否支持宝宝啼哭
     */
    private Boolean  isSupportAIBabyCry = false;
    /**
     * 可用的AI停留时间类型
     */
    private Integer  availableAIStayTimeType = 0;
    /**
     * 全网通版本号
     */
    private Integer networkVersion = 0;
    /**
     * 是否支持WiFi的SDB能力
     */
    private Boolean supportWifiSdbCfg = false;
    /**
     * 是否支持机械钉咚
     */
    private Boolean isSupportMachineDingDong = false;
    /**
     * 是否支持辅码流抓图
     */
    private Boolean isSupportExtendStreamSnap = false;
    /**
     * 门铃灯
     */
    private Boolean isSupportDoorbellLight = false;
    /**
     * 是否支持WiFi信号测试
     */
    private Boolean isSupportWifiTest = false;
    /**
     * 是否支持AI升级
     */
    private Boolean isSupportAiUpdate = false;
    /**
     * 钉咚是否支持升级
     */
    private Boolean isSupportDingDongUpgrade = false;
    /**
     * 是否支持预录
     */
    private Boolean isSupportPreRecord = false;
    /**
     * 是否支持录像加密
     */
    private Boolean isSupportFileEncrypt = false;
    /**
     * 是否支持假日音频
     */
    private Boolean isSupportHolidayAudio = false;
    /**
     * 是否支持即时音频开关
     */
    private Boolean isSupportInstantAudio = false;
    /**
     * 是否支持aac的音频
     */
    private Boolean isSupportAACAudio = false;
    /**
     * 是否支持睡眠模式开关
     */
    private Boolean isSupportSleepModeEnable = false;
    /**
     * 是否支持睡眠模式位置
     */
    private Boolean isSupportSleepModePosition = false;
    /**
     * 是否支持睡眠模式上报
     */
    private Boolean isSupportSleepModeReport = false;
    /**
     * 是否支持抓拍延时摄影
     */
    private Boolean isSupportSnaptlp = false;
    /**
     * 是否支持电池usage能力
     */
    private Boolean isSupportBatteryUsage = false;
    /**
     * 是否支持钉咚静音配置能力
     */
    private Boolean isSupportDingDongSilence = false;
    /**
     * 是否支持AI越线
     */
    private Boolean isSupportCrossLineDetect = false;
    /**
     * 是否支持AI侵入
     */
    private Boolean isSupportIntrusionDetect = false;
    /**
     * 是否支持AI徘徊
     */
    private Boolean isSupportIoiteringDetect = false;
    /**
     * 是否支持AI遗留检测
     */
    private Boolean isSupportLegacyDetect = false;
    /**
     * 是否支持AI丢失
     */
    private Boolean isSupportLossDetect = false;
    /**
     * 是否支持电源模式
     */
    private Boolean isSupportPowerMode = false;
    /**
     * 是否支持辅码流AI打标能力
     */
    private Boolean isSupportSubStreamAiTaaging = false;
    /**
     * 是否支持主码流AI打标能力
     */
    private Boolean isSupportMainStreamAiTaaging = false;
    /**
     * 是否支持外码流AI打标能力
     */
    private Boolean isSupportExternStreamAiTaaging = false;
    /**
     * 是否支持电池模式
     */
    private Boolean isSupportBatteryMode = false;
    /**
     * 是否支持电池长续航模式
     */
    private Boolean isSupportBatteryLongRunMode = false;
    /**
     * 是否支持电池平衡模式
     */
    private Boolean isSupportBatteryBalancedMode = false;
    /**
     * 是否支持电池最佳模式
     */
    private Boolean isSupportBatteryBestMode = false;
    /**
     * 是否支持电池自定义模式
     */
    private Boolean isSupportBatteryDiyMode = false;
    /**
     * 是否支持导出日志
     */
    private Boolean isSupportExportLogFile = false;
    /**
     * 是否支持电池包
     */
    private Boolean isSupportBatteryPack = false;
    /**
     * 是否支持没有内置电池
     */
    private Boolean isSupportNoBuiltInBattery = false;
    /**
     * 是否支持answerEvent
     */
    private Boolean isSupportAnswerEvent = false;
    /**
     * 是否支持云台追踪时间
     */
    private Boolean isSupportPTZTrackTime = false;
    /**
     * 是否支持巡航计划定时
     */
    private Boolean isSupportPtzCruiseSchedule = false;
    /**
     * 是否支持ai追踪优先
     */
    private Boolean isSupportAiTrackPriority = false;
    /**
     * 是否支持ai事件录像延伸录像
     */
    private Boolean isSupportAIExtendRecord = false;
    /**
     * 是否支持巡航状态识别
     */
    private Boolean isSupportPtzCruiseState = false;
    /**
     * 是否支持图像检测
     */
    private Boolean isSupportImageDetect = false;
    /**
     * 是否支持全彩灯光自适应开关独立开
     */
    private Boolean isSupportFloodlightAutoIndependent = false;
    /**
     * 是否支持预览ai流开关
     */
    private Boolean isSupportPreviewAiStream = false;
    /**
     *是否支持非机动车事件
     */
    private Boolean isSupportNonmotorvehicleEvent = false;
    /**
     * 是否支持Yoloworld，开放词汇检测
     */
    private Boolean isSupportYoloWorld = false;
    /**
     * 是否支持联动IPC
     */
    private Boolean isSupportLinkageIPC = false;

    /**
     * This flag and the four after it have no description, but they follow the same rules as the
     * rest: they start false and change only through their accessor pairs at the end of the class,
     * whose setters ignore null.
     */
    private Boolean isSupportAudioAlarmEnable = false;

    /**
     * Kept apart from isSupportAudioAlarmEnable: setting one through its setter leaves the other
     * as it was, so a record can report this schedule flag as true while the enable flag is still
     * false.
     */
    private Boolean isSupportAudioAlarmSchedule = false;

    /**
     * Separate from isSupportPt. Calling setIsSupportPt(true) does not change this value, which
     * stays false until setIsSupportPtAuto receives a non-null value.
     */
    private Boolean isSupportPtAuto = false;

    /**
     * Starts false like the other flags. Its getter is declared near the end of the class and,
     * because setIsSupportManualAlarm skips null, it never returns null.
     */
    private Boolean isSupportManualAlarm = false;

    /**
     * Distinct from isSupportPtzCruise, isSupportPtzCruiseSchedule and isSupportPtzCruiseState.
     * Each of these four fields has its own setter, and none of those setters updates another.
     */
    private Boolean isSupportCruise = false;

    /**
     * Returns null on a new instance because the field has no initializer. Once setDeviceUUID has
     * stored a string, later setter calls can replace it but cannot clear it.
     */
    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        // Because of the early return, a merge from a source without a UUID keeps the current one:
        // after setDeviceUUID("a") and then setDeviceUUID(null), getDeviceUUID() still returns
        // "a".
        if (deviceUUID == null) return;
        this.deviceUUID = deviceUUID;
    }

    /**
     * Apart from getDeviceUUID, this is the only getter that can return null, which happens before
     * setId has stored a value.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        // Because null is rejected, an id cannot be reset to null through this method once it has
        // been assigned; passing a new value such as 42L overwrites the old one.
        if (id == null) return;
        this.id = id;
    }

    /**
     * Reads -1 until a non-null value is set. A caller therefore sees -1 both for a new record and
     * for one explicitly given -1, and the getter cannot tell these apart.
     */
    public Long getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(Long deviceID) {
        // Follows the same early-return rule as the other setters: setDeviceID(null) after
        // setDeviceID(7L) leaves the value at 7.
        if (deviceID == null) return;
        this.deviceID = deviceID;
    }

    /**
     * A new instance reports 0, which cannot be told apart from a channel explicitly set to index
     * 0.
     */
    public Integer getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(Integer channelIndex) {
        // There is no range check: any non-null Integer, including a negative one, is stored as
        // given.
        if (channelIndex == null) return;
        this.channelIndex = channelIndex;
    }

    /**
     * The field starts as false and its setter refuses null, so unboxing this result in a
     * condition such as if (getIsSupportPtzPreset()) cannot throw. The same holds for every
     * Boolean getter in the class.
     */
    public Boolean getIsSupportPtzPreset() {
        return isSupportPtzPreset;
    }

    public void setIsSupportPtzPreset(Boolean supportPtzPreset) {
        // Null leaves the flag as it is: after setIsSupportPtzPreset(true) and then
        // setIsSupportPtzPreset(null), the getter still returns true. Only an explicit false turns
        // a flag off, and every Boolean setter below follows this rule.
        if (supportPtzPreset == null) return;
        // No this. prefix is needed because the parameter is named supportPtzPreset and so does
        // not shadow the field.
        isSupportPtzPreset = supportPtzPreset;
    }

    /**
     * Independent of isSupportPtzPreset, isSupportPtzSpeed, isSupportOnly4DirectionsPTZ and
     * isSupportPtAuto. Reading this value says nothing about those flags; each has to be queried
     * on its own.
     */
    public Boolean getIsSupportPt() {
        return isSupportPt;
    }

    public void setIsSupportPt(Boolean supportPt) {
        // Writes only isSupportPt. Setting it to false leaves the related flags named above true
        // if they were set earlier.
        if (supportPt == null) return;
        isSupportPt = supportPt;
    }

    /**
     * Separate from isSupportZoomAndFocusSlider and isSupportAutoFocus. A record may hold the
     * slider flag as true while this one reads false, because no setter copies between them.
     */
    public Boolean getIsSupportZoomAndFocus() {
        return isSupportZoomAndFocus;
    }

    public void setIsSupportZoomAndFocus(Boolean supportZoomAndFocus) {
        if (supportZoomAndFocus == null) return;
        isSupportZoomAndFocus = supportZoomAndFocus;
    }

    /**
     * Stays false on a new instance and turns true only after setIsSupportLEDCtr receives
     * Boolean.TRUE; it is not linked to isSupportIRLedBrightnessConfig.
     */
    public Boolean getIsSupportLEDCtr() {
        return isSupportLEDCtr;
    }

    public void setIsSupportLEDCtr(Boolean supportLEDCtr) {
        if (supportLEDCtr == null) return;
        isSupportLEDCtr = supportLEDCtr;
    }

    public Boolean getIsSupportCropSnap() {
        return isSupportCropSnap;
    }

    public void setIsSupportCropSnap(Boolean supportCropSnap) {
        if (supportCropSnap == null) return;
        isSupportCropSnap = supportCropSnap;
    }

    /**
     * Returns false until the setter stores a non-null value. No other flag changes when this one
     * does.
     */
    public Boolean getIsSupportCameraMode() {
        return isSupportCameraMode;
    }

    public void setIsSupportCameraMode(Boolean supportCameraMode) {
        if (supportCameraMode == null) return;
        isSupportCameraMode = supportCameraMode;
    }

    /**
     * Stored apart from isSupportTalk, isSupportAACAudio and supportAudioVolumeCfg. A true value
     * here does not imply any of them, and each must be set through its own setter.
     */
    public Boolean getIsSupportAudio() {
        return isSupportAudio;
    }

    public void setIsSupportAudio(Boolean supportAudio) {
        if (supportAudio == null) return;
        isSupportAudio = supportAudio;
    }

    /**
     * isSupportExtenStream, isSupportExtenStreamCfg and isSupportExtendStreamSnap are three
     * separate fields with different spellings; this getter reads only the first.
     */
    public Boolean getIsSupportExtenStream() {
        return isSupportExtenStream;
    }

    public void setIsSupportExtenStream(Boolean supportExtenStream) {
        if (supportExtenStream == null) return;
        isSupportExtenStream = supportExtenStream;
    }

    public Boolean getIsSupportExtenStreamCfg() {
        return isSupportExtenStreamCfg;
    }

    /**
     * Setting the configuration flag leaves isSupportExtenStream unchanged, so the class accepts a
     * state where this is true and that one is false.
     */
    public void setIsSupportExtenStreamCfg(Boolean supportExtenStreamCfg) {
        if (supportExtenStreamCfg == null) return;
        isSupportExtenStreamCfg = supportExtenStreamCfg;
    }

    public Boolean getIsSupportClip() {
        return isSupportClip;
    }

    public void setIsSupportClip(Boolean supportClip) {
        if (supportClip == null) return;
        isSupportClip = supportClip;
    }

    /**
     * No code here ties this flag to supportDayNightType, so both can be true at once, since each
     * setter writes only its own field.
     */
    public Boolean getIsSupportIndicatorLight() {
        return isSupportIndicatorLight;
    }

    public void setIsSupportIndicatorLight(Boolean supportIndicatorLight) {
        if (supportIndicatorLight == null) return;
        isSupportIndicatorLight = supportIndicatorLight;
    }

    /**
     * Talk support is read on its own; it stays false even when isSupportAudio is true, unless
     * setIsSupportTalk(true) has been called.
     */
    public Boolean getIsSupportTalk() {
        return isSupportTalk;
    }

    public void setIsSupportTalk(Boolean supportTalk) {
        if (supportTalk == null) return;
        isSupportTalk = supportTalk;
    }

    /**
     * Kept apart from isSupportMDWithPir and supportMDTriggerAudio; each of the three is read and
     * written on its own.
     */
    public Boolean getIsSupportMotion() {
        return isSupportMotion;
    }

    public void setIsSupportMotion(Boolean supportMotion) {
        if (supportMotion == null) return;
        isSupportMotion = supportMotion;
    }

    /**
     * Held separately from isBatteryCamera, isSupportBatteryPack and isSupportNoBuiltInBattery.
     * Nothing derives one of these from another, so any combination can be stored.
     */
    public Boolean getIsCharge() {
        return isCharge;
    }

    /**
     * The parameter is named charge, so it does not shadow the field, and the bare name on the
     * assignment line refers to the field.
     */
    public void setIsCharge(Boolean charge) {
        if (charge == null) return;
        isCharge = charge;
    }

    /**
     * Battery analysis is a separate field from isSupportBatteryUsage and
     * isSupportLargeBatteryInfoConfig; this getter reads only its own value.
     */
    public Boolean getIsSupportBatAnalysis() {
        return isSupportBatAnalysis;
    }

    public void setIsSupportBatAnalysis(Boolean supportBatAnalysis) {
        if (supportBatAnalysis == null) return;
        isSupportBatAnalysis = supportBatAnalysis;
    }

    /**
     * This pair drops the Is prefix to match the field name supportDayNightType, and the setter
     * comes before its getter. A caller looking for setIsSupportDayNightType will not find it.
     */
    public void setSupportDayNightType(Boolean supportDayNightType) {
        if (supportDayNightType == null) return;
        this.supportDayNightType = supportDayNightType;
    }

    public Boolean getSupportDayNightType() {
        return supportDayNightType;
    }

    public Boolean getIsBatteryCamera() {
        return isBatteryCamera;
    }

    /**
     * The parameter has the same name as the field, which is why the assignment below needs this.
     */
    public void setIsBatteryCamera(Boolean isBatteryCamera) {
        if (isBatteryCamera == null) return;
        // Without this., the line would assign the parameter to itself and the field would stay
        // false. The same applies to every setter whose parameter carries the field's name.
        this.isBatteryCamera = isBatteryCamera;
    }

    /**
     * Like supportCustomRingtone and supportAudioVolumeCfg, this accessor pair has no Is in its
     * name, following the field name.
     */
    public Boolean getSupportMDTriggerAudio() {
        return supportMDTriggerAudio;
    }

    public void setSupportMDTriggerAudio(Boolean supportMDTriggerAudio) {
        if (supportMDTriggerAudio == null) return;
        this.supportMDTriggerAudio = supportMDTriggerAudio;
    }

    public Boolean getSupportCustomRingtone() {
        return supportCustomRingtone;
    }

    public void setSupportCustomRingtone(Boolean supportCustomRingtone) {
        if (supportCustomRingtone == null) return;
        this.supportCustomRingtone = supportCustomRingtone;
    }

    public Boolean getSupportAudioVolumeCfg() {
        return supportAudioVolumeCfg;
    }

    public void setSupportAudioVolumeCfg(Boolean supportAudioVolumeCfg) {
        if (supportAudioVolumeCfg == null) return;
        this.supportAudioVolumeCfg = supportAudioVolumeCfg;
    }

    /**
     * The floodlight fields use two spellings: FloodLight here and in the next four fields, and
     * Floodlight in later ones such as isSupportFloodlightThreshold. All of them are distinct
     * fields.
     */
    public Boolean getIsSupportFloodLight() {
        return isSupportFloodLight;
    }

    public void setIsSupportFloodLight(Boolean isSupportFloodLight) {
        // Calling setIsSupportFloodLight(false) clears none of the floodlight sub-flags, so
        // turning the whole group off means setting each one to false.
        if (isSupportFloodLight == null) return;
        this.isSupportFloodLight = isSupportFloodLight;
    }

    /**
     * Brightness control is stored independently of isSupportFloodlightBrightnessAutoAdjusts;
     * setting one does not set the other.
     */
    public Boolean getIsSupportFloodLightBrightnessCtrl() {
        return isSupportFloodLightBrightnessCtrl;
    }

    public void setIsSupportFloodLightBrightnessCtrl(Boolean isSupportFloodLightBrightnessCtrl) {
        if (isSupportFloodLightBrightnessCtrl == null) return;
        this.isSupportFloodLightBrightnessCtrl = isSupportFloodLightBrightnessCtrl;
    }

    public Boolean getIsSupportFloodLightAutoByPreview() {
        return isSupportFloodLightAutoByPreview;
    }

    public void setIsSupportFloodLightAutoByPreview(Boolean isSupportFloodLightAutoByPreview) {
        if (isSupportFloodLightAutoByPreview == null) return;
        this.isSupportFloodLightAutoByPreview = isSupportFloodLightAutoByPreview;
    }

    /**
     * Night-always-on support is kept apart from the schedule, preview-linked and
     * intelligence-mode flags; no setter clears another when one is set.
     */
    public Boolean getIsSupportFloodLightAlwaysOnAtNight() {
        return isSupportFloodLightAlwaysOnAtNight;
    }

    public void setIsSupportFloodLightAlwaysOnAtNight(Boolean isSupportFloodLightAlwaysOnAtNight) {
        if (isSupportFloodLightAlwaysOnAtNight == null) return;
        this.isSupportFloodLightAlwaysOnAtNight = isSupportFloodLightAlwaysOnAtNight;
    }

    /**
     * The class allows any mix of the floodlight mode flags to be true at once, because no setter
     * checks the others.
     */
    public Boolean getIsSupportFloodLightScheduleMode() {
        return isSupportFloodLightScheduleMode;
    }

    public void setIsSupportFloodLightScheduleMode(Boolean isSupportFloodLightScheduleMode) {
        if (isSupportFloodLightScheduleMode == null) return;
        this.isSupportFloodLightScheduleMode = isSupportFloodLightScheduleMode;
    }

    /**
     * In code this is unrelated to supportDayNightType and isSupportFloodlightThreshold; each
     * threshold-style flag is a separate field with its own accessor pair.
     */
    public Boolean getIsSupportDayNightThreshold() {
        return isSupportDayNightThreshold;
    }

    public void setIsSupportDayNightThreshold(Boolean isSupportDayNightThreshold) {
        if (isSupportDayNightThreshold == null) return;
        this.isSupportDayNightThreshold = isSupportDayNightThreshold;
    }

    /**
     * A true value here is stored as given even when isSupportZoomAndFocus is false; pairing the
     * two is left to callers.
     */
    public Boolean getIsSupportZoomAndFocusSlider() {
        return isSupportZoomAndFocusSlider;
    }

    public void setIsSupportZoomAndFocusSlider(Boolean isSupportZoomAndFocusSlider) {
        if (isSupportZoomAndFocusSlider == null) return;
        this.isSupportZoomAndFocusSlider = isSupportZoomAndFocusSlider;
    }

    /**
     * Nothing ties the AI sub-flags to this one: on a new instance, setIsSupportAiPeople(true)
     * leaves getIsSupportAi() returning false.
     */
    public Boolean getIsSupportAi() {
        return this.isSupportAi;
    }

    public void setIsSupportAi(Boolean isSupportAi) {
        if (isSupportAi == null) return;
        this.isSupportAi = isSupportAi;
    }

    public Boolean getIsSupportAiPeople() {
        return this.isSupportAiPeople;
    }

    public void setIsSupportAiPeople(Boolean isSupportAiPeople) {
        if (isSupportAiPeople == null) return;
        this.isSupportAiPeople = isSupportAiPeople;
    }

    /**
     * Vehicle detection is a separate field from isSupportNonmotorvehicleEvent, and each is set on
     * its own.
     */
    public Boolean getIsSupportAiVehicle() {
        return this.isSupportAiVehicle;
    }

    public void setIsSupportAiVehicle(Boolean isSupportAiVehicle) {
        if (isSupportAiVehicle == null) return;
        this.isSupportAiVehicle = isSupportAiVehicle;
    }

    /**
     * Face detection has no accessor shared with the people flag; a record can report either one
     * without the other.
     */
    public Boolean getIsSupportAiFace() {
        return this.isSupportAiFace;
    }

    public void setIsSupportAiFace(Boolean isSupportAiFace) {
        if (isSupportAiFace == null) return;
        this.isSupportAiFace = isSupportAiFace;
    }

    /**
     * Stored apart from isSupportAiTrackDogCat, isSupportAIAnimal and the Integer
     * supportedAnimalTypes. A true value here changes none of them.
     */
    public Boolean getIsSupportAiDogCat() {
        return this.isSupportAiDogCat;
    }

    public void setIsSupportAiDogCat(Boolean isSupportAiDogCat) {
        if (isSupportAiDogCat == null) return;
        this.isSupportAiDogCat = isSupportAiDogCat;
    }

    /**
     * No accessor derives this from isSupportAIAnimal or supportedAnimalTypes; it changes only
     * through setIsSupportAiOther.
     */
    public Boolean getIsSupportAiOther() {
        return this.isSupportAiOther;
    }

    public void setIsSupportAiOther(Boolean isSupportAiOther) {
        if (isSupportAiOther == null) return;
        this.isSupportAiOther = isSupportAiOther;
    }

    /**
     * The detection-mode, area, stay-time, sensitivity and target-size flags that start here are
     * each independent of isSupportAi and of one another.
     */
    public Boolean getIsSupportAiDetect() {
        return this.isSupportAiDetect;
    }

    public void setIsSupportAiDetect(Boolean isSupportAiDetect) {
        if (isSupportAiDetect == null) return;
        this.isSupportAiDetect = isSupportAiDetect;
    }

    public Boolean getIsSupportAiDetectArea() {
        return this.isSupportAiDetectArea;
    }

    public void setIsSupportAiDetectArea(Boolean isSupportAiDetectArea) {
        if (isSupportAiDetectArea == null) return;
        this.isSupportAiDetectArea = isSupportAiDetectArea;
    }

    /**
     * This Boolean sits beside the Integer availableAIStayTimeType. Setting this flag leaves that
     * Integer at its previous value, which is 0 on a new instance.
     */
    public Boolean getIsSupportAiStayTime() {
        return this.isSupportAiStayTime;
    }

    public void setIsSupportAiStayTime(Boolean isSupportAiStayTime) {
        if (isSupportAiStayTime == null) return;
        this.isSupportAiStayTime = isSupportAiStayTime;
    }

    public Boolean getIsSupportAiSensitivity() {
        return this.isSupportAiSensitivity;
    }

    public void setIsSupportAiSensitivity(Boolean isSupportAiSensitivity) {
        if (isSupportAiSensitivity == null) return;
        this.isSupportAiSensitivity = isSupportAiSensitivity;
    }

    public Boolean getIsSupportAiTargetSize() {
        return this.isSupportAiTargetSize;
    }

    public void setIsSupportAiTargetSize(Boolean isSupportAiTargetSize) {
        if (isSupportAiTargetSize == null) return;
        this.isSupportAiTargetSize = isSupportAiTargetSize;
    }

    /**
     * Tracking support is spread over this field and isSupportAiTrackDogCat,
     * isSupportAITrackLimit, isSupportAITrackSchedule, isSupportAiTrackPriority and
     * isSupportTrackShelter; none of their setters touches the others.
     */
    public Boolean getIsSupportAiTrack() {
        return isSupportAiTrack;
    }

    public void setIsSupportAiTrack(Boolean isSupportAiTrack) {
        if (isSupportAiTrack == null) return;
        this.isSupportAiTrack = isSupportAiTrack;
    }

    /**
     * Guard-point support stays false until set and is not derived from isSupportPt or
     * isSupportPtzPreset.
     */
    public Boolean getIsSupportGuardPoint() {
        return isSupportGuardPoint;
    }

    public void setIsSupportGuardPoint(Boolean isSupportGuardPoint) {
        if (isSupportGuardPoint == null) return;
        this.isSupportGuardPoint = isSupportGuardPoint;
    }

    /**
     * The self-test flag is read alone; a true value for isSupportPt does not make this true.
     */
    public Boolean getIsSupportPTSelfTest() {
        return isSupportPTSelfTest;
    }

    public void setIsSupportPTSelfTest(Boolean isSupportPTSelfTest) {
        if (isSupportPTSelfTest == null) return;
        this.isSupportPTSelfTest = isSupportPTSelfTest;
    }

    /**
     * Returns false on a new instance; it is one of the push-related flags, but it is not stored
     * with isDeviceSupportPushCfg.
     */
    public Boolean getIsSupportFirstFrameStrategy() {
        return isSupportFirstFrameStrategy;
    }

    public void setIsSupportFirstFrameStrategy(Boolean isSupportFirstFrameStrategy) {
        if (isSupportFirstFrameStrategy == null) return;
        this.isSupportFirstFrameStrategy = isSupportFirstFrameStrategy;
    }

    /**
     * Main-stream snapshot support is separate from isSupportSubStreamSnap,
     * isSupportExtendStreamSnap and isSupportControlSnapStream, so any combination can be held.
     */
    public Boolean getIsSupportMainStreamSnap() {
        return isSupportMainStreamSnap;
    }

    public void setIsSupportMainStreamSnap(Boolean isSupportMainStreamSnap) {
        if (isSupportMainStreamSnap == null) return;
        this.isSupportMainStreamSnap = isSupportMainStreamSnap;
    }

    /**
     * The threshold-option flag is a plain Boolean with no numeric threshold stored beside it in
     * this class.
     */
    public Boolean getIsSupportNewThreshold() {
        return isSupportNewThreshold;
    }

    public void setIsSupportNewThreshold(Boolean isSupportNewThreshold) {
        if (isSupportNewThreshold == null) return;
        this.isSupportNewThreshold = isSupportNewThreshold;
    }

    /**
     * Pre-alarm audio support is kept apart from isSupportAudioAlarmEnable and
     * isSupportAudioAlarmSchedule.
     */
    public Boolean getIsSupportPreAudioAlarm() {
        return isSupportPreAudioAlarm;
    }

    public void setIsSupportPreAudioAlarm(Boolean isSupportPreAudioAlarm) {
        if (isSupportPreAudioAlarm == null) return;
        this.isSupportPreAudioAlarm = isSupportPreAudioAlarm;
    }

    /**
     * Dog and cat tracking can be true while isSupportAiTrack is false, since each has its own
     * setter.
     */
    public Boolean getIsSupportAiTrackDogCat() {
        return this.isSupportAiTrackDogCat;
    }

    public void setIsSupportAiTrackDogCat(Boolean isSupportAiTrackDogCat) {
        if (isSupportAiTrackDogCat == null) return;
        this.isSupportAiTrackDogCat = isSupportAiTrackDogCat;
    }

    /**
     * This is an Integer starting at 0, not a flag. The getter never returns null, and any int the
     * setter receives, including a negative one, is stored without a range check.
     */
    public Integer getIotLinkAlarmTypes() {
        return iotLinkAlarmTypes;
    }

    /**
     * final only stops the method from reassigning its parameter. Callers pass any Integer as
     * usual, and null is still ignored by the next line.
     */
    public void setIotLinkAlarmTypes(final Integer iotLinkAlarmTypes) {
        if (iotLinkAlarmTypes == null) return;
        this.iotLinkAlarmTypes = iotLinkAlarmTypes;
    }

    /**
     * Cruise support here is separate from isSupportCruise, isSupportPtzCruiseSchedule and
     * isSupportPtzCruiseState.
     */
    public Boolean getIsSupportPtzCruise() {
        return this.isSupportPtzCruise;
    }

    public void setIsSupportPtzCruise(final Boolean isSupportPtzCruise) {
        if (isSupportPtzCruise == null) return;
        this.isSupportPtzCruise= isSupportPtzCruise;
    }
    /**
     * Speed support is stored alone and is not cleared when setIsSupportPt(false) is called.
     */
    public Boolean getIsSupportPtzSpeed() {
        return this.isSupportPtzSpeed;
    }

    public void setIsSupportPtzSpeed(final Boolean isSupportPtzSpeed) {
        if (isSupportPtzSpeed == null) return;
        this.isSupportPtzSpeed= isSupportPtzSpeed;
    }

    /**
     * Motion-with-PIR support is independent of isSupportMotion. Setting this to true on a new
     * instance leaves getIsSupportMotion() false.
     */
    public Boolean getIsSupportMDWithPir() {
        return this.isSupportMDWithPir;
    }

    public void setIsSupportMDWithPir(final Boolean isSupportMDWithPir) {
        if (isSupportMDWithPir == null) return;
        this.isSupportMDWithPir= isSupportMDWithPir;
    }

    /**
     * This is a Boolean, whereas isSupportTedPtDirection is an Integer; the two are stored and
     * read independently.
     */
    public Boolean getIsSupportOnly4DirectionsPTZ() {
        return this.isSupportOnly4DirectionsPTZ;
    }

    public void setIsSupportOnly4DirectionsPTZ(final Boolean isSupportOnly4DirectionsPTZ) {
        if (isSupportOnly4DirectionsPTZ == null) return;
        this.isSupportOnly4DirectionsPTZ= isSupportOnly4DirectionsPTZ;
    }

    /**
     * Auto-focus support is kept apart from isSupportStandardFocusingAlgorithm and
     * isSupportZoomAndFocus.
     */
    public Boolean getIsSupportAutoFocus() {
        return this.isSupportAutoFocus;
    }

    public void setIsSupportAutoFocus(final Boolean isSupportAutoFocus) {
        if (isSupportAutoFocus == null) return;
        this.isSupportAutoFocus= isSupportAutoFocus;
    }

    /**
     * The shelter configuration flag is separate from isSupportTrackShelter, which has its own
     * pair further down.
     */
    public Boolean getIsSupportShelterCfg() {
        return this.isSupportShelterCfg;
    }

    public void setIsSupportShelterCfg(final Boolean isSupportShelterCfg) {
        if (isSupportShelterCfg == null) return;
        this.isSupportShelterCfg = isSupportShelterCfg;
    }

    /**
     * Stitching support is a standalone flag with no related numeric field in this class.
     */
    public Boolean getIsSupportBinoStitch() {
        return this.isSupportBinoStitch;
    }

    public void setIsSupportBinoStitch(final Boolean isSupportBinoStitch) {
        if (isSupportBinoStitch == null) return;
        this.isSupportBinoStitch= isSupportBinoStitch;
    }

    /**
     * The image-tuning flags from sharpen through hue, plus the binning-mode flag further down,
     * are independent fields. No setter groups them, so each must be set from its own source
     * value.
     */
    public Boolean getIsSupportIspSharpen() {
        return this.isSupportIspSharpen;
    }

    public void setIsSupportIspSharpen(final Boolean isSupportIspSharpen) {
        if (isSupportIspSharpen == null) return;
        this.isSupportIspSharpen= isSupportIspSharpen;
    }

    /**
     * Intelligence-mode support is spelled with Floodlight and is not linked to
     * isSupportFloodLight.
     */
    public Boolean getIsSupportFloodlightIntelligenceMode() {
        return this.isSupportFloodlightIntelligenceMode;
    }

    public void setIsSupportFloodlightIntelligenceMode(final Boolean isSupportFloodlightIntelligenceMode) {
        if (isSupportFloodlightIntelligenceMode == null) return;
        this.isSupportFloodlightIntelligenceMode= isSupportFloodlightIntelligenceMode;
    }

    /**
     * The watermark flag starts false and turns true only through its own setter.
     */
    public Boolean getIsSupportOsdWaterMark() {
        return this.isSupportOsdWaterMark;
    }

    public void setIsSupportOsdWaterMark(final Boolean isSupportOsdWaterMark) {
        if (isSupportOsdWaterMark == null) return;
        this.isSupportOsdWaterMark= isSupportOsdWaterMark;
    }

    public Boolean getIsSupportIspAntiFlick() {
        return this.isSupportIspAntiFlick;
    }

    public void setIsSupportIspAntiFlick(final Boolean isSupportIspAntiFlick) {
        if (isSupportIspAntiFlick == null) return;
        this.isSupportIspAntiFlick= isSupportIspAntiFlick;
    }

    public Boolean getIsSupportIspExposureMode() {
        return this.isSupportIspExposureMode;
    }

    public void setIsSupportIspExposureMode(final Boolean isSupportIspExposureMode) {
        if (isSupportIspExposureMode == null) return;
        this.isSupportIspExposureMode= isSupportIspExposureMode;
    }

    public Boolean getIsSupportIspWhiteBalance() {
        return this.isSupportIspWhiteBalance;
    }

    public void setIsSupportIspWhiteBalance(final Boolean isSupportIspWhiteBalance) {
        if (isSupportIspWhiteBalance == null) return;
        this.isSupportIspWhiteBalance= isSupportIspWhiteBalance;
    }

    public Boolean getIsSupportIspBacklight() {
        return this.isSupportIspBacklight;
    }

    public void setIsSupportIspBacklight(final Boolean isSupportIspBacklight) {
        if (isSupportIspBacklight == null) return;
        this.isSupportIspBacklight= isSupportIspBacklight;
    }

    /**
     * Noise-reduction support is separate from isSupportAIDenoise; setting one leaves the other
     * unchanged.
     */
    public Boolean getIsSupportIsp3dnr() {
        return this.isSupportIsp3dnr;
    }

    public void setIsSupportIsp3dnr(final Boolean isSupportIsp3dnr) {
        if (isSupportIsp3dnr == null) return;
        this.isSupportIsp3dnr= isSupportIsp3dnr;
    }

    /**
     * Mirror and flip support are two fields, so a record can hold one true and the other false.
     */
    public Boolean getIsSupportIspMirror() {
        return this.isSupportIspMirror;
    }

    public void setIsSupportIspMirror(final Boolean isSupportIspMirror) {
        if (isSupportIspMirror == null) return;
        this.isSupportIspMirror= isSupportIspMirror;
    }

    public Boolean getIsSupportIspFlip() {
        return this.isSupportIspFlip;
    }

    public void setIsSupportIspFlip(final Boolean isSupportIspFlip) {
        if (isSupportIspFlip == null) return;
        this.isSupportIspFlip= isSupportIspFlip;
    }

    public Boolean getIsSupportIspBright() {
        return this.isSupportIspBright;
    }

    public void setIsSupportIspBright(final Boolean isSupportIspBright) {
        if (isSupportIspBright == null) return;
        this.isSupportIspBright= isSupportIspBright;
    }

    public Boolean getIsSupportIspContrast() {
        return this.isSupportIspContrast;
    }

    public void setIsSupportIspContrast(final Boolean isSupportIspContrast) {
        if (isSupportIspContrast == null) return;
        this.isSupportIspContrast= isSupportIspContrast;
    }

    public Boolean getIsSupportIspSatruation() {
        return this.isSupportIspSatruation;
    }

    public void setIsSupportIspSatruation(final Boolean isSupportIspSatruation) {
        if (isSupportIspSatruation == null) return;
        this.isSupportIspSatruation= isSupportIspSatruation;
    }

    public Boolean getIsSupportIspHue() {
        return this.isSupportIspHue;
    }

    public void setIsSupportIspHue(final Boolean isSupportIspHue) {
        if (isSupportIspHue == null) return;
        this.isSupportIspHue= isSupportIspHue;
    }

    /**
     * Digital zoom support is independent of isSupport3DLocation and isSupportZoomAndFocus.
     */
    public Boolean getIsSupportDigitalZoom() {
        return this.isSupportDigitalZoom;
    }

    public void setIsSupportDigitalZoom(final Boolean isSupportDigitalZoom) {
        if (isSupportDigitalZoom == null) return;
        this.isSupportDigitalZoom= isSupportDigitalZoom;
    }

    /**
     * The audio file list flag is kept apart from supportCustomRingtone and isSupportHolidayAudio.
     */
    public Boolean getIsSupportAudioFileList() {
        return this.isSupportAudioFileList;
    }

    public void setIsSupportAudioFileList(final Boolean isSupportAudioFileList) {
        if (isSupportAudioFileList == null) return;
        this.isSupportAudioFileList= isSupportAudioFileList;
    }

    /**
     * Auto-reply support is read alone; no other flag changes when it is set.
     */
    public Boolean getIsSupportAutoReply() {
        return this.isSupportAutoReply;
    }

    public void setIsSupportAutoReply(final Boolean isSupportAutoReply) {
        if (isSupportAutoReply == null) return;
        this.isSupportAutoReply= isSupportAutoReply;
    }

    /**
     * This is a Boolean, whereas supportedAnimalTypes holds an Integer starting at 0. Setting this
     * to true leaves that Integer at its previous value.
     */
    public Boolean getIsSupportAIAnimal() {
        return this.isSupportAIAnimal;
    }

    public void setIsSupportAIAnimal(final Boolean isSupportAIAnimal) {
        if (isSupportAIAnimal == null) return;
        this.isSupportAIAnimal= isSupportAIAnimal;
    }

    /**
     * The track-limit and track-schedule flags are stored separately from isSupportAiTrack and
     * from each other.
     */
    public Boolean getIsSupportAITrackLimit() {
        return this.isSupportAITrackLimit;
    }

    public void setIsSupportAITrackLimit(final Boolean isSupportAITrackLimit) {
        if (isSupportAITrackLimit == null) return;
        this.isSupportAITrackLimit= isSupportAITrackLimit;
    }

    public Boolean getIsSupportAITrackSchedule() {
        return this.isSupportAITrackSchedule;
    }

    public void setIsSupportAITrackSchedule(final Boolean isSupportAITrackSchedule) {
        if (isSupportAITrackSchedule == null) return;
        this.isSupportAITrackSchedule= isSupportAITrackSchedule;
    }

    /**
     * The floodlight threshold is separate from isSupportDayNightThreshold, even though both are
     * threshold-style flags.
     */
    public Boolean getIsSupportFloodlightThreshold() {
        return this.isSupportFloodlightThreshold;
    }

    public void setIsSupportFloodlightThreshold(final Boolean isSupportFloodlightThreshold) {
        if (isSupportFloodlightThreshold == null) return;
        this.isSupportFloodlightThreshold= isSupportFloodlightThreshold;
    }

    /**
     * Starts at -1, not 0, so a new instance reports -1 until setChannelType stores a non-null
     * value. The class gives the number no meaning and accepts any int.
     */
    public Integer getChannelType() {
        return channelType;
    }

    public void setChannelType(final Integer channelType) {
        if (channelType == null) return;
        this.channelType = channelType;
    }

    /**
     * Starts at -1, like channelType. No floodlight or LED flag is derived from this value.
     */
    public Integer getLightType() {
        return lightType;
    }

    public void setLightType(final Integer lightType) {
        if (lightType == null) return;
        this.lightType = lightType;
    }

    /**
     * Fisheye configuration support is kept apart from isPlaybackFishMode, so each must be set
     * through its own setter.
     */
    public Boolean getIsSupportFishEyeConfig() {
        return this.isSupportFishEyeConfig;
    }

    public void setIsSupportFishEyeConfig(final Boolean isSupportFishEyeConfig) {
        if (isSupportFishEyeConfig == null) return;
        this.isSupportFishEyeConfig= isSupportFishEyeConfig;
    }

    public Boolean getIsSupport3DLocation() {
        return this.isSupport3DLocation;
    }

    public void setIsSupport3DLocation(final Boolean isSupport3DLocation) {
        if (isSupport3DLocation == null) return;
        this.isSupport3DLocation = isSupport3DLocation;
    }

    /**
     * The field name lacks Support, but it follows the same rules: it starts false and never reads
     * back null.
     */
    public Boolean getIsPlaybackFishMode() {
        return isPlaybackFishMode;
    }

    public void setIsPlaybackFishMode(final Boolean isPlaybackFishMode) {
        if (isPlaybackFishMode == null) return;
        this.isPlaybackFishMode= isPlaybackFishMode;
    }

    public Boolean getIsSupportAIDenoise() {
        return this.isSupportAIDenoise;
    }

    public void setIsSupportAIDenoise(final Boolean isSupportAIDenoise) {
        if (isSupportAIDenoise == null) return;
        this.isSupportAIDenoise= isSupportAIDenoise;
    }

    /**
     * Despite the is prefix, this returns an Integer starting at 0. Java unboxes an Integer only
     * to int, so the result cannot be used as an if condition and has to be compared as a number.
     */
    public Integer getIsSupportTedPtDirection() {
        return this.isSupportTedPtDirection;
    }

    /**
     * Any non-null Integer is stored as given, with no check on its range.
     */
    public void setIsSupportTedPtDirection(final Integer isSupportTedPtDirection) {
        if (isSupportTedPtDirection == null) return;
        this.isSupportTedPtDirection= isSupportTedPtDirection;
    }

    /**
     * The standard focusing algorithm flag is independent of isSupportAutoFocus.
     */
    public Boolean getIsSupportStandardFocusingAlgorithm() {
        return this.isSupportStandardFocusingAlgorithm;
    }

    public void setIsSupportStandardFocusingAlgorithm(final Boolean isSupportStandardFocusingAlgorithm) {
        if (isSupportStandardFocusingAlgorithm == null) return;
        this.isSupportStandardFocusingAlgorithm= isSupportStandardFocusingAlgorithm;
    }

    public Boolean getIsSupportIspBinningModeCfg() {
        return this.isSupportIspBinningModeCfg;
    }

    public void setIsSupportIspBinningModeCfg(final Boolean isSupportIspBinningModeCfg) {
        if (isSupportIspBinningModeCfg == null) return;
        this.isSupportIspBinningModeCfg= isSupportIspBinningModeCfg;
    }

    /**
     * Loudspeaker support is stored alone and is not linked to isSupportTalk or isSupportAudio.
     */
    public Boolean getIsSupportVisitorLoudspeaker() {
        return this.isSupportVisitorLoudspeaker;
    }

    public void setIsSupportVisitorLoudspeaker(final Boolean isSupportVisitorLoudspeaker) {
        if (isSupportVisitorLoudspeaker == null) return;
        this.isSupportVisitorLoudspeaker= isSupportVisitorLoudspeaker;
    }

    /**
     * The light-alarm and brightness-auto-adjust floodlight flags below are separate fields;
     * neither is set by setIsSupportFloodLight.
     */
    public Boolean getIsSupportFloodlightLightAlarm() {
        return this.isSupportFloodlightLightAlarm;
    }

    public void setIsSupportFloodlightLightAlarm(final Boolean isSupportFloodlightLightAlarm) {
        if (isSupportFloodlightLightAlarm == null) return;
        this.isSupportFloodlightLightAlarm= isSupportFloodlightLightAlarm;
    }

    public Boolean getIsSupportFloodlightBrightnessAutoAdjusts() {
        return this.isSupportFloodlightBrightnessAutoAdjusts;
    }

    public void setIsSupportFloodlightBrightnessAutoAdjusts(final Boolean isSupportFloodlightBrightnessAutoAdjusts) {
        if (isSupportFloodlightBrightnessAutoAdjusts == null) return;
        this.isSupportFloodlightBrightnessAutoAdjusts= isSupportFloodlightBrightnessAutoAdjusts;
    }

    /**
     * Main-stream and sub-stream encoding flags are separate, so a record can report one without
     * the other.
     */
    public Boolean getIsSupportMainStreamVideoEncTypeConfig() {
        return isSupportMainStreamVideoEncTypeConfig;
    }

    public void setIsSupportMainStreamVideoEncTypeConfig(final Boolean isSupportMainStreamVideoEncTypeConfig) {
        if(isSupportMainStreamVideoEncTypeConfig == null) return;
        this.isSupportMainStreamVideoEncTypeConfig = isSupportMainStreamVideoEncTypeConfig;
    }

    public Boolean getIsSupportSubStreamVideoEncTypeConfig() {
        return isSupportSubStreamVideoEncTypeConfig;
    }

    public void setIsSupportSubStreamVideoEncTypeConfig(final Boolean isSupportSubStreamVideoEncTypeConfig) {
        if(isSupportSubStreamVideoEncTypeConfig == null) return;
        this.isSupportSubStreamVideoEncTypeConfig = isSupportSubStreamVideoEncTypeConfig;
    }

    /**
     * IR brightness support is a different field from isSupportLEDCtr; setting one leaves the
     * other as it was.
     */
    public Boolean getIsSupportIRLedBrightnessConfig() {
        return isSupportIRLedBrightnessConfig;
    }

    public void setIsSupportIRLedBrightnessConfig(final Boolean isSupportIRLedBrightnessConfig) {
        if(isSupportIRLedBrightnessConfig == null) return;
        this.isSupportIRLedBrightnessConfig = isSupportIRLedBrightnessConfig;
    }

    /**
     * Timelapse support is kept apart from isSupportSnaptlp and isSupportAISnapTLPS, which have
     * their own accessor pairs.
     */
    public Boolean getIsSupportTimelapse() {
        return isSupportTimelapse;
    }

    public void setIsSupportTimelapse(final Boolean isSupportTimelapse) {
        if(isSupportTimelapse == null) return;
        this.isSupportTimelapse = isSupportTimelapse;
    }

    /**
     * Preset image support can be true while isSupportPtzPreset is false, since no setter links
     * them.
     */
    public Boolean getIsSupportPtzPresetImage() {
        return isSupportPtzPresetImage;
    }

    public void setIsSupportPtzPresetImage(final Boolean isSupportPtzPresetImage) {
        if(isSupportPtzPresetImage == null) return;
        this.isSupportPtzPresetImage = isSupportPtzPresetImage;
    }

    public Boolean getIsSupportImportExportImage() {
        return isSupportImportExportImage;
    }

    public void setIsSupportImportExportImage(final Boolean isSupportImportExportImage) {
        if(isSupportImportExportImage == null) return;
        this.isSupportImportExportImage = isSupportImportExportImage;
    }

    /**
     * Audio frame separation is stored alone and is unrelated in code to isSupportAACAudio.
     */
    public Boolean getIsSupportAudioFrameSeparation() {
        return isSupportAudioFrameSeparation;
    }

    public void setIsSupportAudioFrameSeparation(final Boolean isSupportAudioFrameSeparation) {
        if(isSupportAudioFrameSeparation == null) return;
        this.isSupportAudioFrameSeparation = isSupportAudioFrameSeparation;
    }

    /**
     * The control flag is one of several fields with DingDong in the name, alongside machine,
     * upgrade and silence; each changes only through its own setter.
     */
    public Boolean getIsSupportDingDongCtrl() {
        return isSupportDingDongCtrl;
    }

    public void setIsSupportDingDongCtrl(final Boolean isSupportDingDongCtrl) {
        if(isSupportDingDongCtrl == null) return;
        this.isSupportDingDongCtrl = isSupportDingDongCtrl;
    }

    /**
     * This getter and the next two for the photo-record flags are written on a single line, but
     * they behave like the others and return a value that is never null.
     */
    public Boolean getIsSupportPhotoRecordEnable() { return isSupportPhotoRecordEnable; }

    public void setIsSupportPhotoRecordEnable(Boolean supportPhotoRecordEnable) {
        if(supportPhotoRecordEnable == null) return;
            // Although this line is indented more deeply than its neighbours, it runs whenever the
            // parameter is non-null, because the if above has already returned on null.
            isSupportPhotoRecordEnable = supportPhotoRecordEnable;
    }

    public Boolean getIsSupportPhotoRecordNumber() { return isSupportPhotoRecordNumber; }

    public void setIsSupportPhotoRecordNumber(Boolean supportPhotoRecordNumber) {
        if(supportPhotoRecordNumber == null) return;
        isSupportPhotoRecordNumber = supportPhotoRecordNumber;
    }

    public Boolean getIsSupportPhotoRecordSchedule() { return isSupportPhotoRecordSchedule; }

    public void setIsSupportPhotoRecordSchedule(Boolean supportPhotoRecordSchedule) {
        if(supportPhotoRecordSchedule == null) return;
        isSupportPhotoRecordSchedule = supportPhotoRecordSchedule;
    }

    /**
     * Stored beside isSupportAIRect, which has its own setter. Turning this on does not mark
     * isSupportAIRect as true, and the reverse holds too.
     */
    public Boolean getIsAIRectOpen() {
        return isAIRectOpen;
    }

    public void setIsAIRectOpen(final Boolean isAIRectOpen) {
        if(isAIRectOpen == null) return;
        this.isAIRectOpen = isAIRectOpen;
    }

    /**
     * The interval flag belongs with the other RF fields (isSupportRfMaxAlarmTime,
     * isSupportRfConfig, isSupportRfSensitivityValue, rfVersion and rfNumbers), but no setter
     * updates another.
     */
    public Boolean getIsSupportRfInterval() { return isSupportRfInterval; }

    public void setIsSupportRfInterval(Boolean supportRfInterval) {
        if(supportRfInterval == null) return;
        isSupportRfInterval = supportRfInterval;
    }

    /**
     * Starts at 0. Any int is stored as given, and a null from setSupportedAnimalTypes keeps the
     * earlier value.
     */
    public Integer getSupportedAnimalTypes() { return supportedAnimalTypes; }

    public void setSupportedAnimalTypes(Integer supportedAnimalTypes) {
        if(supportedAnimalTypes == null) return;
        this.supportedAnimalTypes = supportedAnimalTypes;
    }

    public Boolean getIsSupportAIRect() {
        return isSupportAIRect;
    }

    public void setIsSupportAIRect(final Boolean isSupportAIRect) {
        if(isSupportAIRect == null) return;
        this.isSupportAIRect = isSupportAIRect;
    }

    /**
     * The maximum-alarm-time flag is independent of isSupportRfConfig; a record can hold this as
     * true with RF configuration still false.
     */
    public Boolean getIsSupportRfMaxAlarmTime() {
        return isSupportRfMaxAlarmTime;
    }

    public void setIsSupportRfMaxAlarmTime(final Boolean isSupportRfMaxAlarmTime) {
        if(isSupportRfMaxAlarmTime == null) return;
        this.isSupportRfMaxAlarmTime = isSupportRfMaxAlarmTime;
    }

    public Boolean getIsSupportSubStreamSnap() {
        return isSupportSubStreamSnap;
    }

    public void setIsSupportSubStreamSnap(final Boolean isSupportSubStreamSnap) {
        if(isSupportSubStreamSnap == null) return;
        this.isSupportSubStreamSnap = isSupportSubStreamSnap;
    }

    /**
     * Control over the snapshot stream is a separate field from the main-stream and sub-stream
     * snapshot flags.
     */
    public Boolean getIsSupportControlSnapStream() {
        return isSupportControlSnapStream;
    }

    public void setIsSupportControlSnapStream(final Boolean isSupportControlSnapStream) {
        if(isSupportControlSnapStream == null) return;
        this.isSupportControlSnapStream = isSupportControlSnapStream;
    }

    /**
     * Large-battery information support is not derived from isBatteryCamera or
     * isSupportBatteryPack.
     */
    public Boolean getIsSupportLargeBatteryInfoConfig() {
        return isSupportLargeBatteryInfoConfig;
    }

    public void setIsSupportLargeBatteryInfoConfig(final Boolean isSupportLargeBatteryInfoConfig) {
        if(isSupportLargeBatteryInfoConfig == null) return;
        this.isSupportLargeBatteryInfoConfig = isSupportLargeBatteryInfoConfig;
    }

    /**
     * Starts at 0 and accepts any int. After setRfVersion(2) and then setRfVersion(null), the
     * value is still 2.
     */
    public Integer getRfVersion() {
        return rfVersion;
    }

    public void setRfVersion(Integer rfVersion) {
        if(rfVersion == null) return;
        this.rfVersion = rfVersion;
    }

    /**
     * Starts at 0, so a new record and one explicitly set to 0 read alike. Negative values are
     * stored without complaint.
     */
    public Integer getRfNumbers() {
        return rfNumbers;
    }

    public void setRfNumbers(Integer rfNumbers) {
        if(rfNumbers == null) return;
        this.rfNumbers = rfNumbers;
    }

    /**
     * The recording-configuration flag is stored apart from the schedule, overwrite,
     * pack-duration, pre-record, extension and max-time flags that follow; none of those setters
     * checks or changes it.
     */
    public Boolean getIsSupportRecordConfig() {
        return isSupportRecordConfig;
    }

    public void setIsSupportRecordConfig(Boolean supportRecordConfig) {
        if(supportRecordConfig == null) return;
        isSupportRecordConfig = supportRecordConfig;
    }

    /**
     * Reboot support is a standalone flag that starts false.
     */
    public Boolean getIsSupportReboot() {
        return isSupportReboot;
    }

    public void setIsSupportReboot(Boolean supportReboot) {
        if(supportReboot == null) return;
        isSupportReboot = supportReboot;
    }

    /**
     * The extension time list flag is separate from isSupportRecRecordExtensionCfg, which has its
     * own accessor pair.
     */
    public Boolean getIsSupportRecRecordExtensionTimeList() {
        return isSupportRecRecordExtensionTimeList;
    }

    public void setIsSupportRecRecordExtensionTimeList(Boolean isSupportRecRecordExtensionTimeList) {
        if(isSupportRecRecordExtensionTimeList == null) return;
        this.isSupportRecRecordExtensionTimeList = isSupportRecRecordExtensionTimeList;
    }

    public Boolean getIsSupportRecordSchedule() {
        return isSupportRecordSchedule;
    }

    public void setIsSupportRecordSchedule(Boolean supportRecordSchedule) {
        if(supportRecordSchedule == null) return;
        this.isSupportRecordSchedule = supportRecordSchedule;
    }

    public Boolean getIsSupportRecOverWriteCfg() {
        return isSupportRecOverWriteCfg;
    }

    public void setIsSupportRecOverWriteCfg(Boolean supportRecOverWriteCfg) {
        if(supportRecOverWriteCfg == null) return;
        isSupportRecOverWriteCfg = supportRecOverWriteCfg;
    }

    public Boolean getIsSupportRecPackDurationCfg() {
        return isSupportRecPackDurationCfg;
    }

    public void setIsSupportRecPackDurationCfg(Boolean supportRecPackDurationCfg) {
        if(supportRecPackDurationCfg == null) return;
        isSupportRecPackDurationCfg = supportRecPackDurationCfg;
    }

    /**
     * Pre-record configuration support is distinct from isSupportPreRecord further down; each has
     * its own setter.
     */
    public Boolean getIsSupportRecPreRecordCfg() {
        return isSupportRecPreRecordCfg;
    }

    public void setIsSupportRecPreRecordCfg(Boolean supportRecPreRecordCfg) {
        if(supportRecPreRecordCfg == null) return;
        isSupportRecPreRecordCfg = supportRecPreRecordCfg;
    }

    public Boolean getIsSupportRecRecordExtensionCfg() {
        return isSupportRecRecordExtensionCfg;
    }

    public void setIsSupportRecRecordExtensionCfg(Boolean supportRecRecordExtensionCfg) {
        if(supportRecRecordExtensionCfg == null) return;
        isSupportRecRecordExtensionCfg = supportRecRecordExtensionCfg;
    }

    public Boolean getIsSupportRecMaxTime() {
        return isSupportRecMaxTime;
    }

    public void setIsSupportRecMaxTime(Boolean supportRecMaxTime) {
        if(supportRecMaxTime == null) return;
        isSupportRecMaxTime = supportRecMaxTime;
    }
    /**
     * The device push-configuration flag does not drive isSupportPushDelay,
     * isSupportPushConsentAgreement or isSupportRichNotification, which are set one by one.
     */
    public Boolean getIsDeviceSupportPushCfg() {
        return isDeviceSupportPushCfg;
    }

    public void setIsDeviceSupportPushCfg(Boolean deviceSupportPushCfg) {
        if(deviceSupportPushCfg == null) return;
        isDeviceSupportPushCfg = deviceSupportPushCfg;
    }

    public Boolean getIsSupportPushDelay() {
        return isSupportPushDelay;
    }

    public void setIsSupportPushDelay(Boolean supportPushDelay) {
        if(supportPushDelay == null) return;
        isSupportPushDelay = supportPushDelay;
    }

    public Boolean getIsSupportPushConsentAgreement() {
        return isSupportPushConsentAgreement;
    }

    public void setIsSupportPushConsentAgreement(Boolean supportPushConsentAgreement) {
        if(supportPushConsentAgreement == null) return;
        isSupportPushConsentAgreement = supportPushConsentAgreement;
    }

    public Boolean getIsSupportRichNotification() {
        return isSupportRichNotification;
    }

    public void setIsSupportRichNotification(Boolean supportRichNotification) {
        if(supportRichNotification == null) return;
        isSupportRichNotification = supportRichNotification;
    }

    /**
     * Setting the FTP flag to false leaves every FTP sub-flag as it was, so a record can still
     * report, for example, isSupportFTPTest as true.
     */
    public Boolean getIsDeviceSupportFTP() {
        return isDeviceSupportFTP;
    }

    public void setIsDeviceSupportFTP(Boolean deviceSupportFTP) {
        if(deviceSupportFTP == null) return;
        isDeviceSupportFTP = deviceSupportFTP;
    }

    public Boolean getIsSupportFTPSubStream() {
        return isSupportFTPSubStream;
    }

    public void setIsSupportFTPSubStream(Boolean supportFTPSubStream) {
        if(supportFTPSubStream == null) return;
        isSupportFTPSubStream = supportFTPSubStream;
    }

    public Boolean getIsSupportFTPExtension() {
        return isSupportFTPExtension;
    }

    public void setIsSupportFTPExtension(Boolean supportFTPExtension) {
        if(supportFTPExtension == null) return;
        isSupportFTPExtension = supportFTPExtension;
    }

    public Boolean getIsSupportFTPPicture() {
        return isSupportFTPPicture;
    }

    public void setIsSupportFTPPicture(Boolean supportFTPPicture) {
        if(supportFTPPicture == null) return;
        isSupportFTPPicture = supportFTPPicture;
    }

    /**
     * The accessor names use Ftp rather than FTP, like those for isSupportFtpPictureResolution;
     * both are ordinary FTP flags and distinct from isDeviceSupportFTP.
     */
    public Boolean getIsSupportFtpEnable() {
        return isSupportFtpEnable;
    }

    public void setIsSupportFtpEnable(Boolean supportFtpEnable) {
        if(supportFtpEnable == null) return;
        isSupportFtpEnable = supportFtpEnable;
    }

    public Boolean getIsSupportFTPAutoDir() {
        return isSupportFTPAutoDir;
    }

    public void setIsSupportFTPAutoDir(Boolean supportFTPAutoDir) {
        if(supportFTPAutoDir == null) return;
        isSupportFTPAutoDir = supportFTPAutoDir;
    }

    /**
     * The four overwrite-policy flags, single and swap for pictures and videos, are independent
     * fields, so any subset can be true.
     */
    public Boolean getIsSupportFTPPictureSingleOverwritePolicy() {
        return isSupportFTPPictureSingleOverwritePolicy;
    }

    public void setIsSupportFTPPictureSingleOverwritePolicy(Boolean supportFTPPictureSingleOverwritePolicy) {
        if(supportFTPPictureSingleOverwritePolicy == null) return;
        isSupportFTPPictureSingleOverwritePolicy = supportFTPPictureSingleOverwritePolicy;
    }

    public Boolean getIsSupportFTPVideoSingleOverwritePolicy() {
        return isSupportFTPVideoSingleOverwritePolicy;
    }

    public void setIsSupportFTPVideoSingleOverwritePolicy(Boolean supportFTPVideoSingleOverwritePolicy) {
        if(supportFTPVideoSingleOverwritePolicy == null) return;
        isSupportFTPVideoSingleOverwritePolicy = supportFTPVideoSingleOverwritePolicy;
    }

    public Boolean getIsSupportFTPPictureSwapOverwritePolicy() {
        return isSupportFTPPictureSwapOverwritePolicy;
    }

    public void setIsSupportFTPPictureSwapOverwritePolicy(Boolean supportFTPPictureSwapOverwritePolicy) {
        if(supportFTPPictureSwapOverwritePolicy == null) return;
        isSupportFTPPictureSwapOverwritePolicy = supportFTPPictureSwapOverwritePolicy;
    }

    public Boolean getIsSupportFTPVideoSwapOverwritePolicy() {
        return isSupportFTPVideoSwapOverwritePolicy;
    }

    public void setIsSupportFTPVideoSwapOverwritePolicy(Boolean supportFTPVideoSwapOverwritePolicy) {
        if(supportFTPVideoSwapOverwritePolicy == null) return;
        isSupportFTPVideoSwapOverwritePolicy = supportFTPVideoSwapOverwritePolicy;
    }

    /**
     * Multi-server support is kept apart from the single-server FTP flags and from
     * isDeviceSupportFTP.
     */
    public Boolean getIsSupportFTPs() {
        return isSupportFTPs;
    }

    public void setIsSupportFTPs(Boolean supportFTPs) {
        if(supportFTPs == null) return;
        isSupportFTPs = supportFTPs;
    }

    public Boolean getIsSupportFtpPictureResolution() {
        return isSupportFtpPictureResolution;
    }

    public void setIsSupportFtpPictureResolution(Boolean supportFtpPictureResolution) {
        if(supportFtpPictureResolution == null) return;
        isSupportFtpPictureResolution = supportFtpPictureResolution;
    }

    /**
     * The custom resolution option is separate from isSupportFtpPictureResolution; setting this to
     * true does not set that one.
     */
    public Boolean getIsSupportFTPPictureResolutionCustom() {
        return isSupportFTPPictureResolutionCustom;
    }

    public void setIsSupportFTPPictureResolutionCustom(Boolean supportFTPPictureResolutionCustom) {
        if(supportFTPPictureResolutionCustom == null) return;
        isSupportFTPPictureResolutionCustom = supportFTPPictureResolutionCustom;
    }

    /**
     * Advanced auto-directory support is not linked to isSupportFTPAutoDir, and either can be true
     * alone.
     */
    public Boolean getIsSupportFTPAdvancedAutoDir() {
        return isSupportFTPAdvancedAutoDir;
    }

    public void setIsSupportFTPAdvancedAutoDir(Boolean supportFTPAdvancedAutoDir) {
        if(supportFTPAdvancedAutoDir == null) return;
        isSupportFTPAdvancedAutoDir = supportFTPAdvancedAutoDir;
    }

    /**
     * The email interval and nickname flags are standalone and share no state with the FTP flags
     * around them.
     */
    public Boolean getIsSupportEmailInterval() {
        return isSupportEmailInterval;
    }

    public void setIsSupportEmailInterval(Boolean supportEmailInterval) {
        if(supportEmailInterval == null) return;
        isSupportEmailInterval = supportEmailInterval;
    }

    public Boolean getIsSupportFTPTest() {
        return isSupportFTPTest;
    }

    public void setIsSupportFTPTest(Boolean supportFTPTest) {
        if(supportFTPTest == null) return;
        isSupportFTPTest = supportFTPTest;
    }

    public Boolean getIsSupportEmailNickName() {
        return isSupportEmailNickName;
    }

    public void setIsSupportEmailNickName(Boolean supportEmailNickName) {
        if(supportEmailNickName == null) return;
        isSupportEmailNickName = supportEmailNickName;
    }

    /**
     * The RF configuration flag is independent of rfVersion and rfNumbers, which keep their values
     * when it changes.
     */
    public Boolean getIsSupportRfConfig() {
        return isSupportRfConfig;
    }

    public void setIsSupportRfConfig(Boolean supportRfConfig) {
        if(supportRfConfig == null) return;
        isSupportRfConfig = supportRfConfig;
    }

    /**
     * Sensitivity support is stored alone and is not derived from isSupportRfConfig.
     */
    public Boolean getIsSupportRfSensitivityValue() {
        return isSupportRfSensitivityValue;
    }

    public void setIsSupportRfSensitivityValue(Boolean supportRfSensitivityValue) {
        if(supportRfSensitivityValue == null) return;
        isSupportRfSensitivityValue = supportRfSensitivityValue;
    }

    /**
     * The AI snapshot timelapse flag is separate from isSupportTimelapse and isSupportSnaptlp.
     */
    public Boolean getIsSupportAISnapTLPS() {
        return isSupportAISnapTLPS;
    }

    public void setIsSupportAISnapTLPS(Boolean supportAISnapTLPS) {
        if(supportAISnapTLPS == null) return;
        isSupportAISnapTLPS = supportAISnapTLPS;
    }

    /**
     * Track-shelter support does not follow isSupportShelterCfg; each is set through its own
     * setter.
     */
    public Boolean getIsSupportTrackShelter() {
        return isSupportTrackShelter;
    }

    public void setIsSupportTrackShelter(Boolean isSupportTrackShelter) {
        if(isSupportTrackShelter == null) return;
        this.isSupportTrackShelter = isSupportTrackShelter;
    }

    /**
     * Package and crying detection are individual AI flags, and neither is tied to isSupportAi.
     */
    public Boolean getIsSupportAIPackage() {
        return isSupportAIPackage;
    }

    public void setIsSupportAIPackage(Boolean isSupportAIPackage) {
        if(isSupportAIPackage == null) return;
        this.isSupportAIPackage = isSupportAIPackage;
    }

    public Boolean getIsSupportAIBabyCry() {
        return isSupportAIBabyCry;
    }

    public void setIsSupportAIBabyCry(Boolean isSupportAIBabyCry) {
        if(isSupportAIBabyCry == null) return;
        this.isSupportAIBabyCry = isSupportAIBabyCry;
    }

    /**
     * Starts at 0 and is stored as any int. It sits beside the Boolean isSupportAiStayTime, and
     * neither value changes the other.
     */
    public Integer getAvailableAIStayTimeType() {
        return availableAIStayTimeType;
    }

    public void setAvailableAIStayTimeType(Integer availableAIStayTimeType) {
        if(availableAIStayTimeType == null) return;
        this.availableAIStayTimeType = availableAIStayTimeType;
    }

    /**
     * Starts at 0. The setter keeps the current value on null and applies no range check.
     */
    public Integer getNetworkVersion() {
        return networkVersion;
    }

    public void setNetworkVersion(Integer networkVersion) {
        if(networkVersion == null) return;
        this.networkVersion = networkVersion;
    }

    /**
     * Like supportDayNightType, this accessor pair has no Is in its name, following the field.
     */
    public Boolean getSupportWifiSdbCfg() {
        return supportWifiSdbCfg;
    }

    public void setSupportWifiSdbCfg(Boolean supportWifiSdbCfg) {
        if(supportWifiSdbCfg == null) return;
        this.supportWifiSdbCfg = supportWifiSdbCfg;
    }

    /**
     * Machine support is stored apart from isSupportDingDongCtrl, isSupportDingDongUpgrade and
     * isSupportDingDongSilence.
     */
    public Boolean getIsSupportMachineDingDong() {
        return isSupportMachineDingDong;
    }

    public void setIsSupportMachineDingDong(Boolean isSupportMachineDingDong) {
        if(isSupportMachineDingDong == null) return;
        this.isSupportMachineDingDong = isSupportMachineDingDong;
    }

    public Boolean getIsSupportExtendStreamSnap() {
        return isSupportExtendStreamSnap;
    }

    public void setIsSupportExtendStreamSnap(Boolean isSupportExtendStreamSnap) {
        if(isSupportExtendStreamSnap == null) return;
        this.isSupportExtendStreamSnap = isSupportExtendStreamSnap;
    }

    public Boolean getIsSupportDoorbellLight() {
        return isSupportDoorbellLight;
    }

    public void setIsSupportDoorbellLight(Boolean isSupportDoorbellLight) {
        if(isSupportDoorbellLight == null) return;
        this.isSupportDoorbellLight = isSupportDoorbellLight;
    }

    /**
     * Wi-Fi test support is independent of supportWifiSdbCfg.
     */
    public Boolean getIsSupportWifiTest() {
        return isSupportWifiTest;
    }

    public void setIsSupportWifiTest(Boolean isSupportWifiTest) {
        if(isSupportWifiTest == null) return;
        this.isSupportWifiTest = isSupportWifiTest;
    }

    /**
     * AI update support is kept apart from isSupportDingDongUpgrade, which follows with its own
     * pair.
     */
    public Boolean getIsSupportAiUpdate() {
        return isSupportAiUpdate;
    }

    public void setIsSupportAiUpdate(Boolean isSupportAiUpdate) {
        if(isSupportAiUpdate == null) return;
        this.isSupportAiUpdate = isSupportAiUpdate;
    }

    public Boolean getIsSupportDingDongUpgrade() {
        return isSupportDingDongUpgrade;
    }

    public void setIsSupportDingDongUpgrade(Boolean isSupportDingDongUpgrade) {
        if(isSupportDingDongUpgrade == null) return;
        this.isSupportDingDongUpgrade = isSupportDingDongUpgrade;
    }

    /**
     * Pre-record support here and isSupportRecPreRecordCfg are two fields, and setting one leaves
     * the other unchanged.
     */
    public Boolean getIsSupportPreRecord() {
        return isSupportPreRecord;
    }

    public void setIsSupportPreRecord(Boolean isSupportPreRecord) {
        if(isSupportPreRecord == null) return;
        this.isSupportPreRecord = isSupportPreRecord;
    }

    /**
     * The file encryption flag is standalone and is not linked to isSupportRecordConfig.
     */
    public Boolean getIsSupportFileEncrypt() {
        return isSupportFileEncrypt;
    }

    public void setIsSupportFileEncrypt(Boolean isSupportFileEncrypt) {
        if(isSupportFileEncrypt == null) return;
        this.isSupportFileEncrypt = isSupportFileEncrypt;
    }

    /**
     * The holiday and instant audio flags are separate from isSupportAudio and from each other.
     */
    public Boolean getIsSupportHolidayAudio() {
        return isSupportHolidayAudio;
    }

    public void setIsSupportHolidayAudio(Boolean isSupportHolidayAudio) {
        if(isSupportHolidayAudio == null) return;
        this.isSupportHolidayAudio = isSupportHolidayAudio;
    }

    public Boolean getIsSupportInstantAudio() {
        return isSupportInstantAudio;
    }

    public void setIsSupportInstantAudio(Boolean isSupportInstantAudio) {
        if(isSupportInstantAudio == null) return;
        this.isSupportInstantAudio = isSupportInstantAudio;
    }

    public Boolean getIsSupportAACAudio() {
        return isSupportAACAudio;
    }

    public void setIsSupportAACAudio(Boolean isSupportAACAudio) {
        if(isSupportAACAudio == null) return;
        this.isSupportAACAudio = isSupportAACAudio;
    }

    /**
     * The sleep-mode enable, position and report flags are three independent fields; enabling one
     * does not imply the others.
     */
    public Boolean getIsSupportSleepModeEnable() {
        return isSupportSleepModeEnable;
    }

    public void setIsSupportSleepModeEnable(Boolean isSupportSleepModeEnable) {
        if(isSupportSleepModeEnable == null) return;
        this.isSupportSleepModeEnable = isSupportSleepModeEnable;
    }

    public Boolean getIsSupportSleepModePosition() {
        return isSupportSleepModePosition;
    }

    public void setIsSupportSleepModePosition(Boolean isSupportSleepModePosition) {
        if(isSupportSleepModePosition == null) return;
        this.isSupportSleepModePosition = isSupportSleepModePosition;
    }

    public Boolean getIsSupportSleepModeReport() {
        return isSupportSleepModeReport;
    }

    public void setIsSupportSleepModeReport(Boolean isSupportSleepModeReport) {
        if(isSupportSleepModeReport == null) return;
        this.isSupportSleepModeReport = isSupportSleepModeReport;
    }

    public Boolean getIsSupportSnaptlp() {
        return isSupportSnaptlp;
    }

    public void setIsSupportSnaptlp(Boolean isSupportSnaptlp) {
        if(isSupportSnaptlp == null) return;
        this.isSupportSnaptlp = isSupportSnaptlp;
    }

    /**
     * Usage support is distinct from isSupportBatAnalysis and isSupportBatteryMode.
     */
    public Boolean getIsSupportBatteryUsage() {
        return isSupportBatteryUsage;
    }

    public void setIsSupportBatteryUsage(Boolean isSupportBatteryUsage) {
        if(isSupportBatteryUsage == null) return;
        this.isSupportBatteryUsage = isSupportBatteryUsage;
    }

    public Boolean getIsSupportDingDongSilence() {
        return isSupportDingDongSilence;
    }

    public void setIsSupportDingDongSilence(Boolean isSupportDingDongSilence) {
        if(isSupportDingDongSilence == null) return;
        this.isSupportDingDongSilence = isSupportDingDongSilence;
    }

    /**
     * The cross-line, intrusion, loitering-style, legacy and loss detection flags that start here
     * are each read alone and none is tied to isSupportAi.
     */
    public Boolean getIsSupportCrossLineDetect() {
        return isSupportCrossLineDetect;
    }

    public void setIsSupportCrossLineDetect(Boolean isSupportCrossLineDetect) {
        if(isSupportCrossLineDetect == null) return;
        this.isSupportCrossLineDetect = isSupportCrossLineDetect;
    }

    public Boolean getIsSupportIntrusionDetect() {
        return isSupportIntrusionDetect;
    }

    public void setIsSupportIntrusionDetect(Boolean isSupportIntrusionDetect) {
        if(isSupportIntrusionDetect == null) return;
        this.isSupportIntrusionDetect = isSupportIntrusionDetect;
    }

    public Boolean getIsSupportIoiteringDetect() {
        return isSupportIoiteringDetect;
    }

    public void setIsSupportIoiteringDetect(Boolean isSupportIoiteringDetect) {
        if(isSupportIoiteringDetect == null) return;
        this.isSupportIoiteringDetect = isSupportIoiteringDetect;
    }

    public Boolean getIsSupportLegacyDetect() {
        return isSupportLegacyDetect;
    }

    public void setIsSupportLegacyDetect(Boolean isSupportLegacyDetect) {
        if(isSupportLegacyDetect == null) return;
        this.isSupportLegacyDetect = isSupportLegacyDetect;
    }

    public Boolean getIsSupportLossDetect() {
        return isSupportLossDetect;
    }

    public void setIsSupportLossDetect(Boolean isSupportLossDetect) {
        if(isSupportLossDetect == null) return;
        this.isSupportLossDetect = isSupportLossDetect;
    }

    /**
     * Power-mode support is separate from isSupportBatteryMode; a record can hold either one
     * without the other.
     */
    public Boolean getIsSupportPowerMode() {
        return isSupportPowerMode;
    }

    public void setIsSupportPowerMode(Boolean isSupportPowerMode) {
        if(isSupportPowerMode == null) return;
        this.isSupportPowerMode = isSupportPowerMode;
    }

    /**
     * The sub-stream, main-stream and extern-stream tagging flags are three fields, each with its
     * own setter.
     */
    public Boolean getIsSupportSubStreamAiTaaging() {
        return isSupportSubStreamAiTaaging;
    }

    public void setIsSupportSubStreamAiTaaging(Boolean isSupportSubStreamAiTaaging) {
        if(isSupportSubStreamAiTaaging == null) return;
        this.isSupportSubStreamAiTaaging = isSupportSubStreamAiTaaging;
    }

    public Boolean getIsSupportMainStreamAiTaaging() {
        return isSupportMainStreamAiTaaging;
    }

    public void setIsSupportMainStreamAiTaaging(Boolean isSupportMainStreamAiTaaging) {
        if(isSupportMainStreamAiTaaging == null) return;
        this.isSupportMainStreamAiTaaging = isSupportMainStreamAiTaaging;
    }

    public Boolean getIsSupportExternStreamAiTaaging() {
        return isSupportExternStreamAiTaaging;
    }

    public void setIsSupportExternStreamAiTaaging(Boolean isSupportExternStreamAiTaaging) {
        if(isSupportExternStreamAiTaaging == null) return;
        this.isSupportExternStreamAiTaaging = isSupportExternStreamAiTaaging;
    }

    /**
     * Battery-mode support does not control the long-run, balanced, best and DIY mode flags below,
     * which are set one by one.
     */
    public Boolean getIsSupportBatteryMode() {
        return isSupportBatteryMode;
    }

    public void setIsSupportBatteryMode(Boolean isSupportBatteryMode) {
        if(isSupportBatteryMode == null) return;
        this.isSupportBatteryMode = isSupportBatteryMode;
    }

    public Boolean getIsSupportBatteryLongRunMode() {
        return isSupportBatteryLongRunMode;
    }

    public void setIsSupportBatteryLongRunMode(Boolean isSupportBatteryLongRunMode) {
        if(isSupportBatteryLongRunMode == null) return;
        this.isSupportBatteryLongRunMode = isSupportBatteryLongRunMode;
    }


    public Boolean getIsSupportBatteryBalancedMode() {
        return isSupportBatteryBalancedMode;
    }

    public void setIsSupportBatteryBalancedMode(Boolean isSupportBatteryBalancedMode) {
        if(isSupportBatteryBalancedMode == null) return;
        this.isSupportBatteryBalancedMode = isSupportBatteryBalancedMode;
    }

    public Boolean getIsSupportBatteryBestMode() {
        return isSupportBatteryBestMode;
    }

    public void setIsSupportBatteryBestMode(Boolean isSupportBatteryBestMode) {
        if(isSupportBatteryBestMode == null) return;
        this.isSupportBatteryBestMode = isSupportBatteryBestMode;
    }

    public Boolean getIsSupportBatteryDiyMode() {
        return isSupportBatteryDiyMode;
    }

    public void setIsSupportBatteryDiyMode(Boolean isSupportBatteryDiyMode) {
        if(isSupportBatteryDiyMode == null) return;
        this.isSupportBatteryDiyMode = isSupportBatteryDiyMode;
    }

    /**
     * Log export support is a standalone flag.
     */
    public Boolean getIsSupportExportLogFile() {
        return isSupportExportLogFile;
    }

    public void setIsSupportExportLogFile(Boolean isSupportExportLogFile) {
        if(isSupportExportLogFile == null) return;
        this.isSupportExportLogFile = isSupportExportLogFile;
    }

    /**
     * Battery pack support and isSupportNoBuiltInBattery are distinct fields, and both are
     * independent of isBatteryCamera.
     */
    public Boolean getIsSupportBatteryPack() {
        return isSupportBatteryPack;
    }

    public void setIsSupportBatteryPack(Boolean isSupportBatteryPack) {
        if(isSupportBatteryPack == null) return;
        this.isSupportBatteryPack = isSupportBatteryPack;
    }

    public Boolean getIsSupportNoBuiltInBattery() {
        return isSupportNoBuiltInBattery;
    }

    public void setIsSupportNoBuiltInBattery(Boolean isSupportNoBuiltInBattery) {
        if(isSupportNoBuiltInBattery == null) return;
        this.isSupportNoBuiltInBattery = isSupportNoBuiltInBattery;
    }

    /**
     * Answer-event support starts false and changes only through its setter.
     */
    public Boolean getIsSupportAnswerEvent() {
        return isSupportAnswerEvent;
    }

    public void setIsSupportAnswerEvent(Boolean isSupportAnswerEvent) {
        if(isSupportAnswerEvent == null) return;
        this.isSupportAnswerEvent = isSupportAnswerEvent;
    }

    /**
     * Track-time support is kept apart from isSupportAiTrack and isSupportPtzCruise.
     */
    public Boolean getIsSupportPTZTrackTime() {
        return isSupportPTZTrackTime;
    }

    public void setIsSupportPTZTrackTime(Boolean isSupportPTZTrackTime) {
        if(isSupportPTZTrackTime == null) return;
        this.isSupportPTZTrackTime = isSupportPTZTrackTime;
    }

    public Boolean getIsSupportPtzCruiseSchedule() {
        return isSupportPtzCruiseSchedule;
    }

    public void setIsSupportPtzCruiseSchedule(Boolean isSupportPtzCruiseSchedule) {
        if(isSupportPtzCruiseSchedule == null) return;
        this.isSupportPtzCruiseSchedule = isSupportPtzCruiseSchedule;
    }

    /**
     * Priority support is separate from isSupportAiTrack; a true value here leaves that flag as it
     * was.
     */
    public Boolean getIsSupportAiTrackPriority() {
        return isSupportAiTrackPriority;
    }

    public void setIsSupportAiTrackPriority(Boolean isSupportAiTrackPriority) {
        if(isSupportAiTrackPriority == null) return;
        this.isSupportAiTrackPriority = isSupportAiTrackPriority;
    }

    /**
     * Extended recording for AI events is not linked to isSupportRecRecordExtensionCfg.
     */
    public Boolean getIsSupportAIExtendRecord() {
        return isSupportAIExtendRecord;
    }

    public void setIsSupportAIExtendRecord(Boolean isSupportAIExtendRecord) {
        if(isSupportAIExtendRecord == null) return;
        this.isSupportAIExtendRecord = isSupportAIExtendRecord;
    }

    public Boolean getIsSupportPtzCruiseState() {
        return isSupportPtzCruiseState;
    }

    public void setIsSupportPtzCruiseState(Boolean isSupportPtzCruiseState) {
        if(isSupportPtzCruiseState == null) return;
        this.isSupportPtzCruiseState = isSupportPtzCruiseState;
    }

    public Boolean getIsSupportImageDetect() {
        return isSupportImageDetect;
    }

    public void setIsSupportImageDetect(Boolean isSupportImageDetect) {
        if(isSupportImageDetect == null) return;
        this.isSupportImageDetect = isSupportImageDetect;
    }

    /**
     * This auto-independent floodlight flag is not set by isSupportFloodLightAutoByPreview or by
     * any other floodlight setter.
     */
    public Boolean getIsSupportFloodlightAutoIndependent() {
        return isSupportFloodlightAutoIndependent;
    }

    public void setIsSupportFloodlightAutoIndependent(Boolean isSupportFloodlightAutoIndependent) {
        if(isSupportFloodlightAutoIndependent == null) return;
        this.isSupportFloodlightAutoIndependent = isSupportFloodlightAutoIndependent;
    }

    /**
     * Preview AI stream support is independent of the three stream-tagging flags.
     */
    public Boolean getIsSupportPreviewAiStream() {
        return isSupportPreviewAiStream;
    }

    public void setIsSupportPreviewAiStream(Boolean isSupportPreviewAiStream) {
        if(isSupportPreviewAiStream == null) return;
        this.isSupportPreviewAiStream = isSupportPreviewAiStream;
    }

    public Boolean getIsSupportNonmotorvehicleEvent() {
        return isSupportNonmotorvehicleEvent;
    }

    /**
     * The parameter name omits is, so the field is assigned without this.; behaviour matches the
     * other null-skipping setters.
     */
    public void setIsSupportNonmotorvehicleEvent(Boolean supportNonmotorvehicleEvent) {
        if(supportNonmotorvehicleEvent == null) return;
        isSupportNonmotorvehicleEvent = supportNonmotorvehicleEvent;
    }

    public Boolean getIsSupportYoloWorld() {
        return isSupportYoloWorld;
    }

    public void setIsSupportYoloWorld(Boolean isSupportYoloWorld) {
        if(isSupportYoloWorld == null) return;
        this.isSupportYoloWorld = isSupportYoloWorld;
    }

    /**
     * Linkage support is stored alone and starts false.
     */
    public Boolean getIsSupportLinkageIPC() {
        return isSupportLinkageIPC;
    }

    public void setIsSupportLinkageIPC(Boolean isSupportLinkageIPC) {
        if(isSupportLinkageIPC == null) return;
        this.isSupportLinkageIPC = isSupportLinkageIPC;
    }

    /**
     * The enable and schedule audio-alarm flags are separate from isSupportPreAudioAlarm and from
     * each other.
     */
    public Boolean getIsSupportAudioAlarmEnable() {
        return isSupportAudioAlarmEnable;
    }

    public void setIsSupportAudioAlarmEnable(Boolean isSupportAudioAlarmEnable) {
        if(isSupportAudioAlarmEnable == null) return;
        this.isSupportAudioAlarmEnable = isSupportAudioAlarmEnable;
    }

    public Boolean getIsSupportAudioAlarmSchedule() {
        return isSupportAudioAlarmSchedule;
    }

    public void setIsSupportAudioAlarmSchedule(Boolean isSupportAudioAlarmSchedule) {
        if(isSupportAudioAlarmSchedule == null) return;
        this.isSupportAudioAlarmSchedule = isSupportAudioAlarmSchedule;
    }

    /**
     * Auto pan-tilt support changes only through this pair; setIsSupportPt does not touch it.
     */
    public Boolean getIsSupportPtAuto() {
        return isSupportPtAuto;
    }

    public void setIsSupportPtAuto(Boolean isSupportPtAuto) {
        if(isSupportPtAuto == null) return;
        this.isSupportPtAuto = isSupportPtAuto;
    }

    /**
     * Manual alarm support is standalone and never reads back null.
     */
    public Boolean getIsSupportManualAlarm() {
        return isSupportManualAlarm;
    }

    public void setIsSupportManualAlarm(Boolean isSupportManualAlarm) {
        if(isSupportManualAlarm == null) return;
        this.isSupportManualAlarm = isSupportManualAlarm;
    }

    /**
     * This is not the same field as isSupportPtzCruise. Calling setIsSupportPtzCruise(true) leaves
     * getIsSupportCruise() returning false on a new instance.
     */
    public Boolean getIsSupportCruise() {
        return isSupportCruise;
    }

    public void setIsSupportCruise(Boolean isSupportCruise) {
        if(isSupportCruise == null) return;
        this.isSupportCruise = isSupportCruise;
    }

}
