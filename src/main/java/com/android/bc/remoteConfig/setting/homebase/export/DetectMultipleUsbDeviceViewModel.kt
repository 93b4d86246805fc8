/*
 * Resolves the device handle from the uuid in the saved state and exposes the cached USB device
 * info for that handle as a flow. When the cache is empty at creation, it asks the device for the
 * info once.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.jna.BC_USB_DEVICE_INFO
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.DeviceRepository
import kotlinx.coroutines.launch

class DetectMultipleUsbDeviceViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Throws if the saved state lacks this key, so the screen must be opened with it.
     */
    val uuid: String = savedStateHandle["key_device_uuid"]!!
    val deviceHandle: Int = DeviceHDeviceMap.getHDevice(uuid)
    val deviceInfoFlow = DeviceConfigStorage.getConfigFlow(deviceHandle, BC_USB_DEVICE_INFO::class.java)
    private val deviceRepository = DeviceRepository

    init {
        // Fetch the USB device info from the device when nothing is cached yet
        if (deviceInfoFlow.value == null) {
            viewModelScope.launch {
                deviceRepository.remoteGetUsbDeviceInfo(uuid)
            }
        }
    }
}
