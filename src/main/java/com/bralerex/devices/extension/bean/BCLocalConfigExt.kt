/*
 * Exposes the local config's cIp buffer as a String through convertToString.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_LOCAL_CFG
import com.bc.library.extension.convertToString

val BC_LOCAL_CFG.ip: String get() = cIp.convertToString()
