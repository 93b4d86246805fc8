/*
 * Plain data holder for one channel row in the device list, with its name, state, snapshot path,
 * image sizing values, battery and column.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.deviceList.bean.viewBean.BatteryPowerBean
import com.android.bc.deviceList.view.DeviceListStateView

data class NormalModeChannelItem(
    val channelId: Int,
    var name: String,
    var state: DeviceListStateView.State,
    var pirState: IDeviceListItem.PirState,
    var snapPath: String,
    var imageRatio: String,
    var cropRatio: Float,
    var batteryInfo: BatteryPowerBean?,
    var forceSingleLine: Boolean,
    var column: Int,
)
