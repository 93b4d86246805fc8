/*
 * Shows detected USB devices as tappable cards in a RecyclerView. updateData swaps the whole list
 * and redraws every row. Each holder remembers the item it last bound, so tapping a card passes
 * that item to the click callback.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.databinding.ItemDetectMultipleUsbDeviceBinding
import com.bc.library.extension.clickWithTrigger

class DetectMultipleUsbDevicesAdapter(
    private var data: List<DetectMultipleUsbDevicesItem> = emptyList(),
    private val onItemClick: (DetectMultipleUsbDevicesItem) -> Unit
) : RecyclerView.Adapter<DetectMultipleUsbDevicesAdapter.DetectMultipleUsbDevicesViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<DetectMultipleUsbDevicesItem>) {
        this.data = data
        // Rebinds every row because no per-item change is computed, which covers any change in
        // size or order.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetectMultipleUsbDevicesViewHolder {
        val binding = ItemDetectMultipleUsbDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DetectMultipleUsbDevicesViewHolder(binding, onItemClick)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * With three items, positions 0 and 1 show the line and position 2 hides it.
     */
    override fun onBindViewHolder(holder: DetectMultipleUsbDevicesViewHolder, position: Int) {
        // The last item shows no bottom line
        holder.updateData(data[position], position != data.lastIndex)
    }

    class DetectMultipleUsbDevicesViewHolder(
        private val binding: ItemDetectMultipleUsbDeviceBinding,
        private val onItemClick: (DetectMultipleUsbDevicesItem) -> Unit,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        private var item: DetectMultipleUsbDevicesItem? = null

        init {
            // The listener is set once per holder and reads the current item at tap time. A
            // recycled holder reports its latest item, and a tap before the first bind does
            // nothing.
            binding.cardItem.clickWithTrigger {
                item?.let(onItemClick)
            }
        }

        fun updateData(item: DetectMultipleUsbDevicesItem, showBottomLine: Boolean) {
            this.item = item
            binding.cardItem.setCardLeftName(item.name)
            binding.cardItem.setBottomLineVisibility(showBottomLine)
        }
    }

}
