/*
 * Wraps one channel's network-state lookup as a suspend task that calls the view model again each
 * time it is invoked.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.android.bc.devicemanager.Channel
import com.android.bc.remoteConfig.setting.homebase.component.HomeBaseCardDeviceItem

class IotNetStateTask(private val model: HomeBaseHomeViewModel, private val channel: Channel) {
    suspend operator fun invoke(): HomeBaseCardDeviceItem.NetworkState = model.getNetworkState(channel)
}
