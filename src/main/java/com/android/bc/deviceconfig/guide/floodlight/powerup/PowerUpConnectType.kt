/*
 * Lists two connect types, CONNECT_HUB and CONNECT_ALONE, with no extra data.
 */
package com.android.bc.deviceconfig.guide.floodlight.powerup

enum class PowerUpConnectType {
    CONNECT_HUB,
    CONNECT_ALONE
}
