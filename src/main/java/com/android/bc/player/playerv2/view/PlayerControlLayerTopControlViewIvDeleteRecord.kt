/*
 * Implements () -> ImageView, so a caller invokes it to get a delete-record button; each call
 * creates a separate ImageView carrying the same id.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bc.library.extension.dimens
import com.bc.library.extension.gone

internal class PlayerControlLayerTopControlViewIvDeleteRecord(private val context: Context) :
    () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context).apply {
            id = com.android.bc.R.id.iv_player_bar_delete_record_button
            setImageResource(com.mcu.bralerex.R.drawable.liveview_delete_full)
            layoutParams = ViewGroup.LayoutParams(
                com.bc.library.R.dimen.dp_34.dimens().toInt(),
                com.bc.library.R.dimen.dp_44.dimens().toInt()
            )
            // gone() runs after layoutParams are set, so the view leaves invoke() already sized.
            gone()
        }
    }

}
