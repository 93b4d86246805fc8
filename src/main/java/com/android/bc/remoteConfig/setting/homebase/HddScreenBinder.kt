/*
 * Keeps the HDD screen's views in step with the view model's state flow. Each emission reads the
 * current hddConfig value, sets visibility from the state and the disk count, and then sets the
 * placeholder state. On Success it also starts the fragment's container collection when disks
 * exist, and loads the SD card slot image.
 */
package com.android.bc.remoteConfig.setting.homebase

import androidx.core.view.isVisible
import com.android.bc.databinding.FragmentHomeBaseRemoteHddFragmentBinding
import com.android.bc.util.getSdCardSlotImageUrl
import com.bumptech.glide.Glide
import com.mcu.bralerex.R
import com.bralerex.design.component.holder.BCPlaceHolderView
import com.bralerex.devices.extension.bean.hddList
import kotlinx.coroutines.flow.collectLatest

class HddScreenBinder(private val fragment: HomeBaseRemoteHddFragment,
                      private val binding: FragmentHomeBaseRemoteHddFragmentBinding) {
    /**
     * Suspends for as long as the flow is collected, and collectLatest cancels a block that has
     * not finished when a newer state arrives.
     */
    suspend fun bind(){
        fragment.viewModel.state.collectLatest { state ->
            val hddConfig = fragment.viewModel.hddConfig
            // True only when the config is present and reports an empty disk list
            val isHddNull = hddConfig.value?.let {
                it.hddList?.isEmpty() == true
            } ?: false
            // The placeholder shows for Loading and Failure. On Success the settings container
            // always shows, and exactly one of the list and the empty holder shows, chosen by
            // isHddNull.
            binding.viewPlaceHolder.isVisible = state != HomeBaseRemoteHddState.Success
            binding.rvContainer.isVisible = state == HomeBaseRemoteHddState.Success && !isHddNull
            binding.llSettingsContainer.isVisible = state == HomeBaseRemoteHddState.Success
            binding.llEmptyHolder.isVisible = (state == HomeBaseRemoteHddState.Success && isHddNull)
            when (state) {
                HomeBaseRemoteHddState.Failure -> {
                    binding.viewPlaceHolder.state =
                        BCPlaceHolderView.State.Failure(fragment.getString(R.string.common_load_failed))
                }
                HomeBaseRemoteHddState.Loading -> {
                    binding.viewPlaceHolder.state = BCPlaceHolderView.State.Loading
                }
                HomeBaseRemoteHddState.Success -> {
                    binding.viewPlaceHolder.state = BCPlaceHolderView.State.Success
                    // With an empty disk list there is nothing to list, so the container state is
                    // not collected.
                    if(!isHddNull){
                        fragment.collectContainerState()
                    }
                    // Runs on every Success, with or without disks, and shows a loading drawable
                    // in ivError until the image arrives.
                    Glide.with(fragment)
                        .load(fragment.viewModel.dbDevice.getSdCardSlotImageUrl())
                        .placeholder(R.drawable.light_loading_pic)
                        .into(binding.ivError)
                }
            }
        }
    }
}
