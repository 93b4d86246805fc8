/*
 * Lets the user enter Wi-Fi credentials for a device attached to a home base and reacts to the
 * result of applying them. The SSID may arrive in the fragment arguments; if it does, only a
 * password is asked for. Otherwise the user types the SSID as well. setWifi validates the input
 * and shows a confirmation dialog, and only its callback passes the credentials to the view model.
 * observeState collects the view model's wifiSetState and turns each state into a loading dialog,
 * a toast, navigation or a failure dialog.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentDeviceWithHomebaseWifiEditBinding
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.gone
import com.bc.library.extension.isVisible
import com.mcu.bralerex.R
import kotlinx.coroutines.launch

class DeviceWithHomeBaseWifiEditFragment : BCViewBindingFragment<FragmentDeviceWithHomebaseWifiEditBinding>() {


    companion object {
        private const val TAG = "DeviceWithHomeBaseWifiEditFragment"

        private const val KEY_WIFI_SSID = "wifi_ssid"

        /**
         * wifiSsid is put in the bundle only when it is non-null. A null leaves the key absent, so
         * ssid resolves to empty and the user must type the network name.
         */
        fun newInstance(
            deviceUUid: String,
            channelId: Int,
            wifiSsid: String? = null
        ): DeviceWithHomeBaseWifiEditFragment {
            return DeviceWithHomeBaseWifiEditFragment().apply {
                arguments = Bundle().apply {
                    putString("key_device_uuid", deviceUUid)
                    putInt("channel_id", channelId)
                    if (wifiSsid != null) {
                        putString(KEY_WIFI_SSID, wifiSsid)
                    }
                }
            }
        }
    }

    private val viewModel: DeviceWithHomeBaseWifiSetViewModel by viewModels()

    /**
     * The argument is read once on first access; a missing key falls back to an empty string.
     */
    private val ssid: String by lazy {
        arguments?.getString(KEY_WIFI_SSID) ?: ""
    }

    /**
     * This is null when the fragment has no context, which is why every use goes through a safe
     * call. It is not cancelable, so the user cannot dismiss it while the state is Loading.
     */
    private val loading: LoadingDialog? by lazy {
        context?.let {
            LoadingDialog(it, true).apply {
                setCancelable(false)
                setLoadingText(getString(R.string.add_device_wifi_connecting))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loading?.dismiss()
    }


    private fun initView(){
        // With a known SSID, the hint names that network and the SSID input is hidden. Without
        // one, the hint is hidden and the SSID input stays.
        if (ssid.isEmpty()) {
            mBinding.tvHint.gone()
        } else {
            mBinding.tvHint.text = getString(R.string.device_init_setup_wizard_wifi_settings_input_password_tip, ssid)
            mBinding.etSsid.gone()
        }

        mBinding.tvWarning.text =
            getString(R.string.homebase_ipc_wifi_switch_network_tip_1, getString(R.string.common_homebase_name))

        mBinding.etPassword.hideLineWhenNotError(true)
        // Allowing an empty password lets open networks pass filterEditText; the length rule is
        // applied later in setWifi.
        mBinding.etPassword.setIsAllowEmpty(true)

        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }

        mBinding.navBar.setRightClickListener {
            setWifi()
        }
    }

    private fun observeState(){
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.wifiSetState.collect { state ->
                BCLog.d(TAG, "observeState: set wifi state $state")
                // Every state other than Loading dismisses the spinner before the when block
                // reacts to it.
                if (state == DeviceWithHomeBaseWifiSetViewModel.WifiSetState.Loading) {
                    loading?.show()
                } else {
                    loading?.dismiss()
                }
                when(state) {
                    DeviceWithHomeBaseWifiSetViewModel.WifiSetState.SetSuccess -> {
                        BCToast.showToast(requireContext(), R.string.homebase_ipc_wifi_switch_network_succeed_dialog_title)
                        backToFragmentCompat(DeviceWithHomeBaseSettingsFragment::class.java.name, false)
                    }
                    DeviceWithHomeBaseWifiSetViewModel.WifiSetState.UnknownError -> {
                        BCToast.showToast(requireContext(), R.string.common_operate_failed)
                    }
                    DeviceWithHomeBaseWifiSetViewModel.WifiSetState.SetFailed -> {
                       goToSubFragment(DeviceWithHomeBaseSetWifiFailedFragment())
                    }
                    DeviceWithHomeBaseWifiSetViewModel.WifiSetState.TestFailed -> {
                        WifiSetDialog.showWifiTestFailedDialog(requireContext())
                    }

                    else -> {}
                }
            }
        }
    }

    private fun setWifi(){
        BCLog.d(TAG, "setWifi() called")
        // When the SSID field is visible, both fields must pass the filter. When it is hidden,
        // only the password is checked.
        if (mBinding.etSsid.isVisible && (!mBinding.etSsid.filterEditText() || !mBinding.etPassword.filterEditText())
            || !mBinding.etSsid.isVisible && !mBinding.etPassword.filterEditText()) {
            BCLog.e(TAG, "setWifi: filter edit text failed.")
            return
        }

        // This local shadows the property: an empty argument SSID means the typed text is used.
        val ssid = if (ssid.isEmpty()) {
            mBinding.etSsid.getText()
        } else {
            ssid
        }
        val password = mBinding.etPassword.getText()
        // An empty password is accepted; otherwise it must be 8 to 63 characters long
        if (password.isNotEmpty() && (password.length < 8 || password.length > 63)) {
            BCLog.e(TAG, "setWifi: password is disable , ${password.length}")
            // For example, a length of 0 or 63 passes, while 7 or 64 fails here.
            mBinding.etPassword.setErrorText(getString(R.string.enter_wifi_pw_failed_tip))
            return
        }
        // viewModel.setWifi runs only inside the dialog callback, so nothing is sent until the
        // user confirms.
        WifiSetDialog.showWifiSetTipDialog(requireContext()){
            viewModel.setWifi(ssid, password)
        }
    }
}
