/*
 * Gives callers per-channel access to a remote device's SDK. Each public function turns a device
 * uuid into a handle through DeviceHDeviceMap, builds an SDKRequest that carries the command, the
 * channel and, for fetches, the expected struct class, and pairs it with a call that issues the
 * matching native SDK function using that same handle. Suspending functions hand the pair to
 * commitAndCollectFirstResult and either return the SDKResult unchanged or turn it into a Kotlin
 * Result. Callback functions hand it to postAndCollectFirstResult or postAndCollectFirstDataResult
 * and report through the lambdas they are given. remoteGetHddConfigState alone skips the request
 * machinery and reads its answer synchronously from an IntBuffer. The only mutable state is the
 * command index counter behind genCmdIndex.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.BCSDKWrapperLibrary.BC_CMD_E
import com.android.bc.jna.BC_OSD_CFG
import com.android.bc.jna.BC_PHOTO_RECORD_CFG
import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG
import com.android.bc.jna.BC_VERSION_INFO
import com.bc.library.base.Global
import com.bralerex.devices.exception.CastDataException
import com.bralerex.devices.exception.SdkApiException
import com.bralerex.devices.extension.bean.FirstFrameStrategy
import java.util.concurrent.atomic.AtomicInteger
import com.android.bc.jna.BC_BUZZER_TASK
import com.android.bc.jna.BC_TIMELAPSE_CFG_LIST
import com.android.bc.jna.BC_WIFI_CFG
import com.android.bc.jna.BC_WIFI_LIST_CFG
import com.android.bc.jna.BC_WIFI_SIGNAL
import com.bralerex.devices.extension.getEmptySdkIntBuffer
import java.nio.IntBuffer
import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.android.bc.jna.BC_LED_LIGHT_STATE
import com.android.bc.jna.BC_DINGDONG_UPGRADE_STAT_LIST
import com.android.bc.jna.BC_PRERECORD_CFG
import com.android.bc.jna.BC_PUSH_CONFIG
import com.android.bc.jna.BC_SYS_GENERAL_CFG
import com.android.bc.jna.BC_AUDIO_FILE_LIST
import com.android.bc.jna.BC_AUTO_REPLY
import com.android.bc.jna.BC_DINGDONG_CFG
import com.android.bc.jna.BC_DINGDONG_IDENTIFIER
import com.android.bc.jna.BC_DINGDONG_OPTION
import com.android.bc.jna.BC_WLAN_STATION_INFO
import com.android.bc.jna.BC_AUDIO_FILE_INFO
import com.android.bc.jna.BC_INSTANT_PLAY_AUDIO
import com.android.bc.jna.BC_RINGTONE_FILE_INFO
import com.android.bc.jna.BC_AI_CFG
import com.android.bc.jna.BC_BATTERY_USAGE
import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_GET
import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_INFO
import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_STATUS
import com.android.bc.jna.BC_PERIPHERAL_LIST
import com.android.bc.jna.BC_RECORD_GENERAL_CFG
import com.android.bc.jna.BC_RF_ALARM_CFG
import com.android.bc.jna.BC_SIM_MODULE_INFO
import com.android.bc.jna.BC_WIFI_WPS
import com.bralerex.devices.DeviceHDeviceMap

/**
 * Wraps per-channel SDK calls for a device found by uuid. Each method looks up the handle once and
 * passes the same handle to both the request and the SDK call.
 *
 * Suspending calls that read and write LED, buzzer and expanded Wi-Fi settings for a channel of a device.
 *
 * Suspending remote requests that read and write pre-record, push, system and doorbell upgrade settings
 * for one channel of a device.
 *
 * Each method builds an SDKRequest and a matching inner function from one device handle and
 * channel index, then commits both together.
 *
 * Suspend functions that send remote audio commands (set default, export, delete,
 * play, play local, upload) to a device and turn each SDK result into a Result.
 * A successful response whose data is not of the expected type becomes a
 * CastDataException carrying the response code.
 *
 * Every method repeats one pattern: build a request for the channel, run its callable, then turn
 * the SDKResult into a Kotlin Result. Each pairs a command number with the struct class set in
 * clazz and checked on result.data, so keep those three in step when adding or changing a method.
 *
 * Suspending remote requests that fetch peripheral, RF alarm, record and SIM module
 * settings or set the repeater Wi-Fi WPS of a device channel, plus the device handle
 * lookup and the command index generator.
 */
object ChannelRepository {
    /**
     * Counter behind genCmdIndex. It is an AtomicInteger, so concurrent callers each get a
     * distinct value from getAndIncrement. It starts at 0 and is set back to 0 by genCmdIndex once
     * it has handed out a value above 2,000,000,000.
     */
    private val currentCmdIndex = AtomicInteger(0)

    /**
     * Custom getter with no backing field, so every access reads Global.SDK again rather than
     * caching it. If Global.SDK is replaced, later calls here use the new instance. Every direct
     * native call in this object goes through this property.
     */
    val sdk: BCSDKWrapperLibrary get() = Global.SDK

