/*
 * Writes raw 16-bit PCM bytes into a .wav file under the app's data directory and finishes it with
 * a 44-byte RIFF/WAVE header. The constructor and recreateFile both delete any file already at
 * that path. appendBytes then grows the file chunk by chunk. finishRecord has to run last, because
 * it reads the file's final length to size the header and writes the header at offset 0. The
 * header always declares PCM format 1 and 16 bits per sample, using the channel count and sample
 * rate given at construction.
 */
package com.android.bc.component.aec

import com.android.bc.global.LocalFilesManager
import java.io.File
import java.io.RandomAccessFile

internal class RecordFile(
    val fileName: String,
    private val channels: Int,
    private val sampleRate: Int
) {

    /**
     * Reassigned by recreateFile; each append and the header write go to whichever file this
     * points at when they are called.
     */
    private lateinit var file: File

    /**
     * Deleting here makes each new instance start from an empty path; File.appendBytes creates the
     * file again on the first append.
     */
    init {
        val path = "${LocalFilesManager.getInstance().getAndroidDataAppPath()}/$fileName.wav"
        file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Repeats the init steps, so one instance can start a new recording with the same name,
     * channel count and rate.
     */
    fun recreateFile() {
        val path = "${LocalFilesManager.getInstance().getAndroidDataAppPath()}/$fileName.wav"
        file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }

    fun appendBytes(bytes: ByteArray) {
        file.appendBytes(bytes)
    }

    fun finishRecord() {
        createWavHeader(file, channels, sampleRate)
    }

    private fun createWavHeader(file: File, channels: Int, sampleRate: Int) {
        val randomFile = RandomAccessFile(file, "rw")
        // Treats everything past the first 44 bytes as audio data, so a 32,044-byte file gives an
        // audioSize of 32,000.
        val audioSize = file.length() - 44
        val headerBytes = generateWavFileHeader(audioSize, sampleRate.toLong(), channels)
        randomFile.seek(0)
        randomFile.write(headerBytes)
        randomFile.close()
    }

    private fun generateWavFileHeader(
        pcmAudioByteCount: Long,
        longSampleRate: Long,
        channels: Int
    ): ByteArray {
        val numChannels = channels.toByte()
        // The RIFF chunk size counts everything after its own 8-byte prefix, which is the 36
        // remaining header bytes plus the data. For example, 32,000 data bytes give 32,036
        // (0x7D24), stored below as 24 7D 00 00.
        val totalDataLen = pcmAudioByteCount + 36
        // Bytes per second at 2 bytes per 16-bit sample: 16,000 Hz mono gives 32,000 and stereo
        // gives 64,000.
        val byteRate = 2 * longSampleRate * channels
        val header = ByteArray(44)
        header[0] = 'R'.code.toByte() // RIFF
        header[1] = 'I'.code.toByte()
        header[2] = 'F'.code.toByte()
        header[3] = 'F'.code.toByte()
        // Multi-byte fields are little-endian: the lowest byte comes first, and each shift moves 8
        // bits further up.
        header[4] = (totalDataLen and 0xff).toByte() // 文件大小
        header[5] = (totalDataLen shr 8 and 0xff).toByte()
        header[6] = (totalDataLen shr 16 and 0xff).toByte()
        header[7] = (totalDataLen shr 24 and 0xff).toByte()
        header[8] = 'W'.code.toByte() // WAVE
        header[9] = 'A'.code.toByte()
        header[10] = 'V'.code.toByte()
        header[11] = 'E'.code.toByte()
        header[12] = 'f'.code.toByte() // 'fmt '
        header[13] = 'm'.code.toByte()
        header[14] = 't'.code.toByte()
        header[15] = ' '.code.toByte()
        header[16] = 16 // 4 bytes: size of 'fmt ' chunk
        header[17] = 0
        header[18] = 0
        header[19] = 0
        header[20] = 1 // format = 1
        header[21] = 0
        header[22] = numChannels
        header[23] = 0
        header[24] = (longSampleRate and 0xff).toByte() // 采样率
        header[25] = (longSampleRate shr 8 and 0xff).toByte()
        header[26] = (longSampleRate shr 16 and 0xff).toByte()
        header[27] = (longSampleRate shr 24 and 0xff).toByte()
        header[28] = (byteRate and 0xff).toByte()
        header[29] = (byteRate shr 8 and 0xff).toByte()
        header[30] = (byteRate shr 16 and 0xff).toByte()
        header[31] = (byteRate shr 24 and 0xff).toByte()
        // Bytes per sample frame at 2 per channel, so 2 for mono and 4 for stereo.
        header[32] = (2 * numChannels).toByte() // block align
        header[33] = 0
        header[34] = 16 // bits per sample
        header[35] = 0
        header[36] = 'd'.code.toByte()
        header[37] = 'a'.code.toByte()
        header[38] = 't'.code.toByte()
        header[39] = 'a'.code.toByte()
        header[40] = (pcmAudioByteCount and 0xff).toByte()
        header[41] = (pcmAudioByteCount shr 8 and 0xff).toByte()
        header[42] = (pcmAudioByteCount shr 16 and 0xff).toByte()
        header[43] = (pcmAudioByteCount shr 24 and 0xff).toByte()
        return header
    }
}
