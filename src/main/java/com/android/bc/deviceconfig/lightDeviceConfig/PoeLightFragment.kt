/*
 * Shows a PoE setup screen with a looping red and blue light animation, and when the user taps
 * next it logs in to the device being edited with the default username and password, then chooses
 * the next step from the login result. onViewCreated sets the connection image, builds the
 * animation, wires the listeners and subscribes to the login use case's events. The visibility
 * callbacks start and stop the animation. connectingDialog is shown on a Connecting event and
 * dismissed on the following LoginResult.
 */
package com.android.bc.deviceconfig.lightDeviceConfig

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.android.bc.component.BCFragment
import com.android.bc.component.ConnectingDialog
import com.android.bc.databinding.PoeLightLayoutBinding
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
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import com.bralerex.devices.bean.ProfileDeviceInfoBean
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

class PoeLightFragment : BCFragment() {

    /**
     * Set in onCreateView; every access uses safe calls, so these view updates do nothing when the
     * binding is null.
     */
    private var binding: PoeLightLayoutBinding? = null
    private var lightAnim: AnimationDrawable? = null
    /**
     * Shared with the host activity, so the mode chosen on earlier screens decides how a password
     * error is handled here.
     */
    private val addOrResetDeviceViewModel: AddOrResetDeviceViewModel by activityViewModels()

    private var connectingDialog: ConnectingDialog? = null

    /**
     * Its eventLiveData drives the observer registered in initLoginObserver.
     */
    val loginDeviceUseCase = LoginDeviceUseCase()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stores the binding in the field before returning its root, so the later view setup in
        // onViewCreated can reach the views.
        val binding = PoeLightLayoutBinding.inflate(inflater, container, false).also {
            this.binding = it
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setConnectImage()
        setLightAnim()
        initListener()
        initLoginObserver()
    }

    /**
     * Navigates back first, then returns the base class's result unchanged.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // The isRunning check avoids restarting an animation that is already playing; lightAnim
        // stays null if setLightAnim returned early.
        lightAnim?.let {
            if (!it.isRunning) it.start()
        }
    }

    override fun onFragmentInVisible() {
        super.onFragmentInVisible()
        lightAnim?.let {
            if (it.isRunning) it.stop()
        }
    }

    private fun setConnectImage() {
        //connect image
        GlobalAppManager.getInstance().editDevice?.let { editDevice ->
            if (editDevice.profileDeviceInfo.wifiType != ProfileDeviceInfoBean.WIFI_TYPE_NOT_SUPPORT){
                binding?.poeConnectImage?.setImageResource(R.drawable.addiot_fl_lan_power)
            }
        }
    }

    private fun setLightAnim() {
        if (context == null) {
            BCLog.e(TAG, "setLightAnim: getContext is null")
            return
        }
        // If either drawable is missing, the method returns and lightAnim stays null, so the
        // visibility callbacks skip it.
        val red = ContextCompat.getDrawable(requireContext(), R.drawable.addiot_fl_light_red)
            ?: return
        val blue = ContextCompat.getDrawable(requireContext(), R.drawable.addiot_fl_light_blue)
            ?: return
        // alternate red and blue light frames
        lightAnim = AnimationDrawable().apply {
            // Each frame lasts 750 ms, so one red-blue cycle takes 1500 ms.
            addFrame(red, 750)
            addFrame(blue, 750)
        }
        // Clears the foreground image so the animation set as the background can be seen.
        binding?.lightImage?.setImageResource(0)
        binding?.lightImage?.background = lightAnim
        lightAnim!!.start()
    }

    private fun initListener() {
        binding?.navigationBar?.setLeftClickListener { onBackPressed() }
        binding?.nextStepButton?.setOnClickListener {

            // Read at click time, so the button uses whichever device is being edited when it is
            // tapped.
            val editDevice = GlobalAppManager.getInstance().editDevice
            if (editDevice == null) {
                BCLog.e(TAG, "editDevice is null")
                return@setOnClickListener
            }
            loginDeviceUseCase.loginWithDefaultUsernameAndPassword(editDevice)
        }
    }

    private fun initLoginObserver(){
        loginDeviceUseCase.eventLiveData.observeInFragment(this) { event ->
            if (event == LoginEvent.Connecting) {
                val dialog = ConnectingDialog(requireContext())
                dialog.show()
                this.connectingDialog = dialog
            } else if (event is LoginEvent.LoginResult) {
                // handle login result
                BCLog.d(TAG, "login result $event")
                connectingDialog?.dismiss()
                // Used by the password-error branch and the three-option retry dialog; for a new
                // device it passes true, false, true, and for an existing device false, true,
                // false.
                val toLoginActivity = {
                    ReLoginActivity.open(context, event.device.deviceUUid, event.isNewDevice,
                        !event.isNewDevice, event.isNewDevice, false)
                }
                when (event.deviceState) {
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                        // In reset mode a password error shows the not-reset dialog; otherwise it
                        // opens the re-login screen.
                        if (addOrResetDeviceViewModel.mode == AddOrResetDeviceMode.RESET) {
                            showNotResetDialog()
                        } else {
                            toLoginActivity()
                        }
                    }
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                        // A successful open goes on to device initialisation.
                        RouterLaunch.gotoInitDevice(requireContext(), event.device.deviceUUid)
                    }
                    else -> {
                        // For any other state, an existing device gets the power and network check
                        // dialog; a new device gets a retry dialog.
                        if (!event.isNewDevice) {
                            showCheckPowerAndNetDialog()
                        } else {
                            // The retry calls login with the event's device instead of the
                            // default-credentials login.
                            val login: () -> Unit = {
                                loginDeviceUseCase.login(event.device)
                            }
                            // Devices with isSongP2PDevice get two options, without a re-login
                            // choice; all other devices also get a re-login option.
                            if (event.device.isSongP2PDevice) {
                                showTwoOptionLoginRetryDialog(retryAction = login)
                            } else {
                                showThreeOptionLoginRetryDialog(retryAction = login, reLoginAction = toLoginActivity)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "PoeLightFragment"
    }
}
