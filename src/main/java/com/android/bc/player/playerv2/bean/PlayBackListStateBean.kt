/*
 * Immutable UI state for a playback list, where the defaults mean a hidden, empty list at position
 * zero.
 */
package com.android.bc.player.playerv2.bean

import com.android.bc.devicemanager.RemoteFileInfo

data class PlayBackListStateBean(
    val visible: Boolean = false,
    val list: List<RemoteFileInfo> = arrayListOf(),
    val scrollToPosition: Int = 0,
    val selectPosition: Int = 0,
)
