/*
 * Fills a decryption-attempt request with the file name, the key and a type code taken from
 * DecryptType, which defaults to RECORD.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_REC_TRY_DEC_PARAM
import com.bc.library.extension.setString

fun BC_REC_TRY_DEC_PARAM.setParams(key: String, fileName: String, decryptType: DecryptType = DecryptType.RECORD) {
    this.fileName.setString(fileName)
    this.key.setString(key)
    type = decryptType.type
}
