/*
 * Binds a list of names with a selected flag to rows and shows a check image on the selected ones.
 * Row taps are reported by index to one optional listener. The adapter reads dataList directly, so
 * a caller that changes the list or a bean's isSelected must notify the adapter before rows
 * redraw.
 */
package com.android.bc.remoteConfig.chime

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.databinding.DingDongItemLayoutBinding

class DingDongItemAdapter(context: Context, dataList: MutableList<ItemHolderBean>) : RecyclerView.Adapter<DingDongItemAdapter.DingDongItemHolder>(){
    var context: Context = context
    var dataList: MutableList<ItemHolderBean> = dataList
    private var listener : ClickItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DingDongItemHolder {
        val binding = DingDongItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return DingDongItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: DingDongItemHolder, position: Int) {
        // The click lambda keeps the index from bind time; a tap before any listener is set does
        // nothing.
        holder.initData(dataList[position])
        holder.itemView.setOnClickListener {
            listener?.onClickItem(position)
        }
    }

    interface ClickItemListener{
        fun onClickItem(position: Int)
    }

    class DingDongItemHolder(var binding: DingDongItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun initData(bean: ItemHolderBean) {
            binding.dingDongName.text = bean.name
            if (bean.isSelected) {
                binding.selectImage.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the image's space, so the row layout does not shift when the
                // selection changes.
                binding.selectImage.visibility = View.INVISIBLE
            }
        }
    }

    data class ItemHolderBean(
        var name: String,
        var isSelected: Boolean,
    )

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setOnClickItemListener(listener: ClickItemListener) {
        this.listener = listener
    }
}
