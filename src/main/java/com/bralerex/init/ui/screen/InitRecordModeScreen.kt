/*
 * Lets the user pick photo, video or both as a single choice, marked by which item's check box is
 * visible. setMode turns two flags into one marked item. On next, the two private readers turn the
 * mark back into flags and pass them to the listener. No item is marked until setMode or a click,
 * and with nothing marked the listener gets (false, false).
 */
package com.bralerex.init.ui.screen

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bc.library.extension.dp
import com.bralerex.init.databinding.ScreenInitRecordModeBinding

class InitRecordModeScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val binding: ScreenInitRecordModeBinding = ScreenInitRecordModeBinding.inflate(LayoutInflater.from(context), this)
    private val itemList = listOf(binding.itemPhoto, binding.itemVideo, binding.itemVideoAndImage)

    init {
        val padding = dp(15)
        setPadding(padding, padding, padding, padding)

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        itemList.forEach {
            // Only the clicked item keeps its check box shown
            it.setOnClickListener { _ ->
                itemList.forEach { v -> v.setCheckBoxIsVisible(v == it) }
            }
            it.setCheckBoxEnable(false)
        }
    }

    private fun isPhotoEnable(): Boolean {
        // The combined item counts as photo enabled, so marking it yields (true, true).
        return binding.itemPhoto.getCheckBoxIsVisible() ||
                binding.itemVideoAndImage.getCheckBoxIsVisible()
    }

    private fun isVideoEnable(): Boolean {
        return binding.itemVideo.getCheckBoxIsVisible() ||
                binding.itemVideoAndImage.getCheckBoxIsVisible()
    }

    fun setMode(isPhotoEnable: Boolean, isVideoEnable: Boolean) {
        // Clears every mark first so that exactly one item is marked afterwards.
        itemList.forEach {
            it.setCheckBoxIsVisible(false)
        }
        when {
            isPhotoEnable && isVideoEnable -> binding.itemVideoAndImage.setCheckBoxIsVisible(true)
            isPhotoEnable -> binding.itemPhoto.setCheckBoxIsVisible(true)
            isVideoEnable -> binding.itemVideo.setCheckBoxIsVisible(true)
            else -> binding.itemVideoAndImage.setCheckBoxIsVisible(true)
        }
    }

    fun setOnNextClickListener(listener: (isPhotoEnable: Boolean, isVideoEnable: Boolean) -> Unit) {
        binding.btNext.setOnClickListener {
            // Flags are read at click time, so they reflect the latest selection.
            listener.invoke(isPhotoEnable(), isVideoEnable())
        }
    }

    fun setButtonIsLoading(isLoading: Boolean) {
        binding.btNext.setIsLoading(isLoading)
    }
}
