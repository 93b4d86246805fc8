/*
 * Binds a hub row in the device list's normal mode: device image, name, state icons, a selector
 * for the number of columns, and a grid of channel cells that shares one view pool across all hub
 * rows. A full bind runs convert, which calls setChannelList; that builds a fresh channel adapter
 * on the holder. The convert* overrides then refresh single views, or single channel cells by
 * channel id, through that adapter without a full rebind. The holder also keeps a lazily built
 * column-mode popup, which is dropped on rebind, on detach and after a choice.
 */
package com.android.bc.deviceList.viewholder.itemprovider

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.databinding.ItemDeviceListNormalModeHubBinding
import com.android.bc.deviceList.adapter.DeviceListNormalChannelAdapter
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.bean.devicelist.NormalModeChannelItem
import com.android.bc.deviceList.bean.devicelist.NormalModeHubItem
import com.android.bc.deviceList.eventInterface.NvrModePopWindowSelectListener
import com.android.bc.deviceList.view.DeviceListStateIconsView
import com.android.bc.deviceList.view.HomeHubStateView
import com.android.bc.deviceList.view.NvrModeNewPopupWindow
import com.android.bc.deviceList.view.NvrModeView
import com.android.bc.global.DeviceManager
import com.bc.library.extension.dp
import com.bc.library.extension.gridLayout
import com.bc.library.extension.removeItemAnimation
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.space
import com.bc.library.extension.visible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * For Normal Mode Hub Item
 */
