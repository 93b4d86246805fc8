package com.android.bc.jna;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

/**
 * Each method binds to the native function with exactly the same name unless a function mapper is
 * given at load time. A missing or renamed symbol only fails when that method is first called, so
 * renaming a method here breaks it silently until then.
 */
public interface BCSDKWrapperLibrary extends Library {

    /**
     * JNA turns each Callback object into a native function pointer. Keep a strong reference to
     * the Java object for as long as native code may call it, or it can be collected and the next
     * call from native code will crash.
     */
    public interface OnDeviceFoundCallback extends Callback {
        /**
         * The structure argument is filled from native memory when the call arrives. Copy out any
         * fields needed after apply returns instead of keeping the structure object.
         */
        void apply(DEVICE_LOCATION_DESC device, Pointer user);
    }

    public interface OnRecordStatusCallback extends Callback {
        void apply(BC_REC_EVENT_DESC eventDesc, Pointer user);
    }

    public interface OnDiskStatusCallback extends Callback {
        void apply(BC_DISK_WARNINIG_DESC desc, Pointer user);
    }

    public interface OnRenderFrameCallback extends Callback {
        void apply(int recordID, int streamType, int dataType, RENDER_FRAME_DESC frameDesc, Pointer user);
    }

    public interface OnTalkMixFrameCallback extends Callback {
        void apply(int deviceID, int channel, BC_TALK_MIX_FRAME_DESC frameDesc, Pointer user);
    }

    /**
     * These constant groups mirror native enum values. Only the integers cross the boundary, not
     * the Java names, so never renumber an entry or insert one in the middle.
     */
    interface BCSDK_DEVICE_STATE_E {
        public static final int BCSDK_DEVICE_STATE_NOTREADY = 0;
        public static final int BCSDK_DEVICE_STATE_OPENING = 1;
        public static final int BCSDK_DEVICE_STATE_OPENSUCCESS = 2;
        public static final int BCSDK_DEVICE_STATE_OPENFAILED = 3;
        public static final int BCSDK_DEVICE_STATE_OPENTIMEOUT = 4;
        public static final int BCSDK_DEVICE_STATE_NOTONLINE = 5;
        public static final int BCSDK_DEVICE_STATE_PASSWORDERROR = 6;
        public static final int BCSDK_DEVICE_STATE_CLOSING = 7;
        public static final int BCSDK_DEVICE_STATE_CLOSED = 8;
        public static final int BCSDK_DEVICE_STATE_ABANDON = 9;
    }

    interface BCSDK_CONNECTION_TYPE_E {
        public static final int BCSDK_CONNECTION_TYPE_UNKNOW = 0;
        public static final int BCSDK_CONNECTION_TYPE_LOCAL = 1;
        public static final int BCSDK_CONNECTION_TYPE_P2P = 2;
        public static final int BCSDK_CONNECTION_TYPE_RELAY = 3;
    }

    interface BCSDK_TALK_STATE_E {
        public static final int BCSDK_TALK_STATE_NOTREADY = 0;
        public static final int BCSDK_TALK_STATE_OPENING = 1;
        public static final int BCSDK_TALK_STATE_OPENSUCCESS = 2;
        public static final int BCSDK_TALK_STATE_OPENFAILED = 3;
        public static final int BCSDK_TALK_STATE_OPENTIMEOUT = 4;
        public static final int BCSDK_TALK_STATE_BUSY = 5;
        public static final int BCSDK_TALK_STATE_CLOSED = 6;
    }

    interface BCSDK_CONFIG_STATE_E {
        public static final int BCSDK_CONFIG_STATE_NOTREADY = 0;
        public static final int BCSDK_CONFIG_STATE_WAITING = 1;
        public static final int BCSDK_CONFIG_STATE_SUCCESS = 2;
        public static final int BCSDK_CONFIG_STATE_FAILED = 3;
        public static final int BCSDK_CONFIG_STATE_TIMEOUT = 4;
    }

