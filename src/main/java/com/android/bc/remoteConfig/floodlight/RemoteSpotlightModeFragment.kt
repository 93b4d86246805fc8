/*
 * Shows and edits a floodlight's light mode. initData fetches the channel's floodlight task, and
 * on success updateView hides the modes the device does not support and marks the current one.
 * Picking a mode, changing a schedule time or opening detection settings all read or change the
 * same editChannel.channelBean.floodlightTask object in place. Every change goes through
 * modifyConfig, which sends the task and then calls updateView again. The hasInitData flag keeps
 * later refreshes from running before the first load has succeeded.
 */
package com.android.bc.remoteConfig.floodlight

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.android.bc.component.BCViewBindingFragment
import com.android.bc.component.SpotLightScheduleModeView
import com.android.bc.databinding.FragmentRemoteSpotlightModeBinding
import com.android.bc.util.Utility
import com.bc.library.extension.gone
import com.bc.library.extension.invisible
import com.bc.library.extension.visible
import com.bc.library.util.SingleSelectController
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.mcu.bralerex.R

class RemoteSpotlightModeFragment : BCViewBindingFragment<FragmentRemoteSpotlightModeBinding>() {
    /**
     * Holds hours 0 to 23. mMinutes holds one list of minutes 0 to 59 per hour, which gives the
     * picker its linked second column. initTime fills both once.
     */
    private val mHours = mutableListOf<Int>()
    private val mMinutes = mutableListOf<MutableList<Int>>()
    private var mPickerView: OptionsPickerView<Int>? = null
    private lateinit var selectController: SingleSelectController
    /**
     * Becomes true only after the first load succeeds, and stays true after that.
     */
    private var hasInitData = false

