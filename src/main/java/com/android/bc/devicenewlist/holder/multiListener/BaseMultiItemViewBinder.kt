/*
 * Maps Device items to BaseViewHolder rows for the multitype adapter. Each bind wraps the Device
 * in a new BaseDeviceItemBean and passes it to the holder. When the adapter supplies a Payload, it
 * is passed along for a partial update.
 */
package com.android.bc.devicenewlist.holder.multiListener

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.databinding.BaseDeviceItemBinding
import com.android.bc.deviceList.Payload
import com.android.bc.devicemanager.Device
import com.android.bc.devicenewlist.bean.BaseDeviceItemBean
import com.android.bc.devicenewlist.eventInterface.BaseEventListener
import com.android.bc.devicenewlist.holder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder

class BaseMultiItemViewBinder(var baseEventListener: BaseEventListener) :
    ItemViewBinder<Device, BaseViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        // attachToParent is false because the RecyclerView adds the row view itself.
        val binding = BaseDeviceItemBinding.inflate(inflater, parent, false)
        return BaseViewHolder(binding.root, baseEventListener)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: Device) {
        holder.onBindView(BaseDeviceItemBean(item))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: Device, payloads: List<Any>) {
        // Empty payloads mean a full rebind. Otherwise only the first payload is checked, and if
        // it is not a Payload the row is left unchanged.
        if (payloads.isEmpty()) {
            holder.onBindView(BaseDeviceItemBean(item))
        } else {
            if (payloads[0] is Payload) {
                val bean= BaseDeviceItemBean(item)
                val data = payloads[0] as Payload
                holder.onBindView(bean,data)
            }
        }
    }
}
