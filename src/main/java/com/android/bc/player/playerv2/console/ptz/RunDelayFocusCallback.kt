/*
 * After the focus delay ends, reloads zoom and focus data through UIHandler, but only if the
 * fragment is still visible.
 */
package com.android.bc.player.playerv2.console.ptz

import com.android.bc.player.consolefragment.ptzInterface.RunDelayFocusIngCallback
import com.bc.library.util.subscriptionCenter.UIHandler

class RunDelayFocusCallback(private val fragment: PtzV2TabPTFragmentX) : RunDelayFocusIngCallback {
    override fun update() {
        if (!fragment.isFragmentVisible()) return
        UIHandler.post(Runnable { fragment.getZoomAndFocusData() })
    }

}
