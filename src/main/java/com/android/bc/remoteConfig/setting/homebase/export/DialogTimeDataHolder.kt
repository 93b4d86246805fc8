/*
 * Builds nested year, month and day choices for a date picker, running from January 1970 to today,
 * plus fixed hour and five-minute choices for a time picker. Construction starts a first build on
 * a background dispatcher. Each getter takes the same mutex, so a caller waits for that build and
 * triggers a fresh one once the day has rolled over. The three lists line up by index: _years[i]
 * pairs with _month[i], and _days[i][m] holds the days of month m in that year. Getters hand out
 * the held lists themselves, which a later rebuild clears and refills.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import android.content.Context
import com.bc.library.util.DateUtils
import com.mcu.bralerex.R
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DialogTimeDataHolder(private val context: Context, coroutineScope: CoroutineScope) {
    companion object {
        const val YEAR_START = 1970
    }
    /////////////////////////////////////// Date back ///////////////////////////////////////////////
    private val _days = mutableListOf<List<List<String>>>()
    private val _month = mutableListOf<List<String>>()
    private val _years = mutableListOf<String>()
    /**
     * Month name resources in calendar order, so a month index from 0 to 11 picks its name here.
     */
    private val monthStrRes = mutableListOf(
        R.string.date_and_time_settings_dst_settings_page_1_month_tip,
        R.string.date_and_time_settings_dst_settings_page_2_month_tip,
        R.string.date_and_time_settings_dst_settings_page_3_month_tip,
        R.string.date_and_time_settings_dst_settings_page_4_month_tip,
        R.string.date_and_time_settings_dst_settings_page_5_month_tip,
        R.string.date_and_time_settings_dst_settings_page_6_month_tip,
        R.string.date_and_time_settings_dst_settings_page_7_month_tip,
        R.string.date_and_time_settings_dst_settings_page_8_month_tip,
        R.string.date_and_time_settings_dst_settings_page_9_month_tip,
        R.string.date_and_time_settings_dst_settings_page_10_month_tip,
        R.string.date_and_time_settings_dst_settings_page_11_month_tip,
        R.string.date_and_time_settings_dst_settings_page_12_month_tip
    )

    /**
     * Holds the time of the last build, and the getters compare its day with now to decide whether
     * to rebuild.
     */
    var currentCalendar: Calendar = Calendar.getInstance()
    /**
     * Keeps a check from running while a build is clearing and refilling the lists.
     */
    private val mutex = Mutex()

    /////////////////////////////////////// Time back ///////////////////////////////////////////////
    val hours: List<Int> by lazy { 0.rangeTo(23).toList() }

    /**
     * Indexed by hour, and each of the 24 entries holds the twelve values 0, 5, ..., 55.
     */
    val minutes: List<List<Int>> by lazy {
        MutableList(24) { 0.rangeTo(59).step(5).toList() }.toList()
    }

    init {
        coroutineScope.launch(Dispatchers.Default) {
            mutex.withLock {
                updateDate()
            }
        }
    }

    ////////////////////////////////////// data getter //////////////////////////////////////////////
    suspend fun getDays(): List<List<List<String>>> {
        // Waits on the mutex, so a call made before the initial build finishes gets filled lists
        // rather than empty ones.
        checkAndTryUpdateDate()
        return _days
    }
    suspend fun getMonths(): List<List<String>>  {
        checkAndTryUpdateDate()
        return _month
    }
    suspend fun getYears(): List<String>  {
        checkAndTryUpdateDate()
        return _years
    }

    ////////////////////////////////////// data checker /////////////////////////////////////////////
    private suspend fun checkAndTryUpdateDate() {
        mutex.withLock {
            // Rebuilds when nothing has been built yet or the calendar day has changed since the
            // last build, so the lists keep ending on today.
            if (_years.isEmpty() || !DateUtils.isSameDay(currentCalendar.time, Calendar.getInstance().time))
                updateDate()
        }
    }

    // Rebuilds the year, month and day lists from YEAR_START up to today.
    private suspend fun updateDate(): Boolean {
        return withContext(Dispatchers.Default) {
            currentCalendar = Calendar.getInstance()
            val curYear = DateUtils.getCurYear()
            val curMonth= DateUtils.getCurMonth()
            val curDay = DateUtils.getCurDay()

            // With a current year of 2024, yearDiff is 54 and the range 0..54 yields 55 years,
            // 1970 through 2024, while the floor of 1 keeps at least two entries.
            val yearDiff = (curYear - YEAR_START).coerceAtLeast(1)

            // Clears the lists in place, so references handed out by earlier getter calls see the
            // new contents.
            _years.clear()
            _month.clear()
            _days.clear()

            _years.addAll(0.rangeTo(yearDiff).map { (it + YEAR_START).toString() })

            0.rangeTo(yearDiff).forEach { year ->
                val yearStart = year + YEAR_START
                _month.add(
                    0.rangeTo(
                        if (yearStart < curYear) {
                            11
                        } else {
                            // Treats curMonth as 1-based: in March it is 3, so indices 0..2 give
                            // January to March.
                            curMonth - 1
                        }
                    ).map { context.getString(monthStrRes[it]) }
                )
            }

            val daysOfYears = mutableListOf<List<List<String>>>()

            0.rangeTo(yearDiff).forEach { year ->
                val yearStart = year + YEAR_START
                val daysOfMonth = mutableListOf<List<String>>()
                0.rangeTo(
                    if (yearStart < curYear) {
                        11
                    } else {
                        curMonth - 1
                    }
                ).forEach { month ->
                    val daysOfMonthList = mutableListOf<String>()
                    // Only the current year's last listed month ends at today, so a curDay of 7
                    // gives "01" to "07"; every other month runs to its full length from
                    // DateUtils.getMaxDays, which receives the month 1-based.
                    val endDay = if (yearStart >= curYear && month + 1 >= curMonth) {
                        curDay
                    } else {
                        DateUtils.getMaxDays(yearStart, month + 1)
                    }
                    // Zero-pads each day, so the 5th becomes "05".
                    1.rangeTo(endDay).forEach {  day ->
                        val realDay = String.format("%02d", day)
                        daysOfMonthList.add(realDay)
                    }
                    daysOfMonth.add(daysOfMonthList)
                }
                daysOfYears.add(daysOfMonth)
            }
            // Builds the days in a local list and appends them in one step after every year is
            // done.
            _days.addAll(daysOfYears)
        }
    }
}
