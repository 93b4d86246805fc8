/*
 * Builds a small vertical tile: a 22dp icon, a 5dp gap, then a single-line count label, centered
 * horizontally and padded 11dp above and below. Callers fill in the icon and text through setIcon
 * and setText after construction.
 */
package com.android.bc.remoteConfig.setting.homebase.report

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bc.library.extension.dp
import com.mcu.bralerex.R

internal class HomeBaseWeekReportAlarmItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val imageView = ImageView(context)
    private val textView = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.font_secondary))
        isSingleLine = true
        // Long text is cut with an ellipsis instead of wrapping, because the row gives each tile a
        // fixed 40dp width.
        ellipsize = TextUtils.TruncateAt.END
        textSize = 13f
        // Shows 0 until setText replaces it.
        text = "0"
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(dp(0), dp(11), dp(0), dp(11))

        addView(imageView, dp(22), dp(22))
        // A zero-width Space is used only to give the 5dp vertical gap.
        addView(Space(context), 0, dp(5))
        addView(textView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        imageView.setImageResource(iconRes)
    }
}
