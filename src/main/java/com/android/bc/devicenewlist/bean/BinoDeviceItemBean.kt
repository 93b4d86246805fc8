/*
 * Builds the display state for a two-channel device item in one pass at construction. It covers
 * connection state and text, a service-icon bundle with signal, cloud, smart-home, base-station
 * and battery data, the image aspect ratio, and one Entry per channel. Channels at unsorted
 * indices 0 and 1 are dereferenced with !!, so both must exist. The values are snapshots, so a new
 * bean is needed to reflect later changes to the Device.
 */
package com.android.bc.devicenewlist.bean

import com.android.bc.account.AccountManager
import com.android.bc.devicemanager.Device
import com.android.bc.devicenewlist.bean.viewBean.BatteryPowerBean
import com.android.bc.devicenewlist.bean.viewBean.ServiceIconBean
import com.android.bc.devicenewlist.utils.CommonConverter
import com.android.bc.jna.BC_3G_4G_INFO
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

class BinoDeviceItemBean(var device : Device) {
    var needMarkExist = false
    /**
     * Default ratio is 16:9, which is about 1.7777778.
     */
    var imageRatio = 1.7777778f
    var connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED
    var connectText : String? = null
    var serviceIconBean : ServiceIconBean? = null
    var isAccount = false
    var isShareDevice = false
    var channelLiveSnapPath : String? = null
    var entry0: Entry? = null
    var entry1: Entry? = null

    init {
        this.imageRatio = 1.7777778f
        connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED
        connectState = device!!.deviceState
        // An open connection still shows as not initialised while the setup wizard is pending.
        if (connectState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
            && device!!.isShowSetupWizard) {
            connectState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT
        }
        connectText = CommonConverter.getConnectText(device!!, connectState)

        var cloudSignalState : Int
        var digitalSignalStrengthValue : Int
        val bean = device!!.deviceBean.get3G4GInfo()
        // Signal values are read from the 3G/4G info only for go-series P2P types; otherwise both
        // stay 0.
        if (bean != null && device!!.songP2PType.isGoSeries) {
            cloudSignalState =  (bean.origin as BC_3G_4G_INFO).iSignalLevel
            digitalSignalStrengthValue = (bean.origin as BC_3G_4G_INFO).eMode
        } else {
            cloudSignalState = 0
            digitalSignalStrengthValue = 0
        }

        val channelMain = device!!.getChannelAtIndexUnsorted(0)
        val channelSub = device!!.getChannelAtIndexUnsorted(1)

        // The value is -1 when the device is not battery-powered or its ability data is explicitly
        // false; a null ability flag still reads the main channel's percentage.
        var batteryValue = if (!device!!.isBatteryDevice() || device!!.isHasAbilityData() == false) {
            -1
        } else {
            channelMain!!.batteryPercent
        }

        // Argus-series readings from 1 to 5 percent are shown as 0, so 4 becomes 0, while 0, -1
        // and 6 are kept.
        if (device?.songP2PType?.isArgusSeries?:false
            && batteryValue > 0 && batteryValue <= 5) {
            batteryValue = 0
        }

        // The cloud icon needs a bound account, an active cloud service and a logged-in user. The
        // !! here throws if either device flag is null.
        val isShowCloudService = device!!.isBindCloudAccount!!
                && device!!.isCloudServiceActive!!
                && AccountManager.getInstance().isLogin
        val isShowSmartHomeService = device!!.isBindCloudAccount
                && device!!.isSmartHomeOpen
                && AccountManager.getInstance().isLogin
        val isBindBaseStation = device!!.isBindBaseStation

        val deviceType = channelMain!!.getIsChargeableCamera()
        val batteryStatus = CommonConverter.getBatteryStatus(device!!)
        val isLowPowerNotCharging = channelMain!!.isLowPowerNotCharging()
        val batteryInfo = BatteryPowerBean(deviceType, batteryValue, batteryStatus, isLowPowerNotCharging)

        serviceIconBean = ServiceIconBean(digitalSignalStrengthValue, cloudSignalState,
            isShowCloudService, isShowSmartHomeService, isBindBaseStation, batteryInfo)

        isAccount = device!!.getIsBindCloudAccount()
        isShareDevice = device!!.getIsShareDevice()

        // The ratio only widens beyond 16:9, so 2.0 is used while 1.5 keeps 1.7777778. A doorbell
        // then overrides it to 4:3 either way.
        if (device!!.getDeviceImageRatio() > 1.7777778f) {
            imageRatio = device!!.getDeviceImageRatio()
        }

        if (device!!.isDoorbellDevice() == true) {
            imageRatio = 1.3333334f
        }
        channelLiveSnapPath = channelMain!!.getChannelLiveSnapPath()

        val channelNameMain = channelMain!!.getChannelName()
        val channelLiveSnapPathMain = channelMain!!.getChannelLiveSnapPath()
        // Both entries share the device-level connection state and text; only the channel name and
        // snapshot path differ.
        val connectStateMain = connectState
        val connectTextMain = connectText
        entry0 = Entry(channelNameMain, channelLiveSnapPathMain, connectStateMain, connectTextMain)

        val channelNameSub = channelSub!!.getChannelName()
        val channelLiveSnapPathSub = channelSub!!.getChannelLiveSnapPath()
        val connectStateSub = connectState
        val connectTextSub = connectText
        entry1 = Entry(channelNameSub, channelLiveSnapPathSub, connectStateSub, connectTextSub)
    }

    /**
     * Per-channel display values for one half of the two-channel item.
     */
    class Entry(
        var channelName: String? = null,
        var snapImagePath: String = "",
        var connectState: BC_DEVICE_STATE_E? = null,
        var connectText: String? = null
    )
}
