/*
 * Collects a password for a hub connection and sends the flow to the next page based on the
 * connection result. initView shows the device name from the arguments set by newInstance and
 * wires the confirm button to mViewModel.connectToHomeBase. observeViewState then reacts to
 * mViewModel.connectResult. For any result outside the listed cases, it asks the view model for a
 * setup net type, and a second observer picks the next page from that.
 */
package com.android.bc.deviceconfig.homebase

import android.os.Bundle
import com.android.bc.databinding.ActivityHomeBaseBindDeviceAuthBinding
import com.android.bc.util.Utility
import com.mcu.bralerex.R

internal class ConnectToHubAuthFragment :
    BaseBindHomeBaseFragment<ActivityHomeBaseBindDeviceAuthBinding>() {

    override fun initView() {
        mBinding.apply {
            // If the fragment was not built through newInstance, the arguments are missing and the
            // device label is left empty instead of null.
            tvDevice.text = arguments?.getString(KEY_DEVICE_NAME) ?: ""
            navBar.setLeftClickListener { onBackPressed() }
            etPassword.setIsAllowEmpty(true)
            etPassword.hideLineWhenNotError(true)
            tvTitle.text = getString(
                R.string.homebase_connection_fail_password_input_tip,
                getString(R.string.common_homebase_name)
            )
            btConfirm.setOnClickListener {
                // connectToHomeBase is called only when filterEditText returns true, so a rejected
                // entry sends nothing to the view model.
                if (etPassword.filterEditText()) {
                    mViewModel.connectToHomeBase(false, etPassword.text)
                }
            }
        }
    }

    override fun observeViewState() {
        observeInVisibleFragment(mViewModel.connectResult) { result ->
            when (result) {
                BindHomeBaseViewModel.ConnectResult.CONNECTING -> {
                    loading?.show()
                }
                // These three outcomes all go to the same result page, and only SUCCESS also shows
                // the toast.
                BindHomeBaseViewModel.ConnectResult.SUCCESS,
                BindHomeBaseViewModel.ConnectResult.NOT_SUPPORT_VERSION,
                BindHomeBaseViewModel.ConnectResult.CONNECT_TIME_OUT,
                -> {
                    loading?.dismiss()
                    jumpTo(DeviceConnectResultFragment())
                    if (result.isSuccess()) {
                        Utility.showToast(getStringWithHomeBase(R.string.add_device_connect_homebase_success))
                    }
                }
                BindHomeBaseViewModel.ConnectResult.PASSWORD_ERROR -> {
                    loading?.dismiss()
                    mBinding.etPassword.setErrorText(getString(R.string.common_password_error))
                }
                BindHomeBaseViewModel.ConnectResult.PASSWORD_ERROR_WITH_LOCK -> {
                    loading?.dismiss()
                    mBinding.etPassword.setErrorText(getString(R.string.STR_ILLEGAL_LOGIN_DES))
                }
                else -> {
                    loading?.dismiss()
                    mViewModel.setupConnectNetType()
                }
            }
        }

        observeInVisibleFragment(mViewModel.setupConnectNetType) { it ->
            if (it == BindHomeBaseViewModel.SetupConnectNetType.SELECT) {
                jumpTo(DeviceConnectTypeSetupFragment())
            } else {
                jumpTo(DevicePowerOnSetupFragment())
            }
        }
    }

    companion object {
        private const val KEY_DEVICE_NAME = "device_name"

        fun newInstance(deviceName: String): ConnectToHubAuthFragment {
            val args = Bundle().apply {
                putString(KEY_DEVICE_NAME, deviceName)
            }
            return ConnectToHubAuthFragment().apply {
                arguments = args
            }
        }
    }
}
