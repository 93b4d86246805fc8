/*
 * Draws a device card in the simple list mode: a rounded card, a round settings button, a device
 * image loaded by Glide, the name, and a state view. convert does the full bind. The name and
 * state hooks redraw only those parts. The settings button calls onSettingClick and a row tap
 * calls onItemClick, both with deviceUuid and -1.
 */
package com.android.bc.deviceList.viewholder.itemprovider

import android.view.View
import android.widget.ImageView
import com.android.bc.R
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.bean.devicelist.SimpleModeCommonItem
import com.android.bc.deviceList.view.DeviceListStateView
import com.bc.library.extension.dp
import com.bc.library.extension.ovalDrawable
import com.bc.library.extension.roundDrawable
import com.bc.library.extension.setRoundRect
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SimpleCommonItemProvider : BaseDeviceListItemProvider<SimpleModeCommonItem>() {
    companion object {
        private const val TAG = "SimpleCommonItemProvider"
    }

    override val layoutId: Int
        get() = R.layout.item_device_list_simple_mode_common

    init {
        addChildClickViewIds(R.id.ivSetting)
    }

    override val itemViewType: Int
        get() = IDeviceListItem.ItemType.SimpleModeCommon.ordinal

    override fun convert(helper: BaseViewHolder, item: IDeviceListItem) {
        if (item !is SimpleModeCommonItem) {
            return
        }

        helper.getView<View>(R.id.clItem).apply {
            // The same 8dp radius goes to setRoundRect and to the background, so the two corners
            // match.
            setRoundRect(8f.dp())
            background =
                roundDrawable(8f.dp(), context.getColor(com.mcu.bralerex.R.color.bg_02))
        }

        helper.getView<ImageView>(R.id.ivSetting).apply {
            // Color comes from the provider's context, not the view's
            background = this@SimpleCommonItemProvider.context
                .getColor(com.mcu.bralerex.R.color.fill_fourth).ovalDrawable()
        }

        helper.getView<ImageView>(R.id.ivDevice).also { imageView ->
            imageView.isSelected = item.lightOn
            // Loading into the view replaces any earlier Glide request on it, so a recycled card
            // does not end up with a previous device's image.
            Glide.with(imageView).load(item.imageUrl).placeholder(item.placeHolder).into(imageView)
        }

        helper.setText(R.id.tvDeviceName, item.name)

        helper.getView<DeviceListStateView>(R.id.stateView).setState(item.state)
    }

    override fun convertDeviceNameChange(holder: BaseViewHolder, item: SimpleModeCommonItem) {
        holder.setText(R.id.tvDeviceName, item.name)
    }

    /**
     * Only the selection flag and the state view are refreshed here. The image and the name are
     * left as they are.
     */
    override fun convertDeviceStateChange(holder: BaseViewHolder, item: SimpleModeCommonItem) {
        holder.getView<ImageView>(R.id.ivDevice).also {
            it.isSelected = item.lightOn
        }
        holder.getView<DeviceListStateView>(R.id.stateView).setState(item.state)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: IDeviceListItem, position: Int) {
        // ivSetting is the only registered child id, so it is the only branch this method can
        // reach.
        when (view.id) {
            R.id.ivSetting -> {
                onSettingClick(data.deviceUuid, -1)
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: IDeviceListItem, position: Int) {
        onItemClick(data.deviceUuid, -1)
    }
}
