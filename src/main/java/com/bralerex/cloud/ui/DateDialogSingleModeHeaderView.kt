/*
 * Builds a calendar dialog's header in code: a one-line month title centred in a ConstraintLayout,
 * with a left and a right arrow image beside it. Each arrow passes its taps to a single registered
 * listener. The buttons' constraints point at the title's generated id, so their positions follow
 * the title's width. setTitle shows the month and year of a Date. Taps do nothing until
 * setClickHeaderListener has been called.
 */
package com.bralerex.cloud.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bc.library.extension.dp
import com.bc.library.extension.expandTouchDelegate
import com.bc.library.extension.sp
import com.mcu.bralerex.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date

@SuppressLint("ViewConstructor")  // Don't need self defined constructor. Suppress default lint warning.
class DateDialogSingleModeHeaderView(context: Context,) : ConstraintLayout(context) {

    /**
     * Callbacks for the header arrows: left() is fired by leftButton and right() by rightButton.
     */
    interface ClickHeaderListener {
        fun left()
        fun right()
    }

    /**
     * Stays null until setClickHeaderListener is called; the null-safe calls in the click handlers
     * turn earlier taps into no-ops.
     */
    private var listener: ClickHeaderListener? = null

    /**
     * Each view gets a generated id so that sibling constraints can refer to it; the first access
     * happens in init.
     */
    private val title: TextView by lazy {
        TextView(context).also {
            it.id = View.generateViewId()
        }
    }

    private val leftButton: ImageView by lazy {
        ImageView(context).also {
            it.id = View.generateViewId()
            it.setImageResource(R.drawable.timelog_left)
        }
    }

    private val rightButton: ImageView by lazy {
        ImageView(context).also {
            it.id = View.generateViewId()
            it.setImageResource(R.drawable.timelog_right)
        }
    }

    init {
        // The title comes first because both button constraints refer to title.id.
        addTitle()
        addLeftButton()
        addRightButton()
    }

    private fun addTitle(){
        title.text = "--"
        // COMPLEX_UNIT_PX takes the value from sp(17) as raw pixels, so no further scaling is
        // applied.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp(17))
        title.setTextColor(ContextCompat.getColor(title.context, R.color.font_primary))
        // Long titles stay on one line and are cut at the end with an ellipsis.
        title.ellipsize = TextUtils.TruncateAt.END
        title.maxLines = 1
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // 0 is ConstraintLayout's parent id, so the title is centred on both axes; the 15dp top
        // and bottom margins set the header's height.
        params.topToTop = 0
        params.bottomToBottom = 0
        params.startToStart = 0
        params.endToEnd = 0
        params.topMargin = 15.dp()
        params.bottomMargin = 15.dp()
        addView(title, params)
    }

    private fun addLeftButton(){
        leftButton.expandTouchDelegate()
        leftButton.setOnClickListener {
            listener?.left()
        }
        val params = LayoutParams(22.dp(), 22.dp())
        params.topToTop = 0
        params.bottomToBottom = 0
        params.startToStart = 0
        // The button is centred between the parent's start and the title's start, 25dp from the
        // latter, so it moves when the title width changes.
        params.endToStart = title.id
        params.marginEnd = 25.dp()
        addView(leftButton, params)
    }

    private fun addRightButton(){
        rightButton.expandTouchDelegate()
        rightButton.setOnClickListener{
            listener?.right()
        }
        val params = LayoutParams(22.dp(), 22.dp())
        params.topToTop = 0
        params.bottomToBottom = 0
        // Mirrors the left button: centred between the title's end and the parent's end, 25dp from
        // the title.
        params.startToEnd = title.id
        params.endToEnd = 0
        params.marginStart = 25.dp()
        addView(rightButton, params)
    }

    fun setTitle(date: Date){
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar.MONTH is zero-based, so month 2 becomes 3 here. The day is fixed at 1 because
        // only the full month name and four-digit year are formatted, using the default locale.
        val text = LocalDate.of(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, 1).format(
            DateTimeFormatter.ofPattern("MMMM yyyy")
        )
        title.text = text
    }

    /**
     * Replaces any listener that was set before.
     */
    fun setClickHeaderListener(listener: ClickHeaderListener){
        this.listener = listener
    }
}
