/*
 * Prepares a record-encryption set request in one of two modes. Mode 2 only changes the enable
 * flag, while mode 3 also forces enable to 1 and writes the key and prompt.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_SET_REC_ENC_PARAM
import com.bc.library.extension.setString

fun BC_SET_REC_ENC_PARAM.setEnable(enable: Boolean) {
    mode = 2
    this.enable = if (enable) {
        1
    } else {
        0
    }
}

fun BC_SET_REC_ENC_PARAM.setKeyAndPrompt(key: String, prompt: String) {
    mode = 3
    enable = 1
    this.key.setString(key)
    this.prompt.setString(prompt)
}
