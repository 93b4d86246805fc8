/*
 * Creates the playback download button: each invoke() returns a new ImageView with a fixed id, the
 * bar download drawable, a 34 by 44 dp size and gone() applied last.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bc.library.extension.dimens
import com.bc.library.extension.gone

internal class PlayerControlLayerTopControlViewIvPlayerToolPlaybackDownload(private val context: Context) :
    () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context).apply {
            id = com.android.bc.R.id.iv_player_bar_download_button
            setImageResource(com.mcu.bralerex.R.drawable.liveview_download_full_bar)
            // Both sizes come from dimension resources read by dimens() and are truncated to whole
            // pixels by toInt().
            layoutParams = ViewGroup.LayoutParams(
                com.bc.library.R.dimen.dp_34.dimens().toInt(),
                com.bc.library.R.dimen.dp_44.dimens().toInt()
            )
            gone()
        }
    }

}
