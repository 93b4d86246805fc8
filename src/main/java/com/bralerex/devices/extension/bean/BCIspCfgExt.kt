/*
 * Writes the given text into the ISP config's validField buffer through setString.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_ISP_CFG
import com.bc.library.extension.setString

fun BC_ISP_CFG.setValidField(validField: String) {
    this.validField.setString(validField)
}
