/*
 * Holds one cloud device record, where only owner, uid, status and boundAt must be given; every
 * other field is nullable and defaults to null.
 */
package com.bralerex.devices.bean

/**
 * Callers must null-check optional fields such as unboundAt, channels and services, since an
 * absent value stays null rather than empty.
 */
data class GetCloudDeviceResponse(
    val owner: String, // 拥有者
    val uid: String,
    val status: DeviceStatus,
    val boundAt: Long,
    val unboundAt: Long? = null,
    val model: Model? = null,
    val channels: List<Channel>? = null,
    val configTemplate: Map<String, Any>? = null,
    val onlineConfig: OnlineConfig? = null,
    val passwordless: Passwordless? = null,// 免密
    val online: OnlineInfo? = null,
    val recentVideos: VideoStats? = null,
    val recentImages: ImageStats? = null,
    val services: Map<String, CloudService>? = null,
    val dataUsage: DataUsage? = null,
    val simCard: SimCard? = null
)
