/*
 * Shows a hub channel's battery statistics by fetching 28 days of usage from the remote repository
 * as soon as checkPermitted is called. getBatteryInfo sets view mode 3 before the request, then
 * mode 1 with charge data and the usage graph on success, or mode 2 on failure. The close icon is
 * kept invisible across every mode change.
 */
package com.android.bc.deviceconfig

import android.view.View
import androidx.lifecycle.coroutineScope
import com.android.bc.global.GlobalAppManager
import com.android.bc.jna.BC_BATTERY_USAGE
import com.bc.library.BCLog
import com.bc.library.extension.dayOfEnd
import com.bc.library.extension.dayOfStart
import com.bc.library.extension.setString
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.extension.bean.toBcTime
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch

class HubBatteryStatisticsFragment : BatteryStatisticsFragment() {

    /**
     * Skips any permission step and fetches at once.
     */
    override fun checkPermitted() {
        mImClose?.visibility = View.INVISIBLE
        getBatteryInfo()
    }

    /**
     * Hides the close icon again after the parent's mode change, so it stays invisible in every
     * mode.
     */
    override fun setViewMode(mode: Int) {
        super.setViewMode(mode)
        mImClose?.visibility = View.INVISIBLE
    }

    override fun getBatteryInfo() {
        BCLog.d(TAG, "getBatteryInfo() called")
        val channel = GlobalAppManager.getInstance().editChannel
        channel?.let {

            // The return leaves getBatteryInfo entirely, since let is inline. No request starts
            // once the fragment is detached or has no context.
            if (isDetached || context == null) {
                BCLog.e(TAG, "getBatteryInfo: is detached.")
                return
            }
            setViewMode(3)
            // Fetch the battery usage of the last 28 days remotely
            lifecycle.coroutineScope.launch {
                ChannelRepository.remoteGetBatteryUsage(it.device.deviceUUid, 0, BC_BATTERY_USAGE().apply {
                    cUid.setString(it.uidFromDB)
                    // The window runs from the start of the day 27 days back to the end of today,
                    // both in UTC, giving 28 whole days. If today in UTC is the 28th, it runs from
                    // the 1st through the 28th.
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                        add(Calendar.DAY_OF_YEAR, -27)
                        dayOfStart()
                    }.toBcTime().also {
                        startTime = it
                    }
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                        dayOfEnd()
                    }.toBcTime().also {
                        endTime = it
                    }
                }).apply {
                    getOrNull()?.let {
                        BCLog.d(TAG, "getBatteryInfo: success.")
                        setViewMode(1)

                        // Chargeable cameras show full charging state; any other channel shows
                        // only its low-power-not-charging flag.
                        if (channel.isChargeableCamera) {
                            setData(
                                channel.isCharging,
                                channel.isChargeComplete(),
                                channel.batteryPluginType,
                                channel.batteryPercent,
                                channel.dbInfo.isBatteryLowPower,
                                true
                            )
                        } else {
                            setData(channel.isLowPowerNotCharging())
                        }

                        // Uses only the first iDays entries of DaliyUsages; take stops at the
                        // array's end if iDays is larger.
                        val usages = it.DaliyUsages.take(it.iDays).map { it.toInt() }.toIntArray()
                        // With no days reported the graph shows its no-data state.
                        if (usages.isEmpty()) {
                            mGraph.setNoData()
                            return@let
                        }
                        // The largest day sets the graph's scale; for usages [5, 12, 3] it is 12.
                        // The start date is 27 days back, matching the request window.
                        mGraph.setData(it.iDays, usages, usages.max(), Calendar.getInstance().apply {
                            add(Calendar.DAY_OF_YEAR, -27)
                        })
                    }
                    // Runs only when the request failed; its return value is discarded.
                    getOrElse { exception ->
                        BCLog.e(TAG, "getBatteryInfo: failed ,because of ${exception.message}")
                        setViewMode(2)
                    }
                }



            }
        }
    }

    companion object {
        private const val TAG = "HubBatteryStatisticsFragment"
    }
}
