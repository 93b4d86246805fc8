/*
 * Drives the smart-home linking screen. It loads user preferences and the current contract
 * editions, records policy consent, and asks the account API for an OAuth redirect. Each public
 * call launches in viewModelScope and reports only through its own SharedFlow, so a collector must
 * be active before the call. getData first fills preferences, then contractState fills the two
 * contract fields, and only then emits true; any failure along that chain emits false.
 */
package com.android.bc.account.smart.vm

import androidx.lifecycle.viewModelScope

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.coroutine.PostJsonRequestCoroutine
import com.android.bc.account.smart.SmartHomeRepository
import com.android.bc.account.smart.bean.PreferencesBean
import com.android.bc.component.privacy.GetContractRequest
import com.android.bc.component.privacy.UserContractBean
import com.bc.library.BCLog
import com.bc.library.mvvm.BaseViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import org.json.JSONObject

class AlexaToSmartHomeViewModel : BaseViewModel() {

    companion object {
        const val TAG = "AlexaToSmartHomeViewModel"
    }

    //用户偏好设置
    var preferences: PreferencesBean? = null

    //隐私政策版本
    var privacyPolicyAction: UserContractBean.UserContract? = null

    //用户政策版本
    var userPolicyAction: UserContractBean.UserContract? = null

    /**
     * Built with default settings, so there is no replay or buffer: emit waits for current
     * collectors, and a value sent with no collector is dropped.
     */
    private val _agreeState = MutableSharedFlow<Boolean>()
    val agreeStatus: SharedFlow<Boolean> = _agreeState.asSharedFlow()

    private val _preferencesState = MutableSharedFlow<Boolean>()
    val preferencesState: SharedFlow<Boolean> = _preferencesState.asSharedFlow()

    /**
     * A null here means the request failed or the reply had no readable redirectURL.
     */
    private val _linkResultState = MutableSharedFlow<String?>()
    val linkResultState: SharedFlow<String?> = _linkResultState.asSharedFlow()

    fun getData() {
        viewModelScope.launch {
            SmartHomeRepository.getPreferences().onSuccess {
                runCatching {
                    val response = it.body?.string()
                    BCLog.d(TAG, "preferences $response")
                    // If the body is null, Gson returns null without throwing, so preferences
                    // becomes null and the chain still goes on to contractState.
                    preferences = Gson().fromJson(response, PreferencesBean::class.java)
                    // This call runs inside runCatching, so an exception thrown while awaiting it
                    // is caught by the outer onFailure and also emits false.
                    contractState().onSuccess {
                        _preferencesState.emit(true)
                    }.onFailure {
                        BCLog.d(TAG, "contractState fail ! ${it.message}")
                        _preferencesState.emit(false)
                    }
                }.onFailure {
                    BCLog.e(TAG, "preferences analysis fail ！ ${it.message}")
                    _preferencesState.emit(false)
                }
            }.onFailure {
                BCLog.e(TAG, "preferences ${it.message}")
                _preferencesState.emit(false)
            }
        }
    }

    /**
     * 设置SmartHome同意状态
     */
    fun agreeSmartHomePolicy(type: String, privacyPolicyVersion: String?, userPolicyVersion: String?) {
        viewModelScope.launch {
            // For example, type "alexa" with versions "1" and "2" gives
            // {"smartHome":{"alexa":{"privacyPolicy":"1","userPolicy":"2"}}}. A null version is
            // written as JSON null.
            val body = JsonObject().apply {
                add("smartHome", JsonObject().apply {
                    add(type, JsonObject().apply {
                        addProperty("privacyPolicy", privacyPolicyVersion)
                        addProperty("userPolicy", userPolicyVersion)
                    })
                })
            }
            SmartHomeRepository.setPreferences(body.toString()).onSuccess {
                _agreeState.emit(true)
            }.onFailure {
                BCLog.e(TAG, "agreeState fail ${it.message}")
                _agreeState.emit(false)
            }
        }
    }

    /**
     * 链接并获取重定向
     */
    fun PostOAuth(clientId: String, redirectRri: String, state: String, scope: String) {
        viewModelScope.launch {
            val url = String.format("%s/v1.0/oauth2/authorization/", BaseRequest.URL_ACCOUNT_API)
            // JSONObject.quote escapes each caller-supplied value and wraps it in quotes, so
            // quotes or backslashes inside those values cannot break the JSON text. The other
            // fields are fixed literals.
            val request = PostJsonRequestCoroutine(url).setJson(
                """
                {
                    "clientId": ${JSONObject.quote(clientId)},
                    "responseType": "authorization_code",
                    "privileges": ["amazon_echo.alexa_interact"],
                    "redirectURL": ${JSONObject.quote(redirectRri)},
                    "state": ${JSONObject.quote(state)},
                    "scope": ${JSONObject.quote(scope)}
                }
            """
            ).addHeaderToken(true)
            // await suspends until the request finishes and wraps the outcome in a Result.
            val result = request.await()
            result.onSuccess {
                val str = it.body?.string()
                // When the body is null nothing is emitted, so collectors receive no result for
                // this call.
                if (str != null) {
                    // A malformed reply or a missing key becomes null instead of an exception.
                    val json = runCatching { JSONObject(str).getString("redirectURL") }.getOrNull()
                    _linkResultState.emit(json)
                }
            }.onFailure {
                _linkResultState.emit(null)
            }
        }
    }


    /**
     * 隐私政策与用户政策 状态
     */
    private suspend fun contractState(): Result<Boolean> = suspendCoroutine { cot ->
        GetContractRequest(object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                BCLog.i(TAG, "getContractState onConfirm: $data")
                // Keys other than the two policies are ignored, and a repeated key keeps its last
                // item. If a key is absent, its field keeps its earlier value, which may be null,
                // yet success is still returned.
                Gson().fromJson(data, UserContractBean::class.java).items.forEach {
                    BCLog.d(TAG, "contract.key ${it.key}")
                    if (it.key == "privacy_policy") {
                        privacyPolicyAction = it
                        BCLog.d(TAG, "contract ${it.edition}")
                    }
                    if (it.key == "user_policy") {
                        userPolicyAction = it
                        BCLog.d(TAG, "contract ${it.edition}")
                    }
                }
                cot.resume(Result.success(true))
            }

            override fun onReject(code: Int, msg: String) {
                BCLog.e(TAG, "getContractState onReject code: $code msg: $msg")
                // The failure carries an Exception with no message, so getData logs the message as
                // null.
                cot.resume(Result.failure(Exception()))
            }
        }).sendRequestAsync()
    }
}
