/*
 * Builds the flood light button as a new ImageView on each invoke(), using a selector drawable and
 * a 33 by 44 dp size; unlike the 34 dp buttons it applies no gone(), so it keeps the default
 * visible state.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bc.library.extension.dimens

internal class PlayerControlLayerTopControlViewIvPlayerToolFloodLight(private val context: Context) :
    () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context).apply {
            id = com.android.bc.R.id.iv_player_bar_flood_light_button
            setImageResource(com.android.bc.R.drawable.live_led_selector_white)
            layoutParams = ViewGroup.LayoutParams(
                com.bc.library.R.dimen.dp_33.dimens().toInt(),
                com.bc.library.R.dimen.dp_44.dimens().toInt()
            )
        }
    }

}
