/*
 * Shows and edits a repeater's extended Wi-Fi settings. When a successful page state with data
 * arrives, it fills in the source network fields and hands the whole config to rdiDualIntegration.
 * Saving first checks that view's config, then asks the user to confirm, then sends the edited
 * output Wi-Fi through the view model's modifyExpandWifi. The view model's modifyState flow then
 * drives the nav bar's progress and the success or failure handling.
 */
package com.android.bc.iot.repeater.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.MainActivity
import com.android.bc.databinding.RepeaterManageWifiBinding
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.android.bc.remoteConfig.setting.homebase.ipc.BaseRemoteLoadFragment
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.gone
import com.bc.library.extension.passwordType
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.extension.bean.FreqType
import com.bralerex.devices.extension.bean.freqType
import com.bralerex.devices.extension.bean.hasSourceWifi
import com.bralerex.devices.extension.bean.setWifiOut
import com.bralerex.devices.extension.bean.ssidStr
import com.bralerex.devices.extension.bean.keyStr
import kotlinx.coroutines.launch

open class RepeaterConnectWifiManageFragment :
    BaseRemoteLoadFragment<SimplePageViewState<BC_EXPAND_WIFI_CFG>>() {

    companion object {
        private const val TAG = "RepeaterConnectWifiManageFragment"

        /**
         * The device UUID is stored in the fragment arguments under the key "device_uuid".
         */
        fun newInstance(deviceUUID: String) =
            RepeaterConnectWifiManageFragment().apply {
                arguments = Bundle().apply {
                    putString("device_uuid", deviceUUID)
                }
            }
    }

    /**
     * Lazy, so the binding is inflated on first access using the fragment's current context.
     */
    override val pageBinding: RepeaterManageWifiBinding by lazy { RepeaterManageWifiBinding.inflate(LayoutInflater.from(context)) }
    override val viewModel: RepeaterExpandWifiViewModel by viewModels()
    override val title: String get() = getString(R.string.repeater_manage_extended_wifi)
    override fun initPage() {
        mBinding.navBar.showEditMode({ onBackPressed() }, { onSave() })
        pageBinding.ivEye.setOnClickListener {
            // The selected flag means the password is visible, so passwordType gets its negation;
            // this matches the reset in updatePageData, where unselected pairs with
            // passwordType(true).
            it.isSelected = !it.isSelected
            pageBinding.tvPassword.passwordType(!it.isSelected)
        }
    }

    override fun observePageData() {
        super.observePageData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
            viewModel.modifyState.collect { modifyState ->
                BCLog.d(TAG, "observePageData modifyState update: $modifyState")
                when (modifyState) {
                    RepeaterExpandWifiViewModel.ModifyState.Loading -> showModifyLoading(true)
                    RepeaterExpandWifiViewModel.ModifyState.Failed -> {
                        showModifyLoading(false)
                        modifyFailed()
                    }
                    else -> {
                        showModifyLoading(false)
                        modifySucceed()
                    }
                }
            }
        }
    }

    override fun updatePageData(data: SimplePageViewState<BC_EXPAND_WIFI_CFG>) {
        // Loading, failed or empty states return early, so the views keep whatever they showed
        // before.
        if (data.state != State.Success || data.data == null) return
        val cfg = data.data!!
        pageBinding.apply {
            // The source section is hidden when the config reports no source Wi-Fi.
            clSource.gone(!cfg.hasSourceWifi())
            val wifiConfig = cfg.wifiInput
            tvFreq.visibility = if (wifiConfig.freqType != FreqType.Unknown) {
                View.VISIBLE
            } else View.GONE
            // The frequency title is set even when the label is hidden for an Unknown frequency.
            tvFreq.text = wifiConfig.freqType.freqTitle
            tvName.text = wifiConfig.ssidStr
            tvPassword.text = wifiConfig.keyStr
            // Every data update resets the eye toggle and masks the password again.
            ivEye.isSelected = false
            tvPassword.passwordType(true)
            rdiDualIntegration.data = cfg
        }
    }

    open fun onSave() {
        BCLog.d(TAG, "onSave() called")
        // When rdiDualIntegration reports its config as not enabled, the method logs and returns
        // without showing the confirmation dialog.
        if(!pageBinding.rdiDualIntegration.checkCfgEnable()){
            BCLog.e(TAG, "onSave: config is disable.")
            return
        }
        BCDialog.Builder(requireContext(), getString(R.string.repeater_edit_wifi_password_warning))
            .addButton { setText(getString(R.string.common_dialog_cancel_button)) }
            .addButton {
                setText(getString(R.string.common_dialog_ok_button))
                setBold(true)
                // Only the OK button saves; the cancel button just closes the dialog.
                setOnClickListener { dialog ->
                    saveConfig()
                    dialog.dismiss()
                }
            }.build().show()
    }

    open fun saveConfig(){
        BCLog.d(TAG, "saveConfig() called")
        // The block reads the edited config from rdiDualIntegration at save time and applies it
        // with setWifiOut on the block's receiver.
        viewModel.modifyExpandWifi {
            val wifiCfg = pageBinding.rdiDualIntegration.getCfg()
            setWifiOut(wifiCfg)
        }
    }

    open fun showModifyLoading(loading: Boolean) {
        BCLog.d(TAG, "showModifyLoading() called with: loading = $loading")
        if (loading) {
            // Progress is shown in the nav bar rather than in a separate dialog.
            mBinding.navBar.showProgress()
        } else {
            mBinding.navBar.stopProgress()
        }
    }

    open fun modifySucceed() {
        BCLog.d(TAG, "modifySuccess() called")
        BCToast.showToast(requireContext(), getString(R.string.common_setting_info_succeed))
        // After the success toast, MainActivity is opened with TAG_GOTO_MAIN set to true.
        startActivity(Intent(context, MainActivity::class.java).apply {
            putExtra("TAG_GOTO_MAIN", true)
        })
    }

    open fun modifyFailed() {
        BCLog.d(TAG, "modifyFailed() called")
        BCToast.showToast(requireContext(), getString(R.string.common_operate_failed))
    }
}
