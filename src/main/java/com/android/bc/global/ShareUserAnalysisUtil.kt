/*
 * Takes captured text whose second space-separated token decrypts to JSON (uid, deviceName,
 * authCode, isBattery) and either adds that shared device or reconciles it with a device already
 * in the list. A new device goes to the SDK, then the DB, then loginDevice with firstAdd set. A
 * known device goes through existBranchHandle, which may reopen it, ask to replace its auth code,
 * or log in again. Every login failure shows AddShareUserDialog, which either retries loginDevice
 * or calls loginFatal to undo the change. onSuccess gets the UID and true when the device was
 * already usable, or false after a fresh login.
 */
package com.android.bc.global

import android.content.Context
import com.android.bc.component.AddShareUserDialog
import com.android.bc.component.BCFragment
import com.android.bc.deviceconfig.tryLoginAsync
import com.android.bc.devicemanager.Device
import com.android.bc.jna.DEVICE_LOGIN_DESC
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bc.library.bean.sdk.BC_CMD_EXTEND_E
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.convertToString
import com.bc.library.extension.getStringRes
import com.bc.library.util.ContextUtils
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.extension.getDeviceState
import org.json.JSONException
import org.json.JSONObject

object ShareUserAnalysisUtil {

    private const val TAG = "ShareUserAnalysisUtil"

