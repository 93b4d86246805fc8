package com.bralerex.devices.bean

/**
 * valueOf needs the exact underscored lowercase spelling, such as "expiring_soon".
 */
enum class EffectiveStatus {
    active,             // 生效中
    expiring_soon,      // 即将过期
    inactive            // 未生效
}
