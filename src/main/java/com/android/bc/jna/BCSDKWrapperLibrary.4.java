package com.android.bc.jna;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Pointer;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

/**
 * JNA binds each method to the native export with exactly the same name. The lookup happens on
 * first call, so a renamed or misspelled method only fails, with UnsatisfiedLinkError, when it is
 * first invoked, not when the library loads. Parameter types must match the native widths: int and
 * float are 32 bits and long is 64 bits.
 */
public interface BCSDKWrapperLibrary extends Library{

  ///////////////////////////////////////////////////////////////////////////////////////
  // 回调
  interface OnRenderFrameCallback extends Callback{
    /**
     * JNA invokes this on a native thread rather than on a thread the app created, so work that
     * touches UI or shared state has to be handed off. The callback object must stay strongly
     * reachable from Java for as long as native code can still call it. If it is garbage-collected
     * first, the native side calls into freed stub memory and the process can crash.
     */
    void apply(int handle, int eStreamType, int eFrameType, RENDER_FRAME_DESC pRenderFrameInfo, Pointer pUserParam);
  }

  /**
   * No length travels with the buffer, so the native function cannot tell how much room it has.
   * The buffer must be at least as large as what the function writes, or memory past it gets
   * overwritten. JNA passes the address at the buffer's current position, so a shifted position
   * shrinks the usable space. The same holds for every ByteBuffer out-argument here that has no
   * size parameter.
   */
  int BCSDK_GetSupportWiFi(int handle, ByteBuffer pSupportWiFi);

  int BCSDK_GetSupportWiFiCfg(int handle, ByteBuffer pSupportWiFiCfg);

  int BCSDK_GetSupportWiFiFreqPolicy(int handle, ByteBuffer pCfg);

  int BCSDK_GetSupportWiFiTest(int handle, int channel, ByteBuffer pWiFiTestProperty);

  int BCSDK_GetSupportWifiSdbCfg(int handle, int channel, ByteBuffer pSupportWifiSdb);

  int BCSDK_GetSupportWifiTestAtWireless(int handle, ByteBuffer tmpSupportWifiTestAtWireless);

  int BCSDK_GetSupportYoloWorld(int handle, int channel, ByteBuffer pSupportYoloWorldCfg);

  int BCSDK_GetSupportZoomAndFocus(int handle, int channel, ByteBuffer pSupportZoomAndFocus);

  int BCSDK_GetSupportZoomAndFocusSliderCfg(int handle, int channel, ByteBuffer pSupportZoomAndFocusSliderCfg);

  /**
   * The IntBuffer is written from its current position. If the native side writes a list of
   * values, the buffer needs room for all of them, since no count is passed in.
   */
  int BCSDK_GetSupportedAnimalTypes(int handle, int channel, IntBuffer pSupportedTypes);

  int BCSDK_GetSupportedPtDirection(int handle, int iTraceType, IntBuffer pSupportedType);

  int BCSDK_GetTimeStat(int handle, BC_TIME_STAT_LIST time_stat);

  int BCSDK_GetTimelapseIsDownloading(int handle, ByteBuffer pIsDownloadTimelapseVideo);

  int BCSDK_GetTopologyInfo(int handle, int nChannelId);

  /**
   * This call takes no handle, so the total it reports cannot belong to a single device.
   * LongBuffer hands over 64-bit slots, so the native side must write a 64-bit value.
   */
  int BCSDK_GetTotalBitrates(LongBuffer pTotalSendBitrates);

  int BCSDK_GetUserVersion(int handle, IntBuffer pnUserVersion);

  int BCSDK_GetWifiTestRetCode(int handle, int channel, int test_type);

  int BCSDK_ImageSummaryClose(int handle, BC_IMAGE_SUMMARY_CLOSE_PARAM pCloseParam);

  int BCSDK_ImageSummaryGet(int handle, BC_IMAGE_SUMMARY_GET_PARAM pGetParam);

  int BCSDK_ImageSummaryOpen(int handle, BC_IMAGE_SUMMARY_OPEN_PARAM pOpenParam);

