/*
 * Reads and writes the cFilename field as a Kotlin string through the library's conversion
 * helpers.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_DIAGNOSIS_DATA
import com.bc.library.extension.convertToString
import com.bc.library.extension.setString

var BC_DIAGNOSIS_DATA.filePath: String
    get() = cFilename.convertToString()
    set(value) {
        cFilename.setString(value)
    }
