/*
 * Copies device and channel data from the DBDeviceInfo and DBChannelInfo types into the DBDevice,
 * DBDeviceAbility, DBChannel and DBChannelAbility types, splitting each source into a state record
 * and a capability record. Each function creates a new target object with its no-argument
 * constructor, then assigns properties one by one from the source, with no branching, validation
 * or conversion. The two device records are tied together only by the UUID string the caller
 * passes to both device functions. Each channel record carries deviceID, channelIndex and the
 * passed deviceUUID. A fourth function builds a DBChannelAbility from an existing DBChannel and
 * takes all its keys from that channel. Nothing is stored here; callers keep and persist the
 * returned objects.
 */
package com.android.bc.util

import com.bc.greendao.DBChannelInfo
import com.bc.greendao.DBDeviceInfo
import com.bralerex.db.bean.DBChannel
import com.bralerex.db.bean.DBChannelAbility
import com.bralerex.db.bean.DBDevice
import com.bralerex.db.bean.DBDeviceAbility

/**
 * A singleton with no properties, so each result depends only on the arguments of that call and no
 * call affects a later one. The functions can be called in any order; none calls another.
 */
object ConvertDeviceUtils {
    /**
     * 将 DBDeviceInfo 转换为 DBDevice
     */
    fun initConvertDevice(dbDeviceInfo: DBDeviceInfo, uuid: String): DBDevice {
        // A fresh DBDevice is created on every call, so converting the same source twice gives two
        // separate objects. Any DBDevice property not assigned below keeps the value the DBDevice
        // constructor gives it.
        val dbDevice = DBDevice()
        // The UUID comes from the parameter, not from the source record. To keep the pair
        // consistent, pass the same string to initConvertDeviceAbility, which stamps the same UUID
        // on the capability record built from this source.
        dbDevice.deviceUUID = uuid
        dbDevice.deviceName = dbDeviceInfo.deviceName
        dbDevice.deviceIp = dbDeviceInfo.deviceIp
        // Address, port and uid are copied as they are, with no parsing or range check. For
        // example, whatever devicePort holds in the source is the value the new record gets.
        dbDevice.devicePort = dbDeviceInfo.devicePort
        dbDevice.deviceUid = dbDeviceInfo.deviceUid
        dbDevice.deviceEmail = dbDeviceInfo.deviceEmail
        dbDevice.deviceUserName = dbDeviceInfo.deviceUserName
        // The password is assigned as-is, and the isEncryptPassword flag is copied separately
        // further down. This method neither encrypts nor decrypts, so the target holds the stored
        // value together with the flag that came with it.
        dbDevice.devicePassword = dbDeviceInfo.devicePassword
        // channelCount is copied unchanged and is not compared with the number of channel records
        // converted through initConvertChannel. A source that says 4 while only 2 channel records
        // exist keeps that mismatch in the result.
        dbDevice.channelCount = dbDeviceInfo.channelCount
        dbDevice.loginType = dbDeviceInfo.loginType
        // Push settings are spread over several properties in this method: this switch and pushUID
        // here, fcmPushToken and pushSecretKey further down, and devicePushServer near the end.
        // All of them are copied independently, so a change to push handling may need to touch
        // several of these lines.
        dbDevice.isPushOn = dbDeviceInfo.isPushOn
        dbDevice.armType = dbDeviceInfo.armType
        dbDevice.pushUID = dbDeviceInfo.pushUID
        dbDevice.tokenRefreshRsp = dbDeviceInfo.tokenRefreshRsp
        dbDevice.deviceUidType = dbDeviceInfo.deviceUidType
        dbDevice.isRfAlarmOpen = dbDeviceInfo.isRfAlarmOpen
        // The flag is copied from the source. It is not set from the capability values, which go
        // to a separate DBDeviceAbility through initConvertDeviceAbility, and calling or skipping
        // that method does not change it here.
        dbDevice.isHasAbilityData = dbDeviceInfo.isHasAbilityData
        dbDevice.deviceBatteryLifeForLive = dbDeviceInfo.deviceBatteryLifeForLive
        dbDevice.isSupportQRCode = dbDeviceInfo.isSupportQRCode
        dbDevice.isBatteryDevice = dbDeviceInfo.isBatteryDevice
        dbDevice.hardwareVerString = dbDeviceInfo.hardwareVerString
        // firmwareVersion and fwVersionBeforeUpgrade, set further down, are both copied and never
        // compared. The result has the same before and after versions the source had, even if they
        // are equal or empty.
        dbDevice.firmwareVersion = dbDeviceInfo.firmwareVersion
        dbDevice.model = dbDeviceInfo.model
        dbDevice.isCloudBind = dbDeviceInfo.isCloudBind
        dbDevice.supportCloudNewFirmwareUrl = dbDeviceInfo.supportCloudNewFirmwareUrl
        dbDevice.fcmPushToken = dbDeviceInfo.fcmPushToken
        // The secret key and the push token travel in the same assignment-only way as the other
        // properties. No formatting or check is applied.
        dbDevice.pushSecretKey = dbDeviceInfo.pushSecretKey
        // indexMap, isManualSortChannelOrder and manualIndexMap are copied independently. This
        // method does not check that the manual map matches the flag or the channel count.
        dbDevice.indexMap = dbDeviceInfo.indexMap
        dbDevice.isCloudServiceActive = dbDeviceInfo.isCloudServiceActive
        dbDevice.isSmartHomeOpen = dbDeviceInfo.isSmartHomeOpen
        dbDevice.isSignatureOpen = dbDeviceInfo.isSignatureOpen
        dbDevice.smartHomeFeatures = dbDeviceInfo.smartHomeFeatures
        dbDevice.ignoreUrgentUploadUpdateFilePath = dbDeviceInfo.ignoreUrgentUploadUpdateFilePath
        dbDevice.urgentUploadUpdateFilePath = dbDeviceInfo.urgentUploadUpdateFilePath
        dbDevice.isNewFirmwareSupportSmartHome = dbDeviceInfo.isNewFirmwareSupportSmartHome
        dbDevice.fwVersionBeforeUpgrade = dbDeviceInfo.fwVersionBeforeUpgrade
        dbDevice.devicePushServer = dbDeviceInfo.devicePushServer
        // Both timestamps come from the source, and no clock is read. A converted device keeps its
        // original add and create times instead of the time of conversion.
        dbDevice.deviceAddTime = dbDeviceInfo.deviceAddTime
        dbDevice.createAt = dbDeviceInfo.createAt
        dbDevice.profileDeviceInfo = dbDeviceInfo.profileDeviceInfo
        dbDevice.isSupportWire = dbDeviceInfo.isSupportWire
        dbDevice.wifiSignal = dbDeviceInfo.wifiSignal
        dbDevice.isBinocularModeInDeviceList = dbDeviceInfo.isBinocularModeInDeviceList
        dbDevice.isManualSortChannelOrder = dbDeviceInfo.isManualSortChannelOrder
        dbDevice.manualIndexMap = dbDeviceInfo.manualIndexMap
        // numberOfColumns is copied unchanged; no minimum or maximum is applied here.
        dbDevice.numberOfColumns = dbDeviceInfo.numberOfColumns
        dbDevice.isEncryptPassword = dbDeviceInfo.isEncryptPassword
        dbDevice.isSupportGdpr = dbDeviceInfo.isSupportGdpr
        // The device ordering index and its manual-sort flag are carried over together. Neither is
        // recomputed from the position of this device among others being converted.
        dbDevice.deviceOrderIndex = dbDeviceInfo.deviceOrderIndex
        dbDevice.isManualSortDeviceOrder = dbDeviceInfo.isManualSortDeviceOrder
        dbDevice.isBatteryUnpaired = dbDeviceInfo.isBatteryUnpaired
        // This is the last copied property. A property added to DBDeviceInfo and DBDevice needs
        // its own line in this method, otherwise converted devices keep the DBDevice default for
        // it.
        dbDevice.banStreamCode = dbDeviceInfo.banStreamCode

        // The new object is returned without being saved or registered, so persisting it is left
        // to the caller.
        return dbDevice
    }

