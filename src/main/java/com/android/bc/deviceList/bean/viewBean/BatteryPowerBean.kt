/*
 * Plain holder of one device's battery display state: charge percent, a status code, and flags for
 * chargeable, low power, unpaired and charge complete.
 */
package com.android.bc.deviceList.bean.viewBean

data class BatteryPowerBean(
    var isChargeableBattery:Boolean = false,
    var batteryPercent:Int = 0,
    var batteryStatus:Int = 0,
    var isBatteryLowPower:Boolean = false,
    var isBatteryUnpaired:Boolean = false,
    var isChargeComplete:Boolean = false
)
