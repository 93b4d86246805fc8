/*
 * Publishes the given item to the model's item state under the same WIFI_ITEM key, replacing
 * whatever value was set there.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import com.android.bc.bean.otherbean.RemoteSubItem
import com.android.bc.bean.otherbean.Viewable

internal class WifiSdbCfgItemUpdate(
    private val model: DeviceWithHomeBaseSettingsViewModel,
    private val item: RemoteSubItem
) {
    operator fun invoke() {
        model._itemState.value = DeviceWithHomeBaseSettingsViewModel.ItemState(
            "WIFI_ITEM", item as Viewable
        )
    }
}