  int BCSDK_IntelligentAnswerClose(int handle, BC_INTELLIGENT_ANSWER_CLOSE_PARAM pCloseParam);

  int BCSDK_IntelligentAnswerGet(int handle, BC_INTELLIGENT_ANSWER_GET_PARAM pGetParam);

  int BCSDK_IntelligentAnswerOpen(int handle, BC_INTELLIGENT_ANSWER_OPEN_PARAM pOpenParam);

  /**
   * A void return leaves no status to check, so a failure here cannot be detected from the call
   * itself.
   */
  void BCSDK_JsonApiPrintSupportUrl();

  void BCSDK_JsonApiRegister();

  int BCSDK_JsonApiRegisterOne(String apiName);

  /**
   * The response buffer has no length beside it either, so it must be large enough for the whole
   * reply. The URI is converted to a native string that lives only for this call.
   */
  int BCSDK_JsonApiRequest(String pszUri, ByteBuffer buf);

  /**
   * The length is given apart from the buffer, and nothing here checks it against the buffer. It
   * must not exceed the bytes available from the buffer's position onward.
   */
  int BCSDK_JsonApiRespond(ByteBuffer pszDateBuf, int nDateBufLen);

  int BCSDK_LiveClose(int handle, int iChannelId, int iStream);

  int BCSDK_LiveGetStreamPlayInfo(int handle, int channelId, int stream, BC_STREAM_PLAY_INFO pPlayInfo);

  /**
   * The flag crosses as an 8-bit native value, so the native parameter must also be one byte wide.
   */
  int BCSDK_LiveMute(int handle, int channelId, int streamId, byte mute);

  /**
   * JNA does not keep the callback alive on its own, so the caller has to hold it, for example in
   * a field, until no more frames can arrive for this stream.
   */
  int BCSDK_LiveOpen(int handle, int uiChannelID, int uiLiveID, OnRenderFrameCallback onRenderFrameCallback, Pointer pRenderFrameUserData);

  int BCSDK_LiveSetDrawAIRect(int handle, int iChannelID, int iStreamID, byte bEnable);

  int BCSDK_LiveSetDrawSmartAI(int handle, int iChannelID, int iStream, byte bFlag);

  int BCSDK_LiveSetSmartAICfg(int handle, int iChannelID, int iStream, BC_TLV_SMART_AI_REC_INFO cfg);

  int BCSDK_LiveSetYoloRectFilter(int handle, int iChannelID, int iStream, BC_AI_YOLO_FILTER_LIST realicaionstatus_list);

  int BCSDK_LoggerClose();

  /**
   * Both strings are only valid during this call, so the native side has to copy the folder and
   * application names if it keeps them.
   */
  int BCSDK_LoggerInit(String logfolder, String application, int level);

  int BCSDK_LoggerOpen();

  int BCSDK_ModifyDevice(int handle, DEVICE_LOGIN_DESC pDeviceLoginDesc, DEVICE_CALLBACK_DESC pDeviceCallbackDesc);

  /**
   * All three IntBuffers are written by native code and must each have room from their current
   * position. Passing the same buffer twice would let one result overwrite another.
   */
  int BCSDK_Mp4FileInfo(String pInPath, IntBuffer pWidth, IntBuffer pHeight, IntBuffer pDuration);

  int BCSDK_Mp4FileMerge(MergeFiles.ByValue mergeFilesName, String pOutPath, int nMode, int iFlag);

  int BCSDK_Open(int uDeviceType, int uiAudioCodecFormat);

  int BCSDK_OpenLocalRecordSchedule();

  int BCSDK_PTZDown(int handle, int nChannelId, int param);

  int BCSDK_PTZDownLeft(int handle, int nChannelId, int param);

  int BCSDK_PTZDownRight(int handle, int nChannelId, int param);

  int BCSDK_PTZFocusFar(int handle, int iChannelId, int speed);

  int BCSDK_PTZFocusNear(int handle, int iChannelId, int speed);

  int BCSDK_PTZIrisClose(int handle, int iChannelId, int speed);

  int BCSDK_PTZIrisOpen(int handle, int iChannelId, int speed);

