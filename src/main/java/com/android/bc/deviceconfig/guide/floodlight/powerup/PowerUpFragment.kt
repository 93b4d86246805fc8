/*
 * Shows a setup-guide step where the user logs into the device being edited with its default
 * credentials, then picks the next screen from the login result. onViewCreated reads the
 * connection type from the arguments, takes the device from the global app manager and wires the
 * button to login. initLoginObserver handles the use case's events: Connecting shows a progress
 * dialog, and LoginResult dismisses it and either moves on, reopens login or offers a retry.
 * gotoActivity starts device initialization either through the home base, using the
 * activity-scoped view model, or directly for a standalone device.
 */
package com.android.bc.deviceconfig.guide.floodlight.powerup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.android.bc.Zxing.CaptureViewModel
import com.android.bc.component.ConnectingDialog
import com.android.bc.databinding.FragmentTutorialPowerUpBinding
import com.android.bc.deviceconfig.LoginDeviceUseCase
import com.android.bc.deviceconfig.LoginEvent
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep
import com.android.bc.deviceconfig.homebase.BindHomeBaseViewModel
import com.android.bc.deviceconfig.homebase.init.InitDeviceByHomeBaseActivity
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.android.bc.deviceconfig.showCheckPowerAndNetDialog
import com.android.bc.deviceconfig.showThreeOptionLoginRetryDialog
import com.android.bc.deviceconfig.showTwoOptionLoginRetryDialog
import com.bc.library.BCLog
import com.bc.library.router.RouterLaunch
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

class PowerUpFragment : BaseFloodlightTutorialStep<FragmentTutorialPowerUpBinding>() {

    /**
     * Created anew on each Connecting event and dismissed when a LoginResult arrives.
     */
    private var connectingDialog: ConnectingDialog? = null
    var device: Device? = null

    /**
     * Scoped to the activity, so its home base, channel and connect result are shared with the
     * other steps; only the hub branch of gotoActivity reads it.
     */
    protected val mViewModel: BindHomeBaseViewModel by activityViewModels()

    val loginDeviceUseCase = LoginDeviceUseCase()

    var connectType: PowerUpConnectType = PowerUpConnectType.CONNECT_ALONE

    val captureViewModel: CaptureViewModel by viewModels()

    override fun getRelativeUrl(): String? = null

    companion object {
        val TAG = this::class.java.simpleName

        /**
         * @param connectType how the device is connected
         * @param uuid: device uuid
         */
        fun newInstance(connectType: PowerUpConnectType, uuid: String) = PowerUpFragment().apply {
            val bundle = Bundle().apply {
                putInt("connect_type", connectType.ordinal)
                putString("device_uuid", uuid)
            }
            arguments = bundle
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val i = it.getInt("connect_type")
            // Any ordinal other than CONNECT_HUB's gives CONNECT_ALONE; a missing key reads as 0,
            // so it maps to whichever constant has ordinal 0, and with no arguments the field
            // keeps CONNECT_ALONE.
            connectType = if (i == PowerUpConnectType.CONNECT_HUB.ordinal) PowerUpConnectType.CONNECT_HUB else if (i == PowerUpConnectType.CONNECT_ALONE.ordinal) PowerUpConnectType.CONNECT_ALONE else PowerUpConnectType.CONNECT_ALONE
        }
        // The device comes from the global editDevice, not from the uuid argument; if it is null,
        // login does nothing.
        device = GlobalAppManager.getInstance().editDevice
        mBinding.bcBtn.setOnClickListener {
            login()
        }
        captureViewModel.finishLiveData.observe(viewLifecycleOwner) { isClick ->
            if (isClick) {
                activity?.finish()
            }
        }

        initLoginObserver()

    }

    /**
     * Returns at once; the outcome reaches initLoginObserver through eventLiveData.
     */
    fun login() {
        device?.let {
            loginDeviceUseCase.loginWithDefaultUsernameAndPassword(it)
        }
    }

    fun gotoActivity() {
        when (connectType){
            PowerUpConnectType.CONNECT_HUB -> {
                // The last argument is true only when the shared connect result is
                // NOT_SUPPORT_VERSION.
                InitDeviceByHomeBaseActivity.launch(context,
                    mViewModel.targetHomeBase?.deviceUUID,
                    mViewModel.selectedChannelIndex,
                    mViewModel.targetDeviceType,
                    mViewModel.connectResult.value == BindHomeBaseViewModel.ConnectResult.NOT_SUPPORT_VERSION)
            }
            PowerUpConnectType.CONNECT_ALONE -> {
                device?.let {
                    RouterLaunch.gotoInitDevice(context, it.deviceUUid)
                }
            }
        }
    }


    private fun initLoginObserver() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this) { event ->
            when (event) {
                is LoginEvent.LoginResult -> {
                    BCLog.d(TAG, "login result $event")
                    connectingDialog?.dismiss()
                    // Built once so the password-error branch and the three-option dialog open the
                    // same screen; for a new device the flags read true, false, true, true, and
                    // for an existing one false, true, false, true.
                    val reLogin = {
                        ReLoginActivity.open(
                            context,
                            event.device.deviceUUid,
                            event.isNewDevice,
                            !event.isNewDevice,
                            event.isNewDevice,
                            true
                        )
                    }

                    // On success the flow advances, and on a wrong password it reopens login. Any
                    // other state shows a power and network check for a known device, or a retry
                    // dialog for a new one.
                    when (event.deviceState) {
                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                            gotoActivity()
                        }

                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                            reLogin()
                        }

                        else -> {
                            if (!event.isNewDevice) {
                                showCheckPowerAndNetDialog()
                            } else {
                                // Retries with login(event.device) rather than the
                                // default-credential call used by the button.
                                val retryCallback: () -> Unit = {
                                    loginDeviceUseCase.login(
                                        event.device
                                    )
                                }
                                // These devices get only a retry option, without the re-login
                                // choice.
                                if (event.device.isSongP2PDevice) {
                                    showTwoOptionLoginRetryDialog(
                                        retryAction = retryCallback
                                    )
                                } else {
                                    showThreeOptionLoginRetryDialog(
                                        retryAction = retryCallback,
                                        reLoginAction = reLogin
                                    )
                                }

                            }
                        }
                    }
                }

                LoginEvent.Connecting -> {
                    connectingDialog = ConnectingDialog(requireContext())
                    connectingDialog?.show()
                }
            }
        }
    }


}


/**
 * Same keys that newInstance writes and onViewCreated reads.
 */
private const val ARG_CONNECT_TYPE = "connect_type"
private const val ARG_DEVICE_UUID = "device_uuid"
