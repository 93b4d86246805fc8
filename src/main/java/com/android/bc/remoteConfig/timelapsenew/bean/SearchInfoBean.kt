/*
 * Identifies one search by index, calendar time, timelapse task and channel, all mutable.
 */
package com.android.bc.remoteConfig.timelapsenew.bean

import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.devicemanager.Channel
import java.util.Calendar

class SearchInfoBean(
        var index: Int,
        var calendar: Calendar,
        var task: TimelapseTask,
        var channel: Channel) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SearchInfoBean

        if (index != other.index) return false
        // Compares the times' string forms, which show whole seconds, so times differing by
        // milliseconds count equal; channel is ignored.
        if (calendar.time.toString() != other.calendar.time.toString()) return false
        if (task.taskId() != other.task.taskId()) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses only index, which equals also checks, so equal beans share a hash.
        return index
    }
}
