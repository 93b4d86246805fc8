/*
 * States of a settings read: Loading, then either Success holding the structure or Failure holding
 * the error.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_DINGDONG_CTRL

sealed class GetDingDongCtrlStatus {
    object Loading : GetDingDongCtrlStatus()
    data class Success(val ctrl: BC_DINGDONG_CTRL) : GetDingDongCtrlStatus()
    data class Failure(val exc: Throwable) : GetDingDongCtrlStatus()
}
