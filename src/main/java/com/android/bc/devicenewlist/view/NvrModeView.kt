/*
 * Image view that shows the icon for an NVR layout mode, chosen from the four NvrViewHolder mode
 * types.
 */
package com.android.bc.devicenewlist.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.android.bc.R
import com.android.bc.devicenewlist.holder.NvrViewHolder

class NvrModeView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    fun setNvrMode(modeType: Int) {
        // Any value outside the four mode types falls back to the one-channel icon.
        when (modeType) {
            NvrViewHolder.NVR_MODE_TYPE_ONE -> setImageResource(R.drawable.devices_channel_1)
            NvrViewHolder.NVR_MODE_TYPE_TWO -> setImageResource(R.drawable.devices_channel_2)
            NvrViewHolder.NVR_MODE_TYPE_THREE -> setImageResource(R.drawable.devices_channel_3)
            NvrViewHolder.NVR_MODE_TYPE_FOUR -> setImageResource(R.drawable.devices_channel_4)
            else -> setImageResource(R.drawable.devices_channel_1)
        }
    }
}
