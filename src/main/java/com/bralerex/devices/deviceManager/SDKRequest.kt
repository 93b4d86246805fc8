/*
 * Describes which SDK callbacks a listener wants and how their data should be cast, and gives
 * builder functions for device-level and channel-level requests. The typed builders set clazz from
 * a reified type before running the caller's builder block, so that block can still override it.
 */
package com.bralerex.devices.deviceManager

import com.sun.jna.Structure
import java.util.UUID

/**
 * The fields other than requestId, timeoutMillis and the two class fields are matched against each
 * callback in SDKDeviceManager. The random requestId makes each request a distinct map key.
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
        /**
         * Matches only device-level callbacks, whose computed channel index is -1.
         */
        const val CHANNEL_NOT_SET = -1
    }
}


fun buildSdkDeviceRequest(
    handle: Int,
    cmd: Int,
    builder: SDKRequest.() -> Unit = {}
): SDKRequest {
    return SDKRequest(
        handle = handle,
        cmd = cmd,
    ).apply(builder)
}

/**
 * clazz is set before the builder runs, so a builder that assigns clazz overrides T.
 */
inline fun <reified T : Structure> buildSdkDeviceDataRequest(
    handle: Int,
    cmd: Int,
    builder: SDKRequest.() -> Unit = {}
): SDKRequest {
    return SDKRequest(
        handle = handle,
        cmd = cmd,
    ).apply { clazz = T::class.java }.apply(builder)
}

fun buildSdkChannelRequest(
    handle: Int,
    cmd: Int,
    channelIndex: Int,
    channelType: Int = 0,
    builder: SDKRequest.() -> Unit = {}
): SDKRequest {
    return SDKRequest(
        handle = handle,
        cmd = cmd,
        channelIndex = channelIndex,
        channelType = channelType
    ).apply(builder)
}

inline fun <reified T : Structure> buildSdkChannelDataRequest(
    handle: Int,
    cmd: Int,
    channelIndex: Int,
    channelType: Int = 0,
    builder: SDKRequest.() -> Unit = {}
): SDKRequest {
    return SDKRequest(
        handle = handle,
        cmd = cmd,
        channelIndex = channelIndex,
        channelType = channelType
    ).apply { clazz = T::class.java }.apply(builder)
}
