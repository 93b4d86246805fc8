/*
 * Builds the "more" button as a new ImageView on each invoke(), with a fixed id, a drawable, a 34
 * by 44 dp size and gone() applied.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bc.library.extension.dimens
import com.bc.library.extension.gone

internal class PlayerControlLayerTopControlViewIvMore(private val context: Context) :
    () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context).apply {
            id = com.android.bc.R.id.iv_player_bar_more
            setImageResource(com.mcu.bralerex.R.drawable.liveview_more_full)
            // Plain ViewGroup.LayoutParams carry only width and height, and a parent may convert
            // them to its own kind when the view is added.
            layoutParams = ViewGroup.LayoutParams(
                com.bc.library.R.dimen.dp_34.dimens().toInt(),
                com.bc.library.R.dimen.dp_44.dimens().toInt()
            )
            gone()
        }
    }

}
