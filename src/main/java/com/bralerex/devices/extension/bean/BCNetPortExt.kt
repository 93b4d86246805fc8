/*
 * Updates one protocol's port number and enable flag on the native normal or advanced port
 * structs, with the fields chosen by ProtocolType. An argument left null keeps its field as it is,
 * so a caller can change only the port or only the flag. The enable flag is stored as 1 or 0.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_NET_ADVANCED_PORT
import com.android.bc.jna.BC_NET_NORMAL_PORT

/**
 * Only HTTP and HTTPS are handled here, and any other type leaves the struct unchanged.
 */
fun BC_NET_NORMAL_PORT.modifyValueWithType(type: ProtocolType, enable: Boolean? = null, port: Int? = null) {
    if (type == ProtocolType.HTTP) {
        if (port != null) {
            iHttpPort = port
        }
        if (enable != null) {
            iHttpPortEnable = if (enable) 1 else 0
        }
    } else if (type == ProtocolType.HTTPS) {
        if (port != null) {
            iHttpsPort = port
        }
        if (enable != null) {
            iHttpsPortEnable = if (enable) 1 else 0
        }
    }
}

/**
 * Handles RTMP, RTSP and ONVIF, and every other type falls through to the no-op branch.
 */
fun BC_NET_ADVANCED_PORT.modifyValueWithType(type: ProtocolType, enable: Boolean? = null, port: Int? = null) {
    when (type) {
        ProtocolType.RTMP -> {
            if (port != null) {
                iRtmpPort = port
            }
            if (enable != null) {
                iRtmpPortEnable = if (enable) 1 else 0
            }
        }

        ProtocolType.RTSP -> {
            if (port != null) {
                iRtspPort = port
            }
            if (enable != null) {
                iRtspPortEnable = if (enable) 1 else 0
            }
        }

        ProtocolType.ONVIF -> {
            if (port != null) {
                iOnvifPort = port
            }
            if (enable != null) {
                iOnvifPortEnable = if (enable) 1 else 0
            }
        }

        else -> Unit
    }
}
