/*
 * Maps the SMB config's iEnable int to a Boolean: any nonzero value reads true, and the setter
 * writes 1 or 0.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_SMB_CFG

var BC_SMB_CFG.enable: Boolean
    get() = iEnable != 0
    set(value) {
        iEnable = if (value) {
            1
        } else {
            0
        }
    }
