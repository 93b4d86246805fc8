/*
 * Holds one listed device's display data; its channelId is what the list's tap and delete
 * callbacks report.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.android.bc.remoteConfig.setting.homebase.component.HomeBaseCardDeviceItem

data class HomeBaseDeviceItemInfo(
    val channelId: Int,
    val uid: String,
    val deviceName: String,
    val productUrl: String,
    val networkState: HomeBaseCardDeviceItem.NetworkState,
)
