/*
 * Forwards a click with no arguments to the fragment's onVideoExportClick.
 */
package com.android.bc.remoteConfig.setting.homebase

class VideoExportClickListener(private val fragment: HomeBaseRemoteHddFragment) : () -> Unit {
    override fun invoke() {
        fragment.onVideoExportClick()
    }
}
