/*
 * Integer codes that tell a normal channel (0) from an IOT channel (1).
 */
package com.bralerex.devices.deviceManager

object ChType {
    /**
     * 普通通道
     */
    const val NORMAL = 0

    /**
     * IOT通道
     */
    const val IOT = 1
}
