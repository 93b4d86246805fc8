/*
 * Tells whether the flow adds a new device or resets one.
 */
package com.android.bc.deviceconfig

enum class AddOrResetDeviceMode {
    ADD,
    RESET
}
