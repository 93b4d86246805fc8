package com.android.bc.jna;

import com.sun.jna.Library;

/**
 * Every method here is bound by JNA to the exported native function of exactly the same name, so
 * renaming one in Java only fails at run time, with an UnsatisfiedLinkError on its first call. JNA
 * matches arguments by position only: reordering, adding or dropping a parameter still compiles
 * but passes the wrong values. Each Java int is a signed 32-bit C int, so a native unsigned
 * 0xFFFFFFFF reads here as -1.
 */
public interface BCSDKWrapperLibrary extends Library {
    /**
     * All calls take the same first argument, handle, followed by any ints and structures in the
     * order the native signature expects.
     */
    int BCSDK_RemoteGetPeripheralList(int handle, int param1);

    int BCSDK_RemoteGetPhotoRecordCfg(int handle, int param1);

    int BCSDK_RemoteGetPictureToServer(int handle);

    int BCSDK_RemoteGetPirMotionDetectCfg(int handle, int param1);

    int BCSDK_RemoteGetPowerMode(int handle, int param1);

    int BCSDK_RemoteGetPowerSavingTask(int handle);

    int BCSDK_RemoteGetPppoe(int handle);

    int BCSDK_RemoteGetPreRecordCfg(int handle, int param1);

    int BCSDK_RemoteGetPresets(int handle, int param1);

    int BCSDK_RemoteGetPreviewReplayLimitCfg(int handle);

    int BCSDK_RemoteGetPtSelfTestCfg(int handle, int param1);

    int BCSDK_RemoteGetPtzCfg(int handle, int param1);

    /**
     * The spelling Postion is part of the native symbol name and must be kept as it stands; the
     * Set counterpart below uses the same spelling.
     */
    int BCSDK_RemoteGetPtzPostion(int handle, int param1);

    /**
     * JNA passes a Structure argument as a pointer to native memory. It writes the Java fields
     * into that memory before the call and reads them back after, so any values the native side
     * fills in show up in this object. Passing null sends a NULL pointer.
     */
    int BCSDK_RemoteGetPushClientId(int handle, BC_PUSH_GET_CLIENT_ID_PARAM bc_push_get_client_id_param);

    int BCSDK_RemoteGetPushClientList(int handle);

    int BCSDK_RemoteGetPushClientState(int handle, BC_PUSH_GET_CLIENT_STATE_PARAM bc_push_get_client_state_param);

    int BCSDK_RemoteGetPushConfig(int handle, int param1);

    int BCSDK_RemoteGetPushEnable(int handle);

    int BCSDK_RemoteGetPushTask(int handle, int param1);

    int BCSDK_RemoteGetRFSensor(int handle);

    int BCSDK_RemoteGetRecEncCfg(int handle);

    /**
     * The structure is copied out before the call and read back after, so reusing one instance
     * across calls carries over whatever the previous call left in its fields.
     */
    int BCSDK_RemoteGetRecFileDaysByChannel(int handle, BC_RECORD_FILE_DAYS_BY_CHN bc_record_file_days_by_chn);

    int BCSDK_RemoteGetRecordDeviceList(int handle);

    int BCSDK_RemoteGetRecordEnable(int handle);

    int BCSDK_RemoteGetRecordGenCfg(int handle, int param1);

    int BCSDK_RemoteGetRecordSchedule(int handle, int param1);

    /**
     * Two consecutive ints are easy to swap without any compile error, because both are plain int.
     * Keep param1 and param2 in native order.
     */
    int BCSDK_RemoteGetRfAlarmCfg(int handle, int param1, int param2);

    int BCSDK_RemoteGetRingtoneAbility(int handle, int param1);

    int BCSDK_RemoteGetRingtoneCfg(int handle, int param1);

    int BCSDK_RemoteGetRingtoneFileInfo(int handle, int param1);

    int BCSDK_RemoteGetRptStationList(int handle, int param1, int param2);

    int BCSDK_RemoteGetSambaCfg(int handle);

    int BCSDK_RemoteGetScanAp(int handle);

    int BCSDK_RemoteGetScanApList(int handle);

