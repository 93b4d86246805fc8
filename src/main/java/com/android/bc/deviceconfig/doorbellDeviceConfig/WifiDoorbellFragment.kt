/*
 * Shows three ways to add a doorbell: Wi-Fi setup, wired setup, or logging straight into a device
 * the user has already cabled. The first two open sub-fragments. The third logs the device held in
 * GlobalAppManager in with the default username and password through a LoginDeviceUseCase, whose
 * event LiveData this fragment observes once its view is created. A Connecting event opens a
 * progress dialog. A login result closes it and, based on device state, whether the device is new
 * and the shared add-or-reset mode, opens device initialisation, the re-login screen or a retry or
 * warning dialog.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig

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
import com.android.bc.global.GlobalAppManager
import com.bc.library.BCLog
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

/**
 * @描述: 添加WiFi门铃
 */
class WifiDoorbellFragment : BCFragment() {

    /**
     * Shared with the host activity, so its mode (ADD or RESET) comes from earlier screens and
     * decides how a password error is handled here.
     */
    private val addOrResetDeviceViewModel: AddOrResetDeviceViewModel by activityViewModels()
    private val loginDeviceUseCase = LoginDeviceUseCase()
    /**
     * Kept so the login result can dismiss the dialog opened on Connecting; each Connecting event
     * replaces it with a new dialog.
     */
    private var connectingDialog: ConnectingDialog? = null

    /**
     * Set in onCreateView and read only through safe calls.
     */
    private var binding: ThreeOptionsConnectLayoutBinding? = null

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
     * The navigation bar's left button also routes here, so both back paths return to the previous
     * fragment before the base handling runs.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    private fun initView() {
        binding?.navigationBar?.setTitle(R.string.tooltip_AddDevice)
    }

    private fun initListener() {
        binding?.navigationBar?.setLeftClickListener {
            onBackPressed()
        }
        // Wi-Fi卡片
        binding?.llWifiCard?.setOnClickListener {
            goToSubFragment(ConfirmDoorbellVoiceFragment())
        }
        // 网线连接
        binding?.llWireCard?.setOnClickListener {
            goToSubFragment(PoeDoorbellFragment())
        }
        // 用户已经通过有线连接好了
        binding?.llAlreadyConnectCard?.setOnClickListener {
            // If no device is being edited, the click does nothing and no login or dialog starts.
            val device = GlobalAppManager.getInstance().editDevice ?: return@setOnClickListener
            loginDeviceUseCase.loginWithDefaultUsernameAndPassword(device)
        }
    }

    private fun initLoginObserver() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this) {
            when (it) {
                LoginEvent.Connecting -> {
                    connectingDialog = ConnectingDialog(requireContext()).apply { show() }
                }
                is LoginEvent.LoginResult -> {
                    BCLog.d(TAG, "login result $it")
                    connectingDialog?.dismiss()
                    // Built as a lambda so it can run at once on a password error or be handed to
                    // the three-option dialog as its alternative login action. A new device passes
                    // true, false, true for the three flags and an existing one passes false,
                    // true, false; the last flag is true only in ADD mode.
                    val reLogin = {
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
                        // 密码错误跳转到重登界面
                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                            // In RESET mode a password error shows the not-reset dialog instead of
                            // the re-login screen.
                            if (addOrResetDeviceViewModel.mode == AddOrResetDeviceMode.RESET) {
                                showNotResetDialog()
                            } else {
                                reLogin()
                            }
                        }
                        // 成功进入下一步
                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                            RouterLaunch.gotoInitDevice(requireContext(), it.device.deviceUUid)
                        }
                        // 其他状态
                        else -> {
                            // An existing device that fails for any other reason only gets the
                            // power and network warning, with no retry.
                            if (!it.isNewDevice) {
                                // 再次登录： 提醒或稍后再试
                                showCheckPowerAndNetDialog()
                            } else {
                                // Retrying calls login on the same device instead of the
                                // default-credential login that the card click used.
                                val retryAction: () -> Unit = { this.loginDeviceUseCase.login(it.device) }
                                // isSongP2PDevice devices are offered retry or later only; other
                                // devices also get the re-login path.
                                if (it.device.isSongP2PDevice) {
                                    // P2P设备： 重试或稍后再试
                                    showTwoOptionLoginRetryDialog(retryAction = retryAction)
                                } else {
                                    // 非P2P设备： 重试、其他方式登录或稍后再试
                                    showThreeOptionLoginRetryDialog(retryAction = retryAction, reLoginAction = reLogin)
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Tag for the login-result log line above.
         */
        private const val TAG = "WifiDoorbellFragment"
    }
}
