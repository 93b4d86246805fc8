/*
 * Creates one holder per row of the server audio list. Each holder inflates the download-item
 * layout and is given this adapter as a back-reference.
 */
package com.android.bc.remoteConfig.doorbell.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.common.adapter.BaseListAdapter
import com.android.bc.databinding.QuickReplyServerDownloadItemBinding
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean
import com.android.bc.remoteConfig.doorbell.viewHolder.AudioServerDownloadHolder

/**
 * The audio replies offered by the server, each with a download button.
 */
class AudioServerDownLoadAdapter : BaseListAdapter<AudioMessageDataBean, AudioServerDownloadHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioServerDownloadHolder {
        // With false the list attaches the view itself; parent only provides the layout params.
        val binding = QuickReplyServerDownloadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder's adapter is set before the holder is returned.
        return AudioServerDownloadHolder(binding).also { it.adapter = this }
    }
}
