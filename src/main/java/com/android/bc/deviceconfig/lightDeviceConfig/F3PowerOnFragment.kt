/*
 * Handles the power-on step of a device setup flow: it shows a device image and a tip, and chooses
 * the next step by the wifiType in the edited device's profile. When wifiType equals
 * WIFI_TYPE_NOT_SUPPORT, the Next button logs in with default credentials, and the login use
 * case's events drive a connecting dialog and then navigation; otherwise Next opens
 * F3ResetDeviceFragment. onViewCreated registers the login observer before initView wires the
 * button, so the observer is in place before any login can start.
 */
package com.android.bc.deviceconfig.lightDeviceConfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.component.BCFragment
import com.android.bc.component.ConnectingDialog
import com.android.bc.databinding.F3PowerOnLayoutBinding
import com.android.bc.deviceconfig.LoginDeviceUseCase
import com.android.bc.deviceconfig.LoginEvent
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.deviceconfig.showCheckPowerAndNetDialog
import com.android.bc.deviceconfig.showThreeOptionLoginRetryDialog
import com.android.bc.deviceconfig.showTwoOptionLoginRetryDialog
import com.android.bc.devicemanager.ServerImageUtil
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.router.RouterLaunch
import com.bumptech.glide.Glide
import com.mcu.bralerex.R
import com.bralerex.devices.bean.ProfileDeviceInfoBean
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

class F3PowerOnFragment : BCFragment() {
    private lateinit var viewBinding: F3PowerOnLayoutBinding
    private val TAG = "F3PowerOnFragment"
    /**
     * One use case per fragment; its eventLiveData feeds initLoginObserver, and the retry dialogs
     * reuse it for further attempts.
     */
    internal val loginDeviceUseCase = LoginDeviceUseCase()
    /**
     * Replaced on each Connecting event and dismissed when a LoginResult arrives.
     */
    private var connectingDialog: ConnectingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = F3PowerOnLayoutBinding.inflate(
            inflater, container,
            false
        )
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends the navigation bar's back arrow through onBackPressed, so it acts like the system
        // back.
        viewBinding.navigationBar.setLeftClickListener { onBackPressed() }
        initLoginObserver()
        initView()
    }

    /**
     * Goes to the previous fragment first, then returns the base class's result.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    private fun initView() {
        // The device under configuration comes from the global app manager; if it is null, the
        // image, tip text and button handler are never set.
        val device = GlobalAppManager.getInstance().editDevice
        if (device == null) {
            BCLog.e(TAG, "device is null")
            return
        }

        val profileDeviceInfoBean = device.profileDeviceInfo
        // The image index and the tip text below use the same wifiType check, so both branches
        // match.
        val imageUrl =
            if (profileDeviceInfoBean.wifiType == ProfileDeviceInfoBean.WIFI_TYPE_NOT_SUPPORT)
                ServerImageUtil.getImageUrl(device, 6)
            else ServerImageUtil.getImageUrl(device, 5)
        // Image load failures are logged and not rethrown, so the tip and button are still set up.
        try {
            Glide.with(this)
                .load(imageUrl)
                .fitCenter()
                .placeholder(R.drawable.ipc_reset_hole)
                .listener(null)
                .into(viewBinding.ivCamera)
        } catch (e: Exception) {
            BCLog.e(TAG, "load imageUrl error: ${e.message}")
        }

        if (profileDeviceInfoBean.wifiType == ProfileDeviceInfoBean.WIFI_TYPE_NOT_SUPPORT) {
            viewBinding.tvPowerTip.text =
                Utility.getResString(R.string.common_power_on_tip)
            // The login result arrives later through eventLiveData and is handled in
            // initLoginObserver, not here.
            viewBinding.tvNextButton.setOnClickListener {
                loginDeviceUseCase.loginWithDefaultUsernameAndPassword(device)
            }
        } else {
            viewBinding.tvPowerTip.text =
                Utility.getResString(R.string.power_the_floodlight_camera_f8)
            viewBinding.tvNextButton.setOnClickListener {
                goToSubFragment(
                    F3ResetDeviceFragment()
                )
            }
        }
    }

    private fun initLoginObserver() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this) { event ->
            if (event == LoginEvent.Connecting) {
                // A new dialog is made per Connecting event, and the field keeps only the latest,
                // which is the one dismissed on the result.
                connectingDialog = ConnectingDialog(requireContext())
                connectingDialog?.show()
            } else if (event is LoginEvent.LoginResult) {
                BCLog.d(TAG, "login result $event")
                connectingDialog?.dismiss()

                // Shared by the password-error branch and the three-option retry dialog. The flags
                // come from isNewDevice: a new device passes true, false, true and an existing one
                // passes false, true, false, each followed by a constant false.
                val navigateToReLogin = {
                    ReLoginActivity.open(
                        context,
                        event.device.deviceUUid,
                        event.isNewDevice,
                        !event.isNewDevice,
                        event.isNewDevice,
                        false
                    )
                    Unit
                }

                // A password error goes straight to re-login and a successful open starts device
                // initialisation. Any other state offers a retry for new devices and shows the
                // power-and-network check for existing ones.
                when (event.deviceState) {
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> navigateToReLogin()
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                        RouterLaunch.gotoInitDevice(requireContext(), event.device.deviceUUid)
                    }
                    else -> {
                        if (!event.isNewDevice) {
                            showCheckPowerAndNetDialog()
                        } else {
                            // The retry calls login rather than the default-credentials variant,
                            // and its result comes back through this same observer.
                            val retryAction: () -> Unit = {
                                loginDeviceUseCase.login(event.device)
                            }
                            // Devices flagged isSongP2PDevice get the two-option dialog, which
                            // receives no re-login action.
                            if (event.device.isSongP2PDevice) {
                                showTwoOptionLoginRetryDialog(
                                    retryAction = retryAction
                                )
                            } else {
                                showThreeOptionLoginRetryDialog(
                                    retryAction = retryAction,
                                    reLoginAction = navigateToReLogin
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
