/*
 * Holds a view model and a channel so a caller can fetch that channel's network state by invoking
 * the task as a suspend function.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.android.bc.devicemanager.Channel
import com.android.bc.remoteConfig.setting.homebase.component.HomeBaseCardDeviceItem

internal class NetworkStateTask(private val viewModel: HomeBaseHomeViewModel,
                                private val channel: Channel
) {
    suspend operator fun invoke():  HomeBaseCardDeviceItem.NetworkState = viewModel.getNetworkState(channel)
}
