package com.bc.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 设备通道信息表
 */
@Entity
public class DBChannelInfo implements Serializable, Cloneable {
    @Id(autoincrement = true)
    private Long id;
    private Long deviceID = (long) -1;              // 设备ID
    private Integer channelIndex = 0;               // 设备通道号
    private String osdName = "";                    // 通道osd名字
    private Integer isSel = -1;                     // (Normal)0:disable; 1:enable, 表示码流选中
    private Integer isAlarmSel = 0;                 // (Alarm)0:disable; 1:enable, 表示码流选中
    private Boolean isSupportPtzPreset = false;     // 是否支持PTZ预置点
    private Boolean isSupportPt = false;            // 是否支持PT
    private Boolean isSupportZoomAndFocus = false;  // 是否支持ZOOM&FOCUS
    private Boolean isSupportLEDCtr = false;        // 是否支持设备LED灯控制
    private Boolean isSupportCropSnap = false;      // 是否支持抠图抓拍
    private Boolean isSupportCameraMode = false;    // 是否支持镜头模式设置(广角控制、通道画面)
    private Boolean isSupportAudio = false;         // 是否支持音频配置
    private Boolean isSupportExtenStream = false;   // 是否支持辅码流
    private Boolean isSupportExtenStreamCfg = false;// 是否支持辅码流配置
    private Boolean isSupportClip = false;          // 是否支持剪辑视频
    private Boolean isUserDeselected = false;       // 用户是否取消选中(用于有新通道时, 判断列表中哪个通道, 是'用户未选中且消失', 区别于原本未选中的)
    private Boolean isSupportIndicatorLight = false;// 是否支持指示灯
    private Boolean isSupportTalk = false;          // 是否支持双向语音对讲
    private Boolean isOnlineChannelOfBase = false;  // 设备本身为基站, 通道为有线IPC时(通道在线)
    private String baseOnlineChannelUID = "";       // isOnlineChannelOfBase=1时, 保存通道UID
    private String baseOnlineChannelName = "";      // isOnlineChannelOfBase=1时, 保存通道Name
    private Long excessPIREventLastReadTime = (long) 0;      // 基站PIR事件上一次读取的时间
    private Boolean isBaseChannelPIROpen = false;   // isOnlineChannelOfBase=1时, 保存PIR开关状态
    private Boolean isSupportMotion = false;        // 是否支持移动侦测
    private Boolean isCharge = false;               // 0:未充电或不支持充电；1:充电中
    private Boolean isSupportBatAnalysis = false;   // 是否支持电池分析
    private Boolean supportDayNightType = false;    // 是否支持白天/夜间模式
    private Integer songUidType = 0;                     // 0: 支持/1:不支持
    private Integer channelRfVersion = 0;                // 通道绑定设备的rf版本号
    private Integer channelRfNum = 0;                    // 通道RF关联的数量
    private Boolean isBatteryCamera = false;        // 是否电池IPC
    private Integer batteryPercent = 100;           // 电量百分比
    private Integer batteryPluginType = 0;          // 是否插电 0-无供电，1-电池供电，2-太阳能供电，3-足够电供电(充电)
    private Integer dayNightType = 0;               // 白天/黑夜模式
    private Integer batteryDurationForLive = 0;     // 剩余可视时间 /分钟
    private Boolean isSupportAudioAlarmEnable = false;      // 是否支持声音告警enable
    private Boolean isSupportAudioAlarmSchedule = false;    // 是否支持声音告警排图
    private Boolean isSupportPtAuto = false;                // 是否支持PT巡航
    private Boolean isSupportManualAlarm = false;           // 是否支持手动报警
    private Boolean isSupportCruise = false;                // 是否支持巡航
    private String clearStreamRes = "Clear";                // 设置获取主码流的分辨率
    private Boolean supportMDTriggerAudio = false;          // 是否支持移动侦测触发对应录音开关
    private Boolean supportCustomRingtone = false;          // 是否支持自定义录音提示音
    private Boolean supportAudioVolumeCfg = false;          // 是否支持音量配置
    private Boolean isVideoLoss = false;                        // 有线NVR的视频信号
    private Boolean isSupportFloodLight = false;                // 是否支持灯光
    private Boolean isSupportFloodLightBrightnessCtrl = false;  // 是否支持灯光亮度控制
    private Boolean isSupportFloodLightAutoByPreview = false;   // 是否支持预览灯光控制（AlwaysOn-IntelligentNight-IntelligentWholeDay-TimingMode）
    private Boolean isSupportFloodLightAlwaysOnAtNight = false; // 是否支持夜晚“常亮模式”
    private Boolean isSupportFloodLightScheduleMode = false;    // 是否支持灯光“定时模式”
    private Boolean isSupportDayNightThreshold = false;         // 是否支持白天/晚上转换阈值设置（扩展命令回复包判断）
    private Boolean isSupportZoomAndFocusSlider = false;   // 是否支持滑动云台调节焦距
    private Boolean isHaveReportCruiseInfo = false;    // 是否有上报巡航信息
    private Boolean isEncodeAudio = false;             // 是否支持音频编码
    private Integer numberOfUsingCruise = 0;       // 正在使用的巡航
    private Boolean isHaveCollectPlaybackFileCountInfo = false; // 是否以通道(摄像机/门铃)统计了录像文件信息
    private Boolean isSupportAi = false;                // 是否支持AI设置
    private Boolean isSupportAiPeople = false;          // 是否支持人形侦测
    private Boolean isSupportAiVehicle = false;         // 是否支持车辆侦测
    private Boolean isSupportAiFace = false;            // 是否支持人脸侦测
    private Boolean isSupportAiDogCat = false;          // 是否支持宠物侦测
    private Boolean isSupportAiOther = false;           // 是否支持其他（Other）侦测开关
    private Boolean isSupportAiDetect = false;          // 是否支持侦测开关
    private Boolean isSupportAiDetectArea = false;      // 是否支持侦测区域
    private Boolean isSupportAiStayTime = false;        // 是否支持停留时间
    private Boolean isSupportAiSensitivity = false;     // 是否支持灵敏度
    private Boolean isSupportAiTargetSize = false;      // 是否支持最小目标侦测开关
    private Boolean isSupportAiTrack = false;           // 是否支持自动跟踪开关
    private Boolean isSupportGuardPoint = false;        // 是否支持守望位
    private Boolean isSupportPTSelfTest = false;        // 是否支持pt旋转测试和单通道焦距测试
    private Boolean isSupportFirstFrameStrategy = false;// 是否支持码流快速显示策略
    private Boolean isSupportMainStreamSnap = false;    // 是否支持主码流抓拍
    private Boolean isSupportNewThreshold = false;      // 是否支持新的门铃预置阈值设置
    private Boolean isSupportPreAudioAlarm = false;     // 是否支持悬浮窗口音量显示（悬浮窗口）
    private Boolean isChannelVisible = true;    //是否打开了通道显示（列表界面）
    private Boolean isSupportAiTrackDogCat = false;     // 支持宠物跟踪
    private Integer iotLinkAlarmTypes = 0;      // 支持的快捷开关项
    private Boolean isSupportPtzCruise = false;         // 是否支持预置点巡航
    private Boolean isSupportPtzSpeed = false;          // 是否支持快速预置点设置
    private Boolean isSupportMDWithPir = false;         // 是否支持pir与移动侦测(悬浮窗口)
    private Boolean isSupportOnly4DirectionsPTZ = false;    // 是否上下左右四个方向的旋转功能（悬浮窗口）
    private Boolean isSupportAutoFocus = false;         // 是否支持自动聚焦
    private Boolean isSupportShelterCfg = false;        // 是否支持画面遮挡
    private Boolean isSupportBinoStitch = false;        // 是否支持双镜头云台上/下（悬浮窗口）
    private Boolean isSupportIspSharpen = false;        // 是否支持锐化调节
    private Boolean isSupportFloodlightIntelligenceMode = false;    // 是否支持清晰（高亮）模式
    private Boolean isSupportOsdWaterMark = false;            // 是否支持水印时间
    private Boolean isSupportIspAntiFlick = false;            // 是否支持防闪烁调节
    private Boolean isSupportIspExposureMode = false;         // 是否支持曝光模式
    private Boolean isSupportIspWhiteBalance = false;         // 是否支持白平衡模式
    private Boolean isSupportIspBacklight = false;            // 是否支持背光ROI
    private Boolean isSupportIsp3dnr = false;                 // 是否支持降噪模式
    private Boolean isSupportIspMirror = false;               // 是否支持镜像
    private Boolean isSupportIspFlip = false;                 // 是否支持翻转
    private Boolean isSupportIspBright = false;               // 是否支持亮度调节
    private Boolean isSupportIspContrast = false;             // 是否支持对比度调节
    private Boolean isSupportIspSatruation = false;           // 是否支持饱和度调试
    private Boolean isSupportIspHue = false;                  // 是否支持色调调节
    private Integer encodeRatio = 0;    // 编码格式(264和265)
    private Boolean isSupportDigitalZoom = false;         // 是否支持电子变倍控制（广角控制，云台变倍）
    private Boolean isSupportAudioFileList = false;       // 是否支持提示音列表显示
    private Boolean isSupportAutoReply = false;           // 是否支持自动回复
    private Boolean isSupportAIAnimal = false;                // 是否支持动物侦测
    private Boolean isSupportAITrackLimit = false;            // 是否支持自动旋转限位设置
    private Boolean isSupportAITrackSchedule = false;         // 是否支持自动旋转布防时间设置
    private Boolean isSupportFloodlightThreshold = false;     // 是否支持灯光阈值调节
    private Long batteryInfoUpdateTime = (long) 0;            // 设备电池信息恢复最新时间
    private Boolean isBatteryLowPower = false;                // 是否低电量
    private Integer channelType = -1;       // 摄像机、门铃类型标识
    private Integer lightType = -1;         // 灯光类型（-1-不支持灯光，0-彩光，1-红外灯）
    private Boolean isSupportFishEyeConfig = false;          // 设备是否支持鱼眼校正和展开实况、回放平面模式设置
    private Integer fishEyeLocalInstallType = 0;   // 实况鱼眼安装类型 0-壁装 1-顶装
    private Integer fishEyeLocalExpandType = 0;    // 实况鱼眼展开类型 0-原始模式 1-标准展开模式 2-高阶展开模式
    private Boolean isSupport3DLocation = false;             // 是否支持3D定位
    private Boolean isPlaybackFishMode = false;              // 是否为回放鱼眼模式
    private Boolean isSupportAIDenoise = false;            // 是否支持二代AI降噪(广角)
    private Boolean isSupportDoorbellLightKeepOff = false; // 是否支持灯光常灭（IPC）
    private Boolean isSupportDoorbellLight = false;        // 是否支持照明灯控制
    private Integer isSupportTedPtDirection = 0;       // 通道当前支持显示方向 0-全部方向支持，ptz cmd control 下的4个方向按钮全部支持；1-只支持全部方向（旋转图标支持，但不支持4个方向的方向按钮）2-只支持上下左右方向的按钮（不支持其余方向，不显示旋转图标）
    private Boolean isSupportStandardFocusingAlgorithm = false;// 是否支持标准调焦算法
    private Boolean isSupportIspBinningModeCfg = false;        // 是否支持Binning Mode配置
    private Boolean isSupportVisitorLoudspeaker = false;      // 是否支持是否开启访客语音提醒
    private Boolean isSupportFloodlightLightAlarm = false;          // 是否支持灯光警报时间
    private Boolean isSupportFloodlightBrightnessAutoAdjusts = false; // 是否自动调整灯光亮度
    private Boolean isSupportMainStreamVideoEncTypeConfig = false;     // 是否支持主码流视频格式配置
    private Boolean isSupportSubStreamVideoEncTypeConfig = false;      // 是否支持辅码流视频格式配置
    private Boolean isSupportIRLedBrightnessConfig = false;            // 是否支持红外灯亮度调节
    private Boolean isSupportTimelapse = false;                        // 是否支持定时录像（延时摄影）
    private Boolean isSupportPtzPresetImage = false;                   // 是否支持云台预置点图片
    private Integer batteryChargeStatus = 0;      // 电池充电状态
    private Boolean isSupportImportExportImage = false;  // 预置点图片导入导出
    private Boolean isSupportAudioFrameSeparation = false; // 是否支持音频分帧
    private Boolean isSupportDingDongCtrl = false;       // 是否支持叮咚控制
    private Boolean isSupportPhotoRecordEnable = false;  // 支持拍照录像开关控制
    private Boolean isSupportPhotoRecordNumber = false;  // 支持拍照录像数量控制
    private Boolean isSupportPhotoRecordSchedule = false;// 支持拍照录像定时
    private Boolean isAIRectOpen = false;                 // AI侦测框配置总开关
    private Boolean isSupportRfInterval = false;          // 支持RF间隔控制
    private Integer supportedAnimalTypes = 0;              // 有线NVR支持的动物检测类型
    private Boolean isSupportAIRect = false;             // 通道是否提供位置信息
    private String transformInfo = "";
    private Boolean isSupportRfMaxAlarmTime = false;         // 支持RF最多告警时间间隔控制
    private Integer normalStreamSel = -1;
    private Integer subStreamSel = -1;
    private Integer normalPlaybackStreamSel = -1;
    private Integer subPlaybackStreamSel = -1;
    public Long getDeviceID() {
        return deviceID == null ? -1 : deviceID;
    }

