package com.android.bc.remoteConfig.doorbell.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.bc.common.adapter.BaseListAdapter
import com.android.bc.databinding.AudioReplayLayoutSelectItemBinding
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean
import com.android.bc.remoteConfig.doorbell.viewHolder.AudioSelectHolder

/**
 * The audios to choose from for the default or the scheduled reply; the first row is "none".
 */
class AudioSelectAdapter : BaseListAdapter<AudioMessageDataBean, AudioSelectHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioSelectHolder {
        val binding = AudioReplayLayoutSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AudioSelectHolder(binding).also { it.adapter = this }
    }

    /**
     * Shows a copy of list and refreshes every row.
     */
    fun setData(list: List<AudioMessageDataBean>) {
        data = ArrayList(list)
    }
}
