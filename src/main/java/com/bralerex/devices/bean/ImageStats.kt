/*
 * Pairs a non-null image count, qty, with a Long duration.
 */
package com.bralerex.devices.bean

data class ImageStats(
    val qty: Int,
    val duration: Long
)
