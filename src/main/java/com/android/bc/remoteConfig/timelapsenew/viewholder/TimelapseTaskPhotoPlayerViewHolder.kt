/*
 * Holds the view binding for one page of the time-lapse photo viewer, bound lazily on first access
 * to the view passed in as parent.
 */
package com.android.bc.remoteConfig.timelapsenew.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.databinding.ItemTimeLapsePhotoViewerBinding

class TimelapseTaskPhotoPlayerViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent) {
    val binding: ItemTimeLapsePhotoViewerBinding by lazy { ItemTimeLapsePhotoViewerBinding.bind(itemView) }
    
}
