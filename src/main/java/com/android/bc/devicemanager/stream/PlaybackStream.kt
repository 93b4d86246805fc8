/*
 * Plays back recorded media from one device channel through the native SDK and hands decoded
 * output to a listener. The lazily built render callback reuses one YUV frame buffer under
 * frameLock and posts video and audio updates through postCallback. Pause, play, resume, mute and
 * recording are thin SDK calls keyed by deviceHandle, channelId and streamType. Subclasses supply
 * seek.
 */
package com.android.bc.devicemanager.stream

import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.devicemanager.BCAudioData
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.RemoteFileInfo
import com.android.bc.global.LocalFilesManager
import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.BC_PLAYBACK_DURATIONS
import com.android.bc.playback.PLAYBACK_DEF
import com.android.bc.util.Utility
import com.bc.library.extension.isNull
import java.nio.ByteBuffer
import java.nio.IntBuffer
import java.util.Calendar

abstract class PlaybackStream : Stream {

    final override val streamType: Int

    final override val channelId: Int

    final override val deviceId: Int

    var playingFile: RemoteFileInfo? = null

    /**
     * Serializes the render callback's replacement and filling of frameData.
     */
    protected val frameLock = Object()

    /**
     * Every assignment, on start and on stop, posts onRecordStateChange, so listeners hear about
     * both.
     */
    var startRecordTime: Long = 0L
        private set(value) {
            field = value
            postCallback { onRecordStateChange() }
        }

    abstract fun seek(calendar: Calendar, duration: BC_PLAYBACK_DURATIONS? = null)

    constructor(deviceId: Int, channelId: Int, streamType: Int) : super() {
        this.deviceId = deviceId
        this.channelId = channelId
        this.streamType = streamType
    }

    /**
     * Built once on first access, so every read returns the same callback object; frames of
     * another stream type are dropped.
     */
    val playbackStreamCallback by lazy {
        BCSDKWrapperLibrary.OnRenderFrameCallback { _, _, theStreamType, desc, pOPaque ->
            if (theStreamType != streamType) return@OnRenderFrameCallback
            // bit 0: video frame
            if (desc.type and 1 != 0) {
                if (desc.video.width <= 0 || desc.video.height <= 0) return@OnRenderFrameCallback
                synchronized(frameLock) {

                    // A new buffer is made only when none exists or the size changes, e.g.
                    // 1280x720 frames after 1920x1080 ones replace it, while same-sized frames
                    // reuse it.
                    if (frameData.isNull() ||
                        desc.video.width != frameData?.width ||
                        desc.video.height != frameData?.height
                    ) {

                        frameData = YUVFrameData(YUVFrameData.Type.Playback, desc)
                        frameData?.streamType = streamType
                    }

                    // Bit 0 of the TLV bitmap marks the channel as supporting AI rectangles before
                    // the draw flags below are read.
                    if (desc.video.tlvData.tlvBitMap and 1
                        != 0
                    ) {
                        channel?.setSupportAIRect()
                    }
                    frameData?.setNeedDrawAIRect(channel?.checkShowAIRect() ?: false)
                    frameData?.setNeedDrawSmartAI(channel?.isSupportSmartAi ?: false)
                    frameData?.putFrame(desc)
                    channel?.device?.curPlaybackOpenTime?.let {
                        // Frame time is the playback open time in milliseconds plus pts, e.g. 1000
                        // plus a pts of 40 gives 1040; it is skipped when no open time is known.
                        frameData?.setUtc(it.timeInMillis + desc.pts)
                    }
                    status = Status.PLAYING

                    frameData?.let { d ->
                        postCallback { listener?.onFrameDataChange(streamType, d) }
                    }
                }
            } else if (desc.type and 0x8 != 0
                || desc.type and 0x10 != 0
            ) {
                // Either bit 0x8 or 0x10 routes here, and each packet's media bytes are copied
                // into a new BCAudioData.
                val audioData = BCAudioData()
                val mediaLen = desc.audio.length
                audioData.putDataWithByteBuffer(desc.audio.media.getByteArray(0, mediaLen), mediaLen)

                audioData.sampleRate = desc.audio.sampleRate
                audioData.channels = desc.audio.channels.toInt()

                postCallback { listener?.onAudioDataChange(streamType, audioData) }
            }
        }
    }

