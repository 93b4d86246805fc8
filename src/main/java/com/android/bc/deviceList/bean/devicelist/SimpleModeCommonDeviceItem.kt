/*
 * Adds an image URL and a placeholder that each concrete subclass must supply.
 */
package com.android.bc.deviceList.bean.devicelist

abstract class SimpleModeCommonDeviceItem: CommonDeviceListItem()
{
  abstract var imageUrl: String
  abstract var placeHolder: Int
}
