/*
 * Builds the display data for one DVR or IPC row when constructed. It derives a connection state
 * from the device, adjusted by setup-wizard status and the shared offline mark in
 * DeviceOfflineStateStorage, along with its text, account and share flags, PIR status and channel
 * 0's live-snapshot path. The image ratio is settled by three rules in order, each overriding the
 * last: a wider device ratio, then doorbell, then fisheye.
 */
package com.android.bc.deviceList.bean

import com.android.bc.deviceList.utils.CommonConverter
import com.android.bc.devicemanager.Device
import com.android.bc.player.DeviceOfflineStateStorage
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

/**
 * class of bean of dvr and ipc device item's data.
 */
class IpcDeviceItemBean(var device: Device) {

    val TAG = "IpcDeviceItemBean"

    var needMarkExist = false

    // default image ratio is 16:9.
    var imageRatio = 16F / 9

    var connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED

    var connectText : String?

    var isAccount : Boolean

    var isShareDevice : Boolean

    var pirStatus : Int

    var channelLiveSnapPath : String? = null

    init {
        connectState = device.deviceState
        // Clearing the mark before the offline check keeps a device that just opened, or rejected
        // the password, from being forced offline.
        if (connectState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED || connectState== BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR){
            DeviceOfflineStateStorage.set(device.deviceUUid, false)
        }

        if (connectState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED && device.isShowSetupWizard) {
            connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT
        }
        if (connectState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE || DeviceOfflineStateStorage.get(device.deviceUUid)) {

            // the offline mark stays until the device opens successfully or reports a password error.
            DeviceOfflineStateStorage.set(device.deviceUUid, true)

            connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE
        }

        connectText = CommonConverter.getConnectText(device, connectState)

        isAccount = device.isBindCloudAccount

        isShareDevice = device.isShareDevice

        pirStatus = CommonConverter.getPirStatus(device)
        // a device ratio wider than 16:9 replaces the default.
        if (device.deviceImageRatio > 16F / 9) {
            imageRatio = device.deviceImageRatio
        }

        // A doorbell uses channel 0's stored ratio when the device has channels, else 4:3, and
        // this overrides any wider device ratio.
        if (device.isDoorbellDevice) {
            imageRatio = if (device.channelListManualSorted.size > 0) {
                device.getChannelAtIndexUnsorted(0).imageRatioFromDB
            } else {
                (4F / 3)
            }
        }

        // Fisheye is checked last, so its square 1:1 view wins over every earlier rule.
        if(device.isFishEyeDevice){
            imageRatio = 1F
        }

        channelLiveSnapPath = device.getChannelAtIndexUnsorted(0)?.channelLiveSnapPath
    }
}
