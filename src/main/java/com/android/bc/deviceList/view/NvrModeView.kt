package com.android.bc.deviceList.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.mcu.bralerex.R

/**
 * @filename: NvrModeView
 * @introduction: Set the channel image on the device list item according to the current channel mode.
 */
class NvrModeView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * Values passed to setNvrMode; NvrModeNewPopupWindow reports the same numbers 1 to 4.
     */
    companion object {
        // Channel mode type.
        const val NVR_MODE_TYPE_ONE = 1
        const val NVR_MODE_TYPE_TWO = 2
        const val NVR_MODE_TYPE_THREE = 3
        const val NVR_MODE_TYPE_FOUR = 4
    }

    /**
     * Set image resource according to different mode types.
     */
    fun setNvrMode(modeType: Int) {
        when(modeType) {
            NVR_MODE_TYPE_ONE -> {
                setImageResource(R.drawable.devices_channel_1)
            }
            NVR_MODE_TYPE_TWO -> {
                setImageResource(R.drawable.devices_channel_2)
            }
            NVR_MODE_TYPE_THREE -> {
                setImageResource(R.drawable.devices_channel_3)

            }
            NVR_MODE_TYPE_FOUR -> {
                setImageResource(R.drawable.devices_channel_4)
            }
            else -> {
                // Any other value, such as 0 or 5, falls back to the single-channel image.
                setImageResource(R.drawable.devices_channel_1)
            }
        }
    }
}
