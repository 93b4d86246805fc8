/*
 * Builds a new PTZ toolbar button on each call, as an ImageView with a fixed id and selector icon.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.widget.ImageView
import com.android.bc.R

class PtzButtonFactory(private val context: Context) : () -> ImageView {
    override fun invoke(): ImageView = ImageView(context).apply {
        id = R.id.iv_player_bar_ptz_button
        setImageResource(R.drawable.landscape_ptz_selector)
    }
}
