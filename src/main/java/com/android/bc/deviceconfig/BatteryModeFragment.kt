/*
 * Shows a device's battery modes as a selectable list, with a footer of custom settings: a
 * motion-sensor (PIR) switch and trigger-interval slider, a post-recording switch and duration,
 * and a help link. updatePageData fills the list and footer from the view model's loaded data.
 * Taps and slider releases go to the view model as a mode switch or a config change.
 * observePageData collects the two result flows and redraws the selection or the footer from the
 * config they carry. The footer's custom-settings group shows only while mode 3 is selected.
 */
package com.android.bc.deviceconfig

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.WebViewActivity
import com.android.bc.component.BCSeekBar
import com.android.bc.databinding.FragmentBatteryModeBinding
import com.android.bc.databinding.LayoutBatteryModeFooterBinding
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.jna.BC_BATTERY_MODE
import com.android.bc.remoteConfig.setting.homebase.ipc.BaseRemoteLoadFragment
import com.android.bc.view.dialog.CommonSelectDialog
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.clickSpan
import com.bc.library.extension.dp
import com.bc.library.extension.linearLayout
import com.bc.library.extension.neverOverScroll
import com.bc.library.extension.setItemDecoration
import com.bc.library.extension.sp
import com.mcu.bralerex.R
import com.bralerex.design.component.battery.BatteryModeAdapter
import com.bralerex.devices.extension.bean.isPirEnable
import com.bralerex.devices.extension.bean.isRecordEnable
import com.bralerex.devices.extension.bean.isPirEnable
import com.bralerex.devices.extension.bean.isRecordEnable
import com.bralerex.event.EventListManager.AppEventID
import com.bralerex.event.EventListManager.AppEventType
import kotlinx.coroutines.launch

/**
 * The base class hands each loaded page state to updatePageData, and initPage sets up the list
 * once.
 */
class BatteryModeFragment : BaseRemoteLoadFragment<SimplePageViewState<BatteryModeViewModel.PageData>>() {
    companion object {
        private const val TAG = "BatteryModeFragment"

        @JvmStatic
        fun newInstance(deviceUUid: String, channelId: Int): BatteryModeFragment {
            val fragment = BatteryModeFragment()
            val bundle = Bundle().apply {
                putString("device_uuid", deviceUUid)
                putInt("channel_id", channelId)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    override val pageBinding by lazy { FragmentBatteryModeBinding.inflate(layoutInflater) }
    override val viewModel by viewModels<BatteryModeViewModel>()

    override val title: String get() {
        return getString(R.string.device_init_setup_battery_mode_title)
    }

    private val mAdapter by lazy { BatteryModeAdapter() }
    /**
     * Inflated once and reused: every updateDiyView call and both state collectors work on this
     * same footer instance.
     */
    private val footerBinding by lazy {
        LayoutBatteryModeFooterBinding.inflate(LayoutInflater.from(pageBinding.rvBatteryMode.context))
    }

    override fun initPage() {
        viewModel.logEvent(AppEventType.View, AppEventID.settings_battery_mode_view)

        with(pageBinding.rvBatteryMode) {
            linearLayout()
            neverOverScroll()

            setItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Footer rows get a 4dp top gap and mode rows 8dp. For example, with three
                    // modes and the footer at position 3, rows 0 to 2 get 8dp and row 3 gets 4dp.
                    val itemPosition = parent.getChildAdapterPosition(view)
                    // Leave 8dp spacing above list items and 4dp above the footer view
                    outRect.top = if (itemPosition == mAdapter.footerViewPosition) 4.dp else 8.dp
                }
            })

            // Only the position is passed on; onItemClick resolves the item itself.
            mAdapter.setOnItemClickListener { _, _, position -> onItemClick(position) }
            val footView = footerBinding.root
            // The footer is attached before the adapter is set on the list, so the first layout
            // already includes it.
            mAdapter.setFooterView(footView)
            adapter = mAdapter
        }
    }

