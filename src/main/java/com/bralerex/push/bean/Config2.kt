/*
 * Ties a uid to its push Config and custom settings; one entry of PushDeviceConfig.items.
 */
package com.bralerex.push.bean

class Config2(
    var uid: String,
    var config: Config,
    var customConfig: CustomConfig
)
