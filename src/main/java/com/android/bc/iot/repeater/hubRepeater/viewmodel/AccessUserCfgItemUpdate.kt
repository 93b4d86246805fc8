/*
 * Invoking it stores the given item as the view model's item state, tagged ITEM_SHARE_DATE.
 */
package com.android.bc.iot.repeater.hubRepeater.viewmodel

import com.android.bc.bean.otherbean.RemoteSubItem

class AccessUserCfgItemUpdate (private val viewModel: RepeaterWithHomeBaseSettingsViewModel,private  val item: RemoteSubItem) {
    suspend operator fun invoke() {
        // Assignment replaces any previous item state outright.
        viewModel._itemState.value= RepeaterWithHomeBaseSettingsViewModel.ItemState(RemoteItemTag.ITEM_SHARE_DATE, item)
    }
}