    int BCSDK_RemoteGetScanDeviceList(int handle, BC_SCAN_DEV_LIST bc_scan_dev_list);

    /**
     * Here the structure comes before the int, unlike most methods that take both. Match each
     * signature individually rather than by pattern.
     */
    int BCSDK_RemoteGetSceneByIdCfg(int handle, BC_SCENE_GET bc_scene_get, int param1);

    int BCSDK_RemoteGetSceneIdListCfg(int handle);

    int BCSDK_RemoteGetSceneModeCfg(int handle);

    int BCSDK_RemoteGetSceneStatus(int handle);

    int BCSDK_RemoteGetShelter(int handle, int param1, int param2);

    int BCSDK_RemoteGetSignatureLoginCfg(int handle);

    int BCSDK_RemoteGetSimModuleInfo(int handle, int param1);

    int BCSDK_RemoteGetSleepCfg(int handle, int param1);

    int BCSDK_RemoteGetSmartAICrosslineDetectCfg(int handle, int param1);

    int BCSDK_RemoteGetSmartAIIntrusionDetectCfg(int handle, int param1);

    int BCSDK_RemoteGetSmartAILegacyDetectCfg(int handle, int param1);

    int BCSDK_RemoteGetSmartAILoiteringDetectCfg(int handle, int param1);

    int BCSDK_RemoteGetSmartAILossDetectCfg(int handle, int param1);

    int BCSDK_RemoteGetSmartPlugEnable(int handle);

    int BCSDK_RemoteGetSmartPlugJogSwitch(int handle, int param1);

    int BCSDK_RemoteGetSmartPlugLinkLog(int handle);

    int BCSDK_RemoteGetSmartPlugNextTask(int handle, int param1);

    int BCSDK_RemoteGetSmartPlugPowerOnState(int handle);

    int BCSDK_RemoteGetSmartPlugSchedule(int handle, int param1);

    int BCSDK_RemoteGetSmartPlugTimer(int handle, int param1);

    int BCSDK_RemoteGetSmartTrackLimit(int handle, int param1);

    int BCSDK_RemoteGetSmartTrackTask(int handle, int param1);

    int BCSDK_RemoteGetSnaptlpsEnableCfg(int handle, int param1);

    int BCSDK_RemoteGetSysGeneralCfg(int handle, int param1, int param2);

    int BCSDK_RemoteGetTalkAbility(int handle, int param1);

    int BCSDK_RemoteGetTimelapseCfg(int handle, int param1);

    int BCSDK_RemoteGetTimingCaptureCfg(int handle, int param1);

    int BCSDK_RemoteGetTlpsRecordDeviceList(int handle);

    int BCSDK_RemoteGetUidInfo(int handle);

    int BCSDK_RemoteGetUpnpCfg(int handle);

    int BCSDK_RemoteGetUsbDeviceInfo(int handle);

    int BCSDK_RemoteGetUserCfg(int handle);

    int BCSDK_RemoteGetUserLevel(int handle);

    int BCSDK_RemoteGetVersionInfo(int handle);

    int BCSDK_RemoteGetVideoLoss(int handle, int param1);

    /**
     * The int param1 goes between handle and the structure. Moving the structure to the end would
     * change which native argument receives which value.
     */
    int BCSDK_RemoteGetWifiCfg(int handle, int param1, GET_WIFI_INFO_PARAM get_wifi_info_param);

    int BCSDK_RemoteGetWifiSdbCfg(int handle, int param1);

    int BCSDK_RemoteGetWifiSignal(int handle, int param1, int param2);

    int BCSDK_RemoteGetYoloWorldDetectCfg(int handle, int param1);

    int BCSDK_RemoteGetYoloWorldTypeList(int handle, int param1);

    int BCSDK_RemoteGetZoomFocusInfo(int handle, int param1);

    int BCSDK_RemoteIOTBind(int handle, BC_IOT_BIND bc_iot_bind);

    int BCSDK_RemoteIOTUnbind(int handle, BC_IOT_BIND bc_iot_bind);

    int BCSDK_RemoteImportConfig(int handle, BC_CONFIG_FILE_INFO bc_config_file_info);

