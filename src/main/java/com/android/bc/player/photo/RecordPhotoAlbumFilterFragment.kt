/*
 * Lets the user edit a photo search filter made of a start date, an end date and AI event types.
 * The edits go into a local copy of the activity view model's search parameters and are handed
 * back only on save. Date picks use a cascading year/month/day picker fed by lists that run from
 * 1970 up to today. Event types are picked in EventTypeDialog. Every edit ends in
 * updateSearchParamsView, which redraws the cards and enables or disables Reset and Save. The view
 * model's save status either closes the screen or shows a dialog.
 */
package com.android.bc.player.photo

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import com.afollestad.date.dayOfMonth
import com.afollestad.date.month
import com.afollestad.date.year
import com.android.bc.EventTypeDialog
import com.android.bc.bean.device.BC_PAGINATION_SEARCH_OPEN_PARAM_BEAN
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentRecordPhotoAlbumFileterBinding
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.component.BCDialogBuilder
import com.bc.library.extension.dp
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getStringRes
import com.bc.library.extension.invisible
import com.bc.library.extension.visible
import com.bc.library.util.DateUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.mcu.bralerex.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import com.bc.library.extension.observeInFragment

class RecordPhotoAlbumFilterFragment : BCViewBindingFragment<FragmentRecordPhotoAlbumFileterBinding>() {

    companion object {
        /**
         * Picker year index 0 is this year, so a year index is always the calendar year minus
         * YEAR_START; for example, 2024 is index 54.
         */
        private const val YEAR_START = 1970
    }

    /**
     * Month labels in calendar order; updateDate picks a label with the month number minus one.
     */
    private val monthStrRes = mutableListOf(
        R.string.date_and_time_settings_dst_settings_page_1_month_tip,
        R.string.date_and_time_settings_dst_settings_page_2_month_tip,
        R.string.date_and_time_settings_dst_settings_page_3_month_tip,
        R.string.date_and_time_settings_dst_settings_page_4_month_tip,
        R.string.date_and_time_settings_dst_settings_page_5_month_tip,
        R.string.date_and_time_settings_dst_settings_page_6_month_tip,
        R.string.date_and_time_settings_dst_settings_page_7_month_tip,
        R.string.date_and_time_settings_dst_settings_page_8_month_tip,
        R.string.date_and_time_settings_dst_settings_page_9_month_tip,
        R.string.date_and_time_settings_dst_settings_page_10_month_tip,
        R.string.date_and_time_settings_dst_settings_page_11_month_tip,
        R.string.date_and_time_settings_dst_settings_page_12_month_tip)
    /**
     * Day labels indexed as [year index][month index][day index], each two digits, in step with
     * mMonth and mYears for the cascading picker.
     */
    private val mDays: MutableList<MutableList<MutableList<String>>> = mutableListOf()
    private val mMonth: MutableList<MutableList<String>> = mutableListOf()
    private val mYears: MutableList<String> = mutableListOf()
    private var mPickerView: OptionsPickerView<String>? = null
    private var mEventDialog: EventTypeDialog? = null
    /**
     * Records when the picker lists were last built, so showTimePicker can rebuild them once the
     * day has changed.
     */
    private lateinit var currentCalendar: Calendar

    private val mViewModel: RecordPhotoViewModel by activityViewModels()

