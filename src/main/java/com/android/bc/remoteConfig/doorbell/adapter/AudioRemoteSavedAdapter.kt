/*
 * Creates one card holder per row of the device-saved audio list. Each holder inflates the
 * saved-item layout and is linked back to this adapter.
 */
package com.android.bc.remoteConfig.doorbell.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.common.adapter.BaseListAdapter
import com.android.bc.databinding.QuickReplyRemoteSavedItemBinding
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean
import com.android.bc.remoteConfig.doorbell.viewHolder.AudioRemoteSavedHolder

/**
 * The audio replies saved on the device, one card each.
 */
class AudioRemoteSavedAdapter : BaseListAdapter<AudioMessageDataBean, AudioRemoteSavedHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioRemoteSavedHolder {
        // Passing false leaves attaching the view to the list; parent only supplies the layout
        // params.
        val binding = QuickReplyRemoteSavedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each new holder gets this adapter before it is returned.
        return AudioRemoteSavedHolder(binding).also { it.adapter = this }
    }
}
