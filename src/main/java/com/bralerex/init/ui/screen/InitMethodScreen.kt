/*
 * Offers three install methods (lifting, hanging, standing) as a single choice. The choice is kept
 * as which item's check box is visible. Lifting is pre-selected, and clicking a row moves the mark
 * to it. initMethod reads the mark back as a LocalInstallType constant.
 */
package com.bralerex.init.ui.screen

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bc.library.extension.dp
import com.bralerex.devices.constants.ChannelConstants.LocalInstallType
import com.bralerex.init.databinding.ScreenInitMethodBinding

class InitMethodScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val binding: ScreenInitMethodBinding = ScreenInitMethodBinding.inflate(LayoutInflater.from(context), this)

    init {
        val padding = dp(15)
        setPadding(padding, padding, padding, padding)

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        binding.itemLifting.setCheckBoxIsVisible(true)
        val items = listOf(binding.itemLifting, binding.itemHanging, binding.itemStanding)
        items.forEach {
            // Only the clicked item keeps its check box shown
            it.setOnClickListener { _ ->
                items.forEach { v -> v.setCheckBoxIsVisible(v == it) }
            }
            // Every item gets setCheckBoxEnable(false), so the selection changes only through the
            // row click handler above.
            it.setCheckBoxEnable(false)
        }
    }

    val initMethod: Int
        get() {
            // Checked in list order. If neither lifting nor hanging is marked, the result is
            // standing.
            return when {
                binding.itemLifting.getCheckBoxIsVisible() -> LocalInstallType.TYPE_LIFTING
                binding.itemHanging.getCheckBoxIsVisible() -> LocalInstallType.TYPE_HANGING
                else -> LocalInstallType.TYPE_STANDING
            }
        }

    fun setOnNextClickListener(listener: OnClickListener) {
        binding.btNext.setOnClickListener(listener)
    }
}
