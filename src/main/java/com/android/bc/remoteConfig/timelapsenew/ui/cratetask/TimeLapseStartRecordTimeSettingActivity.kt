/*
 * Lets the user choose the start date and time of the time-lapse task being created on the global
 * edit channel. onCreate reads that task's start and end, keeps the start calendar in
 * mSelectedDate and the gap between them in durationMillis. The calendar view and the hour and
 * minute wheels each change mSelectedDate in place and refresh tvStart. onBackPressed writes the
 * choice back to the task before finishing, and onMonthChanged limits which days can be tapped.
 */
package com.android.bc.remoteConfig.timelapsenew.ui.cratetask

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN
import com.android.bc.databinding.StartRecordTimeFragmentBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.util.subscriptionCenter.UIHandler
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay
import com.contrarywind.adapter.WheelAdapter
import com.mcu.bralerex.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class TimeLapseStartRecordTimeSettingActivity : AppCompatActivity() {

    val binding: StartRecordTimeFragmentBinding by lazy { StartRecordTimeFragmentBinding.inflate(layoutInflater) }
    /**
     * Shared by the date listener, both wheel listeners and onBackPressed; every one of them uses
     * !!, so it must be set in onCreate before any of them runs.
     */
    private var mSelectedDate: Calendar? = null
    var editChannel: Channel? = null
    private var timeLapse: BC_TIMELAPSE_CFG_BEAN? = null
    private var durationMillis: Long = 0L
    private val fmt: DateFormat = SimpleDateFormat.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        setContentView(binding.root)
        editChannel = GlobalAppManager.getInstance().editChannel
        timeLapse = editChannel!!.timelapse.creatingTaskInfo
        mSelectedDate = timeLapse!!.startTime.calendar
        // Adds 500 ms to the end-minus-start gap. For 10:00 to 12:00 this gives 7,200,500 ms,
        // which onBackPressed divides by 60000 to get 120 minutes.
        durationMillis = timeLapse?.endTime?.calendar?.time?.time!! - timeLapse?.startTime?.calendar?.time?.time!! + 500
        binding.nav.setLeftClickListener {
            onBackPressed()
        }
        binding.nav.setTitle(R.string.timelapse_start_at)

        binding.calendarView.selectionColor = resources.getColor(R.color.b_6)
        binding.calendarView.apply {
            setNormalTextColor(
                if (Utility.getIsNightMode()) Color.rgb(
                    66,
                    66,
                    66
                ) else Color.parseColor("#E1E1E1")
            )
            setDynamicHeightEnabled(true)
            setOnDateChangedListener { _, day, selected ->
                if (selected) {
                    // Replaces only the year, month and day; the hour and minute chosen on the
                    // wheels are kept.
                    mSelectedDate!![day.year, day.month] = day.day
                    binding.tvStart.text = fmt.format(mSelectedDate!!.time)
                }
            }
            setOnMonthChangedListener { _, date ->
                onMonthChanged(date)
            }
            setWeekDayTextAppearance(com.android.bc.R.style.playback_calendar_weekday)
            setTitleColor(if (Utility.getIsNightMode()) Color.parseColor("#E1E1E1") else Color.parseColor("#333333"))
        }

        val calendar: Calendar = mSelectedDate ?: Calendar.getInstance()
        binding.tvStart.text = fmt.format(calendar.time)
        binding.calendarView.setCurrentDate(CalendarDay.from(calendar), false)
        // Selecting the day and highlighting the month are posted rather than run at once, after
        // setCurrentDate has moved the view to that month.
        UIHandler.post {
            binding.calendarView.setSelectedDate(calendar)
            onMonthChanged(CalendarDay.from(calendar))
        }
        binding.lastButton.setOnClickListener {
            binding.calendarView.goToPrevious()
        }
        binding.nextButton.setOnClickListener {
            binding.calendarView.goToNext()
        }
        setWheelView()
    }

    private fun setWheelView() {
        Utility.adaptNightMode(binding.whHour)
        Utility.adaptNightMode(binding.whMinute)
        // Index and value are the same, so item n is hour n (0 to 23) and indexOf returns its
        // argument.
        binding.whHour.adapter = object : WheelAdapter<Int> {
            override fun getItemsCount(): Int {
                return 24
            }

            override fun getItem(index: Int): Int {
                return index
            }

            override fun indexOf(value: Int): Int {
                return value
            }
        }

        binding.whMinute.adapter = object : WheelAdapter<Int> {
            override fun getItemsCount(): Int {
                return 60
            }

            override fun getItem(index: Int): Int {
                return index
            }

            override fun indexOf(value: Int): Int {
                return value
            }
        }
        binding.whHour.setOnItemSelectedListener { index ->
            mSelectedDate!![Calendar.HOUR_OF_DAY] = index
            mSelectedDate!![Calendar.SECOND] = 0
            binding.tvStart.text = fmt.format(mSelectedDate!!.time)
        }
        binding.whMinute.setOnItemSelectedListener { index ->
            mSelectedDate!![Calendar.MINUTE] = index
            mSelectedDate!![Calendar.SECOND] = 0
            binding.tvStart.text = fmt.format(mSelectedDate!!.time)
        }
        // The wheels open at the hour and minute already in the task's start time.
        binding.whHour.currentItem = mSelectedDate!![Calendar.HOUR_OF_DAY]
        binding.whMinute.currentItem = mSelectedDate!![Calendar.MINUTE]
    }

    override fun onBackPressed() {
        val now = Calendar.getInstance()
        // If the chosen time is not in the future, start and end are left as they were and only
        // fromNowMinute is set from the kept duration.
        if (!mSelectedDate!!.after(now)) {
            timeLapse!!.fromNowMinute = (durationMillis / 60000).toInt()
        } else {
            val endCalendar = mSelectedDate!!.clone() as Calendar
            timeLapse!!.startTime.set(mSelectedDate)
            // The end is the new start plus the original duration. A start of 14:00 with 7,200,500
            // ms gives an end of 16:00:00.5.
            endCalendar.timeInMillis = endCalendar.timeInMillis + durationMillis
            timeLapse!!.endTime.set(endCalendar)
        }
        // For a task that does not span more than one day, the durations are cleared and the first
        // entry is set with 0,0,0 and 23,59,59.
        if (!timeLapse!!.moreThanOneDay()) {
            timeLapse!!.clearDurations()
            timeLapse!!.durations[0].set(0, 0, 0, 23, 59, 59, true)
        }
        editChannel?.timelapse?.creatingTaskInfo = timeLapse
        finish()
    }


    private fun onMonthChanged(date: CalendarDay) {
        // cal is one month after date's month; no day before it is highlighted.
        val cal = date.calendar
        cal[Calendar.MONTH] = cal[Calendar.MONTH] + 1
        val list: MutableList<CalendarDay> = ArrayList()
        val temp = date.calendar
        // temp starts on the 1st, two months after date's month. The loop steps back a day at a
        // time while temp is not before now, so the last day added is the one reached from the
        // first midnight that is not before now. It stops at cal, whichever comes first.
        temp[Calendar.MONTH] = temp[Calendar.MONTH] + 2
        temp[Calendar.DAY_OF_MONTH] = 1
        val now = Calendar.getInstance()
        while (temp.compareTo(now) >= 0) {
            temp.add(Calendar.DATE, -1)
            if (temp.before(cal)) {
                break
            }
            list.add(CalendarDay.from(temp))
        }
        binding.calendarView.setHighLightDate(list)
        binding.calendarView.apply {
            setHighLightTextColor(
                if (Utility.getIsNightMode()) Color.parseColor(
                    "#E1E1E1"
                ) else Color.BLACK
            )
            // Days outside the highlighted list cannot be selected.
            setIsUnhighlightDatesClickable(false)
        }
    }
}
