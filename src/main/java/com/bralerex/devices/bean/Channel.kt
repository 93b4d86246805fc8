package com.bralerex.devices.bean

/**
 * Only channelId is required; Channel(1) leaves title and state null.
 */
data class Channel(
    val channelId: Int,          // 通道 ID
    val title: String? = null,   // 通道名称，可为 null
    val state: Map<String, Any>? = null // 通道状态
)
