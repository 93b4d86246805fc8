/*
 * Builds the title bar of a date dialog as a ConstraintLayout with a centered single-line title
 * and a 22dp close icon at the end edge. The init block adds both views once, and a tap on the
 * icon goes to the ClickHeaderListener if one has been set.
 */
package com.bralerex.cloud.ui

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bc.library.extension.dp
import com.bc.library.extension.sp
import com.mcu.bralerex.R

class DateDialogHeaderView(context: Context) : ConstraintLayout(context) {

    /**
     * Lazy without a mode uses the synchronized default. The generated id lets closeButton
     * constrain itself to the title.
     */
    private val title by lazy { TextView(context).apply { id = generateViewId() } }

    private val closeButton by lazy { ImageView(context).apply { id = generateViewId() } }

    private var listener: ClickHeaderListener? = null

    interface ClickHeaderListener {
        fun clickCloseButton()
    }

    init {
        addTitle()
        addCloseButton()
    }

    private fun addTitle() {
        title.text = title.context.getString(R.string.common_time_date)
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp(17))
        title.setTextColor(ContextCompat.getColor(title.context, R.color.font_primary))
        title.ellipsize = TextUtils.TruncateAt.END
        title.maxLines = 1

        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The 15dp top and bottom margins around the wrapped title set the header's height.
        lp.topToTop = LayoutParams.PARENT_ID
        lp.bottomToBottom = LayoutParams.PARENT_ID
        lp.startToStart = LayoutParams.PARENT_ID
        lp.endToEnd = LayoutParams.PARENT_ID
        lp.topMargin = dp(15)
        lp.bottomMargin = dp(15)
        addView(title, lp)
    }

    private fun addCloseButton() {
        closeButton.setImageResource(R.drawable.co_x)

        val lp = LayoutParams(dp(22), dp(22))
        // Tying top and bottom to the title centers the icon vertically on the title line.
        lp.topToTop = title.id
        lp.bottomToBottom = title.id
        lp.endToEnd = LayoutParams.PARENT_ID
        lp.rightMargin = dp(15)
        addView(closeButton, lp)

        closeButton.setOnClickListener {
            listener?.clickCloseButton()
        }
    }

    fun setClickHeaderListener(listener: ClickHeaderListener) {
        this.listener = listener
    }
}
