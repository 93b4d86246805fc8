/*
 * Wraps one native live stream for a device channel and stream type. It opens the stream through
 * the SDK with a render callback that turns incoming video and audio into listener events. Video
 * frames are written into a reused YUVFrameData under frameLock, which closeStream also takes
 * before clearing the frame, so a frame update and the clearing never interleave. Status becomes
 * OPENING on a successful open, PLAYING when a valid video frame arrives and CLOSE on close.
 */
package com.android.bc.devicemanager.stream

import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.devicemanager.BCAudioData
import com.android.bc.devicemanager.Channel
import com.android.bc.global.LocalFilesManager
import com.android.bc.global.TestToolsServiceBridge
import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.RENDER_FRAME_DESC
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.isNull
import com.bc.library.util.ConnectInfos
import com.sun.jna.Pointer

import java.nio.ByteBuffer
import java.nio.IntBuffer
import java.util.Calendar

class LiveStream(override val deviceId: Int, override val channelId: Int, override val streamType: Int) : Stream() {
    override val type: Stream.Type
        get() = Stream.Type.LIVE

    var startRecordTime: Long = 0
        /**
         * Every assignment, whether recording starts or stops, posts onRecordStateChange, so
         * listeners hear of both.
         */
        private set(value) {
            field = value
            postCallback { onRecordStateChange() }
        }
    private val frameLock = Any()

    var delay = 0L

    val isPlaying: Boolean
        get() = status == Stream.Status.PLAYING

    override fun isOpen(): Boolean
        {
            // The flag starts at zero, so a call that writes nothing reads as closed; open needs
            // both a zero return and a non-zero flag.
            val isOpen = ByteBuffer.allocate(1)
            isOpen.put(0, 0.toByte())
            val ret = sdk.BCSDK_GetIsLiveOpen(deviceHandle, channelId, streamType,
                    isOpen)
            return 0 == ret && isOpen[0].toInt() != 0
        }

    /**
     * Built once and reused, so every open registers the same callback object with the SDK.
     */
    private val liveStreamCallback: BCSDKWrapperLibrary.OnRenderFrameCallback by lazy {
        BCSDKWrapperLibrary.OnRenderFrameCallback { _, _, renderStreamType, frameBufferDesc: RENDER_FRAME_DESC, _ ->

            if (renderStreamType != streamType) {
                return@OnRenderFrameCallback
            }

            if ((frameBufferDesc.type and 1) != 0) {
                // video
                if (frameBufferDesc.video.width <= 0 || frameBufferDesc.video.height <= 0) {
                    // 视频帧宽高数据非法，丢弃该帧
                    return@OnRenderFrameCallback
                }

                // While the test tool is running, only the first valid frame's time is stored;
                // later frames leave it unchanged.
                if (TestToolsServiceBridge.getStart() &&
                    ConnectInfos.tempConfigInfo.appFrameResponse == 0L
                ) {
                    ConnectInfos.tempConfigInfo.appFrameResponse = Calendar.getInstance().timeInMillis
                }

                delay = frameBufferDesc.delay
                synchronized(frameLock) {
                    showFrame(frameBufferDesc.delay)

                    // A new frame buffer is built only on first use or when the size changes, for
                    // example from 1920x1080 to 1280x720; frames of the same size are written into
                    // the existing buffer.
                    if (isNull(frameData) || frameBufferDesc.video.width != frameData!!.width ||
                        frameBufferDesc.video.height != frameData!!.height
                    ) {
                        frameData = YUVFrameData(YUVFrameData.Type.Preview, frameBufferDesc)
                        frameData?.setSmartAiObjects(channel?.channelBean?.smartAIObjects)
                        frameData?.streamType = streamType
                    }

                    // frame carries AI rect data
                    if ((frameBufferDesc.video.tlvData.tlvBitMap and 1) != 0) {
                        channel?.setSupportAIRect()
                    }
                    frameData?.setNeedDrawAIRect(channel?.checkShowAIRect() ?: false)
                    frameData?.setNeedDrawSmartAI(channel?.isSupportSmartAi ?: false)
                    frameData?.putFrame(frameBufferDesc)
                    frameData?.setUtc(frameBufferDesc.utc)
                    // Set on every video frame, so the first valid one moves the stream from
                    // OPENING to PLAYING.
                    status = Stream.Status.PLAYING
                    frameData?.let {
                        postCallback { listener?.onFrameDataChange(streamType, it) }
                    }
                }
            }
            else if (((frameBufferDesc.type and 8) != 0
                            || (frameBufferDesc.type and 0x10) != 0)
            ) {
                // audio
                val audioData = BCAudioData()
                // The native audio bytes are copied into a Java array of the reported length
                // before the data is posted to the listener.
                audioData.putDataWithByteBuffer(
                    frameBufferDesc.audio.media.getByteArray(
                        0L,
                        frameBufferDesc.audio.length
                    ), frameBufferDesc.audio.length
                )
                audioData.sampleRate = frameBufferDesc.audio.sampleRate
                audioData.channels = frameBufferDesc.audio.channels.toInt()
                postCallback { listener?.onAudioDataChange(streamType, audioData) }
            }
        }
    }

