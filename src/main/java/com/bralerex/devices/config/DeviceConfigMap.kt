/*
 * Maps SDK command codes to the JNA Structure class that carries each command's data, and maps
 * each such class to an action that asks a device for that data through the BCSDK wrapper. The
 * constructor fills both tables once from a flat run of DeviceConfigEntry values, and nothing in
 * this class writes to them afterwards. A caller first turns a command code into a class with
 * getClazz, then turns that class into a fetch action with getFetchAction and invokes it with a
 * wrapper and a device handle. The get and set commands of one setting resolve to the same class,
 * so they share one fetch action.
 */
package com.bralerex.devices.config

import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.BCSDKWrapperLibrary.BC_CMD_E
import com.android.bc.jna.BC_ACCESS_USER_CFG
import com.android.bc.jna.BC_AP_CFG
import com.android.bc.jna.BC_BACKUP_STATE
import com.android.bc.jna.BC_BATTERY_MODE
import com.android.bc.jna.BC_CHANNEL_CONTENT_INFO_TABLE
import com.android.bc.jna.BC_DEVICE_AUDIO_CFG
import com.android.bc.jna.BC_DST_CFG
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_ONCE_RESULT
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_OPEN_RESULT
import com.android.bc.jna.BC_GDPR_CFG
import com.android.bc.jna.BC_GET_REC_ENC_RESULT
import com.android.bc.jna.BC_HDD_CFG
import com.android.bc.jna.BC_LOCAL_CFG
import com.android.bc.jna.BC_NET_ADVANCED_PORT
import com.android.bc.jna.BC_NET_NORMAL_PORT
import com.android.bc.jna.BC_PUSH_CONFIG
import com.android.bc.jna.BC_RECORD_DEVICE_LIST
import com.android.bc.jna.BC_RECORD_GENERAL_CFG
import com.android.bc.jna.BC_RF_ALARM_CFG
import com.android.bc.jna.BC_SCAN_DEV_LIST
import com.android.bc.jna.BC_SIM_MODULE_INFO
import com.android.bc.jna.BC_SMB_CFG
import com.android.bc.jna.BC_SYS_GENERAL_CFG
import com.android.bc.jna.BC_USB_DEVICE_INFO
import com.android.bc.jna.BC_WIFI_CFG
import com.android.bc.jna.BC_WIFI_SIGNAL
import com.android.bc.jna.GET_WIFI_INFO_PARAM
import com.sun.jna.Structure
import kotlin.sequences.flatten
import kotlin.sequences.map
import kotlin.sequences.sequenceOf

/**
 * Each instance builds and keeps its own pair of tables; there is no shared or static state.
 */
class DeviceConfigMap {
    /**
     * Keyed by command code; if two entries carried the same code, the one listed later would win,
     * because the init loop only assigns.
     */
    private val cmdClazzCache = mutableMapOf<Int, Class<out Structure>>()
    /**
     * Keyed by class rather than command, so the two entries of a get/set pair both write here and
     * the second replaces the first; this changes nothing, because both lambdas of a pair make the
     * same call. The lambda returns Unit, so whatever the SDK call returns is dropped.
     */
    private val clazzFetchActionCache =
        mutableMapOf<Class<out Structure>, (BCSDKWrapperLibrary, Int) -> Unit>()

