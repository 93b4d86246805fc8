/*
 * Walks the user through the doorbell power-check step of adding or resetting a device, logs in to
 * the device being edited with default credentials, and routes on the result. onViewCreated picks
 * the illustration and tip from whether the edited device supports QR codes, wires the back and
 * next buttons, and subscribes to the login use case's events. Pressing next starts the login. The
 * observer shows a connecting dialog on Connecting and dismisses it when a result arrives. Based
 * on device state, the new-device flag and the add/reset mode, it then opens device
 * initialization, the re-login screen, or a retry or check dialog.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.android.bc.component.BCFragment
import com.android.bc.component.ConnectingDialog
import com.android.bc.databinding.PoeDoorbellLayoutBinding
import com.android.bc.deviceconfig.AddOrResetDeviceMode
import com.android.bc.deviceconfig.AddOrResetDeviceViewModel
import com.android.bc.deviceconfig.LoginDeviceUseCase
import com.android.bc.deviceconfig.LoginEvent
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.deviceconfig.showCheckPowerAndNetDialog
import com.android.bc.deviceconfig.showNotResetDialog
import com.android.bc.deviceconfig.showThreeOptionLoginRetryDialog
import com.android.bc.deviceconfig.showTwoOptionLoginRetryDialog
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

class PoeDoorbellFragment : BCFragment() {

    /**
     * Set in onCreateView and read with safe calls elsewhere, so view code silently does nothing
     * while it is null.
     */
    private var binding: PoeDoorbellLayoutBinding? = null
    /**
     * Replaced on each Connecting event, so a result dismisses only the most recent dialog.
     */
    private var connectingDialog: ConnectingDialog? = null

    /**
     * Scoped to the activity, so the add/reset mode is shared with other fragments of the same
     * flow.
     */
    private val addOrResetDeviceViewModel: AddOrResetDeviceViewModel by activityViewModels()
    /**
     * Owned by this fragment instance; its eventLiveData drives initLoginObserver.
     */
    private val loginDeviceUseCase = LoginDeviceUseCase()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PoeDoorbellLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initLoginObserver()
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    private fun initView() {
        val device = GlobalAppManager.getInstance().editDevice
        binding?.apply {
            // A null edited device falls to the PoE branch, showing the PoE image and the power-on
            // tip.
            if (device != null && device.isSupportQRCode) {
                addRingImagePoe.visibility = View.GONE
                addRingImage.visibility = View.VISIBLE
                addDeviceTips.setText(R.string.scan_setup_wifi_remind_adapter_and_cable_plugged)
            } else {
                addRingImagePoe.visibility = View.VISIBLE
                addRingImage.visibility = View.GONE
                addDeviceTips.setText(R.string.bell_make_sure_powered_on_tip)
            }
        }
    }

    private fun initListener() {
        binding?.navigationBar?.setLeftClickListener {
            onBackPressed()
        }
        binding?.nextStepButton?.setOnClickListener {
            val editDevice = GlobalAppManager.getInstance().editDevice
            // No device being edited means there is nothing to log in to, so an error tag is shown
            // and no login starts.
            if (editDevice == null) {
                Utility.showErrorTag()
                return@setOnClickListener
            }
            loginDeviceUseCase.loginWithDefaultUsernameAndPassword(editDevice)
        }
    }

    private fun initLoginObserver() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this) {
            when (it) {
                LoginEvent.Connecting -> {
                    // A fresh dialog is created on each Connecting event; an earlier one is not
                    // dismissed here.
                    connectingDialog = ConnectingDialog(requireContext())
                    connectingDialog!!.show()
                }

                is LoginEvent.LoginResult -> {
                    BCLog.d(TAG, "login result $it")
                    connectingDialog?.dismiss()

                    // Kept as a lambda so it can run directly on a password error or be handed to
                    // the three-option retry dialog. isNewDevice is passed as the third and fifth
                    // arguments and its negation as the fourth; the last argument is true only in
                    // ADD mode.
                    val loginManagement = {
                        ReLoginActivity.open(
                            context,
                            it.device.deviceUUid,
                            it.isNewDevice,
                            !it.isNewDevice,
                            it.isNewDevice,
                            addOrResetDeviceViewModel.mode == AddOrResetDeviceMode.ADD,
                        )
                    }

                    when (it.deviceState) {
                        // A successful open moves straight on to device initialization for that
                        // UUID.
                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                            RouterLaunch.gotoInitDevice(requireContext(), it.device.deviceUUid)
                        }
                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                            // In RESET mode a wrong password leads to the not-reset dialog rather
                            // than the re-login screen.
                            if (addOrResetDeviceViewModel.mode == AddOrResetDeviceMode.RESET) {
                                showNotResetDialog()
                            } else {
                                loginManagement()
                            }
                        }
                        else -> {
                            // Any other state for an existing device only asks the user to check
                            // power and network; new devices get a retry dialog.
                            if (!it.isNewDevice) {
                                showCheckPowerAndNetDialog()
                            } else {
                                // Retrying calls login on the result's device, not the
                                // default-credential login used by the next button.
                                val retryDialogListener: () -> Unit = {
                                    loginDeviceUseCase.login(it.device)
                                }
                                // These devices get the two-option dialog, which has no re-login
                                // option.
                                if (it.device.isSongP2PDevice) {
                                    showTwoOptionLoginRetryDialog(
                                        null,
                                        retryDialogListener
                                    )
                                } else {
                                    showThreeOptionLoginRetryDialog(
                                        null,
                                        retryDialogListener,
                                        loginManagement,
                                    )
                                }
                            }

                        }
                    }
                }
                else -> {}
            }
        }
    }

    companion object {
        private const val TAG = "PoeDoorbellFragment"
    }
}
