/*
 * Edits a device's power-saving sleep schedule through seven day toggles and a circular hour-range
 * bar. Each toggle or bar change runs setSchedule, which rebuilds the schedule from the widgets'
 * state into currentSchedule and then refreshes the reset button, so the widgets hold what gets
 * saved. Saving writes that widget state into the device bean's power-saving task inside an async
 * device call and leaves the page on success. Back is blocked while a save runs; otherwise a bean
 * rebuilt from the widgets is compared with originSchedule's time table, and the save dialog is
 * offered if they differ.
 */
package com.android.bc.remoteConfig.setting.sleep

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.bc.bean.device.BC_POWER_SAVING_TASK_BEAN
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.component.CircleTimeSeekBar
import com.android.bc.databinding.FragmentRemoteSleepScheduleBinding
import com.android.bc.devicemanager.Device
import com.android.bc.util.Utility
import com.bc.library.component.BCDialogBuilder
import com.bc.library.extension.getColorRes
import com.bc.library.extension.ovalDrawable
import com.bc.library.extension.toInt
import com.mcu.bralerex.R

class RemoteSleepScheduleFragment : BCViewBindingFragment<FragmentRemoteSleepScheduleBinding>(), CircleTimeSeekBar.ITimeSeekBarChangeListener {

    /**
     * Ordered Sunday to Saturday, so a list index is the day number used by
     * SleepTimeScheduleInfo.days and by the day array built in setSchedule.
     */
    private val dayViewList: MutableList<View> by lazy {
        mutableListOf<View>(mBinding.tvSun, mBinding.tvMon, mBinding.tvTue, mBinding.tvWed, mBinding.tvThu, mBinding.tvFri, mBinding.tvSat)
    }

    /**
     * Baseline that checkDataChange compares against; a new empty bean is used when the device
     * bean has no task.
     */
    private val originSchedule by lazy {
        val schedule = editDevice?.deviceBean?.powerSavingTask ?: BC_POWER_SAVING_TASK_BEAN()
        if (schedule.isAlwaysAwake) {
            //如果是AlwaysAwake模板类型，重置为默认计划
            schedule.setToDefaultSchedule()
        }
        schedule
    }

