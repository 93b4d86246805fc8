/*
 * Connects channel list items to their view holder in a multitype list adapter. Each new row
 * inflates the channel item layout, and each bind passes the item to the holder.
 */
package com.android.bc.remoteConfig.setting.nvrSetting.channelList

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.bean.otherbean.ChannelListItem
import com.android.bc.databinding.ChannelListItemLayoutBinding
import com.android.bc.deviceList.viewholder.ChannelListItemHolder
import com.drakeet.multitype.ItemViewBinder

internal class ChannelItemViewBinder : ItemViewBinder<ChannelListItem, ChannelListItemHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ChannelListItemHolder {
        // The row is inflated without attaching it to the parent, because the list attaches the
        // row itself.
        return ChannelListItemHolder(
            ChannelListItemLayoutBinding.inflate(
                inflater,
                parent,
                false
            ).root
        )
    }

    override fun onBindViewHolder(holder: ChannelListItemHolder, item: ChannelListItem) {
        holder.bindViewData(item)
    }
}
