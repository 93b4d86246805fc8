package com.bralerex.devices.deviceManager

import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.BC_OSD_CFG
import com.android.bc.jna.BC_PHOTO_RECORD_CFG
import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG
import com.android.bc.jna.BC_VERSION_INFO
import com.bc.library.base.Global
import com.bralerex.devices.exception.CastDataException
import com.bralerex.devices.exception.SdkApiException
import com.bralerex.devices.extension.bean.FirstFrameStrategy
import java.util.concurrent.atomic.AtomicInteger

object ChannelRepository {
    private val currentCmdIndex = AtomicInteger(0)

    /**
     * Read from Global on every access rather than cached, so later calls pick up a replaced
     * Global.SDK.
     */
    val sdk: BCSDKWrapperLibrary get() = Global.SDK

    fun setAntiFlickerConfig(uuid: String, channelIndex: Int, antiFlicker: Int, callback: (SDKResult) -> Unit) {
        // Resolved once here and captured by the lambda below, so the SDK call uses the handle
        // from the time of this call.
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, 2014, channelIndex, channelType = 0)
        // Not invoked here; the post helper decides when to run it.
        val function = { sdk.BC_SetAntiFlickerCfg(deviceHandle, channelIndex, antiFlicker) }
        postAndCollectFirstResult(request, null, function, callback)
    }

    /**
     * Suspending form of the callback overload below; both build the same request and SDK call.
     */
    suspend fun setFirstFrameStrategy(uuid: String, channelIndex: Int, firstFrameStrategy: FirstFrameStrategy): SDKResult {
        val deviceHandle = getDeviceHandle(uuid)
        return commitAndCollectFirstResult(
            SDKRequest(deviceHandle, 2014, channelIndex, channelType = 0),
            requestFunction = { sdk.BC_SetFirstFrameStrategy(deviceHandle, channelIndex, firstFrameStrategy.value) }
        )
    }

    fun setFirstFrameStrategy(uuid: String, channelIndex: Int, firstFrameStrategy: FirstFrameStrategy, callback: (SDKResult) -> Unit) {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, 2014, channelIndex, channelType = 0)
        val function = { sdk.BC_SetFirstFrameStrategy(deviceHandle, channelIndex, firstFrameStrategy.value) }
        postAndCollectFirstResult(request, null, function, callback)
    }

    fun getChannelVersionInfo(
        uuid: String,
        channelIndex: Int,
        channelType: Int,
        timeoutMillis: Long = 30_000L,
        onSuccess: (BC_VERSION_INFO) -> Unit,
        onFailure: (SdkApiException) -> Unit
    ) {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, 2261, channelIndex, channelType = channelType)
        // Replaces the request's timeout; the default of 30_000 ms is 30 seconds.
        request.timeoutMillis = timeoutMillis
        val function = { sdk.BC_GetChannelVersionInfo(deviceHandle, channelIndex, channelType) }
        postAndCollectFirstDataResult(request, requestFunction = function, onSuccess = onSuccess, onFailure = onFailure)
    }

    /**
     * Returns Result instead of SDKResult. A response whose data is not a BC_PHOTO_RECORD_CFG
     * counts as a failure.
     */
    suspend fun getPhotoConfig(uuid: String, channelIndex: Int): Result<BC_PHOTO_RECORD_CFG> {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, 2399, channelIndex, channelType = 0)
        val function: () -> Int = { sdk.BC_GetPhotoRecordCfg(deviceHandle, channelIndex) }
        // Names the response type expected for this request before it is committed.
        request.clazz = BC_PHOTO_RECORD_CFG::class.java
        return when (val result = commitAndCollectFirstResult(request, null, function)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                // The response data must be of the requested config type.
                val cfg = result.data as? BC_PHOTO_RECORD_CFG
                if (cfg != null) {
                    Result.success(cfg)
                } else {
                    // A success with null data or data of another type becomes a failure that
                    // still carries the response code.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    fun getPhotoConfig(
        uuid: String,
        channelIndex: Int,
        timeoutMillis: Long = 30_000L,
        onSuccess: (BC_PHOTO_RECORD_CFG) -> Unit,
        onFailure: (SdkApiException) -> Unit
    ) {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, 2399, channelIndex, channelType = 0)
        request.timeoutMillis = timeoutMillis
        val function = { sdk.BC_GetPhotoRecordCfg(deviceHandle, channelIndex) }
        postAndCollectFirstDataResult(request, requestFunction = function, onSuccess = onSuccess, onFailure = onFailure)
    }

    suspend fun setPhotoRecordConfig(uuid: String, channelIndex: Int, photoRecordCfg: BC_PHOTO_RECORD_CFG): SDKResult {
        val deviceHandle = getDeviceHandle(uuid)
        return commitAndCollectFirstResult(
            SDKRequest(deviceHandle, 2400, channelIndex, channelType = 0),
            requestFunction = { sdk.BC_SetPhotoRecordCfg(deviceHandle, channelIndex, photoRecordCfg) }
        )
    }

    fun setPhotoRecordConfig(
        uuid: String,
        channelIndex: Int,
        photoRecordCfg: BC_PHOTO_RECORD_CFG,
        sendCallback: (Int) -> Unit,
        callback: (Int) -> Unit
    ) {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, 2400, channelIndex, channelType = 0)
        // The lambda holds the caller's photoRecordCfg itself, not a copy, so changes made to it
        // before the call runs are what gets sent.
        val function = { sdk.BC_SetPhotoRecordCfg(deviceHandle, channelIndex, photoRecordCfg) }
        postAndCollectFirstResult(request, requestFunction = function, sendCallback = sendCallback, callback = callback)
    }

    /**
     * Same Result mapping as getPhotoConfig, for the record schedule config.
     */
    suspend fun getRecordScheduleConfig(uuid: String, channelIndex: Int): Result<BC_RECORD_SCHEDULE_CFG> {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, 2029, channelIndex, channelType = 0)
        val function: () -> Int = { sdk.BC_GetRecordScheduleCfg(deviceHandle, channelIndex) }
        request.clazz = BC_RECORD_SCHEDULE_CFG::class.java
        return when (val result = commitAndCollectFirstResult(request, null, function)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                // The response data must be of the requested config type.
                val cfg = result.data as? BC_RECORD_SCHEDULE_CFG
                if (cfg != null) {
                    Result.success(cfg)
                } else {
                    // Null or mistyped data still fails, and the failure keeps the response code.
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    fun getRecordScheduleConfig(
        uuid: String,
        channelIndex: Int,
        timeoutMillis: Long = 30_000L,
        onSuccess: (BC_RECORD_SCHEDULE_CFG) -> Unit,
        onFailure: (SdkApiException) -> Unit
    ) {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, 2029, channelIndex, channelType = 0)
        request.timeoutMillis = timeoutMillis
        val function = { sdk.BC_GetRecordScheduleCfg(deviceHandle, channelIndex) }
        postAndCollectFirstDataResult(request, requestFunction = function, onSuccess = onSuccess, onFailure = onFailure)
    }

    suspend fun setRecordScheduleConfig(uuid: String, channelIndex: Int, recordScheduleCfg: BC_RECORD_SCHEDULE_CFG): SDKResult {
        val deviceHandle = getDeviceHandle(uuid)
        return commitAndCollectFirstResult(
            SDKRequest(deviceHandle, 2030, channelIndex, channelType = 0),
            requestFunction = { sdk.BC_SetRecordScheduleCfg(deviceHandle, channelIndex, recordScheduleCfg) }
        )
    }

    fun setRecordScheduleConfig(
        uuid: String,
        channelIndex: Int,
        recordScheduleCfg: BC_RECORD_SCHEDULE_CFG,
        sendCallback: (Int) -> Unit,
        callback: (Int) -> Unit
    ) {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, 2030, channelIndex, channelType = 0)
        // The lambda holds the caller's recordScheduleCfg itself, so changes made to it before the
        // call runs are sent.
        val function = { sdk.BC_SetRecordScheduleCfg(deviceHandle, channelIndex, recordScheduleCfg) }
        postAndCollectFirstResult(request, requestFunction = function, sendCallback = sendCallback, callback = callback)
    }

    /**
     * Unlike the other setters, the result comes through onSuccess as BC_OSD_CFG data or through
     * onFailure as an SdkApiException, not as an SDKResult or an Int code.
     */
    fun setOSDConfig(
        uuid: String,
        channelIndex: Int,
        osdCfg: BC_OSD_CFG,
        onSuccess: (BC_OSD_CFG) -> Unit,
        onFailure: (SdkApiException) -> Unit
    ) {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, 2002, channelIndex, channelType = 0)
        val function = { sdk.BC_SetOsdCfg(deviceHandle, channelIndex, osdCfg) }
        postAndCollectFirstDataResult(request, requestFunction = function, onSuccess = onSuccess, onFailure = onFailure)
    }
}
