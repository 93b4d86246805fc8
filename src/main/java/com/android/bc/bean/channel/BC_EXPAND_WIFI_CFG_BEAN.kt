/*
 * Wraps a BC_EXPAND_WIFI_CFG structure. setCountryCode forwards to the extension function of the
 * same name, which acts on the wrapped origin.
 */
package com.android.bc.bean.channel

import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.player.bean.CmdDataCaster
import com.player.bean.StructureBean
import com.bralerex.devices.extension.bean.setCountryCode

class BC_EXPAND_WIFI_CFG_BEAN : StructureBean<BC_EXPAND_WIFI_CFG> {
    constructor() : super(CmdDataCaster.zero(BC_EXPAND_WIFI_CFG()))

    constructor(obj: BC_EXPAND_WIFI_CFG) : super(obj)

    fun setCountryCode() {
        origin.setCountryCode()
    }
}
