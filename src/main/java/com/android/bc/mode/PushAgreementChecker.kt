/*
 * Checks and records push-consent agreement for a batch of channels on a background IO scope, then
 * reports back on the main thread. checkPushAgreement checks each channel with pushState 1 in
 * parallel and collects those whose device lacks the agreement. agreePush sets the agreement in
 * each device's cached push config and sends it to the device, collecting the channels where this
 * fails. Both report through CheckCallback: success when nothing was collected, otherwise failed
 * with the collected channels.
 */
package com.android.bc.mode

import com.android.bc.global.GlobalAppManager
import com.android.bc.jna.BC_PUSH_CONFIG
import com.android.bc.mode.bean.ChannelModeInfo
import com.bc.library.BCLog
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.deviceManager.DeviceRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PushAgreementChecker {

    /**
     * Both launchers share this scope, so after release cancels it, new launches are cancelled
     * before their bodies run.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO) }

    /**
     * 检查设备是否设置推送免责声明
     */
    fun checkPushAgreement(list: List<ChannelModeInfo>, callback: CheckCallback) {
        BCLog.d(TAG, "checkPushAgreement() called with: list = ${list.size}, callback = $callback")
        scope.launch {
            // only channels whose push state is 1 are checked
            val deviceInfoList = list.filter { it.pushState == 1 }
            // Channels are checked concurrently, and associateWith keeps input order in the
            // result. Equal ChannelModeInfo entries collapse into one key.
            val checkResultList = deviceInfoList.associateWith { async { check(it) } }
                .mapValues { it.value.await() }
            // Skips the callback if the scope was cancelled while the checks were awaited.
            if (!isActive) return@launch
            val needAgree = checkResultList.filterValues { !it }.keys.toMutableList()
            withContext(Dispatchers.Main) {
                if (needAgree.isNotEmpty()) {
                    BCLog.e(TAG, "checkPushAgreement: exist device need agree push agreement : ${needAgree.map { it.deviceName }}")
                    callback.failed(needAgree)
                } else {
                    BCLog.d(TAG, "checkPushAgreement: all device do not need agree.")
                    callback.success()
                }
            }
        }
    }

    /**
     * Returns false only when the channel is unknown or the device's push config does not carry the agreement.
     */
    private suspend fun check(info: ChannelModeInfo): Boolean {
        val channel = GlobalAppManager.getInstance().getChannelByDeviceIdAndChannelId(info.deviceID, info.channelID.toInt()) ?: return false
        val device = channel.device
        // A device without ability data or without consent support counts as needing nothing, so
        // it returns true.
        if (!device.isHasAbilityData || !device.getIsSupportPushConsentAgreement(-1))
            return true
        // A device that cannot be opened also returns true, so only opened devices can be flagged.
        if (DeviceRepository.openDevice(device.deviceUUid) != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            return true
        }
        val config = ChannelRepository.remoteGetPushConfig(device.deviceUUid, -1).getOrNull()
        // A failed fetch gives null and so false. A consentAgreement of 0 also gives false, which
        // puts the channel into the list passed to callback.failed.
        return config?.consentAgreement == 1
    }

    fun agreePush(list: List<ChannelModeInfo>, callback: CheckCallback) {
        BCLog.d(TAG, "agreePush() called with: list = ${list.size}, callback = $callback")
        scope.launch {
            val agreeResultList = list.associateWith {
                async {
                    val channel = GlobalAppManager.getInstance().getChannelByDeviceIdAndChannelId(it.deviceID, it.channelID.toInt()) ?: return@async false
                    // An unknown channel counts as a failure. A device with no cached push config
                    // counts as success, and no remote call is made for it.
                    val pushConfig = DeviceConfigStorage.getCache(DeviceHDeviceMap.getHDevice(channel.device.deviceUUid), BC_PUSH_CONFIG::class.java) ?: return@async true
                    pushConfig.consentAgreement = 1
                    val result = ChannelRepository.remoteSetPushConfig(channel.device.deviceUUid, -1, pushConfig).isSuccess

                    return@async result
                }
            }.mapValues { it.value.await() }
            // Skips the callback if the scope was cancelled while the updates were awaited.
            if (!isActive) return@launch
            val failedList = agreeResultList.filter { !it.value }.keys.toMutableList()
            withContext(Dispatchers.Main) {
                if (failedList.isNotEmpty()) {
                    BCLog.e(
                        TAG,
                        "agreePush: exist device need agree push agreement : ${failedList.map { it.deviceName }}"
                    )
                    callback.failed(failedList)
                } else {
                    BCLog.d(TAG, "agreePush: all device do not need agree.")
                    callback.success()
                }
            }
        }
    }

    /**
     * 移除设备的推送免责声明任务
     */
    fun removePushTask(list: List<ChannelModeInfo>) {
        // Only entries in state 1 move to 2. The passed objects are changed in place.
        list.forEach {
            if (it.pushState == 1) {
                it.pushState = 2
            }
        }
    }

    /**
     * Release all resources.
     */
    fun release() {
        scope.cancel()
    }

    interface CheckCallback {
        fun success()
        fun failed(list: List<ChannelModeInfo>)
    }

    companion object {
        private const val TAG = "PushAgreementChecker"
    }
}
