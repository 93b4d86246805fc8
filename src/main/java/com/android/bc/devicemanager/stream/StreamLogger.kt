/*
 * Logs preview milestones of a stream group and times the gap between consecutive milestones for
 * the same device, channel and stream type. Each call stores the current time under that key, so
 * the printed connect, open or load time is the span since the previous action logged for that
 * key.
 */
package com.android.bc.devicemanager.stream

import com.bc.library.BCLog

object StreamLogger {
    private const val TAG = "StreamLogger"

    enum class Action {
        TryOpen,
        TrySwitch,
        Logged,
        LoginFailed,
        OpenFailed,
        WaitStream,
        Play,
        SwitchPlay
    }

    private val timestampMap = mutableMapOf<String, Long>()

    fun previewLog(streamGroup: StreamGroup<*>, action: Action) {
        val device = streamGroup.device
        val channel = streamGroup.channel
        val key = streamKey(streamGroup)
        val currentTime = System.currentTimeMillis()
        // The first call for a key stores the current time, so its gap is 0. Example: TryOpen at
        // 1000 ms, then Logged at 1350 ms, prints connect time 350.
        val startTime = timestampMap.getOrPut(key) { currentTime }
        timestampMap[key] = currentTime
        val time = currentTime - startTime
        BCLog.d(
            TAG,
            "previewLog() called with: action = $action, timestamp = $currentTime" +
                    "; from (" +
                    "deviceName = ${device?.deviceName}" +
                    ", uid = ${device?.deviceUid}" +
                    ", channelName = ${channel?.channelName}" +
                    ", channelId = ${channel?.channelId}" +
                    ", streamType = ${streamGroup.selectedStreamType}" +
                    ")"
        )

        // TryOpen and TrySwitch print no time; they only reset the timestamp that the next gap is
        // measured from.
        when (action) {
            Action.Logged,
            Action.LoginFailed -> {
                BCLog.d(TAG, "previewLog connect time : $time, from($key)")
            }
            Action.WaitStream,
            Action.OpenFailed -> {
                BCLog.d(TAG, "previewLog open time : $time, from($key)")
            }
            Action.Play,
            Action.SwitchPlay -> {
                BCLog.d(TAG, "previewLog load stream time : $time, from($key)")
            }
            else -> {

            }
        }
    }

    private fun streamKey(streamGroup: StreamGroup<*>): String {
        val device = streamGroup.device
        val channel = streamGroup.channel

        val deviceUID = device?.deviceUUid
        val deviceUid = device?.deviceUid
        val channelId = channel?.channelId
        val streamId = streamGroup.selectedStreamType

        // A null device or channel field appears as the text null. The selected stream type is
        // part of the key, so switching streams starts separate timing.
        return "${deviceUID}_${deviceUid}_${channelId}_${streamId}"
    }
}
