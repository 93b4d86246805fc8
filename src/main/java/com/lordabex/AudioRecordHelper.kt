/*
 * Records microphone PCM audio to a raw file on a background thread and reports the peak level of
 * each chunk it reads. startRecording stores the format, builds an AudioRecord sized by
 * getBufferSize and starts a thread running writeAudioDataToFile. stopRecording clears the
 * isRecording flag, joins that thread, then stops and releases the recorder. The singleton's
 * fields are shared by the calling thread and the worker thread.
 */
package com.lordabex

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

import com.bc.library.BCLog

import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlin.math.abs

object AudioRecordHelper {
    private const val TAG = "AudioRecordHelper"

    /**
     * Written by the caller and by the I/O-error path, and read by the worker loop on each pass;
     * it is volatile so the loop sees the change.
     */
    @Volatile
    var isRecording = false
    private var audioRecord: AudioRecord? = null
    private var recordingThread: Thread? = null
    private var outputFilePath: String? = null
    /**
     * Peak level of the last chunk read, from 0 to 1, set by the worker thread.
     */
    var recordDb = 0.0f

    // 配置参数
    private var SAMPLE_RATE = 44100
    private var CHANNEL_CONFIG: Int = AudioFormat.CHANNEL_IN_STEREO
    private var AUDIO_FORMAT: Int = AudioFormat.ENCODING_PCM_16BIT
    private const val AUDIO_SOURCE = MediaRecorder.AudioSource.MIC
    private var BUFFER_SIZE_FACTOR = 2 // 缓冲区大小因子

    fun startRecording(outputFilePath: String?,channelConfig:Int,audioFormat:Int,sampleRate:Int) {
        if (isRecording) {
            BCLog.i(TAG,"Recording is already in progress")
            return
        }


        if (outputFilePath == null) return
        // Stored before getBufferSize runs, since it reads these fields; the worker thread later
        // recomputes the same size from them.
        CHANNEL_CONFIG = channelConfig
        AUDIO_FORMAT = audioFormat
        SAMPLE_RATE = sampleRate

        this.outputFilePath = outputFilePath
        val bufferSize = getBufferSize()
        BCLog.d(TAG,"outputFilePath"+outputFilePath+"  SAMPLE_RATE¥ "
                + SAMPLE_RATE+" CHANNEL_CONFIG "+CHANNEL_CONFIG + " AUDIO_FORMAT "+AUDIO_FORMAT
        + " bufferSize "+ bufferSize)
        audioRecord = AudioRecord(
            AUDIO_SOURCE,
            SAMPLE_RATE,
            CHANNEL_CONFIG,
            AUDIO_FORMAT,
            bufferSize
        )

        if (audioRecord?.state == AudioRecord.STATE_INITIALIZED) {
            isRecording = true
            audioRecord?.startRecording()
            // isRecording is set first so the worker loop does not exit at once.
            recordingThread = Thread { writeAudioDataToFile() }.apply { start() }
            BCLog.i(TAG,"Recording started")
        } else {
            BCLog.e(TAG, "Failed to initialize AudioRecord")
            audioRecord?.release()
            audioRecord = null
        }
    }

    fun stopRecording() {
        if (!isRecording) {
            BCLog.i(TAG,"Recording is not in progress")
            return
        }

        isRecording = false
        try {
            // Waits for the loop to end and the file to close before the recorder is stopped and
            // released.
            recordingThread?.join()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null

        BCLog.i(TAG,"Recording stopped")
    }

    private fun writeAudioDataToFile() {
        val bufferSize = getBufferSize()
        val buffer = ByteArray(bufferSize)
        var outputStream: DataOutputStream? = null

        try {
            BCLog.d(TAG,"outputFilePath  "+outputFilePath)

            outputStream = DataOutputStream(BufferedOutputStream(FileOutputStream(outputFilePath)))
            while (isRecording) {
                val read = audioRecord?.read(buffer, 0, buffer.size) ?: -1
                if (read > 0) {

                    recordDb = getSoundValue(buffer.copyOf(read), read)
                    BCLog.d(TAG,"recordDb "+recordDb)

                    outputStream.write(buffer, 0, read)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // On a write error the recorder is released here and the flag is cleared, so a later
            // stopRecording only logs and returns.
            audioRecord?.stop()
            audioRecord?.release()
            audioRecord = null
            isRecording = false
        } finally {
            outputStream?.close()
        }
    }

    private fun getBufferSize(): Int {
        // For example, a minimum of 3528 bytes gives a 7056-byte buffer.
        return AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT) * BUFFER_SIZE_FACTOR
    }

    private fun getSoundValue(readBuffer: ByteArray?, readLength: Int): Float {
        if (readBuffer == null) {
            BCLog.e(TAG,"(getSoundValue) --- readBuffer is null")
            return -1f
        } else if (readLength < readBuffer.size) {
            BCLog.e(TAG,"(getSoundValue) --- readLength < readBuffer.size")
            return -1f
        } else if (readLength > 0) {
            // 将原始字节数组转换为短整型数据
            val shortData = ShortArray(readLength / 2)
            val bb = ByteBuffer.wrap(readBuffer, 0, readLength)
            // Bytes are read as 16-bit little-endian samples whatever format was configured; an
            // odd trailing byte is dropped.
            bb.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortData)

            // 归一化到 [-1, 1] 范围
            val normalizedData = FloatArray(shortData.size) { shortData[it] / 32768f }

            // 求最大绝对值
            val maxAmplitude = shortData.maxByOrNull { abs(it.toFloat()) }


            // The sample with the largest magnitude sets the level: a peak of -16384 gives 0.5.
            val ret = abs(maxAmplitude?.toFloat() ?: 0f) / 32768f
            BCLog.d(TAG,"normalizedData "+normalizedData + "  ret "+ret)
            return ret
        }else{
            return -1f
        }
    }


}
