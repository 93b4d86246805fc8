/*
 * Flags choosing which status icons a device row shows.
 */
package com.android.bc.deviceList.bean.devicelist

data class StateIconInfo(
    val isShared: Boolean,
    val isAccountBind: Boolean,
    val isCloudService: Boolean,
    val isBaseBind: Boolean,
    val isSmartHome: Boolean
)
