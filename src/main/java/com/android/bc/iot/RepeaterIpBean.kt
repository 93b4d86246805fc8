/*
 * Holds a mutable IP address and port pair as a data class.
 */
package com.android.bc.iot

data class RepeaterIpBean(
    var ip: String,
    var port: Int
)
