/*
 * Header row holding an optional mode list; it overrides no update, so every update returns empty.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.mode.bean.ModeInfoList

data class ModeHeaderItem(val list: ModeInfoList?) : IDeviceListItem {
    override val itemType get() = IDeviceListItem.ItemType.ModeHeader
    override val deviceUuid get() = ""
}
