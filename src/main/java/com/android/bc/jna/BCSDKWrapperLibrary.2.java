package com.android.bc.jna;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

/**
 * Interface to the native BCSDKWrapper shared library.
 * This interface contains the JNA function definitions for the BCSDKWrapper C library.
 */
public interface BCSDKWrapperLibrary extends Library {

    /**
     * Callback interface for receiving device information found by the device search.
     */
    interface OnDeviceFoundCallback extends Callback {
        /**
         * JNA frees the native stub for a callback once the Java object is garbage collected. Any
         * instance passed to BCSDK_AddSearchCallback must stay strongly referenced for as long as
         * the library may invoke it. The user pointer is handed back unchanged with each device.
         */
        void apply(DEVICE_LOCATION_DESC deviceLocation, Pointer user);
    }

    /**
     * Both fields are initialized when the interface itself is first initialized. A missing or
     * unloadable library therefore surfaces as an error from the first touch of this type.
     * getInstance caches by name, so this handle and INSTANCE resolve against the same library.
     */
    NativeLibrary JNA_NATIVE_LIB = NativeLibrary.getInstance("BCSDKWrapper");
    /**
     * The proxy binds each method to the exported function of the same name when that method is
     * first called. Renaming a method, or changing a parameter type so that it no longer matches
     * the C prototype, causes an UnsatisfiedLinkError or corrupted arguments rather than a compile
     * error.
     */
    BCSDKWrapperLibrary INSTANCE = Native.loadLibrary("BCSDKWrapper", BCSDKWrapperLibrary.class);

    /**
     * Devices found by the search are reported through the callbacks registered with
     * BCSDK_AddSearchCallback, not through this return value.
     */
    int BCSDK_DeviceSearchOnce();

    /**
     * Adds callback method to the device search.
     *
     * @param callback found devices callback, contains one device data at a time.
     * @param user     - user pointer that will be joined to the device data
     */
    int BCSDK_AddSearchCallback(
            OnDeviceFoundCallback callback,
            Pointer user);

    /**
     * Adds device configuration
     *
     * @param desc       login description
     * @param callback   device callback
     * @param deviceHndl device handle to be used in other device calls.
     */
    int BCSDK_AddDevice(
            DEVICE_LOGIN_DESC desc,
            DEVICE_CALLBACK_DESC callback,
            IntBuffer deviceHndl);

    /**
     * Retrieves device login description
     *
     * @param handl device handle
     * @param desc  login description
     */
    int BCSDK_GetDeviceLoginMessage(
            int handl,
            DEVICE_LOGIN_DESC desc);

    /**
     * Gets device extension information
     *
     * @param handl       device handle
     * @param extensionIn extension info
     */
    int BCSDK_GetDeviceExtension(
            int handl,
            PointerByReference extensionIn);

    void BCSDK_Close();

    /**
     * Retrieves max device number
     *
     * @param deviceHndl device handle
     * @param max        max device number
     */
    int BCSDK_GetMaxDeviceNumber(
            int deviceHndl,
            IntBuffer max);

    /**
     * Retrieves device data count
     *
     * @param deviceHndl device handle
     * @param count      value for receiver count
     */
    int BCSDK_GetDeviceDataCount(
            int deviceHndl,
            BC_DATA_COUNT count);

    /**
     * Retrieves device type
     *
     * @param deviceHndl device handle
     * @param value      device type
     */
    int BCSDK_GetDeviceType(int deviceHndl, IntBuffer value);


    /**
     * Retrieves device state
     *
     * @param deviceHndl device handle
     * @param value      device state
     */
    int BCSDK_GetDeviceState(int deviceHndl, IntBuffer value);

    /**
     * The result is written into the buffer, which must have at least one int of remaining space.
     */
    int BCSDK_GetDeviceConnectionType(int deviceHndl, IntBuffer value);

    /**
     * The uid String is converted to a NUL-terminated native string for the duration of the call
     * only. A null String is passed as a NULL pointer.
     */
    int BCSDK_GetP2PType(final String uid, IntBuffer value);

    /**
     * The flag is passed as a single byte. It is not a Java boolean, because the native parameter
     * is one byte wide.
     */
    int BCSDK_DeviceForceOpen(int handle, byte value);

    /**
     * The flag is passed as a single byte, matching BCSDK_DeviceForceOpen.
     */
    int BCSDK_DeviceForceClose(int handle, byte value);

