package com.android.bc.player.playerv2

import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R

/**
 * Singleton factory that yields a callback delegate for the result of setting device floodlights.
 *
 * Inputs:
 * - No explicit parameters are required when the provider instance is invoked.
 *
 * Outputs:
 * - Returns an [ICallbackDelegate] that handles success, failure, and low-battery results
 *   of setting the camera floodlight.
 *
 * Constraints:
 * - Each invocation allocates a new delegate.
 *
 * Error reporting:
 * - Logs through [BCLog.e] and shows a toast; does not throw exceptions.
 */
internal object SetFloodlightCallbackProvider : () -> ICallbackDelegate {
    override operator fun invoke(): ICallbackDelegate {
        return ICallbackDelegate { _, code, value ->
            when (code) {
                // 1010: low battery
                1010 -> {
                    // Low battery gets its own message instead of the generic failure toast.
                    BCLog.e("PlayerV2ViewModel", "setFloodlight low battery")
                    Utility.showToast(
                        R.string.device_low_battery_nonsupport_daylight_lamp_tip);
                }
                // Code 0 needs no feedback: nothing is logged or shown, unlike every other result.
                0 -> {
                    Unit
                }
                else -> {
                    // Any code besides 0 and 1010 gets the generic failure toast, and the raw code
                    // goes to the log.
                    BCLog.e("PlayerV2ViewModel", "setFloodlight fail: $code")
                    Utility.showToast(R.string.common_operate_failed)
                }
            }
        }
    }
}
