package com.android.bc.jna;
import com.sun.jna.Library;

import java.nio.ByteBuffer;

// Native "GetSupport" capability queries of the BCSDK wrapper library; each fills the given buffer.
public interface BCSDKWrapperLibrary extends Library {

    /**
     * Each int crosses as a 32-bit C int, so the native parameters must be int-sized. Widening
     * lHandle or lChannelID to long here would no longer match the native argument layout.
     */
    int BCSDK_GetSupportMobileTrace(int lHandle, int lChannelID, ByteBuffer praramMask);

    /**
     * This is the handle-only form, with no lChannelID. Adding a channel would still compile,
     * since JNA cannot see the native parameter list, but the buffer pointer would then land in
     * the wrong argument.
     */
    int BCSDK_GetSupportNasBind(int lHandle, ByteBuffer praramMask);

    /**
     * The int result comes back from the native call unchanged. JNA does not turn it into an
     * exception, so callers must check it themselves before reading the buffer.
     */
    int BCSDK_GetSupportNasUnbind(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportNasV2(int lHandle, ByteBuffer praramMask);

    /**
     * The buffer is passed as a pointer to its memory and the native code writes into it. It
     * therefore needs room for everything the native side fills in, because JNA does not bound
     * that write.
     */
    int BCSDK_GetSupportNasBindStatusInfo(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportNoAckUpgrade(int lHandle, ByteBuffer praramMask);

    /**
     * Queries with lChannelID pass it second, straight after the handle. Keeping that position is
     * what makes the native side see the right channel.
     */
    int BCSDK_GetSupportNoBuiltInBattery(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportNonmotorvehicleEvent(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportNonmotorvehicleEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportNtp(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportNvrDeviceAuthCodeShare(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportNvrGetWifiSignal(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportSyncUTCTime(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportONVIF(int lHandle, ByteBuffer praramMask);

    /**
     * This has the same parameter list as ONVIF. A wrong name still links as long as the other
     * symbol exists, so mix-ups do not show as link errors.
     */
    int BCSDK_GetSupportONVIFEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportOnly4Directions(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSnaptlp(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSnaptlpsEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportOsdWaterMark(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportOsdPadding(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportOutput(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportP2PDomainName(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportP2PEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportP2PPort(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPTSelfTestCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPTZSetting(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPackageEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPdodCfg(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPeopleEvent(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPeopleEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPerformance(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPeripheralList(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPeripheralUpgradeStat(int lHandle, ByteBuffer praramMask);

    /**
     * lCmdID is the third int, between lChannelID and the buffer. JNA passes arguments by position
     * only, so swapping the two ints would still link and run, but the native side would read the
     * channel as the command and the command as the channel.
     */
    int BCSDK_GetSupportPhotoRecordEnable(int lHandle, int lChannelID, int lCmdID, ByteBuffer praramMask);

    int BCSDK_GetSupportPhotoRecordNumber(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPhotoRecordSchedule(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPhotoReplay(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPolling(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPowerMode(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPowerSavingTask(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPppoe(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPreAudioAlarm(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPreviewAiStream(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPreviewReplayLimit(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPt(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtz3DLocation(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtzCruise(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtzCruiseSchedule(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtzCruiseState(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtzCurPosition(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtzPreset(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtzPresetImage(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtzSpeed(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtzTrackTime(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPush(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPushConfig(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPushConsentAgreement(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPushDelay(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPushEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPushTask(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPushTest(int lHandle, ByteBuffer praramMask);

    /**
     * This has the same parameter list as Push. Only the name selects which native query runs.
     */
    int BCSDK_GetSupportPushV2(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportRF(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportRTMP(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportRTMPEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportRTSP(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportRTSPEnable(int lHandle, ByteBuffer praramMask);

    /**
     * This is one of four queries that also take lCmdID. The order handle, channel, command,
     * buffer must match the native export exactly, because nothing checks it at load time or at
     * call time.
     */
    int BCSDK_GetSupportReboot(int lHandle, int lChannelID, int lCmdID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecMaxTime(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecOverWriteCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecPackDurationCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecPreRecordCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecRecordExtensionCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecRecordExtensionTimeList(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecSchedule(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecSettings(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecordBackUp(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportRecordEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportRemoteUpgrade(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportBralerexCloudLogin(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportReplay(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportReplayExternStream(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportReplayIpc(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportReplayMobileStream(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportReplaySpeed(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportReplaySubStream(int lHandle, ByteBuffer praramMask);

    /**
     * This takes a channel, while the plain Replay query does not. The two differ in argument
     * count, so they are not interchangeable by name alone.
     */
    int BCSDK_GetSupportReplayV2(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportReportNetInfo(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportRfConfig(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRfInterval(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRfMaxAlarmTime(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRfMotionDetectCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRfSensitivityValue(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRfSensorAlarmConfig(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRichNotification(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSDCard(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportSDCardFormatWithoutReboot(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportSamba(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSceneMode(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportSeek(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportSelectAlarmAudioFile(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportServerControlStreamType(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportShelterCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportShowQrcode(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportSimModule(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportSingleChannelMultiStreamTypeReplay(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportSleepModeEnable(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSleepModePosition(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSleepModeReport(int lHandle, int lChannelID, ByteBuffer praramMask);

    /**
     * The same rule applies: the name is the native symbol name and cannot be changed here alone.
     */
    int BCSDK_GetSupportSpeedContolUpgrade(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportStandardFocusingAlgorithm(int lHandle, int lChannelID, ByteBuffer praramMask);

    /**
     * JNA finds the native function by this exact method name, so it must stay letter for letter
     * as it is. A renamed method still compiles and loads, and fails only when first called, with
     * an UnsatisfiedLinkError.
     */
    int BCSDK_GetSupportSubStreamAiTaaging(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSubStreamSnap(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSubStreamVideoEncTypeConfig(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportTalk(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportTalkEvent(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportTextFeature(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportTextOfPicture(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportTimeFormat(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportTimelapse(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportTimelapseDeviceList(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportTimelapseThumbnail(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportTimingRecord(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportTrackShelterCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportUpgrade(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportUpnp(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportVehicleEvent(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportVehicleEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportVideoLost(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportVideoStandard(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportViewPlan(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportVisitorEvent(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportVisitorEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportVisitorLoudspeaker(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportVmsClient(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFTPPictureSwapOverwritePolicy(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFTPSEncrypt(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFTPServer(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportFTPSubStream(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFTPTest(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFTPVideoSingleOverwritePolicy(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFTPVideoSwapOverwritePolicy(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFaceEvent(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFestiveAudio(int lHandle, int lChannelID, ByteBuffer praramMask);

    /**
     * This uses the same handle, channel, command, buffer order as the other lCmdID queries.
     * Adding or dropping an int here still compiles, but the native code would then take the
     * buffer pointer from the wrong argument slot.
     */
    int BCSDK_GetSupportFishEyeCfg(int lHandle, int lChannelID, int lCmdID, ByteBuffer praramMask);

    int BCSDK_GetSupportFishEyeSubChnCtrl(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlight(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightAlwaysOnAtNight(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightAutoByPreview(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightAutoIndependent(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightBrightnessAutoAdjusts(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightBrightnessCtrl(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightColorTemperature(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightFlicker(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightIntelligenceMode(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightLightAlarmMode(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightMultiBrightness(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightSchedule(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightScheduleMode(int lHandle, int lChannelID, ByteBuffer praramMask);

    /**
     * This has exactly the same parameter list as ScheduleMode. Calling one by mistake for the
     * other links and runs silently, returning the other query's answer.
     */
    int BCSDK_GetSupportFloodlightScheduleModeV2(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightThreshold(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFullFrameSnap(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportGDPR(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportGPS(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportGlareDetectLevel(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportGpsEnable(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportGuardPoint(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportGuardPointImage(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportHDD(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportHomehub(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportHttpPort(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportHttpPortEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportHttpsCertInfo(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportHttpsPort(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportHttpsPortEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportHubAddRepeater(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportHubDingDong(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportHybridge(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportIFramePreview(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportIFrameReplay(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportIRLedBrightnessConfig(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportImageDetectEnable(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportImport(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportImportExportImage(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIndicatorLight(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportInitAP(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportInstantAudio(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIntrudeEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIntrusionDetect(int lHandle, int lChannelID, ByteBuffer praramMask);

    /**
     * The same rule applies: the exported symbol is matched by this exact name.
     */
    int BCSDK_GetSupportIoiteringDetect(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIsp3dnr(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspAntiFlick(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspBacklight(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspBinningModeCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspBright(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspBrightDarkRegulate(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspContrast(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspDayNight(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspDayNightThreshold(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspDayNightThresholdValueConfig(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspExposureMode(int lHandle, int lChannelID, ByteBuffer praramMask);

    /**
     * This takes lCmdID like the PhotoRecordEnable, Reboot and FishEyeCfg queries. Every other
     * declaration here takes at most a channel.
     */
    int BCSDK_GetSupportIspFirstFrameStrategy(int lHandle, int lChannelID, int lCmdID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspFlip(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspHue(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspMirror(int lHandle, int lChannelID, ByteBuffer praramMask);

    /**
     * The method name is the only link to the native function, so it stays exactly as the library
     * exports it.
     */
    int BCSDK_GetSupportIspSatruation(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspSharpen(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspWhiteBalance(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLEDControl(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLargeBatteryInfoConfig(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLegacyDetect(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLegacyEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLinkIoTDevice(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportLinkage(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportLinkageEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLinkageIPC(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLogSearch(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportLoiteringEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLongRunPreRecord(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLossDetect(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLossEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMD(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMDEvent(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMDTriggerAudio(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMDTriggerRecord(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMDWithPIR(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMachineDingDong(int lHandle, int lChannelID, ByteBuffer praramMask);

    /**
     * The name must match the exported symbol character for character, just like its SubStream
     * counterpart. Changing it on the Java side alone breaks the lookup.
     */
    int BCSDK_GetSupportMainStreamAiTaaging(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMainStreamSnap(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMainStreamVideoEncTypeConfig(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportManualRecordEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportManualRingDown(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMdEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMediaPort(int lHandle, ByteBuffer praramMask);

}
