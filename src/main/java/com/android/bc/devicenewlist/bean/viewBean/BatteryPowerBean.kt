/*
 * Holds mutable battery display values, all defaulting to false or zero.
 */
package com.android.bc.devicenewlist.bean.viewBean

data class BatteryPowerBean(
    var isChargeableBattery: Boolean = false,
    var batteryPercent: Int = 0,
    var batteryStatus: Int = 0,
    var isBatteryLowPower: Boolean = false
)
