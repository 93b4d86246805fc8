/*
 * Binds the channel cells of a simple-mode device row: a device picture, the name and a
 * DeviceListStateView on an 8dp rounded background. The full convert draws all of these. The
 * payload convert redraws just the picture and state, or just the name, for the payload strings in
 * the companion object. notifyChannelPayload sends those payloads to the first item with a given
 * channel id, and only the setting icon is registered as a child click.
 */
package com.android.bc.deviceList.adapter

import android.widget.ImageView
import com.android.bc.R
import com.android.bc.deviceList.bean.devicelist.SimpleModeChannelItem
import com.android.bc.deviceList.view.DeviceListStateView
import com.bc.library.extension.dp
import com.bc.library.extension.roundDrawable
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Device list simple mode channel list.
 */
class DeviceListSimpleChannelAdapter : BaseQuickAdapter<SimpleModeChannelItem, BaseViewHolder>(
    R.layout.item_device_list_simple_mode_common
) {

    init {
        addChildClickViewIds(R.id.ivSetting)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: SimpleModeChannelItem,
        payloads: List<Any>
    ) {
        // Payloads other than the two companion strings are skipped, and the background is left as
        // the full bind set it.
        payloads.forEach {
            when (it) {
                PAYLOAD_STATE_CHANGE -> {
                    holder.apply {
                        val imageView = getView<ImageView>(R.id.ivDevice)
                        when {
                            // Video loss shows the fixed disconnect drawable instead of loading
                            // the device image. Otherwise Glide loads deviceImageUrl into the view
                            // and shows devicePlaceholder until the image arrives.
                            item.isVideoLoss -> imageView.setImageResource(com.mcu.bralerex.R.drawable.co_disconnect)
                            else -> Glide.with(imageView).load(item.deviceImageUrl)
                                .placeholder(item.devicePlaceholder).into(imageView)
                        }
                        getView<DeviceListStateView>(R.id.stateView).setState(item.state)
                    }
                }
                PAYLOAD_NAME_CHANGE -> {
                    holder.setText(R.id.tvDeviceName, item.name)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: SimpleModeChannelItem) {
        // Bind the child view click listeners.
        bindViewClickListener(holder, 0)

        // Set the background.
        holder.itemView.background =
            roundDrawable(8F.dp, context.getColor(com.mcu.bralerex.R.color.bg_01))

        // Set the channel picture.
        holder.getView<ImageView>(R.id.ivDevice).apply {
            when {
                item.isVideoLoss -> setImageResource(com.mcu.bralerex.R.drawable.co_disconnect)
                else -> Glide.with(this).load(item.deviceImageUrl)
                    .placeholder(item.devicePlaceholder).into(this)
            }
        }

        // Set the channel name.
        holder.setText(R.id.tvDeviceName, item.name)

        // Set the channel state.
        holder.getView<DeviceListStateView>(R.id.stateView).setState(item.state)
    }

    /**
     * An unknown channel id is ignored, and with duplicate ids only the first position gets the
     * payload.
     */
    fun notifyChannelPayload(channelId: Int, payload: Any) {
        val position = data.indexOfFirst { it.channelId == channelId }
        if (position != -1) {
            notifyItemChanged(position, payload)
        }
    }

    companion object {
        const val PAYLOAD_NAME_CHANGE = "PAYLOAD_NAME_CHANGE"
        const val PAYLOAD_STATE_CHANGE = "PAYLOAD_STATE_CHANGE"
    }
}
