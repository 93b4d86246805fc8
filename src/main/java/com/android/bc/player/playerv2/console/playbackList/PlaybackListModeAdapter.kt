/*
 * RecyclerView adapter that shows remote playback files in one of two item layouts, chosen by
 * insidePlayerIn. The item count comes from list, but each bind reads the controller's
 * showingFileList at the same position, so updateList keeps the two in step. Each holder gets the
 * click callback and a lambda that reads the controller's current selected type. A PAYLOAD_SELECT
 * payload refreshes only the selection state.
 */
package com.android.bc.player.playerv2.console.playbackList

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.databinding.ItemPlaybackListModeBinding
import com.android.bc.databinding.ItemPlaybackListModeInsidePlayerBinding
import com.android.bc.devicemanager.RemoteFileInfo
import com.android.bc.player.playerv2.PlayerV2ViewModel
import java.util.Calendar

class PlaybackListModeAdapter(
    var list: List<RemoteFileInfo>,
    var playerV2Model: PlayerV2ViewModel,
    var insidePlayerIn: Boolean,
    var callback: (Calendar, Int) -> Unit,
) : RecyclerView.Adapter<PlaybackListModeViewHolder>() {

    companion object {
        // Payload that only refreshes the selection state of an item
        const val PAYLOAD_SELECT = "onlyRefreshSelect"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaybackListModeViewHolder {
        // Both layouts share one holder type, and the lambda is read only when invoked, so holders
        // see later changes to the selected type.
        return if (insidePlayerIn) {
            PlaybackListModeViewHolder(
                ItemPlaybackListModeInsidePlayerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false,
                ),
                callback,
                { playerV2Model.mPlaybackV2Controller.currentSelectedType }
            )
        } else {
            PlaybackListModeViewHolder(
                ItemPlaybackListModeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false,
                ),
                callback,
                { playerV2Model.mPlaybackV2Controller.currentSelectedType }
            )
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: PlaybackListModeViewHolder, position: Int) {
        // Positions past the end of showingFileList are skipped, and the holder keeps its earlier
        // contents; for example, if list has 5 items but showingFileList has 3, positions 3 and 4
        // are not rebound.
        if (playerV2Model.mPlaybackV2Controller.showingFileList.size > position) {
            holder.initData(playerV2Model.mPlaybackV2Controller.showingFileList, position)
        }
    }

    override fun onBindViewHolder(
        holder: PlaybackListModeViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // An empty payload list means a full bind; otherwise only recognised payloads are applied,
        // and any others are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (payload in payloads) {
                when (payload) {
                    PAYLOAD_SELECT -> {
                        holder.updateSelect(playerV2Model.mPlaybackV2Controller.showingFileList, position)
                    }
                }
            }
        }
    }

    /**
     * Resyncs list with the controller's showingFileList and redraws every item.
     */
    fun updateList() {
        this.list = playerV2Model.mPlaybackV2Controller.showingFileList
        notifyDataSetChanged()
    }

    /**
     * Replaces list with the given one, but binds still read showingFileList rather than this
     * list.
     */
    fun updateList(list: List<RemoteFileInfo>) {
        this.list = list
        notifyDataSetChanged()
    }
}
