/*
 * Alarm-in type masks; each is 7 (three set bits) shifted to its own position, so no two masks
 * overlap.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

object SmartAiType {
    const val BC_ALARM_IN_CROSSLINE: Long = 7L shl 26
    const val BC_ALARM_IN_INTRUSION: Long = 7L shl 29
    const val BC_ALARM_IN_LOITERING: Long = 7L shl 32
    const val BC_ALARM_IN_LOSS: Long = 7L shl 38
    const val BC_ALARM_IN_LEGACY: Long = 7L shl 35
}
