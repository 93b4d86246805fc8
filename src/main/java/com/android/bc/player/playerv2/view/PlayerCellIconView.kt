/*
 * Shows status icons over a player cell: alarm-type badges, talk, battery warnings and a recording
 * indicator with a running mm:ss counter. The view shares a PlayerV2ViewModel taken from its view
 * tree. createObserver starts coroutines on the tree's lifecycle scope that react to that model's
 * flows, while updateView reads the model's current channel and device directly to set the same
 * icons in one pass. Alarm and low-battery icons are set from the channel just while the model
 * reports live mode, and the console-mode flow hides the alarm icons when it does not. Recording
 * time is kept by a java.util.Timer that is cancelled on detach and restarted on attach from the
 * saved start time.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.android.bc.R
import com.android.bc.databinding.ViewPlayerCellIconBinding
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.view.dialog.ImageDetectTypeDialog
import com.bc.library.BCLog
import com.bc.library.extension.gone
import com.bc.library.extension.setVisibility
import com.bc.library.extension.visible
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Callers run createObserver once the view is attached to a tree that has lifecycle and
 * ViewModelStore owners; before that no collector starts.
 */
class PlayerCellIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        const val TAG = "PlayerCellIconView"
    }

    /**
     * Lazy, so it binds on first use, after init has inflated the child views into this layout.
     */
    private val viewBind by lazy { ViewPlayerCellIconBinding.bind(this) }

    /**
     * Resolved on first use from the nearest ViewModelStoreOwner in the view tree, so it is the
     * same instance other views under that owner get; the !! makes first access throw if the view
     * is not yet in such a tree.
     */
    private val viewModel: PlayerV2ViewModel by lazy {
        ViewModelProvider(ViewTreeViewModelStoreOwner.get(this)!!)[PlayerV2ViewModel::class.java]
    }

    init {
        // attachToRoot is true, so the layout's views become children of this LinearLayout, which
        // the binding then reads.
        LayoutInflater.from(context).inflate(R.layout.view_player_cell_icon, this, true)
    }

    /**
     * Each launch does nothing if no LifecycleOwner is found, so calling this before attach starts
     * no collectors; started collectors end with that owner's lifecycle scope.
     */
    fun createObserver() {
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // The emitted value is ignored and only triggers a re-read of the channel's alarm
            // state. An icon shows when isAlarmForType matches its numeric type, and some also
            // when isAlarmForYoloType matches the named label; a null channel hides them.
            viewModel.playerAlarmIconUpdate.onEach {
                // Outside live mode these icons are left as they are here; the console-mode
                // collector below hides them.
                if (viewModel.isWorkingForLive) {
                    viewBind.playerCellIconMd.setVisibility(
                        viewModel.channel?.isAlarmForType(1L) == true
                    )
                    viewBind.playerCellIconPet.setVisibility(
                        viewModel.channel?.isAlarmForType(1048576L) == true ||
                            viewModel.channel?.isAlarmForYoloType("animal") == true
                    )
                    viewBind.playerCellIconCar.setVisibility(
                        viewModel.channel?.isAlarmForType(524288L) == true ||
                            viewModel.channel?.isAlarmForYoloType("motor vehicle") == true
                    )
                    viewBind.playerCellIconNonMotorizedCar.setVisibility(
                        viewModel.channel?.isAlarmForType(4398046511104L) == true ||
                            viewModel.channel?.isAlarmForYoloType("non-motor vehicle")
                            == true
                    )
                    viewBind.playerCellIconVisitor.setVisibility(
                        viewModel.channel?.isAlarmForType(4194304L) == true
                    )
                    viewBind.playerCellIconHuman.setVisibility(
                        viewModel.channel?.isAlarmForType(131072L) == true ||
                            viewModel.channel?.isAlarmForYoloType("person") == true
                    )
                    viewBind.playerCellIconPackage.setVisibility(
                        viewModel.channel?.isAlarmForType(8388608L) == true ||
                            viewModel.channel?.isAlarmForYoloType("package")
                            == true
                    )
                    viewBind.playerCellIconFance.setVisibility(
                        viewModel.channel?.isAlarmForType(67108864L) == true
                    )
                    viewBind.playerCellIconInvasion.setVisibility(
                        viewModel.channel?.isAlarmForType(536870912L) == true
                    )
                    viewBind.playerCellIconWandering.setVisibility(
                        viewModel.channel?.isAlarmForType(4294967296L) == true
                    )
                    viewBind.playerCellIconItemLeft.setVisibility(
                        viewModel.channel?.isAlarmForType(34359738368L) == true
                    )
                    viewBind.playerCellIconItemPick.setVisibility(
                        viewModel.channel?.isAlarmForType(274877906944L) == true
                    )
                    viewBind.playerCellIconBabyCry.setVisibility(
                        viewModel.channel?.isAlarmForType(16777216L) == true
                    )

                }
            }.collect()
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // Each emitted type opens the image-detect dialog keyed by the current channel's
            // stored UID, falling back to the device UUID and then to an empty string.
            viewModel.playerImageDetectType.collect { type ->
                ImageDetectTypeDialog.Builder.buildAndShow(
                    context,
                    builderUUID = viewModel.getCurrentChannel()?.uidFromDB
                        ?: viewModel.device?.deviceUUid
                        ?: "",
                    imageDetectType = type
                )
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // The talk icon follows the TALK state; leaving live mode hides the thirteen alarm
            // icons set by the first collector and dismisses the image-detect dialog opened above.
            viewModel.playerLiveConsoleModeFlow.collect {
                viewBind.playerCellIconTalk.setVisibility(it == PlayerConsoleModeState.TALK)
                if (!viewModel.isWorkingForLive) {
                    viewBind.playerCellIconPet.setVisibility(false)
                    viewBind.playerCellIconCar.setVisibility(false)
                    viewBind.playerCellIconNonMotorizedCar.setVisibility(false)
                    viewBind.playerCellIconVisitor.setVisibility(false)
                    viewBind.playerCellIconMd.setVisibility(false)
                    viewBind.playerCellIconHuman.setVisibility(false)
                    viewBind.playerCellIconPackage.setVisibility(false)
                    viewBind.playerCellIconFance.setVisibility(false)
                    viewBind.playerCellIconInvasion.setVisibility(false)
                    viewBind.playerCellIconWandering.setVisibility(false)
                    viewBind.playerCellIconItemLeft.setVisibility(false)
                    viewBind.playerCellIconItemPick.setVisibility(false)
                    viewBind.playerCellIconBabyCry.setVisibility(false)
                    ImageDetectTypeDialog.dimiss()
                }
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.unpairedBatteryState.collect {
                BCLog.d(TAG, "playerCellIconUnpairedBattery $it")

                // Visibility comes from the device's stored isBatteryUnpaired flag rather than the
                // emitted value; gone(true) hides, so the icon shows when the flag is set.
                viewBind.playerCellIconUnpairedBattery
                    .gone(!(viewModel.channel!!.device.dbInfo.isBatteryUnpaired))
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.lowBatteryState.collect {
                BCLog.d(TAG, "playerCellIconLowBattery $it")

                // Shown when the channel is base-bound, on a battery device or a battery camera,
                // and isLowPowerNotCharging holds; outside live mode the icon keeps its last
                // state.
                if (viewModel.isWorkingForLive) {
                    viewBind.playerCellIconLowBattery
                        .setVisibility(
                            (viewModel.channel!!.isBaseBindingChannel || viewModel.channel!!.device.isBatteryDevice() || viewModel.channel!!.isBatteryCamera())
                                    && viewModel.channel!!.isLowPowerNotCharging()
                        )
                }
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // state.first says whether recording is on and state.second is its start time in
            // milliseconds, which seeds the elapsed counter.
            viewModel.recordOpenFlow.collect { state ->
                BCLog.d(TAG, "recordOpen $state")

                if (state.first) {
                    viewBind.playerCellIconRecording.visible()
                    startRecordTimer(state.second)
                } else {
                    viewBind.playerCellIconRecording.gone()
                    stopRecordTimer()
                }
            }
        }
    }

    /**
     * mRecordStartMillis stays set while recording, even across detach, so the counter can resume
     * from the original start; mRecordTimer is null whenever no counter is ticking.
     */
    private var mRecordTimer: Timer? = null
    private var mRecordStartMillis: Long? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resuming with the saved start time keeps the shown duration continuous across detach and
        // reattach.
        mRecordStartMillis?.let { startRecordTimer(it) }
    }

    override fun onDetachedFromWindow() {
        // Stops the ticking but keeps mRecordStartMillis so onAttachedToWindow can restart it.
        mRecordTimer?.cancel()
        mRecordTimer = null
        super.onDetachedFromWindow()
    }

    private fun startRecordTimer(startMillis: Long) {
        mRecordStartMillis = startMillis
        // Cancelling any earlier timer first keeps a single task writing the text.
        mRecordTimer?.let {
            it.cancel()
            mRecordTimer = null
        }
        mRecordTimer = Timer()
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                // Elapsed recording time in seconds, rounded to the nearest second
                val deltaTime = (System.currentTimeMillis() - startMillis + 500) / 1000
                // Example: 61,700 ms after start gives (61700 + 500) / 1000 = 62 seconds, shown as
                // 01:02; minutes are not wrapped into hours, so an hour reads 60:00.
                val time =
                    "%02d:%02d".format(deltaTime / 60, deltaTime % 60)
                // TimerTask runs on the Timer's own thread, so the text update is posted to the
                // view's UI thread.
                viewBind.playerCellRecordingText.post {
                    viewBind.playerCellRecordingText.setText(time)
                }

            }
        }
        // First tick at once, then every 1000 ms.
        mRecordTimer?.schedule(timerTask, 0, 1000)
    }

    private fun stopRecordTimer() {
        // Clearing the start time stops onAttachedToWindow from restarting the counter.
        mRecordStartMillis = null
        mRecordTimer?.let {
            it.cancel()
            mRecordTimer = null
        }
    }

    /**
     * Sets battery and alarm icons from the model's current channel and device in one pass,
     * following the same rules as the collectors; does nothing until both are set.
     */
    fun updateView() {
        if (viewModel.channel == null || viewModel.device == null) {
            return
        }

        // Shown in live mode when the device's stored isBatteryUnpaired flag is set, hidden
        // otherwise.
        val unpairedBatteryState =
            viewModel.isWorkingForLive && viewModel.device != null && viewModel.device!!.dbInfo.isBatteryUnpaired
        viewBind.playerCellIconUnpairedBattery
            .setVisibility(
                unpairedBatteryState
            )

        // Same low-battery rule as the lowBatteryState collector, but here the icon is hidden
        // outside live mode instead of left unchanged.
        val lowBatteryState =
            viewModel.isWorkingForLive && viewModel.channel!!.run {
                (this.isBaseBindingChannel || this.device.isBatteryDevice() || this.isBatteryCamera())
                        && this.isLowPowerNotCharging()
            }
        viewBind.playerCellIconLowBattery
            .setVisibility(
                lowBatteryState
            )

        // Alarm icons use the same type values and labels as the playerAlarmIconUpdate collector;
        // outside live mode they are not touched here.
        if (viewModel.isWorkingForLive) {
            viewBind.playerCellIconMd.setVisibility(
                viewModel.channel?.isAlarmForType(1L) == true
            )
            viewBind.playerCellIconPet.setVisibility(
                viewModel.channel?.isAlarmForType(1048576L) == true
                    || viewModel.channel?.isAlarmForYoloType("animal") == true
            )
            viewBind.playerCellIconCar.setVisibility(
                viewModel.channel?.isAlarmForType(524288L) == true
                    || viewModel.channel?.isAlarmForYoloType("motor vehicle") == true
            )
            viewBind.playerCellIconNonMotorizedCar.setVisibility(
                viewModel.channel?.isAlarmForType(4398046511104L) == true
                    || viewModel.channel?.isAlarmForYoloType("non-motor vehicle") == true
            )
            viewBind.playerCellIconVisitor.setVisibility(
                viewModel.channel?.isAlarmForType(4194304L) == true
            )
            viewBind.playerCellIconHuman.setVisibility(
                viewModel.channel?.isAlarmForType(131072L) == true
                    || viewModel.channel?.isAlarmForYoloType("person") == true
            )
            viewBind.playerCellIconPackage.setVisibility(
                viewModel.channel?.isAlarmForType(8388608L) == true
                    || viewModel.channel?.isAlarmForYoloType("package") == true
            )
            viewBind.playerCellIconFance.setVisibility(
                viewModel.channel?.isAlarmForType(67108864L) == true
            )
            viewBind.playerCellIconInvasion.setVisibility(
                viewModel.channel?.isAlarmForType(536870912L) == true
            )
            viewBind.playerCellIconWandering.setVisibility(
                viewModel.channel?.isAlarmForType(4294967296L) == true
            )
            viewBind.playerCellIconItemLeft.setVisibility(
                viewModel.channel?.isAlarmForType(34359738368L) == true
            )
            viewBind.playerCellIconItemPick.setVisibility(
                viewModel.channel?.isAlarmForType(274877906944L) == true
            )
            viewBind.playerCellIconBabyCry.setVisibility(
                viewModel.channel?.isAlarmForType(16777216L) == true
            )
        }
    }
}
