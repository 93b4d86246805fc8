/*
 * Lets the user choose between an outdoor item and an indoor item, and enables Next once a choice
 * has been made. The selection is stored only as which item's checkbox is visible, and getStrategy
 * reads it back from there.
 */
package com.bralerex.init.ui.screen

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bc.library.extension.dp
import com.bralerex.devices.extension.bean.FirstFrameStrategy
import com.bralerex.init.databinding.ScreenInitFirstFrameBinding

class InitFirstFrameScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val binding = ScreenInitFirstFrameBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(15.dp, 15.dp, 15.dp, 15.dp)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        val itemList = listOf(binding.itemOutdoor, binding.itemIndoor)
        itemList.forEach { currentItem ->
            currentItem.setOnClickListener {
                // Shows the checkbox on the tapped item only, which makes the two items mutually
                // exclusive, and then enables Next.
                itemList.forEach { item ->
                    item.setCheckBoxIsVisible(item == currentItem)
                    binding.btNext.isEnabled = true
                }
            }
            // The checkbox itself is not interactive; taps on the item drive the selection
            // instead.
            currentItem.setCheckBoxEnable(false)
        }
        // Next starts disabled until an item is tapped.
        binding.btNext.isEnabled = false
    }

    fun setOnNextClickListener(listener: OnClickListener) {
        binding.btNext.setOnClickListener(listener)
    }

    fun setIsLoading(isLoading: Boolean) {
        binding.btNext.setIsLoading(isLoading)
    }

    fun getStrategy(): FirstFrameStrategy? {
        return when {
            // Outdoor is checked first. The result is null when neither checkbox is visible.
            binding.itemOutdoor.getCheckBoxIsVisible() -> FirstFrameStrategy.Outdoor
            binding.itemIndoor.getCheckBoxIsVisible() -> FirstFrameStrategy.Indoor
            else -> null
        }
    }
}