    /**
     * 将 DBDeviceInfo 转换为 DBDeviceAbility
     */
    fun initConvertDeviceAbility(dbDeviceInfo: DBDeviceInfo, deviceUUID: String): DBDeviceAbility {
        // A new capability record is created per call and keyed by the passed UUID. It reads from
        // the same DBDeviceInfo that initConvertDevice reads, and takes the capability properties
        // that initConvertDevice leaves out.
        val dbDeviceAbility = DBDeviceAbility()
        dbDeviceAbility.deviceUUID = deviceUUID
        // Each capability value is taken directly from the source. None is inferred from model,
        // firmware or other flags. For example, a source with isSupportRF false gives false here
        // even if rfVersion and rfNumbers hold values.
        dbDeviceAbility.isSupportRF = dbDeviceInfo.isSupportRF
        dbDeviceAbility.isSupportPush = dbDeviceInfo.isSupportPush
        dbDeviceAbility.isSupportWifi = dbDeviceInfo.isSupportWifi
        dbDeviceAbility.rfVersion = dbDeviceInfo.rfVersion
        dbDeviceAbility.isSupportReplay = dbDeviceInfo.isSupportReplay
        dbDeviceAbility.isSupportAutoUpdate = dbDeviceInfo.isSupportAutoUpdate
        dbDeviceAbility.isSupportEmailTask = dbDeviceInfo.isSupportEmailTask
        dbDeviceAbility.isSupportPushTask = dbDeviceInfo.isSupportPushTask
        dbDeviceAbility.isSupportWifiTest = dbDeviceInfo.isSupportWifiTest
        dbDeviceAbility.isSupportTimeFormat = dbDeviceInfo.isSupportTimeFormat
        dbDeviceAbility.isSupportSDCard = dbDeviceInfo.isSupportSDCard
        dbDeviceAbility.isHasAdminPermission = dbDeviceInfo.isHasAdminPermission
        dbDeviceAbility.isSupportPlayback = dbDeviceInfo.isSupportPlayback
        dbDeviceAbility.isSupportHdd = dbDeviceInfo.isSupportHdd
        dbDeviceAbility.isSupportRecordConfig = dbDeviceInfo.isSupportRecordConfig
        dbDeviceAbility.isSupportVideoStandardConfig = dbDeviceInfo.isSupportVideoStandardConfig
        dbDeviceAbility.isSupportReboot = dbDeviceInfo.isSupportReboot
        dbDeviceAbility.isSupportRecordSchedule = dbDeviceInfo.isSupportRecordSchedule
        dbDeviceAbility.isSupportReplaySpeedUp = dbDeviceInfo.isSupportReplaySpeedUp
        dbDeviceAbility.isSupportCloud = dbDeviceInfo.isSupportCloud
        dbDeviceAbility.isSupportInitAp = dbDeviceInfo.isSupportInitAp
        dbDeviceAbility.isSupportQrCodeSyncAp = dbDeviceInfo.isSupportQrCodeSyncAp
        dbDeviceAbility.isSupportNasBind = dbDeviceInfo.isSupportNasBind
        // rfNumbers and rfVersion are non-flag values copied without any range check.
        dbDeviceAbility.rfNumbers = dbDeviceInfo.rfNumbers
        dbDeviceAbility.isSupportSignature = dbDeviceInfo.isSupportSignature
        dbDeviceAbility.isSupportChinese = dbDeviceInfo.isSupportChinese
        dbDeviceAbility.isSupportPlaybackCover = dbDeviceInfo.isSupportPlaybackCover
        dbDeviceAbility.isSupportRecordEnable = dbDeviceInfo.isSupportRecordEnable
        dbDeviceAbility.isSupportFtpEnable = dbDeviceInfo.isSupportFtpEnable
        dbDeviceAbility.isSupportEmailEnable = dbDeviceInfo.isSupportEmailEnable
        dbDeviceAbility.isSupportPushEnable = dbDeviceInfo.isSupportPushEnable
        dbDeviceAbility.isSupportBuzzerEnable = dbDeviceInfo.isSupportBuzzerEnable
        dbDeviceAbility.isSupportBuzzerTask = dbDeviceInfo.isSupportBuzzerTask
        dbDeviceAbility.isSupportCloudConfig = dbDeviceInfo.isSupportCloudConfig
        dbDeviceAbility.isDeviceSupportFTP = dbDeviceInfo.isDeviceSupportFTP
        dbDeviceAbility.isSupportFTPPicture = dbDeviceInfo.isSupportFTPPicture
        dbDeviceAbility.isSupportFTPSubStream = dbDeviceInfo.isSupportFTPSubStream
        dbDeviceAbility.isSupportFTPExtension = dbDeviceInfo.isSupportFTPExtension
        dbDeviceAbility.isDeviceSupportPushCfg = dbDeviceInfo.isDeviceSupportPushCfg
        dbDeviceAbility.isSupportPlaybackV2 = dbDeviceInfo.isSupportPlaybackV2
        dbDeviceAbility.isSupportFTPAutoDir = dbDeviceInfo.isSupportFTPAutoDir
        dbDeviceAbility.isSupportFTPAdvancedAutoDir = dbDeviceInfo.isSupportFTPAdvancedAutoDir
        dbDeviceAbility.isSupportFTPs = dbDeviceInfo.isSupportFTPs
        dbDeviceAbility.isSupportFTPVideoSingleOverwritePolicy = dbDeviceInfo.isSupportFTPVideoSingleOverwritePolicy
        dbDeviceAbility.isSupportFTPPictureResolutionCustom = dbDeviceInfo.isSupportFTPPictureResolutionCustom
        dbDeviceAbility.isSupportFTPVideoSwapOverwritePolicy = dbDeviceInfo.isSupportFTPVideoSwapOverwritePolicy
        dbDeviceAbility.isSupportFTPPictureSingleOverwritePolicy = dbDeviceInfo.isSupportFTPPictureSingleOverwritePolicy
        dbDeviceAbility.isSupportFTPPictureSwapOverwritePolicy = dbDeviceInfo.isSupportFTPPictureSwapOverwritePolicy
        dbDeviceAbility.isSupportLinkIoTDevice = dbDeviceInfo.isSupportLinkIoTDevice
        // The action limit is copied as stored; nothing here caps it or checks it against the link
        // action ability values below.
        dbDeviceAbility.iotActionMaxNumber = dbDeviceInfo.iotActionMaxNumber
        dbDeviceAbility.isSupportGps = dbDeviceInfo.isSupportGps
        dbDeviceAbility.binoType = dbDeviceInfo.binoType
        dbDeviceAbility.isSupportNoAckUpgrade = dbDeviceInfo.isSupportNoAckUpgrade
        dbDeviceAbility.isSupportCloudTest = dbDeviceInfo.isSupportCloudTest
        dbDeviceAbility.isSupportCloudTask = dbDeviceInfo.isSupportCloudTask
        // The smart plug, light and bell link action abilities are assigned separately from
        // isSupportLinkIoTDevice. A source with the main flag off still passes these three values
        // through unchanged.
        dbDeviceAbility.smartPlugLinkActionAbility = dbDeviceInfo.smartPlugLinkActionAbility
        dbDeviceAbility.lightLinkActionAbility = dbDeviceInfo.lightLinkActionAbility
        dbDeviceAbility.bellLinkActionAbility = dbDeviceInfo.bellLinkActionAbility
        dbDeviceAbility.isSupportRichNotification = dbDeviceInfo.isSupportRichNotification
        dbDeviceAbility.isSupportAccountBind = dbDeviceInfo.isSupportAccountBind
        dbDeviceAbility.isSupportPushDelay = dbDeviceInfo.isSupportPushDelay
        dbDeviceAbility.isSupportAlarmOutMainSwitch = dbDeviceInfo.isSupportAlarmOutMainSwitch
        dbDeviceAbility.isSupportReplayExternStream = dbDeviceInfo.isSupportReplayExternStream
        dbDeviceAbility.isSupportReplayMobileStream = dbDeviceInfo.isSupportReplayMobileStream
        dbDeviceAbility.isSupportFtpPictureResolution = dbDeviceInfo.isSupportFtpPictureResolution
        dbDeviceAbility.isSupportLargeBatteryInfoConfig = dbDeviceInfo.isSupportLargeBatteryInfoConfig
        dbDeviceAbility.isSupportPowerMode = dbDeviceInfo.isSupportPowerMode
        dbDeviceAbility.isSupportWiFiFreqPolicy = dbDeviceInfo.isSupportWiFiFreqPolicy
        dbDeviceAbility.isSupportViewPlan = dbDeviceInfo.isSupportViewPlan
        dbDeviceAbility.isSupportPushConsentAgreement = dbDeviceInfo.isSupportPushConsentAgreement
        dbDeviceAbility.isSupportPreviewReplayLimit = dbDeviceInfo.isSupportPreviewReplayLimit
        dbDeviceAbility.isSupportApCfg = dbDeviceInfo.isSupportApCfg
        dbDeviceAbility.isSupportRecMaxTime = dbDeviceInfo.isSupportRecMaxTime
        dbDeviceAbility.isSupportPowerSavingTask = dbDeviceInfo.isSupportPowerSavingTask
        dbDeviceAbility.isSupportPhotoReplay = dbDeviceInfo.isSupportPhotoReplay
        // pushType and pushVersion sit next to the push support flags copied earlier. All are
        // independent assignments, so no combination of them is rejected here.
        dbDeviceAbility.pushType = dbDeviceInfo.pushType
        // isIpc and isWifiIpc are copied separately, and the method does not enforce any relation
        // between them.
        dbDeviceAbility.isIpc = dbDeviceInfo.isIpc
        dbDeviceAbility.isWifiIpc = dbDeviceInfo.isWifiIpc
        dbDeviceAbility.isSupportSmartHome = dbDeviceInfo.isSupportSmartHome
        dbDeviceAbility.pushVersion = dbDeviceInfo.pushVersion
        dbDeviceAbility.isSupportSingleChannelMultiStreamTypeReplay = dbDeviceInfo.isSupportSingleChannelMultiStreamTypeReplay
        // A DBDeviceAbility property with no line above keeps its constructor default. Adding a
        // new capability therefore needs an assignment here as well as in the types themselves.
        return dbDeviceAbility
    }

