/*
 * Holds one of three states for setting BC_DINGDONG_CTRL: Loading, Failure with a Throwable, or
 * Success with the control structure.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_DINGDONG_CTRL

sealed class SetDingDongCtrlStatus {

    object Loading: SetDingDongCtrlStatus()

    data class Failure(
        val exc: Throwable
    ): SetDingDongCtrlStatus()

    data class Success(
        val ctrl: BC_DINGDONG_CTRL
    ): SetDingDongCtrlStatus()
}
