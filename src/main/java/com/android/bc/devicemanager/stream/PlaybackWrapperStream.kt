/*
 * Holds a V1 and a V2 playback stream for the same device, channel and stream type and exposes one
 * of them as usingStream. The choice is made at construction from the device's V2 support and can
 * be changed later with switchStream.
 */
package com.android.bc.devicemanager.stream

import com.android.bc.jna.BC_PLAYBACK_DURATIONS
import com.bc.library.BCLog
import java.util.Calendar

class PlaybackWrapperStream constructor(deviceId: Int, channelId: Int, streamType: Int) : PlaybackStream(deviceId, channelId, streamType) {

    companion object {
        private const val TAG = "PlaybackWrapperStream"
    }

    private val _v1Stream = PlaybackV1Stream(deviceId, channelId, streamType)
    private val _v2Stream = PlaybackV2Stream(deviceId, channelId, streamType)
    /**
     * Falls back to V1 when the device is not found or lacks V2 support.
     */
    var usingStream: PlaybackStream = if (device?.isSupportPlaybackV2 == true)  _v2Stream else _v1Stream

    override fun openStream(params: IStreamParams?): Boolean {
        return false
    }

    /**
     * The listener goes to both streams so events arrive whichever one is in use.
     */
    override fun setStreamListener(listener: IStreamListener) {
        _v1Stream.setStreamListener(listener)
        _v2Stream.setStreamListener(listener)
    }

    override fun closeStream(): Boolean {
        return false
    }

    override fun seek(calendar: Calendar, durations: BC_PLAYBACK_DURATIONS?) {
    }

    fun switchStream(isV2: Boolean) {
        BCLog.d(TAG, "switchStream() called with: isV2 = $isV2")
        usingStream = if (isV2) _v2Stream else _v1Stream
    }
}
