/*
 * Shows the mobile network generation icon, picking the drawable from an integer code and hiding
 * itself for any code it does not know.
 */
package com.android.bc.deviceList.view.base

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.mcu.bralerex.R

class NetworkTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    // 1 = 2G, 2 = 3G, 3 = 4G; anything else hides the icon
    fun setNetWorkType(networkType: Int) {
        // Made visible first so that a known code shows the icon again after an earlier unknown
        // code hid it.
        visibility = VISIBLE
        when (networkType) {
            1 -> setImageResource(R.drawable.app_stateicon_2g)
            2 -> setImageResource(R.drawable.app_stateicon_3g)
            3 -> setImageResource(R.drawable.app_stateicon_4g)
            else -> visibility = GONE
        }
    }
}
