/*
 * Maps a device open result onto a promise: success resolves with 0, and errors reject with the
 * reason as both code and message.
 */
package com.manager

import com.android.bc.devicemanager.Device
import com.bc.library.BCLog
import com.facebook.react.bridge.Promise

class OpenDeviceCallback(private val promise: Promise) : Device.OpenResultCallback {

    override fun onSuccess() {
        promise.resolve(0)
    }

    override fun onError(reason: Int) {
        BCLog.d("LivelibModule", "onError " + reason)
        promise.reject(
            reason.toString(),
            reason.toString()
        )
    }

    /**
     * A wrong password rejects with code "10".
     */
    override fun onWrongPassword() {
        promise.reject(
            "10", "10"
        )
    }
}
