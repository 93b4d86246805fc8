/*
 * Carries only a title and is nullable wherever GetCloudDeviceResponse uses it.
 */
package com.bralerex.devices.bean

data class Model(
    val title: String
)
