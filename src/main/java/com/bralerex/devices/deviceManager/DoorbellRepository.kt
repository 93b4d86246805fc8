/*
 * Reads and writes BC_DINGDONG_CTRL settings for one channel of a device, which is found by its
 * uuid. Each call builds an SDKRequest for the ding-dong command and passes it to
 * commitAndCollectFirstResult, together with a block that issues the SDK call. The SDKResult is
 * then mapped to a Kotlin Result: a Success whose data is not a BC_DINGDONG_CTRL becomes a
 * CastDataException failure. The outcome is logged before it is returned.
 * remoteSetDingDongCtrlFlow wraps the write as a flow that emits Loading, then Success or Failure.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BCSDKWrapperLibrary.BC_CMD_E
import com.android.bc.jna.BC_DINGDONG_CTRL
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.exception.CastDataException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object DoorbellRepository {
    private const val TAG = "DoorbellRepository"
    private val sdk = Global.SDK

    /**
     * SDK failures and payloads of the wrong type both come back as Result.failure and are not
     * thrown.
     */
    suspend fun remoteGetDingDongCtrl(uuid: String, channelIndex: Int): Result<BC_DINGDONG_CTRL> {
        val deviceHandle = getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle,
            BC_CMD_E.E_BC_CMD_DINGDONG_CTRL, channelIndex).also {
            // Sets the structure type the response is expected to hold, matching the as? check in
            // the Success branch.
            it.clazz = BC_DINGDONG_CTRL::class.java
        }
        val mappedResult  =
            commitAndCollectFirstResult(request, null) {
                // Action 3 reads the current settings
                val request = BC_DINGDONG_CTRL(3,
                    0, 0, 0, 0)

                sdk.BCSDK_RemoteDingDongCtrl(
                    deviceHandle,
                    channelIndex,
                    request
                )
            }.let { res ->
                when (res) {
                    is SDKResult.Success -> {
                        // as? gives null for a missing or differently typed payload, which turns
                        // into a CastDataException carrying the response code.
                        val data = (res.data as? BC_DINGDONG_CTRL)

                        if (null != data) {
                            Result.success(data)
                        } else {
                            Result.failure(CastDataException(res.respCode))
                        }
                    }
                    is SDKResult.Failure -> Result.failure(res.exception)
                }
            }

        // A Result is either success or failure, so exactly one of the two log lines runs.
        if (mappedResult.isSuccess) {
            BCLog.d(TAG, "remoteGetDingDongCtrl success ${mappedResult.getOrNull()}")
        }

        mappedResult.exceptionOrNull()?.let { err ->
            BCLog.d(TAG, "remoteGetDingDongCtrl failed $err")
        }

        return mappedResult
    }

    fun remoteSetDingDongCtrlFlow(
        uuid: String, channelIndex: Int,
        type: Int, open: Int, time: Int,
    ): Flow<SetDingDongCtrlStatus> =
        flow {
            // Loading is emitted before the write starts, so collectors see it even when the write
            // fails.
            emit(SetDingDongCtrlStatus.Loading)

            val res = remoteSetDingDongCtrl(uuid, channelIndex, type, open, time)

            if (res.isSuccess) {
                val data = res.getOrNull()
                // The success path only ever wraps a non-null BC_DINGDONG_CTRL, so the value is
                // present here.
                emit(SetDingDongCtrlStatus.Success(data!!))
            }

            // A failure is emitted as a status value, so the flow completes normally instead of
            // throwing.
            res.exceptionOrNull()?.let { err ->
                emit(SetDingDongCtrlStatus.Failure(err))
            }
        }

    suspend fun remoteSetDingDongCtrl(uuid: String, channelIndex: Int,
                                      type: Int, open: Int, time: Int): Result<BC_DINGDONG_CTRL> {
        val deviceHandle =  getDeviceHandle(uuid)
        val request = SDKRequest(deviceHandle, BC_CMD_E.E_BC_CMD_DINGDONG_CTRL,
                channelIndex).also { it.clazz = BC_DINGDONG_CTRL::class.java }

        val mappedRes = commitAndCollectFirstResult(request, null) {
            // When closed, type 2 is sent instead of the requested type
            val ctrlType = if (open == 0) { 2 } else { type }
            // For example, open=1 and type=4 give ctrlType 4 and bProxy 1, while open=0 gives
            // ctrlType 2 and bProxy 0.
            val bProxy = if (setOf(3, 4, 5).contains(ctrlType)) { 1 } else { 0 }

            // Action 4 writes the settings
            val param  = BC_DINGDONG_CTRL(4, ctrlType, bProxy, time, 0)

            sdk.BCSDK_RemoteDingDongCtrl(deviceHandle, channelIndex, param)
        }.let { res ->
            when (res) {
                is SDKResult.Success -> {
                    val data = (res.data as? BC_DINGDONG_CTRL)

                    if (null != data) {
                        Result.success(data)
                    } else {
                        Result.failure(CastDataException(res.respCode))
                    }
                }
                is SDKResult.Failure -> Result.failure(res.exception)
            }
        }

        if (mappedRes.isSuccess) {
            BCLog.d(TAG, "remoteSetDingDongCtrl success ${mappedRes.getOrNull()}")
        }

        mappedRes.exceptionOrNull()?.let { err ->
            BCLog.d(TAG, "remoteSetDingDongCtrl failed $err")
        }

        return mappedRes
    }

    /**
     * Both the read and the write use this handle for the request and for the SDK call.
     */
    private fun getDeviceHandle(uuid: String): Int {
        return DeviceHDeviceMap.getHDevice(uuid)
    }

}
