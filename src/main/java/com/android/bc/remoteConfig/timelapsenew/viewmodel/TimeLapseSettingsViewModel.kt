/*
 * Settings view model whose behaviour comes entirely from TimeLapseBaseViewModel.
 */
package com.android.bc.remoteConfig.timelapsenew.viewmodel

class TimeLapseSettingsViewModel : TimeLapseBaseViewModel() {
}