    int BCSDK_RemoteImportImageFile(int handle, int param1, BC_IMAGE_FILE_INFO bc_image_file_info);

    int BCSDK_RemoteImportRingtone(int handle, int param1, BC_RINGTONE_FILE_INFO bc_ringtone_file_info);

    int BCSDK_RemoteInitHdd(int handle, BC_HDD_INIT_CFG bc_hdd_init_cfg);

    /**
     * The spelling Aiblity is part of the symbol name and must not be changed.
     */
    int BCSDK_RemoteInitNewUserAiblity(int handle, BC_USER_FOR_ABILITY bc_user_for_ability);

    int BCSDK_RemoteInitSDCard(int handle, BC_HDD_INIT_CFG bc_hdd_init_cfg);

    /**
     * The structure sits between two ints. Both ints keep their positions on either side of it.
     */
    int BCSDK_RemoteInstantPlayAudio(int handle, int param1, BC_INSTANT_PLAY_AUDIO bc_instant_play_audio, int param2);

    int BCSDK_RemoteManageDevice(int handle, BC_DEV_MANAGE_INFO bc_dev_manage_info);

    int BCSDK_RemoteManualRecord(int handle, int param1, BC_MANUAL_RECORD_CFG bc_manual_record_cfg);

    int BCSDK_RemoteManualRingDown(int handle, int param1, BC_MANUAL_RING_DOWN bc_manual_ring_down);

    int BCSDK_RemoteMoveToTrackArea(int handle, int param1, BC_TRACK_COVER_AREA bc_track_cover_area);

    int BCSDK_RemoteMultipleSnap(int handle, BC_MULTIPLE_SNAP_INFO bc_multiple_snap_info);

    int BCSDK_RemoteMuteAlarmAudio(int handle, int param1, BC_MUTE_ALARM_AUDIO bc_mute_alarm_audio);

    int BCSDK_RemoteNasAuthAccess(int handle, BC_NAS_AUTH_ACCESS_INFO bc_nas_auth_access_info);

    int BCSDK_RemoteNasBind(int handle, BC_NAS_BIND bc_nas_bind);

    int BCSDK_RemoteNasDeauth(int handle, BC_NAS_AUTH_INFO bc_nas_auth_info);

    int BCSDK_RemoteNasGetBindInfo(int handle);

    int BCSDK_RemoteNasUnbind(int handle, BC_NAS_BIND bc_nas_bind, int param1);

    int BCSDK_RemoteNoAckUpgradeFirmware(int handle, BC_UPGRADE_FILE_INFO bc_upgrade_file_info);

    /**
     * The spelling Upate is part of the symbol name and must not be changed.
     */
    int BCSDK_RemoteOnlineUpate(int handle, BC_ONLINE_UPDATE bc_online_update);

    int BCSDK_RemotePlayAudioFile(int handle, int param1, BC_AUDIO_FILE_INFO bc_audio_file_info);

    int BCSDK_RemotePresetInvoke(int handle, int param1, int param2);

    int BCSDK_RemotePushOpen(int handle, BC_PUSH_INFO bc_push_info);

    int BCSDK_RemotePushTest(int handle, int param1);

    int BCSDK_RemoteReboot(int handle, int param1, int param2);

    int BCSDK_RemoteRecTryDec(int handle, BC_REC_TRY_DEC_PARAM bc_rec_try_dec_param);

    int BCSDK_RemoteResumeBackup(int handle, BC_BACKUP_RESUME_PARAM bc_backup_resume_param);

    int BCSDK_RemoteRfTestStart(int handle, BC_RF_TEST_START bc_rf_test_start);

    int BCSDK_RemoteRfTestStop(int handle, BC_RF_TEST_STOP bc_rf_test_stop);

    int BCSDK_RemoteRtmpStart(int handle, BC_RTMP_OPT bc_rtmp_opt);

    int BCSDK_RemoteRtmpStop(int handle, BC_RTMP_OPT bc_rtmp_opt);

    int BCSDK_RemoteSaveAudioFile(int handle, int param1, BC_AUDIO_FILE_INFO bc_audio_file_info);

    int BCSDK_RemoteSaveRingtone(int handle, int param1);

