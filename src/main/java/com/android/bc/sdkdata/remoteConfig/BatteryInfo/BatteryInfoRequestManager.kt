/*
 * Fetches battery status from a server for battery devices and battery cameras, then pushes it
 * into their channels. updateBatteryInfo collects the qualifying channels on a background scope
 * and keys them by uid. For each chunk of uids it suspends on getBatteryInfoBatch, which turns the
 * callback-based request into a Result. Each returned item updates every channel that shares its
 * uid.
 */
package com.android.bc.sdkdata.remoteConfig.BatteryInfo

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.global.DeviceManager
import com.bc.library.BCLog
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object BatteryInfoRequestManager {

    private const val TAG = "BatteryInfoRequestManager"
    private const val MAX_COUNT = 100

    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope, so later calls can still
     * launch.
     */
    private val scope by lazy {
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    /**
     * fetch battery info with uid of battery device
     */
    fun updateBatteryInfo() {

        BCLog.d(TAG, "updateBatteryInfo() called")

        scope.launch(Dispatchers.IO) {

            // 所有需要刷新的
            val uidChannelMap = DeviceManager.getInstance().normalDeviceList
                .asSequence()
                .flatMap {
                    it.channelListUnsorted
                }.filter {
                    it.device.isHasAbilityData && (it.device.isBatteryDevice || it.isBatteryCamera)
                }.map {
                    (if (it.device.isBatteryDevice) it.device.deviceUid else it.uidFromDB) to it
                }.filter {
                    // Channels without a uid are skipped. All channels of a battery device use the
                    // device uid, so a device with three channels becomes one key listing three
                    // channels.
                    it.first.isNotEmpty()
                }.groupBy { it.first }
                .mapValues { entry ->
                    entry.value.map { it.second }
                }.also {
                    BCLog.d(TAG, "updateBatteryInfo: with uids = ${it.map { it.key to it.value.size }}")
                }

            // Chunks are requested one after another. For example, 250 uids give batches of 100,
            // 100 and 50, and a failed batch is skipped without stopping the rest.
            uidChannelMap.keys.chunked(MAX_COUNT).forEach { uids ->
                getBatteryInfoBatch(uids).onSuccess { result ->
                    result.items.forEach { info ->
                        uidChannelMap[info.uid]?.forEach {
                            // A returned item whose uid matches no collected channel only logs an
                            // error.
                            it.updateBatteryInfoWithServer(info)
                        } ?: BCLog.e(TAG, "updateBatteryInfo: device not exist with uid = ${info.uid}")
                    }
                }
            }
        }
    }

    /**
     * Both callbacks resume with a Result instead of throwing, so parse errors and server
     * rejections arrive as failures.
     */
    private suspend fun getBatteryInfoBatch(uids: List<String>) = suspendCancellableCoroutine<Result<BatteryStatusInfo>> { con ->
        BCLog.d(TAG, "getBatteryInfoBatch() called with: uid = $uids")

        GetBatteryInfoRequest(uids, object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                BCLog.d(TAG, "onConfirm: get battery info success : $data")

                runCatching {
                    Gson().fromJson(data, BatteryStatusInfo::class.java)
                }.onSuccess {
                    BCLog.d(TAG, "onConfirm: get battery info success.")

                    con.resume(Result.success(it))
                }.onFailure {
                    BCLog.e(TAG, "onConfirm: get battery info failed because of ${it.message}")
                    con.resume(Result.failure(it))
                }
            }

            override fun onReject(errorCode: Int, errorMsg: String) {
                BCLog.e(TAG, "onReject: get battery info failed because of code = $errorCode, msg = $errorMsg")
                con.resume(Result.failure(Exception("get battery info failed because of code = $errorCode, msg = $errorMsg")))
            }
        }).sendRequestAsync()
    }

}
