/*
 * Shows a remote device's status light setting and lets the user switch it. User input from the
 * placeholder retry button, the back button and the status-light card goes to the view model. The
 * view model's state is drawn back into the views, and its one-shot events become toasts. The
 * device UUID travels in the fragment arguments; this fragment never reads it itself.
 */
package com.android.bc.remoteConfig.setting.homebase

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentHomeBaseRemoteLightConfigBinding
import com.bc.library.component.BCToast
import com.mcu.bralerex.R
import com.bralerex.design.component.holder.BCPlaceHolderView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeBaseRemoteLightConfigFragment : BCViewBindingFragment<FragmentHomeBaseRemoteLightConfigBinding>() {
    private val viewModel: HomeBaseRemoteLightConfigViewModel by viewModels()

    companion object {
        // Stores the UUID under "key_device_uuid" so it survives fragment recreation along with
        // the arguments bundle.
        fun newInstance(deviceUUid: String): HomeBaseRemoteLightConfigFragment {
            val fragment = HomeBaseRemoteLightConfigFragment()
            val bundle = Bundle()
            bundle.putString("key_device_uuid", deviceUUid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(mBinding)
    }

    private fun initView(binding: FragmentHomeBaseRemoteLightConfigBinding) {
        // The placeholder button asks the view model to fetch the configuration again, for example
        // after a failed load.
        binding.viewPlaceHolder.setOnButtonClickListener {
            viewModel.remoteFetchConfig()
        }

        binding.navBar.setLeftClickListener {
            onBackPressed()
        }

        binding.cardStatusLight.setSwitchListener { checked, _ ->
            val newState = !checked
            viewModel.remoteSetStatusLedLightState(newState)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and begins again on return, and
            // collectLatest drops a state still being drawn once a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collectLatest { state ->
                    val hasSuccess = state is HomeBaseRemoteLightConfigState.Success
                    // Loading and Failure keep the placeholder visible with the settings container
                    // hidden; only Success swaps them.
                    binding.viewPlaceHolder.isGone = hasSuccess
                    binding.llLightConfigContainer.isVisible = hasSuccess

                    when {
                        state is HomeBaseRemoteLightConfigState.Failure -> {
                            val message = getString(R.string.common_load_failed)
                            binding.viewPlaceHolder.state = (
                                BCPlaceHolderView.State.Failure(message)
                            )
                        }
                        state is HomeBaseRemoteLightConfigState.Loading -> {
                            binding.viewPlaceHolder.state = BCPlaceHolderView.State.Loading
                        }
                        state is HomeBaseRemoteLightConfigState.Success -> {
                            binding.viewPlaceHolder.state = BCPlaceHolderView.State.Success
                            binding.cardStatusLight.isSelected = state.isStatusLightOpen
                            // The card shows a spinner while a set request is in flight and stops
                            // it once the state reports the request finished.
                            if (state.isSettingLightConfig) {
                                binding.cardStatusLight.startLoading()
                            } else {
                                binding.cardStatusLight.stopLoading()
                            }
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the state collector, this runs from view creation until the view is
            // destroyed, including while stopped.
            viewModel.event.collect { event ->
                when (event) {
                    HomeBaseRemoteLightConfigEvent.ShowOperateFailed -> {
                        BCToast.showToast(requireContext(), R.string.common_operate_failed)
                    }
                }
            }
        }
    }

}
