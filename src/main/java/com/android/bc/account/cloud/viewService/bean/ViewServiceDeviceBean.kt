package com.android.bc.account.cloud.viewService.bean

/**
 * Information related to cloud storage package by device.
 *
 * @param uid Device uid
 * @param deviceName Device name
 * @param trafficSize Traffic size
 * @param bindDeviceStatus View service binding device status
 * @param currentPlanIsBasicPlan If true, the current package is the basic package
 * @param basicPackageTotalSize Basic package total capacity
 * @param openPrepaidPlanStatus Prepaid plan status
 * @param isBanStream Whether streaming is banned for the device
 * @param planName The plan name of the device bound package
 * @param planId Plan package unique identification
 * @param isAllPlanUsedUp Whether all packages are exhausted
 */
data class ViewServiceDeviceBean (
    var uid: String = "",
    var deviceName: String = "",
    var trafficSize: Long = 0L,
    var bindDeviceStatus: Int = UNBIND,
    var currentPlanIsBasicPlan: Boolean = true,
    var basicPackageTotalSize: Long = 0L,
    var openPrepaidPlanStatus: Int = -1,
    var isBanStream: Boolean = false,
    var planName: String = "",
    var planId: String = "",
    var isAllPlanUsedUp: Boolean = false
) {
    /**
     * Allowed values for bindDeviceStatus. A bean built with default arguments starts as UNBIND.
     */
    companion object {
        const val UNBIND = 0
        const val BOUND = 1
        /**
         * This is a separate value from BOUND, so a check for a bound device must compare against
         * BOUND rather than test for non-zero.
         */
        const val DEVICE_BOUND_BY_OTHER = 2
    }
}
