/*
 * Shows a bottom calendar dialog for choosing a date range and reports the chosen start and end,
 * in epoch milliseconds, to the listener passed in. The init block limits the range to run from
 * the earlier of the preset start and now up to two years ahead. It also applies colors,
 * preselects the preset range and fills the footer tip. A range-pick listener writes the picked
 * times into two fields, and onRangeSelected enables the footer buttons and redraws the tip. The
 * footer's reset clears the fields and scrolls back to today, while confirm calls onOk, dismisses
 * the dialog and passes the stored fields to the listener.
 */
package com.bralerex.cloud.ui

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.bc.library.BCLog
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getDrawableRes
import com.bc.library.extension.getStringRes
import com.github.gzuliyujiang.calendarpicker.CalendarPicker
import com.github.gzuliyujiang.calendarpicker.OnRangeDatePickListener
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme
import com.github.gzuliyujiang.calendarpicker.core.DateUtils
import com.mcu.bralerex.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * A plain alias of Long that marks a value as epoch milliseconds; it adds no checks or conversion.
 */
typealias MillisecondLong = Long

/**
 * 时间选择 CalenderDialog
 */
internal class CloudDateDialog(
    activity: Activity,
    dialogListener: ClickDateDialogListener,
    originStartTime: MillisecondLong,
    originEndTime: MillisecondLong
) : CalendarPicker(activity) {
    /**
     * Receives the result of the confirm button: both values are whatever the range-pick listener
     * last wrote, or 0 if the fields were never written or were reset.
     */
    internal interface ClickDateDialogListener {
        //点击'确定'
        /**
         * onClickConfirm
         *
         * @param startTime 毫秒数
         * @param endTime   毫秒数
         */
        fun onClickConfirm(
            startTime: MillisecondLong,
            endTime: MillisecondLong
        )
    }

    private val TAG = "CloudDateDialog"
    /**
     * Written only by the range-pick listener in init and zeroed by the footer reset; read only
     * when confirm is clicked.
     */
    private var selectedStartTime: MillisecondLong = 0

    private var selectedEndTime: MillisecondLong = 0

    override fun initView() {
        BCLog.d(TAG, "initView")
        // 弹框高度为屏幕高度的80%
        val maxHeight = (activity.resources.displayMetrics.heightPixels * 0.8f).toInt()
        setHeight(maxHeight)
    }

    //设置弹窗色彩
    private fun setPickerColor() {
        setBackgroundDrawable(R.drawable.shape_top_round_corner_white_bg.getDrawableRes())
        val colorScheme = ColorScheme().apply {
            dayInvalidTextColor(R.color.font_disable.getColorRes())//不可选择的日期字体颜色
            dayNormalTextColor(R.color.font_primary.getColorRes())//正常的日期字体颜色
            daySelectTextColor(R.color.white.getColorRes())//选中的日期字体颜色
            daySelectBackgroundColor(R.color.b_6.getColorRes())//选中的日期背景颜色
            weekTextColor(R.color.font_primary.getColorRes())//周几的字体颜色
            monthTitleTextColor(R.color.font_primary.getColorRes())//当月title字体颜色
            dayStressTextColor(R.color.font_primary.getColorRes())
            daySelectStressBackgroundColor(R.color.bg_03_h.getColorRes())
            daySelectStressTextColor(R.color.font_primary.getColorRes())
        }
        setColorScheme(colorScheme)
    }

    //设置初始选中时间，为0时滚动到今天所在位置
    private fun setOriginSelectedDate(
        startTime: MillisecondLong,
        endTime: MillisecondLong
    ) {
        // A zero start means no preset: the selection is cleared, confirm and reset are disabled,
        // and the list scrolls to today's month. endTime is not looked at in this branch.
        if (startTime == 0L) {
            setResetButtonEnable(false)
            // The scroll is posted with a 100 ms delay on the calendar view, so it runs after this
            // call returns rather than during it.
            calendarView.postDelayed({
                // Today's adapter position is clamped to at least 0 and at most itemCount - 1, so
                // a lookup result of -1 scrolls to the first item instead.
                val position =
                    min(
                        max(
                            calendarView.adapter.getDatePosition(
                                Date(
                                    System.currentTimeMillis()
                                )
                            ),
                            0
                        ),
                        calendarView.adapter.itemCount - 1
                    )
                calendarView.layoutManager.scrollToPositionWithOffset(position, 0)
            }, 100)

            setConfirmButtonEnable(false)

            setSelectedDate(0, 0)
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

    override fun createTopLineView(): View? {
        return null
    }

    /**
     * Called for each completed range; a start of 0 ms is treated as a cleared selection and
     * leaves the buttons and tip untouched.
     */
    override fun onRangeSelected(
        start: Date,
        end: Date
    ) {
        super.onRangeSelected(start, end)
        if (start.time > 0) {
            setResetButtonEnable(true)
            setConfirmButtonEnable(true)
            setSelectTip(start.time, end.time)
        }
    }

    /**
     * Does nothing unless the footer is a DateDialogFooterView; the same check guards the confirm
     * button and the tip.
     */
    fun setResetButtonEnable(isEnable: Boolean) {
        val dateDialogFooterView: View? = footerView
        if (dateDialogFooterView is DateDialogFooterView) {
            dateDialogFooterView.setResetButtonEnable(isEnable)
        }
    }



    fun setConfirmButtonEnable(isEnable: Boolean) {
        val dateDialogFooterView: View? = footerView
        if (dateDialogFooterView is DateDialogFooterView) {
            dateDialogFooterView.setConfirmButtonEnable(isEnable)
        }
    }



    /**
     * Chooses one of three tips. Start and end at least one day apart give a range tip with both
     * dates highlighted, and less than a day gives a single-date tip. A null value, or a start of
     * 0, gives the generic prompt.
     */
    fun setSelectTip(
        startTime: MillisecondLong?,
        endTime: MillisecondLong?
    ) {
        val dateDialogFooterView: View? = footerView
        if (dateDialogFooterView !is DateDialogFooterView) {
            return
        }
        if (null != startTime && null != endTime && startTime != 0L) {
            val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
            // 24 * 60 * 60 * 1000 = 86,400,000 ms. Example: end - start = 86,400,000 takes the
            // range branch, while 3,600,000 takes the single-date branch.
            if (endTime - startTime >= 24 * 60 * 60 * 1000) {
                val startDate = dateFormat.format(startTime)
                val endDate = dateFormat.format(endTime)
                val text = String.format( R.string.snapeak_service_module_date_selection_tip_time.getStringRes(), startDate, endDate)
                val str: SpannableString = SpannableString(text)
                val foregroundColor1: ForegroundColorSpan =
                    ForegroundColorSpan(R.color.b_6.getColorRes())
                val foregroundColor2: ForegroundColorSpan =
                    ForegroundColorSpan( R.color.b_6.getColorRes())


                // indexOf finds the first occurrence of each formatted date inside the formatted
                // string, and each span covers exactly that text.
                val startIndex = text.indexOf(startDate)
                str.setSpan(
                    foregroundColor1, startIndex, startIndex + startDate.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val endIndex = text.indexOf(endDate)
                str.setSpan(
                    foregroundColor2, endIndex, endIndex + endDate.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                dateDialogFooterView.setSelectedTip(str)
            } else {
                val startDate = dateFormat.format(startTime)
                // The prefix string is followed directly by the formatted start date, so the
                // highlighted span ends at the end of the text.
                val text =  R.string.common_calendar_date.getStringRes() +
                        startDate
                val str: SpannableString =
                    SpannableString(text)
                val foregroundColor: ForegroundColorSpan =
                    ForegroundColorSpan( R.color.b_6.getColorRes())

                val startIndex = text.indexOf(startDate)
                str.setSpan(
                    foregroundColor, startIndex, startIndex + startDate.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                dateDialogFooterView.setSelectedTip(str)
            }
        } else {
            val tip =  R.string.snapeak_service_module_date_selection_tips.getStringRes()
            dateDialogFooterView.setSelectedTip(tip)
        }
    }



    /**
     * CloudDateDialog
     *
     * @param originStartTime 	为0表示不回填初始时间
     * @param originEndTime  	為0表示不回填初始時間
     */
    init {
        (headerView as? DateDialogHeaderView)?.setClickHeaderListener(object :
            DateDialogHeaderView.ClickHeaderListener {
            // The header's close button cancels the dialog without calling the listener.
            override fun clickCloseButton() {
                cancel()
            }
        })
        (footerView as? DateDialogFooterView)?.setClickFooterListener(object :
            DateDialogFooterView.ClickFooterListener {
            // Reset zeroes the stored times, so a confirm right after it would report 0 and 0.
            // setOriginSelectedDate(0, 0) then also disables confirm and scrolls back to today.
            override fun clickRemakeButton() {
                selectedStartTime = 0
                selectedEndTime = 0
                setResetButtonEnable(false)
                setSelectTip(null, null)
                setOriginSelectedDate(0, 0)
            }

            // onOk runs before dismiss, and the listener is called last with the stored fields,
            // after the dialog has been dismissed.
            override fun clickConfirmButton() {
                onOk()
                dismiss()
                dialogListener.onClickConfirm(selectedStartTime, selectedEndTime)
            }
        })
        setOnRangeDatePickListener(OnRangeDatePickListener { startDate, endDate ->
            BCLog.d(TAG, "start " + startDate.time)
            BCLog.d(TAG, "end " + endDate.time)
            // These two fields are the only values that confirm reports.
            selectedStartTime = startDate.time
            selectedEndTime = endDate.time
        })
        // minDate is never later than originStartTime, so a preset start in the past stays inside
        // the range. With originStartTime 0 the range begins today.
        val minDate: Date = if (originStartTime == 0L) Date() else DateUtils.min(Date(originStartTime),  Date())
        // The upper bound is now plus two calendar years, computed by Calendar.getInstance in the
        // default time zone and locale.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, 2)//未来2年
        val afterOrigin: Date = calendar.getTime()
        setRangeDate(minDate, afterOrigin)
        setPickerColor()
        // With originStartTime 0, these two calls leave confirm and reset disabled and show the
        // generic prompt. Otherwise both buttons are enabled and the tip shows the preset dates.
        setOriginSelectedDate(originStartTime, originEndTime)
        setSelectTip(originStartTime, originEndTime)
    }

}
