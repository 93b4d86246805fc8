/*
 * Offers two ways to set up the camera being edited: configure its Wi-Fi, or log in to a camera
 * already on the network. The Wi-Fi card opens a power-on or reset sub-fragment, chosen by device
 * kind. The other card starts a login with default credentials through LoginDeviceUseCase. Its
 * results come back through eventLiveData, observed from onViewCreated, which shows a connecting
 * dialog and then routes each result by device state. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.android.bc.deviceconfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.android.bc.component.BCFragment
import com.android.bc.component.ConnectingDialog
import com.android.bc.databinding.CfgAccessCameraLayoutBinding
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.ResetDeviceFragment
import com.android.bc.deviceconfig.lightDeviceConfig.F3PowerOnFragment
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

class ConfigCameraFragment : BCFragment() {

    /**
     * Scoped to the activity, so other fragments of that activity share it; its mode (ADD or
     * RESET) decides how a password error is handled and is passed on to ReLoginActivity.
     */
    private val addOrResetDeviceViewModel: AddOrResetDeviceViewModel by activityViewModels()
    private val loginDeviceUseCase = LoginDeviceUseCase()

    /**
     * Cleared in onDestroyView; every use goes through a safe call, so code that runs after that
     * touches no views.
     */
    private var binding: CfgAccessCameraLayoutBinding? = null
    /**
     * Kept so that a later LoginResult event can dismiss the dialog opened on Connecting.
     */
    private var connectingDialog: ConnectingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CfgAccessCameraLayoutBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        setListener()
        initLoginObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Returns true so the back press counts as handled after returning to the previous fragment.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        hideSoftInput()
        return true
    }

    private fun findViews() {
        binding?.apply {
            // The two conditions exclude each other: QR-only devices get the scan title,
            // Bluetooth-only devices get the Bluetooth title, and devices with both or neither
            // keep the layout's text.
            if (getEditDevice().dbInfo.isSupportQRCode &&
                !getEditDevice().dbInfo.isSupportBluetoothLow
            ) {
                tvWifiTitle.text =
                    Utility.getResString(R.string.add_device_wifi_only_scan_config_button)
            }
            if (getEditDevice().dbInfo.isSupportQRCode.not() &&
                getEditDevice().dbInfo.isSupportBluetoothLow
            ) {
                tvWifiTitle.text =
                    Utility.getResString(R.string.add_device_wifi_only_bluetooth_config)
            }
            whetherConfigWifiNavigationBar.setDividerVisible(false)
            whetherConfigWifiNavigationBar.setLeftClickListener {
                onBackPressed()
            }
        }
    }

    private fun setListener() {
        this.binding?.apply {
            llWifiCard.setOnClickListener { onConnectWifiClick() }
            llAlreadyConnectCard.setOnClickListener { onAccessCameraClick() }
        }
    }

    private fun onConnectWifiClick() {
        val device = getEditDevice()

        // Without a device to edit, an error tag is shown and nothing opens.
        if (device == null) {
            Utility.showErrorTag()
            return
        }
        when {
            device.isF8Device -> {
                goToSubFragment(F8CameraPowerFragment())
            }
            device.isF3Device -> {
                goToSubFragment(F3PowerOnFragment())
            }
            else -> {
                goToSubFragment(ResetDeviceFragment())
            }
        }
    }

    private fun onAccessCameraClick() {
        val device = getEditDevice()

        if (device == null) {
            Utility.showErrorTag()
            return
        }
        // Returns nothing; progress and the result reach initLoginObserver through eventLiveData.
        loginDeviceUseCase.loginWithDefaultUsernameAndPassword(device)
    }

    private fun initLoginObserver() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this) {
            if (it == LoginEvent.Connecting) {
                val dialog = ConnectingDialog(requireContext())
                dialog.show()
                connectingDialog = dialog
            } else if (it is LoginEvent.LoginResult) {
                BCLog.d(TAG, "login result $it")
                connectingDialog?.dismiss()
                // Deferred so that only the branches that need it open ReLoginActivity; a new
                // device in ADD mode passes true, false, true, true after the UUID.
                val reLogin = {
                    ReLoginActivity.open(
                        context,
                        it.device.deviceUUid,
                        it.isNewDevice,
                        !it.isNewDevice,
                        it.isNewDevice,
                        addOrResetDeviceViewModel.mode == AddOrResetDeviceMode.ADD
                    )
                }
                when (it.deviceState) {
                    // In RESET mode a wrong password means the device was not reset, so a warning
                    // replaces the re-login screen.
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                        if (addOrResetDeviceViewModel.mode == AddOrResetDeviceMode.RESET) {
                            showNotResetDialog()
                        } else {
                            reLogin()
                        }
                    }
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                        RouterLaunch.gotoInitDevice(
                            requireContext(),
                            it.device.deviceUUid
                        )
                    }
                    else -> {
                        // For any other state, a known device only gets a power-and-network check
                        // dialog. A new device gets a retry dialog whose retry calls login(device)
                        // instead of the default-credential login; it has two options for Song P2P
                        // devices and three, adding re-login, for others.
                        if (it.isNewDevice == false) {
                            showCheckPowerAndNetDialog()
                        } else {
                            if (it.device.isSongP2PDevice) {
                                showTwoOptionLoginRetryDialog { loginDeviceUseCase.login(it.device) }
                            } else {
                                // the first dialog parameter keeps its default value
                                showThreeOptionLoginRetryDialog(
                                    retryAction = { loginDeviceUseCase.login(it.device) },
                                    reLoginAction = reLogin
                                )
                            }
                        }
                    }
                }
            }

        }
    }

    companion object {
        /**
         * Tag used for the login result log line.
         */
        private const val TAG = "ConfigCameraFragment"
    }
}
