/*
 * Immutable holder for a device name, a productHolder Int and a productUrl string.
 */
package com.android.bc.remoteConfig.setting.homebase

data class HomeBaseInfo(
    val deviceName: String,
    val productHolder: Int,
    val productUrl: String
)
