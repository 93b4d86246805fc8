/*
 * Builds the display data for one device-list row when constructed: init reads the Device once and
 * derives a connection state, status text, service icons, battery data and an image ratio. The
 * connection state passes through a per-device offline mark in DeviceOfflineStateStorage that init
 * both reads and writes, so building a bean also changes that shared mark. Battery and charging
 * details come from the channel at index 0, and the two Entry objects hold the names and snapshot
 * paths of channels 0 and 1. Values are computed only here, so a changed device needs a new bean.
 */
package com.android.bc.deviceList.bean

import com.android.bc.account.AccountManager
import com.android.bc.deviceList.bean.viewBean.BatteryPowerBean
import com.android.bc.deviceList.bean.viewBean.ServiceIconBean
import com.android.bc.deviceList.utils.CommonConverter
import com.android.bc.devicemanager.Device
import com.android.bc.jna.BC_3G_4G_INFO
import com.android.bc.player.DeviceOfflineStateStorage
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

/**
 * class of bean of bino device item's data.
 */
class BinoDeviceItemBean(var device: Device) {

    var needMarkExist = false

    // default image ratio is 16:9.
    var imageRatio = 16F / 9

    /**
     * Starts as CLOSED, but init always overwrites it from the device before any other use.
     */
    var connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED

    var connectText : String?

    var serviceIconBean: ServiceIconBean?

    var isAccount : Boolean

    var isShareDevice : Boolean

    /**
     * Holds the same path as entry0's snapImagePath, since both come from channel 0.
     */
    var channelLiveSnapPath : String?

    var entry0: Entry?
    var entry1: Entry?

    class Entry(
        var channelName: String? = null,
        // path of the channel's live snapshot image.
        var snapImagePath: String = "",
        var connectState: BC_DEVICE_STATE_E ?= null,
        var connectText: String ?= null
    )

    init {
        connectState = device.deviceState
        // The mark is cleared before the offline check below, so a device that now opens or
        // reports a wrong password is not forced back to NOT_ONLINE.
        if (connectState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED || connectState== BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR){
            DeviceOfflineStateStorage.set(device.deviceUUid, false)
        }

        // A device that opened but still needs its setup wizard is shown as not initialized.
        if (connectState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED && device.isShowSetupWizard) {
            connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT
        }
        // A stored mark also turns states such as CLOSED into NOT_ONLINE.
        if (connectState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE || DeviceOfflineStateStorage.get(device.deviceUUid)) {

            // the offline mark stays until the device opens successfully or reports a password error.
            DeviceOfflineStateStorage.set(device.deviceUUid, true)

            connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE
        }

        // The text comes from the adjusted state, not the raw device state.
        connectText = CommonConverter.getConnectText(device, connectState)

        val info3g4g = device.deviceBean.get3G4GInfo()
        var signalLevel = 0
        var eModel = 0
        // Signal level and mode stay 0 unless the device is in the Go series and reports 3G/4G
        // info.
        if (info3g4g != null && device.getSongP2PType().isGoSeries) {
            signalLevel = (info3g4g.origin as BC_3G_4G_INFO).iSignalLevel
            eModel = (info3g4g.origin as BC_3G_4G_INFO).eMode
        }

        val channel0 = device.getChannelAtIndexUnsorted(0)
        val channel1 = device.getChannelAtIndexUnsorted(1)

        // Argus series shows 1-5% power as 0.
        //we use channel0's battery info by default
        var powerLevel = if(device.isBatteryDevice && device.isHasAbilityData) channel0.batteryPercent else -1
        if (device.songP2PType.isArgusSeries && (powerLevel in 1..5)) {
            powerLevel = 0
        }

        // The cloud and smart-home icons each need both the device feature and a logged-in
        // account.
        val cloudService = (device.isCloudServiceActive &&
                AccountManager.getInstance().isLogin)
        val smartHomeState = (device.isSmartHomeOpen &&
                AccountManager.getInstance().isLogin)
        val binoStation = device.isBindBaseStation
        //we use channel0 's chargeable  info by default
        val isChargeable = channel0.isChargeableCamera
        val batteryPower = BatteryPowerBean(
            isChargeable,
            powerLevel,
            CommonConverter.getBatteryStatus(device),
            channel0.isLowPowerNotCharging,
            device.dbInfo.isBatteryUnpaired,
            channel0.isChargeComplete
        )
        serviceIconBean = ServiceIconBean(eModel, signalLevel, cloudService, smartHomeState, binoStation, batteryPower)

        isAccount = device.isBindCloudAccount

        isShareDevice = device.isShareDevice

        // a device ratio wider than 16:9 replaces the default.
        if (device.deviceImageRatio > 16F / 9) {
            imageRatio = device.deviceImageRatio
        }

        // This check runs after the wider-ratio rule, so a doorbell is always 4:3. A device ratio
        // of 2.0, for example, ends up as about 1.33.
        if (device.isDoorbellDevice) {
            imageRatio = 4F / 3
        }

        channelLiveSnapPath = channel0.channelLiveSnapPath

        // Both entries reuse the device-level connect state and text. Only the name and the
        // snapshot differ per channel.
        entry0 = Entry(channel0.channelName, channel0.channelLiveSnapPath, connectState, connectText)
        entry1 = Entry(channel1.channelName, channel1.channelLiveSnapPath, connectState, connectText)
    }
}
