/*
 * Runs the smart-home flows against the account API: creating and finalizing an account-link
 * session, unlinking, and turning a device's smart-home service on or off. Each public method
 * launches a coroutine in viewModelScope and reports back only through a flow, so the UI must
 * collect the flows rather than read return values. The open flow chains device connection,
 * binding, signature login and optional push setup before the server call, and each failure stops
 * the chain with its own status code. The mutable linKType is shared state: unlink, openSmartHome,
 * closeSmartHome and the request JSON all read it at call time.
 */
package com.android.bc.account.smart.vm

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.android.bc.URLRequest.base.PostJsonRequest
import com.android.bc.URLRequest.base.coroutine.PostJsonRequestCoroutine
import com.android.bc.URLRequest.base.coroutine.PutJsonRequestCoroutine
import com.android.bc.URLRequest.base.exception.RequestParamsException
import com.android.bc.account.smart.SmartHomeRepository
import com.android.bc.account.smart.bean.LinkBean
import com.android.bc.devicemanager.Device
import com.android.bc.jna.BCSDKWrapperLibrary
import com.bc.library.BCLog
import com.bc.library.mvvm.BaseViewModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class SmartHomeDetailsViewModel : BaseViewModel() {

    companion object {
        const val TAG = "SmartHomeDetailsViewModel"
    }
    var isLink = false
    /**
     * Read when each request is built, so it must be set before calling unlink, openSmartHome or
     * closeSmartHome. closeSmartHome treats any value other than "amazon_alexa" as the Google Home
     * side when it picks which other service to check.
     */
    var linKType: String = "amazon_alexa"

    /**
     * Starts as success(null), so a new collector sees a null bean before any request runs. Parse
     * errors and network errors both become a bare Exception, so a collector cannot tell them
     * apart.
     */
    private val _createAuthSession = MutableStateFlow<Result<LinkBean?>>(Result.success(null))
    val createAuthSession: StateFlow<Result<LinkBean?>> = _createAuthSession.asStateFlow()

    /**
     * Has no replay, so a result emitted while nothing is collecting is lost; the same holds for
     * every SharedFlow here.
     */
    private val _linkAccountStatus = MutableSharedFlow<Boolean>()
    val linkAccountStatus: SharedFlow<Boolean> = _linkAccountStatus.asSharedFlow()

    private val _unlinkAccountStatus = MutableSharedFlow<Boolean>()
    val unlinkAccountStatus: SharedFlow<Boolean> = _unlinkAccountStatus.asSharedFlow()

    /**
     * status
     * -2 : device is null
     * -3 : currently only support to bind by cloud
     * -4 : you should bind device firstly
     * -5 : you should bind device firstly
     * -7 : sign login fail
     * -8 : connect fail (channelLogin or session connect)
     * -9 : request smart home service fail
     *
     * 0 : the operation of open smarthome is success
     * 2 : smarthome is closed
     * */
    private val _smartHomeStatus = MutableSharedFlow<Triple<Device?, Boolean, Int>>()
    /**
     * Each Triple holds the device (null when none was reached), whether the service should now be
     * shown as on, and a status code from the table above.
     */
    val smartHomeStatus: SharedFlow<Triple<Device?, Boolean, Int>> = _smartHomeStatus.asSharedFlow()

    private val _getDeviceListSmartHomeStatus = MutableSharedFlow<Boolean>()
    val getDeviceListSmartHomeStatus: SharedFlow<Boolean> = _getDeviceListSmartHomeStatus.asSharedFlow()

    /**
     * Always requests an "amazon_alexa" session, whatever linKType holds.
     */
    fun getLinkUrl() {
        viewModelScope.launch {
            val url = String.format("%s/v2/smarthome/auth-session", PostJsonRequest.URL_ACCOUNT_API)
            val bodyRequestJson = "{\"type\":\"amazon_alexa\"}"
            val res = PostJsonRequestCoroutine(url)
                .addHeaderToken(true)
                .setJson(bodyRequestJson)
                .await()
            res.onSuccess {
                try {
                    val gson = Gson()
                    // If the body is null, Gson returns a null bean and success(null) is emitted,
                    // which looks the same as the initial state.
                    val bean = gson.fromJson(it.body?.string(), LinkBean::class.java)
                    _createAuthSession.emit(Result.success(bean))
                } catch (e: Throwable) {
                    BCLog.e(TAG, "Analyze exceptions !")
                    _createAuthSession.emit(Result.failure(Exception()))
                }
            }.onFailure {
                    _createAuthSession.emit(Result.failure(Exception()))
                    // Only a RequestParamsException has its message logged; every other failure is
                    // logged as a network error.
                    if (it is RequestParamsException) {
                        BCLog.e(TAG, "${it.message}")
                    } else {
                        BCLog.e(TAG, "network error !")
                    }
                }
        }
    }

    /**
     * Any successful HTTP result emits true; the response body is not read.
     */
    fun unlink() {
        viewModelScope.launch {
            val url = String.format("%s/v2/smarthome/unlinking", PostJsonRequest.URL_ACCOUNT_API)
            val bodyRequestJson = "{\"type\":\"" + linKType +"\"}"
            val hh = PostJsonRequestCoroutine(url)
                .addHeaderToken(true)
                .setJson(bodyRequestJson)
                .await()
            hh.onSuccess {
                _unlinkAccountStatus.emit(true)
            }
                .onFailure {
                    _unlinkAccountStatus.emit(false)
                }
        }
    }

    fun linkAccount(code: String, state: String) {
        viewModelScope.launch {
            val url = String.format("%s/v2/smarthome/auth-session/finalization", PostJsonRequest.URL_ACCOUNT_API)
            // JSONObject escapes code and state, so quotes in them cannot break the request body.
            val bodyRequestJson = JSONObject().put("code", code).put("state", state).toString()
            val hh = PostJsonRequestCoroutine(url)
                .addHeaderToken(true)
                .setJson(bodyRequestJson)
                .await()
            hh.onSuccess {
                _linkAccountStatus.emit(true)
            }.onFailure {
                _linkAccountStatus.emit(false)
            }
        }
    }

    /**
     * Steps run in a fixed order: open the device, bind, enable signature login, set up push on V2
     * devices, then the server PUT. Each failure before the PUT emits its code and stops.
     */
    fun openSmartHome (device: Device?) {
        val url = String.format("%s/v2/smarthome/device-features", PostJsonRequest.URL_ACCOUNT_API)
        viewModelScope.launch {
            // The callbacks run outside the launched coroutine, so each one launches its own
            // coroutine to emit. When device is null the safe call yields null and the run block
            // emits -2.
            device?.openDeviceAsync(object : Device.OpenResultCallback{
                override fun onSuccess() {
                    viewModelScope.launch {
                        val bindResult = SmartHomeRepository.bindDevice(device)
                        if (bindResult != 0) {
                            BCLog.e(TAG, "openSmartHome bindDevice res $bindResult && isCloudBind ${device.dbInfo.isCloudBind}")
                            // The bind result 12306 is split by the cloud-bind flag: not
                            // cloud-bound gives -4 and cloud-bound gives -3. Any other non-zero
                            // result gives -5.
                            if (bindResult == 12306) {
                                if (!device.dbInfo.isCloudBind) {
                                    _smartHomeStatus.emit(Triple(device, false, -4))
                                } else {
                                    _smartHomeStatus.emit(Triple(device, false, -3))
                                }
                            } else {
                                _smartHomeStatus.emit(Triple(device, false, -5))
                            }
                            return@launch
                        }
                        var result = SmartHomeRepository.openSignatureLogin(device)
                        if (result != 0) {
                            BCLog.e(TAG, "openSmartHome openSignatureLogin fail !")
                            _smartHomeStatus.emit(Triple(device, false, -7))
                            return@launch
                        }
                        // Push failures here are only logged and do not stop the flow, so the
                        // server PUT still runs.
                        if (device.isPushVersionV2()) {
                            result = SmartHomeRepository.remoteOpenSmartHomePushV2(device, linKType)
                            if (result != 0) {
                                BCLog.e(TAG, "openSmartHome open push fail ！")
                            }
                            if (device.isSupportPushTask) {
                                // Only the first channel in sorted order is checked. Its push task
                                // is written back only when it was fetched and is disabled.
                                val ch = device.getChannelAtIndexSorted(0)
                                result = SmartHomeRepository.getPushTaskInfo(ch)
                                if (result != 0) {
                                    BCLog.e(TAG, "openSmartHome getPushTaskInfo fail ！")
                                } else {//means get push task succeed
                                    if (!ch.channelBean.pushTask.isEnable) {
                                        val task = ch.channelBean.pushTask
                                        task.isEnable = true
                                        result = SmartHomeRepository.setPushTaskInfo(ch, task)
                                        if (result != 0) {
                                            BCLog.e(TAG, "openSmartHome setPushTaskInfo fail ！")
                                        }
                                    }
                                }
                            }
                        }
                        // Sends enabled=true together with the device's current push state.
                        val res = PutJsonRequestCoroutine(url)
                            .addHeaderToken(true)
                            .setJson(getJsonSmartHome(
                                device.deviceUid, linKType,
                                true, device.isPushOn))
                            .await()
                        res.onSuccess {
                            BCLog.d(TAG, "smarthome open success !")
                            _smartHomeStatus.emit(Triple(device, true, 0))
                        }
                        res.onFailure {
                            BCLog.e(TAG, "openSmartHome service fail ！$it")
                            _smartHomeStatus.emit(Triple(device, false, -9))
                        }
                    }
                }

                // A connection error and a wrong password both give -8 with a null device; ret is
                // not reported.
                override fun onError(ret: Int) {
                    viewModelScope.launch {
                        _smartHomeStatus.emit(Triple(null, false, -8))
                    }
                }

                override fun onWrongPassword() {
                    viewModelScope.launch {
                        _smartHomeStatus.emit(Triple(null, false, -8))
                    }
                }
            })?:run {
                _smartHomeStatus.emit(Triple(null, false, -2))
            }
        }
    }

    fun closeSmartHome(device: Device?) {
        val url = String.format("%s/v2/smarthome/device-features", PostJsonRequest.URL_ACCOUNT_API)
        viewModelScope.launch {
            device?.run {
                // Sends enabled=false and pushEnabled=false for this device and the current
                // linKType.
                val res = PutJsonRequestCoroutine(url)
                    .addHeaderToken(true)
                    .setJson(getJsonSmartHome(
                        this.deviceUid, linKType, false,false))
                    .await()
                res.onSuccess {
                    // Example: with linKType "amazon_alexa", signature login is turned off only if
                    // dbInfo says Google Home is also off; for any other type, the Alexa flag is
                    // checked instead.
                    var isOtherOtherSmartAppOpen : Boolean
                    if (linKType == "amazon_alexa") {
                        isOtherOtherSmartAppOpen = this.dbInfo.isSmartGoogleHomeOpen
                    }else {
                        isOtherOtherSmartAppOpen = this.dbInfo.isSmartAlexaOpen
                    }
                    if (!isOtherOtherSmartAppOpen) {
                        // The result of the signature-login change is only logged. The success
                        // status below is emitted without waiting for it.
                        this.postAsync({
                            this.remoteSetSignatureLoginCfg(false)
                        }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_SIGNATURE_LOGIN_CFG) { _, ret, _ ->
                            if (ret != 0) BCLog.e(TAG, "closeSmartHome signatureLogin false error !")
                            else BCLog.d(TAG, "closeSmartHome signatureLogin false success !")
                        }
                    }
                    _smartHomeStatus.emit(Triple(this, false, 0))
                }
                res.onFailure {
                    BCLog.e(TAG, "closeSmartHome service fail ！$it")
                    // A failed close reports the service as still on (true) with status 0, not
                    // with an error code.
                    _smartHomeStatus.emit(Triple(this, true, 0))
                }
            }?: run {
                // A null device reports (null, true, 2).
                _smartHomeStatus.emit(Triple(null, true,2 ))
            }

        }
    }

    fun getData() {
        viewModelScope.launch {
            // Emits whatever Boolean the repository's device-list request returns.
            _getDeviceListSmartHomeStatus.emit(SmartHomeRepository.getUserDeviceListRequest())
        }
    }

    /**
     * Builds the body by string templating. For example, uid "A1", "amazon_alexa", true, false
     * gives one item with uid "A1" and one service entry with enabled true and pushEnabled false.
     * The surrounding whitespace does not affect JSON parsing.
     */
    private fun getJsonSmartHome(uid: String, type: String, isEnable: Boolean, pushEnabled: Boolean): String {
        return """
       {
        "items": [
            {
                "uid": "$uid",
                "services": [
                    {
                        "type": "${type}",
                        "enabled": ${isEnable},
                        "pushEnabled": ${pushEnabled}
                    }
                ]
            }
        ]
    }
    """
    }

    /**
     * Decides whether the installed Alexa app, found by ALEXA_PACKAGE_NAME, can take part in
     * app-to-app linking on this device.
     */
    object AlexaAppUtil {
        private const val ALEXA_PACKAGE_NAME = "com.amazon.dee.app"

        /**
         * Checks if the installed Alexa app supports App-To-App linking.
         * This requires API 31+ (Android 12) and a minimum version code.
         *
         * @param context The application context to access the PackageManager.
         * @return True if App-To-App is supported (Android 12+), false otherwise.
         */
        @JvmStatic
        fun doesAlexaAppSupportAppToApp(context: Context): Boolean {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is turned into false.
            try {
                val packageManager = context.packageManager
                val packageInfo = packageManager.getPackageInfo(ALEXA_PACKAGE_NAME, 0)

                // Check 1: SDK Version
                val isSdkVersionSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

                // Returning here on releases before Android 12 also means longVersionCode, a
                // property added in API 28, is only read on API 31 and later.
                if (!isSdkVersionSupported) {
                    return false
                }

                // Check 2: App Version Code
                // The version code must be greater than the required minimum.
                if (packageInfo.longVersionCode > REQUIRED_MINIMUM_VERSION_CODE) {
                    return true
                }

            } catch (e: PackageManager.NameNotFoundException) {
                // Alexa app is not installed
                return false
            }

            // Reached when the app is installed on Android 12 or later but its version code is not
            // above the minimum.
            return false
        }

        /**
         * The comparison is strictly greater, so an installed version equal to this value is
         * rejected.
         */
        private const val REQUIRED_MINIMUM_VERSION_CODE = 866607211
        private const val ALEXA_APP_TARGET_ACTIVITY_NAME = "com.amazon.dee.app.ui.main.MainActivity"
    }

}
