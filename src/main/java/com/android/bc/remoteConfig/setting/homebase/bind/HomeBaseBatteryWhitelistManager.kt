/*
 * A process-wide holder for the battery-camera whitelist, which is persisted as a JSON array
 * string in SharedPreferences. When the object is first accessed, init parses the stored string,
 * or "[]" if none is stored, so whitelist is usable before any update arrives. updateWhitelist
 * writes the new JSON and then reparses it. The support checks use the same rules as
 * GetHomeBaseDeviceWhiteListUseCase.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import android.content.SharedPreferences
import com.android.bc.devicemanager.Channel
import com.android.bc.util.Utility
import com.bc.library.extension.put
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.extension.modelName
import com.bralerex.devices.extension.getProfileDeviceInfoBean
import com.bralerex.devices.extension.isBatteryDeviceEX
import org.json.JSONArray

object HomeBaseBatteryWhitelistManager {
    var whitelist: List<HomeBaseDeviceWhiteListItem> = emptyList()
        private set
    private const val SP_KEY_HUB_BATTERY_WHITELIST = "SP_KEY_HUB_BATTERY_WHITELIST"
    private val sp: SharedPreferences by lazy { Utility.getBCSharedPreferences() }

    /**
     * This block must stay below the sp declaration, because initializers run in source order and
     * the lazy delegate for sp must exist before init reads through it.
     */
    init {
        update(sp.getString(SP_KEY_HUB_BATTERY_WHITELIST, null) ?: "[]")
    }

    fun updateWhitelist(whitelistJson: JSONArray) {
        val whitelistString = whitelistJson.toString()
        // The string is stored before it is parsed, so the next process start loads the same list.
        sp.put(SP_KEY_HUB_BATTERY_WHITELIST, whitelistString)
        update(whitelistString)
    }

    private fun update(json: String) {
        whitelist = Gson().fromJson(
            json,
            object : TypeToken<ArrayList<HomeBaseDeviceWhiteListItem>>() {}.type
        )
    }

    fun isSupportDevice(device: DBDevice): Boolean {
        if (!device.isBatteryDeviceEX()) {
            return true
        }
        return whitelist.any { item ->
            item.hwVersions.contains(
                device.getProfileDeviceInfoBean()?.board ?: ""
            ) &&
                item.modelName == device.modelName
        }
    }

    fun isSupportChannel(channel: Channel): Boolean {
        if (!channel.isBatteryCamera) {
            return true
        }
        return whitelist.any { item ->
            item.hwVersions.contains(channel.hardwareVersion ?: "") &&
                item.modelName == channel.getModeNameFromChannel()
        }
    }
}
