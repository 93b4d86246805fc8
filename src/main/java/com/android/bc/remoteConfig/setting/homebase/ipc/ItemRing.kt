/*
 * One ring row, with a fixed id, name and sound uri, and play and selection flags that the adapter
 * changes in place.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.net.Uri

data class ItemRing(
    val id: Int,
    val name: String,
    val uri: Uri,
    var playState: PlayState = PlayState.None,
    var selected: Boolean = false
) {
    enum class PlayState {
        None,
        Loading,
        Playing,
    }
}
