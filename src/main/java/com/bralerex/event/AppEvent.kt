/*
 * Immutable record of one app event, uploaded in JSON arrays.
 */
package com.bralerex.event

data class AppEvent(
    val type: String = "",
    val id: String = "",
    val pageId: String = "",
    val time: Long = 0,
    val context: Map<String, Any?>? = mutableMapOf()
)