    /**
     * onFailure runs only when the text cannot be parsed or the new device cannot be added. Login
     * failures are handled through dialogs and never reach onFailure.
     */
    fun analysisTextFromCapture(
        bcFragment: BCFragment,
        text: String,
        onSuccess: ((String, Boolean) -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        // Splits on single spaces and drops trailing empty tokens, so "head TOKEN " gives ["head",
        // "TOKEN"]. Only index 1 is used. Two spaces in a row give an empty token, so "head
        // TOKEN" gives ["head", "", "TOKEN"] and index 1 is empty.
        val temp = text.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (temp.size <= 1) {
            BCLog.e(TAG, "analysisTextFromCapture: failed because temp size <= 1.")
            onFailure?.invoke()
            return
        }
        // An empty decrypted result is treated as a failure, the same as having fewer than two
        // tokens.
        val jsonString = Utility.getDecryptData(temp[1])
        BCLog.d(TAG, "analysisTextFromCapture: jsonString length = ${jsonString?.length}")
        if (jsonString.isEmpty()) {
            BCLog.e(TAG, "analysisTextFromCapture: failed because jsonString is empty.")
            onFailure?.invoke()
            return
        }
        try {
            // getString throws JSONException when any of the four keys is missing; the catch below
            // turns that into onFailure. isBattery is true only for the exact string "1".
            val `object` = JSONObject(jsonString)
            val deviceUid = `object`.getString("uid")
            val deviceName = `object`.getString("deviceName")
            val authCode = `object`.getString("authCode")
            val isBattery = `object`.getString("isBattery") == "1"

            BCLog.d(
                TAG,
                "analysisTextFromCapture json result : $deviceUid, $deviceName, $isBattery"
            )

            val device: Device? =
                GlobalAppManager.getInstance().getDeviceByUID(deviceUid)
            // device is exist
            if (device != null) {
                // The battery flag from the captured data overwrites the stored flag before the
                // existing-device checks run.
                device.dbInfo.setIsBatteryDevice(isBattery)
                bcFragment.requireContext().existBranchHandle(
                    deviceUid,
                    authCode,
                    device,
                    onSuccess
                )
            } else {
                // device is not exist
                val newDevice = Device().apply {
                    setDeviceUid(deviceUid)
                    setAuthCode(authCode)
                    setDeviceName(deviceName)
                    dbInfo.setIsBatteryDevice(isBattery)
                }
                // The device is registered with the SDK before the DB. Login starts only if both
                // calls return true; otherwise control falls through to the failure log and
                // onFailure.
                val ret = DeviceManager.getInstance().addDeviceToSdk(newDevice, true)
                if (ret) {
                    val addToDb = GlobalAppManager.getInstance()
                        .addDeviceToDbAndDeviceList(newDevice, true)
                    if (addToDb) {
                        // firstAdd is true and the saved auth code is empty, so if the user gives
                        // up, loginFatal removes the device instead of restoring old credentials.
                        loginDevice(
                            bcFragment.requireContext(),
                            newDevice,
                            true, "",
                            onSuccess
                        )
                        // Returning here keeps a successful path from reaching onFailure below.
                        return
                    }
                }
                BCLog.e(TAG, "analysisTextFromCapture: add device to sdk failed.")
                onFailure?.invoke()
            }
        } catch (e: JSONException) {
            BCLog.d(TAG, "analysisTextFromCapture: failed because of ${e.message}")
            onFailure?.invoke()
            e.printStackTrace()
        }
    }

    /**
     * Picks one of three paths for a device that is already known. For an auth-code share user it
     * checks or reopens the connection. For user name "admin" it reports the device as existing
     * without logging in. For anything else it asks whether to replace the device's auth code.
     */
    private fun Context.existBranchHandle(
        Uid: String,
        authCode: String,
        device: Device,
        callback: ((String, Boolean) -> Unit)? = null
    ) {
        if (device.authCodeShareUser) {
            // device is share device
            val oriAuthCode = device.authCode
            // device is connected == AlreadyExist
            if (device.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                // An already opened device counts as present: the callback gets true, or a toast
                // is shown when there is no callback.
                if (callback != null) {
                    callback(device.deviceUid, true)
                } else
                    Utility.showToast(R.string.device_edit_page_device_exist)
                return
            }
            // The loading dialog is shown only when a callback exists, but it is dismissed inside
            // post whenever it is showing. The stored auth code, kept in oriAuthCode, is the value
            // loginFatal restores if the user gives up.
            val pd = LoadingDialog(this, true)
            pd.setLoadingText(Utility.getResString(R.string.common_logging_in))
            if (callback != null)
                pd.show()
            // openDevice and the state read run inside device.post. The result is checked there,
            // and the states are compared by their numeric value.
            device.post {
                device.openDevice()
                val state: BC_DEVICE_STATE_E = device.deviceHandle.getDeviceState()
                if (pd.isShowing) {
                    pd.dismiss()
                }
                // login success
                if (state.value == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED.value) {
                    if (callback != null) {
                        callback(device.deviceUid, true)
                    } else
                        Utility.showToast(R.string.device_edit_page_device_exist)
                } else {
                    // With an expired share token and a callback, the scanned auth code is saved
                    // and a login is tried, with oriAuthCode kept for rollback. Without a
                    // callback, the user is asked first through the replace dialog.
                    if (device.shareTokenExpire) {
                        if (callback != null) {
                            // exist branch from BCFragment
                            device.authCode = authCode
                            DeviceManager.getInstance().modifyDevice(device, true)
                            loginDevice(this, device, false, oriAuthCode, callback)
                        } else {
                            // no success callback: ask whether to replace the device
                            showReplaceDialog(Uid, authCode, device)
                        }
                    } else {
                        // When the open fails and the token has not expired, the user can retry
                        // through loginDevice or give up. Giving up calls loginFatal with the
                        // current credentials and oriAuthCode, which puts the original auth code
                        // back.
                        val addShareUserDialog = AddShareUserDialog(this)
                        addShareUserDialog.setIsLoginFail(true, {
                            loginDevice(this, device, false, oriAuthCode, callback)
                        }, {
                            loginFatal(false, device, device.userName, device.password, oriAuthCode)
                        })
                        addShareUserDialog.show()
                    }
                }
            }
        } else if (device.userName == "admin") {
            // An admin-credential device is never re-logged or replaced here.
            if (callback != null) {
                callback(device.deviceUid, true)
            } else
                Utility.showToast(R.string.device_edit_page_device_exist)
        } else {
            //Replace urge
            showReplaceDialog(Uid, authCode, device, callback)
        }

    }

    /**
     * Only the Yes button acts; No just closes the dialog. The message shows the device's current
     * name and the scanned UID.
     */
    private fun Context.showReplaceDialog(
        Uid: String,
        authCode: String,
        device: Device,
        callback: ((String, Boolean) -> Unit)? = null
    ) {
        BCDialog.Builder(this)
            .setTitle(getStringRes(R.string.device_copy_the_authorization_code_link_pop_up_title2))
            .setContent(
                String.format(
                    /* format = */
                    ContextUtils.get()
                        .resources.getString(R.string.device_copy_the_authorization_code_link_tip_des),
                    /* ...args = */
                    device.deviceName, Uid
                )
            )
            .addButton {
                text = getStringRes(R.string.common_dialog_no_button)
            }
            .addButton {
                text = (getStringRes(R.string.common_dialog_yes_button))
                isBold = (true)
                setOnClickListener { dialog ->
                    val oldAuthCode = device.authCode
                    // The auth code is swapped and saved before login. oldAuthCode goes to
                    // loginDevice so that a failed login the user abandons restores it.
                    device.authCode = authCode
                    DeviceManager.getInstance().modifyDevice(device, true)
                    loginDevice(this@showReplaceDialog, device, false, oldAuthCode, callback)
                    dialog.dismiss()
                }
            }.build().show()
    }

    /**
     * Shows a loading dialog and starts an async login. On success it saves the credentials the
     * SDK reports; on failure it offers a retry or a rollback. A retry calls this method again
     * with the same arguments, so each failure opens a new dialog.
     */
    fun loginDevice(
        context: Context,
        device: Device,
        firstAdd: Boolean,
        tempAuthCode: String,
        onSuccess: ((String, Boolean) -> Unit)? = null
    ) {
        val pd = LoadingDialog(context, true)
        pd.setLoadingText(Utility.getResString(R.string.common_logging_in))
        pd.show()
        // These are captured before the attempt because a successful login overwrites userName and
        // password. loginFatal uses them to restore the values that were there before this call.
        val oldUserName = device.userName
        val oldPassword = device.password
        device.tryLoginAsync(8000,
            {
                BCLog.d(TAG, "loginDevice: login success.")
                pd.dismiss()
                // The user name and password the device logged in with are read back from the SDK
                // and stored on the device and in the DB.
                val loginInfo = DEVICE_LOGIN_DESC()
                Global.SDK.BCSDK_GetDeviceLoginMessage(device.deviceHandle, loginInfo)
                device.password = loginInfo.password.convertToString()
                device.userName = loginInfo.username.convertToString()
                // The credentials reported by the SDK are persisted for every device, including
                // a first-add device that was written to the DB before login.
                GlobalAppManager.getInstance().updateDeviceInDB(device)
                // Callers with a callback get false, meaning a new login was made. Without a
                // callback, an update of the device list is published instead.
                if (onSuccess != null) {
                    onSuccess(device.deviceUid, false)
                } else {
                    CmdSubscriptionCenter.publish(BC_CMD_EXTEND_E.E_BC_CMD_UPDATE_DEVICE_LIST)
                }
            }, {
                BCLog.e(TAG, "loginDevice: failed because of error code = $it")
                pd.dismiss()
                // Codes 31, 32 and 33 pass false as the first setIsLoginFail argument. Code 5 and
                // every other code pass true, and those two branches are otherwise the same.
                when (it) {
                    31, 32, 33 -> {
                        val addShareUserDialog = AddShareUserDialog(context)
                        addShareUserDialog.setIsLoginFail(false, {
                            loginDevice(context, device, firstAdd, tempAuthCode, onSuccess)
                        }, {
                            loginFatal(firstAdd, device, oldUserName, oldPassword, tempAuthCode)
                        })
                        addShareUserDialog.show()
                    }
                    5 -> {
                        val addShareUserDialog = AddShareUserDialog(context)
                        addShareUserDialog.setIsLoginFail(true, {
                            loginDevice(context, device, firstAdd, tempAuthCode, onSuccess)
                        }, {
                            loginFatal(firstAdd, device, oldUserName, oldPassword, tempAuthCode)
                        })
                        addShareUserDialog.show()
                    }
                    else -> {
                        val addShareUserDialog = AddShareUserDialog(context)
                        addShareUserDialog.setIsLoginFail(true, {
                            loginDevice(context, device, firstAdd, tempAuthCode, onSuccess)
                        }, {
                            loginFatal(firstAdd, device, oldUserName, oldPassword, tempAuthCode)
                        })
                        addShareUserDialog.show()
                    }
                }

            })
    }

    /**
     * Undoes a failed add or replace. A first-add device is removed by deviceUUid from the DB and
     * the device manager. Any other device gets its previous user name, password and auth code
     * back through modifyDevice.
     */
    private fun loginFatal(isFirstAdd: Boolean, device: Device, tempUserName: String, tempPassword: String, tempAuthCode: String) {
        if (isFirstAdd) {
            BCLog.d("TAG", "loginFatal")
            GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(device.deviceUUid)
        } else {
            device.userName = tempUserName
            device.password = tempPassword
            device.authCode = tempAuthCode
            DeviceManager.getInstance().modifyDevice(device)
        }
    }

    /**
     * Asks whether to accept a shared device. On accept, a device with only the UID and auth code
     * set is added to the SDK and the DB, then logged in as a first add with no callback, so
     * success publishes a device-list update. The dialog is dismissed whether or not the adds
     * succeed.
     */
    private fun Context.showAddDeviceDialog(Uid: String, authcode: String, deviceName: String) {
        BCDialog.Builder(this)
            .setTitle(getStringRes(R.string.device_copy_the_authorization_code_link_pop_up_title1))
            .setContent("$deviceName ${System.getProperty("line.separator")} (UID:${Uid})")
            .addButton {
                text = getStringRes(R.string.common_reject_buttoncommon_reject_button)
            }
            .addButton {
                text = (getStringRes(R.string.common_receive_button))
                isBold = (true)
                setOnClickListener { dialog ->
                    val device = Device().apply {
                        setDeviceUid(Uid)
                        setAuthCode(authcode)
                    }
                    val ret = DeviceManager.getInstance().addDeviceToSdk(device, true)
                    if (ret) {
                        val addToDb = GlobalAppManager.getInstance()
                            .addDeviceToDbAndDeviceList(device, true)
                        if (addToDb) {
                            loginDevice(this@showAddDeviceDialog, device, true, "")
                        } else {
                            BCLog.e(TAG, "")
                        }
                    } else {
                        BCLog.e(TAG, "")
                    }
                    dialog.dismiss()
                }
            }
            .build()
            .show()
    }

}