  int BCSDK_PTZLeft(int handle, int nChannelId, int param);

  int BCSDK_PTZRight(int handle, int nChannelId, int param);

  int BCSDK_PTZScanAuto(int handle, int channel, int option);

  int BCSDK_PTZStop(int handle, int iChannelId);

  int BCSDK_PTZUp(int handle, int nChannelId, int param);

  int BCSDK_PTZUpLeft(int handle, int nChannelId, int param);

  int BCSDK_PTZUpRight(int handle, int nChannelId, int param);

  int BCSDK_PTZZoomIn(int handle, int iChannelId, int speed);

  int BCSDK_PTZZoomOut(int handle, int iChannelId, int speed);

  int BCSDK_PaginationDownload(int handle, int iChannelID, BC_PAGINATION_DOWNLOAD_PARAM pDownloadParam);

  int BCSDK_PaginationSearchClose(int handle, int iChannelID, BC_PAGINATION_SEARCH_CLOSE_PARAM pCloseParam);

  int BCSDK_PaginationSearchOnce(int handle, int iChannelID, BC_PAGINATION_SEARCH_ONCE_PARAM pSearchParam);

  int BCSDK_PaginationSearchOpen(int handle, int iChannelID, BC_PAGINATION_SEARCH_OPEN_PARAM pOpenParam);

  int BCSDK_Pcm2wav(PcmFileInfo.ByValue pcm_file_path_name, String wav_to_Save_Filepath);

  int BCSDK_PlaybackClose(int handle, int iServer, int iResId, int iStream);

  int BCSDK_PlaybackCloseV2(int handle, BC_V2_PLAYBACK_CLOSE pV2PlaybackClose);

  // 获取播放的流相关信息
  int BCSDK_PlaybackGetStreamPlayInfo(int handle, int server_id, int iStreamID, BC_STREAM_PLAY_INFO pPlayInfo);

  int BCSDK_PlaybackMute(int handle, int uiServerID, int iStream, byte bFlag);

  /**
   * A null String reaches native code as a NULL pointer. A non-null one is converted to a native
   * string in JNA's default encoding, and that memory is released when the call returns, so the
   * native side has to copy anything it keeps. The callback must be held alive the same way as for
   * LiveOpen.
   */
  int BCSDK_PlaybackOpen(int handle, int iServer, String url, String userName, String password, String token,
                         int iResID, float seek_pos, OnRenderFrameCallback onRenderFrameCallback, Pointer pRenderFrameUserData, int streamID);

  /**
   * The callback must be held alive the same way as for LiveOpen, for as long as this playback can
   * still deliver frames.
   */
  int BCSDK_PlaybackOpenV2(int handle, BC_PLAYBACK_BY_TM_INFO pPlaybackByTmInfo,OnRenderFrameCallback onRenderFrameCallback, Pointer pRenderFrameUserData);

  int BCSDK_PlaybackPause(int handle, int iServer, int iStream);

  int BCSDK_PlaybackSeek(int handle, BC_TIME iPos, int iStream);

  int BCSDK_PlaybackSeekV2(int handle, BC_SEEK_BY_TM_INFO pSeekByTmInfo);

  int BCSDK_PlaybackSetDrawAIRect(int handle, int uiServerID, int streamId, byte bFlag);

  int BCSDK_PlaybackSetDrawSmartAI(int handle, int iServer, int iStream, byte bFlag);

  int BCSDK_PlaybackSetYoloRectFilter(int handle, int iServer, int iStream, BC_AI_YOLO_FILTER_LIST yoloFilterList);

  int BCSDK_PlaybackStart(int handle, int iServer, int iStream);

  int BCSDK_PlaybackStep(int handle, int iServer, int iStream);

  int BCSDK_PlaybackStop(int handle, int iServer, int iStream);

  int BCSDK_PlayerLoggerInit(String logPath, String fileName);

  /**
   * This call takes no handle and returns nothing, so it cannot target one device and its result
   * cannot be checked.
   */
  void BCSDK_ReInitP2p();

  int BCSDK_RecordFilesSearch(int handle, int channel, BC_RECORD_FILE_SEARCH_PARAM searchParam);

