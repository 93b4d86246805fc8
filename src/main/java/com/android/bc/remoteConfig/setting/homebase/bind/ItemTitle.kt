/*
 * Header row carrying a string resource shown as its title text.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import androidx.annotation.StringRes

data class ItemTitle(@StringRes val titleRes: Int): IDeviceItem() {
    override val itemType: Int get() {
        return ITEM_TYPE_TITLE
    }
}
