/*
 * Turns an SDK command into a request/response exchange by funnelling every helper into
 * commitAndResultFirstData. That function opens the device, registers a listener for the request
 * with SDKDeviceManager, runs the command, and reports a result from the response event, from an
 * immediate send failure, or from a timeout. The callback helpers start on Dispatchers.IO and call
 * back on Main, while the suspend helpers wait for the callback through
 * suspendCancellableCoroutine. The data variants set the request's clazz to the expected Structure
 * type and turn a failed cast into CastDataException.
 */
package com.bralerex.devices.deviceManager

import com.bc.library.base.Global
import com.bralerex.devices.deviceCoroutineScope
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.domain.DeviceStateUseCase
import com.bralerex.devices.exception.CastDataException
import com.bralerex.devices.exception.DeviceStateException
import com.bralerex.devices.exception.RequestErrorException
import com.bralerex.devices.exception.RespondErrorException
import com.bralerex.devices.exception.RespondTimeOutException
import com.bralerex.devices.exception.SdkApiException
import com.sun.jna.Structure
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

//------------------------------------ sdk request function ------------------------------------

const val DEFAULT_CMD_INDEX = -1
/**
 * Thirty seconds, expressed in milliseconds.
 */
const val DEFAULT_TIMEOUT_MILLIS = 30000L

/**
 * Callback-style variant where success carries no data; both outcomes are delivered on the Main
 * dispatcher. It works on request.copy() rather than on the caller's object.
 */
fun postAndCollectFirstResult(
    request: SDKRequest,
    command: () -> Int,
    sendCallback: ((Int) -> Unit)? = null,
    onSuccess: () -> Unit,
    onFailure: (SdkApiException) -> Unit
) {
    deviceCoroutineScope.launch(Dispatchers.IO) {
        commitAndResultFirstData(
            sdkRequest = request.copy(),
            sendCallback = sendCallback,
            action = command,
            resultCallback = { resultValue ->
                deviceCoroutineScope.launch(Dispatchers.Main) {
                    when (resultValue) {
                        is SDKResult.Failure -> onFailure(resultValue.exception)
                        is SDKResult.Success -> onSuccess()
                    }
                }
            }
        )
    }
}

inline fun <reified T : Structure> postAndCollectFirstDataResult(
    request: SDKRequest,
    noinline command: () -> Int,
    noinline sendCallback: ((Int) -> Unit)? = null,
    noinline onSuccess: (T) -> Unit,
    noinline onFailure: (SdkApiException) -> Unit
) {
    deviceCoroutineScope.launch(Dispatchers.IO) {
        // apply sets clazz on the caller's own request before copying, so the caller's object also
        // keeps T afterwards.
        val sdkRequest = request.apply {
            clazz = T::class.java
        }.copy()
        commitAndResultFirstData(
            sdkRequest = sdkRequest,
            sendCallback = sendCallback,
            action = command,
            resultCallback = { resultValue ->
                deviceCoroutineScope.launch(Dispatchers.Main) {
                    val resultData = if (resultValue is SDKResult.Success) {
                        resultValue.data as? T
                    } else null
                    // A Success whose data is null or not a T still goes to onFailure, as a
                    // CastDataException carrying the response code.
                    when (resultValue) {
                        is SDKResult.Failure -> onFailure(resultValue.exception)
                        is SDKResult.Success -> resultData?.let(onSuccess) ?: onFailure(CastDataException(resultValue.respCode))
                    }
                }
            }
        )
    }
}

suspend fun commitAndCollectFirstResult(
    sdkRequest: SDKRequest,
    sendCallback: ((Int) -> Unit)? = null,
    action: () -> Int
): SDKResult {
    // The exchange runs in deviceCoroutineScope and not in the caller's coroutine, so cancelling
    // the caller does not stop it; the isActive check only skips resuming a continuation that is
    // gone.
    return suspendCancellableCoroutine { continuation ->
        deviceCoroutineScope.launch(Dispatchers.IO) {
            commitAndResultFirstData(
                sdkRequest = sdkRequest.copy(),
                sendCallback = sendCallback,
                action = action,
                resultCallback = {
                    if (continuation.isActive) {
                        continuation.resume(it)
                    }
                }
            )
        }
    }
}

/**
 * Receiver form of [commitAndCollectFirstResult] for callers that start from the request.
 */
