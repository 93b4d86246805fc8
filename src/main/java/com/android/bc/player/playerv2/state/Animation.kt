/*
 * Holds a starting height for each player console mode, built once on first read: None, LIVE and
 * TALK use dp_100, PLAYBACK uses dp_150, and the other listed modes use dp(400f).
 */
package com.android.bc.player.playerv2.state

import com.bc.library.R
import com.bc.library.extension.dp
import com.bc.library.util.ContextUtils
import java.util.HashMap

/**
 * Define the initial height of different modes
 */
object Animation {
    /**
     * Lazy, so ContextUtils.get() must return a usable context before the first read; getDimension
     * gives pixels, and looking up an unlisted mode returns null.
     */
    val consoleModeInitHeightValue: HashMap<PlayerConsoleModeState, Float> by lazy {
        // Copying into a HashMap matches the declared mutable type, so callers can change entries
        // later.
        HashMap(
            mapOf(
                PlayerConsoleModeState.None to ContextUtils.get().resources.getDimension(
                    R.dimen.dp_100
                ),
                PlayerConsoleModeState.LIVE to ContextUtils.get().resources.getDimension(
                    R.dimen.dp_100
                ),
                PlayerConsoleModeState.QUICK_REPLY to dp(400f),
                PlayerConsoleModeState.TALK to ContextUtils.get().resources.getDimension(
                    R.dimen.dp_100
                ),
                PlayerConsoleModeState.CLIP to dp(400f),
                PlayerConsoleModeState.PTZ to dp(400f),
                PlayerConsoleModeState.PLAYBACK to ContextUtils.get().resources.getDimension(
                    R.dimen.dp_150
                ),
                PlayerConsoleModeState.PLAYBACK_LIST to dp(400f)
            )
        )
    }
}
