/*
 * Maps the photo-record enable int to a Boolean: only 1 reads true, and the setter writes 1 or 0.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_PHOTO_RECORD_CFG

var BC_PHOTO_RECORD_CFG.isEnable: Boolean
    get() = enable == 1
    set(value) {
        enable = if (value) {
            1
        } else {
            0
        }
    }
