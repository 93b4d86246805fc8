package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_AI_CFG
import com.android.bc.jna.BC_AUDIO_FILE_INFO
import com.android.bc.jna.BC_BATTERY_USAGE
import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_GET
import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_INFO
import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_STATUS
import com.bralerex.devices.exception.CastDataException

/**
 * Every method repeats one pattern: build a request for the channel, run its callable, then turn
 * the SDKResult into a Kotlin Result. Each pairs a command number with the struct class set in
 * clazz and checked on result.data, so keep those three in step when adding or changing a method.
 */
class ChannelRepository (

) {

    /**
     * Remote save audio for channel.
     *
     * @param uuid device id.
     * @param channelIndex channel index of device.
     * @param data BC_AUDIO_FILE_INFO
     * @return Operation result whether success or not.
     */
    suspend fun remoteSaveAudio(uuid: String, channelIndex: Int, data: BC_AUDIO_FILE_INFO): Result<BC_AUDIO_FILE_INFO> {

        // The same handle goes to both the request and the callable, so both act on the one device
        // looked up by uuid.
        val handle = getDeviceHandle(uuid)
        val sdkRequest = SDKRequest(
            handle,
            2308,
            channelIndex
        ).apply {
            // This class matches the type tested on result.data below. If they differ, every
            // successful reply falls into the else branch and is reported as a failure.
            clazz = BC_AUDIO_FILE_INFO::class.java
        }

        // The callable runs inside the commit, so the native call is made as part of this request
        // and its reply comes back as the result matched below.
        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            saveAudioCallable(handle, channelIndex, data)
        }) {
            is SDKResult.Success -> {
                // A Success whose data is null or of another type fails the is check. It becomes a
                // failure rather than a cast error.
                when (val resultData = result.data) {
                    is BC_AUDIO_FILE_INFO -> {
                        Result.success(resultData)
                    }
                    else -> {
                        // The response code is kept in the exception, so callers can tell a device
                        // that answered with unexpected data from a request that failed outright.
                        Result.failure(exception = CastDataException(result.respCode))
                    }
                }
            }
            is SDKResult.Failure -> {
                // The request's own exception is passed through unchanged and not wrapped.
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

        val handle = getDeviceHandle(uuid)
        val sdkRequest = SDKRequest(
            handle,
            2465,
            channelIndex
        ).apply {
            clazz = BC_BATTERY_USAGE::class.java
        }

        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            batteryUsageCallable(handle, channelIndex, params)
        }) {
            is SDKResult.Success -> {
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

        val handle = getDeviceHandle(uuid)
        val sdkRequest = SDKRequest(
            handle,
            2242,
            channelIndex
        ).apply {
            clazz = BC_AI_CFG::class.java
        }

        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            aiCfgCallable(handle, channelIndex)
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

        val handle = getDeviceHandle(uuid)
        val sdkRequest = SDKRequest(
            handle,
            2528,
            channelIndex
        ).apply {
            clazz = BC_DONGLE_LARGE_BATTERY_INFO::class.java
        }

        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            batteryPackCallable(handle, channelIndex, params)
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

        val handle = getDeviceHandle(uuid)
        val sdkRequest = SDKRequest(
            handle,
            2529,
            channelIndex
        ).apply {
            clazz = BC_DONGLE_LARGE_BATTERY_INFO::class.java
        }

        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            // For this set call the result holds the BC_DONGLE_LARGE_BATTERY_INFO from the reply,
            // which is not necessarily the same object as the data passed in.
            setBatteryPackCallable(handle, channelIndex, data)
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

        val handle = getDeviceHandle(uuid)
        val sdkRequest = SDKRequest(
            handle,
            2527,
            channelIndex
        ).apply {
            clazz = BC_DONGLE_LARGE_BATTERY_STATUS::class.java
        }

        return when (val result = sdkRequest.commitAndCollectFirstResult(null) {
            batteryPackStatusCallable(handle, channelIndex, params)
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

}
