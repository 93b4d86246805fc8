/*
 * Shows and edits one channel's power-mode settings: an on/off switch, two battery-percent
 * thresholds on a double-thumb seek bar, and a frame rate picked from a dialog. onViewCreated
 * reads the channel id and the powerMode bean first, then builds the views, and refresh draws them
 * from the bean. Each edit writes into the shared powerMode bean, then sends the whole bean to the
 * device asynchronously. On failure the cached fields are written back. On success the bean is
 * reloaded from the edit device. Either way refresh redraws the screen.
 */
package com.android.bc.remoteConfig.schedule.v2

import android.os.Bundle
import android.view.View
import com.android.bc.bean.device.BC_POWER_MODE_BEAN
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.component.DoubleThumbSeekBar
import com.android.bc.component.SwitchButton
import com.android.bc.databinding.SmartBatteryModeFragmentBinding
import com.android.bc.util.Utility
import com.bc.library.component.dialog.RemoteDialog
import com.bc.library.extension.getStringRes
import com.mcu.bralerex.R

class SmartBatteryModeFragment : BCViewBindingFragment<SmartBatteryModeFragmentBinding>(),
    DoubleThumbSeekBar.Callback {

    private var frameRateDialog: RemoteDialog? = null

    private var powerMode: BC_POWER_MODE_BEAN? = null

    /**
     * Captured when the fragment is constructed. remoteConfig and setFrameRate return early when
     * it is null.
     */
    private val device = getEditDevice()

    companion object{
        const val KEY_CMD_CHANNEL_ID = "KEY_CMD_CHANNEL_ID"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    private fun initData() {
        // Keeps the current mCmdChannelId when there are no arguments or the key is missing.
        mCmdChannelId = arguments?.getInt(KEY_CMD_CHANNEL_ID, mCmdChannelId) ?: mCmdChannelId
        // Stays null without an edit device or bean. refresh, remoteConfig and the frame-rate
        // dialog then do nothing.
        powerMode = getEditDevice()?.commonBean?.getPowerMode(mCmdChannelId)
    }

    private fun initView() {
        mBinding.navBar.setTitle(R.string.smart_battery_mode)
        mBinding.navBar.setLeftClickListener { onBackPressed() }

        mBinding.seekBar.setCallback(this)
        // The range falls back to 0..100 when no bean is loaded.
        mBinding.seekBar.setMinAndMax(powerMode?.minPercent?:0, powerMode?.maxPercent?:100)
        mBinding.tvTip2.text = getString(R.string.smart_battery_mode_des2, "${powerMode?.lowDefPercent}%")
        mBinding.sbModel.setSwitchButtonListener(object : SwitchButton.SwitchButtonListener {
            override fun onOpen() {
                switchPowerMode(true)
            }

            override fun onClose() {
                switchPowerMode(false)
            }
        })

        //Frame rate
        mBinding.frameRateItem.setData(R.string.quality_page_frame_rate_label, "", true)
        mBinding.frameRateItem.hideItemBackground()
        mBinding.frameRateItem.setOnClickListener {
            showFrameRateDialog()
        }

        // Must come after the listeners and powerMode are set, since it fills every view from the
        // bean.
        refresh()
    }

    /**
     * Labels follow the thumbs while dragging. For example, start 20 and end 60 give "<=20%",
     * "20%-60%" and ">60%". Nothing is sent yet.
     */
    override fun onPositionChange(start: Int, end: Int) {
        mBinding.itemLow.setValue("<=$start%")
        mBinding.itemMid.setValue("$start%-$end%")
        mBinding.itemHigh.setValue(">$end%")
    }

    /**
     * Sends only on release, so each drag makes one request.
     */
    override fun onThumbReleased(start: Int, end: Int) {
        changeThreshold(start, end)
    }


    /**
     * Both thresholds change together in a single request.
     */
    private fun changeThreshold(start: Int, end: Int) {
        remoteConfig {
            powerMode?.lowPercent = start
            powerMode?.highPercent = end
        }
    }

    private fun switchPowerMode(open: Boolean) {
        remoteConfig {
            // 1 is on and 0 is off. refresh shows the power group only for 1.
            powerMode?.mode = if (open) 1 else 0
        }
    }

    private fun remoteConfig(modifyAction: () -> Unit) {
        // With no bean or device, modifyAction is not run and nothing is sent.
        val powerMode = this.powerMode?:return
        device?:return

        //Cache old value
        val lowPercent = powerMode.lowPercent
        val highPercent = powerMode.highPercent
        val mode = powerMode.mode

        //Apply the new value locally
        modifyAction()

        //Remote config
        mBinding.navBar.showProgress()
        // Sends the whole bean, so unedited fields go with it.
        device.postAsync(this, {
            device.remoteSetPowerMode(this.powerMode, mCmdChannelId)
        }, 2379, { message, resultCode, model ->
            mBinding.navBar.stopProgress()
            // Any nonzero result counts as failure.
            if (resultCode != 0) {
                Utility.showToast(R.string.common_operate_failed)
                //Failed when remote, we have to change the value back
                this.powerMode?.let {
                    it.lowPercent = lowPercent
                    it.highPercent = highPercent
                    it.mode = mode
                }
            } else {
                //Remote succeed, we have to refresh data
                this.powerMode = getEditDevice()?.commonBean?.getPowerMode(mCmdChannelId)
            }
            // Runs on both paths, so the switch and seek bar snap back after a failure.
            refresh()
        })

    }

    private fun refresh() {
        powerMode?.let { powerMode ->
            mBinding.seekBar.setDefault(
                powerMode.lowPercent,
                powerMode.highPercent
            )
            // The power group is visible only while mode is 1.
            mBinding.groupPower.visibility = if(powerMode.mode == 1) View.VISIBLE else View.GONE

            mBinding.itemLow.setValue("<=${powerMode.lowPercent}%")
            mBinding.itemMid.setValue("${powerMode.lowPercent}%-${powerMode.highPercent}%")
            mBinding.itemHigh.setValue(">${powerMode.highPercent}%")

            mBinding.sbModel.setState(powerMode.mode == 1)

            mBinding.frameRateItem.setData(
                R.string.quality_page_frame_rate_label,
                powerMode.videoFPS.toString(),
                true
            )
        }
    }

    /**
     * Builds one dialog row per frame rate in the bean's list.
     */
    private fun showFrameRateDialog() {
        if(powerMode == null){
            return
        }
        val frameRateOptions = arrayListOf<RemoteDialog.DialogAdapter.DialogModel>()
        val currentFrameRate = powerMode?.videoFPS
        // Rows appear in the reverse of videoFpsList order.
        powerMode?.videoFpsList!!.reversed().forEach {
            val frameRate: String
            // Rate 5 gets the common_default text in parentheses after the number.
            if (it == 5) {
                val defValue = getStringRes(R.string.common_default)
                frameRate = "${it}(${defValue})"
            } else {
                frameRate = it.toString()
            }
            // Marks the row equal to the current videoFPS as selected.
            val isSelected = currentFrameRate == it
            // frameRateDialog is read at click time, so it refers to the dialog created below.
            val clickListener = View.OnClickListener { _ ->
                setFrameRate(it!!)
                frameRateDialog?.dismiss()
            }
            frameRateOptions.add(
                RemoteDialog.DialogAdapter.DialogModel(
                    frameRate, "", isSelected, clickListener
                )
            )
        }

        frameRateDialog = RemoteDialog.Builder(context)
            .setTitle(Utility.getResString(R.string.quality_page_frame_rate_label))
            .setDescription(
                Utility.getResString(R.string.common_pre_recording_mode_frame_rate_des)
            )
            .setRecyclerViewAdapter(frameRateOptions)
            .create()
        frameRateDialog?.show()
    }

    /**
     * Same apply, send and roll-back pattern as remoteConfig, but only for videoFPS.
     */
    private fun setFrameRate(frameRate: Int) {
        val powerMode = this.powerMode?:return
        val device = this.device?:return

        //Cache old value
        val oldValue = powerMode.videoFPS
        //Apply the new value locally
        powerMode.videoFPS = frameRate
        // Progress starts after the local change and stops in the result callback.
        mBinding.navBar.showProgress()

        //Remote config
        device.postAsync(this, {
            device.remoteSetPowerMode(this.powerMode, mCmdChannelId)
        }, 2379, { message, resultCode, model ->
            mBinding.navBar.stopProgress()
            if (resultCode != 0) {
                Utility.showToast(R.string.common_operate_failed)
                //Failed when remote, we have to change the value back
                this.powerMode?.let {
                    // Only the frame rate is restored; other fields are untouched.
                    it.videoFPS = oldValue
                }
            } else {
                // On success the bean is reloaded so the screen shows what the device stored.
                this.powerMode = getEditDevice()?.commonBean?.getPowerMode(mCmdChannelId)
            }
            refresh()
        })
    }
}
