/*
 * Shared base for list rows; its constants are the itemType values mapped to layouts.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class IDeviceItem: MultiItemEntity {
    companion object {
        const val ITEM_TYPE_TITLE = 0
        const val ITEM_TYPE_EMPTY = 1
        const val ITEM_TYPE_DEVICE = 2
    }
}
