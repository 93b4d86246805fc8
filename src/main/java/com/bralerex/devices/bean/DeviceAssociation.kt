/*
 * Ties one uid and iccid to an EffectiveStatus; CloudService keeps a list of these.
 */
package com.bralerex.devices.bean

data class DeviceAssociation(
    val uid: String,
    val iccid: String,
    val status: EffectiveStatus
)
