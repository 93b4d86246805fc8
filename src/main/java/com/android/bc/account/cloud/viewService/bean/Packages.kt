/*
 * Plain data classes pair a row count with a list of package entries, and each entry carries its
 * ids, plan, status, reason, sizes and timestamps.
 */
package com.android.bc.account.cloud.viewService.bean

data class Packages(
    val totalRows: Int,
    val items: ArrayList<PackagesBean>
){
    data class PackagesBean(
        val id: String,
        val uid: String,
        val user: String,
        val directional: Boolean,
        val plan: String,
        val status: String,
        val reason: String,
        val totalSize: Long,
        val restSize: Long,
        val expiringAt: Long,
        val createdAt: Long
        ){
            /**
             * These are the known values for the status field, kept as plain strings rather than
             * an enum.
             */
            companion object{
                const val STATUS_ACTIVE = "active"
                const val STATUS_INACTIVE = "inactive"
            }
        }
}
