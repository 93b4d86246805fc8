/*
 * Handles a selection in the playback list from the index of the chosen file. If that file is
 * encrypted with a non-matching key and has both a file name and a prompt, a decrypt dialog is
 * requested. The visible rows are then redrawn and the file is selected. Any exception is caught
 * and logged.
 */
package com.android.bc.player.playerv2.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.bc.library.BCLog
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

internal class PlayerViewPlaybackListUpdateAction(
    private val scope: CoroutineScope,
    private val playerView: PlayerView
) : Function2<Calendar, Int, Unit> {

    override fun invoke(calendar: Calendar, index: Int) {
        kotlin.runCatching {
            // getOrNull returns null for an out-of-range index, so a bad index skips the dialog
            // check without throwing.
            playerView.viewModel.mPlaybackV2Controller.showingFileList.getOrNull(index)?.let {
                if (it.getIsEncrypted() && it.encryptState.isKeyNotMatch() &&
                    !it.encryptFileName.isNullOrEmpty() && !it.prompt.isNullOrEmpty()
                ) {
                    playerView.viewModel.showDecryptDialog(index, it.prompt, it.encryptFileName)
                }
            }
            val layoutManager = playerView.viewBind.rlPlaybackList?.layoutManager as? LinearLayoutManager
            if (layoutManager != null) {
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // The refresh covers seven rows from the first visible one: if the first visible
                // row is 10, rows 10 through 16 get the payload.
                val lastVisibleItemPosition = firstVisibleItemPosition + 6
                playerView.adapter?.notifyItemRangeChanged(
                    firstVisibleItemPosition,
                    lastVisibleItemPosition - firstVisibleItemPosition + 1,
                    "onlyRefreshSelect"
                )
                // The size check keeps setSelectedFile inside the list. Selection happens only
                // when the list uses a LinearLayoutManager.
                if (playerView.viewModel.mPlaybackV2Controller.showingFileList.size > index) {
                    playerView.viewModel.mPlaybackV2Controller.setSelectedFile(index)
                }
            }
        }.onFailure {
            BCLog.d("PlayerView", "playbackListUpdate it${it.message}")
        }
    }
}
