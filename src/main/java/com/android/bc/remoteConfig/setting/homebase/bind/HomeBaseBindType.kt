/*
 * The three bind methods that the select sheet's rows report through onTypeClick.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

enum class HomeBaseBindType {
    Local,
    Lan,
    QRCode
}
