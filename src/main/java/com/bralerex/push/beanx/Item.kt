/*
 * Top-level entry holding a uid, a channel id and its nested Config settings.
 */
package com.bralerex.push.beanx

data class Item(
    var channelId: String,
    var config: Config,
    var uid: String
)
