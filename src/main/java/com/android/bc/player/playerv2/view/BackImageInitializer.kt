/*
 * Builds the player bar's back button as a new ImageView with a fixed id and the arrow drawable,
 * created fresh on each invoke.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.widget.ImageView
import com.android.bc.R

internal class BackImageInitializer(private val context: Context) : () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context).apply {
            id = R.id.iv_player_bar_back_button
            setImageResource(com.mcu.bralerex.R.drawable.live_full_arrow)
        }
    }
}