  int BCSDK_RegisterLogFuc(SDK_LogPrintContext.ByValue userLogPrintContext);

  int BCSDK_Remote3rdCloudTest(int handle);

  int BCSDK_RemoteAddLinkage(int handle, BC_LINKAGE_ITEM_ADD pLinkageItemAdd);

  int BCSDK_RemoteAddLinkageIPC(int handle, int channel, BC_LINKAGE_IPC_ITEM_ADD pLinkageIpcItemAdd);

  int BCSDK_RemoteBackupTlps(int handle, BC_BACKUP_TLPS_PARAM pBackupTlpsParam);

  int BCSDK_RemoteBaseDeleteOnlineDevice(int handle, BC_BASE_ONLINE_DEVICE_INFO pOnlineDeviceInfo);

  int BCSDK_RemoteBindCloud(int handle, BC_BIND_CLOUD pBindCload);

  int BCSDK_RemoteCancelBackup(int handle);

  int BCSDK_RemoteCloudTest(int handle);

  int BCSDK_RemoteConfigState(int handle, int channel, int iState, IntBuffer pnState);

  /** 查询配置状态 */
  int BCSDK_RemoteConfigState2(int handle, int channel, int reason, int iState, IntBuffer pnState);

  int BCSDK_RemoteConfigStateIoT(int handle, int channel, int extra, int state, IntBuffer pState);

  int BCSDK_RemoteCreatePushListener(int handle, BC_PUSH_CREATE_LISTENER_PARAM paras);

  int BCSDK_RemoteCropSnap(int handle, int iChannelId, BC_CROP_SNAP_INFO pCropSnapInfo);

  int BCSDK_RemoteCruiseInvoke(int handle, int iChannelId, int iPresetPoitId);

  int BCSDK_RemoteCruiseStop(int handle, int iChannelId, int iResult);

  int BCSDK_RemoteDeleteAudioFile(int handle, int iChannelId, BC_AUDIO_FILE_INFO pAudioFileInfo);

  int BCSDK_RemoteDeleteLinkage(int handle, BC_LINKAGE_ITEM_DELETE pLinkageItemDelete);

  int BCSDK_RemoteDeleteLinkageIPC(int handle, int channel, BC_LINKAGE_IPC_ITEM_DELETE pLinkageIpcItemDelete);

  int BCSDK_RemoteDeleteRecordByTime(int handle, int channelId, BC_DELETE_RECORD_FILE pDeleteRecordFile);

  int BCSDK_RemoteDeviceDetect(int handle, BC_DEVICE_DETECT_INFO bcDeviceDetectInfo);

  int BCSDK_RemoteDeviceSleep(int handle);

  int BCSDK_RemoteDingDongCtrl(int handle, int channel, BC_DINGDONG_CTRL pDingDongCtrl);

  int BCSDK_RemoteDingDongManualRing(int handle, int channel, BC_DINGDONG_MANUAL_RING pDingDongManualRing);

  int BCSDK_RemoteDingDongPair(int handle, int channel, BC_DINGDONG_IDENTIFIER pDingDongIdentifier);

  int BCSDK_RemoteDingDongUnpair(int handle, int channel, BC_DINGDONG_IDENTIFIER pDingDongIdentifier);

  int BCSDK_RemoteDonglePair(int handle, int channel, BC_DONGLE_IDENTIFIER pDongleIdentifier);

  int BCSDK_RemoteDongleSub1gCtrl(int handle, int channel, BC_DONGLE_SUB1G_CTRL pSub1gCtrl);

  int BCSDK_RemoteDongleUnPair(int handle, int channel, BC_DONGLE_IDENTIFIER pDongleIdentifier);

  int BCSDK_RemoteEmailTest(int handle, BC_EMAIL_CFG pEmailCfg);

  int BCSDK_RemoteExportAudioFile(int handle, int iChannelId, BC_RINGTONE_FILE_INFO pAudioFileInfo);

  int BCSDK_RemoteExportConfig(int handle, BC_CONFIG_FILE_INFO pConfigFileInfo);

