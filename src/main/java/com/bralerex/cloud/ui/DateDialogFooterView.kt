/*
 * Builds the footer of a date dialog in code as a ConstraintLayout. It has a one-pixel divider
 * across the top, a single-line tip below it, and a reset and a confirm button sharing one row
 * beneath the tip. The init block creates and positions every child once. After that, the public
 * setters change only the tip text, the buttons' enabled state and color, and the listener. Taps
 * on the two buttons go to the registered ClickFooterListener and are dropped while none is set.
 */
package com.bralerex.cloud.ui

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bc.library.extension.dp
import com.bc.library.extension.getColorRes
import com.bc.library.extension.sp
import com.mcu.bralerex.R

class DateDialogFooterView(context: Context) : ConstraintLayout(context) {

    /**
     * Each child is created lazily with a generated id, so another view's constraints can name it
     * by id before it is added. NONE skips locking, so these fields should only be touched from
     * the thread that builds the view.
     */
    private val divideLine by lazy(LazyThreadSafetyMode.NONE) { ImageView(context).apply { id = generateViewId() } }

    private val selectedTip by lazy(LazyThreadSafetyMode.NONE) { TextView(context).apply { id = generateViewId() } }

    private val resetButton by lazy(LazyThreadSafetyMode.NONE) { TextView(context).apply { id = generateViewId() } }

    private val confirmButton by lazy(LazyThreadSafetyMode.NONE) { TextView(context).apply { id = generateViewId() } }

    /**
     * Null until setClickFooterListener is called, and the click handlers use a safe call, so
     * earlier taps do nothing.
     */
    private var listener: ClickFooterListener? = null

    interface ClickFooterListener {
        // 点击重置按钮
        fun clickRemakeButton()

        // 点击确认
        fun clickConfirmButton()
    }

    init {
        addDivideLine()
        addSelectedTip()
        addResetButton()
        addConfirmButton()
    }

    private fun addDivideLine() {
        divideLine.setBackgroundColor(getColorRes(R.color.line))
        // The height is 1 pixel, not dp, so the line stays one pixel thick on every screen
        // density, pinned to the top edge.
        val lp = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        addView(divideLine, lp)
    }

    private fun addSelectedTip() {
        selectedTip.text = selectedTip.context.getString(R.string.snapeak_service_module_date_selection_tips)
        // The result of sp(12) is passed with COMPLEX_UNIT_PX, so it is applied as an already
        // converted pixel size.
        selectedTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp(12))
        selectedTip.setTextColor(ContextCompat.getColor(selectedTip.context, R.color.font_secondary))
        selectedTip.ellipsize = TextUtils.TruncateAt.END
        selectedTip.maxLines = 1

        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Tied to both parent edges, the wrapped tip is centered horizontally. One line with an
        // end ellipsis keeps its height fixed.
        lp.startToStart = LayoutParams.PARENT_ID
        lp.endToEnd = LayoutParams.PARENT_ID
        lp.topToTop = LayoutParams.PARENT_ID
        lp.topMargin = dp(12)
        lp.leftMargin = dp(15)
        lp.rightMargin = dp(15)
        addView(selectedTip, lp)
    }

    private fun addResetButton() {
        resetButton.text = resetButton.context.getString(R.string.photo_selection_reset)
        resetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp(17))
        resetButton.setTypeface(null, Typeface.BOLD)
        resetButton.setTextColor(ContextCompat.getColor(resetButton.context, R.color.b_6))
        resetButton.gravity = Gravity.CENTER
        resetButton.ellipsize = TextUtils.TruncateAt.END
        resetButton.maxLines = 1

        // Width 0 plus mutual links with confirmButton form a horizontal chain, so both buttons
        // split the row width equally.
        val lp = LayoutParams(dp(0), dp(44))
        lp.startToStart = LayoutParams.PARENT_ID
        lp.endToStart = confirmButton.id
        lp.topToBottom = selectedTip.id
        // The top hangs from the tip and the bottom from the parent with a 40dp margin, so this
        // button sets the lower part of the footer's height.
        lp.bottomToBottom = LayoutParams.PARENT_ID
        lp.topMargin = dp(12)
        lp.leftMargin = dp(15)
        lp.bottomMargin = dp(40)
        addView(resetButton, lp)

        resetButton.setOnClickListener {
            listener?.clickRemakeButton()
        }
    }

    private fun addConfirmButton() {
        confirmButton.text = confirmButton.context.getString(R.string.common_dialog_ok_button)
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp(17))
        confirmButton.setTypeface(null, Typeface.BOLD)
        confirmButton.setTextColor(ContextCompat.getColor(confirmButton.context, R.color.b_6))
        confirmButton.gravity = Gravity.CENTER
        confirmButton.ellipsize = TextUtils.TruncateAt.END
        confirmButton.maxLines = 1

        val lp = LayoutParams(dp(0), dp(44))
        lp.startToEnd = resetButton.id
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topToTop = resetButton.id
        lp.bottomToBottom = resetButton.id
        lp.leftMargin = dp(12)
        lp.rightMargin = dp(15)
        addView(confirmButton, lp)

        confirmButton.setOnClickListener {
            listener?.clickConfirmButton()
        }
    }

    /**
     * Enabled restores the b_6 color used at creation. Disabled shows font_disable, and the
     * disabled view delivers no clicks, so clickRemakeButton is not called.
     */
    fun setResetButtonEnable(isEnable: Boolean) {
        if(isEnable) {
            this.resetButton.setTextColor(getColorRes(R.color.b_6))
            this.resetButton.isEnabled =true
        }else{
            this.resetButton.setTextColor(getColorRes(R.color.font_disable))
            this.resetButton.isEnabled =false
        }
    }

    fun setConfirmButtonEnable(isEnable: Boolean) {
        if(isEnable) {
            this.confirmButton.setTextColor(getColorRes(R.color.b_6))
            this.confirmButton.isEnabled =true
        }else{
            this.confirmButton.setTextColor(getColorRes(R.color.font_disable))
            this.confirmButton.isEnabled =false
        }
    }

    fun setSelectedTip(text: String) {
        this.selectedTip.text = text
    }

    fun setSelectedTip(spannedString: SpannableString) {
        this.selectedTip.text = spannedString
    }

    fun setClickFooterListener(listener: ClickFooterListener) {
        this.listener = listener
    }
}