    interface BCSDK_RECORD_STATE_E {
        public static final int BCSDK_RECORD_STATE_CLOSED = 0;
        public static final int BCSDK_RECORD_STATE_OPENED = 1;
        public static final int BCSDK_RECORD_STATE_STARTED = 2;
    }

    interface BCSDK_MEDIA_STATE_E {
        public static final int BCSDK_MEDIA_STATE_NONE = 0;
        public static final int BCSDK_MEDIA_STATE_OPENED = 1;
        public static final int BCSDK_MEDIA_STATE_STARTED = 2;
        public static final int BCSDK_MEDIA_STATE_PAUSED = 3;
        public static final int BCSDK_MEDIA_STATE_CLOSED = 4;
    }

    interface BCSDK_DEVICE_RF_STATE_E {
        public static final int BCSDK_DEVICE_RF_STATE_UNKNOW = 0;
        public static final int BCSDK_DEVICE_RF_STATE_INHOME = 1;
        public static final int BCSDK_DEVICE_RF_STATE_OUTHOME = 2;
        public static final int BCSDK_DEVICE_RF_STATE_SLEEP = 3;
        public static final int BCSDK_DEVICE_RF_STATE_DISARM = 4;
    }

    interface BCSDK_REC_TYPE_E {
        public static final int BCSDK_REC_TYPE_LOCAL = 0; //本地录像
        public static final int BCSDK_REC_TYPE_LIVE = 1; //实时录像
        public static final int BCSDK_REC_TYPE_PLAYBACK = 2; //远程录像
    }

    interface BCSDK_REC_EVENT_E {
        public static final int BCSDK_REC_EVENT_NEW = 0;
        public static final int BCSDK_REC_EVENT_DELETE = 1;
        public static final int BCSDK_REC_EVENT_CREATE = 2;
        public static final int BCSDK_REC_EVENT_START = 3;
        public static final int BCSDK_REC_EVENT_STOP = 4;
    }

    interface BCSDK_WARNINIG_E {
        public static final int BCSDK_WARNINIG_DISK_ENOUGH = 0; //硬盘空间充足
        public static final int BCSDK_WARNINIG_DISK_NOT_ENOUGH = 1; //硬盘空间不足
        public static final int BCSDK_WARNINIG_NO_WRITE_PERMISSION = 2; //无写权限
        public static final int BCSDK_WARNINIG_CREATE_FOLDER_FAILED = 3; //创建文件夹失败
    }

    interface BCSDK_AUDIO_EFFECT_E {
        public static final int BCSDK_AUDIO_EFFECT_NONE = 0;
        public static final int BCSDK_AUDIO_EFFECT_MALE = 1;
        public static final int BCSDK_AUDIO_EFFECT_FEMALE = 2;
        public static final int BCSDK_AUDIO_EFFECT_CHILD = 3;
    }

    interface BCSDK_NET_TYPE_E {
        public static final int BCSDK_NET_TYPE_NONE = 0;
        public static final int BCSDK_NET_TYPE_ETHER = 1;
        public static final int BCSDK_NET_TYPE_WIFI = 2;
        public static final int BCSDK_NET_TYPE_3G4G = 3;
    }

    interface BATTERY_MODE_E {
        public static final int BTY_OPTIMIZED_MONITERING_MODE = 0;
        public static final int BTY_LONGRUN_MODE = 1;
        public static final int BTY_BALANCED_MONITERING_MODE = 2;
        public static final int BTY_DIY_MODE = 3;
    }

    interface BC_3G4G_MODE_E {
        public static final int BC_MODE_UNKNOWN = 0;
        public static final int BC_MODE_2G = 1;
        public static final int BC_MODE_3G = 2;
        public static final int BC_MODE_4G = 3;
    }

    interface BC_3RD_CLIENT_TYPE_E {
        public static final int BC_3RD_CLIENT_GOOGLE_DRIVE = 0;
        public static final int BC_3RD_CLIENT_ONE_DRIVE = 1;
        public static final int BC_3RD_CLIENT_DROPBOX = 2;
        public static final int BC_3RD_CLIENT_GMAIL = 3;
        public static final int BC_3RD_CLIENT_OUTLOOK = 4;
        /**
         * A _BUTT value is one past the last real entry: the five clients 0 to 4 give 5. Use it as
         * an upper bound, never as a valid type.
         */
        public static final int BC_3RD_CLIENT_TYPE_BUTT = 5;
    }

