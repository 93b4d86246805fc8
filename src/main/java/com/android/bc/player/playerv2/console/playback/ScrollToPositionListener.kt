/*
 * Callable that launches a lifecycle-scoped coroutine to publish a given list index as the
 * smooth-scroll index.
 */
package com.android.bc.player.playerv2.console.playback

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ScrollToPositionListener(
    private val fragment: PlaybackV2Fragment
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.lifecycleScope.launch {
            emitSmoothIndex(fragment, index)
        }
    }
}
