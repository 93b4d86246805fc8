/*
 * Binds TrackItemBean covers into landscape rows that show the cover name and a delete icon. A tap
 * on a row or on its delete icon is turned into that item's boardIndex and passed to the one
 * OnClickItemListener, so the listener works with board indexes, not list positions. With no
 * listener set, taps are ignored.
 */
package com.android.bc.remoteConfig.shelter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.databinding.LandTrackHolderLayoutBinding

/**
 * Adapter to control the views of recyclerview in landscape.
 *
 */
class LandTrackShelterAdapter(var context: Context, var dataList: List<TrackItemBean>):
    RecyclerView.Adapter<LandTrackShelterAdapter.TrackHolder>() {
    /**
     * Only one listener is kept; each set call replaces the previous one.
     */
    private var listener: OnClickItemListener? = null

    inner class TrackHolder(val binding: LandTrackHolderLayoutBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackHolder {
        return TrackHolder(
            LandTrackHolderLayoutBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.land_track_holder_layout, parent, false)
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: TrackHolder, position: Int) {
        val data = dataList[position]
        holder.binding.tvCoverName.text = data.coverName

        holder.binding.ivDelete.setOnClickListener {
            // The position is captured at bind time, and the item is read from dataList again when
            // the tap happens.
            listener?.onClickDelete(dataList[position].boardIndex)
        }
        holder.binding.root.setOnClickListener {
            listener?.onClickItem(dataList[position].boardIndex)
        }
    }

    fun setOnClickItemListener(listener: OnClickItemListener) {
        this.listener = listener
    }

    interface OnClickItemListener {
        fun onClickDelete(boardIndex: Int)
        fun onClickItem(boardIndex: Int)
    }
}
