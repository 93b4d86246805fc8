/*
 * Shows the channel's AI snap settings as two switches over a preview picture and writes each
 * switch change back to the device. Loading hides the settings, and only a zero response code
 * reveals them; otherwise a failed state appears whose retry runs the load again. Every redraw
 * goes through refreshSwitchItem, which reads the channel bean rather than the switches.
 */
package com.android.bc.remoteConfig.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.component.BCFragment
import com.android.bc.databinding.EmailPictureSettingLayoutBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.setVisibility
import com.mcu.bralerex.R

open class EmailPictureSettingFragment : BCFragment() {

    protected lateinit var binding: EmailPictureSettingLayoutBinding
    private val TAG = "EmailPictureSettingFragment"
    /**
     * Read once when the fragment is constructed, so a later change to the global edit channel
     * does not reach this screen. Each channel?. call below is skipped when it is null.
     */
    protected var channel: Channel? = GlobalAppManager.getInstance().editChannel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EmailPictureSettingLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getAISnapConfig()

        binding.navigationBar.setLeftClickListener { onBackPressed() }

        binding.loadDataView.setRetryListener { getAISnapConfig() }
        binding.trackSwitchItem.setSwitchClickListener { setAISnapConfig(it) }
        binding.timeSwitchItem.setSwitchClickListener { setAISnapOSDTime(it) }
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    /**
     * Loads the AI snap config of the channel
     */
    open fun getAISnapConfig() {
        binding.settingLayout.visibility = View.GONE
        binding.loadDataView.setLoading()

        channel?.postAsync({
            // A non-zero rspCode in the callback is treated as a failed read, and the bean is not
            // redrawn in that branch.
            channel?.remoteGetAISnapTLPSCfg()!!
        }, 2426) { msg, rspCode, obj ->
            if (rspCode != 0) {
                BCLog.e(TAG, "getAISnapConfig fail: $rspCode")
                binding.loadDataView.setLoadFailedState(R.string.common_failed_to_get_info)
                return@postAsync
            }
            BCLog.d(TAG, "getAISnapConfig success")
            binding.loadDataView.stopLoading()
            binding.loadDataView.visibility = View.GONE
            binding.settingLayout.visibility = View.VISIBLE
            refreshSwitchItem()
        }
    }

    open fun refreshSwitchItem() {
        // The time switch is visible only while the track switch is on, and the time-mark picture
        // needs both on. For example, track on and time off gives the plain picture with the time
        // switch visible; track off hides the time switch whatever its stored value.
        binding.trackSwitchItem.isSelected =
            channel?.channelBean?.aiSnapTLPSConfig?.enable == true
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

    /**
     * Turns the AI snap of the channel on or off
     */
    open fun setAISnapConfig(enable: Boolean) {
        binding.navigationBar.showProgress()

        channel?.postAsync({
            // Sets enable on the config taken from the bean and sends that whole config, so its
            // other fields go out as they were.
            val aiSnapTLPSConfig = channel?.channelBean?.aiSnapTLPSConfig
            aiSnapTLPSConfig?.enable = enable
            channel?.remoteSetAISnapTLPSCfg(aiSnapTLPSConfig)!!
        }, 2427) { msg, rspCode, obj ->
            binding.navigationBar.stopProgress()
            if (rspCode != 0) {
                BCLog.e(TAG, "setAISnapConfig: fail $rspCode")
                Utility.showToast(R.string.common_operate_failed)
                // On failure only this switch is flipped back. refreshSwitchItem does not run, so
                // the time switch visibility and the picture stay as they were.
                binding.trackSwitchItem.isSelected = !enable
                return@postAsync
            }
            refreshSwitchItem()
        }
    }

    /**
     * Follows the same flow as setAISnapConfig but changes only the OSD time flag. Because it is
     * private, subclasses keep this handler for the time switch.
     */
    private fun setAISnapOSDTime(enable: Boolean) {
        binding.navigationBar.showProgress()

        channel?.postAsync({
            val aiSnapTLPSConfig = channel?.channelBean?.aiSnapTLPSConfig
            aiSnapTLPSConfig?.osdEnable = enable
            channel?.remoteSetAISnapTLPSCfg(aiSnapTLPSConfig)!!
        }, 2427) { msg, rspCode, obj ->
            binding.navigationBar.stopProgress()
            if (rspCode != 0) {
                BCLog.e(TAG, "setAISnapOSDTime: fail $rspCode")
                Utility.showToast(R.string.common_operate_failed)
                binding.timeSwitchItem.isSelected = !enable
                return@postAsync
            }
            refreshSwitchItem()
        }
    }
}
