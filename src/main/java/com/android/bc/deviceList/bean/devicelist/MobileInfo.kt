/*
 * Pairs a mobile signal strength with a network type code.
 */
package com.android.bc.deviceList.bean.devicelist

data class MobileInfo(val signalStrength: Int, val networkType: Int)
