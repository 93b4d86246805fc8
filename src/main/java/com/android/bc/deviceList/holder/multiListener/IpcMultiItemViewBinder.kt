/*
 * Creates and binds IpcViewHolder rows for Device items, converting each device into a new
 * IpcDeviceItemBean on every bind and passing the constructor's event listener into every holder.
 */
package com.android.bc.deviceList.holder.multiListener

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.databinding.IpcDeviceNewItemBinding
import com.android.bc.deviceList.Payload
import com.android.bc.deviceList.bean.IpcDeviceItemBean
import com.android.bc.deviceList.eventInterface.IpcEventListener
import com.android.bc.deviceList.holder.IpcViewHolder
import com.android.bc.devicemanager.Device
import com.drakeet.multitype.ItemViewBinder

class IpcMultiItemViewBinder(var ipcEventListener: IpcEventListener)  : ItemViewBinder<Device, IpcViewHolder>(){
    val TAG = "IpcMultiItemViewBinder"

    override fun onBindViewHolder(holder: IpcViewHolder, item: Device) {
        holder.onBindView(IpcDeviceItemBean(item))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): IpcViewHolder {
        val binding=IpcDeviceNewItemBinding.inflate(inflater,parent,false)
        return IpcViewHolder(binding.root, ipcEventListener);
    }

    override fun onBindViewHolder(holder: IpcViewHolder, item: Device, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            // Delegates to the two-argument overload, so a full rebind goes through exactly the
            // same path as a first bind.
            onBindViewHolder(holder,item)
        } else {
            // Only the first payload is used; extra payloads are ignored, and a first element that
            // is not a Payload causes no update.
            if (payloads[0] is Payload) {
                holder.onBindView(IpcDeviceItemBean(item), payloads[0] as Payload)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: IpcViewHolder) {
        super.onViewDetachedFromWindow(holder)

    }
}
