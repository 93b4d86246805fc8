/*
 * Creates a horizontal LinearLayout that holds the top control view's tool icons, adding them in
 * one fixed left-to-right order.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.widget.LinearLayout
import android.widget.RelativeLayout

internal class ControlLinearLayoutInitializer(
    private val context: Context, private val view: PlayerControlLayerTopControlView
) : () -> LinearLayout {
    override fun invoke(): LinearLayout {
        return LinearLayout(context).apply {
            // A new unique id is generated on each call, so every row built this way gets a
            // distinct id.
            id = RelativeLayout.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            // Icons appear left to right in this order. Android's addView throws
            // IllegalStateException for a view that already has a parent, so this succeeds only
            // once per set of icon views.
            addView(view.ivPlayerToolManualAlarmEntry)
            addView(view.ivPlayerToolFloodLight)
            addView(view.ivPlayerToolPlayerToolbarImmersionMode)
            addView(view.ivPlayerToolPlayerToolbarPictureInPicture)
            addView(view.ivPlayerToolPlayerToolbarSetting)
            addView(view.ivAiSearch)
            addView(view.ivDownloadTrajectory)
            addView(view.ivPlayerToolbarReplaySpeed)
            addView(view.ivDeleteRecord)
            addView(view.ivPlayerToolPlaybackDownload)
            addView(view.ivMore)
        }
    }
}
