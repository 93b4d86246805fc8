/*
 * Forwards channel preview reports to PlayerV2ViewModel flows. Reports for any channel other than
 * the view model's are dropped. Each remaining report starts a coroutine in the view model scope
 * that emits an alarm-icon refresh, the floodlight state or the image detect type. Alarm and image
 * updates run on Main and only while the view model is working for live.
 */
package com.android.bc.player.playerv2.obervers

import androidx.lifecycle.viewModelScope
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.ChannelPreviewObserver
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.bc.library.BCLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayerAlarmAndFloodLightObserver(var viewModel: PlayerV2ViewModel): ChannelPreviewObserver() {
    override fun previewAlarmReportChanged(channelx: Channel?) {
        // The != check calls Channel's equals, so the result depends on how Channel defines
        // equality.
        if (channelx != viewModel.channel) {
            return
        }

        viewModel.viewModelScope.launch(Dispatchers.Main) {
            if (!viewModel.isWorkingForLive) {
                return@launch
            }
            // -3: preview status that triggers an alarm icon refresh
            if (viewModel.mLiveStreamGroup?.previewStatus != -3) {
                return@launch
            }
            // The value 0 carries no data and only signals that the alarm icon should refresh.
            viewModel.playerAlarmIconUpdate.emit(0)
        }
    }

    override fun previewFloodlightReportChanged(channelx: Channel?) {
        if (channelx != viewModel.channel) {
            return
        }

        // There is no live check here, so floodlight state is emitted whether or not the view
        // model is working for live.
        viewModel.viewModelScope.launch {
            BCLog.d("PlayerAlarmAndFloodLightObserver", "viewModel.channel?.isFloodlightOpen")
            // When the channel or its floodlight state is null, nothing is emitted.
            viewModel.channel?.isFloodlightOpen?.let {
                viewModel.playerFloodlightOpen.emit(it)
            }
        }
    }

    override fun previewImageStatusChanged(channelx: Channel) {
        if (channelx != viewModel.channel) {
            return
        }
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            if (!viewModel.isWorkingForLive) {
                return@launch
            }
            // The detect type is read when the coroutine runs, not when the report arrived.
            viewModel.playerImageDetectType.emit(channelx.channelBean.imageStatusReport.detectType)
        }
    }
}
