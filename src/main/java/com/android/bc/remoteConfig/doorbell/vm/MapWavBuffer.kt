/*
 * Maps a WAV file's data read-only; a file shorter than 44 bytes gives a negative size, which map
 * rejects.
 */
package com.android.bc.remoteConfig.doorbell.vm

import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

fun mapWavBuffer(wavFileChannel: FileChannel): MappedByteBuffer {
    // Skip the 44-byte WAV header.
    return wavFileChannel.map(FileChannel.MapMode.READ_ONLY, 44, wavFileChannel.size() - 44)
}
