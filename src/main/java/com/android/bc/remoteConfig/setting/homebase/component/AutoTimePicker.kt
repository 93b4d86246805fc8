/*
 * Wraps a wheel-style picker that shows an hour column (00–23) and a minute column (00–59) inside
 * the given container view. The constructor builds the picker, loads both columns and preselects
 * the current time. The caller can then chain setTitle, setSelectDate and setOnSelectListener, and
 * call show. When the layout's finish button is tapped, the picker passes the chosen hour and
 * minute indices through the builder callback to selectListener.
 */
package com.android.bc.remoteConfig.setting.homebase.component

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.bc.R
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.getColorRes
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import java.util.Calendar

class AutoTimePicker(private val decorView: ViewGroup) {
    private var pickerView: OptionsPickerView<String>? = null
    /**
     * Receives the selected hour and minute. While this is null, confirmed selections are dropped.
     */
    private var selectListener: ((Int, Int) -> Unit)? = null

    init {
        initTimePicker()
    }

    fun show() {
        BCLog.d(TAG, "show() called")
        pickerView?.show()
    }

    fun dismiss() {
        BCLog.d(TAG, "dismiss() called")
        pickerView?.dismiss()
    }

    fun setSelectDate(calendar: Calendar): AutoTimePicker {
        BCLog.d(TAG, "setSelectDate() called with: calendar = $calendar")
        return setSelectDate(calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE])
    }

    fun setSelectDate(hour: Int, min: Int): AutoTimePicker {
        BCLog.d(TAG, "setSelectDate() called with: hour = $hour, min = $min")
        // Both lists start at 0, so each index equals its value. For example, 14:05 selects option
        // 14 in the first column and option 5 in the second.
        pickerView?.setSelectOptions(hour, min)
        return this
    }

    fun setTitle(title: String): AutoTimePicker {
        pickerView?.findViewById<View>(R.id.tv_picker_title)?.let {
            // Leaves the title unchanged when that view is missing or is not a TextView.
            if (it is TextView) it.text = title
        }
        return this
    }

    private fun initTimePicker() {
        pickerView = OptionsPickerBuilder(decorView.context) { options1, options2, _, _ ->
            selectListener?.invoke(options1, options2)
        }
            .setSubmitText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_ok_button))
            .setCancelText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_cancel_button))
            .setLayoutRes(R.layout.time_picker_view_2) { v ->
                v.findViewById<TextView>(R.id.tv_finish)!!.setOnClickListener {
                    // returnData fires the builder callback that forwards to selectListener, and
                    // the dismiss call then closes the picker.
                    pickerView?.returnData()
                    pickerView?.dismiss()
                }
            }
            .setDividerColor(Color.TRANSPARENT)
            .setBgColor(Color.TRANSPARENT)
            .setContentTextSize(19)
            .setTextColorOut(getColorRes(com.mcu.bralerex.R.color.font_tertiary))
            .setTextColorCenter(getColorRes(com.mcu.bralerex.R.color.font_primary))
            .setDecorView(decorView)
            .build<String>()
        // "%02d" pads single digits, so 7 becomes "07".
        val hoursList: List<String> = (0..23).map { String.format("%02d", it) }
        // Every hour offers the same 60 minutes
        val minutesList: List<List<String>> = (0..23).map { _ -> (0..59).map { String.format("%02d", it) } }

        pickerView?.setPicker(hoursList, minutesList)
        // Defaults the wheels to the device's current hour and minute.
        setSelectDate(Calendar.getInstance())
    }

    fun setOnSelectListener(listener: (Int, Int) -> Unit): AutoTimePicker {
        // Replaces any listener set earlier.
        this.selectListener = listener
        return this
    }

    companion object {
        private const val TAG = "TimePicker"
    }
}
