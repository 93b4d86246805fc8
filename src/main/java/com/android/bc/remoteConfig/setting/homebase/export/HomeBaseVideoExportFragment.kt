/*
 * Drives a screen for exporting recorded videos to a USB partition: the user picks a start and end
 * date and time, chooses record devices, sees the file count and size found, and starts or cancels
 * the export. All work is delegated to HomeBaseVideoExportViewModel, and this fragment only
 * renders its flows and turns its one-off events into toasts and dialogs. initView wires clicks to
 * view model calls and starts the collectors that feed state into the views. The date and time
 * pickers send each confirmed choice back through updateStartTime or updateEndTime, and
 * updateDateCard rebinds the card clicks each time a new date state arrives.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentHomeBaseVideoExportBinding
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDialog
import com.android.bc.jna.NET_USB_PART_ITEM
import com.android.bc.util.Utility
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.component.dialog.RemoteDetectDialog
import com.bc.library.extension.dp
import com.bc.library.extension.formatShortTime
import com.bc.library.extension.gone
import com.bc.library.extension.getColorRes
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.visible
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.mcu.bralerex.R
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.dialog.BCDialog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * The view binding comes from the base class as mBinding, and onViewCreated hands it to initView
 * once per view creation.
 */
class HomeBaseVideoExportFragment : BCViewBindingFragment<FragmentHomeBaseVideoExportBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so the same instance outlives view recreation and
     * keeps the search and export state.
     */
    val viewModel: HomeBaseVideoExportViewModel by viewModels()

    /**
     * Held in a field so the custom finish button inside the picker layout can reach the picker
     * that is still being built; it is replaced each time a picker is shown.
     */
    private var mPickerView: OptionsPickerView<String>? = null
    private var mTimePickerView: OptionsPickerView<Int>? = null

    /**
     * Kept so that opening the device picker again cancels the previous job, whose collectLatest
     * would otherwise keep pushing list updates into an old dialog.
     */
    var devicePickerDialogJob: Job? = null

    /**
     * Set when ShowForceOrSkipDialog arrives and cleared on DismissForceOrSkipDialog.
     */
    private var forceOrSkipDialog: BCDialog? = null
    /**
     * Lets UpdateForceOrSkipCountDown rewrite the force button's text; while this is null,
     * countdown events change nothing.
     */
    private var decryptButtonEntry: BCDialog.ButtonEntry? = null

    /**
     * Holds the most recently created loading or formatting dialog, which the dismiss,
     * FormatFailed and FormatSuccess events close.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(mBinding)
    }

    private fun initView(binding: FragmentHomeBaseVideoExportBinding) {
        binding.navBar.setLeftClickListener { onBackPressed() }
        binding.llFilter.setRoundRect(resources.getDimension(com.bc.library.R.dimen.dp_12))
        binding.cardDevice.setOnClickListener { showDevicePickerDialog() }

        // The search state is read again at click time, so a click is ignored unless the latest
        // search ended in SearchSuccess, whatever the button's enabled state.
        binding.btExport.setOnClickListener {
            val state = viewModel.searchFilesState.value
            if (state !is SearchVideoFilesState.SearchSuccess) return@setOnClickListener
            viewModel.startExport(false, true)
        }
        // The placeholder's retry calls loadState(false); FormatSuccess calls loadState(true).
        binding.viewPlaceHolder.setOnButtonClickListener { viewModel.loadState(false) }

        binding.viewExporting.setOnCancelButtonClickListener { viewModel.cancelExport() }

        binding.viewExportResult.setOnDoneButtonClickListener {
            // A missing argument and a stored -1 both give -1, which closes the page; any other
            // partition id returns to the export form instead.
            val usbPartItemId = (arguments?.getInt("usb_device_part_id", -1) ?: -1)
            if (usbPartItemId == -1) {
                onBackPressed()
            } else {
                viewModel.backToExport()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and restarted when
            // it returns, so views are not updated while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectViewState(binding) }
                launch {
                    // collectLatest is needed because the Searching branch loops until cancelled;
                    // a new state cancels that loop before the new state is drawn.
                    viewModel.searchFilesState.collectLatest { state ->
                        updateSearchFilesStateView(state)
                    }
                }
            }
        }

        // Events are collected for the whole view lifetime, outside repeatOnLifecycle, so they are
        // handled even while the screen is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.event.collect { event ->
                handleEvent(event)
            }
        }
    }

    /**************************************************************
     ******************************事件***************************
     **************************************************************/
    fun handleEvent(event: HomeBaseVideoExportEvent) {
        when (event) {
            HomeBaseVideoExportEvent.ShowDateCrossToast -> {
                BCToast.showToast(requireContext(), R.string.photo_selection_date_selection_tip)
            }

            is HomeBaseVideoExportEvent.ShowExceedMaxDaysDialog -> {
                val context = requireContext()
                // The message gets event.maxDay as its argument, and the single button only closes
                // the dialog.
                BCDialog.Builder(
                    context,
                    context.getString(R.string.photo_selection_date_selection_des, event.maxDay.toString())
                )
                    .addButton {
                        text = getString(R.string.common_i_got_it_button)
                    }.build().show()
            }

            HomeBaseVideoExportEvent.ShowUsbStorageLackToast -> {
                BCToast.showToast(requireContext(), R.string.device_settings_storage_video_export_tip)
            }

            HomeBaseVideoExportEvent.ShowVideoExportFailToast -> {
                BCToast.showToast(requireContext(), R.string.device_settings_storage_video_export_failed)
            }

            HomeBaseVideoExportEvent.ShowVideoExportSuccessToast -> {
                BCToast.showToast(requireContext(), R.string.device_settings_storage_video_export_success)
            }

            is HomeBaseVideoExportEvent.ShowForceOrSkipDialog -> {
                // The title joins the file name with the decrypt-failed text. The force button
                // starts with "60" as its countdown value, and UpdateForceOrSkipCountDown later
                // replaces that value.
                forceOrSkipDialog = BCDialog.Builder(
                    requireContext(),
                    getString(R.string.common_file) + ": " + event.fileName + " " + getString(R.string.device_settings_storage_videot_export_decryp_failed)
                )
                    .setContent(getString(R.string.device_settings_storage_videot_export_decryp_failed_tip))
                    .setButtonOrientation(Orientation.Vertical)
                    .addButton(
                        BCDialog.ButtonEntry(
                            getString(R.string.device_settings_storage_video_export_encryption) + "(" +
                                getString(R.string.maximum_recording_duration_second, "60") + ")",
                            true
                        ) {
                            event.onForce()
                        }.apply {
                            // Captures the entry created here so countdown events can change its
                            // text while the dialog is open.
                            decryptButtonEntry = this
                        }
                    )
                    .addButton {
                        text = getString(R.string.common_skip)
                        setOnClickListener { event.onSkip() }
                    }
                    .build()
                    .apply {
                        // Not cancelable, so the dialog goes away only through a button (onForce
                        // or onSkip) or a DismissForceOrSkipDialog event.
                        setCancelable(false)
                        show()
                    }
            }
            HomeBaseVideoExportEvent.DismissForceOrSkipDialog -> {
                // The entry is cleared together with the dialog so that late countdown events
                // cannot touch a dismissed button.
                forceOrSkipDialog?.dismiss()
                decryptButtonEntry = null
                forceOrSkipDialog = null
            }
            is HomeBaseVideoExportEvent.UpdateForceOrSkipCountDown -> {
                // Rebuilds the same label as when the dialog was created, with event.countDown in
                // place of "60".
                decryptButtonEntry?.changeButtonText(
                    getString(R.string.device_settings_storage_video_export_encryption) + "(" +
                        getString(R.string.maximum_recording_duration_second, event.countDown.toString()) + ")")
            }

            HomeBaseVideoExportEvent.ShowLoadingDialog -> {
                // A new dialog is created on each event and replaces the reference to any earlier
                // one.
                loadingDialog = LoadingDialog(requireContext())
                loadingDialog?.show()
            }
            HomeBaseVideoExportEvent.DismissLoadingDialog -> {
                loadingDialog?.dismiss()
            }

            HomeBaseVideoExportEvent.ShowOperateFailedToast -> {
                BCToast.showToast(requireContext(), R.string.common_operate_failed)
            }

            HomeBaseVideoExportEvent.ShowVideoExportStrategySelectDialog -> {
                // The chosen strategy becomes startExport's first argument with false as the
                // second, unlike the export button's (false, true).
                HomeBaseDialog.VideoExport.showStrategySelectDialog(requireContext()) {
                    viewModel.startExport(it, false)
                }
            }

            HomeBaseVideoExportEvent.ShowFormattingDialog -> {
                // Same field as the plain loading dialog, so FormatFailed and FormatSuccess
                // dismiss this dialog through it.
                loadingDialog = LoadingDialog(requireContext(), true)
                loadingDialog?.setLoadingText(getString(R.string.hdd_config_page_init_hdd))
                loadingDialog?.show()
            }

            HomeBaseVideoExportEvent.FormatFailed -> {
                loadingDialog?.dismiss()
                Utility.showToast(R.string.hdd_config_page_init_hdd_failed)
            }

            HomeBaseVideoExportEvent.FormatSuccess -> {
                loadingDialog?.dismiss()
                Utility.showToast(R.string.hdd_config_page_init_hdd_succeeded)
                // Reloads with true after a successful format so the form reflects the newly
                // formatted device.
                viewModel.loadState(true)
            }
        }
    }

    /**
     * coroutineScope gives the Searching loop the isActive of the collecting coroutine, so the
     * call suspends until collectLatest cancels it for the next state.
     */
    internal suspend fun updateSearchFilesStateView(state: SearchVideoFilesState) = coroutineScope {
        mBinding.apply {
            when (state) {
                // With no search yet, both labels are hidden.
                SearchVideoFilesState.Nothing -> {
                    tvFileNum.visibility = View.GONE
                    tvFileSize.visibility = View.GONE
                }

                SearchVideoFilesState.SearchError -> {
                    tvFileNum.visibility = View.VISIBLE
                    tvFileSize.visibility = View.VISIBLE
                    // A failed search shows "-" in place of both values.
                    tvFileNum.text = getString(R.string.device_settings_storage_video_export_file_quantity, "-")
                    tvFileSize.text = getString(R.string.device_settings_storage_video_export_file_size, "-")
                }

                is SearchVideoFilesState.SearchSuccess -> {
                    tvFileNum.visibility = View.VISIBLE
                    tvFileSize.visibility = View.VISIBLE
                    tvFileNum.text = getString(
                        R.string.device_settings_storage_video_export_file_quantity,
                        state.fileCount.toString()
                    )
                    tvFileSize.text = getString(
                        R.string.device_settings_storage_video_export_file_size,
                        Utility.convertCapacity(state.fileSize)
                    )
                }

                SearchVideoFilesState.Searching -> {
                    tvFileNum.visibility = View.VISIBLE
                    tvFileSize.visibility = View.VISIBLE
                    // Animates the labels with dots. count goes 1, 2, 3 and then 3 % 3 resets it
                    // to 0, so the labels show ".", "..", "...", ".", and so on, one step every
                    // 0.777 s until a new state cancels the loop.
                    var count = 0
                    while (isActive) {
                        count++
                        val emptyText = ".".repeat(count)
                        tvFileNum.text = getString(
                            R.string.device_settings_storage_video_export_file_quantity,
                            emptyText
                        )
                        tvFileSize.text = getString(
                            R.string.device_settings_storage_video_export_file_size,
                            emptyText
                        )
                        count %= 3
                        delay(0.777.seconds)
                    }
                }
            }
        }
    }

    internal fun updateExportButtonEnable(
        startDateState: ExportVideoDateState,
        endDateState: ExportVideoDateState,
        selectedRecordDeviceBeans: Set<RecordDeviceBean>,
        searchVideoFilesState: SearchVideoFilesState,
        selectUsbPartItem: NET_USB_PART_ITEM?,
    ) {
        // Export is enabled only when both dates are PickedDate, at least one device is selected,
        // the search succeeded with fileCount above 0 and a USB partition is chosen. A successful
        // search with fileCount 0 still leaves the button disabled.
        val isEnable = listOf(startDateState, endDateState).all { it is ExportVideoDateState.PickedDate }
            && selectedRecordDeviceBeans.isNotEmpty()
            && searchVideoFilesState is SearchVideoFilesState.SearchSuccess
            && searchVideoFilesState.fileCount > 0
            && selectUsbPartItem != null
        mBinding.btExport.isEnabled = isEnable
    }

    internal fun showFormatUsbDialog() {
        // The "no" button only closes the dialog, and only the Format button calls
        // formatUsbDevice.
        BCDialog.Builder(requireContext())
            .setTitle(getString(R.string.common_homehub_storage_export_unrecognized))
            .setContent(getString(R.string.common_homehub_storage_export_unrecognized_format))
            .addButton {
                text = getString(R.string.common_dialog_no_button)
            }
            .addButton {
                text = getString(R.string.common_Format)
                isBold = true
                setOnClickListener {
                    viewModel.formatUsbDevice()
                }
            }
            .build()
            .show()
    }

    private fun showDevicePickerDialog() {
        // viewLifecycleOwner throws when the fragment has no view, so the click is dropped in that
        // case.
        view ?: return
        devicePickerDialogJob?.cancel()
        devicePickerDialogJob = viewLifecycleOwner.lifecycleScope.launch {
            // The dialog is built from the adapter's current value, and every later emission is
            // applied through updateDevicePickerList below.
            val recyclerViewAdapter = viewModel.getRecordDeviceListModel()
            // A snapshot of recordDevices taken at opening time is handed to the listener.
            val recordDevices = viewModel.recordDevices.value
            val dialog = RemoteDetectDialog.Builder(requireContext())
                .setRecyclerViewAdapter(recyclerViewAdapter.value)
                .setTitle(getString(R.string.common_device))
                .setRightText(getString(R.string.common_select_all))
                .setShowConfirmIsBold(true)
                .setCancelButtonColorRes(R.color.b_6)
                .create()
            dialog.setDetectDialogListener(
                DevicePickerDialogListener(dialog, this@HomeBaseVideoExportFragment, recordDevices)
            )
            dialog.show()

            // This collection keeps the job alive while the dialog is open, until the next opening
            // cancels it or the view lifecycle ends.
            recyclerViewAdapter.collectLatest {
                updateDevicePickerList(dialog, it)
            }
        }
    }

    /**************************************************************
     ****************************时间选择***************************
     **************************************************************/
    private fun showTimePicker(isStart: Boolean, year: Int, month: Int, day: Int, hour: Int, min: Int) {
        // The minutes column holds steps of 5, so the index is multiplied back: index 7 gives 35
        // minutes. The date values are passed through unchanged, so confirming a time keeps the
        // chosen date.
        mTimePickerView = OptionsPickerBuilder(requireContext()) { hours, minutesIndex, _, _ ->
            if (isStart) {
                viewModel.updateStartTime(year, month, day, hours, minutesIndex * 5)
            } else {
                viewModel.updateEndTime(year, month, day, hours, minutesIndex * 5)
            }
        }.setSubmitText(Utility.getResString(R.string.common_dialog_ok_button))
            .setCancelText(Utility.getResString(R.string.common_dialog_cancel_button))
            .setSelectOptions(hour, min / 5)
            .setLayoutRes(com.android.bc.R.layout.time_picker_view) {
                // The custom layout's finish button replaces the library's submit. returnData runs
                // the select callback above, and dismiss then closes the picker.
                it.findViewById<TextView>(com.android.bc.R.id.tv_finish)!!.setOnClickListener {
                    mTimePickerView?.returnData()
                    mTimePickerView?.dismiss()
                }
            }
            .setDividerColor(Color.TRANSPARENT)
            .setBgColor(Color.TRANSPARENT)
            .setTextColorOut(getColorRes(R.color.font_tertiary))
            .setTextColorCenter(getColorRes(R.color.font_primary))
            .setDecorView(mBinding.root.parent as ViewGroup)
            .build()
        val titleResource = if (isStart) {
            R.string.playbackDownload_downloadArea_startTime
        } else {
            R.string.date_and_time_settings_dst_settings_page_end_time_tip
        }
        (mTimePickerView?.findViewById(com.android.bc.R.id.tv_picker_title) as? TextView)?.apply {
            setText(titleResource)
            textSize = 28f
            setTypeface(Typeface.DEFAULT_BOLD)
        }
        mTimePickerView?.setPicker(viewModel.getHours(), viewModel.getMinutes())
        mTimePickerView?.show()
    }

    internal suspend fun showDatePicker(isStart: Boolean, day: Int, month: Int, year: Int, hour: Int, min: Int) {
        val position = ArrayList<Int>()
        // The cast gives null for a non-SimpleDateFormat, which leaves position empty and keeps
        // the default column order.
        val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT) as? SimpleDateFormat

        // Order the year/month/day columns as the locale's short date pattern does
        dateFormat?.let {
            val format = it.toLocalizedPattern()
            val lower = format.lowercase(Locale.ROOT)

            // Example: the pattern "M/d/yy" lowercases to "m/d/yy", giving y=4, m=0 and d=2.
            // Sorted, that is [0, 2, 4], which maps to [1, 2, 0], so the columns become month,
            // day, year.
            var yIndex = lower.indexOf("y")
            var mIndex = lower.indexOf("m")
            var dIndex = lower.indexOf("d")

            val list = mutableListOf(yIndex, mIndex, dIndex).apply { sort() }
            val list2 = list.map {
                // The mapping turns each sorted index back into a column: 0 for year, 1 for month
                // and 2 for day, matching the setPicker order of years, months and days.
                when (it) {
                    yIndex -> 0
                    mIndex -> 1
                    else -> 2
                }
            }
            position.addAll(list2)
        }
        mPickerView = OptionsPickerBuilder(requireContext()) { yearSelect, monthSelect, daySelect, _ ->
            if (isStart) {
                // daySelect is a zero-based index, so 1 is added to get the day of the month.
                // Callers pass day - 1, which makes the round trip exact.
                viewModel.updateStartTime(yearSelect, monthSelect, daySelect + 1, hour, min)
            } else {
                viewModel.updateEndTime(yearSelect, monthSelect, daySelect + 1, hour, min)
            }
        }.setSubmitText(Utility.getResString(R.string.common_dialog_ok_button))
            .setCancelText(Utility.getResString(R.string.common_dialog_cancel_button))
            .setSelectOptions(year, month, day)
            .setLayoutRes(com.android.bc.R.layout.date_picker_view) {
                it.findViewById<TextView>(com.android.bc.R.id.tv_finish)!!.setOnClickListener {
                    mPickerView?.returnData()
                    mPickerView?.dismiss()
                }
                // The reordering runs only when all three indexes were computed. The picker's
                // children are detached and re-added in the locale order, and an index with no
                // child is skipped.
                if (position.size == 3) {
                    val ll_base = it.findViewById<LinearLayout>(com.android.bc.R.id.optionspicker)!!
                    val childViews = ll_base.children.toList()
                    ll_base.removeAllViews()
                    position.forEach { position ->
                        childViews.getOrNull(position)?.let { view ->
                            ll_base.addView(view)
                        }
                    }
                }
            }
            .setDividerColor(Color.TRANSPARENT)
            .setBgColor(Color.TRANSPARENT)
            .setTextColorOut(getColorRes(R.color.font_tertiary))
            .setTextColorCenter(getColorRes(R.color.font_primary))
            .setDecorView(mBinding.root.parent as ViewGroup)
            .build()

        val titleResource = if (isStart) {
            R.string.photo_selection_date_selection_start_date
        } else {
            R.string.photo_selection_date_selection_end_date
        }
        (mPickerView?.findViewById(com.android.bc.R.id.tv_picker_title) as? TextView)?.apply {
            setText(titleResource)
            textSize = 28f
            setTypeface(Typeface.DEFAULT_BOLD)

            // Adds side and bottom margins to the enlarged bold title of the date picker.
            val layoutParams = (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = dp(15)
                marginEnd = dp(15)
                bottomMargin = dp(5)
            }
            this.layoutParams = layoutParams
        }
        mPickerView?.setPicker(viewModel.getYears(), viewModel.getMonths(), viewModel.getDays())
        mPickerView?.show()
    }

    internal fun updateDateCard(isStart: Boolean, state: ExportVideoDateState) {
        // The end date card is named cardEndState in the binding.
        val cardDate = if (isStart) mBinding.cardStartDate else mBinding.cardEndState
        val cardTime = if (isStart) mBinding.cardStartTime else mBinding.cardEndTime
        when (state) {
            is ExportVideoDateState.PickedDate -> {
                // The card shows the picked date in the locale's short date format, built from
                // toStartCalendar.
                val format = DateFormat.getDateInstance(DateFormat.SHORT).format(state.toStartCalendar().time)
                cardDate.setCardValue(format)
                cardDate.setOnClickListener {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
                        // Reopens the picker at the picked values, with the day converted to a
                        // zero-based index to match daySelect + 1 in the picker callback.
                        showDatePicker(isStart, state.day - 1, state.month, state.year, state.hour, state.minute)
                    }
                }

                val timeFormat = state.toStartCalendar().formatShortTime()
                cardTime.setCardValue(timeFormat)
                cardTime.setOnClickListener {
                    // The time picker receives the full date so that confirming a time keeps the
                    // picked date.
                    showTimePicker(isStart, state.year, state.month, state.day, state.hour, state.minute)
                }
                // The time card is shown only once a date exists, because times are set through a
                // picked date.
                cardTime.visible()
            }

            ExportVideoDateState.Unpick -> {
                // Shows the placeholder text, and the time card is hidden until a date is picked.
                cardDate.setCardValue(requireContext().getString(R.string.remote_config_device_info_page_no_sim_number))
                cardDate.setOnClickListener {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
                        // With no date picked yet, the picker opens at the current date and time.
                        // The picker takes the year as an offset from 1970 and a zero-based day.
                        val calendar = Calendar.getInstance()
                        showDatePicker(
                            isStart,
                            calendar.get(Calendar.DAY_OF_MONTH) - 1,
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.YEAR) - DialogTimeDataHolder.YEAR_START,
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE)
                        )
                    }
                }
                cardTime.gone()
            }
        }
    }

    companion object {
        private const val TAG = "HomeBaseVideoExportFragment"

        @JvmStatic
        fun newInstance(deviceUUid: String, usbPartId: Int): HomeBaseVideoExportFragment {
            return HomeBaseVideoExportFragment().apply {
                arguments = Bundle().apply {
                    putString("key_device_uuid", deviceUUid)
                    putInt("usb_device_part_id", usbPartId)
                }
            }
        }
    }
}