    /**
     * 将 DBChannelInfo 转换为 DBChannel
     */
    fun initConvertChannel(dbChannelInfo: DBChannelInfo, deviceUUID: String): DBChannel {
        // Builds the state record of one channel. The capability flags of the same DBChannelInfo
        // go to a separate object through initConverChannelAbility, and this method leaves every
        // ability property of DBChannel at its default.
        val channel = DBChannel()
        // deviceID is taken from the source while deviceUUID comes from the parameter. The result
        // therefore mixes a key stored with the channel and a key supplied by the caller.
        channel.deviceID = dbChannelInfo.deviceID
        channel.deviceUUID = deviceUUID
        // channelIndex is copied as-is, with no bounds check against the channelCount of the
        // owning device.
        channel.channelIndex = dbChannelInfo.channelIndex
        channel.osdName = dbChannelInfo.osdName
        // isSel, isAlarmSel and isUserDeselected are independent values. This method does not
        // reconcile them, so a channel can arrive both selected and marked as deselected if the
        // source says so.
        channel.isSel = dbChannelInfo.isSel
        channel.isAlarmSel = dbChannelInfo.isAlarmSel
        channel.isUserDeselected = dbChannelInfo.isUserDeselected
        channel.isOnlineChannelOfBase = dbChannelInfo.isOnlineChannelOfBase
        channel.baseOnlineChannelUID = dbChannelInfo.baseOnlineChannelUID
        channel.baseOnlineChannelName = dbChannelInfo.baseOnlineChannelName
        channel.excessPIREventLastReadTime = dbChannelInfo.excessPIREventLastReadTime
        channel.isBaseChannelPIROpen = dbChannelInfo.isBaseChannelPIROpen
        channel.songUidType = dbChannelInfo.songUidType
        // The battery values (percent, plugin type, live duration, update time, low power and
        // charge status) are copied separately, and none is derived from another. For example, a
        // low batteryPercent does not set isBatteryLowPower here.
        channel.batteryPercent = dbChannelInfo.batteryPercent
        channel.batteryPluginType = dbChannelInfo.batteryPluginType
        // dayNightType is the channel's current value. The supported types (supportDayNightType)
        // go to DBChannelAbility in initConverChannelAbility, not here.
        channel.dayNightType = dbChannelInfo.dayNightType
        channel.batteryDurationForLive = dbChannelInfo.batteryDurationForLive
        channel.clearStreamRes = dbChannelInfo.clearStreamRes
        channel.isVideoLoss = dbChannelInfo.isVideoLoss
        channel.isHaveReportCruiseInfo = dbChannelInfo.isHaveReportCruiseInfo
        channel.isEncodeAudio = dbChannelInfo.isEncodeAudio
        channel.numberOfUsingCruise = dbChannelInfo.numberOfUsingCruise
        channel.isHaveCollectPlaybackFileCountInfo = dbChannelInfo.isHaveCollectPlaybackFileCountInfo
        channel.isChannelVisible = dbChannelInfo.isChannelVisible
        channel.encodeRatio = dbChannelInfo.encodeRatio
        channel.batteryInfoUpdateTime = dbChannelInfo.batteryInfoUpdateTime
        channel.isBatteryLowPower = dbChannelInfo.isBatteryLowPower
        channel.fishEyeLocalInstallType = dbChannelInfo.fishEyeLocalInstallType
        channel.fishEyeLocalExpandType = dbChannelInfo.fishEyeLocalExpandType
        channel.batteryChargeStatus = dbChannelInfo.batteryChargeStatus
        // The four stream selections for live and playback are copied independently, and this
        // method does not check them against each other.
        channel.normalStreamSel = dbChannelInfo.normalStreamSel
        channel.subStreamSel = dbChannelInfo.subStreamSel
        channel.normalPlaybackStreamSel = dbChannelInfo.normalPlaybackStreamSel
        channel.subPlaybackStreamSel = dbChannelInfo.subPlaybackStreamSel
        channel.transformInfo = dbChannelInfo.transformInfo
        channel.isAIRectOpen = dbChannelInfo.isAIRectOpen
        // isSupportAIRect is written to DBChannel only. Neither DBChannelAbility conversion in
        // this object copies it.
        channel.isSupportAIRect = dbChannelInfo.isSupportAIRect
        // The channel object is returned unsaved; callers decide where it is stored.
        return channel
    }