  int BCSDK_RemoteExportImageFile(int handle, int iChannelId, BC_IMAGE_FILE_INFO pImageFileInfo);

  int BCSDK_RemoteExportInspectionFile(int handle, int iChannelId, BC_INSPECTION_FILE_INFO pInspectionFileInfo);

  int BCSDK_RemoteExportLogFile(int handle, int iChannelId, BC_LOG_FILE_INFO pLogFileInfo);

  int BCSDK_RemoteFTPServerOption(int handle, BC_FTP_SERVER_OPTION pFtpServerOption);

  int BCSDK_RemoteFactoryDefault(int handle, BC_RESTORE_CFG pBcRestoreCfg);

  int BCSDK_RemoteFloodlightManual(int handle, int channel, BC_FLOODLIGHT_MANUAL pFloodlightManual, int duation);

  int BCSDK_RemoteForceUserPassword(int handle, BC_FORCE_PWD pSetForcePassword);

  int BCSDK_RemoteFormatUsbDevice(int handle, BC_USB_DEVICE_PART_ID pUsbDevice);

  /**
   * Getters that take only a handle, and at most a channel or reason, give the native side nothing
   * to write into. Their int return is the only value that comes back directly from the call.
   */
  int BCSDK_RemoteGet3g4gInfo(int handle);

  int BCSDK_RemoteGet3rdClientAuthParam(int handle, BC_3RD_CLIENT_AUTH_PARAM_GET param);

  int BCSDK_RemoteGet3rdCloudCfg(int handle, int iClientType);

  int BCSDK_RemoteGet3rdCloudSchedule(int handle, int iClientType);

  int BCSDK_RemoteGet3rdCloudStatus(int handle);

  int BCSDK_RemoteGetAFAlgorithm(int handle, int iChannelId);

  int BCSDK_RemoteGetAIDenoiseCfg(int handle, int iAiDenoiseChanId);

  int BCSDK_RemoteGetAIDetectCfg(int handle, int channel, int param1, int param2);

  int BCSDK_RemoteGetAIExtRecCfg(int handle, int channel);

  int BCSDK_RemoteGetAIModelList(int handle, int channel);

  int BCSDK_RemoteGetAISnaptlpsCfg(int handle, int channel);

  int BCSDK_RemoteGetAITrackData(int handle, int channel, BC_AI_TRACK_DATA pAITrackData);

  int BCSDK_RemoteGetAccessUserCfg(int handle);

  int BCSDK_RemoteGetAgingTestResult(int handle, int channel, BC_AGING_TEST_RESULT pgettimer);

  int BCSDK_RemoteGetAiCfg(int handle, int channel);

  int BCSDK_RemoteGetAlarmIn(int handle, int channel);

  int BCSDK_RemoteGetAlarmOut(int handle, int channel);

  int BCSDK_RemoteGetApCfg(int handle);

  int BCSDK_RemoteGetAudioFileList(int handle, int channel);

  int BCSDK_RemoteGetAudioTask(int handle, int channel);

  int BCSDK_RemoteGetAutoFocus(int handle, int channel);

  int BCSDK_RemoteGetAutoRebootCfg(int handle);

  int BCSDK_RemoteGetAutoReply(int handle, int channel);

  int BCSDK_RemoteGetAutoUpdateState(int handle, int channel);

  int BCSDK_RemoteGetBackupState(int handle);

  int BCSDK_RemoteGetBaseRfAlarmCfg(int handle, int channel, BC_BASE_RF_ALARM_REQUEST pBaseRfAlarmRequest);

  int BCSDK_RemoteGetBaseWifiQRCode(int handle);

  int BCSDK_RemoteGetBatteryAnalysis(int handle, int channel);

  int BCSDK_RemoteGetBatteryInfo(int handle, int channel);

  int BCSDK_RemoteGetBatteryMode(int handle, int resid);

  int BCSDK_RemoteGetBatteryStatus(int handle, int channel, BC_BATTERY_STATUS pBatteryStatus);

  int BCSDK_RemoteGetBatteryUsage(int handle, int channel, BC_BATTERY_USAGE pBatteryUsage);