    interface BC_3RD_CLOUD_TYPE_E {
        public static final int BC_3RD_CLOUD_GOOGLE_DRIVE = 0;
        public static final int BC_3RD_CLOUD_ONE_DRIVE = 1;
        public static final int BC_3RD_CLOUD_DROPBOX = 2;
        /**
         * Unlike most groups here, "none" is 3 and 0 is a real cloud. A value of 0 therefore
         * selects BC_3RD_CLOUD_GOOGLE_DRIVE, not "no cloud".
         */
        public static final int BC_3RD_CLOUD_NONE = 3;
        public static final int BC_3RD_CLOUD_TYPE_BUTT = 4;
    }

    interface BC_3RD_CLOUD_UPLOAD_TYPE_E {
        public static final int BC_3RD_CLOUD_UPLOAD_VIDEO = 0;
        public static final int BC_3RD_CLOUD_UPLOAD_PIC = 1;
        public static final int BC_3RD_CLOUD_UPLOAD_PIC_AND_VIDEO = 2;
        /**
         * This is the bound for upload types, which run 0 to 2.
         */
        public static final int BC_3RD_CLOUD_UPLOAD_BUTT = 3;
    }

    interface BC_ABILITY_MODULE_E {
        public static final int BC_ABILITY_MODULE_SYSTEM_E = 0;
        public static final int BC_ABILITY_MODULE_STREAMING_E = 1;
        public static final int BC_ABILITY_MODULE_RECORD_E = 2;
        public static final int BC_ABILITY_MODULE_NET_E = 3;
        public static final int BC_ABILITY_MODULE_PTZ_E = 4;
        public static final int BC_ABILITY_MODULE_IO_V20_E = 5;
        public static final int BC_ABILITY_MODULE_ALARM_E = 6;
        public static final int BC_ABILITY_MODULE_IMAGE_E = 7;
        public static final int BC_ABILITY_MODULE_VIDEO_E = 8;
        public static final int BC_ABILITY_MODULE_AUDIO_E = 9;
        public static final int BC_ABILITY_MODULE_SECURITY_E = 10;
        public static final int BC_ABILITY_MODULE_REPLAY_E = 11;
        public static final int BC_ABILITY_MODULE_DISK_E = 12;
    }

    interface BC_ACTION_TYPE_E {
        public static final int BC_ACTION_TYPE_NONE = 0;
        public static final int BC_ACTION_TYPE_OR = 1;
        public static final int BC_ACTION_TYPE_BUTT = 2;
    }

    interface BC_ADAPTER_STATUS_E {
        public static final int BC_ADAPTER_NONE = 0;
        public static final int BC_ADAPTER_ADAPTER = 1;
        public static final int BC_ADAPTER_SOLAR_PANELS = 2;
        public static final int BC_ADAPTER_ACADAPTER_V20 = 3;
        public static final int BC_ADAPTER_DCADAPTER_V20 = 4;
    }

    interface BC_AF_ALGORITHM_MODE_E {
        public static final int BC_AF_ALGORITHM_MODE_QUICK = 0;
        public static final int BC_AF_ALGORITHM_MODE_STANDARD = 1;
        public static final int BC_AF_ALGORITHM_MODE_BUTT = 2;
    }