    /**
     * Working schedule that each edit rewrites and that the reset button and day label read back.
     */
    private val currentSchedule : BC_POWER_SAVING_TASK_BEAN by lazy {
        editDevice?.deviceBean?.powerSavingTask ?: BC_POWER_SAVING_TASK_BEAN()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Returns true to consume back, either while a save is in progress or when the edits differ
     * and the save dialog is shown instead.
     */
    override fun onBackPressed() =
        if (mBinding.navBar.progressIsRunning){
            true
        } else if (checkDataChange()) {
            showSaveTipDialog()
            true
        } else {
            super.onBackPressed()
        }

    /**
     * Called by the seek bar; the length label uses the bar's currentSelectTime rather than
     * computing it from start and end.
     */
    override fun onTimeChange(start: Int, end: Int) {
        mBinding.tvSleepTime.text = "%d:00".format(start)
        mBinding.tvAwakeTime.text = "%d:00".format(end)
        val timeLength = mBinding.timeScheduleBar.currentSelectTime
        mBinding.tvTimeLength.text = getString(R.string.device_config_sleep_settings_scheduled_sleep_time_set_sum, "$timeLength")
        updateCurrentSchedule()
    }

    private fun initView() {
        mBinding.navBar.apply {
            setLeftClickListener {
                onBackPressed()
            }
            setRightClickListener {
                modifySchedule()
            }
        }

        // Each view's list index is passed to selectDay, so a tap maps straight to its day number.
        dayViewList.forEachIndexed { i, view ->
            view.background = ovalDrawable(getColorRes(R.color.bg_03), backgroundSrokeColor = getColorRes(R.color.b_6))
            view.setOnClickListener {
                selectDay(i)
            }
        }

        mBinding.timeScheduleBar.apply {
            maxHourOffset = 23
            minHourOffset = 1
            setOnChangeListener(this@RemoteSleepScheduleFragment)
        }

        mBinding.btRest.setOnClickListener {
            resetToDefault()
        }

        updateScheduleView()
    }

    private fun updateScheduleView() {
        val scheduleInfo = currentSchedule.convertToInfo()
        // Only sets the schedule's days to selected; days outside the set keep whatever state they
        // already have.
        scheduleInfo.days.forEach { day ->
            dayViewList[day].isSelected = true
        }
        mBinding.tvSleepTime.text = scheduleInfo.startTimeStr
        mBinding.tvAwakeTime.text = scheduleInfo.endTimeStr
        mBinding.tvTimeLength.text =
            getString(R.string.device_config_sleep_settings_scheduled_sleep_time_set_sum, "${scheduleInfo.sleepTimeLength}")
        mBinding.tvDays.text = scheduleInfo.sleepDaysStr
        mBinding.timeScheduleBar.seekTo(scheduleInfo.startTime, scheduleInfo.endTime)
        updateResetEnable()
    }

    private fun updateResetEnable(){
        val currentScheduleInfo = currentSchedule.convertToInfo()
        // Reset is disabled and dimmed to 0.6 alpha when the schedule is already the default of
        // 20:00 to 8:00 on all seven days.
        mBinding.btRest.isEnabled = !currentScheduleInfo.isDefaultSchedule
        mBinding.btRest.alpha = if (mBinding.btRest.isEnabled) 1f else 0.6f
    }

    private fun updateCurrentSchedule() {
        setSchedule(currentSchedule)
        updateResetEnable()
    }

    /**
     * A selected day is cleared only when another day is still selected: with only Monday on,
     * tapping Monday finds one selected day and keeps it on; with Monday and Friday on, Monday
     * turns off.
     */
    private fun selectDay(index: Int) {
        dayViewList[index].apply {
            if (isSelected) {
                // 至少保留一天被选中
                isSelected = getSelectDays().size <= 1
            } else {
                isSelected = true
            }
        }
        updateCurrentSchedule()
        // Refreshed after updateCurrentSchedule so the label includes the day just toggled.
        mBinding.tvDays.text = currentSchedule.convertToInfo().sleepDaysStr
    }

    private fun getSelectDays(): IntArray {
        // Yields positions within the filtered list, 0 to count minus one, so only the count
        // carries meaning; selectDay uses just its size.
        return dayViewList.filter { it.isSelected }.indices.toList().toIntArray()
    }

    private fun resetToDefault() {
        currentSchedule.setToDefaultSchedule()
        updateScheduleView()
    }

    private fun setSchedule(schedule: BC_POWER_SAVING_TASK_BEAN) {
        // One entry per day, Sunday first, made from each view's selection flag with toInt.
        val selectDays = dayViewList.map { it.isSelected.toInt() }.toIntArray()
        schedule.setSleepSchedule(
            mBinding.timeScheduleBar.currentStartHour,
            mBinding.timeScheduleBar.currentEndHour,
            selectDays
        )
    }

    private fun modifySchedule() {
        // While progress runs, onBackPressed consumes back until the callback stops it.
        mBinding.navBar.showProgress()
        editDevice?.postAsync(this, {
            // Overwrites the device's own task with the widget state before sending; the !!
            // assumes the bean holds a task at this point.
            val schedule = editDevice.deviceBean.powerSavingTask!!
            setSchedule(schedule)
            editDevice.remoteSetPowerSavingTask(schedule)
        }, 2356, { _, error, _ ->
            mBinding.navBar.stopProgress()
            // A non-zero error keeps the page open for another try; zero shows success and pops
            // back.
            if (error != 0) {
                Utility.showToast(R.string.common_operate_failed)
            } else {
                Utility.showToast(R.string.common_setting_info_succeed)
                backToLastFragment()
            }
        })
    }

    private fun checkDataChange(): Boolean {
        // With no original time table, no change is reported and back proceeds normally.
        val originData = originSchedule.timeTable ?: return false
        // A new bean filled from the widgets, so the comparison sees the hours and days a save
        // would write, apart from currentSchedule.
        val currentSchedule = BC_POWER_SAVING_TASK_BEAN().apply {
            setSchedule(this)
        }
        return !currentSchedule.timeTable.contentEquals(originData)
    }

    private fun showSaveTipDialog() {
        // Save runs modifySchedule, which leaves only on success; cancel drops the edits and
        // leaves at once.
        BCDialogBuilder(context)
            .setMessage(R.string.common_config_not_save_tip, getColorRes(R.color.font_primary), true)
            .setPositiveButton(R.string.common_dialog_save_button) { _, _ ->
                modifySchedule()
            }.setNegativeButton(R.string.common_dialog_cancel_button) { _, _ ->
                backToLastFragment()
            }.setConfirmColor(getColorRes(R.color.b_6), true)
            .setNegativeColor(R.color.b_6)
            .show()
    }
}