  int BCSDK_RemoteGetBinoStitchCfg(int handle, int channel);

  int BCSDK_RemoteGetBootPwdState(int handle);

  int BCSDK_RemoteGetBuzzerEnable(int handle);

  int BCSDK_RemoteGetBuzzerTask(int handle, int channel);

  int BCSDK_RemoteGetCameraCfg(int handle, int channel);

  int BCSDK_RemoteGetCaptureModeCfg(int handle, int channel);

  int BCSDK_RemoteGetChannelVersionInfo(int handle, int channel, int reason);

  int BCSDK_RemoteGetCloudCfg(int handle);

  int BCSDK_RemoteGetCloudInfo(int handle);

  int BCSDK_RemoteGetCloudTask(int handle, int channel);

  int BCSDK_RemoteGetCommonAp(int handle);

  int BCSDK_RemoteGetCoverFileData(int handle, BC_COVER_FILE_INFO pCoverFileInfo);

  /**
   * covers_count is passed apart from the struct, and nothing on the Java side checks the two
   * against each other.
   */
  int BCSDK_RemoteGetCovers(int handle, BC_GET_FILE_COVERS_CFG pGetFileCoversCfg, int covers_count);

  int BCSDK_RemoteGetCropCfg(int handle, int channel);

  int BCSDK_RemoteGetCruises(int handle, int channelId);

  int BCSDK_RemoteGetDCStitch(int handle);

  int BCSDK_RemoteGetDayNightThreshold(int handle, int resId);

  int BCSDK_RemoteGetDcOutputCfg(int handle, int iChannelId);

  int BCSDK_RemoteGetDdns(int handle);

  int BCSDK_RemoteGetDefEncCfg(int handle, int channel);

  int BCSDK_RemoteGetDefaultAIDetectCfg(int handle, int channel, int param1, int param2);

  int BCSDK_RemoteGetDefaultIspCfg(int handle, int channel);

  int BCSDK_RemoteGetDefaultOsdCfg(int handle, int channel);

  int BCSDK_RemoteGetDeviceAudioCfg(int handle);

  int BCSDK_RemoteGetDiagnosisData(int handle, BC_DIAGNOSIS_DATA pBcDiagnosisData);

  int BCSDK_RemoteGetDingDongCfg(int handle, int channel);

  int BCSDK_RemoteGetDingDongOption(int handle, int channel, BC_DINGDONG_IDENTIFIER pDingDongIdentifier,int batteryId);

  int BCSDK_RemoteGetDingDongSilentCfg(int handle, int channelId, int reason, int batteryId);

  int BCSDK_RemoteGetDingDongUpgradeStat(int handle, int channel);

  int BCSDK_RemoteGetDongleLargeBatteryInfo(int handle, int channel,BC_DONGLE_LARGE_BATTERY_GET pDongleLargeBatteryGet, int sensor_id);

  int BCSDK_RemoteGetDongleLargeBatteryStatus(int handle, int channel,BC_DONGLE_LARGE_BATTERY_GET pDongleLargeBatteryStatus,int sensor_id);

  int BCSDK_RemoteGetDongleSensorInfo(int handle, int channel);

  int BCSDK_RemoteGetDst(int handle);

  int BCSDK_RemoteGetEmailEnable(int handle);

  int BCSDK_RemoteGetEmailTask(int handle, int channel);

  int BCSDK_RemoteGetEncCfg(int handle, int channel);

  int BCSDK_RemoteGetExpandWifiCfg(int handle, int channel, int param);

  int BCSDK_RemoteGetFTPServerCfg(int handle);

  int BCSDK_RemoteGetFactoryTestInfo(int handle);

  int BCSDK_RemoteGetFactoryTestMode(int handle);

  int BCSDK_RemoteGetFishEyeCfg(int handle, int channel);

  int BCSDK_RemoteGetFloodlightTask(int handle, int channel);

  int BCSDK_RemoteGetFloodlightTask_V2(int handle, int channel);

  int BCSDK_RemoteGetFtpCfg(int handle, int channel);

  int BCSDK_RemoteGetFtpEnable(int handle);