    int BCSDK_RemoteSearchBackup(int handle, BC_BACKUP_SEARCH_PARAM bc_backup_search_param);

    int BCSDK_RemoteSet3rdClientAuthParam(int handle, BC_3RD_CLIENT_AUTH_PARAM_SET bc_3rd_client_auth_param_set);

    int BCSDK_RemoteSet3rdCloudCfg(int handle, int param1, BC_3RD_CLOUD_PARAM bc_3rd_cloud_param);

    int BCSDK_RemoteSet3rdCloudSchedule(int handle, int param1, BC_3RD_CLOUD_SCHEDULE bc_3rd_cloud_schedule);

    int BCSDK_RemoteSetAFAlgorithm(int handle, int param1, BC_AF_ALGORITHM bc_af_algorithm);

    int BCSDK_RemoteSetAIDenoiseCfg(int handle, int param1, BC_AI_DENOISE_CFG bc_ai_denoise_cfg);

    int BCSDK_RemoteSetAIDetectCfg(int handle, int param1, BC_AI_DETECT_CFG bc_ai_detect_cfg, int param2);

    int BCSDK_RemoteSetAIExtRecCfg(int handle, int param1, BC_AI_EXT_REC_CFG bc_ai_ext_rec_cfg);

    int BCSDK_RemoteSetAISnaptlpsCfg(int handle, int param1, BC_AI_SNAPTLPS_CFG bc_ai_snaptlps_cfg);

    int BCSDK_RemoteSetAccessUserCfg(int handle, BC_ACCESS_USER_CFG bc_access_user_cfg);

    int BCSDK_RemoteSetAiCfg(int handle, int param1, BC_AI_CFG bc_ai_cfg, int param2);

    int BCSDK_RemoteSetAlarmAreas(int handle, int param1, BC_ALARM_AREAS_CFG bc_alarm_areas_cfg);

    int BCSDK_RemoteSetAlarmIn(int handle, BC_ALARM_IN_CFG bc_alarm_in_cfg);

    int BCSDK_RemoteSetAlarmOut(int handle, BC_ALARM_OUT_CFG bc_alarm_out_cfg);

    int BCSDK_RemoteSetApCfg(int handle, BC_AP_CFG bc_ap_cfg);

    int BCSDK_RemoteSetAudioFileList(int handle, int param1, BC_AUDIO_FILE_LIST bc_audio_file_list);

    int BCSDK_RemoteSetAudioTask(int handle, int param1, BC_AUDIO_TASK bc_audio_task);

    int BCSDK_RemoteSetAutoFocus(int handle, int param1, BC_PTZ_AUTO_FOCUS bc_ptz_auto_focus);

    int BCSDK_RemoteSetAutoRebootCfg(int handle, BC_AUTOREBOOT_CFG bc_autoreboot_cfg);

    int BCSDK_RemoteSetAutoReply(int handle, int param1, BC_AUTO_REPLY bc_auto_reply);

    int BCSDK_RemoteSetAutoUpdateState(int handle, int param1, BC_AUTO_UPDATE bc_auto_update);

    int BCSDK_RemoteSetBaseRfAlarmCfg(int handle, int param1, BC_BASE_RF_ALARM_CFG bc_base_rf_alarm_cfg);

    int BCSDK_RemoteSetBaseRfAlarmStatus(int handle, int param1, BC_RF_ALARM_STATUS bc_rf_alarm_status);

    int BCSDK_RemoteSetBaseWifiQRCode(int handle, BC_BASE_WIFI_QRCODE bc_base_wifi_qrcode);

    int BCSDK_RemoteSetBatteryMode(int handle, int param1, BC_BATTERY_MODE bc_battery_mode);

    int BCSDK_RemoteSetBinoStitchCfg(int handle, int param1, BC_BINO_STITCH_CFG bc_bino_stitch_cfg, int param2);

    int BCSDK_RemoteSetBootPwdState(int handle, BC_BootPWDState bc_boot_pwd_state);

    int BCSDK_RemoteSetBuzzerEnable(int handle, BC_ALARM_OUT_ENABLE_CFG bc_alarm_out_enable_cfg);

