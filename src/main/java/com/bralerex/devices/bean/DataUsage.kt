/*
 * Pairs a byte count with a duration, both kept as Long.
 */
package com.bralerex.devices.bean

data class DataUsage(
    val bytes: Long,             // 字节数
    val duration: Long           // 持续时长
)
