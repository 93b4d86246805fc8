/*
 * Shows storage devices (SD card, HDD, USB) as checkable rows with an icon, a name and a usage bar
 * or a format warning. setDataList swaps in a whole new list and redraws every row. Each holder
 * sends its bound position and new checked state to the callback given to the constructor. The
 * adapter never writes that choice back into its own data, so a row's selection stays as it was
 * until the owner pushes a new list.
 */
package com.bralerex.init.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bc.library.util.CapacityUtil
import com.bc.resources.R
import com.bralerex.design.component.storage.StorageItemView
import com.bralerex.design.R as DesignR

class InitHddAdapter(private val onSelectedChange: (index: Int, isSelected: Boolean) -> Unit) :
    RecyclerView.Adapter<InitHddAdapter.InitHddViewHolder>() {

    /**
     * Starts empty, so no rows show until the first setDataList call.
     */
    private var dataList = listOf<InitHddData>()

    data class InitHddData(
        val needFormat: Boolean,
        val label: String,
        val storageType: StorageType,
        val capacity: Long,
        val freeSpace: Long,
        val isSelected: Boolean,
        val slotIndex: Int,
        val showSlot: Boolean
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InitHddViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(DesignR.layout.item_hdd, parent, false)
        return InitHddViewHolder(view, onSelectedChange)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: InitHddViewHolder, position: Int) {
        holder.bindData(position, dataList[position])
    }

    fun setDataList(list: List<InitHddData>) {
        dataList = list
        notifyDataSetChanged()
    }

    class InitHddViewHolder(
        private val view: View,
        private val onSelectedChange: (index: Int, isSelected: Boolean) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bindData(index: Int, data: InitHddData) {

            val tvSlot: TextView = view.findViewById(DesignR.id.tvSlot)!!

            // The slot label appears only for SD cards with showSlot set. A slotIndex of 0 picks
            // the upper-slot text, and any other value picks the lower-slot text.
            tvSlot.isVisible = data.showSlot && data.storageType == StorageType.SDCARD
            tvSlot.text = tvSlot.context.getString(
                if (data.slotIndex == 0) R.string.hdd_config_page_sdcard_upper_slot
                else R.string.hdd_config_page_sdcard_lower_slot
            )

            val itemHdd: StorageItemView = view.findViewById(DesignR.id.itemStorage)!!
            itemHdd.setShowButton(false)
            itemHdd.setCheckBoxIsShow(true)
            itemHdd.setIsSelected(data.isSelected)
            // The listener is set again on every bind, so a recycled view reports the position it
            // was last bound to.
            itemHdd.setCheckBoxChangeListener { isChecked ->
                onSelectedChange.invoke(index, isChecked)
            }

            val icon = when (data.storageType) {
                StorageType.SDCARD -> R.drawable.co_storage_sd
                StorageType.HDD -> R.drawable.co_storage_hdd
                StorageType.USB -> R.drawable.co_storage_usb
            }
            itemHdd.setImageResource(icon)

            val name = when (data.storageType) {
                StorageType.SDCARD -> itemHdd.context.getString(R.string.common_view_sdcard)
                // An HDD gets the generic label with its own label in parentheses, while a USB
                // device shows only its label.
                StorageType.HDD -> itemHdd.context.getString(R.string.hdd_config_page_label) + "(${data.label})"
                StorageType.USB -> data.label
            }
            itemHdd.setStorageName(name)

            // For example, capacity 1000 with 250 free gives 750 used, which shows as 75. A zero
            // capacity skips the division: it shows 100 if used space is still positive, otherwise
            // 0.
            val usedSpace = data.capacity - data.freeSpace
            if (data.capacity > 0) {
                itemHdd.setProgress((usedSpace.toDouble() / data.capacity.toDouble() * 100).toInt())
            } else if (usedSpace > 0) {
                itemHdd.setProgress(100)
            } else {
                itemHdd.setProgress(0)
            }
            // A device that needs formatting hides the bar, and the space text below becomes a
            // warning instead.
            itemHdd.setProgressBarVisible(!data.needFormat)

            val space = if (data.needFormat) {
                if (data.storageType == StorageType.SDCARD) {
                    itemHdd.context.getString(R.string.hdd_config_page_sdcard_not_formatted_warning)
                } else {
                    itemHdd.context.getString(
                        R.string.hdd_config_page_not_formatted_warning,
                        itemHdd.context.getString(R.string.common_HDD)
                    )
                }
            } else {
                // Both values are multiplied by 1024 before convertCapacity formats them.
                itemHdd.context.getString(
                    R.string.common_space,
                    CapacityUtil.convertCapacity(usedSpace * 1024L),
                    CapacityUtil.convertCapacity(data.capacity * 1024L)
                )
            }
            itemHdd.setStorageSpaceText(space)
        }
    }

    enum class StorageType {
        SDCARD,
        HDD,
        USB
    }
}
