/*
 * Binds an NVR device row in the simple device list: a rounded card, an oval settings button, the
 * device image and name, and a nested channel list that uses a view pool passed in from outside.
 * Unlike the hub row, the channel list is always shown. convert creates the channel adapter once
 * per bind, and convertChannelListChange only swaps the data in that adapter. supportHomePage
 * decides whether the settings icon or the arrow is shown. It also decides whether a header tap
 * opens the device. Channel taps report the tapped channel's id, with 0 when the position has no
 * channel; header and settings taps report -1.
 */
package com.android.bc.deviceList.viewholder.itemprovider

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.databinding.ItemDeviceListSimpleModeNvrBinding
import com.android.bc.deviceList.adapter.DeviceListSimpleChannelAdapter
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.bean.devicelist.SimpleModeNvrItem
import com.bc.library.extension.dp
import com.bc.library.extension.linearLayout
import com.bc.library.extension.ovalDrawable
import com.bc.library.extension.roundDrawable
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.space
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The pool comes from the caller, so channel row views can be reused across the nested lists of
 * different NVR rows.
 */
class SimpleNvrItemProvider(
    private val simpleChannelCachePool: RecyclerView.RecycledViewPool
) : BaseDeviceListItemProvider<SimpleModeNvrItem>() {

    companion object {
        private const val TAG = "SimpleCommonItemProvider"
    }

    /**
     * Only ivSetting and clHeader send their taps to onChildClick.
     */
    init {
        addChildClickViewIds(
            R.id.ivSetting,
            R.id.clHeader
        )
    }

    override val itemViewType: Int get() {
        return IDeviceListItem.ItemType.SimpleModeNvr.ordinal
    }

    override val layoutId: Int get() {
        return R.layout.item_device_list_simple_mode_nvr
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemDeviceListSimpleModeNvrBinding.bind(parent.getItemView(layoutId))
        return SimpleNvrItemViewHolder(binding)
    }

    /**
     * If the item is not an NVR item, or the holder is not SimpleNvrItemViewHolder, nothing is
     * bound.
     */
    override fun convert(helper: BaseViewHolder, item: IDeviceListItem) {
        if (item !is SimpleModeNvrItem) {
            return
        }
        (helper as? SimpleNvrItemViewHolder)?.apply {
            // Inside rvChannels.apply, this means the RecyclerView, so this alias lets the block
            // store the adapter on the holder.
            val holder = this
            binding.clItem.apply {
                setRoundRect(8f.dp())
                background = roundDrawable(8f.dp(), context.getColor(com.mcu.bralerex.R.color.bg_02))
            }

            binding.ivSetting.background = ovalDrawable(context.getColor(com.mcu.bralerex.R.color.fill_fourth))
            Glide.with(binding.ivDevice).load(item.imageUrl).placeholder(item.placeHolder).into(binding.ivDevice)
            binding.tvDeviceName.text = item.name

            binding.rvChannels.apply {
                setRecycledViewPool(simpleChannelCachePool)
                linearLayout()
                space(12.dp())
                // The new adapter's listeners capture this item. Later partial updates reuse the
                // adapter until convert runs again.
                holder.mAdapter = DeviceListSimpleChannelAdapter().apply {
                    setOnItemClickListener { _, _, position ->
                        onChannelItemClick(item, position)
                    }
                    setOnItemChildClickListener { _, _, position ->
                        onChannelSettingClick(item, position)
                    }
                }
                adapter = holder.mAdapter
                holder.mAdapter?.setList(item.channels)
            }

            // setGone hides the view when its flag is true. With supportHomePage true the arrow
            // shows and the settings icon is hidden; with false it is the reverse.
            setGone(R.id.ivSetting, item.supportHomePage)
            setGone(R.id.ivArrow, !item.supportHomePage)
        }
    }

    /**
     * Keeps the existing adapter and its listeners, which still hold the item from the last full
     * bind; it only replaces the list data.
     */
    override fun convertChannelListChange(holder: BaseViewHolder, item: SimpleModeNvrItem) {
        (holder as? SimpleNvrItemViewHolder)?.apply {
            mAdapter?.apply {
                setList(item.channels)
            }
        }
    }

    override fun convertDeviceNameChange(helper: BaseViewHolder, item: SimpleModeNvrItem) {
        helper.setText(R.id.tvDeviceName, item.name)
    }

    /**
     * Sends the channel id with a name-change payload; if no adapter exists yet, nothing happens.
     */
    override fun convertChannelNameChange(holder: BaseViewHolder, item: SimpleModeNvrItem, channelId: Int) {
        (holder as? SimpleNvrItemViewHolder)?.apply {
            mAdapter?.notifyChannelPayload(channelId, "PAYLOAD_NAME_CHANGE")
        }
    }

    override fun convertChannelStateChange(holder: BaseViewHolder, item: SimpleModeNvrItem, channelId: Int) {
        (holder as? SimpleNvrItemViewHolder)?.apply {
            mAdapter?.notifyChannelPayload(channelId, "PAYLOAD_STATE_CHANGE")
        }
    }

    /**
     * Both header and settings taps send channel -1, which marks the device rather than one of its
     * channels.
     */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: IDeviceListItem, position: Int) {
        when (view.id) {
            R.id.ivSetting -> {
                onSettingClick(data.deviceUuid, -1)
            }
            R.id.clHeader -> {
                (data as? SimpleModeNvrItem)?.apply {
                    // Without home page support the header tap is ignored, which matches the
                    // hidden arrow.
                    if (supportHomePage) {
                        onItemClick(data.deviceUuid, -1)
                    }
                }
            }
        }
    }

    /**
     * A position outside channels sends channel 0; for example, position 5 with three channels
     * sends 0.
     */
    private fun onChannelItemClick(item: SimpleModeNvrItem, position: Int) {
        item.apply {
            onItemClick(deviceUuid, channels.getOrNull(position)?.channelId ?: 0)
        }
    }

    private fun onChannelSettingClick(item: SimpleModeNvrItem, position: Int) {
        item.apply {
            onSettingClick(deviceUuid, channels.getOrNull(position)?.channelId ?: 0)
        }
    }

    /**
     * mAdapter stays null until convert sets it, so the partial updates do nothing before a full
     * bind.
     */
    private inner class SimpleNvrItemViewHolder(val binding: ItemDeviceListSimpleModeNvrBinding): BaseViewHolder(binding.root) {
        var mAdapter: DeviceListSimpleChannelAdapter? = null
    }

}
