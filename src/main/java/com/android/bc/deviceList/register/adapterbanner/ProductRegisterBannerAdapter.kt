/*
 * Adapter for the youth banner that maps each page to a holder type. The page's real data position
 * selects a BannerType by ordinal, so position 0, 1 and 2 give types 1, 2 and 3. onCreateHolder
 * inflates the matching binding and holder, and onBindView passes binding on to the holder itself.
 */
package com.android.bc.deviceList.register.adapterbanner

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.databinding.ProductRegisterBanner1Binding
import com.android.bc.databinding.ProductRegisterBanner2Binding
import com.android.bc.databinding.ProductRegisterBanner3Binding
import com.youth.banner.adapter.BannerAdapter

class ProductRegisterBannerAdapter(datas: MutableList<DataBean>) :
    BannerAdapter<DataBean, BannerViewHolder>(datas) {

    enum class BannerType {
        BANNER_TYPE_1, BANNER_TYPE_2, BANNER_TYPE_3
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // viewType is an ordinal from getItemViewType, which getViewType turns back into the enum.
        return when (getViewType(viewType)) {
            BannerType.BANNER_TYPE_1 -> {
                val itemViewBinding =
                    ProductRegisterBanner1Binding.inflate(LayoutInflater.from(parent?.context),
                        parent,
                        false)
                BannerViewHolder_Type_1(itemViewBinding)
            }

            BannerType.BANNER_TYPE_2 -> {
                val itemViewBinding =
                    ProductRegisterBanner2Binding.inflate(LayoutInflater.from(parent?.context),
                        parent,
                        false)
                BannerViewHolder_Type_2(itemViewBinding)
            }

            BannerType.BANNER_TYPE_3 -> {
                val itemViewBinding =
                    ProductRegisterBanner3Binding.inflate(LayoutInflater.from(parent?.context),
                        parent,
                        false)
                BannerViewHolder_Type_3(itemViewBinding)
            }

            else -> {
                val itemViewBinding =
                    ProductRegisterBanner3Binding.inflate(LayoutInflater.from(parent?.context),
                        parent,
                        false)
                BannerViewHolder_Type_3(itemViewBinding)
            }
        }
    }

    override fun onBindView(holder: BannerViewHolder?, data: DataBean, position: Int, size: Int) {
        // The library may pass a null holder, and in that case binding is skipped.
        holder?.onBindViewHolder(data,position)
    }


    override fun getItemViewType(position: Int): Int {
        // getRealPosition maps the banner's looping position to a data index, and any index of 3
        // or more is outside BannerType.values() and throws.
        return BannerType.values()[getRealPosition(position)].ordinal
    }

    fun getViewType(type: Int): BannerType {
        // This throws for any type outside 0 to 2.
        return BannerType.values()[type]
    }
}
