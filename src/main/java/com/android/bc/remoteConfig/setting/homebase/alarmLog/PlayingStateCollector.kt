/*
 * Mirrors the playing flag onto both play buttons, ivPlay and ivLanPlay, so they always show the
 * same selected state.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import kotlinx.coroutines.flow.FlowCollector

internal class PlayingStateCollector(
    private val fragment: EventLogPlayerFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.mBinding.ivPlay.isSelected = value
        fragment.mBinding.ivLanPlay.isSelected = value
    }
}
