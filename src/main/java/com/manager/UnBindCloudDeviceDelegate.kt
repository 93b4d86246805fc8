/*
 * Handles an unbind request result: confirmation clears the device's account-binding flag and
 * resolves with the returned data.
 */
package com.manager

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.devicemanager.Device
import com.facebook.react.bridge.Promise

class UnBindCloudDeviceDelegate(private val device: Device, private val promise: Promise) :
    BaseRequest.Delegate {
    override fun onConfirm(data: String) {
        device.isBindToAccountDb = false
        promise.resolve(data)
    }

    override fun onReject(resultCode: Int, errorMessage: String) {
        // An already-unbound device is treated as a successful unbind
        if (resultCode == 28674 || "wrong_association_status" == errorMessage) {
            onConfirm("")
            return
        }
        promise.reject(errorMessage)
    }
}
