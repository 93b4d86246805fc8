/*
 * Three public key algorithm choices, one of which is the constant named none.
 */
package com.bralerex.devices.bean

enum class PublicKeyAlgorithm { rsa, none, ecc }
