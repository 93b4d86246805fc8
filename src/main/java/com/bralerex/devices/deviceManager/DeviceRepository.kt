/*
 * Sends remote configuration and control commands to a device identified by uuid, turning the uuid
 * into a native handle through DeviceHDeviceMap before anything is sent. Most methods follow one
 * path: build an SDKRequest from the handle and a BC_CMD_E value, optionally set its timeout,
 * expected result class or command index, pair it with a command object that carries the payload,
 * and hand both to commitAndCollectFirstResult (suspend) or to postAndCollectFirstResult /
 * postAndCollectFirstDataResult (callbacks). Suspend getters then turn the SDKResult into a Kotlin
 * Result by casting the payload to the class they set on the request. A few calls instead delegate
 * to same-named top-level functions on the IO dispatcher. One command counter and one
 * DeviceStateUseCase are shared by every caller.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.BCSDKWrapperLibrary.BC_CMD_E
import com.android.bc.jna.BC_ACCESS_USER_CFG
import com.android.bc.jna.BC_AP_CFG
import com.android.bc.jna.BC_BACKUP_SEARCH_RESULT
import com.android.bc.jna.BC_BACKUP_START_INFO
import com.android.bc.jna.BC_BACKUP_STATE
import com.android.bc.jna.BC_BATTERY_MODE
import com.android.bc.jna.BC_DEVICE_AUDIO_CFG
import com.android.bc.jna.BC_DEV_MANAGE_INFO
import com.android.bc.jna.BC_DIAGNOSIS_DATA
import com.android.bc.jna.BC_DST_CFG
import com.android.bc.jna.BC_EVENT_LOG_BRIEF_RESULT
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_CLOSE_PARAM
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_ONCE_PARAM
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_ONCE_RESULT
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_OPEN_PARAM
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_OPEN_RESULT
import com.android.bc.jna.BC_GDPR_CFG
import com.android.bc.jna.BC_GET_FILE_COVERS_CFG
import com.android.bc.jna.BC_GET_REC_ENC_RESULT
import com.android.bc.jna.BC_HDD_CFG
import com.android.bc.jna.BC_HDD_INIT_CFG
import com.android.bc.jna.BC_LOCAL_CFG
import com.android.bc.jna.BC_NET_ADVANCED_PORT
import com.android.bc.jna.BC_NET_NORMAL_PORT
import com.android.bc.jna.BC_RECORD_DEVICE_LIST
import com.android.bc.jna.BC_RECORD_GENERAL_CFG
import com.android.bc.jna.BC_REC_TRY_DEC_PARAM
import com.android.bc.jna.BC_SCAN_AP
import com.android.bc.jna.BC_SCAN_DEV_LIST
import com.android.bc.jna.BC_SET_REC_ENC_PARAM
import com.android.bc.jna.BC_SMB_CFG
import com.android.bc.jna.BC_SYS_GENERAL_CFG
import com.android.bc.jna.BC_USB_DEVICE_INFO
import com.android.bc.jna.BC_USB_DEVICE_PART_ID
import com.android.bc.jna.BC_VERSION_INFO
import com.android.bc.jna.BC_WIFI_CFG
import com.android.bc.jna.BC_WIFI_SIGNAL
import com.android.bc.jna.GET_WIFI_INFO_PARAM
import com.bc.library.base.Global
import com.bralerex.db.bean.DBDeviceAbility
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.domain.DeviceStateUseCase
import com.bralerex.devices.exception.CastDataException
import com.bralerex.devices.exception.SdkApiException
import com.bralerex.devices.extension.bean.DecryptType
import com.bralerex.devices.extension.getSdkIntOrNull
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Being an object, its fields are created once, when the object is first used, so the use case and
 * the counter below are shared process-wide by every caller and thread.
 */
@Suppress("unused")
object DeviceRepository {

    private const val TAG = "DeviceRepository"

    /**
     * Built from the sdk getter during object initialization, so it receives whatever Global.SDK
     * holds the first time DeviceRepository is used; sdk has no backing field, which is why it can
     * be read here even though it is declared further down.
     */
    private val deviceStateUseCase = DeviceStateUseCase(sdk)

    /** Source of the command indexes handed out by [genCmdIndex]. */
    private val currentCmdIndex = AtomicInteger(0)

    // ======================== Basic Device Operations ========================

    suspend fun closeDevice(uuid: String): Int {
        // The handle is looked up on every call rather than cached, so a new handle mapped to this
        // uuid in DeviceHDeviceMap is picked up by the next call; the Int returned is whatever the
        // use case reports for the close.
        return deviceStateUseCase.closeDevice(getDeviceHandle(uuid))
    }

    suspend fun openDevice(uuid: String): BC_DEVICE_STATE_E {
        // Returns a BC_DEVICE_STATE_E from the use case instead of an SDKResult, so callers branch
        // on device state values rather than on success or failure.
        return deviceStateUseCase.openDevice(getDeviceHandle(uuid))
    }

    suspend fun getDeviceAbility(
        uuid: String,
        timeoutMillis: Long = 8000L
    ): DBDeviceAbility? {
        // A cached ability from DeviceAbilityManager returns at once, skipping both the fetch and
        // its timeout.
        DeviceAbilityManager.getDeviceAbility(uuid)?.let { ability ->
            return ability
        }

        // withTimeoutOrNull cancels the fetch and yields null once timeoutMillis passes; with the
        // default 8000, a fetch needing 10 s gives null to the caller.
        return withTimeoutOrNull(timeoutMillis) {
            fetchDeviceAbility(uuid)
        }
    }

    // ======================== System Configuration ========================