    /**
     * Retrieves diagnose logs
     *
     * @param fileParamsList logs list
     */
    int BCSDK_GetDiagnoseLogs(BC_DIAGNOSE_LOGS_LIST fileParamsList);

    /**
     * Retrieves device channel count
     *
     * @param deviceHndl            device handle
     * @param deviceChannelMaxCount max device channel number.
     */
    int BCSDK_GetDeviceChannelCount(int deviceHndl, IntBuffer deviceChannelMaxCount);


    /**
     * Retrieves adaptor device max number
     *
     * @param deviceHndl              device handle
     * @param adaptorDeviceMaxCountOut adaptor device max connect number.
     */
    int BCSDK_GetAdaptorDeviceMaxNumber(int deviceHndl, IntBuffer adaptorDeviceMaxCountOut);

    /**
     * Retrieves analog channel count
     *
     * @param deviceHndl device handle
     * @param value      analog channel count
     */
    int BCSDK_GetAnalogChannelCount(int deviceHndl, IntBuffer value);

    /**
     * Retrieves device support xml
     *
     * @param deviceHndl device handle
     * @param xmlBuffer  xml buffer
     */
    int BCSDK_GetDeviceSupportXML(int deviceHndl, BC_XML_DATA xmlBuffer);

    /**
     * Retrieves device info xml
     *
     * @param deviceHndl device handle
     * @param xmlBuffer  xml buffer
     */
    int BCSDK_GetDeviceInfoXML(int deviceHndl, BC_XML_DATA xmlBuffer);

    /**
     * Retrieves device ability xml
     *
     * @param deviceHndl device handle
     * @param xmlBuffer  xml buffer
     */
    int BCSDK_GetDeviceAbilityXML(int deviceHndl, BC_XML_DATA xmlBuffer);

    /**
     * Retrieves device encode profile xml
     *
     * @param deviceHndl device handle
     * @param xmlBuffer  xml buffer
     */
    int BCSDK_GetDeviceEncProfileXML(int deviceHndl, BC_XML_DATA xmlBuffer);

    /**
     * Retrieves device alarm input port count
     *
     * @param deviceHndl device handle
     * @param value      alarm input port count
     */
    int BCSDK_GetAlarmInPortCount(int deviceHndl, IntBuffer value);

    /**
     * Retrieves device alarm output port count
     *
     * @param deviceHndl device handle
     * @param value      alarm output port count
     */
    int BCSDK_GetAlarmOutPortCount(int deviceHndl, IntBuffer value);

    /**
     * Retrieves encode table
     *
     * @param deviceHndl           device handle
     * @param channel              device channel
     * @param encProfileTableListOut encode profile table list
     */
    int BCSDK_GetEncodeTable(int deviceHndl,
                                     int channel,
                                     BC_ENC_PROFILE_TABLE encProfileTableListOut);


    /**
     * Like the other IntBuffer getters, the result is written into the buffer, which must have at
     * least one int of remaining space. The int return value is the library's status and is not
     * interpreted here.
     */
    int BCSDK_GetDeviceAuthMode(int deviceHndl, IntBuffer authMode);

    int BCSDK_GetSupportDeleteRecord(int deviceHandl, ByteBuffer value);

    int BCSDK_GetSupportExport(int deviceHandl, ByteBuffer value);

    /**
     * This is the only getter in the interface that takes no device handle.
     */
    int BCSDK_GetSpeakerVolume(IntBuffer volume);

    /**
     * Function: BCSDK_Encrypt
     *
     * @param cryptBuf data to encrypt.
     */
    int BCSDK_Encrypt(
            BC_CRYPT_BUF cryptBuf);

    /**
     * ByteBuffer getters such as this one receive their result as a single byte. The buffer must
     * have at least one byte of remaining space.
     */
    int BCSDK_GetSupportCommonAp(int deviceHndl, ByteBuffer support);

    int BCSDK_GetSupportApCfg(int deviceHndl, ByteBuffer support);

    int BCSDK_GetDeviceNorm(int deviceHndl, IntBuffer intBuffer);

    /**
     * The int return value is the library's status and is not interpreted here.
     */
    int BCSDK_DeviceStatOpen(int deviceHndl);

    int BCSDK_DeviceStatClose(int deviceHndl);

