/*
 * Shows scanned chimes as rows of name and formatted id, and passes a tapped row's id and name to
 * a registered listener. A click handler is set on each row as it is bound. On a tap, that handler
 * reads the entry from the list at the bound position.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.bc.R
import com.android.bc.databinding.ScanChimeItemLayoutBinding
import com.bc.library.extension.getStringRes

class ScanChimeAdapter(val context: Context, val dataList: ArrayList<ScanChimeBean>) : RecyclerView.Adapter<ScanChimeAdapter.ScanChimeHolder>() {

    /**
     * Must be set through setOnClickPairListener before any row is tapped, or the click handler
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnClickPairListener

    fun setOnClickPairListener(listener: OnClickPairListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanChimeHolder {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        val binding = ScanChimeItemLayoutBinding.bind(LayoutInflater.from(context).inflate(R.layout.scan_chime_item_layout, parent, false))
        return ScanChimeHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ScanChimeHolder, position: Int) {
        holder.initData(dataList[position])
        holder.itemView.setOnClickListener {
            listener.onClickItem(dataList[position].id, dataList[position].name)
        }
    }

    data class ScanChimeBean(
        var name: String,
        var id: Int,
    )

    class ScanChimeHolder(val binding: ScanChimeItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun initData(data: ScanChimeBean) {
            binding.chimeTitle.text = data.name
            // The id is inserted as decimal text into the id title resource, so id 12 is formatted
            // as "12".
            binding.chimeId.text = String.format(getStringRes(com.mcu.bralerex.R.string.common_id_title), data.id.toString())
        }
    }

    interface OnClickPairListener {

        fun onClickItem(chimeId: Int, name: String)
    }

}
