/*
 * Binds a hub device row in the simple device list: a rounded card with the device image and name,
 * and a nested channel list that uses a view pool passed in from outside. convert does the full
 * bind, and setChannelList builds the channel adapter and stores it in the view holder. The
 * convert*Change methods update only part of the row. They rebuild the channel list, redraw one
 * channel row, or pass a payload to the stored adapter. So they only act after convert has run on
 * a SimpleHubItemViewHolder. Taps on a channel row report that channel's id; a header tap reports
 * -1.
 */
package com.android.bc.deviceList.viewholder.itemprovider

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.databinding.ItemDeviceListSimpleModeHubBinding
import com.android.bc.deviceList.adapter.DeviceListSimpleChannelAdapter
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.bean.devicelist.SimpleModeChannelItem
import com.android.bc.deviceList.bean.devicelist.SimpleModeHubItem
import com.android.bc.deviceList.view.DeviceListStateView
import com.bc.library.extension.dp
import com.bc.library.extension.linearLayout
import com.bc.library.extension.roundDrawable
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.space
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The pool comes from the caller, so channel row views can be reused across the nested lists of
 * different hub rows.
 */
class SimpleHubItemProvider(
    private val simpleChannelCachePool: RecyclerView.RecycledViewPool
) : BaseDeviceListItemProvider<SimpleModeHubItem>() {

    companion object {
        private const val TAG = "SimpleCommonItemProvider"
    }

    /**
     * Only these two views send their taps to onChildClick below.
     */
    init {
        addChildClickViewIds(
            R.id.clHeader,
            R.id.viewHubDeviceState
        )
    }

    override val itemViewType: Int get() {
        return IDeviceListItem.ItemType.SimpleModeHub.ordinal
    }

    override val layoutId: Int get() {
        return R.layout.item_device_list_simple_mode_hub
    }

    /**
     * Wraps the binding in the private holder, so the other methods can cast to it to reach the
     * binding and the channel adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemDeviceListSimpleModeHubBinding.bind(parent.getItemView(layoutId))
        return SimpleHubItemViewHolder(binding)
    }

    /**
     * If the item is not a hub item, or the holder is not SimpleHubItemViewHolder, nothing is
     * bound.
     */
    override fun convert(helper: BaseViewHolder, item: IDeviceListItem) {
        if (item !is SimpleModeHubItem) {
            return
        }
        (helper as? SimpleHubItemViewHolder)?.apply {
            binding.clItem.apply {
                setRoundRect(8f.dp())
                background = roundDrawable(8f.dp(), context.getColor(com.mcu.bralerex.R.color.bg_02))
            }

            // Glide shows the item's placeholder until imageUrl loads into ivDevice.
            Glide.with(binding.ivDevice).load(item.imageUrl).placeholder(item.placeHolder).into(binding.ivDevice)
            binding.tvDeviceName.text = item.name

            setChannelList(this, item)
        }
    }

    /**
     * Turns a tapped position into a channelId. A position outside channels sends 0; for example,
     * position 3 with two channels sends 0.
     */
    private fun onChannelItemClick(item: SimpleModeHubItem, position: Int) {
        item.apply {
            onItemClick(deviceUuid, channels.getOrNull(position)?.channelId ?: 0)
        }
    }

    private fun onChannelSettingClick(item: SimpleModeHubItem, position: Int) {
        item.apply {
            onSettingClick(deviceUuid, channels.getOrNull(position)?.channelId ?: 0)
        }
    }

    /**
     * Each call makes a new adapter whose listeners capture this item. The channel list and
     * groupDeviceState are never shown together: showChannelList true shows rvChannels and hides
     * the state group, and false does the reverse. stateView is updated in both cases.
     */
    private fun setChannelList(holder: SimpleHubItemViewHolder, item: SimpleModeHubItem) {
        holder.binding.rvChannels.apply {
            setRecycledViewPool(simpleChannelCachePool)
            linearLayout()
            space(12.dp())
            holder.mAdapter = DeviceListSimpleChannelAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    onChannelItemClick(item, position)
                }
                setOnItemChildClickListener { _, _, position ->
                    onChannelSettingClick(item, position)
                }
            }
            // The new adapter replaces any earlier one in both the RecyclerView and the holder.
            adapter = holder.mAdapter
            holder.mAdapter?.setList(item.channels)
            isVisible = item.showChannelList
        }

        holder.binding.groupDeviceState.isGone = item.showChannelList
        holder.binding.stateView.apply {
            setState(item.state)
        }
    }

    /**
     * Updates only the name text; the image and channels stay as they are.
     */
    override fun convertDeviceNameChange(holder: BaseViewHolder, item: SimpleModeHubItem) {
        holder.setText(R.id.tvDeviceName, item.name)
    }

    /**
     * Builds a new adapter rather than swapping data in the old one, so the click listeners pick
     * up the new item.
     */
    override fun convertChannelListChange(holder: BaseViewHolder, item: SimpleModeHubItem) {
        (holder as? SimpleHubItemViewHolder)?.apply {
            setChannelList(this, item)
        }
    }

    /**
     * Redraws the whole row whose channelId matches. If there is no adapter yet (index null) or no
     * match (-1), nothing happens. Each adapter entry is treated as a SimpleModeChannelItem.
     */
    override fun convertChannelItemSet(holder: BaseViewHolder, item: SimpleModeHubItem, channelId: Int) {
        (holder as? SimpleHubItemViewHolder)?.apply {
            val index = mAdapter?.data?.indexOfFirst {
                (it as SimpleModeChannelItem).channelId == channelId 
            }
            if (index != null && index != -1) {
                mAdapter?.apply {
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Sends the channel id with a name-change payload instead of rebinding the whole hub row.
     */
    override fun convertChannelNameChange(holder: BaseViewHolder, item: SimpleModeHubItem, channelId: Int) {
        (holder as? SimpleHubItemViewHolder)?.apply {
            mAdapter?.notifyChannelPayload(channelId, "PAYLOAD_NAME_CHANGE")
        }
    }

    /**
     * Finds the view by id, so this works on any holder type, unlike the channel updates.
     */
    override fun convertDeviceStateChange(holder: BaseViewHolder, item: SimpleModeHubItem) {
        holder.getView<DeviceListStateView>(R.id.stateView).apply {
            setState(item.state)
        }
    }

    override fun convertChannelStateChange(holder: BaseViewHolder, item: SimpleModeHubItem, channelId: Int) {
        (holder as? SimpleHubItemViewHolder)?.apply {
            mAdapter?.notifyChannelPayload(channelId, "PAYLOAD_STATE_CHANGE")
        }
    }

    /**
     * A header tap sends channel -1. This keeps it apart from channel taps, which send a real id
     * or 0.
     */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: IDeviceListItem, position: Int) {
        when (view.id) {
            R.id.clHeader -> {
                onItemClick(data.deviceUuid, -1)
            }
            R.id.viewHubDeviceState -> {
                (data as? SimpleModeHubItem)?.apply {
                    onHubStateItemClick(deviceUuid, state)
                }
            }
        }
    }

    /**
     * mAdapter stays null until setChannelList runs for this holder.
     */
    private inner class SimpleHubItemViewHolder(val binding: ItemDeviceListSimpleModeHubBinding): BaseViewHolder(binding.root) {
        var mAdapter: DeviceListSimpleChannelAdapter? = null
    }

}
