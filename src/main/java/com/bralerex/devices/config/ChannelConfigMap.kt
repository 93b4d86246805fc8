package com.bralerex.devices.config

import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.BC_AI_CFG
import com.android.bc.jna.BC_AUDIO_FILE_LIST
import com.android.bc.jna.BC_AUTO_REPLY
import com.android.bc.jna.BC_BATTERY_MODE
import com.android.bc.jna.BC_BATTERY_USAGE
import com.android.bc.jna.BC_BUZZER_TASK
import com.android.bc.jna.BC_DINGDONG_CTRL
import com.android.bc.jna.BC_DINGDONG_OPTION
import com.android.bc.jna.BC_DINGDONG_UPGRADE_STAT_LIST
import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_INFO
import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_STATUS
import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.android.bc.jna.BC_ISP_CFG
import com.android.bc.jna.BC_LED_LIGHT_STATE
import com.android.bc.jna.BC_LOCAL_CFG
import com.android.bc.jna.BC_PERIPHERAL_LIST
import com.android.bc.jna.BC_PHOTO_RECORD_CFG
import com.android.bc.jna.BC_PRERECORD_CFG
import com.android.bc.jna.BC_PUSH_CONFIG
import com.android.bc.jna.BC_RECORD_GENERAL_CFG
import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG
import com.android.bc.jna.BC_RF_ALARM_CFG
import com.android.bc.jna.BC_SIM_MODULE_INFO
import com.android.bc.jna.BC_SYS_GENERAL_CFG
import com.android.bc.jna.BC_TIMELAPSE_CFG_LIST
import com.android.bc.jna.BC_VERSION_INFO
import com.android.bc.jna.BC_WIFI_CFG
import com.android.bc.jna.BC_WIFI_LIST_CFG
import com.android.bc.jna.BC_WIFI_SIGNAL
import com.android.bc.jna.BC_WLAN_STATION_INFO
import com.android.bc.jna.GET_WIFI_INFO_PARAM
import com.sun.jna.Structure

/**
 * Fixed lookup from a command id to the JNA structure type it carries, and from that type to the
 * SDK call that fetches it. Both maps are filled once in init and only read afterwards.
 */
class ChannelConfigMap {

    /**
     * Plain mutable maps with no locking. They are written only during construction, so concurrent
     * reads after that see a finished map.
     */
    private val cmdClazzCache = mutableMapOf<Int, Class<out Structure>>()
    /**
     * Holds one action per structure class. The Int arguments are passed as hNum, hId and chl, and
     * many actions ignore the third.
     */
    private val clazzFetchActionCache = mutableMapOf<Class<out Structure>, (BCSDKWrapperLibrary, Int, Int, Int) -> Unit>()