    /**
     * Structure arguments are passed by reference. JNA writes the Java fields to native memory
     * before the call and reads them back after it. The same instance therefore serves as both
     * input and output, and its field layout must match the C structure exactly.
     */
    int BCSDK_GetNetCmdStat(int deviceHndl, BC_CMD_STAT_LIST pNetCmdStatOut);

    int BCSDK_GetIOInputNumber(int deviceHndl, IntBuffer pInputNum);

    int BCSDK_GetIOOutputNumber(int deviceHndl, IntBuffer pOutputNum);

    int BCSDK_GetPTZMode(int deviceHndl, IntBuffer pPtzModeOut);

    /**
     * The result is written as one byte for the given channel. Callers read it from the buffer,
     * not from the returned status.
     */
    int BCSDK_GetIsRecording(int deviceHndl, int channel, ByteBuffer value);

    int BCSDK_GetIsVideoLoss(int deviceHndl, int channel, ByteBuffer value);

    int BCSDK_GetIsCharge(int deviceHndl, int channel, ByteBuffer value);

    int BCSDK_GetIsLiveOpen(int deviceHndl, int channel, int stream, ByteBuffer value);

    int BCSDK_GetIsPlaybackOpen(int deviceHndl, int channel, int stream, ByteBuffer value);

    int BCSDK_GetIsDownloading(int deviceHndl, ByteBuffer value);

    int BCSDK_GetIsNVR(int deviceHndl, ByteBuffer isNVR);

    int BCSDK_GetIsIPC(int deviceHndl, ByteBuffer isIPC);

    int BCSDK_GetIsWifiIPC(int deviceHndl, ByteBuffer isWifiIPC);

    int BCSDK_GetIsBattery(int deviceHndl, int channel, int stream, ByteBuffer value);

    int BCSDK_GetSupportEventBrief(int deviceHndl, int channel, ByteBuffer value);

    int BCSDK_GetSupportEventBriefForNVR(int deviceHndl, int channel, ByteBuffer value);

    int BCSDK_GetSupportAnimalEventLog(int deviceHndl, int channel, ByteBuffer value);

    int BCSDK_GetSupportCrosslineEventLog(int deviceHndl, int channel, ByteBuffer value);

    int BCSDK_GetSupportDogCatEvent(int deviceHndl, int channel, ByteBuffer value);

    /**
     * Function: BCSDK_CutLiveRecord
     *
     * @param deviceHndl device handle
     * @param channel    started live recording channel
     * @param sreamId    started live recording stream
     */
    int BCSDK_CutLiveRecord(int deviceHndl, int channel, int sreamId);

    /**
     * Function: BCSDK_CutPlaybackRecord
     *
     * @param deviceHndl device handle
     * @param channel    started playback recording channel
     * @param sreamId    started playback recording stream
     */
    int BCSDK_CutPlaybackRecord(int deviceHndl, int channel, int sreamId);

    /**
     * Function: BCSDK_GetDiskFreeSize
     *
     * @param path         the free size of the disk where PATH is located
     * @param diskFreeSize the free size of disk
     */
    int BCSDK_GetDiskFreeSize(String path, LongBuffer diskFreeSize);

    /**
     * path is converted to a native string for the call only. The result is written into value,
     * which needs at least one byte of remaining space.
     */
    int BCSDK_GetHasWritePermission(String path, ByteBuffer value);

    int BCSDK_CloseLocalRecordSchedule();

    /**
     * maxLen bounds what the native side writes into uid. It must not exceed the space remaining
     * in the buffer, or the write runs past the Java allocation.
     */
    int BCSDK_GetChannelUid(int hndl, int channel, int byUid, ByteBuffer uid, int maxLen);

    /**
     * channelType is an input selector, and the result is written into value.
     */
    int BCSDK_GetChannelType(int hndl, int channel, int channelType, IntBuffer value);

    int BCSDK_GetBellLinkActionAbility(int hndl, IntBuffer value);

    int BCSDK_GetLightLinkActionAbility(int hndl, IntBuffer value);

    int BCSDK_GetSmartPlugLinkActionAbility(int hndl, IntBuffer value);

    int BCSDK_GetLightType(int hndl, int channel, IntBuffer value);

    int BCSDK_GetAudioTalkState(int handle, int channel, IntBuffer value);

    /**
     * param is passed by reference, so the native side may write results back into its fields.
     */
    int BCSDK_EventLogBrief(int handle, BC_EVENT_LOG_BRIEF_PARAM value);

