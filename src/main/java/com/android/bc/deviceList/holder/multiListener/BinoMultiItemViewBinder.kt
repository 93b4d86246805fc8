/*
 * Creates and binds BinoViewHolder rows for Device items, wrapping each device in a new
 * BinoDeviceItemBean on every bind; the event listener given to the constructor is passed to every
 * holder it creates.
 */
package com.android.bc.deviceList.holder.multiListener

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.databinding.BinoDeviceNewItemBinding
import com.android.bc.deviceList.Payload
import com.android.bc.deviceList.bean.BinoDeviceItemBean
import com.android.bc.deviceList.eventInterface.BinoEventListener
import com.android.bc.deviceList.holder.BinoViewHolder
import com.android.bc.devicemanager.Device
import com.drakeet.multitype.ItemViewBinder

class BinoMultiItemViewBinder(var binoEventListener: BinoEventListener)  : ItemViewBinder<Device, BinoViewHolder>(){
    val TAG = "BinoMultiItemViewBinder"

    override fun onBindViewHolder(holder: BinoViewHolder, item: Device) {
        holder.onBindView(BinoDeviceItemBean(item))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BinoViewHolder {
        // Inflated with attachToParent false because RecyclerView attaches the row itself.
        val binding = BinoDeviceNewItemBinding.inflate(inflater, parent, false)
        return BinoViewHolder(binding.root,binoEventListener)
    }

    override fun onBindViewHolder(holder: BinoViewHolder, item: Device, payloads: List<Any>) {
        // Full bind when no payload arrived; with payloads only the first is checked, and a first
        // element that is not a Payload leaves the row untouched.
        if (payloads.isEmpty()) {
            holder.onBindView(BinoDeviceItemBean(item))
        } else {
            if (payloads[0] is Payload) {
                holder.onBindView(BinoDeviceItemBean(item), payloads[0] as Payload)
            }
        }
    }
}
