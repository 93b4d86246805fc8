package com.android.bc.deviceconfig.doorbellDeviceConfig

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.bc.library.router.RouterAppPath

/**
 * Activity-scoped state of the connect-chime steps. The values come from the extras that
 * RouterLaunch.gotoConnectChime puts on the activity's intent.
 */
class ConnectChimeViewModel(savedState: SavedStateHandle) : ViewModel() {

    val isBattery: Boolean = savedState.get<Boolean>(RouterAppPath.ConnectChime.Key.IS_BATTERY) ?: false

    /**
     * A missing UUID throws here when the ViewModel is first created.
     */
    val deviceUUID: String = savedState.get<String>(RouterAppPath.ConnectChime.Key.DEVICE_UUID)!!
    val channelIndex: Int = savedState.get<Int>(RouterAppPath.ConnectChime.Key.CHANNEL_INDEX) ?: 0

    /**
     * Looked up once per ViewModel; null for an unknown UUID or channel index.
     */
    val device: Device? = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
    val channel: Channel? = device?.getChannelAtIndexUnsorted(channelIndex)
}