    int BCSDK_RemoteSetBuzzerTask(int handle, int param1, BC_BUZZER_TASK bc_buzzer_task);

    int BCSDK_RemoteSetCameraCfg(int handle, int param1, BC_CAMERA_CFG bc_camera_cfg);

    int BCSDK_RemoteSetCaptureModeCfg(int handle, int param1, BC_CAPTURE_MODE_CFG bc_capture_mode_cfg);

    int BCSDK_RemoteSetCloudCfg(int handle, BC_CLOUD_CFG bc_cloud_cfg);

    int BCSDK_RemoteSetCloudTask(int handle, int param1, BC_CLOUD_TASK bc_cloud_task);

    int BCSDK_RemoteSetCropCfg(int handle, int param1, BC_CROP_CFG bc_crop_cfg);

    int BCSDK_RemoteSetCruise(int handle, int param1, BC_PTZ_CRUISE bc_ptz_cruise);

    int BCSDK_RemoteSetDCStitch(int handle, BC_DC_STITCH_INFO bc_dc_stitch_info);

    int BCSDK_RemoteSetDayNightThreshold(int handle, int param1, BC_DAY_NIGHT_THRESHOLD_CFG bc_day_night_threshold_cfg, int param2);

    int BCSDK_RemoteSetDcOutputCfg(int handle, int param1, BC_DC_OUTPUT_CFG bc_dc_output_cfg);

    int BCSDK_RemoteSetDdns(int handle, BC_DDNS_CFG bc_ddns_cfg);

    int BCSDK_RemoteSetDeviceAudioCfg(int handle, BC_DEVICE_AUDIO_CFG bc_device_audio_cfg);

    /**
     * Both ints precede the structure, unlike most Set methods, which take one int before the
     * structure.
     */
    int BCSDK_RemoteSetDeviceName(int handle, int param1, int param2, BC_DEVICE_NAME_CFG bc_device_name_cfg);

    int BCSDK_RemoteSetDingDongCfg(int handle, int param1, BC_DINGDONG_CFG bc_dingdong_cfg);

    int BCSDK_RemoteSetDingDongOption(int handle, int param1, BC_DINGDONG_OPTION bc_dingdong_option, int param2);

    int BCSDK_RemoteSetDingDongSilentCfg(int handle, int param1, BC_CHIME_SILENT_MODE_CFG bc_chime_silent_mode_cfg);

    int BCSDK_RemoteSetDisarm(int handle);

    int BCSDK_RemoteSetDongleLargeBatteryInfo(int handle, int param1, BC_DONGLE_LARGE_BATTERY_INFO bc_dongle_large_battery_info);

    /**
     * Here the trailing int follows the structure, so this signature takes four arguments in
     * total.
     */
    int BCSDK_RemoteSetDongleLargeBatteryStatus(int handle, int param1, BC_DONGLE_LARGE_BATTERY_SET bc_dongle_large_battery_set, int param2);

    int BCSDK_RemoteSetDst(int handle, BC_DST_CFG bc_dst_cfg, int param1);

    /**
     * The same structure type is used by several enable setters (buzzer, email, FTP, push).
     * Sharing one instance between them means the last write is what each call sends.
     */
    int BCSDK_RemoteSetEmailEnable(int handle, BC_ALARM_OUT_ENABLE_CFG bc_alarm_out_enable_cfg);

    int BCSDK_RemoteSetEmailTask(int handle, int param1, BC_EMAIL_TASK bc_email_task);

    int BCSDK_RemoteSetEncCfg(int handle, int param1, BC_CHN_ENC_INFO bc_chn_enc_info);

    int BCSDK_RemoteSetExpandWifiCfg(int handle, int param1, int param2, BC_EXPAND_WIFI_CFG bc_expand_wifi_cfg);

    int BCSDK_RemoteSetFTPServerCfg(int handle, BC_FTP_SERVER_CFG bc_ftp_server_cfg);

    int BCSDK_RemoteSetFacStitchEcs(int handle);

    int BCSDK_RemoteSetFactoryTestInfo(int handle, BC_FACTORY_TEST_INFO bc_factory_test_info);

