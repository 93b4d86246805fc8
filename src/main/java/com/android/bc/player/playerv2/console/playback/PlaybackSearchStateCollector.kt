/*
 * Collects refresh-mode values for the playback search. Each value updates the search state view
 * with the highlight dates and the SD-record flag, then refreshes the record mode. Then, per mode,
 * it sets the file-list tap listener and shows or hides the list and filter icons. The HDD error
 * mode may also build and show an error dialog.
 */
package com.android.bc.player.playerv2.console.playback

import com.android.bc.playback.PlaybackController
import com.bc.library.BCLog
import com.bc.library.extension.setVisibility
import com.mcu.bralerex.R
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.dialog.BCDialog
import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackSearchStateCollector(private val fragment: PlaybackV2Fragment) : FlowCollector<PlaybackController.REFRESH_MODE> {
    override suspend fun emit(mode: PlaybackController.REFRESH_MODE) {
        fragment.viewBind.playbackSearchStateView.setState(
            mode, fragment.mHighlightDates,
            fragment.viewModel.mPlaybackV2Controller.pickedRecordMode.isPlaySdRecord
        )
        fragment.updateRecordMode()
        BCLog.d("PlaybackV2Fragment", "state " + mode.name)
        when (mode) {
            // On failure, tapping the file list re-queries the picked date and the list and filter
            // icons are hidden.
            PlaybackController.REFRESH_MODE.REFRESH_FAILED -> {
                fragment.viewBind.playbackFileListView.listener = ShowPickedDateAction(fragment)
                fragment.viewBind.ivPlaybackShowList.setVisibility(false)
                fragment.viewBind.ivPlaybackFilter.setVisibility(false)
            }
            // On success, tapping the file list opens the playback list and both icons are shown.
            PlaybackController.REFRESH_MODE.REFRESH_SUCCEED -> {
                fragment.viewBind.playbackFileListView.listener = ShowPlaybackListAction(fragment)
                fragment.viewBind.ivPlaybackShowList.setVisibility(true)
                fragment.viewBind.ivPlaybackFilter.setVisibility(true)
            }
            // The dialog is skipped if one is already showing, if an orientation change is being
            // handled, or if SD records are played.
            PlaybackController.REFRESH_MODE.HDD_ERROR -> {
                //Do not show if the HDD Error Dialog has shown
                if (fragment.hddErrorDialog?.isShowing != true && !fragment.viewModel.onConfigurationChangedOrientation &&
                    !fragment.viewModel.mPlaybackV2Controller.pickedRecordMode.isPlaySdRecord
                ) {
                    // When the fragment has no context, the field becomes null and the show call
                    // below does nothing.
                    fragment.hddErrorDialog = fragment.context?.let { context ->
                        BCDialog
                            .Builder(context, context.resources.getString(R.string.common_playback_storage_erro))
                            .setButtonOrientation(Orientation.Horizontal)
                            .addButton(
                                BCDialog.ButtonEntry(
                                    context.resources.getString(R.string.common_i_got_it_button),
                                    onClickListener = DismissDialogAction
                                )
                            )
                            .addButton(
                                BCDialog.ButtonEntry(
                                    context.resources.getString(R.string.common_click_for_help),
                                    onClickListener = HelpDialogAction(fragment)
                                )
                            )
                            .build()
                    }
                    fragment.hddErrorDialog?.show()
                }
                // In SD-record mode the file info is cleared and taps do nothing. Otherwise a tap
                // opens the HDD screen.
                if (fragment.viewModel.mPlaybackV2Controller.pickedRecordMode.isPlaySdRecord) {
                    fragment.viewBind.playbackFileListView.setFilesInfoClear()
                    fragment.viewBind.playbackFileListView.listener = null
                } else {
                    fragment.viewBind.playbackFileListView.listener = GoToHddAction(fragment)
                }
                fragment.viewBind.ivPlaybackShowList.setVisibility(false)
                fragment.viewBind.ivPlaybackFilter.setVisibility(false)
            }
            // The list is hidden but the icons stay visible, so the user can still open or filter
            // it.
            PlaybackController.REFRESH_MODE.NO_FILE -> {
                fragment.viewModel.setPlaybackListVisible(false)
                fragment.viewBind.ivPlaybackShowList.setVisibility(true)
                fragment.viewBind.ivPlaybackFilter.setVisibility(true)
            }

            else -> {
                fragment.viewBind.ivPlaybackShowList.setVisibility(false)
                fragment.viewBind.ivPlaybackFilter.setVisibility(false)
                fragment.viewBind.playbackFileListView.listener = null
            }
        }
    }
}
