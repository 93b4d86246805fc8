/*
 * Distinguishes visitor rings from alarm rings.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

enum class RingType {
    Visitor,
    Alarm
}