    int BCSDK_RemoteSetFactoryTestMode(int handle, BC_FACTORY_TEST_MODE bc_factory_test_mode);

    int BCSDK_RemoteSetFishEyeCfg(int handle, int param1, BC_FISH_EYE_CFG bc_fish_eye_cfg);

    int BCSDK_RemoteSetFishEyeImageInfo(int handle, BC_FISH_EYE_IMAGE_INFO bc_fish_eye_image_info);

    int BCSDK_RemoteSetFishSubChnCtrl(int handle, int param1, BC_FISH_EYE_SUBCHN_CTRL bc_fish_eye_subchn_ctrl);

    int BCSDK_RemoteSetFloodlightTask(int handle, int param1, BC_FLOODLIGHT_TASK bc_floodlight_task, int param2);

    /**
     * This is a separate native symbol from BCSDK_RemoteSetFloodlightTask and takes a different
     * structure type. The two are not interchangeable, and each must be called with its own
     * structure.
     */
    int BCSDK_RemoteSetFloodlightTask_V2(int handle, int param1, BC_FLOODLIGHT_SCHEDULE_ITEM bc_floodlight_schedule_item, int param2);

    int BCSDK_RemoteSetFtpCfg(int handle, int param1, BC_FTP_CFG bc_ftp_cfg);

    int BCSDK_RemoteSetFtpEnable(int handle, BC_ALARM_OUT_ENABLE_CFG bc_alarm_out_enable_cfg);

    int BCSDK_RemoteSetFtpTask(int handle, int param1, BC_FTP_TASK bc_ftp_task);

    int BCSDK_RemoteSetFtpTest(int handle, BC_FTP_CFG bc_ftp_cfg);

    int BCSDK_RemoteSetGDPRCfg(int handle, BC_GDPR_CFG bc_gdpr_cfg);

    int BCSDK_RemoteSetGpsCfg(int handle, int param1, BC_GPS_CFG bc_gps_cfg);

    int BCSDK_RemoteSetGuard(int handle, int param1, BC_GUARD_INFO bc_guard_info, int param2);

    /**
     * Several exception setters share BC_EXCEPTION_CFG. Which condition is configured depends only
     * on the method called, not on the structure type.
     */
    int BCSDK_RemoteSetHDDError(int handle, BC_EXCEPTION_CFG bc_exception_cfg);

    int BCSDK_RemoteSetHDDFull(int handle, BC_EXCEPTION_CFG bc_exception_cfg);

    int BCSDK_RemoteSetHomeArm(int handle);

    int BCSDK_RemoteSetHttpsCertInfo(int handle, BC_HTTPS_CERT_IMPORT_INFO bc_https_cert_import_info);

    int BCSDK_RemoteSetHybridgeCfg(int handle, BC_HYBRIDGE_CFG bc_hybridge_cfg);

    int BCSDK_RemoteSetIOInCfg(int handle, BC_IO_IN_CFG bc_io_in_cfg);

    int BCSDK_RemoteSetIOOutCfg(int handle, BC_IO_OUT_CFG bc_io_out_cfg);

    int BCSDK_RemoteSetIOOutTask(int handle, int param1, BC_IO_OUT_TASK bc_io_out_task);

    int BCSDK_RemoteSetIOTAction(int handle, BC_IOT_ACTION bc_iot_action);

    int BCSDK_RemoteSetIpConflict(int handle, BC_EXCEPTION_CFG bc_exception_cfg);

    int BCSDK_RemoteSetIspCfg(int handle, int param1, BC_ISP_CFG bc_isp_cfg, int param2);

    int BCSDK_RemoteSetIspDayNightMode(int handle, int param1, BC_DAY_NIGHT_MODE_CFG bc_day_night_mode_cfg);

    int BCSDK_RemoteSetLargeBatteryInfo(int handle, int param1, BC_LARGE_BATTERY_INFO bc_large_battery_info);

    int BCSDK_RemoteSetLedState(int handle, int param1, BC_LED_LIGHT_STATE bc_led_light_state, int param2);

    int BCSDK_RemoteSetMailCfg(int handle, int param1, BC_EMAIL_CFG bc_email_cfg);

