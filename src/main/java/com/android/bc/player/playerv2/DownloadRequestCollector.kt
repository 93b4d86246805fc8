/*
 * Opens a download screen for the playback file that is currently selected, at the controller's
 * current time. The binocular screen receives every stream owner plus the files provider, and the
 * single screen receives only streamOwner. After navigating, it closes all channels, turns
 * recording off and mutes live and playback audio on each stream owner.
 */
package com.android.bc.player.playerv2

import com.android.bc.player.BCBinocularDownloadFragment
import com.android.bc.player.consolefragment.ConsoleDownloadFragment
import com.bc.library.BCLog

internal class DownloadRequestCollector(private val activity: PlayerV2Activity) {

    operator fun invoke(isBinocular: Boolean) {
        val file = activity.mViewModel.mPlaybackV2Controller.currentSelectedFile
        // With no selected file it logs and returns before navigating or closing anything.
        if (file == null) {
            BCLog.e("PlayerV2Activity", "file is null")
            return
        }
        if (isBinocular) {
            activity.fragment.goToSubFragment(
                BCBinocularDownloadFragment(
                    activity.mViewModel.streamOwners,
                    activity.mViewModel.mPlaybackV2Controller.currentTime,
                    file,
                    activity.mViewModel.mPlaybackV2Controller.getFilesProvider()
                )
            )
        } else {
            activity.fragment.goToSubFragment(
                ConsoleDownloadFragment(
                    activity.mViewModel.streamOwner,
                    activity.mViewModel.mPlaybackV2Controller.currentTime,
                    file
                )
            )
        }

        activity.mViewModel.closeAllChannels()
        activity.mViewModel.recordOpen(false)
        activity.mViewModel.streamOwners.forEach {
            it.setLiveMute(true)
            it.setPlaybackMute(true)
        }
    }
}
