/*
 * Holds one record device's uid, display name and selection flag.
 */
package com.android.bc.remoteConfig.setting.homebase.export

data class RecordDeviceBean(
    val uid: String = "",
    val name: String = "",
    val isSelected: Boolean = false
) {
}
