/*
 * Binds Device items to BaseViewHolder rows for a multi-type list: each bind wraps the device in a
 * fresh BaseDeviceItemBean and hands it to the holder, and whether a payload arrived decides
 * between the full and the partial path.
 */
package com.android.bc.deviceList.holder.multiListener

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.databinding.BaseDeviceItemBinding
import com.android.bc.deviceList.Payload
import com.android.bc.deviceList.bean.BaseDeviceItemBean
import com.android.bc.deviceList.eventInterface.BaseEventListener
import com.android.bc.deviceList.holder.BaseViewHolder
import com.android.bc.devicemanager.Device
import com.drakeet.multitype.ItemViewBinder

class BaseMultiItemViewBinder(var baseEventListener: BaseEventListener):
    ItemViewBinder<Device, BaseViewHolder>() {
    override fun onBindViewHolder(holder: BaseViewHolder, item: Device) {
        holder.onBindView(BaseDeviceItemBean(item))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        var binding = BaseDeviceItemBinding.inflate(inflater, parent, false)
        return BaseViewHolder(binding.root,baseEventListener)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: Device, payloads: List<Any>) {
        // An empty payload list means a full rebind; otherwise only the first payload is examined,
        // and if it is not a Payload nothing is redrawn.
        if (payloads.isEmpty()) {
            holder.onBindView(BaseDeviceItemBean(item))
        } else {
            if (payloads[0] is Payload) {
                holder.onBindView(BaseDeviceItemBean(item), payloads[0] as Payload)

            }
        }

    }
}
