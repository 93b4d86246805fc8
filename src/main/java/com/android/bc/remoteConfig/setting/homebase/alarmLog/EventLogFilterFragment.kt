/*
 * Lets the user edit the event log search filter (start and end date, event types and devices) and
 * then apply it. The activity-scoped EventLogViewModel supplies the device UUID and current search
 * params, from which this screen builds its own EventLogFilterViewModel. Every picker writes its
 * choice into the filter view model, and the filterPageState observer redraws the rows from the
 * state it emits. Confirming asks the filter view model to check the params; its modifyParams
 * result either hands the params back to the activity view model and closes the screen, or shows a
 * dialog explaining the problem.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentEventLogFilterBinding
import com.android.bc.remoteConfig.setting.homebase.component.DatePicker
import com.android.bc.view.dialog.CommonSelectDialog
import com.bc.library.extension.dp
import com.bc.library.extension.invisible
import com.bc.library.extension.visible
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bc.library.extension.observeInFragment

class EventLogFilterFragment: BCViewBindingFragment<FragmentEventLogFilterBinding>() {
    private val mViewModel: EventLogViewModel by activityViewModels()
    /**
     * The factory runs on first access of mFilterViewModel, so the activity view model's
     * searchParams must hold a non-null value by then or the !! throws.
     */
    private val mFilterViewModel: EventLogFilterViewModel by viewModels{
        EventLogFilterViewModel.Factory(
            mViewModel.deviceUUID,
            mViewModel.searchParams.value!!
        )
    }

    /**
     * Observers are registered before initData asks the view model to build the initial page
     * state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observePageState()
        initData()
    }

    private fun initView() {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }
        mBinding.navBar.setRightClickListener {
            modifyFilter()
        }
        mBinding.tvReset.setOnClickListener {
            reset()
        }
        mBinding.itemStartTime.setOnClickListener {
            showDatePicker(true)
        }
        mBinding.itemEndTime.setOnClickListener {
            showDatePicker(false)
        }
        mBinding.itemEventType.setOnClickListener {
            showAlarmTypePicker()
        }
        mBinding.itemDevice.setOnClickListener {
            showDevicePicker()
        }
        // The same string and argument are reused as the fallback error text in the modifyParams
        // observer.
        mBinding.tvHint.text = getString(
            R.string.photo_selection_date_selection_des, "7"
        )
    }

    private fun initData(){
        mFilterViewModel.initPageState()
    }

    private fun observePageState(){
        mFilterViewModel.filterPageState.observeInFragment(this){
            mBinding.itemStartTime.setCardValue(it.startDate)
            mBinding.itemEndTime.setCardValue(it.endDate)
            // With no types selected the row shows a text value and the icon strip is made
            // invisible, which keeps its space; otherwise the text is cleared and the icons are
            // rebuilt.
            if (it.selectedType.isEmpty()) {
                mBinding.itemEventType.setCardValue(getString(R.string.remote_config_device_info_page_no_sim_number))
                mBinding.llEventType.invisible()
            } else {
                mBinding.itemEventType.setCardValue("")
                mBinding.llEventType.visible()
                createAlarmViews(it.selectedType)
            }
            mBinding.itemDevice.setCardValue(it.deviceCount)
            mBinding.tvReset.run {
                isEnabled = it.enableReset
                // A disabled reset link is drawn at 60% opacity.
                alpha = if (isEnabled) 1f else 0.6f
            }
        }
        // Receives the outcome of checkSearchParams, triggered by the right nav button.
        mFilterViewModel.modifyParams.observeInFragment(this){
            val desc:String
            when(it) {
                EventLogFilterViewModel.ModifyParamsStatus.SUCCESS -> {
                    // The checked params are pushed to the shared activity view model before
                    // leaving, so the screen that opened this one sees them.
                    mViewModel.modifySearchParams(mFilterViewModel.searchParams)
                    onBackPressed()
                    return@observeInFragment
                }
                // The two missing-date cases show their own dialog and return early, so the shared
                // dialog at the end is skipped.
                EventLogFilterViewModel.ModifyParamsStatus.ERROR_NOT_SET_START -> {
                    BCDialog.Builder(requireContext(), getString(R.string.photo_selection_date_selection_end_date_null))
                        .addButton {
                            setText(getString(R.string.common_i_got_it_button))
                            setBold(true)
                        }
                        .build()
                        .show()
                    return@observeInFragment
                }
                EventLogFilterViewModel.ModifyParamsStatus.ERROR_NOT_SET_END -> {
                    BCDialog.Builder(requireContext(), getString(R.string.photo_selection_date_selection_start_date_null))
                        .addButton {
                            setText(getString(R.string.common_i_got_it_button))
                            setBold(true)
                        }
                        .build()
                        .show()
                    return@observeInFragment
                }
                // ERROR_EARLY and every other status fall through to the shared dialog below,
                // differing only in its text.
                EventLogFilterViewModel.ModifyParamsStatus.ERROR_EARLY -> {
                    desc = getString(R.string.photo_selection_date_selection_tip)
                }
                else -> {
                    desc = getString(R.string.photo_selection_date_selection_des, "7")
                }
            }
            BCDialog.Builder(requireContext(), desc)
                .addButton {
                    setText(getString(R.string.common_i_got_it_button))
                    setBold(true)
                }
                .build()
                .show()
        }
    }

    /**
     * Clearing first keeps repeated state updates from piling up icons. Each type id adds one 17dp
     * square icon, found by matching EventLogType.alarmType; an unknown id gets the default
     * drawable, and a duplicate id gets a duplicate icon.
     */
    private fun createAlarmViews(types: List<Long>){
        mBinding.llEventType.removeAllViews()
        types.forEach {
            val view = ImageView(context)
            val p = LinearLayout.LayoutParams(17.dp(), 17.dp())
            view.setImageResource(
                (EventLogType.values().find { type -> type.alarmType == it }?.iconRes ?: R.drawable.linkageplan_ai_md_s)
            )
            mBinding.llEventType.addView(view, p)
        }
    }

    /**
     * The dialog is built with setCanSelectNone(false), and each confirmed item's tag is converted
     * with toInt() into a device value for setDevice.
     */
    private fun showDevicePicker(){
        val selectList = mFilterViewModel.getSelectedDevice()
        CommonSelectDialog.Builder(requireContext()).run {
            setTitle(getString(R.string.common_device))
            setCanSelectNone(false)
            setSelectList(selectList.toMutableList())
            setOnConfirmListener {
                mFilterViewModel.setDevice(it.map { item -> item.tag.toInt() })
            }
            build().show()
        }
    }

    private fun showAlarmTypePicker(){
        CommonSelectDialog.Builder(requireContext()).run {
            setTitle(getString(R.string.common_event_type))
            setCanSelectNone(false)
            setSelectList(mFilterViewModel.getSelectedEventType().toMutableList())
            setOnConfirmListener {
                // The cast requires every event type tag to be a Long; any other tag type throws
                // ClassCastException.
                mFilterViewModel.setEventType(it.map { item -> item.tag as Long })
            }
            build().show()
        }

    }

    private fun showDatePicker(isStart:Boolean){
        // The picker is attached to the fragment's root view, which is cast to ViewGroup, and is
        // preset with the currently selected date for whichever end is being edited.
        DatePicker(mBinding.root as ViewGroup).run {
            setTitle(
                if (isStart) getString(R.string.photo_selection_date_selection_start_date)
                else getString(R.string.photo_selection_date_selection_end_date)
            )
            setSelectDate(mFilterViewModel.getSelectedDate(isStart))
            // The picker reports year, month, day; the view model takes them in reverse order
            setOnSelectListener{ y, m, d ->
                mFilterViewModel.setDate(isStart, d, m, y)
            }
            show()
        }
    }

    private fun reset(){
        // The UI is not touched here; the page state observer redraws the rows and the reset link
        // from the new state.
        mFilterViewModel.reset()
    }

    private fun modifyFilter(){
        // The result comes back through the modifyParams observer, not as a return value.
        mFilterViewModel.checkSearchParams()
    }

}
