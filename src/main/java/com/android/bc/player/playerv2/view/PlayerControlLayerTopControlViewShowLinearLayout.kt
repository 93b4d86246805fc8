/*
 * Builds a vertical LinearLayout that stacks the given view's tvDeviceName above its
 * flowLinearLayout, so both must be ready when invoke() runs, and each can belong to only one
 * parent at a time.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bc.library.extension.dp

internal class PlayerControlLayerTopControlViewShowLinearLayout(
    private val context: Context,
    private val view: PlayerControlLayerTopControlView
) : () -> LinearLayout {
    override fun invoke(): LinearLayout {
        return LinearLayout(context).apply {
            // generateViewId() supplies a runtime id, so this layout, unlike its children, has no
            // fixed resource id.
            id = RelativeLayout.generateViewId()
            orientation = LinearLayout.VERTICAL
            addView(view.tvDeviceName, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // A gap of 5 dp, converted by dp(), sits above the name.
                topMargin = 5.dp()
            })
            addView(view.flowLinearLayout, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = RelativeLayout.CENTER_VERTICAL
            })
        }
    }

}
