/*
 * Empty-state row carrying a string resource shown as its description text.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import androidx.annotation.StringRes

data class ItemEmpty(@StringRes val descRes: Int): IDeviceItem() {
    override val itemType: Int get() {
        return ITEM_TYPE_EMPTY
    }
}
