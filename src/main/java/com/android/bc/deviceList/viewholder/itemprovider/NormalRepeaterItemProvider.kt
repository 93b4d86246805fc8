/*
 * Draws a repeater row in the normal device list and routes its taps. convert does the full bind:
 * the rounded background, the name, and then the state through setDeviceState. The convert*Change
 * hooks redraw only the name, the state, or the Wi-Fi icon, so one change does not rebuild the
 * whole row. A tap on errorState goes to onIotStateClick and a tap on the row goes to onItemClick,
 * both keyed by the item's deviceUuid.
 */
package com.android.bc.deviceList.viewholder.itemprovider

import android.view.View
import com.android.bc.R
import com.android.bc.databinding.ItemDeviceListCoverModeRepeaterBinding
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.bean.devicelist.NormalModeRepeaterItem
import com.android.bc.deviceList.view.DeviceListStateView
import com.bc.library.extension.dp
import com.bc.library.extension.roundDrawable
import com.bc.library.extension.visible
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NormalRepeaterItemProvider : BaseDeviceListItemProvider<NormalModeRepeaterItem>() {
    /**
     * Only child ids registered here reach onChildClick, which matches on this same errorState id.
     */
    init {
        addChildClickViewIds(R.id.errorState)
    }

    override val layoutId: Int
        get() = R.layout.item_device_list_cover_mode_repeater

    override val itemViewType: Int
        get() = IDeviceListItem.ItemType.NormalModeRepeater.ordinal

    override fun convert(helper: BaseViewHolder, item: IDeviceListItem) {
        // Any other item type is ignored, and the recycled view keeps whatever it showed before.
        if (item !is NormalModeRepeaterItem) {
            return
        }

        val binding = ItemDeviceListCoverModeRepeaterBinding.bind(helper.itemView)

        binding.clItem.background =
            roundDrawable(8f.dp(), context.getColor(com.mcu.bralerex.R.color.bg_02))
        binding.tvDeviceName.text = item.name

        setDeviceState(helper, item)
    }

    /**
     * Both the full bind and the state-change hook use this method. It picks the connection icon
     * first, then passes item.state to both state views and stateIconInfo to the icon strip.
     */
    private fun setDeviceState(helper: BaseViewHolder, item: NormalModeRepeaterItem) {
        val binding = ItemDeviceListCoverModeRepeaterBinding.bind(helper.itemView)

        // The icon shows only while the state is Connected. The image is still chosen below, so it
        // is already correct when the icon appears.
        binding.ivState.visible(item.state == DeviceListStateView.State.Connected)
        // For example, a wifiSignal of 55 shows the wifi drawable, while 100 or more shows the
        // line drawable.
        if (item.wifiSignal < 100) {
            binding.ivState.setImageResource(com.mcu.bralerex.R.drawable.initialization_wifi)
        } else {
            binding.ivState.setImageResource(com.mcu.bralerex.R.drawable.initialization_line)
        }

        binding.stateView.setState(item.state)
        binding.errorState.setState(item.state)
        binding.stateIcons.setState(item.stateIconInfo)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: IDeviceListItem, position: Int) {
        super.onChildClick(helper, view, data, position)

        when (view.id) {
            R.id.errorState -> {
                onIotStateClick(data.deviceUuid)
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: IDeviceListItem, position: Int) {
        onItemClick(data.deviceUuid, -1)
    }

    override fun convertDeviceNameChange(holder: BaseViewHolder, item: NormalModeRepeaterItem) {
        holder.setText(R.id.tvDeviceName, item.name)
    }

    override fun convertDeviceStateChange(holder: BaseViewHolder, item: NormalModeRepeaterItem) {
        setDeviceState(holder, item)
    }

    /**
     * This repeats the icon logic of setDeviceState through holder lookups. Both must keep the
     * same threshold and drawables, or a Wi-Fi refresh and a full bind will show different icons.
     */
    override fun convertWifiInfoChange(holder: BaseViewHolder, item: NormalModeRepeaterItem) {
        holder.setVisible(R.id.ivState, item.state == DeviceListStateView.State.Connected)
        if (item.wifiSignal < 100) {
            holder.setImageResource(R.id.ivState, com.mcu.bralerex.R.drawable.initialization_wifi)
        } else {
            holder.setImageResource(R.id.ivState, com.mcu.bralerex.R.drawable.initialization_line)
        }
    }
}
