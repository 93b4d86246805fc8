package com.android.bc.pushmanager

import com.bc.library.extension.setVisibility
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the low battery icon only for battery-powered channels that are low on power and not charging.
 */
internal class LowBatteryCollector(private val activity: CallDoorBellActivity): FlowCollector<Int> {
    /**
     * The emitted value is ignored. Visibility is recomputed from the channel, which must be set
     * or the !! throws.
     */
    override suspend fun emit(value: Int) {
        activity.mViewBind.ivPlayerCellIconLowBattery.setVisibility(
            (activity.mViewModel.channel!!.isBaseBindingChannel ||
                    activity.mViewModel.channel!!.device.isBatteryDevice() ||
                    activity.mViewModel.channel!!.isBatteryCamera) &&
                    activity.mViewModel.channel!!.isLowPowerNotCharging
        )
    }
}
