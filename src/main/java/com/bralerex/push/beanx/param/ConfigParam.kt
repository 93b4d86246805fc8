package com.bralerex.push.beanx.param

import com.bralerex.push.bean.CustomConfig
import com.bralerex.push.beanx.ConfigX

/**
 * Body of the push config update: the device uid, the channel uids it applies to and the config.
 */
data class ConfigParam(
    var uid: String,
    var channelIds: Array<String>,
    var customConfig: CustomConfig,
    var config: ConfigX
)
