/*
 * Provides a screen for creating or editing one pre-record schedule plan, with its start time, end
 * time and a choice between daily and weekly repeat on chosen weekdays. Edits live in shared
 * state: `startCalendar` and `endCalendar` hold the chosen hour and minute, each day view's
 * `isSelected` flag holds a weekday choice, and `selectController` holds daily versus weekly. The
 * done and delete handlers send a fragment result carrying an action, the plan index and, except
 * for delete, the built plan, and then go back. `initView` must run before `initData`, because
 * `initData` uses the controller that `initView` creates.
 */
package com.android.bc.remoteConfig.record

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentPreRecordEditPlanBinding
import com.android.bc.remoteConfig.record.ext.Day
import com.android.bc.remoteConfig.record.ext.PreRecordPlan
import com.android.bc.remoteConfig.setting.homebase.component.AutoTimePicker
import com.bc.library.BCLog
import com.bc.library.extension.gone
import com.bc.library.extension.getColorRes
import com.bc.library.extension.ifNull
import com.bc.library.extension.invisible
import com.bc.library.extension.ovalDrawable
import com.bc.library.extension.visible
import com.bc.library.util.SingleSelectController
import com.mcu.bralerex.R
import java.util.Calendar

class PreRecordEditPlanFragment :
    BCViewBindingFragment<FragmentPreRecordEditPlanBinding>() {

    companion object {
        private const val TAG = "PreRecordEditPlanFragment"

        private const val KEY_PLAN = "key_plan"
        private const val KEY_PLAN_INDEX = "key_play_index"

        /**
         * @param plan the [PreRecordPlan] to edit,
         * set null when create new plan
         * @param index the plan index of [plan] to edit, the first one is 0.
         * Set -1 when add new plan
         */
        fun newInstance(plan: PreRecordPlan?, index: Int) = PreRecordEditPlanFragment().apply {
            // A null plan marks add mode, where the title says add and the delete button is
            // hidden.
            arguments = Bundle().apply {
                putParcelable(KEY_PLAN, plan)
                putInt(KEY_PLAN_INDEX, index)
            }
        }
    }

    /**
     * Assigned in `initView`; reading it before then throws.
     */
    lateinit var selectController: SingleSelectController

    /**
     * List position i is paired with `Day.values()[i]` in `initData` and `getSelectDays`, so this
     * order must match that enum's order.
     */
    private val dayViewList: List<View> by lazy {
        mBinding.run {
            mutableListOf<View>(
                tvSun,
                tvMon,
                tvTue,
                tvWed,
                tvThu,
                tvFri,
                tvSat
            )
        }
    }

    /**
     * Lazy, so the picker is built on first tap; a picked time goes to `setTime` as the start
     * time.
     */
    private val startTimePicker by lazy {
        AutoTimePicker(mBinding.root)
            .setTitle(getString(R.string.playbackDownload_downloadArea_startTime))
            .setOnSelectListener { hour, min -> setTime(true, hour, min) }
    }

    private val endTimePicker by lazy {
        AutoTimePicker(mBinding.root)
            .setTitle(getString(R.string.date_and_time_settings_dst_settings_page_end_time_tip))
            .setOnSelectListener { hour, min -> setTime(false, hour, min) }
    }

    private val plan by lazy { arguments?.getParcelable<PreRecordPlan>(KEY_PLAN) }

    /**
     * Bundle.getInt returns 0 for a missing key, so -1 comes out only when there are no arguments
     * at all.
     */
    private val planIndex by lazy { arguments?.getInt(KEY_PLAN_INDEX) ?: -1 }

    /**
     * Only HOUR_OF_DAY and MINUTE are read or written; the date part from getInstance is ignored.
     */
    val startCalendar = Calendar.getInstance()
    val endCalendar = Calendar.getInstance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        mBinding.run {
            navBar.setLeftClickListener { onCancelClick() }
            navBar.setRightClickListener { onDoneClick() }
            tvDelete.setOnClickListener { onDeleteClick() }
            navBar.setTitle(
                if (plan == null) R.string.pre_motion_record_add_schedule
                else R.string.pre_motion_record_edit_schedule
            )
            // time
            itemStartTime.setOnClickListener { onStartTimeClick() }
            itemEndTime.setOnClickListener { onEndTimeClick() }
            // days
            dayViewList.forEachIndexed { index, view ->
                view.background = ovalDrawable(
                    normalColor = getColorRes(R.color.bg_03),
                    selectedColor = getColorRes(R.color.b_6)
                )
                view.setOnClickListener { selectDay(index) }
                // Every day starts selected, so switching a new plan to weekly begins with all
                // seven days.
                view.isSelected = true
            }
            // single select
            selectController = SingleSelectController(mutableListOf(itemDaily, itemWeekly))
            // Index 0 is the daily item and index 1 is the weekly item, matching the list order
            // above.
            selectController.setOnSelectedChange { index -> setRepeatDaily(index == 0) }
        }
    }

    private fun initData() {
        mBinding.run {
            plan?.let { plan ->
                itemStartTime.setCardValue(plan.startTime)
                itemEndTime.setCardValue(plan.endTime)
                startCalendar.run {
                    set(Calendar.HOUR_OF_DAY, plan.startHour)
                    set(Calendar.MINUTE, plan.startMin)
                }
                endCalendar.run {
                    set(Calendar.HOUR_OF_DAY, plan.endHour)
                    set(Calendar.MINUTE, plan.endMin)
                }
                // Type 1 means daily and any other value means weekly; day flags are copied only
                // for weekly plans, so a daily plan keeps all days selected.
                if (plan.type == 1) {
                    selectController.select(0)
                } else {
                    selectController.select(1)
                    dayViewList.forEachIndexed { index, view ->
                        view.isSelected = plan.weekDays.contains(Day.values().getOrNull(index))
                    }
                }
                // Refreshes whether the day row shows, based on the selection just made.
                setRepeatDaily(selectController.getCurrentSelectIndex() == 0)

                tvDelete.visible()
            } ifNull {
                // A new plan defaults to the whole day, 00:00 to 23:59, with both the labels and
                // the calendars set to match.
                itemStartTime.setCardValue("00:00")
                itemEndTime.setCardValue("23:59")
                startCalendar.run {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                }
                endCalendar.run {
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                }
                selectController.select(0)
                setRepeatDaily(selectController.getCurrentSelectIndex() == 0)

                tvDelete.invisible()
            }
        }
    }

    fun setRepeatDaily(isDaily: Boolean) {
        BCLog.d(TAG, "setRepeatDaily() called with: isDaily = $isDaily")
        mBinding.run {
            // Visibility depends on the weekly item's selected state, not on the argument: the day
            // row is passed true for gone whenever weekly isn't selected.
            clDays.gone(!itemWeekly.isSelected)
        }
    }

    private fun onCancelClick() {
        BCLog.d(TAG, "onCancelClick() called")
        onBackPressed()
    }

    private fun onDoneClick() {
        BCLog.d(TAG, "onDoneClick() called")
        // Create or Modify follows whether a plan was passed in; the index is -1 for a new plan
        // when created through newInstance.
        setFragmentResult(
            "KEY_REQUEST_PLAY_EDIT", bundleOf(
                "KEY_RESULT_ACTION" to
                    if (plan == null) PreRecordScheduleFragment.EditAction.Create
                    else PreRecordScheduleFragment.EditAction.Modify,
                "KEY_RESULT_PLAN" to currentPlan(),
                "KEY_RESULT_INDEX" to planIndex
            )
        )
        onBackPressed()
    }

    private fun onDeleteClick() {
        BCLog.d(TAG, "onDeleteClick() called")
        // Delete carries only the action and the index, with no plan; the button is invisible in
        // add mode.
        setFragmentResult(
            "KEY_REQUEST_PLAY_EDIT", bundleOf(
                "KEY_RESULT_ACTION" to
                    PreRecordScheduleFragment.EditAction.Delete,
                "KEY_RESULT_INDEX" to planIndex
            )
        )
        onBackPressed()
    }

    private fun currentPlan(): PreRecordPlan {
        BCLog.d(TAG, "currentPlan() called")
        // Daily gives every Day value and weekly gives the ticked days; enable is kept from the
        // edited plan or is true for a new one; type is 1 for daily and 2 for weekly, the same
        // codes `initData` reads.
        return PreRecordPlan(
            if (selectController.getCurrentSelectIndex() == 0) {
                // daily
                Day.values().toSet()
            } else {
                getSelectDays()
            },
            startCalendar.get(Calendar.HOUR_OF_DAY),
            startCalendar.get(Calendar.MINUTE),
            endCalendar.get(Calendar.HOUR_OF_DAY),
            endCalendar.get(Calendar.MINUTE),
            plan?.enable ?: true,
            if (selectController.getCurrentSelectIndex() == 0) 1
            else 2
        ).apply {
            BCLog.d(TAG, "currentPlan: $this")
        }
    }

    private fun selectDay(index: Int) {
        BCLog.d(TAG, "selectDay() called with: index = $index")
        val targetTv = dayViewList[index]
        // can not select nothing
        targetTv.isSelected = !targetTv.isSelected || getSelectDays().size <= 1
    }

    private fun onStartTimeClick() {
        BCLog.d(TAG, "onStartTimeClick() called")
        startTimePicker
            .setSelectDate(
                startCalendar.get(Calendar.HOUR_OF_DAY),
                startCalendar.get(Calendar.MINUTE)
            )
            .show()
    }

    private fun onEndTimeClick() {
        BCLog.d(TAG, "onEndTimeClick() called")
        endTimePicker
            .setSelectDate(
                endCalendar.get(Calendar.HOUR_OF_DAY),
                endCalendar.get(Calendar.MINUTE)
            )
            .show()
    }

    fun setTime(isStart: Boolean, hour: Int, min: Int) {
        BCLog.d(TAG, "setTime() called with: isStart = $isStart, hour = $hour, min = $min")
        // Zero-pads both parts, e.g. hour 7 and min 5 give "07:05", the same form as the defaults.
        val timeStr = "%02d:%02d".format(hour, min)
        if (isStart) {
            mBinding.itemStartTime.setCardValue(timeStr)
            startCalendar.run {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, min)
            }
        } else {
            mBinding.itemEndTime.setCardValue(timeStr)
            endCalendar.run {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, min)
            }
        }
    }

    /**
     * LinkedHashSet keeps insertion order, so days come out in list-index order without
     * duplicates.
     */
    private fun getSelectDays() = LinkedHashSet<Day>().apply {
        dayViewList.forEachIndexed { index, view ->
            if (view.isSelected) {
                add(Day.values()[index])
            }
        }
    }
}
