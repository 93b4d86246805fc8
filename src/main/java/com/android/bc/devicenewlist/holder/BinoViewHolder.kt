/*
 * Binds one two-camera device row: a full bind fills every view, and a payload bind refreshes only
 * the part named by the payload's viewType. The row holds a double layout and a single layout. The
 * mode button's selected state decides which one is VISIBLE, and the other is set to GONE. Payload
 * branches read that selected state to pick the views to update, so a full bind must come first.
 * Clicks go to BinoEventListener with the device and a channel index of 0 or 1.
 */
package com.android.bc.devicenewlist.holder

import android.util.Log
import android.view.View
import com.android.bc.R
import com.android.bc.databinding.BinoDeviceNewItemBinding
import com.android.bc.deviceList.Payload
import com.android.bc.devicenewlist.bean.BinoDeviceItemBean
import com.android.bc.devicenewlist.eventInterface.BinoEventListener
import com.android.bc.devicenewlist.utils.CommonConverter
import com.bc.library.extension.dp2Float
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.setVisibility

class BinoViewHolder(
    itemView: View,
    var binoEventListener: BinoEventListener
) : CommonViewHolder(itemView) {

    val TAG = "BinoViewHolder"
    /**
     * Holds the most recently bound bean. It is read before any bind only at the cost of an
     * UninitializedPropertyAccessException, and the mode button's click handler reads it at click
     * time rather than capturing it.
     */
    lateinit var item: BinoDeviceItemBean
    /**
     * The binding is created on first access, so each later use reaches the same views inside
     * itemView.
     */
    val binding by lazy { BinoDeviceNewItemBinding.bind(itemView) }

    fun onBindView(bino: BinoDeviceItemBean) {
        // This must be assigned before either layout helper runs, because both helpers read
        // item.device as well as their data argument.
        item = bino
        binding.binoExistLayout.setVisibility(item.needMarkExist)
        binding.binoDeviceName.text = item.device.deviceName
        binding.binoAccount.setVisibility(item.isAccount)
        binding.binoShareDevice.setVisibility(item.isShareDevice)
        // The selected state is the inverse of showBinocularMode. For example, true gives selected
        // = false and the single layout, while false gives selected = true and the double layout.
        binding.binoModeButton.isSelected = !item.device.showBinocularMode
        if (binding.binoModeButton.isSelected) {
            setDoubleHolderLayout(item)
        } else {
            setSingleHolderLayout(item)
        }

        // setOnClickListener replaces the previous listener, so a recycled holder never keeps a
        // handler from an earlier bind. The handler flips the flag stored on the device itself,
        // then redraws with the same rule used above.
        binding.binoModeButton.setOnClickListener {
            item.device.showBinocularMode = !item.device.showBinocularMode
            binding.binoModeButton.isSelected = !item.device.showBinocularMode
            if (binding.binoModeButton.isSelected) {
                setDoubleHolderLayout(item)
            } else {
                setSingleHolderLayout(item)
            }
        }

        binding.binoSettingButton.setOnClickListener {
            binoEventListener.onSettingButtonClick(item.device)
        }

        //pir
        binding.binoPirStatus.pirStatus = CommonConverter.getPirStatus(item.device)
        binding.binoPirStatus.setOnClickListener {
            // Stays 0 when the current status is neither 1 nor 2, and that 0 is then passed on to
            // the listener.
            var mPirState = 0
            // Status 2 requests state 1, and status 1 requests state 2, each with its clicked
            // image. The two checks run one after the other on currentPirStatus.
            if (binding.binoPirStatus.currentPirStatus == 2) {
                binding.binoPirStatus.setImageResource(R.drawable.devices_pir_on_click)
                mPirState = 1
            }
            if (binding.binoPirStatus.currentPirStatus == 1) {
                binding.binoPirStatus.setImageResource(R.drawable.devices_pir_off_click)
                mPirState = 2
            }

            // Disabled here so repeated taps cannot send more requests. This handler does not
            // re-enable it.
            binding.binoPirStatus.isEnabled = false

            binoEventListener.onPirButtonClick(item.device, mPirState)
        }
    }

    fun onBindView(bino: BinoDeviceItemBean, payload: Payload) {
        item = bino
        // The payload path updates only part of the row. It assumes the layout chosen by the last
        // full bind is still the one showing.
        Log.d(TAG, "onBindView:payload ${item.device.deviceName}   ${payload.viewType}")
        // payload view types; any other value rebinds the whole item
        when (payload.viewType) {
            0 -> {
                binding.binoDeviceName.text = item.device.deviceName
            }

            // The selected state picks which pair of status views to update, since only the
            // visible layout gets refreshed.
            1 -> {
                // Each half gets its own entry's state and text, as a full bind does.
                if (binding.binoModeButton.isSelected) {
                    binding.binoDoubleModeLayout.binoFirstDeviceConnectStatusLayout.setConnectStatus(
                        item.entry0?.connectState,
                        item.entry0?.connectText
                    )
                    binding.binoDoubleModeLayout.binoSecondDeviceConnectStatusLayout.setConnectStatus(
                        item.entry1?.connectState,
                        item.entry1?.connectText
                    )
                } else {
                    binding.binoSingleModeLayout.binoFirstDeviceConnectStatusLayout.setConnectStatus(
                        item.entry0?.connectState,
                        item.entry0?.connectText
                    )
                    binding.binoSingleModeLayout.binoSecondDeviceConnectStatusLayout.setConnectStatus(
                        item.entry1?.connectState,
                        item.entry1?.connectText
                    )
                }
            }

            3 -> {
                binding.binoPirStatus.pirStatus = CommonConverter.getPirStatus(item.device)
            }

            // Both types refresh the service icons. In the double layout, both icon views receive
            // sorted channel 0.
            5, 6 -> {
                if (binding.binoModeButton.isSelected) {
                    binding.binoDoubleModeLayout.binoDeviceFirstServiceIconLayout.setDataBean(
                        item.device,
                        item.device.getChannelAtIndexSorted(0)
                    )
                    binding.binoDoubleModeLayout.binoDeviceSecondServiceIconLayout.setDataBean(
                        item.device,
                        item.device.getChannelAtIndexSorted(0)
                    )
                } else {
                    binding.binoSingleModeLayout.binoDeviceServiceIconLayout.setDataBean(
                        item.device,
                        item.device.getChannelAtIndexSorted(0)
                    )
                }
            }

            // This only ever shows the exist mark. Hiding it again takes a full bind, which reads
            // needMarkExist.
            9 -> {
                binding.binoExistLayout.setVisibility(true)
            }

            // Snapshot payloads pass only the image path, unlike a full bind, which also passes
            // the unsorted channel and the connect state.
            2 -> {
                if (binding.binoModeButton.isSelected) {
                    binding.binoDoubleModeLayout.binoFirstSnapshot.setPayLoadSnapshotImage(item.entry0?.snapImagePath)
                    binding.binoDoubleModeLayout.binoSecondSnapshot.setPayLoadSnapshotImage(item.entry1?.snapImagePath)
                } else {
                    binding.binoSingleModeLayout.binoFirstCameraSnapshot.setPayLoadSnapshotImage(item.entry0?.snapImagePath)
                    binding.binoSingleModeLayout.binoSecondCameraSnapshot.setPayLoadSnapshotImage(item.entry1?.snapImagePath)
                }
            }

            else -> onBindView(item)
        }

    }

    /**
     * Shows the double layout, hides the single one, and wires both halves. Index 0 maps to entry0
     * and the first views, and index 1 maps to entry1 and the second views.
     */
    private fun setDoubleHolderLayout(data: BinoDeviceItemBean) {

        binding.binoDoubleModeLayout.rlView.visibility = View.VISIBLE
        binding.binoSingleModeLayout.rlView.visibility = View.GONE

        binding.binoDoubleModeLayout.binoFirstSnapshot.setRoundRect(6.dp2Float())
        binding.binoDoubleModeLayout.binoFirstSnapshot.setOnClickListener {
            binoEventListener.onPlayButtonClick(data.device, 0)
        }

        binding.binoDoubleModeLayout.binoSecondSnapshot.setRoundRect(6.dp2Float())
        binding.binoDoubleModeLayout.binoSecondSnapshot.setOnClickListener {
            binoEventListener.onPlayButtonClick(data.device, 1)
        }

        binding.binoDoubleModeLayout.binoFirstChannelName.setOnClickListener {
            binoEventListener.onEditNameClick(data.device, 0)
        }

        binding.binoDoubleModeLayout.binoSecondChannelName.setOnClickListener {
            // When binoType is 1, the second label edits channel 0 and shows entry0's name,
            // matching the check further down.
            if (data.device.dbInfo.binoType == 1) {
                binoEventListener.onEditNameClick(data.device, 0)
            } else {
                binoEventListener.onEditNameClick(data.device, 1)
            }
        }

        // The service icons take the sorted channel list, while the snapshots below take unsorted
        // channels 0 and 1.
        binding.binoDoubleModeLayout.binoDeviceFirstServiceIconLayout.setDataBean(
            data.device,
            item.device.getChannelAtIndexSorted(0)
        )
        binding.binoDoubleModeLayout.binoDeviceFirstServiceIconLayout.setStatusView()
        binding.binoDoubleModeLayout.binoFirstDeviceConnectStatusLayout.setConnectStatus(
            data.entry0?.connectState,
            data.entry0?.connectText
        )

        binding.binoDoubleModeLayout.binoDeviceSecondServiceIconLayout.setDataBean(
            data.device,
            item.device.getChannelAtIndexSorted(0)
        )
        binding.binoDoubleModeLayout.binoDeviceSecondServiceIconLayout.setStatusView()
        binding.binoDoubleModeLayout.binoSecondDeviceConnectStatusLayout.setConnectStatus(
            data.entry1?.connectState,
            data.entry1?.connectText
        )

        // A null name leaves the label unchanged, so a recycled view can keep text from its
        // previous item.
        if (data.entry0?.channelName != null) {
            binding.binoDoubleModeLayout.binoFirstChannelName.text = data.entry0?.channelName
        }

        // Both snapshots get the row-level connectState, not the per-entry state used by the
        // status views.
        binding.binoDoubleModeLayout.binoFirstSnapshot.setSnapshotImage(
            data.entry0?.snapImagePath,
            data.device.getChannelAtIndexUnsorted(0),
            data.connectState
        )

        binding.binoDoubleModeLayout.binoSecondSnapshot.setSnapshotImage(
            data.entry1?.snapImagePath,
            data.device.getChannelAtIndexUnsorted(1),
            data.connectState
        )

        if (data.device.dbInfo.binoType == 1) {
            if (data.entry0?.channelName != null) {
                binding.binoDoubleModeLayout.binoSecondChannelName.text = data.entry0?.channelName
            }
        } else {
            if (data.entry1?.channelName != null) {
                binding.binoDoubleModeLayout.binoSecondChannelName.text = data.entry1?.channelName
            }
        }
    }

    /**
     * Shows the single layout and hides the double one. Play clicks still send index 0 or 1, but
     * only one service icon view is filled.
     */
    private fun setSingleHolderLayout(data: BinoDeviceItemBean) {
        binding.binoDoubleModeLayout.rlView.visibility = View.GONE
        binding.binoSingleModeLayout.rlView.visibility = View.VISIBLE

        // Unlike the double layout, which rounds each snapshot, this rounds the whole container.
        binding.binoSingleModeLayout.rlView.setRoundRect(6.dp2Float())
        binding.binoSingleModeLayout.binoFirstCameraSnapshot.setOnClickListener {
            binoEventListener.onPlayButtonClick(data.device, 0)
        }
        binding.binoSingleModeLayout.binoSecondCameraSnapshot.setOnClickListener {
            binoEventListener.onPlayButtonClick(data.device, 1)
        }

        binding.binoSingleModeLayout.binoDeviceServiceIconLayout.setDataBean(
            data.device,
            item.device.getChannelAtIndexSorted(0)
        )

        binding.binoSingleModeLayout.binoFirstDeviceConnectStatusLayout.setConnectStatus(
            data.entry0?.connectState,
            data.entry0?.connectText
        )

        binding.binoSingleModeLayout.binoSecondDeviceConnectStatusLayout.setConnectStatus(
            data.entry1?.connectState,
            data.entry1?.connectText
        )

        binding.binoSingleModeLayout.binoFirstCameraSnapshot.setSnapshotImage(
            data.entry0?.snapImagePath,
            data.device.getChannelAtIndexUnsorted(0),
            data.connectState
        )

        binding.binoSingleModeLayout.binoSecondCameraSnapshot.setSnapshotImage(
            data.entry1?.snapImagePath,
            data.device.getChannelAtIndexUnsorted(1),
            data.connectState
        )

    }

    /**
     * No popup is managed by this holder, so the override does nothing.
     */
    override fun hidePopupWindow() {

    }

    /**
     * No animation runs in this holder, so the override does nothing.
     */
    override fun endAnimation() {

    }
}
