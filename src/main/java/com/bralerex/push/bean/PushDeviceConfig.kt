/*
 * Top-level holder: a mutable list of Config2 entries, each tied to one uid.
 */
package com.bralerex.push.bean

import java.util.ArrayList

data class PushDeviceConfig(
    val items: ArrayList<Config2>
)
