/*
 * Builds a fixed horizontal hint made of a small blue dot followed by the existing-device tip
 * text. It has no methods, so everything is set once in the initializer, and callers reach the two
 * child views only through the public fields.
 */
package com.android.bc.devicenewlist.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.android.bc.R
import com.bc.library.extension.dp

class AlreadyExistsView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    lateinit var circle: View
    lateinit var text: TextView

    init {
        circle = View(context)
        circle.background = ContextCompat.getDrawable(context, R.drawable.shape_round_corner_blue)
        // The 6dp square dot is centred vertically and kept 5dp away from the text that follows
        // it.
        val layoutParam = LayoutParams(6.dp, 6.dp)
        layoutParam.marginEnd = 5.dp
        layoutParam.gravity = Gravity.CENTER_VERTICAL
        addView(circle, layoutParam)

        text = TextView(context)
        text.text = resources.getText(R.string.devices_page_device_existed_tip)
        text.textSize = 11f
        text.setTextColor(ContextCompat.getColor(context, R.color.text_hint2))
        val layoutParam2 = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(text, layoutParam2)
    }
}
