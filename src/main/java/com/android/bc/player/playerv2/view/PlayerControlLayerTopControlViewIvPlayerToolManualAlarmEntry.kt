/*
 * Builds the manual alarm button as a new ImageView on each invoke(), with a fixed id, the alarm
 * drawable and a 33 by 44 dp size.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bc.library.extension.dimens

internal class PlayerControlLayerTopControlViewIvPlayerToolManualAlarmEntry(private val context: Context) :
    () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context).apply {
            id = com.android.bc.R.id.iv_player_bar_manual_alarm_button
            setImageResource(com.mcu.bralerex.R.drawable.liveview_full_alarm)
            // No gone() or visibility change follows, so the view is visible as created.
            layoutParams = ViewGroup.LayoutParams(
                com.bc.library.R.dimen.dp_33.dimens().toInt(),
                com.bc.library.R.dimen.dp_44.dimens().toInt()
            )
        }
    }

}
