/*
 * Wraps a product-registration tip text so it can appear as its own row in the device list.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.global.productRegister.ProductRegisterTipManager

/**
 * Used for Product Registration Tips section
 */
data class ProductRegisterTipItem(val info: ProductRegisterTipManager.ProductRegisterTipText):
  IDeviceListItem
{
  // The constant type marks every instance as a tip row.
  override val itemType = IDeviceListItem.ItemType.ProductTip
  override val deviceUuid: String
    get() = ""
}
