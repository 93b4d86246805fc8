package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_AUDIO_FILE_LIST
import com.android.bc.jna.BC_AUTO_REPLY
import com.android.bc.jna.BC_DINGDONG_CFG
import com.android.bc.jna.BC_DINGDONG_IDENTIFIER
import com.android.bc.jna.BC_DINGDONG_OPTION
import com.android.bc.jna.BC_WLAN_STATION_INFO
import com.bralerex.devices.exception.CastDataException

/**
 * Each method builds an SDKRequest and a matching inner function from one device handle and
 * channel index, then commits both together.
 */
class ChannelRepository {

    suspend fun remoteGetDingDongCfg(
        uuid: String,
        channelIndex: Int
    ): Result<BC_DINGDONG_CFG> {
        // The handle is looked up once so the request and the inner function always target the
        // same device.
        val handle = getDeviceHandle(uuid)
        val innerFunc =
            remoteGetDingDongCfgFunction(
                handle,
                channelIndex
            )

        val request = SDKRequest(
            handle,
            2411,
            channelIndex,
            0,
            0
        )
        // Kept the same as the type checked with as? below, since only that type is accepted as
        // success.
        request.clazz = BC_DINGDONG_CFG::class.java
        // A result whose data is not the expected structure is reported as a cast failure
        return when (val result = commitAndCollectFirstResult(request, null, innerFunc)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val data = result.data as? BC_DINGDONG_CFG
                if (data != null) {
                    Result.success(data)
                } else {
                    // respCode is kept so the caller still sees the reply code when the data has
                    // the wrong type.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    /**
     * Unlike the other getters this returns the SDKResult as is, with no clazz set and no type
     * check, so callers must handle Failure and read Success data themselves.
     */
    suspend fun remoteGetWifiTestRetCode(
        uuid: String,
        channelIndex: Int,
        channelType: Int
    ): SDKResult {
        val handle = getDeviceHandle(uuid)
        val innerFunc =
            remoteGetWifiTestRetCodeFunction(
                handle,
                channelIndex,
                channelType
            )

        // channelType is passed both here and to the inner function above, so the two stay in
        // step.
        val request = SDKRequest(
            handle,
            2490,
            channelIndex,
            0,
            channelType
        )
        return commitAndCollectFirstResult(request, null, innerFunc)
    }

    suspend fun remoteGetRptConnectInfo(
        uuid: String,
        channelIndex: Int,
        channelType: Int
    ): Result<BC_WLAN_STATION_INFO> {
        val handle = getDeviceHandle(uuid)
        val innerFunc =
            remoteGetRptConnectInfoFunction(
                handle,
                channelIndex,
                channelType
            )

        val request = SDKRequest(
            handle,
            2485,
            channelIndex,
            0,
            channelType
        )
        request.clazz = BC_WLAN_STATION_INFO::class.java
        // A Failure's exception is passed through unchanged; only a Success is checked further.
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
        val handle = getDeviceHandle(uuid)

        val request = SDKRequest(
            handle,
            2406,
            channelIndex,
            0,
            0
        )
        // The same cmdIndex is given to the inner function below, so both describe one command.
        request.cmdIndex = cmdIndex
        val innerFunc =
            remoteGetDingDongOptionFunction(
                handle,
                channelIndex,
                params,
                cmdIndex
            )
        // Kept the same as the type checked with as? below, since only that type is accepted as
        // success.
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

    suspend fun remoteGetAudioList(
        uuid: String,
        channelIndex: Int
    ): Result<BC_AUDIO_FILE_LIST> {
        val handle = getDeviceHandle(uuid)
        val innerFunc =
            remoteGetAudioListFunction(
                handle,
                channelIndex
            )

        val request = SDKRequest(
            handle,
            2303,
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

    suspend fun remoteGetDefaultAutoAudio(
        uuid: String,
        channelIndex: Int
    ): Result<BC_AUTO_REPLY> {
        val handle = getDeviceHandle(uuid)
        val innerFunc =
            remoteGetDefaultAutoAudioFunction(
                handle,
                channelIndex
            )

        val request = SDKRequest(
            handle,
            2362,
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

}