  int BCSDK_RemoteGetFtpTask(int handle, int channel);

  int BCSDK_RemoteGetFtyPeripheralStat(int handle);

  int BCSDK_RemoteGetGDPRCfg(int handle);

  int BCSDK_RemoteGetGpsCfg(int handle, int channelId);

  int BCSDK_RemoteGetGuard(int handle, int iChannelId);

  int BCSDK_RemoteGetHDDCfg(int handle, int channel);

  int BCSDK_RemoteGetHDDError(int handle);

  int BCSDK_RemoteGetHDDFull(int handle);

  int BCSDK_RemoteGetHttpsCertInfo(int handle);

  int BCSDK_RemoteGetHybridgeCfg(int handle);

  int BCSDK_RemoteGetIOInCfg(int handle);

  int BCSDK_RemoteGetIOOutCfg(int handle);

  int BCSDK_RemoteGetIOOutTask(int handle, int out_io_id, int out_type, int sensor_id);

  int BCSDK_RemoteGetIOTAction(int handle);

  int BCSDK_RemoteGetIOTBindInfo(int handle);

  int BCSDK_RemoteGetIntelligentFileData(int handle, BC_INTELLIGENT_ANSWER_FILE_INFO pIntelligentAnswerFileInfo);

  int BCSDK_RemoteGetIpConflict(int handle);

  int BCSDK_RemoteGetIspCfg(int handle, int channel);

  int BCSDK_RemoteGetLargeBatteryInfo(int handle, int iChannelId);

  int BCSDK_RemoteGetLedState(int handle, int iResId);

  int BCSDK_RemoteGetLinkage(int handle);

  int BCSDK_RemoteGetLinkageIDList(int handle, int channel);

  int BCSDK_RemoteGetLinkageIPC(int handle, int channelId, BC_LINKAGE_IPC_ITEM_LIST_REQ pLinkageIpcItemListReq);

  int BCSDK_RemoteGetLogFile(int handle, BC_CONFIG_FILE_INFO pLogFileInfo);

  int BCSDK_RemoteGetLogFileList(int handle, int iChannelId, BC_LOG_FILE_LIST_RQS pgetlogfilelistrqs, int icovrimgwidth);

  int BCSDK_RemoteGetLoginAuthCode(int handle, BC_AUTH_INFO pAuthInfo);

  int BCSDK_RemoteGetMailCfg(int handle, int channel);

  int BCSDK_RemoteGetMesTestState(int handle, int channel);

  int BCSDK_RemoteGetMicTestFile(int handle, BC_MIC_TEST_FILE_INFO pFileInfo);

  int BCSDK_RemoteGetMicTestState(int handle);

  int BCSDK_RemoteGetMobileTraceCfg(int handle, int iChannelId);

  int BCSDK_RemoteGetMotionCfg(int handle, int channel);

  int BCSDK_RemoteGetNasAuthCode(int handle, BC_NAS_AUTH_INFO pNasAuthInfo);

  int BCSDK_RemoteGetNasCfg(int handle);

  int BCSDK_RemoteGetNetAdvancedPort(int handle);

  int BCSDK_RemoteGetNetDisconnect(int handle);

  int BCSDK_RemoteGetNetNormalPort(int handle);

  int BCSDK_RemoteGetNetworkCfg(int handle, int channel, int reason);

  int BCSDK_RemoteGetNtp(int handle);

  int BCSDK_RemoteGetOnlineNewFwInfo(int handle);

  int BCSDK_RemoteGetOnlineUpdateStatus(int handle);

  int BCSDK_RemoteGetOnlineUserCfg(int handle);

  int BCSDK_RemoteGetOsdCfg(int handle, int channel);

  int BCSDK_RemoteGetOutputCfg(int handle);

  int BCSDK_RemoteGetP2PCfg(int handle);

  int BCSDK_RemoteGetPairedDingDongList(int handle, int channel);

  int BCSDK_RemoteGetPairedDongleList(int handle, int channel);

  int BCSDK_RemoteGetPdodCfg(int handle, int channel);

  int BCSDK_RemoteGetPerformances(int handle);
}
