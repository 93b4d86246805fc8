/*
 * Data holder for a device's capability flags, currently only IoT device linking.
 */
package com.lordabex.bean

data class DeviceAbility(
    val isSupportLinkIoTDevice: Boolean
)
