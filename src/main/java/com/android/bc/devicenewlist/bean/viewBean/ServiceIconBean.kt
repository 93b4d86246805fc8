/*
 * Holds mutable service-icon values, with battery details nested as an optional BatteryPowerBean
 * that is null by default.
 */
package com.android.bc.devicenewlist.bean.viewBean

data class ServiceIconBean(
    var networkType: Int = 0,
    var signalStrength: Int = 0,
    var isCloud: Boolean = false,
    var isSmartHome: Boolean = false,
    var isBindBase: Boolean = false,
    var batteryInfo: BatteryPowerBean? = null
)
