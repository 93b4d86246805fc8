/*
 * Exposes the record prompt's fileName and prompt buffers as Strings through convertToString.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_REC_PROMPT
import com.bc.library.extension.convertToString

fun BC_REC_PROMPT.fileName(): String = fileName.convertToString()
fun BC_REC_PROMPT.prompt(): String = prompt.convertToString()
