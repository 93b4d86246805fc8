/*
 * Updates the HDD error banner each time the playback search refresh mode changes. The banner is
 * visible only for HDD_ERROR while the console is in playback or playback-list mode. The tip text
 * depends on the picked record mode: SD recordings get a storage error message, and all others get
 * a formatted message whose trailing help text becomes clickable.
 */
package com.android.bc.player.playerv2.view

import com.android.bc.playback.PlaybackController
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.bc.library.extension.clickSpan
import com.bc.library.extension.visible
import com.mcu.bralerex.R
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerViewHddErrorCollector(
    private val playerView: PlayerView
) : FlowCollector<PlaybackController.REFRESH_MODE> {

    override suspend fun emit(value: PlaybackController.REFRESH_MODE) {
        with(playerView) {
            viewBind.flHddError?.visible(
                value == PlaybackController.REFRESH_MODE.HDD_ERROR &&
                    (viewModel.playerLiveConsoleModeFlow.value == PlayerConsoleModeState.PLAYBACK ||
                        viewModel.playerLiveConsoleModeFlow.value == PlayerConsoleModeState.PLAYBACK_LIST)
            )
            viewBind.tvHddErrorTip?.let {
                if (viewModel.mPlaybackV2Controller.pickedRecordMode.isPlaySdRecord) {
                    it.text = it.context.getString(R.string.common_playback_storage_erro)
                } else {
                    // The span range below assumes the help string ends the formatted text. With a
                    // 15-character help text inside a 60-character message, the span covers
                    // positions 45 to 60.
                    val content = String.format(
                        it.resources.getString(R.string.common_playback_hdd_erro_button),
                        it.resources.getString(R.string.common_click_for_help)
                    )
                    it.text = content
                    // The trailing help text is clickable and opens the HDD page
                    it.clickSpan(it.text.length - it.resources.getString(R.string.common_click_for_help).length, it.text.length, R.color.b_6) {
                        viewModel.needKeepConsole = true
                        goToHddFragment()
                    }
                }
            }
        }
    }
}
