/*
 * Binds one channel's pre-recording settings card: an enable switch, a power-threshold slider held
 * to 10–80 percent, a frame-rate picker and an entry to the schedule screen. Each user change
 * clones the channel's cached pre-record config, alters one field and sends it through
 * ChannelRepository.remoteSetPreRecordCfg inside the holder's MainScope. On success the returned
 * config goes to refresh, which redraws every control from it. Switch and frame writes set state
 * to Loading, which blocks the frame dialog and schedule navigation until they end. When the view
 * detaches, analytics events record the final values, and running writes are cancelled with the
 * view reset to the cached config.
 */
package com.android.bc.remoteConfig.record.viewitem

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.doOnDetach
import androidx.fragment.app.findFragment
import com.android.bc.component.BCFragment
import com.android.bc.component.BCSeekBar
import com.android.bc.component.BaseWebViewFragment
import com.android.bc.databinding.RecordPreRecordItemBinding
import com.android.bc.deviceList.viewholder.RemoteViewHolder
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.jna.BC_PRERECORD_CFG
import com.android.bc.remoteConfig.record.PreRecordScheduleFragment
import com.android.bc.remoteConfig.record.ext.getScheduleList
import com.android.bc.remoteConfig.record.ext.isAlwaysOpen
import com.android.bc.remoteConfig.record.ext.isEnable
import com.android.bc.util.Utility
import com.android.bc.view.NewSwitch
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bc.library.component.dialog.RemoteDialog
import com.bc.library.extension.clone
import com.bc.library.extension.dp
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getStringRes
import com.bc.library.extension.sp
import com.bc.library.view.helper.CommonClickableSpan
import com.mcu.bralerex.R
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.event.BCEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtMost
import kotlin.ranges.coerceIn

/**
 * Holder for the pre-record item; loading is the shared indicator shown while a switch or frame
 * write runs, and is a var so it can be swapped after construction.
 */
