/*
 * Binds TrackItemBean covers into rows that show a name plus edit and delete icons. Each of the
 * three tap targets reports the item's boardIndex to a single OnClickItemListener, through
 * onClickEdit, onClickDelete or onClickItem, so callers work with board indexes rather than
 * positions. With no listener set, taps do nothing.
 */
package com.android.bc.remoteConfig.shelter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.databinding.TrackHolderLayoutBinding

/**
 * Adapter to control views impact on recyclerview.
 *
 */
class TrackShelterAdapter(var context: Context, var dataList: List<TrackItemBean>):
    RecyclerView.Adapter<TrackShelterAdapter.TrackHolder>() {
    inner class TrackHolder(val binding: TrackHolderLayoutBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * Only one listener is kept, and each call to setOnClickItemListener replaces it.
     */
    private var listener: OnClickItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackHolder {
        return TrackHolder(
            TrackHolderLayoutBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.track_holder_layout, parent, false)
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: TrackHolder, position: Int) {
        val data = dataList[position]
        // coverName comes from the BC_TRACK_COVER_AREA_BEAN base class.
        holder.binding.tvCoverName.text = data.coverName

        // The position is captured at bind time, and the item is looked up again when the tap
        // happens.
        holder.binding.ivEdit.setOnClickListener {
            listener?.onClickEdit(dataList[position].boardIndex)
        }
        holder.binding.ivDelete.setOnClickListener {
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
        fun onClickEdit(boardIndex: Int)
        fun onClickDelete(boardIndex: Int)
        fun onClickItem(boardIndex: Int)
    }
}