    int BC_SDK_SetYoloWorldTypeList(final BC_AI_YOLO_TYPE_LIST list);
    int BC_SDK_SetYoloIconPath(String aiIconFolderPath, String aiPackPath);
    /**
     * final on a Structure parameter does not stop the callee from writing to it. JNA writes the
     * fields out before the call and reads them back after, so the Java object can change.
     */
    int BCSDK_RemoteSetYoloWorldDetectCfg(int deviceID, int channel, final BC_YOLO_WORLD_DETECT_CFG cfg);
    int BCSDK_RemoteSetYoloWorldTypeList(int deviceID, int channel, final BC_YOLO_WORLD_DETECT_LIST list);
    int BCSDK_RemoteStartWpsMode(int deviceID, int channel, BC_WIFI_WPS wifiWps);
    /**
     * This is returned as a raw Pointer rather than a String, so the caller reads the text with
     * getString. JNA neither copies the text nor releases it.
     */
    Pointer streamType2str(int streamType);
    int BCSDK_RemoteUpdateCloudCfg(int deviceID);
    int BCSDK_RemoteSyncUtcTime(int deviceID, BC_UTC_TIME utcTime);
    int str2DeviceType(String deviceType);
    int BCSDK_RemoteSmtCmd(int deviceID, BC_SMT_DATA smtData);
    int BCSDK_SongP2PGetDetail(BC_P2P_DETAIL_INFO info);
    int BCSDK_SongP2PDeviceSearchOnce();
    int BCSDK_XCUID2SongUID(String uuid, BC_P2P_UID_INFO info);
    int BCSDK_SongP2PGetDebug(BC_P2P_DEBUG_INFO info);
    int BCSDK_StartDownloadTimelapse(int deviceID, int deviceIndex, final BC_TIMELAPSE_FILE_INFO fileInfo, String downloadURL, String downloadPath);
    /**
     * Same Pointer return as streamType2str; the text has to be read from the Pointer.
     */
    Pointer wifiAuthMode2Str(int mode);
    Pointer wifiEncrypt2Str(int encrypt);
    int BCSDK_RemoteSetSignatureLoginCfg(int deviceID, final BC_SIGNATURE_LOGIN_CFG loginCfg);
    int BCSDK_RemoteSetUserCfg(int deviceID, BC_USER_CFG userCfg);
    int BCSDK_RemoteSetUidInfo(int deviceID, final BC_UID_INFO uidInfo);
    int BCSDK_RemoteSetSceneCfg(int deviceID, final BC_SCENE_LIST sceneList);
    int BCSDK_RemoteSetVideoLoss(int deviceID, int channel, final BC_VILOST_CFG vilostCfg);
    int BCSDK_RemoteSetWifiCfg(int deviceID, int reboot, final BC_WIFI_CFG wifiCfg);
    int BCSDK_RemoteWifiTest(int deviceID, int overtime, BC_WIFI_CFG wifiCfg);
    int BCSDK_RemoteUpdateGPS(int deviceID);
    int BCSDK_RemoteSetWifiSdbCfg(int deviceID, int total, BC_WIFI_LIST_CFG wifiListCfg);

    int BCSDK_RemoteSetSimModuleInfo(int deviceID, int simIndex, BC_SIM_MODULE_INFO simModuleInfo);
    int BCSDK_RemoteSetSceneModeCfg(int deviceID, final BC_SCENE_MODE sceneModeCfg);

    int BCSDK_RemoteSetSnaptlpsEnableCfg(int deviceID, int channel, final BC_SNAPTLPS_ENABLE_CFG cfg);
    int BCSDK_RemoteSetTimelapseCfg(int deviceID, int channel, final BC_TIMELAPSE_CFG_LIST cfgList);
    int BCSDK_RemoteSetTimingCaptureCfg(int deviceID, int channel, final BC_TIMING_CAPTURE_CFG cfg);
    int BCSDK_RemoteSetUpnpCfg(int deviceID, BC_UPNP_CFG upnpCfg);
    int BCSDK_RemoteSetSmartPlugPowerOnState(int deviceID, BC_SMART_PLUG_POWER_ON_STATE poweronstate);
    int BCSDK_RemoteSetSmartPlugSchedule(int deviceID, int channel, BC_SMART_PLUG_SCHEDULE_LIST scheduleList, int isEnable);
    int BCSDK_RemoteUpdateLinkageIPC(int deviceID, int localChannelID, BC_LINKAGE_IPC_ITEM_UPDATE deletelinkagecfg);

