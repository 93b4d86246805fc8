/*
 * Turns a Device and its connection state into display values for the device list. Status text
 * comes from string resources or from the state's own stateString. Battery and PIR icons get
 * integer codes drawn from the constants below. No method keeps state between calls.
 */
package com.android.bc.devicenewlist.utils

import android.util.Log
import com.android.bc.R
import com.android.bc.devicemanager.Device
import com.android.bc.devicenewlist.bean.BaseDeviceItemBean
import com.android.bc.devicenewlist.bean.IpcDeviceItemBean
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.android.bc.util.Utility

object CommonConverter {

    /**
     * getBatteryStatus returns this when there is no first channel, or when the plugin type is
     * neither 1 nor 2, whether or not the device is charging.
     */
    const val BATTERY_DISPLAY_HIDE = 0

    //幅电池适配器供电空闲
    const val BATTERY_DISPLAY_ADAPTER_IDLE = 3
    //幅电池太阳能供电空闲
    const val BATTERY_DISPLAY_SOLAR_IDLE = 4
    //幅电池适配器供电充电
    const val BATTERY_DISPLAY_ADAPTER_CHARGING = 5
    //幅电池太阳能供电充电
    const val BATTERY_DISPLAY_SOLAR_CHARGING = 6


    /**
     * Codes for the PIR icon; getPirStatus chooses HIDE, CLOSE or OPEN from these.
     */
    const val PIR_DISPLAY_HIDE = 0
    const val PIR_DISPLAY_CLOSE = 1
    const val PIR_DISPLAY_OPEN = 2
    const val PIR_DISPLAY_PROGRESS = 3

    /**
     * Only a password error on a device that still has default credentials gets the
     * username-and-password prompt. Every other state, including a password error with changed
     * credentials, shows stateString.
     */
    fun getNvrConnectText(device: Device, status: BC_DEVICE_STATE_E): String {
        val connectStatusString: String
        if (status == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR
            && device.isDeviceUsernamePasswordDefault
        ) {
            connectStatusString = Utility.getResString(R.string.devices_page_device_status_input_username_and_password)
        } else {
            // Other
            connectStatusString = status.stateString

        }
        return connectStatusString
    }

    fun getConnectText(device: Device, status: BC_DEVICE_STATE_E): String {
        val connectStatusString: String

        // This check runs first, so a connected device still flagged for the setup wizard reads as
        // not initialized before any password handling.
        if(status == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
            && device.isShowSetupWizard){
            return Utility.getResString(R.string.common_not_init)
        }

        if (status == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR
            && device.isDeviceUsernamePasswordDefault) {
            connectStatusString = if (device.isBatteryDevice) {
                Utility.getResString(R.string.common_password_password_placeholder)
            } else {
                Utility.getResString(R.string.devices_page_device_status_input_username_and_password)
            }
        } else if (status == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
            // Example: a non-battery device logged in as "admin" gets the plain password error.
            // Under any other user name it gets the username-or-password text.
            connectStatusString = if (device.isBatteryDevice || "admin" == device.getUserName()) {
                Utility.getResString(R.string.common_password_error)
            } else {
                Utility.getResString(R.string.devices_page_device_status_username_psw_error)
            }
        } else {
            // Other
            connectStatusString = status.stateString

        }
        return connectStatusString
    }

    fun getBatteryStatus(device: Device): Int {
        // Battery state comes only from the channel at unsorted index 0. With no such channel the
        // result is 0, the same value as BATTERY_DISPLAY_HIDE.
        val channel = device.getChannelAtIndexUnsorted(0) ?: return 0
        val batteryPluginType = channel.getBatteryPluginType()
        // plugin type 1: adapter, 2: solar panel
        return if (channel.mIsCharging) {
            if (batteryPluginType == 1) {
                BATTERY_DISPLAY_ADAPTER_CHARGING
            } else if (batteryPluginType == 2) {
                BATTERY_DISPLAY_SOLAR_CHARGING
            } else {
                BATTERY_DISPLAY_HIDE
            }
        } else {
            if (batteryPluginType == 1) {
                BATTERY_DISPLAY_ADAPTER_IDLE
            } else if (batteryPluginType == 2) {
                BATTERY_DISPLAY_SOLAR_IDLE
            } else {
                BATTERY_DISPLAY_HIDE
            }
        }
    }

    fun getPirStatus(device: Device): Int {

        var status = PIR_DISPLAY_HIDE
        // Non-battery, non-admin and shared devices stay at HIDE, as does a qualifying device
        // without RF alarm config support.
        if (device.isBatteryDevice && device.hasAdminPermission && !device.isShareDevice) {
            if (device.isSupportRFAlarmCfg) {
                status = if (device.isRfAlarmConfigEnable) {
                    PIR_DISPLAY_OPEN
                } else {
                    PIR_DISPLAY_CLOSE
                }
            }
            Log.d("TAG", "getPirStatus: $status")
        }
        return status
    }


    /**
     * Returns its argument unchanged in every branch; the result is still typed Any.
     */
    fun getDeviceType(any: Any): Any {

        if (any is BaseDeviceItemBean) {
            return any as BaseDeviceItemBean
        } else if (any is IpcDeviceItemBean) {

        }
        return any

    }
}
