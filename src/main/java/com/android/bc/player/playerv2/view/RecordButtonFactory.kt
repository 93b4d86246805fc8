/*
 * Builds a new record toolbar button on each call, as an ImageView with a fixed id and a selector
 * icon.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.widget.ImageView
import com.android.bc.R

class RecordButtonFactory(private val context: Context) : () -> ImageView {
    override fun invoke(): ImageView = ImageView(context).apply {
        id = R.id.iv_player_bar_record_button
        setImageResource(R.drawable.preview_record_full_selector)
    }
}
