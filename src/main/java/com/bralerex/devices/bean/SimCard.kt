/*
 * Immutable SIM card record with a nullable ICCID, a binding status and a card state.
 */
package com.bralerex.devices.bean

data class SimCard(
    val iccid: String?,
    val status: SimCardBindingStatus,
    val state: SimCardState
)
