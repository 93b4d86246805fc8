/*
 * Builds the launch intent for HomeBaseBindDeviceAuthActivity from a HomeBaseBindDeviceAuthParams
 * and reads back its HomeBaseBindDeviceAuthResult. The "need_verify" and "params" extras written
 * here are the same keys that HomeBaseBindDeviceAuthViewModel reads from its SavedStateHandle.
 */
package com.android.bc.remoteConfig.setting

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract

@Suppress("DEPRECATION")
class HomeBaseBindDeviceAuthResultContract :
    ActivityResultContract<HomeBaseBindDeviceAuthParams, HomeBaseBindDeviceAuthResult?>() {
    override fun createIntent(
        context: Context,
        input: HomeBaseBindDeviceAuthParams
    ): Intent {
        val intent = Intent(context, HomeBaseBindDeviceAuthActivity::class.java)
        // The boolean records which subtype was sent, and the object is stored whole under
        // "params" so the receiver can cast it back.
        when (input) {
            is HomeBaseBindDeviceAuthParams.NoNeedToVerifyParams -> {
                intent.putExtra("need_verify", false)
                intent.putExtra("params", input as Parcelable)
            }

            is HomeBaseBindDeviceAuthParams.VerifyParams -> {
                intent.putExtra("need_verify", true)
                intent.putExtra("params", input as Parcelable)
            }
        }
        return intent
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): HomeBaseBindDeviceAuthResult? {
        // A null intent yields null. resultCode is never checked, and anything under "result" that
        // is not a HomeBaseBindDeviceAuthResult makes the cast throw.
        return intent?.run {
            when (getBooleanExtra("need_verify", false)) {
                true -> getParcelableExtra<Parcelable>("result")
                false -> getParcelableExtra<Parcelable>(
                    "result"
                )
            } as HomeBaseBindDeviceAuthResult?
        }
    }
}
