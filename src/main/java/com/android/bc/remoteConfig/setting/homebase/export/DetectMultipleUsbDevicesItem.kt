/*
 * One detected USB device row, with an id and the name the adapter displays.
 */
package com.android.bc.remoteConfig.setting.homebase.export

data class DetectMultipleUsbDevicesItem(val id: Int, val name: String)
