/*
 * Builds the display state for a single-channel device item at construction. It covers connection
 * state and text, cloud-binding and share flags, PIR status, the image aspect ratio and the
 * snapshot path of channel 0. As with the other item beans, the values are snapshots taken once.
 */
package com.android.bc.devicenewlist.bean

import com.android.bc.devicemanager.Device
import com.android.bc.devicenewlist.utils.CommonConverter
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

class IpcDeviceItemBean(var device : Device) {
    var needMarkExist = false
    val TAG = "IpcDeviceItemBean"
    var imageRatio = 1.7777778f
    var connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED
    var connectText : String ?= null
    var isAccount = false
    var isShareDevice = false
    var pirStatus = 0
    var channelLiveSnapPath : String ?= null

    init {
        this.imageRatio = 1.7777778f
        connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED
        connectState = device!!.deviceState
        // An open device that still needs its setup wizard is shown as not initialised.
        if (connectState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
            && device!!.isShowSetupWizard) {
            connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT
        }
        connectText = CommonConverter.getConnectText(device!!, connectState)

        isAccount = device!!.getIsBindCloudAccount()
        isShareDevice = device!!.getIsShareDevice()
        pirStatus = CommonConverter.getPirStatus(device!!)

        // Only ratios wider than 16:9 replace the default, and doorbells always end at 4:3.
        if (device!!.getDeviceImageRatio() > 1.7777778f) {
            imageRatio = device!!.getDeviceImageRatio()
        }

        if (device!!.isDoorbellDevice() == true) {
            imageRatio = 1.3333334f
        }

        // IPC has only 1 channel
        val channel = device!!.getChannelAtIndexUnsorted(0)
        // A missing channel leaves the snapshot path null instead of throwing.
        if (channel != null) {
            channelLiveSnapPath = channel!!.getChannelLiveSnapPath()
        }
    }
}
