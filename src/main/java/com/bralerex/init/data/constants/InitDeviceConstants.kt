/*
 * Holds string constants for the device initialization flow in one object, so callers share the
 * same literal values.
 */
package com.bralerex.init.data.constants

object InitDeviceConstants {
    const val ACTION_BIND_BASE = "bind_base";
    const val ACTION_INIT_DEVICE_START = "init_device_start";
    const val ACTION_INSTALL_DOORBELL_FINISH = "init_doorbell_finish";
    const val ACTION_ENCRYPT_SETUP_FINISH = "encrypt_setup_finish";
    const val ACTION_INSTALL_FLOOD_FLIGHT_FINISH = "action_flood_flight_finish";
    /**
     * These two tutorial-finished keys use camel-case values, unlike the snake_case values above.
     */
    const val F3_FLOOD_FLIGHT_INSTALL_FINISH = "F3InstallTutorialFinished";
    const val F8_FLOOD_FLIGHT_INSTALL_FINISH = "F8InstallTutorialFinished";
}
