/*
 * Maps device command ids to the JNA Structure class each command carries, and maps each such
 * class to an action that asks the SDK to fetch it. Both maps are filled once, in the initializer,
 * from a list of command groups, and are only read afterwards. A caller first resolves a command
 * id with getClazz and then passes that class to getFetchAction. The action it gets back is
 * invoked with a BCSDKWrapperLibrary and three Ints. A setter id and its getter id resolve to the
 * same class, so both lead to the same fetch call.
 */
package com.bralerex.devices.config

import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.BCSDKWrapperLibrary.BC_CMD_E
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
 * Takes no constructor arguments, and each instance builds its own copy of both maps.
 */
class ChannelConfigMap {

    /**
     * Several ids can share one value. For example, E_BC_CMD_GET_CAMERA, E_BC_CMD_SET_CAMERA and
     * E_BC_CMD_GET_DEFAULT_CAMERA all map to BC_ISP_CFG.
     */
    private val cmdClazzCache = mutableMapOf<Int, Class<out Structure>>()
    /**
     * Keyed by class rather than by command, so every command that shares a class also shares one
     * fetch action. Some of the stored actions are empty lambdas, for example for
     * BC_LED_LIGHT_STATE and BC_SIM_MODULE_INFO. A non-null entry here therefore does not mean
     * that any SDK call will be made.
     */
    private val clazzFetchActionCache = mutableMapOf<Class<out Structure>, (BCSDKWrapperLibrary, Int, Int, Int) -> Unit>()

