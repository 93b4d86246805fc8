/*
 * Shows a light schedule's start and end times as zero-padded hour:minute text and reports taps on
 * either half. setTime stores the four values and writes both labels. The handlers from
 * setOnItemClick read those stored fields when a tap happens, so they report the latest times
 * passed in.
 */
package com.android.bc.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.databinding.ItemSpotLightModeTimeBinding
import com.bc.library.extension.dp
import com.bc.library.extension.roundDrawable
import com.mcu.bralerex.R
import java.util.Locale

class SpotLightScheduleModeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class Item {
        START, END,
    }

    private val mBinding: ItemSpotLightModeTimeBinding =
        ItemSpotLightModeTimeBinding.inflate(LayoutInflater.from(context), this)

    /**
     * All four stay 0 until setTime runs, so a tap before then reports hour 0 and minute 0.
     */
    private var startHour: Int = 0
    private var startMin: Int = 0
    private var endHour: Int = 0
    private var endMin: Int = 0

    init {
        background = 6.dp().roundDrawable(context.resources.getColor(R.color.bg_03))
        minHeight = 88.dp()
    }

    fun setTime(startHour: Int, startMin: Int, endHour: Int, endMin: Int) {
        this.startHour = startHour
        this.startMin = startMin
        this.endHour = endHour
        this.endMin = endMin
        // %02d pads to two digits, so hour 7 and minute 5 show as 07:05. Values are not
        // range-checked, so a minute of 75 prints as 75.
        mBinding.tvStartTime.text = String.format(Locale.getDefault(), "%02d:%02d", startHour, startMin)
        mBinding.tvEndTime.text = String.format(Locale.getDefault(), "%02d:%02d", endHour, endMin)
    }

    /**
     * One listener serves both halves. The Item tells which half was tapped, and the two ints are
     * its hour and then its minute. A later call replaces both handlers.
     */
    fun setOnItemClick(listener: (Item, Int, Int) -> Unit) {
        mBinding.viewStart.setOnClickListener {
            listener.invoke(Item.START, startHour, startMin)
        }
        mBinding.viewEnd.setOnClickListener {
            listener.invoke(Item.END, endHour, endMin)
        }
    }

}
