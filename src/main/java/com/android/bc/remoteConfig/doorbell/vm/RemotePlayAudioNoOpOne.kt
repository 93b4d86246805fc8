/*
 * A shared do-nothing callback for places that require a () -> Unit.
 */
package com.android.bc.remoteConfig.doorbell.vm

object RemotePlayAudioNoOpOne : (() -> Unit) {
    override fun invoke() {

    }
}