    override val type: Type
        get() = Type.PLAYBACK

    override fun isOpen(): Boolean {
        // The flag byte starts at 0, so the result is true only when the call returns 0 and sets a
        // nonzero byte.
        val isOpen = ByteBuffer.allocate(1).apply { this.put(0, 0x0) }
        val bRet = sdk.BCSDK_GetIsPlaybackOpen(deviceHandle, channelId, streamType, isOpen)
        return bRet == 0 && (isOpen.get(0).toInt() != 0)
    }

    //暂停
    fun pause(): Boolean {
        //暂停状态不允许录像
        if (this.isRecording()) {
            stopRecord()
        }
        val result = sdk.BCSDK_PlaybackPause(deviceHandle, channelId, streamType)
        // Status becomes PAUSE even when the SDK call fails.
        status = Status.PAUSE

        return result == 0
    }

    /**
     * 重新开始播放录像
     *
     * @return true: 成功, false: 失败
     */
    fun play(): Boolean {
        val ret = sdk.BCSDK_PlaybackStart(deviceHandle, channelId, streamType)
        return ret == 0
    }

    //暂停后再播放
    fun resume(): Boolean {
        var ret = false
        val state = getPlaybackStateFromSDK()

        // Only a paused state triggers a restart; any other state returns false with no SDK call.
        // Status becomes OPEN_SUCCESS whatever the start call returns.
        if (PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_PAUSED == state) {
            ret =
                sdk.BCSDK_PlaybackStart(deviceHandle, channelId, streamType) == 0
            status = Status.OPEN_SUCCESS
        }

        return ret
    }

    fun getPlaybackStateFromSDK(): PLAYBACK_DEF.PLAYBACK_STATE {
        val state = IntBuffer.allocate(1)
        state.put(0, 0x0)
        var dataStreamState: PLAYBACK_DEF.PLAYBACK_STATE? = null
        val ret = Channel.SDK.BCSDK_GetPlaybackState(deviceHandle, channelId, streamType, state)
        // A failed query and a null from getEnumByValue both end as BCSDK_MEDIA_STATE_NONE.
        dataStreamState = if (ret == 0) {
            PLAYBACK_DEF.PLAYBACK_STATE.getEnumByValue(state.get(0))
        } else {
            PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_NONE
        }
        return when (dataStreamState == null) {
            true -> PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_NONE
            else -> dataStreamState
        }
    }

    override fun setMute(mute: Boolean) {
        sdk.BCSDK_PlaybackMute(deviceHandle, channelId, streamType, (if (mute) 1 else 0).toByte())
    }

    override fun startRecord(): Boolean {
        // The record path must be set first; if that fails, no SDK call is made.
        val ret = LocalFilesManager.getInstance().setRecordPathSDK()
        if (ret == false) {
            return false
        }
        device ?: run {
            Utility.showErrorTag()
            return false
        }
        var bRet =
            sdk.BCSDK_StartPlaybackRecord(deviceHandle, channelId, streamType)
        startRecordTime = System.currentTimeMillis()
        return bRet == 0
    }

    override fun stopRecord(): Boolean {
        device ?: run {
            Utility.showErrorTag()
            return false
        }

        // Not recording counts as success, with no SDK call.
        if (!isRecording()) {
            return true
        }

        var bRet =
            sdk.BCSDK_StopPlaybackRecord(deviceHandle, channelId, streamType)

        startRecordTime = System.currentTimeMillis()
        return bRet == 0
    }

    override val recordState: Int get() {
        val state = IntBuffer.allocate(1)
        // The call's return value is ignored; the buffer starts zeroed, so a state left unwritten
        // reads as 0, which means not recording.
        sdk.BCSDK_GetPlaybackRecordState(deviceHandle, channelId, streamType, state)
        return state.get(0)
    }

    override fun isRecording(): Boolean = recordState != 0
}
