/*
 * Moves both seek bars and their elapsed-time labels to the playback position. It skips any bar
 * the user is pressing, and skips all updates while the view model disallows them.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressDataCollector(
    private val fragment: EventLogPlayerFragment
) : FlowCollector<EventLogPlayerViewModel.ProgressData> {
    override suspend fun emit(value: EventLogPlayerViewModel.ProgressData) {

        if (!fragment.mBinding.seekbar.isInPressed() && fragment.playerViewModel.allowUpdateSeekBar) {
            fragment.mBinding.tvSeekBarStart.text = value.time
            // Progress is scaled by 100 before seeking; for example, progress 12 seeks to 1200.
            fragment.mBinding.seekbar.seekTo(value.progress * 100)
        }
        if (!fragment.mBinding.lanSeekbar.isInPressed() && fragment.playerViewModel.allowUpdateSeekBar) {
            fragment.mBinding.tvLanSeekBarStart.text = value.time

            fragment.mBinding.lanSeekbar.seekTo(value.progress * 100)
        }
    }
}
