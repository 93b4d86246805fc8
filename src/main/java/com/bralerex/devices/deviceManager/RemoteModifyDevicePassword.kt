/*
 * Forces a new user name and password onto the device behind handle. It is shaped as a () -> Int,
 * the action type that request helpers in this package take.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_FORCE_PWD
import com.bc.library.extension.setString
import com.player.bean.CmdDataCaster

/**
 * BCSDK_RemoteForceUserPassword 强制修改密码
 */
class RemoteModifyDevicePassword(
    private val username: String, private val password: String,
    private val handle: Int
) : () -> Int {

    /**
     * Each call builds a new BC_FORCE_PWD through CmdDataCaster.zero, fills both strings and
     * returns the SDK's int code.
     */
    override fun invoke(): Int {
        val pwd = CmdDataCaster.zero(BC_FORCE_PWD()).apply {
            cUserName.setString(username)
            cPassword.setString(password)
        }
        return DeviceRepository.sdk.BCSDK_RemoteForceUserPassword(handle, pwd)
    }

}
