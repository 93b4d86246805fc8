package com.android.bc.account.cloud.cloudService

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.android.bc.account.cloud.cloudService.bean.CloudPlanBean
import com.android.bc.global.CmdSubscriptionCenter
import com.android.bc.global.DeviceManager
import com.android.bc.global.ICallbackDelegate
import com.bc.library.BCLog
import com.bc.library.network.AppException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private const val TAG = "CheckNeedUpgradeCloudRom"

/**
 * Published by Device when its latest cloud rom query ends: 0 when the reply was read, else a
 * failure (5 is the subscription timeout).
 */
private const val CMD_GET_DEVICE_CLOUD_LATEST_ROM = -4036

/**
 * Whether the device with this uid needs a newer firmware before it can use cloud storage. The
 * device's latest cloud rom is queried (Device.getNewCloudFw), which stores the upgrade URL; the
 * answer is true when one is stored. A device that is unknown here, already supports cloud, or
 * cannot support it answers false without a query. A failed query is a failure.
 */
suspend fun checkNeedUpgradeCloudRom(uid: String): Result<Boolean> {
    val device = DeviceManager.getInstance().getDeviceByUID(uid)
    if (device == null || device.isSupportCloud) {
        return Result.success(false)
    }
    return suspendCancellableCoroutine { continuation ->
        val delegate = object : ICallbackDelegate {
            override fun resultCallback(obj: Any?, ccode: Int, bundle: Bundle?) {
                if (!continuation.isActive) {
                    return
                }
                if (ccode == 0) {
                    continuation.resume(Result.success(device.isCanUpdateToSupportCloud))
                } else {
                    BCLog.e(TAG, "checkNeedUpgradeCloudRom failed, uid: $uid, code: $ccode")
                    continuation.resume(Result.failure(AppException(ccode, "get latest cloud rom failed")))
                }
            }
        }
        CmdSubscriptionCenter.subscribe(CMD_GET_DEVICE_CLOUD_LATEST_ROM, device, delegate)
        continuation.invokeOnCancellation {
            CmdSubscriptionCenter.unsubscribeAll(CMD_GET_DEVICE_CLOUD_LATEST_ROM, delegate)
        }
        // No query is sent for a device that may not support cloud or has no firmware version.
        if (!device.getNewCloudFw()) {
            CmdSubscriptionCenter.unsubscribeAll(CMD_GET_DEVICE_CLOUD_LATEST_ROM, delegate)
            continuation.resume(Result.success(false))
        }
    }
}

/**
 * Checks each device of a plan with checkNeedUpgradeCloudRom, one after the other, and marks it
 * with setDevicNeedUpdate. callback(true) when every device was checked, callback(false) at the
 * first failed check. Runs in the lifecycle's scope, so nothing is called back after it is
 * destroyed.
 */
fun CheckNeedUpgradeCloudRomHelper(
    lifecycle: Lifecycle,
    deviceInfoList: ArrayList<CloudPlanBean.DeviceInfo>,
    callback: (Boolean) -> Unit
) {
    lifecycle.coroutineScope.launch {
        for (deviceInfo in deviceInfoList) {
            val res = checkNeedUpgradeCloudRom(deviceInfo.deviceUid ?: "")
            if (res.isFailure) {
                callback(false)
                return@launch
            }
            deviceInfo.setDevicNeedUpdate(res.getOrDefault(false))
        }
        callback(true)
    }
}
