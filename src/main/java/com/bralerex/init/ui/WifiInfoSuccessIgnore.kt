/*
 * Takes a Wi-Fi config and does nothing with it, so the result is dropped.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_WIFI_CFG

private object WifiInfoSuccessIgnore : (BC_WIFI_CFG) -> Unit {
    override fun invoke(it: BC_WIFI_CFG) {}
}
