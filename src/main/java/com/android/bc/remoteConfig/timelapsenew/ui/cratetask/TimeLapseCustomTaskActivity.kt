/*
 * Lets the user edit one time-lapse task configuration for the channel stored as
 * GlobalAppManager's editChannel. initView takes the channel's creatingTaskInfo, or a new template
 * bean if there is none, keeps it as original, and makes all edits on a clone in mTimeLapseConfig.
 * The listItems getter rebuilds the settings rows from that clone each time it is read; it also
 * corrects the clone's stream type and calls refreshOtherPart to update the hint and size text.
 * Start time, duration and interval rows pass the clone to other screens through creatingTaskInfo,
 * and onResume rebuilds the list to show their changes. saveConfig either sends the clone to the
 * device (type 6) or copies it back into original; going back without saving puts original back.
 */
package com.android.bc.remoteConfig.timelapsenew.ui.cratetask

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.bc.bean.otherbean.BlankItem
import com.android.bc.bean.otherbean.GroupTitleItem
import com.android.bc.bean.otherbean.PeriodItem
import com.android.bc.bean.otherbean.RemoteSubItem
import com.android.bc.bean.otherbean.Viewable
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_LIST_BEAN
import com.android.bc.bean.timelapse.BC_TIMELAPSE_DURATION_BEAN
import com.android.bc.databinding.CustomTimeLapseFragmentBinding
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.LocalFilesManager
import com.android.bc.remoteConfig.timelapsenew.ui.TimeLapseActivity
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.activity.BaseActivity
import com.bc.library.component.BCDialogBuilder
import com.bc.library.component.dialog.RemoteDialog
import com.bc.library.extension.setVisibility
import com.bc.library.mvvm.BaseViewModel
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.mcu.bralerex.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The screen keeps two copies of the configuration: original, which is shared with other screens,
 * and the clone being edited. Nothing reaches original or the device until saveConfig runs.
 */
class TimeLapseCustomTaskActivity : BaseActivity<BaseViewModel, CustomTimeLapseFragmentBinding>() {
    // views
    var editChannel: Channel? = null
    /**
     * Holds the stream or file-type dialog that was opened last, so onBackPressed can close it
     * before any other back action.
     */
    private var mDialog: RemoteDialog? = null
    /**
     * A new time picker is built on each period tap. onBackPressed checks it first so that back
     * closes the picker rather than the screen.
     */
    private var pvOptions: OptionsPickerView<Int>? = null
    private var mAdapter: BCRemoteRecyclerAdapter? = null

    // data
    private var mWentOther = false
    /**
     * The bean from creatingTaskInfo, or a new template. Edits do not change it until saveConfig
     * copies the clone into it, so onBackPressed can use it to restore the earlier state.
     */
    private var original: BC_TIMELAPSE_CFG_BEAN? = null
    /**
     * Template id from the intent, default 6. Type 6 sends the task to the device on save and
     * leaves for TimeLapseActivity; any other value only updates the local bean and cache, then
     * finishes.
     */
    private var type = 0
    /**
     * The working clone. Every row, dialog and picker writes into it, and listItems reads it on
     * each rebuild.
     */
    private var mTimeLapseConfig: BC_TIMELAPSE_CFG_BEAN? = null
    private var configList: BC_TIMELAPSE_CFG_LIST_BEAN? = null
    /**
     * First duration entry of the working clone. PeriodItem shows it and onChoseTimeClick writes
     * the picker's hour and minute straight into it.
     */
    private var mDuration: BC_TIMELAPSE_DURATION_BEAN? = null
    /**
     * These localized labels are both the row titles and the keys the adapter sends back to the
     * item listener, which compares against them with equality.
     */
    private val START_RECODE_TIME =
        Utility.getResString(R.string.timelapse_start_at)
    private val DURATION = Utility.getResString(R.string.common_Duration)
    private val INTERVAL = Utility.getResString(R.string.common_Interval)
    private val STREAM =
        Utility.getResString(R.string.remote_config_page_video_section_quality_label)
    private val FILE_TYPE =
        Utility.getResString(R.string.ftp_upload_settings_page_upload_content)

    /**
     * Read from the intent once, on first use. It changes the stream rules in listItems and
     * showStreamDialog, and it is passed back to TimeLapseActivity.
     */
    private val isDeviceInHomeBase: Boolean by lazy {
        intent.getBooleanExtra("home_base_ipc", false)
    }

