/*
 * Hosts the home device list as one RecyclerView adapter that registers a provider for each row
 * kind and lets the library choose the provider from each item's itemType ordinal. The caller
 * supplies two RecycledViewPools. The simple pool goes to the simple NVR and hub providers, and
 * the normal pool goes to the normal hub and NVR providers, so the nested channel lists of those
 * rows share view holders. One optional OnDeviceListClickListener is stored here and exposed
 * through getListener; it stays null until setOnDeviceListClickListener is called.
 */
package com.android.bc.deviceList.adapter

import androidx.recyclerview.widget.RecyclerView

import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.deviceList.viewholder.itemprovider.ModeHeaderItemProvider
import com.android.bc.deviceList.viewholder.itemprovider.NormalBaseItemProvider
import com.android.bc.deviceList.viewholder.itemprovider.NormalBinocularItemProvider
import com.android.bc.deviceList.viewholder.itemprovider.NormalHubItemProvider
import com.android.bc.deviceList.viewholder.itemprovider.NormalIpcItemProvider
import com.android.bc.deviceList.viewholder.itemprovider.NormalLightItemProvider
import com.android.bc.deviceList.viewholder.itemprovider.NormalNvrItemProvider
import com.android.bc.deviceList.viewholder.itemprovider.NormalRepeaterItemProvider
import com.android.bc.deviceList.viewholder.itemprovider.ProductRegisterTipItemProvider
import com.android.bc.deviceList.viewholder.itemprovider.SimpleCommonItemProvider
import com.android.bc.deviceList.viewholder.itemprovider.SimpleHubItemProvider
import com.android.bc.deviceList.viewholder.itemprovider.SimpleNvrItemProvider
import com.android.bc.global.productRegister.ProductRegisterTipManager
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class DeviceListAdapter(
    normalChannelCachePool: RecyclerView.RecycledViewPool,
    simpleChannelCachePool: RecyclerView.RecycledViewPool
) : BaseProviderMultiAdapter<IDeviceListItem>() {

    /**
     * Callbacks for the list's interactive parts. Device-level callbacks pass the device uuid,
     * channel-level ones add the channel id, and the edit-mode and tip callbacks carry a position
     * or the tip text instead.
     */
    interface OnDeviceListClickListener {
        fun onChannelNameClick(deviceUuid: String, channelId: Int)
        fun onIotStateClick(deviceUuid: String)
        fun onHubStateItemClick(deviceUuid: String, state: DeviceListStateView.State)
        fun onItemClick(deviceUuid: String, channelId: Int)
        fun onSettingClick(deviceUuid: String, channelId: Int)
        fun onPirClick(on: Boolean, deviceUuid: String, channelId: Int)
        fun onLightClick(on: Boolean, deviceUuid: String)
        fun onPlugClick(on: Boolean, deviceUuid: String)
        fun onEditModeClick(position: Int)
        fun onProductRegisterTipDismiss(info: ProductRegisterTipManager.ProductRegisterTipText)
        fun onProductRegisterTipJump(info: ProductRegisterTipManager.ProductRegisterTipText)
        fun onCreateModeClick()
    }

    private var listener: OnDeviceListClickListener? = null

    /**
     * BaseProviderMultiAdapter keys providers by their item type and matches them against
     * getItemType's result, so the order of registration does not decide which provider draws a
     * row.
     */
    init {
        addItemProvider(ModeHeaderItemProvider())
        addItemProvider(ProductRegisterTipItemProvider())
        addItemProvider(SimpleCommonItemProvider())
        addItemProvider(SimpleNvrItemProvider(simpleChannelCachePool))
        addItemProvider(SimpleHubItemProvider(simpleChannelCachePool))
        addItemProvider(NormalIpcItemProvider())
        addItemProvider(NormalBinocularItemProvider())
        addItemProvider(NormalHubItemProvider(normalChannelCachePool))
        addItemProvider(NormalNvrItemProvider(normalChannelCachePool))
        addItemProvider(NormalLightItemProvider())
        addItemProvider(NormalRepeaterItemProvider())
        addItemProvider(NormalBaseItemProvider())
    }

    /**
     * For example, an item whose itemType is the enum's third constant returns 2 and is drawn by
     * the provider registered for type 2. Reordering the enum constants changes these numbers.
     */
    override fun getItemType(data: List<IDeviceListItem>, position: Int): Int {
        return data[position].itemType.ordinal
    }

    fun getListener(): OnDeviceListClickListener? {
        return listener
    }

    fun setOnDeviceListClickListener(listener: OnDeviceListClickListener) {
        this.listener = listener
    }

}
