/*
 * Lets the user add a fisheye device by picking Wi-Fi setup, wired (PoE) setup, or logging into a
 * device that is already configured. The first two cards push sub-fragments. The third takes the
 * device being edited from GlobalAppManager and starts a default-credential login through
 * LoginDeviceUseCase. Its LoginEvent stream drives this screen: Connecting shows a dialog, and a
 * LoginResult dismisses it and routes by device state to device init, ReLoginActivity or a shared
 * warning or retry dialog, with the add-versus-reset mode from the shared view model deciding how
 * a password error is treated.
 */
package com.android.bc.deviceconfig.fishEyeDeviceConfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import com.android.bc.R
import com.android.bc.component.BCFragment
import com.android.bc.component.ConnectingDialog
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
import com.bc.library.BCLog
import com.bc.library.component.BCNavigationBar
import com.bc.library.router.RouterLaunch
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

class WifiFishEyeKt: BCFragment() {
    companion object {
        private const val TAG = "WifiFishEyeKt"
    }

    private var navigationBar: BCNavigationBar? = null
    private var wifiCard: LinearLayout? = null
    private var wireCard: LinearLayout? = null
    private var alreadyConfigureCard: LinearLayout? = null
    /**
     * Scoped to the activity, so the add-or-reset mode read here is the one set by other screens
     * in the same activity.
     */
    private val addOrResetDeviceViewModel: AddOrResetDeviceViewModel by activityViewModels()
    /**
     * Each fragment instance owns its own use case; its eventLiveData is what initLoginObserver
     * listens to.
     */
    val loginDeviceUseCase = LoginDeviceUseCase()
    /**
     * Kept so a later LoginResult can dismiss the dialog; a second Connecting event replaces the
     * reference and the earlier dialog is no longer reachable from here.
     */
    private var connectingDialog: ConnectingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.three_options_connect_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationBar = view.findViewById(R.id.navigation_bar)
        navigationBar?.setTitle(com.mcu.bralerex.R.string.tooltip_AddDevice)
        wifiCard = view.findViewById(R.id.llWifiCard)
        wireCard = view.findViewById(R.id.llWireCard)
        alreadyConfigureCard = view.findViewById(R.id.llAlreadyConnectCard)
        initListener()
        initLoginObserver()
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        // Navigates back first, then still reports the base class's result to the caller.
        return super.onBackPressed()
    }

    private fun initListener(){
        navigationBar?.let {
            it.setLeftClickListener {
                onBackPressed()
            }
        }

        wifiCard?.setOnClickListener {
            goToSubFragment(ConfirmFishEyeKt())
        }

        wireCard?.setOnClickListener {
            goToSubFragment(PoeFishEyeKt())
        }

        alreadyConfigureCard?.setOnClickListener {
            // With no device being edited, the click does nothing.
            val device = GlobalAppManager.getInstance().editDevice ?: return@setOnClickListener
            loginDeviceUseCase.loginWithDefaultUsernameAndPassword(device)
        }
    }

    private fun initLoginObserver() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this) { event ->
            if (event == LoginEvent.Connecting) {
                // A fresh dialog is built for every Connecting event rather than reused.
                ConnectingDialog(requireContext()).apply {
                    connectingDialog = this
                }.show()
            } else if (event is LoginEvent.LoginResult) {
                BCLog.d(TAG, "login result $event")
                connectingDialog?.dismiss()
                // Flags follow isNewDevice: for a new device in ADD mode the booleans passed are
                // true, false, true, true; for an old device in RESET mode they are false, true,
                // false, false.
                val openAddNotSuccessAction: () -> Unit = {
                    val needGoInitDevice = event.isNewDevice
                    ReLoginActivity.open(
                        context,
                        event.device.deviceUUid,
                        needGoInitDevice,
                        !needGoInitDevice,
                        needGoInitDevice,
                        addOrResetDeviceViewModel.mode == AddOrResetDeviceMode.ADD)
                }
                when (event.deviceState) {
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                        // A successful open goes straight to device initialisation.
                        RouterLaunch.gotoInitDevice(requireContext(), event.device.deviceUUid)
                    }

                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                        // New device is not reset.
                        if (addOrResetDeviceViewModel.mode == AddOrResetDeviceMode.RESET) {
                            // In reset mode a password error means the device kept its old
                            // password, so a warning is shown; in add mode the user is sent to
                            // re-login instead.
                            showNotResetDialog()
                        } else {
                            openAddNotSuccessAction()
                        }
                    }

                    else -> {
                        // The old device add failed.
                        if (!event.isNewDevice) {
                            // Known devices that fail get a power-and-network check prompt instead
                            // of a retry.
                            showCheckPowerAndNetDialog()
                        } else {
                            // Retry calls login with the device itself, not the default-credential
                            // variant used by the card click.
                            val action: () -> Unit = {
                                loginDeviceUseCase.login(event.device)
                            }
                            // Song P2P devices get no AddOthers option.
                            if (event.device.isSongP2PDevice) {
                                // Only a retry choice is offered here, without the re-login path.
                                showTwoOptionLoginRetryDialog(
                                    retryAction = action
                                )
                            } else {
                                // Adds the ReLoginActivity path as a further choice next to retry.
                                showThreeOptionLoginRetryDialog(
                                    retryAction = action,
                                    reLoginAction = openAddNotSuccessAction
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