    override fun openStream(params : IStreamParams?): Boolean {
        // A stream that is already open returns true without changing status or the statistics
        // flag.
        if (isOpen()) {
            return true
        }
        frameRateStatisticsFlag = false

        if (TestToolsServiceBridge.getStart()) {
            ConnectInfos.tempConfigInfo.appOpenStreamRequest = Calendar.getInstance().timeInMillis
        }

        // A zero return only means the open was accepted; PLAYING comes later, from the first
        // frame in the callback.
        val ret = sdk.BCSDK_LiveOpen(deviceHandle, channelId, streamType, liveStreamCallback, Pointer(0))
        if (0 == ret) {
            status = Stream.Status.OPENING
        } else {
            BCLog.e("openStream, failed $ret")
            status = Stream.Status.OPEN_FAILED
        }

        return 0 == ret
    }

    override fun closeStream(): Boolean {
        if (!isOpen()) {
            return false
        }

        if (isRecording()) {
            stopRecord()
        }

        val result = Channel.SDK.BCSDK_LiveClose(deviceHandle, channelId, streamType)
        // Results of 0 and -104 both skip the error tag, but only 0 counts as success in the
        // returned value.
        if (-104 != result
            && 0 != result
        ) {
            Utility.showErrorTag()
        }
        synchronized(frameLock) { frameData = null }
        status = Stream.Status.CLOSE
        return 0 == result
    }

    override fun setMute(mute: Boolean) {
        val flag = (if (mute) 1 else 0).toByte()
        Channel.SDK.BCSDK_LiveMute(deviceHandle, channelId, streamType, flag)
    }

    override fun startRecord(): Boolean {
        // Returns false without calling the SDK when the record path cannot be set or there is no
        // device.
        if (!LocalFilesManager.getInstance().setRecordPathSDK()) {
            return false
        }
        if (device == null) {
            Utility.showErrorTag()
            return false
        }
        val ret = sdk.BCSDK_StartLiveRecord(deviceHandle, channelId, streamType)
        startRecordTime = System.currentTimeMillis()
        return 0 == ret
    }

    override fun stopRecord(): Boolean {
        if (device == null) {
            Utility.showErrorTag()
            return false
        }
        val ret = sdk.BCSDK_StopLiveRecord(deviceHandle, channelId, streamType)
        startRecordTime = System.currentTimeMillis()
        return 0 == ret
    }

    override val recordState: Int
        get() {
            // The buffer starts at zero, so the state reads 0 (not recording) if the SDK writes
            // nothing.
            val buffer = IntBuffer.allocate(1)
            sdk.BCSDK_GetLiveRecordState(deviceHandle, channelId, streamType, buffer)
            return buffer.get(0)
        }

    override fun isRecording(): Boolean
        = recordState != 0
}