@JvmName("commitRequestAndCollectFirstResult")
suspend fun SDKRequest.commitAndCollectFirstResult(
    sendCallback: ((Int) -> Unit)? = null,
    action: () -> Int
): SDKResult = commitAndCollectFirstResult(this, sendCallback, action)

suspend inline fun <reified T : Structure> commitAndCollectFirstDataResult(
    sdkRequest: SDKRequest,
    noinline sendCallback: ((Int) -> Unit)? = null,
    noinline action: () -> Int
): Result<T> {
    // clazz is set on the passed request itself; the copy is made later, inside
    // commitAndCollectFirstResult.
    sdkRequest.clazz = T::class.java
    return when (val result = commitAndCollectFirstResult(sdkRequest, sendCallback, action)) {
        is SDKResult.Failure -> Result.failure(result.exception)
        is SDKResult.Success -> {
            val data = result.data as? T
            if (data != null) {
                Result.success(data)
            } else {
                Result.failure(CastDataException(result.respCode))
            }
        }
    }
}

@PublishedApi
internal suspend fun commitAndResultFirstData(
    sdkRequest: SDKRequest,
    sendCallback: ((Int) -> Unit)? = null,
    action: () -> Int,
    resultCallback: (result: SDKResult) -> Unit
) {
    // open device check
    val sdk = Global.SDK
    val deviceStateTracker: DeviceStateUseCase = DeviceStateUseCase(sdk)
    // If the device cannot be opened, the command is never sent and the caller gets sendCode -204
    // with respCode 21.
    val openResult = deviceStateTracker.openDevice(sdkRequest.handle)
    if (openResult != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
        val exception = DeviceStateException(respCode = 21, state = openResult)
        resultCallback(
            SDKResult.Failure(
                sendCode = -204,
                respCode = 21,
                exception = exception
            )
        )
        return
    }
    // listener
    var ret: Int? = null
    // The listener captures ret, which is still null if the event arrives before action() returns;
    // in that case sendCode falls back to -1 on failure and 0 on success.
    val sdkEventListener = SDKEventListener { event ->
        SDKDeviceManager.removeSDKCallbackListener(sdkRequest)
        resultCallback(
            if (event.rspCode != 0) {
                // A null rspCode is not equal to 0, so it is treated as a failure and reported
                // with code 19.
                val errorCode = event.rspCode ?: 19
                SDKResult.Failure(
                    sendCode = ret ?: -1,
                    respCode = errorCode,
                    exception = RespondErrorException(errorCode),
                    data = event.data
                )
            } else {
                SDKResult.Success(
                    sendCode = ret ?: 0,
                    respCode = 0,
                    data = event.data
                )
            }
        )
    }
    // The listener is registered before the command runs, so a response that arrives quickly is
    // not lost.
    SDKDeviceManager.addSDKCallbackListener(sdkRequest, sdkEventListener)
    ret = action()
    // This coroutine waits on Main for sendCallback before it goes on to check ret.
    sendCallback?.let { send ->
        withContext(Dispatchers.Main) {
            send(ret)
        }
    }
    // any send result other than 0 or -113 fails right away, otherwise wait for the response
    if (ret != 0 && ret != -113) {
        // Only 0 and -113 count as sent. For any other code, for example -5, the failure with
        // respCode 6 is reported only when the removed listener is ours, because the event may
        // already have taken it and reported.
        val currentCallbackListener = SDKDeviceManager.removeSDKCallbackListener(sdkRequest)
        if (currentCallbackListener == sdkEventListener) {
            resultCallback(
                SDKResult.Failure(
                    sendCode = ret!!,
                    respCode = 6,
                    exception = RequestErrorException(6)
                )
            )
        }
        return
    }
    // The full timeout is always waited out, even when the response has already arrived.
    delay(sdkRequest.timeoutMillis)
    val currentCallbackListener = SDKDeviceManager.removeSDKCallbackListener(sdkRequest)
    // only report the timeout if our own listener was still the registered one
    if (currentCallbackListener == sdkEventListener) {
        // At this point ret can only be 0 or -113; the timeout is reported with respCode 5.
        resultCallback(
            SDKResult.Failure(
                sendCode = ret!!,
                respCode = 5,
                exception = RespondTimeOutException(5)
            )
        )
    }
}
