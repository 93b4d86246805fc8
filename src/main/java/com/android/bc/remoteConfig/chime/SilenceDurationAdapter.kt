/*
 * Lists silence durations, given in seconds, and marks the one equal to selectedDuration. Each row
 * is bound through SilenceDurationItemHolder.initData, which formats the value as minutes below
 * one hour and as whole hours otherwise, and shows a check icon when the value matches. A row tap
 * stores its value in selectedDuration and reports it to the listener set with
 * setClickDurationListener. The adapter does not rebind rows after a tap, so the marks change only
 * when rows are bound again.
 */
package com.android.bc.remoteConfig.chime

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.databinding.SilenceDurationItemLayoutBinding
import com.android.bc.util.Utility

class SilenceDurationAdapter(var context: Context, var dataList: List<Int>) :
        RecyclerView.Adapter<SilenceDurationAdapter.SilenceDurationItemHolder>() {

    /**
     * Seconds value of the chosen row; the starting 0 marks no row unless the list contains 0.
     */
    var selectedDuration: Int = 0

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): SilenceDurationItemHolder {
        val inflater = LayoutInflater.from(this.context)
        val contentView = inflater.inflate(R.layout.silence_duration_item_layout, parent, false)
        val binding = SilenceDurationItemLayoutBinding.bind(contentView)
        return SilenceDurationItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: SilenceDurationItemHolder, position: Int) {
        holder.initData(dataList[position])
        // The click handler reads dataList[position] using the position captured at bind time.
        holder.itemView.setOnClickListener {
            selectedDuration = dataList[position]
            // If no listener has been set, a tap only stores the value.
            listener?.onClickDurationItem(dataList[position])
        }
    }

    private var listener: DurationClickListener? = null

    fun setClickDurationListener(listener: DurationClickListener) {
        this.listener = listener
    }

    interface DurationClickListener {
        fun onClickDurationItem(duration: Int)
    }

    /**
     * Declared inner so that initData can read the adapter's selectedDuration.
     */
    inner class SilenceDurationItemHolder(private val binding: SilenceDurationItemLayoutBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun initData(duration: Int) {
            // The threshold is 3600 seconds: 1800 shows as 30 in the minute string, and 7200 shows
            // as 2 in the hour string. Integer division drops remainders, so 5400 shows as 1 hour
            // and 90 shows as 1 minute.
            if (duration < 60 * 60) {
                val orgin = Utility.getResString(com.mcu.bralerex.R.string.maximum_recording_duration_minute)
                val minute = String.format(orgin, duration / 60)
                binding.tvDuration.text = minute
            } else {
                val orgin = Utility.getResString(com.mcu.bralerex.R.string.common_duration_hour)
                val hour = String.format(orgin, duration / (60 * 60))
                binding.tvDuration.text = hour
            }
            // Visibility is set in both branches so a recycled row does not keep an earlier check
            // mark.
            if (selectedDuration == duration) {
                binding.ivSelectButton.visibility = View.VISIBLE
            } else {
                binding.ivSelectButton.visibility = View.GONE
            }
        }
    }
}
