package com.android.bc.deviceList.register.adapterbanner

import com.android.bc.databinding.ProductRegisterBanner2Binding

/**
 * The banner page's text and picture are fixed in its layout, so binding has nothing to fill.
 */
class BannerViewHolder_Type_2(val binding: ProductRegisterBanner2Binding) : BannerViewHolder(binding.root) {

    override fun onBindViewHolder(data: DataBean, position: Int) {
    }
}
