/*
 * Edits one access point of the device's AP configuration, chosen by the type argument that
 * newInstance stores. onCreate reads the type. initView then wires the bar and the field rules,
 * and fills the name, password and hidden switch from the matching entry of editDevice's apCfg.
 * Saving checks both fields and rejects a name equal to the other band's. It then writes the
 * values into the apCfg entry and sends the configuration with remoteSetApCfg, returning to the
 * previous fragment on success.
 */
package com.android.bc.remoteConfig.setting

import android.os.Bundle
import android.view.View
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentRemoteSettingNvrWifiConfigBinding
import com.android.bc.util.Utility
import com.bc.library.extension.isVisible
import com.mcu.bralerex.R
import com.bralerex.devices.extension.bean.Builder

class RemoteSettingNvrWifiConfigFragment : BCViewBindingFragment<FragmentRemoteSettingNvrWifiConfigBinding>() {
    companion object {
        const val EXTRA_TYPE = "type"
        /**
         * The type travels in the arguments bundle, so it is kept when the fragment is re-created,
         * and onCreate reads it back.
         */
        fun newInstance(type: Int): RemoteSettingNvrWifiConfigFragment = RemoteSettingNvrWifiConfigFragment().apply {
            val bundle = Bundle()
            bundle.putInt(EXTRA_TYPE, type)
            arguments = bundle
        }
    }

    // Access point type: 2 for the 5 GHz item, 1 for the 2.4 GHz item
    private var type = 2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 2 only when the fragment has no arguments at all.
        type = arguments?.getInt(EXTRA_TYPE) ?: 2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Maps type to the band index given to getWifiBand: type 2 gives 1, and any other type
        // gives 0.
        val band = if (type == 2) 1 else 0
        mBinding.nvBar.setTitle(Builder.getWifiBand(band))
        mBinding.nvBar.setRightTextBold(true)
        mBinding.nvBar.setLeftClickListener { onBackPressed() }
        mBinding.nvBar.setRightClickListener { saveConfig() }
        mBinding.itemHide.setSwitchClickListener { }
        mBinding.etName.run {
            setIsAllowEmpty(false)
            setIsAllowNoBreakSpace(false)
            setIsAllowTrimSpace(false)
        }
        mBinding.etPassword.run {
            setIsAllowEmpty(false)
            setIsAllowNoBreakSpace(false)
            setIsAllowTrimSpace(false)
        }
        // Runs after the listeners are set; the fields keep their layout values if editDevice, its
        // bean, apCfg or the entry for this type is null.
        updateWifiInfo()
    }

    private fun updateWifiInfo() {
        editDevice?.deviceBean?.apCfg?.getApInfoByType(type)?.let { info ->
            mBinding.etName.setText(info.ssid)
            mBinding.etPassword.setText(info.key)
            mBinding.itemHide.setSelected(info.isHide)
        }
    }

    private fun saveConfig() {
        // Either filterEditText returning false stops the save before anything is written, and the
        // password is only checked once the name passes.
        if (!mBinding.etName.filterEditText()) {
            return
        }
        if (!mBinding.etPassword.filterEditText()) {
            return
        }

        editDevice?.deviceBean?.apCfg?.let { apCfg ->
            // The other band's access point must not share the same name
            val anotherWifi = apCfg.getApInfoByType(
                when (type) {
                    // Example: editing type 2 compares against type 1, and editing type 1 compares
                    // against type 2.
                    2 -> 1
                    else -> 2
                }
            )
            if (anotherWifi.ssid == mBinding.etName.getText()) {
                Utility.showToast(R.string.device_init_setup_wifi_name_error)
                return
            }

            apCfg.getApInfoByType(type)?.apply {
                this.ssid = mBinding.etName.getText()
                this.key = mBinding.etPassword.getText()
                // isHide is only set when the hide item is visible, so a hidden switch leaves the
                // stored value unchanged.
                if (mBinding.itemHide.isVisible()) {
                    this.isHide = mBinding.itemHide.isSelected()
                }
            }
            mBinding.nvBar.showProgress()
            editDevice.postAsync(this, {
                editDevice.remoteSetApCfg(apCfg)
            },
                2402
            ) { _, state, _ ->
                mBinding.nvBar.stopProgress()
                // Progress stops in both cases; state 0 returns to the previous fragment, and any
                // other state shows a failure toast and keeps this page open.
                if (state != 0) {
                    Utility.showToast(R.string.common_operate_failed)
                } else {
                    backToLastFragment()
                }
            }
        }
    }
}