    /**
     * With no edit channel, this logs and returns before the adapter is created. onResume then
     * skips the reload because mTimeLapseConfig is still null.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val tempChannel = GlobalAppManager.getInstance().editChannel
        editChannel = tempChannel
        if (tempChannel == null) {
            BCLog.e(TAG, "initView, channel is null")
            return
        }
        // The config list is kept so that saveConfig can send it and onBackPressed can restore
        // original into it.
        configList = tempChannel.timelapse.timelapseConfigList
        //2.set TrimeLapseCfg Bean
        type = intent.getIntExtra("type", 6)
        //2.1 original setting
        var temp = tempChannel.timelapse?.creatingTaskInfo
        // With no task in progress, a new bean is built from the template for this type, giving a
        // starting point for the edit.
        if (temp == null) {
            temp = BC_TIMELAPSE_CFG_BEAN.newInstance(type, editChannel)
        }
        original = temp
        // The starting bean is put into the list's config before cloning, so the list reflects the
        // state that existed when the screen opened.
        configList?.setConfig(temp)
        //2.2 working setting
        mTimeLapseConfig = original!!.clone() as BC_TIMELAPSE_CFG_BEAN
        //2.3 get duration
        mDuration = mTimeLapseConfig?.durations?.get(0)

        //3. set Nav
        //creating new task
        mViewBind.nav.setTitle(BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(type))
        // The first handler runs the same back logic as the system back key. The second handler
        // saves.
        mViewBind.nav.showEditMode(
            { onBackPressed() },
            { saveConfig() }
                )
        // Only type 6 changes the right-hand nav text. Other types keep the default text of edit
        // mode.
        if (type == 6) {
            mViewBind.nav.setRightText(
                getString(R.string.alarm_siren_custom_settings_page_tap_to_start_record))
        }
        //4. set RecyclerView
        mAdapter = BCRemoteRecyclerAdapter(listItems)
        mViewBind.rcy.adapter = mAdapter
        mViewBind.rcy.layoutManager = LinearLayoutManager(this)
        // The key says which row was tapped. Rows that open another screen first publish the clone
        // as creatingTaskInfo, so that screen edits the clone and not original.
        mAdapter!!.setOnItemEventListener { key: String?, selectStart: Boolean, bundle: Bundle? ->
            if (START_RECODE_TIME == key) {
                //clear fromNowMin
                if (mTimeLapseConfig!!.fromNowMinute != 0) {
                    // A start that is relative to now becomes absolute times before the start-time
                    // screen opens. For example, fromNowMinute 90 at 10:00 gives a start of 10:00
                    // and an end of 11:30. fromNowMinute is then cleared so later code treats the
                    // times as absolute.
                    val startTime = Calendar.getInstance();
                    startTime.add(Calendar.MINUTE, mTimeLapseConfig!!.fromNowMinute);

                    mTimeLapseConfig!!.startTime.set(Calendar.getInstance())
                    mTimeLapseConfig!!.endTime.set(startTime)
                    mTimeLapseConfig!!.fromNowMinute = 0
                }
                editChannel?.timelapse?.creatingTaskInfo = mTimeLapseConfig
                val intent = Intent(
                    this,
                    TimeLapseStartRecordTimeSettingActivity::class.java
                )
                startActivity(intent)
            } else if (DURATION == key) {
                editChannel?.timelapse?.creatingTaskInfo = mTimeLapseConfig
                val intent = Intent(
                    this,
                    TimeLapseDurationSettingActivity::class.java
                )
                startActivity(intent)
            } else if ("PeriodHolder" == key) {
                // The period row sends a literal key. selectStart says whether the start or the
                // end of mDuration is being picked.
                onChoseTimeClick(selectStart)
            } else if (INTERVAL == key) {
                editChannel?.timelapse?.creatingTaskInfo = mTimeLapseConfig
                val intent = Intent(
                    this,
                    TimeLapseIntervalSettingActivity::class.java
                )
                startActivity(intent)
            } else if (STREAM == key) {
                showStreamDialog()
            } else if (FILE_TYPE == key) {
                showFileTypeDialog()
            }
        }
        // With a working config, the loading view is hidden. Otherwise it shows loading, fetches
        // from the device, and refetches each time retry is tapped.
        if (mTimeLapseConfig != null) {
            mViewBind.loadDataView.visibility = View.GONE
        } else {
            mViewBind.loadDataView.setLoading()
            mViewBind.loadDataView.setRetryListener {
                mViewBind.loadDataView.setLoading()
                getData()
            }
            getData()
        }
    }

    /**
     * Rebuilds the rows on every resume so that edits made on the start-time, duration or interval
     * screens, which change the shared clone, appear on return.
     */
    override fun onResume() {
        super.onResume()
        if (mTimeLapseConfig != null) {
            mAdapter!!.loadData(listItems)
        }
    }

