/*
 * Builds a new stream toolbar button on each call, as an ImageView with a fixed id and a starting
 * icon.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.widget.ImageView
import com.android.bc.R

class StreamButtonFactory(private val context: Context) : () -> ImageView {
    override fun invoke(): ImageView = ImageView(context).apply {
        id = R.id.iv_player_bar_stream_button
        setImageResource(com.mcu.bralerex.R.drawable.liveview_display_low_full)
    }
}
