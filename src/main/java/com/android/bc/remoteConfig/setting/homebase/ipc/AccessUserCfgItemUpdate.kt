/*
 * Publishes the given sub item into the view model's item state under the key "ITEM_SHARE_DATE"
 * each time the instance is invoked.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import com.android.bc.bean.otherbean.RemoteSubItem

/**
 * @description ItemUpdate - AccessUserCfg
 */
internal class AccessUserCfgItemUpdate(
    private val viewModel: DeviceWithHomeBaseSettingsViewModel,
    private val item: RemoteSubItem,
) {
    suspend operator fun invoke() {
        viewModel._itemState.value = DeviceWithHomeBaseSettingsViewModel.ItemState(
            "ITEM_SHARE_DATE",
            item
        )
    }
}
