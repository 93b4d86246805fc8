/*
 * Activity that collects a password for a home base device and always returns to its caller with
 * result code 222. In verify mode, confirm sends the password to the view model. The view model's
 * event flow then shows a loading dialog, sets error text on the password field, or stores a
 * VerifyResult and finishes. Otherwise the typed text is returned at once as a PasswordResult. The
 * params casts in the two result methods tie verify mode to VerifyParams and the other mode to
 * NoNeedToVerifyParams, so a mismatch throws ClassCastException.
 */
package com.android.bc.remoteConfig.setting

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.BaseActivity
import com.android.bc.databinding.ActivityHomeBaseBindDeviceAuthBinding
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult
import kotlinx.coroutines.launch

class HomeBaseBindDeviceAuthActivity : BaseActivity() {

    private val viewModel: HomeBaseBindDeviceAuthViewModel by viewModels()
    private lateinit var binding: ActivityHomeBaseBindDeviceAuthBinding

    companion object {
        /**
         * Every setResult here uses this code, on success and failure alike; callers tell outcomes
         * apart through KEY_AUTH_RESULT and KEY_NEED_VERIFY.
         */
        const val RESULT_CODE_BIND_DEVICE_AUTH = 222

        const val KEY_AUTH_PARAMS = "params"
        const val KEY_AUTH_RESULT = "result"
        const val KEY_NEED_VERIFY = "need_verify"
    }

    /**
     * Built on the first Loading event and reused for later requests; each Success and Failure
     * event dismisses it.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this).apply {
            setLoadingText(getString(R.string.device_login_page_connecting))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBaseBindDeviceAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView(binding)

        // Back press behaves the same as the nav bar's left button. In verify mode it reports a
        // failed verify with channel -1; otherwise it returns an intent with no password, which
        // the caller sees as a cancel.
        onBackPressedDispatcher.addCallback {
            if (viewModel.verify) {
                setVerifyResult(false, false, -1)
            } else {
                setPasswordResult(null)
            }
            finish()
        }
    }

    private fun initView(
        binding: ActivityHomeBaseBindDeviceAuthBinding
    ) {
        binding.etPassword.setIsAllowEmpty(true)
        binding.tvTitle.text =
            getString(R.string.homebase_connection_fail_password_input_tip, getString(R.string.common_homebase_name))
        binding.tvDevice.text = viewModel.deviceName
        binding.etPassword.hideLineWhenNotError(true)

        binding.navBar.setLeftClickListener {
            if (viewModel.verify) {
                setVerifyResult(false, false, -1)
            } else {
                setPasswordResult(null)
            }
            finish()
        }
        binding.btConfirm.setOnClickListener {
            // Confirm proceeds only when filterEditText returns true. In verify mode the activity
            // stays open until the view model emits an event.
            if (binding.etPassword.filterEditText()) {
                if (viewModel.verify) {
                    viewModel.verify(binding.etPassword.getText())
                } else {
                    setPasswordResult(binding.etPassword.getText())
                    finish()
                }
            }
        }

        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.event.collect { event ->
                when (event) {
                    HomeBaseBindDeviceAuthEvent.Loading -> {
                        loadingDialog.show()
                    }

                    is HomeBaseBindDeviceAuthEvent.Success -> {
                        loadingDialog.dismiss()
                        // A NotSupportVersion success still counts as verified, but it sets
                        // showUpgradeDialog to true for the caller.
                        val unsupportedVersion = event.result is HomeBaseManageDeviceResult.Success.NotSupportVersion
                        // A missing first success channel becomes -1, the same channel value that
                        // every failure path reports.
                        setVerifyResult(true, unsupportedVersion, event.result.firstSuccessChannelOrNull ?: -1)
                        finish()
                    }

                    is HomeBaseBindDeviceAuthEvent.Failure.CommonError -> {
                        loadingDialog.dismiss()
                        BCToast.showToast(this@HomeBaseBindDeviceAuthActivity,
                                            getString(R.string.add_device_connect_homebase_failed, getString(R.string.common_homebase_name))
                        )
                        // The failure result is stored, but the activity stays open so the user
                        // can retry. A later success replaces this result before finish.
                        setVerifyResult(false, false, -1)
                    }

                    is HomeBaseBindDeviceAuthEvent.Failure.PasswordError -> {
                        loadingDialog.dismiss()
                        when (event) {
                            HomeBaseBindDeviceAuthEvent.Failure.PasswordError.NoLock -> {
                                val errorMsg = getString(R.string.common_password_error)
                                binding.etPassword.setErrorText(errorMsg)
                            }

                            is HomeBaseBindDeviceAuthEvent.Failure.PasswordError.WithLock -> {
                                // For example, an unlockTime of 30 shows the illegal-login
                                // message. A value of 0 or less falls back to the plain password
                                // error, the same text as NoLock.
                                if (event.unlockTime > 0) {
                                    val errorMsg = getString(R.string.STR_ILLEGAL_LOGIN_DES)
                                    binding.etPassword.setErrorText(errorMsg)
                                } else {
                                    val errorMsg = getString(R.string.common_password_error)
                                    binding.etPassword.setErrorText(errorMsg)
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    internal fun setVerifyResult(
        verifyResult: Boolean,
        showUpgradeDialog: Boolean,
        targetChannelId: Int
    ) {
        // The cast throws if params is not VerifyParams, so this method must only be reached while
        // verify is true.
        val params = viewModel.params as HomeBaseBindDeviceAuthParams.VerifyParams
        setResult(
            RESULT_CODE_BIND_DEVICE_AUTH, Intent()
                .putExtra(
                    KEY_AUTH_RESULT,
                    HomeBaseBindDeviceAuthResult.VerifyResult(
                        verifyResult,
                        homeBaseUUID = params.homeBaseUUID,
                        targetChannelId = targetChannelId,
                        showUpgradeDialog = showUpgradeDialog
                    )
                )
                .putExtra(KEY_NEED_VERIFY, viewModel.verify)
        )
    }

    private fun setPasswordResult(password: String?) {
        val params =
            viewModel.params as HomeBaseBindDeviceAuthParams.NoNeedToVerifyParams
        // KEY_NEED_VERIFY is always attached. KEY_AUTH_RESULT is attached only when a password is
        // given, so a null password tells the caller the user cancelled.
        val resultIntent = Intent().putExtra(KEY_NEED_VERIFY, viewModel.verify)
        if (password != null) {
            resultIntent.putExtra(
                KEY_AUTH_RESULT,
                HomeBaseBindDeviceAuthResult.PasswordResult(params.deviceUID, password)
            )
        }
        setResult(RESULT_CODE_BIND_DEVICE_AUTH, resultIntent)
    }
}
