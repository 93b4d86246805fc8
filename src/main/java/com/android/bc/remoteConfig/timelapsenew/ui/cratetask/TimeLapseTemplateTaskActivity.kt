/*
 * Shows a preset time-lapse template for the channel being edited, summarises it, and on start
 * sends it to the device before returning to the time-lapse list. initView takes the edit channel
 * from GlobalAppManager, loads its cached snapshot, builds the template config from the intent's
 * type and stores it in the channel's config list. onResume may swap in the channel's
 * creating-task info and then renders the summary through setUpView and its two time helpers.
 * applySettings re-anchors relative windows to the tap time, posts the list to the device and
 * navigates back on success. Every exit passes the home-base flag on to TimeLapseActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.android.bc.remoteConfig.timelapsenew.ui.cratetask

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_LIST_BEAN
import com.android.bc.bean.timelapse.BC_TIMELAPSE_DURATION_BEAN
import com.android.bc.databinding.TimeSceneTemplateFragmentBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.remoteConfig.timelapsenew.ui.TimeLapseActivity
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.activity.BaseActivity
import com.bc.library.component.BCDialogBuilder
import com.bc.library.extension.setVisibility
import com.bc.library.memorycache.BitmapFileManager
import com.bc.library.mvvm.BaseViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mcu.bralerex.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Screen for one template task, identified by the integer type passed in the intent.
 */
class TimeLapseTemplateTaskActivity : BaseActivity<BaseViewModel, TimeSceneTemplateFragmentBinding>() {

