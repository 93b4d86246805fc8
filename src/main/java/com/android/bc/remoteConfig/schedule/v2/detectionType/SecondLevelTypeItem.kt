/*
 * A second-level detection type entry whose item type is 2, optionally linked to its first-level
 * parent.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

data class SecondLevelTypeItem(
    val type: Long,
    val name: String,
    val colorRes: Int,
    override var selectStatus: SelectStatus,
) : ITypeItem() {
    override val itemType: Int
        get() = 2

    var parentNode: FirstLevelTypeItem? = null

}
