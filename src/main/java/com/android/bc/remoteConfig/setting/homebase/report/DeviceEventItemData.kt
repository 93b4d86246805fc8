/*
 * Carries one device's name together with its event count and rank.
 */
package com.android.bc.remoteConfig.setting.homebase.report

data class DeviceEventItemData(
    val deviceName: String,
    val count: Int,
    val rank: Int
)
