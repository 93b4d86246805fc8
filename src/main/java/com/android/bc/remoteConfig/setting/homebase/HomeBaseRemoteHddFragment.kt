/*
 * Runs the storage settings screen for one device, whose UUID arrives in the arguments: a list of
 * storage devices that can be formatted, a fixed video export row, the record overwrite strategy,
 * the timelapse overwrite switch and an action to remove the storage device. All state lives in
 * HomeBaseRemoteHddViewModel. The fragment collects its flows in view lifecycle coroutines and
 * maps them into the adapters and card views, and every click calls back into a view model method.
 * One-shot events go through HddEventCollector to toasts and the formatting dialog. Video export
 * first asks the view model for backup and USB state, then opens a sub fragment.
 */
package com.android.bc.remoteConfig.setting.homebase

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.bean.device.BC_RECORD_GENERAL_CFG_BEAN
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentHomeBaseRemoteHddFragmentBinding
import com.android.bc.remoteConfig.setting.homebase.export.DetectMultipleUsbDeviceFragment
import com.android.bc.remoteConfig.setting.homebase.export.HomeBaseVideoExportFragment
import com.android.bc.view.CardItemView
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.component.dialog.RemoteDialog
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp2Float
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.space
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.design.component.storage.RemoteHddAdapter
import com.bralerex.devices.extension.bean.hddList
import com.bralerex.devices.extension.bean.isRunning
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import com.android.bc.global.DeviceManager
import com.bralerex.design.component.storage.RemoteHddAdapter.RemoteHddViewData
import com.bralerex.design.component.storage.RemoteHddAdapter.StorageType
import com.bralerex.devices.extension.bean.hddCapacity
import com.bralerex.devices.extension.bean.hddFreeSpace
import com.bralerex.devices.extension.bean.hddList
import com.bralerex.devices.extension.bean.needFormat
import com.bralerex.devices.extension.bean.slotIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class HomeBaseRemoteHddFragment : BCViewBindingFragment<FragmentHomeBaseRemoteHddFragmentBinding>() {

    companion object {
        private const val TAG = "HomeBaseRemoteHddFragment"

        /**
         * Only the device UUID is put in the arguments bundle, under the key key_device_uuid.
         */
        @JvmStatic
        fun newInstance(deviceUUID: String): HomeBaseRemoteHddFragment {
            return HomeBaseRemoteHddFragment().apply {
                arguments = bundleOf(
                    "key_device_uuid" to deviceUUID
                )
            }
        }
    }

    internal val loading by lazy { context?.let { LoadingDialog(it, true) } }

    internal val viewModel: HomeBaseRemoteHddViewModel by viewModels()
    /**
     * Kotlin lazy caches the result of the first access. If the fragment has no context at that
     * moment, this stays null for the fragment's lifetime, and show and dismiss calls on it do
     * nothing. The dialog cannot be cancelled, so it stays up until a DismissLoading event
     * arrives.
     */
    internal val loadingDialog by lazy {
        context?.let {
            LoadingDialog(it, true).apply {
                setLoadingText(getString(R.string.common_hdd_formating))
                setCancelable(false)
            }
        }
    }
    /**
     * Set in initView. It must exist before collectContainerState builds the ConcatAdapter, or
     * that line throws for an uninitialised lateinit.
     */
    private lateinit var videoExportAdapter: VideoExportAdapter
    private var overwriteStrategyDialog: RemoteDialog? = null

    internal lateinit var hddAdapter: RemoteHddAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(mBinding)
    }

    /**
     * Fetches the data again each time the fragment becomes visible, not only when it is first
     * created.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        viewModel.refresh()
    }

    private fun initView(mBinding: FragmentHomeBaseRemoteHddFragmentBinding) {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }
        mBinding.viewPlaceHolder.setOnButtonClickListener {
            viewModel.refresh()
        }

        // The click callback receives the clicked item's index, which initHddClick uses to index
        // hddConfig's hddList. The admin flag is read only once, when the view is created.
        hddAdapter = RemoteHddAdapter(
            { initHddClick(it) },
            viewModel.isSupportAdmin,
        )
        videoExportAdapter = VideoExportAdapter {
            onVideoExportClick()
        }
        // At first only the storage items are shown. The export row is added once hddConfig emits
        // inside collectContainerState.
        mBinding.rvContainer.adapter = hddAdapter

        mBinding.llEmptyHolder.setRoundRect(getDimensionRes(com.bc.library.R.dimen.dp_15))
        // Pro devices get 26dp top and 20dp bottom spacing; other devices get 15dp for both. The
        // last argument, 15dp, applies to both kinds.
        val topSpace = if (viewModel.isHomeHubPro) {
            getDimensionRes(com.bc.library.R.dimen.dp_26)
        } else {
            getDimensionRes(com.bc.library.R.dimen.dp_15)
        }

        val botSpace = if (viewModel.isHomeHubPro) {
            getDimensionRes(com.bc.library.R.dimen.dp_20)
        } else {
            getDimensionRes(com.bc.library.R.dimen.dp_15)
        }
        mBinding.rvContainer.space(topSpace.toInt(), botSpace.toInt(), 0, getDimensionRes(com.bc.library.R.dimen.dp_15).toInt())

        mBinding.tvHddErrorDescription.text = if (viewModel.isHomeHubPro) {
            getString(R.string.homebase_pro_no_storage, getString(R.string.common_homebase_name))
        } else getString(R.string.homebase_no_storage, getString(R.string.common_homebase_name))

        mBinding.llSettingsContainer.setRoundRect(resources.getDimension(com.bc.library.R.dimen.dp_12))

        // The view model receives the inverse of the reported checked state. What the switch shows
        // comes only from timelapseConfig, in observeOverwriteAndTimelapse.
        mBinding.swCardTimelapseOverwrite.setSwitchListener { isChecked, _ ->
            viewModel.checkTimeLapseOverwrite(!isChecked)
        }

        mBinding.cardRecordOverwriteStrategy.setOnClickListener {
            showOverwriteStrategyDialog()
        }

        mBinding.tvPopStorageDevice.isVisible = viewModel.isSuperAdmin
        mBinding.tvPopStorageDevice.setOnClickListener {
            showPopStorageDeviceDialog()
        }

        mBinding.tvOverWrite.setOnClickListener {
            RouterLaunch.gotoBaseWebView(
                "https://support.example/hc/en-us/articles/introduction-to-overwrite/",
                null,
                null,
                null,
                null
            )
        }

        // repeatOnLifecycle cancels everything launched in this block when the view stops and runs
        // it again on start. The overwrite and timelapse collectors launch into this same scope,
        // so they stop and restart together with the binder.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeOverwriteAndTimelapse(mBinding)
                HddScreenBinder(this@HomeBaseRemoteHddFragment, mBinding).bind()
            }
        }

        // This collector is not gated on STARTED, so events are handled for the whole life of the
        // view, even while it is stopped. Each event gets a new HddEventCollector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.event.collect { event ->
                BCLog.d(TAG, "event $event")
                HddEventCollector(this@HomeBaseRemoteHddFragment).emit(event)
            }
        }

        // The empty-state holder is shown both when the config is null and when its list is empty.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.hddConfig.collect {
                    mBinding.llEmptyHolder.isVisible = it?.hddList.isNullOrEmpty()
                }
            }
        }

        // Pop results are only logged here; any user-facing feedback comes through the event flow.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.popStorageDeviceState.collect { state ->
                BCLog.d(TAG, "pop storage device state $state")
            }
        }
    }

    private fun showPopStorageDeviceDialog() {
        // Removing the storage device needs explicit confirmation. Only the Yes button calls the
        // view model, after it closes the dialog.
        BCDialog.Builder(
            requireContext(),
            getString(R.string.common_homehub_storage_setting_uninstall)
        )
            .setContent(
                getString(
                    R.string.common_homehub_storage_setting_uninstall_tip,
                    getString(R.string.common_homebase_name)
                )
            )
            .addButton {
                text = getString(R.string.common_dialog_no_button)
            }
            .addButton {
                text = getString(R.string.common_dialog_yes_button)
                isBold = true
                onClickListener = { dialog ->
                    dialog.dismiss()
                    viewModel.popStorageDevice()
                }
            }
            .build().show()
    }

    /**
     * The dialog reference is kept so that picking an entry closes the list before the view model
     * applies the new value.
     */
    private fun selectOverwriteStrategy(overwrite: Int) {
        overwriteStrategyDialog?.dismiss()
        viewModel.selectOverwriteStrategy(overwrite)
    }

    private fun showOverwriteStrategyDialog() {
        // Returns silently while the record configuration has not loaded yet.
        val recordGeneralCfg = viewModel.recordGeneralConfig.value ?: return
        val dataList = buildList {
            // Reads the first iSize entries of durationTime and sorts them in ascending order, so
            // stored values of 30, 7 and 14 are listed as 7, 14, 30. The entry equal to the
            // current overwrite value is marked as selected.
            for (i in 0 until recordGeneralCfg.overWriteList.iSize) {
                add(recordGeneralCfg.overWriteList.durationTime[i])
            }
        }.sortedWith { first, second -> first.compareTo(second) }
        overwriteStrategyDialog = RemoteDialog.Builder(requireContext())
            .setTitle(getString(R.string.common_Overwrite))
            .setRecyclerViewAdapter(
                ArrayList(
                    dataList.map { duration ->
                        RemoteDialog.DialogAdapter.DialogModel(
                            BC_RECORD_GENERAL_CFG_BEAN.getOverwriteDaysString(
                                duration
                            ),
                            "",
                            viewModel.overwrite.value == duration
                        ) {
                            selectOverwriteStrategy(duration)
                        }
                    }
                ),
            )
            .create()
        overwriteStrategyDialog?.show()
    }

    /**
     * Runs two collectors as children and suspends until both are cancelled, so the caller's scope
     * decides how long they live.
     */
    internal suspend fun collectContainerState() {
        coroutineScope {
            launch {
                viewModel.hddConfig.collect {
                    // Every emission installs a new ConcatAdapter, which keeps the single export
                    // row after the storage items.
                    mBinding.rvContainer.adapter = ConcatAdapter(hddAdapter, videoExportAdapter)
                }
            }
            launch {
                // collectLatest cancels the mapping of an older config when a newer one arrives,
                // so only the latest list reaches the adapter.
                viewModel.hddConfig.collectLatest { hddConfig ->
                    val storageList = hddConfig?.hddList ?: emptyList()
                    // eStorageType: 1 = HDD, 2 = SD card
                    val isHasHdd = storageList.any { it.eStorageType == 1 }
                    // IPC devices always label their storage as SD card. Unknown type values are
                    // treated as HDD. Formatting is disabled only when the device lookup finds a
                    // device with authCodeShareUser true; if no device is found, null != true
                    // keeps formatting enabled. An SD card fades only when an HDD is also present:
                    // with an HDD and an SD card the SD item fades, but an SD card alone does not.
                    val dataList = storageList.map {
                        RemoteHddViewData(
                            name = when {
                                viewModel.isIpcDevice || it.eStorageType == 2 -> getString(R.string.common_sdCard)
                                else -> getString(R.string.common_HDD)
                            },
                            storageType = when (it.eStorageType) {
                                2 -> StorageType.SDCARD
                                1 -> StorageType.HDD
                                else -> StorageType.HDD
                            },
                            capacity = it.hddCapacity,
                            freeSpace = it.hddFreeSpace,
                            needFormat = it.needFormat,
                            enableFormat = DeviceManager.getInstance().getDeviceByUUID(viewModel.deviceUUid)?.authCodeShareUser != true,
                            slotIndex = it.slotIndex,
                            showSlot = !viewModel.isHomeHubPro,
                            isFade = it.eStorageType == 2 && isHasHdd
                        )
                    }
                    hddAdapter?.updateData(dataList)
                }
            }
        }
    }

    /**
     * Written as an extension on CoroutineScope so both collectors become children of the caller's
     * repeatOnLifecycle block and are cancelled with it.
     */
    private fun CoroutineScope.observeOverwriteAndTimelapse(binding: FragmentHomeBaseRemoteHddFragmentBinding) {
        launch {
            viewModel.overwrite.collectLatest { value ->
                binding.cardRecordOverwriteStrategy.setCardValue(BC_RECORD_GENERAL_CFG_BEAN.getOverwriteDaysString(value))
            }
        }

        launch {
            viewModel.timelapseConfig.collectLatest { config ->
                binding.swCardTimelapseOverwrite.isSelected = config.isOverwrite
                when {
                    config.isLoading -> binding.swCardTimelapseOverwrite.startLoading()

                    else -> binding.swCardTimelapseOverwrite.stopLoading()
                }
            }
        }
    }

    /**
     * Looks up the tapped index in the current config and returns if the config or that entry is
     * null. A type of 1 gets the HDD wording; every other type gets the SD card wording.
     */
    internal fun initHddClick(hddIndex: Int) {
        val hddList = viewModel.hddConfig.value?.hddList ?: return
        val hddItem = hddList[hddIndex] ?: return
        val tip = if (hddItem.eStorageType == 1) {
            resources.getString(R.string.device_settings_storage_format_hdd_tip)
        } else {
            resources.getString(R.string.device_settings_storage_format_sd_card_tip)
        }
        BCDialog.Builder(requireContext(), getString(R.string.common_Format))
            .setContent(tip)
            .addButton { text = getString(R.string.common_dialog_cancel_button) }
            .addButton(
                BCDialog.ButtonEntry(
                    getString(R.string.common_dialog_ok_button),
                    false,
                    requireContext().getColor(R.color.red_6),
                    { dialog: BCDialog ->
                        dialog.dismiss()
                        // Formatting starts only from the red OK button. The loading dialog and
                        // the result then arrive as view model events.
                        viewModel.initHdd(hddIndex)
                    }
                )
            )
            .build()
            .show()
    }

    /**
     * Runs on the fragment's lifecycleScope with Main.immediate, so it starts at once on the main
     * thread. It checks three things in order: the record device list (toast if missing), the
     * backup state (returns silently if the call fails), and the USB information (toast if
     * missing).
     */
    internal fun onVideoExportClick() {
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            if (viewModel.recordDeviceList == null) {
                BCToast.showToast(requireContext(), R.string.common_operate_failed)
                return@launch
            }
            val backupState = viewModel.getBackupState().getOrNull() ?: return@launch
            // getBackupState can suspend. This stops the coroutine if its scope was cancelled in
            // the meantime, before any toast or navigation happens.
            ensureActive()
            val usbDeviceInfo = viewModel.usbDeviceInfo
            if (usbDeviceInfo == null) {
                BCToast.showToast(requireContext(), R.string.common_operate_failed)
                return@launch
            }
            // If the backup is idle but iTotalFiles is 12, the earlier backup is resumed, so the
            // export page opens with -1 whatever USB devices are present.
            val needBackupLast =
                !backupState.isRunning && backupState.iTotalFiles > 0
            // A running or unfinished backup opens the export page without picking a USB partition
            val isBackupRunning = needBackupLast || backupState.isRunning
            if (isBackupRunning) {
                gotoVideoExport(-1)
            } else {
                BCLog.d(TAG, "usb count ${usbDeviceInfo.iCount}")
                // With no backup pending, 0 devices opens the export page with -1, 1 device passes
                // that device's first partition id, and 2 or more devices open the picker for
                // multiple USB devices.
                when (usbDeviceInfo.iCount) {
                    0 -> {
                        gotoVideoExport(-1)
                    }

                    1 -> {
                        gotoVideoExport(usbDeviceInfo.parts[0].iPartId)
                    }

                    else -> {
                        goToSubFragment(DetectMultipleUsbDeviceFragment.newInstance(viewModel.deviceUUid))
                    }
                }
            }
        }
    }

    /**
     * The partition id is passed through unchanged. Callers pass -1 when no partition was chosen.
     */
    private fun gotoVideoExport(iPartId: Int) {
        goToSubFragment(HomeBaseVideoExportFragment.newInstance(viewModel.deviceUUid, iPartId))
    }

    /**
     * Maps view model events to UI actions. Event types not listed here are ignored.
     */
    private class HddEventCollector(private val fragment: HomeBaseRemoteHddFragment) : FlowCollector<HomeBaseRemoteHddEvent> {
        override suspend fun emit(value: HomeBaseRemoteHddEvent) {
            when (value) {
                is HomeBaseRemoteHddEvent.ShowToast -> BCToast.showToast(fragment.requireContext(), value.stringRes)
                HomeBaseRemoteHddEvent.ShowLoading -> fragment.loadingDialog?.show()
                HomeBaseRemoteHddEvent.DismissLoading -> fragment.loadingDialog?.dismiss()
                else -> {}
            }
        }

    }

    /**
     * Shows a single fixed row. Its text, icon, background and click handler never change, so all
     * setup happens in onCreateViewHolder and onBindViewHolder is left empty.
     */
    private class VideoExportAdapter(private val onVideoExportClick: () -> Unit) :
        RecyclerView.Adapter<VideoExportAdapter.VideoExportViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoExportViewHolder {
            val view = CardItemView(parent.context, null)
            view.clickWithTrigger {
                onVideoExportClick()
            }
            view.setCardLeftName(
                parent.context.getString(R.string.device_settings_storage_video_export_title),
            )
            view.setRightIcon(com.mcu.bralerex.R.drawable.setting_nextstep_gray)
            view.setBackgroundResource(com.android.bc.R.drawable.selector_common_item_bg)
            // The 12dp radius matches the dp_12 rounding applied to the settings container in
            // initView.
            view.setCornerRadius(12.dp2Float())
            return VideoExportViewHolder(view)
        }

        override fun getItemCount(): Int {
            return 1
        }

        override fun onBindViewHolder(holder: VideoExportViewHolder, position: Int) {

        }

        class VideoExportViewHolder(view: CardItemView) : RecyclerView.ViewHolder(view)

    }
}