    public Integer getChannelIndex() {
        return channelIndex == null? 0:channelIndex;
    }

    public Integer getIsSel() {
        return isSel == null? -1:isSel;
    }

    public Integer getIsAlarmSel() {
        return isAlarmSel == null? 0:isAlarmSel;
    }

    public Boolean getIsSupportPtzPreset() {
        return isSupportPtzPreset == null? false:isSupportPtzPreset;
    }

    public Boolean getIsSupportPt() {
        return isSupportPt == null? false:isSupportPt;
    }

    public Boolean getIsSupportZoomAndFocus() {
        return isSupportZoomAndFocus == null? false:isSupportZoomAndFocus;
    }

    public Boolean getIsSupportLEDCtr() {
        return isSupportLEDCtr == null? false:isSupportLEDCtr;
    }

    public Boolean getIsSupportCropSnap() {
        return isSupportCropSnap == null? false:isSupportCropSnap;
    }

    public Boolean getIsSupportCameraMode() {
        return isSupportCameraMode == null? false:isSupportCameraMode;
    }

    public Boolean getIsSupportAudio() {
        return isSupportAudio == null? false:isSupportAudio;
    }

    public Boolean getIsSupportExtenStream() {
        return isSupportExtenStream == null? false:isSupportExtenStream;
    }

    public Boolean getIsSupportExtenStreamCfg() {
        return isSupportExtenStreamCfg == null? false:isSupportExtenStreamCfg;
    }

    public Boolean getIsSupportClip() {
        return isSupportClip == null? false:isSupportClip;
    }

    public Boolean getIsUserDeselected() {
        return isUserDeselected == null? false:isUserDeselected;
    }

    public Boolean getIsSupportIndicatorLight() {
        return isSupportIndicatorLight == null? false:isSupportIndicatorLight;
    }

    public Boolean getIsSupportTalk() {
        return isSupportTalk == null? false:isSupportTalk;
    }

    public Boolean getIsOnlineChannelOfBase() {
        return isOnlineChannelOfBase == null? false:isOnlineChannelOfBase;
    }

    public Long getExcessPIREventLastReadTime() {
        return excessPIREventLastReadTime == null? (long) 0:excessPIREventLastReadTime;
    }

    public Boolean getIsBaseChannelPIROpen() {
        return isBaseChannelPIROpen == null? false:isBaseChannelPIROpen;
    }

    public Boolean getIsSupportMotion() {
        return isSupportMotion == null? false:isSupportMotion;
    }

    public Boolean getIsCharge() {
        return isCharge == null? false:isCharge;
    }

    public Boolean getIsSupportBatAnalysis() {
        return isSupportBatAnalysis == null? false:isSupportBatAnalysis;
    }

    public Boolean getSupportDayNightType() {
        return supportDayNightType == null? false:supportDayNightType;
    }

    public Integer getSongUidType() {
        return songUidType == null? 0:songUidType;
    }

    public Integer getChannelRfVersion() {
        return channelRfVersion == null? 0:channelRfVersion;
    }

    public Integer getChannelRfNum() {
        return channelRfNum == null? 0:channelRfNum;
    }

    public Boolean getIsBatteryCamera() {
        return isBatteryCamera == null? false:isBatteryCamera;
    }

    public Integer getBatteryPercent() {
        return batteryPercent == null? 100:batteryPercent;
    }

    public Integer getBatteryPluginType() {
        return batteryPluginType == null? 0:batteryPluginType;
    }

    public Integer getDayNightType() {
        return dayNightType == null? 0:dayNightType;
    }

    public Integer getBatteryDurationForLive() {
        return batteryDurationForLive == null? 0:batteryDurationForLive;
    }

    public Boolean getIsSupportAudioAlarmEnable() {
        return isSupportAudioAlarmEnable == null? false:isSupportAudioAlarmEnable;
    }

    public Boolean getIsSupportAudioAlarmSchedule() {
        return isSupportAudioAlarmSchedule == null? false:isSupportAudioAlarmSchedule;
    }

    public Boolean getIsSupportPtAuto() {
        return isSupportPtAuto == null? false:isSupportPtAuto;
    }

    public Boolean getIsSupportManualAlarm() {
        return isSupportManualAlarm == null? false:isSupportManualAlarm;
    }

    public Boolean getIsSupportCruise() {
        return isSupportCruise == null? false:isSupportCruise;
    }

    public Boolean getSupportMDTriggerAudio() {
        return supportMDTriggerAudio == null? false:supportMDTriggerAudio;
    }

