/*
 * Puts the zoom-only seekbar back at an earlier position after a failed zoom change, skipping it
 * when the fragment is not visible.
 */
package com.android.bc.player.playerv2.console.ptz

import com.android.bc.player.consolefragment.ptzInterface.ResetCallback
import com.bc.library.util.subscriptionCenter.UIHandler

class ZoomSeekbarResetCallback(private val fragment: PtzV2TabPTFragmentX): ResetCallback {

    override fun reset(oldValue: Int) {
        if (!fragment.isFragmentVisible()) return
        UIHandler.post {
            fragment.mViewBing.zoomOnlyLayoutSeekbar.setProgress(oldValue)
        }
    }

}
