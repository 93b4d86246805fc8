package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_BUZZER_TASK
import com.android.bc.jna.BC_TIMELAPSE_CFG_LIST
import com.android.bc.jna.BC_WIFI_CFG
import com.android.bc.jna.BC_WIFI_LIST_CFG
import com.android.bc.jna.BC_WIFI_SIGNAL
import com.bralerex.devices.exception.CastDataException
import com.bralerex.devices.exception.SdkApiException
import com.bralerex.devices.extension.emptySdkIntBuffer
import java.nio.IntBuffer

/**
 * Wraps per-channel SDK calls for a device found by uuid. Each method looks up the handle once and
 * passes the same handle to both the request and the SDK call.
 */
class ChannelRepository {
    fun setBuzzerTask(
        uuid: String,
        channelIndex: Int,
        cfg: BC_BUZZER_TASK,
        onSuccess: () -> Unit,
        onFailure: (SdkApiException) -> Unit,
    ) {
        val handle = getDeviceHandle(uuid)
        // The onSuccess wrapper ignores any response data, so this setter reports only that it
        // finished. Failures go straight to the caller's onFailure.
        val sdkRequest = SDKRequest(handle, 2250, channelIndex, channelType = 0)
        // Launches on the device coroutine scope (IO dispatcher) and reports the first result.
        sdkRequest.postAndCollectFirstResult(
            function = {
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
        val handle = getDeviceHandle(uuid)
        val state: IntBuffer = emptySdkIntBuffer
        // This blocks the calling thread until the SDK returns. The state is written into the
        // first slot of the buffer and read back on the next line.
        sdk.BCSDK_RemoteConfigState(handle, channelIndex, cmd, state)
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
        val handle = getDeviceHandle(uuid)
        // Only this call passes channelType through to both the request and the SDK call. Every
        // other call in this class fixes it at 0.
        val sdkRequest = SDKRequest(handle, 2162, channelIndex, channelType = channelType).apply {
            // Setting clazz tells the request which type to build from the response. The cast
            // below still checks it, because a Success can carry null or another type.
            clazz = BC_WIFI_SIGNAL::class.java
        }
        val result = sdkRequest.commitAndCollectFirstResult(null) {
            sdk.BCSDK_RemoteGetWifiSignal(handle, channelIndex, channelType)
        }
        return when (result) {
            is SDKResult.Success -> {
                (result.data as? BC_WIFI_SIGNAL)?.let {
                    // A Success whose data is null or of the wrong type becomes a
                    // CastDataException with the response code. Callers then handle a single
                    // failure path.
                    Result.success(it)
                } ?: Result.failure(CastDataException(result.respCode))
            }

            is SDKResult.Failure -> {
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
        val handle = getDeviceHandle(uuid)
        // Returns the raw SDKResult without the cast the getters do, so callers must check for
        // Success or Failure themselves.
        return SDKRequest(handle, 2074, channelIndex, channelType = 0)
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

        val handle = getDeviceHandle(uuid)
        val sdkRequest = SDKRequest(handle, 2073, channelIndex, channelType = 0).apply {
            clazz = BC_WIFI_CFG::class.java
        }
        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            sdk.BCSDK_RemoteGetWifiCfg(handle, channelIndex, scanAp)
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
        val handle = getDeviceHandle(uuid)
        return SDKRequest(handle, 2459, channelIndex, channelType = 0)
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
        val handle = getDeviceHandle(uuid)
        val sdkRequest =
            SDKRequest(handle, 2458, channelIndex, channelType = 0).apply {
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
        // channelIndex defaults to 0 in both the time-lapse getter and setter, so single-channel
        // callers can leave it out.
        val handle = getDeviceHandle(uuid)
        val sdkRequest =
            SDKRequest(handle, 2262, channelIndex, channelType = 0).apply {
                clazz = BC_TIMELAPSE_CFG_LIST::class.java
            }
        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            sdk.BCSDK_RemoteGetTimeLapseCfg(handle, channelIndex)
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
        val handle = getDeviceHandle(uuid)
        return SDKRequest(handle, 2263, channelIndex, channelType = 0)
            .commitAndCollectFirstResult {
                sdk.BCSDK_RemoteSetTimeLapseCfg(handle, channelIndex, config)
            }
    }

}