    /**
     * Fetches the configuration on the channel. A non-zero result code shows the failed state,
     * which has retry. On success the working copy is taken from the channel's config list and the
     * rows are rebuilt.
     */
    private fun getData() {
        editChannel!!.postAsync({
            editChannel!!.remoteGetTimeLapseConfig()
        }, 2262) { data, code, bundle ->
            if (code != 0) {
                mViewBind.loadDataView.setLoadFailedState(R.string.common_failed_to_get_info)
                return@postAsync
            }
            mViewBind.loadDataView.visibility = View.GONE
            mTimeLapseConfig = editChannel!!.timelapse.timelapseConfigList.config
            if (mTimeLapseConfig != null) {
                mAdapter!!.loadData(listItems)
            }
        }
    }

    /**
     * Builds a fresh list on every read and has side effects. It can move endTime, force the
     * stream type, and it calls refreshOtherPart. Every loadData(listItems) call therefore also
     * updates the hint and info views.
     */
    private val listItems: List<Viewable>
        get() {
            val items: MutableList<Viewable> = ArrayList()
            // Returns an empty list when there is no config or channel, which leaves the adapter
            // with no rows.
            if (mTimeLapseConfig == null) return items
            if (editChannel == null) return items
            //1. title
            val title = BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(type)
            items.add(GroupTitleItem(title))
            //2. created task time
            val startTimeStr: String
            val duration: String
            // A non-zero fromNowMinute means the task starts now. Its length is shown from
            // minutes, such as 90 minutes. Otherwise the start is shown as a formatted date and
            // the length from the duration in seconds.
            if (mTimeLapseConfig!!.fromNowMinute != 0) {
                startTimeStr = Utility.getResString(R.string.timelapse_starttime_now)
                if (mTimeLapseConfig!!.neverEnd()) {
                    duration =
                        Utility.getResString(R.string.timelapse_no_end_time)
                } else {
                    duration = Utility.getTimeStrFromMinute(mTimeLapseConfig!!.fromNowMinute, true)
                }
            } else {
                startTimeStr = SimpleDateFormat.getInstance()
                        .format(mTimeLapseConfig!!.startTime.calendar.time)
                if (mTimeLapseConfig!!.neverEnd()) {
                    duration =
                        Utility.getResString(R.string.timelapse_no_end_time)
                } else {
                    // An end earlier than the start is pulled up to the start, so the pair is
                    // never inverted when the duration text is read.
                    if (mTimeLapseConfig!!.startTime.calendar
                            .after(mTimeLapseConfig!!.endTime.calendar)
                    ) {
                        mTimeLapseConfig!!.endTime.set(mTimeLapseConfig!!.startTime)
                    }
                    duration = Utility.getTimeStrFromSecond(mTimeLapseConfig!!.duration, true)
                }
            }
            items.add(RemoteSubItem(false, START_RECODE_TIME, START_RECODE_TIME, startTimeStr))
            items.add(RemoteSubItem(true, DURATION, DURATION, duration))

            //3. period (if task  more than one day)
            if (mTimeLapseConfig!!.neverEnd()
                || mTimeLapseConfig!!.fromNowMinute >= 24 * 60
                || mTimeLapseConfig!!.fromNowMinute == 0 && mTimeLapseConfig!!.duration >= 24 * 3600
            ) {
                items.add(BlankItem())
                items.add(PeriodItem(mDuration))
            }
            //4. interval
            items.add(BlankItem())
            // The interval is shown from iInterval seconds, formatted with the flag set to false.
            // The duration row above uses true.
            items.add(RemoteSubItem(
                false,
                INTERVAL,
                INTERVAL,
                Utility.getTimeStrFromSecond(mTimeLapseConfig!!.iInterval(), false)
            ))
            //5. photo/record: clear/fluency stream
            BCLog.d(
                    TAG,
                    "channel ${editChannel?.name} support control snap stream ${editChannel?.isSupportControlSnapStream}"
                  )
            BCLog.d(
                    TAG,
                    "channel ${editChannel?.name} support main Stream ${editChannel?.isSupportMainStreamSnap}"
                  )
            BCLog.d(
                    TAG,
                    "channel ${editChannel?.name} support sub Stream ${editChannel?.isSupportSubStreamSnap}"
                  )
            BCLog.d(
                    TAG,
                    "channel ${editChannel?.name} support extend Stream ${editChannel?.isSupportExtendStreamSnap}"
                  )
            // Home-base channels with a photo task (task type 0) use the snap-stream capability
            // flags. All other cases follow the branch further down.
            if (isDeviceInHomeBase && mTimeLapseConfig!!.task.eTaskType() == 0) {
                //stream is selectable only when snap stream can be controlled and not only main stream is supported
                if (editChannel!!.isSupportControlSnapStream && !(editChannel?.isSupportMainStreamSnap == true && editChannel?.isSupportSubStreamSnap != true && editChannel?.isSupportExtendStreamSnap != true)) {
                    // A channel without main-stream snap cannot use stream 0 (clear), so 0 is
                    // moved to 1 (fluent) before the label is chosen.
                    if (editChannel != null && editChannel?.isSupportMainStreamSnap != true && mTimeLapseConfig!!.eStreamType() == 0) {
                        mTimeLapseConfig!!.eStreamType(1)
                    }
                    // Stream type 0 reads clear, 1 reads fluent, and any other value reads
                    // balanced.
                    val stream = if (mTimeLapseConfig!!.eStreamType() == 0) {
                        Utility.getResString(R.string.common_clarity_stream_clear)
                    } else if (mTimeLapseConfig!!.eStreamType() == 1) {
                        Utility.getResString(R.string.common_clarity_stream_fluent)
                    } else {
                        Utility.getResString(R.string.common_clarity_stream_balanced)
                    }
                    items.add(
                        RemoteSubItem(false, STREAM, STREAM, stream)
                    )
                } else {
                    // With no stream choice available, the stream type is reset to 0 and no stream
                    // row is added.
                    mTimeLapseConfig!!.eStreamType(0)
                }
            } else {
                // A photo task on a channel without main-stream snap is moved from clear (0) to
                // fluent (1). Type 1 gets a row built with the extra true argument. Type 4 gets an
                // ordinary balanced row. Any other value gets no stream row.
                if (mTimeLapseConfig!!.task.eTaskType() == 0 && !editChannel!!.isSupportMainStreamSnap) {
                    if (mTimeLapseConfig!!.eStreamType() == 0) {
                        mTimeLapseConfig!!.eStreamType(1)
                    }
                    if (mTimeLapseConfig!!.eStreamType() == 1) {
                        val stream: String = if (mTimeLapseConfig!!.eStreamType() == 0) {
                            Utility.getResString(R.string.common_clarity_stream_clear)
                        } else if (mTimeLapseConfig!!.eStreamType() == 1) {
                            Utility.getResString(R.string.common_clarity_stream_fluent)
                        } else {
                            Utility.getResString(R.string.common_clarity_stream_balanced)
                        }
                        items.add(
                            RemoteSubItem(false, STREAM, STREAM, stream, true)
                        )
                    } else if (mTimeLapseConfig!!.eStreamType() == 4) {
                        val stream: String = if (mTimeLapseConfig!!.eStreamType() == 0) {
                            Utility.getResString(R.string.common_clarity_stream_clear)
                        } else if (mTimeLapseConfig!!.eStreamType() == 1) {
                            Utility.getResString(R.string.common_clarity_stream_fluent)
                        } else {
                            Utility.getResString(R.string.common_clarity_stream_balanced)
                        }
                        items.add(
                            RemoteSubItem(false, STREAM, STREAM, stream)
                        )
                    }
                } else {
                    // Video tasks, and photo tasks on channels with main-stream snap, always get a
                    // stream row labelled from the current type.
                    val stream: String = if (mTimeLapseConfig!!.eStreamType() == 0) {
                        Utility.getResString(R.string.common_clarity_stream_clear)
                    } else if (mTimeLapseConfig!!.eStreamType() == 1) {
                        Utility.getResString(R.string.common_clarity_stream_fluent)
                    } else {
                        Utility.getResString(R.string.common_clarity_stream_balanced)
                    }
                    items.add(
                        RemoteSubItem(false, STREAM, STREAM, stream)
                    )
                }
            }
            //6. photo/record
            val type = if (mTimeLapseConfig!!.task.eTaskType() == 0) {
                Utility.getResString(R.string.common_photo_file_type)
            } else {
                Utility.getResString(R.string.common_video_file_type)
            }
            items.add(
                RemoteSubItem(true, FILE_TYPE, FILE_TYPE, type)
            )
            // Runs on every rebuild, so the warning and size text follow each edit made in this
            // screen.
            refreshOtherPart()
            return items
        }

