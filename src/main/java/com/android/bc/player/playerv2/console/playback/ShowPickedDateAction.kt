/*
 * File-list tap action that re-runs the HDD check and record query for the controller's picked
 * date. The picked date is converted to a CalendarDay first.
 */
package com.android.bc.player.playerv2.console.playback

import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay

internal class ShowPickedDateAction(private val fragment: PlaybackV2Fragment) : () -> Unit {
    override fun invoke() {
        val pickedDate = fragment.viewModel.mPlaybackV2Controller.pickedDate
        val calendarDay = CalendarDay.from(pickedDate)
        fragment.checkHddInfoAndGetRecordData(calendarDay, true)
    }
}