    init {
        // The groups are lazy sequences: no entry is built until flatten().forEach walks them, in
        // the order they are listed here, and that order decides which entry wins on a repeated
        // key.
        sequenceOf(
            // General config
            sequenceOf(BC_CMD_E.E_BC_CMD_SET_SYS, BC_CMD_E.E_BC_CMD_GET_SYS).map {
                // map turns each command of the pair into its own entry with its own lambda, and
                // both entries point at BC_SYS_GENERAL_CFG; the -1 arguments go to the SDK call
                // unchanged.
                DeviceConfigEntry(it, BC_SYS_GENERAL_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetSysGeneralCfg(
                        handle,
                        -1, -1
                    )
                }
            },
            // DST config
            sequenceOf(BC_CMD_E.E_BC_CMD_SET_DST, BC_CMD_E.E_BC_CMD_GET_DST).map {
                DeviceConfigEntry(it, BC_DST_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetDst(handle)
                }
            },
            // WIFI config
            sequenceOf(BC_CMD_E.E_BC_CMD_SET_WIFI_INFO, BC_CMD_E.E_BC_CMD_GET_WIFI_INFO).map {
                // A new GET_WIFI_INFO_PARAM with bScanAp set to 1 is built each time the action
                // runs, so no parameter object is shared between fetches.
                DeviceConfigEntry(it, BC_WIFI_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetWifiCfg(
                        handle, -1,
                        GET_WIFI_INFO_PARAM().apply { bScanAp = 1 })
                }
            },

            // Samba config
            sequenceOf(BC_CMD_E.E_BC_CMD_GET_SMB_CFG, BC_CMD_E.E_BC_CMD_SET_SMB_CFG).map {
                DeviceConfigEntry(it, BC_SMB_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetSambaCfg(handle)
                }
            },

            // Network config
            sequenceOf(BC_CMD_E.E_BC_CMD_SET_LOCAL, BC_CMD_E.E_BC_CMD_GET_LOCAL).map {
                DeviceConfigEntry(it, BC_LOCAL_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetNetworkCfg(handle, -1, -1)
                }
            },
            // GDPR config
            sequenceOf(BC_CMD_E.E_BC_CMD_GET_GDPR_CFG, BC_CMD_E.E_BC_CMD_SET_GDPR_CFG).map {
                DeviceConfigEntry(it, BC_GDPR_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetGDPRCfg(handle)
                }
            },
            // Device Audio config
            sequenceOf(BC_CMD_E.E_BC_CMD_SET_DEVICE_AUDIO_CFG, BC_CMD_E.E_BC_CMD_GET_DEVICE_AUDIO_CFG).map {
                DeviceConfigEntry(it, BC_DEVICE_AUDIO_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetDeviceAudioCfg(handle)
                }
            },
            // AP config
            sequenceOf(BC_CMD_E.E_BC_CMD_GET_AP_CFG, BC_CMD_E.E_BC_CMD_SET_AP_CFG).map {
                DeviceConfigEntry(it, BC_AP_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetApCfg(handle)
                }
            },
            // Record config
            sequenceOf(BC_CMD_E.E_BC_CMD_SET_ADVRECORD, BC_CMD_E.E_BC_CMD_GET_ADVRECORD).map {
                DeviceConfigEntry(it, BC_RECORD_GENERAL_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetRecordGenCfg(handle, -1)
                }
            },
            // Enc Config
            sequenceOf(BC_CMD_E.E_BC_CMD_GET_REC_ENC_CFG).map {
                // Only one command is registered for BC_GET_REC_ENC_RESULT, unlike the get/set
                // pairs around it.
                DeviceConfigEntry(it, BC_GET_REC_ENC_RESULT::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetRecEncCfg(handle)
                }
            },
            // BC_NET_NORMAL_PORT
            sequenceOf(BC_CMD_E.E_BC_CMD_GET_NORMAL_PORT, BC_CMD_E.E_BC_CMD_SET_NORMAL_PORT).map {
                // The normal-port and advanced-port groups use different classes, so each keeps
                // its own fetch action.
                DeviceConfigEntry(it, BC_NET_NORMAL_PORT::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetNetNormalPort(handle)
                }
            }, sequenceOf(BC_CMD_E.E_BC_CMD_GET_ADVANCED_PORTS, BC_CMD_E.E_BC_CMD_SET_ADVANCED_PORTS).map {
                DeviceConfigEntry(it, BC_NET_ADVANCED_PORT::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetNetAdvancedPort(handle)
                }
            },
            // PUSH
            sequenceOf(BC_CMD_E.E_BC_CMD_GET_PUSH_CONFIG, BC_CMD_E.E_BC_CMD_SET_PUSH_CONFIG).map {
                // The trailing semicolon has no effect; the lambda still returns Unit.
                DeviceConfigEntry(it, BC_PUSH_CONFIG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetPushConfig(handle, -1);
                }
            },
            // Battery mode
            sequenceOf(BC_CMD_E.E_BC_CMD_GET_BATTERY_MODE, BC_CMD_E.E_BC_CMD_SET_BATTERY_MODE).map {
                DeviceConfigEntry(it, BC_BATTERY_MODE::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetBatteryMode(handle, -1)
                }
            },
            // Other
            sequenceOf(
                DeviceConfigEntry(BC_CMD_E.E_BC_CMD_GET_WIFI_SIGNAL, BC_WIFI_SIGNAL::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetWifiSignal(handle, -1, -1)
                },
                DeviceConfigEntry(BC_CMD_E.E_BC_CMD_GET_HDD_CFG, BC_HDD_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetHDDCfg(handle, -1)
                },
                DeviceConfigEntry(BC_CMD_E.E_BC_CMD_GET_USB_DEVICE_INFO, BC_USB_DEVICE_INFO::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetUsbDeviceInfo(handle)
                },
                DeviceConfigEntry(BC_CMD_E.E_BC_CMD_GET_DEV_SCAN_LIST, BC_SCAN_DEV_LIST::class.java) { _, _ -> },
                DeviceConfigEntry(BC_CMD_E.E_BC_CMD_EVENT_LOG_SEARCH_OPEN, BC_EVENT_LOG_SEARCH_OPEN_RESULT::class.java) { _, _ -> },
                DeviceConfigEntry(BC_CMD_E.E_BC_CMD_EVENT_LOG_SEARCH_ONCE, BC_EVENT_LOG_SEARCH_ONCE_RESULT::class.java) { _, _ -> },
                DeviceConfigEntry(BC_CMD_E.E_BC_CMD_GET_RECORD_DEVICE_LIST, BC_RECORD_DEVICE_LIST::class.java) { _, _ -> },
                DeviceConfigEntry(BC_CMD_E.E_BC_CMD_GET_BACKUP_STATE, BC_BACKUP_STATE::class.java) { _, _ -> },
                DeviceConfigEntry(BC_CMD_E.E_BC_CMD_GET_ACCESS_USER_CFG, BC_ACCESS_USER_CFG::class.java) { _, _ -> },
                DeviceConfigEntry(BC_CMD_E.E_BC_CMD_CAMERA_STATE, BC_CHANNEL_CONTENT_INFO_TABLE::class.java) { _, _ -> },
            ),
            // Battery camera
            sequenceOf(BC_CMD_E.E_BC_CMD_GET_RF_CFG, BC_CMD_E.E_BC_CMD_SET_RF_CFG).map {
                // Passes 0 as the last argument after -1, the only entry here whose arguments
                // differ from the -1 pattern.
                DeviceConfigEntry(it, BC_RF_ALARM_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetRfAlarmCfg(handle, -1, 0)
                }
            },
            sequenceOf(BC_CMD_E.E_BC_CMD_GET_SIM_MODULE_INFO, BC_CMD_E.E_BC_CMD_SET_SIM_MODULE_INFO).map {
                // Both SIM module commands resolve to BC_SIM_MODULE_INFO and so share this single
                // fetch action.
                DeviceConfigEntry(it, BC_SIM_MODULE_INFO::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetSimModuleInfo(handle, -1)
                }
            }
        )
            .flatten()
            .forEach {
                // Each entry fills both tables in a single step, so every registered command's
                // class also has a fetch action.
                cmdClazzCache[it.cmd] = it.clazz
                // For a class shared by a pair, this keeps the lambda of whichever command comes
                // later in the sequence.
                clazzFetchActionCache[it.clazz] = it.fetchAction
            }
    }

    /**
     * Returns null for any code not registered in init; there is no fallback class.
     */
    fun getClazz(cmd: Int) = cmdClazzCache[cmd]

    /**
     * Returns null for a class that was never registered. The classes listed in the Other group
     * with an empty lambda, such as BC_SCAN_DEV_LIST, get a non-null action that does nothing when
     * invoked, so a non-null result does not mean a request is sent.
     */
    fun getFetchAction(clazz: Class<out Structure>) = clazzFetchActionCache[clazz]
}
