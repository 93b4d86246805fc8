/*
 * Edits one channel's pre-recording setting, either always on or driven by a list of custom
 * schedule plans, and sends the result to the device. initData loads the channel's stored config
 * into the mode selector and the plan adapter. Plans are created, modified or deleted in
 * PreRecordEditPlanFragment, which reports back through a fragment result, and each change mutates
 * the adapter list. After every change, updatePlanViewState recomputes overlap and unsaved-change
 * state. saveData builds a config from the selector and the adapter and posts it to the channel.
 */
package com.android.bc.remoteConfig.record

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentPreRecordScheduleBinding
import com.android.bc.global.DeviceManager
import com.android.bc.jna.BC_PLAN_TIME_LIST
import com.android.bc.remoteConfig.record.ext.Day
import com.android.bc.remoteConfig.record.ext.getScheduleList
import com.android.bc.remoteConfig.record.ext.isAlwaysOpen
import com.android.bc.remoteConfig.record.ext.toBCList
import com.android.bc.remoteConfig.record.ext.PreRecordPlan
import com.android.bc.util.Utility
import com.android.bc.view.NewSwitch
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.clone
import com.bc.library.extension.divider
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.gone
import com.bc.library.extension.linearLayout
import com.bc.library.extension.neverOverScroll
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.setRoundRect
import com.bc.library.util.SingleSelectController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralerex.design.component.dialog.BCDialog

/**
 * Unsaved edits are caught both on back press and on the nav bar's back button, and the user is
 * offered a save or discard dialog.
 */
class PreRecordScheduleFragment : BCViewBindingFragment<FragmentPreRecordScheduleBinding>() {
    companion object {
        private const val TAG = "PreRecordScheduleFragment"

        /**
         * Request key on which the edit sub-fragment's result is received; the result bundle
         * carries the action, index and plan under the three keys below.
         */
        const val KEY_REQUEST_PLAY_EDIT = "KEY_REQUEST_PLAY_EDIT"

        const val KEY_RESULT_ACTION = "KEY_RESULT_ACTION"

        const val KEY_RESULT_INDEX = "KEY_RESULT_INDEX"

        const val KEY_RESULT_PLAN = "KEY_RESULT_PLAN"

        @JvmStatic
        fun newInstance(uuid: String, channelId: Int): PreRecordScheduleFragment {
            return PreRecordScheduleFragment().apply {
                arguments = Bundle().apply {
                    putString("key_device_uuid", uuid)
                    putInt("channel_id", channelId)
                }
            }
        }
    }

    /**
     * Create inserts the returned plan at the top of the list, while Modify and Delete act on the
     * returned index.
     */
    enum class EditAction {
        Create, Modify, Delete
    }

    private val mAdapter by lazy { PlanAdapter() }

    /**
     * Assigned in initView; isAlwaysOpen and anything that calls it fail if they run before that.
     */
    private lateinit var selectController: SingleSelectController

    val deviceUUID: String by lazy {
        arguments?.getString("key_device_uuid") ?: ""
    }

    val channelId: Int by lazy {
        arguments?.getInt("channel_id", 0) ?: 0
    }

    val device by lazy {
        DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
    }

    /**
     * Null when the device is not found, and then loading, saving and the change check all fall
     * back to their no-config paths.
     */
    val channel by lazy {
        device?.getChannelAtIndexUnsorted(channelId)
    }


    /**
     * initView must run before initData, because initData uses selectController.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        onFragmentResult()
    }

    /**
     * Returning true consumes the back press, so the page stays open while the save tip is shown.
     */
    override fun onBackPressed(): Boolean {
        if (checkScheduleChanged()) {
            BCLog.d(TAG, "onBackPressed: exist not saved change.")
            showSaveTip()
            return true
        }
        return super.onBackPressed()
    }