    int BCSDK_GetLiveRecordState(int handle, int channel, int stream, IntBuffer value);

    int BCSDK_GetLocalRecordState(int handle, int channel, int stream, IntBuffer value);

    int BCSDK_GetPlaybackRecordState(int handle, int channel, int stream, IntBuffer value);

    /**
     * Function: BCSDK_Decrypt
     *
     * @param cryptBuf data to decrypt.
     */
    int BCSDK_Decrypt(BC_CRYPT_BUF cryptBuf);

    /**
     * Get Default Server List Json Cfg
     *
     * @param jsonData jsonData
     */
    int BCSDK_GetDefaultServerListJson(BC_JSON_DATA jsonData);

    /**
     * Both strings are converted to native strings that live only for the call. The native side
     * must copy anything it keeps.
     */
    int BCSDK_DeviceSetLoginCache(int deviceHndl, String jsonCfg, String loginInfo);

    int BCSDK_GetIOTLinkAlarmInTypes(int handle, int channel, IntBuffer types);

    /**
     * config is passed by reference and must have its fields set before the call.
     */
    int BCSDK_AudioTalkOpen(int handle, int channel, BC_TALK_CONFIG config);

    int BCSDK_AudioTalkOpen2(int handle, int channel);

    /**
     * data is passed by reference. Its fields and any memory they point to must stay valid until
     * the call returns.
     */
    int BCSDK_AudioTalkSendStream(int handle, int channel, BC_TALK_STREAM_DATA data);

    int BCSDK_AudioTalkClose(int handle, int channel);

    int BCSDK_GetIOTActionMaxNumber(int handle, IntBuffer value);

    int BCSDK_GetScheduleVersion(int handle, IntBuffer value);

    int BCSDK_GetPushType(int handle, IntBuffer value);

    int BCSDK_GetPushVersion(int handle, IntBuffer value);

    int BCSDK_GetQRAudios(int handle, BC_QR_AUDIOS_INFO value);

    int BCSDK_GetRfVersion(int handle, int channel, IntBuffer value);

    int BCSDK_GetRfNumbers(int handle, int channel, IntBuffer value);

    int BCSDK_GetOperatingSystem(int handle, IntBuffer value);

    int BCSDK_GetNetworkVersion(int handle, int channel, IntBuffer value);

    int BCSDK_GetAvailableAIStayTimeDetectType(int handle, int channel, IntBuffer value);

    /**
     * files is passed by reference, so its fields must describe the records before the call.
     */
    int BCSDK_DeleteRecFiles(int handle, BC_DEL_REC_FILES files);

