/*
 * Resolves the device and channel named in the fragment's arguments and exposes four flags that
 * decide which setting cards appear. The flags are computed again on every read, and each is false
 * whenever the device or channel is not found.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager

class ChimeSettingHomeViewModel(savedState: SavedStateHandle) : ViewModel() {
    /**
     * Both arguments are required. If either key is absent, the assertion throws and the view
     * model cannot be created.
     */
    val deviceUUID: String = savedState.get<String>("key_device_uuid")!!
    val channelIndex: Int = savedState.get<Int>("channel_index")!!

    /**
     * Looked up once at construction. A null result makes every flag below false instead of
     * failing.
     */
    private val device: Device? = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
    private val channel: Channel? = device?.getChannelAtIndexUnsorted(channelIndex)

    /*Check whether device supports chime*/
    @get:JvmName("getIsSupportMachineChime")
    val isSupportMachineChime get() = channel?.isSupportMachineDingDong() == true

    /*Check whether device supports DingDong*/
    @get:JvmName("getIsSupportDingDongCtrl")
    val isSupportDingDongCtrl get() = channel?.getDBAbilityInfo()?.getIsSupportDingDongCtrl() == true

    /*Check whether Device is in Home hub*/
    @get:JvmName("getIsDeviceInHomeHub")
    val isDeviceInHomeHub get() = device?.getIsHomeBaseDevice() == true

    /*Check whether Device support smart home*/
    @get:JvmName("getIsSupportSmartHome")
    val isSupportSmartHome get() = device?.getIsSupportSmartHome() == true
}
