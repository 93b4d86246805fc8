/*
 * A pairing step screen on which the user turns the target home base's 2.4G and 5G Wi-Fi on or off
 * and ticks a checkbox before moving on to pairing. loadData reads the first emitted BC_AP_CFG
 * once to set both switches and the hint texts. Each switch click edits that band's enableWifi
 * flag on the cached config and sends the whole config through remoteSetApConfig. The switch is
 * then finalized on success or reverted on failure, and _checkCanClick runs again. nextStep starts
 * pairing in the background and moves to the meshing screen.
 */
package com.android.bc.iot.repeater.hubRepeater.repeaterInit

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.bc.databinding.FragmentRepeaterHubbasePairWifiBinding
import com.android.bc.deviceconfig.homebase.BaseBindHomeBaseFragment
import com.android.bc.jna.BC_AP_CFG
import com.bc.library.component.BCToast
import com.bc.library.extension.appResource
import com.bc.library.extension.getStringRes
import com.bc.library.extension.isVisible
import com.mcu.bralerex.R
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.extension.bean.Builder
import com.bralerex.devices.extension.bean.apInfo24G
import com.bralerex.devices.extension.bean.apInfo5G
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class RepeaterBindToHomeBaseOpenWifiFragment : BaseBindHomeBaseFragment<FragmentRepeaterHubbasePairWifiBinding>() {
    /**
     * Holds the running pairing coroutine, so a repeated Next tap cancels the earlier
     * pairToHomeBase before it launches a new one.
     */
    var job: Job? = null

    override fun initView() {
        mBinding.navBar.setLeftClickListener { onBackPressed() }
        mBinding.checkbox.setOnCheckedStateChangeListener {
            _checkCanClick()
        }
        mBinding.cardSwitchItem24G.setSwitchClickListener {
            openHubWifi(false, it)
        }
        mBinding.cardSwitchItem5G.setSwitchClickListener {
            openHubWifi(true, it)
        }
        mBinding.btNext.setOnClickListener {
            nextStep()
        }
        // Sets the Next button once at setup, so it matches the checkbox and switch state before
        // the user touches anything.
        _checkCanClick()
    }

    fun openHubWifi(is5g: Boolean, open: Boolean) {
        // Returns quietly, with no loading and no toast, when there is no target home base, no
        // cached config, or either band info is missing.
        val deviceUuid = mViewModel.targetHomeBase?.deviceUUID ?: return
        lifecycleScope.launch {
            val ap = DeviceConfigStorage.getCache(DeviceHDeviceMap.getHDevice(deviceUuid), BC_AP_CFG::class.java) ?: return@launch
            if (ap.apInfo24G() == null || ap.apInfo5G() == null) return@launch
            val cardSwitch = if (is5g) mBinding.cardSwitchItem5G else mBinding.cardSwitchItem24G
            cardSwitch.startLoading()
            val curApInfo = if (is5g) ap.apInfo5G() else ap.apInfo24G()
            // Only the chosen band's flag is changed, but the whole config object, with both
            // bands, is sent, so the other band goes out with its cached value.
            curApInfo!!.enableWifi = if (open) 1 else 0
            val result = DeviceRepository.remoteSetApConfig(deviceUuid, ap)
            if (result.isSuccess) {
                val cardSwitch2 = if (is5g) mBinding.cardSwitchItem5G else mBinding.cardSwitchItem24G
                cardSwitch2.stopLoading()
                // The description view is shown when the band ends up off, which is why it gets
                // the negation of open.
                cardSwitch2.showDesView(!open)
                _checkCanClick()
                onWifiChanged()
            }
            val e = result.exceptionOrNull()
            if (e != null) {
                // Revert the switch to its previous state when the request fails
                val cardSwitch3 = if (is5g) mBinding.cardSwitchItem5G else mBinding.cardSwitchItem24G
                cardSwitch3.stopLoading()
                // Puts the switch back: selection becomes the opposite of the requested state, and
                // the description flips to match.
                cardSwitch3.isSelected = !open
                cardSwitch3.showDesView(open)
                _checkCanClick()
                BCToast.showToast(requireContext(), R.string.common_operate_failed.getStringRes())
            }
        }
    }

    fun _checkCanClick() {
        // Next needs the checkbox plus at least one band that is selected and not loading. For
        // example, with the box checked, 2.4G selected but still loading and 5G off, the result is
        // false; it becomes true once the 2.4G loading image hides.
        val canClick = (mBinding.checkbox.isChecked() &&
                ((mBinding.cardSwitchItem24G.isSelected && !mBinding.cardSwitchItem24G.loadingImage.isVisible) ||
                        (mBinding.cardSwitchItem5G.isSelected && !mBinding.cardSwitchItem5G.loadingImage.isVisible)))
        mBinding.btNext.isEnabled = canClick
    }

    fun onWifiChanged() {
        val baseHomeBase = mViewModel.targetHomeBase ?: return
        val baseHDevice = DeviceHDeviceMap.getHDevice(baseHomeBase.deviceUUID)
        val ap = DeviceConfigStorage.getCache(baseHDevice, BC_AP_CFG::class.java) ?: return
        mBinding.hint.visibility = View.VISIBLE
        mBinding.tvOpenWifiHint.visibility = View.VISIBLE
        // This value is 0 only when the 2.4G info exists with enableWifi 0; a missing 2.4G info
        // gives 1.
        val enableWifi = if (ap.apInfo24G()?.enableWifi == 0) 0 else 1
        val bandStr24G = Builder.getWifiBand(enableWifi)
        // Both-off is tested first, so the two single-band branches only match when exactly one
        // band is 0. A missing band info never counts as off.
        when {
            (ap.apInfo24G()?.enableWifi == 0) && (ap.apInfo5G()?.enableWifi == 0) -> {
                mBinding.tvWarningText.text = R.string.turn_off_all_hub_wifi_and_repeater_networking_tips.getStringRes()
                mBinding.tvOpenWifiHint.visibility = View.GONE
            }
            ap.apInfo24G()?.enableWifi == 0 -> {
                mBinding.tvWarningText.text = appResource.getString(
                    R.string.repeater_access_hub_prompt_not_to_relay_unenabled_wifi,
                    bandStr24G,
                    bandStr24G
                )
                mBinding.tvOpenWifiHint.text = appResource.getString(
                    R.string.repeater_access_hub_prompt_to_relay_enabled_wifi,
                    "(5G)"
                )
            }
            ap.apInfo5G()?.enableWifi == 0 -> {
                mBinding.tvWarningText.text = appResource.getString(
                    R.string.repeater_access_hub_prompt_not_to_relay_unenabled_wifi,
                    bandStr24G,
                    bandStr24G
                )
                mBinding.tvOpenWifiHint.text = appResource.getString(
                    R.string.repeater_access_hub_prompt_to_relay_enabled_wifi,
                    "(2.4G)"
                )
            }
            else -> {
                mBinding.tvOpenWifiHint.text = appResource.getString(
                    R.string.repeater_access_hub_prompt_to_relay_enabled_wifi,
                    "(2.4G/5G)"
                )
                // With neither band off, tvWarningText keeps its previous text and only the
                // warning hint is hidden.
                mBinding.hint.visibility = View.GONE
            }
        }
    }

    override fun loadData() {
        super.loadData()
        val baseHomeBase = mViewModel.targetHomeBase ?: return

        lifecycleScope.launch {
            loading?.show()
            loading?.setShowLoadingText(false)

            // take(1) uses only the first emission, so later config changes do not reset the
            // switches. A null config leaves both switches off. onWifiChanged reads the cache, not
            // the emitted value.
            DeviceConfigStorage.getConfigFlow(DeviceHDeviceMap.getHDevice(baseHomeBase.deviceUUID), BC_AP_CFG::class.java)
                .take(1).collect { ap ->
                    loading?.dismiss()
                    onWifiChanged()
                    val open24G = ap?.apInfo24G()?.enableWifi == 1
                    val open5G = ap?.apInfo5G()?.enableWifi == 1
                    mBinding.cardSwitchItem24G.isSelected = open24G
                    mBinding.cardSwitchItem24G.showDesView(!open24G)
                    mBinding.cardSwitchItem5G.isSelected = open5G
                    mBinding.cardSwitchItem5G.showDesView(!open5G)
                }
        }
    }

    fun nextStep() {
        job?.cancel()
        job = lifecycleScope.launch {
            mViewModel.pairToHomeBase()
        }
        // Navigation happens right away and does not wait for pairToHomeBase to finish or succeed.
        jumpTo(RepeaterBindToHomeBaseMeshingFragment())
    }
}
