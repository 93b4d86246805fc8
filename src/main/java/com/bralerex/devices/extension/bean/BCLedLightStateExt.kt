/*
 * Maps the native indicator-light int to a Boolean: only 1 reads as open, and the setter writes 1
 * or 0.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_LED_LIGHT_STATE

var BC_LED_LIGHT_STATE.isIndicatorLightOpen: Boolean
    get() = eIndicatorLight == 1
    set(value) {
        eIndicatorLight = if (value) {
            1
        } else {
            0
        }
    }
