/*
 * Runs the battery-mode step of a home-base setup flow. It uses an activity-scoped view model to
 * fill the screen from the current RF alarm, record and battery configs and to list the modes the
 * channel supports. On the next-step action it writes the chosen mode to the device, then either
 * advances or shows a setup failure.
 */
package com.android.bc.deviceconfig.homebase.init

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.deviceconfig.doorbell.battery.init.InitBatteryModeScreen
import com.bc.library.BCLog
import com.bralerex.db.bean.DBChannelAbility
import com.bralerex.design.component.battery.BatteryModeAdapter.BatteryMode
import com.bralerex.devices.extension.bean.getBatteryModeDesc
import com.bralerex.devices.extension.bean.getBatteryModeName
import com.bralerex.event.EventListManager.AppEventID
import com.bralerex.event.EventListManager.AppEventType
import com.bralerex.init.ui.InitStepBaseFragment
import kotlinx.coroutines.launch

class InitBatteryModeByHomeBaseFragment : InitStepBaseFragment() {
    private val viewModel by activityViewModels<InitDeviceByHomeBaseViewModel>()
    private val screen by lazy { InitBatteryModeScreen(requireContext()) }

    override fun getContainerLayout(): View = screen

    override fun init() {
        // The non-null assertions require that the view model has already loaded all three
        // configs. If any is null, this throws before the handlers below are installed.
        screen.updateDiyView(
            viewModel.getRfAlarmConfig()!!,
            viewModel.getRecordGenCfg()!!,
            viewModel.getBatteryModeCfg()!!
        )
        viewModel.batteryModeLogEvent(AppEventType.View, AppEventID.initial_setup_battery_mode_view)
        val dbAbilityInfo: DBChannelAbility? = viewModel.channel?.dbAbilityInfo
        // With no channel or ability info, no mode list is set, but the click and next-step
        // handlers are still attached.
        if (dbAbilityInfo != null) {
            // Battery mode ids: 0 best quality, 1 long run, 2 balanced, 3 DIY
            val abilities = mutableListOf<Int>()
            // List order follows these checks (long run, balanced, best, DIY), not the numeric
            // ids. For example, a channel supporting every mode yields [1, 2, 0, 3].
            if (dbAbilityInfo.isSupportBatteryLongRunMode) {
                abilities += 1
            }
            if (dbAbilityInfo.isSupportBatteryBalancedMode) {
                abilities += 2
            }
            if (dbAbilityInfo.isSupportBatteryBestMode) {
                abilities += 0
            }
            if (dbAbilityInfo.isSupportBatteryDiyMode) {
                abilities += 3
            }

            // A missing config is treated as mode 0, so best quality is marked selected. A config
            // with eBatteryMode 2 marks only the balanced item.
            val modeNow = viewModel.getBatteryModeCfg()?.eBatteryMode ?: 0
            BCLog.d(TAG, "init: current battery mode is $modeNow")

            screen.setList(
                abilities.map {
                    // The last flag is true only for balanced (id 2).
                    BatteryMode(
                        it,
                        getBatteryModeName(it),
                        getBatteryModeDesc(it),
                        it == modeNow,
                        it == 2
                    )
                }.toMutableList()
            )
        }

        screen.setOnItemClick {
            viewModel.batteryModeLogEvent(AppEventType.Click, AppEventID.initial_setup_battery_mode_selection)
        }

        screen.setOnNextStepListener {
            modifyMode(it)
        }
    }

    private fun modifyMode(mode: Int) {
        BCLog.d(TAG, "modifyMode() called with: mode = $mode")
        // A negative mode means no item was selected, so nothing is sent.
        if (mode < 0) {
            BCLog.e(TAG, "modifyMode: not select any one mode.")
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The screen builds the config to send from the current one. If it returns null, the
            // coroutine ends quietly and the loading state is never shown.
            val batteryMode = screen.getDiyModeData(viewModel.getBatteryModeCfg()) ?: return@launch
            screen.setIsLoading(true)
            viewModel.batteryModeLogEvent(AppEventType.Click, AppEventID.initial_setup_battery_mode_confirm,
                mutableMapOf("battery_mode_selection" to mode)
            )
            batteryMode.eBatteryMode = mode
            // Exactly one of the two handlers below runs, and each clears loading before
            // navigating.
            val remoteSetBatteryCfgResult = viewModel.remoteSetBatteryMode(batteryMode)
            remoteSetBatteryCfgResult.onSuccess {
                BCLog.d(TAG, "modifyMode: set mode success.")
                screen.setIsLoading(false)
                goNextPage()
            }
            remoteSetBatteryCfgResult.onFailure {
                BCLog.e(TAG, "modifyMode: set mode failed.")
                screen.setIsLoading(false)
                showSetupFailed()
            }
        }
    }

    companion object {
        private const val TAG = "InitBatteryModeByHomeBaseFragment"
    }
}