    /**
     * get file size by interval and duration choice
     * refresh the info hint text and hint view
     */
    private fun refreshOtherPart() {
        // The battery warning needs a task that has an end and a battery device or camera. It also
        // needs three times frameCount to exceed 43200; for example, 15000 frames gives 45000 and
        // shows the warning.
        val curDevice: Channel? = GlobalAppManager.getInstance().editChannel
        //1.warn: is device a battery camera or base
        val showBatteryHint =
                !mTimeLapseConfig!!.neverEnd() &&
                        (curDevice!!.device.isBatteryDevice() || curDevice.isBatteryCamera) &&
                        mTimeLapseConfig!!.frameCount * 3 > 12 * 60 * 60
        //2. photo count too much
        val maxPhotoCountPerTask = curDevice!!.timelapse.timelapseConfigList.getMaxPhotoCount(editChannel!!.device)
        // A photo task whose daily frame count is above the device limit reuses the hint view for
        // an over-limit message and disables save. Otherwise the battery tip follows
        // showBatteryHint and save is enabled again.
        if (mTimeLapseConfig!!.task.eTaskType() == 0 &&
            maxPhotoCountPerTask < mTimeLapseConfig!!.frameCountPerDay
        ) {
            mViewBind.tvBatteryHint.visibility = View.VISIBLE
            mViewBind.tvBatteryHint.text = String.format(
                Utility.getResString(R.string.timelapse_photo_num_exceeds),
                "" + maxPhotoCountPerTask
            )
            mViewBind.nav.setRightTextViewEnable(false)
        } else {
            mViewBind.tvBatteryHint.setText(R.string.timelapse_battery_consumption_tip)
            mViewBind.tvBatteryHint.setVisibility(showBatteryHint)
            mViewBind.nav.setRightTextViewEnable(true)
        }

        //3. refresh the file size and task length
        val size =
            if (mTimeLapseConfig!!.neverEnd()) 0L else mTimeLapseConfig!!.getSizeByTimeLapse(
                editChannel
            )
        // Photo tasks show only the estimated size. Video tasks (type 1) show the estimated length
        // and then the size on a second line. Both use Locale.US formatting.
        val infoTxt: String
        if (mTimeLapseConfig!!.neverEnd()) {
            infoTxt = ""
        } else if (mTimeLapseConfig!!.task.eTaskType() != 1) {
            infoTxt = String.format(
                Locale.US,
                "%s %s",
                Utility.getResString(R.string.timelapse_estimated_file_size),
                Utility.convertCapacity(size)
            )
        } else {
            infoTxt = String.format(
                Locale.US, "%s %s \r\n%s %s",
                Utility.getResString(R.string.timelapse_estimated_length),
                mTimeLapseConfig!!.timeString,
                Utility.getResString(R.string.timelapse_estimated_file_size),
                Utility.convertCapacity(size)
            )
        }
        mViewBind.tvInfo.text = infoTxt
        //file too large
        if (size > 304857600L) {
            val link = Utility.getResString(R.string.timelapse_file_too_large)
            val fullText = String.format("%s %s", infoTxt, link)
            Utility.buildLinkTextView(mViewBind.tvInfo, fullText, link, R.color.b_6) {
                BCDialogBuilder(this).setTitle(R.string.timelapse_file_too_large)
                    .setMessage(R.string.timelapse_file_too_large_help)
                    .setPositiveButton(R.string.common_i_got_it_button, null).show()
            }
        }
        // The info view is shown only when it has text.
        mViewBind.tvInfo.setVisibility(!TextUtils.isEmpty(mViewBind.tvInfo.getText()))
    }

