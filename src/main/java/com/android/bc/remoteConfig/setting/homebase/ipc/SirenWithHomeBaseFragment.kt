/*
 * A settings page for whether the home base sounds a siren, or a ring for doorbell channels, with
 * links to schedule and ringtone sub-pages. The base class drives the flow: initPage sets labels
 * and click handlers, updatePageData applies the loaded Boolean, and observePageData follows the
 * view model's modify results and ringtone flow. Flipping the switch only asks the view model to
 * change the setting. The resulting Loading, Failed or Success state then updates the switch.
 * Every change to the switch and its dependent rows goes through updateEnable.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.bc.databinding.FragmentSirenWithHomebaseBinding
import com.android.bc.deviceconfig.homebase.model.CmdState
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.remoteConfig.schedule.v2.ScheduleFragment
import com.android.bc.util.Utility
import com.bc.library.extension.visible
import com.mcu.bralerex.R
import com.bralerex.devices.extension.bean.currentSelect
import kotlinx.coroutines.launch
import com.bc.library.extension.observeInFragment

class SirenWithHomeBaseFragment : BaseRemoteLoadFragment<SimplePageViewState<Boolean>>() {

    override val viewModel: SirenWithHomeBaseViewModel by viewModels()

    override val pageBinding: FragmentSirenWithHomebaseBinding by lazy {
        FragmentSirenWithHomebaseBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Uses the ring wording only when the channel is known to be a doorbell; a null channel falls
     * back to the siren wording.
     */
    override val title: String get() {
        return if (viewModel.channel?.isDoorbell == true) {
            getString(R.string.common_homehub_ring, getString(R.string.common_homebase_name))
        } else {
            getString(R.string.device_settings_siren_homehub, getString(R.string.common_homebase_name))
        }
    }

    override fun initPage() {
        pageBinding.tvDesc.text = if (viewModel.channel?.isDoorbell == true) {
            getString(R.string.common_homehub_ring_page_des_2, getString(R.string.common_homebase_name))
        } else {
            getString(R.string.common_homehub_ring_page_des, getString(R.string.common_homebase_name))
        }
        // The switch passes its new state straight to the view model, and the page only redraws
        // once modifyResult reports back.
        pageBinding.itemEnableSiren.setSwitchClickListener {
            switchSirenEnable(it)
        }
        pageBinding.itemEnableSiren.setCardLefeName(
            if (viewModel.channel?.isDoorbell == true){
                getString(R.string.common_homehub_ring, getString(R.string.common_homebase_name))
            } else {
                getString(R.string.device_settings_siren_homehub, getString(R.string.common_homebase_name))
            }
        )
        pageBinding.itemSchedule.setOnClickListener {
            jumpToSchedule()
        }
        pageBinding.itemAlarmRing.setOnClickListener {
            jumpToHubRingSetting(RingType.Alarm)
        }
        pageBinding.itemVisitorRing.setOnClickListener {
            jumpToHubRingSetting(RingType.Visitor)
        }
        pageBinding.itemVisitorRing.setCardDesc(
            getString(R.string.homehub_ring_visitor_des, getString(R.string.common_homebase_name))
        )
        pageBinding.itemAlarmRing.setCardDesc(
            getString(R.string.homehub_ring_alarm_des, getString(R.string.common_homebase_name))
        )
    }

    override fun updatePageData(data: SimplePageViewState<Boolean>) {
        // A null value from the loaded state is shown as disabled.
        updateEnable(data.data ?: false)
    }

    override fun observePageData() {
        super.observePageData()
        viewModel.modifyResult.observeInFragment(this) {
            when (it) {
                is CmdState.Loading -> {
                    pageBinding.itemEnableSiren.startLoading()
                }
                is CmdState.Failed -> {
                    Utility.showToast(R.string.common_operate_failed)
                    pageBinding.itemEnableSiren.stopLoading()
                    // Applies the opposite of the switch's current selection, so a switch that
                    // reads selected ends up deselected with its dependent rows hidden.
                    updateEnable(!pageBinding.itemEnableSiren.isSelected)
                }
                is CmdState.Success -> {
                    pageBinding.itemEnableSiren.stopLoading()
                    // Reapplies the current selection so the schedule and ringtone rows match the
                    // confirmed state.
                    updateEnable(pageBinding.itemEnableSiren.isSelected)
                }
            }
        }

        // Show the currently selected alarm and visitor ringtones
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from the flow's
            // current value when it returns.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.audioFlow.collect {
                    // When the audio state is null or has no selection for this channel, the
                    // ringtone values keep whatever they last showed.
                    it?.currentSelect(viewModel.channelId)?.let { music ->
                        pageBinding.itemAlarmRing.setCardValue(RingFile.getDefaultAlarmRingtoneName(music.iAlarmMusicId))
                        pageBinding.itemVisitorRing.setCardValue(RingFile.getDefaultVisitorRingtoneName(music.iMusicId))
                    }
                }
            }
        }
    }

    /**
     * updateEnable is the only place that keeps row visibility in step with the switch. The
     * schedule and alarm rows follow enable directly.
     */
    private fun updateEnable(enable: Boolean) {
        pageBinding.itemEnableSiren.isSelected = enable
        pageBinding.itemSchedule.visible(enable)
        pageBinding.itemAlarmRing.isVisible = enable
        // The visitor row appears only for doorbell channels that are enabled, and its visibility
        // is left unchanged while the channel is null.
        viewModel.channel?.let {
            pageBinding.itemVisitorRing.isVisible = it.isDoorbell && enable
        }
    }

    private fun jumpToHubRingSetting(type: RingType) {
        goToSubFragment(HomeBaseRingSettingFragment.newInstance(viewModel.deviceUUID, viewModel.channelId, type))
    }

    private fun jumpToSchedule() {
        goToSubFragment(ScheduleFragment.newInstance(getString(R.string.common_view_schedule), 5))
    }

    private fun switchSirenEnable(enable: Boolean) {
        viewModel.switchSirenEnable(enable)
    }

    companion object {

        /**
         * Device and channel go into the arguments bundle, which Android restores when the
         * fragment is recreated, unlike constructor parameters.
         */
        fun newInstance(deviceUUid: String, channelId: Int): SirenWithHomeBaseFragment {
            val fragment = SirenWithHomeBaseFragment()
            val bundle = Bundle()
            bundle.putString("device_uuid", deviceUUid)
            bundle.putInt("channel_id", channelId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
