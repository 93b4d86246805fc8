/*
 * Handles the reset-confirmation step. It shows the device's reset image and a hint chosen by
 * device type and by whether a reset sound tip exists. A select toggle gates the Next button. On
 * Next, a Wi-Fi connection asks the view model for the Wi-Fi setup type, and the observed reply
 * picks the QR-code, Bluetooth or selection screen; any other net type opens the wired help screen
 * at once. The confirmation state lives only in ivSelect.isSelected, and btNext.isEnabled is kept
 * equal to it.
 */
package com.android.bc.deviceconfig.homebase

import android.view.Gravity
import com.android.bc.databinding.FragmentDeviceResetSetupBinding
import com.android.bc.util.getProductImageHolder
import com.bc.library.extension.visible
import com.bumptech.glide.Glide
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.extension.getIsDipSwitchDevice

class DeviceResetSetupFragment : BaseBindHomeBaseFragment<FragmentDeviceResetSetupBinding>() {

    override fun initView() {
        mBinding.navBar.setLeftClickListener { onBackPressed() }
        mBinding.viewSelectBg.setOnClickListener {
            switchSelect()
        }
        mBinding.btNext.setOnClickListener {
            hasResetAndNext()
        }
        mBinding.tvHelp.setOnClickListener {
            // If the fragment has no context, the tap does nothing.
            context?.let {
                val title =
                        getString(R.string.smart_config_reset_help_page_reset_title)
                // Two help bullets and an OK button; no click action is set on the button here.
                BCDialog.Builder(it, title)
                    .setTitleLayoutGravity(Gravity.START)
                    .addBullet(
                        BCDialog.BulletEntry(
                            getString(
                                R.string.smart_config_reset_help_plug_adapter_tip
                            ),
                            false
                        )
                    )
                    .addBullet(
                        BCDialog.BulletEntry(
                            getString(
                                R.string.common_device_reset_sound_tip_fail
                            ),
                            false
                        )
                    )
                    .addButton {
                        text = getString(R.string.common_dialog_ok_button)
                        setBold(true)
                    }
                    .build()
                    .show()
            }
        }

        // With no target device, the image, hint, preselection and tip visibility all keep their
        // layout defaults.
        mViewModel.targetDBDevice?.let {
            Glide.with(this)
                .load(mViewModel.targetDeviceResetImage)
                .placeholder(it.getProductImageHolder())
                .into(mBinding.ivProduct)
            // The dip-switch check wins over the sound-tip check for the hint text, but the
            // selection and visibility lines below still follow hasResetSoundTip alone.
            mBinding.tvHint.text = if (it.getIsDipSwitchDevice()) {
                getString(R.string.device_init_reset_press_the_button_three_times_tip)
            } else {
                if (mViewModel.hasResetSoundTip()) {
                    getString(R.string.common_device_reset_operation_des)
                } else {
                    getString(R.string.common_device_reset_operation_null_speaker_des)
                }
            }
            // Without a reset sound tip the user has nothing to confirm, so the step is preselected
            mBinding.ivSelect.isSelected = !mViewModel.hasResetSoundTip()
            // Starts with Next enabled exactly when the step is preselected, matching the rule
            // switchSelect keeps.
            mBinding.btNext.isEnabled = !mViewModel.hasResetSoundTip()
            // The tip group and help link appear only for devices with a reset sound tip.
            mBinding.groupTip.visible(mViewModel.hasResetSoundTip())
            mBinding.tvHelp.visible(mViewModel.hasResetSoundTip())
        }
    }

    override fun observeViewState() {
        super.observeViewState()
        observeInVisibleFragment(mViewModel.setupWifiType) {
            // Any other value is ignored and the screen stays put.
            when (it) {
                BindHomeBaseViewModel.SetupWifiType.SELECT -> {
                    jumpTo(DeviceWifiSetTypeSetupFragment())
                }
                BindHomeBaseViewModel.SetupWifiType.QrCode -> {
                    jumpTo(DeviceWifiSelectSetupFragment())
                }
                BindHomeBaseViewModel.SetupWifiType.Bluetooth -> {
                    jumpTo(DeviceConnectBluetoothWithHubFragment())
                }
                else -> {}
            }
        }
    }

    private fun switchSelect() {
        // Next is enabled exactly when the toggle is selected.
        mBinding.ivSelect.isSelected = !mBinding.ivSelect.isSelected
        mBinding.btNext.isEnabled = mBinding.ivSelect.isSelected
    }

    private fun hasResetAndNext() {
        // Second guard: even if Next were enabled, nothing happens unless the step is confirmed.
        if (!mBinding.ivSelect.isSelected) {
            return
        }
        // With no connectNetType value, Next does nothing. WIFI doesn't navigate here; it waits
        // for the setupWifiType observer.
        mViewModel.connectNetType.value?.let {
            if (it == BindHomeBaseViewModel.ConnectNetType.WIFI) {
                mViewModel.setupWifiType()
            } else {
                jumpTo(DeviceWiredConnectTypeHelpFragment())
            }
        }
    }

}
