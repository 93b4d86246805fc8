/*
 * Data classes pair a row count with a list of device entries, each holding a uid, a user and two
 * boolean flags.
 */
package com.android.bc.account.cloud.viewService.bean

data class TrafficDevice(
    val totalRows: Int,
    val items: ArrayList<DeviceBean>
) {
    data class DeviceBean(
        val uid: String,
        val user: String,
        val viewStream : Boolean,
        val consumeNdp : Boolean
    )
}
