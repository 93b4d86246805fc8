/*
 * Calendar delegate for the playback screen that passes month changes and date picks to the
 * fragment. Confirming a date re-queries playback from that date, then closes the picker.
 * Cancelling closes the picker and may reload the month that the playback time is in.
 */
package com.android.bc.player.playerv2.console.playback

import com.android.bc.playback.PlaybackCalendarFragment
import com.android.bc.playback.models.SeekType
import com.android.bc.util.PlaybackCoverHelper
import com.bc.library.BCLog
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay
import java.util.Calendar

internal class PlaybackCalendarListener(private val fragment: PlaybackV2Fragment) : PlaybackCalendarFragment.PlaybackCalendarDelegate {
    /**
     * The date is passed on as given, including null, before it is logged.
     */
    override fun onMonthChanged(date: CalendarDay?) {
        fragment.playbackMonthChanged(date)
        BCLog.d("PlaybackV2Fragment", "onMonthChanged " + date?.date)
    }

    /**
     * Only logs; a pick takes effect on confirmClick.
     */
    override fun onDateSelected(date: CalendarDay?, selected: Boolean) {
        BCLog.d("PlaybackV2Fragment", "onDateSelected " + date?.date)
    }

    override fun confirmClick(selectedDate: CalendarDay?) {
        BCLog.d("PlaybackV2Fragment", "confirmClick  selectedDate:${selectedDate?.date}")
        // Refreshes playback data for the picked date before the cover queue is cleared and the
        // picker is closed.
        fragment.refreshDatePicked(selectedDate, SeekType.First)
        PlaybackCoverHelper.getInstance().clearTheQueue()
        fragment.mCalendarFragment?.dismiss()
    }

    override fun cancelClick() {
        fragment.mCalendarFragment?.dismiss()
        // Reloads when no dates are highlighted or the first highlight's month differs from the
        // controller's current time. Example: March is shown and current time is in May, so May is
        // reloaded. Only the MONTH field is compared.
        if (fragment.mHighlightDates.isEmpty() || fragment.mHighlightDates[0].calendar[Calendar.MONTH] !=
            fragment.viewModel.mPlaybackV2Controller.currentTime[Calendar.MONTH]
        ) {
            fragment.playbackMonthChanged(CalendarDay.from(fragment.viewModel.mPlaybackV2Controller.currentTime))
        }
    }
}
