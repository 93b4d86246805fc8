/*
 * Wraps the activity as a suspend function that hands each decrypt event, together with the
 * activity itself, to its encrypt dialog holder.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent

internal class ClickDecryptEventHandler(
    private val activity: TimeLapseVideoPlayerActivity,
) : suspend (HomeBaseDecryptEvent) -> Unit {

    override suspend fun invoke(event: HomeBaseDecryptEvent) {
        activity.homeBaseEncryptDialogHolder.dispenseEvent(activity, event)
    }
}