    override fun onPause() {
        super.onPause()
        mWentOther = true
    }

    /**
     * For type 6, the task is enabled and a relative start is turned into absolute times inside
     * the async block, so the device receives concrete times at the moment the task is sent. The
     * clone is then put into configList and sent.
     */
    private fun saveConfig() {
        if (type == 6) {
            mTimeLapseConfig!!.iEnable(true)
            editChannel?.postAsync({
                if (mTimeLapseConfig!!.fromNowMinute != 0) {
                    mTimeLapseConfig!!.startTime.set(Calendar.getInstance())
                    val endTime = Calendar.getInstance()
                    endTime.add(Calendar.MINUTE, mTimeLapseConfig!!.fromNowMinute)

                    mTimeLapseConfig!!.endTime.set(endTime)
                    mTimeLapseConfig!!.fromNowMinute = 0
                }
                configList?.setConfig(mTimeLapseConfig!!)
                editChannel!!.remoteSetTimeLapseConfig(configList, 6)
            }, 2263) { data, code, bundle ->
                if (code != 0) {
                    // On failure a toast is shown and the nav progress stops, so the user can try
                    // to save again.
                    failToSet()
                    return@postAsync
                }
                // After a successful save, the day/night notice appears only for tasks marked
                // isCrossDayNight. The config is cached under the template's key, and
                // TimeLapseActivity is reopened with CLEAR_TOP and JustDoneCreate set to true.
                if (mTimeLapseConfig!!.isCrossDayNight) {
                    BCDialogBuilder(this)
                        .setTitle(R.string.timelapse_day_night_switch_title)
                        .setMessage(R.string.timelapse_day_night_switch_msg)
                        .setPositiveButton(R.string.common_i_got_it_button, null)
                        .show()
                }
                //save to local
                LocalFilesManager.getInstance().putTimeLapseConfigCacheByKey(
                    BC_TIMELAPSE_CFG_BEAN.TEMPLATE_TITLE_SDK[type],
                    mTimeLapseConfig
                )
                val intent = Intent(
                    this,
                    TimeLapseActivity::class.java
                )
                intent.putExtra("home_base_ipc", isDeviceInHomeBase)
                intent.putExtra("JustDoneCreate", true)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
            // The nav shows progress after the request is posted. failToSet is the only code here
            // that stops it.
            mViewBind.nav.showProgress()
        } else {
            // For template types, the clone is copied into the shared original, so the screen that
            // gave it as creatingTaskInfo sees the edits. The config is also cached for this
            // template.
            original?.set(mTimeLapseConfig)
            editChannel?.timelapse?.creatingTaskInfo = original
            LocalFilesManager.getInstance().putTimeLapseConfigCacheByKey(
                BC_TIMELAPSE_CFG_BEAN.TEMPLATE_TITLE_SDK[type],
                mTimeLapseConfig
            )
            finish()
        }
    }

    private fun failToSet() {
        Utility.showToast(Utility.getResString(R.string.common_operate_failed))
        mViewBind.nav.stopProgress()
    }

    /**
     * Back first closes an open picker, then an open dialog. For type 6 it returns to
     * TimeLapseActivity without marking a finished create. Otherwise it puts the unchanged
     * original back before the normal back.
     */
    override fun onBackPressed() {
        if (pvOptions != null && pvOptions!!.isShowing) {
            pvOptions?.dismiss()
            return
        }
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
            return
        }
        //for timelapse creator is on, back key here to exit
        if (type == 6) {
            val intent = Intent(
                this,
                TimeLapseActivity::class.java
            )
            intent.putExtra("JustDoneCreate", false)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("home_base_ipc", isDeviceInHomeBase)
            startActivity(intent)
            return
        }
        //for common list, restore the original time lapse config while back key
        if (original != null) {
            // original holds the state from before editing, so restoring it here drops every
            // change that was not saved.
            configList?.setConfig(original)
            editChannel?.timelapse?.creatingTaskInfo = configList?.config
        }
        super.onBackPressed()
    }

