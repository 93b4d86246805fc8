/*
 * Fills a BC_EVENT_LOG_SEARCH_OPEN_PARAM before a search: the sort order as a 0/1 byte, per-device
 * channel bitmaps, and start and end times.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_EVENT_LOG_SEARCH_OPEN_PARAM
import com.android.bc.jna.BC_QUERY_DEVICE_INFO
import com.bc.library.extension.setString
import java.util.Calendar

fun BC_EVENT_LOG_SEARCH_OPEN_PARAM.desc(desc: Boolean) {
    this.bDesc = if (desc) 1 else 0
}
fun BC_EVENT_LOG_SEARCH_OPEN_PARAM.deviceList(list: Map<String, Int>) {
    var index = 0
    // Fills devices from slot 0 in the map's iteration order, and leaves slots past the map's size
    // as they were.
    list.forEach {
        this.devices[index++] = BC_QUERY_DEVICE_INFO().apply {
            cUID.setString(it.key)
            // Sets the low N bits, one per channel; for example, a value of 4 gives 0b1111, which
            // is 15.
            logicChnBitmap = (1L shl it.value) - 1L
        }
    }
}
fun BC_EVENT_LOG_SEARCH_OPEN_PARAM.startDate(calendar: Calendar) {
    this.startTime.set(calendar)
}

fun BC_EVENT_LOG_SEARCH_OPEN_PARAM.endDate(calendar: Calendar?) {
    if (calendar == null) {
        this.endTime = null
    } else {
        this.endTime.set(calendar)
    }
}
