/*
 * Callback that receives a device configuration structure each time a new value arrives.
 */
package com.bralerex.devices.config

import com.sun.jna.Structure

fun interface RemoteConfigChangeListener<T : Structure> {
    fun onConfigChange(data: T)
}
