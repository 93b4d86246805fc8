/*
 * Maps the battery mode number to name and description string resources. It also reads the PIR and
 * recording flags as booleans, where only 1 counts as on and setting writes 1 or 0.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_BATTERY_MODE
import com.bc.resources.R

val BC_BATTERY_MODE.batteryModeNameRes: Int
    get() = getBatteryModeName(eBatteryMode)

val BC_BATTERY_MODE.batteryModeDescRes: Int
    get() = getBatteryModeDesc(eBatteryMode)

var BC_BATTERY_MODE.isPirEnable: Boolean
    get() = iPirEnable == 1
    set(value) {
        iPirEnable = if (value) 1 else 0
    }

var BC_BATTERY_MODE.isRecordEnable: Boolean
get() = iRecEnable == 1
set(value) {
    iRecEnable = if (value) 1 else 0
}

/**
 * Modes 0, 1 and 2 have their own entries; any other value, negative ones included, falls to the
 * custom strings.
 */
fun getBatteryModeName(mode: Int): Int = when (mode) {
    0 -> R.string.device_init_setup_battery_mode_optimal_surveillance
    1 -> R.string.device_init_setup_battery_mode_optimal_battery_life
    2 -> R.string.device_init_setup_battery_mode_balance_surveillance
    else -> R.string.device_init_setup_battery_mode_custom
}

/**
 * Uses the same mode numbering as getBatteryModeName, so the two return a matching name and
 * description.
 */
fun getBatteryModeDesc(mode: Int): Int = when (mode) {
    0 -> R.string.device_init_setup_battery_mode_optimal_surveillance_description
    1 -> R.string.device_init_setup_battery_mode_optimal_battery_life_description
    2 -> R.string.device_init_setup_battery_mode_balance_surveillance_description
    else -> R.string.device_init_setup_battery_mode_custom_description
}
