/*
 * Forwards app events to the React Native side through an RNProjectService looked up by its
 * ARouter path on first use. Each public method logs, then sends an event named after a private
 * RnEvent constant along with a Bundle. Device events put the handle under hDevice, and account
 * events put email or queryString. If the lookup yields nothing or another type, the lazy value is
 * null and every send is skipped without error.
 */
package com.android.bc.global

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.bc.library.BCLog
import com.bc.library.router.service.RNProjectService

object RnEventManager {
    private const val TAG = "RnEventManager"

    /**
     * by lazy caches the first result, including null, so a service that is missing at first
     * access is not looked up again later.
     */
    private val rnProjectService: RNProjectService? by lazy {
        ARouter.getInstance().build("/app/RNProject")
            .navigation() as? RNProjectService
    }

    fun loginPageBackEvent(deviceHandle: Int) {
        BCLog.d(TAG, "loginPageBackEvent() called with: deviceHandle = $deviceHandle")
        rnProjectService?.sendRnEvent(
            RnEvent.LoginPageBack.name, Bundle().apply {
                putInt("hDevice", deviceHandle)
            }
        )
    }

    fun loginSuccessEvent(deviceHandle: Int) {
        BCLog.d(TAG, "loginSuccessEvent() called with: device = $deviceHandle")
        rnProjectService?.sendRnEvent(
            RnEvent.ReLoginSuccess.name, Bundle().apply {
                putInt("hDevice", deviceHandle)
            }
        )
    }

    fun initSuccessEvent(deviceHandle: Int) {
        BCLog.d(TAG, "initSuccessEvent() called with: device = $deviceHandle")
        rnProjectService?.sendRnEvent(
            RnEvent.InitSuccess.name, Bundle().apply {
                putInt("hDevice", deviceHandle)
            }
        )
    }

    /**
     * email may be null; Bundle.putString stores the key with a null value, so the event is still
     * sent with an email key present.
     */
    fun accountLoginSuccessEvent(email: String?) {
        BCLog.d(TAG, "accountLoginSuccessEvent() called with: email = $email")
        rnProjectService?.sendRnEvent(
            RnEvent.AccountLoginSuccess.name, Bundle().apply {
                putString("email", email)
            }
        )
    }

    fun verifyEmailSuccessEvent(email: String?) {
        BCLog.d(TAG, "verifyEmailSuccessEvent() called with: email = $email")
        rnProjectService?.sendRnEvent(
            RnEvent.VerifyEmailSuccess.name, Bundle().apply {
                putString("email", email)
            }
        )
    }

    fun emailAuthSuccessEvent(queryString: String?) {
        BCLog.d(TAG, "emailAuthSuccessEvent() called with: queryString = $queryString")
        rnProjectService?.sendRnEvent(
            RnEvent.EmailAuthSuccess.name, Bundle().apply {
                putString("queryString", queryString)
            }
        )
    }

    fun recordDecryptedSuccessEvent(deviceHandle: Int, passwordId: Int?) {
        BCLog.d(
            TAG,
            "recordDecryptedSuccessEvent() called with: deviceHandle = $deviceHandle, passwordId = $passwordId"
        )
        rnProjectService?.sendRnEvent(
            RnEvent.RecordDecryptedSuccess.name, Bundle().apply {
                putInt("hDevice", deviceHandle)
                // passwordId is added only when non-null, so receivers must treat this key as
                // optional; for example, passwordId = null gives a Bundle holding only hDevice.
                passwordId?.let { putInt("passwordId", it) }
            })
    }

    fun logoutSuccessEvent(deviceHandle: Int) {
        BCLog.d(TAG, "logoutSuccessEvent() called with: deviceHandle = $deviceHandle")
        rnProjectService?.sendRnEvent(
            RnEvent.LogoutSuccess.name, Bundle().apply {
                putInt("hDevice", deviceHandle)
            })
    }

    /**
     * The event string sent is each constant's name, so renaming a constant changes the event the
     * React Native side receives.
     */
    private enum class RnEvent {
        ReLoginSuccess,
        InitSuccess,
        AccountLoginSuccess,
        VerifyEmailSuccess,
        EmailAuthSuccess,
        LoginPageBack,
        RecordDecryptedSuccess,
        LogoutSuccess
    }
}
