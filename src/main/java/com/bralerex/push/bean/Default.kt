/*
 * Default sound channel whose id and name, when omitted, take element 1 of the push channel id and
 * name lists at construction.
 */
package com.bralerex.push.bean

import com.bralerex.push.NotificationChannelUtils

data class Default(
    var channelId: String? = NotificationChannelUtils.getPushChannelId()[1],
    var channelName: String? = NotificationChannelUtils.getPushChannelName()[1]
)
