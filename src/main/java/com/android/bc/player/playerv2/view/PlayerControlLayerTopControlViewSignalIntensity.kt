/*
 * Builds a 14 by 9 dp ImageView with the signal-intensity id and no drawable, created hidden, on
 * each invoke().
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bc.library.extension.dimens

internal class PlayerControlLayerTopControlViewSignalIntensity(private val context: Context) :
    () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context).apply {
            id = com.android.bc.R.id.iv_player_bar_signal_intensity
            // View.GONE is set directly, so the view takes no space in its parent until it is made
            // visible.
            visibility = View.GONE
            layoutParams = ViewGroup.LayoutParams(
                com.bc.library.R.dimen.dp_14.dimens().toInt(),
                com.bc.library.R.dimen.dp_9.dimens().toInt()
            )
        }
    }

}
