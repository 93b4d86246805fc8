/*
 * Screen that turns a PTZ channel's main cruise tracking on or off and opens its cruise schedule.
 * It resolves the channel from intent extras and mirrors the stored mainTrackEnable on a switch.
 * On a toggle it sends the setting to the device through postAsync while a loading dialog is
 * shown. Turning tracking on requires smart tracking in the AI config; if that is off, a dialog
 * offers to enable it, chaining openTrackEnable into setCruiseTrackEnable. A failure rolls back
 * both the local bean field and the switch.
 */
package com.android.bc.player.consolefragment

import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible

import com.android.bc.BaseActivity
import com.android.bc.RemoteActivity
import com.android.bc.databinding.CruiseSettingLayoutBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.remoteConfig.schedule.v2.ScheduleFragment
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.dialog.BCDialog

class PtzCruiseSettingActivity : BaseActivity() {
    private val TAG = "PtzCruiseSettingActivity"
    /**
     * Null when the intent's UUID or channel index does not resolve; every action checks this and
     * logs instead of acting.
     */
    private var channel: Channel? = null
    private lateinit var binding: CruiseSettingLayoutBinding
    /**
     * Created lazily and shared by openTrackEnable and setCruiseTrackEnable, so the chained calls
     * keep one dialog on screen.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CruiseSettingLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: the channel must be resolved before initListener reads its schedule
        // ability and refreshItemState reads its cruise bean.
        getCurrentChannel()
        initListener()
        refreshItemState()
    }

    private fun getCurrentChannel() {
        val deviceUuid = intent.getStringExtra(PTZ_CRUISE_DEVICE_UUID)
        // A missing channel id defaults to index 0; a missing or unknown UUID leaves channel null
        // through the safe calls.
        val channelId = intent.getIntExtra(PTZ_CRUISE_CHANNEL_ID, 0)
        channel = DeviceManager.getInstance().getDeviceByUUID(deviceUuid)?.getChannelAtIndexUnsorted(channelId)
    }

    private fun initListener() {
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        binding.navigationBar.setLeftClickListener {
            finish()
        }
        binding.trackItem.setSwitchClickListener {
            // Passes the switch's current isSelected as the desired state; the rollbacks below
            // reset it when the request does not succeed.
            setCruiseConfig(binding.trackItem.isSelected)
        }

        // The schedule row is shown only when the ability info reports cruise schedule support; a
        // null channel or null ability info hides it.
        val hasSchedule = channel?.getDBAbilityInfo()?.isSupportPtzCruiseSchedule ?: false
        binding.groupSchedule.isVisible = hasSchedule
        binding.itemSchedule.setOnClickListener {
            // The edit channel and device are set globally before RemoteActivity is opened with
            // the schedule fragment name and its argument bundle.
            GlobalAppManager.getInstance().setEditChannel(channel)
            GlobalAppManager.getInstance().setEditDevice(channel?.device)

            val intent = Intent(this, RemoteActivity::class.java)
            intent.putExtra("target_page", ScheduleFragment::class.java.getName())

            val bundle = Bundle()
            bundle.putString("TITLE_STRING", getString(R.string.common_view_schedule))
            bundle.putInt("SCHEDULE_TYPE", 11)
            intent.putExtra("target_page_bundle", bundle)

            startActivity(intent)
        }
    }

    private fun refreshItemState() {
        if (channel == null) {
            BCLog.e(TAG, "refreshItemState, channel is null")
            return
        }
        val ptzCruise = channel!!.channelBean.ptzCruise
        // Comparing with true treats a null mainTrackEnable as off.
        binding.trackItem.isSelected = ptzCruise.mainTrackEnable == true
    }

    private fun setCruiseConfig(isSelected: Boolean) {
        if (channel == null) {
            BCLog.e(TAG, "setCruiseConfig, channel is null")
            return
        }

        BCLog.d(TAG, "setCruiseConfig, $isSelected")
        when {
            isSelected -> {
                // Main tracking depends on smart tracking; when that is off no request is sent,
                // and the user either cancels, which unselects the switch, or enables smart
                // tracking first.
                if (!channel!!.channelBean.aiConfig.smartTrackEnable) {
                    BCDialog.Builder(this@PtzCruiseSettingActivity, Utility.getResString(R.string.config_views_no_available_devices_dialog_title)).setContent(Utility.getResString(R.string.preview_cruise_setting_smart_track_tip))
                        .setButtonOrientation(Orientation.Horizontal)
                        .addButton(BCDialog.ButtonEntry(Utility.getResString(R.string.common_dialog_cancel_button)) {
                            it.dismiss()
                            binding.trackItem.isSelected = false
                        })
                        .addButton(BCDialog.ButtonEntry(Utility.getResString(R.string.turn_on_certain_features)) {
                            it.dismiss()
                            openTrackEnable()
                        })
                        .build().show()
                    // Returning here leaves the cruise request to the dialog's enable button,
                    // which reaches it through openTrackEnable.
                    return
                }
                setCruiseTrackEnable(true)
            }

            else -> setCruiseTrackEnable(false)
        }
    }

    private fun openTrackEnable() {
        if (channel == null) {
            BCLog.e(TAG, "openTrackEnable, channel is null")
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()

        // Captured outside the command so the failure branch reverts the same instance that the
        // command modified.
        val aiConfig = channel!!.channelBean.aiConfig
        channel!!.postAsync({
                                aiConfig.validField("<iSmartTrack>")
                                aiConfig.smartTrackEnable = true
                                channel!!.remoteSetAiCfg(aiConfig)
                            }, 2243) { _, result, _ ->
            if (result != 0) {
                BCLog.e(TAG, "openTrackEnable, fail $result")
                aiConfig.smartTrackEnable = false
                Utility.showToast(R.string.common_operate_failed)
                loadingDialog?.dismiss()
                binding.trackItem.isSelected = false
                return@postAsync
            }
            BCLog.e(TAG, "openTrackEnable, success")
            setCruiseTrackEnable(true)
        }
    }

    private fun setCruiseTrackEnable(isEnable: Boolean) {
        if (channel == null) {
            BCLog.e(TAG, "setCruiseTrackEnable, channel is null")
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        // Shows the dialog only when openTrackEnable has not already shown it, so the chained flow
        // does not call show twice.
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
        BCLog.d(TAG, "setCruiseTrackEnable: $isEnable")
        channel!!.postAsync(object : Device.DeviceCommand {
            override fun sendCommand(): Int {
                val ptzCruise = channel!!.channelBean.ptzCruise
                // The bean is updated before sending, so local state already reflects the request;
                // the callback undoes it on failure.
                ptzCruise.mainTrackEnable = isEnable
                return channel!!.remoteSetCruiseConfig(ptzCruise)
            }
        }, 2129, object : ICallbackDelegate {
            override fun resultCallback(obj: Any?, result: Int, bundle: Bundle?) {
                // Dismissed on both outcomes, ending the loading state started by either entry
                // point.
                loadingDialog?.dismiss()
                if (result != 0) {
                    BCLog.e(TAG, "setCruiseTrackEnable, fail $result")
                    // Rollback writes the opposite of the request into both the bean and the
                    // switch; for example, a failed enable leaves mainTrackEnable false and the
                    // item unselected.
                    channel?.channelBean?.ptzCruise?.mainTrackEnable = !isEnable
                    Utility.showToast(R.string.common_operate_failed)
                    binding.trackItem.isSelected = !isEnable
                    return
                }
                BCLog.e(TAG, "setCruiseTrackEnable, success")
            }
        })
    }

    companion object {
        /**
         * Intent extra keys a caller must set: the device UUID as a string and the channel index
         * as an int, both read in getCurrentChannel.
         */
        const val PTZ_CRUISE_DEVICE_UUID = "PTZ_CRUISE_DEVICE_UUID"
        const val PTZ_CRUISE_CHANNEL_ID = "PTZ_CRUISE_CHANNEL_ID"
    }
}
