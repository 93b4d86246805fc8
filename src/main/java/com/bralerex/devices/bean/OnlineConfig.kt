/*
 * Immutable holder for an online configuration map, per-state Boolean filters, status, edition and
 * modification time.
 */
package com.bralerex.devices.bean

data class OnlineConfig(
    val config: Map<String, Any>,
    val stateFilters: Map<String, Boolean>,
    val status: ConfigStatus,
    val edition: String,
    val modifiedAt: Long
)
