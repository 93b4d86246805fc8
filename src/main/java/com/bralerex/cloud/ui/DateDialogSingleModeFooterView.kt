/*
 * Builds a two-button footer for a date dialog in single mode: cancel and confirm buttons of equal
 * width in one row, with no divider or tip. Both buttons are created and positioned in init, and
 * taps go to ClickFooterListener, doing nothing until a listener is set.
 */
package com.bralerex.cloud.ui

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bc.library.extension.dp
import com.bc.library.extension.getColorRes
import com.bc.library.extension.sp
import com.mcu.bralerex.R

class DateDialogSingleModeFooterView(context: Context) : ConstraintLayout(context) {

    /**
     * Lazy with a generated id, so cancelButton's constraints can name confirmButton.id before
     * confirmButton is added. NONE means no locking.
     */
    private val cancelButton by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            id = generateViewId()
        }
    }

    private val confirmButton by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            id = generateViewId()
        }
    }

    /**
     * Null until setClickFooterListener is called, and the handlers use a safe call.
     */
    private var listener: ClickFooterListener? = null

    interface ClickFooterListener {
        // 点击取消
        fun clickCancleButton()

        // 点击确认
        fun clickConfirmButton()
    }

    init {
        addResetButton()
        addConfirmButton()
    }

    private fun addResetButton() {
        cancelButton.text = cancelButton.context.getString(R.string.common_dialog_cancel_button)
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp(17))
        cancelButton.setTypeface(null, Typeface.BOLD)
        cancelButton.setTextColor(ContextCompat.getColor(cancelButton.context, R.color.b_6))
        cancelButton.gravity = Gravity.CENTER
        cancelButton.ellipsize = TextUtils.TruncateAt.END
        cancelButton.maxLines = 1

        // Width 0 plus mutual start and end links with confirmButton form a horizontal chain that
        // gives both buttons equal width. The 12dp top and 40dp bottom margins around the 44dp
        // height set the footer's height.
        val lp = LayoutParams(dp(0), dp(44))
        lp.startToStart = LayoutParams.PARENT_ID
        lp.endToStart = confirmButton.id
        lp.topToTop = LayoutParams.PARENT_ID
        lp.bottomToBottom = LayoutParams.PARENT_ID
        lp.topMargin = dp(12)
        lp.leftMargin = dp(15)
        lp.bottomMargin = dp(40)
        addView(cancelButton, lp)

        cancelButton.setOnClickListener {
            listener?.clickCancleButton()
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
        lp.startToEnd = cancelButton.id
        lp.endToEnd = LayoutParams.PARENT_ID
        // Pinned top and bottom to cancelButton, so both buttons stay on one row at the same
        // height.
        lp.topToTop = cancelButton.id
        lp.bottomToBottom = cancelButton.id
        lp.leftMargin = dp(12)
        lp.rightMargin = dp(15)
        addView(confirmButton, lp)

        confirmButton.setOnClickListener {
            listener?.clickConfirmButton()
        }
    }

    /**
     * Toggles cancelButton. Disabled shows font_disable and the view delivers no clicks, so
     * clickCancleButton is not called. Enabled restores b_6.
     */
    fun setResetButtonEnable(isEnable: Boolean) {
        if(isEnable) {
            this.cancelButton.setTextColor(getColorRes(R.color.b_6))
            this.cancelButton.isEnabled =true
        }else{
            this.cancelButton.setTextColor(getColorRes(R.color.font_disable))
            this.cancelButton.isEnabled =false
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

    /**
     * A later call replaces the earlier listener.
     */
    fun setClickFooterListener(listener: ClickFooterListener) {
        this.listener = listener
    }
}
