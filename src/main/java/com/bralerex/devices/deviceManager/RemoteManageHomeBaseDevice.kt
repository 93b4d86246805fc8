/*
 * Sends a manage-device command to the device found by uuid and turns the first reply into a
 * HomeBaseManageDeviceResult. A Failure reply is sorted by its response code. A Success reply is
 * sorted by whether a channel count comes back, and then by errInfo.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BCSDKWrapperLibrary.BC_CMD_E
import com.android.bc.jna.BC_DEV_MANAGE_INFO
import com.android.bc.jna.BC_MANAGE_ADD_DEV_RESULT
import com.bc.library.BCLog
import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult
import com.bralerex.devices.bean.sdk.api.ManageDeviceChannelInfo

suspend fun remoteManageHomeBaseDevice(
    uuid: String,
    timeoutMillis: Long,
    info: BC_DEV_MANAGE_INFO
): HomeBaseManageDeviceResult {
    val handle = DeviceRepository.getDeviceHandle(uuid)
    // clazz is set to the structure type that res.data is cast to below.
    val request = SDKRequest(handle, BC_CMD_E.E_BC_CMD_MANAGE_DEVICE)
    request.timeoutMillis = timeoutMillis
    request.clazz = BC_MANAGE_ADD_DEV_RESULT::class.java
    // The SDK call is handed over as the action, and the reply comes back as res, which is either
    // SDKResult.Failure or SDKResult.Success.
    val res = commitAndCollectFirstResult(request, action = {
        DeviceRepository.sdk.BCSDK_RemoteManageDevice(handle, info)
    })
    val code = res.respCode
    // The safe cast gives null when data is missing or of another type, so every later use of the
    // bean allows for null.
    val manageDevResultBean = res.data as? BC_MANAGE_ADD_DEV_RESULT
    BCLog.d(
        "DeviceRepository",
        "resp code ${res.respCode} errInfo ${manageDevResultBean?.errInfo}"
    )
    return when (res) {
        is SDKResult.Failure -> {
            when (code) {
                401 -> { // 密码错误
                    val lockErrInfo = manageDevResultBean?.loginErrInfo
                    // The lock variant is chosen only when lock info exists and either field is
                    // positive. With iUnlockTime 0 and iRemainTimes 0 the result is NoLock.
                    if (lockErrInfo != null && (lockErrInfo.iUnlockTime > 0 || lockErrInfo.iRemainTimes > 0)) {
                        // useNickname is true only when iUseNickname equals exactly 1.
                        HomeBaseManageDeviceResult.Failure.PasswordError.WithLock(
                            remainTimes = lockErrInfo.iRemainTimes,
                            unlockTime = lockErrInfo.iUnlockTime,
                            useNickname = lockErrInfo.iUseNickname == 1
                        )
                    } else {
                        HomeBaseManageDeviceResult.Failure.PasswordError.NoLock
                    }
                }

                // Codes 413 and 414 both map to one result.
                413, 414 -> {
                    HomeBaseManageDeviceResult.Failure.DeviceOrChannelCountLimit
                }

                415 -> {
                    HomeBaseManageDeviceResult.Failure.PowerDeviceCountLimit
                }

                406 -> {  // 连接设备失败
                    HomeBaseManageDeviceResult.Failure.ConnectFailure
                }

                else -> {
                    // Any code not listed above keeps the exception from the reply.
                    HomeBaseManageDeviceResult.Failure.CommonResult(res.exception)
                }
            }
        }

        is SDKResult.Success -> {
            if (manageDevResultBean == null) {
                BCLog.d("DeviceRepository", "remoteManageHomeBaseDevice success result bean == null")
                HomeBaseManageDeviceResult.Success.CmdSuccess
            } else {
                val chnInfo = manageDevResultBean.chnInfo
                // The first entry whose iChnNum is not zero sets the count. A null chnInfo also
                // gives null here.
                val chn = chnInfo?.firstOrNull { it.iChnNum != 0 }
                // A negative count also falls back to CmdSuccess.
                if (chn == null || chn.iChnNum <= 0) {
                    HomeBaseManageDeviceResult.Success.CmdSuccess
                } else {
                    // The count is clamped to 1..2, so iChnNum 5 reads indices 0 and 1. The
                    // entries are read by position from the start of chnInfo, whichever entry set
                    // the count, and a missing entry gives 0 for both ids.
                    val codeChannelAndIndex =
                        (0 until chn.iChnNum.coerceIn(1, 2)).map { index ->
                            val data = manageDevResultBean.chnInfo?.getOrNull(index)
                            ManageDeviceChannelInfo(
                                channelId = data?.iChannel ?: 0,
                                channelIndex = data?.iIndex ?: 0,
                            )
                        }
                    // errInfo 1 gives NotSupportVersion and 2 gives ConnectTimeOut. Any other
                    // value counts as success, and all three carry the channel list.
                    when (manageDevResultBean.errInfo) {
                        1 -> HomeBaseManageDeviceResult.Success.NotSupportVersion(
                            codeChannelAndIndex
                        )

                        2 -> HomeBaseManageDeviceResult.Success.ConnectTimeOut(
                            codeChannelAndIndex
                        )

                        else -> {
                            HomeBaseManageDeviceResult.Success.ConnectSuccess(
                                codeChannelAndIndex
                            )
                        }
                    }
                }
            }
        }
    }
}