    /**
     * Working copy of the filter; replaced by a clone of the view model's params in observeData,
     * so edits stay local until saved.
     */
    private var currentParams = BC_PAGINATION_SEARCH_OPEN_PARAM_BEAN()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The picker lists must exist before any date card can be tapped; observeData then loads
        // the params and draws the cards.
        updateDate()
        initView()
        observeData()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()

        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any picker or event dialog still showing when the fragment is destroyed.
        mPickerView?.dismiss()
        mEventDialog?.dismiss()
    }

    private fun initView() {

        mBinding.navBar.setLeftClickListener { onBackPressed() }

        mBinding.navBar.setRightClickListener { onSaveClick() }

        mBinding.itemStartTime.setOnClickListener { setStartTime() }
        mBinding.itemEndTime.setOnClickListener { setEndTime() }
        mBinding.itemEventType.setOnClickListener { setEventType() }
        mBinding.tvReset.setOnClickListener { resetFilter() }

        mBinding.tvHint.text = getString(R.string.photo_selection_date_selection_des, "7")
    }

    /**
     * Redraws every card from currentParams and recomputes whether Reset and Save can be used;
     * each editing method calls this after changing the params.
     */
    private fun updateSearchParamsView() {
        // With no edit channel nothing is redrawn, because the event-type support flags come from
        // it.
        val deviceCh = GlobalAppManager.getInstance().editChannel ?: return

        val none = getString(R.string.remote_config_device_info_page_no_sim_number)
        val startStr = DateFormat.getDateInstance(DateFormat.SHORT).format(currentParams.startTime.time)
        val endStr = DateFormat.getDateInstance(DateFormat.SHORT).format(currentParams.endTime.time)
        mBinding.itemStartTime.setCardValue(if (currentParams.hasSetStartTime()) startStr else none)
        mBinding.itemEndTime.setCardValue(if (currentParams.hasSetEndTime()) endStr else none)

        val alarmSupport = getAlarmSupport()
        val animalSupport = deviceCh.supportedAnimalTypes.toLong()
        // No event type chosen or none set shows the "none" text and hides the icon row.
        if (currentParams.isAllTypeUnSelected() || !currentParams.hasSetEventType()) {
            mBinding.llEventType.invisible()
            mBinding.itemEventType.setCardValue(none)
        } else if (currentParams.isAllTypeSelected(alarmSupport, animalSupport)) {
            mBinding.llEventType.invisible()
            mBinding.itemEventType.setCardValue(getString(R.string.common_view_all_button))
        } else {
            // The text is cleared and the row is rebuilt from scratch, so repeated redraws do not
            // stack duplicate icons.
            mBinding.itemEventType.setCardValue("")
            mBinding.llEventType.visible()
            mBinding.llEventType.removeAllViews()
            // AI alarm bits: human, vehicle, animal, other
            if (currentParams.isHumanSelected()) createAlarmView(131072L)
            if (currentParams.isCarSelected()) createAlarmView(524288L)
            if (currentParams.isAnimalSelected()) createAlarmView(1048576L)
            if (currentParams.isOtherSelected()) createAlarmView(2097152L)
        }

        mBinding.tvReset.apply {
            // Reset is enabled once any of the three conditions is set, and it is dimmed to 0.6
            // alpha while disabled.
            isEnabled = currentParams.hasSetStartTime() || currentParams.hasSetEndTime() || currentParams.hasSetEventType()
            alpha = if (isEnabled) 1f else 0.6f
        }

        val allHasSet = currentParams.hasSetStartTime() && currentParams.hasSetEndTime() && currentParams.hasSetEventType()
        val allNotSet = !currentParams.hasSetStartTime() && !currentParams.hasSetEndTime() && !currentParams.hasSetEventType()
        // Save works only when all three conditions are set or none are; a partly filled filter
        // cannot be saved.
        mBinding.navBar.setRightTextViewClickable(allHasSet || allNotSet)
    }

    private fun observeData() {
        // Handles the view model's answer to saveFilterCondition: success leaves the screen, and
        // each error shows a dialog.
        mViewModel.modifyParams.observeInFragment(this) {
            when (it) {
                RecordPhotoViewModel.ModifyParamsStatus.SUCCESS -> onBackPressed()

                RecordPhotoViewModel.ModifyParamsStatus.ERROR_NOT_SET -> PhotoFilterTipsDialog(requireContext()).show()

                else -> {
                    // ERROR_EARLY gets its own message; any other status falls back to the
                    // date-range hint also shown in tvHint.
                    val message = when (it) {
                        RecordPhotoViewModel.ModifyParamsStatus.ERROR_EARLY ->
                            getString(R.string.photo_selection_date_selection_tip)

                        else -> getString(R.string.photo_selection_date_selection_des, "7")
                    }

                    BCDialogBuilder(context)
                        .setMessage(message, getColorRes(R.color.font_primary), true)
                        .setPositiveButton(R.string.common_i_got_it_button, null)
                        .setConfirmColor(getColorRes(R.color.b_6), true)
                        .show()
                }
            }
        }

        // The `!!` requires the view model to hold search params before this view is created;
        // clone keeps edits off the shared object.
        currentParams = mViewModel.searchParams.value!!.clone()
        updateSearchParamsView()
    }

    /**
     * Builds a flag set of the AI types the edit channel supports, using the same values
     * createAlarmView and updateSearchParamsView use; with no channel it is 0.
     */
    private fun getAlarmSupport(): Long {
        var supported = 0L
        GlobalAppManager.getInstance().editChannel?.let {
            if ((it.isSupportAiPeople)) supported = supported or 131072L
            if ((it.isSupportAiVehicle)) supported = supported or 524288L
            if ((it.isSupportAiOther)) supported = supported or 2097152L
            if ((it.isSupportAiDogCat)) supported = supported or 1048576L
        }
        return supported
    }

    /**
     * Appends a 17dp icon for one event-type flag; any value other than the first three gets the
     * fallback icon.
     */
    private fun createAlarmView(type: Long) {
        val iv = ImageView(context)
        val lp = LinearLayout.LayoutParams(dp(17), dp(17))

        val resId = when (type) {
            131072L -> R.drawable.linkageplan_ai_human_s
            524288L -> R.drawable.linkageplan_ai_car_s
            1048576L -> R.drawable.linkageplan_ai_pet_s
            else -> R.drawable.linkageplan_ai_md_s
        }
        iv.setImageResource(resId)

        mBinding.llEventType.addView(iv, lp)
    }

    private fun onSaveClick() {
        // Hands the local copy to the view model; the result comes back through the modifyParams
        // observer.
        mViewModel.saveFilterCondition(currentParams)
    }

    private fun setStartTime() {
        // The picker opens on the saved start date, or on today if none is set.
        val start = if (currentParams.hasSetStartTime()) {
            currentParams.startTime
        } else {
            Calendar.getInstance()
        }

        // Dates become picker indices: day 1 is index 0, the calendar's month is used as the month
        // index, and the year is offset from YEAR_START.
        showTimePicker(
            isStartTime = true,
            day = start.dayOfMonth - 1,
            month = start.month,
            year = start.year - YEAR_START
        )
    }

    private fun setEndTime() {
        val end = if (currentParams.hasSetEndTime()) {
            currentParams.endTime
        } else {
            Calendar.getInstance()
        }

        showTimePicker(
            isStartTime = false,
            day = end.dayOfMonth - 1,
            month = end.month,
            year = end.year - YEAR_START
        )
    }

    private fun setEventType() {
        // A new dialog is built on each tap, seeded with the current selection, or with nothing
        // selected if no type is set.
        mEventDialog = EventTypeDialog(requireContext())
        if (currentParams.hasSetEventType()) {
            mEventDialog?.setDefaultSelect(currentParams.getAlarmInTypes(), currentParams.getAnimalTypes())
        } else {
            mEventDialog?.setDefaultSelect(
                currentParams.getAllUnselectedAlarmType(),
                currentParams.getAllUnselectedAnimalType())
        }
        // Tells the dialog which types the channel supports; with no channel this step is skipped.
        GlobalAppManager.getInstance().editChannel?.let {
            mEventDialog?.setTypeSupport(
                it.isSupportAiPeople,
                it.isSupportAiVehicle,
                it.isSupportAiOther,
                it.isSupportAiDogCat,
                it.supportedAnimalTypes.toLong()
            )
        }
        mEventDialog?.setOnConfirmListener { type, animalType ->
            modifyEventType(type, animalType)
        }
        mEventDialog?.show()
    }

    private fun resetFilter() {
        // Clears only the local copy; the view model keeps its params until Save succeeds.
        currentParams.reset()
        updateSearchParamsView()
    }

    private fun updateDate() {
        currentCalendar = Calendar.getInstance()
        val year = DateUtils.getCurYear()
        val month = DateUtils.getCurMonth()
        val day = DateUtils.getCurDay()

        // Sets how many years follow 1970; the ranges below run 0..span inclusive, so there are
        // span + 1 years.
        val span = (year - YEAR_START).coerceAtLeast(1)

        mYears.clear()
        mMonth.clear()
        mDays.clear()

        // Year labels from 1970 to the current year; for 2024 that is 55 entries.
        mYears.addAll((0..span).map { (it + YEAR_START).toString() })

        mMonth.addAll((0..span).map { y ->
            val curYear = y + YEAR_START
            // The current year is cut off at the current month, so no future month can be picked.
            val maxMonth = if (curYear >= year) month else 12
            (1..maxMonth).map { monthStrRes[it - 1].getStringRes() }.toMutableList()
        })

        mDays.addAll((0..span).map { y ->
            val curYear = y + YEAR_START
            // Each month's day count is its full length, except the current year's last month,
            // which stops at today. For example, on 15 March 2024, March gets 15 days and February
            // gets getMaxDays(2024, 2).
            val monthNum = if (curYear < year) 12 else month
            (1..monthNum).map { m ->
                val dayNum = if (curYear >= year && m >= month) {
                    day
                } else {
                    DateUtils.getMaxDays(curYear, m)
                }
                (1..dayNum).map { String.format("%02d", it) }.toMutableList()
            }.toMutableList()
        }.toMutableList())
    }

    private fun showTimePicker(isStartTime: Boolean, day: Int, month: Int, year: Int) {
        // Rebuilds the lists if the date has changed since they were built, so that today can
        // still be picked.
        if (!DateUtils.isSameDay(currentCalendar.time, Calendar.getInstance().time)) {
            updateDate()
        }
        // Column order (0 = year, 1 = month, 2 = day) following the locale's short date pattern
        val dateSortList = mutableListOf<Int>()
        val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)

        // Orders the columns by where y, m and d first appear in the lowercased locale pattern.
        // For example, "M/d/yy" gives m=0, d=2, y=4, which yields [1, 2, 0]: month, day, year.
        if (dateFormat is SimpleDateFormat) {
            val pattern = dateFormat.toLocalizedPattern().lowercase()
            val yIndex = pattern.indexOf("y")
            val mIndex = pattern.indexOf("m")
            val dIndex = pattern.indexOf("d")
            val sortedIndexList = mutableListOf(yIndex, mIndex, dIndex).sorted()
            sortedIndexList.map {
                when (it) {
                    yIndex -> {
                        dateSortList.add(0)
                    }
                    mIndex -> {
                        dateSortList.add(1)
                    }
                    dIndex -> {
                        dateSortList.add(2)
                    }
                }
            }
        }


        // The option indices refer to the years, months and days lists given to setPicker,
        // whatever the on-screen column order; they are passed as day, month, year.
        mPickerView = OptionsPickerBuilder(requireContext()) { option1: Int,
                                                               option2: Int,
                                                               option3: Int,
                                                               _: View? ->
            modifyTime(isStartTime, option3, option2, option1)
        }
            .setSubmitText(Utility.getResString(R.string.common_dialog_ok_button))
            .setCancelText(Utility.getResString(R.string.common_dialog_cancel_button))
            .setSelectOptions(year, month, day)
            .setLayoutRes(com.android.bc.R.layout.date_picker_view) { v ->
                v.findViewById<TextView>(com.android.bc.R.id.tv_finish)!!.setOnClickListener {
                    // The custom finish button delivers the current selection to the callback
                    // above and then closes the picker.
                    mPickerView?.returnData()
                    mPickerView?.dismiss()
                }
                // The column views are moved only when the pattern check filled all three slots;
                // otherwise the layout's default order stays.
                if (dateSortList.size == 3) {
                    val picker = v.findViewById<LinearLayout>(com.android.bc.R.id.optionspicker)!!
                    val childViews = picker.children.toList()
                    picker.removeAllViews()
                    dateSortList.map {
                        childViews.getOrNull(it)?.let { child -> picker.addView(child) }
                    }
                }
            }
            .setDividerColor(0)
            .setBgColor(0)
            .setTextColorOut(getColorRes(R.color.font_tertiary))
            .setTextColorCenter(getColorRes(R.color.font_primary))
            .setDecorView(mBinding.root as ViewGroup?)
            .build()
        (mPickerView?.findViewById<View>(com.android.bc.R.id.tv_picker_title) as? TextView)?.setText(
            if (isStartTime) R.string.photo_selection_date_selection_start_date
            else R.string.photo_selection_date_selection_end_date
        )
        // The picker cascades: each month list belongs to a year index, and each day list to a
        // year and month index.
        mPickerView?.setPicker(mYears, mMonth, mDays)
        mPickerView?.show()
    }

    private fun modifyTime(isStartTime: Boolean, day: Int, month: Int, year: Int) {
        // Only the date fields are set, so hour, minute and second keep the current clock time.
        val modify = Calendar.getInstance().apply {
            set(year + YEAR_START, month, day + 1)
        }
        if (isStartTime) {
            currentParams.startTime = modify
        } else {
            currentParams.endTime = modify
        }
        updateSearchParamsView()
    }

    private fun modifyEventType(newInTypes: Long, newAnimalTypes: Long) {
        // Stores both the alarm and the animal flag sets from the dialog, then redraws.
        currentParams.setAlarmType(newInTypes, newAnimalTypes)
        updateSearchParamsView()
    }
}
