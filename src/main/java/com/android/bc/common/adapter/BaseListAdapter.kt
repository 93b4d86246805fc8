/*
 * Generic RecyclerView adapter that keeps its items in a replaceable list and binds the item at
 * each position to a BaseViewHolder subclass.
 */
package com.android.bc.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.common.viewholder.BaseViewHolder

abstract class BaseListAdapter<T, VH : BaseViewHolder<T>> : RecyclerView.Adapter<VH>() {
    /**
     * Assigning a new list refreshes every row, but changing the current list in place sends no
     * notification.
     */
    var data: ArrayList<T> = ArrayList<T>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = super.createViewHolder(parent, viewType)
        holder.adapter = this@BaseListAdapter
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        getItem(position)?.let { data ->
            holder.onBindViewHolder(data)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Returns null for positions outside the list, so onBindViewHolder then binds nothing.
     */
    fun getItem(position: Int): T? {
        return if (position >= 0 && position < data.size) {
            data[position]
        } else {
            null
        }
    }
}
