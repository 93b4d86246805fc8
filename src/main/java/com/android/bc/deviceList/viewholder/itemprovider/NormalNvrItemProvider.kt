/*
 * Binds a device-list row for an NVR in normal mode, showing the device image, name, state icons,
 * a grid of channel cells and a mode view that opens a popup for choosing the column count.
 * convert does the full bind and builds a new GridLayoutManager and DeviceListNormalChannelAdapter
 * each time, on a RecycledViewPool shared through the constructor. The narrower convert*Change
 * methods update one part in place, handing channel changes to the holder's adapter as a channel
 * id plus a payload tag. The holder keeps the popup window and adapter between calls, and the
 * popup is dismissed on detach and on every full bind. Taps on the row and on channel cells go to
 * the inherited onItemClick, onSettingClick, onChannelNameClick and onPirClick.
 */
package com.android.bc.deviceList.viewholder.itemprovider

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.databinding.ItemDeviceListNormalModeNvrBinding
import com.android.bc.deviceList.adapter.DeviceListNormalChannelAdapter
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.bean.devicelist.NormalModeChannelItem
import com.android.bc.deviceList.bean.devicelist.NormalModeNvrItem
import com.android.bc.deviceList.eventInterface.NvrModePopWindowSelectListener
import com.android.bc.deviceList.view.DeviceListStateIconsView
import com.android.bc.deviceList.view.NvrModeNewPopupWindow
import com.android.bc.deviceList.view.NvrModeView
import com.android.bc.global.DeviceManager
import com.bc.library.extension.dp
import com.bc.library.extension.removeItemAnimation
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.space
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * [BaseDeviceListItemProvider] implementation for Normal NVR
 */
