/*
 * Shows and changes a device's recording-encryption setting. The base class loads the page state
 * through the view model, and updatePageData shows the loaded BC_GET_REC_ENC_RESULT by setting the
 * visibility of the open-state group, the enable button, the description and the title. Taps on
 * open, close and reset first pass through AuthenticationActivity.launch. Only in its callback
 * does the fragment call setEncryptEnable or open EncryptConfigEditFragment. modifyResult drives a
 * loading dialog and redraws the same views after a toggle, and any event on
 * KEY_REFRESH_ENCRYPT_CONFIG reloads the page data.
 */
package com.android.bc.remoteConfig.setting.homebase.encrypt

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import com.android.bc.component.BaseWebViewFragment
import com.android.bc.databinding.FragmentEncryptSettingsBinding
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.jna.BC_GET_REC_ENC_RESULT
import com.android.bc.remoteConfig.setting.homebase.ipc.BaseRemoteLoadFragment
import com.android.bc.util.Utility
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.gone
import com.bc.library.extension.getStringRes
import com.bc.library.extension.imageSpan
import com.bc.library.extension.roundDrawable
import com.bc.library.extension.visible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.extension.bean.isEnable
import com.bralerex.devices.extension.bean.isPwdValid
import com.bc.library.extension.observeInFragment

class EncryptSettingsFragment : BaseRemoteLoadFragment<SimplePageViewState<BC_GET_REC_ENC_RESULT>>() {

    /**
     * Inflated from the current context on first access, so the fragment must already be attached
     * when the binding is first touched.
     */
    override val pageBinding: FragmentEncryptSettingsBinding by lazy {
        FragmentEncryptSettingsBinding.inflate(LayoutInflater.from(context))
    }
    override val viewModel: EncryptSettingsViewModel by viewModels<EncryptSettingsViewModel>()
    override val title: String
        get() = getString(R.string.device_homebase_encryption)

    /**
     * If context is null on first access, lazy caches that null, and every later show or dismiss
     * call does nothing.
     */
    private val loading by lazy { context?.run { LoadingDialog(this, false) } }

    companion object {

        private const val URL_LEARN_MORE =
            "https://support.vendor.example/hc/en-us/articles/26326677447065-Learn-More-for-File-Encryption?source=search"

        /**
         * Public so other code can post on this key, which triggers the reload observed in
         * observePageData.
         */
        const val KEY_REFRESH_ENCRYPT_CONFIG = "KEY_REFRESH_ENCRYPT_CONFIG"

        /**
         * The uuid is stored under "device_uuid" in the arguments bundle.
         */
        fun newInstance(uuid: String): EncryptSettingsFragment {
            return EncryptSettingsFragment().apply {
                arguments = Bundle().apply {
                    putString("device_uuid", uuid)
                }
            }
        }
    }

    override fun initPage() {
        context?.let {
            pageBinding.tvDesc1.imageSpan(
                0,
                R.drawable.states_unlock_10px,
                it.resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_10),
                it.resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_10)
            )
            // The HomeBase check wins over the NVR check; any other device gets the generic name.
            // Any Throwable here is caught, which leaves both texts as the layout set them.
            try {
                val deviceName = if (viewModel.device?.isHomeBaseDevice == true) {
                    getStringRes(R.string.common_homebase_name)
                } else if (viewModel.device?.isNVRDevice == true) {
                    getStringRes(R.string.common_nvr_name)
                } else {
                    getStringRes(R.string.common_device)
                }

                // The same device name fills both format arguments of the tip.
                pageBinding.tvDesc2.text = it.getString(
                    R.string.device_homebase_encryption_setting_succeed_tip,
                    deviceName,
                    deviceName
                )

                pageBinding.tvHint.text = it.getString(
                    R.string.device_homebase_encryption_introduce,
                    deviceName
                )
            } catch (_: Throwable) {
            }

