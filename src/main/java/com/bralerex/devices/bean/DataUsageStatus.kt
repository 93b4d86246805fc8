package com.bralerex.devices.bean

/**
 * Declaration order sets rising ordinals: sufficient 0, near_limit 1, exhausted 2.
 */
enum class DataUsageStatus {
    sufficient,         // 充足
    near_limit,         // 即将超限
    exhausted           // 已耗尽
}