    /**
     * 将 DBChannelInfo 转换为 DBChannelAbility
     */
    fun initConverChannelAbility(dbChannelInfo: DBChannelInfo, deviceUUID: String): DBChannelAbility {
        // Produces the capability record of one channel from the same DBChannelInfo that
        // initConvertChannel uses. The same deviceID, channelIndex and passed UUID are written
        // here, so both records of a channel carry matching keys when the same UUID is given to
        // both calls.
        val channelAbility = DBChannelAbility()
        channelAbility.deviceID = dbChannelInfo.deviceID
        channelAbility.deviceUUID = deviceUUID
        channelAbility.channelIndex = dbChannelInfo.channelIndex
        // Every capability below is copied directly, with no dependency checks. For example,
        // isSupportAiPeople true while isSupportAi is false is kept as given.
        channelAbility.isSupportPtzPreset = dbChannelInfo.isSupportPtzPreset
        channelAbility.isSupportPt = dbChannelInfo.isSupportPt
        channelAbility.isSupportZoomAndFocus = dbChannelInfo.isSupportZoomAndFocus
        channelAbility.isSupportLEDCtr = dbChannelInfo.isSupportLEDCtr
        channelAbility.isSupportCropSnap = dbChannelInfo.isSupportCropSnap
        channelAbility.isSupportCameraMode = dbChannelInfo.isSupportCameraMode
        channelAbility.isSupportAudio = dbChannelInfo.isSupportAudio
        channelAbility.isSupportExtenStream = dbChannelInfo.isSupportExtenStream
        channelAbility.isSupportExtenStreamCfg = dbChannelInfo.isSupportExtenStreamCfg
        channelAbility.isSupportClip = dbChannelInfo.isSupportClip
        channelAbility.isSupportIndicatorLight = dbChannelInfo.isSupportIndicatorLight
        channelAbility.isSupportTalk = dbChannelInfo.isSupportTalk
        channelAbility.isSupportMotion = dbChannelInfo.isSupportMotion
        channelAbility.isCharge = dbChannelInfo.isCharge
        channelAbility.isSupportBatAnalysis = dbChannelInfo.isSupportBatAnalysis
        // Holds the day-night types the channel supports, as opposed to the dayNightType that
        // initConvertChannel stores.
        channelAbility.supportDayNightType = dbChannelInfo.supportDayNightType
        channelAbility.isBatteryCamera = dbChannelInfo.isBatteryCamera
        channelAbility.isSupportAudioAlarmEnable = dbChannelInfo.isSupportAudioAlarmEnable
        channelAbility.isSupportAudioAlarmSchedule = dbChannelInfo.isSupportAudioAlarmSchedule
        channelAbility.isSupportPtAuto = dbChannelInfo.isSupportPtAuto
        channelAbility.isSupportManualAlarm = dbChannelInfo.isSupportManualAlarm
        channelAbility.isSupportCruise = dbChannelInfo.isSupportCruise
        channelAbility.supportMDTriggerAudio = dbChannelInfo.supportMDTriggerAudio
        channelAbility.supportCustomRingtone = dbChannelInfo.supportCustomRingtone
        channelAbility.supportAudioVolumeCfg = dbChannelInfo.supportAudioVolumeCfg
        channelAbility.isSupportFloodLight = dbChannelInfo.isSupportFloodLight
        channelAbility.isSupportFloodLightBrightnessCtrl = dbChannelInfo.isSupportFloodLightBrightnessCtrl
        channelAbility.isSupportFloodLightAutoByPreview = dbChannelInfo.isSupportFloodLightAutoByPreview
        channelAbility.isSupportFloodLightAlwaysOnAtNight = dbChannelInfo.isSupportFloodLightAlwaysOnAtNight
        channelAbility.isSupportFloodLightScheduleMode = dbChannelInfo.isSupportFloodLightScheduleMode
        channelAbility.isSupportDayNightThreshold = dbChannelInfo.isSupportDayNightThreshold
        channelAbility.isSupportZoomAndFocusSlider = dbChannelInfo.isSupportZoomAndFocusSlider
        channelAbility.isSupportAi = dbChannelInfo.isSupportAi
        channelAbility.isSupportAiPeople = dbChannelInfo.isSupportAiPeople
        channelAbility.isSupportAiVehicle = dbChannelInfo.isSupportAiVehicle
        channelAbility.isSupportAiFace = dbChannelInfo.isSupportAiFace
        channelAbility.isSupportAiDogCat = dbChannelInfo.isSupportAiDogCat
        channelAbility.isSupportAiOther = dbChannelInfo.isSupportAiOther
        channelAbility.isSupportAiDetect = dbChannelInfo.isSupportAiDetect
        channelAbility.isSupportAiDetectArea = dbChannelInfo.isSupportAiDetectArea
        channelAbility.isSupportAiStayTime = dbChannelInfo.isSupportAiStayTime
        channelAbility.isSupportAiSensitivity = dbChannelInfo.isSupportAiSensitivity
        channelAbility.isSupportAiTargetSize = dbChannelInfo.isSupportAiTargetSize
        channelAbility.isSupportAiTrack = dbChannelInfo.isSupportAiTrack
        channelAbility.isSupportGuardPoint = dbChannelInfo.isSupportGuardPoint
        channelAbility.isSupportPTSelfTest = dbChannelInfo.isSupportPTSelfTest
        channelAbility.isSupportFirstFrameStrategy = dbChannelInfo.isSupportFirstFrameStrategy
        channelAbility.isSupportMainStreamSnap = dbChannelInfo.isSupportMainStreamSnap
        channelAbility.isSupportNewThreshold = dbChannelInfo.isSupportNewThreshold
        channelAbility.isSupportPreAudioAlarm = dbChannelInfo.isSupportPreAudioAlarm
        channelAbility.isSupportAiTrackDogCat = dbChannelInfo.isSupportAiTrackDogCat
        // iotLinkAlarmTypes, like channelType, lightType and supportedAnimalTypes below, is a
        // non-flag value copied unchanged, with no parsing here.
        channelAbility.iotLinkAlarmTypes = dbChannelInfo.iotLinkAlarmTypes
        channelAbility.isSupportPtzCruise = dbChannelInfo.isSupportPtzCruise
        channelAbility.isSupportPtzSpeed = dbChannelInfo.isSupportPtzSpeed
        channelAbility.isSupportMDWithPir = dbChannelInfo.isSupportMDWithPir
        channelAbility.isSupportOnly4DirectionsPTZ = dbChannelInfo.isSupportOnly4DirectionsPTZ
        channelAbility.isSupportAutoFocus = dbChannelInfo.isSupportAutoFocus
        channelAbility.isSupportShelterCfg = dbChannelInfo.isSupportShelterCfg
        channelAbility.isSupportBinoStitch = dbChannelInfo.isSupportBinoStitch
        channelAbility.isSupportIspSharpen = dbChannelInfo.isSupportIspSharpen
        channelAbility.isSupportFloodlightIntelligenceMode = dbChannelInfo.isSupportFloodlightIntelligenceMode
        channelAbility.isSupportOsdWaterMark = dbChannelInfo.isSupportOsdWaterMark
        channelAbility.isSupportIspAntiFlick = dbChannelInfo.isSupportIspAntiFlick
        channelAbility.isSupportIspExposureMode = dbChannelInfo.isSupportIspExposureMode
        channelAbility.isSupportIspWhiteBalance = dbChannelInfo.isSupportIspWhiteBalance
        channelAbility.isSupportIspBacklight = dbChannelInfo.isSupportIspBacklight
        channelAbility.isSupportIsp3dnr = dbChannelInfo.isSupportIsp3dnr
        channelAbility.isSupportIspMirror = dbChannelInfo.isSupportIspMirror
        channelAbility.isSupportIspFlip = dbChannelInfo.isSupportIspFlip
        channelAbility.isSupportIspBright = dbChannelInfo.isSupportIspBright
        channelAbility.isSupportIspContrast = dbChannelInfo.isSupportIspContrast
        channelAbility.isSupportIspSatruation = dbChannelInfo.isSupportIspSatruation
        channelAbility.isSupportIspHue = dbChannelInfo.isSupportIspHue
        channelAbility.isSupportDigitalZoom = dbChannelInfo.isSupportDigitalZoom
        channelAbility.isSupportAudioFileList = dbChannelInfo.isSupportAudioFileList
        channelAbility.isSupportAutoReply = dbChannelInfo.isSupportAutoReply
        channelAbility.isSupportAIAnimal = dbChannelInfo.isSupportAIAnimal
        channelAbility.isSupportAITrackLimit = dbChannelInfo.isSupportAITrackLimit
        channelAbility.isSupportAITrackSchedule = dbChannelInfo.isSupportAITrackSchedule
        channelAbility.isSupportFloodlightThreshold = dbChannelInfo.isSupportFloodlightThreshold
        // channelType and lightType are assigned as stored. No capability flag here is derived
        // from them.
        channelAbility.channelType = dbChannelInfo.channelType
        channelAbility.lightType = dbChannelInfo.lightType
        channelAbility.isSupportFishEyeConfig = dbChannelInfo.isSupportFishEyeConfig
        channelAbility.isSupport3DLocation = dbChannelInfo.isSupport3DLocation
        channelAbility.isPlaybackFishMode = dbChannelInfo.isPlaybackFishMode
        channelAbility.isSupportAIDenoise = dbChannelInfo.isSupportAIDenoise
        channelAbility.isSupportTedPtDirection = dbChannelInfo.isSupportTedPtDirection
        channelAbility.isSupportStandardFocusingAlgorithm = dbChannelInfo.isSupportStandardFocusingAlgorithm
        channelAbility.isSupportIspBinningModeCfg = dbChannelInfo.isSupportIspBinningModeCfg
        channelAbility.isSupportVisitorLoudspeaker = dbChannelInfo.isSupportVisitorLoudspeaker
        channelAbility.isSupportFloodlightLightAlarm = dbChannelInfo.isSupportFloodlightLightAlarm
        channelAbility.isSupportFloodlightBrightnessAutoAdjusts = dbChannelInfo.isSupportFloodlightBrightnessAutoAdjusts
        channelAbility.isSupportMainStreamVideoEncTypeConfig = dbChannelInfo.isSupportMainStreamVideoEncTypeConfig
        channelAbility.isSupportSubStreamVideoEncTypeConfig = dbChannelInfo.isSupportSubStreamVideoEncTypeConfig
        channelAbility.isSupportIRLedBrightnessConfig = dbChannelInfo.isSupportIRLedBrightnessConfig
        channelAbility.isSupportTimelapse = dbChannelInfo.isSupportTimelapse
        channelAbility.isSupportPtzPresetImage = dbChannelInfo.isSupportPtzPresetImage
        channelAbility.isSupportImportExportImage = dbChannelInfo.isSupportImportExportImage
        channelAbility.isSupportAudioFrameSeparation = dbChannelInfo.isSupportAudioFrameSeparation
        channelAbility.isSupportDingDongCtrl = dbChannelInfo.isSupportDingDongCtrl
        channelAbility.isSupportPhotoRecordEnable = dbChannelInfo.isSupportPhotoRecordEnable
        channelAbility.isSupportPhotoRecordNumber = dbChannelInfo.isSupportPhotoRecordNumber
        channelAbility.isSupportPhotoRecordSchedule = dbChannelInfo.isSupportPhotoRecordSchedule
        channelAbility.isSupportRfInterval = dbChannelInfo.isSupportRfInterval
        channelAbility.supportedAnimalTypes = dbChannelInfo.supportedAnimalTypes
        // The property list of this method is the same as in initConver41ChannelToChannelAbility,
        // in the same order. A new channel capability must be added to both, or the missing path
        // leaves it at the DBChannelAbility default.
        channelAbility.isSupportRfMaxAlarmTime = dbChannelInfo.isSupportRfMaxAlarmTime
        // Returns the new unsaved capability record to the caller.
        return channelAbility
    }

