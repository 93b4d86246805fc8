/*
 * Shows a landscape hint bubble once, on the first layout change of the view, when the current
 * channel's stored image ratio is at least 32:9. A missing channel counts as ratio 0, so it gets
 * no hint. The bubble is removed when the live console mode becomes anything other than None or
 * LIVE.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.view.bubble.Bubble
import com.bc.library.base.Global
import com.bc.library.extension.removeFromParent
import kotlinx.coroutines.launch

class LandscapeHintLayoutListener(
    private val bottomControlView: PlayerControlLayerBottomControlView,
    private val context: Context
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // The listener removes itself first, so the check runs on one layout pass whether or not
        // the hint is shown.
        view.removeOnLayoutChangeListener(this)
        if (Global.kv.getBoolean("KV_PLAYER_LANDSCAPE_HINTED", false).not()) {
            // The landscape hint is shown once, and only for 32:9 or wider images
            if ((bottomControlView.viewModel.getCurrentChannel()?.imageRatioFromDB
                    ?: 0.0f) >= 3.5555556f
            ) {
                // The flag is set before the bubble is built, so no later layout pass shows the
                // hint again.
                Global.kv.putBoolean("KV_PLAYER_LANDSCAPE_HINTED", true)
                bottomControlView.landscapeBubble = Bubble.bubbleLandScape(
                    context,
                    view,
                    Bubble.HintOrientationGravity.BottomRight,
                    Bubble.AttachedGravity.CENTER
                ) {
                    // The dismiss callback clears the stored reference, so later mode changes find
                    // no bubble to remove.
                    bottomControlView.landscapeBubble = null
                }
                // If the view tree has no lifecycle owner, no collector starts and mode changes
                // never remove the bubble.
                ViewTreeLifecycleOwner.get(bottomControlView)?.lifecycleScope?.launch {
                    bottomControlView.viewModel.playerLiveConsoleModeFlow.collect {
                        when (it) {
                            PlayerConsoleModeState.None,
                            PlayerConsoleModeState.LIVE -> {
                            }
                            else -> {
                                bottomControlView.landscapeBubble?.removeFromParent()
                            }
                        }
                    }
                }

            }
        }
    }
}
