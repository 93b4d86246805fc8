/*
 * Loads the smart home linking state and records policy agreement, reporting outcomes through two
 * shared flows. getData runs three steps in a fixed order in one coroutine: read preferences,
 * fetch the contract versions, then read the link status. The first failure emits false on
 * linkState and skips the remaining steps, and only a parsed link status emits true.
 * agreeSmartHomePolicy sends the accepted policy versions under the given type and reports the
 * result on agreeStatus. Parsed results stay in the public fields, for readers to use once a flow
 * emits.
 */
package com.android.bc.account.smart.vm

import androidx.lifecycle.viewModelScope
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest
import com.android.bc.URLRequest.base.coroutine.GetRequestCoroutine
import com.android.bc.URLRequest.base.exception.RequestParamsException
import com.android.bc.account.smart.SmartHomeRepository
import com.android.bc.account.smart.bean.LinkStatus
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

class SmartHomeViewModel : BaseViewModel() {
    /**
     * Has no replay or buffer, so an emit with no active collector is dropped; collectors must
     * subscribe before getData is called.
     */
    private val _linkState = MutableSharedFlow<Boolean>()
    val linkState: SharedFlow<Boolean> = _linkState.asSharedFlow()

    /**
     * Same no-replay behaviour as _linkState; being internal, other code in the module can also
     * emit on it.
     */
    internal val _agreeState = MutableSharedFlow<Boolean>()
    val agreeStatus: SharedFlow<Boolean> = _agreeState.asSharedFlow()

    var linKType: String = type_alexa

    var preferrences: PreferencesBean? = null
    var linkStatusBean: LinkStatus? = null

    /**
     * Set by contractState from the items keyed privacy_policy and user_policy; a key missing from
     * the reply leaves the earlier value in place rather than null.
     */
    var privacyPolicyAction: UserContractBean.UserContract? = null
    var userPolicyAction: UserContractBean.UserContract? = null
    var isNeedShowDialog: Boolean = false

    companion object {
        const val TAG = "SmartHomeViewModel"

        const val type_alexa = "alexa"
        const val type_google = "google"
    }

    fun getData() {
        viewModelScope.launch {
            SmartHomeRepository.getPreferences()
                .onSuccess {
                    try {
                        val result = it.body?.string()
                        BCLog.d(TAG, "preferences $result")
                        // A null body makes Gson return null rather than throw, so preferrences
                        // can end up null even on this success path.
                        preferrences = Gson().fromJson(result, PreferencesBean::class.java)
                    } catch (e: Throwable) {
                        BCLog.e(TAG, "preferences analysis fail ！ ${e.message}")
                        _linkState.emit(false)
                        // onSuccess is inline, so this return ends the whole coroutine and the
                        // later steps never run.
                        return@launch
                    }
                }
                .onFailure {
                    BCLog.e(TAG, "preferences ${it.message}")
                    _linkState.emit(false)
                    return@launch
                }

            // Only failure is checked here; the contract fields have already been set inside
            // contractState before it resumes.
            contractState()
                .onFailure {
                    _linkState.emit(false)
                    return@launch
                }

            val url = String.format(
                "%s/v2/smarthome/link-status",
                GetRequest.URL_ACCOUNT_API
            )
            val request = GetRequestCoroutine(url).addHeaderToken(true)
            val res = request.await()
            // Inside apply, this is the successful response; a body that fails to parse lands in
            // onFailure, which emits false instead of true.
            res.onSuccess {
                res.getOrThrow().apply {
                    runCatching {
                        linkStatusBean =
                            Gson().fromJson(this.body?.string(), LinkStatus::class.java)
                        _linkState.emit(true)
                    }.onFailure {
                        _linkState.emit(false)
                        BCLog.e(TAG, "linkStatusBean analysis fail ！")
                    }
                }
            }.onFailure {
                _linkState.emit(false)
                // Both branches only log; linkState has already received false.
                when (it) {
                    is RequestParamsException -> {
                        BCLog.e(TAG, it.message.toString())
                    }

                    else -> {
                        BCLog.e(TAG, "network error !")
                    }

                }
            }
        }
    }

    fun agreeSmartHomePolicy(type: String, privacyPolicyVersion: String?, userPolicyVersion: String?) {
        viewModelScope.launch {
            // For example, type "alexa" with versions "1" and "2" gives
            // {"smartHome":{"alexa":{"privacyPolicy":"1","userPolicy":"2"}}}.
            val alexa = JsonObject().apply {
                addProperty("privacyPolicy", privacyPolicyVersion)
                addProperty("userPolicy", userPolicyVersion)
            }
            val smartHome = JsonObject()
            smartHome.add(type, alexa)


            val jsonObject = JsonObject()
            jsonObject.add("smartHome", smartHome)

            val params = jsonObject.toString()
            SmartHomeRepository.setPreferences(params)
                .onSuccess {
                    _agreeState.emit(true)
                }.onFailure {
                    BCLog.e(TAG, "agreeState fail ${it.message}")
                    _agreeState.emit(false)
                }
        }
    }

    /**
     * get user contract ver
     */
    private suspend fun contractState() = suspendCoroutine<Result<Boolean>> {
        val getCountryCodeRequest = GetContractRequest(object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                BCLog.i(TAG, "getContractState onConfirm: $data")
                val userContract = Gson().fromJson(data, UserContractBean::class.java)
                userContract.items.run {
                    // If more than one item has the same key, the last one wins.
                    for (item in this) {
                        if (item.key == "privacy_policy") {
                            privacyPolicyAction = item
                        }
                        if (item.key == "user_policy") {
                            userPolicyAction = item
                        }
                    }
                }
                it.resume(Result.success(true))
            }

            override fun onReject(code: Int, msg: String) {
                BCLog.e(TAG, "getContractState onReject code: $code msg: $msg")
                it.resume(Result.failure(Exception()))

            }
        })
        getCountryCodeRequest.sendRequestAsync()
    }
}
