/*
 * Keys that name contracts when matching server items, plus the storage keys for the saved
 * agreement state and the global agreed flag.
 */
package com.android.bc.component.privacy

object ContractConstants {
    const val KEY_PRIVACY_POLICY = "privacy_policy"
    const val KEY_USER_EXPERIENCE = "app_user_experience_program"

    const val ACTION_SMART_HOME = "device.enabled_smarthome"

    const val SP_KEY_USER_CONTRACT_AGREE_INFO = "SP_KEY_USER_CONTRACT_AGREE_INFO"

    const val SP_KEY_USER_CONTRACT_HAS_AGREED_INFO = "SP_KEY_USER_CONTRACT_HAS_AGREED_INFO"

    const val KEY_USER_POLICY = "user_policy"
}