    int BCSDK_RemoteSetRecEncCfg(int deviceID, BC_SET_REC_ENC_PARAM encParam);
    int BCSDK_RemoteSetRecordEnable(int deviceID, BC_ALARM_OUT_ENABLE_CFG enableCfg);
    int BCSDK_RemoteSetRecordGenCfg(int deviceID, int channel, BC_RECORD_GENERAL_CFG generalCfg, int size);
    int BCSDK_RemoteSetRecordSchedule(int deviceID, int channel, BC_RECORD_SCHEDULE_CFG scheduleCfg);
    int BCSDK_RemoteSetRfAlarmCfg(int deviceID, int rfID, BC_RF_ALARM_CFG rfAlarmCfg, int size);
    int BCSDK_RemoteSetRfAlarmStatus(int deviceID, int rfID, BC_RF_ALARM_STATUS rfAlarmStatus);
    int BCSDK_RemoteSetRingtoneCfg(int deviceID, int channel, BC_RINGTONE_CFG ringtoneCfg);
    int BCSDK_RemoteSetRopCfg(int deviceID, BC_ROP_CFG ropCfg);
    int BCSDK_RemoteSetSambaCfg(int deviceID, BC_SMB_CFG smbCfg);
    int BCSDK_RemoteSetShelter(int deviceID, int channel, BC_COVER_CFG coverCfg);
    int BCSDK_RemoteSetSleepArm(int deviceID);
    int BCSDK_RemoteSetSleepPosition(int deviceID, int channel, BC_SLEEP_POSITION sleepPosition);
    int BCSDK_RemoteSetSleepState(int deviceID, int channel, BC_SLEEP_STATE sleepState);
    int BCSDK_RemoteSetSmartAICrosslineDetectCfg(int deviceID, int channel, BC_SMART_AI_CROSSLINE_DETECT_CFG cfg);
    int BCSDK_RemoteSetSmartAIIntrusionDetectCfg(int deviceID, int channel, BC_SMART_AI_INTRUSION_DETECT_CFG cfg);
    int BCSDK_RemoteSetSmartAILegacyDetectCfg(int deviceID, int channel, BC_SMART_AI_LEGACY_DETECT_CFG cfg);
    int BCSDK_RemoteSetSmartAILoiteringDetectCfg(int deviceID, int channel, BC_SMART_AI_LOITERING_DETECT_CFG cfg);
    int BCSDK_RemoteSetSmartAILossDetectCfg(int deviceID, int channel, BC_SMART_AI_LOSS_DETECT_CFG cfg);
    int BCSDK_RemoteSetSmartPlugEnable(int deviceID, BC_SMART_PLUG_ENABLE plugEnable);
    int BCSDK_RemoteSetSmartPlugJogSwitch(int deviceID, int channel, BC_SMART_PLUG_JOG_SWITCH jogSwitch);
    int BCSDK_RemoteSetSmartPlugTimer(int deviceID, int channel, BC_SMART_PLUG_TIMER plugTimer);
    int BCSDK_RemoteSetSmartTrackLimit(int deviceID, int channel, BC_SMART_TRACK_LIMIT trackLimit);
    int BCSDK_RemoteSetSmartTrackTask(int deviceID, int channel, BC_SMART_TRACK_TASK trackTask);
    int BCSDK_RemoteSetSysGeneralCfg(int deviceID, int channel, int type, BC_SYS_GENERAL_CFG generalCfg, int size);
    int BCSDK_RemoteSetTextFeature(int deviceID, int channel, BC_TEXT_FEATURE_INFO featureInfo);
    int BCSDK_RemoteShutdown(int deviceID);
    int BCSDK_RemoteSnap(int deviceID, int channel, BC_SNAP_INFO snapInfo);
    int BCSDK_RemoteStartAgingTest(int deviceID, int duration);
    int BCSDK_RemoteStartAlarmReport(int deviceID);
    int BCSDK_RemoteStartAnswerEvent(int deviceID, int channel, BC_ANSWER_EVENT answerEvent);
    int BCSDK_RemoteStartBackup(int deviceID, BC_BACKUP_START_INFO backupInfo);
    int BCSDK_RemoteStartMicTest(int deviceID);
    int BCSDK_RemoteStartPtSelfTest(int deviceID, int channel);
    int BCSDK_RemoteStartZoomFocus(int deviceID, int channel, BC_START_ZOOM_FOCUS zoomFocus, int command);
    int BCSDK_RemoteStopAlarmReport(int deviceID);
    int BCSDK_RemoteStopAudioFile(int deviceID, int channel);
    int BCSDK_RemoteSyncPushClientList(int deviceID);
    int BCSDK_RemoteUpdateLinkage(int deviceID, BC_LINKAGE_ITEM_UPDATE linkageItem);
    int BCSDK_RemoteUpgradeFirmware(int deviceID, BC_UPGRADE_FILE_INFO fileInfo);
    int BCSDK_RemoteWiFiBandwidthTest(int deviceID, BC_WIFI_BANDWIDTH_TEST_INFO testInfo, int timeout);

