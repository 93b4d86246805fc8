/*
 * Device row found on the LAN, holding its connection details and support state.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

data class LanDevice(
    val deviceId: String,
    val deviceIp:String,
    val devicePort:Int,
    val deviceName: String,
    val channelId: Int,
    var added: Boolean,
    val needChannelCount: Int,
    val proto: Int,
    val supportState: DeviceSupportState = DeviceSupportState.Support,
    val isBatteryDoorbell:Boolean = false
) : IDeviceItem() {
    /**
     * Only Support counts as supported. Every other state dims the row and shows its help icon.
     */
    val isSupport: Boolean
        get() = supportState == DeviceSupportState.Support

    enum class DeviceSupportState {
        Support, NoUID, Device4g, NotSupport, NoAdmin, ShareDevice
    }

    override val itemType: Int get() {
        return ITEM_TYPE_DEVICE
    }
}
