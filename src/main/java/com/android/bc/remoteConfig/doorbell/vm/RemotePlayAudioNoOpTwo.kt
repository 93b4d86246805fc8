/*
 * A second shared do-nothing callback, also usable wherever a () -> Unit is required.
 */
package com.android.bc.remoteConfig.doorbell.vm

object RemotePlayAudioNoOpTwo : (() -> Unit) {
    override fun invoke() {

    }
}
