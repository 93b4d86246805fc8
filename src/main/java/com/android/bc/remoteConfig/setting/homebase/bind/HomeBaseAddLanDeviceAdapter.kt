/*
 * Binds LanDevice rows in a BaseQuickAdapter list. Each row shows a name, an optional uid, a type
 * icon and an Add/Added button. Taps on tvState are reported as child clicks. The two-argument
 * convert does a full bind. The payload overload redraws only the button when PAYLOAD_STATE is
 * passed, so callers change item.added and then notify with that payload.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import com.android.bc.R
import com.android.bc.bean.device.BC_NET_CHN_INFO_V20_T_BEAN
import com.bc.library.extension.getColorRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeBaseAddLanDeviceAdapter :
    BaseQuickAdapter<LanDevice, BaseViewHolder>(R.layout.item_homebase_lan_device) {

    init {
        addChildClickViewIds(R.id.tvState)
    }

    override fun convert(holder: BaseViewHolder, item: LanDevice, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        payloads.forEach {
            // Any payload other than PAYLOAD_STATE is ignored here.
            if (it == PAYLOAD_STATE) {
                holder.setEnabled(R.id.tvState, !item.added)
                holder.setTextColor(
                    R.id.tvState,
                    (if (item.added) com.mcu.bralerex.R.color.font_tertiary else com.mcu.bralerex.R.color.b_6).getColorRes()
                )
                holder.setText(
                    R.id.tvState,
                    if (item.added) com.mcu.bralerex.R.string.common_added else com.mcu.bralerex.R.string.common_add
                )
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: LanDevice) {
        // If the name is empty, the id is shown instead. For example, name "" and id "A1" shows
        // "A1" as the title.
        holder.setText(R.id.tvName, item.deviceName.takeIf { it.isNotEmpty() } ?: item.deviceId)
        // The uid line is hidden when the title already shows the id: when the name is empty or
        // equals the id. Name "Cam" with id "A1" shows both lines.
        holder.setGone(R.id.tvUid, item.deviceName.isEmpty() || item.deviceName == item.deviceId)
        holder.setText(R.id.tvUid, item.deviceId)
        holder.setImageResource(
            R.id.ivType,
            if (item.proto == BC_NET_CHN_INFO_V20_T_BEAN.PROTO_P2P) {
                com.mcu.bralerex.R.drawable.lan_camera_battery
            } else com.mcu.bralerex.R.drawable.lan_camera_wire
        )
        // Once a device is added, the button is disabled so it cannot be tapped again, and it is
        // greyed out.
        holder.setEnabled(R.id.tvState, !item.added)
        holder.setTextColor(
            R.id.tvState,
            (if (item.added) com.mcu.bralerex.R.color.font_tertiary else com.mcu.bralerex.R.color.b_6).getColorRes()
        )
        holder.setText(
            R.id.tvState,
            if (item.added) com.mcu.bralerex.R.string.common_added else com.mcu.bralerex.R.string.common_add
        )
    }

    companion object {
        const val PAYLOAD_STATE = "payload_state"
    }
}
