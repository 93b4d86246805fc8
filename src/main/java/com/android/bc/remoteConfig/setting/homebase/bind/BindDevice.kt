/*
 * Holds a device uid and a channel number as one value, and data class equality compares both.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

data class BindDevice(
    val uid: String,
    val channelId: Int,
)