class NormalNvrItemProvider(private val normalChannelCachePool: RecyclerView.RecycledViewPool) :
    BaseDeviceListItemProvider<NormalModeNvrItem>() {
    /**
     * Registers the row's clickable child views so taps on them reach onChildClick.
     */
    init {
        addChildClickViewIds(
            R.id.modeView,
            R.id.ivSetting,
            R.id.clHeader,
        )
    }

    /**
     * The type key is the enum entry's ordinal, so reordering ItemType changes it.
     */
    override val itemViewType: Int
        get() = IDeviceListItem.ItemType.NormalModeNvr.ordinal

    override val layoutId: Int
        get() = R.layout.item_device_list_normal_mode_nvr

    /**
     * Holds the generated binding plus per-row state that must survive from one bind call to the
     * next.
     */
    class NormalNvrItemViewHolder(val binding: ItemDeviceListNormalModeNvrBinding) : BaseViewHolder(binding.root) {
        /**
         * Stays null until the mode view is tapped, and is cleared again on each full bind and
         * after a mode is chosen.
         */
        var modePopupWindow: NvrModeNewPopupWindow? = null
        /**
         * Replaced on every full bind; the convert*Change methods do nothing while it is null.
         */
        var mAdapter: DeviceListNormalChannelAdapter? = null
    }

    /**
     * Dismissing here keeps the popup from staying open for a row that has scrolled out of the
     * window.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? NormalNvrItemViewHolder)?.modePopupWindow?.dismiss()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflates the layout through getItemView and binds it, so the holder gets typed view
        // fields.
        val bind = ItemDeviceListNormalModeNvrBinding.bind(parent.getItemView(layoutId))
        return NormalNvrItemViewHolder(bind)
    }

    /**
     * Items of another type return early, and a holder of another type makes the whole bind a
     * silent no-op.
     */
    override fun convert(helper: BaseViewHolder, item: IDeviceListItem) {
        (item as? NormalModeNvrItem) ?: return
        val viewHolder = helper as? NormalNvrItemViewHolder
        viewHolder?.binding?.apply {
            clItem.setRoundRect(8f.dp())

            // The placeholder shows until the image loads, and the request is tied to ivDevice.
            Glide.with(ivDevice).load(item.imageUrl)
                .placeholder(item.placeHolder)
                .into(ivDevice)

            tvDeviceName.text = item.name

            stateIconView.setState(item.stateIconInfo)

            // A mode window built for the previously bound item must not be reused for this one.
            viewHolder.modePopupWindow?.dismiss()
            viewHolder.modePopupWindow = null

            // Set channel list
            setChannelList(helper as NormalNvrItemViewHolder, item)

            // The setting icon and the arrow are exclusive: with supportHomePage the arrow shows,
            // the setting icon hides, and only then does a header tap open the item.
            ivSetting.visibility = if (!item.supportHomePage) View.VISIBLE else View.GONE
            ivArrow.visibility = if (!item.supportHomePage) View.GONE else View.VISIBLE
        }
    }

    /**
     * Set channel list
     */
    private fun setChannelList(holder: NormalNvrItemViewHolder, item: NormalModeNvrItem) {
        holder.binding.apply {
            modeView.setNvrMode(item.column)

            rvChannel.apply {
                removeItemAnimation()
                // A new layout manager per bind keeps the span count equal to this item's column
                // value.
                val layoutManager = GridLayoutManager(context, item.column)
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Every channel must be a NormalModeChannelItem or the cast throws; with
                        // column 4, a forceSingleLine channel takes all 4 spans and fills its own
                        // row while others take 1.
                        val channel = item.channels[position] as NormalModeChannelItem
                        return if (channel.forceSingleLine) layoutManager.spanCount else 1
                    }
                }
                this.layoutManager = layoutManager
                // The shared pool lets channel cell views be reused across different NVR rows.
                setRecycledViewPool(normalChannelCachePool)
                setRoundRect(8f.dp())
                // One column gets 11dp spacing, more columns get 2dp; the popup listener applies
                // the same rule.
                if (item.column == 1) {
                    space(11.dp())
                } else {
                    space(2.dp())
                }
                // The click listener captures this bind's item and holder, so building a fresh
                // adapter per bind keeps clicks tied to the current item.
                val adapter = DeviceListNormalChannelAdapter().apply {
                    addChildClickViewIds(R.id.tvChannelName)
                    setOnItemChildClickListener { _, view, i ->
                        onChannelChildClick(item, view, i, holder)
                    }
                }
                holder.mAdapter = adapter
                this.adapter = holder.mAdapter
                // The adapter's list is item.channels, so adapter positions index item.channels in
                // onChannelChildClick.
                holder.mAdapter?.setList(item.channels)
            }
        }
    }

    /**
     * Refreshes the channel cells without rebuilding the layout manager or adapter.
     */
    override fun convertChannelListChange(holder: BaseViewHolder, item: NormalModeNvrItem) {
        (holder as? NormalNvrItemViewHolder)?.mAdapter?.setList(item.channels)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: IDeviceListItem, position: Int) {
        when (view.id) {
            R.id.ivSetting -> {
                // Passes -1 as the channel id, as the header click does.
                onSettingClick(data.deviceUuid, -1)
            }

            R.id.modeView -> {
                showModePopupWindow(
                    view as? NvrModeView,
                    helper as? NormalNvrItemViewHolder,
                    data as? NormalModeNvrItem
                )
            }

            R.id.clHeader -> {
                // Header taps are ignored unless the item supports a home page.
                if ((data as? NormalModeNvrItem)?.supportHomePage == true) {
                    onItemClick(data.deviceUuid, -1)
                }
            }
        }
    }

    override fun convertDeviceNameChange(holder: BaseViewHolder, item: NormalModeNvrItem) {
        // Updates only the name text, leaving image and channels untouched.
        holder.setText(R.id.tvDeviceName, item.name)
    }

    override fun convertStateIconsChange(holder: BaseViewHolder, item: NormalModeNvrItem) {
        val deviceListStateIconsView = holder.getView<DeviceListStateIconsView>(R.id.stateIconView)
        deviceListStateIconsView.setState(item.stateIconInfo)
    }

    /**
     * Sends the channel id and a tag to the adapter's notifyChannelPayload; item is not used, as
     * in the four methods below.
     */
    override fun convertChannelNameChange(helper: BaseViewHolder, item: NormalModeNvrItem, channelId: Int) {
        (helper as? NormalNvrItemViewHolder)?.mAdapter?.notifyChannelPayload(
            channelId,
            "PAYLOAD_NAME_CHANGE"
        )
    }

    override fun convertChannelStateChange(holder: BaseViewHolder, item: NormalModeNvrItem, channelId: Int) {
        (holder as? NormalNvrItemViewHolder)?.mAdapter?.notifyChannelPayload(
            channelId,
            "PAYLOAD_CONNECT_STATE_CHANGE"
        )
    }

    override fun convertBatterInfoChange(holder: BaseViewHolder, item: NormalModeNvrItem, channelId: Int) {
        (holder as? NormalNvrItemViewHolder)?.mAdapter?.notifyChannelPayload(
            channelId,
            "PAYLOAD_BATTERY_CHANGE"
        )
    }

    override fun convertPirChange(holder: BaseViewHolder, item: NormalModeNvrItem, channelId: Int) {
        (holder as? NormalNvrItemViewHolder)?.mAdapter?.notifyChannelPayload(
            channelId,
            "PAYLOAD_PIR_CHANGE"
        )
    }

    override fun convertSnapChange(holder: BaseViewHolder, item: NormalModeNvrItem, channelId: Int) {
        (holder as? NormalNvrItemViewHolder)?.mAdapter?.notifyChannelPayload(
            channelId,
            "PAYLOAD_SNAP_CHANGE"
        )
    }

    /**
     * position comes from the channel adapter and is used as an index into data.channels.
     */
    private fun onChannelChildClick(
        data: NormalModeNvrItem,
        view: View,
        position: Int,
        viewHolder: NormalNvrItemViewHolder
    ) {
        when {
            view.id == R.id.ivSnap -> {
                onItemClick(data.deviceUuid, (data.channels[position] as NormalModeChannelItem).channelId)
            }

            view.id == R.id.ivSetting -> {
                // Unlike the other branches, channelId is read here without casting to
                // NormalModeChannelItem.
                onSettingClick(data.deviceUuid, data.channels[position].channelId)
            }

            view.id == R.id.tvChannelName -> {
                onChannelNameClick(data.deviceUuid, (data.channels[position] as NormalModeChannelItem).channelId)
            }

            view.id == R.id.ivPir -> {
                val item = data.channels[position] as NormalModeChannelItem
                // Flips the stored state, On to Off and any other value to On, refreshes that
                // cell, then reports the new state to onPirClick.
                item.pirState = if (item.pirState == IDeviceListItem.PirState.On) IDeviceListItem.PirState.Off else IDeviceListItem.PirState.On
                viewHolder.mAdapter?.notifyChannelPayload(item.channelId, "PAYLOAD_PIR_CHANGE")
                onPirClick(item.pirState == IDeviceListItem.PirState.On, data.deviceUuid, item.channelId)
            }
        }
    }

    private fun showModePopupWindow(
        view: NvrModeView?,
        holder: NormalNvrItemViewHolder?,
        item: NormalModeNvrItem?,
    ) {
        // Returns silently if any of the casts in onChildClick gave null.
        view ?: return
        item ?: return
        holder ?: return

        // The window is created lazily and kept on the holder, so repeated taps reuse it until a
        // mode is chosen or the row is bound again.
        if (holder.modePopupWindow == null) {
            val listener: NvrModePopWindowSelectListener = object : NvrModePopWindowSelectListener {
                override fun onDeviceModeClick(modeType: Int) {
                    // If this lookup gives null, no column change is applied, but the window is
                    // still dismissed and cleared.
                    val deviceId = DeviceManager.getInstance().getDeviceByUUID(item.deviceUuid)
                    deviceId?.apply {
                        // The count is written to the device, mode view, item and every channel,
                        // so a later full bind rebuilds the same grid.
                        this.numberOfColumns = modeType
                        view.setNvrMode(modeType)
                        item.column = modeType
                        item.channels.forEach {
                            it.column = modeType
                        }
                        (holder.binding.rvChannel.layoutManager as? GridLayoutManager)?.spanCount = item.column
                        if (item.column == 1) {
                            holder.binding.rvChannel.space(11.dp())
                        } else {
                            holder.binding.rvChannel.space(2.dp())
                        }
                        // With 8 channels switched from 4 to 2 columns, this notifies range (0, 8)
                        // and the grid goes from 2 rows to 4 when no channel forces a single line.
                        holder.mAdapter?.notifyItemRangeChanged(0, item.channels.size)
                    }
                    holder.modePopupWindow?.dismiss()
                    holder.modePopupWindow = null
                }
            }
            // Built with the mode view's context and the listener above.
            holder.modePopupWindow = NvrModeNewPopupWindow(listener, view.context)
        }
        // Shows the stored window anchored to the mode view on every tap.
        holder.modePopupWindow?.show(view)
    }
}
