package com.android.bc.player.playerv2.state

/**
 * Define the status of the device
 */
enum class DeviceState {
    /**
     * Device status is unknown
     */
    DEVICE_STATUS_NONE,

    /**
     * Device is opening
     */
    DEVICE_STATUS_OPENING,

    /**
     * Device password error
     */
    DEVICE_STATUS_PASSWORD_ERROR,

    /**
     * Device is not online
     */
    DEVICE_STATUS_OFFLINE,

    /**
     * Device requires a password
     */
    DEVICE_STATUS_ENTER_PASSWORD,

    /**
     * Device is Uninitialized
     */
    DEVICE_STATUS_UNINITIALIZED,

    /**
     * Device failed to open
     */
    DEVICE_STATUS_OPEN_FAILED,

    /**
     * The device is successfully connected
     */
    DEVICE_STATES_SUCCESS,

    /**
     * The device is paused
     */
    DEVICE_STATES_PAUSED,

    /**
     * The device is closed
     */
    DEVICE_STATES_CLOSE,

    /**
     * The device has lost its video signal
     */
    DEVICE_STATUS_VIDEO_LOSS,

    /**
     * Device status is encrypted
     */
    DEVICE_STATUS_ENCRYPTED,

    /**
     * Device is in privacy mode
     */
    DEVICE_PRIVACY_MODE
}