    /**
     * The inner sequenceOf(...).map calls are lazy, and nothing is built until flatten().forEach
     * runs them, in the listed order. The ChannelConfigEntry objects are used only to fill the two
     * maps and are not kept. The timelapse group is listed twice with the same class and the same
     * call, so its second pass just writes identical mappings again. Only six groups pass the
     * third Int on to the SDK: channel version, wifi signal, local config, expand wifi, sys
     * general and repeater station list. Every other group ignores it.
     */
    init {
        // Maps each command id to the structure it carries and the SDK call that fetches it
        sequenceOf(
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_CAMERA,
                BC_CMD_E.E_BC_CMD_SET_CAMERA,
                BC_CMD_E.E_BC_CMD_GET_DEFAULT_CAMERA
            ).map { ChannelConfigEntry(it, BC_ISP_CFG::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetCameraCfg(hNum, hId)
            } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_RECORDSCHED,
                BC_CMD_E.E_BC_CMD_SET_RECORDSCHED
            ).map { ChannelConfigEntry(it, BC_RECORD_SCHEDULE_CFG::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetRecordSchedule(hNum, hId)
            } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_SET_PHOTO_RECORD_CFG,
                BC_CMD_E.E_BC_CMD_GET_PHOTO_RECORD_CFG
            ).map { ChannelConfigEntry(it, BC_PHOTO_RECORD_CFG::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetPhotoRecordCfg(hNum, hId)
            } },
            sequenceOf(
                ChannelConfigEntry(BC_CMD_E.E_BC_CMD_DINGDONG_CTRL, BC_DINGDONG_CTRL::class.java) { _, _, _ -> }
            ),
            sequenceOf(
                BC_CMD_E.E_BC_CMD_SET_ADVRECORD,
                BC_CMD_E.E_BC_CMD_GET_ADVRECORD
            ).map { ChannelConfigEntry(it, BC_RECORD_GENERAL_CFG::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetRecordGenCfg(hNum, hId)
            } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_TIMELAPSE_CFG,
                BC_CMD_E.E_BC_CMD_SET_TIMELAPSE_CFG
            ).map { ChannelConfigEntry(it, BC_TIMELAPSE_CFG_LIST::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetTimelapseCfg(hNum, hId)
            } },
            sequenceOf(
                ChannelConfigEntry(BC_CMD_E.E_BC_CMD_GET_CHN_VERSION, BC_VERSION_INFO::class.java) { hNum, hId, chl ->
                    BCSDK_RemoteGetChannelVersionInfo(hNum, hId, chl)
                }
            ),
            sequenceOf(
                ChannelConfigEntry(BC_CMD_E.E_BC_CMD_GET_WIFI_SIGNAL, BC_WIFI_SIGNAL::class.java) { hNum, hId, chl ->
                    BCSDK_RemoteGetWifiSignal(hNum, hId, chl)
                }
            ),
            sequenceOf(
                BC_CMD_E.E_BC_CMD_SET_LOCAL,
                BC_CMD_E.E_BC_CMD_GET_LOCAL
            ).map { ChannelConfigEntry(it, BC_LOCAL_CFG::class.java) { hNum, hId, chl ->
                BCSDK_RemoteGetNetworkCfg(hNum, hId, chl)
            } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_SET_WIFI_INFO,
                BC_CMD_E.E_BC_CMD_GET_WIFI_INFO
            ).map { ChannelConfigEntry(it, BC_WIFI_CFG::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetWifiCfg(hNum, hId, GET_WIFI_INFO_PARAM())
            } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_TIMELAPSE_CFG,
                BC_CMD_E.E_BC_CMD_SET_TIMELAPSE_CFG
            ).map { ChannelConfigEntry(it, BC_TIMELAPSE_CFG_LIST::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetTimelapseCfg(hNum, hId)
            } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_SET_LED_STATE,
                BC_CMD_E.E_BC_CMD_GET_LED_STATE
            ).map { ChannelConfigEntry(it, BC_LED_LIGHT_STATE::class.java) { _, _, _ -> } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_WIFI_SDB_CFG,
                BC_CMD_E.E_BC_CMD_SET_WIFI_SDB_CFG
            ).map { ChannelConfigEntry(it, BC_WIFI_LIST_CFG::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetWifiSdbCfg(hNum, hId)
            } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_EXPAND_WIFI_CFG,
                BC_CMD_E.E_BC_CMD_SET_EXPAND_WIFI_CFG
            ).map { ChannelConfigEntry(it, BC_EXPAND_WIFI_CFG::class.java) { hNum, hId, chl ->
                BCSDK_RemoteGetExpandWifiCfg(hNum, hId, chl)
            } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_BUZZER_TASK,
                BC_CMD_E.E_BC_CMD_SET_BUZZER_TASK
            ).map { ChannelConfigEntry(it, BC_BUZZER_TASK::class.java) { _, _, _ -> } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_PUSH_CONFIG,
                BC_CMD_E.E_BC_CMD_SET_PUSH_CONFIG
            ).map { ChannelConfigEntry(it, BC_PUSH_CONFIG::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetPushConfig(hNum, hId)
            } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_LONGRUN_MODE_CFG,
                BC_CMD_E.E_BC_CMD_SET_LONGRUN_MODE_CFG
            ).map { ChannelConfigEntry(it, BC_PRERECORD_CFG::class.java) { _, _, _ -> } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_SYS,
                BC_CMD_E.E_BC_CMD_SET_SYS
            ).map { ChannelConfigEntry(it, BC_SYS_GENERAL_CFG::class.java) { hNum, hId, chl ->
                BCSDK_RemoteGetSysGeneralCfg(hNum, hId, chl)
            } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_DINGDONG_OPTION,
                BC_CMD_E.E_BC_CMD_SET_DINGDONG_OPTION
            ).map { ChannelConfigEntry(it, BC_DINGDONG_OPTION::class.java) { _, _, _ -> } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_DINGDONG_UPGRADE_STAT
            ).map { ChannelConfigEntry(it, BC_DINGDONG_UPGRADE_STAT_LIST::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetDingDongUpgradeStat(hNum, hId)
            } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_RPT_STATION_LIST
            ).map { ChannelConfigEntry(it, BC_WLAN_STATION_INFO::class.java) { hNum, hId, chl ->
                BCSDK_RemoteGetRptStationList(hNum, hId, chl)
            } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_AUDIO_FILE_INFO_LIST
            ).map { ChannelConfigEntry(it, BC_AUDIO_FILE_LIST::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetAudioFileList(hNum, hId)
            } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_AUTO_REPLY
            ).map { ChannelConfigEntry(it, BC_AUTO_REPLY::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetAutoReply(hNum, hId)
            } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_BATTERY_USAGE
            ).map { ChannelConfigEntry(it, BC_BATTERY_USAGE::class.java) { _, _, _ -> } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_BATTERY_MODE,
                BC_CMD_E.E_BC_CMD_SET_BATTERY_MODE
            ).map { ChannelConfigEntry(it, BC_BATTERY_MODE::class.java) { hNum, hId, _ ->
                BCSDK_RemoteGetBatteryMode(hNum, hId)
            } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_AI_CFG
            ).map { ChannelConfigEntry(it, BC_AI_CFG::class.java) { _, _, _ -> } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_PERIPHERAL_LIST
            ).map { ChannelConfigEntry(it, BC_PERIPHERAL_LIST::class.java) { _, _, _ -> } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_DONGLE_LARGE_BATTERY_INFO,
                BC_CMD_E.E_BC_CMD_SET_DONGLE_LARGE_BATTERY_INFO
            ).map { ChannelConfigEntry(it, BC_DONGLE_LARGE_BATTERY_INFO::class.java) { _, _, _ -> } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_DONGLE_LARGE_BATTERY_STATUS
            ).map { ChannelConfigEntry(it, BC_DONGLE_LARGE_BATTERY_STATUS::class.java) { _, _, _ -> } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_RF_CFG,
                BC_CMD_E.E_BC_CMD_SET_RF_CFG
            ).map { ChannelConfigEntry(it, BC_RF_ALARM_CFG::class.java) { _, _, _ -> } },
            sequenceOf(
                BC_CMD_E.E_BC_CMD_GET_SIM_MODULE_INFO,
                BC_CMD_E.E_BC_CMD_SET_SIM_MODULE_INFO
            ).map { ChannelConfigEntry(it, BC_SIM_MODULE_INFO::class.java) { _, _, _ -> } },
        )
            .flatten()
            .forEach {
                // If a command id appears in more than one entry, the last one written wins.
                cmdClazzCache[it.cmd] = it.clazz
                // The last write for a class wins. Here the three camera commands each store their
                // own lambda under BC_ISP_CFG, and the one from E_BC_CMD_GET_DEFAULT_CAMERA is
                // kept. All three lambdas make the same BCSDK_RemoteGetCameraCfg call, so the
                // result is the same whichever is kept.
                clazzFetchActionCache[it.clazz] = it.fetchAction
            }
    }

    /**
     * Returns null for any id that no group above registers. Callers must handle that case before
     * they look up a fetch action.
     */
    fun getClazz(cmd: Int): Class<out Structure>? {
        // A plain map read, so repeated calls return the same Class object for the same id.
        return cmdClazzCache[cmd]
    }

    /**
     * Returns null only for a class that no entry registered. For a registered class it returns
     * the stored lambda, which may do nothing. Worked example: getClazz(E_BC_CMD_SET_LOCAL) gives
     * BC_LOCAL_CFG, and that class gives an action which calls BCSDK_RemoteGetNetworkCfg with the
     * first two Ints and the channel Int. So a set command leads to a get call.
     */
    fun getFetchAction(clazz: Class<out Structure>): ((BCSDKWrapperLibrary, Int, Int, Int) -> Unit)? {
        // For BC_WIFI_CFG, the returned action builds a new GET_WIFI_INFO_PARAM on each call and
        // ignores the third Int.
        return clazzFetchActionCache[clazz]
    }
}
