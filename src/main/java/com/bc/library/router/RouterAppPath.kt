/*
 * Groups, as nested constants with one object per screen, the string keys under which values are
 * passed to each screen and the RN page route names. Several screens reuse the same key strings
 * (DEVICE_UUID, CHANNEL_INDEX, IS_FROM_INIT), so a value stored under one screen's key can be read
 * back under another's. The two Router enums carry the route name in value, spelled the same as
 * the constant. Changing a string here changes what is written and read, while renaming a Kotlin
 * constant alone does not.
 */
package com.bc.library.router

/**
 * 路由参数的 key，以及 RN 页面的路由名
 */
object RouterAppPath {

    object Player {
        object Key {
            /**
             * Spelled DEVICEID, so it is a different key from the DEVICE_UUID string used by the
             * other screens.
             */
            const val DEVICEID = "DEVICEID"
        }
    }

    object InitDevice {
        object Key {
            /**
             * Same string as the DEVICE_UUID keys of InitUpgrade, ConnectChime,
             * BatteryDoorbellInstall and HomeBaseSetUp.
             */
            const val DEVICE_UUID = "DEVICE_UUID"
            const val CHECK_HOME_BASE = "CHECK_HOME_BASE"
            const val IS_NEW_ADDING_DEVICE = "IS_NEW_ADDING_DEVICE"
        }
    }

    object InitUpgrade {
        object Key {
            const val FILE_DOWNLOAD_URL = "FILE_DOWNLOAD_URL"
            const val DEVICE_UUID = "DEVICE_UUID"
            /**
             * Same string as ConnectChime.Key.CHANNEL_INDEX and
             * BatteryDoorbellInstall.Key.CHANNEL_INDEX.
             */
            const val CHANNEL_INDEX = "CHANNEL_INDEX"
        }
    }

    object BindBase {
        object Key {
            /**
             * Same string as BatteryDoorbellInstall.Key.IS_FROM_INIT.
             */
            const val IS_FROM_INIT = "IS_FROM_INIT"
        }
    }

    object ConnectChime {
        object Key {
            const val IS_BATTERY = "IS_BATTERY"
            const val DEVICE_UUID = "DEVICE_UUID"
            const val CHANNEL_INDEX = "CHANNEL_INDEX"
        }
    }

    object BatteryDoorbellInstall {
        object Key {
            const val DEVICE_UUID = "DEVICE_UUID"
            const val IS_FROM_INIT = "IS_FROM_INIT"
            const val CHANNEL_INDEX = "CHANNEL_INDEX"
        }
    }

    object HomeBaseSetUp {
        object Key {
            const val DEVICE_UUID = "DEVICE_UUID"
        }
    }

    /**
     * The keys are the names the activity reads from the push data as well.
     */
    object CallDoorBell {
        object Key {
            const val DEVNAME = "DEVNAME"
            const val CHNAME = "CHNAME"
            const val ALMCHN = "ALMCHN"
            const val UID = "UID"
        }
    }

    object SmartHomeDetailsActivity {
        object Key {
            const val SMART_LINK_TYPE = "SMART_LINK_TYPE"
            const val SMART_LINK_STATUS = "SMART_LINK_STATUS"
        }
    }

    object SmartHomeResultActivity {
        object Key {
            const val SMART_LINK_RESULT = "SMART_LINK_RESULT"
        }
    }

    /**
     * RN 设置页的路由名
     */
    object RemoteConfig {
        /**
         * Callers send value, not the enum name. Renaming a constant keeps the route, but editing
         * the string changes which RN page is requested.
         */
        enum class Router(val value: String) {
            Light("Light"),
            LightAlarmCfg("LightAlarmCfg"),
            Email("Email"),
            Record("Record"),
            Battery("Battery"),
            WhistleSchedule("WhistleSchedule"),
            SmartAiHome("SmartAiHome"),
            Settings("Settings"),
            ExpansionDevice("ExpansionDevice"),
            DeviceDiagnostic("DeviceDiagnostic"),
            ArmingRules("ArmingRules"),
            F3InitDeviceInstall("F3InitDeviceInstall"),
            F8InitDeviceInstall("F8InitDeviceInstall"),
            F8Install("F8Install"),
        }
    }

    /**
     * RN 设备页的路由名
     */
    object DeviceProfile {
        /**
         * As in RemoteConfig.Router, value is the route name that callers send, so only a change
         * to the string alters the target page.
         */
        enum class Router(val value: String) {
            LightHome("LightHome"),
            NvrHome("NvrHome"),
            ChimeHome("ChimeHome"),
            ChimeAdd("ChimeAdd"),
            HubLinkage("HubLinkage"),
            SceneMode("SceneMode"),
            SceneConfig("SceneConfig"),
            EventLogsQueryByText("EventLogsQueryByText"),
        }
    }
}
