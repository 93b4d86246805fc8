/*
 * Drives a device login and the dialogs shown around it. login adds or updates the device,
 * announces Connecting, then tryLogin repeats openDevice and reports a final state that login
 * turns into a LoginResult event. loginInProgress and the current live data value together stop a
 * second login from starting while one runs. A device added just for this attempt is removed again
 * unless its final state shows it answered. tryLoginAsync is a separate path that forces an SDK
 * open and waits on the shared SDK callback flow with a timeout, while the Fragment extensions
 * only build and show fixed dialogs.
 */
package com.android.bc.deviceconfig

import android.os.Looper
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.bc.library.BCLog
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import androidx.fragment.app.Fragment
import com.android.bc.global.DeviceManager
import com.bc.library.base.Global
import com.bc.library.util.LogUtils
import com.mcu.bralerex.R
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.deviceCoroutineScope
import com.bralerex.devices.deviceManager.SDKDeviceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps login state per instance, so one instance runs at most one login at a time.
 */
class LoginDeviceUseCase {
    /**
     * Written only inside this class; observers read it through eventLiveData.
     */
    private val _eventLiveData = UnPeekLiveData<LoginEvent>()

    // Held from the guard until the LoginResult is posted, so a Connecting value not yet applied still counts.
    private val loginInProgress = AtomicBoolean(false)

    /**
     * Read-only view of the event stream: callers can observe it but cannot post to it.
     */
    val eventLiveData: ProtectedUnPeekLiveData<LoginEvent>
        get() = _eventLiveData

    /**
     * Overwrites the device's stored credentials with the admin user name and the device's default
     * password before logging in, with three attempts unless told otherwise; the return value is
     * login's.
     */
    fun loginWithDefaultUsernameAndPassword(device: Device, tryTime: Int = 3): Boolean {
        device.userName = "admin"
        device.password = device.defaultPassword
        return login(device, tryTime)
    }

    /**
     * Returns true only when an attempt was started, and the outcome arrives later as a
     * LoginResult on eventLiveData. Returns false, with no event, when a login is already under
     * way or when the device cannot be added or updated.
     */
    fun login(device: Device, time: Int = 1): Boolean {
        BCLog.d(TAG, "login: ${device.getName()}")

        // Both checks are needed: the value check catches a Connecting already applied, and the
        // compare-and-set catches one still queued by postValue. The compare-and-set runs only
        // when the value check passes, so a rejected call never takes the flag.
        if (eventLiveData.value == LoginEvent.Connecting || !loginInProgress.compareAndSet(false, true)) {
            return false
        }

        var isNewDevice = false
        // A device not yet under control is added first and flagged as new, so a failed login can
        // drop it again.
        if (!GlobalAppManager.getInstance().isDeviceUnderControl(device)) {
            isNewDevice = true
            if (!device.tryAddDevice()) {
                BCLog.d(TAG, "tryAddDevice device in db and sdk failure.")
                // Each early return clears the flag, otherwise later logins would keep being
                // refused.
                loginInProgress.set(false)
                return false
            }
        } else {
            if (!GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(device)) {
                BCLog.d(TAG, "modify device in db and sdk failure.")
                loginInProgress.set(false)
                return false
            }
        }

        // On the main thread the value is set at once, so a login call right after it sees
        // Connecting; other threads have to post it.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            _eventLiveData.value = LoginEvent.Connecting
        } else {
            _eventLiveData.postValue(LoginEvent.Connecting)
        }

        device.tryLogin(time) { deviceState: BC_DEVICE_STATE_E ->
            // A device added only for this login is dropped again unless it was reached
            if (isNewDevice) {
                // Example: a new device ending in PASSWORD_ERROR is kept because it answered,
                // while any state other than OPEN_SUCCEED or PASSWORD_ERROR removes it by UUID.
                if (deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                    && deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR
                ) {

                    GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(
                        device.getDeviceUUid()
                    )
                }
            }

            // The flag is cleared before the result is posted, so an observer reacting to the
            // result can start another login.
            loginInProgress.set(false)
            _eventLiveData.postValue(LoginEvent.LoginResult(device.isShowSetupWizard, deviceState, isNewDevice, device))
        }

        return true
    }

    companion object {
        private const val TAG = "LoginDeviceUseCase"
    }
}


/**
 * Registers the device with the SDK, then with the database and device list; the database step is
 * skipped when the SDK step fails. On any failure, whatever was added is removed by UUID and false
 * is returned.
 */
fun Device.tryAddDevice(): Boolean {
    if (DeviceManager.getInstance().addDeviceToSdk(this)) {
        if (GlobalAppManager.getInstance().addDeviceToDbAndDeviceList(this, true)) {
            return true
        }
    }
    LogUtils.showErrorTag()
    GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(deviceUUid)
    return false
}

/**
 * Reports through callbacks instead of a return value, with time as a timeout in milliseconds
 * (8000 by default). onFailure gets 5 on timeout, 19 when the callback has no response code, and
 * otherwise the nonzero response code itself.
 */
