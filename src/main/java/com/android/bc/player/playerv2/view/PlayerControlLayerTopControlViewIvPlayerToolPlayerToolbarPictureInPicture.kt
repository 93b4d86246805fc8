/*
 * Supplies the picture-in-picture button: invoke() creates a separate ImageView each time, with a
 * fixed id, the pip drawable and 33 by 44 dp layout params, visible by default.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bc.library.extension.dimens

internal class PlayerControlLayerTopControlViewIvPlayerToolPlayerToolbarPictureInPicture(private val context: Context) :
    () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context).apply {
            id = com.android.bc.R.id.iv_player_bar_picture_in_picture_button
            setImageResource(com.mcu.bralerex.R.drawable.liveview_pip)
            // toInt() truncates the float dimension values to the integers LayoutParams needs.
            layoutParams = ViewGroup.LayoutParams(
                com.bc.library.R.dimen.dp_33.dimens().toInt(),
                com.bc.library.R.dimen.dp_44.dimens().toInt()
            )
        }
    }

}
