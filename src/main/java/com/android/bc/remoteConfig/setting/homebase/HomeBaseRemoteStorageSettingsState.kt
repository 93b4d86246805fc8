/*
 * Screen states for remote storage settings: loading, succeeded or failed, each a singleton
 * object.
 */
package com.android.bc.remoteConfig.setting.homebase

sealed class HomeBaseRemoteStorageSettingsState {
    object Loading : HomeBaseRemoteStorageSettingsState()

    object Success : HomeBaseRemoteStorageSettingsState()

    object Failure : HomeBaseRemoteStorageSettingsState()
}
