/*
 * Maps the schedule's byte bEnable to a Boolean: any nonzero byte reads true, and the setter
 * writes 1 or 0.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG

var BC_RECORD_SCHEDULE_CFG.isEnable: Boolean
    get() = bEnable != 0.toByte()
    set(value) {
        bEnable = if (value) {
            1
        } else {
            0
        }
    }
