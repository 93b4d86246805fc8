/*
 * Builds one NVR channel's list-item state from the owning device's connection state, refined per
 * channel, plus its NVR connect text and a doorbell flag.
 */
package com.android.bc.devicenewlist.bean

import com.android.bc.devicemanager.Channel
import com.android.bc.devicenewlist.utils.CommonConverter
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

class NvrChannelItemBean(var channel: Channel) {
    var connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED
    var connectText : String? = null
    var isDoorbell = false

    init {
        connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED
        connectState = this.channel!!.getDevice().deviceState
        // Only an open device is refined. Video loss is applied first and the setup wizard
        // overrides it, so a channel with lost video on a device in setup shows as not
        // initialised.
        if (connectState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            if (channel!!.isVideoLostFromSDK == true) {
                connectState = BC_DEVICE_STATE_E.BC_NVR_DEVICE_STATE_VIDEO_LOSS
            }
            if (channel!!.getDevice().isShowSetupWizard) {
                connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT
            }
        }
        connectText = CommonConverter.getNvrConnectText(channel!!.getDevice(), connectState)

        // channel type 4 is a doorbell
        val channelType = channel!!.getDBInfo()!!.getChannelType()
        // A null channel type, or a null or true video-loss flag, makes isDoorbell false.
        isDoorbell = (channelType != null && channelType.toInt() == 4
                && channel!!.getIsVideoLostFromSDK() == false)
    }
}
