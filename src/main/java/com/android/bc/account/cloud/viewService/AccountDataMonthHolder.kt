/*
 * Renders one month cell: it turns a timestamp into a month label, shows the year only under
 * January, and styles the cell as disabled, selected or normal by its adapter position. A click
 * paints the cell as selected at once and reports the timestamp and position to the listener the
 * adapter installed.
 */
package com.android.bc.account.cloud.viewService

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.databinding.MonthDataUsageLayoutBinding
import com.android.bc.util.Utility
import java.util.Calendar

class AccountDataMonthHolder(val binding: MonthDataUsageLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    private var listener: OnClickMonthListener? = null

    fun initData(time: Long, selectMonthPosition: Int) {
        setCurrentDate(time, selectMonthPosition)
        initListener(time)
    }

    private fun setCurrentDate(time: Long, selectMonthPosition: Int) {
        Log.d("AccountDataMonthHolder", "setCurrentDate position: $absoluteAdapterPosition")
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val monthStr = Utility.getMonthText(calendar[Calendar.MONTH])
        binding.monthText.text = monthStr
        // Calendar months count from 0, so only January cells carry the year under the month text.
        if (calendar[Calendar.MONTH] == 0) {
            binding.monthYearText.text = calendar[Calendar.YEAR].toString()
        } else {
            binding.monthYearText.text = ""
        }
        // Positions 12 and 13 are drawn in hint colors on a transparent background and disabled,
        // whatever the selected position is.
        if (absoluteAdapterPosition == 12 || absoluteAdapterPosition == 13) {
            binding.monthText.setTextColor(Utility.getResColor(R.color.text_hint_e1e1e1_to_424242))
            binding.monthYearText.setTextColor(Utility.getResColor(R.color.text_hint_e1e1e1_to_424242))
            binding.monthLayout.setBackgroundColor(0x00000000)
            binding.monthLayout.isEnabled = false
        } else {
            if (selectMonthPosition == absoluteAdapterPosition) {
                binding.monthLayout.setBackgroundResource(R.drawable.gradient_blue_dot)
                binding.monthText.setTextColor(Utility.getResColor(R.color.white))
                binding.monthYearText.setTextColor(Utility.getResColor(R.color.white))
                binding.monthLayout.isEnabled = true
            } else {
                binding.monthText.setTextColor(Utility.getResColor(R.color.text_content))
                binding.monthYearText.setTextColor(Utility.getResColor(R.color.text_color_777777))
                binding.monthLayout.setBackgroundColor(0x00000000)
                binding.monthLayout.isEnabled = true
            }
        }
    }

    private fun initListener(time: Long) {
        binding.monthLayout.setOnClickListener {
            // The highlight is applied before the listener runs, and other cells keep their old
            // look until they are bound again.
            binding.monthLayout.setBackgroundResource(R.drawable.gradient_blue_dot)
            // The position is read when the click happens, not captured at bind time, so it
            // follows later moves of the item.
            listener?.onClickMonth(time, absoluteAdapterPosition)
        }
    }

    fun setOnClickMonthListener(listener: OnClickMonthListener) {
        this.listener = listener
    }

    interface OnClickMonthListener {
        fun onClickMonth(time: Long, position: Int)
    }
}
