/*
 * Lists one-off commands for a settings screen: show or hide loading, show a toast by string
 * resource, navigate, stop progress, or go back.
 */
package com.android.bc.remoteConfig.setting.homebase

import androidx.annotation.StringRes

sealed class HomeBaseSettingsEvent {
    object ShowLoading : HomeBaseSettingsEvent()
    object DismissLoading : HomeBaseSettingsEvent()
    data class ShowToast(@StringRes val stringRes: Int) : HomeBaseSettingsEvent()
    object GoToMainActivity : HomeBaseSettingsEvent()
    object StopNavProgress : HomeBaseSettingsEvent()
    object BackPress : HomeBaseSettingsEvent()
}
