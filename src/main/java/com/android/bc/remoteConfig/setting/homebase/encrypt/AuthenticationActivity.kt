/*
 * Gates a step behind the device password. The activity reads a device UUID from its launch
 * intent. When the user taps done, it compares the typed text with the password stored for that
 * device. It then either shows an error under the field or finishes with a result. Callers start
 * it through launch, which writes the UUID extra and hands the optional callback to launchActivity
 * so the caller receives the returned Intent.
 */
package com.android.bc.remoteConfig.setting.homebase.encrypt

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.android.bc.BaseActivity
import com.android.bc.databinding.ActivityAuthenticationBinding
import com.bc.library.extension.launchActivity
import com.bc.library.extension.finishWithResult
import com.mcu.bralerex.R
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.extension.password

class AuthenticationActivity : BaseActivity() {

    private val mBinding by lazy { ActivityAuthenticationBinding.inflate(layoutInflater) }

    /**
     * Reads the extra that launch writes under the same key.
     */
    private val uuid by lazy { intent?.getStringExtra("key_device_uuid") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        mBinding.navBar.setLeftClickListener { finish() }
        mBinding.btDone.setOnClickListener { verify() }
    }

    // Checks the entered password against the one stored for the device
    private fun verify() {
        // The comparison runs only when filterEditText returns true. If no device matches the
        // UUID, nothing happens and the screen stays open.
        if (mBinding.etPassword.filterEditText()) {
            DeviceManagerImpl.getDeviceByUUID(uuid)?.let {
                if (it.password != mBinding.etPassword.getText()) {
                    mBinding.etPassword.setErrorText(getString(R.string.common_password_error))
                } else {
                    finishWithResult()
                }
            }
        }
    }


    companion object {
        fun launch(
            activity: FragmentActivity?,
            deviceUUID: String,
            callback: ((Intent?) -> Unit)? = null
        ) {
            // A null activity makes the whole call do nothing.
            activity?.let {
                activity.launchActivity(Intent(
                    activity, AuthenticationActivity::class.java
                ).apply {
                    putExtra("key_device_uuid", deviceUUID)
                }, callback)
            }
        }
    }
}
