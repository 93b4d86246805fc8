/*
 * Date header row for the photo album list, item type 1, labelled from the wrapped calendar.
 */
package com.android.bc.player.photo

import com.bc.library.extension.getStringRes
import com.bc.library.util.DateUtils
import com.mcu.bralerex.R
import java.text.DateFormat
import java.util.Calendar

data class AlbumDate(val calendar: Calendar) : PhotoAlbumItem {

    override val itemType: Int
        get() = 1

    val dateStr: String
        get() {
            // Rechecked against the clock on each read, so the label changes once the day passes.
            return if (DateUtils.isSameDay(calendar.time, Calendar.getInstance().time)) {
                getStringRes(R.string.common_today)
            } else {
                DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.time)
            }
        }
}