    /**
     * Stream choices depend on the task type and the channel's capabilities. This is the same
     * home-base rule that hides the stream row in listItems, where the row may not exist at all.
     */
    private fun showStreamDialog() {
        val models = mutableListOf<RemoteDialog.DialogAdapter.DialogModel>()
        val editChannel = GlobalAppManager.getInstance().editChannel!!
        val isSupportExtendStreamSnap = if (mTimeLapseConfig!!.task.eTaskType() == 0) editChannel.isSupportExtendStreamSnap else editChannel.isSupportExtendStream
        val isSupportMainStreamSnap = editChannel.isSupportMainStreamSnap
        if (isDeviceInHomeBase && mTimeLapseConfig!!.task.eTaskType() == 0 && (
                !editChannel.isSupportControlSnapStream || (editChannel.isSupportMainStreamSnap && editChannel.isSupportSubStreamSnap != true && editChannel.isSupportExtendStreamSnap != true)
            )
        ) {
            //do not show if the device did not support to control
            return
        }

        // Clear (0) is offered for video tasks, or when the channel supports main-stream snap.
        if (isSupportMainStreamSnap || mTimeLapseConfig!!.task.eTaskType() != 0) {
            //add stream clear show channel did support main Stream
            val clear = Utility.getResString(R.string.common_clarity_stream_clear)
            val isSelectedClear = mTimeLapseConfig!!.eStreamType() == 0
            models.add(RemoteDialog.DialogAdapter.DialogModel(
                    clear, "", isSelectedClear, View.OnClickListener {
                mDialog!!.dismiss()
                mTimeLapseConfig!!.eStreamType(0)
                mAdapter!!.loadData(listItems)
            }
            ))
        }

        // The balanced option, type 4, depends on isSupportExtendStreamSnap for photo tasks and isSupportExtendStream otherwise.
        if (isSupportExtendStreamSnap) {
            //add stream balanced when channel supports extend stream
            val balance =
                Utility.getResString(R.string.common_clarity_stream_balanced)
            val isSelectedClear = mTimeLapseConfig!!.eStreamType() == 4
            models.add(RemoteDialog.DialogAdapter.DialogModel(
                    balance,
                    "",
                    isSelectedClear,
                    View.OnClickListener {
                        mDialog!!.dismiss()
                        mTimeLapseConfig!!.eStreamType(4)
                        mAdapter!!.loadData(listItems)
                    }
            ))
        }

        //add stream fluent
        val fluent =
            Utility.getResString(R.string.common_clarity_stream_fluent)
        val isSelectedFluent = mTimeLapseConfig!!.eStreamType() == 1
        models.add(RemoteDialog.DialogAdapter.DialogModel(
                fluent,
                "",
                isSelectedFluent,
                View.OnClickListener {
                    mDialog!!.dismiss()
                    mTimeLapseConfig!!.eStreamType(1)
                    // Choosing fluent raises any interval below 4 up to 4. For example, an
                    // interval of 2 becomes 4, and the rows are rebuilt to show it.
                    if (mTimeLapseConfig!!.iInterval() < 4) {
                        mTimeLapseConfig!!.iInterval(4)
                    }
                    mAdapter!!.loadData(listItems)
                }
        ))
        // With fewer than two choices nothing opens. For example, a photo task with no main-stream
        // snap and no extend support has only fluent.
        if (models.size < 2) return
        mDialog = RemoteDialog.Builder(this)
            .setTitle(Utility.getResString(R.string.remote_config_page_video_section_quality_label))
            .setRecyclerViewAdapter(ArrayList(models)).create()
        mDialog?.show()
    }

