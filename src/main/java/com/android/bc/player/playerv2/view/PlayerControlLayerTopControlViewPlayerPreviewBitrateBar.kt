/*
 * Creates a BitRateBar on each invoke() with a fixed id and white text sized from the sp_10
 * dimension resource.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.util.TypedValue
import android.widget.RelativeLayout
import com.android.bc.component.BitRateBar
import com.bc.library.extension.dimens

internal class PlayerControlLayerTopControlViewPlayerPreviewBitrateBar(private val context: Context) :
    () -> BitRateBar {
    override fun invoke(): BitRateBar {
        return BitRateBar(context).apply {
            id = com.android.bc.R.id.bar_player_bar_preview_bitrate
            gravity = RelativeLayout.CENTER_VERTICAL
            setTextColor(context.getColor(com.mcu.bralerex.R.color.white))
            // The size is passed as pixels, the same way dimens() values serve as pixel sizes in
            // the sibling LayoutParams.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, com.bc.library.R.dimen.sp_10.dimens())
        }
    }

}
