/*
 * Maps Device items to NvrViewHolder rows for the multitype adapter. Full binds wrap the Device in
 * a new NvrDeviceItemBean, and payload binds pass the first Payload along with that bean. The
 * recycling and attach/detach overrides hand control to the base class and return its result.
 */
package com.android.bc.devicenewlist.holder.multiListener

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.databinding.NvrDeviceNewItemBinding
import com.android.bc.deviceList.Payload
import com.android.bc.devicemanager.Device
import com.android.bc.devicenewlist.bean.NvrDeviceItemBean
import com.android.bc.devicenewlist.eventInterface.NvrEventListener
import com.android.bc.devicenewlist.holder.NvrViewHolder
import com.drakeet.multitype.ItemViewBinder

class NvrMultiItemViewBinder(var nvrEventListener: NvrEventListener) : ItemViewBinder<Device, NvrViewHolder>() {
    val TAG="NvrMultiItemViewBinder"
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NvrViewHolder {
        val binding = NvrDeviceNewItemBinding.inflate(inflater, parent, false)


        return NvrViewHolder(binding.root, nvrEventListener)
    }

    override fun onBindViewHolder(holder: NvrViewHolder, item: Device) {
        // A new bean is built on every bind, so no item state is carried over between binds of a
        // recycled holder.
        holder.onBindView(NvrDeviceItemBean(item))
        Log.d(TAG, "onBindViewHolder:11 ")
    }

    override fun onBindViewHolder(holder: NvrViewHolder, item: Device, payloads: List<Any>) {
        Log.d(TAG, "onBindViewPayload:222  ${payloads.isEmpty()}")
        if (payloads.isEmpty()) {
            // A full rebind that arrives here writes two log lines: the payload check above and
            // the one inside the two-argument overload.
            onBindViewHolder(holder, item)
        } else {
            // Only the first payload counts. Any other type at index 0 means nothing is rebound.
            if (payloads[0] is Payload) {
                val bean = NvrDeviceItemBean(item)
                val data = payloads[0] as Payload
                holder.onBindView(bean, data)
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
