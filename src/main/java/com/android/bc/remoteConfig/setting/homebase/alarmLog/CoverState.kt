/*
 * Lists the display states an event cover can be in.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

enum class CoverState {
    Success,
    Failed,
    Empty,
    Loading,
    Locked,
    Deleted
}
