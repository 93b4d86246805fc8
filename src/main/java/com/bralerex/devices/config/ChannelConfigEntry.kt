package com.bralerex.devices.config

import com.android.bc.jna.BCSDKWrapperLibrary
import com.sun.jna.Structure

/**
 * A Data Class which describes a channel config: its command, the [Structure] it is parsed into,
 * and how to fetch it from native.
 */
data class ChannelConfigEntry(
    val cmd: Int,
    val clazz: Class<out Structure>,
    val fetchAction: BCSDKWrapperLibrary.(hDevice: Int, channelIndex: Int, channelType: Int) -> Unit,
)
