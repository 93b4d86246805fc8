/*
 * Handles a token refresh response: the JSON is parsed into a TokenBean and stored in
 * AccountManager, and the stored token resolves the promise.
 */
package com.manager

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.AccountManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.facebook.react.bridge.Promise

class UpdateTokenDelegate(private val promise: Promise) : BaseRequest.Delegate {

    override fun onConfirm(data: String?) {
        try {
            val tokenBean = Utility.jsonToBean(data, AccountManager.TokenBean::class.java)
            AccountManager.getInstance().setToken(tokenBean)
            promise.resolve(AccountManager.getInstance().token)
        } catch (e: Exception) {
            promise.reject(e.message)
        }
    }

    override fun onReject(code: Int, msg: String?) {
        BCLog.d("LivelibModule", "updateToken code$code msg$msg")
        promise.reject(msg)
    }
}
