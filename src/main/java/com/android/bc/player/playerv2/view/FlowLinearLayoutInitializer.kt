/*
 * Builds a vertically centred horizontal row from the top control view that holds the signal
 * strength, the mobile network type and the bitrate bar.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bc.library.extension.dp

internal class FlowLinearLayoutInitializer(
    private val context: Context,
    private val view: PlayerControlLayerTopControlView
) : () -> LinearLayout {
    override fun invoke(): LinearLayout {
        return LinearLayout(context).apply {
            id = RelativeLayout.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // Because no layout params are passed here, the row's default params apply, which are
            // WRAP_CONTENT in both directions for a horizontal LinearLayout.
            addView(view.signalIntensity)
            // The mobile type view has wrap width, a fixed height of 9dp and a 2dp start gap after
            // the signal icon.
            val mobileType = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 9.dp()
            ).apply {
                marginStart = 2.dp()
            }
            addView(view.mobileType, mobileType)
            // MATCH_PARENT width lets the bitrate bar stretch to the end of the row, starting 2dp
            // after the mobile type view.
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = 2.dp()
            }
            addView(view.playerPreviewBitrateBar, layoutParams)
        }
    }
}
