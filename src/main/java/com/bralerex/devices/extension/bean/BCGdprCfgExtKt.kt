/*
 * Gives Kotlin accessors to the native GDPR config struct: a Boolean view of its integer enable
 * flag, plus helpers that copy server domain strings into its byte fields.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_GDPR_CFG
import com.bc.library.extension.setString

/**
 * Any nonzero iEnable reads as true; writing stores exactly 1 or 0.
 */
var BC_GDPR_CFG.enable: Boolean
    get() = iEnable != 0
    set(value) {
        iEnable = when (value) {
            true -> 1
            false -> 0
        }
    }

fun BC_GDPR_CFG.identifier(identifier: String) {
    cIdentifier.setString(identifier)
}

fun BC_GDPR_CFG.p2pDomain(p2pServer: String) {
    cP2PDomain.setString(p2pServer)
}

fun BC_GDPR_CFG.pushDomain(pushServer: String) {
    cPushDomain.setString(pushServer)
}

fun BC_GDPR_CFG.cloudDomain(cloudServer: String) {
    cCloudDomain.setString(cloudServer)
}

fun BC_GDPR_CFG.upgradeDomain(otaServer: String) {
    cUpgradeDomain.setString(otaServer)
}
