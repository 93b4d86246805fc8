/*
 * For each emitted value, if the channel has sleep mode on, shows a privacy-mode failure toast,
 * closes the media player, finishes this call screen and opens the player activity for the
 * channel.
 */
package com.android.bc.pushmanager

import com.android.bc.util.Utility
import com.bc.library.BCLog
import kotlinx.coroutines.flow.FlowCollector

internal class SleepModeCollector(private val activity: CallDoorBellActivity): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The emitted Int is unused, so only the channel's current sleep flag decides.
        if (activity.mViewModel.channel != null &&
            activity.mViewModel.channel?.sleepModeEnable == true
        ) {
            BCLog.i("CallDoorBellActivity", "sleep report, mode on!!")
            Utility.showToast(com.mcu.bralerex.R.string.doorbell_call_privacy_mode_connecting_failed)
            activity.closeMediaPlayer()
            activity.finish()
            activity.gotoPlayerActivity(activity.mViewModel.channel)
        }
    }
}
