/*
 * Collects a new encryption password, its confirmation and a hint, then asks the view model to
 * save the password and hint. onViewCreated first sets up the nav bar and field rules, then
 * observes viewModel.modifyResult. The right nav button runs local validation before calling
 * viewModel.saveConfig. The Loading, Success and Failed states drive a loading dialog, and on
 * success the fragment opens EncryptSuccessFragment and posts a refresh event. The mode read from
 * the arguments sets the title, whether the reset hint is shown, and what cancel does.
 */
package com.android.bc.remoteConfig.setting.homebase.encrypt

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentEncryptConfigEditBinding
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.util.Utility
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.getStringRes
import com.bc.library.extension.visible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R
import com.bc.library.extension.observeInFragment

class EncryptConfigEditFragment : BCViewBindingFragment<FragmentEncryptConfigEditBinding>() {

    /**
     * Falls back to 0 when there are no arguments or the key is missing. 0 matches no MODE_
     * constant, so it gets the setting title, a hidden reset hint and a plain back action on
     * cancel.
     */
    private val mode by lazy { arguments?.getInt(KEY_CONFIG_MODE) ?: 0 }
    private val viewModel by viewModels<EncryptConfigEditViewModel>()
    /**
     * Stays null if the fragment has no context when this is first read, and every use goes
     * through ?., so show and dismiss are then skipped.
     */
    private val loading by lazy { context?.let { LoadingDialog(it) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observePageState()
    }

    private fun initView() = with(mBinding) {

        navBar.setLeftClickListener {
            cancelConfig()
        }

        navBar.setRightClickListener {
            saveConfig()
        }

        // Only MODE_RESET gets the reset title; MODE_SET, MODE_INIT and any other value share the
        // setting title.
        navBar.setTitle(when (mode) {
            MODE_RESET -> R.string.device_homebase_encryption_reset
            else -> R.string.device_homebase_encryption_setting
        })

        tvResetHint.visible(mode == MODE_RESET)

        // The password and confirmation fields get identical rules, so a regex failure in either
        // shows the same error text and tip.
        with(etPassword) {
            setIsAllowEmpty(false)
            setIsAllowNoBreakSpace(false)
            setIsAllowTrimSpace(false)
            setRegex(ENCRYPT_PAS_REGEX)
            setRegexErrorText(getString(R.string.device_homebase_encryption_setting_prompt_input_tip1))
            // The tip is filled with the letter and number labels plus the literal list of
            // punctuation that ENCRYPT_PAS_REGEX accepts.
            setRegexErrorTip(
                    getString(R.string.common_special_character_bubble_tips3,
                            getString(R.string.common_letter),
                            getString(R.string.comon_numbers),
                            "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~")
            )
        }

        with(etEnsure) {
            setIsAllowEmpty(false)
            setIsAllowNoBreakSpace(false)
            setIsAllowTrimSpace(false)
            setRegex(ENCRYPT_PAS_REGEX)
            setRegexErrorText(getString(R.string.device_homebase_encryption_setting_prompt_input_tip1))
            setRegexErrorTip(
                    getString(R.string.common_special_character_bubble_tips3,
                            getString(R.string.common_letter),
                            getString(R.string.comon_numbers),
                            "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~")
            )
        }

        // The hint has no regex, only the empty and space rules.
        with(etHint) {
            setIsAllowEmpty(false)
            setIsAllowNoBreakSpace(false)
            setIsAllowTrimSpace(false)
        }
    }

    private fun observePageState() = with(viewModel) {
        modifyResult.observeInFragment(this@EncryptConfigEditFragment) {
            when (it) {
                // Loading only shows the dialog. Success and Failed both dismiss it before acting,
                // and any other state is ignored.
                State.Loading -> loading?.show()
                State.Success -> {
                    loading?.dismiss()
                    setSuccess()
                }
                State.Failed -> {
                    loading?.dismiss()
                    Utility.showToast(R.string.remote_settings_alarm_volume_set_failed_retry_tip)
                }
                else -> {

                }
            }
        }
    }

    private fun cancelConfig() {
        // In init mode, cancel closes the whole activity and announces that setup finished. Other
        // modes just go back one step.
        if (mode == MODE_INIT) {
            activity?.finish()
            LiveEventBus.get<Boolean>("encrypt_setup_finish").post(true)
        } else {
            onBackPressed()
        }
    }

    private fun saveConfig() {
        // Validation runs before any text is read. Only the password and hint are sent; the
        // confirmation serves only the equality check.
        if (!checkEnableSave()) return
        val configPas = mBinding.etPassword.getText()
        val configHint = mBinding.etHint.getText()
        viewModel.saveConfig(configPas, configHint)
    }

    private fun checkEnableSave(): Boolean = with(mBinding) {
        // The && chain short-circuits, so once a field fails its filter, the fields after it are
        // not checked in this pass.
        if (!(etPassword.filterEditText()
                        && etEnsure.filterEditText()
                        && etHint.filterEditText())
        ) {
            return false
        }

        val configPas = etPassword.getText()
        val confirmPas = etEnsure.getText()
        val configHint = etHint.getText()
        // Example: "Abc123!" versus "Abc124!" puts the mismatch error on the confirmation field
        // and blocks saving.
        if (configPas != confirmPas) {
            etEnsure.setErrorText(getString(R.string.device_homebase_encryption_setting_prompt_input_tip3))
            return false
        }

        // The comparison is exact and case-sensitive, so a hint of "abc123!" is accepted for the
        // password "Abc123!".
        if (configPas == configHint) {
            etHint.setErrorText(getString(R.string.device_homebase_encryption_setting_prompt_input_tip2))
            return false
        }

        return true
    }

    private fun setSuccess() {
        // The password is read again from the field at success time, so it is whatever the field
        // holds when the state arrives.
        goToSubFragment(EncryptSuccessFragment.newInstance(
                mBinding.etPassword.getText(),
                mode,
                getDeviceTypeName()
        ))
        // Posted after the success page is opened, telling any listeners on this key to reload the
        // encryption config.
        LiveEventBus.get<Boolean>("KEY_REFRESH_ENCRYPT_CONFIG").post(true)
    }

    private fun getDeviceTypeName(): String {
        // The HomeBase check wins over the NVR check. A null device falls through to the generic
        // device name.
        return if (viewModel.device?.isHomeBaseDevice == true) {
            getStringRes(R.string.common_homebase_name)
        } else if (viewModel.device?.isNVRDevice == true) {
            getStringRes(R.string.common_nvr_name)
        } else {
            getStringRes(R.string.common_device)
        }
    }

    companion object {

        /**
         * Values passed as configMode. Any value not listed here acts like MODE_SET everywhere in
         * this class.
         */
        const val MODE_RESET = 1
        const val MODE_SET = 2
        const val MODE_INIT = 3

        const val KEY_CONFIG_MODE = "config_mode"

        fun newInstance(uuid: String, configMode: Int): EncryptConfigEditFragment =
                EncryptConfigEditFragment().apply {
                    // Only KEY_CONFIG_MODE is read by this class; the uuid is stored under
                    // "key_device_uuid" for other readers of the arguments.
                    arguments = bundleOf("key_device_uuid" to uuid, KEY_CONFIG_MODE to configMode)
                }

        // At least three of: uppercase letters, lowercase letters, digits, special characters
        private const val ENCRYPT_PAS_REGEX = "(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])[A-Za-z0-9\\s\\!\"#\\$%&'\\(\\)\\*\\+,\\-\\.\\/:;<=>?@\\[\\]\\\\^_`{\\|}~]+" +
                "|(?=.*[A-Z])(?=.*[a-z])(?=.*[\\s\\!\"#\\$%&'\\(\\)\\*\\+,\\-\\.\\/:;<=>?@\\[\\]\\\\^_`{\\|}~])[A-Za-z0-9\\s\\!\"#\\$%&'\\(\\)\\*\\+,\\-\\.\\/:;<=>?@\\[\\]\\\\^_`{\\|}~]+" +
                "|(?=.*[A-Z])(?=.*[0-9])(?=.*[\\s\\!\"#\\$%&'\\(\\)\\*\\+,\\-\\.\\/:;<=>?@\\[\\]\\\\^_`{\\|}~])[A-Za-z0-9\\s\\!\"#\\$%&'\\(\\)\\*\\+,\\-\\.\\/:;<=>?@\\[\\]\\\\^_`{\\|}~]+" +
                "|(?=.*[a-z])(?=.*[0-9])(?=.*[\\s\\!\"#\\$%&'\\(\\)\\*\\+,\\-\\.\\/:;<=>?@\\[\\]\\\\^_`{\\|}~])[A-Za-z0-9\\s\\!\"#\\$%&'\\(\\)\\*\\+,\\-\\.\\/:;<=>?@\\[\\]\\\\^_`{\\|}~]+"
    }
}