    int BCSDK_SetNetworkType(int networkType);
    int BCSDK_SetAbilityAbout(int capacity, DEVICE_ABILITY_ABOUT device);
    int BCSDK_StartDeviceSearchLoop(int loop);
    int BCSDK_StopDeviceSearchLoop();
    int BCSDK_SetClientModel(String model);

    int BCSDK_SetDeviceMaxReconnectCount(int deviceID, int count);
    /**
     * A byte maps to an 8-bit native argument. A Java boolean is sent by JNA as a 32-bit int, so
     * the two are not interchangeable here or in the other byte flags below.
     */
    int BCSDK_SetDeviceNeedAutoOpen(int deviceID, byte autoOpen);
    int BCSDK_SetDeviceExtension(int deviceID, Pointer extension);

    int BCSDK_SetDeviceIFramePreview(int deviceID, byte iFrame);
    int BCSDK_SetDeviceIFrameReplay(int deviceID, byte iFrame);

    /**
     * ByValue makes JNA copy the whole structure into the native call instead of passing its
     * address. Swapping in the plain class changes the native signature and the callee reads
     * garbage.
     */
    int BCSDK_SetDeviceAcceptLocalRecordSchedule(int deviceID, BC_REC_SCHE_DEVICE_CFG.ByValue scheDeviceCfg);
    int BCSDK_SetLocalRecordSchedule(BC_REC_SCHE_TABLE_CFG.ByValue recScheTbl, int nCount, int nWidth, int nHeight);

    int BCSDK_StartDevicesAutoOpen(int start);
    int BCSDK_StopDevicesAutoOpen(byte force);

    int BCSDK_RemoveDevice(int deviceID);
    int BCSDK_RemoveAllDevices();

    int BCSDK_SetSpeakerVolume(int volume);

    // 实时录像文件路径和附加字符串设置
    int BCSDK_SetLiveRecordFolder(String liveRecordFolder, String locationRecordFolder);
    // 远程录像文件路径设置
    int BCSDK_SetPlaybackRecordFolder(String playbackRecordFolder, String timeFormat);

    int BCSDK_StartLiveRecord(int deviceID, int channel, int streamType);
    int BCSDK_StopLiveRecord(int deviceID, int channel, int streamType);

    int BCSDK_StartPlaybackRecord(int recordID, int period, int needEncode);

    int BCSDK_StopPlaybackRecord(int recordID, int recType, int deviceID);

    /**
     * Both free-space limits are Java longs and go to native code as 64-bit values.
     */
    int BCSDK_SetRecordFolder(String liveRecordFolder, String playbackRecordFolder, long minimumFreeSpace, long minimumFreeDiskSpace);
    int BCSDK_SetRecordFilePrefixion(int deviceID, int channel, String prefixion);

    /**
     * The callback passed here must stay referenced for as long as it stays registered, as for
     * every Callback in this interface.
     */
    int BCSDK_SetRecordCallback(OnRecordStatusCallback callback, Pointer user);
    int BCSDK_SetDiskCallbacks(OnDiskStatusCallback callback, Pointer user);

