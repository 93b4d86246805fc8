/*
 * Fragment that offers three pairing paths for the device being edited: a WiFi card opens
 * ResetDeviceFragment, a wired card opens ConnectCameraWithCable, and an "already connected" card
 * logs in with default credentials. The login runs through LoginDeviceUseCase, whose event
 * LiveData is observed once the view exists. A Connecting event shows a dialog, and a LoginResult
 * dismisses it and routes by device state to device init, re-login or a retry dialog. The
 * add/reset mode, shared through the activity-scoped AddOrResetDeviceViewModel, changes how a
 * password error is handled.
 */
package com.android.bc.deviceconfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.android.bc.component.BCFragment
import com.android.bc.component.ConnectingDialog
import com.android.bc.databinding.ThreeOptionsConnectLayoutBinding
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.ResetDeviceFragment
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

/**
 * The page is used to pair devices by WiFi/wired methods
 */
class WiFiAndCableCameraFragment : BCFragment() {
    private var binding: ThreeOptionsConnectLayoutBinding? = null

    private var connectingDialog: ConnectingDialog? = null

    /**
     * Scoped to the activity, so the mode set by earlier steps of the flow is read here.
     */
    private val addOrResetDeviceViewModel by activityViewModels<AddOrResetDeviceViewModel>()
    private val loginDeviceUseCase = LoginDeviceUseCase()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ThreeOptionsConnectLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun getModuleName(): String =
        "QRCodeConfigWiFi"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an edited device nothing is set up: no title change, no click listeners and no
        // login observer.
        if (editDevice == null) {
            return
        }
        // When both QR and Bluetooth LE are supported, or neither is, neither branch runs and the
        // layout's default title stays.
        if (editDevice!!.dbInfo.isSupportQRCode && !editDevice!!.dbInfo.isSupportBluetoothLow) {
            // Here only supports scanning code, does not support Bluetooth
            binding?.tvWifiTitle?.text =
                Utility.getResString(R.string.add_device_wifi_only_scan_config_button)
        }
        if (!editDevice!!.dbInfo.isSupportQRCode && editDevice!!.dbInfo.isSupportBluetoothLow) {
            // Here only supports Bluetooth, does not support scanning code
            binding?.tvWifiTitle?.text =
                Utility.getResString(R.string.add_device_wifi_only_bluetooth_config)
        }

        binding?.apply {
            navigationBar.setDividerVisible(false)
            navigationBar.setLeftClickListener {
                onBackPressed()
            }
            llWifiCard.setOnClickListener {
                onConnectWifiClick()
            }
            llWireCard.setOnClickListener {
                onSetUpWireClick()
            }
            llAlreadyConnectCard.setOnClickListener {
                onConnectClick()
            }
        }
        initLoginObserver()
    }

    /**
     * Returns to the previous fragment first, then passes on the base handler's return value.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    /**
     * Connect and login in WiFiAndCableCameraFragment
     */
    private fun onConnectClick() {
        // The outcome is not returned here; login events arrive through the observer registered in
        // initLoginObserver.
        val device = editDevice ?: return
        loginDeviceUseCase.loginWithDefaultUsernameAndPassword(device)
    }

    /**
     * Initialize the login event's observer
     */
    private fun initLoginObserver() {
        // Tied to the fragment through observeInFragment. connectingDialog is replaced on each
        // Connecting event and dismissed on the next LoginResult.
        loginDeviceUseCase.eventLiveData.observeInFragment(this) { event ->
            if (event == LoginEvent.Connecting) {
                connectingDialog = ConnectingDialog(
                    requireContext()
                ).also { it.show() }
            } else if (event is LoginEvent.LoginResult) {
                BCLog.d(TAG, "login result $event")
                connectingDialog?.dismiss()
                // Local helper so that the password-error path and the three-option retry dialog
                // open ReLoginActivity with the same flags. New devices get the first and third
                // flags true, existing devices get the second, and the last flag is true only in
                // ADD mode.
                fun navigateToReLogin() {
                    ReLoginActivity.open(
                        context,
                        event.device.deviceUUid,
                        event.isNewDevice,
                        !event.isNewDevice,
                        event.isNewDevice,
                        addOrResetDeviceViewModel.mode == AddOrResetDeviceMode.ADD
                    )
                }
                when (event.deviceState) {
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                        // In RESET mode, a wrong default password shows the not-reset dialog
                        // instead of offering re-login.
                        if (addOrResetDeviceViewModel.mode == AddOrResetDeviceMode.RESET) {
                            showNotResetDialog()
                        } else {
                            navigateToReLogin()
                        }
                    }
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                        RouterLaunch.gotoInitDevice(requireContext(), event.device.deviceUUid)
                    }
                    else -> {
                        // For any other state, an existing device only gets a power/network check
                        // dialog. For a new device, retry calls login again with the same device,
                        // which emits new events into this same observer.
                        if (!event.isNewDevice) {
                            showCheckPowerAndNetDialog()
                        } else {
                            val retry: () -> Unit = {
                                loginDeviceUseCase.login(event.device)
                            }
                            // Devices flagged isSongP2PDevice get only a retry option; other
                            // devices can also go to re-login.
                            if (event.device.isSongP2PDevice) {
                                showTwoOptionLoginRetryDialog(
                                    retryAction = retry
                                )
                            } else {
                                showThreeOptionLoginRetryDialog(
                                    retryAction = retry,
                                    reLoginAction = { navigateToReLogin() },
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both card handlers ignore taps while editDevice is null.
     */
    private fun onSetUpWireClick() {
        if (editDevice == null) {
            return
        }
        goToSubFragment(ConnectCameraWithCable())
    }

    private fun onConnectWifiClick() {
        if (editDevice == null) {
            return
        }
        goToSubFragment(ResetDeviceFragment())
    }

    companion object {
        private const val TAG = "WiFiAndCableCameraFragment"
    }
}
