/*
 * Plain data holder for a CMK record's ids, status, protection flag and timestamps.
 */
package com.android.bc.account.cloud.cloudService.bean

data class CMKBasicBean(
    var id: String?,
    var followId: String?,
    var status: String?,
    var protected: Boolean,
    var createdAt: Long,
    var modifiedAt: Long
)
