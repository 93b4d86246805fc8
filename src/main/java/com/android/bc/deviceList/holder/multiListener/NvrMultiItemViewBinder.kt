/*
 * Creates and binds NvrViewHolder rows for Device items, turning each device into a new
 * NvrDeviceItemBean on every bind and handing the constructor's listener to every holder. Payload
 * binds either fall back to the full bind or forward the first Payload for a partial update, and
 * both binds log through TAG. The lifecycle overrides only defer to the base binder.
 */
package com.android.bc.deviceList.holder.multiListener

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.databinding.NvrDeviceNewItemBinding
import com.android.bc.deviceList.Payload
import com.android.bc.deviceList.bean.NvrDeviceItemBean
import com.android.bc.deviceList.eventInterface.NvrEventListener
import com.android.bc.deviceList.holder.NvrViewHolder
import com.android.bc.devicemanager.Device
import com.drakeet.multitype.ItemViewBinder

class NvrMultiItemViewBinder(var nvrEventListener: NvrEventListener)  : ItemViewBinder<Device, NvrViewHolder>(){
    val TAG = "NvrMultiItemViewBinder"
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NvrViewHolder {
       val binding=NvrDeviceNewItemBinding.inflate(inflater,parent,false)
        return NvrViewHolder(binding.root, nvrEventListener)
    }

    override fun onBindViewHolder(holder: NvrViewHolder, item: Device) {
        holder.onBindView(NvrDeviceItemBean(item))
        Log.d(TAG, "onBindViewHolder:11 ")
    }

    override fun onBindViewHolder(holder: NvrViewHolder, item: Device, payloads: List<Any>) {
        Log.d(TAG, "onBindViewPayload:222  "+payloads.isEmpty() )
        if (payloads.isEmpty()) {
            // An empty payload list routes through the two-argument overload, so a full rebind
            // writes both log messages.
            onBindViewHolder(holder,item)
        } else {
            // Only the first element is inspected; if it is not a Payload the row is left as it
            // was.
            if (payloads[0] is Payload) {
                holder.onBindView(NvrDeviceItemBean(item), payloads[0] as Payload)

            }
        }

    }

    override fun onFailedToRecycleView(holder: NvrViewHolder): Boolean {
        return super.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: NvrViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: NvrViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: NvrViewHolder) {
        super.onViewRecycled(holder)
    }

}