    // Light mode values in the order of the selectable items
    private val modeIndexMap =
        listOf(
            0,
            1,
            2,
            3,
            6,
            5,
        )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so that selectController is set before any load callback reaches
        // updateView. initTime fills the picker lists before any picker can open.
        initView()
        initTime()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any open time picker so it does not stay on screen after the fragment is gone.
        mPickerView?.dismiss()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // Refreshes when returning, for example from the detection sub-fragment, but only once
        // data exists, because updateView reads the fetched task.
        if (hasInitData) {
            updateView()
        }
    }

    private fun initView() {
        mBinding.navbar.setLeftClickListener {
            onBackPressed()
        }

        mBinding.loading.setRetryListener {
            initData()
        }

        // The order of these items must match modeIndexMap. The selected position is passed to
        // selectMode, which maps it to a light mode value.
        selectController =
            SingleSelectController(
                mutableListOf(
                    mBinding.itemOff,
                    mBinding.itemNightSmart,
                    mBinding.itemAlwaysNightOn,
                    mBinding.itemTime,
                    mBinding.itemAuto,
                    mBinding.itemSmart,
                ),
            )
        selectController.setOnSelectedChange { selectMode(it) }

        mBinding.detectionSmart.setOnClickListener { jumpToSetDetection() }
        mBinding.detectionNight.setOnClickListener { jumpToSetDetection() }

        // Type 3 edits the main schedule, which is shown under the time item. Type 5 edits
        // lightAlarmSchedule, which is shown under the smart item. modifyTime branches on this
        // type.
        mBinding.scheduleTime.setOnItemClick { item, hour, minute ->
            showTimePicker(3, item == SpotLightScheduleModeView.Item.START, hour, minute)
        }
        mBinding.scheduleSmart.setOnItemClick { item, hour, minute ->
            showTimePicker(5, item == SpotLightScheduleModeView.Item.START, hour, minute)
        }
    }

    private fun initTime() {
        for (i in 0 until 24) {
            mHours.add(i)
        }

        for (i in 0 until 24) {
            mMinutes.add(mutableListOf<Int>().also { minutes -> for (j in 0 until 60) minutes.add(j) }.toMutableList())
        }
    }

    private fun initData() {
        mBinding.container.invisible()
        mBinding.loading.visible()
        mBinding.loading.setLoading()
        // A result of 0 means success. On any other result the loading view shows a failed state,
        // and its retry listener calls initData again.
        editChannel.postAsync(this, { editChannel.remoteGetFloodlightTask() }, 2232) { _, result, _ ->
            if (result != 0) {
                mBinding.loading.setLoadFailedState(R.string.common_load_failed)
            } else {
                updateView()
                hasInitData = true
            }
        }
    }

    private fun updateView() {
        mBinding.loading.stopLoading()
        mBinding.loading.invisible()
        mBinding.container.visible()

        val floodlightTask = editChannel.channelBean.floodlightTask

        val isSupportFloodlightIntelligenceMode = editChannel.isSupportFloodlightIntelligenceMode
        val isSupportFloodlightSchedule = editChannel.isSupportFloodlightSchedule
        val isSupportFloodlightBrightnessAutoAdjusts = editChannel.isSupportFloodlightBrightnessAutoAdjusts
        val isSupportFloodlightLightAlarmMode = editChannel.isSupportFloodlightLightAlarmMode
        val isSupportFloodlightAlwaysOnAtNight = editChannel.isSupportFloodlightAlwaysOnAtNight

        mBinding.llNightSmart.gone(!isSupportFloodlightIntelligenceMode)
        mBinding.llTimer.gone(!isSupportFloodlightSchedule)
        mBinding.itemAuto.gone(!isSupportFloodlightBrightnessAutoAdjusts)
        mBinding.llSmart.gone(!isSupportFloodlightLightAlarmMode)
        mBinding.itemAlwaysNightOn.gone(!isSupportFloodlightAlwaysOnAtNight)

        // Works out the selection again from the stored lightMode, so the screen matches the task
        // after every load or send.
        updateSelectMode(modeIndex(floodlightTask.lightMode))
    }

    /**
     * Returns the position of a light mode value. For example, mode 6 gives position 4 (itemAuto)
     * and mode 5 gives position 5 (itemSmart). A value not in the list gives -1.
     */
    private fun modeIndex(type: Int): Int = modeIndexMap.indexOf(type)

    private fun modeType(index: Int): Int = modeIndexMap[index]

    private fun updateSelectMode(index: Int) {
        val floodlightTask = editChannel.channelBean.floodlightTask
        selectController.select(index)

        val origin = floodlightTask.origin

        // A detection row appears only while its mode is selected and the task has a detection
        // type other than -1.
        mBinding.detectionNight.gone(!mBinding.itemNightSmart.isSelected || origin.iDetectType == -1)
        mBinding.scheduleTime.gone(!mBinding.itemTime.isSelected)
        mBinding.detectionSmart.gone(!mBinding.itemSmart.isSelected || origin.iDetectType == -1)
        mBinding.scheduleSmart.gone(!mBinding.itemSmart.isSelected)

        mBinding.detectionNight.setDetectionType(origin.iDetectType)
        mBinding.detectionSmart.setDetectionType(origin.iDetectType)

        // Both schedules are filled in even while hidden, so they show current values as soon as
        // their mode is selected.
        mBinding.scheduleTime.setTime(origin.iStartHour, origin.iStartMin, origin.iEndHour, origin.iEndMin)
        mBinding.scheduleSmart.setTime(origin.lightAlarmSchedule.startHour, origin.lightAlarmSchedule.startMin, origin.lightAlarmSchedule.endHour, origin.lightAlarmSchedule.endMin)
    }

    private fun selectMode(index: Int) {
        // Updates the screen at once, before the request finishes. The callback in modifyConfig
        // then draws it again from the task.
        updateSelectMode(index)
        modifyConfig {
            val floodlightTask = editChannel.channelBean.floodlightTask
            // For example, selecting position 4 stores lightMode 6.
            floodlightTask.lightMode = modeType(index)
            editChannel.remoteSetFloodlightTask(floodlightTask)
        }
    }

    private fun modifyTime(
        type: Int,
        isStart: Boolean,
        hour: Int,
        min: Int,
    ) {
        modifyConfig {
            val floodlightTask = editChannel.channelBean.floodlightTask
            // Any type other than 3 writes to lightAlarmSchedule instead of the main start and end
            // fields.
            if (type == 3) {
                val origin = floodlightTask.origin
                if (isStart) {
                    origin.iStartHour = hour
                    origin.iStartMin = min
                } else {
                    origin.iEndHour = hour
                    origin.iEndMin = min
                }
            } else {
                val timePeriod = floodlightTask.origin.lightAlarmSchedule
                if (isStart) {
                    timePeriod.startHour = hour
                    timePeriod.startMin = min
                } else {
                    timePeriod.endHour = hour
                    timePeriod.endMin = min
                }
            }

            editChannel.remoteSetFloodlightTask(floodlightTask)
        }
    }

    private fun showTimePicker(
        type: Int,
        isStart: Boolean,
        hour: Int,
        min: Int,
    ) {
        // options1 and options2 are positions in the hour and minute columns. Because the lists
        // run from 0 upward, each position equals the hour or minute value itself.
        mPickerView =
            OptionsPickerBuilder(requireContext()) { options1, options2, _, _ ->
                // 返回的分别是三个级别的选中位置
                modifyTime(type, isStart, options1, options2)
            }.setSubmitText(Utility.getResString(R.string.common_dialog_ok_button))
                .setCancelText(Utility.getResString(R.string.common_dialog_cancel_button))
                .setSelectOptions(hour, min)
                .setLayoutRes(com.android.bc.R.layout.time_picker_view) { v ->
                    val tvFinish = v.findViewById<TextView>(com.android.bc.R.id.tv_finish)!!
                    // The custom layout's finish button confirms the choice. returnData calls the
                    // select listener above, which calls modifyTime, and then the picker is
                    // closed.
                    tvFinish.setOnClickListener {
                        mPickerView?.returnData()
                        mPickerView?.dismiss()
                    }
                }
                .setBgColor(if (Utility.getIsNightMode()) 0xFF2a2a2b.toInt() else 0x00ffffff)
                .setTextColorOut(if (Utility.getIsNightMode()) 0xFF999999.toInt() else 0xFF777777.toInt())
                .setTextColorCenter(if (Utility.getIsNightMode()) 0xFFe1e1e1.toInt() else 0xFF333333.toInt())
                .build()

        // set the title
        val pickerTitle = mPickerView?.findViewById<View>(com.android.bc.R.id.tv_picker_title)
        (pickerTitle as? TextView)?.setText(if (isStart) R.string.playbackDownload_downloadArea_startTime else R.string.date_and_time_settings_dst_settings_page_end_time_tip)
        // The data is set after build. The picker links the columns, so each hour shows its own
        // list of minutes.
        mPickerView?.setPicker(mHours, mMinutes)
        mPickerView?.show()
    }

    private fun jumpToSetDetection() {
        val floodlightTask = editChannel.channelBean.floodlightTask
        val fragment =
            RemoteSpotlightDetectionFragment.newInstance(
                floodlightTask.origin.iDetectType,
            )
        goToSubFragment(fragment)
    }

    /**
     * configAction runs the request and returns its result code, where 0 means success. Whether it
     * succeeds or fails, the callback stops the progress indicator and calls updateView, which
     * draws the screen from the task as it is stored now.
     */
    private fun modifyConfig(configAction: () -> Int) {
        mBinding.navbar.showProgress()
        editChannel.postAsync(this, { configAction() }, 2233) { _, result, _ ->
            if (result != 0) {
                Utility.showToast(getString(R.string.common_operate_failed))
            }
            mBinding.navbar.stopProgress()
            updateView()
        }
    }
}
