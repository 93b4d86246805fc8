/*
 * Shows the battery-mode step of device setup as a list of modes, with a footer holding custom
 * (DIY) settings for PIR cooldown and recording time. The host fills the list through setList, and
 * updateDiyView loads the device's RF alarm, record and mode configs into the footer widgets.
 * Tapping a row moves the adapter's selection and shows the DIY group only for mode 3. The host
 * hears about row taps through setOnItemClick and about the Next button through
 * setOnNextStepListener. getDiyModeData later copies the edited switch states, seek-bar progress
 * and recordTime back into a BC_BATTERY_MODE.
 */
package com.android.bc.deviceconfig.doorbell.battery.init

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.android.bc.WebViewActivity
import com.android.bc.component.BCSeekBar
import com.android.bc.databinding.LayoutBatteryModeFooterBinding
import com.android.bc.jna.BC_BATTERY_MODE
import com.android.bc.jna.BC_RECORD_GENERAL_CFG
import com.android.bc.jna.BC_RF_ALARM_CFG
import com.android.bc.view.dialog.CommonSelectDialog
import com.bc.library.BCLog
import com.bc.library.extension.clickSpan
import com.bc.library.extension.dp
import com.bc.library.extension.isNotNull
import com.bc.library.extension.linearLayout
import com.bc.library.extension.neverOverScroll
import com.bc.library.extension.space
import com.bc.library.extension.sp
import com.mcu.bralerex.R
import com.bralerex.design.component.battery.BatteryModeAdapter
import com.bralerex.devices.extension.bean.isPirEnable
import com.bralerex.devices.extension.bean.isRecordEnable
import com.bralerex.init.databinding.ScreenInitBatteryModeBinding
import com.bralerex.init.ui.routerinterface.InitBatteryModeScreenInterface

class InitBatteryModeScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), InitBatteryModeScreenInterface {

    companion object {
        private const val TAG = "InitBatteryModeScreen"
    }

