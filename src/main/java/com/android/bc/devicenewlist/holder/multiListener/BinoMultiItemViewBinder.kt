/*
 * Maps Device items to BinoViewHolder rows for the multitype adapter, wrapping each Device in a
 * new BinoDeviceItemBean on every bind. A full bind happens when there are no payloads, and a
 * payload bind happens when the first payload is a Payload.
 */
package com.android.bc.devicenewlist.holder.multiListener

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.databinding.BinoDeviceNewItemBinding
import com.android.bc.deviceList.Payload
import com.android.bc.devicemanager.Device
import com.android.bc.devicenewlist.bean.BinoDeviceItemBean
import com.android.bc.devicenewlist.eventInterface.BinoEventListener
import com.android.bc.devicenewlist.holder.BinoViewHolder
import com.drakeet.multitype.ItemViewBinder

class BinoMultiItemViewBinder(var binoEventListener: BinoEventListener) :
    ItemViewBinder<Device, BinoViewHolder>() {
    val TAG="BinoMultiItemViewBinder"
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BinoViewHolder {
        val binding = BinoDeviceNewItemBinding.inflate(inflater, parent, false)
        // The listener passed to this binder is shared by every holder it creates.
        return BinoViewHolder(binding.root, binoEventListener)
    }

    override fun onBindViewHolder(holder: BinoViewHolder, item: Device) {
        holder.onBindView(BinoDeviceItemBean(item))
    }

    override fun onBindViewHolder(
        holder: BinoViewHolder,
        item: Device,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            holder.onBindView(BinoDeviceItemBean(item))
        } else {
            // Only the first element is consulted. Later payloads in the same batch are ignored,
            // and a first element of another type skips the rebind entirely.
            if (payloads[0] is Payload) {
                val bean = BinoDeviceItemBean(item)
                val data = payloads[0] as Payload
                holder.onBindView(bean, data)
            }

        }
    }
}