class NormalHubItemProvider(private val normalChannelCachePool: RecyclerView.RecycledViewPool) :
    BaseDeviceListItemProvider<NormalModeHubItem>() {

    /**
     * Clicks on these two views are sent to onChildClick, which tells the header from the mode
     * selector by view id.
     */
    init {
        addChildClickViewIds(R.id.clHeader, R.id.modeView)
    }

    override val itemViewType: Int
        get() = IDeviceListItem.ItemType.NormalModeHub.ordinal

    override val layoutId: Int
        get() = R.layout.item_device_list_normal_mode_hub

    /**
     * Dismisses an open mode popup when the row scrolls away, so it is not left showing over a
     * recycled row.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? NormalHubItemViewHolder)?.modePopupWindow?.dismiss()
    }

    /**
     * Wraps the inflated layout in a holder that keeps the binding. Later code reaches views
     * through that binding and skips, through safe casts, any holder of another type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return NormalHubItemViewHolder(
            ItemDeviceListNormalModeHubBinding.bind(parent.getItemView(layoutId))
        )
    }

    override fun convert(helper: BaseViewHolder, item: IDeviceListItem) {
        if (item !is NormalModeHubItem) {
            return
        }
        (helper as? NormalHubItemViewHolder)?.let { holder ->
            holder.binding.apply {
                clItem.setRoundRect(8f.dp())
                Glide.with(ivDevice)
                    .load(item.imageUrl)
                    .placeholder(item.placeHolder)
                    .into(ivDevice)
                tvDeviceName.text = item.name
                modeView.setNvrMode(item.column)

                stateIconView.setState(item.stateIconInfo)
            }
            // The popup's listener captures the item, holder and view from when it was built, so a
            // rebind discards it and the next open builds one for the new item.
            holder.modePopupWindow?.dismiss()
            holder.modePopupWindow = null
            setChannelList(holder, item)
        }
    }

    /**
     * Runs on every full bind and on channel-list changes. Each call replaces the holder's adapter
     * and its click listener, so the listener's captured item always matches the list just set.
     */
    private fun setChannelList(holder: NormalHubItemViewHolder, item: NormalModeHubItem) {
        holder.binding.apply {
            rvChannel.removeItemAnimation()
            rvChannel.gridLayout(item.column)
            // One pool is shared by every hub row, so channel cell views can move between
            // different hubs' grids.
            rvChannel.setRecycledViewPool(normalChannelCachePool)
            rvChannel.setRoundRect(8f.dp())
            // One column gets an 11dp gap between cells. Any other count, such as 2 or 4, gets
            // 2dp.
            if (item.column == 1) {
                rvChannel.space(11.dp())
            } else {
                rvChannel.space(2.dp())
            }
            holder.mAdapter = DeviceListNormalChannelAdapter().apply {
                setOnItemChildClickListener { _, view, position ->
                    onChannelChildClick(item, view, position, holder)
                }
            }
            rvChannel.adapter = holder.mAdapter
            holder.mAdapter?.setList(item.channels)

            // showChannelList switches between two layouts: the grid and mode selector, or the hub
            // state view alone. Exactly one of them is visible.
            rvChannel.isVisible = item.showChannelList

            modeView.visible(item.showChannelList)

            stateView.setState(item.state, item.showChannelList)
            stateView.isVisible = !item.showChannelList

            stateView.setOnClickListener {
                onHubStateItemClick(item.deviceUuid, item.state)
            }
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: IDeviceListItem, position: Int) {
        if (view.id == R.id.clHeader) {
            // A header click opens the device as a whole, passing -1 where a channel id would go.
            onItemClick(data.deviceUuid, -1)
        } else if (view.id == R.id.modeView) {
            showModePopupWindow(view as? NvrModeView, helper as? NormalHubItemViewHolder, data as? NormalModeHubItem)
        }
    }

    /**
     * The convert* overrides change one view, or one channel cell, instead of rebinding the row.
     */
    override fun convertDeviceNameChange(holder: BaseViewHolder, item: NormalModeHubItem) {
        holder.setText(R.id.tvDeviceName, item.name)
    }

    override fun convertDeviceStateChange(holder: BaseViewHolder, item: NormalModeHubItem) {
        holder.getView<HomeHubStateView>(R.id.stateView)
            .setState(item.state, item.showChannelList)
    }

    override fun convertChannelListChange(holder: BaseViewHolder, item: NormalModeHubItem) {
        (holder as? NormalHubItemViewHolder)?.let { setChannelList(it, item) }
    }

    /**
     * Looks up the cell's position by channel id, because positions in the adapter need not match
     * channel ids.
     */
    override fun convertChannelItemSet(holder: BaseViewHolder, item: NormalModeHubItem, channelId: Int) {
        (holder as? NormalHubItemViewHolder)?.mAdapter?.let { adapter ->
            val index: Int = adapter.data.indexOfFirst { (it as NormalModeChannelItem).channelId == channelId }
            // A channel id that is not in the current list gives -1, and nothing is refreshed.
            if (index != -1) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun convertStateIconsChange(holder: BaseViewHolder, item: NormalModeHubItem) {
        holder.getView<DeviceListStateIconsView>(R.id.stateIconView).setState(item.stateIconInfo)
    }

    /**
     * Sends the adapter a named payload for one channel, so that only the part of the cell tied to
     * that payload needs refreshing.
     */
    override fun convertChannelNameChange(holder: BaseViewHolder, item: NormalModeHubItem, channelId: Int) {
        (holder as? NormalHubItemViewHolder)?.mAdapter?.notifyChannelPayload(
            channelId, "PAYLOAD_NAME_CHANGE"
        )
    }

    override fun convertChannelStateChange(holder: BaseViewHolder, item: NormalModeHubItem, channelId: Int) {
        (holder as? NormalHubItemViewHolder)?.mAdapter?.notifyChannelPayload(
            channelId, "PAYLOAD_CONNECT_STATE_CHANGE"
        )
    }

    override fun convertBatterInfoChange(holder: BaseViewHolder, item: NormalModeHubItem, channelId: Int) {
        (holder as? NormalHubItemViewHolder)?.mAdapter?.notifyChannelPayload(
            channelId, "PAYLOAD_BATTERY_CHANGE"
        )
    }

    override fun convertPirChange(holder: BaseViewHolder, item: NormalModeHubItem, channelId: Int) {
        (holder as? NormalHubItemViewHolder)?.mAdapter?.notifyChannelPayload(
            channelId, "PAYLOAD_PIR_CHANGE"
        )
    }

    override fun convertSnapChange(holder: BaseViewHolder, item: NormalModeHubItem, channelId: Int) {
        (holder as? NormalHubItemViewHolder)?.mAdapter?.notifyChannelPayload(
            channelId, "PAYLOAD_SNAP_CHANGE"
        )
    }

    private fun onChannelChildClick(
        data: NormalModeHubItem,
        view: View,
        position: Int,
        viewHolder: NormalHubItemViewHolder
    ) {
        when (view.id) {
            R.id.ivSnap -> {
                // position indexes data.channels, which is the same list passed to the adapter in
                // setChannelList.
                onItemClick(data.deviceUuid, data.channels[position].channelId)
            }
            R.id.ivSetting -> {
                onSettingClick(data.deviceUuid, data.channels[position].channelId)
            }
            R.id.ivPir -> {
                val item = data.channels[position]
                // Toggles the state: On becomes Off, and any other state becomes On.
                item.pirState = if (item.pirState === IDeviceListItem.PirState.On) {
                    IDeviceListItem.PirState.Off
                } else {
                    IDeviceListItem.PirState.On
                }
                // The cell is redrawn with the new state before onPirClick is told the new on/off
                // value.
                viewHolder.mAdapter?.notifyChannelPayload(
                    item.channelId, "PAYLOAD_PIR_CHANGE"
                )
                onPirClick(item.pirState === IDeviceListItem.PirState.On, data.deviceUuid, item.channelId)
            }
        }
    }

    private fun showModePopupWindow(view: NvrModeView?, holder: NormalHubItemViewHolder?, item: NormalModeHubItem?) {
        if (view == null || item == null || holder == null) {
            return
        }
        // The window is built lazily per holder. It is cleared after a choice and on each full
        // bind so the next open builds one bound to the item shown then.
        if (holder.modePopupWindow == null) {
            holder.modePopupWindow = NvrModeNewPopupWindow(object : NvrModePopWindowSelectListener {
                override fun onDeviceModeClick(modeType: Int) {
                    // Changes apply only when the device is found. Either way, the popup is
                    // dismissed and cleared below.
                    DeviceManager.getInstance().getDeviceByUUID(item.deviceUuid)?.apply {
                        numberOfColumns = modeType
                        view.setNvrMode(modeType)
                        // The new count is copied into the item and into every channel, so cells
                        // drawn later see the same column count as the grid.
                        item.column = modeType
                        item.channels.forEach {
                            it.column = item.column
                        }
                        (holder.binding.rvChannel.layoutManager as? GridLayoutManager)
                            ?.spanCount = item.column
                        // Same gap rule as in setChannelList. For example, choosing 1 gives a span
                        // of 1 and 11dp, and choosing 4 gives a span of 4 and 2dp.
                        if (item.column == 1) {
                            holder.binding.rvChannel.space(11.dp())
                        } else {
                            holder.binding.rvChannel.space(2.dp())
                        }
                        // Redraws every cell, because each channel's column value has changed.
                        holder.mAdapter?.notifyItemRangeChanged(0, item.channels.size)
                    }
                    holder.modePopupWindow?.dismiss()
                    holder.modePopupWindow = null
                }
            }, view.context)
        }
        holder.modePopupWindow?.show(view)
    }

    class NormalHubItemViewHolder(val binding: ItemDeviceListNormalModeHubBinding) : BaseViewHolder(binding.root) {
        /**
         * Null until the first bind. Until then, the per-channel convert* calls do nothing through
         * their safe calls.
         */
        var mAdapter: DeviceListNormalChannelAdapter? = null
        /**
         * Built on the first mode click, and set back to null after a choice or a full bind.
         */
        var modePopupWindow: NvrModeNewPopupWindow? = null
    }
}
