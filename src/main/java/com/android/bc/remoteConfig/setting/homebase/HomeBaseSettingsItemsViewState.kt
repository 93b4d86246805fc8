package com.android.bc.remoteConfig.setting.homebase

/**
 * [HomeBaseSettingsItemsViewState] containing all setting items to be shown
 */
data class HomeBaseSettingsItemsViewState(
    val isShowWifi: Boolean = false,
    val isShowAudio: Boolean = false,
    val isShowLight: Boolean = false,
    val isShowEmailAlerts: Boolean = false,
    val isShowFTP: Boolean = false,
    val isShowStorage: Boolean = false,
    val isShowDeviceManagement: Boolean = false,
    val isShowAdvance: Boolean = false,
    val isShowPush: Boolean = false,
    val isShowShareDate: Boolean = false,
    val isShowLogout: Boolean = true
)
