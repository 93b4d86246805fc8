/*
 * Binds a row with a fixed start icon, a title made from the item's MAC value, and an end icon
 * picked by getSignalIntensityIcon for that same item data.
 */
package com.android.bc.deviceList.viewholder

import com.android.bc.bean.otherbean.StartAndEndIconItem
import com.android.bc.databinding.ViewableStartAndEndIconBinding
import com.android.bc.iot.repeater.ext.getSignalIntensityIcon
import com.android.bc.jna.BC_RPT_STATION
import com.bc.library.extension.convertToString
import com.mcu.bralerex.R

class StartAndEndIconHolder(
    binding: ViewableStartAndEndIconBinding,
    data: BC_RPT_STATION,
) : RemoteViewHolder<StartAndEndIconItem>(binding.root) {

    var mBinding: ViewableStartAndEndIconBinding = binding
    /**
     * Set at construction but never read here; bindViewData uses the bound item's data instead.
     */
    var mData: BC_RPT_STATION = data

    override fun bindViewData(data: StartAndEndIconItem?) {
        // A null item leaves the icons and title from the previous binding in place.
        if (data != null) {
            mBinding.ivStartIcon.setImageResource(R.drawable.repeater_ext_connect_info_icon)
            mBinding.tvTitle.text = data.data.mac.convertToString()
            mBinding.ivEndIcon.setImageResource(data.data.getSignalIntensityIcon())
        }
    }
}
