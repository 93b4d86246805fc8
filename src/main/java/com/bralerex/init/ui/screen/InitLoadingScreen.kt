/*
 * Shows a device-setup step as either a loading state with a progress bar or a failure state with
 * an error icon and retry button, plus a device picture. setState switches these views and the
 * status text together. Both setImageRes and loadDeviceImage write to ivDevice, so the last call
 * decides the picture.
 */
package com.bralerex.init.ui.screen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bc.library.extension.dp
import com.bc.resources.R
import com.bumptech.glide.Glide
import com.bralerex.init.databinding.ScreenInitBinding

class InitLoadingScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val binding: ScreenInitBinding = ScreenInitBinding.inflate(LayoutInflater.from(context), this)

    init {
        val padding = dp(15)
        setPadding(padding, padding, padding, padding)

        binding.btRetry.apply {
            // Clearing the minimum size lets the retry button shrink to its text plus the padding
            // set below.
            minimumWidth = 0
            minimumHeight = 0
            setPadding(dp(20), dp(4), dp(20), dp(4))
        }
    }

    fun setState(state: InitScreenState) {
        // Failure is a single object, matched by equality, while Loading is matched by type. For
        // example, Loading(0.5f) hides retry and error, shows the bar and passes it 0.5f.
        binding.btRetry.isVisible = state == InitScreenState.Failure
        binding.ivError.isVisible = state == InitScreenState.Failure
        binding.pbLoading.isVisible = state is InitScreenState.Loading

        if (state is InitScreenState.Loading) {
            binding.pbLoading.setProgress(state.progress)
            binding.tvContent.setText(R.string.device_init_setup_wizard_getting_init_info)
        } else if (state == InitScreenState.Failure) {
            binding.tvContent.setText(R.string.common_failed_to_get_info)
        }
    }

    fun setOnRetryClickListener(listener: OnClickListener) {
        binding.btRetry.setOnClickListener(listener)
    }

    fun setImageRes(@DrawableRes imageRes: Int) {
        binding.ivDevice.setImageResource(imageRes)
    }

    fun loadDeviceImage(@DrawableRes placeHolderRes: Int, targetUrl: String) {
        // The placeholder is shown in ivDevice until the image at targetUrl has loaded.
        val requestBuilder = Glide.with(context)
            .load(targetUrl)
            .placeholder(placeHolderRes)
        requestBuilder.into(binding.ivDevice)
    }


    sealed class InitScreenState {
        data class Loading(val progress: Float) : InitScreenState()
        object Failure : InitScreenState()
    }
}
