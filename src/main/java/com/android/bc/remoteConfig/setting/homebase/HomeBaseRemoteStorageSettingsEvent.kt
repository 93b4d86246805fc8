/*
 * One-off event signalling that a remote storage settings operation failed.
 */
package com.android.bc.remoteConfig.setting.homebase

sealed class HomeBaseRemoteStorageSettingsEvent {
    object OperateFailed : HomeBaseRemoteStorageSettingsEvent()
}
