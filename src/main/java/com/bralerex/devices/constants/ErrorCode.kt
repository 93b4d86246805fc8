/*
 * Defines numeric error codes for device management failures: a failed connection, a wrong
 * password and three count limits, valued 401, 406 and 413 to 415.
 */
package com.bralerex.devices.constants

object ErrorCode {
    object ManageDeviceError {
        /**
         * 连接设备失败
         */
        const val CONNECT_FAILED = 406
        /**
         * 密码错误
         */
        const val PASSWORD_ERROR = 401
        /**
         * 通道数量不够
         */
        const val CHANNEL_COUNT_LIMIT = 413
        /**
         * 设备数量不够
         */
        const val DEVICE_COUNT_LIMIT = 414

        /**
         * 适配器 设备数量不足
         */
        const val ADAPTER_DEVICE_LIMIT = 415
    }
}
