/*
 * Accepts any SDKResult and does nothing, so the outcome is discarded.
 */
package com.bralerex.init.ui

import com.bralerex.devices.deviceManager.SDKResult

private object AntiFlickerConfigResultIgnore : (SDKResult) -> Unit {
    override fun invoke(it: SDKResult) {}
}
