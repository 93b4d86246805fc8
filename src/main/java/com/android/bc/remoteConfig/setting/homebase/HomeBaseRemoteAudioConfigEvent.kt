/*
 * Defines one-off events for the remote audio config; OperateFailure is the only one.
 */
package com.android.bc.remoteConfig.setting.homebase

sealed class HomeBaseRemoteAudioConfigEvent {
    object OperateFailure : HomeBaseRemoteAudioConfigEvent()
}
