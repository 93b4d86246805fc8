/*
 * Shows a screen asking the user to turn on the home base's Wi-Fi on its mesh band, then does so
 * on Next. The home base's stored AP config is read twice: once to fill in the band text and again
 * on Next. On Next, the band matching meshFreq is switched on in a clone of the config, which is
 * uploaded. Success closes the page and failure shows a toast.
 */
package com.android.bc.iot.repeater.hubRepeater.repeaterInit

import androidx.lifecycle.lifecycleScope
import com.android.bc.databinding.FragmentRepeaterMeshingPreconditionOpenWifiBinding
import com.android.bc.deviceconfig.homebase.BaseBindHomeBaseFragment
import com.android.bc.iot.repeater.ext.getWifiEnvironmentTitle
import com.android.bc.jna.BC_AP_CFG
import com.bc.library.component.BCToast
import com.bc.library.extension.clone
import com.bc.library.extension.getStringRes
import com.mcu.bralerex.R
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.extension.bean.apInfo24G
import com.bralerex.devices.extension.bean.apInfo5G
import kotlinx.coroutines.launch

class RepeaterBindToHomeBaseMeshingOpenWifiFragment :
    BaseBindHomeBaseFragment<FragmentRepeaterMeshingPreconditionOpenWifiBinding>() {

    override fun initView() {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }

        // When no config is cached yet, the titles keep their layout defaults.
        getData()?.let {
            mBinding.tvWifiTitle.text =
                getString(R.string.prompt_title_for_homehub_frequency_band_wifi, it.advance.meshFreq.getWifiEnvironmentTitle())
            mBinding.tvWifiTitle.text = getString(R.string.prompt_title_for_homehub_frequency_band_wifi, it.advance.meshFreq.getWifiEnvironmentTitle())
            mBinding.tvWifiTips.text = getString(R.string.hub_has_opened_mesh_mode_prompt, getStringRes(R.string.common_homebase_name),
                it.advance.meshFreq.getWifiEnvironmentTitle(),
                it.advance.meshFreq.getWifiEnvironmentTitle())
        }

        mBinding.btNext.setOnClickListener {
            onNext()
        }
    }

    fun getData(): BC_AP_CFG? {
        // Reads the flow's current value rather than collecting it, so each call sees the latest
        // cached config. It requires targetHomeBase to be set, since `!!` throws otherwise.
        return DeviceConfigStorage.getConfigFlow(DeviceHDeviceMap.getHDevice(mViewModel.targetHomeBase!!.deviceUUID), BC_AP_CFG::class.java).value
    }

    fun onNext() {
        // Without a config there is nothing to change, so the flow simply steps back one page.
        if (getData() == null) {
            backPage(1)
            return
        }

        getData()?.let { rawData ->

            (rawData.clone() as BC_AP_CFG).let {

                // For example, meshFreq 0 with 2.4 GHz Wi-Fi off turns on 2.4 GHz in the clone. 5
                // GHz is left as it is.
                if (rawData.apInfo24G()?.enableWifi == 0 && rawData.advance.meshFreq == 0) {
                    it.apInfo24G()!!.enableWifi = 1
                    // Returning the clone from the let block passes it to also as uploadData.
                    return@let it
                }

                if (rawData.apInfo5G()?.enableWifi == 0 && rawData.advance.meshFreq == 1) {
                    it.apInfo5G()!!.enableWifi = 1
                    return@let it
                }

                // Wi-Fi on the mesh band is already enabled, nothing to upload
                backPage(1)
                // This returns from onNext itself, so the also block and its upload never run.
                return
            }.also { uploadData ->
                lifecycleScope.launch {
                    // If the home base is cleared by now, an empty UUID is sent.
                    DeviceRepository.remoteSetApConfig(mViewModel.targetHomeBase?.deviceUUID ?: "", uploadData).also {
                        if (it.isSuccess) {
                            backPage(1)
                        }
                        // On failure the page stays open, so the user can press Next again.
                        if (it.exceptionOrNull() != null) {
                            BCToast.showToast(requireContext(), getStringRes(R.string.common_operate_failed))
                        }
                    }
                }
                return
            }
        }
    }
}
