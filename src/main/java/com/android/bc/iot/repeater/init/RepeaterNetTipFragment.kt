/*
 * Shows a repeater network tip step whose Next button works only while the checkbox is ticked, and
 * which then tries a one-step login with the default password. Login progress comes through
 * loginDeviceUseCase.eventLiveData. Connecting shows the connecting dialog. A LoginResult
 * dismisses it, then moves to the Wi-Fi configuration step when the state is
 * BC_DEVICE_STATE_OPEN_SUCCEED, or to the failure screen otherwise. The use case, dialog,
 * viewModel and goToSubFragment come from the base connect fragment.
 */
package com.android.bc.iot.repeater.init

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.android.bc.databinding.FragmentRepeaterNetTipBinding
import com.android.bc.deviceconfig.LoginEvent
import com.bc.library.BCLog
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

class RepeaterNetTipFragment : BaseRepeaterConnectFragment<FragmentRepeaterNetTipBinding>() {

    companion object {
        private const val TAG = "RepeaterNetTipFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeLoginState()
    }

    override fun observeLoginState() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this, Observer {
            if (it == LoginEvent.Connecting) {
                connectingDialog?.show()
            } else if (it is LoginEvent.LoginResult) {
                connectingDialog?.dismiss()
                // Every state other than open-succeeded is logged with its value and treated as a
                // failed login.
                if (it.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                    goToSubFragment(
                        RepeaterWifiInCfgSetupFragment.newInstance(
                            viewModel.deviceUUID
                        )
                    )
                } else {
                    BCLog.e(TAG, "observeLoginState: login failed because ${it.deviceState}")
                    goToSubFragment(RepeaterConnectFailedFragment())
                }
            }
        })
    }

    private fun initView() {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }

        mBinding.checkbox.setOnCheckedStateChangeListener {
            mBinding.btNext.isEnabled = it
        }
        mBinding.btNext.setOnClickListener {
            nextStep()
        }

        // Sets the starting state from the checkbox, so a box that is already ticked when the view
        // is built enables the button.
        mBinding.btNext.isEnabled = mBinding.checkbox.isChecked()
    }

    private fun nextStep() {
        BCLog.d(TAG, "nextStep() called")
        // 直接走默认密码一键登录
        tryLoginWithDefaultPassword()
    }
}
