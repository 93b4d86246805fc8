/*
 * Decryption kinds, each carrying the integer code it maps to.
 */
package com.bralerex.devices.extension.bean

enum class DecryptType(val type: Int) {
    RECORD(0),
    TIMELAPSE_VIDEO(1),
    TIMELAPSE_PICTURE(2)
}
