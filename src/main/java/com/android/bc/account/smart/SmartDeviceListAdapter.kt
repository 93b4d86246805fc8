package com.android.bc.account.smart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.account.smart.viewHodel.SmartDeviceHolder
import com.android.bc.databinding.ItemSmartDeviceBinding
import com.android.bc.devicemanager.Device

/**
 * Devices that support smart home, one switch row each. A Boolean payload of notifyItemChanged is
 * the result of a switch request and only updates that row's switch.
 */
class SmartDeviceListAdapter : RecyclerView.Adapter<SmartDeviceHolder>() {

    val data = ArrayList<Device>()

    /**
     * Replaces the rows; the caller notifies the adapter.
     */
    fun setData(list: ArrayList<Device>) {
        data.clear()
        data.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartDeviceHolder {
        val binding = ItemSmartDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SmartDeviceHolder(binding)
    }

    override fun onBindViewHolder(holder: SmartDeviceHolder, position: Int) {
        holder.onBindViewHolder(data[position])
    }

    override fun onBindViewHolder(holder: SmartDeviceHolder, position: Int, payloads: MutableList<Any>) {
        val open = payloads.lastOrNull() as? Boolean
        if (open == null) {
            onBindViewHolder(holder, position)
        } else {
            holder.updateSwitchStatus(open)
        }
    }

    override fun getItemCount(): Int = data.size
}
