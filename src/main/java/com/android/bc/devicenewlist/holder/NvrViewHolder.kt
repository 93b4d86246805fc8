/*
 * Binds one NVR row of the device list: name, a column-mode button, a settings button, exist and
 * cloud-account marks, and a channel grid built from the bean's cameras and the device's column
 * count. A payload bind updates only the name, one grid cell or the exist mark. It falls back to a
 * full bind for type 1, for unknown types, or when the channel index is -1. The mode button opens
 * a popup whose choice rewrites numberOfColumns and redraws the grid, and hidePopupWindow
 * dismisses that popup.
 */
package com.android.bc.devicenewlist.holder

import android.view.View
import com.android.bc.databinding.NvrDeviceNewItemBinding
import com.android.bc.deviceList.Payload
import com.android.bc.devicenewlist.bean.NvrChannelItemBean
import com.android.bc.devicenewlist.bean.NvrDeviceItemBean
import com.android.bc.devicenewlist.eventInterface.NvrEventListener
import com.android.bc.devicenewlist.eventInterface.NvrModePopWindowSelectListener
import com.android.bc.devicenewlist.view.NvrModeNewPopupWindow
import com.bc.library.extension.setVisibility

class NvrViewHolder constructor(
    itemView: View,
    var nvrEventListener: NvrEventListener
) : CommonViewHolder(itemView) {

    companion object {
        val NVR_MODE_TYPE_ONE = 1
        val NVR_MODE_TYPE_TWO = 2
        val NVR_MODE_TYPE_THREE = 3
        val NVR_MODE_TYPE_FOUR = 4
    }

    val TAG = "NvrViewHolder"
    val binding: NvrDeviceNewItemBinding by lazy {
        NvrDeviceNewItemBinding.bind(itemView)
    }

    private var modePopupWindow: NvrModeNewPopupWindow? = null

    /**
     * The item is replaced on every bind. The mode button and the popup listener read it at click
     * time, so they act on the latest bound bean.
     */
    var item: NvrDeviceItemBean? = null

    override fun hidePopupWindow() {
        modePopupWindow?.dismiss()
    }

    override fun endAnimation() {

    }

    fun onBindView(item: NvrDeviceItemBean) {
        this.item = item
        if (item.device.deviceName != null) {
            binding.nvrDeviceName.text = item.device.deviceName
        }

        binding.nvrModeButton.setNvrMode(item.device.numberOfColumns)

        binding.nvrModeButton.setOnClickListener {
            this.item?.let { it1 -> showModePopupWindow(binding.nvrModeButton, it1) }
        }

        binding.nvrSettingButton.setOnClickListener {
            // This handler captures the item parameter of this particular bind, not the field, so
            // it keeps that bind's device until the next full bind replaces the listener.
            nvrEventListener.onSettingButtonClick(item.device)
        }

        binding.nvrExistLayout.setVisibility(item.needMarkExist)

        binding.nvrAccountIcon.setVisibility(item.device.isBindCloudAccount)

        // The grid gets the cameras, the column count, the doorbell sum and the listener together,
        // so a column change needs this whole call again.
        binding.gdChannelCameraList.setDate(
            item.cameras,
            item.device.numberOfColumns,
            item.doorBellSum,
            nvrEventListener
        )
    }

    fun onBindView(item: NvrDeviceItemBean, payload: Payload) {
        this.item = item
        when (payload.viewType) {
            0 -> {
                if (item.device.deviceName != null) {
                    binding.nvrDeviceName.text = item.device.deviceName
                }
            }
            1 -> {
                onBindView(item)
            }
            2, 5, 6, 7 -> {
                // An index of -1 means no single channel is named, so the whole row is rebound.
                // Otherwise only the grid cell at that sorted index is replaced. That index must
                // be within cameras, and the element must be an NvrChannelItemBean, or the cast
                // throws ClassCastException.
                if (payload.channelSortedIndex == -1) {
                    onBindView(item)
                } else {
                    binding.gdChannelCameraList.setItemData(
                        item.cameras[payload.channelSortedIndex] as NvrChannelItemBean,
                        payload.channelSortedIndex
                    )
                }
            }
            9 -> {
                binding.nvrExistLayout.setVisibility(true)
            }
            else -> {
                onBindView(item)
            }
        }
    }

    private fun showModePopupWindow(view: View, item: NvrDeviceItemBean) {

        // The popup is built once and reused until a mode is picked. Picking one dismisses and
        // clears it, and the listener acts on the item bound to this row when a mode is picked.
        if (modePopupWindow == null) {
            val popupWindowSelectListener: NvrModePopWindowSelectListener = object : NvrModePopWindowSelectListener {
                override fun onDeviceModeClick(modeType: Int) {
                    // If nothing is bound yet, the choice is ignored and the popup stays open.
                    val item = this@NvrViewHolder.item ?: return
                    binding.nvrModeButton.setNvrMode(modeType)
                    // The choice is written back to the device so that later full binds keep the
                    // chosen column count.
                    item.device.numberOfColumns = modeType

                    binding.gdChannelCameraList.setDate(
                        item.cameras, modeType, item.doorBellSum, nvrEventListener
                    )
                    modePopupWindow?.dismiss()
                    modePopupWindow = null
                }
            }
            modePopupWindow = NvrModeNewPopupWindow(popupWindowSelectListener, view.context)
        }
        // The popup is non-null here because it was created just above whenever it was missing.
        modePopupWindow!!.show(view)
    }
}
