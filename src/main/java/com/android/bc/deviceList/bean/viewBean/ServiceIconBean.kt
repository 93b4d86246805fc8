package com.android.bc.deviceList.bean.viewBean

/**
 * 使用状态 Bean
 * @property networkType 网络状态
 * @property signalStrength 信号强度
 * @property isSmartHome Home控制按钮
 * @property isBindBase 绑定到主机中
 * @property batteryInfo 电量信息
 */
data class ServiceIconBean(
    var networkType: Int = 0,
    var signalStrength: Int = 0,
    var isCloud: Boolean = false,
    var isSmartHome: Boolean = false,
    var isBindBase: Boolean = false,
    var batteryInfo: BatteryPowerBean? = null
)
