/*
 * Shows a product registration tip with a title and subtitle taken from item.info, and handles its
 * two buttons. Close reports a dismissal and the get button reports a jump, each passed the same
 * info object. The name-change hook is left empty because the row shows no device name.
 */
package com.android.bc.deviceList.viewholder.itemprovider

import android.view.View
import com.android.bc.R
import com.android.bc.databinding.DevicesListRegisterProductTipBinding
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.bean.devicelist.ModeHeaderItem
import com.android.bc.deviceList.bean.devicelist.ProductRegisterTipItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ProductRegisterTipItemProvider : BaseDeviceListItemProvider<ModeHeaderItem>() {
    override val layoutId = R.layout.devices_list_register_product_tip

    init {
        // Both button ids must be registered here for onChildClick to receive their taps.
        addChildClickViewIds(R.id.ivClose, R.id.tvGet)
    }

    override val itemViewType: Int
        get() = IDeviceListItem.ItemType.ProductTip.ordinal

    override fun convert(helper: BaseViewHolder, item: IDeviceListItem) {
        if (item !is ProductRegisterTipItem) {
            return
        }

        val binding = DevicesListRegisterProductTipBinding.bind(helper.itemView)

        binding.tvRegisterProductContent.text = item.info.subTitle
        binding.tvRegisterProductTitle.text = item.info.title
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: IDeviceListItem, position: Int) {
        // Taps on any other item type are dropped, because only this type carries info.
        if (data !is ProductRegisterTipItem) {
            return
        }

        when (view.id) {
            R.id.ivClose -> onProductRegisterTipDismiss(data.info)
            R.id.tvGet -> onProductRegisterTipJump(data.info)
        }
    }

    override fun convertDeviceNameChange(helper: BaseViewHolder, item: ModeHeaderItem) {
    }
}
