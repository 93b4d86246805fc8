/*
 * Wi-Fi operating modes Ap, Repeater and Mesh, declared as plain constants.
 */
package com.bralerex.devices.extension.bean

enum class RepeaterMode {
    Ap,
    Repeater,
    Mesh
}
