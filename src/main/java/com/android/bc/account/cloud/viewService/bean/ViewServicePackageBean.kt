package com.android.bc.account.cloud.viewService.bean

import java.util.ArrayList

/**
 * @param validTime Effective time
 * @param packageId unique identification
 * @param planId Plan package unique identification
 * @param planName Plan package name
 * @param totalSize Total capacity
 * @param usedSize Capacity already used
 * @param packageDevices Device information bound to the package
 * @param createTime Creation time
 */
data class ViewServicePackageBean(
    var validTime: Long = 0L,
    var packageId: String = "",
    var planId: String = "",
    var planName: String = "",
    var totalSize: Long = 0L,
    var usedSize: Long = 0L,
    var packageDevices: ArrayList<PackageDevice> = ArrayList(),
    var createTime: Long = 0L,
) {
    /**
     * One entry for each device bound to the package. Its usedSize belongs to that device alone
     * and is a separate field from the package's own usedSize.
     */
    data class PackageDevice(
        var uid: String = "",
        var deviceName: String = "",
        var usedSize: Long = 0L
    )
}
