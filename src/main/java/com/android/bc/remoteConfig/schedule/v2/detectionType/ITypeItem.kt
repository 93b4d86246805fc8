/*
 * Base for selectable detection type rows. itemType, from MultiItemEntity, lets a multi-type list
 * adapter choose a layout per row using the constants below.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class ITypeItem() : MultiItemEntity {

    abstract var selectStatus: SelectStatus

    /**
     * PartSelect also toggles to AllSelect.
     */
    fun switchSelectStatus() {
        selectStatus = if (selectStatus == SelectStatus.AllSelect) {
            SelectStatus.NotSelect
        } else {
            SelectStatus.AllSelect
        }
    }

    companion object {
        const val ITEM_TYPE_FIRST_LEVEL = 1
        const val ITEM_TYPE_SECOND_LEVEL = 2
        const val ITEM_TYPE_ALL = 3
    }
}
