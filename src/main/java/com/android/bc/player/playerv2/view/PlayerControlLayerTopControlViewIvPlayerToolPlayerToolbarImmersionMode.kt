/*
 * Builds the immersion mode button as a new ImageView on each invoke(), sized 33 by 44 dp from
 * dimension resources and left visible because no gone() is applied.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bc.library.extension.dimens

internal class PlayerControlLayerTopControlViewIvPlayerToolPlayerToolbarImmersionMode(private val context: Context) :
    () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context).apply {
            // The id is fixed, so every instance built can be found by the same id.
            id = com.android.bc.R.id.iv_player_bar_immersion_mode_button
            setImageResource(com.mcu.bralerex.R.drawable.liveview_immersionmode)
            layoutParams = ViewGroup.LayoutParams(
                com.bc.library.R.dimen.dp_33.dimens().toInt(),
                com.bc.library.R.dimen.dp_44.dimens().toInt()
            )
        }
    }

}
