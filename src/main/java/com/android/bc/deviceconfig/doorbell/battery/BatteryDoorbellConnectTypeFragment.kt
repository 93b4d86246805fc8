/*
 * Offers two ways to reach a battery doorbell: setting up Wi-Fi as a new device, or logging
 * straight into a camera that is already connected. The login path hands the edited device to
 * LoginDeviceUseCase and reacts to its eventLiveData rather than to a return value. A Connecting
 * event opens the connecting dialog and a LoginResult closes it, then branches on the device
 * state, the shared view model's mode and whether the device is new. onViewCreated binds the click
 * handlers before it registers the observer.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.android.bc.component.BCFragment
import com.android.bc.component.ConnectingDialog
import com.android.bc.databinding.CfgAccessCameraLayoutBinding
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
import com.bc.library.BCLog
import com.bc.library.router.RouterLaunch
import com.bc.library.util.LogUtils
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

class BatteryDoorbellConnectTypeFragment : BCFragment() {

    /**
     * Set in onCreateView; initView runs only when this is non-null.
     */
    private var binding: CfgAccessCameraLayoutBinding? = null
    /**
     * Scoped to the host activity, so its mode (ADD or RESET) is the one the surrounding flow
     * chose.
     */
    private val addOrResetDeviceViewModel: AddOrResetDeviceViewModel by activityViewModels()
    /**
     * One instance per fragment; its eventLiveData is the only channel that carries login progress
     * and results back to this screen.
     */
    private val loginDeviceUseCase: LoginDeviceUseCase = LoginDeviceUseCase()

    /**
     * Replaced on each Connecting event and dismissed on the next LoginResult.
     */
    private var connectingDialog: ConnectingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CfgAccessCameraLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The navigation bar's left button finishes the whole host activity, not just this fragment.
     */
    private fun CfgAccessCameraLayoutBinding.initView() {
        whetherConfigWifiNavigationBar.setLeftClickListener { activity?.finish() }

        llWifiCard.setOnClickListener {
            onConnectWifiClick()
        }

        llAlreadyConnectCard.setOnClickListener {
            onAccessCameraClick()
        }
    }

    private fun onConnectWifiClick() {
        goToSubFragment(BatteryDoorbellNewDeviceProcedureFragment())
    }

    /**
     * With no edited device, the method only logs and no dialog or login follows; otherwise the
     * outcome arrives later through initLoginObserver.
     */
    private fun onAccessCameraClick() {
        val device: Device = getEditDevice() ?: run {
            LogUtils.showErrorTag()
            return
        }
        loginDeviceUseCase.loginWithDefaultUsernameAndPassword(device)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run { initView() }
        initLoginObserver()
    }

    private fun initLoginObserver() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this) { event: LoginEvent ->

            if (event == LoginEvent.Connecting) {
                connectingDialog = ConnectingDialog(requireContext()).apply {
                    show()
                }
            } else if (event is LoginEvent.LoginResult) {
                BCLog.d(TAG, "login result $event")

                connectingDialog?.dismiss()

                // Built once per result and shared by the password-error branch and the
                // three-option retry dialog; for a new device it passes true, false, true, and the
                // last argument is true only in ADD mode.
                var onOpenResetNetwork: () -> Unit = {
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
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                        // go to device configuration
                        RouterLaunch.gotoInitDevice(
                            requireContext(), event.device.deviceUUid
                        )
                    }

                    // A wrong password in RESET mode shows the not-reset dialog; in any other mode
                    // it opens ReLoginActivity.
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                        if (addOrResetDeviceViewModel.mode == AddOrResetDeviceMode.RESET) {
                            showNotResetDialog()
                        } else {
                            onOpenResetNetwork()
                        }
                    }

                    else -> {
                        // Every other state lands here: a known device only gets the power and
                        // network check dialog, while a new device is offered a retry.
                        if (!event.isNewDevice) {
                            showCheckPowerAndNetDialog()
                        } else {
                            // A retry calls login with the device instead of the
                            // default-credential login used by the card tap.
                            val onRetryLogin: () -> Unit = {
                                loginDeviceUseCase.login(
                                    device = event.device
                                )
                            }

                            // These devices get a retry option but no reset-network action.
                            if (event.device.isSongP2PDevice) {
                                showTwoOptionLoginRetryDialog(
                                    retryAction = onRetryLogin,
                                )
                            } else {
                                showThreeOptionLoginRetryDialog(
                                    retryAction = onRetryLogin,
                                    reLoginAction = onOpenResetNetwork,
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
         * Tag for the login result debug log.
         */
        private const val TAG = "BatteryDoorbellConnectTypeFragment"
    }

}
