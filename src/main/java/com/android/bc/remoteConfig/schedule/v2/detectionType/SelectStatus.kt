/*
 * The selection states an item reports through selectStatus: none, some, or all.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

enum class SelectStatus {
    NotSelect,
    PartSelect,
    AllSelect
}
