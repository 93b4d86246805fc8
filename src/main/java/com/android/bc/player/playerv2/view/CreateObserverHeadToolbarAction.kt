/*
 * Rebuilds the top view's head toolbar on each observed emission and ignores the emitted value.
 */
package com.android.bc.player.playerv2.view

internal class CreateObserverHeadToolbarAction(
    private val view: PlayerControlLayerTopControlView
) : suspend (Any?) -> Unit {
    override suspend fun invoke(it: Any?) {
        view.updateHeadToolbar()
    }
}
