/*
 * Shows the screen after a repeater connection fails, with three actions: go back, open reset
 * help, or retry with the base class's default-password login. The result comes back through the
 * login use case's event LiveData. Connecting shows the shared connecting dialog. A result
 * dismisses it, and then either moves on to Wi-Fi setup for the view model's device UUID or logs
 * the failure and shows a toast.
 */
package com.android.bc.iot.repeater.init

import android.os.Bundle
import android.view.View
import com.android.bc.databinding.FragmentRepeaterConnectFailedBinding
import com.android.bc.deviceconfig.LoginEvent
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

class RepeaterConnectFailedFragment : BaseRepeaterConnectFragment<FragmentRepeaterConnectFailedBinding>() {
    companion object {
        private const val TAG = "RepeaterConnectFailedFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeLoginState()
    }

    override fun observeLoginState() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this) { event ->
            when (event) {
                LoginEvent.Connecting -> {
                    connectingDialog?.show()
                }

                is LoginEvent.LoginResult -> {
                    connectingDialog?.dismiss()
                    // Only BC_DEVICE_STATE_OPEN_SUCCEED counts as success; every other state,
                    // including a password error, takes the log-and-toast branch and leaves the
                    // user on this screen.
                    if (event.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                        goToSubFragment(
                            RepeaterWifiInCfgSetupFragment.newInstance(
                                viewModel.deviceUUID
                            )
                        )
                    } else {
                        BCLog.e(TAG, "observeLoginState: login failed because ${event.deviceState}")
                        // context is null once the fragment is detached, so the toast is skipped
                        // in that case rather than failing.
                        context?.let {
                            BCToast.showToast(it, getString(R.string.live_player_cell_login_failed))
                        }
                    }
                }

                else -> {

                }
            }
        }
    }

    private fun initView() {
        mBinding.apply {
            navBar.setLeftClickListener {
                onBackPressed()
            }
            tvReset.setOnClickListener {
                jumpToReset()
            }

            btRetry.setOnClickListener {
                tryLoginWithDefaultPassword()
            }
        }
    }

    private fun jumpToReset() {
        // The reset help activity is keyed by the same device UUID used for the Wi-Fi setup step.
        RepeaterResetHelpActivity.launch(context, viewModel.deviceUUID)
    }
}
