/*
 * Contract for a battery-mode setup screen view. It reports next-step and item clicks as Int
 * values, shows a list of battery modes, and fills in and reads back the diy mode from device
 * config structures.
 */
package com.bralerex.init.ui.routerinterface

import com.android.bc.jna.BC_BATTERY_MODE
import com.android.bc.jna.BC_RECORD_GENERAL_CFG
import com.android.bc.jna.BC_RF_ALARM_CFG
import com.bralerex.design.component.battery.BatteryModeAdapter

interface InitBatteryModeScreenInterface {
    fun setOnNextStepListener(listener: (Int) -> Unit)

    fun setOnItemClick(listener: (Int) -> Unit)

    fun setList(list: List<BatteryModeAdapter.BatteryMode>)

    fun updateDiyView(
        excitationAlarmRf: BC_RF_ALARM_CFG,
        cardInfo: BC_RECORD_GENERAL_CFG,
        batteryMode: BC_BATTERY_MODE
    )

    fun getDiyModeData(batteryMode: BC_BATTERY_MODE? = null): BC_BATTERY_MODE?

    fun setIsLoading(isLoading: Boolean)
}
