/*
 * Turns a hub's access point configuration into the selectable Wi-Fi list and publishes it as a
 * success state on the model. Only enabled entries are kept, and entries that are not 2.4G are
 * dropped unless the model supports 5G devices. The rest are ordered by descending type before
 * they are mapped.
 */
package com.android.bc.deviceconfig.homebase

import com.android.bc.deviceconfig.homebase.model.CmdState
import com.android.bc.jna.BC_AP_CFG
import com.bralerex.devices.extension.bean.apSet
import com.bralerex.devices.extension.bean.countryCodeString
import com.bralerex.devices.extension.bean.keyString
import com.bralerex.devices.extension.bean.ssidString
import com.bralerex.devices.extension.bean.is2_4G

internal class HubWifiListSuccessHandler(
    private val model: BindHomeBaseViewModel
) : (BC_AP_CFG) -> Unit {
    override fun invoke(it: BC_AP_CFG) {
        val wifiList = it.apSet
            .filter { wifi -> wifi.enableWifi == 1 }
            .filter { wifi -> model.isSupport5GDevice || wifi.is2_4G }
            .sortedWith(GetHubWifiListApComparator())
            .map { wifi ->
                BindHomeBaseViewModel.WifiItem(
                    true,
                    100,
                    wifi.type,
                    wifi.ssidString,
                    wifi.keyString,
                    wifi.countryCodeString,
                    false,
                )
            }
        // isOnly24G comes from the same 5G flag used in filtering, so the state matches the list;
        // an empty list still gives Success.
        model._hubWifiList.value = CmdState.Success(
            BindHomeBaseViewModel.SelectWifiState(
                isOnly24G = !model.isSupport5GDevice,
                supportScanWifi = model.supportWifiScan,
                hubWifiList = wifiList,
            )
        )
    }
}