    /**
     * Modify device password.
     */
    suspend fun remoteModifyDevicePassword(
        uuid: String,
        username: String,
        password: String,
    ): SDKResult {
        // The handle is resolved once and then given to both the request and the command, so the
        // two always address the same device.
        val devHandle = getDeviceHandle(uuid)
        // No timeoutMillis or clazz is set, so the request keeps SDKRequest's own defaults and no
        // payload cast is done afterwards.
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_FORCE_PASSWORD
        )
        // The middle argument is null in every suspend commit of this object; the SDKResult,
        // Success or Failure, is returned unchanged for the caller to inspect.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteModifyDevicePassword(username, password, devHandle)
        )
    }

    /**
     * Callback variant of the suspend [remoteModifyDevicePassword].
     */
    fun remoteModifyDevicePassword(
        uuid: String,
        username: String,
        password: String,
        callback: (SDKResult) -> Unit,
    ) {
        // Same request and command as the suspend overload above; only the way the result is
        // delivered differs.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_FORCE_PASSWORD
        )
        val command = RemoteModifyDevicePassword(username, password, devHandle)
        // Returns without waiting; the first SDKResult, whether success or failure, reaches
        // callback later.
        postAndCollectFirstResult(
            sdkRequest = baseParam,
            command = command,
            callback = callback,
        )
    }

    /**
     * Get system config.
     */
    fun remoteGetSystemConfig(
        uuid: String,
        timeoutMillis: Long = 30_000,
        onSuccess: (data: BC_SYS_GENERAL_CFG) -> Unit,
        onFailure: (error: SdkApiException) -> Unit,
    ) {
        // Callback-style getter: the result arrives through onSuccess or onFailure instead of a
        // return value.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle,
            BC_CMD_E.E_BC_CMD_GET_SYS
        ).apply {
            // The caller's timeout, 30 s by default, applies only to this request, because each
            // call builds a fresh SDKRequest.
            this.timeoutMillis = timeoutMillis
        }
        // The command holds only the handle; a get call sends no payload of its own.
        val command = RemoteGetSystemConfigCall(devHandle)
        // No clazz is set on this path; the data collector splits the outcome into onSuccess with
        // a BC_SYS_GENERAL_CFG, the type fixed by the onSuccess parameter, and onFailure with an
        // SdkApiException.
        postAndCollectFirstDataResult(
            baseParam, command = command, onSuccess = onSuccess, onFailure = onFailure,
        )
    }

    /**
     * Set system config.
     */
    suspend fun remoteSetSystemConfig(uuid: String, cfg: BC_SYS_GENERAL_CFG): SDKResult {
        // Setter counterpart of the system config getter; it returns the raw SDKResult because no
        // structure is expected back.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_SET_SYS
        )
        // The cfg structure travels in the command, not in the request, which only names the
        // device and the command code.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteSetSystemConfigCall(devHandle, cfg)
        )
    }

    /**
     * Callback overload of the setter; unlike the suspend form, it lets the caller choose the
     * timeout.
     */
    fun remoteSetSystemConfig(
        uuid: String,
        cfg: BC_SYS_GENERAL_CFG,
        timeoutMillis: Long = 30_000,
        callback: (SDKResult) -> Unit,
    ) {
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_SET_SYS
        ).apply {
            // Overrides the default timeout with the caller's value, 30 s unless given.
            this.timeoutMillis = timeoutMillis
        }
        val command = RemoteSetSystemConfigCall(devHandle, cfg)
        // Named arguments leave the collector's second parameter at its default here, whereas the
        // positional calls elsewhere pass null in that slot.
        postAndCollectFirstResult(baseParam, command = command, callback = callback)
    }

    /**
     * Get DST config.
     */
    suspend fun remoteGetDstCfg(uuid: String): Result<BC_DST_CFG> {
        // First of the suspend getters that share one shape: set clazz, commit, then cast
        // result.data to the same type.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_DST
        )
        val command = RemoteGetDstCfg(devHandle)
        // clazz names the structure expected back; the when below casts result.data to that same
        // type, so the two must be changed together.
        baseParam.clazz = BC_DST_CFG::class.java
        // when covers both SDKResult subclasses, so a Failure keeps its original exception while a
        // Success still has its payload checked by type.
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                // as? yields null instead of throwing when data is missing or of another class.
                val cfg = result.data as? BC_DST_CFG
                if (cfg != null) {
                    Result.success(cfg)
                } else {
                    // A Success whose data is null or not a BC_DST_CFG becomes a CastDataException
                    // carrying the response code, so an unusable payload is reported as failure
                    // even though the device answered.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Get DST config.
     */
    fun remoteGetDstCfg(
        uuid: String,
        timeoutMillis: Long = 30_000,
        onSuccess: (cfg: BC_DST_CFG) -> Unit,
        onFailure: (error: SdkApiException) -> Unit,
    ) {
        // Callback form of the DST getter; the outcome is split into typed success and
        // SdkApiException failure by the collector.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_DST
        ).apply {
            this.timeoutMillis = timeoutMillis
        }
        // Same command class as the suspend overload; only the collector and the timeout handling
        // differ.
        val command = RemoteGetDstCfg(devHandle)
        postAndCollectFirstDataResult(
            baseParam, command = command, onSuccess = onSuccess, onFailure = onFailure,
        )
    }

    /**
     * Set DST config.
     */
    suspend fun remoteSetDstCfg(uuid: String, cfg: BC_DST_CFG): SDKResult {
        // Sends the given DST structure; success is judged by the SDKResult alone, with no data
        // read back.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_SET_DST
        )
        // The action object carries both the handle and cfg, so the request itself stays
        // payload-free.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteSetDstCfgAction(devHandle, cfg)
        )
    }

    /**
     * Callback setter for DST; it has no timeout parameter, unlike most other callback methods
     * here.
     */
    fun remoteSetDstCfg(
        uuid: String,
        cfg: BC_DST_CFG,
        callback: (SDKResult) -> Unit,
    ) {
        val devHandle = getDeviceHandle(uuid)
        // Nothing is applied to the request, so it always runs with SDKRequest's default timeout.
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_SET_DST
        )
        val command = RemoteSetDstCfgAction(devHandle, cfg)
        // Every outcome, success or failure, goes to the single callback as an SDKResult.
        postAndCollectFirstResult(baseParam, command = command, callback = callback)
    }

    // ======================== HDD Configuration ========================

    /**
     * Get HDD config list.
     */
    suspend fun remoteGetHddConfig(uuid: String): Result<BC_HDD_CFG> {
        // HDD list getter following the set-clazz, commit, cast pattern.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_HDD_CFG
        )
        // clazz is assigned before the command object is built here, the reverse of the DST
        // getter; the command never receives baseParam, so only the assignment being before the
        // commit matters.
        baseParam.clazz = BC_HDD_CFG::class.java
        val command = RemoteGetHddConfig(devHandle)
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val cfg = result.data as? BC_HDD_CFG
                if (cfg != null) {
                    Result.success(cfg)
                } else {
                    // An answer without a usable BC_HDD_CFG is reported as a CastDataException
                    // with the device's response code.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Get HDD config list.
     */
    fun remoteGetHddConfig(
        uuid: String,
        timeoutMillis: Long = 30_000,
        onSuccess: (cfg: BC_HDD_CFG) -> Unit,
        onFailure: (error: SdkApiException) -> Unit,
    ) {
        // Callback variant of the HDD getter with a per-call timeout, 30 s by default.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_HDD_CFG
        ).apply {
            this.timeoutMillis = timeoutMillis
        }
        // Same command object as the suspend overload.
        val command = RemoteGetHddConfig(devHandle)
        postAndCollectFirstDataResult(
            baseParam, command = command, onSuccess = onSuccess, onFailure = onFailure,
        )
    }

    /**
     * Get local config.
     */
    fun remoteGetLocalConfig(
        uuid: String,
        timeoutMillis: Long = 30_000,
        onSuccess: (cfg: BC_LOCAL_CFG) -> Unit,
        onFailure: (error: SdkApiException) -> Unit,
    ) {
        // Local config is only reachable through this callback form in this object.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_LOCAL
        ).apply {
            this.timeoutMillis = timeoutMillis
        }
        // The command holds only the handle; the local config comes back as the response data.
        val command = RemoteGetLocalConfig(devHandle)
        // onSuccess receives a BC_LOCAL_CFG; any other outcome is reported through onFailure.
        postAndCollectFirstDataResult(
            baseParam, command = command, onSuccess = onSuccess, onFailure = onFailure,
        )
    }

    // ======================== Wi-Fi Configuration ========================

    /**
     * Set Wi-Fi config.
     */
    suspend fun remoteSetWifiConfig(uuid: String, cfg: BC_WIFI_CFG): SDKResult {
        // Suspend Wi-Fi setter; the returned SDKResult is the only signal of whether the device
        // accepted cfg.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_SET_WIFI_INFO
        )
        // cfg is carried by the command, so the same request shape serves any Wi-Fi structure.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteSetWifiConfigCall(devHandle, cfg)
        )
    }

    fun remoteSetWifiConfig(
        uuid: String,
        cfg: BC_WIFI_CFG,
        timeoutMillis: Long = 30_000,
        callback: (SDKResult) -> Unit,
    ) {
        // Callback setter for Wi-Fi with a caller-chosen timeout.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_SET_WIFI_INFO
        ).apply {
            this.timeoutMillis = timeoutMillis
        }
        val command = RemoteSetWifiConfigCall(devHandle, cfg)
        // Passed positionally: null fills the same second parameter the suspend commits leave
        // null, followed by command and callback.
        postAndCollectFirstResult(baseParam, null, command, callback)
    }

    /**
     * Test Wi-Fi info on a channel.
     */
    suspend fun remoteTestWifiInfo(uuid: String, cfg: BC_WIFI_CFG, channelIndex: Int): SDKResult {
        // channelIndex fills the request's first extra argument, with two zeros after it, and is
        // also given to the command; for example channel 2 gives SDKRequest(handle,
        // E_BC_CMD_WIFI_TEST, 2, 0, 0).
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_WIFI_TEST, channelIndex, 0, 0
        )
        // The returned SDKResult reports the test outcome; no payload is cast.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteTestWifiInfoCall(devHandle, channelIndex, cfg)
        )
    }

    /**
     * Callback test overload without a channel parameter.
     */
    fun remoteTestWifiInfo(
        uuid: String,
        cfg: BC_WIFI_CFG,
        timeoutMillis: Long = 30_000,
        callback: (SDKResult) -> Unit,
    ) {
        // Uses the two-argument SDKRequest form, so no channel values are placed on the request.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_WIFI_TEST
        ).apply {
            this.timeoutMillis = timeoutMillis
        }
        // A separate command class that takes no channel index is used instead of the
        // channel-aware one.
        val command = RemoteTestWifiInfoNoChannelCall(devHandle, cfg)
        postAndCollectFirstResult(baseParam, null, command, callback)
    }

    /**
     * Get Wi-Fi config.
     */
    suspend fun remoteGetWifiConfig(
        uuid: String,
        params: GET_WIFI_INFO_PARAM = GET_WIFI_INFO_PARAM(),
    ): Result<BC_WIFI_CFG> {
        // Suspend Wi-Fi getter following the set-clazz, commit, cast pattern.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_WIFI_INFO
        )
        // The params default is evaluated on each call, so a caller that passes nothing gets a
        // freshly built GET_WIFI_INFO_PARAM rather than a shared instance.
        val command = RemoteGetWifiConfigCall(devHandle, params)
        baseParam.clazz = BC_WIFI_CFG::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                // Same type check as the other getters: only a BC_WIFI_CFG counts as success.
                val cfg = result.data as? BC_WIFI_CFG
                if (cfg != null) {
                    Result.success(cfg)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * The callback form takes a scanAp flag instead of a GET_WIFI_INFO_PARAM and defaults to 20 s,
     * shorter than the 30 s of the other callback getters.
     */
    fun remoteGetWifiConfig(
        uuid: String,
        scanAp: Boolean = false,
        timeoutMillis: Long = 20_000,
        onSuccess: (cfg: BC_WIFI_CFG) -> Unit,
        onFailure: (error: SdkApiException) -> Unit,
    ) {
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_WIFI_INFO
        ).apply {
            this.timeoutMillis = timeoutMillis
        }
        // scanAp is handed to a dedicated command class; with the default false the flag is passed
        // as false.
        val command = RemoteGetWifiConfigScanCall(devHandle, scanAp)
        postAndCollectFirstDataResult(
            baseParam, command = command, onSuccess = onSuccess, onFailure = onFailure,
        )
    }

    /**
     * Get Wi-Fi signal.
     */
    suspend fun remoteGetWifiSignal(uuid: String): Result<BC_WIFI_SIGNAL> {
        // Signal getter; the response is cast to BC_WIFI_SIGNAL like the other typed getters.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_WIFI_SIGNAL
        )
        // The command holds only the handle; the signal is read from the response.
        val command = RemoteGetWifiSignalAction(devHandle)
        baseParam.clazz = BC_WIFI_SIGNAL::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val signal = result.data as? BC_WIFI_SIGNAL
                if (signal != null) {
                    Result.success(signal)
                } else {
                    // A Success without a BC_WIFI_SIGNAL payload becomes a CastDataException
                    // carrying the response code.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Callback form of the signal getter.
     */
    fun remoteGetWifiSignal(
        uuid: String,
        timeoutMillis: Long = 30_000,
        onSuccess: (signal: BC_WIFI_SIGNAL) -> Unit,
        onFailure: (error: SdkApiException) -> Unit,
    ) {
        // The handle is looked up again here, so this overload shares no state with the suspend
        // one.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_WIFI_SIGNAL
        ).apply {
            this.timeoutMillis = timeoutMillis
        }
        val command = RemoteGetWifiSignalAction(devHandle)
        // The data collector supplies the typed BC_WIFI_SIGNAL to onSuccess.
        postAndCollectFirstDataResult(
            baseParam, command = command, onSuccess = onSuccess, onFailure = onFailure,
        )
    }

    // ======================== HDD Init / Samba / GDPR ========================

    /**
     * Init HDD(s).
     */
    suspend fun remoteInitHdd(
        uuid: String,
        cfg: BC_HDD_INIT_CFG,
        timeoutMillis: Long = 70_000,
    ): SDKResult {
        // The default timeout here is 70 s instead of the 30 s most other calls use; callers may
        // change it per call.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_INIT_HDD
        ).apply {
            this.timeoutMillis = timeoutMillis
        }
        // Returns the raw SDKResult; no structure is read back after initialization.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteInitHddAction(devHandle, cfg)
        )
    }

    /**
     * Init HDD(s).
     */
    fun remoteInitHdd(
        uuid: String,
        cfg: BC_HDD_INIT_CFG,
        timeoutMillis: Long = 70_000,
        onSuccess: () -> Unit,
        onFailure: (error: SdkApiException) -> Unit,
    ) {
        // Callback overload of HDD initialization with separate success and failure callbacks.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_INIT_HDD
        ).apply {
            this.timeoutMillis = timeoutMillis
        }
        val command = RemoteInitHddAction(devHandle, cfg)
        // onSuccess takes no argument, so this overload passes no payload to the caller; failures
        // arrive as SdkApiException.
        postAndCollectFirstResult(baseParam, command = command, onSuccess = onSuccess, onFailure = onFailure)
    }

    /**
     * Set Samba config.
     */
    fun remoteSetSambaConfig(
        uuid: String,
        cfg: BC_SMB_CFG,
        timeoutMillis: Long = 30_000L,
        onSuccess: () -> Unit,
        onFailure: (error: SdkApiException) -> Unit,
    ) {
        // Samba settings are only sent through this callback form in this object.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_SET_SMB_CFG
        ).apply {
            this.timeoutMillis = timeoutMillis
        }
        // cfg travels in the command object; the request names the command code and device.
        val command = RemoteSetSambaConfigCall(devHandle, cfg)
        // As with HDD init, success carries no data and failure carries an SdkApiException.
        postAndCollectFirstResult(baseParam, command = command, onSuccess = onSuccess, onFailure = onFailure)
    }

    /**
     * Set GDPR config.
     */
    fun remoteSetGDPRConfig(
        uuid: String,
        cfg: BC_GDPR_CFG,
        timeoutMillis: Long = 30_000L,
        onSuccess: () -> Unit,
        onFailure: (error: SdkApiException) -> Unit,
    ) {
        // GDPR settings use the same callback shape and 30 s default as the Samba setter.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_SET_GDPR_CFG
        ).apply {
            this.timeoutMillis = timeoutMillis
        }
        // The command object wraps the handle and cfg.
        val command = RemoteSetGdprConfigCall(devHandle, cfg)
        // The outcome is split into the two callbacks by postAndCollectFirstResult.
        postAndCollectFirstResult(baseParam, command = command, onSuccess = onSuccess, onFailure = onFailure)
    }

    // ======================== Device Version & Info ========================

    /**
     * Get device version info.
     */
    suspend fun remoteGetVersionInfo(uuid: String): Result<BC_VERSION_INFO> {
        // Version getter following the typed-cast pattern.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_VERSION
        )
        // The command needs only the handle, since the request asks for data rather than sending
        // any.
        val command = RemoteGetVersionInfoCall(devHandle)
        baseParam.clazz = BC_VERSION_INFO::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val info = result.data as? BC_VERSION_INFO
                if (info != null) {
                    Result.success(info)
                } else {
                    // Any Success without a BC_VERSION_INFO is reported as a CastDataException.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    // ======================== Device Management (Home Hub) ========================

    /**
     * Manage a device connected to the home base.
     */
    suspend fun remoteManageHomeBaseDevice(
        uuid: String,
        info: BC_DEV_MANAGE_INFO,
        timeoutMillis: Long = 60_000L,
    ): HomeBaseManageDeviceResult {
        // Switches to Dispatchers.IO so the delegated call runs off the caller's dispatcher for up
        // to timeoutMillis, 60 s by default.
        return withContext(Dispatchers.IO) {
            // The package-qualified name makes this resolve to the top-level function rather than
            // this member; note the argument order (uuid, timeoutMillis, info) differs from this
            // method's.
            com.bralerex.devices.deviceManager.remoteManageHomeBaseDevice(uuid, timeoutMillis, info)
        }
    }

    /**
     * Scan connect device list.
     */
    suspend fun remoteScanDeviceList(
        uuid: String,
        params: BC_SCAN_DEV_LIST,
    ): Result<BC_SCAN_DEV_LIST> {
        // Scan list getter; the caller's list is sent out and a list of the same type is expected
        // back.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_DEV_SCAN_LIST
        )
        // The caller's BC_SCAN_DEV_LIST is the command payload, and clazz below asks for a
        // BC_SCAN_DEV_LIST in return, so one type serves as both input and output.
        val command = RemoteScanDeviceListAction(devHandle, params)
        baseParam.clazz = BC_SCAN_DEV_LIST::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val list = result.data as? BC_SCAN_DEV_LIST
                if (list != null) {
                    Result.success(list)
                } else {
                    // An answer that cannot be cast to BC_SCAN_DEV_LIST is reported as a
                    // CastDataException.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Callback variant of the scan list request with a per-call timeout.
     */
    fun remoteScanDeviceList(
        uuid: String,
        params: BC_SCAN_DEV_LIST,
        timeoutMillis: Long = 30_000,
        onSuccess: (cfg: BC_SCAN_DEV_LIST) -> Unit,
        onFailure: (error: SdkApiException) -> Unit,
    ) {
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_DEV_SCAN_LIST
        ).apply {
            this.timeoutMillis = timeoutMillis
        }
        // Same command class and payload as the suspend overload.
        val command = RemoteScanDeviceListAction(devHandle, params)
        // onSuccess receives the returned list as BC_SCAN_DEV_LIST.
        postAndCollectFirstDataResult(baseParam, command = command, onSuccess = onSuccess, onFailure = onFailure)
    }

    /**
     * Set AP mode config.
     */
    suspend fun remoteSetApConfig(
        uuid: String,
        params: BC_AP_CFG,
    ): Result<BC_AP_CFG> {
        // Unlike most setters here, this one sets clazz and returns the BC_AP_CFG sent back by the
        // device.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_SET_AP_CFG
        )
        // params goes out in the command, while clazz below sets the same type for the reply.
        val command = RemoteSetApConfigAction(devHandle, params)
        baseParam.clazz = BC_AP_CFG::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val cfg = result.data as? BC_AP_CFG
                if (cfg != null) {
                    Result.success(cfg)
                } else {
                    // A success carrying no BC_AP_CFG therefore counts as failure, which the
                    // SDKResult-returning setters never report.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /** Get AP mode config. */
    suspend fun remoteGetApConfig(uuid: String): Result<BC_AP_CFG> {
        // AP config getter following the typed-cast pattern.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_AP_CFG
        )
        // The command carries only the handle.
        val command = RemoteGetApConfigCall(devHandle)
        baseParam.clazz = BC_AP_CFG::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val cfg = result.data as? BC_AP_CFG
                if (cfg != null) {
                    Result.success(cfg)
                } else {
                    // A Success whose payload is not a BC_AP_CFG becomes a CastDataException.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /** Get AP mode config. */
    fun remoteGetApConfig(
        uuid: String,
        timeoutMillis: Long = 30_000,
        onSuccess: (cfg: BC_AP_CFG) -> Unit,
        onFailure: (error: SdkApiException) -> Unit,
    ) {
        // Callback form of the AP getter, 30 s by default.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_AP_CFG
        ).apply {
            this.timeoutMillis = timeoutMillis
        }
        // Same command class as the suspend AP getter.
        val command = RemoteGetApConfigCall(devHandle)
        // onSuccess gets the BC_AP_CFG; everything else goes to onFailure.
        postAndCollectFirstDataResult(baseParam, command = command, onSuccess = onSuccess, onFailure = onFailure)
    }

    // ======================== Record Device List & Audio ========================

    /**
     * Get record device list.
     */
    suspend fun remoteGetRecordDeviceList(uuid: String): Result<BC_RECORD_DEVICE_LIST> {
        // Record device list getter following the typed-cast pattern.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_RECORD_DEVICE_LIST
        )
        // The command holds only the handle.
        val command = RemoteGetRecordDeviceListCall(devHandle)
        baseParam.clazz = BC_RECORD_DEVICE_LIST::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val list = result.data as? BC_RECORD_DEVICE_LIST
                if (list != null) {
                    Result.success(list)
                } else {
                    // Missing or mistyped data gives a CastDataException with the response code.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Get device audio config.
     */
    suspend fun remoteGetDeviceAudioConfig(uuid: String): Result<BC_DEVICE_AUDIO_CFG> {
        // Audio config getter following the typed-cast pattern.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_DEVICE_AUDIO_CFG
        )
        // The command holds only the handle.
        val command = RemoteGetDeviceAudioConfigCall(devHandle)
        baseParam.clazz = BC_DEVICE_AUDIO_CFG::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val cfg = result.data as? BC_DEVICE_AUDIO_CFG
                if (cfg != null) {
                    Result.success(cfg)
                } else {
                    // Only a BC_DEVICE_AUDIO_CFG payload counts as success.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /** Set device audio config. */
    suspend fun remoteSetDeviceAudioConfig(
        uuid: String,
        cfg: BC_DEVICE_AUDIO_CFG,
    ): SDKResult {
        // Audio setter; the raw SDKResult is returned with no data cast.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_SET_DEVICE_AUDIO_CFG
        )
        // cfg is carried by the action object.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteSetDeviceAudioConfigAction(devHandle, cfg)
        )
    }

    // ======================== USB Device & Backup ========================

    /**
     * Get USB device info.
     */
    suspend fun remoteGetUsbDeviceInfo(uuid: String): Result<BC_USB_DEVICE_INFO> {
        // USB device info getter following the typed-cast pattern.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_USB_DEVICE_INFO
        )
        // The command carries only the handle.
        val command = RemoteGetUsbDeviceInfoCall(devHandle)
        baseParam.clazz = BC_USB_DEVICE_INFO::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val info = result.data as? BC_USB_DEVICE_INFO
                if (info != null) {
                    Result.success(info)
                } else {
                    // A payload that is not a BC_USB_DEVICE_INFO is reported as a
                    // CastDataException.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /** Start a backup. */
    suspend fun remoteStartBackup(uuid: String, info: BC_BACKUP_START_INFO): SDKResult {
        // Starts a backup described by info; only the SDKResult reports whether it began.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_START_BACKUP
        )
        // info rides in the command object.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteStartBackupCall(devHandle, info)
        )
    }

    /** Cancel a backup. */
    suspend fun remoteCancelBackup(uuid: String): SDKResult {
        // Cancel sends only the handle; no backup id is given here.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_CANCEL_BACKUP
        )
        // The SDKResult is returned as-is.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteCancelBackupAction(devHandle)
        )
    }

    /**
     * Get backup state.
     */
    suspend fun remoteGetBackupState(uuid: String): Result<BC_BACKUP_STATE> {
        // Backup state getter following the typed-cast pattern.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_BACKUP_STATE
        )
        // The command holds only the handle.
        val command = RemoteGetBackupStateCall(devHandle)
        baseParam.clazz = BC_BACKUP_STATE::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val state = result.data as? BC_BACKUP_STATE
                if (state != null) {
                    Result.success(state)
                } else {
                    // Any Success without a BC_BACKUP_STATE is reported as a CastDataException.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /** Search backup files. */
    suspend fun remoteSearchBackup(
        uuid: String,
        streamType: Int,
        startTime: Calendar,
        endTime: Calendar,
        uidList: List<String>,
    ): Result<BC_BACKUP_SEARCH_RESULT> {
        // Backup search getter; its command carries the search window, stream type and uid list.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_SEARCH_BACKUP
        )
        // The argument order differs from this method's own, and the two Calendar values share a
        // type, so the compiler would not catch them being swapped.
        val command = RemoteSearchBackupAction(uidList, startTime, endTime, streamType, devHandle)
        baseParam.clazz = BC_BACKUP_SEARCH_RESULT::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val searchResult = result.data as? BC_BACKUP_SEARCH_RESULT
                if (searchResult != null) {
                    Result.success(searchResult)
                } else {
                    // Any answer that is not a BC_BACKUP_SEARCH_RESULT is reported as a
                    // CastDataException.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    // ======================== Record Config ========================

    /**
     * Get record config.
     */
    suspend fun remoteGetRecordConfig(uuid: String): Result<BC_RECORD_GENERAL_CFG> {
        // Record config getter following the typed-cast pattern.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_ADVRECORD
        )
        // The command holds only the handle.
        val command = RemoteGetRecordConfigCall(devHandle)
        baseParam.clazz = BC_RECORD_GENERAL_CFG::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val cfg = result.data as? BC_RECORD_GENERAL_CFG
                if (cfg != null) {
                    Result.success(cfg)
                } else {
                    // A Success without a BC_RECORD_GENERAL_CFG becomes a CastDataException.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Set record config.
     */
    suspend fun remoteSetRecordConfig(uuid: String, config: BC_RECORD_GENERAL_CFG): SDKResult {
        // The only method here that sets a command index on its request.
        val devHandle = getDeviceHandle(uuid)
        // The index is drawn once and stored in a local so the request and the command receive the
        // same number.
        val cmdIndex = genCmdIndex()
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_SET_ADVRECORD
        ).apply {
            // Set inside apply so the index is on the request before the commit reads it.
            this.cmdIndex = cmdIndex
        }
        // The command gets the same cmdIndex as the request.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteSetRecordConfigCall(devHandle, config, cmdIndex)
        )
    }

    // ======================== Event Log Search ========================

    /**
     * Open event log search.
     */
    suspend fun remoteEventLogSearchOpen(
        uuid: String,
        params: BC_EVENT_LOG_SEARCH_OPEN_PARAM,
    ): Result<BC_EVENT_LOG_SEARCH_OPEN_RESULT> {
        // Switches to Dispatchers.IO before delegating.
        return withContext(Dispatchers.IO) {
            // The qualified name matches this member's exact signature, so without it the call
            // would resolve back to this method itself.
            com.bralerex.devices.deviceManager.remoteEventLogSearchOpen(uuid, params)
        }
    }

    /**
     * Close event log search.
     */
    suspend fun remoteEventLogSearchClose(
        uuid: String,
        params: BC_EVENT_LOG_SEARCH_CLOSE_PARAM,
    ): Result<Any> {
        // Same IO dispatch as the open call.
        return withContext(Dispatchers.IO) {
            // Qualified to reach the top-level function; the result type Result<Any> is passed
            // through unchanged.
            com.bralerex.devices.deviceManager.remoteEventLogSearchClose(uuid, params)
        }
    }

    /**
     * Search event log once.
     */
    suspend fun remoteEventLogSearchOnce(
        uuid: String,
        params: BC_EVENT_LOG_SEARCH_ONCE_PARAM,
    ): Result<BC_EVENT_LOG_SEARCH_ONCE_RESULT> {
        // Same IO dispatch as the open and close calls.
        return withContext(Dispatchers.IO) {
            // Qualified so the call reaches the top-level function of the same name and not this
            // member.
            com.bralerex.devices.deviceManager.remoteEventLogSearchOnce(uuid, params)
        }
    }

    /** Get file covers. */
    suspend fun remoteGetCover(uuid: String, params: BC_GET_FILE_COVERS_CFG): SDKResult {
        // Same IO dispatch; the SDKResult from the top-level function is returned as-is.
        return withContext(Dispatchers.IO) {
            // Qualified for the same reason as the event log calls above.
            com.bralerex.devices.deviceManager.remoteGetCover(uuid, params)
        }
    }

    /**
     * Brief event log search between [startTime] and [endTime].
     *
     * @param logTypeBits bitmask of the log types to search.
     */
    suspend fun remoteEventLogBrief(
        uuid: String,
        logTypeBits: Int,
        startTime: Calendar,
        endTime: Calendar,
    ): Result<BC_EVENT_LOG_BRIEF_RESULT> {
        // Brief event log search using the typed-cast pattern.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_EVENT_LOG_BRIEF
        )
        // logTypeBits is forwarded unchanged, so setting bits 0 and 2 (value 5) asks for both of
        // those log types in one request; note the command takes the times first and the handle
        // last.
        val command = RemoteEventLogBriefAction(startTime, endTime, logTypeBits, devHandle)
        baseParam.clazz = BC_EVENT_LOG_BRIEF_RESULT::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val briefResult = result.data as? BC_EVENT_LOG_BRIEF_RESULT
                if (briefResult != null) {
                    Result.success(briefResult)
                } else {
                    // Any Success that is not a BC_EVENT_LOG_BRIEF_RESULT is reported as a
                    // CastDataException.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    // ======================== Backup Control ========================

    /**
     * Continue a suspended backup.
     */
    suspend fun remoteResumeBackup(uuid: String, strategy: Int): SDKResult {
        // Resumes a backup; only the SDKResult reports the outcome.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_RESUME_BACKUP
        )
        // strategy is passed through as a raw Int, with no range check in this method.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteResumeBackupCommand(strategy, devHandle)
        )
    }

    // ======================== Encryption ========================

    /** Get record encryption config. */
    suspend fun remoteGetRecEncCfg(uuid: String): Result<BC_GET_REC_ENC_RESULT> {
        // Record encryption getter following the typed-cast pattern.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_REC_ENC_CFG
        )
        // The command carries only the handle.
        val command = RemoteGetRecEncCfgCall(devHandle)
        baseParam.clazz = BC_GET_REC_ENC_RESULT::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val encResult = result.data as? BC_GET_REC_ENC_RESULT
                if (encResult != null) {
                    Result.success(encResult)
                } else {
                    // A payload that is not a BC_GET_REC_ENC_RESULT is reported as a
                    // CastDataException.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /** Set record encryption config. */
    suspend fun remoteSetRecEncCfg(uuid: String, params: BC_SET_REC_ENC_PARAM): SDKResult {
        // Encryption setter that returns the raw SDKResult.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_SET_REC_ENC_CFG
        )
        // params is carried by the command object.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteSetRecEncCfgCall(devHandle, params)
        )
    }

    /** Try to decrypt recordings. */
    suspend fun remoteTryDecrypt(uuid: String, params: BC_REC_TRY_DEC_PARAM): SDKResult {
        // Sends a prebuilt BC_REC_TRY_DEC_PARAM under E_BC_CMD_REC_TRY_DEC.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_REC_TRY_DEC
        )
        // The SDKResult is returned with no data cast.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteTryDecryptCall(devHandle, params)
        )
    }

    /** Try to decrypt recordings with a key. */
    suspend fun remoteRecTryDecrypt(
        uuid: String,
        key: String,
        fileName: String,
        decryptType: DecryptType,
    ): SDKResult {
        // Shares the E_BC_CMD_REC_TRY_DEC code with remoteTryDecrypt but lets the command build
        // its payload from key, file name and DecryptType.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_REC_TRY_DEC
        )
        // The result is returned unchanged; no decrypted data is read back here.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteRecTryDecryptCommand(devHandle, key, fileName, decryptType)
        )
    }

    // ======================== Access / Storage / Network ========================

    /** Get access user config. */
    suspend fun remoteGetAccessUserCfg(uuid: String): Result<BC_ACCESS_USER_CFG> {
        // Access user getter following the typed-cast pattern.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_ACCESS_USER_CFG
        )
        // The command holds only the handle.
        val command = RemoteGetAccessUserCfgCall(devHandle)
        baseParam.clazz = BC_ACCESS_USER_CFG::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val cfg = result.data as? BC_ACCESS_USER_CFG
                if (cfg != null) {
                    Result.success(cfg)
                } else {
                    // Only a BC_ACCESS_USER_CFG counts as success.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Unplug storage device.
     */
    suspend fun remotePopStorageDevice(uuid: String): SDKResult {
        // The request uses E_BC_CMD_SHUTDOWN as its command code.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_SHUTDOWN
        )
        // The command object holds only the handle, so no partition or device id is sent from
        // here.
        return commitAndCollectFirstResult(baseParam, null, RemotePopStorageDeviceCommand(devHandle))
    }

    /** Format a USB device partition. */
    suspend fun remoteFormatUsbDevice(uuid: String, params: BC_USB_DEVICE_PART_ID): SDKResult {
        // Formats the partition named by params.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_FORMAT_USB_DEVICE
        )
        // Returns the raw SDKResult with no data cast.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteFormatUsbDeviceCall(devHandle, params)
        )
    }

    /** Get normal network ports. */
    suspend fun remoteGetNetNormalPort(uuid: String): Result<BC_NET_NORMAL_PORT> {
        // Normal port getter following the typed-cast pattern.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_NORMAL_PORT
        )
        // The command holds only the handle.
        val command = RemoteGetNetNormalPort(devHandle)
        baseParam.clazz = BC_NET_NORMAL_PORT::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val port = result.data as? BC_NET_NORMAL_PORT
                if (port != null) {
                    Result.success(port)
                } else {
                    // A payload that is not a BC_NET_NORMAL_PORT is reported as a
                    // CastDataException.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /** Set normal network ports. */
    suspend fun remoteSetNetNormalPort(uuid: String, params: BC_NET_NORMAL_PORT): SDKResult {
        // Normal port setter; it returns the raw SDKResult.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_SET_NORMAL_PORT
        )
        // params rides in the command object.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteSetNetNormalPortCall(devHandle, params)
        )
    }

    /** Get advanced network ports. */
    suspend fun remoteGetNetAdvancedPort(uuid: String): Result<BC_NET_ADVANCED_PORT> {
        // Advanced port getter following the typed-cast pattern.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_ADVANCED_PORTS
        )
        // The command holds only the handle.
        val command = RemoteGetNetAdvancedPort(devHandle)
        baseParam.clazz = BC_NET_ADVANCED_PORT::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val port = result.data as? BC_NET_ADVANCED_PORT
                if (port != null) {
                    Result.success(port)
                } else {
                    // Any Success that is not a BC_NET_ADVANCED_PORT becomes a CastDataException.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /** Set advanced network ports. */
    suspend fun remoteSetNetAdvancedPort(uuid: String, params: BC_NET_ADVANCED_PORT): SDKResult {
        // Advanced port setter; it returns the raw SDKResult.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_SET_ADVANCED_PORTS
        )
        // params is carried by the command.
        return commitAndCollectFirstResult(
            baseParam, null, RemoteSetNetAdvancedPortCall(devHandle, params)
        )
    }

    /** Get diagnosis data. */
    suspend fun remoteGetDiagnosisData(uuid: String, params: BC_DIAGNOSIS_DATA): SDKResult {
        // Although this fetches data, no clazz is set and no cast is done, so any diagnosis
        // payload stays inside the returned SDKResult.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_DIAGNOSIS_DATA
        ).apply {
            // A fixed 180 s, the longest timeout in this object; callers cannot change it.
            timeoutMillis = 180_000L
        }
        // params is handed to the command with the handle.
        return commitAndCollectFirstResult(baseParam, null, RemoteGetDiagnosisDataCall(devHandle, params))
    }

    /** Get battery power mode of a channel. */
    suspend fun remoteGetBatteryMode(
        uuid: String,
        channelIndex: Int
    ): Result<BC_BATTERY_MODE> {
        // Battery mode getter for one channel.
        val devHandle = getDeviceHandle(uuid)
        // The channel appears twice, as the request's first extra argument, e.g. channel 1 gives
        // SDKRequest(handle, E_BC_CMD_GET_BATTERY_MODE, 1, 0, 0), and in the command.
        val baseParam = SDKRequest(
            devHandle,
            BC_CMD_E.E_BC_CMD_GET_BATTERY_MODE,
            channelIndex, 0, 0
        )
        val command = RemoteGetBatteryModeCall(devHandle, channelIndex)
        baseParam.clazz = BC_BATTERY_MODE::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val mode = result.data as? BC_BATTERY_MODE
                if (mode != null) {
                    Result.success(mode)
                } else {
                    // A payload that is not a BC_BATTERY_MODE becomes a CastDataException.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /** Set battery power mode of a channel. */
    suspend fun remoteSetBatteryMode(
        uuid: String,
        channelIndex: Int,
        params: BC_BATTERY_MODE,
    ): Result<BC_BATTERY_MODE> {
        // Battery mode setter that, like the AP setter, expects the mode back as data.
        val devHandle = getDeviceHandle(uuid)
        // The channel is placed on the request with two zeros after it, matching the getter.
        val baseParam = SDKRequest(
            devHandle,
            BC_CMD_E.E_BC_CMD_SET_BATTERY_MODE,
            channelIndex, 0, 0
        )
        // params and channelIndex go into the action object.
        val command = RemoteSetBatteryModeAction(devHandle, channelIndex, params)
        baseParam.clazz = BC_BATTERY_MODE::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val mode = result.data as? BC_BATTERY_MODE
                if (mode != null) {
                    Result.success(mode)
                } else {
                    // A success without a BC_BATTERY_MODE payload is reported as failure.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /** Get common APs. */
    suspend fun remoteGetCommonAp(uuid: String): Result<BC_SCAN_AP> {
        // Common AP getter following the typed-cast pattern.
        val devHandle = getDeviceHandle(uuid)
        val baseParam = SDKRequest(
            devHandle, BC_CMD_E.E_BC_CMD_GET_COMMON_AP
        )
        // The command carries only the handle.
        val command = RemoteGetCommonApCall(devHandle)
        baseParam.clazz = BC_SCAN_AP::class.java
        return when (val result = commitAndCollectFirstResult(baseParam, null, command)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val ap = result.data as? BC_SCAN_AP
                if (ap != null) {
                    Result.success(ap)
                } else {
                    // Only a BC_SCAN_AP payload counts as success.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    // ======================== Max Device Numbers ========================

    fun getMaxDeviceNumber(uuid: String): Int {
        // Synchronous, not suspend: the SDK query runs on the caller's thread.
        val devHandle = getDeviceHandle(uuid)
        // A fresh MaxDeviceNumberFunction wraps sdk on each call and its invoke is passed as a
        // function reference; a null from getSdkIntOrNull becomes 0, so 0 covers both a zero count
        // and no answer.
        return getSdkIntOrNull(
            devHandle, MaxDeviceNumberFunction(sdk)::invoke
        ) ?: 0
    }

    /** Max device number of adapter. */
    fun getMaxAdapterDeviceNumber(uuid: String): Int {
        // Synchronous like getMaxDeviceNumber, on the caller's thread.
        val devHandle = getDeviceHandle(uuid)
        // Same null-to-0 rule, using the adapter variant of the function object.
        return getSdkIntOrNull(
            devHandle, MaxAdapterDeviceNumberFunction(sdk)::invoke
        ) ?: 0
    }

    // ======================== Helper Methods ========================

    /**
     * Internal-module or internal-call only. Avoid calling this externally.
     */
    internal val sdk: BCSDKWrapperLibrary
        get() = Global.SDK

    /**
     * Every public method resolves its handle through this one lookup.
     */
    internal fun getDeviceHandle(uuid: String): Int {
        // Whatever DeviceHDeviceMap returns for the uuid is used unchanged as the handle in
        // requests and commands.
        return DeviceHDeviceMap.getHDevice(uuid)
    }

    /**
     * Generate a command index (atomic increment); the counter restarts at 0 once it passes 2,000,000,000.
     */
    private fun genCmdIndex(): Int {
        // getAndIncrement returns the old value and advances the counter atomically, so concurrent
        // callers each get a different index until the reset.
        val index = currentCmdIndex.getAndIncrement()
        // The check uses the returned value: 2,000,000,000 is returned without a reset, then
        // 2,000,000,001 is returned and the counter is set to 0, so the next call gives 0.
        if (index > 2_000_000_000) {
            currentCmdIndex.set(0)
        }
        // The value returned is the one read before the increment, even on the call that triggers
        // the reset.
        return index
    }
}
