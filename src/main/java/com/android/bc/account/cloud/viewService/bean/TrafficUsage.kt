/*
 * Pairs a total row count with usage records, each tied to a package and user, with a size and
 * times.
 */
package com.android.bc.account.cloud.viewService.bean

data class TrafficUsage(val totalRows: Int, val items: ArrayList<TrafficUsageBean>) {

    data class TrafficUsageBean(val id: String, val packageId: String, val uid: String, val user: String, val timestamp: String, val size: Long, val createdAt: Long)
}
