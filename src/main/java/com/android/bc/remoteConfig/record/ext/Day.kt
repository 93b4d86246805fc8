/*
 * Names the seven weekdays starting with Sunday. The declaration order matters, because week-table
 * indexes 0 to 6 are mapped onto Day.values() positions elsewhere. getName resolves each day to
 * its localized string resource.
 */
package com.android.bc.remoteConfig.record.ext

import com.bc.library.extension.getStringRes
import com.mcu.bralerex.R

enum class Day {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY;

    fun getName() = when (this) {
        SUNDAY -> getStringRes(R.string.common_week_sunday)
        MONDAY -> getStringRes(R.string.common_week_monday)
        TUESDAY -> getStringRes(R.string.common_week_tuesday)
        WEDNESDAY -> getStringRes(R.string.common_week_wednesday)
        THURSDAY -> getStringRes(R.string.common_week_thursday)
        FRIDAY -> getStringRes(R.string.common_week_friday)
        SATURDAY -> getStringRes(R.string.common_week_saturday)
    }

}
