/*
 * Holds one device channel's data, keyed by uid and channelId, with status fields kept as raw
 * integers.
 */
package com.lordabex.bean

data class ChannelInfo(
    val uid: String,
    val channelId: Int,
    val modeName: String,
    val channelName: String,
    val deviceType: Int,
    val cameraStatus: Int,
    val state: Int,
    val loginState: Int,
    val isLowFirmware: Int,
    val profile: String
) {
    /**
     * Names the camera states, although the cameraStatus field above stays a plain Int and nothing
     * here converts it.
     */
    enum class CameraStatus {
        Connected,      //连接状态
        Disconnected,   //断开状态
        Unsupported,    //不支持状态
        PrivacyMode,    //隐私模式打开
    }
}
