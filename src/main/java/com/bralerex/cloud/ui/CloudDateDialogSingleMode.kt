/*
 * Shows a bottom calendar dialog for picking one date with month-by-month paging. It reports the
 * picked time, or a cancellation, to an optional listener assigned after construction. Header
 * arrows call leftMonth and rightMonth, and each month change updates the header title and is
 * forwarded to the listener. The footer's cancel and confirm set the confirmed flag before
 * dismissing, and the dismiss listener reports cancel whenever that flag is false. The selectable
 * range runs from twenty years before the preset start, or from now if that is earlier, to twenty
 * years ahead, and setSelectedDate lets callers replace the preset later.
 */
package com.bralerex.cloud.ui

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getDrawableRes
import com.bc.library.extension.getStringRes
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay
import com.github.gzuliyujiang.calendarpicker.CalendarPicker
import com.github.gzuliyujiang.calendarpicker.OnSingleDatePickListener
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme
import com.github.gzuliyujiang.calendarpicker.core.DateUtils
import com.mcu.bralerex.R
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * 时间选择 CalenderDialog
 * modify from @see{CloudDateDialog}
 */
internal open class CloudDateDialogSingleMode(
    activity: Activity,
    originStartTime: MillisecondLong

) : CalendarPicker(activity) {
    /**
     * The preset time in epoch milliseconds, where 0 means no preset. It is set by init and by
     * setSelectedDate, and neither the pick path nor the confirm path reads it.
     */
    var originStartTime: MillisecondLong = 0

    /**
     * A null Calendar becomes 0, which clears the selection and shows the generic prompt. The tip
     * is given an end of 0, so for a nonzero start end - start is negative and the single-date tip
     * is shown.
     */
    fun setSelectedDate(selectedDate: Calendar?) {
        this.originStartTime = selectedDate?.timeInMillis ?: 0L
        setOriginSelectedDate(originStartTime);
        setSelectTip(originStartTime,  0)
    }

    /**
     * cancel is called from the dismiss listener for every dismissal without confirm, and
     * onMonthChanged receives each date the pick listener reports as the new month.
     */
    internal interface ClickDateDialogListener {
        //点击'确定'
        fun onClickConfirm(
            startTime: MillisecondLong
        )

        fun cancel()

        fun onMonthChanged(date: Date)
    }

    /**
     * Nullable and public; every callback goes through ?., so events that happen before it is
     * assigned are dropped.
     */
    var dialogListener: ClickDateDialogListener? = null

    private val TAG = "CloudDateDialogSingleMode"
    /**
     * Written only when a single date is picked, and reported by confirm, so it stays 0 if the
     * user confirms without picking.
     */
    private var selectedStartTime: MillisecondLong = 0

    /**
     * Maps each entry to its date, copies the results into an ArrayList and passes that list to
     * the list form of setRangeDate.
     */
    fun setHightLightDate(dates: List<CalendarDay>){

        setRangeDate(arrayListOf(*dates.map {
            it.date
        }.toTypedArray()))
    }

    /**
     * Acts only when the header is a DateDialogSingleModeHeaderView; it is called on every month
     * change.
     */
    fun setTitle(date:Date){
        val dateDialogFooterView: View? = this.headerView
        if (dateDialogFooterView is DateDialogSingleModeHeaderView) {
            dateDialogFooterView.setTitle(date)
        }
    }


    override fun initView() {
        //按整月翻页吸附
        enablePagerSnap()
    }

    //设置弹窗色彩
    private fun setPickerColor() {
        //设置弹窗背景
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
        startTime: MillisecondLong
    ) {
        // A zero start clears the selection, disables confirm and reset, and scrolls to today's
        // month. Otherwise both buttons are enabled and the single time is selected.
        if (startTime == 0L) {
            setResetButtonEnable(false)
            calendarView.postDelayed({
                // Today's position is clamped into 0..itemCount - 1, and the scroll runs 100 ms
                // later, posted on the calendar view.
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
            // startTime is a Long, so this resolves to an overload taking the time rather than to
            // setSelectedDate(Calendar?) above, and does not recurse.
            setSelectedDate(startTime)
        }
    }

    override fun createHeaderView(): View {
        return DateDialogSingleModeHeaderView(activity)
    }

    override fun createFooterView(): View {
        return DateDialogSingleModeFooterView(activity)
    }

    override fun createTopLineView(): View? {
        return null
    }

    /**
     * A start of 0 ms is treated as no selection and leaves the buttons and tip unchanged.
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
     * Acts only when the footer is a DateDialogFooterView and otherwise does nothing;
     * setConfirmButtonEnable and setSelectTip use the same check.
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
            // 86,400,000 ms is one day. The single-mode callers pass an end of 0, so with a start
            // of 1,000,000 the difference is -1,000,000 and the single-date branch runs.
            if (endTime - startTime >= 24 * 60 * 60 * 1000) {
                val startDate = dateFormat.format(startTime)
                val endDate = dateFormat.format(endTime)
                val text = String.format( R.string.snapeak_service_module_date_selection_tip_time.getStringRes(), startDate, endDate)
                val str: SpannableString = SpannableString(text)
                val foregroundColor1: ForegroundColorSpan =
                    ForegroundColorSpan(R.color.b_6.getColorRes())
                val foregroundColor2: ForegroundColorSpan =
                    ForegroundColorSpan( R.color.b_6.getColorRes())


                // Each span covers the first occurrence of the formatted date within the formatted
                // text.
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
     * CloudDateDialogSingleMode
     *
     * @param originStartTime 	为0表示不回填初始时间
     */
    init {
        // The property initializer above has already stored 0, so this assignment is what keeps
        // the constructor's value.
        this.originStartTime = originStartTime
        (headerView as? DateDialogSingleModeHeaderView)?.setClickHeaderListener(object :
            DateDialogSingleModeHeaderView.ClickHeaderListener {
            override fun left() {
                leftMonth()
            }

            override fun right() {
                rightMonth()
            }
        })
        (footerView as? DateDialogSingleModeFooterView)?.setClickFooterListener(object :
            DateDialogSingleModeFooterView.ClickFooterListener {
            override fun clickCancleButton() {
                // The flag is set before dismiss so that the dismiss listener can tell a cancel
                // from a confirm.
                confirmed = false
                dismiss()
            }

            override fun clickConfirmButton() {
                confirmed = true
                onOk()
                dismiss()
                // Runs after onOk and dismiss, with the last picked time or 0.
                dialogListener?.onClickConfirm(selectedStartTime)
            }
        })

        // 用于判断是否是确认关闭
        setOnDismissListener {
            // Any dismissal without confirm, including the cancel button, reports cancel to the
            // listener.
            if (confirmed.not()){
                dialogListener?.cancel()
            }
        }
        setCanClickInvalidDate(true) //允许点击不可选的日期
        setOnSingleDatePickListener(object : OnSingleDatePickListener {
            override fun onSingleDatePicked(startDate: Date) {
                // This is the only place where selectedStartTime is written.
                selectedStartTime = startDate.time
            }

            override fun onMonthChanged(currentDate: Date) {
                setTitle(currentDate)
                dialogListener?.onMonthChanged(currentDate)
            }
        })
        // The preset start is moved back twenty years in the system zone, and then the earlier of
        // that and now is kept. Example: originStartTime 0 gives a negative millisecond value
        // twenty years before the epoch, which is earlier than now and becomes the lower bound.
        val minDate: Date =  DateUtils.min(Date(LocalDateTime.ofInstant(Instant.ofEpochMilli(originStartTime), ZoneId.systemDefault()).minus(20,ChronoUnit.YEARS).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()),  Date())
        val calendar = Calendar.getInstance()
        // The upper bound is now plus twenty calendar years.
        calendar.add(Calendar.YEAR, 20)//未来20年
        setRangeDate(minDate, calendar.getTime())
        setGravity(Gravity.BOTTOM)
        showMonthTitle(false)//日历标题
        setHasLine(false)//时间与日期之间的分割线
        setPickerColor()
        setOriginSelectedDate(originStartTime)
        // The tip again gets an end of 0, so a nonzero preset shows the single-date tip and 0
        // shows the generic prompt.
        setSelectTip(originStartTime, 0)
    }

    /**
     * Declared after init, so this false initializer runs after the init block. That changes
     * nothing, because the block only registers callbacks that write the flag later.
     */
    private var confirmed: Boolean = false

}
