/*
 * Models the state of a push switch: Loading, or Success or Failed, each carrying the push flag.
 */
package com.android.bc.remoteConfig.setting.homebase

sealed class SwitchPushState {
    object Loading : SwitchPushState()
    data class Success(val isPushOn: Boolean) : SwitchPushState()
    data class Failed(val isPushOn: Boolean) : SwitchPushState()
}
