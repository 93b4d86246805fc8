/*
 * Maps raw Wi-Fi signal values to coarse levels: an enum level for any Int, and a 0 to 3 index for
 * a BC_WIFI_SIGNAL, where lower means stronger.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_WIFI_SIGNAL

private const val WIRE_NETWORK_SIGNAL = 100

/**
 * A signal of exactly 100 marks a wired connection rather than a signal reading.
 */
val BC_WIFI_SIGNAL.isCableNetwork: Boolean get() = iSignal == WIRE_NETWORK_SIGNAL

val Int.signalLevel: SignalLevel
    get() {
        // Bounds are inclusive, so -70 is Low, -50 is Middle, -40 is High and -39 is Full.
        return if (this <= -70) {
            SignalLevel.Low
        } else if (this <= -50) {
            SignalLevel.Middle
        } else if (this <= -40) {
            SignalLevel.High
        } else {
            SignalLevel.Full
        }
    }

val BC_WIFI_SIGNAL.signalLevelForNetInfo: Int
    get() {
        return if (iSignal <= -70) {
            3
        } else if (iSignal <= -50) {
            2
        } else if (iSignal <= -40) {
            1
        } else {
            0
        }
    }