class PreRecordHolder(
    val binding: RecordPreRecordItemBinding,
    val device: Device,
    val channel: Channel,
    var loading: Loading
) : RemoteViewHolder<PreRecordViewableItem>(binding.root) {

    /**
     * Kept so a choice's click handler can dismiss the dialog; showFrameDialog replaces it with a
     * new dialog each time.
     */
    private var frameDialog: RemoteDialog? = null
    var dialog: RemoteDialog? = null
    /**
     * Set by refresh to the clamped threshold it just displayed.
     */
    var lastSuccessSeekbar: Int = 0
    /**
     * Loading while a switch or frame write is in flight, None otherwise; slider writes leave it
     * unchanged.
     */
    private var state: State = State.None
    /**
     * MainScope, so launched writes resume on the main thread and can touch views directly; only
     * its children are ever cancelled here, so it stays usable.
     */
    val scope = MainScope()
    /**
     * Frame rate shown as selected; it is 5 until refresh copies iFps, and it is reported in the
     * detach event.
     */
    private var currentFrame: Int = 5
    /**
     * Frame rates offered in the dialog, refilled by every refresh.
     */
    val fpsList: ArrayList<Int> = arrayListOf()
    init {
        initView()
    }

    /**
     * Wires listeners once per holder at construction; per-item values arrive later through
     * refresh.
     */
    private fun initView() {
        binding.root.setClipToOutline(true)
        val des = getStringRes(R.string.common_pre_recording_mode_des)
        val learnMore = getStringRes(R.string.common_support_link_learn_more)
        val text = des + learnMore
        val learnMoreSpan = SpannableStringBuilder(text)
        // The clickable span covers only the appended link text, from des.length to text.length;
        // with a 40-character description and a 10-character link, characters 40 to 50 respond to
        // taps.
        learnMoreSpan.setSpan(
            CommonClickableSpan(
                onClick = {
                    try {
                        // findFragment throws when the view is not hosted in a fragment, so the
                        // failure is caught and only logged.
                        binding.root.findFragment<BCFragment>().goToSubFragment(
                            BaseWebViewFragment().apply {
                                loadWebViewWithURL("https://support.example/articles/pre-record-introduction/?utm_source=app&utm_medium=mobile")
                            }
                        )
                    } catch (e: Exception) {
                        BCLog.e("跳转失败;跳转<了解更多>时没有找到上级Fragment")
                    }
                },
                color = getColorRes(R.color.b_6)
            ), des.length, text.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDesc.text = learnMoreSpan

        binding.toggle.setNotifyStateWhenFirstAttach(true)
        binding.toggle.setCheckListener(object : NewSwitch.CheckListener {
            override fun onCheck(checked: Boolean) {

            }

            // The isClick flag separates user taps from other notifications; those others only
            // re-enable the switch and sync the content visibility, without any write.
            override fun onCheck(checked: Boolean, isClick: Boolean) {
                super.onCheck(checked, isClick)
                if (isClick) {
                    if (checked) {
                        // The acknowledgement flag is stored before the dialog is shown, so the
                        // explanation appears once even if the user cancels; Cancel reverts the
                        // switch with back(), and OK goes on to the write.
                        val hasAcknowledge = Global.kv.getBoolean("KV_PRE_RECODE_TOGGLE_OPEN_HINT", false)
                        if (!hasAcknowledge) {
                            Global.kv.putBoolean("KV_PRE_RECODE_TOGGLE_OPEN_HINT", true)
                            BCDialog.Builder(
                                binding.root.context,
                                getStringRes(R.string.common_pre_recording_mode_dialog)
                            )
                                .setContent(getStringRes(R.string.common_pre_recording_mode_dialog_des))
                                .setButtonOrientation(Orientation.Horizontal)
                                .addButton(
                                    BCDialog.ButtonEntry(
                                        Utility.getResString(R.string.common_dialog_cancel_button),
                                        onClickListener = { dialog ->
                                            dialog.dismiss()
                                            binding.toggle.back()
                                        }
                                    )
                                ).addButton(
                                    BCDialog.ButtonEntry(
                                        Utility.getResString(R.string.common_dialog_ok_button),
                                        onClickListener = { dialog ->
                                            dialog.dismiss()
                                            onToggle(true)
                                        }
                                    )
                                ).setCanceledOnTouchOutside(false)
                                .build().show()
                        } else {
                            onToggle(true)
                        }
                    } else {
                        onToggle(false)
                    }
                } else {
                    binding.toggle.isEnabled = true
                    showOrHide()
                }
            }

        })

        binding.seekBar.setOnSeekBarChangeListener(object : BCSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: BCSeekBar, progress: Int, fromUser: Boolean) {
                // The label reads the bar's own progress as an int, not the progress parameter.
                binding.seekBar.setContent(seekBar.progress.toInt().toString() + "%")
            }

            // The threshold is written only on release, not while dragging; this write neither
            // checks nor sets state and shows no loading.
            override fun onStopTrackingTouch(seekBar: BCSeekBar) {
                scope.launch {
                    val result = ChannelRepository.remoteSetPreRecordCfg(
                        device.deviceUUid,
                        channel.channelId,
                        channel.channelBean.preRecordCfg.origin.clone()!!
                            .apply { iPowerThreshold = seekBar.progress.toInt() }
                    )
                    // With no exception, a non-null result is redrawn and the coroutine returns;
                    // on failure the cached origin is redrawn so the slider snaps back, then a
                    // toast shows. A success with a null value redraws nothing.
                    result.exceptionOrNull() ?: let {
                        result.getOrNull()?.let {
                            refresh(it)
                        }
                        return@launch
                    }
                    refresh(channel.channelBean.preRecordCfg.origin)
                    Utility.showToast(R.string.common_operate_failed)
                }
            }
        })
        // Navigation is ignored while a switch or frame write is in flight.
        binding.llRecordTimeLayout.setOnClickListener {
            if (state == State.None)
                try {
                    binding.llRecordTimeLayout.findFragment<BCFragment>().goToSubFragment(
                        PreRecordScheduleFragment.newInstance(
                            device.deviceUUid, channel.channelId
                        )
                    )
                } catch (e: Exception) {
                    BCLog.e("跳转失败，找不到指定Fragment，e:${e.localizedMessage}")
                }
        }

        // These bounds match the clamp in refresh, so a stored value outside 10–80 never shows
        // past the bar's ends.
        binding.seekBar.setMinProgress(10f)
        binding.seekBar.setMax(80L)
        binding.seekBar.setIsMagnifyWhenTouched(false)
        binding.seekBar.setRollerStyle(1)
        binding.seekBar.setTextSize(12.sp())
        binding.seekBar.setTextBold(true)
        binding.seekBar.setTextColor(getColorRes(R.color.font_primary))
        binding.seekBar.setProgressLineHeight(4.dp)
        binding.seekBar.setUnpressedRollerHeight(22.dp)
        binding.recordFrame.setOnClickListener {
            showFrameDialog()
        }
        // Runs on the next detach; the one params map is cleared between saves so each event
        // carries a single key. The switch maps on to 1 and off to 2, and an always-open schedule
        // to 1, otherwise 2.
        binding.root.doOnDetach {
            val open = binding.toggle.getChecked()
            val params = hashMapOf<String, Any>(
                "select_pre_recording_mode_on_or_off" to if (open) 1 else 2
            )
            BCEvent.save("State", "set_the_pre_recording_mode_switch", "01_03_0006", params)
            params.clear()
            params["pre_recorded_power_value"] = binding.seekBar.getProgress()
            BCEvent.save("State", "set_the_power_value_to_pre_recording", "01_03_0006", params)
            params.clear()
            params["set_frame_rate_value"] = currentFrame
            BCEvent.save("State", "set_frame_rate", "01_03_0006", params)
            params.clear()
            params["set_pre_recorded_schedule_type"] =
                if (channel.channelBean.preRecordCfg.origin.isAlwaysOpen) 1 else 2
            BCEvent.save("State", "set_up_a_pre_recording_schedule", "01_03_0006", params)
        }
        // Pending writes are cancelled whenever the view leaves the window. The scope itself stays
        // usable, so later writes still run after the view is attached again.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                val job = scope.coroutineContext[Job] ?: return
                // An idle detach returns here, so the view is not redrawn when no write was
                // running.
                if (job.children.none()) return
                job.cancelChildren()
                // Only switch and frame writes show loading, so a cancelled slider write leaves
                // the indicator alone.
                if (state == State.Loading) loading.dismissLoading()
                state = State.None
                refresh(channel.channelBean.preRecordCfg.origin)
            }
        })

    }

    private fun showFrameDialog() {
        // The dialog cannot open while a switch or frame write runs.
        if (state == State.Loading) return

        frameDialog = RemoteDialog.Builder(binding.root.context)
            .setTitle(getStringRes(R.string.quality_page_frame_rate_label))
            .setDescription(getStringRes(R.string.common_pre_recording_mode_frame_rate_des))
            .setRecyclerViewAdapter(buildFrameSelectItem())
            .create()
        frameDialog?.show()
    }

    /**
     * Each entry is pre-selected when it equals currentFrame, and rate 5 gets the default label;
     * fpsList [5, 10, 15] lists as 15, 10, 5 with the default suffix.
     */
    private fun buildFrameSelectItem(): ArrayList<RemoteDialog.DialogAdapter.DialogModel> {
        val list = arrayListOf<RemoteDialog.DialogAdapter.DialogModel>()
        // Reverse order of the device's frame rate list
        for (i in fpsList.reversed()) {
            list.add(
                RemoteDialog.DialogAdapter.DialogModel(
                    if (i == 5) "$i(${getStringRes(R.string.common_default)})" else i.toString(),
                    "",
                    currentFrame == i,
                    {
                        // The write starts before the dialog closes, and the dialog's result is
                        // not awaited.
                        modifyFrame(i)
                        frameDialog?.dismiss()
                    }
                )
            )
        }
        return list
    }

    /**
     * Shows the settings body only while the switch is checked.
     */
    private fun showOrHide() {
        if (binding.toggle.getChecked()) {
            binding.content.visibility = View.VISIBLE
        } else {
            binding.content.visibility = View.GONE
        }
    }

    /**
     * Loading and state are set before launch, and both are reset before the result is checked, so
     * they clear on success and failure alike. A failure does not redraw, so the frame card keeps
     * its previous value.
     */
    private fun modifyFrame(frame: Int) {
        loading.showLoading()
        state = State.Loading
        scope.launch {
            val result = ChannelRepository.remoteSetPreRecordCfg(
                device.deviceUUid,
                channel.channelId,
                channel.channelBean.preRecordCfg.origin.clone()!!
                    .apply { this.iFps = frame }
            )

            val e = result.exceptionOrNull()
            state = State.None
            loading.dismissLoading()
            if (e == null) {
                result.getOrNull()?.let {
                    refresh(it)
                }
            } else {
                Utility.showToast(R.string.common_operate_failed)
            }
        }
    }

    /**
     * The switch stays disabled until a non-null success re-enables it; a failure reverts it with
     * back() and shows a toast.
     */
    fun onToggle(open: Boolean) {
        binding.toggle.isEnabled = false
        state = State.Loading
        loading.showLoading()
        scope.launch {
            val result = ChannelRepository.remoteSetPreRecordCfg(
                device.deviceUUid,
                channel.channelId,
                channel.channelBean.preRecordCfg.origin.clone()!!
                    .apply { isEnable = open })

            val e = result.exceptionOrNull()
            state = State.None
            loading.dismissLoading()
            if (e == null) {
                result.getOrNull()?.let {
                    refresh(it)
                    binding.toggle.isEnabled = true
                }
            } else {
                binding.toggle.back()
                Utility.showToast(R.string.common_operate_failed)
            }
        }
        // Runs straight after launch, so the body's visibility follows the switch's checked state
        // before the write completes.
        showOrHide()
    }

    /**
     * A null item leaves the view as it was.
     */
    override fun bindViewData(data: PreRecordViewableItem?) {
        data?.let {
            refresh(data.data)
        }
    }

    /**
     * Redraws controls from the given config, but the schedule summary reads the channel's cached
     * origin instead. The threshold is clamped: 95 shows as 80 and 3 as 10.
     */
    fun refresh(data: BC_PRERECORD_CFG) {
        binding.toggle.setChecked(data.isEnable)
        binding.toggle.isEnabled = true
        val value = data.iPowerThreshold.toFloat().coerceIn(10f, 80f).roundToInt()
        binding.seekBar.setProgress(value)
        binding.seekBar.setContent(value.toString() + "%")
        lastSuccessSeekbar = value
        if (binding.toggle.getChecked()) {
            binding.content.visibility = View.VISIBLE
        } else {
            binding.content.visibility = View.GONE
        }
        currentFrame = data.iFps
        fpsList.clear()
        // The copy count is capped at the array length: an iSize of 12 with a 10-element array
        // copies 10, and a negative iSize gives an empty range.
        val size = data.videoFpsList.iSize.coerceAtMost(data.videoFpsList.iFpsList.size)
        for (i in 0 until size)
            fpsList.add(data.videoFpsList.iFpsList[i])

        // A custom schedule shows enabled over total; seven schedules with three enabled read
        // "(3/7)" after the label.
        val scheduleDesc = if (channel.channelBean.preRecordCfg.origin.isAlwaysOpen) {
            Utility.getResString(R.string.pre_motion_record_always_on)
        } else {
            val scheduleList = channel.channelBean.preRecordCfg.origin.getScheduleList()
            val all = scheduleList.size.toString()
            val enableSize = scheduleList.filter { it.enable }.size.toString()
            Utility.getResString(R.string.pre_motion_record_customize_schedule) + "($enableSize/$all)"
        }
        binding.llRecordTimeLayout.setCardValue(scheduleDesc)
        // The frame card shows the raw iFps.
        binding.recordFrame.setCardValue(data.iFps.toString())
    }

    /**
     * Lets the holder tell whether a switch or frame write is in flight.
     */
    enum class State {
        Loading,
        None
    }
}
