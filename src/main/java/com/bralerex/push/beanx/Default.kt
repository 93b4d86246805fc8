/*
 * Channel id and name, both non-null and with no defaults, unlike bean.Default.
 */
package com.bralerex.push.beanx

data class Default(
    var channelId: String,
    var channelName: String
)
