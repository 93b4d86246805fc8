/*
 * Network protocol choices, declared as plain constants without codes.
 */
package com.bralerex.devices.extension.bean

enum class ProtocolType {
    RTMP,
    HTTP,
    HTTPS,
    RTSP,
    ONVIF
}
