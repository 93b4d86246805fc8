/*
 * Reads the record-encryption result's enable and pwdValid ints as Booleans, and each is true only
 * for 1.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_GET_REC_ENC_RESULT

// Getter
val BC_GET_REC_ENC_RESULT.isEnable: Boolean get() = enable == 1
val BC_GET_REC_ENC_RESULT.isPwdValid: Boolean get() = pwdValid == 1
