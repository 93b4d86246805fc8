/*
 * Plugs the by-date album rows into a multitype list. Each TimeLapsePhotoAlbumAdapterModel item
 * gets a TimeLapseTaskDetailByDateViewHolder built from its inflated item binding, and all drawing
 * is left to the holder's onBindView.
 */
package com.android.bc.remoteConfig.timelapsenew.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.databinding.ItemTimeLapseTaskDetailByDateBinding
import com.android.bc.remoteConfig.timelapsenew.bean.TimeLapsePhotoAlbumAdapterModel
import com.android.bc.remoteConfig.timelapsenew.downInterface.TimeLapsePhotoAlbumAdapterInterface
import com.android.bc.remoteConfig.timelapsenew.viewholder.TimeLapseTaskDetailByDateViewHolder
import com.drakeet.multitype.ItemViewBinder

/**
 * callback is handed to each holder at creation, so reassigning it reaches only holders created
 * afterwards.
 */
class TimeLapseTaskDetailByDateBinder(var callback: TimeLapsePhotoAlbumAdapterInterface) :
    ItemViewBinder<TimeLapsePhotoAlbumAdapterModel, TimeLapseTaskDetailByDateViewHolder>() {
    override fun onBindViewHolder(
        holder: TimeLapseTaskDetailByDateViewHolder,
        item: TimeLapsePhotoAlbumAdapterModel

    ) {
        holder.onBindView(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TimeLapseTaskDetailByDateViewHolder {
        val root: ItemTimeLapseTaskDetailByDateBinding =
            ItemTimeLapseTaskDetailByDateBinding.inflate(inflater, parent, false)
        val view = root.root

        return TimeLapseTaskDetailByDateViewHolder(view, callback)
    }
}
