/*
 * Shows a list of storage devices (SD card, HDD, USB) in a RecyclerView, one StorageItemView card
 * per entry. The caller pushes a full list through updateData. onBindViewHolder then passes each
 * RemoteHddViewData, together with the adapter's current isAdmin flag, to the holder. The holder
 * fills in the slot label, icon, usage bar, space text and format button. A press on the format
 * button reaches onFormatHddClick with the row position, and only when isAdmin was true at bind
 * time.
 */
package com.bralerex.design.component.storage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bc.library.util.CapacityUtil
import com.bralerex.design.R

/**
 * onFormatHddClick receives the row's adapter position, not slotIndex. isAdmin is read only during
 * binding, so after it changes, rows already on screen keep the old button color and click
 * behavior until they are bound again.
 */
class RemoteHddAdapter(
    private val onFormatHddClick: (Int) -> Unit,
    var isAdmin: Boolean
) : RecyclerView.Adapter<RemoteHddAdapter.RemoteHddViewHolder>() {

    enum class StorageType {
        SDCARD,
        HDD,
        USB
    }

    /**
     * One row's content. capacity and freeSpace share a unit: the bar uses their ratio, and the
     * space text multiplies both by 1024 before formatting.
     */
    data class RemoteHddViewData(
        val name: String,
        val storageType: StorageType,
        val capacity: Long,
        val freeSpace: Long,
        val needFormat: Boolean,
        val enableFormat: Boolean,
        val slotIndex: Int,
        val showSlot: Boolean,
        val isFade: Boolean,
    )

    private var hddList = listOf<RemoteHddViewData>()
    /**
     * Keeps the given list as it is and rebinds every row, with no per-item change notifications.
     */
    fun updateData(hddList: List<RemoteHddViewData>) {
        this.hddList = hddList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoteHddViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hdd, parent, false)
        return RemoteHddViewHolder(view, onFormatHddClick)
    }

    override fun getItemCount(): Int = hddList.size

    override fun onBindViewHolder(holder: RemoteHddViewHolder, position: Int) {
        holder.bindData(position, hddList[position], isAdmin)
    }

    class RemoteHddViewHolder(private val view: View, private val onInitHddClick: (Int) -> Unit) :
        RecyclerView.ViewHolder(view) {

        fun bindData(index: Int, data: RemoteHddViewData, isAdmin: Boolean) {
            view.findViewById<TextView>(R.id.tvSlot)!!.apply {
                // The slot label shows only for SD cards with showSlot set. slotIndex 0 picks the
                // upper-slot string, and any other value picks the lower-slot one.
                visibility = if (data.showSlot && data.storageType == StorageType.SDCARD) View.VISIBLE else View.GONE
                text = context.getString(if (data.slotIndex == 0) com.bc.resources.R.string.hdd_config_page_sdcard_upper_slot else com.bc.resources.R.string.hdd_config_page_sdcard_lower_slot)
            }
            view.findViewById<StorageItemView>(R.id.itemStorage)!!.apply {
                val drawable = when (data.storageType) {
                    StorageType.SDCARD -> com.bc.resources.R.drawable.co_storage_sd
                    StorageType.HDD -> com.bc.resources.R.drawable.co_storage_hdd
                    StorageType.USB -> com.bc.resources.R.drawable.co_storage_usb
                }
                setIsFade(data.isFade)
                setImageResource(drawable)
                setShowButton(data.enableFormat)
                setStorageName(data.name)
                // Example: capacity 1000 and freeSpace 250 give usedSpace 750 and progress 75.
                // Dividing by a Double keeps the 0.75 ratio instead of truncating it to 0.
                val usedSpace = data.capacity - data.freeSpace
                val progress = if (data.capacity > 0L) {
                    (usedSpace / data.capacity.toDouble() * 100).toInt()
                } else {
                    // With zero or negative capacity there is no usable ratio, so the bar is full
                    // only when usedSpace is still positive, meaning freeSpace is below capacity,
                    // and empty otherwise.
                    if (usedSpace > 0) 100 else 0
                }
                setProgress(progress)
                // Unformatted media hide the bar and show a warning naming the device instead of
                // used and total space.
                setProgressBarVisible(!data.needFormat)
                val storageSpaceText = if (data.needFormat) {
                    context.getString(com.bc.resources.R.string.hdd_config_page_not_formatted_warning, data.name)
                } else {
                    context.getString(
                        com.bc.resources.R.string.common_space,
                        CapacityUtil.convertCapacity(usedSpace * 1024),
                        CapacityUtil.convertCapacity(data.capacity * 1024)
                    )
                }
                setStorageSpaceText(storageSpaceText)

                val formatText = context.getString(com.bc.resources.R.string.common_Format)
                setButtonText(formatText)
                // Non-admins still see the button, but in the disabled color and with clicks
                // ignored.
                setButtonTextColor(if (isAdmin) com.bc.resources.R.color.red_6 else com.bc.resources.R.color.red_disable)
                // The listener is replaced on every bind, so a recycled holder reports its current
                // index and the isAdmin value captured at this bind.
                setOnButtonClickListener {
                    if (isAdmin) onInitHddClick(index)
                }
            }
        }


    }
}
