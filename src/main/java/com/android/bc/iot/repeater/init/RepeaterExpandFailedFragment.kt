/*
 * Shows the page for a failed repeater network extension and lets the user retry or open reset
 * help. Retry goes one of two ways: it logs in again with the default password, or it sends the
 * extend Wi-Fi config again. A login event opens the connecting dialog. A successful login result
 * then sends the config. The modifyState flow drives the loading dialog, a failure toast, or the
 * move to the init page. The base class's viewModel supplies the device UUID and the config.
 */
package com.android.bc.iot.repeater.init

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.databinding.FragmentRepeaterExpandFailedBinding
import com.android.bc.deviceconfig.LoginEvent
import com.android.bc.iot.repeater.settings.RepeaterExpandWifiViewModel
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import kotlinx.coroutines.launch
import com.bc.library.extension.observeInFragment

/**
 * Create instances through newInstance, which always fills in the arguments. The no-arg
 * constructor stays public so the fragment framework can recreate the page.
 */
class RepeaterExpandFailedFragment constructor() :
    BaseRepeaterConnectFragment<FragmentRepeaterExpandFailedBinding>() {
    /**
     * viewModels() scopes this to the fragment, so its modify state lasts only as long as this
     * page. It is separate from the base class's viewModel.
     */
    private val expandViewModel: RepeaterExpandWifiViewModel by viewModels()

    companion object {
        private const val TAG = "RepeaterExpandFailedFragment"
        private const val KEY_IS_LOGIN_FAILED = "KEY_IS_LOGIN_FAILED"

        // loginFailed picks the retry path. True makes Retry log in again first; false makes it
        // send the expand config again directly.
        fun newInstance(deviceUUID: String, loginFailed: Boolean = false): RepeaterExpandFailedFragment {
            BCLog.d(TAG, "newInstance() called with: deviceUUID = $deviceUUID, loginFailed = $loginFailed")
            return RepeaterExpandFailedFragment().apply {
                this.arguments = Bundle().apply {
                    putString("device_uuid", deviceUUID)
                    putBoolean(KEY_IS_LOGIN_FAILED, loginFailed)
                }
            }
        }
    }

    /**
     * Built on first use. If context is null at that moment, the cached value stays null, and
     * every show or dismiss call is skipped. It can't be cancelled, so the user can't leave
     * mid-extension.
     */
    private val loading by lazy {
        context?.let {
            LoadingDialog(it, true).apply {
                setLoadingText(getString(R.string.repeater_network_extending))
                setCancelable(false)
            }
        }
    }

    /**
     * Falls back to false when the fragment has no arguments.
     */
    private val isLoginFailed: Boolean by lazy {
        arguments?.getBoolean(KEY_IS_LOGIN_FAILED) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observePageState()
        observeLoginState()
    }

    private fun initView() {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }
        mBinding.tvReset.setOnClickListener {
            jumpToReset()
        }
        mBinding.btRetry.setOnClickListener {
            retry()
        }
    }

    override fun observeLoginState() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this) { loginEvent ->
            when (loginEvent) {
                LoginEvent.Connecting -> {
                    connectingDialog?.show()
                }
                is LoginEvent.LoginResult -> {
                    connectingDialog?.dismiss()
                    // Only an open-succeeded state counts as a login. Any other state shows a
                    // toast and the config is not sent.
                    if (loginEvent.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                        BCLog.d(TAG, "observeLoginState: login success, set cfg.")
                        expandViewModel.retryModifyExpandWifi(viewModel.getExpandWifiCfg())
                    } else {
                        BCLog.e(TAG, "observeLoginState: login failed.")
                        context?.let {
                            BCToast.showToast(it, getString(R.string.live_player_cell_login_failed))
                        }
                    }
                }
            }
        }
    }

    private fun observePageState() {
        // Collecting in the view lifecycle scope stops updates once the view is destroyed, so
        // dialogs and navigation are never touched without a view.
        viewLifecycleOwner.lifecycleScope.launch {
            expandViewModel.modifyState.collect {
                BCLog.d(TAG, "observePageData modifyState update: $it")
                if (it == RepeaterExpandWifiViewModel.ModifyState.Loading) {
                    loading?.show()
                } else if (it == RepeaterExpandWifiViewModel.ModifyState.Failed) {
                    loading?.dismiss()
                    context?.let { context ->
                        BCToast.showToast(
                            context,
                            getString(R.string.common_connectionFailed)
                        )
                    }
                } else {
                    // Any state other than Loading or Failed counts as success and moves on to the
                    // init page for this device.
                    loading?.dismiss()
                    jumpToInit(viewModel.deviceUUID)
                }
            }
        }
    }

    private fun jumpToReset() {
        BCLog.d(TAG, "jumpToReset() called")
        RepeaterResetHelpActivity.launch(context, viewModel.deviceUUID)
    }

    private fun retry() {
        BCLog.d(TAG, "retry() called with loginFailed = $isLoginFailed")
        // For example, after newInstance(uuid, true), tapping Retry starts a login.
        // observeLoginState sends the config once the result is open-succeeded.
        if (isLoginFailed) {
            BCLog.d(TAG, "retry: try login.")
            tryLoginWithDefaultPassword()
        } else {
            expandViewModel.retryModifyExpandWifi(viewModel.getExpandWifiCfg())
        }
    }
}
