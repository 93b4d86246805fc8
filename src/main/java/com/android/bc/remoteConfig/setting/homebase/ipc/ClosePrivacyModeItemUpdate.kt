/*
 * When invoked, clears the close-privacy-mode result flag and then posts the given toggle to the
 * item state under "IPC_PRIVACY_MODE_ON".
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import com.android.bc.bean.otherbean.ToggleItem

/**
 * @description ItemUpdate - ClosePrivacyMode
 */
internal class ClosePrivacyModeItemUpdate(
    private val viewModel: DeviceWithHomeBaseSettingsViewModel,
    private val item: ToggleItem,
) {
    suspend operator fun invoke() {
        // The flag is reset before the toggle is published.
        viewModel._closePrivacyModeResult.value = false
        viewModel._itemState.value = DeviceWithHomeBaseSettingsViewModel.ItemState(
            "IPC_PRIVACY_MODE_ON",
            item
        )
    }
}
