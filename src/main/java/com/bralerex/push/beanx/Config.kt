/*
 * Pairs a ConfigX with custom settings; unlike bean.Config2 it carries no uid.
 */
package com.bralerex.push.beanx

import com.bralerex.push.bean.CustomConfig

data class Config(
    var config: ConfigX,
    var customConfig: CustomConfig
)
