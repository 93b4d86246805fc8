/*
 * Offers three ways to bring a light onto the network: a Wi-Fi setup activity, a wired (PoE)
 * sub-fragment, or logging in to an already connected device with default credentials.
 * onViewCreated wires the title, the click listeners and a login observer, in that order, after
 * onCreateView has set the binding. The login use case publishes events through LiveData. A
 * Connecting event opens a progress dialog, and a LoginResult closes it and routes the user by the
 * resulting device state.
 */
package com.android.bc.deviceconfig.lightDeviceConfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.android.bc.component.BCFragment
import com.android.bc.component.ConnectingDialog
import com.android.bc.databinding.ThreeOptionsConnectLayoutBinding
import com.android.bc.deviceconfig.AddOrResetDeviceMode
import com.android.bc.deviceconfig.AddOrResetDeviceViewModel
import com.android.bc.deviceconfig.LoginDeviceUseCase
import com.android.bc.deviceconfig.LoginEvent
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.deviceconfig.showCheckPowerAndNetDialog
import com.android.bc.deviceconfig.showNotResetDialog
import com.android.bc.deviceconfig.showThreeOptionLoginRetryDialog
import com.android.bc.deviceconfig.showTwoOptionLoginRetryDialog
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.bc.library.BCLog
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

class WifiLightFragment : BCFragment() {

    /**
     * Stays null until onCreateView inflates the layout, so every use of it goes through a null
     * check.
     */
    private var binding: ThreeOptionsConnectLayoutBinding? = null
    private val addOrResetDeviceViewModel: AddOrResetDeviceViewModel by activityViewModels()
    /**
     * Kept so the LoginResult branch can dismiss the dialog opened by the most recent Connecting
     * event.
     */
    private var connectingDialog: ConnectingDialog? = null
    /**
     * Each fragment instance owns its own use case, and initLoginObserver listens to its
     * eventLiveData.
     */
    val loginDeviceUseCase: LoginDeviceUseCase = LoginDeviceUseCase()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ThreeOptionsConnectLayoutBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initLoginObserver()

    }

    /**
     * Navigates back first and then returns whatever the base class reports.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    private fun initView() {
        binding?.navigationBar?.setTitle(R.string.tooltip_AddDevice)
    }

    private fun initListener() {
        // Without an inflated view, no click listeners are attached at all.
        val binding = this.binding ?: return
        binding.navigationBar.setLeftClickListener {
            onBackPressed()
        }
        binding.llWifiCard.setOnClickListener {
            InitLightActivity.open(context)
        }

        binding.llWireCard.setOnClickListener {
            goToSubFragment(PoeLightFragment())
        }

        binding.llAlreadyConnectCard.setOnClickListener {
            // If the global manager has no device being edited, the click does nothing.
            val device: Device = GlobalAppManager.getInstance().editDevice ?: return@setOnClickListener
            loginDeviceUseCase.loginWithDefaultUsernameAndPassword(device)
        }
    }

    private fun initLoginObserver() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this) { event ->
            if (event == LoginEvent.Connecting) {
                connectingDialog = ConnectingDialog(requireContext()).also {
                    it.show()
                }
            } else if (event is LoginEvent.LoginResult) {
                BCLog.d(TAG, "login result $event")
                connectingDialog?.dismiss()
                // OPEN_SUCCEED opens device initialisation. PASSWORD_ERROR shows the not-reset
                // dialog in RESET mode and the re-login screen otherwise. Every other state shows
                // a power/network check for an existing device or a retry dialog for a new one.
                when (event.deviceState) {
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                        RouterLaunch.gotoInitDevice(requireContext(), event.device.deviceUUid)
                    }
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                        if (addOrResetDeviceViewModel.mode == AddOrResetDeviceMode.RESET){
                            showNotResetDialog()
                        } else {
                            event.gotoReLoginActivity()
                        }
                    }
                    else -> {
                        if (!event.isNewDevice) {
                            showCheckPowerAndNetDialog()
                        } else {
                            // The retry calls login with the event's device instead of repeating
                            // the default-credential login.
                            val retry: () -> Unit = {
                                loginDeviceUseCase.login(event.device)
                            }
                            // These devices get the two-option dialog with no re-login choice. All
                            // others get a third option that opens the re-login screen.
                            if (event.device.isSongP2PDevice) {
                                showTwoOptionLoginRetryDialog(retryAction = retry)
                            } else {
                                showThreeOptionLoginRetryDialog(retryAction = retry) { event.gotoReLoginActivity() }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The flags follow isNewDevice. A new device passes true, false, true, false, and an existing
     * one passes false, true, false, false.
     */
    private fun LoginEvent.LoginResult.gotoReLoginActivity() {
        ReLoginActivity.open(
            this@WifiLightFragment.context,
            device.deviceUUid,
            isNewDevice,
            !isNewDevice,
            isNewDevice,
            false
        )
    }

    companion object {
        private const val TAG = "WifiLightFragment"
    }
}
