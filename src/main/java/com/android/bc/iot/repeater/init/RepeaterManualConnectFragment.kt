/*
 * Shows the manual-connect page for a repeater. When the view is created, the page starts a login
 * with the default password, and each successful login sends the stored expand-wifi config through
 * the expand view model. The view model's modifyState flow then drives a loading dialog and the
 * navigation to the failure page or the init page. Observers are attached before the login attempt
 * so that its result is handled. The buttons open the system Wi-Fi settings or the repeater reset
 * help screen.
 */
package com.android.bc.iot.repeater.init

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.databinding.FragmentRepeaterManualConnectBinding
import com.android.bc.deviceconfig.LoginEvent
import com.android.bc.iot.repeater.settings.RepeaterExpandWifiViewModel
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import kotlinx.coroutines.launch
import com.bc.library.extension.observeInFragment

class RepeaterManualConnectFragment :
    BaseRepeaterConnectFragment<FragmentRepeaterManualConnectBinding>() {

    companion object {

        private const val TAG = "RepeaterManualConnectFragment"

        /**
         * Create the fragment through this method so the device UUID argument is always set.
         */
        fun newInstance(deviceUUID: String): RepeaterManualConnectFragment {
            return RepeaterManualConnectFragment().apply {
                arguments = Bundle().apply {
                    // The UUID is stored under the "device_uuid" key of the fragment arguments.
                    putString("device_uuid", deviceUUID)
                }
            }
        }
    }

    private val expandViewModel by viewModels<RepeaterExpandWifiViewModel>()

    /**
     * Built on first use and then cached. If the fragment has no context at that moment, the
     * cached value stays null and every show and dismiss call below does nothing.
     */
    private val loadingDialog by lazy {
        this.context?.let {
            LoadingDialog(it, true).apply {
                setLoadingText(getString(R.string.repeater_network_extending))
                // Not cancelable, so the user cannot close the dialog while the network is being
                // extended.
                setCancelable(false)
            }
        }
    }

    // Launcher
    private val wifiLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        BCLog.d(TAG, "launcher callback: back from wifi setting page.")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observePageState()
        observeLoginState()

        tryLoginWithDefaultPassword()
    }

    private fun initView() {
        with(mBinding) {
            // Toolbar
            navBar.setLeftClickListener {
                onBackPressed()
            }

            btConnect.setOnClickListener {
                jumpToConnectWifi()
            }

            tvNotFound.setOnClickListener {
                jumpToReset()
            }
        }
    }

    private fun observePageState() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            expandViewModel.modifyState.collect {
                BCLog.d(TAG, "observePageData modifyState update: $it")
                // Loading and Failed are checked explicitly; any other state falls through to the
                // success branch.
                when {
                    it == RepeaterExpandWifiViewModel.ModifyState.Loading -> {
                        loadingDialog?.show()
                    }

                    it == RepeaterExpandWifiViewModel.ModifyState.Failed -> {
                        loadingDialog?.dismiss()
                        goToSubFragment(
                            RepeaterExpandFailedFragment.newInstance(
                                viewModel.deviceUUID
                            )
                        )
                    }

                    else -> {
                        // Success
                        loadingDialog?.dismiss()
                        jumpToInit(viewModel.deviceUUID)
                    }
                }
            }
        }
    }

    override fun observeLoginState() {
        // Each login result is observed. A Connecting event does nothing.
        loginDeviceUseCase.eventLiveData.observeInFragment(this) { event ->
            when {
                // Login connecting.
                event is LoginEvent.Connecting -> {

                }

                event is LoginEvent.LoginResult -> {
                    if (event.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                        // If no expand-wifi config is available, a successful login does nothing
                        // further.
                        viewModel.getExpandWifiCfg()?.apply {
                            BCLog.d(TAG, "observeLoginState: login success, setup cfg.")
                            expandViewModel.retryModifyExpandWifi(this)
                        }
                    } else {
                        BCLog.e(TAG, "observeLoginState: login failed.")
                        // Try login with default password again.
                        tryLoginWithDefaultPassword()
                    }
                }
            }
        }
    }

    private fun jumpToConnectWifi() {
        BCLog.d(TAG, "jumpToConnectWifi() called")
        // Jump to connect WIFI.
        wifiLauncher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    private fun jumpToReset() {
        BCLog.d(TAG, "jumpToReset() called")
        // Jump to Reset Repeater.
        RepeaterResetHelpActivity.launch(context, viewModel.deviceUUID)
    }
}
