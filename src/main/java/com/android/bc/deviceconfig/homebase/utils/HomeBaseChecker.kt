/*
 * Decides whether a device can be bound to an existing home base hub, and launches the binding
 * screen. Both check methods apply the same device gate: the device must be an IPC-type or
 * repeater device, have a non-empty uid, pass the whitelist use case, and support Wi-Fi by profile
 * or wired. They then search the device list for a qualifying hub. check looks the device up by
 * UUID, while checkWithDevice works from a Device and its dbInfo. The jumpToConnect overloads
 * start DeviceBindToHomeBaseActivity, one through its launch helper and one by building the Intent
 * directly.
 */
package com.android.bc.deviceconfig.homebase.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.android.bc.deviceconfig.homebase.BindHomeBaseViewModel
import com.android.bc.deviceconfig.homebase.DeviceBindToHomeBaseActivity
import com.android.bc.devicemanager.Device
import com.android.bc.remoteConfig.setting.homebase.bind.GetHomeBaseDeviceWhiteListUseCase
import com.bc.library.BCLog
import com.bc.library.extension.isNotNull
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.extension.hasAdminPermission
import com.bralerex.devices.extension.getIsShowSetupWizardEx
import com.bralerex.devices.extension.issSupportHubAddRepeater
import com.bralerex.devices.extension.getSongP2PType
import com.bralerex.devices.extension.isAuthCodeShareUser
import com.bralerex.devices.extension.isHomeBaseDevice
import com.bralerex.devices.extension.isRepeaterDevice
import com.bralerex.devices.extension.isSupportWifiByProfile

object HomeBaseChecker {
    private const val TAG = "HomeBaseChecker"

    fun check(deviceUUID: String): Boolean {
        // A UUID the device manager does not know yields false at once.
        val deviceManager = DeviceManagerImpl.getDeviceByUUID(deviceUUID) ?: return false
        // Only IPC-type or repeater devices go on; any other type returns false in the else
        // branch.
        val availableDevice = deviceManager.getSongP2PType().isIPCType
                || deviceManager.isRepeaterDevice()
        if (availableDevice) {
            if (deviceManager.deviceUid.isNullOrEmpty()) return false
            if (!GetHomeBaseDeviceWhiteListUseCase().isSupportDevice(deviceManager)) return false
            // The device needs at least one network path, Wi-Fi from its profile or wired; a
            // device with neither is rejected.
            if (!deviceManager.isSupportWifiByProfile() && !deviceManager.isSupportWire) return false
        } else {
            return false
        }
        // Takes the first hub in list order that is a home base, has admin permission, is not
        // reached through an auth-code share, has ability data and has no setup wizard pending.
        // For a repeater the hub must also support adding repeaters; for other devices that
        // condition is true.
        val existedHub = DeviceManagerImpl.getDeviceList().firstOrNull {
            it.isHomeBaseDevice()
                    && it.hasAdminPermission
                    && !it.isAuthCodeShareUser()
                    && it.isHasAbilityData
                    && !it.getIsShowSetupWizardEx()
                    && if (deviceManager.isRepeaterDevice()) it.issSupportHubAddRepeater else true
        }
        if (existedHub == null) {
            BCLog.d(TAG, "check: has no available hub.")
        } else {
            val msg = "${existedHub.deviceUid}, ${existedHub.deviceName}, " +
                    "${existedHub.isHomeBaseDevice()}, ${existedHub.hasAdminPermission}, " +
                    "${existedHub.isHasAbilityData}, ${existedHub.getIsShowSetupWizardEx()}"
            BCLog.d(TAG, "check: $msg")
        }
        // True exactly when such a hub exists; which hub matched is only logged, never returned.
        return isNotNull(existedHub)
    }

    /**
     * Same gate as check but for a Device object, except that the hub search below does not
     * require isHasAbilityData, so a hub without ability data can still qualify here.
     */
    fun checkWithDevice(device: Device?): Boolean {
        device ?:return false
        // Precondition: the Device must have dbInfo set, since a null value throws here instead of
        // returning false.
        val dDevice = device.dbInfo!!
        // The device type is read from dbInfo, but repeater status is read from the Device itself.
        val availableDevice = dDevice.getSongP2PType().isIPCType || device.isRepeaterDevice()
        if (availableDevice) {
            if (dDevice.deviceUid.isNullOrEmpty()) return false
            if (!GetHomeBaseDeviceWhiteListUseCase().isSupportDevice(dDevice)) return false
            if (!dDevice.isSupportWifiByProfile() && !dDevice.isSupportWire) return false
        } else {
            return false
        }
        val existedHub = DeviceManagerImpl.getDeviceList().firstOrNull {
            it.isHomeBaseDevice()
                    && it.hasAdminPermission
                    && !it.isAuthCodeShareUser()
                    && !it.getIsShowSetupWizardEx()
                    && if (device.isRepeaterDevice()) it.issSupportHubAddRepeater else true
        }
        if (existedHub == null) {
            BCLog.d("${TAG}","checkWithDevice: has no available hub.")
        } else {
            val msg = "${existedHub.deviceUid}, ${existedHub.deviceName}, " +
                    "${existedHub.isHomeBaseDevice()}, ${existedHub.hasAdminPermission}, " +
                    "${existedHub.isHasAbilityData}, ${existedHub.getIsShowSetupWizardEx()}"
            BCLog.d(TAG, "checkWithDevice: $msg")
        }
        return isNotNull(existedHub)
    }

    /**
     * Passes every argument unchanged to the activity's launch helper, which builds the intent.
     */
    fun jumpToConnect(context: Context?,
        deviceUUID: String,
        state: DeviceBindToHomeBaseActivity.DeviceState,
        extras: Bundle?) {
        DeviceBindToHomeBaseActivity.launch(context,deviceUUID,state,extras)
    }

    /**
     * This overload builds the intent here so that the hub UUID and both network types can be
     * passed along. Enums travel as their name strings, so the receiver must map them back by
     * name.
     */
    fun jumpToConnect(context: Context?,
                      deviceUUID: String,
                      homeBaseUUID: String,
                      state: DeviceBindToHomeBaseActivity.DeviceState,
                      extras: Bundle?,
                      setupConnectNetType: BindHomeBaseViewModel.SetupConnectNetType,
                      connectNetType: BindHomeBaseViewModel.ConnectNetType
    ) {
        // A null context makes the call a silent no-op.
        if (context == null) return
        val intent = Intent(context, DeviceBindToHomeBaseActivity::class.java).apply {
            putExtra("device_uuid",deviceUUID)
            putExtra("device_state",state.name)
            putExtra("extras_msg",extras)
            putExtra("setup_connect_net_type",setupConnectNetType.name)
            putExtra("connect_net_type",connectNetType.name)
            putExtra("homebase_uuid",homeBaseUUID)
        }
        context.startActivity(intent)
    }
}
