/*
 * Binds each channel cell of a normal-mode device row. A cell is laid out as a single-line card or
 * as a grid cell, depending on the item's column count and its forceSingleLine flag. The full
 * convert draws everything, while the payload convert redraws only the part named by each payload
 * string from the companion object. notifyChannelPayload is how callers trigger that partial
 * redraw for one channel id. Taps on the snapshot, setting and PIR views are registered as child
 * clicks, so they reach the adapter's child-click listener instead of the item click.
 */
package com.android.bc.deviceList.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.R
import com.android.bc.databinding.ItemViewHomebaseChannelBinding
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.bean.devicelist.NormalModeChannelItem
import com.android.bc.deviceList.utils.setChannelSnap
import com.android.bc.deviceList.view.DeviceListStateView
import com.bc.library.extension.dp
import com.bc.library.extension.gone
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.updateSize
import com.bc.library.extension.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Device list normal mode channel list.
 */
class DeviceListNormalChannelAdapter : BaseQuickAdapter<NormalModeChannelItem, BaseViewHolder>(
    R.layout.item_view_homebase_channel
) {

    init {
        addChildClickViewIds(R.id.ivSnap, R.id.ivSetting, R.id.ivPir)
    }

    /**
     * Several payloads can arrive for one bind, and each is applied in turn; strings not defined
     * in the companion object are ignored. No branch here changes the corner radius, clState, or
     * the connect icon's size and visibility, so a column change needs a full notifyItemChanged
     * without a payload.
     */
    override fun convert(holder: BaseViewHolder, item: NormalModeChannelItem, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val binding = ItemViewHomebaseChannelBinding.bind(holder.itemView)
        payloads.forEach {
            when (it) {
                PAYLOAD_PIR_CHANGE -> {
                    binding.ivPir.apply {
                        // Set visibility.
                        visible(item.pirState != IDeviceListItem.PirState.Hide)

                        // Set state.
                        isSelected = item.pirState == IDeviceListItem.PirState.On
                    }
                }
                PAYLOAD_NAME_CHANGE -> {
                    binding.tvChannelName.text = item.name
                }
                PAYLOAD_CONNECT_STATE_CHANGE -> {
                    binding.apply {
                        // Settings stay tappable in every state except LowVersion and Unsupported,
                        // and the name is enabled only when Connected or StandBy. The full bind
                        // repeats both rules, so the two places must be kept in sync.
                        ivSetting.isEnabled =
                            item.state != DeviceListStateView.State.LowVersion && item.state != DeviceListStateView.State.Unsupported
                        tvChannelName.isEnabled =
                            item.state == DeviceListStateView.State.Connected || item.state == DeviceListStateView.State.StandBy
                        connectStateView.setState(item.state)
                        connectIconView.setState(item.state)
                        setChannelSnap(ivSnap, item.snapPath, item.cropRatio, item.state)
                    }
                }
                PAYLOAD_BATTERY_CHANGE -> {
                    binding.batteryView.apply {
                        setBatteryStatus(item.batteryInfo)
                        gone(item.batteryInfo == null)
                    }
                }
                PAYLOAD_SNAP_CHANGE -> {
                    // This uses the same single-line rule as the full bind: with column 3 and
                    // forceSingleLine false the snapshot takes "16:9", while column 1 uses
                    // item.imageRatio.
                    val isSingleLine = item.column == 1 || item.forceSingleLine
                    binding.ivSnap.apply {
                        val ratio = if (isSingleLine) item.imageRatio else "16:9"
                        // Only update the ratio when the parent is a ConstraintLayout.
                        (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                            params.dimensionRatio = ratio
                            // Reassigning the params makes the view request a new layout, so the
                            // changed dimensionRatio takes effect.
                            layoutParams = params
                        }
                        post { setChannelSnap(this, item.snapPath, item.cropRatio, item.state) }
                    }
                }
            }
        }
    }

    /**
     * Example for column 2, not forced: radius 0, ratio "16:9", clState hidden, and the connect
     * icon shown at 34dp. Column 1 gives radius 8dp, item.imageRatio, clState shown and the icon
     * hidden.
     */
    override fun convert(holder: BaseViewHolder, item: NormalModeChannelItem) {
        // Bind the child view click listeners.
        bindViewClickListener(holder, 0)

        val binding = ItemViewHomebaseChannelBinding.bind(holder.itemView)

        val isSingleLine = item.column == 1 || item.forceSingleLine

        binding.ivSetting.isEnabled =
            item.state != DeviceListStateView.State.LowVersion && item.state != DeviceListStateView.State.Unsupported

        // Set visibility.
        binding.ivPir.visible(item.pirState != IDeviceListItem.PirState.Hide)

        // Set state.
        binding.ivPir.isSelected = item.pirState == IDeviceListItem.PirState.On

        // Set the item radius. Single line need to set the radius 8dp, otherwise it should be 0dp.
        binding.root.setRoundRect(if (isSingleLine) 8F.dp else 0F)

        // Set channel name.
        binding.tvChannelName.apply {
            text = item.name
            isEnabled = item.state == DeviceListStateView.State.Connected || item.state == DeviceListStateView.State.StandBy
        }

        // Set battery.
        binding.batteryView.apply {
            setBatteryStatus(item.batteryInfo)
            gone(item.batteryInfo == null)
        }

        // Set connect state.
        binding.connectStateView.setState(item.state)

        // Set snap.
        binding.ivSnap.apply {
            val ratio = if (isSingleLine) item.imageRatio else "16:9"
            // Only update the ratio when the parent is a ConstraintLayout.
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.dimensionRatio = ratio
                layoutParams = params
            }
            // The snapshot is loaded in a posted runnable, which runs after this bind returns and
            // after the ratio change above has been queued.
            post { setChannelSnap(this, item.snapPath, item.cropRatio, item.state) }
        }

        // Set middle state layout.
        binding.clState.visible(isSingleLine)

        // Set connect icon.
        val iconSize = when {
            // The single-line check comes first, so a forced single line gets 50dp even with
            // column 2; any column above 3 falls through to 18dp.
            isSingleLine -> 50.dp
            item.column == 2 -> 34.dp
            item.column == 3 -> 22.dp
            else -> 18.dp
        }

        binding.connectIconView.apply {
            updateSize(iconSize, iconSize)
            setState(item.state)
            visible(!isSingleLine)
        }
    }

    /**
     * Finds the first item with this channel id. A missing id does nothing, and with duplicate ids
     * only the first is refreshed. The payload must be one of the companion constants, or the bind
     * ignores it.
     */
    fun notifyChannelPayload(channelId: Int, payload: Any) {
        val position = data.indexOfFirst { it.channelId == channelId }
        if (position != -1) {
            notifyItemChanged(position, payload)
        }
    }

    companion object {
        const val PAYLOAD_BATTERY_CHANGE = "PAYLOAD_BATTERY_CHANGE"
        const val PAYLOAD_CONNECT_STATE_CHANGE = "PAYLOAD_CONNECT_STATE_CHANGE"
        const val PAYLOAD_NAME_CHANGE = "PAYLOAD_NAME_CHANGE"
        const val PAYLOAD_PIR_CHANGE = "PAYLOAD_PIR_CHANGE"
        const val PAYLOAD_SNAP_CHANGE = "PAYLOAD_SNAP_CHANGE"
    }

}
