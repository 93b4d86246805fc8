/*
 * Plain data form of the push settings: the same fields as bean.Config, but no toggle methods.
 */
package com.bralerex.push.beanx

data class ConfigX(
    var doorphone: String,
    var sound: Sound,
    var status: String
)
