/*
 * Immutable pair of a video quantity as an Int and a duration as a Long.
 */
package com.bralerex.devices.bean

data class VideoStats(
    val qty: Int,
    val duration: Long
)
