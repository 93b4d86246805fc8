/*
 * Wraps a three-wheel options picker for choosing a day, month and year inside the given decor
 * view. Construction builds the picker, orders its wheels by the locale's short date pattern and
 * preselects today. show() then builds the year, month and day lists off the main thread and hands
 * them to the picker on the main thread. A chosen date reaches the listener as a day counted from
 * 1, a month counted from 0 and a full year. Setters return the instance so calls can be chained.
 */
package com.android.bc.remoteConfig.setting.homebase.component

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.afollestad.date.dayOfMonth
import com.afollestad.date.month
import com.afollestad.date.year
import com.android.bc.R
import com.android.bc.util.Utility
import com.bc.library.extension.getColorRes
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DatePicker(private val decorView: ViewGroup) {

    companion object {
        /**
         * Year wheel index 0 stands for this year, so every year index is an offset from it.
         */
        private const val YEAR_START = 1970
    }

    internal var pickerView: OptionsPickerView<String>? = null

    private var selectListener: ((day: Int, month: Int, year: Int) -> Unit)? = null

    private val scope = MainScope()

    init {
        initDatePicker()
    }

    /**
     * Set select date.
     * @param year Index of the year, counted from [YEAR_START]
     * @param month First time is 0
     * @param day First time is 0
     *
     * @return DatePicker for chain call.
     */
    fun setSelectDate(year: Int, month: Int, day: Int): DatePicker {
        // These are wheel positions, not calendar values, and the call does nothing while the
        // picker is null.
        pickerView?.setSelectOptions(year, month, day)
        return this
    }

    /**
     * Set select date.
     * @param calendar The calendar to set.
     *
     * @return DatePicker for chain call.
     */
    fun setSelectDate(calendar: Calendar): DatePicker {
        // Converts calendar fields to wheel indexes: 15 March 2024 becomes year 54, month 2
        // (Calendar months start at 0) and day 14.
        return setSelectDate(
            calendar.year - YEAR_START,
            calendar.month,
            calendar.dayOfMonth - 1
        )
    }

    fun setTitle(title: String): DatePicker {
        (pickerView?.findViewById<View>(R.id.tv_picker_title) as? TextView)?.text = title
        return this
    }

    fun show() {
        // The lists are built on the Default dispatcher, and the view calls move to Main because
        // views must be touched there.
        scope.launch(Dispatchers.Default) {
            System.currentTimeMillis()

            // Each job is awaited before the next one starts, so the three lists are built one
            // after another, not in parallel.
            val yearsJob = async { DatePickerHelper.getYears()  }
            val options1Items  = yearsJob.await()
            val monthsJob = async { DatePickerHelper.getMonths() }
            val options2Items = monthsJob.await()
            val daysJob = async { DatePickerHelper.getDays() }
            val options3Items = daysJob.await()

            withContext(Dispatchers.Main) {
                pickerView?.setPicker(options1Items, options2Items, options3Items)
                pickerView?.show()
            }
        }
    }

    fun dismiss() {
        pickerView?.dismiss()
    }

    private fun initDatePicker() {

        // The desired date field order.
        val orderList: MutableList<Int> = mutableListOf()
        // The cast can fail for other DateFormat types, and then orderList stays empty and the
        // wheels keep their layout order.
        val format = DateFormat.getDateInstance(DateFormat.SHORT) as? SimpleDateFormat
        if (format != null) {
            // Lowercasing lets month "M" match "m". Each indexOf gives where that field first
            // appears, or -1.
            val pattern = format.toLocalizedPattern().lowercase(Locale.ROOT)
            val yearPattern = pattern.indexOf("y")
            val monthPattern = pattern.indexOf("m")
            val datePattern = pattern.indexOf("d")

            // Sorting the positions gives the display order, and each one maps back to wheel 0
            // (year), 1 (month) or 2 (day). Example: "m/d/yy" has y=4, m=0, d=2, sorts to [0,2,4]
            // and gives [1,2,0], so the wheels show month, day, year.
            mutableListOf(yearPattern, monthPattern, datePattern).also {
                it.sort()
                orderList.addAll(it.map {
                    when(it) {
                        yearPattern -> 0
                        monthPattern -> 1
                        else -> 2
                    }
                })
            }
        }

        // The calendar data will be provided later.
        pickerView =
            OptionsPickerBuilder(decorView.context, OnOptionsSelectListener { options1, option2, options3, _ ->
                selectListener?.invoke(options3 + 1, option2, options1 + YEAR_START)
            })
                .setSubmitText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_ok_button))
                .setCancelText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_cancel_button))
                .setLayoutRes(R.layout.date_picker_view) { v ->
                    val tvFinish = v.findViewById<TextView>(R.id.tv_finish)!!
                    // returnData passes the current wheel positions to the select listener before
                    // the picker closes.
                    tvFinish.setOnClickListener {
                        pickerView?.returnData()
                        pickerView?.dismiss()
                    }

                    // The wheels are rearranged only when a full three-field order was derived.
                    if (orderList.size == 3) {
                        val container = v.findViewById<LinearLayout>(R.id.optionspicker)!!
                        // The children are copied before they are removed so they can be re-added
                        // in orderList order, and getOrNull skips any index past the child count.
                        val childrenList = container.children.toList()
                        container.removeAllViews()
                        orderList.forEach {
                            childrenList.getOrNull(it)?.apply {
                                container.addView(this)
                            }
                        }
                    }
                }
                .setDividerColor(Color.TRANSPARENT)
                .setBgColor(Color.TRANSPARENT)
                .setTextColorOut(getColorRes(com.mcu.bralerex.R.color.font_tertiary))
                .setTextColorCenter(getColorRes(com.mcu.bralerex.R.color.font_primary))
                .setDecorView(decorView)
                .build()

        // Default currently date.
        val now = Calendar.getInstance()
        // Today is preselected here, before show() has supplied any option lists.
        setSelectDate(now)
    }

    /**
     * The builder callback converts wheel indexes before this listener runs: it adds 1 to the day
     * and YEAR_START to the year.
     */
    fun setOnSelectListener(listener: (day: Int, month: Int, year: Int) -> Unit): DatePicker {
        this.selectListener = listener
        return this
    }
}