    public Boolean getSupportCustomRingtone() {
        return supportCustomRingtone == null? false:supportCustomRingtone;
    }

    public Boolean getSupportAudioVolumeCfg() {
        return supportAudioVolumeCfg == null? false:supportAudioVolumeCfg;
    }

    public Boolean getIsVideoLoss() {
        return isVideoLoss == null? false:isVideoLoss;
    }

    public Boolean getIsSupportFloodLight() {
        return isSupportFloodLight == null? false:isSupportFloodLight;
    }

    public Boolean getIsSupportFloodLightBrightnessCtrl() {
        return isSupportFloodLightBrightnessCtrl == null? false:isSupportFloodLightBrightnessCtrl;
    }

    public Boolean getIsSupportFloodLightAutoByPreview() {
        return isSupportFloodLightAutoByPreview == null? false:isSupportFloodLightAutoByPreview;
    }

    public Boolean getIsSupportFloodLightAlwaysOnAtNight() {
        return isSupportFloodLightAlwaysOnAtNight == null? false:isSupportFloodLightAlwaysOnAtNight;
    }

    public Boolean getIsSupportFloodLightScheduleMode() {
        return isSupportFloodLightScheduleMode == null? false:isSupportFloodLightScheduleMode;
    }

    public Boolean getIsSupportDayNightThreshold() {
        return isSupportDayNightThreshold == null? false:isSupportDayNightThreshold;
    }

    public Boolean getIsSupportZoomAndFocusSlider() {
        return isSupportZoomAndFocusSlider == null? false:isSupportZoomAndFocusSlider;
    }

    public Boolean getIsHaveReportCruiseInfo() {
        return isHaveReportCruiseInfo == null? false:isHaveReportCruiseInfo;
    }

    public Boolean getIsEncodeAudio() {
        return isEncodeAudio == null? false:isEncodeAudio;
    }

    public Integer getNumberOfUsingCruise() {
        return numberOfUsingCruise == null? 0:numberOfUsingCruise;
    }

    public Boolean getIsHaveCollectPlaybackFileCountInfo() {
        return isHaveCollectPlaybackFileCountInfo == null? false:isHaveCollectPlaybackFileCountInfo;
    }

    public Boolean getIsSupportAi() {
        return isSupportAi == null? false:isSupportAi;
    }

    public Boolean getIsSupportAiPeople() {
        return isSupportAiPeople == null? false:isSupportAiPeople;
    }

    public Boolean getIsSupportAiVehicle() {
        return isSupportAiVehicle == null? false:isSupportAiVehicle;
    }

    public Boolean getIsSupportAiFace() {
        return isSupportAiFace == null? false:isSupportAiFace;
    }

    public Boolean getIsSupportAiDogCat() {
        return isSupportAiDogCat == null? false:isSupportAiDogCat;
    }

    public Boolean getIsSupportAiOther() {
        return isSupportAiOther == null? false:isSupportAiOther;
    }

    public Boolean getIsSupportAiDetect() {
        return isSupportAiDetect == null? false:isSupportAiDetect;
    }

    public Boolean getIsSupportAiDetectArea() {
        return isSupportAiDetectArea == null? false:isSupportAiDetectArea;
    }

    public Boolean getIsSupportAiStayTime() {
        return isSupportAiStayTime == null? false:isSupportAiStayTime;
    }

    public Boolean getIsSupportAiSensitivity() {
        return isSupportAiSensitivity == null? false:isSupportAiSensitivity;
    }

    public Boolean getIsSupportAiTargetSize() {
        return isSupportAiTargetSize == null? false:isSupportAiTargetSize;
    }

    public Boolean getIsSupportAiTrack() {
        return isSupportAiTrack == null? false:isSupportAiTrack;
    }

    public Boolean getIsSupportGuardPoint() {
        return isSupportGuardPoint == null? false:isSupportGuardPoint;
    }

    public Boolean getIsSupportPTSelfTest() {
        return isSupportPTSelfTest == null? false:isSupportPTSelfTest;
    }

    public Boolean getIsSupportFirstFrameStrategy() {
        return isSupportFirstFrameStrategy == null? false:isSupportFirstFrameStrategy;
    }

    public Boolean getIsSupportMainStreamSnap() {
        return isSupportMainStreamSnap == null? false:isSupportMainStreamSnap;
    }

    public Boolean getIsSupportNewThreshold() {
        return isSupportNewThreshold == null? false:isSupportNewThreshold;
    }

    public Boolean getIsSupportPreAudioAlarm() {
        return isSupportPreAudioAlarm == null? false:isSupportPreAudioAlarm;
    }

    public Boolean getIsChannelVisible() {
        return isChannelVisible == null? true:isChannelVisible;
    }

    public Boolean getIsSupportAiTrackDogCat() {
        return isSupportAiTrackDogCat == null? false:isSupportAiTrackDogCat;
    }

    public Integer getIotLinkAlarmTypes() {
        return iotLinkAlarmTypes == null? 0:iotLinkAlarmTypes;
    }

    public Boolean getIsSupportPtzCruise() {
        return isSupportPtzCruise == null? false:isSupportPtzCruise;
    }

    public Boolean getIsSupportPtzSpeed() {
        return isSupportPtzSpeed == null? false:isSupportPtzSpeed;
    }

    public Boolean getIsSupportMDWithPir() {
        return isSupportMDWithPir == null? false:isSupportMDWithPir;
    }

    public Boolean getIsSupportOnly4DirectionsPTZ() {
        return isSupportOnly4DirectionsPTZ == null? false:isSupportOnly4DirectionsPTZ;
    }

    public Boolean getIsSupportAutoFocus() {
        return isSupportAutoFocus == null? false:isSupportAutoFocus;
    }

    public Boolean getIsSupportShelterCfg() {
        return isSupportShelterCfg == null? false:isSupportShelterCfg;
    }

    public Boolean getIsSupportBinoStitch() {
        return isSupportBinoStitch == null? false:isSupportBinoStitch;
    }

    public Boolean getIsSupportIspSharpen() {
        return isSupportIspSharpen == null? false:isSupportIspSharpen;
    }

    public Boolean getIsSupportFloodlightIntelligenceMode() {
        return isSupportFloodlightIntelligenceMode == null? false:isSupportFloodlightIntelligenceMode;
    }

    public Boolean getIsSupportOsdWaterMark() {
        return isSupportOsdWaterMark == null? false:isSupportOsdWaterMark;
    }

    public Boolean getIsSupportIspAntiFlick() {
        return isSupportIspAntiFlick == null? false:isSupportIspAntiFlick;
    }

    public Boolean getIsSupportIspExposureMode() {
        return isSupportIspExposureMode == null? false:isSupportIspExposureMode;
    }

    public Boolean getIsSupportIspWhiteBalance() {
        return isSupportIspWhiteBalance == null? false:isSupportIspWhiteBalance;
    }

    public Boolean getIsSupportIspBacklight() {
        return isSupportIspBacklight == null? false:isSupportIspBacklight;
    }

    public Boolean getIsSupportIsp3dnr() {
        return isSupportIsp3dnr == null? false:isSupportIsp3dnr;
    }

    public Boolean getIsSupportIspMirror() {
        return isSupportIspMirror == null? false:isSupportIspMirror;
    }

    public Boolean getIsSupportIspFlip() {
        return isSupportIspFlip == null? false:isSupportIspFlip;
    }

    public Boolean getIsSupportIspBright() {
        return isSupportIspBright == null? false:isSupportIspBright;
    }

    public Boolean getIsSupportIspContrast() {
        return isSupportIspContrast == null? false:isSupportIspContrast;
    }

    public Boolean getIsSupportIspSatruation() {
        return isSupportIspSatruation == null? false:isSupportIspSatruation;
    }

    public Boolean getIsSupportIspHue() {
        return isSupportIspHue == null? false:isSupportIspHue;
    }

    public Integer getEncodeRatio() {
        return encodeRatio == null? 0:encodeRatio;
    }

    public Boolean getIsSupportDigitalZoom() {
        return isSupportDigitalZoom == null? false:isSupportDigitalZoom;
    }

    public Boolean getIsSupportAudioFileList() {
        return isSupportAudioFileList == null? false:isSupportAudioFileList;
    }

    public Boolean getIsSupportAutoReply() {
        return isSupportAutoReply == null? false:isSupportAutoReply;
    }

    public Boolean getIsSupportAIAnimal() {
        return isSupportAIAnimal == null? false:isSupportAIAnimal;
    }

    public Boolean getIsSupportAITrackLimit() {
        return isSupportAITrackLimit == null? false:isSupportAITrackLimit;
    }

    public Boolean getIsSupportAITrackSchedule() {
        return isSupportAITrackSchedule == null? false:isSupportAITrackSchedule;
    }

    public Boolean getIsSupportFloodlightThreshold() {
        return isSupportFloodlightThreshold == null? false:isSupportFloodlightThreshold;
    }

    public Long getBatteryInfoUpdateTime() {
        return batteryInfoUpdateTime == null? (long) 0 :batteryInfoUpdateTime;
    }

