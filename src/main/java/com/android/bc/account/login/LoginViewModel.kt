/*
 * Signs a user in with email and password, stores the returned token and account type, then
 * refreshes the account and reports the outcome on loginResult. Separately, it asks the account
 * API for the third-party systems and reports on getSupportGoogle whether "google" is among them.
 * Network callbacks hand their results to viewModelScope coroutines, which emit them on shared
 * flows. A confirmed login emits only after the refresh ends, with 200 or -1; a rejected login
 * emits the server's code.
 */
package com.android.bc.account.login

import androidx.lifecycle.viewModelScope
import com.android.bc.URLRequest.account.PasswordTokenRequest
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest
import com.android.bc.account.AccountManager
import com.android.bc.account.ThirdLoginBean
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.AppConfig
import com.bc.library.mvvm.BaseViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mcu.bralerex.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.HashMap

class LoginViewModel : BaseViewModel() {

    private val TAG = "LoginViewModel"

    data class LoginResult(val code: Int, val message: String)

    /**
     * No replay or extra buffer, so a result emitted while nothing collects is dropped, and emit
     * suspends until every active collector has taken it.
     */
    private val _loginResult = MutableSharedFlow<LoginResult>()
    val loginResult: SharedFlow<LoginResult> = _loginResult.asSharedFlow()

    private val _getSupportGoogle = MutableSharedFlow<Boolean>()
    val getSupportGoogle: SharedFlow<Boolean> = _getSupportGoogle.asSharedFlow()

    fun login(emailAddress: String, password: String) {
        val passwordTokenRequest = PasswordTokenRequest(emailAddress, password, object : BaseRequest.Delegate {
            override fun onConfirm(data: String?) {
                BCLog.i(TAG, "login, onConfirm")
                // The token and type are stored before the refresh starts.
                val tokenBean = Gson().fromJson(data, AccountManager.TokenBean::class.java)
                AccountManager.getInstance().setToken(tokenBean)
                AccountManager.getInstance().setType(0)
                // The user name is saved here only when encrypted shared-preference storage is on.
                if (Utility.isEncryptSPData()) Utility.saveEncryptDataToSp("SHARE_FILE_KEY_ACCOUNT_USER_NAME", emailAddress)
                refreshAccountInfo()
            }

            override fun onReject(code: Int, msg: String?) {
                BCLog.e(TAG, "login, onReject $code $msg")
                viewModelScope.launch {
                    // A null msg becomes the text "null" through toString.
                    _loginResult.emit(LoginResult(code, msg.toString()))
                }
            }
        })
        passwordTokenRequest.sendRequestAsync()
    }

    private fun refreshAccountInfo() {
        AccountManager.getInstance().refreshAccount(object : AccountManager.RefreshAccountDelegate {
            override fun onSuccess() {
                BCLog.i(TAG, "refreshAccountInfo, onConfirm")
                viewModelScope.launch {
                    // Codes 200 and -1 are set by this class, not taken from the server.
                    _loginResult.emit(LoginResult(200, "refresh account success"))
                }
            }

            override fun onFail() {
                BCLog.e(TAG, "refreshAccountInfo, fail")
                viewModelScope.launch {
                    _loginResult.emit(LoginResult(-1, "refresh account fail"))
                }
            }
        })
    }

    fun getSupportThirdSystems() {
        object: GetRequest() {

            /**
             * An empty map is returned, so no extra headers are added here.
             */
            override fun getHeadersMap(): MutableMap<String, String> {
                return HashMap<String, String>()
            }

            /**
             * The client id comes from a string resource and is appended as a query parameter.
             */
            override fun getUrl(): String = AppConfig.URL_ACCOUNT_API + "/v1.0/oauth2/third-systems/?client_id=" + Utility.getResString(
                R.string.bc_client_id)

            override fun getDelegate(): BaseRequest.Delegate {
                return object : BaseRequest.Delegate {
                    override fun onConfirm(data: String) {
                        val type = object : TypeToken<List<ThirdLoginBean>>() {}.type
                        // Gson may give null here, for example on an empty body; a null or empty
                        // list leaves the flag false.
                        val list = Gson().fromJson<List<ThirdLoginBean>>(data, type)
                        var isSupportGoogle = false
                        list?.apply {
                            if (size > 0) {
                                for (authApp in this) {
                                    // The key must match "google" exactly, so
                                    // [{"key":"apple"},{"key":"google"}] gives true and "Google"
                                    // would not.
                                    if (authApp.key == "google") {
                                        isSupportGoogle = true
                                        break
                                    }
                                }
                            }
                        }

                        viewModelScope.launch {
                            _getSupportGoogle.emit(isSupportGoogle)
                        }
                    }

                    override fun onReject(code: Int, msg: String) {
                        BCLog.e(TAG, "getSupportThirdSystems, onReject code: $code message: $msg")
                        viewModelScope.launch {
                            // A failed request emits false, the same value as "not supported".
                            _getSupportGoogle.emit(false)
                        }
                    }
                }
            }

        }.sendRequestAsync()
    }

}
