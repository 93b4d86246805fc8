/*
 * Builds a fixed, non-interactive hint row in a horizontal LinearLayout: a small dot drawn from a
 * rounded blue shape, followed by an 11sp secondary-colored label read from a string resource;
 * nothing in it changes after construction.
 */
package com.android.bc.deviceList.view.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.android.bc.R
import com.bc.library.extension.dp

/**
 * Devices already exist hint information View
 */
@SuppressLint("ViewConstructor")
class AlreadyExistsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var circle: View
    var text: TextView

    init {
        circle = View(context)
        circle.background = ContextCompat.getDrawable(
            context, R.drawable.shape_round_corner_blue
        )
        // The dot is 6dp square, with a 5dp gap before the text, and is centered vertically on the
        // text line.
        val params = LayoutParams(6.dp(), 6.dp())
        params.marginEnd = 5.dp()
        params.gravity = Gravity.CENTER_VERTICAL
        addView(circle, params)

        text = TextView(context)
        text.text = resources.getText(com.mcu.bralerex.R.string.devices_page_device_existed_tip)
        text.textSize = 11f
        text.setTextColor(ContextCompat.getColor(context, com.mcu.bralerex.R.color.font_secondary))
        // The LinearLayout converts these ConstraintLayout params on addView, so only the
        // match-parent width and wrap-content height apply.
        val textParams = ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(text, textParams)
    }
}
