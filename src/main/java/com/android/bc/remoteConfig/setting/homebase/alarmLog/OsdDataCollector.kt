package com.android.bc.remoteConfig.setting.homebase.alarmLog

import kotlinx.coroutines.flow.FlowCollector

internal class OsdDataCollector(
    private val fragment: EventLogPlayerFragment
) : FlowCollector<EventLogPlayerViewModel.OsdData> {
    override suspend fun emit(value: EventLogPlayerViewModel.OsdData) {
        // Until hasInitFisheyeCell is set, OSD values are dropped, not queued. After that, each
        // value marks time, name and watermark as showable.
        if (fragment.hasInitFisheyeCell) {
            fragment.mBinding.playerCell.osdTime.canShow = true
            fragment.mBinding.playerCell.osdTime.text = value.time
            fragment.mBinding.playerCell.osdTime.setPosition(value.timePosition)

            fragment.mBinding.playerCell.osdName.canShow = true
            fragment.mBinding.playerCell.osdName.text = value.name
            fragment.mBinding.playerCell.osdName.setPosition(value.namePosition)

            fragment.mBinding.playerCell.osdWaterMask.canShow = true
            fragment.mBinding.playerCell.osdWaterMask.show = value.showWaterMarker
        }
    }
}