    /**
     * Both collectors run in the view lifecycle scope, so they stop when the view is destroyed and
     * never touch a dead binding.
     */
    override fun observePageData() {
        super.observePageData()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.switchState.collect {
                when (it) {
                    is BatteryModeViewModel.SwitchState.Failed -> {
                        context?.let { context ->
                            BCToast.showToast(context, R.string.common_operate_failed_try_again_toast_tip)
                        }
                        updateSelectedMode(it.mode)
                    }
                    is BatteryModeViewModel.SwitchState.Success -> {
                        updateSelectedMode(it.mode)
                    }
                    else -> {}
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.modifyDiyCfgState.collect {
                when (it) {
                    is BatteryModeViewModel.ModifyDiyCfgState.Loading -> {
                        // PirInterval matches no branch, so slider changes show no loading
                        // indicator.
                        when (it.type) {
                            BatteryModeViewModel.ModifyType.PirEnable -> footerBinding.itemPirSwitch.startLoading()
                            BatteryModeViewModel.ModifyType.RecordEnable -> footerBinding.itemRecordSwitch.startLoading()
                            BatteryModeViewModel.ModifyType.RecordPostTime -> mBinding.navBar.showProgress()
                            else -> {}
                        }
                    }
                    is BatteryModeViewModel.ModifyDiyCfgState.Failed -> {
                        context?.let { context ->
                            BCToast.showToast(context, R.string.common_operate_failed_try_again_toast_tip)
                        }
                        // A failure may carry no config; then the footer is redrawn from the
                        // config held by the view model.
                        (it.cfg ?: viewModel.batteryModeCfg)?.let { cfg -> updateDiyView(cfg) } ?: run {
                            // With no config from either source, only the loading indicators are
                            // cleared and the switches keep whatever state the user last set.
                            footerBinding.itemPirSwitch.stopLoading()
                            footerBinding.itemRecordSwitch.stopLoading()
                            mBinding.navBar.stopProgress()
                        }
                    }
                    is BatteryModeViewModel.ModifyDiyCfgState.Success -> {
                        updateDiyView(it.cfg)
                    }
                }
            }
        }
    }

    /**
     * Only a successful load with data updates the list; all other states leave it as it is.
     */
    override fun updatePageData(data: SimplePageViewState<BatteryModeViewModel.PageData>) {
        if (data.state == State.Success && data.data != null) {
            mAdapter.setNewInstance(data.data.modeList.toMutableList())
            updateDiyView(data.data.modeInfo)
        }
    }

    /**
     * Runs on every load and every custom-config result. Each call clears the loading indicators,
     * redraws the selected mode and re-registers every footer listener, so the handlers always
     * work on the latest config.
     */
    private fun updateDiyView(modeInfo: BC_BATTERY_MODE) {
        mBinding.navBar.stopProgress()
        updateSelectedMode(modeInfo.eBatteryMode)

        // With no range info, both bounds and their labels fall back to 0.
        val minPir = viewModel.rangeInfo?.pirMin ?: 0
        val maxPir = viewModel.rangeInfo?.pirMax ?: 0
        // interval time
        footerBinding.tvPirMin.text =
            getString(R.string.battery_mode_custom_pir_trigger_interval_time, minPir.toString())
        footerBinding.tvPirMax.text =
            getString(R.string.battery_mode_custom_pir_trigger_interval_time, maxPir.toString())

        // PIR switch, when off, hide pir seekBar
        footerBinding.itemPirSwitch.stopLoading()
        footerBinding.itemPirSwitch.isSelected = modeInfo.isPirEnable
        // The PIR area is shown or hidden at once, before the view model replies. A failed reply
        // redraws the footer through updateDiyView, which sets the visibility again from the
        // config.
        footerBinding.itemPirSwitch.setSwitchClickListener {
            modifyPirSwitch(it)
            footerBinding.clPir.visibility = if (it) View.VISIBLE else View.GONE
        }
        footerBinding.clPir.visibility = if (footerBinding.itemPirSwitch.isSelected) View.VISIBLE else View.GONE

        // PIR seekBar
        with(footerBinding.pirSeekBar) {
            // The slider's bounds come from the same range as the min and max labels. The stored
            // interval is applied last, at 189, after the range and style are set.
            setMax(maxPir.toLong())
            minProgress = minPir.toFloat()
            setRollerStyle(1)
            setCorner(true)
            unpressedRollerHeight = 22.dp
            setTextColor(context?.getColor(R.color.font_primary) ?: 0)
            setTextSize(12.sp)
            setIsMagnifyWhenTouched(false)
            setOnSeekBarChangeListener(object : BCSeekBar.OnSeekBarChangeListener {
                // This runs on every progress change, so the label tracks the thumb while dragging
                // and also when setProgress is called below.
                override fun onProgressChanged(seekBar: BCSeekBar?, progress: Int, fromUser: Boolean) {
                    footerBinding.pirSeekBar.setContent(
                        getString(R.string.battery_mode_custom_pir_trigger_interval_time, progress.toString()))
                }

                // The new interval is sent only when the user lets go, so one drag gives one
                // config request.
                override fun onStopTrackingTouch(seekBar: BCSeekBar?) {
                    BCLog.d(TAG, "onStopTrackingTouch: ${seekBar?.progress?.toFloat()}")
                    seekBar?.progress?.toFloat()?.let { modifyPirSec(it.toInt()) }
                }
            })

            setProgress(modeInfo.iPirCdSec)
            setContent(getString(R.string.battery_mode_custom_pir_trigger_interval_time, modeInfo.iPirCdSec.toString()))
        }

        // post-recording record time
        footerBinding.itemRecordSwitch.stopLoading()
        // The post-recording switch follows the same pattern as the PIR switch: its click handler
        // sends the change and shows or hides the duration row at once.
        footerBinding.itemRecordSwitch.isSelected = modeInfo.isRecordEnable
        footerBinding.itemRecordSwitch.setSwitchClickListener {
            modifyRecordSwitch(it)
            footerBinding.itemRecordTime.visibility = if (it) View.VISIBLE else View.GONE
        }
        footerBinding.itemRecordTime.visibility = if (!footerBinding.itemRecordSwitch.isSelected) View.GONE else View.VISIBLE
        // The stored duration is shown in seconds, so 30 becomes "30s".
        footerBinding.itemRecordTime.setCardValue("${modeInfo.iRecordTimeSec}s")
        footerBinding.itemRecordTime.setOnClickListener { showRecordTimeDialog() }

        val tips = StringBuilder(getString(R.string.doorbell_battery_mode_tips))
        val supportLinkTips = getString(R.string.doorbell_battery_mode_support_link)
        // append changes tips itself, so afterwards tips.length includes the link text. With a
        // 40-character tip and a 12-character link the length is 52, and the clickable span covers
        // 40 to 52, the link alone.
        footerBinding.tvHelp.text = tips.append(supportLinkTips)
        footerBinding.tvHelp.clickSpan(tips.length - supportLinkTips.length, tips.length, R.color.b_6) {
            jumpToBatteryModeHelp()
        }
    }

    /**
     * Opens the battery mode help article in the in-app WebViewActivity, passing the page address
     * under the extra key it uses.
     */
    private fun jumpToBatteryModeHelp() {
        BCLog.d(TAG, "jumpToBatteryModeHelp() called")
        Intent(activity, WebViewActivity::class.java).apply {
            putExtra(
                "WebViewActivity_URL_KEY",
                "https://support.example/hc/en-us/articles/37759740487833-Introduction-to-Battery-Mode/"
            )
            startActivity(this)
        }
    }

    private fun onItemClick(position: Int) {
        BCLog.d(TAG, "onItemClick() called")
        // Out-of-range positions and the already-selected mode do nothing. Otherwise the row is
        // marked selected first and the switch request follows; the switchState collector later
        // confirms the change or reverts it.
        mAdapter.getItemOrNull(position)?.takeIf { !it.isSelected }?.let {
            BCLog.d(TAG, "onItemClick: update selected index to $position")
            updateSelectedMode(it.mode)
            viewModel.switchBatteryMode(it.mode)
            viewModel.logEvent(
                AppEventType.Click, AppEventID.settings_battery_mode_selection, mutableMapOf("battery_mode" to it.mode)
            )
        }
    }

    private fun updateSelectedMode(mode: Int) {
        BCLog.d(TAG, "updateSelectedMode() called with: mode = $mode")
        // If the mode is not in the current list, indexOfFirst gives -1 and neither the list nor
        // the custom group changes.
        val selectIndex = mAdapter.data.indexOfFirst { it.mode == mode }
        if (selectIndex != -1) {
            mAdapter.updateSelected(selectIndex)
            // mode 3 is the custom mode, which shows the custom settings
            footerBinding.groupDiy.visibility = if (mode == 3) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun modifyPirSec(sec: Int) {
        BCLog.d(TAG, "modifyPirSec() called with: sec = $sec")
        // modifyDiyConfig takes a type, which picks the loading indicator in the collector, and a
        // lambda that sets the one field to change on the config. All four modify helpers follow
        // this pattern and log under the same event ID with a field-specific key.
        viewModel.modifyDiyConfig(BatteryModeViewModel.ModifyType.PirInterval) { it.iPirCdSec = sec }
        viewModel.logEvent(
            AppEventType.Click,
            AppEventID.settings_battery_mode_selection,
            mutableMapOf("battery_mode_custom_PIR_trigger_interval" to sec)
        )
    }

    private fun modifyRecordTimeSec(sec: Int) {
        BCLog.d(TAG, "modifyRecordTimeSec() called with: sec = $sec")
        viewModel.modifyDiyConfig(BatteryModeViewModel.ModifyType.RecordPostTime) { it.iRecordTimeSec = sec }
        viewModel.logEvent(
            AppEventType.Click,
            AppEventID.settings_battery_mode_selection,
            mutableMapOf("battery_mode_custom_postmotion_record_duration" to sec)
        )
    }

    private fun modifyPirSwitch(open: Boolean) {
        BCLog.d(TAG, "modifyPirSwitch() called with: open = $open")
        // Switch changes are logged as 1 for on and 0 for off.
        viewModel.modifyDiyConfig(BatteryModeViewModel.ModifyType.PirEnable) { it.isPirEnable = open }
        viewModel.logEvent(
            AppEventType.Click,
            AppEventID.settings_battery_mode_selection,
            mutableMapOf("battery_mode_custom_PIR_switch" to if (open) 1 else 0)
        )
    }

    private fun modifyRecordSwitch(open: Boolean) {
        BCLog.d(TAG, "modifyRecordSwitch() called with: open = $open")
        viewModel.modifyDiyConfig(BatteryModeViewModel.ModifyType.RecordEnable) { it.isRecordEnable = open }
        viewModel.logEvent(
            AppEventType.Click,
            AppEventID.settings_battery_mode_selection,
            mutableMapOf("battery_mode_custom_record_switch" to if (open) 1 else 0)
        )
    }

    /**
     * Builds one single-choice entry per allowed duration and marks the one equal to the current
     * config. With no range info the dialog opens with an empty list.
     */
    private fun showRecordTimeDialog() {
        BCLog.d(TAG, "jumpToRecordTimePage() called")
        context?.let { context ->
            val list = viewModel.rangeInfo?.postRecordRangeList?.map { item ->
                CommonSelectDialog.Item(
                    name = getString(R.string.battery_mode_custom_pir_trigger_interval_time, item.toString()),
                    tag = item.toLong(),
                    isSelect = item == viewModel.batteryModeCfg?.iRecordTimeSec
                )
            }?.toMutableList() ?: mutableListOf()
            // Each entry's tag holds the duration as a Long, which is turned back into an Int for
            // the request. Picking an entry closes the dialog and sends the change.
            CommonSelectDialog.Builder(context, CommonSelectDialog.Style.Single).setTitle(context.getString(R.string.recording_page_post_record)).setSelectList(list).setOnSelectedListener { dialog, item ->
                dialog.dismiss()
                modifyRecordTimeSec((item.tag as Long).toInt())
            }.build().show()
        }
    }
}
