/*
 * Pairs one live stream group and one playback stream group for the same channel behind a single
 * object, and most members simply forward to one group or the other. The ids and type come only
 * from the live group, while channel and device fall back to the playback group when the live
 * group has none. No state is kept here beyond the two groups, so open, close, mute and record
 * calls act directly on them.
 */
package com.android.bc.devicemanager.stream

import android.graphics.Bitmap

import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.playback.PLAYBACK_DEF

/**
 * 同一个通道的 LIVE 和 PLAYBACK 的拥有者
 */
class ChannelStreamOwner(
    val liveStream: LiveStreamGroup,
    val playbackStream: PlaybackStreamGroup
) {
    /**
     * Uses the live group's channel first, and is null only when neither group has one.
     */
    val channel: Channel?
        get() = liveStream.channel ?: playbackStream.channel

    val device: Device?
        get() = liveStream.device ?: playbackStream.device

    val channelId: Int
        get() = liveStream.channelId

    val deviceId: Int
        get() = liveStream.deviceId

    val type: StreamGroup.Type
        get() = liveStream.type

    /**
     * Uses the live group's type ordinal as the snapshot index, and gives an empty string when
     * there is no channel.
     */
    val liveSnapPath: String
        get() = channel?.getChannelLiveSnapPath(type.ordinal) ?: ""

    ///<editor-fold desc="====================== Live =====================">
    // ------------------- Live -------------------

    fun openLive() {
        liveStream.openStream()
    }

    fun closeLive() {
        liveStream.closeStream()
    }

    val isLiveOpen: Boolean
        get() {
            return liveStream.isOpen()
        }

    fun setLiveMute(mute: Boolean) {
        liveStream.setMute(mute)
    }

    fun startLiveRecord(): Boolean {
        return liveStream.startRecord()
    }

    fun stopLiveRecord(): Boolean {
        return liveStream.stopRecord()
    }

    val isLiveRecording: Boolean
        get() {
            return liveStream.isRecording()
        }

    val liveRecordTime: Long
        get() {
            return liveStream.recordTime
        }

    val previewStatus: Int
        get() {
            return liveStream.previewStatus
        }

    val previewStreamType: Int
        get() {
            return liveStream.selectedStreamType
        }

    /**
     * Reads the stream type the channel has chosen for preview, not the one the live group is
     * using, and throws when neither group has a channel.
     */
    val previewSelectStreamType: Int
        get() {
            return channel!!.getPreviewStreamType(type)
        }

    val previewFrame: YUVFrameData?
        get() {
            return liveStream.getFrameData()
        }

    /**
     * Null until a frame has arrived; otherwise it is that frame's original-size bitmap.
     */
    val previewBitmap: Bitmap?
        get() {
            return liveStream.getFrameData()?.originalSizeBitmap
        }

    // ------------------- Live -------------------
    ///</editor-fold>

    ///<editor-fold desc="==================== Playback ===================">
    // ------------------- Playback -------------------

    fun openPlayback(params: IStreamParams) {
        // The params are passed unchanged to the group's V1 open call.
        playbackStream.openStreamV1(params)
    }

    fun closePlayback() {
        playbackStream.closeStream()
    }

    fun closeStreamOnly() {
        playbackStream.closeStreamOnly()
    }

    /**
     * Counts as open when either of the playback group's two open checks reports true.
     */
    val isPlaybackOpen: Boolean
        get() {
            return playbackStream.isOpen() || playbackStream.isPlaybackOpen()
        }

    fun setPlaybackMute(mute: Boolean) {
        playbackStream.setMute(mute)
    }

    fun pausePlayback() {
        playbackStream.pause()
    }

    fun resumePlayback() {
        playbackStream.resume()
    }

    val playbackFrame: YUVFrameData?
        get() {
            return playbackStream.getFrameData()
        }

    val playbackBitmap: Bitmap?
        get() {
            return playbackStream.getFrameData()?.originalSizeBitmap
        }

    val playbackStatus: Int
        get() {
            return playbackStream.playbackStatus
        }

    val playbackStreamType: Int
        get() {
            return playbackStream.selectedStreamType
        }

    /**
     * Like previewSelectStreamType, this throws when there is no channel.
     */
    val playbackSelectStreamType: Int
        get() {
            return channel!!.getPlaybackStreamType(type)
        }

    val playbackStatusSDK: PLAYBACK_DEF.PLAYBACK_STATE
        get() = playbackStream.getSDKState()

    fun isPlaybackRecording(): Boolean {
        return playbackStream.isRecording()
    }

    fun stopPlaybackRecord(): Boolean {
        return playbackStream.stopRecord()
    }

    fun startPlaybackRecord(): Boolean {
        return playbackStream.startRecord()
    }

    fun getPlaybackRecordTime(): Long {
        return playbackStream.getRecordTime()
    }
    // ------------------- Playback -------------------
    ///</editor-fold>
}
