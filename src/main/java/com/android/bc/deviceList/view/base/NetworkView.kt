/*
 * Image view that shows one of five signal icons for strengths 1 to 5 and hides itself for any
 * other value, such as 0 or 6.
 */
package com.android.bc.deviceList.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.mcu.bralerex.R

class NetworkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun setSignalStrength(strength: Int) {
        // Made visible first so a view hidden by an earlier out-of-range value shows again; the
        // else branch hides it once more.
        visibility = View.VISIBLE
        when (strength) {
            1 -> setImageResource(R.drawable.app_stateicon_signal_1)
            2 -> setImageResource(R.drawable.app_stateicon_signal_2)
            3 -> setImageResource(R.drawable.app_stateicon_signal_3)
            4 -> setImageResource(R.drawable.app_stateicon_signal_4)
            5 -> setImageResource(R.drawable.app_stateicon_signal_5)
            else -> visibility = View.GONE
        }
    }
}
