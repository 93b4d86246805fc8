/*
 * Binds a device-list row for a two-channel device that shows either a combined layout or a split
 * layout, and handles taps and partial updates on that row. convert fills the whole row through
 * setCover. Each convert...Change override refreshes only the views one kind of change touches, so
 * it must write to both layouts just as setCover does. onChildClick toggles the mode on the device
 * and the item together, flips the PIR state before sending it, and maps snapshot taps to channel
 * 0 or 1. Every method rebuilds the binding from the holder's item view on each call.
 */
package com.android.bc.deviceList.viewholder.itemprovider

import android.view.View
import com.android.bc.R
import com.android.bc.databinding.ItemDeviceListNormalModeBinocularBinding
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.bean.devicelist.NormalModeBinocularItem
import com.android.bc.deviceList.utils.setDeviceSnap
import com.android.bc.deviceList.view.base.PirStatusView
import com.android.bc.global.DeviceManager
import com.bc.library.extension.dp
import com.bc.library.extension.setRoundRect
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NormalBinocularItemProvider : BaseDeviceListItemProvider<NormalModeBinocularItem>() {
    init {
        // Registering these ids makes the base adapter route their taps to onChildClick; an id
        // left out here never reaches any branch there.
        addChildClickViewIds(
            R.id.ivSetting, R.id.pirStatus, R.id.ivMode,
            R.id.bino_first_snapshot, R.id.bino_second_snapshot,
            R.id.bino_first_camera_snapshot, R.id.bino_second_camera_snapshot
        )
    }

    /**
     * The adapter compares this value with each item's type to pick this provider for
     * NormalModeBinocular rows.
     */
    override val itemViewType: Int
        get() = IDeviceListItem.ItemType.NormalModeBinocular.ordinal

    override fun convert(helper: BaseViewHolder, item: IDeviceListItem) {
        // Items of any other type are ignored, and the recycled row keeps whatever it showed
        // before.
        if (item is NormalModeBinocularItem) {
            val binding = ItemDeviceListNormalModeBinocularBinding.bind(helper.itemView)
            binding.clItem.setRoundRect(dp(8f))
            binding.tvDeviceName.text = item.name
            binding.pirStatus.setPirStatus(item.pirState)
            // ivMode is selected when isBinocularMode is false, so isBinocularMode = true gives
            // isSelected = false; onChildClick keeps the same inversion.
            binding.ivMode.isSelected = !item.isBinocularMode
            setCover(binding, item)
        }
    }

    // Shows the layout matching the current mode and fills both layouts with snapshots, states and icons
    private fun setCover(binding: ItemDeviceListNormalModeBinocularBinding, item: NormalModeBinocularItem) {
        // When isBinocularMode is true, binoSingleModeLayout is shown and binoDoubleModeLayout is
        // hidden; when it is false, the reverse happens, so exactly one layout is visible.
        binding.binoSingleModeLayout.root.visibility = if (item.isBinocularMode) View.VISIBLE else View.GONE
        binding.binoDoubleModeLayout.root.visibility = if (item.isBinocularMode) View.GONE else View.VISIBLE

        // Both layouts are filled whatever the mode, so a mode switch only has to change
        // visibility, and the hidden layout is already current.
        binding.binoSingleModeLayout.binoFirstCameraSnapshot.setDeviceSnap(item.ch1SnapPath, 0f, state = item.state)
        binding.binoSingleModeLayout.binoSecondCameraSnapshot.setDeviceSnap(item.ch2SnapPath, 0f, state = item.state)
        binding.binoSingleModeLayout.binoFirstDeviceConnectStatusLayout.setState(item.state)
        binding.binoSingleModeLayout.binoSecondDeviceConnectStatusLayout.setState(item.state)

        binding.binoSingleModeLayout.binoDeviceServiceIconLayout.setData(
            item.mobileInfo,
            item.stateIconInfo,
            item.batteryInfo
        )
        binding.binoDoubleModeLayout.binoFirstSnapshot.setDeviceSnap(item.ch1SnapPath, 0f, state = item.state)
        binding.binoDoubleModeLayout.binoSecondSnapshot.setDeviceSnap(item.ch2SnapPath, 0f, state = item.state)
        binding.binoDoubleModeLayout.binoFirstDeviceConnectStatusLayout.setState(item.state)
        binding.binoDoubleModeLayout.binoSecondDeviceConnectStatusLayout.setState(item.state)
        binding.binoDoubleModeLayout.binoDeviceFirstServiceIconLayout.setData(
            item.mobileInfo,
            item.stateIconInfo,
            item.batteryInfo
        )
        binding.binoDoubleModeLayout.binoDeviceSecondServiceIconLayout.setData(
            item.mobileInfo,
            item.stateIconInfo,
            item.batteryInfo
        )
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: IDeviceListItem, position: Int) {
        if (data is NormalModeBinocularItem) {
            // The settings tap passes -1 as the channel, unlike the snapshot taps, which pass 0 or
            // 1.
            if (view.id == R.id.ivSetting) onSettingClick(data.deviceUuid, -1)
            else if (view.id == R.id.ivMode) {
                val binding = ItemDeviceListNormalModeBinocularBinding.bind(helper.itemView)
                // If no device matches the uuid, the block is skipped, so neither the device flag,
                // the item nor the views change, and the tap does nothing.
                DeviceManager.getInstance().getDeviceByUUID(data.deviceUuid)?.run {
                    // The device flag is set first and the item copies it, so both hold the same
                    // value. For example, true becomes false on both, ivMode becomes selected and
                    // setCover shows the double layout.
                    this@run.showBinocularMode = !data.isBinocularMode
                    data.isBinocularMode = this@run.showBinocularMode
                    binding.ivMode.isSelected = !data.isBinocularMode
                    setCover(binding, data)
                }
            } else if (view.id == R.id.pirStatus) {
                // The state flips locally before any request is sent, and any state other than On
                // becomes On.
                data.pirState =
                    if (data.pirState == IDeviceListItem.PirState.On) IDeviceListItem.PirState.Off else IDeviceListItem.PirState.On
                helper.getView<PirStatusView>(R.id.pirStatus).setPirStatus(data.pirState)
                // The view is disabled so repeated taps cannot send further toggles.
                // convertPirChange sets the status, and setPirStatus enables the view again.
                helper.getView<PirStatusView>(R.id.pirStatus).isEnabled = false
                // The boolean sent is the new state, so true means the user has just turned PIR
                // on.
                onPirClick(data.pirState == IDeviceListItem.PirState.On, data.deviceUuid, -1)
            } else if (view.id == R.id.bino_first_snapshot || view.id == R.id.bino_first_camera_snapshot) {
                // Either view of the first camera opens channel 0, whichever layout is showing.
                onItemClick(data.deviceUuid, 0)
            } else if (view.id == R.id.bino_second_snapshot || view.id == R.id.bino_second_camera_snapshot) {
                onItemClick(data.deviceUuid, 1)
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.item_device_list_normal_mode_binocular

    override fun convertDeviceNameChange(holder: BaseViewHolder, item: NormalModeBinocularItem) {
        // Only the name text changes; the snapshots, badges and icons are left as they are.
        holder.setText(R.id.tvDeviceName, item.name)
    }

    override fun convertDeviceStateChange(holder: BaseViewHolder, item: NormalModeBinocularItem) {
        val binding = ItemDeviceListNormalModeBinocularBinding.bind(holder.itemView)
        // The connection badges and all four snapshots are redrawn because setDeviceSnap also
        // takes the state.
        binding.binoSingleModeLayout.binoFirstDeviceConnectStatusLayout.setState(item.state)
        binding.binoSingleModeLayout.binoSecondDeviceConnectStatusLayout.setState(item.state)
        binding.binoDoubleModeLayout.binoFirstDeviceConnectStatusLayout.setState(item.state)
        binding.binoDoubleModeLayout.binoSecondDeviceConnectStatusLayout.setState(item.state)
        binding.binoSingleModeLayout.binoFirstCameraSnapshot.setDeviceSnap(item.ch1SnapPath, 0f, state = item.state)
        binding.binoDoubleModeLayout.binoFirstSnapshot.setDeviceSnap(item.ch1SnapPath, 0f, state = item.state)
        binding.binoSingleModeLayout.binoSecondCameraSnapshot.setDeviceSnap(item.ch2SnapPath, 0f, state = item.state)
        binding.binoDoubleModeLayout.binoSecondSnapshot.setDeviceSnap(item.ch2SnapPath, 0f, state = item.state)
    }

    override fun convertPirChange(holder: BaseViewHolder, item: NormalModeBinocularItem, channelId: Int) {
        // channelId is ignored because the row has a single PIR control shared by both cameras.
        holder.getView<PirStatusView>(R.id.pirStatus).setPirStatus(item.pirState)
    }

    override fun convertSnapChange(holder: BaseViewHolder, item: NormalModeBinocularItem, channelId: Int) {
        val binding = ItemDeviceListNormalModeBinocularBinding.bind(holder.itemView)
        // channelId 0 refreshes the first camera in both layouts; any other value, including -1,
        // refreshes the second camera.
        if (channelId == 0) {
            binding.binoSingleModeLayout.binoFirstCameraSnapshot.setDeviceSnap(item.ch1SnapPath, 0f, state = item.state)
            binding.binoDoubleModeLayout.binoFirstSnapshot.setDeviceSnap(item.ch1SnapPath, 0f, state = item.state)
        } else {
            binding.binoSingleModeLayout.binoSecondCameraSnapshot.setDeviceSnap(item.ch2SnapPath, 0f, state = item.state)
            binding.binoDoubleModeLayout.binoSecondSnapshot.setDeviceSnap(item.ch2SnapPath, 0f, state = item.state)
        }
    }

    /**
     * channelId is ignored; the single layout has one icon row and the double layout has two, and
     * all three get the same data.
     */
    override fun convertBatterInfoChange(holder: BaseViewHolder, item: NormalModeBinocularItem, channelId: Int) {
        val binding = ItemDeviceListNormalModeBinocularBinding.bind(holder.itemView)
        binding.binoSingleModeLayout.binoDeviceServiceIconLayout.setData(
            item.mobileInfo,
            item.stateIconInfo,
            item.batteryInfo
        )
        binding.binoDoubleModeLayout.binoDeviceFirstServiceIconLayout.setData(
            item.mobileInfo,
            item.stateIconInfo,
            item.batteryInfo
        )
        binding.binoDoubleModeLayout.binoDeviceSecondServiceIconLayout.setData(
            item.mobileInfo,
            item.stateIconInfo,
            item.batteryInfo
        )
    }

    /**
     * These are the same three icon rows as in convertBatterInfoChange, since setData always takes
     * the mobile, state-icon and battery info together.
     */
    override fun convertStateIconsChange(holder: BaseViewHolder, item: NormalModeBinocularItem) {
        val binding = ItemDeviceListNormalModeBinocularBinding.bind(holder.itemView)
        binding.binoSingleModeLayout.binoDeviceServiceIconLayout.setData(
            item.mobileInfo,
            item.stateIconInfo,
            item.batteryInfo
        )
        binding.binoDoubleModeLayout.binoDeviceFirstServiceIconLayout.setData(
            item.mobileInfo,
            item.stateIconInfo,
            item.batteryInfo
        )
        binding.binoDoubleModeLayout.binoDeviceSecondServiceIconLayout.setData(
            item.mobileInfo,
            item.stateIconInfo,
            item.batteryInfo
        )
    }
}
