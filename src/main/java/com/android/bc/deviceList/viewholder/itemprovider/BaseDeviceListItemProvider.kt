/*
 * Binds device-list rows in part. When the adapter delivers change payloads for an item, convert
 * picks out each Payload and calls the matching convertXxx hook, with the item cast to the
 * subclass's item type T. Subclasses override only the hooks their row needs. The default hooks
 * only log, and convertDeviceNameChange has no default, so every subclass must supply it. The
 * provider also implements the adapter's click-listener interface, and each click method passes
 * its arguments unchanged to the listener held by the owning DeviceListAdapter.
 */
package com.android.bc.deviceList.viewholder.itemprovider

import com.android.bc.deviceList.adapter.DeviceListAdapter
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.global.productRegister.ProductRegisterTipManager
import com.bc.library.BCLog
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * T narrows the item type that the hooks receive, while the library base class stays typed on
 * IDeviceListItem, which is why convert casts the item before each hook call.
 */
abstract class BaseDeviceListItemProvider<T : IDeviceListItem> : BaseItemProvider<IDeviceListItem>(),
    DeviceListAdapter.OnDeviceListClickListener {
    companion object {
        private const val TAG = "BaseDeviceListItemProvider"
    }

    /**
     * The kinds of partial update a row can receive. convert routes each constant to one hook, so
     * a new constant needs its own branch there and a hook to receive it.
     */
    enum class PayloadType {
        DeviceStateChange,
        ChannelStateChange,
        DeviceNameChange,
        ChannelNameChange,
        PirChange,
        SnapChange,
        BatteryInfoChange,
        BaseBindInfoChange,
        ChannelItemSet,
        StateIconsChange,
        ChannelListChange,
        HddInfoChange,
        WifiSignalChange,
        SplashTip,
    }

    /**
     * channelId defaults to -1 for device-wide changes. Only ChannelStateChange,
     * ChannelNameChange, PirChange, SnapChange, BatteryInfoChange and ChannelItemSet pass it on to
     * their hook; the other types ignore it.
     */
    data class Payload(val type: PayloadType, val channelId: Int = -1)

    /**
     * Objects in the list that are not a Payload are skipped. Payloads are handled one by one in
     * list order: a list holding PirChange for channel 0 and then SnapChange for channel 1 runs
     * convertPirChange(helper, item, 0) and then convertSnapChange(helper, item, 1). A repeated
     * payload runs its hook again, and an empty list updates nothing here.
     */
    override fun convert(helper: BaseViewHolder, item: IDeviceListItem, payloads: List<Any>) {
        payloads.filterIsInstance<Payload>()
            .forEach {
                if (item == null) return@forEach
                when (it.type) {
                    PayloadType.DeviceStateChange -> convertDeviceStateChange(helper, item as T)
                    PayloadType.ChannelStateChange ->
                        convertChannelStateChange(helper, item as T, it.channelId)
                    PayloadType.DeviceNameChange -> convertDeviceNameChange(helper, item as T)
                    PayloadType.ChannelNameChange ->
                        convertChannelNameChange(helper, item as T, it.channelId)
                    PayloadType.PirChange -> convertPirChange(helper, item as T, it.channelId)
                    PayloadType.SnapChange -> convertSnapChange(helper, item as T, it.channelId)
                    PayloadType.BatteryInfoChange -> convertBatterInfoChange(helper, item as T, it.channelId)
                    PayloadType.BaseBindInfoChange -> convertBaseBindInfoChange(helper, item as T)
                    PayloadType.ChannelItemSet -> convertChannelItemSet(helper, item as T, it.channelId)
                    PayloadType.StateIconsChange -> convertStateIconsChange(helper, item as T)
                    PayloadType.ChannelListChange -> convertChannelListChange(helper, item as T)
                    PayloadType.HddInfoChange -> convertHddInfoChange(helper, item as T)
                    PayloadType.WifiSignalChange -> convertWifiInfoChange(helper, item as T)
                    PayloadType.SplashTip -> convertSplashTip(helper, item as T)
                }
            }
    }

    /**
     * The default hooks only write a debug log. Override the ones whose change must alter the
     * row's views.
     */
    open fun convertDeviceStateChange(
        holder: BaseViewHolder,
        item: T
    ) {
        BCLog.d(TAG, "convertDeviceStateChange() called with: holder = $holder, item = $item")
    }

    open fun convertChannelStateChange(
        holder: BaseViewHolder,
        item: T,
        channelId: Int
    ) {
        BCLog.d(TAG, "convertChannelStateChange() called with: holder = $holder, item = $item, channelId = $channelId")
    }

    /**
     * Abstract, so each concrete provider must decide how a device rename is shown, even if the
     * answer is to do nothing.
     */
    abstract fun convertDeviceNameChange(
        holder: BaseViewHolder,
        item: T,
    )

    open fun convertChannelNameChange(
        holder: BaseViewHolder,
        item: T,
        channelId: Int
    ) {
        BCLog.d(TAG, "convertChannelNameChange() called with: holder = $holder, item = $item, channelId = $channelId")
    }

    open fun convertPirChange(
        holder: BaseViewHolder,
        item: T,
        channelId: Int
    ) {
        BCLog.d(TAG, "convertPirChange() called with: holder = $holder, item = $item, channelId = $channelId")
    }

    open fun convertSnapChange(
        holder: BaseViewHolder,
        item: T,
        channelId: Int
    ) {
        BCLog.d(TAG, "convertSnapChange() called with: holder = $holder, item = $item, channelId = $channelId")
    }

    open fun convertBatterInfoChange(holder: BaseViewHolder, item: T, channelId: Int) {
        BCLog.d(TAG, "convertBatterInfoChange() called with: holder = $holder, t = $item, i = $channelId")
    }

    open fun convertBaseBindInfoChange(
        holder: BaseViewHolder,
        item: T
    ) {
        BCLog.d(TAG, "convertBaseBindInfoChange() called with: holder = $holder, item = $item")
    }

    open fun convertChannelItemSet(holder: BaseViewHolder, item: T, channelId: Int) {
        BCLog.d(TAG, "convertChannelItemSet() called with: holder = $holder, item = $item, channelId = $channelId")
    }

    open fun convertStateIconsChange(holder: BaseViewHolder, item: T) {
        BCLog.d(TAG, "convertStateIconsChange() called with: holder = $holder, item = $item")
    }

    open fun convertChannelListChange(holder: BaseViewHolder, item: T) {
        BCLog.d(TAG, "convertChannelListChange() called with: holder = $holder, item = $item")
    }

    open fun convertHddInfoChange(holder: BaseViewHolder, item: T) {
        BCLog.d(TAG, "convertHddInfoChange() called with: holder = $holder, item = $item")
    }

    open fun convertWifiInfoChange(holder: BaseViewHolder, item: T) {
        BCLog.d(TAG, "convertWifiInfoChange() called with: holder = $holder, item = $item")
    }

    open fun convertSplashTip(holder: BaseViewHolder, item: T) {
        BCLog.d(TAG, "convertSplashTip() called with: holder = $holder, item = $item")
    }

    /**
     * Each click callback looks up the owning adapter and forwards the call to its listener. If
     * the adapter is not a DeviceListAdapter, or it has no listener, the click is dropped without
     * error.
     */
    override fun onEditModeClick(position: Int) {
        (getAdapter() as? DeviceListAdapter)?.getListener()?.onEditModeClick(position)
    }

    override fun onCreateModeClick() {
        (getAdapter() as? DeviceListAdapter)?.getListener()?.onCreateModeClick()
    }

    override fun onIotStateClick(deviceUuid: String) {
        (getAdapter() as? DeviceListAdapter)?.getListener()?.onIotStateClick(deviceUuid)
    }

    override fun onHubStateItemClick(deviceUuid: String, state: DeviceListStateView.State) {
        (getAdapter() as? DeviceListAdapter)?.getListener()?.onHubStateItemClick(deviceUuid, state)
    }

    override fun onItemClick(deviceUuid: String, channelId: Int) {
        (getAdapter() as? DeviceListAdapter)?.getListener()?.onItemClick(deviceUuid, channelId)
    }

    override fun onLightClick(on: Boolean, deviceUuid: String) {
        (getAdapter() as? DeviceListAdapter)?.getListener()?.onLightClick(on, deviceUuid)
    }

    override fun onPlugClick(on: Boolean, deviceUuid: String) {
        (getAdapter() as? DeviceListAdapter)?.getListener()?.onPlugClick(on, deviceUuid)
    }

    override fun onPirClick(on: Boolean, deviceUuid: String, channelId: Int) {
        (getAdapter() as? DeviceListAdapter)?.getListener()?.onPirClick(on, deviceUuid, channelId)
    }

    override fun onSettingClick(deviceUuid: String, channelId: Int) {
        (getAdapter() as? DeviceListAdapter)?.getListener()?.onSettingClick(deviceUuid, channelId)
    }

    override fun onProductRegisterTipDismiss(info: ProductRegisterTipManager.ProductRegisterTipText) {
        (getAdapter() as? DeviceListAdapter)?.getListener()?.onProductRegisterTipDismiss(info)
    }

    override fun onProductRegisterTipJump(info: ProductRegisterTipManager.ProductRegisterTipText) {
        (getAdapter() as? DeviceListAdapter)?.getListener()?.onProductRegisterTipJump(info)
    }

    override fun onChannelNameClick(deviceUuid: String, channelId: Int) {
        (getAdapter() as? DeviceListAdapter)?.getListener()?.onChannelNameClick(deviceUuid, channelId)
    }
}