    /**
     * Groups are flattened in the order written, so when an id or a class appears in more than one
     * group, the group lower in the list takes effect.
     */
    init {
        // Maps each command id to the structure it carries and the SDK call that fetches it
        sequenceOf(
            sequenceOf(
                2013,
                2014,
                2130
            ).map { ChannelConfigEntry(it, BC_ISP_CFG::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetCameraCfg(hNum, hId)
            } },
            sequenceOf(
                2029,
                2030
            ).map { ChannelConfigEntry(it, BC_RECORD_SCHEDULE_CFG::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetRecordSchedule(hNum, hId)
            } },
            sequenceOf(
                2400,
                2399
            ).map { ChannelConfigEntry(it, BC_PHOTO_RECORD_CFG::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetPhotoRecordCfg(hNum, hId)
            } },
            sequenceOf(
                ChannelConfigEntry(2403, BC_DINGDONG_CTRL::class.java) { _, _, _ -> }
            ),
            sequenceOf(
                2028,
                2027
            ).map { ChannelConfigEntry(it, BC_RECORD_GENERAL_CFG::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetRecordGenCfg(hNum, hId)
            } },
            sequenceOf(
                2262,
                2263
            ).map { ChannelConfigEntry(it, BC_TIMELAPSE_CFG_LIST::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetTimelapseCfg(hNum, hId)
            } },
            sequenceOf(
                ChannelConfigEntry(2261, BC_VERSION_INFO::class.java) { hNum, hId, chl ->
                    BCSDK_RemoteGetChannelVersionInfo(hNum, hId, chl)
                }
            ),
            sequenceOf(
                ChannelConfigEntry(2162, BC_WIFI_SIGNAL::class.java) { hNum, hId, chl ->
                    BCSDK_RemoteGetWifiSignal(hNum, hId, chl)
                }
            ),
            sequenceOf(
                2038,
                2037
            ).map { ChannelConfigEntry(it, BC_LOCAL_CFG::class.java) { hNum, hId, chl ->
                BCSDK_RemoteGetNetworkCfg(hNum, hId, chl)
            } },
            sequenceOf(
                2074,
                2073
            ).map { ChannelConfigEntry(it, BC_WIFI_CFG::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetWifiCfg(hNum, hId, GET_WIFI_INFO_PARAM())
            } },
            sequenceOf(
                2262,
                2263
            ).map { ChannelConfigEntry(it, BC_TIMELAPSE_CFG_LIST::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetTimelapseCfg(hNum, hId)
            } },
            sequenceOf(
                2152,
                2151
            ).map { ChannelConfigEntry(it, BC_LED_LIGHT_STATE::class.java) { _, _, _ -> } },
            sequenceOf(
                2458,
                2459
            ).map { ChannelConfigEntry(it, BC_WIFI_LIST_CFG::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetWifiSdbCfg(hNum, hId)
            } },
            sequenceOf(
                2483,
                2484
            ).map { ChannelConfigEntry(it, BC_EXPAND_WIFI_CFG::class.java) { hNum, hId, chl ->
                BCSDK_RemoteGetExpandWifiCfg(hNum, hId, chl)
            } },
            sequenceOf(
                2249,
                2250
            ).map { ChannelConfigEntry(it, BC_BUZZER_TASK::class.java) { _, _, _ -> } },
            sequenceOf(
                2298,
                2299
            ).map { ChannelConfigEntry(it, BC_PUSH_CONFIG::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetPushConfig(hNum, hId)
            } },
            sequenceOf(
                2487,
                2486
            ).map { ChannelConfigEntry(it, BC_PRERECORD_CFG::class.java) { _, _, _ -> } },
            sequenceOf(
                2021,
                2022
            ).map { ChannelConfigEntry(it, BC_SYS_GENERAL_CFG::class.java) { hNum, hId, chl ->
                BCSDK_RemoteGetSysGeneralCfg(hNum, hId, chl)
            } },
            sequenceOf(
                2406,
                2407
            ).map { ChannelConfigEntry(it, BC_DINGDONG_OPTION::class.java) { _, _, _ -> } },
            sequenceOf(
                2488
            ).map { ChannelConfigEntry(it, BC_DINGDONG_UPGRADE_STAT_LIST::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetDingDongUpgradeStat(hNum, hId)
            } },
            sequenceOf(
                2485
            ).map { ChannelConfigEntry(it, BC_WLAN_STATION_INFO::class.java) { hNum, hId, chl ->
                BCSDK_RemoteGetRptStationList(hNum, hId, chl)
            } },
            sequenceOf(
                2303
            ).map { ChannelConfigEntry(it, BC_AUDIO_FILE_LIST::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetAudioFileList(hNum, hId)
            } },
            sequenceOf(
                2362
            ).map { ChannelConfigEntry(it, BC_AUTO_REPLY::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetAutoReply(hNum, hId)
            } },
            sequenceOf(
                2465
            ).map { ChannelConfigEntry(it, BC_BATTERY_USAGE::class.java) { _, _, _ -> } },
            sequenceOf(
                2524,
                2525
            ).map { ChannelConfigEntry(it, BC_BATTERY_MODE::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetBatteryMode(hNum, hId)
            } },
            sequenceOf(
                2242
            ).map { ChannelConfigEntry(it, BC_AI_CFG::class.java) { _, _, _ -> } },
            sequenceOf(
                2530
            ).map { ChannelConfigEntry(it, BC_PERIPHERAL_LIST::class.java) { _, _, _ -> } },
            sequenceOf(
                2528,
                2529
            ).map { ChannelConfigEntry(it, BC_DONGLE_LARGE_BATTERY_INFO::class.java) { _, _, _ -> } },
            sequenceOf(
                2527
            ).map { ChannelConfigEntry(it, BC_DONGLE_LARGE_BATTERY_STATUS::class.java) { _, _, _ -> } },
            sequenceOf(
                2172,
                2173
            ).map { ChannelConfigEntry(it, BC_RF_ALARM_CFG::class.java) { _, _, _ -> } },
            sequenceOf(
                2207,
                2208
            ).map { ChannelConfigEntry(it, BC_SIM_MODULE_INFO::class.java) { _, _, _ -> } },
        )
            .flatten()
            .forEach {
                // A command id listed more than once keeps the class of its last entry, because
                // each write replaces the earlier one.
                cmdClazzCache[it.cmd] = it.clazz
                // Keyed by class, not by command, so all ids that share a structure share one
                // fetch action, and the last entry registered for that class decides it. Entries
                // with an empty lambda leave the class known while its fetch does nothing.
                clazzFetchActionCache[it.clazz] = it.fetchAction
            }
    }

    /**
     * Returns null for any command id not registered above. Callers must treat that as an
     * unsupported command, not as an empty structure.
     */
    fun getClazz(cmd: Int): Class<out Structure>? {
        return cmdClazzCache[cmd]
    }

    /**
     * Returns null only for a class never registered. A registered class can still map to an
     * action that does nothing, so a non-null result does not mean anything is fetched.
     */
    fun getFetchAction(clazz: Class<out Structure>): ((BCSDKWrapperLibrary, Int, Int, Int) -> Unit)? {
        return clazzFetchActionCache[clazz]
    }
}
