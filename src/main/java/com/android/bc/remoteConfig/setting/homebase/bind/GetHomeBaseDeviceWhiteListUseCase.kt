/*
 * Returns the battery whitelist held by HomeBaseBatteryWhitelistManager and checks devices or
 * channels against it. Any device that is not battery powered passes. A battery device passes only
 * when some entry lists its board or hardware version and has the same model name.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import com.android.bc.devicemanager.Channel
import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.extension.modelName
import com.bralerex.devices.extension.getProfileDeviceInfoBean
import com.bralerex.devices.extension.isBatteryDeviceEX

class GetHomeBaseDeviceWhiteListUseCase {

    /**
     * The lazy delegate reads the manager's list once. A later updateWhitelist call assigns a new
     * list in the manager, and this instance does not see it.
     */
    private val whiteList by lazy { HomeBaseBatteryWhitelistManager.whitelist }

    operator fun invoke(): List<HomeBaseDeviceWhiteListItem> {
        return whiteList
    }

    fun isSupportDevice(device: DBDevice): Boolean {
        if (!device.isBatteryDeviceEX()) {
            return true
        }
        return whiteList.any { item ->
            item.hwVersions.contains(
                device.getProfileDeviceInfoBean()?.board ?: ""
            ) &&
                item.modelName == device.modelName
        }
    }

    fun isSupportChannel(channel: Channel): Boolean {
        if (!channel.isBatteryCamera) {
            return true
        }
        return whiteList.any { item ->
            item.hwVersions.contains(channel.hardwareVersion ?: "") &&
                item.modelName == channel.getModeNameFromChannel()
        }
    }
}