    /**
     * 将 DBChannel 转换为 DBChannelAbility
     */
    fun initConver41ChannelToChannelAbility(dbChannel: DBChannel): DBChannelAbility {
        // Reads a DBChannel rather than a DBChannelInfo, so all three keys, including deviceUUID,
        // come from the channel itself and there is no UUID parameter. A DBChannel built by
        // initConvertChannel has none of the ability properties set, so passing it here yields
        // DBChannel defaults, not the original DBChannelInfo values; use initConverChannelAbility
        // for that source.
        val channelAbility = DBChannelAbility()
        channelAbility.deviceID = dbChannel.deviceID
        channelAbility.deviceUUID = dbChannel.deviceUUID
        channelAbility.channelIndex = dbChannel.channelIndex
        // The capability list below matches initConverChannelAbility property for property and in
        // the same order. Only the source object differs, so both methods must be updated together
        // when a capability is added.
        channelAbility.isSupportPtzPreset = dbChannel.isSupportPtzPreset
        channelAbility.isSupportPt = dbChannel.isSupportPt
        channelAbility.isSupportZoomAndFocus = dbChannel.isSupportZoomAndFocus
        channelAbility.isSupportLEDCtr = dbChannel.isSupportLEDCtr
        channelAbility.isSupportCropSnap = dbChannel.isSupportCropSnap
        channelAbility.isSupportCameraMode = dbChannel.isSupportCameraMode
        channelAbility.isSupportAudio = dbChannel.isSupportAudio
        channelAbility.isSupportExtenStream = dbChannel.isSupportExtenStream
        channelAbility.isSupportExtenStreamCfg = dbChannel.isSupportExtenStreamCfg
        channelAbility.isSupportClip = dbChannel.isSupportClip
        channelAbility.isSupportIndicatorLight = dbChannel.isSupportIndicatorLight
        channelAbility.isSupportTalk = dbChannel.isSupportTalk
        channelAbility.isSupportMotion = dbChannel.isSupportMotion
        channelAbility.isCharge = dbChannel.isCharge
        channelAbility.isSupportBatAnalysis = dbChannel.isSupportBatAnalysis
        channelAbility.supportDayNightType = dbChannel.supportDayNightType
        channelAbility.isBatteryCamera = dbChannel.isBatteryCamera
        channelAbility.isSupportAudioAlarmEnable = dbChannel.isSupportAudioAlarmEnable
        channelAbility.isSupportAudioAlarmSchedule = dbChannel.isSupportAudioAlarmSchedule
        channelAbility.isSupportPtAuto = dbChannel.isSupportPtAuto
        channelAbility.isSupportManualAlarm = dbChannel.isSupportManualAlarm
        channelAbility.isSupportCruise = dbChannel.isSupportCruise
        channelAbility.supportMDTriggerAudio = dbChannel.supportMDTriggerAudio
        channelAbility.supportCustomRingtone = dbChannel.supportCustomRingtone
        channelAbility.supportAudioVolumeCfg = dbChannel.supportAudioVolumeCfg
        channelAbility.isSupportFloodLight = dbChannel.isSupportFloodLight
        channelAbility.isSupportFloodLightBrightnessCtrl = dbChannel.isSupportFloodLightBrightnessCtrl
        channelAbility.isSupportFloodLightAutoByPreview = dbChannel.isSupportFloodLightAutoByPreview
        channelAbility.isSupportFloodLightAlwaysOnAtNight = dbChannel.isSupportFloodLightAlwaysOnAtNight
        channelAbility.isSupportFloodLightScheduleMode = dbChannel.isSupportFloodLightScheduleMode
        channelAbility.isSupportDayNightThreshold = dbChannel.isSupportDayNightThreshold
        channelAbility.isSupportZoomAndFocusSlider = dbChannel.isSupportZoomAndFocusSlider
        channelAbility.isSupportAi = dbChannel.isSupportAi
        channelAbility.isSupportAiPeople = dbChannel.isSupportAiPeople
        channelAbility.isSupportAiVehicle = dbChannel.isSupportAiVehicle
        channelAbility.isSupportAiFace = dbChannel.isSupportAiFace
        channelAbility.isSupportAiDogCat = dbChannel.isSupportAiDogCat
        channelAbility.isSupportAiOther = dbChannel.isSupportAiOther
        channelAbility.isSupportAiDetect = dbChannel.isSupportAiDetect
        channelAbility.isSupportAiDetectArea = dbChannel.isSupportAiDetectArea
        channelAbility.isSupportAiStayTime = dbChannel.isSupportAiStayTime
        channelAbility.isSupportAiSensitivity = dbChannel.isSupportAiSensitivity
        channelAbility.isSupportAiTargetSize = dbChannel.isSupportAiTargetSize
        channelAbility.isSupportAiTrack = dbChannel.isSupportAiTrack
        channelAbility.isSupportGuardPoint = dbChannel.isSupportGuardPoint
        channelAbility.isSupportPTSelfTest = dbChannel.isSupportPTSelfTest
        channelAbility.isSupportFirstFrameStrategy = dbChannel.isSupportFirstFrameStrategy
        channelAbility.isSupportMainStreamSnap = dbChannel.isSupportMainStreamSnap
        channelAbility.isSupportNewThreshold = dbChannel.isSupportNewThreshold
        channelAbility.isSupportPreAudioAlarm = dbChannel.isSupportPreAudioAlarm
        channelAbility.isSupportAiTrackDogCat = dbChannel.isSupportAiTrackDogCat
        channelAbility.iotLinkAlarmTypes = dbChannel.iotLinkAlarmTypes
        channelAbility.isSupportPtzCruise = dbChannel.isSupportPtzCruise
        channelAbility.isSupportPtzSpeed = dbChannel.isSupportPtzSpeed
        channelAbility.isSupportMDWithPir = dbChannel.isSupportMDWithPir
        channelAbility.isSupportOnly4DirectionsPTZ = dbChannel.isSupportOnly4DirectionsPTZ
        channelAbility.isSupportAutoFocus = dbChannel.isSupportAutoFocus
        channelAbility.isSupportShelterCfg = dbChannel.isSupportShelterCfg
        channelAbility.isSupportBinoStitch = dbChannel.isSupportBinoStitch
        channelAbility.isSupportIspSharpen = dbChannel.isSupportIspSharpen
        channelAbility.isSupportFloodlightIntelligenceMode = dbChannel.isSupportFloodlightIntelligenceMode
        channelAbility.isSupportOsdWaterMark = dbChannel.isSupportOsdWaterMark
        channelAbility.isSupportIspAntiFlick = dbChannel.isSupportIspAntiFlick
        channelAbility.isSupportIspExposureMode = dbChannel.isSupportIspExposureMode
        channelAbility.isSupportIspWhiteBalance = dbChannel.isSupportIspWhiteBalance
        channelAbility.isSupportIspBacklight = dbChannel.isSupportIspBacklight
        channelAbility.isSupportIsp3dnr = dbChannel.isSupportIsp3dnr
        channelAbility.isSupportIspMirror = dbChannel.isSupportIspMirror
        channelAbility.isSupportIspFlip = dbChannel.isSupportIspFlip
        channelAbility.isSupportIspBright = dbChannel.isSupportIspBright
        channelAbility.isSupportIspContrast = dbChannel.isSupportIspContrast
        channelAbility.isSupportIspSatruation = dbChannel.isSupportIspSatruation
        channelAbility.isSupportIspHue = dbChannel.isSupportIspHue
        channelAbility.isSupportDigitalZoom = dbChannel.isSupportDigitalZoom
        channelAbility.isSupportAudioFileList = dbChannel.isSupportAudioFileList
        channelAbility.isSupportAutoReply = dbChannel.isSupportAutoReply
        channelAbility.isSupportAIAnimal = dbChannel.isSupportAIAnimal
        channelAbility.isSupportAITrackLimit = dbChannel.isSupportAITrackLimit
        channelAbility.isSupportAITrackSchedule = dbChannel.isSupportAITrackSchedule
        channelAbility.isSupportFloodlightThreshold = dbChannel.isSupportFloodlightThreshold
        // channelType and lightType come from the channel, like every other value in this method,
        // and are not checked here.
        channelAbility.channelType = dbChannel.channelType
        channelAbility.lightType = dbChannel.lightType
        channelAbility.isSupportFishEyeConfig = dbChannel.isSupportFishEyeConfig
        channelAbility.isSupport3DLocation = dbChannel.isSupport3DLocation
        channelAbility.isPlaybackFishMode = dbChannel.isPlaybackFishMode
        channelAbility.isSupportAIDenoise = dbChannel.isSupportAIDenoise
        channelAbility.isSupportTedPtDirection = dbChannel.isSupportTedPtDirection
        channelAbility.isSupportStandardFocusingAlgorithm = dbChannel.isSupportStandardFocusingAlgorithm
        channelAbility.isSupportIspBinningModeCfg = dbChannel.isSupportIspBinningModeCfg
        channelAbility.isSupportVisitorLoudspeaker = dbChannel.isSupportVisitorLoudspeaker
        channelAbility.isSupportFloodlightLightAlarm = dbChannel.isSupportFloodlightLightAlarm
        channelAbility.isSupportFloodlightBrightnessAutoAdjusts = dbChannel.isSupportFloodlightBrightnessAutoAdjusts
        channelAbility.isSupportMainStreamVideoEncTypeConfig = dbChannel.isSupportMainStreamVideoEncTypeConfig
        channelAbility.isSupportSubStreamVideoEncTypeConfig = dbChannel.isSupportSubStreamVideoEncTypeConfig
        channelAbility.isSupportIRLedBrightnessConfig = dbChannel.isSupportIRLedBrightnessConfig
        channelAbility.isSupportTimelapse = dbChannel.isSupportTimelapse
        channelAbility.isSupportPtzPresetImage = dbChannel.isSupportPtzPresetImage
        channelAbility.isSupportImportExportImage = dbChannel.isSupportImportExportImage
        channelAbility.isSupportAudioFrameSeparation = dbChannel.isSupportAudioFrameSeparation
        channelAbility.isSupportDingDongCtrl = dbChannel.isSupportDingDongCtrl
        channelAbility.isSupportPhotoRecordEnable = dbChannel.isSupportPhotoRecordEnable
        channelAbility.isSupportPhotoRecordNumber = dbChannel.isSupportPhotoRecordNumber
        channelAbility.isSupportPhotoRecordSchedule = dbChannel.isSupportPhotoRecordSchedule
        channelAbility.isSupportRfInterval = dbChannel.isSupportRfInterval
        // supportedAnimalTypes is copied as stored, with no parsing.
        channelAbility.supportedAnimalTypes = dbChannel.supportedAnimalTypes
        channelAbility.isSupportRfMaxAlarmTime = dbChannel.isSupportRfMaxAlarmTime
        // Returns a new DBChannelAbility. The method only reads from the passed DBChannel, and
        // isSupportAIRect is not copied from it.
        return channelAbility
    }
}
