/*
 * Confirms by sound that the device joined the router, then logs into the device being edited with
 * its default credentials. The hear button starts disabled and is enabled only while the tips
 * toggle is selected. The not-hear button opens a help dialog that can lead to a web help page.
 * The login observer is registered in onViewCreated, before any click can start a login. The use
 * case's events first show a progress dialog and then route by device state and whether the device
 * is new.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.bc.component.BCFragment
import com.android.bc.component.BaseWebViewFragment
import com.android.bc.component.ConnectingDialog
import com.android.bc.databinding.OnConnectLayoutBinding
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.bean.WifiHelpUrlUtil
import com.android.bc.deviceconfig.LoginDeviceUseCase
import com.android.bc.deviceconfig.LoginEvent
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.deviceconfig.showCheckPowerAndNetDialog
import com.android.bc.deviceconfig.showNotResetDialog
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.router.RouterLaunch
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

class OnConnectFragment : BCFragment() {

    companion object {
        private const val TAG = "OnConnectFragment"
    }

    /**
     * Set in onCreateView and null before then, so every access uses a safe call.
     */
    private var binding : OnConnectLayoutBinding? = null
    /**
     * Kept so the LoginResult branch can dismiss the dialog shown on Connecting; if no Connecting
     * event came first, the safe-call dismiss does nothing.
     */
    private var connectingDialog: ConnectingDialog? = null
    private val loginDeviceUseCase = LoginDeviceUseCase()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OnConnectLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initEvent()
        initLoginObserver()
    }

    private fun initView() {
        // Stays disabled until the tips toggle is selected, so login cannot start before the user
        // confirms the tips.
        binding?.btnHear?.isEnabled = false
    }

    private fun initEvent() {
        binding?.let { binding ->
            binding.nav.setLeftClickListener {
                onBackPressed()
            }
            binding.nav.setDividerVisible(false)
            binding.btnHear.setOnClickListener {
                onConnectRouterSuccess()
            }
            binding.btnNotHear.setOnClickListener {
                context?.let {
                    WifiTestHelpDialog(it, this) { goToMoreHelpFragment() }.show()
                }
            }
            binding.iHeardTipsButton.setOnClickListener {
                // Flipping the selection and copying it to the hear button keeps them in step:
                // selected means enabled, and selecting again disables it.
                binding.iHeardTipsButton.isSelected = !binding.iHeardTipsButton.isSelected
                binding.btnHear.isEnabled = binding.iHeardTipsButton.isSelected
            }
        }
    }

    private fun goToMoreHelpFragment() {
        val webViewFragment = BaseWebViewFragment()
        // The web fragment is pushed first, and its confirm text, text size, URL and close
        // listener are set on that same instance afterwards.
        goToSubFragment(webViewFragment)
        webViewFragment.setNavigationConfirmText(Utility.getResString(com.mcu.bralerex.R.string.common_view_reconfig)) {
            backToMoreFragment(4)
        }
        webViewFragment.setNavigationBarRightTextSize(Utility.getResDimention(com.bc.library.R.dimen.dp_13))
        // The help URL is built from the device currently being edited, which may be null here.
        webViewFragment.loadWebViewWithURL(WifiHelpUrlUtil.getConnectRouterFailedHelpWebUrl(
            GlobalAppManager.getInstance().editDevice
        ))
        webViewFragment.setWebViewCloseListener {
            backToLastFragment()
        }
    }

    override fun onBackPressed(): Boolean {
        hideSoftInput()
        backToLastFragment()
        // Returning true reports the back press as handled after the screen goes back one step.
        return true
    }

    private fun onConnectRouterSuccess() {
        // With no edited device the click does nothing, so no dialog or login follows.
        val device = GlobalAppManager.getInstance().editDevice ?: return
        hideSoftInput()
        loginDeviceUseCase.loginWithDefaultUsernameAndPassword(device)
    }

    private fun initLoginObserver() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this) {
            when (it) {
                LoginEvent.Connecting -> {
                    // A new dialog is created on each Connecting event and overwrites the previous
                    // reference.
                    connectingDialog = ConnectingDialog(requireContext()).apply {
                        show()
                    }
                }
                is LoginEvent.LoginResult -> {
                    BCLog.d(TAG, "login result $it")
                    connectingDialog?.dismiss()
                    // For example, a password error on a device that is not new shows the
                    // not-reset dialog; on a new device it opens ReLoginActivity instead.
                    when (it.deviceState) {
                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                            if (!it.isNewDevice) {
                                showNotResetDialog()
                            } else {
                                // 新设备需要重新登录一次
                                ReLoginActivity.open(context, it.device.deviceUUid, false)
                            }
                        }
                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                            RouterLaunch.gotoInitDevice(requireContext(), it.device.deviceUUid)
                        }
                        else -> {
                            // Any state other than password error or open success counts as
                            // failure: a device that is not new gets the power and network check
                            // dialog, and a new device goes to ConnectFailFragment.
                            if (!it.isNewDevice) {
                                showCheckPowerAndNetDialog()
                            } else{
                                goToSubFragment(ConnectFailFragment())
                            }
                        }
                    }
                }
            }
        }
    }

    private fun gotoConnectFailFragment() {
    }
}