    /**
     * Read from GlobalAppManager in initView; while null, no config is built and no remote call is
     * posted.
     */
    var editChannel: Channel? = null
    private var mConfigList: BC_TIMELAPSE_CFG_LIST_BEAN? = null
    private var mTimeLapse: BC_TIMELAPSE_CFG_BEAN? = null
    private var mWentCustom = false
    /**
     * Template index from the "type" extra, defaulting to 0; it picks the config, the title and
     * the remote call's type, and is forwarded to the custom screen.
     */
    private var type = 0
    /**
     * Read from the intent on first use and forwarded unchanged on every navigation, so target
     * screens keep the home-base flag.
     */
    private val isDeviceInHomeBase: Boolean by lazy {
        getIntent().getBooleanExtra("home_base_ipc", false)
    }
    override fun initView(savedInstanceState: Bundle?) {
        editChannel = GlobalAppManager.getInstance().editChannel
        mViewBind.btnStart.setText(R.string.alarm_siren_custom_settings_page_tap_to_start_record)
        mViewBind.tvDuration.text = String.format(
            "%s%s",
            Utility.getResString(R.string.timelapse_daily_period),
            ":"
        )

        mViewBind.tvChangSettings.setOnClickListener { v -> goCustomSettings() }
        mViewBind.imBack.setOnClickListener { v -> onBackPressed() }
        mViewBind.btnStart.setOnClickListener { v-> applySettings() }
        // Read before the config is built below, because newInstance needs it.
        type = intent.getIntExtra("type", 0)

        if (editChannel != null) {
            // Snapshot comes from the in-memory bitmap cache keyed by the live-snap path; a cache
            // miss falls back to the placeholder icon.
            val bitmap: Bitmap? = BitmapFileManager.getInstance()[editChannel!!.channelLiveSnapPath]
            if (bitmap == null) {
                Glide.with(this).load(R.drawable.time_lapse_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(mViewBind.imSnap)
            } else {
                // Integer division: 1080x1920 gives height/width = 1 and uses FIT_CENTER;
                // 3840x1080 gives width/height = 3 and uses FIT_CENTER; 1920x1080 gives 0 and 1,
                // so it stretches with FIT_XY.
                if (bitmap.height / bitmap.width == 1 || (bitmap.width / bitmap.height == 3)) {
                    mViewBind.imSnap.scaleType = ImageView.ScaleType.FIT_CENTER
                } else {
                    mViewBind.imSnap.scaleType = ImageView.ScaleType.FIT_XY
                }
                Glide.with(this).load(bitmap).diskCacheStrategy(DiskCacheStrategy.ALL).into(mViewBind.imSnap)
            }
        } else {
            Glide.with(this).load(R.drawable.time_lapse_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(mViewBind.imSnap)
        }

        if (editChannel != null) {
            // Placing the new config in the channel's list makes the list later sent by
            // applySettings contain this template.
            mTimeLapse = BC_TIMELAPSE_CFG_BEAN.newInstance(type, editChannel!!)
            val timelapseConfigList: BC_TIMELAPSE_CFG_LIST_BEAN? = editChannel?.timelapse?.timelapseConfigList
            timelapseConfigList?.setConfig(mTimeLapse!!)
            mConfigList = timelapseConfigList
        }
    }


    private fun applySettings() {
        // When fromNowMinute is non-zero, the window is re-anchored to the tap moment: with 60 and
        // a tap at 14:00, start becomes 14:00 and end 15:00. With zero, the stored start and end
        // are kept.
        if (mTimeLapse == null || mTimeLapse!!.fromNowMinute != 0) {
            mTimeLapse?.startTime?.set(Calendar.getInstance())
            val cNow = Calendar.getInstance()
            if (mTimeLapse != null) {
                cNow.add(Calendar.MINUTE, mTimeLapse!!.fromNowMinute)
            }
            mTimeLapse?.endTime?.set(cNow)
        }

        // The config is set into the list again because its start and end may have just changed.
        val timelapseConfigList: BC_TIMELAPSE_CFG_LIST_BEAN? = editChannel?.timelapse?.timelapseConfigList
        timelapseConfigList?.setConfig(mTimeLapse!!)
        mConfigList = timelapseConfigList
        editChannel?.let {
            // The lambda runs remoteSetTimeLapseConfig with the whole list and the template type.
            // In the callback, a response code of 0 means success; any other code stops the
            // loading state and shows a failure toast.
            it.postAsync({
                editChannel?.remoteSetTimeLapseConfig(
                    mConfigList, type
                )!!
            },
                2263,
                { _, responseCode, _ ->
                    if (responseCode != 0) {
                        Log.d("TAG", "applySettings: error  $responseCode")
                        setFail()
                        return@postAsync
                    }
                    // For cross day-night tasks, navigation waits until the user presses the
                    // dialog's button; otherwise it happens at once.
                    if (mTimeLapse!!.isCrossDayNight) {
                        BCDialogBuilder(this@TimeLapseTemplateTaskActivity)
                            .setTitle(R.string.timelapse_day_night_switch_title)
                            .setMessage(R.string.timelapse_day_night_switch_msg)
                            .setPositiveButton(R.string.common_i_got_it_button) { _, _ ->
                                val intent = Intent(this@TimeLapseTemplateTaskActivity, TimeLapseActivity::class.java)
                                intent.putExtra("JustDoneCreate", true)
                                // CLEAR_TOP brings back an existing TimeLapseActivity in the task
                                // and closes the screens above it, including this one.
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                intent.putExtra("home_base_ipc", isDeviceInHomeBase)
                                startActivity(intent)
                            }.show()
                    } else {
                        val intent = Intent(this@TimeLapseTemplateTaskActivity, TimeLapseActivity::class.java)
                        intent.putExtra("JustDoneCreate", true)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.putExtra("home_base_ipc", isDeviceInHomeBase)
                        startActivity(intent)
                    }
                })
        }
        // Loading starts right after posting; in this class only setFail stops it.
        mViewBind.btnStart.showLoading()
    }

    /**
     * Back goes to TimeLapseActivity with JustDoneCreate false, then finishes this screen.
     */
    override fun onBackPressed() {
        val intent = Intent(this, TimeLapseActivity::class.java)
        intent.putExtra("JustDoneCreate", false)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("home_base_ipc", isDeviceInHomeBase)
        startActivity(intent)
        finish()
    }


    private fun goCustomSettings() {
        mWentCustom = true
        val intent = Intent(this, TimeLapseCustomTaskActivity::class.java)
        intent.putExtra("home_base_ipc", isDeviceInHomeBase)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    private fun setFail() {
        mViewBind.btnStart.stopLoading()
        Utility.showToast(R.string.common_operate_failed)
    }

    /**
     * On each resume, the channel's creating-task info, when present, replaces the config built in
     * initView before the summary is redrawn.
     */
    override fun onResume() {
        super.onResume()
        if (editChannel?.timelapse?.getCreatingTaskInfo() != null) {
            mTimeLapse = editChannel?.timelapse?.getCreatingTaskInfo()
            setUpView()
        } else {
            setUpView()
        }
    }

    private fun setUpView() {
        // Nothing is drawn without a config, for example when the edit channel was null in
        // initView.
        if (mTimeLapse == null) {
            BCLog.e("TimelapseTemplateTaskActivity", "setUpView, mTimelapse is null")
            return
        }
        val dateFormat = SimpleDateFormat.getInstance()
        var durationString = ""
        var isDurationNone = true
        // The daily period shows only for multi-day tasks whose first duration is valid: 8:05 to
        // 18:30 prints "08:05-18:30", and Locale.US keeps the digits ASCII.
        if (mTimeLapse!!.moreThanOneDay()) {
            val durationBean: BC_TIMELAPSE_DURATION_BEAN = mTimeLapse!!.durations[0]
            isDurationNone = false
            if (durationBean.valid()) {
                isDurationNone = false
                durationString = String.format(
                    Locale.US, "%02d:%02d-%02d:%02d",
                    durationBean.start().iHour, durationBean.start().iMinute,
                    durationBean.end().iHour, durationBean.end().iMinute
                )
            } else {
                isDurationNone = true
            }
        }
        mViewBind.tvDuration.setVisibility(!isDurationNone)
        mViewBind.tvDurationTime.setVisibility(!isDurationNone)
        if (!isDurationNone) {
            mViewBind.tvDurationTime.text = durationString
        }

        mViewBind.tvTitle.text = (BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(type))
        // Three cases: a relative window that ends shows "now - N later", a relative never-ending
        // task shows the start-now text, and anything else shows the absolute start time.
        if (mTimeLapse!!.fromNowMinute != 0 && !mTimeLapse!!.neverEnd()) {
            setFromNowTimeInfo()
        } else if (mTimeLapse!!.fromNowMinute != 0 && mTimeLapse!!.neverEnd()) {
            mViewBind.tvTime.text = Utility.getResString(R.string.timelapse_start_now)
        } else {
            setNormalTimeInfo(dateFormat)
        }

        // The interval is given in seconds and formatted into the start-at template.
        mViewBind.tvInteval.text =
            (String.format(Utility.getResString(R.string.timelapse_start_at_when),
                Utility.getTimeStrFromSecond(mTimeLapse!!.iInterval(),
                false)))
        // Length is included only for tasks that end and whose task type is non-zero; a
        // never-ending or type-0 task has no length segment.
        val time: String
        time =
            (if (!mTimeLapse!!.neverEnd()
                && mTimeLapse!!.task.eTaskType() != 0
            ) {
                mTimeLapse!!.timeString + "/"
            } else {
                ""
            })
        val size: String
        // Estimated size is computed from the channel and shown only when the task has an end.
        val capacity = mTimeLapse!!.getSizeByTimeLapse(editChannel)
        size = (if (!mTimeLapse!!.neverEnd()) {
            Utility.convertCapacity(capacity).toString() + "/"
        } else {
            ""
        })
        var resolution = ""
        // Stream type 4 maps to balanced, 0 to clear, and every other value to fluent.
        resolution = when (mTimeLapse!!.eStreamType()) {
            4 -> Utility.getResString(R.string.common_clarity_stream_balanced)
            0 -> Utility.getResString(R.string.common_clarity_stream_clear)
            else -> Utility.getResString(R.string.common_clarity_stream_fluent)
        }
        // Task type 0 is labelled as a photo file and all others as video.
        val stringId = if (mTimeLapse!!.task.eTaskType() == 0) {
            R.string.common_photo_file_type
        } else {
            R.string.common_video_file_type
        }
        val format = Utility.getResString(stringId)
        // Joins the label, optional "time/", optional "size/", resolution and "/format"; a
        // never-ending task prints only "label resolution/format". The battery hint below needs
        // frameCount*3 above 43200, which means more than 14400 frames.
        mViewBind.tvFileInfo.text = String.format(Locale.US, "%s %s%s%s/%s",
            Utility.getResString(R.string.timelapse_estimated_file_info),
            time, size, resolution, format)

        // The hint only applies to battery-powered devices
        mViewBind.tvBatteryHint.setVisibility(
            (editChannel!!.device.isBatteryDevice
                    || editChannel!!.isBatteryCamera)
                    && mTimeLapse!!.getFrameCount() * 3 > (12 * 60 * 60))

    }

    /**
     * Formats the absolute start time and either a "duration later" tail for tasks that end or the
     * start-from template for never-ending ones.
     */
    private fun setNormalTimeInfo(dateFormat: DateFormat) {
        val endTimeFormatStr: String
        var startTime = dateFormat.format(mTimeLapse!!.startTime.calendar.time)
        if (!mTimeLapse!!.neverEnd()) {
            // A start after the end is clamped to the end, changing mTimeLapse itself, so the
            // shown range is never inverted.
            if (mTimeLapse!!.startTime.calendar.after(mTimeLapse!!.endTime.calendar)) {
                mTimeLapse!!.startTime.set(mTimeLapse!!.endTime)
                startTime = dateFormat.format(mTimeLapse!!.startTime.calendar.time)
            }
            val duration = String.format(Utility.getResString(R.string.timelapse_sometime_later),
                Utility.getTimeStrFromSecond(mTimeLapse!!.duration, true))
            endTimeFormatStr = "$startTime - $duration"
        } else {
            val fromWhenStr = Utility.getResString(R.string.timelapse_start_from_when)
            endTimeFormatStr = String.format(fromWhenStr, startTime)

        }

        mViewBind.tvTime.text = endTimeFormatStr
    }

    /**
     * Writes "now - N later" into the time line, with N taken from fromNowMinute in minutes rather
     * than seconds.
     */
    private fun setFromNowTimeInfo() {
        val timeStr = String.format(Utility.getResString(R.string.timelapse_sometime_later),
            Utility.getTimeStrFromMinute(mTimeLapse!!.fromNowMinute, true))
        mViewBind.tvTime.text =
            (String.format(Locale.US, "%s - %s ", Utility.getResString(R.string.timelapse_starttime_now),
                timeStr))
    }
}
