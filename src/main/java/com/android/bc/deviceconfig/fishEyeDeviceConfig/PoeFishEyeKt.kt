/*
 * Wired fisheye setup page. Tapping next logs the device being edited in with the default
 * credentials through LoginDeviceUseCase, and the events that use case publishes drive a
 * connecting dialog and then the route taken. A successful open goes on to device init. A password
 * error shows the not-reset dialog in reset mode and opens the re-login page otherwise. Any other
 * state offers a power and network check for a device not marked new, or a retry dialog for a new
 * one. The add-or-reset mode comes from the activity-scoped view model, so every page of the flow
 * reads the same choice.
 */
package com.android.bc.deviceconfig.fishEyeDeviceConfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.android.bc.component.BCFragment
import com.android.bc.component.ConnectingDialog
import com.android.bc.databinding.PoeFisheyeLayoutBinding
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
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

/**
 * Wired (PoE) path of a fisheye device: the user connects the cable, then the device is logged in
 * with the default credentials and routed by the login result.
 */
class PoeFishEyeKt : BCFragment() {

    /**
     * Set in onCreateView. The listeners reach it with ?. so a missing binding leaves them unset
     * instead of throwing.
     */
    private var binding: PoeFisheyeLayoutBinding? = null
    /**
     * Kept so the login result can dismiss the dialog opened by the Connecting event that came
     * before it.
     */
    private var connectingDialog: ConnectingDialog? = null

    /**
     * Shared with the other fragments of the host activity. Its mode decides both the
     * password-error branch and the add flag handed to the re-login page.
     */
    private val addOrResetDeviceViewModel: AddOrResetDeviceViewModel by activityViewModels()
    /**
     * One use case per fragment instance. Its eventLiveData carries both the Connecting event and
     * the LoginResult observed below, and its login is reused by the retry dialog.
     */
    private val loginDeviceUseCase = LoginDeviceUseCase()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PoeFisheyeLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // Registered after the listeners. Each new view registers its own observer.
        initLoginObserver()
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    private fun initListener() {
        binding?.navigationBar?.setLeftClickListener {
            onBackPressed()
        }
        binding?.nextStepButton?.setOnClickListener {
            val editDevice = GlobalAppManager.getInstance().editDevice
            // With no device being edited, login is not attempted.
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
                    // A new dialog is made for each Connecting event and replaces the reference
                    // held before.
                    connectingDialog = ConnectingDialog(requireContext())
                    connectingDialog!!.show()
                }

                is LoginEvent.LoginResult -> {
                    BCLog.d(TAG, "login result $it")
                    // Dismissed before any routing, so no dialog stays on top of the next page or
                    // the retry dialogs.
                    connectingDialog?.dismiss()

                    // Built once per result and run by the password-error branch in add mode and
                    // by the third option of the retry dialog. isNewDevice and its negation, and
                    // whether the mode is ADD, go to the re-login page as they stand.
                    val loginManagement: () -> Unit = {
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
                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                            RouterLaunch.gotoInitDevice(requireContext(), it.device.deviceUUid)
                        }
                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                            // In reset mode a password error means the device was not reset.
                            if (addOrResetDeviceViewModel.mode == AddOrResetDeviceMode.RESET) {
                                showNotResetDialog()
                            } else {
                                loginManagement()
                            }
                        }
                        else -> {
                            // A device not marked new gets the power and network check; only a new
                            // one is offered retries.
                            if (!it.isNewDevice) {
                                showCheckPowerAndNetDialog()
                            } else {
                                // A retry calls plain login on the reported device, not the
                                // default-credential login that the next button uses.
                                val retryDialogListener: () -> Unit = {
                                    loginDeviceUseCase.login(it.device)
                                }
                                // Song P2P devices get no login-management option.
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
        private const val TAG = "PoeFishEyeKt"
    }
}