    private fun initView() {
        // The back arrow goes through onBackPressed so it gets the same unsaved-change check.
        mBinding.navBar.showEditMode({ onBackPressed() }) { onSaveClick() }

        mBinding.rvPlan.run {
            linearLayout()
            neverOverScroll()
            setRoundRect(getDimensionRes(com.bc.library.R.dimen.dp_8))
            divider(
                com.mcu.bralerex.R.color.line,
                getDimensionRes(com.bc.library.R.dimen.dp_0_5).toInt(),
                getDimensionRes(com.bc.library.R.dimen.dp_15).toInt()
            )

            mAdapter.setOnItemClickListener { _, _, position -> onItemPlanClick(position) }
            mAdapter.setOnSwitchListener { position, checked -> onItemPlanSwitchChange(position, checked) }
            adapter = mAdapter

            mAdapter.setEmptyView(com.android.bc.R.layout.empty_layout_pre_record_plan)
        }

        mBinding.ivCreate.clickWithTrigger { onCreateClick() }

        // Index 0 is always open and index 1 is custom, matching the order of the two items in
        // this list.
        selectController = SingleSelectController(
            listOf(mBinding.itemAlwaysOpen, mBinding.itemCustom)
        ).apply {
            setOnSelectedChange { setAlwaysOpen(it == 0) }
        }
    }

    private fun initData() {
        // With no stored config, the page keeps an empty list and the initial selection.
        val preRecordCfg = channel?.channelBean?.preRecordCfg?.origin ?: return
        selectController.select(if (preRecordCfg.isAlwaysOpen) 0 else 1)
        // Visibility is applied here directly, so it does not depend on select() firing the change
        // callback.
        setAlwaysOpen(selectController.getCurrentSelectIndex() == 0)

        // Save stays disabled until updatePlanViewState finds a difference from the stored config.
        mBinding.navBar.setRightTextViewClickable(false)
        mAdapter.setNewInstance(preRecordCfg.getScheduleList())
        updatePlanViewState()
    }

    private fun onFragmentResult() {
        setFragmentResultListener(KEY_REQUEST_PLAY_EDIT) { _, result ->
            val action = result.getSerializable(KEY_RESULT_ACTION) as? EditAction ?: result
            // Defaults to -1, which the bounds checks in modifyPlan and deletePlan reject.
            val index = result.getInt(KEY_RESULT_INDEX, -1)
            val plan = result.getParcelable<Parcelable>(KEY_RESULT_PLAN) as? PreRecordPlan
            BCLog.d(TAG, "onFragmentResult() called with : $action, $index, $plan")
            when (action) {
                EditAction.Create -> createPlan(plan)
                EditAction.Delete -> deletePlan(index)
                EditAction.Modify -> modifyPlan(plan, index)
            }
            updatePlanViewState()
        }
    }

    private fun createPlan(plan: PreRecordPlan?) {
        BCLog.d(TAG, "createPlan() called with: plan = $plan")
        plan?.let {
            // Plans are capped at 21, the same limit onCreateClick enforces. At 21 plans the
            // returned plan is logged and dropped.
            if (mAdapter.data.size < 21) {
                mAdapter.addData(0, it)
                // The new plan sits at position 0, so scrolling to the top brings it into view.
                mBinding.scrollContent.scrollTo(0, 0)
            } else {
                BCLog.e(TAG, "createPlan: the size more than 21, ${mAdapter.data.size}")
            }
        } ?: BCLog.e(TAG, "createPlan: plan is null.")
    }

    private fun modifyPlan(plan: PreRecordPlan?, index: Int) {
        BCLog.d(TAG, "modifyPlan() called with: plan = $plan, index = $index")
        plan?.let {
            if (index in mAdapter.data.indices) {
                mAdapter.setData(index, it)
            } else {
                BCLog.e(TAG, "modifyPlan: modify index is not in list, index = $index, size = ${mAdapter.data.size}")
            }
        } ?: BCLog.e(TAG, "modifyPlan: plan is null")
    }

    private fun deletePlan(index: Int) {
        BCLog.d(TAG, "deletePlan() called with: index = $index")
        if (index in mAdapter.data.indices) {
            mAdapter.removeAt(index)
        } else {
            BCLog.e(TAG, "deletePlan: delete index is not in list, index = $index, size = ${mAdapter.data.size}")
        }
    }

    private fun updatePlanViewState() {
        val isOverlap = checkOverlap()
        val hasChange = checkScheduleChanged()
        BCLog.d(TAG, "updatePlanViewState: overlap = $isOverlap, hasChange = $hasChange")
        mBinding.navBar.setRightTextViewClickable(hasChange)
        // The overlap tip shows only in custom mode and only when there is at least one plan.
        mBinding.tvPlanTip.isVisible = isOverlap && mAdapter.data.size > 0 && mBinding.rvPlan.isVisible
        // The custom header and the create button follow the list's visibility, which
        // setAlwaysOpen sets.
        mBinding.tvCustom.isVisible = mBinding.rvPlan.isVisible
        mBinding.ivCreate.isVisible = mBinding.rvPlan.isVisible
    }

