/*
 * Binds a normal-mode light or plug row using the cover-mode light layout. convert paints a
 * rounded background and the name, then setLightState drives the switch, device image, state view,
 * error view and state icons from the item. Taps on the switch and the error view go through
 * onChildClick, and other taps on the row go through onClick to onItemClick. A switch tap starts
 * its loading spinner, and the spinner keeps running until setLightState runs with
 * isSwitchingLight false.
 */
package com.android.bc.deviceList.viewholder.itemprovider

import android.view.View
import com.android.bc.R
import com.android.bc.databinding.ItemDeviceListCoverModeLightBinding
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.bean.devicelist.NormalModeLightItem
import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.deviceList.view.LightSwitch
import com.bc.library.extension.dp
import com.bc.library.extension.roundDrawable
import com.bc.library.extension.visible
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NormalLightItemProvider : BaseDeviceListItemProvider<NormalModeLightItem>() {

    init {
        addChildClickViewIds(R.id.lightSwitch, R.id.errorState)
    }

    override val itemViewType: Int
        get() = IDeviceListItem.ItemType.NormalModeLight.ordinal

    override val layoutId: Int
        get() = R.layout.item_device_list_cover_mode_light

    override fun convert(helper: BaseViewHolder, item: IDeviceListItem) {
        if (item !is NormalModeLightItem) {
            return
        }

        val binding = ItemDeviceListCoverModeLightBinding.bind(helper.itemView)

        // Rounded background with an 8dp corner radius.
        binding.clItem.background =
            roundDrawable(8f.dp(), context.getColor(com.mcu.bralerex.R.color.bg_02))
        binding.tvDeviceName.text = item.name

        setLightState(helper, item)

    }

    private fun setLightState(
        helper: BaseViewHolder,
        item: NormalModeLightItem,
    ) {
        val binding = ItemDeviceListCoverModeLightBinding.bind(helper.itemView)

        // light switch
        binding.lightSwitch.apply {
            // The switch shows only for LightOn or LightOff; any other state hides it.
            visible(
                item.state == DeviceListStateView.State.LightOn ||
                    item.state == DeviceListStateView.State.LightOff
            )
            // The switch's selected state follows LightOn.
            selectWithAnimation(item.state == DeviceListStateView.State.LightOn)
            // The spinner mirrors isSwitchingLight, so a rebind during a pending switch keeps it
            // spinning.
            if (item.isSwitchingLight) {
                startLoading()
            } else {
                stopLoading()
            }
        }

        // main light image
        if (item.isPlug) {
            // Plugs get the IoT placeholder, and lights get a selector drawable.
            binding.ivDevice.setImageResource(com.mcu.bralerex.R.drawable.device_placeholder_iot)
        } else {
            binding.ivDevice.setImageResource(com.mcu.bralerex.R.drawable.selector_co_light)
        }
        // The image's selected state comes from lightOn, separately from the state used by the
        // switch.
        binding.ivDevice.isSelected = item.lightOn

        // device state
        binding.stateView.setState(item.state)

        // error state
        binding.errorState.setState(item.state)

        binding.stateIcons.setState(item.stateIconInfo)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: IDeviceListItem,
        position: Int,
    ) {
        // An error-state tap reports only the device uuid.
        if (view.id == R.id.errorState) {
            onIotStateClick(data.deviceUuid)
        } else if (view.id == R.id.lightSwitch) {
            // The request is the inverse of the switch's current selection: a selected switch
            // sends false. The switch itself is not toggled here, so it shows the old state until
            // setLightState runs with new data.
            if (view is LightSwitch && data is NormalModeLightItem) {
                view.startLoading()
                if (data.isPlug) {
                    onPlugClick(!view.isSelected, data.deviceUuid)
                } else {
                    onLightClick(!view.isSelected, data.deviceUuid)
                }
            }
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: IDeviceListItem,
        position: Int,
    ) {
        onItemClick(data.deviceUuid, -1)
    }

    override fun convertDeviceNameChange(
        holder: BaseViewHolder,
        item: NormalModeLightItem
    ) {
        holder.setText(R.id.tvDeviceName, item.name)
    }

    override fun convertDeviceStateChange(
        holder: BaseViewHolder,
        item: NormalModeLightItem
    ) {
        // A state change reruns all of setLightState, which covers the switch, the image, the
        // state views and the icons.
        setLightState(holder, item)
    }
}
