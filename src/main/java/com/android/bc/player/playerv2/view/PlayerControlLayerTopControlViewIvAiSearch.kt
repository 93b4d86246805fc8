/*
 * Works as a factory function: each invoke() builds a new ImageView for the AI search button with
 * a fixed id, a drawable, a 34 by 44 dp size and gone() applied last.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bc.library.extension.dimens
import com.bc.library.extension.gone

internal class PlayerControlLayerTopControlViewIvAiSearch(private val context: Context) :
    () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context).apply {
            id = com.android.bc.R.id.iv_player_bar_ai_search
            setImageResource(com.mcu.bralerex.R.drawable.liveview_ai_search_full)
            // dimens() yields a float, which toInt() truncates to the integer size LayoutParams
            // takes.
            layoutParams = ViewGroup.LayoutParams(
                com.bc.library.R.dimen.dp_34.dimens().toInt(),
                com.bc.library.R.dimen.dp_44.dimens().toInt()
            )
            gone()
        }
    }

}
