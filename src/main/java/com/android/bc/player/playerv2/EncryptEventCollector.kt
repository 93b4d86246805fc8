/*
 * Forwards each collected decrypt event to the activity's encrypt dialog holder, and passes the
 * activity along with the event.
 */
package com.android.bc.player.playerv2

import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent

import kotlinx.coroutines.flow.FlowCollector

internal class EncryptEventCollector(
    private val activity: PlayerV2Activity,
) : FlowCollector<HomeBaseDecryptEvent> {
    override suspend fun emit(value: HomeBaseDecryptEvent) {
        activity.encryptDialogHolder.dispenseEvent(activity, value)
    }
}
