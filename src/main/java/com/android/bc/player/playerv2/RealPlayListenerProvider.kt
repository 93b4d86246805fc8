package com.android.bc.player.playerv2

import com.android.bc.util.Utility
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R

/**
 * Functional provider that supplies the real play [ICallbackDelegate] of PlayerV2ViewModel.
 *
 * Outputs:
 * - Returns an `ICallbackDelegate` implementation that shows a toast when the device reports
 *   that the stream is busy.
 *
 * Constraints:
 * - Allocation occurs every time the provider is invoked.
 *
 * Error reporting:
 * - Does not throw; instead, it displays a localized toast when the stream is busy.
 */
internal object RealPlayListenerProvider : () -> ICallbackDelegate {
    /**
     * Each call builds a new delegate. Only code 1103 acts; every other code is ignored without a
     * toast or log.
     */
    override operator fun invoke(): ICallbackDelegate =
        ICallbackDelegate { _, code, _ ->
            // 1103: stream busy
            if (code == 1103) {
                Utility.showToast(R.string.common_device_stream_busy_tip2)
            }
        }
}
