/*
 * Builds the trajectory download button as a new ImageView on every invoke(), with a fixed id, the
 * motion-track drawable, a 34 dp width and 44 dp height, then gone().
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bc.library.extension.dimens
import com.bc.library.extension.gone

internal class PlayerControlLayerTopControlViewIvDownloadTrajectory(private val context: Context) :
    () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context).apply {
            // Every instance built shares this id, so id lookups are unambiguous only with one
            // instance per view hierarchy.
            id = com.android.bc.R.id.iv_player_bar_download_trajectory_button
            setImageResource(com.mcu.bralerex.R.drawable.liveview_motiontrack_full)
            layoutParams = ViewGroup.LayoutParams(
                com.bc.library.R.dimen.dp_34.dimens().toInt(),
                com.bc.library.R.dimen.dp_44.dimens().toInt()
            )
            gone()
        }
    }

}
