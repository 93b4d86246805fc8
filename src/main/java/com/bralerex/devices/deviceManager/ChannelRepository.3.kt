package com.bralerex.devices.deviceManager

import com.android.bc.jna.BCSDKWrapper
import com.android.bc.jna.BC_BUZZER_TASK
import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.android.bc.jna.BC_LED_LIGHT_STATE
import com.bralerex.devices.exception.CastDataException

// Suspending calls that read and write LED, buzzer and expanded Wi-Fi settings for a channel of a device.
class ChannelRepository {

    // region LED灯
    suspend fun remoteGetLEDState(
        uuid: String, channelIndex: Int
    ): Result<BC_LED_LIGHT_STATE> {
        val deviceHandle = getDeviceHandle(uuid)
        // Reads and writes use paired command ids: 2151 reads, 2152 writes.
        val netDeviceRequest = SDKRequest(
            deviceHandle = deviceHandle, cmdId = 2151, channelIndex = channelIndex, version = 0
        )
        val sdkFunction: () -> Int = { BCSDKWrapper.BCSDK_RemoteGetLedState(deviceHandle, channelIndex) }
        netDeviceRequest.clazz = BC_LED_LIGHT_STATE::class.java
        val result = commitAndCollectFirstResult(netDeviceRequest, null, sdkFunction)
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success<*> -> {
                // A success whose data is null or of another type becomes a failure carrying the
                // response code. Callers never get a success without a state.
                val castData = (result.data) as? BC_LED_LIGHT_STATE
                if (null == castData) {
                    Result.failure(CastDataException(result.respCode))
                } else {
                    Result.success(castData)
                }
            }
        }
    }

    suspend fun remoteSetLEDState(
        uuid: String, channelIndex: Int, config: BC_LED_LIGHT_STATE
    ): Result<BC_LED_LIGHT_STATE> {
        val deviceHandle = getDeviceHandle(uuid)
        val netDeviceRequest = SDKRequest(
            deviceHandle = deviceHandle, cmdId = 2152, channelIndex = channelIndex, version = 0
        )
        // config is captured by the lambda and reaches the SDK only through it.
        val sdkFunction: () -> Int = { BCSDKWrapper.BCSDK_RemoteSetLedState(deviceHandle, channelIndex, config) }
        netDeviceRequest.clazz = BC_LED_LIGHT_STATE::class.java
        val result = commitAndCollectFirstResult(netDeviceRequest, null, sdkFunction)
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success<*> -> {
                // The returned state is taken from the reply data, not from the config passed in.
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
        val deviceHandle = getDeviceHandle(uuid)
        val netDeviceRequest = SDKRequest(
            deviceHandle = deviceHandle,
            cmdId = 2249,
            channelIndex = channelIndex,
            version = 0
        )
        // Buzzer ids pair as 2249 read and 2250 write, both with version 0.
        val sdkFunction: () -> Int = { BCSDKWrapper.BCSDK_RemoteGetBuzzerTask(deviceHandle, channelIndex) }
        netDeviceRequest.clazz = BC_BUZZER_TASK::class.java
        val result = commitAndCollectFirstResult(netDeviceRequest, null, sdkFunction)
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success<*> -> {
                val castData = result.data as? BC_BUZZER_TASK
                if (null == castData) {
                    Result.failure(CastDataException(result.respCode))
                } else {
                    Result.success(castData)
                }
            }
        }
    }

    suspend fun remoteSetBuzzerTask(
        uuid: String, channelIndex: Int, params: BC_BUZZER_TASK
    ): Result<BC_BUZZER_TASK> {
        val deviceHandle = getDeviceHandle(uuid)
        val netDeviceRequest = SDKRequest(
            deviceHandle = deviceHandle,
            cmdId = 2250,
            channelIndex = channelIndex,
            version = 0
        )
        val sdkFunction: () -> Int = { BCSDKWrapper.BCSDK_RemoteSetBuzzerTask(deviceHandle, channelIndex, params) }
        netDeviceRequest.clazz = BC_BUZZER_TASK::class.java
        val result = commitAndCollectFirstResult(netDeviceRequest, null, sdkFunction)
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success<*> -> {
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
        val deviceHandle = getDeviceHandle(uuid)
        // Expanded Wi-Fi requests carry channelType as the request version, while LED and buzzer
        // requests always send version 0. The same channelType is also passed to the SDK call, so
        // keep the two in step.
        val netDeviceRequest = SDKRequest(deviceHandle = deviceHandle,
            cmdId = 2483,
            channelIndex = channelIndex,
            version = channelType)
        // The SDK call is wrapped in a lambda, not run here. commitAndCollectFirstResult receives
        // it along with the request and decides when to invoke it.
        val sdkFunction: () -> Int = {
            BCSDKWrapper.BCSDK_RemoteGetExpandWifiCfg(deviceHandle, channelIndex, channelType)
        }
        // clazz names the type expected in the reply. Keep it in step with the as? cast below, or
        // successful replies come back as CastDataException.
        netDeviceRequest.clazz = BC_EXPAND_WIFI_CFG::class.java
        val result = commitAndCollectFirstResult(netDeviceRequest, null, sdkFunction)

        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success<*> -> {
                val castData = (result.data) as? BC_EXPAND_WIFI_CFG
                if (null == castData) {
                    Result.failure(CastDataException(result.respCode))
                } else {
                    Result.success(castData)
                }
            }
        }
    }

    suspend fun remoteSetExpandWifiCfg(
        uuid: String, channelIndex: Int, channelType: Int, params: BC_EXPAND_WIFI_CFG
    ): Result<BC_EXPAND_WIFI_CFG> {
        val deviceHandle = getDeviceHandle(uuid)
        // The write id 2484 pairs with the read id 2483. As with the read, channelType goes both
        // into version and into the SDK call.
        val netDeviceRequest = SDKRequest(deviceHandle = deviceHandle,
            cmdId = 2484,
            channelIndex = channelIndex,
            version = channelType)
        val sdkFunction: () -> Int = {
            BCSDKWrapper.BCSDK_RemoteSetExpandWifiCfg(deviceHandle, channelIndex, channelType, params)
        }
        netDeviceRequest.clazz = BC_EXPAND_WIFI_CFG::class.java
        val result = commitAndCollectFirstResult(netDeviceRequest, null, sdkFunction)

        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success<*> -> {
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

}
