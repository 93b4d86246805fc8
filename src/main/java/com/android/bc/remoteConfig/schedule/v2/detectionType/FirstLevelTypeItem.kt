/*
 * A top-level detection type row whose select state can be recomputed from its optional
 * second-level child rows.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import androidx.annotation.DrawableRes

data class FirstLevelTypeItem(
    val type: Long,
    val name: String,
    @DrawableRes val iconRes: Int,
    override var selectStatus: SelectStatus,
    val isBeta: Boolean = false
) : ITypeItem() {

    var childNodeList: List<SecondLevelTypeItem>? = null

    override val itemType: Int get() {
        return ITEM_TYPE_FIRST_LEVEL
    }

    /**
     * A null or empty child list leaves selectStatus unchanged. Example: three children with one
     * AllSelect give PartSelect, since PartSelect children count as unselected.
     */
    fun updateSelectStatusByChildNodes() {
        val nodeList = childNodeList
        if (!nodeList.isNullOrEmpty()) {
            val selectNodeCount = nodeList.filter { it.selectStatus == SelectStatus.AllSelect }.size
            selectStatus = if (selectNodeCount == nodeList.size) {
                SelectStatus.AllSelect
            } else if (selectNodeCount == 0) {
                SelectStatus.NotSelect
            } else {
                SelectStatus.PartSelect
            }
        }
    }
}
