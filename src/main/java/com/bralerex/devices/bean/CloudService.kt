/*
 * Immutable record of one cloud service, holding its plan, Long timestamps, data usage and renewal
 * state, and the devices linked through a DeviceAssociation list.
 */
package com.bralerex.devices.bean

/**
 * Both status and effectiveStatus use EffectiveStatus, but only status may be null;
 * nextSwitchableAt defaults to 0L, and parentId and i18n default to null.
 */
data class CloudService(
    val id: String,
    val type: ServiceType?,
    val parentId: String? = null,
    val status: EffectiveStatus?,
    val associations: List<DeviceAssociation>,
    val plan: String,
    val startedAt: Long,
    val endingAt: Long,
    val createdAt: Long,
    val expiredAt: Long,
    val nextSwitchableAt: Long = 0L,
    val effectiveStatus: EffectiveStatus,
    val dataUsageStatus: DataUsageStatus,
    val dataSize: Long,
    val autoRenewal: Boolean,
    val nextBillingAt: Long,
    val lastAutoBillingStatus: AutoBillingStatus,
    val richNotificationEnabled: Boolean,
    val i18n: Map<String, Any>? = null
)
