/*
 * Supplies the scene-mode header row. Instead of inflating a layout, it builds a
 * SceneModeViewHolder around the list's normal header container and leaves binding to that holder.
 * The holder's edit and create callbacks come back through the base class's listener forwarding to
 * the adapter.
 */
package com.android.bc.deviceList.viewholder.itemprovider

import android.view.ViewGroup
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.bean.devicelist.ModeHeaderItem
import com.android.bc.deviceList.holder.SceneModeViewHolder
import com.android.bc.deviceList.view.DeviceListRecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ModeHeaderItemProvider :
    BaseDeviceListItemProvider<ModeHeaderItem>(),
    SceneModeViewHolder.Callback {

    override val itemViewType: Int
        get() = IDeviceListItem.ItemType.ModeHeader.ordinal
    /**
     * Set to -1 because onCreateViewHolder is overridden and no layout resource is inflated.
     */
    override val layoutId: Int = -1

    /**
     * Requires the provider to be attached to an adapter whose RecyclerView is a
     * DeviceListRecyclerView; otherwise the !! or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return SceneModeViewHolder(
            getAdapter()!!.recyclerView as DeviceListRecyclerView,
            this,
            (getAdapter()!!.recyclerView as DeviceListRecyclerView).normalHeader.container
        )
    }

    /**
     * Full bind. The safe cast leaves any other holder type untouched.
     */
    override fun convert(helper: BaseViewHolder, item: IDeviceListItem) {
        (helper as? SceneModeViewHolder)?.convert(item as ModeHeaderItem)
    }

    override fun convertDeviceNameChange(helper: BaseViewHolder, item: ModeHeaderItem) {
        // Do nothing
    }

    override fun editModeClick(position: Int) = onEditModeClick(position)

    override fun createModeClick() = onCreateModeClick()
}
