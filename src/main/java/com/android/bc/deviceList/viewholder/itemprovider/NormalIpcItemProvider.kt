/*
 * Binds a normal-mode IPC row in the device list. A full bind in convert sets the name, PIR
 * toggle, connection state, status icons and a snapshot whose aspect ratio comes from the item.
 * The convert*Change methods each refresh only the views tied to one kind of change. Taps on the
 * settings icon, PIR toggle and snapshot are registered in init and routed by onChildClick to the
 * base class callbacks, always with -1 as the second argument. A PIR tap flips the item's state in
 * place, redraws the toggle and disables it before reporting the request.
 */
package com.android.bc.deviceList.viewholder.itemprovider

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.R
import com.android.bc.databinding.ItemDeviceListNormalModeIpcBinding
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.bean.devicelist.NormalModeIpcItem
import com.android.bc.deviceList.utils.setDeviceSnap
import com.android.bc.deviceList.view.base.DeviceServiceIconStatusLayoutView
import com.android.bc.deviceList.view.base.PirStatusView
import com.bc.library.extension.dp
import com.bc.library.extension.setRoundRect
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NormalIpcItemProvider : BaseDeviceListItemProvider<NormalModeIpcItem>() {

    init {
        // Registering these ids makes the adapter deliver their taps to onChildClick; ivSnapshot
        // has no branch of its own there and falls through to the item-click case.
        addChildClickViewIds(R.id.ivSetting, R.id.pirStatus, R.id.ivSnapshot)
    }

    override val itemViewType: Int
        get() = IDeviceListItem.ItemType.NormalModeIpc.ordinal

    override val layoutId: Int
        get() = R.layout.item_device_list_normal_mode_ipc

    override fun convert(helper: BaseViewHolder, item: IDeviceListItem) {
        // convert receives the broad IDeviceListItem type, so any other item type leaves the row
        // untouched.
        if (item !is NormalModeIpcItem) {
            return
        }

        // bind wraps the views already in itemView without inflating anything, so each bind pass
        // works on the same views.
        val binding = ItemDeviceListNormalModeIpcBinding.bind(helper.itemView)

        binding.clItem.apply {
            setRoundRect(8f.dp())
        }
        binding.tvDeviceName.text = item.name
        binding.pirStatus.setPirStatus(item.pirState)
        binding.viewConnectState.setState(item.state)
        binding.ipcDeviceStatusLayout.setData(
            item.mobileInfo,
            item.stateIconInfo,
            item.batteryInfo
        )

        // set device snap ratio
        binding.ivSnapshot.apply {
            // set height by original ratio
            val layoutParam = layoutParams as? ConstraintLayout.LayoutParams
            layoutParam?.apply {
                // The ratio is a ConstraintLayout dimension-ratio string, and reassigning
                // layoutParams makes the view lay out again with it. If the params are not
                // ConstraintLayout.LayoutParams, the safe cast gives null and only the image is
                // set.
                dimensionRatio = item.imageRatio
                layoutParams = this
            }
        }
        binding.ivSnapshot.setDeviceSnap(item.snapPath, item.cropRatio, item.state)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: IDeviceListItem,
        position: Int,
    ) {
        if (data !is NormalModeIpcItem) {
            return
        }

        // Any tap that is not on settings or PIR, in practice the snapshot, opens the device
        // through onItemClick.
        if (view.id == R.id.ivSetting) {
            // On click setting
            onSettingClick(data.deviceUuid, -1)
        } else if (view.id == R.id.pirStatus) {
            // On click pir state
            data.pirState = if (data.pirState == IDeviceListItem.PirState.On) {
                IDeviceListItem.PirState.Off
            } else {
                IDeviceListItem.PirState.On
            }

            // The toggle is redrawn from the already flipped item, so On shows Off at once.
            // Disabling it stops a second tap from sending another request while this one is
            // pending.
            helper.getView<PirStatusView>(R.id.pirStatus).apply {
                setPirStatus(data.pirState)

                // avoid click again
                isEnabled = false
            }

            // The desired state goes out as a boolean that is true only when the flip produced On.
            onPirClick(data.pirState == IDeviceListItem.PirState.On, data.deviceUuid, -1)
        } else {
            // On click item
            onItemClick(data.deviceUuid, -1)
        }
    }

    override fun convertDeviceNameChange(
        holder: BaseViewHolder,
        item: NormalModeIpcItem,
    ) {
        // A name change touches only the text view, not the rest of the row.
        holder.setText(R.id.tvDeviceName, item.name)
    }

    override fun convertDeviceStateChange(
        holder: BaseViewHolder,
        item: NormalModeIpcItem,
    ) {

        // The snapshot is redrawn along with the connection indicator because setDeviceSnap also
        // takes item.state. The status icons are left as they are.
        val binding = ItemDeviceListNormalModeIpcBinding.bind(holder.itemView)

        binding.viewConnectState.setState(item.state)

        binding.ivSnapshot.apply {
            // set height by original ratio
            val layoutParam = layoutParams as? ConstraintLayout.LayoutParams
            layoutParam?.apply {
                dimensionRatio = item.imageRatio
                layoutParams = this
            }
        }
        binding.ivSnapshot.setDeviceSnap(item.snapPath, item.cropRatio, item.state)
    }

    override fun convertPirChange(holder: BaseViewHolder, item: NormalModeIpcItem, channelId: Int) {
        // channelId is not consulted; the row has a single PIR toggle.
        holder.getView<PirStatusView>(R.id.pirStatus).setPirStatus(item.pirState)
    }

    override fun convertSnapChange(
        holder: BaseViewHolder,
        item: NormalModeIpcItem,
        channelId: Int,
    ) {
        // This repeats the ratio step from convert, so a new snapshot with a different aspect
        // ratio resizes the view before the image is set.
        holder.getView<ImageView>(R.id.ivSnapshot).apply {
            // set height by original ratio
            val layoutParam = layoutParams as? ConstraintLayout.LayoutParams
            layoutParam?.apply {
                dimensionRatio = item.imageRatio
                layoutParams = this
            }
            setDeviceSnap(item.snapPath, item.cropRatio, item.state)
        }
    }

    override fun convertBatterInfoChange(
        holder: BaseViewHolder,
        item: NormalModeIpcItem,
        channelId: Int,
    ) {
        // A battery change redraws the whole status layout, because setData takes mobile,
        // state-icon and battery info together.
        holder.getView<DeviceServiceIconStatusLayoutView>(R.id.ipcDeviceStatusLayout)
            .setData(
                item.mobileInfo,
                item.stateIconInfo,
                item.batteryInfo
            )
    }

    override fun convertStateIconsChange(holder: BaseViewHolder, item: NormalModeIpcItem) {
        // A state-icon change uses the same full setData call as a battery change.
        holder.getView<DeviceServiceIconStatusLayoutView>(R.id.ipcDeviceStatusLayout).setData(
            item.mobileInfo,
            item.stateIconInfo,
            item.batteryInfo
        )
    }
}
