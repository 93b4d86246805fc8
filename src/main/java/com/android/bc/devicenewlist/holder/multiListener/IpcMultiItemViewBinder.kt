/*
 * Maps Device items to IpcViewHolder rows for the multitype adapter. A payload-free bind is routed
 * to the two-argument onBindViewHolder, and a Payload in first position is passed to the holder
 * together with a new IpcDeviceItemBean. Each payload bind logs whether its payload list was
 * empty.
 */
package com.android.bc.devicenewlist.holder.multiListener

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.databinding.IpcDeviceNewItemBinding
import com.android.bc.deviceList.Payload
import com.android.bc.devicemanager.Device
import com.android.bc.devicenewlist.bean.IpcDeviceItemBean
import com.android.bc.devicenewlist.eventInterface.IpcEventListener
import com.android.bc.devicenewlist.holder.IpcViewHolder
import com.drakeet.multitype.ItemViewBinder

class IpcMultiItemViewBinder(var ipcEventListener: IpcEventListener) : ItemViewBinder<Device, IpcViewHolder>() {
    val TAG = "IpcMultiItemViewBinder"
    override fun onBindViewHolder(holder: IpcViewHolder, item: Device) {
        holder.onBindView(IpcDeviceItemBean(item))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): IpcViewHolder {
        val binding = IpcDeviceNewItemBinding.inflate(inflater, parent, false)
        // Every holder gets the same ipcEventListener supplied when this binder was constructed.
        return IpcViewHolder(binding.root, ipcEventListener)
    }

    override fun onBindViewHolder(holder: IpcViewHolder, item: Device, payloads: List<Any>) {
        Log.d(TAG, "onBindViewPayload:222  ${payloads.isEmpty()}")
        if (payloads.isEmpty()) {
            // Delegating keeps full binds on one path, so both entry points build the bean the
            // same way.
            onBindViewHolder(holder,item)
        } else {
            // A first payload that is not a Payload leaves the row as it was.
            if (payloads[0] is Payload) {
                val bean = IpcDeviceItemBean(item)
                val data = payloads[0] as Payload
                holder.onBindView(bean, data)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: IpcViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }


}