    int BCSDK_RemoteSetMesTestInfo(int handle, BC_MES_INFO_SET bc_mes_info_set);

    int BCSDK_RemoteSetMobileTraceCfg(int handle, int param1, BC_MOBILE_TRACE_CFG bc_mobile_trace_cfg);

    int BCSDK_RemoteSetMotionCfg(int handle, int param1, BC_MOTION_CFG bc_motion_cfg, int param2);

    int BCSDK_RemoteSetNasCfg(int handle, BC_NAS_CFG bc_nas_cfg);

    int BCSDK_RemoteSetNetAdvancedPort(int handle, BC_NET_ADVANCED_PORT bc_net_advanced_port);

    int BCSDK_RemoteSetNetDisconnect(int handle, BC_EXCEPTION_CFG bc_exception_cfg);

    int BCSDK_RemoteSetNetNormalPort(int handle, BC_NET_NORMAL_PORT bc_net_normal_port);

    int BCSDK_RemoteSetNetworkCfg(int handle, int param1, BC_LOCAL_CFG bc_local_cfg);

    int BCSDK_RemoteSetNtp(int handle, BC_NTP_CFG bc_ntp_cfg);

    int BCSDK_RemoteSetOnlineUserCfg(int handle, BC_USER_ONLINE_CFG bc_user_online_cfg);

    int BCSDK_RemoteSetOsdCfg(int handle, int param1, BC_OSD_CFG bc_osd_cfg, int param2);

    int BCSDK_RemoteSetOutArm(int handle);

    int BCSDK_RemoteSetOutputCfg(int handle, BC_OUTPUT_CFG bc_output_cfg);

    int BCSDK_RemoteSetP2PCfg(int handle, BC_P2P_CFG bc_p2p_cfg);

    int BCSDK_RemoteSetPdodCfg(int handle, int param1, BC_PDOD_CFG bc_pdod_cfg);

    int BCSDK_RemoteSetPhotoRecordCfg(int handle, int param1, BC_PHOTO_RECORD_CFG bc_photo_record_cfg);

    int BCSDK_RemoteSetPirMotionDetectCfg(int handle, int param1, BC_PIR_MOTION_DETECT_CFG bc_pir_motion_detect_cfg);

    int BCSDK_RemoteSetPowerMode(int handle, int param1, BC_POWER_MODE bc_power_mode);

    int BCSDK_RemoteSetPowerSavingTask(int handle, BC_POWER_SAVING_TASK bc_power_saving_task);

    int BCSDK_RemoteSetPppoe(int handle, BC_PPPOE_CFG bc_pppoe_cfg);

    int BCSDK_RemoteSetPreRecordCfg(int handle, int param1, BC_PRERECORD_CFG bc_prerecord_cfg);

    /**
     * The trailing param2 comes after the structure. It must stay last, and a call must not be
     * reshaped to match BCSDK_RemoteSetPresets-like signatures that have no trailing int.
     */
    int BCSDK_RemoteSetPresets(int handle, int param1, BC_PTZ_PRESET bc_ptz_preset, int param2);

    int BCSDK_RemoteSetPreviewReplayLimitCfg(int handle, BC_PREVIEW_REPLAY_LIMIT_CFG bc_preview_replay_limit_cfg);

    int BCSDK_RemoteSetPtz3DLocation(int handle, int param1, BC_PTZ_3DLOCATION bc_ptz_3dlocation);

    int BCSDK_RemoteSetPtzCfg(int handle, int param1, BC_PTZ_DECODER bc_ptz_decoder);

    int BCSDK_RemoteSetPtzPostion(int handle, int param1, BC_PTZ_POS bc_ptz_pos, int param2);

    int BCSDK_RemoteSetPushConfig(int handle, int param1, BC_PUSH_CONFIG bc_push_config);

    int BCSDK_RemoteSetPushEnable(int handle, BC_ALARM_OUT_ENABLE_CFG bc_alarm_out_enable_cfg);

    int BCSDK_RemoteSetPushTask(int handle, int param1, BC_PUSH_TASK bc_push_task);
}
