/*
 * Plain padded container for the NVR Wi-Fi connect layout, with its binding public and only the
 * next button's listener wrapped.
 */
package com.bralerex.init.ui.screen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bc.library.extension.dp
import com.bralerex.init.databinding.ScreenWifiNvrConnectBinding

class InitWifiNvrConnectScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    val binding = ScreenWifiNvrConnectBinding.inflate(LayoutInflater.from(context), this)

    init {
        val padding = dp(15)
        setPadding(padding, padding, padding, padding)
    }

    /**
     * Calling with no argument passes null, which removes any listener set earlier.
     */
    fun setOnNextButtonClickListener(listener: OnClickListener? = null) {
        binding.btNext.setOnClickListener(listener)
    }
}
