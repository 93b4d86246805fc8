package com.android.bc.deviceconfig.guide.floodlight.powerup

/**
 * Bundle keys. PowerUpTutorialStep writes the same strings as literals.
 */
private const val ARG_CONNECT_TYPE = "connect_type"
private const val ARG_DEVICE_UUID = "device_uuid"
