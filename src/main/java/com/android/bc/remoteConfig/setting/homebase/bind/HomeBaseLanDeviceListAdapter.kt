/*
 * Renders LAN devices as rows with a name and an add/added state label, and reports taps on that
 * label as child clicks. A full bind sets both the name and the label. A bind that carries the
 * state payload only restyles the label, so one row's added flag can be redrawn without rebinding
 * its name.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import com.android.bc.R
import com.bc.library.extension.getColorRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeBaseLanDeviceListAdapter : BaseQuickAdapter<LanDevice, BaseViewHolder>(R.layout.item_homebase_device) {

    companion object {
        /**
         * Passed with notifyItemChanged to ask for a label-only refresh; the partial bind ignores
         * any other payload.
         */
        const val PAYLOAD_STATE = "payload_state"
    }

    init {
        // Registering the label is what lets the listener set through setOnItemChildClickListener
        // fire for taps on it.
        addChildClickViewIds(R.id.tvState)
    }

    override fun convert(holder: BaseViewHolder, item: LanDevice, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        for (payload in payloads) {
            // The label's text and colour both follow added, matching the full bind below.
            if (payload == PAYLOAD_STATE) {
                holder.setTextColor(
                    R.id.tvState, getColorRes(
                        if (item.added) com.mcu.bralerex.R.color.font_primary else com.mcu.bralerex.R.color.b_6
                    )
                )
                holder.setText(
                    R.id.tvState, if (item.added) {
                        com.mcu.bralerex.R.string.common_added
                    } else {
                        com.mcu.bralerex.R.string.common_add
                    }
                )
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: LanDevice) {
        // An empty name falls back to the id, e.g. name "" and id "A1" shows "A1".
        holder.setText(R.id.tvName, item.deviceName.takeIf { it.isNotEmpty() } ?: item.deviceId)
        holder.setTextColor(
            R.id.tvState, getColorRes(
                if (item.added) com.mcu.bralerex.R.color.font_primary else com.mcu.bralerex.R.color.b_6
            )
        )
        holder.setText(
            R.id.tvState, if (item.added) {
                com.mcu.bralerex.R.string.common_added
            } else {
                com.mcu.bralerex.R.string.common_add
            }
        )
    }

}
