/*
 * Appends the mapped buffer's remaining bytes at the PCM channel's current end, then forces the
 * buffer and returns it.
 */
package com.android.bc.remoteConfig.doorbell.vm

import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

fun writeBufferToPcm(
    buffer: MappedByteBuffer,
    pcmFileChannel: FileChannel
): MappedByteBuffer {
    for (i in 0 until buffer.limit()) {
        pcmFileChannel.write(buffer, pcmFileChannel.size())
    }
    return buffer.force()
}
