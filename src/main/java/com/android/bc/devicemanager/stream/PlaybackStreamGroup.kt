/*
 * Tracks remote-file playback for one channel as an integer status, and pushes every change of
 * that status to observers. All stream work goes to the stream that the current
 * PlaybackWrapperStream is using. openStreamV1 or openStreamV2 first switches that wrapper and
 * sets status 2. Result codes then move the status on: resultCallback handles commands 2094 and
 * 2092 on the channel, and playbackV2Callback handles command 2320 on the device. Pause, resume
 * and close run later through the device's post queue, and decoded frames of the selected stream
 * type move status 7 or 12 to 6.
 */
package com.android.bc.devicemanager.stream

import android.os.Bundle
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.devicemanager.BCAudioData
import com.android.bc.devicemanager.playback.RemoteFileEncryptState
import com.android.bc.jna.BC_PLAYBACK_DURATIONS
import com.android.bc.jna.RENDER_FRAME_DESC
import com.android.bc.playback.PLAYBACK_DEF
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.sun.jna.Pointer
import java.util.Calendar

/**
 * Stream group for playback.
 * Its current stream may be a [PlaybackWrapperStream], in which case the wrapped stream in use is taken.
 */
class PlaybackStreamGroup(
    deviceId: Int,
    channelId: Int,
    selectedStreamType: Int,
    streamMap: MutableMap<Int, PlaybackStream>,
    type: StreamGroup.Type
) : StreamGroup<PlaybackStream>(deviceId, channelId, selectedStreamType, streamMap, type), ICallbackDelegate {

    companion object {
        /**
         * Both result handlers compare result codes against this value, and a match sets status 11
         * and clears the playing file.
         */
        private const val E_BC_RSP_REC_SD_RECORD_BUSY = 422
    }

    /**
     * Set only when a result code is 1105 and a bundle is present. This class never clears it.
     */
    var encryptInfo: EncryptInfo? = null
        private set

    /**
     * It is a flag of the current playback status.
     */
    var playbackStatus : Int = 1
        set(value) {
            // Observers hear only real changes, so assigning the current value again notifies
            // nobody.
            if (field != value) {
                field = value
                notifyObserve {
                    onStreamGroupStatusChange(this@PlaybackStreamGroup, value)
                }
            }
        }

    /**
     * Unlike resultCallback, this handler has no stream-type filter, and it checks the key only
     * while status is 2 or 7. Code 1105 then sets status 10 and returns. In any other status, 1105
     * falls through to the when, which changes nothing unless status is 2 or 7.
     */
    private val playbackV2Callback = ICallbackDelegate { obj, code, bundle ->
        if (playbackStatus == 7 || playbackStatus == 2) {
            // 1105 means the key of the encrypted file does not match.
            val isKeyMatch = code != 1105
            // Any code other than 1105 counts as a key match, even a failure code such as 1104.
            getPlayingFile()?.encryptState = RemoteFileEncryptState.fromIsKeyMatch(isKeyMatch)
            if (!isKeyMatch) {
                if (bundle != null) {
                    val fileName = bundle.getString("file_name", "") ?: ""
                    val prompt = bundle.getString("prompt", "") ?: ""
                    encryptInfo = EncryptInfo(fileName, prompt)
                }
                getPlayingFile()?.setEncryptInfoFromBundle(bundle)
                playbackStatus = 10
                return@ICallbackDelegate
            }
        }
        when {
            // The first matching branch wins. A code of 0 moves only status 2 to 7; from other
            // statuses it has no effect.
            code == 0 -> {
                if (2 == playbackStatus) {
                    playbackStatus = 7
                }
            }
            5 == code -> {
                if (2 == playbackStatus) {
                    playbackStatus = 4
                    getCurrentStream().playingFile = null
                }
            }
            1104 == code -> {
                playbackStatus = 9
                getCurrentStream().playingFile = null
            }
            code == E_BC_RSP_REC_SD_RECORD_BUSY  -> {
                playbackStatus = 11
                getCurrentStream().playingFile = null
            }
            // This branch tests the status, not the code. Any other nonzero code received while in
            // status 2 or 7 ends in 5 and clears the file.
            2 == playbackStatus || 7 == playbackStatus -> {
                playbackStatus = 5
                getCurrentStream().playingFile = null
            }
        }
    }

    override fun getCurrentStream(): PlaybackStream {
        // Falls back to the raw stream when the current one is not a wrapper.
        return (super.getCurrentStream() as? PlaybackWrapperStream)?.usingStream ?: super.getCurrentStream()
    }

    /**
     * This is null when the current stream is not a wrapper, and then both open methods skip the
     * switch.
     */
    private val wrapperStream: PlaybackWrapperStream?
        get() {
            return super.getCurrentStream() as? PlaybackWrapperStream
        }

    init {
        // Result codes for these two commands reach resultCallback through this group. V2 results
        // are subscribed per device instead.
        CmdSubscriptionCenter.subscribe(2094, channel, this, false, -1)
        CmdSubscriptionCenter.subscribe(2092, channel, this, false, -1)
        CmdSubscriptionCenter.subscribe(2320, device, playbackV2Callback, false, -1)
    }

    /**
     * Open a stream and play a remote file.
     */
    fun openStreamV1(params: IStreamParams) {
        // The switch happens before the params are checked, so a call with no file still leaves
        // the wrapper switched, with status 9.
        wrapperStream?.switchStream(false)
        if ((params as? PlaybackStreamParams)?.file == null) {
            playbackStatus = 9
            return
        }
        // Status 6 is kept; any other status becomes 2.
        if (playbackStatus != 6) {
            playbackStatus = 2
        }

        withDeviceOpened({
            if (!getIsUninitialized()) {
                super@PlaybackStreamGroup.openStream(params)
            }
        }, {
            playbackStatus = 5
            closeAllStream()
        })
    }

    /**
     * Opens the playback V2 stream for all given groups; the map value tells whether a group plays with sound.
     */
    fun openStreamV2(streamGroups: Map<PlaybackStreamGroup, Boolean>, params: PlaybackStreamV2Params) {
        wrapperStream?.switchStream(true)
        // Returns without touching any status if the stream in use is not a PlaybackV2Stream.
        if (getCurrentStream() !is PlaybackV2Stream) return

        streamGroups.keys.forEach {
            it.playbackStatus = 2
        }
        withDeviceOpened({
            if (getIsUninitialized()) {
                streamGroups.keys.forEach {
                    it.playbackStatus = 5
                }
                return@withDeviceOpened
            }
            // The play time is stored on the device before the stream opens.
            device?.curPlaybackOpenTime = params.playTime
            // Only this group's stream is opened. Each group in the map then plays, and only a
            // group whose play succeeds gets setMute(!value); a value of true means with sound, so
            // unmuted.
            if (getCurrentStream().openStream(params)) {
                streamGroups.forEach {
                    if (it.key.play()) {
                        it.key.setMute(!it.value)
                    }
                }
            } else {
                streamGroups.keys.forEach {
                    it.playbackStatus = 5
                }
                closeAllStream()
            }
        }, {
            streamGroups.keys.forEach {
                it.playbackStatus = 5
            }
            closeAllStream()
        })
    }


    /**
     * Marks the playback as stopping and closes the current stream.
     */
    override fun closeStream() {
        // Status 3 is set at once, while the close itself runs later on the device's post queue.
        playbackStatus = 3
        device?.post {
            getCurrentStream().closeStream()
        }
    }

    /**
     * Same close, but the status is left unchanged and observers are not notified.
     */
    fun closeStreamOnly() {
        device?.post {
            getCurrentStream().closeStream()
        }
    }

    /**
     * Forwards a rendered frame to the playback callback of the stream in use.
     */
    fun frameCallback(
        hDevice: Int,
        channelId: Int,
        streamType: Int,
        frameDesc: RENDER_FRAME_DESC,
        userData: Pointer?
    ) {
        (streamMap[streamType] as? PlaybackWrapperStream)?.usingStream?.playbackStreamCallback?.apply(
            hDevice,
            channelId,
            streamType,
            frameDesc,
            userData
        )
    }

    fun getPlayingFile() = getCurrentStream().playingFile

    /**
     * Recording is stopped on the stream that is selected before the type changes. Reselecting the
     * same type is a no-op.
     */
    fun selectStream(type: Int) {
        if (this.selectedStreamType == type) {
            return
        }
        if (getCurrentStream().isRecording()) {
            getCurrentStream().stopRecord()
        }
        selectedStreamType = type
    }

    fun play(): Boolean {
        return getCurrentStream().play()
    }

    fun pause() {
        // The state is read on the calling thread and the pause runs on the device queue.
        // Observers are re-notified with the unchanged status because the setter would stay
        // silent.
        if (getSDKState() == PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_STARTED) {
            device?.post {
                if (getCurrentStream().pause()) {
                    notifyObserve {
                        onStreamGroupStatusChange(this@PlaybackStreamGroup, playbackStatus)
                    }
                }
            }
        }
    }

    fun resume() {
        // Mirrors pause: acts only when the SDK reports paused.
        if (getSDKState() == PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_PAUSED) {
            device?.post {
                if (getCurrentStream().resume()) {
                    notifyObserve {
                        onStreamGroupStatusChange(this@PlaybackStreamGroup, playbackStatus)
                    }
                }
            }
        }
    }

    fun seek(calendar: Calendar, durations: BC_PLAYBACK_DURATIONS? = null) {
        withDeviceOpened({
            getCurrentStream().seek(calendar, durations)
            // Holds the thread running the opened-device block for 100 ms after each seek.
            Thread.sleep(100)
        })
    }

    fun getSDKState() = getCurrentStream().getPlaybackStateFromSDK()

    val sdkState get() = getSDKState()

    fun getRecordTime() = getCurrentStream().startRecordTime

    fun setV2DispatcherStreamGroups(groups: List<PlaybackStreamGroup>) {
        // Passes the list to every wrapper in the map whose stream in use is a PlaybackV2Stream,
        // not just the selected one.
        streamMap.values.filterIsInstance<PlaybackWrapperStream>().forEach {
            (it.usingStream as? PlaybackV2Stream)?.setDispatcherStreamGroups(groups)
        }
    }

    // ========== Callback ==========

    override fun onFrameDataChange(streamType: Int, frame: YUVFrameData) {
        // Frames from stream types other than the selected one are dropped entirely.
        if (streamType == selectedStreamType) {
            if (playbackStatus == 7 || playbackStatus == 12) {
                playbackStatus = 6
            }
            notifyObserve {
                onFrameDataChange(this@PlaybackStreamGroup, frame)
            }
        }
    }

    override fun onAudioDataChange(streamType: Int, audio: BCAudioData) {
        if (streamType == selectedStreamType) {
            notifyObserve {
                onAudioDataChange(this@PlaybackStreamGroup, audio)
            }
        }
    }

    override fun onStatusChange(streamType: Int, status: Stream.Status) {
        // Only OPEN_FAILED on the selected type changes the status; other statuses are ignored.
        if (streamType == selectedStreamType && status == Stream.Status.OPEN_FAILED) {
            playbackStatus = 5
        }
    }

    override fun onRecordStateChange() {
        notifyObserve {
            onRecordStateChange(this@PlaybackStreamGroup)
        }
    }

    /**
     * The key check runs before any status or stream-type test. A code of 1105 sets status 10 even
     * when the bundle is null or belongs to another stream type.
     */
    override fun resultCallback(obj: Any?, result: Int, bundle: Bundle?) {
        val isKeyMatch = result != 1105
        getPlayingFile()?.encryptState = RemoteFileEncryptState.fromIsKeyMatch(isKeyMatch)
        if (!isKeyMatch) {
            if (bundle != null) {
                val fileName = bundle.getString("file_name", "") ?: ""
                val prompt = bundle.getString("prompt", "") ?: ""
                encryptInfo = EncryptInfo(fileName, prompt)
            }
            getPlayingFile()?.setEncryptInfoFromBundle(bundle)
            playbackStatus = 10
            return
        }
        // Without a bundle no stream type can be matched, so a successful key check with a null
        // bundle leaves the status unchanged.
        if (bundle == null) {
            return
        }
        // Bundle.getInt yields 0 when the key is missing, so a missing type is treated as type 0.
        val streamType = bundle.getInt("CHANNEL_STREAM_TYPE")
        if (streamType == selectedStreamType) {
            if (result == 0) {
                if (2 == playbackStatus) {
                    playbackStatus = 7
                }
            } else if (5 == result) {
                if (2 == playbackStatus) {
                    playbackStatus = 4
                    getCurrentStream().playingFile = null
                }
            } else if (1104 == result) {
                playbackStatus = 9
                getCurrentStream().playingFile = null
            } else if (result == E_BC_RSP_REC_SD_RECORD_BUSY) {
                playbackStatus = 11
                getCurrentStream().playingFile = null
            } else {
                // Unlisted codes only end playback from status 2 or 7; for example, code 3 in
                // status 6 changes nothing.
                when (playbackStatus) {
                    2,
                    7 -> {
                        playbackStatus = 5
                        getCurrentStream().playingFile = null
                    }
                }
            }
        }
    }

    // ========== Status ==========

    fun isPlaybackOpen()  = playbackStatus == 2 || playbackStatus == 7 || playbackStatus == 6

    enum class RecordMode {
        Device, Channel;

        /**
         * True only for Channel.
         */
        val isPlaySdRecord: Boolean
            get() = this == Channel
    }

    /**
     * Either field is an empty string when the bundle lacks its key.
     */
    data class EncryptInfo(
        val fileName: String,
        val prompt: String
    )
}
