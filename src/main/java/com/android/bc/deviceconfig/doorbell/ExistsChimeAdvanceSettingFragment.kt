/*
 * Shows the advanced chime setting for one device channel and lets the user open a sheet to change
 * the chime type. The view model owns the data: `onViewCreated` builds the views and collectors
 * first, then asks the view model to load. The view model's `state` flow switches between the
 * loading or failure view and the settings content. The separate `setCtrlEvent` flow drives a
 * loading dialog and an error toast while a change is applied.
 */
package com.android.bc.deviceconfig.doorbell

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.WebViewActivity
import com.android.bc.component.BCFragment
import com.android.bc.databinding.FragmentExistsChimeAdvanceSettingBinding
import com.android.bc.info.AppClient
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.extension.setRoundRect
import com.mcu.bralerex.R
import com.bralerex.devices.deviceManager.SetDingDongCtrlStatus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ExistsChimeAdvanceSettingFragment : BCFragment() {

    companion object {
        fun newInstance(
            deviceUUID: String,
            channelIndex: Int,
        ): ExistsChimeAdvanceSettingFragment {
            // Stores the UUID and channel in the arguments under fixed string keys, so anything
            // reading them back must use the same keys.
            return ExistsChimeAdvanceSettingFragment().apply {
                arguments = Bundle().also {
                    it.putString("key_device_uuid", deviceUUID)
                    it.putInt("channel_index", channelIndex)
                }
            }
        }
    }

    /**
     * Set in `onCreateView`; every use goes through a null check, so code that runs while no view
     * exists does nothing.
     */
    private var binding: FragmentExistsChimeAdvanceSettingBinding? = null
    private val viewModel: ExistsChimeAdvanceSettingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentExistsChimeAdvanceSettingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Requested after `initView`, so the retry listener and both collectors are already set
        // up.
        viewModel.initData()
    }

    private fun initView() {
        binding?.let {
            it.navBar.setLeftClickListener {
                backToLastFragment()
            }
            it.viewLoadData.setRetryListener {
                viewModel.initData()
            }
            it.cardChimeType.apply {
                setRoundRect(12f.dp)
            }.clickWithTrigger {
                // The tap is ignored unless the state is Success, because the sheet needs the
                // currently selected type to open with.
                val currentType =
                    (viewModel.state.value as? ExistsChimeAdvanceSettingState.Success)?.type
                        ?: return@clickWithTrigger
                ExistsChimeBottomSheetDialogFragment.showNow(
                    parentFragmentManager,
                    viewModel.deviceUUID,
                    viewModel.channelIndex,
                    currentType,
                )
            }
            it.tvCheckMatchChime.text =
                requireContext().getString(
                    R.string.commom_bralerex_capable_chime_list,
                    AppClient.getAppName()
                )
            // OR-ing keeps the existing paint flags and only adds underlining to the link text.
            it.tvCheckMatchChime.paintFlags = it.tvCheckMatchChime.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            it.tvCheckMatchChime.clickWithTrigger {
                WebViewActivity.open(
                    requireContext(), "https://support.vendor.example/articles/chime-compatibility?utm_source=app&utm_medium=mobile", ""
                )
            }
        }
        // Tied to the view lifecycle, so both collectors stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // `collectLatest` drops work for an older state once a newer one arrives. Loading
                // and Failure both show the load view and hide the content; Success does the
                // reverse.
                viewModel.state.collectLatest { state ->
                    binding?.let { binding ->
                        binding.viewLoadData.isVisible =
                            state == ExistsChimeAdvanceSettingState.Failure || state == ExistsChimeAdvanceSettingState.Loading
                        binding.nsvContainer.isVisible =
                            state is ExistsChimeAdvanceSettingState.Success
                        if (state == ExistsChimeAdvanceSettingState.Failure) {
                            // Stops the spinner before switching the load view to its failed
                            // message.
                            binding.viewLoadData.stopLoading()
                            binding.viewLoadData.setLoadFailedState(R.string.common_load_failed)
                        }
                        if (state == ExistsChimeAdvanceSettingState.Loading) {
                            binding.viewLoadData.setLoading()
                        }
                        if (state is ExistsChimeAdvanceSettingState.Success) {
                            // Converts the state's raw type into a `Type` so the card can show its
                            // localized text.
                            val type =
                                ExistsChimeAdvanceSettingViewModel.Type.fromLogicType(type = state.type)
                            binding.cardChimeType.setCardValue(type.getText(requireContext()))
                        }
                    }
                }
            }

            launch {
                // Kept local to this collector so each event can close the previous dialog. Two
                // Loading events in a row close the first dialog before the second one opens.
                var loadingDialog: LoadingDialog? = null
                viewModel.setCtrlEvent.collect { status ->
                    loadingDialog?.dismiss()
                    when (status) {
                        is SetDingDongCtrlStatus.Failure -> {
                            BCToast.showToast(requireContext(), R.string.common_operate_failed)
                        }

                        SetDingDongCtrlStatus.Loading -> {
                            loadingDialog = LoadingDialog(requireContext())
                            loadingDialog?.show()
                        }

                        is SetDingDongCtrlStatus.Success -> {
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        // Navigates back first, then still returns the base class result.
        return super.onBackPressed()
    }
}
