package com.bralerex.devices.bean

/**
 * Reordering these constants changes their ordinals; valueOf needs the exact lowercase names.
 */
enum class DeviceStatus {
    bound,     // 已绑定
    unbound,   // 未绑定
    saved      // 已保存
}
