/*
 * Defines string tags for remote setting items, each equal to its own constant name so that tags
 * compare as plain strings. Being const val, they are inlined where used, and the update classes
 * here pair one with an item inside ItemState.
 */
package com.android.bc.iot.repeater.hubRepeater.viewmodel

// Tags for the remote setting items
object RemoteItemTag {
    const val IPC_MOTION_ITEM = "IPC_MOTION_ITEM"
    const val IPC_RECORD_ITEM = "IPC_RECORD_ITEM"
    const val IPC_EMAIL_ITEM = "IPC_EMAIL_ITEM"
    const val IPC_PIR_ITEM = "IPC_PIR_ITEM"
    const val PUSH_TOGGLE_ITEM = "PUSH_TOGGLE_ITEM"
    const val PUSH_SUB_ITEM = "PUSH_SUB_ITEM"
    const val FTP_UPLOAD = "FTP_UPLOAD"
    /**
     * Tag that AccessUserCfgItemUpdate sets on its item.
     */
    const val ITEM_SHARE_DATE = "ITEM_SHARE_DATE"
    /**
     * Tag that PreRecordItemUpdate sets.
     */
    const val PRE_RECORD_ITEM = "PRE_RECORD_ITEM"
    /**
     * Tag that WifiItemUpdate sets.
     */
    const val WIFI_ITEM = "WIFI_ITEM"
    const val IPC_SIREN_ITEM = "IPC_SIREN_ITEM"
    const val IPC_BATTERY_ITEM = "IPC_BATTERY_ITEM"
    /**
     * Distinct from IPC_BATTERY_ITEM, so matching one tag never matches the other.
     */
    const val IPC_BATTERY_ITEM_FAILED = "IPC_BATTERY_ITEM_FAILED"
    const val IPC_DISPLAY_ITEM = "IPC_DISPLAY_ITEM"
    const val TIME_LAPSE = "TIME_LAPSE"
    const val IPC_MORE_ITEM = "IPC_MORE_ITEM"
    const val AUDIO_CONFIG = "AUDIO_CONFIG"
    const val LIGHT_CONFIG = "LIGHT_CONFIG"
    const val NOT_ADMIN_ADVANCED_CONFIG_ITEM = "NOT_ADMIN_ADVANCED_CONFIG_ITEM"
    const val REPEATER_SIGNAL_SOURCE = "REPEATER_SIGNAL_SOURCE"
    const val IPC_HOME_BASE_SIREN_ITEM = "IPC_HOME_BASE_SIREN_ITEM"
    const val IPC_DUO_V2_TUTORIAL = "IPC_DUO_V2_TUTORIAL"
    const val DOORBELL_CHIME = "DOORBELL_CHIME"
    const val INSTALLATION_GUIDE = "INSTALLATION_GUIDE"
}
