/*
 * Binds a base-station entry of the device list to its row: the name, a bound/total camera count,
 * a storage usage bar with text, and an overlay for the connection state. convert does a full
 * bind. The convertXxxChange hooks redraw just one part of an already bound row and repeat
 * convert's formatting. Both paths use setDeviceState, which shows the connection overlay and
 * hides the camera and storage rows while that overlay is visible. Taps on the row and on the
 * settings icon are sent to the base click handlers by device uuid.
 */
package com.android.bc.deviceList.viewholder.itemprovider

import android.view.View
import androidx.annotation.DrawableRes
import com.android.bc.R
import com.android.bc.databinding.ItemDeviceListNormalModeBaseBinding
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.bean.devicelist.NormalModeBaseItem
import com.android.bc.deviceList.view.DeviceListStateView.State
import com.android.bc.util.Utility
import com.bc.library.extension.dp
import com.bc.library.extension.invisible
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.visible
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NormalBaseItemProvider : BaseDeviceListItemProvider<NormalModeBaseItem>() {

    init {
        // Only these two view ids reach onChildClick; a clickable view added to the layout must
        // also be listed here, or its taps are never delivered.
        addChildClickViewIds(R.id.ivSetting, R.id.clBase)
    }

    override val itemViewType: Int get() {
        // The view type is the enum ordinal, so reordering ItemType changes this value and the
        // adapter's matching of items to this provider.
        return IDeviceListItem.ItemType.NormalModeBase.ordinal
    }

    override fun convert(helper: BaseViewHolder, item: IDeviceListItem) {
        // Items of any other class are skipped without touching the row, so a mismatched view type
        // leaves stale content rather than crashing.
        val entity = item as? NormalModeBaseItem ?: return
        // The binding is rebuilt from the recycled itemView each time, so every view set below
        // must be set on each path or it keeps the last bound item's value.
        ItemDeviceListNormalModeBaseBinding.bind(helper.itemView).run {
            clItem.setRoundRect(8f.dp)
            tvDeviceName.text = entity.name

            tvBaseCameraTitle.text = StringBuilder(context.getString(com.mcu.bralerex.R.string.common_ipc)).append(":")
            // -1 in either count is shown as "-", e.g. cameraNum 2 and totalNum -1 give "2/-";
            // convertBaseBindInfoChange builds the same text.
            tvBaseCameraNumber.text =
                "%s/%s".format(
                    if (entity.cameraNum == -1) "-" else (entity.cameraNum.toString() + ""),
                    if (entity.totalNum != -1) (entity.totalNum.toString() + "") else "-"
                )

            tvBaseStorageTitle.text = StringBuilder(context.getString(com.mcu.bralerex.R.string.common_view_storage)).append(":")
            // Capacity and free space are scaled by 1024 into bytes only for the text; the
            // percentage below uses the raw values, since the scale cancels out.
            val used = (entity.storageCapacity - entity.storageFree) * 1024L  //单位为byte
            val total = entity.storageCapacity * 1024L //单位为byte
            val usedStr = Utility.convertCapacity(used)
            val totalStr = Utility.convertCapacity(total)
            if (entity.storageCapacity != 0L) {
                tvBaseStorage.visibility = View.VISIBLE
                // Integer percent of used space, computed in Long and truncated, e.g. capacity
                // 1000 and free 250 give 750 * 100 / 1000 = 75.
                pbBaseStorage.progress = ((entity.storageCapacity - entity.storageFree) * 100 / entity.storageCapacity).toInt()
            } else {
                // A capacity of 0 would divide by zero above, so the bar is emptied instead; the
                // text below is still written, as "0/0" in whatever form convertCapacity gives.
                pbBaseStorage.progress = 0
            }
            tvBaseStorage.text = "${usedStr}/${totalStr}"

            setDeviceState(this, entity)
        }
    }

    /**
     * Drives the state overlay (clConnectState) from entity.state: Connecting shows the spinner
     * animation, Connected hides the overlay, and every other listed state shows an icon and
     * message through setConnectState.
     */
    private fun setDeviceState(viewBinding: ItemDeviceListNormalModeBaseBinding, entity: NormalModeBaseItem) {
        viewBinding.run {
            when (entity.state) {
                State.Connecting -> {
                    clConnectState.visible()
                    ivBaseConnectState.invisible()
                    lavBaseConnecting.visible()
                    // The animation is stopped again in Connected and in setConnectState, so it
                    // runs only while the Connecting branch was the last one applied.
                    lavBaseConnecting.playAnimation()
                    tvBaseConnectState.setText(com.mcu.bralerex.R.string.common_Connecting)
                }

                State.Connected -> {
                    // The overlay is hidden but ivBaseConnectState is left as it was, which is
                    // harmless because its parent overlay is invisible.
                    clConnectState.invisible()
                    lavBaseConnecting.cancelAnimation()
                }

                State.Closed -> {
                    val description = context.getString(com.mcu.bralerex.R.string.common_Disconnected)
                    @DrawableRes
                    val iconRes = com.mcu.bralerex.R.drawable.liveview_cell_not_bind
                    setConnectState(this, iconRes, description)
                }

                State.Offline -> {
                    val description = context.getString(com.mcu.bralerex.R.string.common_Disconnected)
                    @DrawableRes
                    val iconRes = com.mcu.bralerex.R.drawable.liveview_cell_not_bind
                    setConnectState(this, iconRes, description)
                }

                State.PasswordError, State.PasswordOrAccountError -> {
                    val description = context.getString(com.mcu.bralerex.R.string.common_password_error)
                    @DrawableRes
                    val iconRes = com.mcu.bralerex.R.drawable.liveview_cell_password_error
                    setConnectState(this, iconRes, description)
                }

                State.Uninitialized -> {
                    val description = context.getString(com.mcu.bralerex.R.string.common_not_init)
                    @DrawableRes
                    val iconRes = com.mcu.bralerex.R.drawable.initialize_the_device
                    setConnectState(this, iconRes, description)
                }

                State.NotLogin -> {
                    val description = context.getString(com.mcu.bralerex.R.string.common_device_not_login)
                    @DrawableRes
                    val iconRes = com.mcu.bralerex.R.drawable.liveview_cell_password_error
                    setConnectState(this, iconRes, description)
                }

                // The same format string takes the storage kind as its argument, so HDD and SD
                // card differ only in the inserted word.
                State.StorageHDDNeedFormat -> {
                    val description = String.format(
                        context.getString(com.mcu.bralerex.R.string.base_device_list_base_have_not_init),
                        context.getString(com.mcu.bralerex.R.string.common_HDD))
                    @DrawableRes
                    val iconRes = com.mcu.bralerex.R.drawable.liveview_cell_disconnect
                    setConnectState(this, iconRes, description)
                }

                State.StorageSDNeedFormat -> {
                    val description = String.format(
                        context.getString(com.mcu.bralerex.R.string.base_device_list_base_have_not_init),
                        context.getString(com.mcu.bralerex.R.string.common_view_sdcard))
                    @DrawableRes
                    val iconRes = com.mcu.bralerex.R.drawable.liveview_cell_disconnect
                    setConnectState(this, iconRes, description)
                }

                State.StorageNeedMount -> {
                    val description = context.getString(com.mcu.bralerex.R.string.base_device_list_base_no_storage_tip)
                    @DrawableRes
                    val iconRes = com.mcu.bralerex.R.drawable.base_sdcard
                    setConnectState(this, iconRes, description)
                }

                State.NeedBindCamera -> {
                    val description = context.getString(com.mcu.bralerex.R.string.base_device_list_base_no_camera_bound_tip)
                    @DrawableRes
                    val iconRes = com.mcu.bralerex.R.drawable.bind_camera
                    setConnectState(this, iconRes, description)
                }

                // These states all share the generic connection-failed message and disconnect
                // icon.
                State.ConnectFailed, State.LightOn, State.LightOff, State.Sleep, State.LowVersion,
                State.Empty, State.Unsupported, State.VideoLoss, State.StandBy, State.ShareTokenExpire -> {
                    val description =
                        context.getString(com.mcu.bralerex.R.string.common_connection_failed)
                    @DrawableRes
                    val iconRes = com.mcu.bralerex.R.drawable.liveview_cell_disconnect
                    setConnectState(this, iconRes, description)
                }

                else -> Unit
            }
            // The camera and storage rows are shown only when the overlay is hidden; INVISIBLE
            // keeps their space, so the row height does not jump between states. A state that
            // matched no branch keeps whatever overlay visibility the row had before.
            rlBaseCamera.visibility = if (clConnectState.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            rlBaseStorage.visibility = if (clConnectState.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Shows the overlay in icon mode: the static icon replaces the spinner, whose animation is
     * cancelled so it does not keep running while hidden.
     */
    private fun setConnectState(viewBinding: ItemDeviceListNormalModeBaseBinding, @DrawableRes imgRes: Int, text: String) {
        viewBinding.run {
            clConnectState.visible()
            ivBaseConnectState.visible()
            lavBaseConnecting.invisible()
            lavBaseConnecting.cancelAnimation()
            ivBaseConnectState.setImageResource(imgRes)
            tvBaseConnectState.text = text
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: IDeviceListItem, position: Int) {
        when (view.id) {
            // Both handlers get the item's device uuid with -1 as the second argument.
            R.id.clBase -> onItemClick(data.deviceUuid, -1)
            R.id.ivSetting -> onSettingClick(data.deviceUuid, -1)
        }
    }

    /**
     * Refreshes only the name, leaving the rest of the row as last bound.
     */
    override fun convertDeviceNameChange(holder: BaseViewHolder, item: NormalModeBaseItem) {
        holder.setText(R.id.tvDeviceName, item.name)
    }

    override fun convertBaseBindInfoChange(holder: BaseViewHolder, item: NormalModeBaseItem) {
        holder.setText(R.id.tvBaseCameraNumber,
            "%s/%s".format(
                if (item.cameraNum == -1) "-" else (item.cameraNum.toString() + ""),
                if (item.totalNum != -1) (item.totalNum.toString() + "") else "-"
            )
        )
    }

    /**
     * This repeats the storage math in convert and must stay in step with it. When capacity is 0
     * the bar is emptied as in convert.
     */
    override fun convertHddInfoChange(holder: BaseViewHolder, item: NormalModeBaseItem) {
        // The view is looked up in the holder's view, as in convert, so this works on a row that
        // convert has already bound.
        val viewBinding = ItemDeviceListNormalModeBaseBinding.bind(holder.itemView)
        val used = (item.storageCapacity - item.storageFree) * 1024L  //单位为byte
        val total = item.storageCapacity * 1024L //单位为byte
        val usedStr = Utility.convertCapacity(used)
        val totalStr = Utility.convertCapacity(total)
        if (item.storageCapacity != 0L) {
            viewBinding.run {
                tvBaseStorage.visibility = View.VISIBLE
                pbBaseStorage.progress = ((item.storageCapacity - item.storageFree) * 100 / item.storageCapacity).toInt()
            }
        } else {
            viewBinding.pbBaseStorage.progress = 0
        }
        viewBinding.tvBaseStorage.text = "${usedStr}/${totalStr}"
    }

    /**
     * Reuses setDeviceState, so a state-only refresh also updates the camera and storage row
     * visibility.
     */
    override fun convertDeviceStateChange(holder: BaseViewHolder, item: NormalModeBaseItem) {
        val viewBinding = ItemDeviceListNormalModeBaseBinding.bind(holder.itemView)
        setDeviceState(viewBinding, item)
    }

    /**
     * Refreshes counts, storage and state together; channelId is not used for this row type.
     */
    override fun convertChannelItemSet(holder: BaseViewHolder, item: NormalModeBaseItem, channelId: Int) {
        convertBaseBindInfoChange(holder, item)
        convertHddInfoChange(holder, item)
        convertDeviceStateChange(holder, item)
    }

    /**
     * Must be the layout that ItemDeviceListNormalModeBaseBinding is generated from, or the bind
     * calls above fail to find their views.
     */
    override val layoutId get() = R.layout.item_device_list_normal_mode_base
}
