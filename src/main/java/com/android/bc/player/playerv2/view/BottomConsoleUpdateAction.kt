/*
 * Callable action that refreshes the bottom console and ignores the value it is given.
 */
package com.android.bc.player.playerv2.view

class BottomConsoleUpdateAction(private val bottomControlView: PlayerControlLayerBottomControlView) {
    suspend operator fun invoke(value: Any) {
        bottomControlView.updateBottomConsole()
    }
}
