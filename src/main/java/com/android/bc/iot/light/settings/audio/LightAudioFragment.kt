/*
 * Settings screen for a light channel's audio linkage and ringtone volume. On creation it takes
 * the channel being edited from the global app manager and wires the listeners. Each time it
 * becomes visible it opens the device, runs the config fetch tasks through a MultiTaskUIHandler,
 * and then fills the toggle and volume slider from the channel's cached ringtone config. Toggling
 * the switch or releasing the slider writes the ringtone config back with remoteSetRingtoneCfg,
 * and the test button asks the device to ring. Each request reports through a postAsync callback
 * that stops the progress indicators and either updates the views or restores them.
 */
package com.android.bc.iot.light.settings.audio

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.bean.channel.BC_RINGTONE_CFG_BEAN
import com.android.bc.component.BCFragment
import com.android.bc.component.BCSeekBar
import com.android.bc.databinding.FragmentLightAudioBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.bean.BC_RSP_CODE
import com.bc.library.component.BCToast
import com.bc.library.util.MultiTaskUIHandler
import com.mcu.bralerex.R

class LightAudioFragment : BCFragment() {

    val TAG = "LightAudioFragment"
    /**
     * Inflated lazily from layoutInflater. initView and initListener in onCreate touch it first,
     * so it already exists when onCreateView returns the same root.
     */
    val binding: FragmentLightAudioBinding by lazy {
        FragmentLightAudioBinding.inflate(layoutInflater)
    }

