/*
 * Supplies device rows to a RecyclerView and turns row taps and delete clicks into channel id
 * callbacks. Owners set the list and edit flags through updateData, drag reordering calls
 * moveItem, and a payload notification replays a row's tip animation.
 */
package com.android.bc.remoteConfig.setting.homebase

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.remoteConfig.setting.homebase.component.HomeBaseCardDeviceItem
import java.util.Collections

internal class HomeBaseHomeDeviceListAdapter(
    private val onDeleteClickListener: (channelId: Int) -> Unit,
    private val onDragListener: (viewHolder: RecyclerView.ViewHolder) -> Boolean,
    private val onItemClickListener: (channelId: Int) -> Unit
) : RecyclerView.Adapter<HomeBaseHomeDeviceListViewHolder>() {

    companion object {
        /**
         * Payload value that makes a row replay its tip animation.
         */
        const val PAYLOAD_SHOW_TIP = 1
    }

    var data: MutableList<HomeBaseDeviceItemInfo> = mutableListOf()
    private var isEditing: Boolean = false
    private var enableDelete: Boolean = true

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeBaseHomeDeviceListViewHolder {
        return HomeBaseHomeDeviceListViewHolder(
            HomeBaseCardDeviceItem(parent.context),
            onDragListener
        )
    }

    override fun onBindViewHolder(
        holder: HomeBaseHomeDeviceListViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base call falls through to the full bind, so the row is rebound before the animation
        // runs.
        super.onBindViewHolder(holder, position, payloads)
        payloads.forEach {
            if (it == PAYLOAD_SHOW_TIP) {
                holder.showTipAnim()
            }
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: HomeBaseHomeDeviceListViewHolder, position: Int) {

        // The click lambdas capture the channelId of the item bound here.
        data[position].let { item ->
            holder.bindData(item, isEditing, enableDelete, {
                onDeleteClickListener.invoke(item.channelId)
            }, {
                onItemClickListener.invoke(item.channelId)
            })
        }
    }

    // Shifts the item step by step with adjacent swaps so the other items keep their order
    fun moveItem(from: Int, to: Int) {
        // Example: moving from 1 to 3 over [A,B,C,D] swaps 1-2 then 2-3, giving [A,C,D,B].
        if (from < to) {
            for (i in from until to) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        notifyItemMoved(from, to)
    }

    fun updateData(
        data: MutableList<HomeBaseDeviceItemInfo>,
        isEditing: Boolean,
        enableDelete: Boolean
    ) {
        // Stores the caller's list itself, so moveItem reorders that same list.
        this.data = data
        this.isEditing = isEditing
        this.enableDelete = enableDelete
        // A full refresh is needed because the edit flags apply to every row.
        notifyDataSetChanged()
    }
}
