/*
 * Runs the battery-mode step of initial device setup. It builds its screen through a
 * router-supplied provider and lists the modes that the stored device abilities allow. It reads
 * configuration from an activity-scoped view model shared with the other setup steps, and init
 * needs rfAlarmConfig, recordGenCfg and batteryModeCfg to be non-null. On next step, the chosen
 * mode is written into the screen's DIY settings and sent to the device: success advances and
 * failure shows the setup-failed state.
 */
package com.bralerex.init.ui

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bc.library.BCLog
import com.bc.library.router.RouterLaunch
import com.bralerex.design.component.battery.BatteryModeAdapter
import com.bralerex.devices.extension.bean.getBatteryModeDesc
import com.bralerex.devices.extension.bean.getBatteryModeName
import com.bralerex.event.EventListManager
import com.bralerex.init.ui.routerinterface.InitBatteryModeScreenInterface
import com.bralerex.init.ui.routerinterface.InitBatteryModeScreenProvider
import kotlinx.coroutines.launch

class InitBatteryModeFragment : InitStepBaseFragment() {

    private val viewModel: InitDeviceViewModel by activityViewModels()

    /**
     * Lazy, so requireContext runs only once the view is first needed, after attachment; either
     * cast throws ClassCastException if the router returns another type.
     */
    private val screen: InitBatteryModeScreenInterface by lazy {
        val screenProvider = RouterLaunch.getInitBatteryModeScreenView() as InitBatteryModeScreenProvider
        screenProvider.getView(requireContext()) as InitBatteryModeScreenInterface
    }

    /**
     * The screen itself becomes the fragment's root view, which is what first triggers the lazy
     * creation above.
     */
    override fun getContainerLayout(): View = screen as View

    override fun init() {
        screen.updateDiyView(viewModel.rfAlarmConfig!!, viewModel.recordGenCfg!!, viewModel.batteryModeCfg!!)
        viewModel.batteryModeLogEvent(EventListManager.AppEventType.View, EventListManager.AppEventID.initial_setup_battery_mode_view)

        // With no ability record, no list is set, but both listeners below are still registered.
        viewModel.getDbDeviceAbility()?.let { dbAbility ->
            // Battery mode values: 1 long run, 2 balanced, 0 best, 3 diy
            val availableModes = mutableListOf<Int>()
            if (dbAbility.isSupportBatteryLongRunMode) {
                availableModes.add(1)
            }
            if (dbAbility.isSupportBatteryBalancedMode) {
                availableModes.add(2)
            }
            if (dbAbility.isSupportBatteryBestMode) {
                availableModes.add(0)
            }
            if (dbAbility.isSupportBatteryDiyMode) {
                availableModes.add(3)
            }
            // A missing config counts as 0, so best mode shows as selected.
            val currentMode = viewModel.batteryModeCfg?.eBatteryMode ?: 0
            BCLog.d(TAG, "init: current battery mode is $currentMode")
            // Entries keep the order long run, balanced, best, diy; with currentMode 0 and all
            // four supported, only the third entry is marked current, and the last flag is true
            // only for value 2.
            screen.setList(availableModes.map { modeValue ->
                BatteryModeAdapter.BatteryMode(modeValue, getBatteryModeName(modeValue), getBatteryModeDesc(modeValue), modeValue == currentMode, modeValue == 2)
            }.toMutableList())
        }
        screen.setOnItemClick {
            viewModel.batteryModeLogEvent(EventListManager.AppEventType.Click, EventListManager.AppEventID.initial_setup_battery_mode_selection)
        }
        screen.setOnNextStepListener { mode ->
            modifyMode(mode)
        }
    }

    private fun modifyMode(mode: Int) {
        BCLog.d(TAG, "modifyMode() called with: mode = $mode")
        // For example, -1 logs an error and returns without contacting the device.
        if (mode < 0) {
            BCLog.e(TAG, "modifyMode: not select any one mode.")
            return
        }

        // Tied to the view lifecycle, so the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // A null result ends the coroutine before loading shows, so nothing is logged or sent.
            val diyModeData = screen.getDiyModeData(viewModel.batteryModeCfg) ?: return@launch
            screen.setIsLoading(true)
            viewModel.batteryModeLogEvent(EventListManager.AppEventType.Click, EventListManager.AppEventID.initial_setup_battery_mode_confirm, mutableMapOf(Pair("battery_mode_selection", mode)))
            // Only the mode is overwritten; the other DIY values come from the screen.
            diyModeData.eBatteryMode = mode
            viewModel.remoteSetBatteryMode(diyModeData)
                .onSuccess {
                    BCLog.d(TAG, "modifyMode: set mode success.")
                    screen.setIsLoading(false)
                    goNextPage()
                }
                .onFailure {
                    BCLog.e(TAG, "modifyMode: set mode failed.")
                    screen.setIsLoading(false)
                    showSetupFailed()
                }
        }
    }

    companion object {
        private const val TAG = "InitBatteryModeFragment"
    }
}
