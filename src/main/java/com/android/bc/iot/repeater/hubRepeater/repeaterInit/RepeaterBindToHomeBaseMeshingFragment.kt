/*
 * Runs the screen shown while a repeater is bound to a home base and joins its mesh, driving the
 * UI from the view model's connectResult. initView wires the back button and the leave-page link
 * and starts observing connectResult. onFragmentVisible re-applies the current value so the screen
 * matches the latest state each time it becomes visible. onConnectChanged maps each state to a
 * navigation, an error dialog or updated loading and hint views. In the meshing state it reads the
 * cached AP config for hints, then fetches it remotely to choose between the open-wifi page and a
 * delayed leave-page link.
 */
package com.android.bc.iot.repeater.hubRepeater.repeaterInit

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.coroutineScope
import com.android.bc.RemoteActivity
import com.android.bc.deviceconfig.homebase.BaseBindHomeBaseFragment
import com.android.bc.deviceconfig.homebase.BindHomeBaseViewModel
import com.android.bc.deviceconfig.homebase.DeviceConnectResultFragment
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.iot.repeater.ext.getWifiEnvironmentTitle
import com.android.bc.jna.BC_AP_CFG
import com.android.bc.remoteConfig.setting.homebase.HomeBaseHomeFragment
import com.android.bc.util.Utility
import com.bc.library.extension.getStringRes
import com.bc.library.extension.gone
import com.bc.library.extension.visible
import com.android.bc.databinding.FragmentRepeaterMeshingBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.extension.bean.apInfo24G
import com.bralerex.devices.extension.bean.apInfo5G
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RepeaterBindToHomeBaseMeshingFragment :
    BaseBindHomeBaseFragment<FragmentRepeaterMeshingBinding>() {
    override fun initView() {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }
        mBinding.tvLeavePage.setOnClickListener {
            _showExitDialog()
        }
        obseveHasPaired()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        onConnectChanged(mViewModel.connectResult.value)
    }

    /**
     * Asks the user to confirm leaving. Cancel only dismisses the dialog. The leave button
     * dismisses it, finishes the host activity, posts true on the bind-to-home-base bus key, opens
     * the target home base's page, and then posts "iot" as the bound hub type.
     */
    fun _showExitDialog() {
        context?.also { context ->
            BCDialog.Builder(context, getString(R.string.config_views_no_available_devices_dialog_title))
                .setButtonOrientation(Orientation.Horizontal)
                .setContent(getStringRes(R.string.leaving_page_does_not_affect_device_network_check_status_later))
                .setContentLayoutGravity(Gravity.CENTER)
                .addButton(
                    BCDialog.ButtonEntry(
                        Utility.getResString(R.string.common_dialog_cancel_button),
                        color = null,
                        onClickListener = {
                            it.dismiss()
                        }
                    )
                )
                .addButton(
                    BCDialog.ButtonEntry(
                        Utility.getResString(R.string.leave_page_wait_device_networking),
                        color = null,
                        onClickListener = {
                            it.dismiss()
                            activity?.finish()
                            LiveEventBus.get<Boolean>("KEY_BRALEREX_BIND_TO_HOMEBASE")
                                .post(true)
                            goHomeBaseForDevice(mViewModel.targetHomeBase?.deviceUUID)
                            LiveEventBus.get<String>("KEY_BRALEREX_BIND_TO_HOMEHUB_TYPE")
                                .post("iot")
                        },
                    )
                )
                .setCanceledOnTouchOutside(false)
                .build()
                .show()
        }
    }

    /**
     * A null UUID or a UUID with no matching device shows the error tag and returns without
     * navigating. Otherwise it makes the device the global edit device and starts RemoteActivity
     * on HomeBaseHomeFragment, passing the device UUID and tab index 1 in the nested bundle.
     */
    private fun goHomeBaseForDevice(deviceUUID: String?) {
        val device = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
        if (device == null) {
            Utility.showErrorTag()
            return
        }

        GlobalAppManager.getInstance().editDevice = device
        val intent = Intent(activity, RemoteActivity::class.java).apply {
            putExtra("target_page", HomeBaseHomeFragment::class.java.name)
            putExtra("target_page_bundle", Bundle().apply {
                putString("key_device_uuid", device.deviceUUid)
                putInt("target_tab", 1)
            })
        }
        startActivity(intent)
        // 主动关闭其他的电池设备
        GlobalAppManager.getInstance().closeBatteryDevicesExcept(device)
    }

    /**
     * Routes every connectResult change to onConnectChanged; the observation is registered through
     * observeInVisibleFragment.
     */
    fun obseveHasPaired() {
        observeInVisibleFragment(mViewModel.connectResult) {
            onConnectChanged(it)
        }
    }

    /**
     * SUCCESS and FAILED both open DeviceConnectResultFragment. NOT_LOGIN shows the hub error
     * dialog. CONNECTING and the initial null state show the connecting hint with the animation
     * running. Any other value is ignored.
     */
    fun onConnectChanged(connectResult: BindHomeBaseViewModel.ConnectResult?) {
        when (connectResult) {
            BindHomeBaseViewModel.ConnectResult.SUCCESS -> {
                jumpTo(DeviceConnectResultFragment())
            }

            BindHomeBaseViewModel.ConnectResult.NOT_LOGIN -> {
                showHubErrorDialog(getStringWithHomeBase(R.string.add_device_access_homebase_abnormal_status_des))
            }

            BindHomeBaseViewModel.ConnectResult.FAILED -> {
                jumpTo(DeviceConnectResultFragment())
            }

            BindHomeBaseViewModel.ConnectResult.CONNECT_TIME_OUT -> {
                // On timeout the loader and the second hint are hidden, but the first hint keeps
                // its last text.
                Utility.showToast(getStringRes(R.string.device_list_login_page_connection_failed_no_wifi))
                mBinding.loading.gone()
                mBinding.tvHint2.gone()
            }

            BindHomeBaseViewModel.ConnectResult.CONNECTING -> {
                mBinding.loading.playAnimation()
                mBinding.tvHint.visible()
                mBinding.tvHint2.gone()
                mBinding.tvHint.text = getStringRes(R.string.add_device_wifi_connecting)
            }

            BindHomeBaseViewModel.ConnectResult.REPEATER_MESHING -> {
                // Reads the config flow's current value without waiting, so it can be null. The !!
                // throws if targetHomeBase is null, even though the coroutine below checks for
                // null.
                val apconfig =
                    DeviceConfigStorage.getConfigFlow(
                        DeviceHDeviceMap.getHDevice(mViewModel.targetHomeBase!!.deviceUUID),
                        BC_AP_CFG::class.java
                    )
                        .value
                mBinding.tvHint.visible()
                mBinding.tvHint.setText(getStringRes(R.string.networking_in_progress_prompt))

                if (apconfig != null) {
                    // A meshState of 1 shows the second hint. It names the home base and the band
                    // title derived from meshFreq, and that title is passed twice to fill two
                    // placeholders.
                    if (apconfig.advance.meshState == 1) {
                        mBinding.tvHint2.visible()
                        val wifiTitile = apconfig.advance.meshFreq.getWifiEnvironmentTitle()
                        mBinding.tvHint2.text = getString(
                            R.string.hub_has_opened_mesh_mode_prompt,
                            getStringRes(R.string.common_homebase_name),
                            wifiTitile,
                            wifiTitile
                        )
                    }
                }

                // Tied to the fragment's lifecycle scope, so the work is cancelled when that
                // lifecycle ends. isFoundRepeater ends up true when the meshing band's radio is
                // disabled. It is false when there is no target home base or the radio is enabled.
                // It is null when the remote fetch returns no config.
                lifecycle.coroutineScope.launch {
                    val isFoundRepeater = if (mViewModel.targetHomeBase != null) {
                        val result =
                            DeviceRepository.remoteGetApConfig(mViewModel.targetHomeBase!!.deviceUUID)
                        val apConfig = result.getOrNull()
                        if (apConfig != null) {
                            var hasFounded24G = false
                            val info24G = apConfig.apInfo24G()
                            // meshFreq 0 pairs with the 2.4G entry and 1 with the 5G entry, and
                            // enableWifi 0 counts as switched off. For example, meshFreq 1 with 5G
                            // enableWifi 0 sets hasFounded5G. A 2.4G entry with enableWifi 0 is
                            // then ignored, because meshFreq is not 0.
                            if (info24G != null && info24G.enableWifi == 0 && apConfig.advance.meshFreq == 0) {
                                hasFounded24G = true
                            }

                            var hasFounded5G = false
                            val info5G = apConfig.apInfo5G()
                            if (info5G != null && info5G.enableWifi == 0 && apConfig.advance.meshFreq == 1) {
                                hasFounded5G = true
                            }

                            // The state is read again after the suspending fetch, because it may
                            // have changed in the meantime. Only a screen that is still meshing
                            // moves to the open-wifi page.
                            if (hasFounded5G || hasFounded24G) {
                                // 组网频段的无线被关闭时，跳转到打开无线的页面
                                if (mViewModel.connectResult.value == BindHomeBaseViewModel.ConnectResult.REPEATER_MESHING) {
                                    jumpTo(RepeaterBindToHomeBaseMeshingOpenWifiFragment())
                                }
                            }

                            hasFounded5G || hasFounded24G
                        } else {
                            null
                        }
                    } else {
                        false
                    }

                    // 如果这时候电池设备还处于联网状态的话，
                    if (isFoundRepeater == false) {
                        // Only a definite false starts the timer; a null from a failed fetch does
                        // not. After 120 * 1000 ms, which is two minutes, the leave-page link is
                        // shown if the state is still REPEATER_MESHING and hidden otherwise. Each
                        // delivery of REPEATER_MESHING launches a new fetch and a new timer.
                        lifecycle.coroutineScope.launch {
                            delay(120 * 1000)
                            if (mViewModel.connectResult.value == BindHomeBaseViewModel.ConnectResult.REPEATER_MESHING) {
                                mBinding.tvLeavePage.visible()
                            } else {
                                mBinding.tvLeavePage.gone()
                            }
                        }
                    }
                }
            }

            // 第一次初始化
            null -> {
                // Same UI as CONNECTING, so the screen shows progress before the view model
                // reports any result.
                mBinding.loading.playAnimation()
                mBinding.tvHint.visible()
                mBinding.tvHint2.gone()
                mBinding.tvHint.text = getStringRes(R.string.add_device_wifi_connecting)
            }

            else -> {}
        }
    }
}
