package com.android.bc.deviceconfig

/**
 * Passed by name between screens; each constant needs a branch in initFragment's when.
 */
enum class AddOrResetDeviceType {

    // Floodlight
    WIFI_LIGHT,
    POE_LIGHT,
    F3_WIFI_LIGHT,
    F3_POE_LIGHT,

    // Camera
    WIFI_CABLE_CAMERA,
    WIFI_CAMERA,
    CAMERA_SET_WIFI,

    // Doorbell
    POE_DOORBELL,
    WIFI_DOORBELL,
    BATTERY_DOORBELL,

    // Fisheye
    POE_FISH,
    WIFI_FISH,

    // Duo Flood Flight v2
    DUO_FLOOD_FLIGHT_V2
}
