package com.bralerex.devices.config

import com.android.bc.jna.BCSDKWrapperLibrary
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
 * Maps device command codes to the JNA structure type each one returns, and each structure type to
 * the SDK call that fetches it. Both maps are filled in init and only read afterwards.
 */
class DeviceConfigMap {
    /**
     * Each command has one class. A code listed twice would keep the class from the later entry.
     */
    private val cmdClazzCache = mutableMapOf<Int, Class<out Structure>>()
    /**
     * Keyed by class, so every command that shares a class shares one fetch action. A class
     * registered under several groups keeps the action from the last one added.
     */
    private val clazzFetchActionCache =
        mutableMapOf<Class<out Structure>, (BCSDKWrapperLibrary, Int) -> Unit>()

    init {
        // Each group maps its command codes to entries for one structure type. For example, 2022
        // and 2021 both resolve to BC_SYS_GENERAL_CFG and share its fetch.
        sequenceOf(
            // General config
            sequenceOf(2022, 2021).map {
                DeviceConfigEntry(it, BC_SYS_GENERAL_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetSysGeneralCfg(
                        handle,
                        -1, -1
                    )
                }
            },
            // DST config
            sequenceOf(2016, 2015).map {
                DeviceConfigEntry(it, BC_DST_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetDst(handle)
                }
            },
            // WIFI config
            sequenceOf(2074, 2073).map {
                // The lambda runs on every fetch, so each call builds a new GET_WIFI_INFO_PARAM
                // with bScanAp set to 1.
                DeviceConfigEntry(it, BC_WIFI_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetWifiCfg(
                        handle, -1,
                        GET_WIFI_INFO_PARAM().apply { bScanAp = 1 })
                }
            },

            // Samba config
            sequenceOf(2244, 2245).map {
                DeviceConfigEntry(it, BC_SMB_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetSambaCfg(handle)
                }
            },

            // Network config
            sequenceOf(2038, 2037).map {
                DeviceConfigEntry(it, BC_LOCAL_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetNetworkCfg(handle, -1, -1)
                }
            },
            // GDPR config
            sequenceOf(2359, 2360).map {
                DeviceConfigEntry(it, BC_GDPR_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetGDPRCfg(handle)
                }
            },
            // Device Audio config
            sequenceOf(2425, 2424).map {
                DeviceConfigEntry(it, BC_DEVICE_AUDIO_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetDeviceAudioCfg(handle)
                }
            },
            // AP config
            sequenceOf(2401, 2402).map {
                DeviceConfigEntry(it, BC_AP_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetApCfg(handle)
                }
            },
            // Record config
            sequenceOf(2028, 2027).map {
                DeviceConfigEntry(it, BC_RECORD_GENERAL_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetRecordGenCfg(handle, -1)
                }
            },
            // Enc Config
            sequenceOf(2442).map {
                DeviceConfigEntry(it, BC_GET_REC_ENC_RESULT::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetRecEncCfg(handle)
                }
            },
            // BC_NET_NORMAL_PORT
            sequenceOf(2041, 2042).map {
                DeviceConfigEntry(it, BC_NET_NORMAL_PORT::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetNetNormalPort(handle)
                }
            }, sequenceOf(2120, 2121).map {
                DeviceConfigEntry(it, BC_NET_ADVANCED_PORT::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetNetAdvancedPort(handle)
                }
            },
            // PUSH
            sequenceOf(2298, 2299).map {
                DeviceConfigEntry(it, BC_PUSH_CONFIG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetPushConfig(handle, -1);
                }
            },
            // Battery mode
            sequenceOf(2524, 2525).map {
                DeviceConfigEntry(it, BC_BATTERY_MODE::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetBatteryMode(handle, -1)
                }
            },
            // Other
            sequenceOf(
                DeviceConfigEntry(2162, BC_WIFI_SIGNAL::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetWifiSignal(handle, -1, -1)
                },
                DeviceConfigEntry(2060, BC_HDD_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetHDDCfg(handle, -1)
                },
                DeviceConfigEntry(2420, BC_USB_DEVICE_INFO::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetUsbDeviceInfo(handle)
                },
                DeviceConfigEntry(2393, BC_SCAN_DEV_LIST::class.java) { _, _ -> },
                DeviceConfigEntry(2437, BC_EVENT_LOG_SEARCH_OPEN_RESULT::class.java) { _, _ -> },
                DeviceConfigEntry(2438, BC_EVENT_LOG_SEARCH_ONCE_RESULT::class.java) { _, _ -> },
                DeviceConfigEntry(2419, BC_RECORD_DEVICE_LIST::class.java) { _, _ -> },
                DeviceConfigEntry(2422, BC_BACKUP_STATE::class.java) { _, _ -> },
                DeviceConfigEntry(2433, BC_ACCESS_USER_CFG::class.java) { _, _ -> },
                DeviceConfigEntry(2119, BC_CHANNEL_CONTENT_INFO_TABLE::class.java) { _, _ -> },
            ),
            // Battery camera
            sequenceOf(2172, 2173).map {
                DeviceConfigEntry(it, BC_RF_ALARM_CFG::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetBatteryMode(handle, -1)
                }
            },
            sequenceOf(2207, 2208).map {
                DeviceConfigEntry(it, BC_SIM_MODULE_INFO::class.java) { wrapper, handle ->
                    wrapper.BCSDK_RemoteGetSimModuleInfo(handle, -1)
                }
            }
        )
            .flatten()
            .forEach {
                cmdClazzCache[it.cmd] = it.clazz
                clazzFetchActionCache[it.clazz] = it.fetchAction
            }
    }

    /**
     * Returns null for a command code that has no registered structure.
     */
    fun getClazz(cmd: Int) = cmdClazzCache[cmd]

    /**
     * Returns null only for a class that was never registered. Callers must tell that case apart
     * from the no-op actions above.
     */
    fun getFetchAction(clazz: Class<out Structure>) = clazzFetchActionCache[clazz]
}
