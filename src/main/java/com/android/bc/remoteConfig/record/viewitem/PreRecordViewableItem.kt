/*
 * A list item that pairs a pre-record config with the device, channel and loading indicator it
 * belongs to. When the list asks for a holder, it inflates the row layout and hands those objects
 * to PreRecordHolder.
 */
package com.android.bc.remoteConfig.record.viewitem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.bean.otherbean.Viewable
import com.android.bc.databinding.RecordPreRecordItemBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.jna.BC_PRERECORD_CFG

class PreRecordViewableItem(val data: BC_PRERECORD_CFG,
                            val decide: Device,
                            val channel: Channel,
                            val loading: Loading) : Viewable {
    override fun obtainViewHolder(parent: ViewGroup, attachToRoot: Boolean): RecyclerView.ViewHolder {
        // The holder gets the device, channel and loading callbacks through named arguments, where
        // decide is passed as device.
        return PreRecordHolder(RecordPreRecordItemBinding.inflate(LayoutInflater.from(parent!!.context), parent, attachToRoot), device = decide, channel = channel, loading = loading)
    }

    override fun layoutID(): Int {
        return R.layout.record_pre_record_item
    }

}
