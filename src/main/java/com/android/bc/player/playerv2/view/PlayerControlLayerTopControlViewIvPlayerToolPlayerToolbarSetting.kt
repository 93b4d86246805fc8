/*
 * Builds the settings button as a new ImageView on each invoke(), with a fixed id, the settings
 * drawable and a 33 by 44 dp size; it is not hidden at creation.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bc.library.extension.dimens

internal class PlayerControlLayerTopControlViewIvPlayerToolPlayerToolbarSetting(private val context: Context) :
    () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context).apply {
            // Each call gives a new view under this same id.
            id = com.android.bc.R.id.iv_player_bar_setting_button
            setImageResource(com.mcu.bralerex.R.drawable.liveview_full_setting)
            layoutParams = ViewGroup.LayoutParams(
                com.bc.library.R.dimen.dp_33.dimens().toInt(),
                com.bc.library.R.dimen.dp_44.dimens().toInt()
            )
        }
    }

}
