/*
 * Models the remote audio config screen as loading, loaded with notification and alarm volumes, or
 * failed.
 */
package com.android.bc.remoteConfig.setting.homebase

sealed class HomeBaseRemoteAudioConfigState {
    object Loading : HomeBaseRemoteAudioConfigState()
    data class Success(val notificationVolume: Int, val alarmVolume: Int) : HomeBaseRemoteAudioConfigState()
    object Failure : HomeBaseRemoteAudioConfigState()
}