    /**
     * Callback form of a camera setting. It sends E_BC_CMD_SET_CAMERA, the same command
     * setFirstFrameStrategy uses, so the two are told apart only by the call object. The null in
     * second position is the send-callback slot, which setPhotoRecordConfig fills. The callback
     * receives the whole SDKResult, so the caller must check for Success or Failure itself.
     */
    fun setAntiFlickerConfig(uuid: String, channelIndex: Int, antiFlicker: Int, callback: (SDKResult) -> Unit) {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, BC_CMD_E.E_BC_CMD_SET_CAMERA, channelIndex, channelType = 0)
        val function = ChannelRepositorySetAntiFlickerConfig(deviceHandle, antiFlicker, channelIndex)
        postAndCollectFirstResult(request, null, function, callback)
    }

    /**
     * Suspends until the first SDKResult for the request arrives and returns it without converting
     * it. No clazz is set here, so nothing checks the response data; callers usually look only at
     * the Success or Failure case and the response code.
     */
    suspend fun setFirstFrameStrategy(uuid: String, channelIndex: Int, firstFrameStrategy: FirstFrameStrategy): SDKResult {
        val deviceHandle = getDeviceHandle(uuid)
        return commitAndCollectFirstResult(
            SDKRequest(deviceHandle, BC_CMD_E.E_BC_CMD_SET_CAMERA, channelIndex, channelType = 0),
            action = SetFirstFrameStrategyAction(deviceHandle, firstFrameStrategy, channelIndex)
        )
    }

    /**
     * Callback overload of the function above. It sends the same command with the same handle and
     * channel but uses SetFirstFrameStrategyCallAction instead of SetFirstFrameStrategyAction. If
     * you change one overload, keep both in step so the two paths send equal settings.
     */
    fun setFirstFrameStrategy(uuid: String, channelIndex: Int, firstFrameStrategy: FirstFrameStrategy, callback: (SDKResult) -> Unit) {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, BC_CMD_E.E_BC_CMD_SET_CAMERA, channelIndex, channelType = 0)
        val function = SetFirstFrameStrategyCallAction(deviceHandle, firstFrameStrategy, channelIndex)
        postAndCollectFirstResult(request, null, function, callback)
    }

    /**
     * Reads version information for one channel and reports it through onSuccess as
     * BC_VERSION_INFO or through onFailure as an SdkApiException. The caller's channelType goes
     * into both the request and ChannelVersionInfoCall, so both sides address the same channel
     * kind. The timeout defaults to 30,000 ms, which is 30 seconds.
     */
    fun getChannelVersionInfo(
        uuid: String,
        channelIndex: Int,
        channelType: Int,
        timeoutMillis: Long = 30_000L,
        onSuccess: (BC_VERSION_INFO) -> Unit,
        onFailure: (SdkApiException) -> Unit
    ) {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, BC_CMD_E.E_BC_CMD_GET_CHN_VERSION, channelIndex, channelType = channelType)
        // The timeout is written onto the request before it is posted so that it applies to this
        // command; a caller passing 5_000L makes the request carry 5,000 ms.
        request.timeoutMillis = timeoutMillis
        val function = ChannelVersionInfoCall(deviceHandle, channelIndex, channelType)
        postAndCollectFirstDataResult(request, command = function, onSuccess = onSuccess, onFailure = onFailure)
    }

    /**
     * Suspending fetch of the photo record configuration. A Failure passes its exception through
     * unchanged. A Success becomes Result.success only when its data is a BC_PHOTO_RECORD_CFG.
     */
    suspend fun getPhotoConfig(uuid: String, channelIndex: Int): Result<BC_PHOTO_RECORD_CFG> {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, BC_CMD_E.E_BC_CMD_GET_PHOTO_RECORD_CFG, channelIndex, channelType = 0)
        val function: () -> Int = GetPhotoConfigAction(deviceHandle, channelIndex)
        // clazz names the struct this command's response data should hold. It is set before the
        // commit so the request carries it when the call is sent.
        request.clazz = BC_PHOTO_RECORD_CFG::class.java
        return when (val result = commitAndCollectFirstResult(request, null, function)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                // The response data must be of the requested config type.
                val cfg = result.data as? BC_PHOTO_RECORD_CFG
                if (cfg != null) {
                    Result.success(cfg)
                } else {
                    // A Success whose data is null or of another class ends up here. The response
                    // code is kept in the CastDataException so the caller can still see what the
                    // device answered.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Callback form of getPhotoConfig, with the same 30,000 ms default timeout. Unlike the
     * suspending form it does not set clazz here. It hands the typed onSuccess straight to
     * postAndCollectFirstDataResult.
     */
    fun getPhotoConfig(
        uuid: String,
        channelIndex: Int,
        timeoutMillis: Long = 30_000L,
        onSuccess: (BC_PHOTO_RECORD_CFG) -> Unit,
        onFailure: (SdkApiException) -> Unit
    ) {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, BC_CMD_E.E_BC_CMD_GET_PHOTO_RECORD_CFG, channelIndex, channelType = 0)
        request.timeoutMillis = timeoutMillis
        val function = GetPhotoConfigCallAction(deviceHandle, channelIndex)
        postAndCollectFirstDataResult(request, command = function, onSuccess = onSuccess, onFailure = onFailure)
    }

    /**
     * Writes the photo record configuration and returns the raw SDKResult. No clazz is set, so any
     * response data is left unchecked.
     */
    suspend fun setPhotoRecordConfig(uuid: String, channelIndex: Int, photoRecordCfg: BC_PHOTO_RECORD_CFG): SDKResult {
        val deviceHandle = getDeviceHandle(uuid)
        return commitAndCollectFirstResult(
            SDKRequest(deviceHandle, BC_CMD_E.E_BC_CMD_SET_PHOTO_RECORD_CFG, channelIndex, channelType = 0),
            action = SetPhotoRecordConfigAction(deviceHandle, channelIndex, photoRecordCfg)
        )
    }

    /**
     * Callback form of the photo record write. sendCallback is passed in the send-callback slot.
     * callback receives only the response code taken from the final SDKResult.
     */
    fun setPhotoRecordConfig(
        uuid: String,
        channelIndex: Int,
        photoRecordCfg: BC_PHOTO_RECORD_CFG,
        sendCallback: (Int) -> Unit,
        callback: (Int) -> Unit
    ) {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, BC_CMD_E.E_BC_CMD_SET_PHOTO_RECORD_CFG, channelIndex, channelType = 0)
        val function = SetPhotoRecordConfigCallAction(deviceHandle, channelIndex, photoRecordCfg)
        // The trailing lambda reduces the SDKResult to its respCode. A Failure's exception is not
        // passed on, so callers must judge the outcome from the code alone.
        postAndCollectFirstResult(request, sendCallback, function) { callback(it.respCode) }
    }

    /**
     * Suspending fetch of the record schedule. It follows the photo config fetch: clazz is set to
     * BC_RECORD_SCHEDULE_CFG, then a cast check turns data of the wrong type into a
     * CastDataException that carries the response code.
     */
    suspend fun getRecordScheduleConfig(uuid: String, channelIndex: Int): Result<BC_RECORD_SCHEDULE_CFG> {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, BC_CMD_E.E_BC_CMD_GET_RECORDSCHED, channelIndex, channelType = 0)
        val function: () -> Int = GetRecordScheduleConfigAction(deviceHandle, channelIndex)
        // Must name the same struct that the cast below checks. If they differ, every successful
        // response would turn into a CastDataException.
        request.clazz = BC_RECORD_SCHEDULE_CFG::class.java
        return when (val result = commitAndCollectFirstResult(request, null, function)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                // The response data must be of the requested config type.
                val cfg = result.data as? BC_RECORD_SCHEDULE_CFG
                if (cfg != null) {
                    Result.success(cfg)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Callback fetch of the record schedule with a 30,000 ms default timeout. Success is delivered
     * as BC_RECORD_SCHEDULE_CFG and failure as SdkApiException.
     */
    fun getRecordScheduleConfig(
        uuid: String,
        channelIndex: Int,
        timeoutMillis: Long = 30_000L,
        onSuccess: (BC_RECORD_SCHEDULE_CFG) -> Unit,
        onFailure: (SdkApiException) -> Unit
    ) {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, BC_CMD_E.E_BC_CMD_GET_RECORDSCHED, channelIndex, channelType = 0)
        request.timeoutMillis = timeoutMillis
        val function = GetRecordScheduleConfigCallAction(deviceHandle, channelIndex)
        postAndCollectFirstDataResult(request, command = function, onSuccess = onSuccess, onFailure = onFailure)
    }

    /**
     * Writes the record schedule with E_BC_CMD_SET_RECORDSCHED and returns the SDKResult
     * unconverted.
     */
    suspend fun setRecordScheduleConfig(uuid: String, channelIndex: Int, recordScheduleCfg: BC_RECORD_SCHEDULE_CFG): SDKResult {
        val deviceHandle = getDeviceHandle(uuid)
        return commitAndCollectFirstResult(
            SDKRequest(deviceHandle, BC_CMD_E.E_BC_CMD_SET_RECORDSCHED, channelIndex, channelType = 0),
            action = SetRecordScheduleConfigAction(deviceHandle, channelIndex, recordScheduleCfg)
        )
    }

    /**
     * Callback write of the record schedule. It has the same shape as setPhotoRecordConfig: a send
     * callback, then a final callback that gets only the response code.
     */
    fun setRecordScheduleConfig(
        uuid: String,
        channelIndex: Int,
        recordScheduleCfg: BC_RECORD_SCHEDULE_CFG,
        sendCallback: (Int) -> Unit,
        callback: (Int) -> Unit
    ) {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, BC_CMD_E.E_BC_CMD_SET_RECORDSCHED, channelIndex, channelType = 0)
        val function = SetRecordScheduleConfigCallAction(deviceHandle, channelIndex, recordScheduleCfg)
        postAndCollectFirstResult(request, sendCallback, function) { callback(it.respCode) }
    }

    /**
     * Sends an OSD configuration and reports the outcome through typed callbacks. onSuccess is
     * declared to receive a BC_OSD_CFG even though this is a set command. No timeout is assigned,
     * so the request keeps whatever SDKRequest sets by default.
     */
    fun setOSDConfig(
        uuid: String,
        channelIndex: Int,
        osdCfg: BC_OSD_CFG,
        onSuccess: (BC_OSD_CFG) -> Unit,
        onFailure: (SdkApiException) -> Unit
    ) {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, BC_CMD_E.E_BC_CMD_SET_OSD, channelIndex, channelType = 0)
        val function = SetOsdConfigAction(deviceHandle, channelIndex, osdCfg)
        postAndCollectFirstDataResult(request, command = function, onSuccess = onSuccess, onFailure = onFailure)
    }

    /**
     * Callback write of a buzzer task. It sends the same command and SDK function as the
     * suspending remoteSetBuzzerTask, but reports success with no data.
     */
    fun setBuzzerTask(
        uuid: String,
        channelIndex: Int,
        cfg: BC_BUZZER_TASK,
        onSuccess: () -> Unit,
        onFailure: (SdkApiException) -> Unit,
    ) {
        val handle = getDeviceHandle(uuid)
        val sdkRequest = SDKRequest(handle, BC_CMD_E.E_BC_CMD_SET_BUZZER_TASK, channelIndex, channelType = 0)
        // Launches on the device coroutine scope (IO dispatcher) and reports the first result.
        postAndCollectFirstResult(
            sdkRequest, command = {
                sdk.BCSDK_RemoteSetBuzzerTask(handle, channelIndex, cfg)
            },
            onSuccess = {
                onSuccess()
            },
            onFailure = onFailure,
        )
    }

    /**
     * Synchronous
     * @return hdd config state.
     */
    fun remoteGetHddConfigState(
        uuid: String,
        channelIndex: Int,
        cmd: Int,
    ): Int {
        // Runs on the calling thread with no SDKRequest. The function returns only after the
        // native call has finished.
        val handle = getDeviceHandle(uuid)
        // A fresh buffer for the SDK to write the state into; its first element is what this
        // function returns.
        val state: IntBuffer = getEmptySdkIntBuffer()
        // The native function's own return value is not kept. The state comes from what the call
        // wrote into the buffer.
        sdk.BCSDK_RemoteConfigState(handle, channelIndex, cmd, state)
        // Reads index 0 with an absolute get, so the buffer's position does not matter.
        return state[0]
    }

    /**
     * Remote get wifi signal.
     *
     * @param uuid The device UUID.
     * @param channelIndex The channel index.
     * @param channelType The channel type.
     * @return wifi signal.
     */
    suspend fun remoteGetWifiSignal(
        uuid: String,
        channelIndex: Int,
        channelType: Int = 0,
    ): Result<BC_WIFI_SIGNAL> {
        // The default channelType of 0 matches the literal 0 that most other functions here pass.
        val handle = getDeviceHandle(uuid)
        // apply sets clazz on the new request before it is committed. channelType is passed both
        // here and to the native call.
        val sdkRequest = SDKRequest(handle, BC_CMD_E.E_BC_CMD_GET_WIFI_SIGNAL, channelIndex, channelType = channelType).apply {
            clazz = BC_WIFI_SIGNAL::class.java
        }
        // Extension form of commitAndCollectFirstResult: the request is the receiver, null fills
        // the send-callback slot, and the trailing lambda issues the native call with the same
        // handle, channel and channel type.
        val result = sdkRequest.commitAndCollectFirstResult(null) {
            sdk.BCSDK_RemoteGetWifiSignal(handle, channelIndex, channelType)
        }
        return when (result) {
            is SDKResult.Success -> {
                (result.data as? BC_WIFI_SIGNAL)?.let {
                    // The safe cast returns null both for missing data and for data of another
                    // class. The elvis branch therefore covers both cases with one
                    // CastDataException.
                    Result.success(it)
                } ?: Result.failure(CastDataException(result.respCode))
            }

            is SDKResult.Failure -> {
                // The Failure's own exception is returned as it is, with no wrapping.
                Result.failure(result.exception)
            }
        }
    }

    /**
     * set wifi configuration.
     *
     * @param uuid The device UUID.
     * @param channelIndex The channel index.
     * @param cfg Wifi config.
     * @return SDK result.
     */
    suspend fun remoteSetWifiConfig(
        uuid: String,
        channelIndex: Int,
        cfg: BC_WIFI_CFG,
    ): SDKResult {
        // Writes Wi-Fi settings and returns the raw SDKResult. The lambda alone is passed, so the
        // send-callback argument is left to its default.
        val handle = getDeviceHandle(uuid)
        return SDKRequest(handle, BC_CMD_E.E_BC_CMD_SET_WIFI_INFO, channelIndex, channelType = 0)
            .commitAndCollectFirstResult {
                sdk.BCSDK_RemoteSetWifiCfg(handle, channelIndex, cfg)
            }
    }

    /**
     * get wifi configuration.
     *
     * @param uuid The device UUID.
     * @param channelIndex The channel index.
     * @param scanAp Whether to scan AP.
     * @return wifi config.
     */
    suspend fun remoteGetWifiConfig(
        uuid: String,
        channelIndex: Int,
        scanAp: Boolean = false,
    ): Result<BC_WIFI_CFG> {

        // scanAp defaults to false and is passed only to GetWifiConfigAction; the request itself
        // does not carry it.
        val handle = getDeviceHandle(uuid)
        val sdkRequest = SDKRequest(handle, BC_CMD_E.E_BC_CMD_GET_WIFI_INFO, channelIndex, channelType = 0).apply {
            clazz = BC_WIFI_CFG::class.java
        }
        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            // The action object is built and invoked inside the lambda, so it is created only when
            // the call actually runs. Its Int return is the lambda's result.
            GetWifiConfigAction(handle, channelIndex, scanAp)()
        }) {
            is SDKResult.Success -> {
                (result.data as? BC_WIFI_CFG)?.let {
                    Result.success(it)
                } ?: Result.failure(CastDataException(result.respCode))
            }

            is SDKResult.Failure -> {
                Result.failure(result.exception)
            }
        }
    }

    /**
     * set wifi sdb configuration.
     *
     * @param uuid The device UUID.
     * @return SDK result.
     */
    suspend fun remoteSetWifiSdbConfig(uuid: String, channelIndex: Int, cfg: BC_WIFI_LIST_CFG): SDKResult {
        // Writes the Wi-Fi list configuration under E_BC_CMD_SET_WIFI_SDB_CFG. It returns the raw
        // SDKResult with no clazz set.
        val handle = getDeviceHandle(uuid)
        return SDKRequest(handle, BC_CMD_E.E_BC_CMD_SET_WIFI_SDB_CFG, channelIndex, channelType = 0)
            .commitAndCollectFirstResult {
                sdk.BCSDK_RemoteSetWifiSdbCfg(handle, channelIndex, cfg)
            }
    }

    /**
     * get wifi sdb configuration.
     *
     * @param uuid The device UUID.
     * @param channelIndex The channel index.
     * @return wifi sdb config.
     */
    suspend fun remoteGetWifiSdbConfig(uuid: String, channelIndex: Int): Result<BC_WIFI_LIST_CFG> {
        // Fetches the Wi-Fi list configuration. It expects BC_WIFI_LIST_CFG, the same struct that
        // the matching set function sends.
        val handle = getDeviceHandle(uuid)
        val sdkRequest =
            SDKRequest(handle, BC_CMD_E.E_BC_CMD_GET_WIFI_SDB_CFG, channelIndex, channelType = 0).apply {
                clazz = BC_WIFI_LIST_CFG::class.java
            }
        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            sdk.BCSDK_RemoteGetWifiSdbCfg(handle, channelIndex)
        }) {
            is SDKResult.Success -> {
                (result.data as? BC_WIFI_LIST_CFG)?.let {
                    Result.success(it)
                } ?: Result.failure(CastDataException(result.respCode))
            }

            is SDKResult.Failure -> {
                Result.failure(result.exception)
            }
        }
    }

    /**
     * get time lapse configuration.
     *
     * @param uuid The device UUID.
     * @param channelIndex The channel index.
     * @return time lapse config.
     */
    suspend fun remoteGetTimeLapseConfig(uuid: String, channelIndex: Int = 0): Result<BC_TIMELAPSE_CFG_LIST> {
        // channelIndex defaults to 0, so callers can omit it for the first channel. The expected
        // data is the list struct BC_TIMELAPSE_CFG_LIST.
        val handle = getDeviceHandle(uuid)
        val sdkRequest =
            SDKRequest(handle, BC_CMD_E.E_BC_CMD_GET_TIMELAPSE_CFG, channelIndex, channelType = 0).apply {
                clazz = BC_TIMELAPSE_CFG_LIST::class.java
            }
        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            GetTimeLapseConfigAction(handle, channelIndex)()
        }) {
            is SDKResult.Success -> {
                (result.data as? BC_TIMELAPSE_CFG_LIST)?.let {
                    Result.success(it)
                } ?: Result.failure(CastDataException(result.respCode))
            }

            is SDKResult.Failure -> {
                Result.failure(result.exception)
            }
        }
    }

    /**
     * set time lapse configuration.
     *
     * @param uuid The device UUID.
     * @param channelIndex The channel index.
     * @param config The configuration to set.
     * @return SDK result.
     */
    suspend fun remoteSetTimeLapseConfig(uuid: String, channelIndex: Int = 0, config: BC_TIMELAPSE_CFG_LIST): SDKResult {
        // Writes the time-lapse list. The config argument comes after a defaulted channelIndex, so
        // callers that skip the index must name config.
        val handle = getDeviceHandle(uuid)
        return SDKRequest(handle, BC_CMD_E.E_BC_CMD_SET_TIMELAPSE_CFG, channelIndex, channelType = 0)
            .commitAndCollectFirstResult {
                // Builds the setter object and invokes it at once inside the lambda, so the native
                // call happens when the lambda runs.
                ChannelRepositoryRemoteSetTimeLapseConfig(handle, channelIndex, config)()
            }
    }

    // region LED灯
    suspend fun remoteGetLEDState(
        uuid: String, channelIndex: Int
    ): Result<BC_LED_LIGHT_STATE> {
        // Suspending read of the LED state. A Failure passes its exception through, and a Success
        // must carry a BC_LED_LIGHT_STATE or it becomes a CastDataException.
        val deviceHandle = getDeviceHandle(uuid)
        val netDeviceRequest = SDKRequest(
            handle = deviceHandle, cmd = BC_CMD_E.E_BC_CMD_GET_LED_STATE, channelIndex = channelIndex, channelType = 0
        )
        // The lambda is typed as () -> Int so it matches the call parameter of
        // commitAndCollectFirstResult.
        val sdkFunction: () -> Int = { sdk.BCSDK_RemoteGetLedState(deviceHandle, channelIndex) }
        netDeviceRequest.clazz = BC_LED_LIGHT_STATE::class.java
        val result = commitAndCollectFirstResult(netDeviceRequest, null, sdkFunction)
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val castData = (result.data) as? BC_LED_LIGHT_STATE
                // A null result from the cast means either no data or data of another class; both
                // are reported as a cast failure with the response code.
                if (null == castData) {
                    Result.failure(CastDataException(result.respCode))
                } else {
                    Result.success(castData)
                }
            }
        }
    }

    /**
     * Writes the LED state and expects the response to carry a BC_LED_LIGHT_STATE back, which is
     * returned as the success value.
     */
    suspend fun remoteSetLEDState(
        uuid: String, channelIndex: Int, config: BC_LED_LIGHT_STATE
    ): Result<BC_LED_LIGHT_STATE> {
        val deviceHandle = getDeviceHandle(uuid)
        val netDeviceRequest = SDKRequest(
            handle = deviceHandle, cmd = BC_CMD_E.E_BC_CMD_SET_LED_STATE, channelIndex = channelIndex, channelType = 0
        )
        // genCmdIndex runs each time the lambda is invoked, not when the request is built, so
        // every invocation sends a new index. The request object itself gets no cmdIndex here.
        val sdkFunction: () -> Int = { sdk.BCSDK_RemoteSetLedState(deviceHandle, channelIndex, config, genCmdIndex()) }
        netDeviceRequest.clazz = BC_LED_LIGHT_STATE::class.java
        val result = commitAndCollectFirstResult(netDeviceRequest, null, sdkFunction)
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val castData = result.data as? BC_LED_LIGHT_STATE
                if (null == castData) {
                    Result.failure(CastDataException(result.respCode))
                } else {
                    Result.success(castData)
                }
            }
        }
    }
    // endregion LED灯

    // 蜂鸣器
    suspend fun remoteGetBuzzerTask(
        uuid: String, channelIndex: Int
    ): Result<BC_BUZZER_TASK> {
        // Reads the buzzer task through a direct SDK lambda. The expected data is BC_BUZZER_TASK.
        val deviceHandle = getDeviceHandle(uuid)
        val netDeviceRequest = SDKRequest(
            handle = deviceHandle,
            cmd = BC_CMD_E.E_BC_CMD_GET_BUZZER_TASK,
            channelIndex = channelIndex,
            channelType = 0
        )
        val sdkFunction: () -> Int = { sdk.BCSDK_RemoteGetBuzzerTask(deviceHandle, channelIndex) }
        netDeviceRequest.clazz = BC_BUZZER_TASK::class.java
        val result = commitAndCollectFirstResult(netDeviceRequest, null, sdkFunction)
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                // The cast check matches the clazz set above; change both together if the struct
                // changes.
                val castData = result.data as? BC_BUZZER_TASK
                if (null == castData) {
                    Result.failure(CastDataException(result.respCode))
                } else {
                    Result.success(castData)
                }
            }
        }
    }

    /**
     * Suspending counterpart of setBuzzerTask. It uses the same command and native function, but
     * returns the struct from the response instead of an empty success.
     */
    suspend fun remoteSetBuzzerTask(
        uuid: String, channelIndex: Int, params: BC_BUZZER_TASK
    ): Result<BC_BUZZER_TASK> {
        val deviceHandle = getDeviceHandle(uuid)
        val netDeviceRequest = SDKRequest(
            handle = deviceHandle,
            cmd = BC_CMD_E.E_BC_CMD_SET_BUZZER_TASK,
            channelIndex = channelIndex,
            channelType = 0
        )
        val sdkFunction: () -> Int = { sdk.BCSDK_RemoteSetBuzzerTask(deviceHandle, channelIndex, params) }
        netDeviceRequest.clazz = BC_BUZZER_TASK::class.java
        val result = commitAndCollectFirstResult(netDeviceRequest, null, sdkFunction)
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val castData = result.data as? BC_BUZZER_TASK
                if (null == castData) {
                    Result.failure(CastDataException(result.respCode))
                } else {
                    Result.success(castData)
                }
            }
        }
    }
    // 蜂鸣器

    // wifi扩展
    suspend fun remoteGetExpandWifiCfg(
        uuid: String, channelIndex: Int, channelType: Int
    ): Result<BC_EXPAND_WIFI_CFG> {
        // Reads expanded Wi-Fi settings. Unlike most fetches here, the caller's channelType goes
        // into both the request and the native call instead of a literal 0.
        val deviceHandle = getDeviceHandle(uuid)
        val netDeviceRequest = SDKRequest(handle = deviceHandle,
            cmd = BC_CMD_E.E_BC_CMD_GET_EXPAND_WIFI_CFG,
            channelIndex = channelIndex,
            channelType = channelType)
        val sdkFunction: () -> Int = {
            sdk.BCSDK_RemoteGetExpandWifiCfg(deviceHandle, channelIndex, channelType)
        }
        netDeviceRequest.clazz = BC_EXPAND_WIFI_CFG::class.java
        val result = commitAndCollectFirstResult(netDeviceRequest, null, sdkFunction)

        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                // The parentheses around result.data have no effect on the cast.
                val castData = (result.data) as? BC_EXPAND_WIFI_CFG
                if (null == castData) {
                    Result.failure(CastDataException(result.respCode))
                } else {
                    Result.success(castData)
                }
            }
        }
    }

    /**
     * Writes expanded Wi-Fi settings with the caller's channelType on both the request and the
     * native call. It expects the response to carry a BC_EXPAND_WIFI_CFG back.
     */
    suspend fun remoteSetExpandWifiCfg(
        uuid: String, channelIndex: Int, channelType: Int, params: BC_EXPAND_WIFI_CFG
    ): Result<BC_EXPAND_WIFI_CFG> {
        val deviceHandle = getDeviceHandle(uuid)
        val netDeviceRequest = SDKRequest(handle = deviceHandle,
            cmd = BC_CMD_E.E_BC_CMD_SET_EXPAND_WIFI_CFG,
            channelIndex = channelIndex,
            channelType = channelType)
        val sdkFunction: () -> Int = {
            sdk.BCSDK_RemoteSetExpandWifiCfg(deviceHandle, channelIndex, channelType, params)
        }
        netDeviceRequest.clazz = BC_EXPAND_WIFI_CFG::class.java
        val result = commitAndCollectFirstResult(netDeviceRequest, null, sdkFunction)

        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val castData = result.data as? BC_EXPAND_WIFI_CFG
                if (null == castData) {
                    Result.failure(CastDataException(result.respCode))
                } else {
                    Result.success(castData)
                }
            }
        }
    }
    // wifi扩展

    suspend fun remoteSetPreRecordCfg(uuid: String, channelIndex: Int, params: BC_PRERECORD_CFG): Result<BC_PRERECORD_CFG> {
        // The pre-record struct travels under the E_BC_CMD_SET_LONGRUN_MODE_CFG command. Keep this
        // command, the setter object and the BC_PRERECORD_CFG clazz in step with the get function
        // below.
        val handle = getDeviceHandle(uuid)
        val chamber = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_SET_LONGRUN_MODE_CFG,
            channelIndex,
            channelType = 0
        )
        // The setter object is passed as the call itself, so commitAndCollectFirstResult invokes
        // it.
        val setter = ChannelRepositoryRemoteSetPreRecordCfg(handle, channelIndex, params)
        chamber.clazz = BC_PRERECORD_CFG::class.java
        return when (val result = commitAndCollectFirstResult(chamber, null, setter)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                (result.data as? BC_PRERECORD_CFG)?.let { Result.success(it) } ?: Result.failure(CastDataException(result.respCode))
            }
        }
    }

    /**
     * Reads the pre-record settings with E_BC_CMD_GET_LONGRUN_MODE_CFG and expects
     * BC_PRERECORD_CFG, the same struct the set function sends.
     */
    suspend fun remoteGetPreRecordCfg(uuid: String, channelIndex: Int): Result<BC_PRERECORD_CFG> {
        val handle = getDeviceHandle(uuid)
        val chamber = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_LONGRUN_MODE_CFG,
            channelIndex,
            channelType = 0
        )
        val getter = GetPreRecordCfgAction(handle, channelIndex)
        chamber.clazz = BC_PRERECORD_CFG::class.java
        return when (val result = commitAndCollectFirstResult(chamber, null, getter)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                (result.data as? BC_PRERECORD_CFG)?.let { Result.success(it) } ?: Result.failure(CastDataException(result.respCode))
            }
        }
    }

    /**
     * Reads push settings for one channel and expects BC_PUSH_CONFIG. Data of the wrong type
     * becomes a CastDataException that carries the response code.
     */
    suspend fun remoteGetPushConfig(uuid: String, channelIndex: Int): Result<BC_PUSH_CONFIG> {
        val handle = getDeviceHandle(uuid)
        val chamber = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_PUSH_CONFIG,
            channelIndex,
            channelType = 0
        )
        val getter = GetPushConfigAction(handle, channelIndex)
        chamber.clazz = BC_PUSH_CONFIG::class.java
        return when (val result = commitAndCollectFirstResult(chamber, null, getter)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                (result.data as? BC_PUSH_CONFIG)?.let { Result.success(it) } ?: Result.failure(CastDataException(result.respCode))
            }
        }
    }

    /**
     * Writes push settings and returns the BC_PUSH_CONFIG that comes back in the response, with
     * the same cast check as the read.
     */
    suspend fun remoteSetPushConfig(uuid: String, channelIndex: Int, params: BC_PUSH_CONFIG): Result<BC_PUSH_CONFIG> {
        val handle = getDeviceHandle(uuid)
        val chamber = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_SET_PUSH_CONFIG,
            channelIndex,
            channelType = 0
        )
        val setter = ChannelRepositoryRemoteSetPushConfig(handle, channelIndex, params)
        chamber.clazz = BC_PUSH_CONFIG::class.java
        return when (val result = commitAndCollectFirstResult(chamber, null, setter)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                (result.data as? BC_PUSH_CONFIG)?.let { Result.success(it) } ?: Result.failure(CastDataException(result.respCode))
            }
        }
    }

    /**
     * Reads general system settings. The caller's channelType is passed both to the request and to
     * GetSystemConfigAction.
     */
    suspend fun remoteGetSystemConfig(uuid: String, channelIndex: Int, channelType: Int): Result<BC_SYS_GENERAL_CFG> {
        val handle = getDeviceHandle(uuid)
        val chamber = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_SYS,
            channelIndex,
            channelType = channelType
        )
        val getter = GetSystemConfigAction(handle, channelIndex, channelType)
        chamber.clazz = BC_SYS_GENERAL_CFG::class.java
        return when (val result = commitAndCollectFirstResult(chamber, null, getter)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                (result.data as? BC_SYS_GENERAL_CFG)?.let { Result.success(it) } ?: Result.failure(CastDataException(result.respCode))
            }
        }
    }

    /**
     * Reads the doorbell upgrade status list. The whole BC_DINGDONG_UPGRADE_STAT_LIST struct is
     * returned on success.
     */
    suspend fun remoteGetDoorbellUpgradeList(uuid: String, channelIndex: Int): Result<BC_DINGDONG_UPGRADE_STAT_LIST> {
        val handle = getDeviceHandle(uuid)
        val chamber = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_DINGDONG_UPGRADE_STAT,
            channelIndex,
            channelType = 0
        )
        val getter = GetDoorbellUpgradeListAction(handle, channelIndex)
        chamber.clazz = BC_DINGDONG_UPGRADE_STAT_LIST::class.java
        return when (val result = commitAndCollectFirstResult(chamber, null, getter)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                (result.data as? BC_DINGDONG_UPGRADE_STAT_LIST)?.let { Result.success(it) }
                    ?: Result.failure(CastDataException(result.respCode))
            }
        }
    }

    suspend fun remoteGetDingDongCfg(
        uuid: String,
        channelIndex: Int
    ): Result<BC_DINGDONG_CFG> {
        // The call object is built before the request here, whereas most functions build the
        // request first. Neither step depends on the other, only on the shared handle.
        val handle = getDeviceHandle(uuid)
        val innerFunc =
            GetDingDongCfgAction(
                handle,
                channelIndex
            )

        // Positional form: after handle, command and channel come two literal zeros, in place of
        // the named channelType = 0 used elsewhere.
        val request = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_DINGDONG_CFG,
            channelIndex,
            0,
            0
        )
        request.clazz = BC_DINGDONG_CFG::class.java
        // A result whose data is not the expected structure is reported as a cast failure
        return when (val result = commitAndCollectFirstResult(request, null, innerFunc)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val data = result.data as? BC_DINGDONG_CFG
                if (data != null) {
                    Result.success(data)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Returns the raw SDKResult with no clazz and no cast. Callers get the Wi-Fi test outcome from
     * the result's code rather than from a struct.
     */
    suspend fun remoteGetWifiTestRetCode(
        uuid: String,
        channelIndex: Int,
        channelType: Int
    ): SDKResult {
        val handle = getDeviceHandle(uuid)
        val innerFunc =
            ChannelRepositoryRemoteGetWifiTestRetCode(
                handle,
                channelIndex,
                channelType
            )

        // Here a literal 0 is the fourth argument and the caller's channelType is the fifth, which
        // is the same order remoteGetRptConnectInfo uses.
        val request = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_WIFI_RETCODE_INFO,
            channelIndex,
            0,
            channelType
        )
        return commitAndCollectFirstResult(request, null, innerFunc)
    }

    /**
     * Reads the repeater station information and expects a BC_WLAN_STATION_INFO. channelType goes
     * into the call object and into the fifth request argument.
     */
    suspend fun remoteGetRptConnectInfo(
        uuid: String,
        channelIndex: Int,
        channelType: Int
    ): Result<BC_WLAN_STATION_INFO> {
        val handle = getDeviceHandle(uuid)
        val innerFunc =
            GetRptConnectInfoAction(
                handle,
                channelIndex,
                channelType
            )

        val request = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_RPT_STATION_LIST,
            channelIndex,
            0,
            channelType
        )
        request.clazz = BC_WLAN_STATION_INFO::class.java
        return when (val result = commitAndCollectFirstResult(request, null, innerFunc)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val data = result.data as? BC_WLAN_STATION_INFO
                if (data != null) {
                    Result.success(data)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    suspend fun remoteGetDingDongOption(
        uuid: String,
        channelIndex: Int,
        params: BC_DINGDONG_IDENTIFIER,
        cmdIndex: Int
    ): Result<BC_DINGDONG_OPTION> {
        // The caller supplies cmdIndex instead of using genCmdIndex. The same value is used on
        // both the request and the call so that the two carry the same index.
        val handle = getDeviceHandle(uuid)

        val request = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_DINGDONG_OPTION,
            channelIndex,
            0,
            0
        )
        // Set before the commit so the request carries the caller's index; GetDingDongOptionAction
        // gets that same index below.
        request.cmdIndex = cmdIndex
        val innerFunc =
            GetDingDongOptionAction(
                handle,
                channelIndex,
                params,
                cmdIndex
            )
        request.clazz = BC_DINGDONG_OPTION::class.java
        return when (val result = commitAndCollectFirstResult(request, null, innerFunc)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val data = result.data as? BC_DINGDONG_OPTION
                if (data != null) {
                    Result.success(data)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Reads the list of audio files on the channel and returns it as a BC_AUDIO_FILE_LIST.
     */
    suspend fun remoteGetAudioList(
        uuid: String,
        channelIndex: Int
    ): Result<BC_AUDIO_FILE_LIST> {
        val handle = getDeviceHandle(uuid)
        val innerFunc =
            GetAudioListAction(
                handle,
                channelIndex
            )

        val request = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_AUDIO_FILE_INFO_LIST,
            channelIndex,
            0,
            0
        )
        request.clazz = BC_AUDIO_FILE_LIST::class.java
        return when (val result = commitAndCollectFirstResult(request, null, innerFunc)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val data = result.data as? BC_AUDIO_FILE_LIST
                if (data != null) {
                    Result.success(data)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Reads the auto-reply audio setting. Its struct, BC_AUTO_REPLY, is the one
     * remoteSetDefaultAudio writes.
     */
    suspend fun remoteGetDefaultAutoAudio(
        uuid: String,
        channelIndex: Int
    ): Result<BC_AUTO_REPLY> {
        val handle = getDeviceHandle(uuid)
        val innerFunc =
            GetDefaultAutoAudioAction(
                handle,
                channelIndex
            )

        val request = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_AUTO_REPLY,
            channelIndex,
            0,
            0
        )
        request.clazz = BC_AUTO_REPLY::class.java
        return when (val result = commitAndCollectFirstResult(request, null, innerFunc)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val data = result.data as? BC_AUTO_REPLY
                if (data != null) {
                    Result.success(data)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Writes the auto-reply setting. The setter is built and invoked inside the lambda, and the
     * returned BC_AUTO_REPLY comes from the response data.
     */
    suspend fun remoteSetDefaultAudio(uuid: String, channelIndex: Int, data: BC_AUTO_REPLY): Result<BC_AUTO_REPLY> {
        val handle = getDeviceHandle(uuid)
        val req = SDKRequest(handle, BC_CMD_E.E_BC_CMD_SET_AUTO_REPLY, channelIndex, channelType = 0)
        val call: () -> Int = {
            ChannelRepositoryRemoteSetDefaultAudio(handle, channelIndex, data)()
        }
        req.clazz = BC_AUTO_REPLY::class.java
        return when (val result = commitAndCollectFirstResult(req, null, call)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val reply = result.data as? BC_AUTO_REPLY
                // A null or mismatched reply is turned into a CastDataException with the response
                // code, the same way as in every fetch here.
                if (reply != null) Result.success(reply)
                else Result.failure(CastDataException(result.respCode))
            }
        }
    }

    /**
     * Sends E_BC_CMD_EXPORT_AUDIO with a BC_RINGTONE_FILE_INFO and expects a struct of the same
     * type back, which remoteUploadAudio also uses.
     */
    suspend fun remoteExportAudio(
        uuid: String,
        channelIndex: Int,
        data: BC_RINGTONE_FILE_INFO
    ): Result<BC_RINGTONE_FILE_INFO> {
        val handle = getDeviceHandle(uuid)
        val req = SDKRequest(handle, BC_CMD_E.E_BC_CMD_EXPORT_AUDIO, channelIndex, channelType = 0)
        val call: () -> Int = {
            ExportAudioAction(handle, channelIndex, data)()
        }
        req.clazz = BC_RINGTONE_FILE_INFO::class.java
        return when (val result = commitAndCollectFirstResult(req, null, call)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val info = result.data as? BC_RINGTONE_FILE_INFO
                if (info != null) Result.success(info)
                else Result.failure(CastDataException(result.respCode))
            }
        }
    }

    /**
     * Deletes an audio file described by a BC_AUDIO_FILE_INFO and returns the BC_AUDIO_FILE_INFO
     * from the response.
     */
    suspend fun remoteDeleteAudio(
        uuid: String,
        channelIndex: Int,
        data: BC_AUDIO_FILE_INFO
    ): Result<BC_AUDIO_FILE_INFO> {
        val handle = getDeviceHandle(uuid)
        val req = SDKRequest(handle, BC_CMD_E.E_BC_CMD_DELETE_AUDIO_FILE, channelIndex, channelType = 0)
        val call: () -> Int = {
            DeleteAudioAction(handle, channelIndex, data)()
        }
        req.clazz = BC_AUDIO_FILE_INFO::class.java
        return when (val result = commitAndCollectFirstResult(req, null, call)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val info = result.data as? BC_AUDIO_FILE_INFO
                if (info != null) Result.success(info)
                else Result.failure(CastDataException(result.respCode))
            }
        }
    }

    /**
     * Plays an audio file already on the device, named by BC_AUDIO_FILE_INFO, and returns the
     * response struct of the same type.
     */
    suspend fun remotePlayAudio(
        uuid: String,
        channelIndex: Int,
        data: BC_AUDIO_FILE_INFO
    ): Result<BC_AUDIO_FILE_INFO> {
        val handle = getDeviceHandle(uuid)
        val req = SDKRequest(handle, BC_CMD_E.E_BC_CMD_PLAY_AUDIO_FILE, channelIndex, channelType = 0)
        val call: () -> Int = {
            ChannelRepositoryRemotePlayAudio(handle, channelIndex, data)()
        }
        req.clazz = BC_AUDIO_FILE_INFO::class.java
        return when (val result = commitAndCollectFirstResult(req, null, call)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val info = result.data as? BC_AUDIO_FILE_INFO
                if (info != null) Result.success(info)
                else Result.failure(CastDataException(result.respCode))
            }
        }
    }

    suspend fun remotePlayLocalAudio(
        uuid: String,
        channelIndex: Int,
        data: BC_INSTANT_PLAY_AUDIO,
        cmdIndex: Int
    ): Result<BC_INSTANT_PLAY_AUDIO> {
        // The caller-chosen cmdIndex goes both onto the request, through apply, and into the play
        // call, so both sides carry the same index.
        val handle = getDeviceHandle(uuid)
        val req = SDKRequest(handle, BC_CMD_E.E_BC_CMD_INSTANT_PLAY_AUDIO, channelIndex, channelType = 0)
            .apply { this.cmdIndex = cmdIndex }
        val call: () -> Int = {
            ChannelRepositoryRemotePlayLocalAudio(handle, channelIndex, data, cmdIndex)()
        }
        // clazz is set after the apply block but before the commit, which is the only point at
        // which the order matters.
        req.clazz = BC_INSTANT_PLAY_AUDIO::class.java
        return when (val result = commitAndCollectFirstResult(req, null, call)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val audio = result.data as? BC_INSTANT_PLAY_AUDIO
                if (audio != null) Result.success(audio)
                else Result.failure(CastDataException(result.respCode))
            }
        }
    }

    /**
     * Sends a ringtone file description under E_BC_CMD_IMPORT_RINGTONE and expects
     * BC_RINGTONE_FILE_INFO in the response.
     */
    suspend fun remoteUploadAudio(
        uuid: String,
        channelIndex: Int,
        data: BC_RINGTONE_FILE_INFO
    ): Result<BC_RINGTONE_FILE_INFO> {
        val handle = getDeviceHandle(uuid)
        val req = SDKRequest(handle, BC_CMD_E.E_BC_CMD_IMPORT_RINGTONE, channelIndex, channelType = 0)
        val call: () -> Int = {
            ChannelRepositoryRemoteUploadAudio(handle, channelIndex, data)()
        }
        req.clazz = BC_RINGTONE_FILE_INFO::class.java
        return when (val result = commitAndCollectFirstResult(req, null, call)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val info = result.data as? BC_RINGTONE_FILE_INFO
                if (info != null) Result.success(info)
                else Result.failure(CastDataException(result.respCode))
            }
        }
    }

    /**
     * Remote save audio for channel.
     *
     * @param uuid device id.
     * @param channelIndex channel index of device.
     * @param data BC_AUDIO_FILE_INFO
     * @return Operation result whether success or not.
     */
    suspend fun remoteSaveAudio(uuid: String, channelIndex: Int, data: BC_AUDIO_FILE_INFO): Result<BC_AUDIO_FILE_INFO> {

        // Uses the three-argument SDKRequest, so channelType and any other trailing parameters
        // keep their defaults.
        val handle = getDeviceHandle(uuid)
        val sdkRequest = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_SAVE_AUDIO_FILE,
            channelIndex
        ).apply {
            clazz = BC_AUDIO_FILE_INFO::class.java
        }

        // Extension-form commit with a null send callback. The lambda builds the save call and
        // invokes it when it runs.
        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            ChannelRepositoryRemoteSaveAudio(handle, channelIndex, data)()
        }) {
            is SDKResult.Success -> {
                // The when with an is-branch smart-casts resultData, so no separate safe cast is
                // needed. Null data falls to the else branch.
                when (val resultData = result.data) {
                    is BC_AUDIO_FILE_INFO -> {
                        Result.success(resultData)
                    }
                    else -> {
                        Result.failure(exception = CastDataException(result.respCode))
                    }
                }
            }
            is SDKResult.Failure -> {
                Result.failure(exception = result.exception)
            }
        }

    }

    /**
     * Remote get battery usage for channel.
     *
     * @param uuid device id.
     * @param channelIndex channel index of device.
     * @param params BC_BATTERY_USAGE
     * @return Operation result whether success or not.
     */
    suspend fun remoteGetBatteryUsage(uuid: String, channelIndex: Int, params: BC_BATTERY_USAGE): Result<BC_BATTERY_USAGE> {

        // The params struct is the input to the query. The response is expected to hold a
        // BC_BATTERY_USAGE of the same type.
        val handle = getDeviceHandle(uuid)
        val sdkRequest = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_BATTERY_USAGE,
            channelIndex
        ).apply {
            clazz = BC_BATTERY_USAGE::class.java
        }

        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            GetBatteryUsageAction(handle, channelIndex, params)()
        }) {
            is SDKResult.Success -> {
                // Any data that is not a BC_BATTERY_USAGE, including null, takes the else branch
                // and becomes a CastDataException with the response code.
                when (val resultData = result.data) {
                    is BC_BATTERY_USAGE -> {
                        Result.success(resultData)
                    }
                    else -> {
                        Result.failure(exception = CastDataException(result.respCode))
                    }
                }
            }
            is SDKResult.Failure -> {
                Result.failure(exception = result.exception)
            }
        }

    }

    /**
     * Remote get ai_cfg for channel.
     *
     * @param uuid device id.
     * @param channelIndex channel index of device.
     * @return Operation result whether success or not.
     */
    suspend fun remoteGetAICFG(uuid: String, channelIndex: Int): Result<BC_AI_CFG> {

        // Reads the AI configuration for the channel. It takes no input struct, only the handle
        // and the channel index.
        val handle = getDeviceHandle(uuid)
        val sdkRequest = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_AI_CFG,
            channelIndex
        ).apply {
            clazz = BC_AI_CFG::class.java
        }

        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            GetAiCfgAction(handle, channelIndex)()
        }) {
            is SDKResult.Success -> {
                when (val resultData = result.data) {
                    is BC_AI_CFG -> {
                        Result.success(resultData)
                    }
                    else -> {
                        Result.failure(exception = CastDataException(result.respCode))
                    }
                }
            }
            is SDKResult.Failure -> {
                Result.failure(exception = result.exception)
            }
        }

    }

    /**
     * Remote get battery pack infomation for channel.
     *
     * @param uuid device id.
     * @param channelIndex channel index of device.
     * @param params BC_DONGLE_LARGE_BATTERY_GET
     * @return [BC_DONGLE_LARGE_BATTERY_INFO]
     */
    suspend fun remoteGetBatteryPack(
        uuid: String,
        channelIndex: Int,
        params: BC_DONGLE_LARGE_BATTERY_GET
    ): Result<BC_DONGLE_LARGE_BATTERY_INFO> {

        // The query input is a BC_DONGLE_LARGE_BATTERY_GET, while the expected result is a
        // different struct, BC_DONGLE_LARGE_BATTERY_INFO, as set in clazz.
        val handle = getDeviceHandle(uuid)
        val sdkRequest = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_DONGLE_LARGE_BATTERY_INFO,
            channelIndex
        ).apply {
            clazz = BC_DONGLE_LARGE_BATTERY_INFO::class.java
        }

        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            GetBatteryPackAction(handle, channelIndex, params)()
        }) {
            is SDKResult.Success -> {
                when (val resultData = result.data) {
                    is BC_DONGLE_LARGE_BATTERY_INFO -> {
                        Result.success(resultData)
                    }
                    else -> {
                        Result.failure(exception = CastDataException(result.respCode))
                    }
                }
            }
            is SDKResult.Failure -> {
                Result.failure(exception = result.exception)
            }
        }

    }

    /**
     * Remote set battery pack infomation for channel.
     *
     * @param uuid device id.
     * @param channelIndex channel index of device.
     * @param data BC_DONGLE_LARGE_BATTERY_INFO
     * @return Operation result whether success or not.
     */
    suspend fun remoteSetBatteryPack(
        uuid: String,
        channelIndex: Int,
        data: BC_DONGLE_LARGE_BATTERY_INFO
    ): Result<BC_DONGLE_LARGE_BATTERY_INFO> {

        // Writes battery pack information and expects BC_DONGLE_LARGE_BATTERY_INFO back, the same
        // type that remoteGetBatteryPack returns.
        val handle = getDeviceHandle(uuid)
        val sdkRequest = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_SET_DONGLE_LARGE_BATTERY_INFO,
            channelIndex
        ).apply {
            clazz = BC_DONGLE_LARGE_BATTERY_INFO::class.java
        }

        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            ChannelRepositoryRemoteSetBatteryPack(handle, channelIndex, data)()
        }) {
            is SDKResult.Success -> {
                when (val resultData = result.data) {
                    is BC_DONGLE_LARGE_BATTERY_INFO -> {
                        Result.success(resultData)
                    }
                    else -> {
                        Result.failure(exception = CastDataException(result.respCode))
                    }
                }
            }
            is SDKResult.Failure -> {
                Result.failure(exception = result.exception)
            }
        }

    }

    /**
     * Remote get Battery Status for channel.
     *
     * @param uuid device id.
     * @param channelIndex channel index of device.
     * @param params BC_DONGLE_LARGE_BATTERY_GET
     * @return Operation result whether success or not.
     */
    suspend fun remoteGetBatteryPackStatus(
        uuid: String,
        channelIndex: Int,
        params: BC_DONGLE_LARGE_BATTERY_GET
    ): Result<BC_DONGLE_LARGE_BATTERY_STATUS> {

        // Takes the same GET input struct as remoteGetBatteryPack but uses the status command, so
        // the response is checked against BC_DONGLE_LARGE_BATTERY_STATUS.
        val handle = getDeviceHandle(uuid)
        val sdkRequest = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_DONGLE_LARGE_BATTERY_STATUS,
            channelIndex
        ).apply {
            clazz = BC_DONGLE_LARGE_BATTERY_STATUS::class.java
        }

        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            GetBatteryPackStatusAction(handle, channelIndex, params)()
        }) {
            is SDKResult.Success -> {
                when (val resultData = result.data) {
                    is BC_DONGLE_LARGE_BATTERY_STATUS -> {
                        Result.success(resultData)
                    }
                    else -> {
                        Result.failure(exception = CastDataException(result.respCode))
                    }
                }
            }
            is SDKResult.Failure -> {
                Result.failure(exception = result.exception)
            }
        }
    }

    suspend fun remoteGetPeripheralList(
        uuid: String,
        channelIndex: Int
    ): Result<BC_PERIPHERAL_LIST> {
        val handle = getDeviceHandle(uuid)
        // cmdIndex is set to 0 through a named argument. The remaining optional parameters,
        // including channelType, keep their SDKRequest defaults.
        val request = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_PERIPHERAL_LIST,
            channelIndex,
            cmdIndex = 0
        )
        request.clazz = BC_PERIPHERAL_LIST::class.java
        // Member form of commitAndCollectFirstResult, with the request passed first and null as
        // the send callback. It behaves the same way as the extension form used above.
        val result = commitAndCollectFirstResult(request, null) {
            GetPeripheralListAction(handle, channelIndex)()
        }
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                // Only a BC_PERIPHERAL_LIST counts as success. Anything else, including null,
                // becomes a CastDataException carrying the response code.
                val cast = result.data as? BC_PERIPHERAL_LIST
                if (cast != null) {
                    Result.success(cast)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Sends E_BC_CMD_START_WPS_MODE with the caller's BC_WIFI_WPS and returns the BC_WIFI_WPS
     * found in the response.
     */
    suspend fun remoteSetRepeaterWPS(
        uuid: String,
        channelIndex: Int,
        params: BC_WIFI_WPS
    ): Result<BC_WIFI_WPS> {
        val handle = getDeviceHandle(uuid)
        val request = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_START_WPS_MODE,
            channelIndex,
            cmdIndex = 0
        )
        request.clazz = BC_WIFI_WPS::class.java
        val result = commitAndCollectFirstResult(request, null) {
            ChannelRepositoryRemoteSetRepeaterWPS(handle, channelIndex, params)()
        }
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val cast = result.data as? BC_WIFI_WPS
                if (cast != null) {
                    Result.success(cast)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Reads RF alarm settings with E_BC_CMD_GET_RF_CFG and a cmdIndex of 0. The result type is
     * BC_RF_ALARM_CFG.
     */
    suspend fun remoteGetRfAlarmConfig(
        uuid: String,
        channelIndex: Int
    ): Result<BC_RF_ALARM_CFG> {
        val handle = getDeviceHandle(uuid)
        val request = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_RF_CFG,
            channelIndex,
            cmdIndex = 0
        )
        request.clazz = BC_RF_ALARM_CFG::class.java
        val result = commitAndCollectFirstResult(request, null) {
            GetRfAlarmConfigAction(handle, channelIndex)()
        }
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val cast = result.data as? BC_RF_ALARM_CFG
                if (cast != null) {
                    Result.success(cast)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * The general record configuration is read with E_BC_CMD_GET_ADVRECORD and checked against
     * BC_RECORD_GENERAL_CFG.
     */
    suspend fun remoteGetRecordGenCfg(
        uuid: String,
        channelIndex: Int
    ): Result<BC_RECORD_GENERAL_CFG> {
        val handle = getDeviceHandle(uuid)
        val request = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_ADVRECORD,
            channelIndex,
            cmdIndex = 0
        )
        request.clazz = BC_RECORD_GENERAL_CFG::class.java
        val result = commitAndCollectFirstResult(request, null) {
            GetRecordGenCfgAction(handle, channelIndex)()
        }
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val cast = result.data as? BC_RECORD_GENERAL_CFG
                if (cast != null) {
                    Result.success(cast)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Reads SIM module information. The same cmdIndex = 0 request shape as the three fetches above
     * is used.
     */
    suspend fun remoteGetSimModuleInfo(
        uuid: String,
        channelIndex: Int
    ): Result<BC_SIM_MODULE_INFO> {
        val handle = getDeviceHandle(uuid)
        val request = SDKRequest(
            handle,
            BC_CMD_E.E_BC_CMD_GET_SIM_MODULE_INFO,
            channelIndex,
            cmdIndex = 0
        )
        request.clazz = BC_SIM_MODULE_INFO::class.java
        val result = commitAndCollectFirstResult(request, null) {
            GetSimModuleInfoAction(handle, channelIndex)()
        }
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val cast = result.data as? BC_SIM_MODULE_INFO
                if (cast != null) {
                    Result.success(cast)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Every public function except genCmdIndex calls this first. Each uses the single handle it
     * returns for both its SDKRequest and its SDK call.
     */
    private fun getDeviceHandle(uuid: String): Int {
        return DeviceHDeviceMap.getHDevice(uuid)
    }

    // Returns the next command index and restarts the counter once it passes 2,000,000,000.
    fun genCmdIndex(): Int {
        // getAndIncrement returns the value before the increment. For example, a counter at 7
        // returns 7 and leaves 8 behind.
        val value = currentCmdIndex.getAndIncrement()
        // The test is strictly greater than. So 2,000,000,000 itself is returned without a reset,
        // and the next call returns 2,000,000,001 and sets the counter to 0. In sequential use
        // this keeps the values far below Int.MAX_VALUE, which is 2,147,483,647.
        if (value > 2000000000) {
            // Only the stored counter is reset; the value already taken is still returned. The
            // call after a reset therefore returns 0.
            currentCmdIndex.set(0)
        }
        return value
    }
}
