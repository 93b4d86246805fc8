/*
 * Lets the user tune the RF alarm sensitivity of the channel being edited with a seek bar. When
 * the fragment becomes visible, getRfInfo fetches the config from the device, and the content
 * stays hidden behind a loading view until then. On success, initData copies the stored value onto
 * the seek bar. Releasing the slider sends the new value through setRfInfo, and oldProgress keeps
 * the last confirmed position so a failed write can roll the slider back. Slider and device value
 * are mirrored: progress = 101 - sensitivityValue.
 */
package com.android.bc.iot.light.settings.sensitivity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN
import com.android.bc.component.BCFragment
import com.android.bc.component.BCSeekBar
import com.android.bc.databinding.FragmentLightSensitivityAdjustLayoutBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R

class LightSensitivityFragment : BCFragment(), BCSeekBar.OnSeekBarChangeListener {
    val binding : FragmentLightSensitivityAdjustLayoutBinding by lazy { FragmentLightSensitivityAdjustLayoutBinding.inflate(layoutInflater)}

    private var mDevice: Device? = null
    private var mChannel: Channel? = null
    private var mCallback: ICallbackDelegate? = null
    /**
     * Last seek-bar position the device has accepted. It is restored when a write fails.
     */
    private var oldProgress: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mChannel = GlobalAppManager.getInstance().editChannel
        mDevice = mChannel?.device
        initView()
        setListener()
        // Content stays hidden until getRfInfo succeeds and the load view reports success.
        binding.lightScrollview.visibility = View.GONE
        binding.lightSensitivityLoad.setLoading()
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    private fun setListener() {
        binding.seekBar.setOnSeekBarChangeListener(object : BCSeekBar.OnSeekBarChangeListener {
            // Runs while the user drags, so only the label and picture change. Nothing is sent
            // until the touch ends.
            override fun onProgressChanged(bcSeekBar: BCSeekBar, progress: Int, byUser: Boolean) {
                refreshItemBySensitivity(progress)
            }

            override fun onStopTrackingTouch(bcSeekBar: BCSeekBar) {
                val progress = bcSeekBar.progress.toInt()
                Log.d(javaClass.name, "test (onStopTrackingTouch) --- progress = $progress")
                refreshItemBySensitivity(progress)
                // Converts back to the device scale. For example, progress 30 is sent as
                // sensitivity 71.
                setRfInfo(101 - progress)
            }
        })
        binding.seekBar.setRollerStyle(1)
        binding.seekBar.setIsMagnifyWhenTouched(false)
        binding.seekBar.setUnpressedRollerHeight(Utility.dip2px(30f).toInt())
        binding.lightNavigator.setLeftClickListener { view1 ->
            backToLastFragment()
        }
    }

    private fun initData() {
        val bean = editDevice ?: return
        val rfAlarmConfigEx: BC_RF_ALARM_CFG_BEAN? = bean.commonBean.getRFAlarmConfig(-1)
        // If the config is missing, an error is shown and the seek bar keeps its previous state.
        if (null == rfAlarmConfigEx) {
            Utility.showErrorTag()
            return
        }
        // A minimum of 1 keeps the sent value, 101 - progress, at or below 100.
        binding.seekBar.setMinProgress(1.0f)
        // The seek bar runs opposite to the device's sensitivity value.
        val progress = 101 - rfAlarmConfigEx.sensitivityValue
        // Worked example: a stored sensitivity of 80 puts the slider at 21, which also becomes the
        // rollback point.
        oldProgress = progress
        binding.seekBar.setProgress(progress)
        binding.seekBar.setLastTimeProgress(progress.toFloat())
        refreshItemBySensitivity(progress)
    }

    private fun initView() {
        binding.lightNavigator.setLeftClickListener { view ->
            activity?.finish()
        }
        binding.lightNavigator.setDividerVisible(false)
        binding.lightSensitivityLoad.setRetryListener { v ->
            getRfInfo()
        }
    }

    /**
     * Picks the picture and label by band: above 66 is high, below 33 is low, and everything else
     * is mid. For example, 70 is high, 50 is mid and 20 is low, and the boundaries 33 and 66
     * themselves fall in the mid band.
     */
    private fun refreshItemBySensitivity(progress: Int) {
        if (progress > 66) {
            binding.imDemoValue.setImageResource(R.drawable.app_pir_high)
        } else if (progress < 33) {
            binding.imDemoValue.setImageResource(R.drawable.app_pir_low)
        } else {
            binding.imDemoValue.setImageResource(R.drawable.app_pir_mid)
        }
        var textH = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid)
        val textL = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high)
        val textS = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low)
        if (progress < 33) {
            textH = textS
        } else if (progress > 66) {
            textH = textL
        }
        // The number shown is the slider progress, not the device sensitivity value.
        binding.sensitivityValue.text = String.format(textH, progress.toString() + "")
    }

    fun setRfInfo(senseValue: Int) {
        val bean = editDevice ?: return
        binding.lightNavigator.showProgress()
        // Unsubscribes the earlier callback before mCallback is replaced by a new one for this
        // write.
        CmdSubscriptionCenter.unsubscribe(bean, mCallback)
        mCallback = ICallbackDelegate { bundle, errInfo, retValue ->
            binding.lightNavigator.stopProgress()
            // On failure, the slider and label return to the last confirmed position.
            if (errInfo != 0) {
                binding.seekBar.setProgress(oldProgress)
                refreshItemBySensitivity(oldProgress)
                Utility.showToast(R.string.common_operate_failed)
                return@ICallbackDelegate
            }
            // This equals the progress that was sent, so later failures roll back to this value.
            oldProgress = 101 - senseValue
        }
        val command = Device.DeviceCommand {
            // The command edits the config cached on the device bean, changes only its
            // sensitivity, and sends it.
            val config = bean.commonBean.getRFAlarmConfig(-1)!!
            config.sensitivityValue = senseValue
            bean.remoteSetRfAlarmConfig(config, -1)
        }
        bean.postAsync(
            command,
            2173,
            mCallback
        )
    }

    private fun getRfInfo() {
        // Fetches the config from the device. The success callback runs initData, which reads the
        // refreshed cached config.
        mDevice?.postAsync(
            { mDevice?.remoteGetRfAlarmConfig(-1)!! },
            2172,
            { bundle, errInfo, retValue ->
                if (errInfo != 0) {
                    // Keeps the content hidden and shows a failure state whose retry listener, set
                    // in initView, calls getRfInfo again.
                    binding.lightSensitivityLoad.setLoadFailedState(R.string.common_load_failed)
                    return@postAsync
                }
                binding.lightScrollview.visibility = View.VISIBLE
                binding.lightSensitivityLoad.loadSuccess()
                initData()
            })
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // Reloads each time the fragment becomes visible, so returning to the page refreshes the
        // value.
        getRfInfo()
    }
}
