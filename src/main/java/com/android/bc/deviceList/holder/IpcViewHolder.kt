/*
 * Binds an IpcDeviceItemBean to one camera row and keeps it current. A full bind sets the name,
 * connect state, PIR button, account and share icons, status layout and snapshot, and it wires the
 * click listeners. A payload bind redraws only the part named by the payload's viewType. Both
 * binds store the bean in item, and the listeners read it when they are tapped. Because of this
 * they act on the latest bean bound to the row.
 */
package com.android.bc.deviceList.holder

import android.view.View
import com.android.bc.BuildConfig
import com.android.bc.R
import com.android.bc.databinding.IpcDeviceNewItemBinding
import com.android.bc.deviceList.Payload
import com.android.bc.deviceList.bean.IpcDeviceItemBean
import com.android.bc.deviceList.eventInterface.IpcEventListener
import com.bc.library.extension.setVisibility
import com.android.bc.util.Utility
import com.bc.library.util.ScreenUtils

class IpcViewHolder constructor(
    itemView: View,
    var ipcEventListener: IpcEventListener
) : CommonViewHolder(itemView) {
    val TAG = "IpcViewHolder"

    /**
     * Set by both onBindView overloads. Reading it before the first bind throws.
     */
    lateinit var item: IpcDeviceItemBean
    val binding: IpcDeviceNewItemBinding by lazy {
        IpcDeviceNewItemBinding.bind(itemView)
    }

    override fun hidePopupWindow() {

    }

    override fun endAnimation() {
        binding.ipcConnectState.endAnimation()
    }

    fun onBindView(ipc: IpcDeviceItemBean) {
        item = ipc

        binding.ipcExistLayout.setVisibility(item.needMarkExist)

        binding.ipcDeviceStatusLayout.setDataBean(item.device, item.device.getChannelAtIndexSorted(0))

        binding.ipcSettingButton.setOnClickListener { ipcEventListener.onSettingButtonClick(item.device) }

        // A tap maps the shown status to the requested one: 2 gives mark 1, 1 gives mark 2, and
        // any other status leaves mark 0. The pressed image shows at once, and the button stays
        // disabled after the tap.
        binding.ipcPirStatus.setOnClickListener {
            var mark = 0
            if (binding.ipcPirStatus.currentPirStatus == 2) {
                binding.ipcPirStatus.setImageResource(R.drawable.devices_pir_on_click)
                mark = 1
            }
            if (binding.ipcPirStatus.currentPirStatus == 1) {
                binding.ipcPirStatus.setImageResource(R.drawable.devices_pir_off_click)
                mark = 2
            }
            binding.ipcPirStatus.isEnabled = false
            ipcEventListener.onPirButtonClick(item.device, mark)
        }
        binding.ipcConnectState.setConnectStatus(item.connectState, item.connectText)
        if (item.device.deviceName != null) {
            binding.ipcDeviceName.text = item.device.deviceName
        }
        binding.ipcPirStatus.setPirStatus(item.pirStatus)

        // With FORCE_ACCOUNT_LOGIN the account icon is always hidden and the share icon follows
        // isShareDevice. Otherwise the account icon follows isAccount and the share icon is left
        // as it was.
        if (BuildConfig.FORCE_ACCOUNT_LOGIN) {
            binding.ipcAccount.visibility = View.GONE
        } else {
            binding.ipcAccount.setVisibility(item.isAccount)
        }

        if (BuildConfig.FORCE_ACCOUNT_LOGIN) {
            binding.ipcShareDevice.setVisibility(item.isShareDevice)
        }

        binding.ipcDeviceStatusLayout.setStatusView()

        binding.snapShotCardView.setRatio(item.imageRatio)

        // The snapshot spans the screen width minus dp_30, and its height keeps the item's ratio.
        // For example, a 1080 px screen with dp_30 at 90 px gives a width of 990; with a ratio of
        // 2 the height is 495.
        val params = binding.ipcSnapshot.layoutParams
        params.width = ScreenUtils.getScreenWidth() - Utility.getResDimention(R.dimen.dp_30).toInt()
        params.height = (params.width / item.imageRatio).toInt()
        binding.ipcSnapshot.layoutParams = params

        setSnapshotImage(binding.ipcSnapshot, item.channelLiveSnapPath)

        binding.ipcSnapshot.setOnClickListener {
            ipcEventListener.onPlayButtonClick(item.device)
        }

    }

    /**
     * Only the part named by viewType is redrawn: 0 the name, 1 the connect state, 2 the snapshot,
     * 3 PIR, 5 or 6 the status layout, and 9 the exist mark. Any other type changes nothing.
     */
    fun onBindView(ipc: IpcDeviceItemBean, payload: Payload) {
        item = ipc
        when (payload.viewType) {
            0 -> {
                binding.ipcDeviceName.text = item.device.deviceName
            }
            1 -> {
                binding.ipcConnectState.setConnectStatus(item.connectState, item.connectText)
            }
            2 -> {
                // The snapshot is updated only when the device has at least one channel.
                if (item.device.channelCount > 0) {
                    setPayLoadSnapshotImage(binding.ipcSnapshot, item.channelLiveSnapPath)
                }
            }
            3 -> {
                binding.ipcPirStatus.setPirStatus(item.pirStatus)
            }
            5, 6 -> {
                binding.ipcDeviceStatusLayout.setDataBean(item.device, item.device.getChannelAtIndexSorted(0))
            }
            9 -> {
                // This payload only shows the exist mark. A full bind is the only way to hide it
                // again.
                binding.ipcExistLayout.setVisibility(true)
            }
            else -> {
            }
        }
    }
}
