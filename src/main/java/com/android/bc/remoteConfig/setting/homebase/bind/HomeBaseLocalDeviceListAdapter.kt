/*
 * Shows a mixed list of title rows, empty-state rows and LAN device rows, picking each row's
 * layout from the item's itemType. A full bind sets each row's text and the look of its state
 * label. A payload bind only flashes a short selection highlight on device rows.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import android.widget.TextView

import com.android.bc.R
import com.bc.library.extension.invisible
import com.bc.library.extension.visible
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeBaseLocalDeviceListAdapter(
    data: MutableList<IDeviceItem>
) : BaseMultiItemQuickAdapter<IDeviceItem, BaseViewHolder>(data) {
    init {
        // Taps on the state label and the help icon go to the adapter's child-click listener, not
        // the row click.
        addChildClickViewIds(R.id.tvState, R.id.ivHelp)
        addItemType(IDeviceItem.ITEM_TYPE_TITLE, R.layout.item_local_device_list_title)
        addItemType(IDeviceItem.ITEM_TYPE_EMPTY, R.layout.item_local_device_list_empty)
        addItemType(IDeviceItem.ITEM_TYPE_DEVICE, R.layout.item_homebase_device)
    }

    companion object {
        const val PAYLOAD_DEVICE_SELECT_TIP = "PAYLOAD_DEVICE_SELECT_TIP"
    }

    /**
     * Partial rebind: each PAYLOAD_DEVICE_SELECT_TIP payload on a LanDevice row shows
     * viewSelectTip and hides it 800 ms later. Other payloads do nothing here.
     */
    override fun convert(helper: BaseViewHolder, item: IDeviceItem, payloads: List<Any>) {
        payloads.forEach { p ->
            if (p == PAYLOAD_DEVICE_SELECT_TIP && item is LanDevice) {
                helper.getViewOrNull<android.view.View>(R.id.viewSelectTip)?.let { viewSelectTip ->
                    viewSelectTip.visible()
                    viewSelectTip.postDelayed({
                        viewSelectTip.invisible()
                    }, 800)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: IDeviceItem) {
        when (item) {
            is ItemTitle -> helper.setText(R.id.tvTitle, item.titleRes)
            is ItemEmpty -> helper.setText(R.id.tvDesc, item.descRes)
            is LanDevice -> {
                // An empty device name falls back to the device ID.
                helper.setText(R.id.tvName, item.deviceName.takeIf { it.isNotEmpty() } ?: item.deviceId)
                val tvState = helper.getView<TextView>(R.id.tvState)
                // Unsupported devices get a dimmed, disabled state label and a visible help icon.
                // Supported ones hide the icon.
                tvState.alpha = if (item.isSupport) 1f else 0.4f
                tvState.isEnabled = item.isSupport
                helper.setGone(R.id.ivHelp, item.isSupport)
            }
        }
    }
}
