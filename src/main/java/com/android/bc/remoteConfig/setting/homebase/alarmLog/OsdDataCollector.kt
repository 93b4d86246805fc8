/*
 * Writes the time, name and watermark overlays onto the main player cell only after
 * EventLogFrameDataCollector has set the fisheye setup flag. Updates that arrive earlier are
 * dropped, not buffered.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import kotlinx.coroutines.flow.FlowCollector

internal class OsdDataCollector(
    private val fragment: EventLogPlayerFragment
) : FlowCollector<EventLogPlayerViewModel.OsdData> {
    override suspend fun emit(value: EventLogPlayerViewModel.OsdData) {
        if (fragment.hasInitFisheyeCell) {
            // Each overlay is first allowed to show and then given its content. Time and name also
            // get positions, while the watermark is switched by showWaterMarker.
            fragment.mBinding.playerCell.osdTime.setCanShow(true)
            fragment.mBinding.playerCell.osdTime.setText(value.time)
            fragment.mBinding.playerCell.osdTime.setPosition(value.timePosition)

            fragment.mBinding.playerCell.osdName.setCanShow(true)
            fragment.mBinding.playerCell.osdName.setText(value.name)
            fragment.mBinding.playerCell.osdName.setPosition(value.namePosition)

            fragment.mBinding.playerCell.osdWaterMask.setCanShow(true)
            fragment.mBinding.playerCell.osdWaterMask.setShow(value.showWaterMarker)
        }
    }
}