    private val binding = ScreenInitBatteryModeBinding.inflate(LayoutInflater.from(context), this)
    private val mAdapter by lazy {
        BatteryModeAdapter()
    }
    private val footerBinding by lazy {
        LayoutBatteryModeFooterBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * Set by setOnItemClick. It runs before updateSelected, so it receives the index that was
     * selected before the tap, not the tapped position.
     */
    private var mItemClickListener: ((currentIndex: Int) -> Unit)? = null

    /**
     * Cached by updateDiyView. record supplies the choices for the record-time dialog, and
     * batteryMode is the object getDiyModeData fills when the caller passes null.
     */
    var record: BC_RECORD_GENERAL_CFG? = null
    var batteryMode: BC_BATTERY_MODE? = null
    /**
     * Record duration in seconds. It starts from the mode info and is replaced by the dialog
     * choice. minInterval and maxInterval bound the PIR seek bar.
     */
    var recordTime = 0
    var minInterval = 0
    var maxInterval = 0

    init {
        setPadding(15.dp, 15.dp, 15.dp, 15.dp)
        setBackgroundResource(R.color.bg_01)
        initView()
    }

    private fun initView() {
        with(binding.rvBatteryMode) {
            linearLayout()
            neverOverScroll()
            // Adds 19dp above and 80dp below the list, so the last footer content can scroll clear
            // of the overlapping Next button area.
            space(0, header = 19.dp, footer = 80.dp)
            mAdapter.setOnItemClickListener { _, _, position ->
                onItemClick(position)
            }
            // Touching footerBinding here inflates the footer once, before any updateDiyView call
            // uses it.
            mAdapter.setFooterView(footerBinding.root)
            adapter = mAdapter
        }

    }

    private fun onItemClick(position: Int) = with(binding) {
        BCLog.d(TAG, "onItemClick() called")
        mItemClickListener?.invoke(mAdapter.getCurrentSelectIndex())
        mAdapter.updateSelected(position)
        // The DIY settings are only shown for the custom mode (3)
        footerBinding.groupDiy.isVisible =
            mAdapter.data.getOrNull(position)?.takeIf { it.mode == 3 }.isNotNull()
    }

    /**
     * Each call overwrites the cached configs and reassigns the footer listeners. It does not
     * depend on the list contents, but the DIY group is only visible once mode 3 is selected.
     */
    override fun updateDiyView(
        rf: BC_RF_ALARM_CFG,
        record: BC_RECORD_GENERAL_CFG,
        modeInfo: BC_BATTERY_MODE
    ) {
        this.record = record
        this@InitBatteryModeScreen.batteryMode = modeInfo
        recordTime = modeInfo.iRecordTimeSec
        with(footerBinding) {
            minInterval = rf.iIntervalSecMin
            maxInterval = rf.iIntervalSecMax
            tvPirMin.text = context.getString(
                R.string.battery_mode_custom_pir_trigger_interval_time,
                minInterval.toString()
            )
            tvPirMax.text = context.getString(
                R.string.battery_mode_custom_pir_trigger_interval_time,
                maxInterval.toString()
            )
            itemPirSwitch.isSelected = modeInfo.isPirEnable
            // The switch only shows or hides the PIR panel. Its selected state is read back later
            // by getDiyModeData.
            itemPirSwitch.setSwitchClickListener {
                clPir.isVisible = it
            }
            clPir.isVisible = itemPirSwitch.isSelected
            pirSeekBar.apply {
                // The usable range runs from minInterval to maxInterval. For example, min 10 and
                // max 60 let the user pick a cooldown from 10 to 60 seconds.
                setMax(maxInterval.toLong())
                minProgress = minInterval.toFloat()
                setRollerStyle(1)
                setCorner(true)
                setUnpressedRollerHeight(22.dp)
                setTextColor(context?.getColor(R.color.font_primary) ?: 0)
                setTextSize(12.sp)
                setIsMagnifyWhenTouched(false)
                setOnSeekBarChangeListener(object : BCSeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: BCSeekBar?, i: Int, b: Boolean) {
                        footerBinding.pirSeekBar.setContent(
                            getContext().getString(
                                R.string.battery_mode_custom_pir_trigger_interval_time,
                                i.toString()
                            )
                        )
                    }

                    override fun onStopTrackingTouch(seekBar: BCSeekBar?) {
                        BCLog.d(TAG, "onStopTrackingTouch: ${seekBar?.progress}")
                    }

                })
                // The stored cooldown is applied after the listener is attached, and the label is
                // set directly so it shows that value straight away.
                setProgress(modeInfo.iPirCdSec)
                setContent(
                    getContext().getString(
                        R.string.battery_mode_custom_pir_trigger_interval_time,
                        modeInfo.iPirCdSec.toString()
                    )
                )
            }

            itemRecordSwitch.isSelected = modeInfo.isRecordEnable
            // Like the PIR switch, this only toggles the duration row. The chosen duration is kept
            // in recordTime whether or not the row is visible.
            itemRecordSwitch.setSwitchClickListener {
                itemRecordTime.isVisible = it
            }

            itemRecordTime.isVisible = itemRecordSwitch.isSelected
            itemRecordTime.setCardValue(modeInfo.iRecordTimeSec.toString() + "s")
            itemRecordTime.setOnClickListener {
                showRecordTimeDialog()
            }
            // The link text is appended after the tips text so its position can be computed from
            // the lengths.
            val tips = StringBuilder(getContext().getString(R.string.doorbell_battery_mode_tips))
            val msg = getContext().getString(R.string.doorbell_battery_mode_support_link)
            tips.append(msg)
            tvHelp.text = tips
            with(tvHelp) {
                // After appending, tips.length includes msg. With 40 characters of tips and a
                // 10-character link, the clickable span covers characters 40 to 50.
                clickSpan(
                    start = tips.length - msg.length,
                    end = tips.length,
                    colorId = R.color.b_6
                ) {

                    jumpToBatteryModeHelp()
                }
            }
        }
    }

    private fun showRecordTimeDialog() {
        BCLog.d(TAG, "jumpToRecordTimePage() called")
        context?.apply {
            // Only the first iSize entries of durationTime are valid. With durationTime [10, 20,
            // 30, 0] and iSize 3, the choices are 10, 20 and 30, and the one equal to recordTime
            // is pre-selected. A null record gives an empty list.
            val records = record?.timeList?.let { it.durationTime.take(it.iSize) }?.map {
                CommonSelectDialog.Item(
                    name = getString(R.string.battery_mode_custom_pir_trigger_interval_time, "$it"),
                    tag = it.toLong(),
                    isSelect = it == recordTime
                )
            }?.toMutableList() ?: mutableListOf()
            CommonSelectDialog.Builder(this, CommonSelectDialog.Style.Single)
                .setTitle(getString(R.string.recording_page_post_record))
                .setSelectList(records)
                .setOnSelectedListener { dialog, item ->
                    dialog.dismiss()
                    // The tag carries the seconds value, so converting it back yields the chosen
                    // duration. The card label is refreshed to match.
                    recordTime = item.tag.toInt()
                    footerBinding.itemRecordTime.setCardValue(recordTime.toString() + "s")
                }.build().show()
        }
    }

    private fun jumpToBatteryModeHelp() {
        BCLog.d(TAG, "jumpToBatteryModeHelp() called")
        // Opens the help article in WebViewActivity. The cast requires this view's context to be
        // an AppCompatActivity, otherwise it throws ClassCastException.
        val intent = Intent(getContext(), WebViewActivity::class.java)
        intent.putExtra(
            "WebViewActivity_URL_KEY",
            "https://support.vendor.example/hc/en-us/articles/37759740487833-Introduction-to-Battery-Mode/"
        )
        (getContext() as AppCompatActivity).startActivity(intent)
    }

    override fun setList(list: List<BatteryModeAdapter.BatteryMode>) {
        BCLog.d(TAG, "setList() called with: list = $list")
        mAdapter.setNewInstance(list.toMutableList())
        // indexOfFirst gives -1 when no mode is flagged selected, and that value is passed to
        // updateSelected as is.
        val index = list.indexOfFirst { it.isSelected }
        mAdapter.updateSelected(index)
        // Mirrors onItemClick for the initial state. No selected item, or a selected mode other
        // than 3, hides the DIY group.
        footerBinding.groupDiy.isVisible = list.find {
            it.isSelected
        }?.takeIf {
            it.mode == 3
        }.isNotNull()
    }

    override fun setOnNextStepListener(listener: (modeId: Int) -> Unit) {
        binding.btNext.setOnClickListener {
            // Reports the adapter's selected mode id, not its row index, read at the moment of the
            // click.
            listener.invoke(mAdapter.getCurrentSelectedMode())
        }
    }

    override fun setIsLoading(isLoading: Boolean) {
        binding.btNext.setIsLoading(isLoading)
    }

    /**
     * Writes the widget states into the given object in place and returns that same object. It
     * falls back to the cached batteryMode, and returns null if both are null.
     */
    override fun getDiyModeData(m: BC_BATTERY_MODE?): BC_BATTERY_MODE? {
        val mode = m ?: this@InitBatteryModeScreen.batteryMode
        mode?.apply {
            isRecordEnable = footerBinding.itemRecordSwitch.isSelected
            // The seek-bar progress is truncated to whole seconds.
            iPirCdSec = footerBinding.pirSeekBar.progress.toInt()
            iRecordTimeSec = recordTime
            isPirEnable = footerBinding.itemPirSwitch.isSelected
        }
        return mode
    }

    override fun setOnItemClick(listener: (currentIndex: Int) -> Unit) {
        mItemClickListener = listener
    }
}
