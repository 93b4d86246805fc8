/*
 * Final screen of an encryption flow. It shows a title chosen by mode, a hint naming the device
 * type twice, and a button that copies the new password. newInstance packs password, mode and type
 * name into arguments, and the lazy fields read them back with fallbacks. Done either finishes the
 * host activity with RESULT_OK in mode 3 or returns to EncryptSettingsFragment.
 */
package com.android.bc.remoteConfig.setting.homebase.encrypt

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentEncryptSuccessBinding
import com.android.bc.util.Utility
import com.bc.library.util.ClipboardUtils
import com.mcu.bralerex.R

class EncryptSuccessFragment : BCViewBindingFragment<FragmentEncryptSuccessBinding>() {

    private val password by lazy {
        arguments?.getString(KEY_PASSWORD) ?: ""
    }

    private val mode by lazy {
        // The fallback of 1 applies only when arguments is null. If arguments exist but lack the
        // key, getInt yields 0.
        arguments?.getInt(KEY_CONFIG_MODE) ?: 1
    }

    private val deviceTypeName by lazy {
        arguments?.getString(KEY_DEVICE_TYPE_NAME) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mBinding.navBar.setLeftClickListener { onBackPressed() }

        // Mode 1 shows the reset title. Any other mode, including 3 and 0, shows the generic
        // success title.
        mBinding.tvTitle.text = if (mode == 1) {
            getString(R.string.device_homebase_reset_encryption_success_title)
        } else {
            getString(R.string.device_homebase_encryption_setting_succeed)
        }

        mBinding.btDone.setOnClickListener {
            // Mode 3 returns a result to the calling activity instead of going back to the settings page
            if (mode == 3) {
                activity?.apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                // For any mode other than 3, such as 1, the screen goes back to the settings
                // fragment instead of finishing the activity.
                backToFragment(EncryptSettingsFragment::class.java.name, false)
            }
        }

        mBinding.tvCopy.setOnClickListener {
            ClipboardUtils.copyText(password)
            Utility.showToast(R.string.common_copy_success_tip)
        }

        // runCatching swallows any exception from formatting the hint, leaving the text as laid
        // out.
        runCatching {
            mBinding.tvHint.text =
                getString(
                    R.string.device_homebase_encryption_setting_succeed_tip,
                    deviceTypeName,
                    deviceTypeName
                )
        }
    }

    /**
     * Does nothing and returns true, so the nav bar's left button, which calls this, has no
     * visible effect here.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    companion object {
        const val KEY_PASSWORD = "password"
        const val KEY_CONFIG_MODE = "config_mode"
        const val KEY_DEVICE_TYPE_NAME = "device_type_name"

        fun newInstance(password: String, mode: Int, deviceTypeName: String) =
            EncryptSuccessFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_PASSWORD, password)
                    putInt(KEY_CONFIG_MODE, mode)
                    putString(KEY_DEVICE_TYPE_NAME, deviceTypeName)
                }
            }
    }
}
