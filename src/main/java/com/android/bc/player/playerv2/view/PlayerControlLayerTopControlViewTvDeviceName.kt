/*
 * Builds the device name TextView on each invoke(): one line, ellipsized at the end, bold white
 * text at the sp_13 dimension size, the full parent width and a wrapped height.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bc.library.extension.dimens

internal class PlayerControlLayerTopControlViewTvDeviceName(private val context: Context) :
    () -> TextView {
    override fun invoke(): TextView {
        return TextView(context).apply {
            id = com.android.bc.R.id.tv_player_bar_device_name
            // Together with maxLines = 1, a name wider than the view is cut to one line that ends
            // in an ellipsis, so its tail is lost.
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, com.mcu.bralerex.R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, com.bc.library.R.dimen.sp_13.dimens())
            setTypeface(null, Typeface.BOLD)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

}
