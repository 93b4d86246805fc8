/*
 * Shows a home-base's notification and alarm volume sliders, sends each slider change to the view
 * model, and redraws the screen from the view model's state flow. While the view is at least
 * started, each state decides whether the loading view or the config container is visible. Failure
 * shows a failed-load message with retry, Loading shows the spinner, and Success stops loading and
 * moves a slider only when it differs from the reported volume. A retry calls remoteFetchConfig. A
 * second collector turns OperateFailure events into a toast.
 */
package com.android.bc.remoteConfig.setting.homebase

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.bc.component.BCSeekBar
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentHomeBaseRemoteAudioConfigBinding
import com.bc.library.component.BCToast
import com.mcu.bralerex.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeBaseRemoteAudioConfigFragment : BCViewBindingFragment<FragmentHomeBaseRemoteAudioConfigBinding>() {

    companion object {
        /**
         * Callers create the screen here so that the device id is stored in the arguments under
         * "key_device_uuid".
         */
        fun newInstance(deviceUUid: String) = HomeBaseRemoteAudioConfigFragment().apply {
            arguments = bundleOf("key_device_uuid" to deviceUUid)
        }
    }

    private val viewModel: HomeBaseRemoteAudioConfigViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(mBinding)
    }

    private fun initView(binding: FragmentHomeBaseRemoteAudioConfigBinding) {
        // The spinner shows from the start, before the first state arrives from the view model.
        binding.viewLoadData.setLoading()
        binding.viewLoadData.setRetryListener {
            viewModel.remoteFetchConfig()
        }

        binding.navBar.setLeftClickListener {
            onBackPressed()
        }

        binding.tvTipDesc.text = getString(R.string.homehub_ring_change_volume_tip, getString(R.string.common_homebase_name))
        binding.sbNotificationVolume.apply {
            setCorner(true)
            setUnpressedRollerHeight(resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_28))
            setProgressLineHeight(resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_4))
            setRollerStyle(1)
            setIsMagnifyWhenTouched(false)
            setOnSeekBarChangeListener(object : BCSeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: BCSeekBar , progress: Int , fromUser: Boolean) {
                    // fromUser is ignored, so every progress change reported by the seek bar is
                    // sent to the view model.
                    viewModel.setNotificationVolume(progress)
                }
            })
        }

        binding.tvAlarmDesc.text = getString(R.string.homehub_ring_change_alarm_volume_tip, getString(R.string.common_homebase_name))
        binding.sbAlarmVolume.apply {
            setCorner(true)
            setUnpressedRollerHeight(resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_28))
            setProgressLineHeight(resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_4))
            setRollerStyle(1)
            setIsMagnifyWhenTouched(false)
            setOnSeekBarChangeListener(object : BCSeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: BCSeekBar , progress: Int , fromUser: Boolean) {
                    viewModel.setAlarmVolume(progress)
                }
            })
        }

        // Collection is tied to the view lifecycle and restarts each time the view reaches
        // STARTED. collectLatest drops work on an older state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collectLatest { viewState ->
                    val hasLoaded = viewState is HomeBaseRemoteAudioConfigState.Success

                    // Any state that is not Success hides the sliders and shows the load view.
                    binding.viewLoadData.isVisible = !hasLoaded
                    binding.llConfigContainer.isVisible = hasLoaded

                    when {
                        viewState == HomeBaseRemoteAudioConfigState.Failure -> {
                            binding.viewLoadData.setLoadFailedState(R.string.common_load_failed)
                        }

                        viewState == HomeBaseRemoteAudioConfigState.Loading -> {
                            binding.viewLoadData.setLoading()
                        }

                        hasLoaded -> {
                            binding.viewLoadData.stopLoading()

                            // Comparing before setting avoids moving a slider that already
                            // matches. For example, with the slider at 40 and a Success volume of
                            // 40, setProgress is not called.
                            val notificationProgress = binding.sbNotificationVolume.progress.toInt()
                            val success = viewState as HomeBaseRemoteAudioConfigState.Success
                            if (notificationProgress != success.notificationVolume) {
                                binding.sbNotificationVolume.setProgress(success.notificationVolume)
                            }
                            if (binding.sbAlarmVolume.progress.toInt() != success.alarmVolume) {
                                binding.sbAlarmVolume.setProgress(success.alarmVolume)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        // This collector is not wrapped in repeatOnLifecycle, so it keeps running until the view
        // lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.event.collect { event ->
                if (event == HomeBaseRemoteAudioConfigEvent.OperateFailure) {
                    BCToast.showToast(requireContext() , R.string.common_operate_failed)
                }
            }
        }
    }

}
