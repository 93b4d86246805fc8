/*
 * Shows a date-range picker, built on CalendarPicker, for choosing a search period, and hands the
 * chosen start and end times in milliseconds to a ClickDateDialogListener when the user confirms.
 * The init block wires header close to cancel and the footer to reset and confirm. It records each
 * picked range, limits the calendar to one year either side of the original start, applies
 * colours, and then seeds the original selection and the footer tip. onRangeSelected and
 * setSelectTip keep the footer buttons and tip text in step with the current selection. A start
 * time of 0 means nothing is selected throughout.
 */
package com.components.calendar

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.view.View
import com.bc.library.BCLog
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getDrawableRes
import com.bc.library.extension.getStringRes
import com.github.gzuliyujiang.calendarpicker.CalendarPicker
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme
import com.mcu.bralerex.R
import com.bralerex.cloud.ui.DateDialogFooterView
import com.bralerex.cloud.ui.DateDialogHeaderView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * An originStartTime of 0 means there is no earlier selection. A value of -1 for disableAfterDays
 * or disableBeforeDays leaves that side of a single-day pick unbounded.
 */
class AiSearchDateDialog(
    activity: Activity,
    dialogListener: ClickDateDialogListener,
    originStartTime: Long,
    originEndTime: Long,
    private val disableAfterDays: Int,
    private val disableBeforeDays: Int
) : CalendarPicker(activity) {

    companion object {
        private const val TAG = "AiSearchDateDialog"
    }

    /**
     * Only the range-pick listener and the reset button write these two fields, and confirm reads
     * them. Both start at 0.
     */
    private var selectedStartTime: Long = 0L
    private var selectedEndTime: Long = 0L

    init {
        this.headerView.let {
            if (it is DateDialogHeaderView) {
                it.setClickHeaderListener(object : DateDialogHeaderView.ClickHeaderListener {

                    // Closing cancels the dialog without calling dialogListener, so the caller
                    // keeps its old range.
                    override fun clickCloseButton() {
                        cancel()
                    }
                })
            }
        }

        this.footerView.let {
            if (it is DateDialogFooterView) {
                it.setClickFooterListener(object : DateDialogFooterView.ClickFooterListener {
                    // Reset clears the stored range. setSelectTip(null, null) drops any valid-date
                    // limit and shows the default tip, and setOriginSelectedDate(0, 0) disables
                    // confirm, clears the calendar selection and scrolls back to today.
                    override fun clickRemakeButton() {
                        selectedStartTime = 0L
                        selectedEndTime = 0L
                        this@AiSearchDateDialog.setResetButtonEnable(false)
                        this@AiSearchDateDialog.setSelectTip(null, null)
                        setOriginSelectedDate(0L, 0L)
                    }

                    override fun clickConfirmButton() {
                        // onOk runs before dismiss, and the listener is called last with whatever
                        // range is stored at that moment.
                        this@AiSearchDateDialog.onOk()
                        this@AiSearchDateDialog.dismiss()
                        dialogListener.onClickConfirm(selectedStartTime, selectedEndTime)
                    }
                })
            }
        }

        // 约定选中时间
        setOnRangeDatePickListener { startDate, endDate ->
            BCLog.d("test_bug", "pick listener ($startDate), ($endDate): ")
            BCLog.d(TAG, "start ${startDate.time}")
            BCLog.d(TAG, "end ${endDate.time}")
            // Stores the raw millisecond values of the picked dates, which confirm later passes on
            // unchanged.
            selectedStartTime = startDate.time
            selectedEndTime = endDate.time
        }

        /*
         * 设置日期范围（最小和最大），设置为原来选的前后一年
         */
        var minActionDate = Calendar.getInstance().run {
            // Both bounds come from originStartTime, or from the current time when it is 0, so the
            // window spans two years centred on that instant. For example, a start in June gives a
            // range from June of the year before to June of the year after.
            timeInMillis = if (originStartTime != 0L) originStartTime else System.currentTimeMillis()
            add(Calendar.YEAR, -1)
            time
        }

        var maxActionDate = Calendar.getInstance().run {
            timeInMillis = if (originStartTime != 0L) originStartTime else System.currentTimeMillis()
            add(Calendar.YEAR, 1)
            time
        }

        setRangeDate(minActionDate, maxActionDate)

        setPickerColor()
        // The selection is applied before the tip so the footer buttons and tip reflect the seeded
        // range when the dialog first shows.
        setOriginSelectedDate(originStartTime, originEndTime)
        setSelectTip(originStartTime, originEndTime)
    }

    override fun initView() {
        BCLog.d(TAG, "initView")
        // Sets the sheet to 80% of the screen height, truncated to whole pixels. For example, a
        // 2340 px screen gives 1872.
        this.setHeight((activity.resources.displayMetrics.heightPixels * 0.8f).toInt())
    }

    /** 设置日期选择器颜色 */
    private fun setPickerColor() {
        // 日期选择器总界面背景
        setBackgroundDrawable(getDrawableRes(R.drawable.shape_top_round_corner_white_bg))

        val colorScheme = ColorScheme()
        // 设置除以选中日期以外的日期文本颜色，主要是不可选处的时间
        colorScheme.dayInvalidTextColor(getColorRes(R.color.font_disable))
        // 设置可以默认显示的日期文本颜色，主要是可以选处的时间
        colorScheme.dayNormalTextColor(getColorRes(R.color.font_primary))
        // 设置日历中选中日期文本的颜色
        colorScheme.daySelectTextColor(getColorRes(R.color.white))
        // 设置日历中选中日期的背景颜色
        colorScheme.daySelectBackgroundColor(getColorRes(R.color.b_6))
        // 日历周区域（星期区域）字体颜色
        colorScheme.weekTextColor(getColorRes(R.color.font_primary))
        // 本月的文本颜色
        colorScheme.monthTitleTextColor(getColorRes(R.color.font_primary))
        // 有事件的日期文本颜色
        colorScheme.dayStressTextColor(getColorRes(R.color.font_primary))
        // 有事件的日期选中时的背景颜色
        colorScheme.daySelectStressBackgroundColor(getColorRes(R.color.bg_03_h))
        // 有事件的日期选中时的文本颜色
        colorScheme.daySelectStressTextColor(getColorRes(R.color.font_primary))

        setColorScheme(colorScheme)
    }

    private fun setOriginSelectedDate(startTime: Long, endTime: Long) {
        // No original range: both footer buttons are disabled and the calendar is scrolled to the
        // month containing today.
        if (startTime == 0L) {
            setResetButtonEnable(false)
            // 无原选中日期时滚动到今天所在位置
            calendarView.postDelayed({
                val nowDate = Date(System.currentTimeMillis())
                val datePosition = calendarView.adapter.getDatePosition(nowDate)
                // Clamps the adapter position into 0..itemCount-1. For example, -1 becomes 0, and
                // 30 with 24 items becomes 23.
                val max = max(datePosition, 0)
                val scrollTop = min(max, calendarView.adapter.itemCount - 1)
                calendarView.layoutManager.scrollToPositionWithOffset(scrollTop, 0)
            }, 100)
            setConfirmButtonEnable(false)
            this.resetSelectedDate()
        } else {
            setConfirmButtonEnable(true)
            setResetButtonEnable(true)
            setSelectedDate(startTime, endTime)
        }
    }

    override fun createHeaderView(): View {
        return DateDialogHeaderView(activity)
    }

    override fun createFooterView(): View {
        return DateDialogFooterView(activity)
    }

    /**
     * Returning null leaves out the line between header and calendar.
     */
    override fun createTopLineView(): View? {
        return null
    }

    /**
     * A positive start time counts as a real selection. It enables both buttons and refreshes the
     * tip, while any other start disables both buttons and leaves the tip as it is.
     */
    override fun onRangeSelected(start: Date, end: Date) {
        super.onRangeSelected(start, end)
        if (start.time > 0) {
            setResetButtonEnable(true)
            setConfirmButtonEnable(true)
            setSelectTip(start.time, end.time)
        } else {
            setResetButtonEnable(false)
            setConfirmButtonEnable(false)
        }
    }

    fun setResetButtonEnable(isEnable: Boolean) {
        (this.footerView as? DateDialogFooterView)?.setResetButtonEnable(isEnable)
    }

    fun setConfirmButtonEnable(isEnable: Boolean) {
        (this.footerView as? DateDialogFooterView)?.setConfirmButtonEnable(isEnable)
    }

    /**
     * When start equals end (a single day), the valid dates are narrowed around that day. For
     * example, disableBeforeDays 7 and disableAfterDays 30 allow a second pick from 7 days before
     * to 30 days after. Any other input clears the limits.
     */
    fun setSelectTip(startTime: Long?, endTime: Long?) {
        if (startTime == endTime && startTime != null) {
            val minDate = if (disableBeforeDays != -1) Calendar.getInstance().run {
                timeInMillis = startTime
                add(Calendar.DAY_OF_YEAR, -disableBeforeDays)
                time
            } else null

            val maxDate = if (disableAfterDays != -1) Calendar.getInstance().run {
                timeInMillis = startTime
                add(Calendar.DAY_OF_YEAR, disableAfterDays)
                time
            } else null

            setValidDate(minDate, maxDate)
        } else {
            setValidDate(null, null)
        }

        val footer = this.footerView
        if (footer is DateDialogFooterView) {
            if (startTime != null && endTime != null && startTime != 0L) {
                val formatParttern = runCatching {
                    // getDateFormatOrder gives the device's day/month/year order as characters,
                    // such as d, M, y, which become "dmy". An unknown order or any exception falls
                    // back to year/month/day.
                    when (String(DateFormat.getDateFormatOrder(context)).lowercase()) {
                        "mdy" -> "MM/dd/yyyy"
                        "dmy" -> "dd/MM/yyyy"
                        else -> "yyyy/MM/dd"
                    }
                }.getOrDefault("yyyy/MM/dd")

                val sdf = SimpleDateFormat(formatParttern, Locale.getDefault())

                // A span of at least 86,400,000 ms (one day) uses the two-date template. Anything
                // shorter is shown as the common date label followed by the single start date.
                if (endTime - startTime >= 24 * 60 * 60 * 1000) {
                    val str = String.format(
                        getStringRes(R.string.snapeak_service_module_date_selection_tip_time),
                        sdf.format(startTime),
                        sdf.format(endTime)
                    )
                    val spannable = SpannableString(str)
                    val firstSpan = ForegroundColorSpan(getColorRes(R.color.b_6))
                    val secondSpan = ForegroundColorSpan(getColorRes(R.color.b_6))
                    val firstSpanString = sdf.format(startTime)
                    val secondSpanString = sdf.format(endTime)

                    // indexOf finds each formatted date inside the localized sentence, so the
                    // highlight follows the dates wherever the translation places them.
                    val firstSpanStartIndex = str.indexOf(firstSpanString)
                    val secondSpanStartIndex = str.indexOf(secondSpanString)
                    spannable.setSpan(firstSpan, firstSpanStartIndex, firstSpanStartIndex + firstSpanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(secondSpan, secondSpanStartIndex, secondSpanStartIndex + secondSpanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    footer.setSelectedTip(spannable)
                } else {
                    val selectedDate = sdf.format(startTime)
                    val dateStr = getStringRes(R.string.common_calendar_date) + selectedDate

                    val spannable = SpannableString(dateStr)
                    val firstSpan = ForegroundColorSpan(getColorRes(R.color.b_6))
                    val firstSpanString = sdf.format(startTime)

                    val firstSpanStartIndex = dateStr.indexOf(firstSpanString)
                    spannable.setSpan(firstSpan, firstSpanStartIndex, firstSpanStartIndex + firstSpanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    (this.footerView as DateDialogFooterView).setSelectedTip(spannable)
                }
            } else {
                // With no start time, or a start of 0, the footer shows the plain instruction tip.
                val tip = getStringRes(R.string.snapeak_service_module_date_selection_tips)
                (this.footerView as DateDialogFooterView).setSelectedTip(tip)
            }
        }
    }

    /**
     * Receives the stored start and end milliseconds when the footer confirm button is tapped.
     */
    interface ClickDateDialogListener {
        fun onClickConfirm(startTime: Long, endTime: Long)
    }
}