            pageBinding.viewDescBg.background = roundDrawable(
                it.resources.getDimension(com.bc.library.R.dimen.dp_12),
                it.getColor(R.color.font_tertiary),
            )
        }
        // Close passes true, meaning encryption is on now, which leads to the confirmation dialog;
        // open passes false.
        pageBinding.btClose.setOnClickListener {
            switchEnable(true)
        }

        pageBinding.btOpen.setOnClickListener {
            switchEnable(false)
        }

        pageBinding.btReset.setOnClickListener {
            reset()
        }

        pageBinding.tvHelp.setOnClickListener {
            goToSubFragment(
                BaseWebViewFragment().apply {
                    loadWebViewWithURL(URL_LEARN_MORE)
                }
            )
        }
    }

    override fun observePageData() {
        super.observePageData()

        // On Success, data carries the new enabled state as a Boolean, which redraws the page
        // without a full reload.
        viewModel.modifyResult.observeInFragment(
            this,
        ) {
            when (it.state) {
                State.Loading -> {
                    loading?.show()
                }

                State.Success -> {
                    loading?.dismiss()
                    it.data?.let { isEnable ->
                        pageBinding.groupOpenState.visible(isEnable)
                        pageBinding.btOpen.visible(!isEnable)
                        // Unlike updatePageData, this sets the common_enable label without
                        // checking isPwdValid.
                        pageBinding.btOpen.setText(R.string.common_enable)
                        // When disabled, both the description and the title are hidden; when
                        // enabled, they are shown.
                        pageBinding.groupDesc.gone(!isEnable)
                        pageBinding.tvTitle.gone(!isEnable)
                    }
                }

                State.Failed -> {
                    loading?.dismiss()
                    Utility.showToast(R.string.common_operate_failed)
                }

                else -> {}
            }
        }

        // Only the arrival of the event matters; its Boolean value is ignored, and it just reloads
        // the config.
        LiveEventBus.get<Boolean>(KEY_REFRESH_ENCRYPT_CONFIG)
            .observe(this) {
                viewModel.loadPageData()
            }
    }

    // before: whether encryption is currently enabled
    private fun switchEnable(before: Boolean) {
        // Runs only after authentication succeeds. When enabling, a valid password turns
        // encryption on at once; otherwise the edit screen opens with argument 2. If pageData
        // holds no config, nothing happens.
        fun launch() {
            if (!before) {
                viewModel.pageData.value?.data?.let { config ->
                    if (config.isPwdValid) {
                        viewModel.setEncryptEnable(true)
                    } else {
                        goToSubFragment(
                            EncryptConfigEditFragment.newInstance(
                                viewModel.deviceUUID,
                                2
                            )
                        )
                    }
                }
            } else {
                // Cancel only dismisses the dialog. The bold close button requests disabling and
                // then dismisses it, and the outcome arrives through modifyResult.
                BCDialog.Builder(requireContext())
                    .setTitle(getString(R.string.device_homebase_encryption_close_tip))
                    .addButton {
                        text = getString(R.string.common_dialog_cancel_button)
                        setOnClickListener {
                            it.dismiss()
                        }
                    }
                    .addButton {
                        text = getString(R.string.common_view_close)
                        isBold = true
                        setOnClickListener {
                            viewModel.setEncryptEnable(false)
                            it.dismiss()
                        }
                    }
                    .build()
                    .show()
            }
        }

        // Every toggle goes through this authentication step before launch runs.
        AuthenticationActivity.launch(activity, viewModel.deviceUUID) {
            launch()
        }
    }

    private fun reset() {
        fun launch() {
            // Reset opens the same edit screen but with argument 1, also only after
            // authentication.
            goToSubFragment(EncryptConfigEditFragment.newInstance(viewModel.deviceUUID, 1))
        }

        AuthenticationActivity.launch(activity, viewModel.deviceUUID) {
            launch()
        }
    }

    /**
     * Loading and Failed states leave the views unchanged. For example, an enabled config shows
     * the open-state group, description and title and hides the open button. A disabled config
     * with an invalid password shows the button with the enable-encryption label.
     */
    override fun updatePageData(data: SimplePageViewState<BC_GET_REC_ENC_RESULT>) {
        if (data.state == State.Success) {
            data.data?.let { config ->
                pageBinding.groupOpenState.visible(config.isEnable)
                pageBinding.btOpen.visible(!config.isEnable)
                pageBinding.btOpen.setText(if (config.isPwdValid) R.string.common_enable else R.string.device_homebase_enable_encryption_button)
                pageBinding.groupDesc.gone(!config.isEnable)
                pageBinding.tvTitle.gone(!config.isEnable)
            }
        }
    }
}