    int BCSDK_StartDownloadFile(int deviceID, String remotePath, String localPath, String taskId, int isImage, int autoDelFile, String storageDirs, String filterFiles);
    /**
     * Both times use BC_TIME.ByValue for the same reason. bufferSize is a Java long, which JNA
     * passes as 64 bits; narrowing it to int would shift every later argument.
     */
    int BCSDK_StartDownloadByTime(int deviceID, int nChannel, final String remotePath, long bufferSize, final BC_TIME.ByValue startTime, final BC_TIME.ByValue endTime, int nDownloadFlag, String username, String password, int separate);
    int BCSDK_StopDownload(int downloadID);

    /**
     * This callback fires once per frame from native threads, so it must outlive the stream it was
     * set for.
     */
    int BCSDK_SetLiveCallback(int deviceID, int channel, int streamType, OnRenderFrameCallback callback, Pointer user);
    int BCSDK_RequestKeyFrame(int deviceID, int channel, int streamType);
    /**
     * JNA reuses one native function pointer per callback object. Pass the same instance that was
     * registered, not a new object with the same body, or the native side sees a different
     * address.
     */
    int BCSDK_RemoveSearchCallback(OnDeviceFoundCallback callback, Pointer user);

    // 音频合成回调
    int BCSDK_SetTalkMixFrameCallback(int deviceID, int bSaveMixToPCMFile, OnTalkMixFrameCallback callback, Pointer user);
    int BCSDK_SaveYUVToDisk(String strFileName, int nIndex, int bWait, int nCodec,
                            final RENDER_VIDEO_PLANE_DESC yuvPlaneY,
                            final RENDER_VIDEO_PLANE_DESC yuvPlaneU,
                            final RENDER_VIDEO_PLANE_DESC yuvPlaneV);

    int BCSDK_StopDownloadTimelapse(int recordID);

    int BCSDK_SetIsInBackground(byte value);

    int BCSDK_SetLogLevel(int level);

    int BCSDK_SetStatMode(int deviceID, int mode);

    int BCSDK_SetUseHardwareDecoder(byte useHardwareDecoder);

    /**
     * Only the buffer's address reaches native code, with no length. The buffer must already have
     * room for whatever is written into it.
     */
    int BCSDK_getSupportTopology(int deviceID, int channel, ByteBuffer topology);

    int BCSDK_TimelapseTasksSearch(int nDeviceID, int nChn, String szAbsName);

    int BCSDK_TimelapseFileDelete(int nDeviceID, BC_TIMELAPSE_FILES_DELETE_PARAM pParam);

    int BCSDK_TimelapseTaskDelete(int nDeviceID, BC_TIMELAPSE_TASK_DELETE_PARAM pParam);

    int BCSDK_TimelapseMP4Search(int nDeviceID, int nChn, String szAbsName, String szTaskName, BC_TIME.ByValue sStartTime, BC_TIME.ByValue sEndTime, int nSeq);
    int BCSDK_TimelapseGetMp4Cover(int nDeviceID, BC_GET_TIMELAPSE_COVER_CFG pParam);
    int BCSDK_TimelapseJPGSearchOpen(int nDeviceID, int nChn, String szAbsName, String szTaskName, BC_TIME.ByValue sTime, BC_TIME.ByValue eTime, int nSeq);

    int BCSDK_TimelapseJPGSearchOnce(int nSocket, int nDeviceID, String szAbsName, String szTaskName, int nCount, int nSeq, int millisecond);

    int BCSDK_TimelapseJPGSearchClose(int nDeviceID, int nChn, String szAbsName, int nSeq);

    int BCSDK_TimelapseDateSearch(int nDeviceID, int nChn, String szAbsName, BC_TIMELAPSE_TASK_DES tDes);

    /**
     * JNA converts each String to a NUL-terminated native string in its configured encoding, valid
     * only for the duration of the call. A null String is passed as NULL.
     */
    int BCSDK_SetAccountCenter(String susername,String spassword,String server);

}