    /**
     * Offers video (type 1) and photo (type 0). Picking one rebuilds the rows, which applies the
     * stream rules of listItems again for the new type.
     */
    private fun showFileTypeDialog() {
        val models = mutableListOf<RemoteDialog.DialogAdapter.DialogModel>()
        //add video content
        val video = Utility.getResString(R.string.common_video_file_type)
        val isSelectedClear = mTimeLapseConfig!!.task.eTaskType() == 1
        models.add(RemoteDialog.DialogAdapter.DialogModel(
                video,
                "",
                isSelectedClear,
                View.OnClickListener {
                    mDialog!!.dismiss()
                    mTimeLapseConfig!!.task.eTaskType(1)
                    mAdapter!!.loadData(listItems)
                }
        ))

        //add photo content
        val photo = Utility.getResString(R.string.common_photo_file_type)
        val isSelectedFluent = mTimeLapseConfig!!.task.eTaskType() == 0
        models.add(RemoteDialog.DialogAdapter.DialogModel(
                photo,
                "",
                isSelectedFluent,
                View.OnClickListener {
                    mDialog!!.dismiss()
                    mTimeLapseConfig!!.task.eTaskType(0)
                    mAdapter!!.loadData(listItems)
                }
        ))
        mDialog = RemoteDialog.Builder(this)
            .setTitle(Utility.getResString(R.string.ftp_upload_settings_page_upload_content))
            .setRecyclerViewAdapter(ArrayList(models))
            .create()
        mDialog?.show()
    }

