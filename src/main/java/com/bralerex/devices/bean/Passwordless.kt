/*
 * Immutable passwordless settings: an enabled flag, a list of integer protocols and a public key
 * algorithm.
 */
package com.bralerex.devices.bean

data class Passwordless(
    val enabled: Boolean,
    val protocols: List<Int>,
    val pubKeyAlgo: PublicKeyAlgorithm
)
