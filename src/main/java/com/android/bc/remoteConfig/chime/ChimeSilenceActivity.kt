/*
 * Lets the user switch chime silencing on or off for the channel being edited, choose how long it
 * lasts, and send that choice to the device. onCreate takes the channel from GlobalAppManager's
 * editChannel, wires the back and navigation actions, then fills the page from the channel's
 * stored chimeSilenceConfig. The duration list and the estimated end-time text are rebuilt
 * whenever the switch is turned on or a duration is tapped. Saving copies the switch state and the
 * adapter's selectedDuration into the config inside a command posted with postAsync, and on
 * success finishes with RESULT_OK and a SILENCE_CONFIG_RESULT flag.
 */
package com.android.bc.remoteConfig.chime

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.bc.BaseActivity
import com.android.bc.databinding.SilenceLayoutFragmentBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

class ChimeSilenceActivity : BaseActivity() {
    val TAG = "ChimeSilenceActivity"

    private lateinit var binding: SilenceLayoutFragmentBinding
    private var adapter: SilenceDurationAdapter? = null
    private var channel: Channel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SilenceLayoutFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // channel is assigned only here, so if it is null both initPage and saveSilenceConfig just
        // log and return.
        channel = GlobalAppManager.getInstance().editChannel
        initListener()
        initPage()
    }

    private fun initListener() {
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        // Back closes the page without saving, so nothing reaches the device unless the save
        // action succeeds.
        onBackPressedDispatcher.addCallback(callback)

        binding.navigationBar.showEditMode(
            { finish() },
            { saveSilenceConfig() })
        binding.silenceItem.setSwitchClickListener {
            BCLog.d(TAG, "silence state ${binding.silenceItem.isSelected}")
            if (binding.silenceItem.isSelected) {
                // Turning the switch on always restarts at 1800 seconds, whatever was picked
                // before; with a current time of 1,000,000 s the shown end is 1,001,800 s. Turning
                // it off only hides the views.
                val time = Calendar.getInstance().timeInMillis / 1000 + 1800
                refreshEndTimeDesc(time)
                initDurationRecycler(1800)
                binding.tvEndTimeDesc.visibility = View.VISIBLE
                binding.durationRecycler.visibility = View.VISIBLE
            } else {
                binding.tvEndTimeDesc.visibility = View.GONE
                binding.durationRecycler.visibility = View.GONE
            }
        }
    }

    private fun initPage() {
        if (channel == null) {
            BCLog.e(TAG, "initPage, channel is null")
            return
        }
        // 1800 seconds is used when there is no config or silencing is off, so the hidden end-time
        // text and list are still filled.
        var duration = 1800
        val config = channel?.channelBean?.chimeSilenceConfig
        if (config != null && config.silenceEnable) {
            duration = config.silenceDuration
            binding.silenceItem.isSelected = true
            binding.tvEndTimeDesc.visibility = View.VISIBLE
            binding.durationRecycler.visibility = View.VISIBLE
        } else {
            binding.silenceItem.isSelected = false
            binding.tvEndTimeDesc.visibility = View.GONE
            binding.durationRecycler.visibility = View.GONE
        }
        // The end time is the current time in whole seconds plus the duration in seconds.
        refreshEndTimeDesc(Calendar.getInstance().timeInMillis / 1000 + duration)
        initDurationRecycler(duration)
    }

    // time is in seconds
    private fun refreshEndTimeDesc(time: Long) {
        // The time is converted back to milliseconds for Date. DateFormat.getInstance formats it
        // with the default locale's short date and time style.
        val date = Date(time * 1000)
        val format = DateFormat.getInstance().format(date)
        BCLog.d(TAG, "date format $format")
        val endTimeDesc =
            String.format(
                Utility.getResString(R.string.smart_bell_mute_estimate_time_left),
                format
            )
        binding.tvEndTimeDesc.text = endTimeDesc
    }

    private fun initDurationRecycler(duration: Int) {
        // The offered durations in seconds are 30 minutes, 1 hour, 2 hours, 6 hours and 12 hours.
        val list = mutableListOf<Int>().also {
            it.add(1800)
            it.add(3600)
            it.add(7200)
            it.add(21600)
            it.add(43200)
        }
        val layoutManager = LinearLayoutManager(
            this@ChimeSilenceActivity,
            LinearLayoutManager.VERTICAL,
            false
        )
        // A new adapter replaces any earlier one on each call, so the selection starts from the
        // duration argument.
        adapter = SilenceDurationAdapter(this@ChimeSilenceActivity, list)
        adapter?.selectedDuration = duration
        binding.durationRecycler.layoutManager = layoutManager
        binding.durationRecycler.adapter = adapter
        adapter?.setClickDurationListener(object : SilenceDurationAdapter.DurationClickListener {
            override fun onClickDurationItem(duration: Int) {
                // The listener only redraws the rows and the end time, while saving reads the
                // choice back from adapter.selectedDuration.
                adapter?.notifyDataSetChanged()
                val time = Calendar.getInstance().timeInMillis / 1000 + duration
                refreshEndTimeDesc(time)
            }
        })
    }

    private fun saveSilenceConfig() {
        if (channel == null) {
            BCLog.e(TAG, "saveSilenceConfig, channel is null or context is null")
            return
        }
        val progressDialog = LoadingDialog(this)
        progressDialog.show()
        channel!!.postAsync(object : Device.DeviceCommand {
            override fun sendCommand(): Int {
                val bean = channel!!.channelBean
                val config = bean.chimeSilenceConfig
                // adapter is set by initPage whenever channel is non-null, and this path runs only
                // then.
                config.silenceDuration = adapter?.selectedDuration!!
                config.silenceEnable = binding.silenceItem.isSelected
                BCLog.d(TAG, "saveSilenceConfig ${config.silenceDuration}")
                // The int returned by the device call is the command's result for postAsync.
                return channel!!.remoteSetDingDongSilentCfg(config.origin)
            }
        }, 2499,
            object : ICallbackDelegate {
                override fun resultCallback(
                    msgType: Any?,
                    error: Int,
                    result: Bundle?
                ) {
                    // The loading dialog is dismissed before either outcome is handled.
                    progressDialog.dismiss()
                    // A non-zero error counts as failure, and the page stays open with the user's
                    // choices so the save can be retried.
                    if (error != 0) {
                        BCLog.e(TAG, "saveSilenceConfig fail $error")
                        Utility.showToast(R.string.common_operate_failed)
                        return
                    }
                    BCLog.d(TAG, "saveSilenceConfig success")
                    val intent = Intent()
                    intent.putExtra("SILENCE_CONFIG_RESULT", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
    }
}
