/*
 * Shows the track switch from a separate snap enable config while keeping the inherited time
 * switch handling. Loading queues both config reads on one task handler and shows the settings
 * only when that handler reports success. The handler is cancelled in onDestroy.
 */
package com.android.bc.remoteConfig.email

import android.view.View
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.bean.BC_RSP_CODE
import com.bc.library.extension.setVisibility
import com.bc.library.util.MultiTaskUIHandler
import com.mcu.bralerex.R

open class HubIpcEmailPictureSettingFragment : EmailPictureSettingFragment() {

    companion object {
        private const val TAG = "HubIpcEmailPictureSettingFragment"
    }

    private val mutableTask = MultiTaskUIHandler()

    override fun onDestroy() {
        super.onDestroy()
        mutableTask.cancel()
    }

    override fun refreshSwitchItem() {
        // Unlike the base class, the track switch reads snaptlpsEnableCfg while the time switch
        // still reads aiSnapTLPSConfig, so both reads below feed one view.
        binding.trackSwitchItem.isSelected =
            channel?.channelBean?.snaptlpsEnableCfg?.enable == true
        binding.timeSwitchItem.isSelected =
            channel?.channelBean?.aiSnapTLPSConfig?.osdEnable == true

        binding.timeSwitchItem.setVisibility(binding.trackSwitchItem.isSelected)

        val showTimeMark = binding.trackSwitchItem.isSelected && binding.timeSwitchItem.isSelected
        binding.ivPicture.setImageResource(
            if (showTimeMark)
                R.drawable.motiotrack_pic_timemark
            else
                R.drawable.motiotrack_pic
        )
    }

    override fun getAISnapConfig() {
        binding.settingLayout.visibility = View.GONE
        binding.loadDataView.setLoading()

        mutableTask.addTask(2477, channel) {
            BC_RSP_CODE.SUCCEED(
                channel?.remoteGetSnaptlpsEnableCfg() ?: 6
            )
        }

        mutableTask.addTask(2426, channel) {
            BC_RSP_CODE.SUCCEED(
                channel?.remoteGetAISnapTLPSCfg() ?: 6
            )
        }

        mutableTask.start {
            if (!it) {
                BCLog.e(TAG, "getAISnapConfig: failed.")
                binding.loadDataView.setLoadFailedState(R.string.common_failed_to_get_info)
            } else {
                binding.loadDataView.stopLoading()
                binding.loadDataView.visibility = View.GONE
                binding.settingLayout.visibility = View.VISIBLE
            }
            // Runs on both outcomes, so after a failure the switches show whatever the bean
            // already holds.
            refreshSwitchItem()
        }
    }

    override fun setAISnapConfig(enable: Boolean) {
        BCLog.d(TAG, "setAISnapConfig() called with: enable = $enable")
        binding.navigationBar.showProgress()

        // This call passes viewLifecycleOwner. On failure the switch is not reset directly;
        // refreshSwitchItem below redraws it from the bean.
        channel?.postAsync(viewLifecycleOwner, {
            channel?.remoteSetSnaptlpsEnableCfg(enable) ?: 6
        }, 2478) { msg, rspCode, obj ->
            binding.navigationBar.stopProgress()
            if (rspCode != 0) {
                BCLog.e(TAG, "setAISnapConfig: set failed, because of $rspCode")
                Utility.showToast(R.string.common_operate_failed)
            }
            refreshSwitchItem()
        }
    }
}
