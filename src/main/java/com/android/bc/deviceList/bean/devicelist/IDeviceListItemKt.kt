/*
 * Holds helpers that turn a Device into a list item and decide whether a hub's channel list is
 * shown.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.devicemanager.Device

fun Device.convertToDeviceItem(isNormal: Boolean): IDeviceListItem {
    return if (isNormal) convertToNormalDeviceItem() else convertToSimpleDeviceItem()
}

/**
 * True when Connected; for Connecting, ConnectFailed or Closed only with no last error and a
 * non-empty list (Closed, false, false gives true); any other state gives false.
 */
fun showHubChannelList(
    lastError: Boolean,
    isEmpty: Boolean,
    deviceState: DeviceListStateView.State,
): Boolean {
    return (
        (deviceState == DeviceListStateView.State.Connected) ||
            (
                (deviceState == DeviceListStateView.State.Connecting || deviceState == DeviceListStateView.State.ConnectFailed || deviceState == DeviceListStateView.State.Closed) &&
                    !lastError && !isEmpty
                )
        )
}
