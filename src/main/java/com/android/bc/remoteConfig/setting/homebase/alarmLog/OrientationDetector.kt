package com.android.bc.remoteConfig.setting.homebase.alarmLog

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import androidx.activity.ComponentActivity

/**
 * Watches how the phone is held while a page has locked the orientation (the full-screen button
 * forces landscape or portrait). Once the phone is turned to the locked orientation, the lock is
 * released, so later turns rotate the page again. Runs between enable() and disable().
 */
class OrientationDetector(private val activity: ComponentActivity) : OrientationEventListener(activity) {

    override fun onOrientationChanged(orientation: Int) {
        // Flat on a table: no usable angle.
        if (orientation == ORIENTATION_UNKNOWN) {
            return
        }
        // Angles within 30 degrees of an axis count; the ranges between are ignored so a phone
        // held at about 45 degrees does not flip the page back and forth.
        val heldLandscape = orientation in 60..120 || orientation in 240..300
        val heldPortrait = orientation <= 30 || orientation >= 330 || orientation in 150..210
        val requested = activity.requestedOrientation
        if ((requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && heldLandscape)
            || (requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && heldPortrait)
        ) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}