    /**
     * Opens an hour and minute picker set to the current start or end of mDuration. Confirming
     * writes option1 as the hour and option2 as the minute, then rebuilds the rows.
     */
    private fun onChoseTimeClick(selectStart: Boolean) {
        val start = if (selectStart) mDuration!!.start() else mDuration!!.end()
        val originalHour = start.iHour
        val originalMinute = if (selectStart) mDuration!!.start()
            .iMinute else mDuration!!.end()
            .iMinute
        // The picker's indexes are used directly as values. This works only because the hour and
        // minute lists below begin at 0.
        val listener = OnOptionsSelectListener { options1: Int, option2: Int, options3: Int, v: View? ->
            if (selectStart) {
                mDuration!!.start().iHour = options1
                mDuration!!.start().iMinute = option2
            } else {
                mDuration!!.end().iHour = options1
                mDuration!!.end().iMinute = option2
            }
            mAdapter!!.loadData(listItems)
        }
        //pvOptions --> time chose
        pvOptions = OptionsPickerBuilder(this, listener)
                .setSubmitText(Utility.getResString(R.string.common_dialog_ok_button))
                .setCancelText(Utility.getResString(R.string.common_dialog_cancel_button))
                .setSelectOptions(originalHour, originalMinute)
                .setLayoutRes(com.android.bc.R.layout.time_picker_view) { v: View ->
                    val btn_finish = v.findViewById<TextView>(com.android.bc.R.id.tv_finish)!!
                    // The custom layout's finish button calls returnData, which passes the
                    // selection to the listener above, and then closes the picker.
                    btn_finish.setOnClickListener {
                        pvOptions!!.returnData()
                        pvOptions!!.dismiss()
                    }
                }
                .setBgColor(
                    if (Utility.getIsNightMode()) 0xFF2A2A2B.toInt() else Color.WHITE
                )
                .setTextColorOut(
                    if (Utility.getIsNightMode()) -0x666667 else -0x888889
                )
                .setTextColorCenter(
                    if (Utility.getIsNightMode()) -0x1e1e1f else -0xcccccd
                ).build()
        // The option lists are built once and reused. The minute list holds 24 identical 0 to 59
        // lists, one for each hour, because the picker takes one second-level list per first-level
        // option.
        if (mHours == null) {
            mHours = ArrayList<Int>().apply {
               for (a in 0..23) {
                      add(a)
               }
            }
            mMinutes = ArrayList<List<Int>>().apply {
                for (a in 0..23) {
                    val temp: MutableList<Int> = ArrayList()
                    for (n in 0..59) {
                        temp.add(n)
                    }
                    add(temp)
                }
            }
        }
        (pvOptions!!.findViewById<View>(com.android.bc.R.id.tv_picker_title) as TextView?)!!
                .setText(
                    if (selectStart) R.string.playbackDownload_downloadArea_startTime else R.string.date_and_time_settings_dst_settings_page_end_time_tip
                )
        // The lists are set after build and the title is set before show, so the picker opens with
        // the chosen indexes and the right start or end label.
        pvOptions!!.setPicker(mHours, mMinutes)
        pvOptions!!.show()
    }


    companion object {
        private const val TAG = "TimeLapseCustomTaskActivity"
    }

    /**
     * Cached picker data. It is null until the first time a period row opens the picker.
     */
    private var mHours: ArrayList<Int>? = null
    private var mMinutes: ArrayList<List<Int>>? = null
}
