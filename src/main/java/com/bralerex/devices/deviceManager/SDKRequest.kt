package com.bralerex.devices.deviceManager

import com.sun.jna.Structure
import java.util.UUID

/**
 * This is used as a map key. Because requestId is a random UUID, identical parameters still give
 * distinct keys. Do not change the var fields after registering, or the hash changes and removal
 * misses.
 */
data class SDKRequest(
    val handle: Int,
    val cmd: Int,
    val channelIndex: Int = CHANNEL_NOT_SET,
    var cmdIndex: Int = -1,
    var channelType: Int = 0,
    var timeoutMillis: Long = 30000L,
    val requestId: String = UUID.randomUUID().toString(),
    var clazz: Class<out Structure>? = null,
    var failedClazzMap: Map<Int, Class<out Structure>>? = null
) {

    companion object {
        const val CHANNEL_NOT_SET = -1
    }
}
