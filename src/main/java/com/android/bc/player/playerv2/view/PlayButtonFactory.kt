/*
 * Builds a new play toolbar button on each call, as a PlayerToolbarImageView with a fixed id and a
 * selector icon.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import com.android.bc.R

class PlayButtonFactory(private val context: Context) : () -> PlayerToolbarImageView {
    override fun invoke(): PlayerToolbarImageView = PlayerToolbarImageView(context).apply {
        id = R.id.iv_player_bar_play_button
        setImageResource(R.drawable.preview_open_all_full_selector)
    }
}
