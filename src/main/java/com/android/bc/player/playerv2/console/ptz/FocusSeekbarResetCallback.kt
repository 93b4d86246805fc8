/*
 * Puts the focus-only seekbar back at a given earlier position by posting the change to UIHandler,
 * for use after a failed focus change.
 */
package com.android.bc.player.playerv2.console.ptz

import com.android.bc.player.consolefragment.ptzInterface.ResetCallback
import com.bc.library.util.subscriptionCenter.UIHandler

class FocusSeekbarResetCallback(private val fragment: PtzV2TabPTFragmentX) : ResetCallback {
    override fun reset(oldValue: Int) {
        UIHandler.post {
            fragment.mViewBing.focusOnlyLayoutSeekbar.setProgress(oldValue)
        }
    }
}
