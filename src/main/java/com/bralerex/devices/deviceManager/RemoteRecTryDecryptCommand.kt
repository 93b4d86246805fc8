/*
 * Asks the device behind handle to try decrypting the named recording with key. It is a () -> Int
 * action that returns the SDK's int code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_REC_TRY_DEC_PARAM
import com.bralerex.devices.extension.bean.DecryptType
import com.bralerex.devices.extension.bean.setParams

/**
 * BCSDK_RemoteRecTryDec 远程试解密
 */
class RemoteRecTryDecryptCommand(
    private val handle: Int,
    private val key: String,
    private val fileName: String,
    private val decryptType: DecryptType
) : () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteRecTryDec(
            handle,
            BC_REC_TRY_DEC_PARAM().apply {
                // key and fileName are qualified with this@RemoteRecTryDecryptCommand, so the
                // class fields are read and not any members of the same name inside the apply
                // scope.
                setParams(
                    key = this@RemoteRecTryDecryptCommand.key,
                    fileName = this@RemoteRecTryDecryptCommand.fileName,
                    decryptType = decryptType
                )
            }
        )
    }
}
