/*
 * Builds and caches the year, month-name and day-number lists a date picker offers, from 1970 up
 * to today, so no future date is listed. initDate fills them in the background under the mutex,
 * and each getter first runs checkDate, which rebuilds the lists once the calendar day has
 * changed, then returns a copy taken under that same mutex. The lists run in parallel: _month[i]
 * belongs to _years[i], and _days[i][j] to month j of that year.
 */
package com.android.bc.remoteConfig.setting.homebase.component

import com.bc.library.extension.getStringRes
import com.bc.library.util.DateUtils
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object DatePickerHelper {
    /**
     * SupervisorJob keeps one failed build from cancelling the scope, so later initDate calls can
     * still launch.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.Default + SupervisorJob()) }

    /**
     * Guards the three lists and currentCalendar; updateDate must only run while this is held.
     */
    internal val mutex by lazy { Mutex() }

    /**
     * Day the lists were last built; while it is null, checkDate returns without building
     * anything.
     */
    private var currentCalendar: Calendar? = null

    fun initDate() {
        scope.launch {
            mutex.withLock {
                updateDate()
            }
        }
    }
    private const val YEAR_START = 1970

    private val _days by lazy {
        ArrayList<List<List<String>>>()
    }
    suspend fun getDays(): List<List<List<String>>> {
        checkDate()
        // The copy is taken under the lock, so a rebuild running on another coroutine is never
        // seen half done.
        return mutex.withLock { ArrayList(_days) }
    }

    private val _month by lazy {
        ArrayList<List<String>>()
    }
    suspend fun getMonths(): List<List<String>> {
        checkDate()
        return mutex.withLock { ArrayList(_month) }
    }

    private val _years by lazy {
        ArrayList<String>()
    }
    private val monthStrRes by lazy {
        mutableListOf(
            com.mcu.bralerex.R.string.date_and_time_settings_dst_settings_page_1_month_tip,
            com.mcu.bralerex.R.string.date_and_time_settings_dst_settings_page_2_month_tip,
            com.mcu.bralerex.R.string.date_and_time_settings_dst_settings_page_3_month_tip,
            com.mcu.bralerex.R.string.date_and_time_settings_dst_settings_page_4_month_tip,
            com.mcu.bralerex.R.string.date_and_time_settings_dst_settings_page_5_month_tip,
            com.mcu.bralerex.R.string.date_and_time_settings_dst_settings_page_6_month_tip,
            com.mcu.bralerex.R.string.date_and_time_settings_dst_settings_page_7_month_tip,
            com.mcu.bralerex.R.string.date_and_time_settings_dst_settings_page_8_month_tip,
            com.mcu.bralerex.R.string.date_and_time_settings_dst_settings_page_9_month_tip,
            com.mcu.bralerex.R.string.date_and_time_settings_dst_settings_page_10_month_tip,
            com.mcu.bralerex.R.string.date_and_time_settings_dst_settings_page_11_month_tip,
            com.mcu.bralerex.R.string.date_and_time_settings_dst_settings_page_12_month_tip)
    }
    suspend fun getYears(): List<String> {
        checkDate()
        return mutex.withLock { ArrayList(_years) }
    }

    private suspend fun checkDate() {
        val time = currentCalendar ?: return
        if (!DateUtils.isSameDay(time.time, Calendar.getInstance().time)) {
            // The day has changed since the lists were built, rebuild them
            mutex.withLock {
                updateDate()
            }
        }
    }

    internal suspend fun updateDate() {
        currentCalendar = Calendar.getInstance()
        val year = DateUtils.getCurYear()
        val curMonth = DateUtils.getCurMonth()
        val curDay = DateUtils.getCurDay()
        // The inclusive range below gives range + 1 years: in 2024, range 54 yields 1970 through
        // 2024, and the floor of 1 keeps at least two entries.
        val range = (year - YEAR_START).coerceAtLeast(1)
        // The lists are cleared and refilled rather than replaced; the getters hand out copies
        // taken under the mutex, so a list a getter already returned does not change.
        _years.clear()
        _month.clear()
        _days.clear()
        _years.addAll((0..range).map { (it + YEAR_START).toString() })
        _month.addAll((0..range).map {
            val currentYear = it + YEAR_START
            // Earlier years offer all 12 months, while the current year offers only up to
            // curMonth, with monthIndex counted from 1 into monthStrRes.
            val month = if (currentYear < year) 12 else curMonth
            (1..month).map { monthIndex -> getStringRes(monthStrRes[monthIndex - 1]) }
        })
        // For each listed month, earlier months get their full length from getMaxDays and the
        // current month stops at curDay, with each day zero-padded so 5 becomes "05".
        _days.addAll((0..range).map { // Year range
            val currentYear = it + YEAR_START
            val month = if (currentYear < year) 12 else curMonth
            (1..month).map { monthIndex -> // month range
                val dayCount = if (currentYear < year || monthIndex < curMonth) DateUtils.getMaxDays(currentYear, monthIndex) else curDay
                (1..dayCount).map { dayIndex -> // day range
                    String.format("%02d", dayIndex)
                }
            }
        }.toMutableList())
    }
}
