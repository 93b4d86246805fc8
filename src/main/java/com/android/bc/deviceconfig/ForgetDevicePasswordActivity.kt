/*
 * Hosts ForgetDevicePasswordFragment in its container and closes when its activity-scoped view
 * model reports that the flow is finished.
 */
package com.android.bc.deviceconfig

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment

/**
 * Forget password activity
 *
 * @Description: Forget password page
 */
class ForgetDevicePasswordActivity : BaseActivity() {
    private val viewModel: ForgetDevicePasswordViewModel by viewModels()

    companion object {
        @JvmStatic
        fun open(context: Context?) {
            // A null context makes this a no-op.
            context?.startActivity(Intent(context, ForgetDevicePasswordActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_device_password)
        BCFragment.addFragmentToContainer(supportFragmentManager, R.id.fragmentContainer, ForgetDevicePasswordFragment())

        registerEventObserver()
    }

    private fun registerEventObserver() {
        // The observer is bound to this activity's lifecycle, and only a true value finishes it.
        // False or null values are ignored.
        viewModel.finishLiveData.observe(this) {
            if (it == true) {
                finish()
            }
        }
    }
}
