/*
 * Holds one SDK callback's device handle and its optional command, response code, index and
 * payload.
 */
package com.bralerex.devices.deviceManager

import com.sun.jna.Structure

data class SDKCallbackEvent(
    val handle: Int,
    val cmd: Int?,
    val rspCode: Int?,
    val cmdIdx: Int?,
    val data: Structure?
)