    private fun onCreateClick() {
        BCLog.d(TAG, "onCreateClick() called")
        if (mAdapter.data.size >= 21) {
            BCLog.e(TAG, "onCreateClick: has reached max count.")
            context?.let {
                BCToast.showToast(
                    it, getString(
                        com.mcu.bralerex.R.string.pre_motion_record_limited_schedule_count,
                        "21"
                    )
                )
            }
            return
        }
        goToSubFragment(
            PreRecordEditPlanFragment.newInstance(null, -1)
        )
    }

    /**
     * onCancel runs only if the user cancels the empty-plan dialog; by default it does nothing.
     */
    private fun onSaveClick(onCancel : () -> Unit = {}) {
        BCLog.d(TAG, "onSaveClick() called")
        // Custom mode with no enabled plan needs confirmation. For example, three plans all
        // switched off give a count of 0 and show the dialog, while always-open mode skips this
        // check.
        if (!isAlwaysOpen() && mAdapter.data.count { it.enable } <= 0) {
            showEmptyPlanDialog(onCancel)
            return
        }
        saveData()
    }

    private fun showEmptyPlanDialog(onCancel: () -> Unit) {
        BCDialog.Builder(
            requireContext(),
            getString(com.mcu.bralerex.R.string.common_pre_recording_mode_no_on_schedule_notice)
        ).addButton {
            setText(getString(com.mcu.bralerex.R.string.common_dialog_cancel_button))
            setOnClickListener {
                it.dismiss()
                onCancel()
            }
        }.addButton {
            setText(getString(com.mcu.bralerex.R.string.common_dialog_save_button))
            setBold(true)
            setOnClickListener {
                it.dismiss()
                saveData()
            }
        }.build().show()
    }

    private fun onItemPlanClick(position: Int) {
        BCLog.d(TAG, "onItemPlanClick() called with: position = $position")
        // Stops a quick double tap from opening the editor twice.
        if (Utility.isFastClickIn500Milli()) {
            BCLog.e(TAG, "onItemPlanClick: fast click.")
        } else {
            goToSubFragment(
                PreRecordEditPlanFragment.newInstance(
                    mAdapter.getItem(position), position
                )
            )
        }
    }

    /**
     * The adapter has already written the new state into item.enable, so only the derived state is
     * recomputed here.
     */
    private fun onItemPlanSwitchChange(position: Int, checked: Boolean) {
        BCLog.d(TAG, "onItemPlanSwitchChange() called with: position = $position, checked = $checked")
        updatePlanViewState()
    }

    private fun setAlwaysOpen(alwaysOpen: Boolean) {
        BCLog.d(TAG, "setAlwaysOpen() called with: alwaysOpen = $alwaysOpen")
        mBinding.rvPlan.gone(alwaysOpen)
        mBinding.ivCreate.gone(alwaysOpen)
        updatePlanViewState()
    }

    internal fun saveData() {
        BCLog.d(TAG, "saveData() called")
        channel?.let {
            // The copy is edited and sent, while origin stays the baseline that
            // checkScheduleChanged compares against.
            val cfg = it.channelBean.preRecordCfg.origin.clone()!!
            cfg.isAlwaysOpen = isAlwaysOpen()
            cfg.planTimeList = currentPreRecordSchedule()
            mBinding.navBar.showProgress()
            // The remote call runs under viewLifecycleOwner. A result of 0 closes the page; any
            // other result stops the progress, shows a failure toast and keeps the edits.
            it.postAsync(viewLifecycleOwner, {
                it.remoteSetPreRecordCfg(cfg)
            }, 2486) { _, result, _ ->
                BCLog.d(TAG, "saveData: save result $result")
                mBinding.navBar.stopProgress()
                if (result == 0) {
                    backToLastFragment()
                } else {
                    context?.let {
                        BCToast.showToast(it, com.mcu.bralerex.R.string.common_operate_failed)
                    }
                }
            }
        }
    }

