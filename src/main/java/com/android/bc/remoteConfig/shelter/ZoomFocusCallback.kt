/*
 * When the delayed focus callback fires, refreshes zoom and focus info on TrackShelterFragment,
 * but only while the fragment is visible.
 */
package com.android.bc.remoteConfig.shelter

import com.android.bc.player.consolefragment.ptzInterface.RunDelayFocusIngCallback
import com.bc.library.util.subscriptionCenter.UIHandler

/**
 * Callback to handle with focus and zoom callback.
 *
 */
class ZoomFocusCallback(private val fragment: TrackShelterFragment) : RunDelayFocusIngCallback {
    override fun update() {
        if (!fragment.isFragmentVisible()) {
            return
        }

        // The refresh is posted through UIHandler.
        UIHandler.post { fragment.getZoomFocusInfo(true) }
    }
}
