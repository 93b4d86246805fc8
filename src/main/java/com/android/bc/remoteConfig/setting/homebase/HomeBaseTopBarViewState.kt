package com.android.bc.remoteConfig.setting.homebase

import com.android.bc.remoteConfig.setting.NetInfo

/**
 * Data class for showing the state of the top bar.
 */
data class HomeBaseTopBarViewState(
    val deviceName: String = "",
    val deviceType: String = "",
    val imageUrl: String = "",
    val supportNetType: List<NetInfo.NetType> = emptyList(),
    val deviceStorageString: String = "",
    val isProgressBarVisible: Boolean = false,
    val progress: Int = 0,
    val imagePlaceHolder: Int = 0,
    val isShareDevice: Boolean = false,
    val currentNetInfo: NetInfo = NetInfo(NetInfo.NetType.UNKNOWN, 0, 0)
)
