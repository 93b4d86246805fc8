/*
 * Lists the photos of one task for one calendar day, one row per entry that
 * task.getJPEGFileInfoList returns for that day. Each row's holder receives the task, calendar and
 * position and loads its own content. It reports clicks and search requests back through the
 * TimeLapsePhotoListAdapterInterface listener.
 */
package com.android.bc.remoteConfig.timelapsenew.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.databinding.TimeLapsePhotoOneDayDetailItemLayoutBinding
import com.android.bc.remoteConfig.timelapsenew.downInterface.TimeLapsePhotoListAdapterInterface
import com.android.bc.remoteConfig.timelapsenew.viewholder.TimelapseTaskPhotoListViewHolder
import com.bc.library.BCLog
import java.util.Calendar

class TimelapseTaskPhotoListAdapter(
    private val listener: TimeLapsePhotoListAdapterInterface,
    val task: TimelapseTask, val calendar: Calendar?
) : RecyclerView.Adapter<TimelapseTaskPhotoListViewHolder>() {
    companion object {
        private const val TAG = "TimelapseTaskPhotoListAdapter"
    }

    override fun onBindViewHolder(holder: TimelapseTaskPhotoListViewHolder, position: Int) {
        BCLog.d(TAG, "onBindViewHolder: $position  !" )

        // The position is captured at bind time, so the click reports the index as of the last
        // bind.
        holder.itemView.setOnClickListener {
            listener.onItemClick(position)
        }

        // listener::onSearchTask is passed as a function reference, letting the holder call it
        // without knowing the listener type.
        holder.onBind(task, calendar, position, listener::onSearchTask)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TimelapseTaskPhotoListViewHolder {
        val binding = TimeLapsePhotoOneDayDetailItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TimelapseTaskPhotoListViewHolder(binding.root)

    }

    override fun getItemCount(): Int {
        // There are no rows when no day is chosen or the task has no list for it. Otherwise the
        // list is fetched twice, once for the null check and once for the size.
        return if (calendar == null) {
            0
        } else if (task.getJPEGFileInfoList(calendar) == null) {
            0
        } else {
            task.getJPEGFileInfoList(calendar)!!.size
        }
    }
}
