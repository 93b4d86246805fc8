/*
 * Routes each video frame to the main or sub player cell by stream type, and ignores any other
 * stream type. On the first qualifying fisheye frame of the main stream, it sets up the fisheye
 * cell once before rendering.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import kotlinx.coroutines.flow.FlowCollector

internal class EventLogFrameDataCollector(
    private val fragment: EventLogPlayerFragment
) : FlowCollector<EventLogPlayerViewModel.EventLogFrameData> {
    override suspend fun emit(value: EventLogPlayerViewModel.EventLogFrameData) {

        // Stream type 1 is the main cell, 2 the sub cell
        if (value.streamType == 1) {
            val state = fragment.playerViewModel.pageData.value
            if (state?.isFisheye == true) {
                val picType = value.frameData.picType
                // Only picture types 1 to 3 trigger setup. hasInitFisheyeCell is set before setup
                // so later frames skip it, and OsdDataCollector waits on this same flag.
                if (picType in 1..3) {
                    if (!fragment.hasInitFisheyeCell) {
                        fragment.hasInitFisheyeCell = true

                        fragment.updateFisheyeCell()
                        fragment.onFisheyeModeChange(0, 0)
                    }
                }
            }

            fragment.mBinding.playerCell.render(value.frameData)
        } else if (value.streamType == 2) {
            fragment.mBinding.playerCellSub.render(value.frameData)
        }
    }
}
