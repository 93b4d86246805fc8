/*
 * Base fragment for repeater connection screens. It shares one activity-scoped
 * RepeaterConnectViewModel with the other fragments in the host, and logs into the device held
 * there using the default username and password through LoginDeviceUseCase. observeLoginState
 * turns the use case's events into UI: a connecting dialog while in progress, then a jump to
 * device initialization when the device opens, or only a log entry otherwise. jumpToLogin opens
 * the re-login screen for a login result, but the shown code never calls it.
 */
package com.android.bc.iot.repeater.init

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.component.ConnectingDialog
import com.android.bc.deviceconfig.LoginDeviceUseCase
import com.android.bc.deviceconfig.LoginEvent
import com.android.bc.deviceconfig.ReLoginActivity
import com.bc.library.BCLog
import com.bc.library.router.RouterLaunch
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

open class BaseRepeaterConnectFragment<VB : ViewBinding> : BCViewBindingFragment<VB>() {
    companion object {
        private const val TAG = "BaseRepeaterConnectFragment"
    }

    /**
     * Scoped to the host activity, so every fragment in the container reads the same device and
     * reset flag.
     */
    protected val viewModel: RepeaterConnectViewModel by activityViewModels()
    protected val loginDeviceUseCase by lazy { LoginDeviceUseCase() }
    /**
     * Null if the fragment is not attached on first access. Because lazy caches its result, a null
     * stays null for this fragment's lifetime, and the ?. calls below then do nothing.
     */
    protected val connectingDialog by lazy {
        context?.let { ConnectingDialog(it) }
    }

    /**
     * Open so subclasses can replace the handling, for example to send failed results to
     * jumpToLogin.
     */
    open fun observeLoginState() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this) { event ->
            when (event) {
                LoginEvent.Connecting -> connectingDialog?.show()
                is LoginEvent.LoginResult -> {
                    connectingDialog?.dismiss()
                    // Only the open-succeeded state moves on to initialization. Every other state
                    // is just logged and leaves the user on the current page.
                    if (event.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                        jumpToInit(event.device.deviceUUid)
                    } else {
                        BCLog.e(TAG, "observeLoginState: login failed ${event.deviceState}")
                    }
                }
            }
        }
    }

    protected fun tryLoginWithDefaultPassword() {
        BCLog.d(TAG, "loginWithDefaultPassword() called")
        // Does nothing if the view model has no device yet.
        viewModel.device?.let {
            BCLog.d(TAG, "tryLoginWithDefaultPassword: login with ${it.deviceUid}, ${it.deviceIp}, ${it.deviceUUid}, ${it.deviceName}")
            loginDeviceUseCase.loginWithDefaultUsernameAndPassword(it)
        }
    }

    protected fun jumpToInit(uuid: String) {
        BCLog.d(TAG, "jumpToInit() called with: uuid = $uuid")
        // Skipped silently when the fragment is detached.
        context?.let {
            RouterLaunch.gotoInitDevice(it, uuid)
        }
    }

    protected fun jumpToLogin(event: LoginEvent.LoginResult) {
        BCLog.d(TAG, "jumpToLogin() called with: event = $event")
        context?.let {
            // All flags come from isNewDevice. A new device passes true, false, true; an existing
            // one passes false, true, false. The last argument is always false.
            ReLoginActivity.open(it, event.device.deviceUUid, event.isNewDevice, !event.isNewDevice,
                event.isNewDevice, false)
        }
    }
}
