/*
 * Plays back a time range across the channels in a duration set, using the SDK's V2 open, seek and
 * close calls, each taking one info struct. openStream builds that struct from the requested
 * start, end, play and latest-file times plus speed, cache file and remote channel, and registers
 * a lazily created frame callback. The callback routes each rendered frame to the first stream
 * group that accepts its type. Groups set through setDispatcherStreamGroups take priority over
 * those StreamManager returns for the frame's channel. The SD record flag chosen at open is reused
 * by close and seek.
 */
package com.android.bc.devicemanager.stream

import com.android.bc.bean.pub.BC_TIME_BEAN
import com.android.bc.global.LocalFilesManager
import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.BC_PLAYBACK_BY_TM_INFO
import com.android.bc.jna.BC_PLAYBACK_DURATIONS
import com.android.bc.jna.BC_SEEK_BY_TM_INFO
import com.android.bc.jna.BC_V2_PLAYBACK_CLOSE
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.util.Calendar

class PlaybackV2Stream constructor(deviceId: Int, channelId: Int, streamType: Int) : PlaybackStream(deviceId, channelId, streamType) {

    companion object {
        private const val TAG = "PlaybackV2Stream"
    }

    private var isPlayingSdRecord = false
    /**
     * When null or empty, frames are routed by StreamManager lookup instead.
     */
    private var dispatchGroups: List<PlaybackStreamGroup>? = null

    // Routes frames to the stream group of the matching type; explicit dispatch groups take precedence
    private val playbackV2StreamCallback: BCSDKWrapperLibrary.OnRenderFrameCallback by lazy {
        BCSDKWrapperLibrary.OnRenderFrameCallback { mHandle, channel, type, data, userData ->
            val channelData = device?.getChannelAtIndexUnsorted(channel)
            // Frames whose channel index yields no channel on the device are dropped.
            if (null == channelData) {
                return@OnRenderFrameCallback
            }
            val dispatchGroups = dispatchGroups
            if (dispatchGroups.isNullOrEmpty()) {
                StreamManager.getPlaybackStreamGroup(channelData).firstOrNull { it.containType(type) }
                        ?.frameCallback(mHandle, channel, type, data!!, userData)
            } else {
                // Explicit groups receive this stream's channelId rather than the channel index
                // reported with the frame.
                dispatchGroups.firstOrNull { it.containType(type) }
                        ?.frameCallback(mHandle, channelId, type, data!!, userData)
            }
        }
    }

    override fun openStream(params: IStreamParams?): Boolean {
        if (params is PlaybackStreamV2Params) {
            frameRateStatisticsFlag = false
            val durations = params.durations
            // Zero channels means nothing to play, so the open fails; this check runs before the
            // already-open check.
            if (durations.iChannelsNum == 0) {
                Utility.showErrorTag()
                status = Status.OPEN_FAILED
                return false
            }
            // Unlike V1, an open stream always rejects a new open request, even for the same
            // range.
            if (isOpen()) {
                return false
            }

            val cacheFolder: String = LocalFilesManager.getInstance().playbackCacheFolder

            if (!LocalFilesManager.ensureDirectoryExist(cacheFolder)){
                status = Status.OPEN_FAILED
                return false
            }

            val playTime = BC_PLAYBACK_BY_TM_INFO()

            val playbackStartTime = BC_TIME_BEAN()
            playbackStartTime.set(params.startTime)

            val playbackEndTime = BC_TIME_BEAN()
            playbackEndTime.set(params.endTime)

            // When playback should begin after the range start, the gap becomes a start offset in
            // whole seconds: start 10:00:30 with play time 10:00:00 gives 30.
            if (params.startTime.timeInMillis - params.playTime.timeInMillis > 0) {
                playTime.iStartTimeSecondOffset = ((params.startTime.timeInMillis - params.playTime.timeInMillis) / 1000).toInt().coerceAtLeast(0)
                BCLog.d(TAG, "openStream: play time is not same as start time , offset is ${playTime.iStartTimeSecondOffset}")
            }

            // When files exist past the requested end, the overrun becomes an end offset: end
            // 11:00:00 with latest file 11:00:45 gives 45.
            if (params.endTime.timeInMillis - params.latestFileTime.timeInMillis < 0) {
                playTime.iEndTimeSecondOffset = ((params.latestFileTime.timeInMillis - params.endTime.timeInMillis) / 1000).toInt().coerceAtLeast(0)
                BCLog.d(TAG, "openStream: end time is earlier then latest file time, offset is ${playTime.iEndTimeSecondOffset}")
            }

            playTime.startTime = playbackStartTime.origin
            playTime.endTime = playbackEndTime.origin

            playTime.durations = durations
            playTime.iMultiple = params.speed

            // The cache name depends only on the device id, for example cache_3_v2, so every
            // channel and stream type of a device shares it.
            val fileTag = "cache_" + device?.deviceId + "_v2"
            val cacheFile = cacheFolder + fileTag
            playTime
                    .cacheFile = Memory((cacheFile.length + 1).toLong())
            playTime.cacheFile.setString(0, cacheFile)

            val remoteChn = if (params.sdRecord) channelId else -1
            playTime.remoteChn = remoteChn
            isPlayingSdRecord = params.sdRecord
            BCLog.d("openStream V2 startTime: ${playTime.startTime.iHour}" +
                    " ${playTime.startTime.iMinute}" +
                    " ${playTime.startTime.iSecond}")
            val result = sdk.BCSDK_PlaybackOpenV2(deviceHandle, playTime, playbackV2StreamCallback, Pointer(0))

            // Only negative results count as failure here, whereas V1 rejects any nonzero result.
            if (result < 0) {
                status = Status.OPEN_FAILED
                return false
            }

            status = Status.OPENING
            return true
        }
        return false
    }

    override fun closeStream(): Boolean {
        val remoteChn = if (isPlayingSdRecord) channelId else -1
        val closeParams = BC_V2_PLAYBACK_CLOSE().apply {
            this.remoteChn = remoteChn
        }
        val result = sdk.BCSDK_PlaybackCloseV2(deviceHandle, closeParams)

        // Status becomes CLOSE whatever the SDK returns; the result is only reported to the
        // caller.
        status = Status.CLOSE

        return result == 0
    }

    override fun seek(calendar: Calendar, durations: BC_PLAYBACK_DURATIONS?) {
        // Seeking needs a non-empty duration set; otherwise the call is ignored.
        if (durations == null || durations.iChannelsNum == 0) {
            return
        }
        val seekInfo = BC_SEEK_BY_TM_INFO().apply {
            this.durations = durations
            remoteChn = if (isPlayingSdRecord) channelId else -1
            BC_TIME_BEAN(to).set(calendar)
        }

        val result = sdk.BCSDK_PlaybackSeekV2(deviceHandle, seekInfo)
        // The device's current playback time is updated only after a successful seek.
        if (result < 0) {
            Utility.showErrorTag()
        } else {
            device?.setCurPlaybackOpenTime(calendar)
        }
    }

    /**
     * Replaces the routing targets used by the frame callback; an empty list returns routing to
     * StreamManager lookup.
     */
    fun setDispatcherStreamGroups(groups: List<PlaybackStreamGroup>) {
        dispatchGroups = groups
    }
}
