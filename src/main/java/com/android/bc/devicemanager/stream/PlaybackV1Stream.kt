/*
 * Opens, closes and seeks single-file playback for one device channel through the native SDK. It
 * opens and then starts the session, and tears it down by stopping and then closing. The remote
 * channel argument depends on whether an SD card record was requested, and that choice is
 * remembered so later close and seek calls pass the same value. Every failure sets OPEN_FAILED,
 * and failures after playingFile is assigned also clear it.
 */
package com.android.bc.devicemanager.stream

import android.text.TextUtils
import com.android.bc.bean.pub.BC_TIME_BEAN
import com.android.bc.global.LocalFilesManager
import com.android.bc.jna.BC_PLAYBACK_DURATIONS
import com.android.bc.util.Utility
import com.sun.jna.Pointer
import java.util.Calendar

class PlaybackV1Stream constructor(deviceId: Int, channelId: Int, streamType: Int) : PlaybackStream(deviceId, channelId, streamType) {

    /**
     * Set on each open attempt that reaches the SDK and read by closeStream and seek to rebuild
     * remoteChn; closing does not reset it.
     */
    private var isPlayingSdRecord = false

    override fun openStream(params: IStreamParams?): Boolean {
        if (params is PlaybackStreamParams) {
            frameRateStatisticsFlag = false
            val file = params.file ?: return false
            // An already open stream is never reopened: the call succeeds only if the same file is
            // requested again, and fails for any other file.
            if (isOpen()) {
                return playingFile == file
            }

            val fileName = file.fileName
            val id = file.id

            // A file needs at least a name or an id; with both empty the open fails before any SDK
            // call.
            if (TextUtils.isEmpty(fileName) && TextUtils.isEmpty(id)) {
                Utility.showErrorTag()
                status = Status.OPEN_FAILED
                return false
            }

            playingFile = file

            val cacheFolder: String = LocalFilesManager.getInstance().playbackCacheFolder

            if (!LocalFilesManager.ensureDirectoryExist(cacheFolder)) {
                playingFile = null
                status = Status.OPEN_FAILED
                return false
            }

            // For example device 3, channel 1, stream type 0 gives cache_3_1_0, appended directly
            // to the cache folder path.
            val fileTag = "cache_" + deviceId + "_" + channelId + "_" + streamType
            val cacheFile = cacheFolder + fileTag

            val uid = channel?.baseOrHomeBaseRequestUid ?: ""

            // SD card records are addressed by channel, others use -1
            val remoteChn = if (params.sdRecord) channelId else -1

            isPlayingSdRecord = params.sdRecord

            val result = sdk.BCSDK_PlaybackOpen(deviceHandle, channelId, uid, id, fileName, cacheFile, streamType, params.speed, playbackStreamCallback, Pointer(0), remoteChn)
            if (result != 0) {
                playingFile = null
                status = Status.OPEN_FAILED
                return false
            }

            val playResult = sdk.BCSDK_PlaybackStart(deviceHandle, channelId, streamType)

            // The session was opened but could not start, so it is closed with the same remoteChn
            // before state is cleared.
            if (playResult != 0) {
                Utility.showErrorTag()
                sdk.BCSDK_PlaybackClose(deviceHandle, channelId, streamType, remoteChn)
                playingFile = null
                status = Status.OPEN_FAILED
                return false
            }

            status = Status.OPENING
            setMute(!params.soundOpen)
            return true
        }
        return false
    }

    override fun closeStream(): Boolean {
        // Recording is stopped before the session so it does not outlive the stream it records.
        if (isRecording()) {
            stopRecord()
        }

        val remoteChn = if (isPlayingSdRecord) channelId else -1
        sdk.BCSDK_PlaybackStop(deviceHandle, channelId, streamType)

        sdk.BCSDK_PlaybackClose(deviceHandle, channelId, streamType, remoteChn)

        playingFile = null
        synchronized(frameLock) {
            frameData = null
        }

        status = Status.CLOSE
        return true
    }

    override fun seek(calendar: Calendar, durations: BC_PLAYBACK_DURATIONS?) {
        // Devices flagged as unable to seek only get their current playback time updated; no SDK
        // seek is issued.
        if (device?.canNotSupportPlaybackSeek == true) {
            device?.setCurPlaybackOpenTime(calendar)
            return
        }

        val timeBean = BC_TIME_BEAN()
        timeBean.set(calendar)

        val remoteChn = if (isPlayingSdRecord) channelId else -1
        sdk.BCSDK_PlaybackSeek(deviceHandle, timeBean.origin, remoteChn)

        device?.setCurPlaybackOpenTime(calendar)
    }
}
