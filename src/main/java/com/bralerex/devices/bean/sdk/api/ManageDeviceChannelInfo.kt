/*
 * Pairs a channel id with its index; both default to zero.
 */
package com.bralerex.devices.bean.sdk.api

data class ManageDeviceChannelInfo(
    val channelId: Int = 0,
    val channelIndex: Int = 0,
)
