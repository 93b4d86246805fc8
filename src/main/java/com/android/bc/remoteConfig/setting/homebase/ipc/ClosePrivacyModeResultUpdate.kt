/*
 * Sets the view model's close-privacy-mode result flag to true when invoked.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

/**
 * @description set result - ClosePrivacyMode
 */
internal class ClosePrivacyModeResultUpdate(
    private val viewModel: DeviceWithHomeBaseSettingsViewModel,
) {
    suspend operator fun invoke() {
        viewModel._closePrivacyModeResult.value = true
    }
}
