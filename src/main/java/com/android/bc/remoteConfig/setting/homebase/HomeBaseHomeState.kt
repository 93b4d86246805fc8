/*
 * Three states of the home base screen: loading, a failure tied to a device state, or a success
 * carrying both device lists plus permission and scene-mode flags.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

sealed class HomeBaseHomeState {
    object Loading : HomeBaseHomeState()
    /**
     * Both flags default to false, so passing only a device state signals neither a missing login
     * nor an expired share token.
     */
    data class Failure(
        val deviceState: BC_DEVICE_STATE_E,
        val notLogin: Boolean = false,
        val shareTokenExpired: Boolean = false
    ) : HomeBaseHomeState()

    data class Success(
        val otherList: List<HomeHubDeviceListPageFragment.HomeBaseDeviceItemInfo>,
        val deviceList: List<HomeHubDeviceListPageFragment.HomeBaseDeviceItemInfo>,
        val isEditing: Boolean,
        val isShareUser: Boolean,
        val isOnlyVisit: Boolean,
        val isSuperAdmin: Boolean,
        val encryptState: String,
        val targetUid: String?,
        val supportSceneMode: Boolean,
        val sceneInfo: SceneInfo,
        val supportLinkage: Boolean
    ) : HomeBaseHomeState()
}