    /**
     * A missing config or a changed mode counts as changed. If the stored config gives no schedule
     * list, the plans are not compared and false is returned. Otherwise sizes are compared, then
     * plans by equality in order.
     */
    private fun checkScheduleChanged(): Boolean {
        BCLog.d(TAG, "checkScheduleChanged() called")
        val preRecordCfg = channel?.channelBean?.preRecordCfg?.origin
        if (preRecordCfg == null || isAlwaysOpen() != preRecordCfg.isAlwaysOpen) {
            BCLog.d(TAG, "checkScheduleChanged: is always open changed.")
            return true
        }
        val oldSchedule = preRecordCfg.getScheduleList() ?: return false
        if (oldSchedule.size != mAdapter.data.size) {
            BCLog.d(TAG, "checkScheduleChanged: plan size changed.")
            return true
        }
        mAdapter.data.forEachIndexed { index, plan ->
            if (oldSchedule.getOrNull(index) != plan) {
                BCLog.d(
                    TAG,
                    "checkScheduleChanged: schedule changed, " +
                            "old = ${oldSchedule.getOrNull(index)}, current = $plan"
                )
                return true
            }
        }
        return false
    }

    /**
     * Only enabled plans are checked. Each one is split into one-day pieces, and for each weekday
     * every pair is compared as inclusive minute ranges.
     */
    private fun checkOverlap(): Boolean {
        BCLog.d(TAG, "checkOverlap() called")
        // This counts all plans, enabled or not, so a single plan is never checked.
        if (mAdapter.data.size <= 1) return false
        val oneDayPlans = mAdapter.data.filter { it.enable }.flatMap { it.oneDayPlan() }
        Day.values().forEach {
            val day = it
            val todayList = oneDayPlans.filter { day in it.weekDays }
            todayList.forEachIndexed { index, plan ->
                val start = plan.startHour * 60 + plan.startMin
                val end = plan.endHour * 60 + plan.endMin
                // check the plan from current index + 1 to the end.
                for (i in index + 1 until todayList.size) {
                    val item = todayList[i]
                    val itemStart = item.startHour * 60 + item.startMin
                    val itemEnd = item.endHour * 60 + item.endMin
                    // Example: 08:00-10:00 is 480..600 and 09:30-11:00 is 570..660; since 480 <=
                    // 570 <= 600, they overlap. Ranges that only touch, such as 480..600 and
                    // 600..700, also count as overlapping.
                    if ((itemStart <= start && start <= itemEnd) || (start <= itemStart && itemStart <= end)) {
                        BCLog.d(TAG, "checkOverlap: has overlap.")
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun isAlwaysOpen() = selectController.getCurrentSelectIndex() == 0


    private fun currentPreRecordSchedule(): BC_PLAN_TIME_LIST {
        BCLog.d(TAG, "currentPreRecordSchedule() called")
        // The adapter holds the newest plan at the top, so reversing puts it last in the list that
        // is saved.
        return mAdapter.data.reversed().toBCList()
    }

    private fun showSaveTip() {
        BCLog.d(TAG, "showSaveTip() called")
        BCDialog.Builder(
            requireContext(),
            getString(com.mcu.bralerex.R.string.common_config_not_save_tip)
        ).addButton {
            setText(getString(com.mcu.bralerex.R.string.common_dialog_cancel_button))
            setOnClickListener {
                // Cancel discards the edits and leaves the page without saving.
                backToLastFragment()
                it.dismiss()
            }
        }.addButton {
            setText(getString(com.mcu.bralerex.R.string.common_dialog_save_button))
            setBold(true)
            setOnClickListener {
                it.dismiss()
                // Goes through onSaveClick, so custom mode with no enabled plan still asks for
                // confirmation.
                onSaveClick()
            }
        }.build().show()
    }

    /**
     * Each row shows the plan's days and time text plus an on/off switch that writes straight into
     * the plan object.
     */
    inner class PlanAdapter : BaseQuickAdapter<PreRecordPlan, BaseViewHolder>(com.android.bc.R.layout.item_pre_record_plan) {
        private var onSwitchListener: ((position: Int, checked: Boolean) -> Unit)? = null

        override fun convert(holder: BaseViewHolder, item: PreRecordPlan) {
            holder.setText(com.android.bc.R.id.tvDays, item.planDay).setText(com.android.bc.R.id.tvTime, item.planTime)
            val view = holder.getView<NewSwitch>(com.android.bc.R.id.switchButton)
            view.setChecked(item.enable)
            view.setCheckListener {
                item.enable = it
                // bindingAdapterPosition is read when the switch changes, so it stays correct
                // after rows are inserted or removed above.
                onSwitchListener?.invoke(holder.bindingAdapterPosition, it)
            }
        }

        fun setOnSwitchListener(listener: (position: Int, checked: Boolean) -> Unit) {
            onSwitchListener = listener
        }
    }

}