    public Boolean getIsBatteryLowPower() {
        return isBatteryLowPower == null? false:isBatteryLowPower;
    }

    public Integer getChannelType() {
        return channelType == null ? -1:channelType;
    }

    public Integer getLightType() {
        return lightType == null ? -1:lightType;
    }

    public Boolean getIsSupportFishEyeConfig() {
        return isSupportFishEyeConfig == null? false:isSupportFishEyeConfig;
    }

    public Integer getFishEyeLocalInstallType() {
        return fishEyeLocalInstallType == null? 0:fishEyeLocalInstallType;
    }

    public Integer getFishEyeLocalExpandType() {
        return fishEyeLocalExpandType == null? 0:fishEyeLocalExpandType;
    }

    public Boolean getIsSupport3DLocation() {
        return isSupport3DLocation == null? false:isSupport3DLocation;
    }

    public Boolean getIsPlaybackFishMode() {
        return isPlaybackFishMode == null? false:isPlaybackFishMode;
    }

    public Boolean getIsSupportAIDenoise() {
        return isSupportAIDenoise == null? false:isSupportAIDenoise;
    }

    public Boolean getIsSupportDoorbellLightKeepOff() {
        return isSupportDoorbellLightKeepOff == null? false:isSupportDoorbellLightKeepOff;
    }

    public Boolean getIsSupportDoorbellLight() {
        return isSupportDoorbellLight == null? false:isSupportDoorbellLight;
    }

    public Integer getIsSupportTedPtDirection() {
        return isSupportTedPtDirection == null? 0:isSupportTedPtDirection;
    }

    public Boolean getIsSupportStandardFocusingAlgorithm() {
        return isSupportStandardFocusingAlgorithm == null? false:isSupportStandardFocusingAlgorithm;
    }

    public Boolean getIsSupportIspBinningModeCfg() {
        return isSupportIspBinningModeCfg == null? false:isSupportIspBinningModeCfg;
    }

    public Boolean getIsSupportVisitorLoudspeaker() {
        return isSupportVisitorLoudspeaker == null? false:isSupportVisitorLoudspeaker;
    }

    public Boolean getIsSupportFloodlightLightAlarm() {
        return isSupportFloodlightLightAlarm == null? false:isSupportFloodlightLightAlarm;
    }

    public Boolean getIsSupportFloodlightBrightnessAutoAdjusts() {
        return isSupportFloodlightBrightnessAutoAdjusts == null? false:isSupportFloodlightBrightnessAutoAdjusts;
    }

    public Boolean getIsSupportMainStreamVideoEncTypeConfig() {
        return isSupportMainStreamVideoEncTypeConfig == null? false:isSupportMainStreamVideoEncTypeConfig;
    }

    public Boolean getIsSupportSubStreamVideoEncTypeConfig() {
        return isSupportSubStreamVideoEncTypeConfig == null? false:isSupportSubStreamVideoEncTypeConfig;
    }

    public Boolean getIsSupportIRLedBrightnessConfig() {
        return isSupportIRLedBrightnessConfig == null? false:isSupportIRLedBrightnessConfig;
    }

    public Boolean getIsSupportTimelapse() {
        return isSupportTimelapse == null? false:isSupportTimelapse;
    }

    public Boolean getIsSupportPtzPresetImage() {
        return isSupportPtzPresetImage == null? false:isSupportPtzPresetImage;
    }

    public Integer getBatteryChargeStatus() {
        return batteryChargeStatus == null? 0:batteryChargeStatus;
    }

    public Boolean getIsSupportImportExportImage() {
        return isSupportImportExportImage == null? false:isSupportImportExportImage;
    }

    public Boolean getIsSupportAudioFrameSeparation() {
        return isSupportAudioFrameSeparation == null? false:isSupportAudioFrameSeparation;
    }

    public Boolean getIsSupportDingDongCtrl() {
        return isSupportDingDongCtrl == null? false:isSupportDingDongCtrl;
    }

    public Boolean getIsSupportPhotoRecordEnable() {
        return isSupportPhotoRecordEnable == null? false:isSupportPhotoRecordEnable;
    }

    public Boolean getIsSupportPhotoRecordNumber() {
        return isSupportPhotoRecordNumber == null? false:isSupportPhotoRecordNumber;
    }

    public Boolean getIsSupportPhotoRecordSchedule() {
        return isSupportPhotoRecordSchedule == null? false:isSupportPhotoRecordSchedule;
    }

    public Boolean getIsAIRectOpen() {
        return isAIRectOpen == null? false:isAIRectOpen;
    }

    public Boolean getIsSupportRfInterval() {
        return isSupportRfInterval == null? false:isSupportRfInterval;
    }

    public Integer getSupportedAnimalTypes() {
        return supportedAnimalTypes == null? 0:supportedAnimalTypes;
    }

    public Boolean getIsSupportAIRect() {
        return isSupportAIRect == null? false:isSupportAIRect;
    }

    public Boolean getIsSupportRfMaxAlarmTime() {
        return isSupportRfMaxAlarmTime == null? false:isSupportRfMaxAlarmTime;
    }

    public Integer getNormalStreamSel() {
        return normalStreamSel == null? -1:normalStreamSel;
    }

    public Integer getSubStreamSel() {
        return subStreamSel == null? -1:subStreamSel;
    }

    public Integer getNormalPlaybackStreamSel() {
        return normalPlaybackStreamSel == null? -1:normalPlaybackStreamSel;
    }

    public Integer getSubPlaybackStreamSel() {
        return subPlaybackStreamSel == null? -1:subPlaybackStreamSel;
    }

