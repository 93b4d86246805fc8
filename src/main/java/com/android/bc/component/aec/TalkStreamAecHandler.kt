/*
 * Runs each talk mix frame through echo cancellation and passes the result on as playable audio.
 * putMixFrame copies the far-end and near-end PCM out of the frame and hands both to AecHandler.
 * It then wraps the returned bytes in a BCAudioData tagged with the current sample rate and
 * channel count, and invokes the callback with it. When reset is asked to record, the raw far-end
 * input, the raw near-end input and the processed output also go to three RecordFile outputs. All
 * file writes run on one shared background thread in the order they were posted. initConfig should
 * come before reset, since each file takes the channel count and rate at creation.
 */
package com.android.bc.component.aec

import android.media.AudioManager
import android.os.Handler
import android.os.HandlerThread
import com.android.bc.bean.channel.BC_AUDIO_CONFIG_BEAN
import com.android.bc.devicemanager.BCAudioData
import com.android.bc.jna.BC_TALK_MIX_FRAME_DESC

/**
 * speak 流经过 Aec 处理
 *
 */
class TalkStreamAecHandler(private val callback: (BCAudioData) -> Unit) {

    private var aecHandler = AecHandler()

    private var channels = 1
    private var sampleRate = 16000
    private var recordType = 16

    private var file: RecordFile? = null
    private var originLpb: RecordFile? = null
    private var originMic: RecordFile? = null

    /**
     * Set by finishRecord and cleared by reset; while it is true, putMixFrame drops every frame.
     */
    private var isFinish = false

    companion object {
        /**
         * One looper thread is shared by all instances. Because posts run in order, the header
         * writes queued by finishRecord run after every append queued before them.
         */
        private val mAecDebugHandler: Handler = HandlerThread("Aec debug file").run {
            start()
            return@run Handler(looper)
        }
    }

    fun reset(date: String, recordFile: Boolean = false) {
        isFinish = false
        if (recordFile) {
            // Creating a RecordFile deletes any earlier file with that name, so each recording run
            // starts from empty files.
            file = RecordFile("ipc-out", channels, sampleRate)
            originLpb = RecordFile("ipc-lpb", channels, sampleRate)
            originMic = RecordFile("ipc-mic", channels, sampleRate)
        }
    }

    fun finishRecord() {
        mAecDebugHandler.post {
            file?.finishRecord()
            originLpb?.finishRecord()
            originMic?.finishRecord()
        }
        isFinish = true
    }

    fun initConfig(config: BC_AUDIO_CONFIG_BEAN) {
        // A soundTrack of 0 maps to mono; any other value maps to stereo.
        channels = if (config.soundTrack == 0) 1 else 2 // 0 单声道 1 双声道
        sampleRate = config.sampleRate
        recordType = config.samplePrecision
    }

    fun putMixFrame(frame: BC_TALK_MIX_FRAME_DESC) {
        if (isFinish) return

        // Copied out of the frame's buffers here, so the posted lambdas work on their own arrays.
        val reFarBytes = frame.farEndData.data.getByteArray(0, frame.farEndData.length)
        val reNearBytes = frame.nearEndData.data.getByteArray(0, frame.nearEndData.length)

        // 原始数据写入文件
        mAecDebugHandler.post {
            originLpb?.appendBytes(reFarBytes)
            originMic?.appendBytes(reNearBytes)
        }

        // Near-end bytes go first and far-end bytes second.
        val aecBytes = aecHandler.echoCancellationByJni(
            reNearBytes,
            reFarBytes
        )

        mAecDebugHandler.post {
            file?.appendBytes(aecBytes)
        }

        // Tagged with the rate and channels from the last initConfig, or 16,000 Hz mono if
        // initConfig was never called.
        val audioData = BCAudioData().apply {
            putDataWithByteBuffer(aecBytes, aecBytes.size)
            setSampleRate(this@TalkStreamAecHandler.sampleRate)
            setChannels(this@TalkStreamAecHandler.channels)
            setStreamType(AudioManager.STREAM_MUSIC)
        }

        // The callback runs synchronously on whatever thread called putMixFrame.
        callback.invoke(audioData)
    }
}
