/*
 * Shows the list of timelapse tasks, choosing one of two item layouts per task by whether it is
 * still generating. Both layouts feed the same TimeLapseAlbumViewHolder, which also receives the
 * activity's ItemClick on every bind. setData replaces the rows and redraws the whole list.
 */
package com.android.bc.remoteConfig.timelapsenew.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.databinding.ItemTimeLapseTaskAlbumBinding
import com.android.bc.databinding.ItemTimeLapseTaskAlbumTwoBinding
import com.android.bc.remoteConfig.timelapsenew.ui.TimeLapseTaskAlbumActivity
import com.android.bc.remoteConfig.timelapsenew.viewholder.TimeLapseAlbumViewHolder

class TimeLapseTaskListAdapter(private var ItemClick: TimeLapseTaskAlbumActivity.ItemClick) : RecyclerView.Adapter<TimeLapseAlbumViewHolder>() {
    /**
     * Public and mutable. Changes made straight to it are not reported to the RecyclerView, unlike
     * those made through setData.
     */
    var lists = arrayListOf<TimelapseTask>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeLapseAlbumViewHolder {
        Log.d("TAG", "onCreateViewHolder: "+viewType)
        val binding: ViewBinding
        // View type 1 (finished task) inflates the first album layout, and any other value
        // inflates the second.
        if (viewType == 1) {
            binding = ItemTimeLapseTaskAlbumBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        } else {
            binding = ItemTimeLapseTaskAlbumTwoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        return TimeLapseAlbumViewHolder(binding.root)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: TimeLapseAlbumViewHolder, position: Int) {
        val timelapsetask = lists[position]
        holder.onBindView(timelapsetask, ItemClick)
    }

    // Tasks still being generated use the second layout
    override fun getItemViewType(position: Int): Int {
        val timelapsetask = lists[position]
        val result = if (timelapsetask.isGenerating) {
            2
        } else {
            1
        }
        return result
    }

    /**
     * The given tasks are copied into the adapter's own list. Passing the adapter's own lists
     * object would clear it before the copy and leave it empty.
     */
    fun setData(lists: List<TimelapseTask>) {
        this.lists.clear()
        this.lists.addAll(lists)
        notifyDataSetChanged()
    }
}
