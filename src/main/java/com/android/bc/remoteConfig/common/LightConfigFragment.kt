/*
 * Shows the light settings for the channel being edited: infrared light, spotlight or floodlight,
 * status indicator LED and doorbell button light, each shown only when the channel supports it.
 * initData shows a loading view and asks the channel for its LED state asynchronously. A zero
 * response code reveals the content and fills the rows; a non-zero code shows a failed state whose
 * retry runs initData again. updateLightState reads channelBean.ledState; it runs from initView,
 * after a load, and whenever the fragment becomes visible again, so rows reflect changes made on
 * the screens it opens. Tapping a row opens LightControlFragment with two boolean arguments, or
 * the floodlight settings screen.
 */
package com.android.bc.remoteConfig.common

import android.os.Bundle
import android.view.View
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentLightConfigBinding
import com.android.bc.remoteConfig.floodlight.RemoteFloodlightSettingFragment
import com.bc.library.extension.gone
import com.bc.library.extension.invisible
import com.bc.library.extension.visible
import com.mcu.bralerex.R

class LightConfigFragment : BCViewBindingFragment<FragmentLightConfigBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData starts the request before initView sets up the listeners; the result is handled
        // later in the callback.
        initData()
        initView()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        updateLightState()
    }

    private fun initView() {
        // nav bar
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }

        // load data view
        mBinding.loadDataView.setRetryListener {
            initData()
        }

        // Fills the rows straight away from any LED state already held on the channel;
        // updateLightState returns early if there is none yet.
        updateLightState()
    }

    private fun initData() {
        showLoading()

        // The getter and the value 2151 are passed to postAsync as they are; the callback checks
        // only rspCode, with zero treated as success.
        editChannel.postAsync(this, {
            editChannel.remoteGetLEDState()
        }, 2151) { _, rspCode, _ ->
            if (rspCode != 0) {
                loadingFailed()
            } else {
                loadingSuccess()
                updateLightState()
            }
        }
    }

    private fun updateLightState() {
        // Without a loaded LED state nothing is updated, including row visibility, so the rows
        // keep their layout defaults.
        val ledState = editChannel.channelBean.ledState ?: return

        // infrared light
        mBinding.itemInfraredLight.gone(!editChannel.isSupportInfraredLed)
        if (editChannel.isSupportInfraredLed) {
            // An on state shows the auto label, and an off state shows keep off.
            val lightState = if(ledState.isInfraredLightOn) {
                getString(R.string.common_view_auto)
            } else {
                getString(R.string.remote_infrared_light_page_keep_off)
            }
            mBinding.itemInfraredLight.setCardValue(lightState)

            mBinding.itemInfraredLight.setOnClickListener {
                jumpToLightControl(isInfrared = true, isDoorbellIndicator = false)
            }
        }

        // spot light
        mBinding.itemSpotlight.gone(!editChannel.isSupportFloodlight)
        if (editChannel.isSupportFloodlight) {
            // A lightType of 1 selects the floodlight title and any other value selects spotlight;
            // only the name is set here, not a card value.
            val stringResId = if (editChannel.dbAbilityInfo.lightType == 1) {
                R.string.floodlight_title
            } else {
                R.string.common_spotlight
            }
            val lightName = getString(stringResId)
            mBinding.itemSpotlight.setCardLeftName(lightName)

            mBinding.itemSpotlight.setOnClickListener {
                jumpToFloodLight()
            }
        }

        // status indicator led
        val isSupportIndicatorLight = editChannel.isSupportIndicatorLight
        mBinding.itemLed.gone(!isSupportIndicatorLight)
        // The label is chosen even when the row is hidden.
        val indicatorName = if (editChannel.isDoorbell) {
            R.string.light_indicator_led
        } else {
            R.string.remote_config_page_tip_light_section_led_item_label
        }
        mBinding.itemLed.setCardLeftName(getString(indicatorName))

        if (isSupportIndicatorLight) {
            val lightState = if (ledState.isIndicatorLightOn) {
                R.string.common_view_on_button
            } else {
                R.string.common_view_off_full
            }
            mBinding.itemLed.setCardValue(getString(lightState))

            mBinding.itemLed.setOnClickListener {
                // Passing isDoorbell lets the control screen tell a doorbell indicator apart from
                // a plain status LED.
                jumpToLightControl(isInfrared = false, isDoorbellIndicator = editChannel.isDoorbell)
            }
        }

        // button light
        val isSupportButtonLight = editChannel.isSupportDoorbellLight && editChannel.isDoorbell
        mBinding.itemButtonLight.gone(!isSupportButtonLight)
        if (isSupportButtonLight) {
            // 1 maps to nighttime, 2 to keep off and 3 to always on; 0 or any other value shows
            // auto.
            val lightState = when (ledState.doorbellLightState) {
                1 -> {
                    R.string.doorbell_light_nighttime_des
                }
                2 -> {
                    R.string.remote_infrared_light_page_keep_off
                }
                3 -> {
                    R.string.doorbell_light_always_on
                }
                else -> {
                    R.string.common_view_auto
                }
            }
            mBinding.itemButtonLight.setCardValue(getString(lightState))

            mBinding.itemButtonLight.setOnClickListener {
                jumpToLightControl(isInfrared = false, isDoorbellIndicator = false)
            }
        }
    }

    /**
     * The content is made invisible rather than gone, so it keeps its space in the layout while
     * loading.
     */
    private fun showLoading() {
        mBinding.loadDataView.visible()
        mBinding.loadDataView.startLoadingNow()
        mBinding.scrollContent.invisible()
    }

    private fun loadingFailed() {
        mBinding.loadDataView.setLoadFailedState(R.string.common_load_failed)
        mBinding.scrollContent.invisible()
    }

    private fun loadingSuccess() {
        mBinding.loadDataView.loadSuccess()
        mBinding.scrollContent.visible()
    }

    /**
     * The same control screen serves three rows: IS_INFRARED is true only for the infrared row,
     * KEY_IS_DOORBELL_INDICATOR is true only for the indicator row on a doorbell, and the
     * button-light row sends both as false.
     */
    private fun jumpToLightControl(isInfrared: Boolean, isDoorbellIndicator: Boolean) {
        val lightControlFragment = LightControlFragment()
        val bundle = Bundle()
        bundle.putBoolean("IS_INFRARED", isInfrared)
        bundle.putBoolean("KEY_IS_DOORBELL_INDICATOR", isDoorbellIndicator)
        lightControlFragment.arguments = bundle

        goToSubFragment(lightControlFragment)
    }

    private fun jumpToFloodLight() {
        // The second argument, -1, is passed to goToSubFragment as it is.
        goToSubFragment(RemoteFloodlightSettingFragment(), -1)
    }

}
