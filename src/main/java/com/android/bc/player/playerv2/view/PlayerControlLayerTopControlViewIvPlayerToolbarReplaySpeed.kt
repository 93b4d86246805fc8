/*
 * Builds the replay speed button as a new 34 by 44 dp ImageView with a fixed id and gone()
 * applied.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bc.library.extension.dimens
import com.bc.library.extension.gone

internal class PlayerControlLayerTopControlViewIvPlayerToolbarReplaySpeed(private val context: Context) :
    () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context).apply {
            // Unlike the other buttons, no image resource is set, so the view has no drawable when
            // it is returned.
            id = com.android.bc.R.id.iv_player_bar_replay_speed_button
            layoutParams = ViewGroup.LayoutParams(
                com.bc.library.R.dimen.dp_34.dimens().toInt(),
                com.bc.library.R.dimen.dp_44.dimens().toInt()
            )
            gone()
        }
    }

}