    private var channel: Channel? = null
    /**
     * Set only after a successful load on channels whose ability info reports volume support.
     * setVolume(Int) writes into it and unwraps it with !!, so it must be loaded before the slider
     * is released.
     */
    private var ringtoneConfig: BC_RINGTONE_CFG_BEAN? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If this is null, getData and the no-argument setVolume return without doing anything.
        channel = GlobalAppManager.getInstance().editChannel
        initView()
        initListener()
    }

    private fun initListener() {
        binding.navigationBar.setLeftClickListener {
            onBackPressed()
        }

        // The selection flips before the request is sent. onSetVolumeFailed sets it back if the
        // device rejects the change.
        binding.recordAudioLayout.setOnClickListener {
            if (binding.recordAudioLayout.isSelected) {
                binding.recordAudioLayout.isSelected = false
                setAudioState(false)
            } else {
                binding.recordAudioLayout.isSelected = true
                setAudioState(true)
            }
        }

        binding.volumeSeekBar.setOnSeekBarChangeListener(object: BCSeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: BCSeekBar) {
                // Volume is sent only when the touch is released, not while dragging.
                // onVolumeChanged(true) then updates the mute and full buttons and warns when the
                // value is zero.
                setVolume(seekBar.progress.toInt())
                onVolumeChanged(true)
            }
        })

        binding.audioMessageItem.setOnClickListener {
            goToSubFragment(AudioMessageSelectFragment())
        }

        // Retry reruns the whole load, including opening the device.
        binding.loadDataView.setRetryListener {
            getData()
        }

        binding.volumeTestButton.setOnClickListener {
            volumeTest()
        }
    }

    private fun initView() {
        binding.recordAudioLayout.setText(Utility.getResString(R.string.live_page_toolbar_talk_speaker_button))

        // Only configures the slider and its layout here; the actual volume value is filled in by
        // getData.
        setVolume()
    }

    /**
     * Hides both sections and shows the loading state until the device opens and the queued tasks
     * finish.
     */
    private fun getData() {
        val device = channel?.device ?: return
        binding.audioLayout.visibility = View.GONE
        binding.recordAudioLayout.visibility = View.GONE
        binding.loadDataView.setLoading()
        val taskUIHandler = MultiTaskUIHandler()
        // The encode config task is always queued; the ringtone task is added only when the
        // ability info reports volume support.
        taskUIHandler.addTask(2019, channel, {
            BC_RSP_CODE.SUCCEED(channel!!.remoteGetEncodeConfig())
        })
        if (channel!!.dbAbilityInfo.supportAudioVolumeCfg) {
            taskUIHandler.addTask(2219, channel, {
                BC_RSP_CODE.SUCCEED(channel!!.remoteGetRingtoneCfg())
            })
        }
        device.openDeviceAsync(object : Device.OpenResultCallback {
            override fun onSuccess() {
                taskUIHandler.start {
                    if (it) {
                        binding.loadDataView.loadSuccess()
                        binding.recordAudioLayout.visibility = View.VISIBLE
                        // The switch is on only when iLinkageCtrlEnable is exactly 1; any other
                        // value shows it as off.
                        binding.recordAudioLayout.isSelected = channel!!.channelBean.ringtoneConfig.iLinkageCtrlEnable() == 1

                        if (binding.recordAudioLayout.isSelected) {
                            binding.audioLayout.visibility = View.VISIBLE
                        }else {
                            binding.audioLayout.visibility = View.GONE
                        }

                        if (channel!!.dbAbilityInfo.supportAudioVolumeCfg) {
                            ringtoneConfig = channel!!.channelBean.ringtoneConfig
                            // The slider takes the stored volume without sending anything back.
                            // onVolumeChanged(false) updates the buttons but skips the mute toast,
                            // so a stored 0 selects the mute button silently.
                            ringtoneConfig?.origin?.iVolume?.let {
                                binding.volumeSeekBar.progress = it.toFloat()
                                onVolumeChanged(false)
                            }
                        }

                    } else {
                        Log.e(TAG, "get data error")
                        binding.loadDataView.setLoadFailedState(R.string.common_load_failed)
                    }
                }
            }

            // Open errors and a wrong password both end in the same generic failed state, which
            // offers retry.
            override fun onError(reason: Int) {
                BCLog.e(TAG, "open device onError reason: $reason")
                binding.loadDataView.setLoadFailedState(R.string.common_load_failed)
            }

            override fun onWrongPassword() {
                BCLog.e(TAG, "open device password error")
                binding.loadDataView.setLoadFailedState(R.string.common_load_failed)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // The reload runs on every visibility change, so the values are refreshed when returning
        // from AudioMessageSelectFragment.
        getData()
    }

    private fun setAudioState(isOpen: Boolean) {
        binding.navigationBar.showProgress()
        // This is the channel's cached config object, edited in place. Its fields change before
        // the device confirms the request.
        val cfg = channel!!.channelBean.ringtoneConfig
        if (isOpen) {
            cfg.iLinkageCtrlEnable(1)
            channel!!.postAsync({ channel!!.remoteSetRingtoneCfg(cfg) }, 2220, { _, result, _ ->
                binding.navigationBar.stopProgress()
                if (result != 0) {
                    BCLog.e(TAG, "setAudioState error")
                    onSetVolumeFailed(isOpen)
                } else {
                    BCLog.d(TAG, "setAudioState Succeed" + channel!!.channelBean.ringtoneConfig.iLinkageCtrlEnable())
                    onSetVolumeSucceed(isOpen)
                }
            })
        }else {
            cfg.iLinkageCtrlEnable(0)
            // Turning the linkage off also clears iPreAlarm in the same write.
            cfg.iPreAlarm(0)
            channel!!.postAsync({ channel!!.remoteSetRingtoneCfg(cfg) }, 2220, { _, result, _ ->
                binding.navigationBar.stopProgress()
                if (result != 0) {
                    BCLog.e(TAG, "setAudioState error")
                    onSetVolumeFailed(isOpen)
                } else {
                    onSetVolumeSucceed(isOpen)
                }
            })
        }
    }

    private fun onSetVolumeFailed(isOpen: Boolean) {
        BCToast.showToast(context, R.string.common_operate_failed)
        // Posted to the UI handler; the switch returns to the state it had before the click.
        mUIHandler.post {
            binding.recordAudioLayout.isSelected = !isOpen
        }
    }

    /*
        Updates the mute/full buttons from the seek bar; needSet is true when the
        user changed the volume, and then a muted volume shows a tip.
     */
    internal fun onVolumeChanged(needSet: Boolean) {
       // Progress 0 selects mute and anything else selects full. For example, 35 selects full.
       val zeroChecker =  binding.volumeSeekBar.progress.toInt() == 0
        binding.volumeMuteButton.isSelected = zeroChecker
        binding.volumeFullButton.isSelected = !zeroChecker
        if (zeroChecker && needSet) {
            BCToast.showToast(context, R.string.remote_settings_alarm_volume_mute_tip)
        }
    }

    /**
     * Shows or hides the audio section to match the state the device accepted.
     */
    private fun onSetVolumeSucceed(isOpen: Boolean) {
        binding.volumeSeekBar.progress
        if (isOpen) {
            binding.audioLayout.visibility = View.VISIBLE
        } else {
            binding.audioLayout.visibility = View.GONE
        }
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    /**
     * Fixes the slider range at 0 to 100 when volume is supported; otherwise the whole volume row
     * is hidden.
     */
    private fun setVolume() {
        channel?: return
        if (channel!!.dbAbilityInfo.supportAudioVolumeCfg) {
            binding.volumeLayout.visibility = View.VISIBLE
            // sound seek bar settings
            binding.volumeSeekBar.setIsMagnifyWhenTouched(false)
            binding.volumeSeekBar.setRollerStyle(1)
            binding.volumeSeekBar.setUnpressedRollerHeight(Utility.dip2px(26.0f).toInt())
            binding.volumeSeekBar.setMax(100L)

        } else {
            binding.volumeLayout.visibility = View.GONE
        }
    }

    private fun setVolume(newProgress: Int) {
        if (channel == null) {
            return
        }

        binding.navigationBar.showProgress()
        // The old value is captured before the request so that a failure can restore both the
        // slider and the config. For example, if the volume was 40 and the user drags to 70, a
        // failure puts both back to 40.
        val usedProgress = ringtoneConfig?.origin?.iVolume
        channel!!.postAsync({
            // The new volume is written inside the background task, just before sending.
            ringtoneConfig?.origin?.iVolume = newProgress
            channel!!.remoteSetRingtoneCfg(ringtoneConfig!!)
        }, 2220, { _, result, _ ->
            if (result != 0) {
                Log.e(TAG, "setVolume fail: " + result)
                Utility.showToast(R.string.common_operate_failed)
                binding.navigationBar.stopProgress()
                if (usedProgress != null) {
                    (binding.volumeSeekBar.setProgress(usedProgress.toFloat()))
                }
                if (usedProgress != null) {
                    ringtoneConfig?.origin?.iVolume = usedProgress
                }
            }
            else {
                binding.navigationBar.stopProgress()
                // On success the config is re-read from the channel's cache instead of trusting
                // the local edit.
                ringtoneConfig = channel!!.channelBean.ringtoneConfig
            }
        })
    }

    private fun volumeTest() {
        // Uses getEditChannel() rather than the channel field; a null result shows the failed-info
        // state.
        val channel = getEditChannel()
        if (channel == null) {
            onLoadFailed()
            return
        }
        binding.volumeTestButton.visibility = View.VISIBLE
        binding.loadImg.visibility = View.VISIBLE
        // The animation runs until the test callback arrives, which cancels it whatever the
        // result.
        binding.loadImg.playAnimation()
        channel.postAsync({ channel.remoteTestManualRingDown() },
            2218, { _, result, _ ->
                binding.loadImg.cancelAnimation()
                binding.loadImg.visibility = View.GONE
                if (result != 0) {
                    onVolumeTestFailed()
                }else {
                    onVolumeTestSucceed()
                }
            }
        )
    }

    private fun onVolumeTestFailed() {
        // Hides the load view and cancels the animation again on the UI handler, then shows a
        // retry tip.
        mUIHandler.post {
            binding.loadDataView.visibility = View.GONE
            binding.loadImg.cancelAnimation()
            BCToast.showToast(context, R.string.remote_settings_alarm_volume_test_failed_retry_tip)
        }
    }

    private fun onVolumeTestSucceed() {
        // Same UI cleanup as the failure path, without a toast.
        mUIHandler.post {
            binding.loadDataView.visibility = View.GONE
            binding.loadImg.cancelAnimation()
        }
    }

    private fun onLoadFailed() {
        mUIHandler.post {
            binding.loadDataView.setLoadFailedState(R.string.common_failed_to_get_info)
        }
    }

}
