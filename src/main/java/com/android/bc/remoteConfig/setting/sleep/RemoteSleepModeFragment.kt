/*
 * Shows and edits a device's sleep (power-saving) task. On creation it wires the click handlers
 * and fetches the task remotely, showing the loading view or the scroll content according to the
 * result code. Each time the fragment becomes visible, and after every fetch or change, updateView
 * redraws the switch, times, days and schedule bar from editDevice's deviceBean. Changes go
 * through modify, which edits the task and sends it back. Editing the schedule while sleep is
 * enabled first asks for confirmation and quietly turns sleep off.
 */
package com.android.bc.remoteConfig.setting.sleep

import android.os.Bundle
import android.view.View
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentRemoteSleepModeBinding
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCDialogBuilder
import com.bc.library.extension.invisible
import com.bc.library.extension.isNull
import com.bc.library.extension.visible
import com.mcu.bralerex.R

class RemoteSleepModeFragment : BCViewBindingFragment<FragmentRemoteSleepModeBinding>() {

    companion object {
        private const val TAG = "RemoteSleepModeFragment"
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        updateView()
    }

    private fun initView() {

        mBinding.navBar.setLeftClickListener { onBackPressed() }

        mBinding.loadDataView.setRetryListener { initData() }

        // The switch passes its new state as both open and setToDefault, so turning sleep on from
        // an always-awake task also resets it to the default schedule.
        mBinding.itemEnable.setSwitchClickListener { isOn ->
            modify(isOn, isOn)
        }

        mBinding.viewScheduleBg.setOnClickListener { jumpToModifySchedule() }

        // Draws a 20 to 8 span until updateView replaces it with the device's own times.
        mBinding.viewSchedule.setSleepTime(20, 8)
    }

    private fun updateView() {
        // Leaves the views untouched when no device or task is held yet.
        val powerSavingTask = editDevice?.deviceBean?.powerSavingTask ?: return

        mBinding.itemEnable.isSelected = powerSavingTask.isEnable

        val sleepTimeInfo = powerSavingTask.convertToInfo()
        mBinding.tvStartTime.text = sleepTimeInfo.startTimeStr
        mBinding.tvEndTime.text = sleepTimeInfo.endTimeStr
        mBinding.tvDays.text = sleepTimeInfo.sleepDaysStr
        mBinding.viewSchedule.setSleepTime(sleepTimeInfo.startTime, sleepTimeInfo.endTime)
    }

    private fun initData() {
        showLoading()
        BCLog.d(TAG, "initData: show loading!, device is null(${editDevice.isNull()}), ${lifecycle.currentState}")
        // If editDevice is null, no callback runs and the loading view stays shown. A result of 0
        // counts as success and any other value as failure; updateView runs in both cases.
        editDevice?.postAsync(this, {
            BCLog.d(TAG, "initData: remoteGetPowerSavingTask")
            editDevice.remoteGetPowerSavingTask()
        }, 2355) { _, i, _ ->
            BCLog.d(TAG, "initData: get data finish, dismiss loading.$i,")
            if (i != 0) {
                loadingFailed()
            } else {
                loadingSuccess()
            }
            updateView()
        }
    }

    private fun jumpToModifySchedule() {
        // With sleep off there is nothing to interrupt, so the schedule editor opens at once
        // without the dialog.
        if (!mBinding.itemEnable.isSelected) {
            goToSubFragment(RemoteSleepScheduleFragment())
            return
        }
        val dialog = BCDialogBuilder(context, Utility.getResColor(R.color.b_6))
            .setTitle(R.string.device_config_sleep_settings_scheduled_sleep_time_edit_tip_title)
            .setMessage(
                R.string.device_config_sleep_settings_scheduled_sleep_time_edit_tip,
                Utility.getResColor(R.color.font_secondary),
                false
            )
            .setPositiveButton(R.string.common_view_edit_button) { _, _ ->
                val powerSavingTask = editDevice?.deviceBean?.powerSavingTask
                // Turns sleep off silently, with no switch spinner and no failure toast, and
                // resets an always-awake task to the default schedule. Navigation does not wait
                // for this call to finish.
                if (powerSavingTask?.isEnable == true || powerSavingTask?.isAlwaysAwake() == true) {
                    modify(false, true, true)
                }
                goToSubFragment(RemoteSleepScheduleFragment())
            }
            .setNegativeButton(R.string.common_dialog_cancel_button, null, true)
            .setConfirmColor(Utility.getResColor(R.color.b_6), true)
        dialog.create().show()
    }

    /**
     * @param open 是否需要打开Sleep
     * @param setToDefault alwaysAwake 时是否重置日程
     */
    private fun modify(open: Boolean, setToDefault: Boolean, modifySilent: Boolean = false) {
        if (!modifySilent) {
            mBinding.itemEnable.startLoading()
        }
        editDevice?.postAsync(this, {
            val task = editDevice.deviceBean.powerSavingTask
            task.isEnable = open
            // The reset applies only when the task is always-awake and the caller asked for it;
            // with open true that only happens from the switch.
            if (task.isAlwaysAwake() && setToDefault) {
                task.setToDefaultSchedule()
            }
            editDevice.remoteSetPowerSavingTask(task)
        }, 2356) { _, i, _ ->
            if (i != 0 && !modifySilent) {
                Utility.showToast(R.string.common_operate_failed)
            }
            updateView()
            // Runs in silent mode too, even though startLoading was skipped there.
            mBinding.itemEnable.stopLoading()
        }
    }

    private fun showLoading() {
        BCLog.d(TAG, "showLoading")
        mBinding.loadDataView.visible()
        mBinding.loadDataView.startLoadingNow()
        mBinding.scrollContent.invisible()
    }

    private fun loadingFailed() {
        BCLog.d(TAG, "loadingFailed")
        // The content stays hidden so only the failed state shows; its retry listener calls
        // initData again.
        mBinding.loadDataView.setLoadFailedState(R.string.common_load_failed)
        mBinding.scrollContent.invisible()
    }

    private fun loadingSuccess() {
        BCLog.d(TAG, "loadingSuccess")
        mBinding.loadDataView.loadSuccess()
        mBinding.scrollContent.visible()
    }

}