fun Device.tryLoginAsync(
    time: Long = 1000 * 8,
    onSuccess: () -> Unit,
    onFailure: (Int) -> Unit
) {
    // Asks the SDK to open this device; the coroutine below then waits for the matching result on
    // sdkCallbackEvent.
    Global.SDK.BCSDK_DeviceForceOpen(this.deviceHandle, 1)

    // Wait for this device's login callback (cmd 2087), giving up after `time` ms
    deviceCoroutineScope.launch(Dispatchers.Main) {
        // withTimeoutOrNull yields null when no matching event arrives in time, and first() stops
        // collecting after the first match.
        val result = withTimeoutOrNull(time) {
            SDKDeviceManager.sdkCallbackEvent.first { event ->
                event.handle == this@tryLoginAsync.deviceHandle
                        && event.cmd == 2087
            }
        }

        BCLog.d("LoginDeviceUseCase", "tryLoginAsync: result = ${result?.rspCode}")

        if (result != null) {
            if (result.rspCode == null) {
                onFailure(19)
                return@launch
            }

            // A response code of zero means success; any other value goes to onFailure unchanged.
            if (result.rspCode != 0) {
                onFailure(result.rspCode ?: -1) // FIXME result.rspCode 应该永远不是空
            } else {
                onSuccess()
            }
        } else {
            onFailure(5)
        }
    }
}


/**
 * Runs the attempts inside the device's post block and hands the final state to callback there,
 * not to the caller. time is the maximum number of openDevice calls and must be positive, or
 * require throws IllegalArgumentException.
 */
fun Device.tryLogin(time: Int, callback: (BC_DEVICE_STATE_E) -> Unit) {
    require(time > 0)
    val device = this
    post {
        var i = 0
        while (i < time) {
            i += 1
            device.openDevice()
            val state = device.deviceState
            // Example: time = 3 with two failures and then OPEN_SUCCEED makes three calls, while
            // PASSWORD_ERROR on the first call makes only one.
            if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED ||
                state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR
            ) {
                break
            }
        }
        // The state is read again after the loop, so the callback sees the last openDevice result
        // even when every attempt fails.
        callback(device.deviceState)
    }
}

/**
 * Shows nothing when the fragment has no context; no click listener is set here for the single
 * button.
 */
fun Fragment.showCheckPowerAndNetDialog() {
    context?.let { ctx ->
        BCDialog.Builder(ctx, getString(R.string.config_views_no_available_devices_dialog_title)).apply {
            setContent(getString(R.string.forget_pw_page_check_power_on))
            addButton {
                text = getString(R.string.common_dialog_yes_button)
                setBold(true)
            }
        }.build().show()
    }
}

/**
 * Same layout as showCheckPowerAndNetDialog, with the reset hint as the message.
 */
fun Fragment.showNotResetDialog() {
    context?.let { ctx ->
        BCDialog.Builder(ctx, getString(R.string.config_views_no_available_devices_dialog_title)).apply {
            setContent(getString(R.string.forget_pw_page_check_reset))
            addButton {
                text = getString(R.string.common_dialog_yes_button)
                setBold(true)
            }
        }.build().show()
    }
}

/**
 * Stacks three buttons vertically, and each runs its action before dismissing the dialog. When
 * onCancelClick is null, cancel only dismisses.
 */
fun Fragment.showThreeOptionLoginRetryDialog(
    onCancelClick: (() -> Unit)? = null,
    retryAction: () -> Unit,
    reLoginAction: () -> Unit) {
    context?.let { ctx ->
        BCDialog.Builder(ctx, getString(R.string.common_connectionFailed))
            .setContent(getString(R.string.device_login_page_connect_failed_msg))
            .setButtonOrientation(Orientation.Vertical)
            .addButton {
                text = getString(R.string.common_dialog_retry_button)
                setOnClickListener { dialog ->
                    retryAction.invoke()
                    dialog.dismiss()
                }
            }.addButton {
                text = getString(R.string.common_password_enter_password_button)
                setOnClickListener { dialog ->
                    reLoginAction.invoke()
                    dialog.dismiss()
                }
            }.addButton {
                text = getString(R.string.common_dialog_cancel_button)
                setOnClickListener { dialog ->
                    onCancelClick?.invoke()
                    dialog.dismiss()
                }
            }.build().show()
    }
}

/**
 * Cancel comes first and retry second, in bold; there is no button for entering the password.
 */
fun Fragment.showTwoOptionLoginRetryDialog(
    onCancelClick: (() -> Unit)? = null,
    retryAction: () -> Unit) {
    context?.let { ctx ->
        BCDialog.Builder(ctx, getString(R.string.common_connectionFailed))
            .setContent(getString(R.string.device_login_page_connect_failed_msg))
            .addButton {
                text = getString(R.string.common_dialog_cancel_button)
                setOnClickListener { dialog ->
                    onCancelClick?.invoke()
                    dialog.dismiss()
                }
            }.addButton {
                text = getString(R.string.common_dialog_retry_button)
                setBold(true)
                setOnClickListener { dialog ->
                    retryAction.invoke()
                    dialog.dismiss()
                }
            }.build().show()
    }
}
