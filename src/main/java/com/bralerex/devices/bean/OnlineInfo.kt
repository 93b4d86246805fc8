/*
 * Immutable pairing of an online status with the time of the last request, held as a Long.
 */
package com.bralerex.devices.bean

data class OnlineInfo(
    val lastRequestAt: Long,
    val status: OnlineStatus
)
