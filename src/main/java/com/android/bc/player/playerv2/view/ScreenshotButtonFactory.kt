/*
 * Builds a new screenshot toolbar button on each call, as an ImageView with a fixed id and a
 * full-screen icon.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.widget.ImageView
import com.android.bc.R

class ScreenshotButtonFactory(private val context: Context) : () -> ImageView {
    override fun invoke(): ImageView = ImageView(context).apply {
        id = R.id.iv_player_bar_screenshot_button
        setImageResource(com.mcu.bralerex.R.drawable.liveview_screenshot_full)
    }

}
