/*
 * Shows a bottom sheet with four chime options, each a BCBottomSheetDialogItem bound to one
 * ExistsChimeAdvanceSettingViewModel.Type. The type from the arguments seeds the view model.
 * Tapping an option asks the view model to apply it, and while that request runs a blocker view
 * swallows touches and the option shows a loading state. Each option collects the Success state to
 * update its check mark, and the item that was loading also dismisses the sheet. The control event
 * flow clears loading and shows a toast on Failure.
 */
package com.android.bc.deviceconfig.doorbell

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.component.BCBottomSheetDialogItem
import com.android.bc.databinding.DialogExistsChimeBottomSheetBinding
import com.bc.library.component.BCToast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mcu.bralerex.R
import com.bralerex.devices.deviceManager.SetDingDongCtrlStatus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ExistsChimeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read only through safe calls, so code that runs without a view does
     * nothing.
     */
    private var binding: DialogExistsChimeBottomSheetBinding? = null
    private val viewModel: ExistsChimeAdvanceSettingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogExistsChimeBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            initView(binding)
        }
        // With no arguments, initData is never called; a missing KEY_TYPE falls back to 0.
        arguments?.let { args ->
            val type = args.getInt(KEY_TYPE, 0)
            viewModel.initData(type)
        }
        // Clears both the window background and the sheet container's background so only the
        // inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(null)
        val backgroundView = binding?.root?.parent as? View
        backgroundView?.background = null
    }

    private fun initView(binding: DialogExistsChimeBottomSheetBinding) {
        binding.itemNone.bindType(ExistsChimeAdvanceSettingViewModel.Type.None)
        binding.itemMachine.bindType(ExistsChimeAdvanceSettingViewModel.Type.Machine)
        binding.itemDigit1.bindType(ExistsChimeAdvanceSettingViewModel.Type.Digit1)
        binding.itemDigit2.bindType(ExistsChimeAdvanceSettingViewModel.Type.Digit2)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.setCtrlEvent.collect { status ->
                // 只有失败时才放开选项的操作,其他状态下屏蔽选项之间的切换
                val isInterrupt = status is SetDingDongCtrlStatus.Failure
                // Every status except Failure keeps touches blocked, including Loading and
                // Success.
                setIsBlock(!isInterrupt)
                if (status != SetDingDongCtrlStatus.Loading && status !is SetDingDongCtrlStatus.Success) {
                    // 这里简要罗列一下事件流的状态转换
                    // Loading -> null / Success / Failure
                    // 因此可以先判断一下当前的状态,如果为 null 或者 Success(已经被重置了),表示是一个初始状态,不能做任何处理避免弹出 Toast
                    // 剩下的=就是同时满足非空,非Loading的那种,也就是 Failure,此时对 Toast 进行提示,并且取消掉所有选项项的状态
                    val isFailure = status is SetDingDongCtrlStatus.Failure
                    if (isFailure) {
                        // The request does not record which option started it, so all four options
                        // leave the loading state.
                        arrayOf(
                            binding.itemNone,
                            binding.itemMachine,
                            binding.itemDigit1,
                            binding.itemDigit2
                        ).forEach { it.setIsLoadingState(false) }
                        BCToast.showToast(
                            requireContext(),
                            R.string.remote_settings_alarm_volume_set_failed_retry_tip
                        )
                    }
                }
            }
        }
    }

    private fun BCBottomSheetDialogItem.bindType(type: ExistsChimeAdvanceSettingViewModel.Type) {
        setText(type.getText(requireContext()))
        setOnCheckClickListener {
            if (it) {
                // Only a check (it == true) that setType accepts starts blocking and loading;
                // unchecks and rejected types change nothing.
                if (viewModel.setType(type.toLogicType())) {
                    setIsBlock(true)
                    setIsLoadingState(true)
                }
            }
        }
        // Each option launches its own collector, so four collectors run on the same state flow.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.mapNotNull { it as? ExistsChimeAdvanceSettingState.Success }
                .collectLatest {
                    val curType = ExistsChimeAdvanceSettingViewModel.Type.fromLogicType(it.type)
                    // Only the option set loading in the click handler is loading here, so only
                    // that option calls setSuccess and dismisses the sheet.
                    if (isLoading) {
                        setSuccess {
                            dismiss()
                        }
                    }
                    // For example, if the state type maps to Digit1, only itemDigit1 ends up
                    // checked and the other three are cleared.
                    setIsCheck(curType == type)
                }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setIsBlock(isBlock: Boolean) {
        // A listener that returns true consumes every touch reaching the blocker; null restores
        // normal touch handling.
        binding?.blocker?.setOnTouchListener(if (isBlock) View.OnTouchListener { _, _ -> true } else null)
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val TAG = "ExistsChimeBottomSheetDialogFragment"

        fun showNow(fragmentManager: FragmentManager, uuid: String, channelIndex: Int, type: Int) {
            // Skips creating a sheet when one with this tag is already attached, and showNow
            // commits at once so a second call sees it.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                ExistsChimeBottomSheetDialogFragment().apply {
                    arguments = Bundle().apply {
                        // This fragment reads only KEY_TYPE itself; the uuid and channel index are
                        // stored under literal keys.
                        putString("key_device_uuid", uuid)
                        putInt("channel_index", channelIndex)
                        putInt(KEY_TYPE, type)
                    }
                }.showNow(fragmentManager, TAG)
            }
        }
    }

}
