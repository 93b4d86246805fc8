/*
 * Visitor channel; both fields are nullable and have no defaults, unlike bean.Default.
 */
package com.bralerex.push.bean

data class Visitor(
    var channelId: String?,
    var channelName: String?
)
