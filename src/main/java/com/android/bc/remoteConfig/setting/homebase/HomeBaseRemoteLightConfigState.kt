/*
 * Models the light settings screen as loading, failed, or loaded with the light flag and a
 * pending-save flag.
 */
package com.android.bc.remoteConfig.setting.homebase

sealed class HomeBaseRemoteLightConfigState {

    object Loading : HomeBaseRemoteLightConfigState()

    object Failure : HomeBaseRemoteLightConfigState()

    data class Success(val isStatusLightOpen: Boolean, val isSettingLightConfig: Boolean) :
        HomeBaseRemoteLightConfigState()
}
