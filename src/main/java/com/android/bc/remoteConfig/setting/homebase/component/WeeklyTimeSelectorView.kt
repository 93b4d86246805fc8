/*
 * A horizontal bar shows a date range between a previous button on the left and a next button on
 * the right. All of it sits on rounded bg_02 backgrounds. The constructor builds every child in
 * code. setStartTime and setEndTime fill the two middle labels from epoch milliseconds. Callers
 * attach a click listener to each button and can enable or disable the next button.
 */
package com.android.bc.remoteConfig.setting.homebase.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bc.library.extension.dp
import com.bc.library.util.view.drawable.Ripple
import com.bc.library.util.view.drawable.Shape
import com.mcu.bralerex.R
import com.bralerex.uilib.BCImageView
import java.text.DateFormat
import java.util.Date

class WeeklyTimeSelectorView : LinearLayout
{
    // Delegates to the two-argument constructor, so instances created in code get the same
    // children as inflated ones.
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    {
        // The colour is resolved once and shared by the start, separator and end labels, which all
        // use 17sp text.
        val textColor = ContextCompat.getColor(context, R.color.font_primary)
        tvStartTime = TextView(context)
            .apply {
                setTextColor(textColor)
                textSize = 17f
            }
        tvEndTime = TextView(context)
            .apply {
                setTextColor(textColor)
                textSize = 17f
            }
        // Both buttons get 15/11 dp padding and a ripple with bg_02_h as the pressed colour over a
        // rounded bg_02 rectangle, the same shape as the bar's own background.
        ibPreview = BCImageView(context)
            .apply {
                setPadding(15.dp, 11.dp, 15.dp, 11.dp)
                setImageResource(R.drawable.timelog_left)
                background = Ripple()
                    .apply {
                        color = ContextCompat.getColor(context, R.color.bg_02_h)
                        content = Shape(Shape.Type.RECTANGLE)
                            .apply {
                                solid = Shape.Solid().apply { color = ContextCompat.getColor(context, R.color.bg_02) }
                                corner = Shape.Corners().apply { radius = 12f.dp }
                            }
                            .build()
                    }
                    .build()
            }
        ibNext = ImageView(context)
            .apply {
                setPadding(15.dp, 11.dp, 15.dp, 11.dp)
                setImageResource(R.drawable.selector_co_right)
                background = Ripple()
                    .apply {
                        color = ContextCompat.getColor(context, R.color.bg_02_h)
                        content = Shape(Shape.Type.RECTANGLE)
                            .apply {
                                solid = Shape.Solid().apply { color = ContextCompat.getColor(context, R.color.bg_02) }
                                corner = Shape.Corners().apply { radius = 12f.dp }
                            }
                            .build()
                    }
                    .build()
            }

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        background = Shape(Shape.Type.RECTANGLE)
            .apply {
                solid = Shape.Solid().apply { color = ContextCompat.getColor(context, R.color.bg_02) }
                corner = Shape.Corners().apply { radius = 12f.dp }
            }
            .build()

        // Children are added in this order: the previous button at its natural size, then a middle
        // container with width 0 and weight 1 that takes all leftover width, then the next button.
        addView(ibPreview, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(
            LinearLayout(context)
                .apply {
                    orientation = HORIZONTAL
                    gravity = Gravity.CENTER

                    // Equal-weight Spaces on both sides keep the "start - end" text centred in the
                    // middle area, whatever the width of the two dates.
                    addView(Space(context), LayoutParams(0.dp, 0.dp, 1f))
                    addView(tvStartTime, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                    addView(
                        TextView(context)
                            .apply {
                                text = " - "
                                setTextColor(textColor)
                                textSize = 17f
                            }
                    )
                    addView(tvEndTime, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                    addView(Space(context), LayoutParams(0.dp, 0.dp, 1f))
                },
            LayoutParams(0.dp, LayoutParams.WRAP_CONTENT, 1f)
        )
        addView(ibNext, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        // Only in the layout editor, both labels show today's date so the preview has text.
        if (isInEditMode)
        {
            setStartTime(Date().time)
            setEndTime(Date().time)
        }
    }

    // These are declared without initializers. The two-argument constructor assigns all four
    // before any setter can run, and the one-argument constructor reaches it through delegation.
    private val tvStartTime: TextView
    private val tvEndTime: TextView
    private val ibPreview: BCImageView
    private val ibNext: ImageView

    fun setStartTime(startTime: Long)
    {
        // The Long is formatted as epoch milliseconds in the default locale's short date style, so
        // the time of day is dropped. A new formatter is created on each call.
        tvStartTime.text = DateFormat.getDateInstance(DateFormat.SHORT).format(startTime)
    }

    fun setEndTime(endTime: Long)
    {
        tvEndTime.text = DateFormat.getDateInstance(DateFormat.SHORT).format(endTime)
    }

    // Only the next button has an enable setter.
    fun setNextButtonEnable(enabled: Boolean)
    {
        ibNext.isEnabled = enabled
    }

    // Replaces any listener set earlier on the previous button.
    fun setOnPreviewButtonListener(listener: OnClickListener)
    {
        ibPreview.setOnClickListener(listener)
    }

    fun setOnNextButtonListener(listener: OnClickListener)
    {
        ibNext.setOnClickListener(listener)
    }
}
