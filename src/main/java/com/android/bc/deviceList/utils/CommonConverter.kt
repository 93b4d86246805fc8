/*
 * Turns device and channel state into what the device list shows: connection text chosen by
 * whether the state is a password error, a battery icon code from a channel's plug-in type and
 * charging flag, and a PIR indicator code from the device's permissions and RF alarm settings. The
 * battery and PIR methods return only the constants above, and 0 means hidden in both groups.
 */
package com.android.bc.deviceList.utils

import android.util.Log
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

object CommonConverter {
    const val BATTERY_DISPLAY_HIDE             = 0
    const val BATTERY_DISPLAY_ADAPTER_IDLE     = 3
    const val BATTERY_DISPLAY_AC_IDLE          = 5
    const val BATTERY_DISPLAY_DC_IDLE          = 6
    const val BATTERY_DISPLAY_SOLAR_IDLE       = 4

    const val BATTERY_DISPLAY_ADAPTER_CHARGING = 7
    const val BATTERY_DISPLAY_AC_CHARGING      = 9
    const val BATTERY_DISPLAY_SOLAR_CHARGING   = 8
    const val BATTERY_DISPLAY_DC_CHARGING    = 10

    const val PIR_DISPLAY_HIDE                 = 0
    const val PIR_DISPLAY_CLOSE                = 1
    const val PIR_DISPLAY_OPEN                 = 2
    const val PIR_DISPLAY_PROGRESS             = 3

    fun getNvrConnectText(device: Device, status: BC_DEVICE_STATE_E): String {

        // Precondition: the chosen text must be non-null, because the !! throws a
        // NullPointerException otherwise. getConnectText makes the same choice but may return
        // null.
        val text =
            if (status == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                device.passwordErrorText!!
            } else {
                status.stateString!!
            }

        return text
    }

    /**
     * Same rule as the NVR text: a password error shows the device's own text, any other state its
     * state string.
     */
    fun getConnectText(device: Device, status: BC_DEVICE_STATE_E): String? {
        return if (status == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
            device.passwordErrorText
        } else {
            status.stateString
        }
    }

    fun getBatteryStatus(device: Device): Int {
        // Reads the first channel in unsorted order, so any channel sorting has no effect on the
        // result. With no such channel it returns 0, the hide code.
        return getBatteryStatus(device.getChannelAtIndexUnsorted(0) ?: return 0)
    }

    fun getBatteryStatus(channel: Channel): Int {
        val pluginType = channel.batteryPluginType
        val isCharging = channel.isCharging
        // Stays hidden for any plug-in type outside 1 to 4, whether charging or not; for example,
        // type 2 while charging gives 8, solar charging.
        var batteryDisplay = BATTERY_DISPLAY_HIDE
        if (isCharging) {
            when (pluginType) {
                // 1：adapter, 2：solar, 3：ac, 4：dc
                //充电的台子
                1 -> batteryDisplay = BATTERY_DISPLAY_ADAPTER_CHARGING
                2 -> batteryDisplay = BATTERY_DISPLAY_SOLAR_CHARGING
                3 -> batteryDisplay = BATTERY_DISPLAY_AC_CHARGING
                4 -> batteryDisplay = BATTERY_DISPLAY_DC_CHARGING
            }
        } else {
            //未充电,根据充电器种类，显示对应充电器
            when (pluginType) {
                // 1：adapter, 2：solar, 3：ac, 4：dc
                1 -> batteryDisplay = BATTERY_DISPLAY_ADAPTER_IDLE
                2 -> batteryDisplay = BATTERY_DISPLAY_SOLAR_IDLE
                3 -> batteryDisplay = BATTERY_DISPLAY_AC_IDLE
                4 -> batteryDisplay = BATTERY_DISPLAY_DC_IDLE
            }
        }
        return batteryDisplay
    }

    fun getPirStatus(device: Device): Int {
        var pirStatus = PIR_DISPLAY_HIDE
        // Only admins of battery devices that are not shared with them get an indicator; every
        // other case stays hidden.
        if (!device.isBatteryDevice || !device.hasAdminPermission || device.isShareDevice) {
            return pirStatus
        }

        // Without RF config support the code stays hidden, even for a device that passed the check
        // above.
        if (device.isSupportRfConfig) {
            pirStatus =  if (device.isRfAlarmConfigEnable) PIR_DISPLAY_OPEN else PIR_DISPLAY_CLOSE
        }

        Log.d("TAG", "getPirStatus: $pirStatus")
        return pirStatus
    }
}
