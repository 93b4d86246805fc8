/*
 * Lets the user edit one network port number, checks it in the input field, hands it to the view
 * model and reacts to the outcome. initView fills the field with the view model's default port and
 * wires the nav bar's back and save actions. Saving runs modifyPort, which sends a port only after
 * the field's own check and a numeric parse both pass. observePageState collects modifyState, and
 * updateModifyState turns each state into a progress change, a return to the last page, a toast or
 * an inline error.
 */
package com.android.bc.remoteConfig.deviceInfo

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentNetProtEditBinding
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.ifNull
import com.mcu.bralerex.R
import com.bralerex.devices.extension.bean.ProtocolType
import kotlinx.coroutines.launch

class NetPortEditFragment : BCViewBindingFragment<FragmentNetProtEditBinding>() {


    /**
     * viewModels() ties the view model to this fragment rather than to its activity.
     */
    private val mViewModel: NetPortEditViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observePageState()
    }

    private fun initView() {
        mBinding.navBar.showEditMode({
            backToLastFragment()
        }, {
            modifyPort()
        })

        mBinding.cetPort.apply {
            hideLineWhenNotError(true)
            setIsAllowEmpty(false)
            setIsAllowNoBreakSpace(false)
            setIsAllowTrimSpace(false)
            setInputType(InputType.TYPE_CLASS_NUMBER)
            // Accepts port numbers 1..65535
            setRegex("\\b(?:[1-9]|[1-9][0-9]{1,3}|[1-5][0-9]{4}|6[0-4][0-9]{3}|65[0-4][0-9]{2}|655[0-2][0-9]|6553[0-5])\\b")
            setRegexErrorText(getString(R.string.common_special_character_bubble_tips1, getString(R.string.common_port_bubble_tips)))
            setRegexErrorTip(getString(R.string.common_port_bubble_tips))
            // The field starts with the view model's defaultPort as text, so a default of 8000
            // shows "8000".
            setText("${mViewModel.defaultPort}")
            showKeyboard()
        }
    }

    private fun observePageState() {
        // Collecting in the view lifecycle's scope stops collection when the view is destroyed, so
        // mBinding is not touched after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.modifyState.collect {
                updateModifyState(it)
            }
        }
    }

    private fun updateModifyState(it: NetPortEditViewModel.ModifyState) {
        // Progress shows only for Loading; every other state stops it, including states the when
        // below ignores.
        if (it == NetPortEditViewModel.ModifyState.Loading) {
            mBinding.navBar.showProgress()
        } else {
            mBinding.navBar.stopProgress()
        }
        when (it) {
            NetPortEditViewModel.ModifyState.Success -> {
                backToLastFragment()
            }

            NetPortEditViewModel.ModifyState.Failed -> {
                BCToast.showToast(requireContext(), R.string.common_operate_failed)
            }

            NetPortEditViewModel.ModifyState.PortExist -> {
                mBinding.cetPort.setErrorText(getString(R.string.STR_NETWORK_PORT_ALREADY_USED))
            }

            // PortDisable reuses the regex error message and also shows the tip button.
            NetPortEditViewModel.ModifyState.PortDisable -> {
                mBinding.cetPort.setErrorText(getString(R.string.common_special_character_bubble_tips1, getString(R.string.common_port_bubble_tips)))
                mBinding.cetPort.setErrorTipButtonIsVisible(true)
            }

            else -> {
            }
        }
    }

    private fun modifyPort() {
        BCLog.d(TAG, "modifyPort() called")
        // A false result from filterEditText ends the save before any parse or view model call.
        if (!mBinding.cetPort.filterEditText()) {
            BCLog.e(TAG, "modifyPort: port disable.")
            return
        }
        // toIntOrNull yields null for text that is not a plain integer or is beyond Int range, and
        // ifNull then only logs.
        mBinding.cetPort.getText().toIntOrNull()?.let {
            BCLog.d(TAG, "modifyPort: $it")
            mViewModel.modifyPort(it)
        }.ifNull {
            BCLog.d(TAG, "modifyPort: port is not num.")
        }
    }


    companion object {
        private const val TAG = "NetPortEditFragment"

        const val KEY_PROTOCOL_TYPE = "key_protocol_type"
        const val KEY_PORT = "key_port"

        /**
         * ProtocolType must be Serializable for putSerializable to accept it; newInstance(uuid,
         * type, 8000) stores 8000 under KEY_PORT.
         */
        fun newInstance(deviceUUid: String, type: ProtocolType,port:Int): NetPortEditFragment {
            val fragment = NetPortEditFragment()
            fragment.arguments = Bundle().apply {
                putString("device_uuid", deviceUUid)
                putSerializable(KEY_PROTOCOL_TYPE,type)
                putInt(KEY_PORT,port)
            }
            return fragment
        }
    }

}
