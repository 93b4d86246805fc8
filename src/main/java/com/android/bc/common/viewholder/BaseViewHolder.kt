package com.android.bc.common.viewholder

import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.common.adapter.BaseListAdapter

abstract class BaseViewHolder<T>(v: View): RecyclerView.ViewHolder(v) {
    /**
     * Set by BaseListAdapter when the holder is created. Reading it before that throws.
     */
    lateinit var adapter: BaseListAdapter<*, *>

    // Resolves the ViewModel from the hosting activity, or null if the item is not shown in an AppCompatActivity
    inline fun <reified T : ViewModel> activityViewModels(): T? =
        if (itemView.context is AppCompatActivity) {
            (itemView.context as AppCompatActivity).viewModels<T>().value
        } else {
            null
        }

    /**
     * Only called for positions inside the adapter's data.
     */
    abstract fun onBindViewHolder(data: T)
}
