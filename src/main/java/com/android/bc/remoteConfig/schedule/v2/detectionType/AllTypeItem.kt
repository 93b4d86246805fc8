/*
 * A list row that stands for all detection types. Its select state is worked out from the other
 * rows in the same list.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

data class AllTypeItem(override var selectStatus: SelectStatus) : ITypeItem() {
    override val itemType: Int get() {
        return ITEM_TYPE_ALL
    }

    /**
     * An empty list after filtering gives AllSelect, because 0 equals 0. Rows in PartSelect count
     * as unselected.
     */
    fun updateSelectStatusByChildNodes(list: List<ITypeItem>) {
        val realDataList = list.filterNot { it is AllTypeItem }
        val selectHumanCount = realDataList.filter { it.selectStatus == SelectStatus.AllSelect }.size

        selectStatus = if (selectHumanCount == realDataList.size) {
            SelectStatus.AllSelect
        } else if (selectHumanCount == 0) {
            SelectStatus.NotSelect
        } else {
            SelectStatus.PartSelect
        }
    }
}