    int BCSDK_GetSupportCropSnap(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAlarmVideoMark(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportBatteryLongRunMode(int handle, int channel, int stream, ByteBuffer value);

    int BCSDK_GetSupportBatteryBestMode(int handle, int channel, int stream, ByteBuffer value);

    int BCSDK_GetSupportBatteryBalancedMode(int handle, int channel, int stream, ByteBuffer value);

    int BCSDK_GetSupportBatteryDiyMode(int handle, int channel, int stream, ByteBuffer value);

    int BCSDK_GetSupportBatteryUsage(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportBatteryDevice(int handle, ByteBuffer value);

    int BCSDK_GetSupportDonglePairBatteryPack(int handle, ByteBuffer value);

    int BCSDK_GetSupportDongleLargeBatteryInfo(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportEventBriefChannelAlarmCount(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIVehicle(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDingDongCtrl(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDingDongSilentMode(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDingDongUpdate(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportBinoStitch(int handle, int channel, ByteBuffer value);

    int BCSDK_GetBinoType(int handle, IntBuffer value);

    int BCSDK_GetSupportControlSnapStream(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportCloudSignatureLoginCfg(int handle, ByteBuffer value);

    int BCSDK_GetSupportChangeMeshFreq(int handle, ByteBuffer value);

    int BCSDK_GetSupportAITargetSize(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportExceptionCfg(int handle, ByteBuffer value);

    int BCSDK_GetIotMaxNumber(int handle, IntBuffer value);

    int BCSDK_GetSupportAITrackFile(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAITrackSchedule(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportFTPExtensionStream(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAITrack(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportEmailInterval(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportBatteryStatus(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAlarmOutMainSwitch(int handle, ByteBuffer value);

    int BCSDK_GetSupportEncodeGopCfg(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportEncryptRecord(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportCryEvent(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportCryDetect(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportCryEventLog(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupport3rdCloud(int handle, ByteBuffer value);

    int BCSDK_GetSupportCloud(int handle, ByteBuffer value);

    int BCSDK_GetSupport3rdCloudStatus(int handle, ByteBuffer value);

    int BCSDK_GetSupportAiPackageEvent(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAiOtherEvent(int handle, int channel, ByteBuffer value);

    /**
     * type is an input selector passed through unchanged, and the result is written into value.
     */
    int BCSDK_GetSupportAiModelList(int handle, int channel, int type, ByteBuffer value);

    int BCSDK_GetSupportAiTrackPriority(int handle, int channel, ByteBuffer value);

    /**
     * type is an input selector passed through unchanged, and the result is written into value.
     */
    int BCSDK_GetSupportAiUpdate(int handle, int channel, int type, ByteBuffer value);

    int BCSDK_GetSupportAnswerEvent(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAnswerEventLog(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAudioAlarmEnable(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupport3rdCloudTest(int handle, ByteBuffer value);

    int BCSDK_GetSupportChannelVersion(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIDetectConfig(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIDogCat(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIExtendRecord(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAudioAac(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAudioFrameSeparation(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIPackage(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportBatAnalysis(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportEmailTask(int handle, ByteBuffer value);

    int BCSDK_GetSupportFTP(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportFTPEnable(int handle, ByteBuffer value);

    int BCSDK_GetSupportFTPAutoDir(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportFTPAutoDirByYearMonth(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDoorbellLightKeepOn(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDoorbellLightKeepOff(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDcCtrl(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportCustomRingtone(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDeviceAuthCodeShare(int handle, ByteBuffer value);

    int BCSDK_GetSupportAccountBind(int handle, ByteBuffer value);

    int BCSDK_GetExportVideoInspectionFileAbility(int handle, IntBuffer value);

    int BCSDK_GetSupportEmailAnonymousLogin(int handle, ByteBuffer value);

    int BCSDK_GetSupportEmailCustomUserName(int handle, ByteBuffer value);

    int BCSDK_GetSupportEmailEnable(int handle, ByteBuffer value);

    int BCSDK_GetSupportDiagnosisData(int handle, ByteBuffer value);

    int BCSDK_GetSupportEmailNickName(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAITrackLimit(int handle, int channel, ByteBuffer value);

    int BCSDK_GetExportLogFileAbility(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportBuzzer(int handle, ByteBuffer value);

    int BCSDK_GetSupportBuzzerTask(int handle, ByteBuffer value);

    int BCSDK_GetSupportBuzzerEnable(int handle, ByteBuffer value);

    int BCSDK_GetSupportAIFace(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportEventLog(int handle, int channel, ByteBuffer value);

    int BCSDK_GetIsBASE(int handle, ByteBuffer value);

    int BCSDK_GetSupportAIDetectArea(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDoorbellLight(int handle, int channel, ByteBuffer value);

    /**
     * count bounds the bytes written into value and must not exceed the space remaining in the
     * buffer.
     */
    int BCSDK_GetBootSecret(int handle, ByteBuffer value, int count);

    /**
     * count bounds the bytes written into value and must not exceed the space remaining in the
     * buffer.
     */
    int BCSDK_GetPushSecretCode(int handle, ByteBuffer value, int count);

    int BCSDK_GetSleepMode(int handle, IntBuffer value);

    int BCSDK_GetSupportCloudCfg(int handle, ByteBuffer value);

    int BCSDK_GetSupportCloudSchedule(int handle, ByteBuffer value);

    int BCSDK_GetSupportCloudTask(int handle, ByteBuffer value);

    int BCSDK_GetSupportCameraMode(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAISensitivity(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAdminNickname(int deviceHndl, ByteBuffer value);

    int BCSDK_GetSupportAudioVolumeCfg(int deviceHndl, int channel, ByteBuffer value);


    /**
     * Function: BCSDK_GetSupportExternStreamAiTaaging
     *
     * @param deviceHndl device handle
     * @param channel channel index
     * @param supported support AI tag
     */
    int BCSDK_GetSupportExternStreamAiTaaging(int deviceHndl, int channel, ByteBuffer supported);

    /**
     * Function: BCSDK_GetSupportAudioFileList
     *
     * @param deviceHndl device handle
     * @param channel channel index
     * @param support support audio file list
     */
    int BCSDK_GetSupportAudioFileList(int deviceHndl, int channel, ByteBuffer support);

    /**
     * Function: BCSDK_GetSupportExpandWifiCfg
     *
     * @param deviceHndl device handle
     * @param channel index
     * @param support expand WiFi cfg support
     */
    int BCSDK_GetSupportExpandWifiCfg(int deviceHndl, int channel, ByteBuffer support);

    /**
     * param carries the search input and is passed by reference, so the native side may update its
     * fields.
     */
    int BCSDK_AlarmVideosSearch(int handle, int channel, BC_RECORD_FILE_SEARCH_PARAM param);

    /**
     * Structure arrays are passed as one block of native memory, so the array must come from
     * Structure.toArray, which lays the elements out contiguously. An array of separately
     * allocated structures is rejected by JNA at call time.
     */
    int BCSDK_DrawLineInYuv420Data(RENDER_VIDEO_PLANE_DESC[] planes, int width, int height, int startX, int startY,
            int endX, int endY, int color);

    /**
     * The three planes are passed separately. Luma uses yStride, and both chroma planes share
     * uvStride. Each buffer must be large enough for its stride times its row count, because the
     * native side writes into them directly.
     */
    int BCSDK_DrawLineInYuvData(ByteBuffer yData, ByteBuffer uData, ByteBuffer vData, int yStride, int uvStride,
            int width, int height, int startX, int startY, int endX, int endY, int color);

    /**
     * The same contiguous-array rule as BCSDK_DrawLineInYuv420Data applies to planes here.
     */
    int BCSDK_DrawRectInYuv420Data(RENDER_VIDEO_PLANE_DESC[] planes, int width, int height, int startX, int startY,
            int endX, int endY, int color);

    /**
     * The plane and stride rules of BCSDK_DrawLineInYuvData apply here too.
     */
    int BCSDK_DrawRectInYuvData(ByteBuffer yData, ByteBuffer uData, ByteBuffer vData, int yStride, int uvStride,
            int width, int height, int startX, int startY, int endX, int endY, int color);

    /**
     * Each event-log call takes its own parameter structure type, so the three structures are not
     * interchangeable.
     */
    int BCSDK_EventLogSearchClose(int handle, BC_EVENT_LOG_SEARCH_CLOSE_PARAM param);

    int BCSDK_EventLogSearchOnce(int handle, BC_EVENT_LOG_SEARCH_ONCE_PARAM param);

    int BCSDK_EventLogSearchOpen(int handle, BC_EVENT_LOG_SEARCH_OPEN_PARAM param);

    int BCSDK_GetDdnsVersion(int handle, IntBuffer value);

    /**
     * The value is written as a native float. The buffer must have at least one float of remaining
     * space.
     */
    int BCSDK_GetDoorbellCoverCrop(int handle, FloatBuffer value);

    int BCSDK_GetPlaybackState(int handle, int channel, int stream, IntBuffer value);

    int BCSDK_GetSmarthomeAbility(int handle, BC_SMARTHOME_ABILITY_INFO value);

    int BCSDK_GetSupportAI(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIAnimal(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIDenoise(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIFreeDrawing(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIOther(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIPeople(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAISnapTlps(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIStayTime(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAITrackData(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAITrackDogCat(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAudio(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAudioAlarmSchedule(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAutoFocus(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAutoNtp(int handle, ByteBuffer value);

    int BCSDK_GetSupportAutoPt(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAutoReply(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAutoUpdate(int handle, ByteBuffer value);

    int BCSDK_GetSupportBatteryMode(int handle, int channel, int stream, ByteBuffer value);

    int BCSDK_GetSupportChinese(int handle, ByteBuffer value);

    int BCSDK_GetSupportCloudTest(int handle, ByteBuffer value);

    int BCSDK_GetSupportCoverPreview(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportCrossLineDetect(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDDNSCfg(int handle, ByteBuffer value);

    int BCSDK_GetSupportDateFormat(int handle, ByteBuffer value);

    int BCSDK_GetSupportDigitalZoom(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDongle(int handle, ByteBuffer value);

    int BCSDK_GetSupportExposeDetectLevel(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportExtenStream(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportExtenStreamCfg(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportExtendStreamSnap(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportFTPPicture(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportFTPPictureResolutionConfig(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportFTPPictureResolutionCustom(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportFTPPictureSingleOverwritePolicy(int handle, int channel, ByteBuffer value);

}
