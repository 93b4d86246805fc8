/*
 * Defines three ordered positions, Top, Middle and Bottom, with no behavior of their own.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

enum class BgState {
    Top,
    Middle,
    Bottom
}
