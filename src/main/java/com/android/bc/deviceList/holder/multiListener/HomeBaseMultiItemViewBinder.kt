/*
 * Binds Device items in a MultiType list to HomeBaseViewHolder rows. Each holder gets the inflated
 * home base item layout and the shared event listener. Every bind wraps the Device in a new
 * HomeBaseDeviceItemBean, and partial binds pass the first Payload on to the holder.
 */
package com.android.bc.deviceList.holder.multiListener

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.databinding.HomebaseDeviceNewItemBinding
import com.android.bc.deviceList.Payload
import com.android.bc.deviceList.bean.HomeBaseDeviceItemBean
import com.android.bc.deviceList.eventInterface.HomeBaseEventListener
import com.android.bc.deviceList.holder.HomeBaseViewHolder
import com.android.bc.devicemanager.Device
import com.drakeet.multitype.ItemViewBinder

class HomeBaseMultiItemViewBinder(
    private var nvrEventListener: HomeBaseEventListener
) : ItemViewBinder<Device, HomeBaseViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HomeBaseViewHolder {
        val binding = HomebaseDeviceNewItemBinding.inflate(inflater, parent, false)
        return HomeBaseViewHolder(binding.root, nvrEventListener)
    }

    override fun onBindViewHolder(holder: HomeBaseViewHolder, item: Device) {
        holder.onBindView(HomeBaseDeviceItemBean(item))
    }

    override fun onBindViewHolder(holder: HomeBaseViewHolder, item: Device, payloads: List<Any>) {
        // An empty payload list asks for a full rebind, so this falls back to the two-argument
        // bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            // Only the first payload is read. If it is not a Payload, the row is left as it is.
            val payload = payloads[0]
            if (payload is Payload) {
                holder.onBindView(HomeBaseDeviceItemBean(item), payload)
            }
        }
    }
}