    @Override
    public Object clone(){
        try{
            return super.clone();
        }catch (Exception e){
            return null;
        }
    }
    @Generated(hash = 1022264601)
    public DBChannelInfo(Long id, Long deviceID, Integer channelIndex,
            String osdName, Integer isSel, Integer isAlarmSel,
            Boolean isSupportPtzPreset, Boolean isSupportPt,
            Boolean isSupportZoomAndFocus, Boolean isSupportLEDCtr,
            Boolean isSupportCropSnap, Boolean isSupportCameraMode,
            Boolean isSupportAudio, Boolean isSupportExtenStream,
            Boolean isSupportExtenStreamCfg, Boolean isSupportClip,
            Boolean isUserDeselected, Boolean isSupportIndicatorLight,
            Boolean isSupportTalk, Boolean isOnlineChannelOfBase,
            String baseOnlineChannelUID, String baseOnlineChannelName,
            Long excessPIREventLastReadTime, Boolean isBaseChannelPIROpen,
            Boolean isSupportMotion, Boolean isCharge, Boolean isSupportBatAnalysis,
            Boolean supportDayNightType, Integer songUidType,
            Integer channelRfVersion, Integer channelRfNum, Boolean isBatteryCamera,
            Integer batteryPercent, Integer batteryPluginType, Integer dayNightType,
            Integer batteryDurationForLive, Boolean isSupportAudioAlarmEnable,
            Boolean isSupportAudioAlarmSchedule, Boolean isSupportPtAuto,
            Boolean isSupportManualAlarm, Boolean isSupportCruise,
            String clearStreamRes, Boolean supportMDTriggerAudio,
            Boolean supportCustomRingtone, Boolean supportAudioVolumeCfg,
            Boolean isVideoLoss, Boolean isSupportFloodLight,
            Boolean isSupportFloodLightBrightnessCtrl,
            Boolean isSupportFloodLightAutoByPreview,
            Boolean isSupportFloodLightAlwaysOnAtNight,
            Boolean isSupportFloodLightScheduleMode,
            Boolean isSupportDayNightThreshold, Boolean isSupportZoomAndFocusSlider,
            Boolean isHaveReportCruiseInfo, Boolean isEncodeAudio,
            Integer numberOfUsingCruise, Boolean isHaveCollectPlaybackFileCountInfo,
            Boolean isSupportAi, Boolean isSupportAiPeople, Boolean isSupportAiVehicle,
            Boolean isSupportAiFace, Boolean isSupportAiDogCat,
            Boolean isSupportAiOther, Boolean isSupportAiDetect,
            Boolean isSupportAiDetectArea, Boolean isSupportAiStayTime,
            Boolean isSupportAiSensitivity, Boolean isSupportAiTargetSize,
            Boolean isSupportAiTrack, Boolean isSupportGuardPoint,
            Boolean isSupportPTSelfTest, Boolean isSupportFirstFrameStrategy,
            Boolean isSupportMainStreamSnap, Boolean isSupportNewThreshold,
            Boolean isSupportPreAudioAlarm, Boolean isChannelVisible,
            Boolean isSupportAiTrackDogCat, Integer iotLinkAlarmTypes,
            Boolean isSupportPtzCruise, Boolean isSupportPtzSpeed,
            Boolean isSupportMDWithPir, Boolean isSupportOnly4DirectionsPTZ,
            Boolean isSupportAutoFocus, Boolean isSupportShelterCfg,
            Boolean isSupportBinoStitch, Boolean isSupportIspSharpen,
            Boolean isSupportFloodlightIntelligenceMode,
            Boolean isSupportOsdWaterMark, Boolean isSupportIspAntiFlick,
            Boolean isSupportIspExposureMode, Boolean isSupportIspWhiteBalance,
            Boolean isSupportIspBacklight, Boolean isSupportIsp3dnr,
            Boolean isSupportIspMirror, Boolean isSupportIspFlip,
            Boolean isSupportIspBright, Boolean isSupportIspContrast,
            Boolean isSupportIspSatruation, Boolean isSupportIspHue,
            Integer encodeRatio, Boolean isSupportDigitalZoom,
            Boolean isSupportAudioFileList, Boolean isSupportAutoReply,
            Boolean isSupportAIAnimal, Boolean isSupportAITrackLimit,
            Boolean isSupportAITrackSchedule, Boolean isSupportFloodlightThreshold,
            Long batteryInfoUpdateTime, Boolean isBatteryLowPower, Integer channelType,
            Integer lightType, Boolean isSupportFishEyeConfig,
            Integer fishEyeLocalInstallType, Integer fishEyeLocalExpandType,
            Boolean isSupport3DLocation, Boolean isPlaybackFishMode,
            Boolean isSupportAIDenoise, Boolean isSupportDoorbellLightKeepOff,
            Boolean isSupportDoorbellLight, Integer isSupportTedPtDirection,
            Boolean isSupportStandardFocusingAlgorithm,
            Boolean isSupportIspBinningModeCfg, Boolean isSupportVisitorLoudspeaker,
            Boolean isSupportFloodlightLightAlarm,
            Boolean isSupportFloodlightBrightnessAutoAdjusts,
            Boolean isSupportMainStreamVideoEncTypeConfig,
            Boolean isSupportSubStreamVideoEncTypeConfig,
            Boolean isSupportIRLedBrightnessConfig, Boolean isSupportTimelapse,
            Boolean isSupportPtzPresetImage, Integer batteryChargeStatus,
            Boolean isSupportImportExportImage, Boolean isSupportAudioFrameSeparation,
            Boolean isSupportDingDongCtrl, Boolean isSupportPhotoRecordEnable,
            Boolean isSupportPhotoRecordNumber, Boolean isSupportPhotoRecordSchedule,
            Boolean isAIRectOpen, Boolean isSupportRfInterval,
            Integer supportedAnimalTypes, Boolean isSupportAIRect,
            String transformInfo, Boolean isSupportRfMaxAlarmTime,
            Integer normalStreamSel, Integer subStreamSel,
            Integer normalPlaybackStreamSel, Integer subPlaybackStreamSel) {
        this.id = id;
        this.deviceID = deviceID;
        this.channelIndex = channelIndex;
        this.osdName = osdName;
        this.isSel = isSel;
        this.isAlarmSel = isAlarmSel;
        this.isSupportPtzPreset = isSupportPtzPreset;
        this.isSupportPt = isSupportPt;
        this.isSupportZoomAndFocus = isSupportZoomAndFocus;
        this.isSupportLEDCtr = isSupportLEDCtr;
        this.isSupportCropSnap = isSupportCropSnap;
        this.isSupportCameraMode = isSupportCameraMode;
        this.isSupportAudio = isSupportAudio;
        this.isSupportExtenStream = isSupportExtenStream;
        this.isSupportExtenStreamCfg = isSupportExtenStreamCfg;
        this.isSupportClip = isSupportClip;
        this.isUserDeselected = isUserDeselected;
        this.isSupportIndicatorLight = isSupportIndicatorLight;
        this.isSupportTalk = isSupportTalk;
        this.isOnlineChannelOfBase = isOnlineChannelOfBase;
        this.baseOnlineChannelUID = baseOnlineChannelUID;
        this.baseOnlineChannelName = baseOnlineChannelName;
        this.excessPIREventLastReadTime = excessPIREventLastReadTime;
        this.isBaseChannelPIROpen = isBaseChannelPIROpen;
        this.isSupportMotion = isSupportMotion;
        this.isCharge = isCharge;
        this.isSupportBatAnalysis = isSupportBatAnalysis;
        this.supportDayNightType = supportDayNightType;
        this.songUidType = songUidType;
        this.channelRfVersion = channelRfVersion;
        this.channelRfNum = channelRfNum;
        this.isBatteryCamera = isBatteryCamera;
        this.batteryPercent = batteryPercent;
        this.batteryPluginType = batteryPluginType;
        this.dayNightType = dayNightType;
        this.batteryDurationForLive = batteryDurationForLive;
        this.isSupportAudioAlarmEnable = isSupportAudioAlarmEnable;
        this.isSupportAudioAlarmSchedule = isSupportAudioAlarmSchedule;
        this.isSupportPtAuto = isSupportPtAuto;
        this.isSupportManualAlarm = isSupportManualAlarm;
        this.isSupportCruise = isSupportCruise;
        this.clearStreamRes = clearStreamRes;
        this.supportMDTriggerAudio = supportMDTriggerAudio;
        this.supportCustomRingtone = supportCustomRingtone;
        this.supportAudioVolumeCfg = supportAudioVolumeCfg;
        this.isVideoLoss = isVideoLoss;
        this.isSupportFloodLight = isSupportFloodLight;
        this.isSupportFloodLightBrightnessCtrl = isSupportFloodLightBrightnessCtrl;
        this.isSupportFloodLightAutoByPreview = isSupportFloodLightAutoByPreview;
        this.isSupportFloodLightAlwaysOnAtNight = isSupportFloodLightAlwaysOnAtNight;
        this.isSupportFloodLightScheduleMode = isSupportFloodLightScheduleMode;
        this.isSupportDayNightThreshold = isSupportDayNightThreshold;
        this.isSupportZoomAndFocusSlider = isSupportZoomAndFocusSlider;
        this.isHaveReportCruiseInfo = isHaveReportCruiseInfo;
        this.isEncodeAudio = isEncodeAudio;
        this.numberOfUsingCruise = numberOfUsingCruise;
        this.isHaveCollectPlaybackFileCountInfo = isHaveCollectPlaybackFileCountInfo;
        this.isSupportAi = isSupportAi;
        this.isSupportAiPeople = isSupportAiPeople;
        this.isSupportAiVehicle = isSupportAiVehicle;
        this.isSupportAiFace = isSupportAiFace;
        this.isSupportAiDogCat = isSupportAiDogCat;
        this.isSupportAiOther = isSupportAiOther;
        this.isSupportAiDetect = isSupportAiDetect;
        this.isSupportAiDetectArea = isSupportAiDetectArea;
        this.isSupportAiStayTime = isSupportAiStayTime;
        this.isSupportAiSensitivity = isSupportAiSensitivity;
        this.isSupportAiTargetSize = isSupportAiTargetSize;
        this.isSupportAiTrack = isSupportAiTrack;
        this.isSupportGuardPoint = isSupportGuardPoint;
        this.isSupportPTSelfTest = isSupportPTSelfTest;
        this.isSupportFirstFrameStrategy = isSupportFirstFrameStrategy;
        this.isSupportMainStreamSnap = isSupportMainStreamSnap;
        this.isSupportNewThreshold = isSupportNewThreshold;
        this.isSupportPreAudioAlarm = isSupportPreAudioAlarm;
        this.isChannelVisible = isChannelVisible;
        this.isSupportAiTrackDogCat = isSupportAiTrackDogCat;
        this.iotLinkAlarmTypes = iotLinkAlarmTypes;
        this.isSupportPtzCruise = isSupportPtzCruise;
        this.isSupportPtzSpeed = isSupportPtzSpeed;
        this.isSupportMDWithPir = isSupportMDWithPir;
        this.isSupportOnly4DirectionsPTZ = isSupportOnly4DirectionsPTZ;
        this.isSupportAutoFocus = isSupportAutoFocus;
        this.isSupportShelterCfg = isSupportShelterCfg;
        this.isSupportBinoStitch = isSupportBinoStitch;
        this.isSupportIspSharpen = isSupportIspSharpen;
        this.isSupportFloodlightIntelligenceMode = isSupportFloodlightIntelligenceMode;
        this.isSupportOsdWaterMark = isSupportOsdWaterMark;
        this.isSupportIspAntiFlick = isSupportIspAntiFlick;
        this.isSupportIspExposureMode = isSupportIspExposureMode;
        this.isSupportIspWhiteBalance = isSupportIspWhiteBalance;
        this.isSupportIspBacklight = isSupportIspBacklight;
        this.isSupportIsp3dnr = isSupportIsp3dnr;
        this.isSupportIspMirror = isSupportIspMirror;
        this.isSupportIspFlip = isSupportIspFlip;
        this.isSupportIspBright = isSupportIspBright;
        this.isSupportIspContrast = isSupportIspContrast;
        this.isSupportIspSatruation = isSupportIspSatruation;
        this.isSupportIspHue = isSupportIspHue;
        this.encodeRatio = encodeRatio;
        this.isSupportDigitalZoom = isSupportDigitalZoom;
        this.isSupportAudioFileList = isSupportAudioFileList;
        this.isSupportAutoReply = isSupportAutoReply;
        this.isSupportAIAnimal = isSupportAIAnimal;
        this.isSupportAITrackLimit = isSupportAITrackLimit;
        this.isSupportAITrackSchedule = isSupportAITrackSchedule;
        this.isSupportFloodlightThreshold = isSupportFloodlightThreshold;
        this.batteryInfoUpdateTime = batteryInfoUpdateTime;
        this.isBatteryLowPower = isBatteryLowPower;
        this.channelType = channelType;
        this.lightType = lightType;
        this.isSupportFishEyeConfig = isSupportFishEyeConfig;
        this.fishEyeLocalInstallType = fishEyeLocalInstallType;
        this.fishEyeLocalExpandType = fishEyeLocalExpandType;
        this.isSupport3DLocation = isSupport3DLocation;
        this.isPlaybackFishMode = isPlaybackFishMode;
        this.isSupportAIDenoise = isSupportAIDenoise;
        this.isSupportDoorbellLightKeepOff = isSupportDoorbellLightKeepOff;
        this.isSupportDoorbellLight = isSupportDoorbellLight;
        this.isSupportTedPtDirection = isSupportTedPtDirection;
        this.isSupportStandardFocusingAlgorithm = isSupportStandardFocusingAlgorithm;
        this.isSupportIspBinningModeCfg = isSupportIspBinningModeCfg;
        this.isSupportVisitorLoudspeaker = isSupportVisitorLoudspeaker;
        this.isSupportFloodlightLightAlarm = isSupportFloodlightLightAlarm;
        this.isSupportFloodlightBrightnessAutoAdjusts = isSupportFloodlightBrightnessAutoAdjusts;
        this.isSupportMainStreamVideoEncTypeConfig = isSupportMainStreamVideoEncTypeConfig;
        this.isSupportSubStreamVideoEncTypeConfig = isSupportSubStreamVideoEncTypeConfig;
        this.isSupportIRLedBrightnessConfig = isSupportIRLedBrightnessConfig;
        this.isSupportTimelapse = isSupportTimelapse;
        this.isSupportPtzPresetImage = isSupportPtzPresetImage;
        this.batteryChargeStatus = batteryChargeStatus;
        this.isSupportImportExportImage = isSupportImportExportImage;
        this.isSupportAudioFrameSeparation = isSupportAudioFrameSeparation;
        this.isSupportDingDongCtrl = isSupportDingDongCtrl;
        this.isSupportPhotoRecordEnable = isSupportPhotoRecordEnable;
        this.isSupportPhotoRecordNumber = isSupportPhotoRecordNumber;
        this.isSupportPhotoRecordSchedule = isSupportPhotoRecordSchedule;
        this.isAIRectOpen = isAIRectOpen;
        this.isSupportRfInterval = isSupportRfInterval;
        this.supportedAnimalTypes = supportedAnimalTypes;
        this.isSupportAIRect = isSupportAIRect;
        this.transformInfo = transformInfo;
        this.isSupportRfMaxAlarmTime = isSupportRfMaxAlarmTime;
        this.normalStreamSel = normalStreamSel;
        this.subStreamSel = subStreamSel;
        this.normalPlaybackStreamSel = normalPlaybackStreamSel;
        this.subPlaybackStreamSel = subPlaybackStreamSel;
    }
    @Generated(hash = 734161552)
    public DBChannelInfo() {
    }
    public DBChannelInfo(Long id) {
        this.id = id;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setDeviceID(Long deviceID) {
        this.deviceID = deviceID;
    }
    public void setChannelIndex(Integer channelIndex) {
        this.channelIndex = channelIndex;
    }
    public void setIsSel(Integer isSel) {
        this.isSel = isSel;
    }
    public void setIsAlarmSel(Integer isAlarmSel) {
        this.isAlarmSel = isAlarmSel;
    }
    public void setIsSupportPtzPreset(Boolean isSupportPtzPreset) {
        this.isSupportPtzPreset = isSupportPtzPreset;
    }
    public void setIsSupportPt(Boolean isSupportPt) {
        this.isSupportPt = isSupportPt;
    }
    public void setIsSupportZoomAndFocus(Boolean isSupportZoomAndFocus) {
        this.isSupportZoomAndFocus = isSupportZoomAndFocus;
    }
    public void setIsSupportLEDCtr(Boolean isSupportLEDCtr) {
        this.isSupportLEDCtr = isSupportLEDCtr;
    }
    public void setIsSupportCropSnap(Boolean isSupportCropSnap) {
        this.isSupportCropSnap = isSupportCropSnap;
    }
    public void setIsSupportCameraMode(Boolean isSupportCameraMode) {
        this.isSupportCameraMode = isSupportCameraMode;
    }
    public void setIsSupportAudio(Boolean isSupportAudio) {
        this.isSupportAudio = isSupportAudio;
    }
    public void setIsSupportExtenStream(Boolean isSupportExtenStream) {
        this.isSupportExtenStream = isSupportExtenStream;
    }
    public void setIsSupportExtenStreamCfg(Boolean isSupportExtenStreamCfg) {
        this.isSupportExtenStreamCfg = isSupportExtenStreamCfg;
    }
    public void setIsSupportClip(Boolean isSupportClip) {
        this.isSupportClip = isSupportClip;
    }
    public void setIsUserDeselected(Boolean isUserDeselected) {
        this.isUserDeselected = isUserDeselected;
    }
    public void setIsSupportIndicatorLight(Boolean isSupportIndicatorLight) {
        this.isSupportIndicatorLight = isSupportIndicatorLight;
    }
    public void setIsSupportTalk(Boolean isSupportTalk) {
        this.isSupportTalk = isSupportTalk;
    }
    public void setIsOnlineChannelOfBase(Boolean isOnlineChannelOfBase) {
        this.isOnlineChannelOfBase = isOnlineChannelOfBase;
    }
    public void setExcessPIREventLastReadTime(Long excessPIREventLastReadTime) {
        this.excessPIREventLastReadTime = excessPIREventLastReadTime;
    }
    public void setIsBaseChannelPIROpen(Boolean isBaseChannelPIROpen) {
        this.isBaseChannelPIROpen = isBaseChannelPIROpen;
    }
    public void setIsSupportMotion(Boolean isSupportMotion) {
        this.isSupportMotion = isSupportMotion;
    }
    public void setIsCharge(Boolean isCharge) {
        this.isCharge = isCharge;
    }
    public void setIsSupportBatAnalysis(Boolean isSupportBatAnalysis) {
        this.isSupportBatAnalysis = isSupportBatAnalysis;
    }
    public void setSupportDayNightType(Boolean supportDayNightType) {
        this.supportDayNightType = supportDayNightType;
    }
    public void setSongUidType(Integer songUidType) {
        this.songUidType = songUidType;
    }
    public void setChannelRfVersion(Integer channelRfVersion) {
        this.channelRfVersion = channelRfVersion;
    }
    public void setChannelRfNum(Integer channelRfNum) {
        this.channelRfNum = channelRfNum;
    }
    public void setIsBatteryCamera(Boolean isBatteryCamera) {
        this.isBatteryCamera = isBatteryCamera;
    }
    public void setBatteryPercent(Integer batteryPercent) {
        this.batteryPercent = batteryPercent;
    }
    public void setBatteryPluginType(Integer batteryPluginType) {
        this.batteryPluginType = batteryPluginType;
    }
    public void setDayNightType(Integer dayNightType) {
        this.dayNightType = dayNightType;
    }
    public void setBatteryDurationForLive(Integer batteryDurationForLive) {
        this.batteryDurationForLive = batteryDurationForLive;
    }
    public void setIsSupportAudioAlarmEnable(Boolean isSupportAudioAlarmEnable) {
        this.isSupportAudioAlarmEnable = isSupportAudioAlarmEnable;
    }
    public void setIsSupportAudioAlarmSchedule(Boolean isSupportAudioAlarmSchedule) {
        this.isSupportAudioAlarmSchedule = isSupportAudioAlarmSchedule;
    }
    public void setIsSupportPtAuto(Boolean isSupportPtAuto) {
        this.isSupportPtAuto = isSupportPtAuto;
    }
    public void setIsSupportManualAlarm(Boolean isSupportManualAlarm) {
        this.isSupportManualAlarm = isSupportManualAlarm;
    }
    public void setIsSupportCruise(Boolean isSupportCruise) {
        this.isSupportCruise = isSupportCruise;
    }
    public void setClearStreamRes(String clearStreamRes) {
        this.clearStreamRes = clearStreamRes;
    }
    public void setSupportMDTriggerAudio(Boolean supportMDTriggerAudio) {
        this.supportMDTriggerAudio = supportMDTriggerAudio;
    }
    public void setSupportCustomRingtone(Boolean supportCustomRingtone) {
        this.supportCustomRingtone = supportCustomRingtone;
    }
    public void setSupportAudioVolumeCfg(Boolean supportAudioVolumeCfg) {
        this.supportAudioVolumeCfg = supportAudioVolumeCfg;
    }
    public void setIsVideoLoss(Boolean isVideoLoss) {
        this.isVideoLoss = isVideoLoss;
    }
    public void setIsSupportFloodLight(Boolean isSupportFloodLight) {
        this.isSupportFloodLight = isSupportFloodLight;
    }
    public void setIsSupportFloodLightBrightnessCtrl(
            Boolean isSupportFloodLightBrightnessCtrl) {
        this.isSupportFloodLightBrightnessCtrl = isSupportFloodLightBrightnessCtrl;
    }
    public void setIsSupportFloodLightAutoByPreview(
            Boolean isSupportFloodLightAutoByPreview) {
        this.isSupportFloodLightAutoByPreview = isSupportFloodLightAutoByPreview;
    }
    public void setIsSupportFloodLightAlwaysOnAtNight(
            Boolean isSupportFloodLightAlwaysOnAtNight) {
        this.isSupportFloodLightAlwaysOnAtNight = isSupportFloodLightAlwaysOnAtNight;
    }
    public void setIsSupportFloodLightScheduleMode(
            Boolean isSupportFloodLightScheduleMode) {
        this.isSupportFloodLightScheduleMode = isSupportFloodLightScheduleMode;
    }
    public void setIsSupportDayNightThreshold(Boolean isSupportDayNightThreshold) {
        this.isSupportDayNightThreshold = isSupportDayNightThreshold;
    }
    public void setIsSupportZoomAndFocusSlider(Boolean isSupportZoomAndFocusSlider) {
        this.isSupportZoomAndFocusSlider = isSupportZoomAndFocusSlider;
    }
    public void setIsHaveReportCruiseInfo(Boolean isHaveReportCruiseInfo) {
        this.isHaveReportCruiseInfo = isHaveReportCruiseInfo;
    }
    public void setIsEncodeAudio(Boolean isEncodeAudio) {
        this.isEncodeAudio = isEncodeAudio;
    }
    public void setNumberOfUsingCruise(Integer numberOfUsingCruise) {
        this.numberOfUsingCruise = numberOfUsingCruise;
    }
    public void setIsHaveCollectPlaybackFileCountInfo(
            Boolean isHaveCollectPlaybackFileCountInfo) {
        this.isHaveCollectPlaybackFileCountInfo = isHaveCollectPlaybackFileCountInfo;
    }
    public void setIsSupportAi(Boolean isSupportAi) {
        this.isSupportAi = isSupportAi;
    }
    public void setIsSupportAiPeople(Boolean isSupportAiPeople) {
        this.isSupportAiPeople = isSupportAiPeople;
    }
    public void setIsSupportAiVehicle(Boolean isSupportAiVehicle) {
        this.isSupportAiVehicle = isSupportAiVehicle;
    }
    public void setIsSupportAiFace(Boolean isSupportAiFace) {
        this.isSupportAiFace = isSupportAiFace;
    }
    public void setIsSupportAiDogCat(Boolean isSupportAiDogCat) {
        this.isSupportAiDogCat = isSupportAiDogCat;
    }
    public void setIsSupportAiOther(Boolean isSupportAiOther) {
        this.isSupportAiOther = isSupportAiOther;
    }
    public void setIsSupportAiDetect(Boolean isSupportAiDetect) {
        this.isSupportAiDetect = isSupportAiDetect;
    }
    public void setIsSupportAiDetectArea(Boolean isSupportAiDetectArea) {
        this.isSupportAiDetectArea = isSupportAiDetectArea;
    }
    public void setIsSupportAiStayTime(Boolean isSupportAiStayTime) {
        this.isSupportAiStayTime = isSupportAiStayTime;
    }
    public void setIsSupportAiSensitivity(Boolean isSupportAiSensitivity) {
        this.isSupportAiSensitivity = isSupportAiSensitivity;
    }
    public void setIsSupportAiTargetSize(Boolean isSupportAiTargetSize) {
        this.isSupportAiTargetSize = isSupportAiTargetSize;
    }
    public void setIsSupportAiTrack(Boolean isSupportAiTrack) {
        this.isSupportAiTrack = isSupportAiTrack;
    }
    public void setIsSupportGuardPoint(Boolean isSupportGuardPoint) {
        this.isSupportGuardPoint = isSupportGuardPoint;
    }
    public void setIsSupportPTSelfTest(Boolean isSupportPTSelfTest) {
        this.isSupportPTSelfTest = isSupportPTSelfTest;
    }
    public void setIsSupportFirstFrameStrategy(Boolean isSupportFirstFrameStrategy) {
        this.isSupportFirstFrameStrategy = isSupportFirstFrameStrategy;
    }
    public void setIsSupportMainStreamSnap(Boolean isSupportMainStreamSnap) {
        this.isSupportMainStreamSnap = isSupportMainStreamSnap;
    }
    public void setIsSupportNewThreshold(Boolean isSupportNewThreshold) {
        this.isSupportNewThreshold = isSupportNewThreshold;
    }
    public void setIsSupportPreAudioAlarm(Boolean isSupportPreAudioAlarm) {
        this.isSupportPreAudioAlarm = isSupportPreAudioAlarm;
    }
    public void setIsChannelVisible(Boolean isChannelVisible) {
        this.isChannelVisible = isChannelVisible;
    }
    public void setIsSupportAiTrackDogCat(Boolean isSupportAiTrackDogCat) {
        this.isSupportAiTrackDogCat = isSupportAiTrackDogCat;
    }
    public void setIotLinkAlarmTypes(Integer iotLinkAlarmTypes) {
        this.iotLinkAlarmTypes = iotLinkAlarmTypes;
    }
    public void setIsSupportPtzCruise(Boolean isSupportPtzCruise) {
        this.isSupportPtzCruise = isSupportPtzCruise;
    }
    public void setIsSupportPtzSpeed(Boolean isSupportPtzSpeed) {
        this.isSupportPtzSpeed = isSupportPtzSpeed;
    }
    public void setIsSupportMDWithPir(Boolean isSupportMDWithPir) {
        this.isSupportMDWithPir = isSupportMDWithPir;
    }
    public void setIsSupportOnly4DirectionsPTZ(Boolean isSupportOnly4DirectionsPTZ) {
        this.isSupportOnly4DirectionsPTZ = isSupportOnly4DirectionsPTZ;
    }
    public void setIsSupportAutoFocus(Boolean isSupportAutoFocus) {
        this.isSupportAutoFocus = isSupportAutoFocus;
    }
    public void setIsSupportShelterCfg(Boolean isSupportShelterCfg) {
        this.isSupportShelterCfg = isSupportShelterCfg;
    }
    public void setIsSupportBinoStitch(Boolean isSupportBinoStitch) {
        this.isSupportBinoStitch = isSupportBinoStitch;
    }
    public void setIsSupportIspSharpen(Boolean isSupportIspSharpen) {
        this.isSupportIspSharpen = isSupportIspSharpen;
    }
    public void setIsSupportFloodlightIntelligenceMode(
            Boolean isSupportFloodlightIntelligenceMode) {
        this.isSupportFloodlightIntelligenceMode = isSupportFloodlightIntelligenceMode;
    }
    public void setIsSupportOsdWaterMark(Boolean isSupportOsdWaterMark) {
        this.isSupportOsdWaterMark = isSupportOsdWaterMark;
    }
    public void setIsSupportIspAntiFlick(Boolean isSupportIspAntiFlick) {
        this.isSupportIspAntiFlick = isSupportIspAntiFlick;
    }
    public void setIsSupportIspExposureMode(Boolean isSupportIspExposureMode) {
        this.isSupportIspExposureMode = isSupportIspExposureMode;
    }
    public void setIsSupportIspWhiteBalance(Boolean isSupportIspWhiteBalance) {
        this.isSupportIspWhiteBalance = isSupportIspWhiteBalance;
    }
    public void setIsSupportIspBacklight(Boolean isSupportIspBacklight) {
        this.isSupportIspBacklight = isSupportIspBacklight;
    }
    public void setIsSupportIsp3dnr(Boolean isSupportIsp3dnr) {
        this.isSupportIsp3dnr = isSupportIsp3dnr;
    }
    public void setIsSupportIspMirror(Boolean isSupportIspMirror) {
        this.isSupportIspMirror = isSupportIspMirror;
    }
    public void setIsSupportIspFlip(Boolean isSupportIspFlip) {
        this.isSupportIspFlip = isSupportIspFlip;
    }
    public void setIsSupportIspBright(Boolean isSupportIspBright) {
        this.isSupportIspBright = isSupportIspBright;
    }
    public void setIsSupportIspContrast(Boolean isSupportIspContrast) {
        this.isSupportIspContrast = isSupportIspContrast;
    }
    public void setIsSupportIspSatruation(Boolean isSupportIspSatruation) {
        this.isSupportIspSatruation = isSupportIspSatruation;
    }
    public void setIsSupportIspHue(Boolean isSupportIspHue) {
        this.isSupportIspHue = isSupportIspHue;
    }
    public void setEncodeRatio(Integer encodeRatio) {
        this.encodeRatio = encodeRatio;
    }
    public void setIsSupportDigitalZoom(Boolean isSupportDigitalZoom) {
        this.isSupportDigitalZoom = isSupportDigitalZoom;
    }
    public void setIsSupportAudioFileList(Boolean isSupportAudioFileList) {
        this.isSupportAudioFileList = isSupportAudioFileList;
    }
    public void setIsSupportAutoReply(Boolean isSupportAutoReply) {
        this.isSupportAutoReply = isSupportAutoReply;
    }
    public void setIsSupportAIAnimal(Boolean isSupportAIAnimal) {
        this.isSupportAIAnimal = isSupportAIAnimal;
    }
    public void setIsSupportAITrackLimit(Boolean isSupportAITrackLimit) {
        this.isSupportAITrackLimit = isSupportAITrackLimit;
    }
    public void setIsSupportAITrackSchedule(Boolean isSupportAITrackSchedule) {
        this.isSupportAITrackSchedule = isSupportAITrackSchedule;
    }
    public void setIsSupportFloodlightThreshold(Boolean isSupportFloodlightThreshold) {
        this.isSupportFloodlightThreshold = isSupportFloodlightThreshold;
    }
    public void setBatteryInfoUpdateTime(Long batteryInfoUpdateTime) {
        this.batteryInfoUpdateTime = batteryInfoUpdateTime;
    }
    public void setIsBatteryLowPower(Boolean isBatteryLowPower) {
        this.isBatteryLowPower = isBatteryLowPower;
    }
    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }
    public void setLightType(Integer lightType) {
        this.lightType = lightType;
    }
    public void setIsSupportFishEyeConfig(Boolean isSupportFishEyeConfig) {
        this.isSupportFishEyeConfig = isSupportFishEyeConfig;
    }
    public void setFishEyeLocalInstallType(Integer fishEyeLocalInstallType) {
        this.fishEyeLocalInstallType = fishEyeLocalInstallType;
    }
    public void setFishEyeLocalExpandType(Integer fishEyeLocalExpandType) {
        this.fishEyeLocalExpandType = fishEyeLocalExpandType;
    }
    public void setIsSupport3DLocation(Boolean isSupport3DLocation) {
        this.isSupport3DLocation = isSupport3DLocation;
    }
    public void setIsPlaybackFishMode(Boolean isPlaybackFishMode) {
        this.isPlaybackFishMode = isPlaybackFishMode;
    }
    public void setIsSupportAIDenoise(Boolean isSupportAIDenoise) {
        this.isSupportAIDenoise = isSupportAIDenoise;
    }
    public void setIsSupportDoorbellLightKeepOff(Boolean isSupportDoorbellLightKeepOff) {
        this.isSupportDoorbellLightKeepOff = isSupportDoorbellLightKeepOff;
    }
    public void setIsSupportDoorbellLight(Boolean isSupportDoorbellLight) {
        this.isSupportDoorbellLight = isSupportDoorbellLight;
    }
    public void setIsSupportTedPtDirection(Integer isSupportTedPtDirection) {
        this.isSupportTedPtDirection = isSupportTedPtDirection;
    }
    public void setIsSupportStandardFocusingAlgorithm(
            Boolean isSupportStandardFocusingAlgorithm) {
        this.isSupportStandardFocusingAlgorithm = isSupportStandardFocusingAlgorithm;
    }
    public void setIsSupportIspBinningModeCfg(Boolean isSupportIspBinningModeCfg) {
        this.isSupportIspBinningModeCfg = isSupportIspBinningModeCfg;
    }
    public void setIsSupportVisitorLoudspeaker(Boolean isSupportVisitorLoudspeaker) {
        this.isSupportVisitorLoudspeaker = isSupportVisitorLoudspeaker;
    }
    public void setIsSupportFloodlightLightAlarm(Boolean isSupportFloodlightLightAlarm) {
        this.isSupportFloodlightLightAlarm = isSupportFloodlightLightAlarm;
    }
    public void setIsSupportFloodlightBrightnessAutoAdjusts(
            Boolean isSupportFloodlightBrightnessAutoAdjusts) {
        this.isSupportFloodlightBrightnessAutoAdjusts = isSupportFloodlightBrightnessAutoAdjusts;
    }
    public void setIsSupportMainStreamVideoEncTypeConfig(
            Boolean isSupportMainStreamVideoEncTypeConfig) {
        this.isSupportMainStreamVideoEncTypeConfig = isSupportMainStreamVideoEncTypeConfig;
    }
    public void setIsSupportSubStreamVideoEncTypeConfig(
            Boolean isSupportSubStreamVideoEncTypeConfig) {
        this.isSupportSubStreamVideoEncTypeConfig = isSupportSubStreamVideoEncTypeConfig;
    }
    public void setIsSupportIRLedBrightnessConfig(Boolean isSupportIRLedBrightnessConfig) {
        this.isSupportIRLedBrightnessConfig = isSupportIRLedBrightnessConfig;
    }
    public void setIsSupportTimelapse(Boolean isSupportTimelapse) {
        this.isSupportTimelapse = isSupportTimelapse;
    }
    public void setIsSupportPtzPresetImage(Boolean isSupportPtzPresetImage) {
        this.isSupportPtzPresetImage = isSupportPtzPresetImage;
    }
    public void setBatteryChargeStatus(Integer batteryChargeStatus) {
        this.batteryChargeStatus = batteryChargeStatus;
    }
    public void setIsSupportImportExportImage(Boolean isSupportImportExportImage) {
        this.isSupportImportExportImage = isSupportImportExportImage;
    }
    public void setIsSupportAudioFrameSeparation(Boolean isSupportAudioFrameSeparation) {
        this.isSupportAudioFrameSeparation = isSupportAudioFrameSeparation;
    }
    public void setIsSupportDingDongCtrl(Boolean isSupportDingDongCtrl) {
        this.isSupportDingDongCtrl = isSupportDingDongCtrl;
    }
    public void setIsSupportPhotoRecordEnable(Boolean isSupportPhotoRecordEnable) {
        this.isSupportPhotoRecordEnable = isSupportPhotoRecordEnable;
    }
    public void setIsSupportPhotoRecordNumber(Boolean isSupportPhotoRecordNumber) {
        this.isSupportPhotoRecordNumber = isSupportPhotoRecordNumber;
    }
    public void setIsSupportPhotoRecordSchedule(Boolean isSupportPhotoRecordSchedule) {
        this.isSupportPhotoRecordSchedule = isSupportPhotoRecordSchedule;
    }
    public void setIsAIRectOpen(Boolean isAIRectOpen) {
        this.isAIRectOpen = isAIRectOpen;
    }
    public void setIsSupportRfInterval(Boolean isSupportRfInterval) {
        this.isSupportRfInterval = isSupportRfInterval;
    }
    public void setSupportedAnimalTypes(Integer supportedAnimalTypes) {
        this.supportedAnimalTypes = supportedAnimalTypes;
    }
    public void setIsSupportAIRect(Boolean isSupportAIRect) {
        this.isSupportAIRect = isSupportAIRect;
    }
    public String getTransformInfo() {
        return this.transformInfo == null? "":this.transformInfo;
    }
    public void setTransformInfo(String transformInfo) {
        this.transformInfo = transformInfo;
    }
    public void setIsSupportRfMaxAlarmTime(Boolean isSupportRfMaxAlarmTime) {
        this.isSupportRfMaxAlarmTime = isSupportRfMaxAlarmTime;
    }
    public void setNormalStreamSel(Integer normalStreamSel) {
        this.normalStreamSel = normalStreamSel;
    }
    public void setSubStreamSel(Integer subStreamSel) {
        this.subStreamSel = subStreamSel;
    }
    public void setNormalPlaybackStreamSel(Integer normalPlaybackStreamSel) {
        this.normalPlaybackStreamSel = normalPlaybackStreamSel;
    }
    public void setSubPlaybackStreamSel(Integer subPlaybackStreamSel) {
        this.subPlaybackStreamSel = subPlaybackStreamSel;
    }
    public String getOsdName() {
        return this.osdName == null? "":osdName;
    }
    public void setOsdName(String osdName) {
        this.osdName = osdName;
    }
    public String getBaseOnlineChannelUID() {
        return this.baseOnlineChannelUID == null? "":baseOnlineChannelUID;
    }
    public void setBaseOnlineChannelUID(String baseOnlineChannelUID) {
        this.baseOnlineChannelUID = baseOnlineChannelUID;
    }
    public String getBaseOnlineChannelName() {
        return this.baseOnlineChannelName == null? "":baseOnlineChannelName;
    }
    public void setBaseOnlineChannelName(String baseOnlineChannelName) {
        this.baseOnlineChannelName = baseOnlineChannelName;
    }
    public String getClearStreamRes() {
        return this.clearStreamRes == null? "Clear":clearStreamRes;
    }
}
